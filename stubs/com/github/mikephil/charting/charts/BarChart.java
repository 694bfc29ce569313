/* Stand-in for the unserved MPAndroidChart library (com.github.PhilJay:MPAndroidChart): a bar chart view that draws the
 * entries of its BarData on the Canvas (stacked segments in the data set's colours, x labels from the X axis formatter,
 * optional grid lines, axis line and values). Only the members this app calls; no legend, description, touch or zoom. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Every draw works everything out again from the BarData: the ranges of all entries, then a plot
 * area inset for the x labels and values, then bars scaled into it. Unlike the library, it reads
 * only the left Y axis, never draws Y axis labels and ignores the right axis altogether.
 */
public class BarChart extends View {
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData mData;
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private boolean mFitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /** The chart does not zoom. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** Pads the x range by half a bar at each end so the outer bars are drawn whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    private float sp(float v) {
        return v * getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setTextSize(sp(10));
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (mData == null || entryCount() == 0) {
            mPaint.setColor(0xFFF7BD49);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", (left + right) / 2, (top + bottom) / 2, mPaint);
            return;
        }

        // value and x ranges
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0, yMax = 0;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMax = Math.max(yMax, e.getY());
                yMin = Math.min(yMin, e.getY());
            }
        }
        Float axisMin = mAxisLeft.getAxisMinimum();
        if (axisMin != null) yMin = axisMin;
        float range = yMax - yMin;
        yMax += range > 0 ? range * 0.1f : 1f; // 10 % space on top
        float half = mData.getBarWidth() / 2f;
        if (mFitBars) {
            xMin -= half;
            xMax += half;
        }
        if (xMax - xMin < 1e-3f) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }

        // room for the x labels
        float labelHeight = mXAxis.isEnabled() ? mPaint.getFontSpacing() + sp(4) : 0;
        boolean labelsBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float cTop = top + (labelsBottom ? sp(4) : labelHeight);
        float cBottom = bottom - (labelsBottom ? labelHeight : 0);
        if (mDrawValueAboveBar && mData.isDrawValues()) cTop += mPaint.getFontSpacing();

        if (mDrawGridBackground) {
            mPaint.setColor(0xFFF0F0F0);
            canvas.drawRect(left, cTop, right, cBottom, mPaint);
        }
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(1f);
        // This always draws five evenly spaced lines at fixed quarters of the height, whereas the
        // library places its grid lines at rounded label steps.
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            for (int i = 0; i <= 4; i++) {
                float y = cBottom - (cBottom - cTop) * i / 4f;
                canvas.drawLine(left, y, right, y, mPaint);
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            float y = labelsBottom ? cBottom : cTop;
            canvas.drawLine(left, y, right, y, mPaint);
        }
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(left, cTop, right, cBottom, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
        }

        float xScale = (right - left) / (xMax - xMin);
        float yScale = (cBottom - cTop) / (yMax - yMin);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float bl = left + (e.getX() - half - xMin) * xScale;
                float br = left + (e.getX() + half - xMin) * xScale;
                float base = 0;
                float[] vals = e.getYVals();
                for (int j = 0; j < vals.length; j++) {
                    float yTop = cBottom - (base + vals[j] - yMin) * yScale;
                    float yBottom = cBottom - (base - yMin) * yScale;
                    mPaint.setColor(set.getColor(j));
                    canvas.drawRect(bl, Math.min(yTop, yBottom), br, Math.max(yTop, yBottom), mPaint);
                    base += vals[j];
                }
                float cx = (bl + br) / 2;
                if (mData.isDrawValues()) {
                    float yTop = cBottom - (e.getY() - yMin) * yScale;
                    mPaint.setColor(mDrawValueAboveBar ? Color.DKGRAY : Color.WHITE);
                    float ty = mDrawValueAboveBar ? yTop - sp(2) : yTop + mPaint.getFontSpacing();
                    canvas.drawText(formatValue(e.getY()), cx, ty, mPaint);
                }
                // An x label goes under each entry of the first data set only, not at the axis's
                // own label spacing as in the library.
                if (s == 0 && mXAxis.isEnabled()) {
                    mPaint.setColor(Color.DKGRAY);
                    float ty = labelsBottom ? cBottom + mPaint.getFontSpacing() : cTop - sp(4);
                    canvas.drawText(mXAxis.getLabel(e.getX()), cx, ty, mPaint);
                }
            }
        }
    }

    private int entryCount() {
        int n = 0;
        for (int s = 0; s < mData.getDataSetCount(); s++) n += mData.getDataSetByIndex(s).getEntryCount();
        return n;
    }

    private static String formatValue(float v) {
        return v == (int) v ? String.valueOf((int) v) : String.valueOf(v);
    }
}
