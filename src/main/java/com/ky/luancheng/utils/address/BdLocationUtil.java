/*
 * Wraps the Baidu location SDK in two flows. requestLocation starts a single-shot, high-accuracy
 * fix in bd09ll coordinates with address data and passes the result to a listener. getGeoAddress
 * runs a reverse geocode within a 500 m radius and joins the address parts into one string. The
 * first keeps its client in a field of the singleton; the second is static, and its GeoCoder is
 * destroyed once the reverse result arrives.
 */
package com.ky.luancheng.utils.address;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.utils.TextUtils;

public class BdLocationUtil {

    /**
     * Client from the latest requestLocation call; each call replaces it.
     */
    private LocationClient locationClient;

    /**
     * 获取当前地址的接口
     */
    public interface MyLocationListener {
        /**
         * 获取到当前位置
         *
         * @param location
         */
        void myLocation(BDLocation location);
    }


    /**
     * 通过经纬度获取当前地址的接口
     */
    public interface OnGeoCodeResultCallback {

        /**
         * 获取成功
         *
         * @param address    地址
         */
        void onResult(String address);


        /**
         * 获取失败
         *
         * @param errorResponse 错误状态
         * @param errorCode     错误码
         */
        void onError(SearchResult.ERRORNO errorResponse, int errorCode);

    }


    /**
     * Holder idiom: INSTANCE is built when LocationHolder is first touched, and JVM class
     * initialization keeps that single and thread-safe.
     */
    public static BdLocationUtil getInstance() {
        return LocationHolder.INSTANCE;
    }

    private static class LocationHolder {
        private static final BdLocationUtil INSTANCE = new BdLocationUtil();
    }

    private BdLocationUtil() {
    }

    /**
     * 请求当前位置
     *
     * @param listener
     */
    public void requestLocation(MyLocationListener listener) throws Exception {
        // Every call builds a new client and replaces the field. Setup exceptions are passed on
        // to the caller.
        try {
            // Uses the application context, so the client holds no reference to any activity.
            final LocationClient client = new LocationClient(BaseApplication.getContext());
            locationClient = client;
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            // setOnceLocation on the next line requests a single fix, and the stop() in the
            // listener also ends the client after its first result.
            option.setScanSpan(10000);
            option.setOnceLocation(true);
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setIsNeedAddress(true);
            option.setIgnoreKillProcess(false);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    // The listener must be non-null; it is called inside the SDK callback before
                    // the client stops.
                    listener.myLocation(bdLocation);
                    // Stops the captured client rather than the field, so a newer call that
                    // replaced locationClient is not stopped by an older callback.
                    client.stop();//一次定位
                }
            });
            // The result arrives asynchronously in onReceiveLocation, after this method has
            // returned.
            locationClient.start();
        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * 根据经纬度获取当前地址
     *
     * @param mContext
     * @param latitude                latitude
     * @param longitude               longitude
     * @param onGeoCodeResultCallback onGeoCodeResultCallback
     */
    public static void getGeoAddress(final Context mContext, double latitude,
                                     double longitude, final OnGeoCodeResultCallback onGeoCodeResultCallback) {
        // 获取地理编码搜索服务
        final GeoCoder coder = GeoCoder.newInstance();
        // 设置经纬度
        LatLng ptCenter = new LatLng(latitude, longitude);
        // 反Geo搜索
        coder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            // 反向地理编码查询结果回调函数
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Success needs both NO_ERROR and status 0; otherwise onError receives the error
                // and the status as the error code.
                SearchResult.ERRORNO error = reverseGeoCodeResult.error;
                int status = reverseGeoCodeResult.status;
                if (error == SearchResult.ERRORNO.NO_ERROR && status == 0) {
                    reverseGeoCodeResult.getAddress(); // 获取反向地理编码结果
                    if (onGeoCodeResultCallback != null) {
                        // Province, city, district, town and the semantic description are joined
                        // without separators, with null or empty parts skipped, so parts "A", "B",
                        // "", "C", "D" give "ABCD".
                        String addr = (TextUtils.isNullorEmpty(reverseGeoCodeResult.getAddressDetail().province) ? "" : reverseGeoCodeResult
                                .getAddressDetail().province)
                                + (TextUtils.isNullorEmpty(reverseGeoCodeResult.getAddressDetail().city) ? "" : reverseGeoCodeResult
                                .getAddressDetail().city)
                                + (TextUtils.isNullorEmpty(reverseGeoCodeResult.getAddressDetail().district) ? "" : reverseGeoCodeResult.getAddressDetail().district)
                                + (TextUtils.isNullorEmpty(reverseGeoCodeResult.getAddressDetail().town) ? "" : reverseGeoCodeResult
                                .getAddressDetail().town)
                                + (TextUtils.isNullorEmpty(reverseGeoCodeResult.getSematicDescription()) ? "" : reverseGeoCodeResult
                                .getSematicDescription());
                        Log.e("onGetReverseGeoCodeResult: ", "" + addr);
                        onGeoCodeResultCallback.onResult(addr);
                    }
                } else {
                    // A null callback is allowed; the result is then dropped.
                    if (onGeoCodeResultCallback != null) {
                        onGeoCodeResultCallback.onError(error, status);
                    }
                }
                // Runs after both branches, so the coder is released whether the query succeeded
                // or failed and cannot be used again.
                coder.destroy();
            }

            // Only reverse queries are issued by this coder, so forward-geocode results are
            // ignored.
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }
        });
        // 发起反Geo搜索
        coder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter).newVersion(1).radius(500));
    }

}
