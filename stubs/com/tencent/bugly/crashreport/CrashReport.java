/* Stand-in for the Bugly crash-reporting SDK (a host service that sends reports to its maker's servers, which can't be
 * reached here): setting it up does nothing. Only the members this app calls. */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
