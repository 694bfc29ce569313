/* Stand-in for the unserved MPAndroidChart library (com.github.PhilJay:MPAndroidChart): turns a value into the text shown for it; the app overrides getFormattedValue. */
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
