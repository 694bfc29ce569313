/* Stand-in for the unserved JPTabBar library (com.jpeng:JPTabBar): tab selection callbacks. Only the members this app calls. */
package com.jpeng.jptabbar;

public interface OnTabSelectListener {
    /** Called after the tab at index became the selected one. */
    void onTabSelect(int index);

    /** Called when the user taps a tab; returning true keeps the current tab. */
    boolean onInterruptSelect(int index);
}
