package com.ky.luancheng.utils;

import android.os.SystemClock;

/**
 * App-wide debounce for click listeners: a click within the interval after the last accepted one
 * is refused.
 */
public class ReClickHelper {

    private static final long MIN_CLICK_INTERVAL = 500;

    private static long sLastClickTime = -MIN_CLICK_INTERVAL;

    public static boolean clickEnable() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }
}
