package com.ky.luancheng.utils.log;

import android.util.Log;

/**
 * Log output for code that runs before the app's own log facilities are ready.
 */
public class StaticLogUtil {

    private static volatile StaticLogUtil instance;

    private StaticLogUtil() {
    }

    public static StaticLogUtil getInstance() {
        if (instance == null) {
            synchronized (StaticLogUtil.class) {
                if (instance == null) {
                    instance = new StaticLogUtil();
                }
            }
        }
        return instance;
    }

    public void logInfo(String tag, String msg) {
        Log.i(tag, msg == null ? "null" : msg);
    }
}
