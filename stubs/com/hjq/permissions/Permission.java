/* Stand-in for the unserved com.hjq.permissions (XXPermissions) library: permission name constants.
 * Only the members this app calls. */
package com.hjq.permissions;

public final class Permission {

    public static final String CALL_PHONE = "android.permission.CALL_PHONE";

    private Permission() {
    }
}
