/* Stand-in for the unserved Baidu location SDK (host service). There is no positioning here: start() delivers one
 * fix, taken from LocationSetting (system properties baidu.location.lat / .lng / .addr), to every registered
 * listener on the main thread, as a network fix (TypeNetWorkLocation). stop() before the delivery cancels it.
 * Only the members this app calls. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

    private static boolean sAgreePrivacy;
    private static int sFixCount;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    /** The context is not needed by the stand-in. */
    public LocationClient(Context context) {
    }

    public static void setAgreePrivacy(boolean agree) {
        sAgreePrivacy = agree;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListeners.add(listener);
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mHandler.post(this::deliver);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    private void deliver() {
        if (!mStarted) {
            return;
        }
        mStarted = false;
        BDLocation location = newFix();
        for (Object listener : new ArrayList<>(mListeners)) {
            if (listener instanceof BDLocationListener) {
                ((BDLocationListener) listener).onReceiveLocation(location);
            } else {
                ((BDAbstractLocationListener) listener).onReceiveLocation(location);
            }
        }
    }

    private BDLocation newFix() {
        String addr = mOption.needAddress ? LocationSetting.address() : null;
        String province = mOption.needAddress ? LocationSetting.addressParts()[0] : null;
        return new BDLocation(LocationSetting.latitude(), LocationSetting.longitude(), BDLocation.TypeNetWorkLocation,
                30f, 0f, "fix-" + (++sFixCount), addr, province);
    }
}
