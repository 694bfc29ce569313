/*
 * A ThreadCallback whose start, completion and error hooks do nothing; ThreadPoolUtils installs it
 * as the initial callback on both of its pools.
 */
package com.ky.luancheng.utils.threadpool;

import cn.ycbjie.ycthreadpoollib.callback.ThreadCallback;

public class LogCallback implements ThreadCallback {

    private final String TAG = LogCallback.class.getSimpleName();

    @Override
    public void onStart(String threadName) {
    }

    @Override
    public void onCompleted(String threadName) {
    }

    @Override
    public void onError(String threadName, Throwable error) {
    }
}
