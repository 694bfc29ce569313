/* Stand-in for the unserved Baidu map SDK (host service): SDK start-up. Nothing has to be loaded here; the
 * calls are kept. Only the members this app calls. */
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {

    private static boolean sAgreePrivacy;
    private static boolean sInitialized;
    private static CoordType sCoordType = CoordType.BD09LL;

    private SDKInitializer() {
    }

    public static void setAgreePrivacy(Context context, boolean agree) {
        sAgreePrivacy = agree;
    }

    public static void initialize(Context context) {
        sInitialized = true;
    }

    public static void setCoordType(CoordType coordType) {
        sCoordType = coordType;
    }
}
