/* Stand-in for the unserved MPAndroidChart library (com.github.PhilJay:MPAndroidChart): a set of bar entries as the chart reads it. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    /** Colour of the stack segment (or bar) at index; the colours repeat. */
    int getColor(int index);
}
