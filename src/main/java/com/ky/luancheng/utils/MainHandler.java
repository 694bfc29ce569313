/*
 * Shares one main-looper Handler, created lazily by a holder class, for posting work to the UI
 * thread.
 */
package com.ky.luancheng.utils;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {

    private MainHandler(){

    }

    private static class HolderClass{

        private static final MainHandler instance = new MainHandler();

    }

    public static MainHandler getInstance(){

        return MainHandler.HolderClass.instance;

    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public Handler getMainHandler() {
        return mHandler;
    }

    public void runInMainThread(Runnable runnable){
        // Always posts, so the runnable runs later even when this is called on the main thread.
        mHandler.post(runnable);
    }

}
