package com.ky.luancheng.utils;

import android.app.Application;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and dp conversion from the display metrics taken at application start.
 */
public class ScreenUtils {

    private static DisplayMetrics sMetrics;

    public static void initScreen(Application app) {
        sMetrics = app.getResources().getDisplayMetrics();
    }

    private static DisplayMetrics metrics() {
        // Before initScreen the system metrics are used.
        return sMetrics != null ? sMetrics : Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenW() {
        return metrics().widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenH() {
        return metrics().heightPixels;
    }
}
