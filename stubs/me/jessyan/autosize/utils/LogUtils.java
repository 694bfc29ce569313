/* Stand-in for the unserved AndroidAutoSize library (me.jessyan.autosize): its log helper, written to android.util.Log.
 * Only the members this app calls. */
package me.jessyan.autosize.utils;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "AndroidAutoSize";

    private LogUtils() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
