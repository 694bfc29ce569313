/* Stand-in for the unserved MPAndroidChart library (com.github.PhilJay:MPAndroidChart): one bar at x; with several values it is a stacked bar (segments bottom to top). */
package com.github.mikephil.charting.data;

public class BarEntry {
    private final float mX;
    private final float[] mYVals;

    public BarEntry(float x, float[] vals) {
        mX = x;
        mYVals = vals != null ? vals : new float[0];
    }

    public float getX() {
        return mX;
    }

    public float[] getYVals() {
        return mYVals;
    }

    /** Height of the whole bar: the sum of its segments. */
    public float getY() {
        float sum = 0;
        for (float v : mYVals) sum += v;
        return sum;
    }
}
