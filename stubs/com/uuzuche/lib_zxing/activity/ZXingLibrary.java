/* Stand-in for the unserved com.uuzuche.lib_zxing (zxing-library): start-up. The real one measures the screen for the
 * camera preview; there is no camera preview here, so nothing needs measuring. Only the members this app calls. */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public final class ZXingLibrary {

    private ZXingLibrary() {
    }

    public static void initDisplayOpinion(Context context) {
    }
}
