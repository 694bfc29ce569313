/* Stand-in for the unserved XUpdate library (com.github.xuexiangjys:XUpdate): version helpers. Only the members this app calls. */
package com.xuexiang.xupdate.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class UpdateUtils {
    private UpdateUtils() {
    }

    /** The installed app's versionCode, or -1 when the package is unknown. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
