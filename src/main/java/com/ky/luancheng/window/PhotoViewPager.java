/*
 * A ViewPager for full-size pictures that pages as usual but survives a faulty multi-touch event.
 */
package com.ky.luancheng.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 看大图用的 ViewPager：多指手势时系统可能抛出 IllegalArgumentException（pointerIndex out of range），这里吞掉
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false lets the event go on to the child view instead of ending the screen
            // with a crash.
            return false;
        }
    }
}
