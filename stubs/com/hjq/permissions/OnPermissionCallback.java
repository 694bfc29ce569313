/* Stand-in for the unserved com.hjq.permissions (XXPermissions) library: the result callback of a request.
 * Only the members this app calls. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** @param allGranted true when every requested permission is granted */
    void onGranted(List<String> permissions, boolean allGranted);

    /** @param doNotAskAgain true when at least one of them was denied for good */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
