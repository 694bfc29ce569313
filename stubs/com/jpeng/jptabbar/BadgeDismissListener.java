/* Stand-in for the unserved JPTabBar library (com.jpeng:JPTabBar): told when the user dismisses a tab's badge. */
package com.jpeng.jptabbar;

public interface BadgeDismissListener {
    void onDismiss(int position);
}
