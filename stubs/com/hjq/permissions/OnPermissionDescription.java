/* Stand-in for the unserved com.hjq.permissions (XXPermissions) library: explains a request to the user (the app's
 * utils.PermissionDescription implements it). Called only when some permission still has to be asked for.
 * Only what XXPermissions.request calls. */
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface OnPermissionDescription {

    /** Decide whether to ask the system now: run continueRequest to ask, breakRequest to give up (they count as denied). */
    default void askWhetherRequestPermission(Activity activity, List<String> requestPermissions,
                                             Runnable continueRequest, Runnable breakRequest) {
        continueRequest.run();
    }

    /** The system dialog is about to show. */
    default void onRequestPermissionStart(Activity activity, List<String> requestPermissions) {
    }

    /** The system dialog has answered. */
    default void onRequestPermissionEnd(Activity activity, List<String> requestPermissions) {
    }
}
