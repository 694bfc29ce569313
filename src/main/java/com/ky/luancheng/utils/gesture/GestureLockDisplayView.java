/*
 * Read-only preview: setPattern turns a digit string into nine flags in mSelected, and onDraw
 * paints a centred 3x3 grid from them, with filled blue circles for set dots and grey rings for
 * the rest.
 */
package com.ky.luancheng.utils.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small 3x3 preview of a gesture: the dots of the pattern (digits 1-9) are filled, the others
 * drawn as rings.
 */
public class GestureLockDisplayView extends View {

    private static final int NORMAL_COLOR = Color.parseColor("#C8C8C8");
    private static final int SELECTED_COLOR = Color.parseColor("#2D7BF4");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index 0 is dot 1 at the top left and index 8 is dot 9 at the bottom right, counted row by
     * row.
     */
    private final boolean[] mSelected = new boolean[9];

    public GestureLockDisplayView(Context context) {
        this(context, null);
    }

    public GestureLockDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 1 dp stroke width only affects the ring style used for unselected dots.
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * Marks the dots named in pattern, e.g. "12369"; null or "" clears the preview.
     */
    public void setPattern(String pattern) {
        for (int i = 0; i < 9; i++) {
            mSelected[i] = false;
        }
        if (pattern != null) {
            for (char c : pattern.toCharArray()) {
                // Characters other than 1-9 are skipped, and a repeated digit just sets the same
                // flag again.
                if (c >= '1' && c <= '9') {
                    mSelected[c - '1'] = true;
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default is a 40 dp square; exact specs from the parent take precedence.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float radius = cell / 4;
        // The grid is a square of side min(width, height), centred along the longer axis; e.g. 120
        // by 150 px gives cell 40, radius 10, offsetY 15, and dot 1 at (20, 35).
        float offsetX = (getWidth() - cell * 3) / 2f;
        float offsetY = (getHeight() - cell * 3) / 2f;
        for (int i = 0; i < 9; i++) {
            float cx = offsetX + cell * (i % 3) + cell / 2;
            float cy = offsetY + cell * (i / 3) + cell / 2;
            mPaint.setStyle(mSelected[i] ? Paint.Style.FILL : Paint.Style.STROKE);
            mPaint.setColor(mSelected[i] ? SELECTED_COLOR : NORMAL_COLOR);
            canvas.drawCircle(cx, cy, radius, mPaint);
        }
    }
}
