/*
 * One flag decides whether the ScrollView may take touch events: startDrag sets it and endDrag
 * clears it. The position arguments are not used.
 */
package com.ky.luancheng.ui.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 包住 DragGridView 的 ScrollView：拖动期间不拦截触摸事件，让手势交给网格
 */
public class DragForScrollView extends ScrollView {
    private boolean mDragging = false;

    public DragForScrollView(Context context) {
        super(context);
    }

    public DragForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startDrag(int position) {
        mDragging = true;
    }

    public void endDrag(int position) {
        mDragging = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While dragging, returning false leaves every event with the child grid so the view does
        // not scroll; otherwise the normal ScrollView interception applies.
        if (mDragging) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
