/* Stand-in for the unserved JPush SDK (push host service). There is no push service here: the calls are recorded in
 * public static fields a test can read (alias, pushStopped, badgeNumber, initialized, permissionRequested), and
 * setAlias answers code 0 on the main thread. Only the members this app calls. */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public final class JPushInterface {

    public static volatile String alias;
    public static volatile boolean pushStopped;
    public static volatile int badgeNumber;
    public static volatile boolean initialized;
    public static volatile boolean permissionRequested;

    private JPushInterface() {
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void requestPermission(Context context) {
        permissionRequested = true;
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }

    public static void stopPush(Context context) {
        pushStopped = true;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
        alias = newAlias;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> callback.gotResult(0, newAlias, Collections.<String>emptySet()));
        }
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void setBadgeNumber(Context context, int number) {
        badgeNumber = number;
    }
}
