/*
 * Sets the status bar colour and icon shade of the one activity given, through that activity's
 * window flags and decor view; the two setters are independent.
 */
package com.ky.luancheng.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Status bar colour and icon colour of one activity.
 */
public class StatusBar {

    private final Activity mActivity;

    public StatusBar(Activity activity) {
        mActivity = activity;
    }

    /**
     * 设置状态栏背景色（颜色资源）
     */
    public void setColor(int colorRes) {
        // setStatusBarColor only shows when the window draws system bar backgrounds and the status
        // bar is not translucent, hence the two flag changes first.
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(mActivity, colorRes));
    }

    /**
     * 状态栏文字颜色：true 白色，false 深色（用于浅色背景）
     */
    public void setTextColor(boolean white) {
        View decor = mActivity.getWindow().getDecorView();
        // Only the light-status-bar bit is flipped; the other visibility flags are written back
        // unchanged.
        int flags = decor.getSystemUiVisibility();
        if (white) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
