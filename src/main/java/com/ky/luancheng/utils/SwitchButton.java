/*
 * Toggle view whose only state is mChecked. A tap goes through performClick to setChecked, which
 * redraws and calls the listener, and onDraw paints the track and thumb from that flag inside the
 * padding.
 */
package com.ky.luancheng.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a rounded track with a round thumb that sits right (green track) when checked.
 * A tap toggles it and tells the listener.
 */
public class SwitchButton extends View {

    private static final int CHECKED_COLOR = Color.parseColor("#51D367");
    private static final int UNCHECKED_COLOR = Color.parseColor("#DDDDDD");

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrackRect = new RectF();

    private boolean mChecked;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbPaint.setColor(Color.WHITE);
        mThumbPaint.setShadowLayer(2f, 0f, 1f, Color.parseColor("#33000000"));
        // Without being clickable the view would not turn taps into performClick calls.
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick, so an OnClickListener already reads the new
        // value from isChecked.
        setChecked(!mChecked);
        return super.performClick();
    }

    public boolean isChecked() {
        return mChecked;
    }

    /**
     * Changes the state; the listener hears only real changes.
     */
    public void setChecked(boolean checked) {
        // An unchanged value also skips invalidate.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size is 52 by 30 dp plus padding; resolveSize lets an exact spec, or a smaller
        // at-most spec, from the parent win over it.
        int width = resolveSize((int) (52 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (30 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float h = bottom - top;
        // Padding larger than the view leaves no room, so nothing is drawn.
        if (h <= 0 || right <= left) {
            return;
        }
        mTrackRect.set(left, top, right, bottom);
        mTrackPaint.setColor(mChecked ? CHECKED_COLOR : UNCHECKED_COLOR);
        // A corner radius of h/2 makes both track ends half circles.
        canvas.drawRoundRect(mTrackRect, h / 2, h / 2, mTrackPaint);
        // The thumb is inset by h/12 from the track edge: with h = 60 px the radius is 30 - 5 = 25
        // px, and when checked its centre sits 30 px left of the right padding edge.
        float thumbRadius = h / 2 - h / 12;
        float cx = mChecked ? right - h / 2 : left + h / 2;
        canvas.drawCircle(cx, top + h / 2, thumbRadius, mThumbPaint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
