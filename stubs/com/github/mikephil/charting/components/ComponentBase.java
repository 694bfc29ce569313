/* Stand-in for the unserved MPAndroidChart library (com.github.PhilJay:MPAndroidChart): base of the chart parts that can be switched off. */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
