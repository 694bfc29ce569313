/*
 * Touch-driven gesture pad. onSizeChanged places the nine dot centres, and onTouchEvent feeds
 * finger positions to hit, which appends dots to mSelected. On lift, finish turns mSelected into a
 * digit string for the listener and schedules mClearRunnable. onDraw paints the joining path and
 * the dots from mSelected, mDrawing and mError, and reset clears all three.
 */
package com.ky.luancheng.utils.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture-lock pad. The finger joins dots (numbered 1 to 9, row by row); a dot passed over
 * between two joined dots is joined too, and no dot twice. On lifting the finger the listener gets
 * the sequence as a digit string, e.g. "12369". The drawing clears itself shortly afterwards;
 * showError() draws it red first.
 */
public class GestureLockLayout extends View {

    private static final int NORMAL_COLOR = Color.parseColor("#C8C8C8");
    private static final int SELECTED_COLOR = Color.parseColor("#2D7BF4");
    private static final int ERROR_COLOR = Color.parseColor("#F5403D");
    /**
     * Milliseconds before the drawing is cleared after a normal finish, and (next line) after
     * showError.
     */
    private static final long CLEAR_DELAY = 600;
    private static final long ERROR_CLEAR_DELAY = 1000;

    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float[] mCx = new float[9];
    private final float[] mCy = new float[9];
    private float mDotRadius;

    /**
     * Dot indexes 0-8 in the order they were joined; hit never adds one twice.
     */
    private final List<Integer> mSelected = new ArrayList<>();
    /**
     * Last touch point, used for the line from the last dot to the finger.
     */
    private float mTouchX, mTouchY;
    private boolean mDrawing;
    private boolean mError;
    private OnGestureListener mOnGestureListener;

    /**
     * A single shared instance, so removeCallbacks can cancel an earlier post of it.
     */
    private final Runnable mClearRunnable = this::reset;

    public GestureLockLayout(Context context) {
        this(context, null);
    }

    public GestureLockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(4 * density);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnGestureListener(OnGestureListener listener) {
        mOnGestureListener = listener;
    }

    /**
     * Shows the last drawn gesture in red, then clears it.
     */
    public void showError() {
        mError = true;
        // The clear that finish already posted is replaced by one after the longer error delay, so
        // the red drawing stays 1000 ms.
        removeCallbacks(mClearRunnable);
        postDelayed(mClearRunnable, ERROR_CLEAR_DELAY);
        invalidate();
    }

    /**
     * Clears the drawn gesture.
     */
    public void reset() {
        removeCallbacks(mClearRunnable);
        mSelected.clear();
        mDrawing = false;
        mError = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // An unspecified side follows the other, so e.g. an exact width of 1080 with a free height
        // gives a 1080 square; if both come to 0, 300 dp is used.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = width;
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = height;
        }
        int size = Math.min(width, height);
        if (size == 0) {
            size = (int) (300 * getResources().getDisplayMetrics().density);
        }
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: 900 by 1200 px gives cell 300, offsetX 0, offsetY 150, dot 5 (index 4) at (450,
        // 600) and mDotRadius 50.
        float cell = Math.min(w, h) / 3f;
        float offsetX = (w - cell * 3) / 2f;
        float offsetY = (h - cell * 3) / 2f;
        for (int i = 0; i < 9; i++) {
            mCx[i] = offsetX + cell * (i % 3) + cell / 2;
            mCy[i] = offsetY + cell * (i / 3) + cell / 2;
        }
        mDotRadius = cell / 6;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mTouchX = event.getX();
        mTouchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch first drops the old drawing, the error colour and any pending clear.
                reset();
                mDrawing = true;
                hit(mTouchX, mTouchY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrawing) {
                    hit(mTouchX, mTouchY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDrawing) {
                    hit(mTouchX, mTouchY);
                    mDrawing = false;
                    finish();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
            default:
                break;
        }
        // Redrawing on every event makes the trailing line follow the finger, and returning true
        // keeps the move and up events coming.
        invalidate();
        return true;
    }

    private void hit(float x, float y) {
        // A touch counts within 1.5 dot radii, i.e. cell/4, so the hit areas of neighbouring dots,
        // one cell apart, never overlap.
        float touchRadius = mDotRadius * 1.5f;
        for (int i = 0; i < 9; i++) {
            float dx = x - mCx[i];
            float dy = y - mCy[i];
            if (dx * dx + dy * dy <= touchRadius * touchRadius && !mSelected.contains(i)) {
                if (!mSelected.isEmpty()) {
                    // A dot exactly between the last one and this one is joined as well.
                    int last = mSelected.get(mSelected.size() - 1);
                    int r1 = last / 3, c1 = last % 3, r2 = i / 3, c2 = i % 3;
                    // Even row and column sums mean a dot lies halfway: 1 then 3 (indexes 0 and 2)
                    // adds index 1, 1 then 9 adds the centre index 4, while 1 then 6 has an odd
                    // row sum and adds nothing.
                    if ((r1 + r2) % 2 == 0 && (c1 + c2) % 2 == 0) {
                        int middle = (r1 + r2) / 2 * 3 + (c1 + c2) / 2;
                        if (!mSelected.contains(middle)) {
                            mSelected.add(middle);
                        }
                    }
                }
                mSelected.add(i);
            }
        }
    }

    private void finish() {
        // A touch that joined no dot sends nothing and schedules no clear.
        if (mSelected.isEmpty()) {
            return;
        }
        StringBuilder pattern = new StringBuilder();
        for (int i : mSelected) {
            // Index 0 becomes digit 1, so indexes 0, 1, 2, 5, 8 give "12369".
            pattern.append(i + 1);
        }
        // Posted before the listener runs, so a showError call from the listener can replace it.
        postDelayed(mClearRunnable, CLEAR_DELAY);
        if (mOnGestureListener != null) {
            mOnGestureListener.onGestureFinished(pattern.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int activeColor = mError ? ERROR_COLOR : SELECTED_COLOR;
        if (!mSelected.isEmpty()) {
            mPath.reset();
            int first = mSelected.get(0);
            mPath.moveTo(mCx[first], mCy[first]);
            for (int k = 1; k < mSelected.size(); k++) {
                int idx = mSelected.get(k);
                mPath.lineTo(mCx[idx], mCy[idx]);
            }
            // While the finger is still down, the path continues to the touch point.
            if (mDrawing) {
                mPath.lineTo(mTouchX, mTouchY);
            }
            mLinePaint.setColor(activeColor);
            canvas.drawPath(mPath, mLinePaint);
        }
        for (int i = 0; i < 9; i++) {
            boolean selected = mSelected.contains(i);
            mDotPaint.setStyle(Paint.Style.FILL);
            mDotPaint.setColor(selected ? activeColor : NORMAL_COLOR);
            // Unjoined dots are drawn at 0.6 of the joined radius.
            canvas.drawCircle(mCx[i], mCy[i], selected ? mDotRadius : mDotRadius * 0.6f, mDotPaint);
        }
    }

    public interface OnGestureListener {
        /**
         * @param pattern the joined dots as digits 1-9 in drawing order
         */
        void onGestureFinished(String pattern);
    }
}
