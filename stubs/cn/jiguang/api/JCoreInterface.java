/* Stand-in for the unserved JCore SDK (JPush's core, push host service): the call is recorded in public static
 * fields a test can read. Only the members this app calls. */
package cn.jiguang.api;

import android.content.Context;

public final class JCoreInterface {

    public static volatile boolean initialized;
    public static volatile boolean debugMode;

    private JCoreInterface() {
    }

    public static void init(Context context, boolean debug) {
        initialized = true;
        debugMode = debug;
    }
}
