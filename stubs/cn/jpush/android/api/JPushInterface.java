/* Stand-in for the unserved JPush SDK (push host service). There is no push service here: the calls are recorded in
 * public static fields a test can read (alias, pushStopped, badgeNumber, initialized, permissionRequested), and
 * setAlias answers code 0 on the main thread. pushMessage does the service's part: a custom message to the alias the
 * app set goes to the receiver its manifest registers (action cn.jpush.android.intent.RECEIVE_MESSAGE). Only the
 * members this app calls. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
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

    /** The push service sends a custom message (text and extras JSON) to an alias; only the device holding it gets it. */
    public static void pushMessage(Context context, String toAlias, String message, String extras) {
        if (toAlias.equals(alias)) {
            context.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(context.getPackageName())
                    .setPackage(context.getPackageName()).putExtra("message", message).putExtra("extra", extras));
        }
    }
}
