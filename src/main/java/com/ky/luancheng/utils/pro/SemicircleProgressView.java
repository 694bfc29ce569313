/*
 * Draws a half-ring gauge. setSesameValues stores clamped counts and the text, then asks for a
 * redraw. onMeasure makes the view about half as high as it is wide. onDraw paints a grey upper
 * half ring, then a blue arc whose sweep is the installed share, then two centred lines of text.
 * The paints are set up once in the constructor, with dp sizes scaled by screen density.
 */
package com.ky.luancheng.utils.pro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Semicircle gauge of the installation progress: a grey half ring, a coloured part for the share
 * already installed, and the progress text in the middle.
 */
public class SemicircleProgressView extends View {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();

    private int mInstalled;
    private int mTotal;
    private String mProgressText = "0%";

    public SemicircleProgressView(Context context) {
        this(context, null);
    }

    public SemicircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke widths and text sizes are in dp times density, so 12 dp at density 3 is a
        // 36-pixel stroke.
        float density = getResources().getDisplayMetrics().density;
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeCap(Paint.Cap.ROUND);
        mBgPaint.setStrokeWidth(12 * density);
        mBgPaint.setColor(Color.parseColor("#E5E5E5"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setStrokeWidth(12 * density);
        mProgressPaint.setColor(Color.parseColor("#2D7BF4"));
        mTextPaint.setColor(Color.parseColor("#262626"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(28 * density);
        mTextPaint.setFakeBoldText(true);
        mLabelPaint.setColor(Color.parseColor("#7F7F7F"));
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        mLabelPaint.setTextSize(13 * density);
    }

    /**
     * @param installed    已安装数量
     * @param total        应安装数量
     * @param progressText 中间显示的进度文字，例如 "60%"
     */
    public void setSesameValues(int installed, int total, String progressText) {
        // Negative counts become 0. An installed count above the total is kept for the label, but
        // fraction caps the arc at a full half ring.
        mInstalled = Math.max(0, installed);
        mTotal = Math.max(0, total);
        mProgressText = progressText == null ? "" : progressText;
        invalidate();
    }

    /**
     * Installed share of the total, 0 to 1.
     */
    private float fraction() {
        // A total of 0 would divide by zero, so no coloured arc is drawn. With 3 of 5 installed
        // the share is 0.6.
        if (mTotal <= 0) {
            return 0f;
        }
        return Math.min(1f, mInstalled / (float) mTotal);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no width limit from the parent, a default of 240 dp is used.
            width = (int) (240 * getResources().getDisplayMetrics().density);
        }
        // A half circle is about half as high as it is wide.
        int height = resolveSize(width / 2 + (int) (mBgPaint.getStrokeWidth() * 2), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mBgPaint.getStrokeWidth();
        // The radius must fit within half the width and within the height minus one stroke, then
        // leaves one stroke of margin. Width 600, height 300 and stroke 36 give min(300, 264) - 36
        // = 228.
        float radius = Math.min(getWidth() / 2f, getHeight() - stroke) - stroke;
        // A view too small for any ring draws nothing, the text included.
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        // The centre sits one stroke below the top of the view, so the top edge of the ring stays
        // inside the view.
        float cy = radius + stroke;
        mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // A start of 180 degrees is the left point, and a 180-degree clockwise sweep passes over
        // the top to the right point, giving the upper half ring.
        canvas.drawArc(mArcRect, 180, 180, false, mBgPaint);
        // The sweep is proportional to the share, so 0.6 gives 108 degrees measured from the left
        // end. Nothing coloured is drawn while none is installed.
        float sweep = 180 * fraction();
        if (sweep > 0) {
            canvas.drawArc(mArcRect, 180, sweep, false, mProgressPaint);
        }
        // The percentage sits a third of the radius above the centre. The count label's baseline
        // sits half a stroke above the level of the ring's two ends.
        canvas.drawText(mProgressText, cx, cy - radius / 3f, mTextPaint);
        canvas.drawText("已安装 " + mInstalled + " / 应安装 " + mTotal, cx, cy - stroke / 2f, mLabelPaint);
    }
}
