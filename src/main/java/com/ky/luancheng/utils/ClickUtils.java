package com.ky.luancheng.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Per-view debounce: a second click on the same view within the interval is refused.
 */
public class ClickUtils {

    private static final long MIN_CLICK_INTERVAL = 1000;

    private static final Map<View, Long> sLastClickTimes = new WeakHashMap<>();

    public static boolean clickable(View view) {
        long now = SystemClock.elapsedRealtime();
        Long last = sLastClickTimes.get(view);
        if (last != null && now >= last && now - last < MIN_CLICK_INTERVAL) {
            return false;
        }
        sLastClickTimes.put(view, now);
        return true;
    }
}
