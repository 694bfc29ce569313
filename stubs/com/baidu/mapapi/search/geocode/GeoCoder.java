/* Stand-in for the unserved Baidu search SDK (host service). There is no map data here: a reverse geocode answers,
 * on the main thread, the asked position with the address of the setting (system properties baidu.location.addr and
 * baidu.location.towncode, see com.baidu.location.LocationSetting), split into province/city/district/town/street;
 * the semantic description is the street part. Only the members this app calls. */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationSetting;

public class GeoCoder {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        String[] parts = LocationSetting.addressParts();
        result.location = option.location;
        result.address = LocationSetting.address();
        result.sematicDescription = parts[4];
        result.addressDetail.province = parts[0];
        result.addressDetail.city = parts[1];
        result.addressDetail.district = parts[2];
        result.addressDetail.town = parts[3];
        result.addressDetail.street = parts[4];
        result.addressDetail.townCode = LocationSetting.townCode();
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mListener = null;
    }
}
