/* Stand-in for the unserved MPAndroidChart library (com.github.PhilJay:MPAndroidChart): the chart's description label. BarChart does not draw it (this app switches it off). */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
