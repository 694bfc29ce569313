/* Stand-in for the unserved MPAndroidChart library (com.github.PhilJay:MPAndroidChart): the X axis: where its labels go and how an x value becomes a label. Only the members this app calls. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private ValueFormatter mFormatter;

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setValueFormatter(ValueFormatter f) {
        mFormatter = f;
    }

    /** The label for x: the formatter's text, or the value itself. */
    public String getLabel(float x) {
        if (mFormatter != null) return mFormatter.getFormattedValue(x);
        return x == (int) x ? String.valueOf((int) x) : String.valueOf(x);
    }
}
