/* Stand-in for the unserved JPush demo helper cn.jpush.android.helper.Logger: writes to android.util.Log.
 * Only the members this app calls. */
package cn.jpush.android.helper;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
