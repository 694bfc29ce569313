/*
 * Drag state lives in mDragPosition and mDragView. startDrag sets them and fades the cell.
 * ACTION_MOVE shifts that cell by the finger's offset from the last down point. ACTION_UP or
 * ACTION_CANCEL then calls stopDrag, which restores the cell, asks a DragAdapterInterface adapter
 * to reorder and reports the end. With no drag active, touches get normal GridView handling, and
 * onMeasure makes room for every row.
 */
package com.ky.luancheng.ui.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 可拖动排序的网格：长按后调用 startDrag(position)，被拖的格子跟随手指移动，
 * 松手时适配器（DragAdapterInterface）把它移到手指所在的位置
 */
public class DragGridView extends GridView {
    private DragCallback mDragCallback;
    /**
     * INVALID_POSITION means no drag is in progress, and every touch branch checks for it.
     */
    private int mDragPosition = INVALID_POSITION;
    private View mDragView;
    private float mDownX;
    private float mDownY;

    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragCallback(DragCallback dragCallback) {
        mDragCallback = dragCallback;
    }

    /**
     * 开始拖动 position 处的格子
     */
    public void startDrag(int position) {
        if (position == INVALID_POSITION) {
            return;
        }
        mDragPosition = position;
        // getChildAt takes an index among the visible children, so the adapter position is shifted
        // by the first visible one. A cell that is off screen gives null, and the drag then goes
        // on with nothing moving on screen.
        mDragView = getChildAt(position - getFirstVisiblePosition());
        if (mDragView != null) {
            mDragView.setAlpha(0.6f);
        }
        if (mDragCallback != null) {
            mDragCallback.startDrag(position);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is the origin of the drag offset, so a drag started during the
                // same gesture moves the cell relative to where the finger first touched.
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragPosition != INVALID_POSITION) {
                    if (mDragView != null) {
                        // Translation moves only the drawing; the cell keeps its layout slot until
                        // the adapter reorders.
                        mDragView.setTranslationX(ev.getX() - mDownX);
                        mDragView.setTranslationY(ev.getY() - mDownY);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragPosition != INVALID_POSITION) {
                    // A cancel drops nowhere, so the item stays put. On UP the target is the cell
                    // under the finger, or INVALID_POSITION between cells, which also leaves the
                    // item in place.
                    stopDrag(ev.getAction() == MotionEvent.ACTION_UP
                            ? pointToPosition((int) ev.getX(), (int) ev.getY()) : INVALID_POSITION);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void stopDrag(int dropPosition) {
        int from = mDragPosition;
        // Cleared first, so no later event is treated as part of this drag.
        mDragPosition = INVALID_POSITION;
        if (mDragView != null) {
            mDragView.setAlpha(1f);
            mDragView.setTranslationX(0);
            mDragView.setTranslationY(0);
            mDragView = null;
        }
        ListAdapter adapter = getAdapter();
        // For example, dragging from 2 and releasing over 5 calls reOrder(2, 5) and then
        // endDrag(5). Releasing over no cell calls only endDrag(2).
        int to = dropPosition == INVALID_POSITION ? from : dropPosition;
        if (to != from && adapter instanceof DragAdapterInterface) {
            ((DragAdapterInterface) adapter).reOrder(from, to);
        }
        if (mDragCallback != null) {
            mDragCallback.endDrag(to);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 放在 ScrollView 里，显示全部行
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The height spec uses Integer.MAX_VALUE >> 2, the largest size a MeasureSpec can hold,
        // because its top two bits store the mode. AT_MOST with that size lets GridView measure
        // every row.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
