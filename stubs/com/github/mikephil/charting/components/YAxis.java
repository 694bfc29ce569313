/* Stand-in for the unserved MPAndroidChart library (com.github.PhilJay:MPAndroidChart): a Y axis; its minimum, when set, fixes the bottom of the value range. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private Float mAxisMinimum;

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    /** The set minimum, or null when the data decide it. */
    public Float getAxisMinimum() {
        return mAxisMinimum;
    }
}
