/* Stand-in for the unserved FloatWindow library (com.github.yhaolpz:FloatWindow). The app only looks up and destroys float
 * windows by tag and never creates one (no FloatWindow.with call), so there is never a window to find or remove. */
package com.yhao.floatwindow;

import android.view.View;

public class FloatWindow {
    private FloatWindow() {
    }

    /** The float window under tag: none, since the app creates none. */
    public static View get(String tag) {
        return null;
    }

    public static void destroy(String tag) {
    }
}
