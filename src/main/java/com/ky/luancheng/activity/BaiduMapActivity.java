/*
 * Lets the user pick a place on a Baidu map and returns its reverse-geocoded address to the
 * caller. initView gets the map, asks for location permission and installs the click handler. Once
 * every requested permission is granted, initLocation starts a LocationClient whose listener
 * centres the map on the device fix, or on a point already picked. Map taps, POI taps and location
 * fixes all send a reverse geocode request through the one shared GeoCoder, and its listener
 * replaces addressBaiduBean. The confirm button returns that bean as the "address" extra with
 * RESULT_OK, and onDestroy stops the client and frees the map and the geocoder.
 */
package com.ky.luancheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.address.AddressBaiduBean;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.PermissionDescription;
import com.ky.luancheng.utils.PermissionInterceptor;

import java.util.List;

public class BaiduMapActivity extends BaseActivity {

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private LocationClient mLocClient;
    /**
     * A marker latitude of 0 tells the location listener that nothing has been picked yet.
     * resetLocation sets it back to 0, and a point picked exactly on the equator would be treated
     * the same way.
     */
    private double markerLatitude = 0, markerLongitude = 0;
    private BitmapDescriptor bitmap;
    private Marker marker;
    private ImageButton ibLocation;
    private List<String> permissionList;
    /**
     * Stays null until the first successful reverse geocode; the confirm button checks for that
     * before returning a result.
     */
    private AddressBaiduBean addressBaiduBean;

    /**
     * Shared by every reverse geocode request. Each success builds a fresh AddressBaiduBean, while
     * a null or failed result returns early and keeps the previous address, so confirm always
     * returns the last address that resolved.
     */
    OnGetGeoCoderResultListener GeoCoderlistener = new OnGetGeoCoderResultListener() {
        //地理逆编码，根据坐标获取地址
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            //获取点击的坐标地址
            if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }
            addressBaiduBean = new AddressBaiduBean();
            addressBaiduBean.province = reverseGeoCodeResult.getAddressDetail().province;
            addressBaiduBean.city = reverseGeoCodeResult.getAddressDetail().city;
            addressBaiduBean.district = reverseGeoCodeResult.getAddressDetail().district;
            addressBaiduBean.town = reverseGeoCodeResult.getAddressDetail().town;
            addressBaiduBean.townCode = reverseGeoCodeResult.getAddressDetail().townCode;
            // The coordinates are stored as strings by concatenating the result's own location
            // with an empty string.
            addressBaiduBean.markerLatitude = reverseGeoCodeResult.getLocation().latitude + "";
            addressBaiduBean.markerLongitude = reverseGeoCodeResult.getLocation().longitude + "";
            // townstreet joins town and street with no separator, so town "A" and street "B" give
            // "AB"; a null part appears as the text "null".
            addressBaiduBean.townstreet = reverseGeoCodeResult.getAddressDetail().town + reverseGeoCodeResult.getAddressDetail().street;
            reverseGeoCodeResult.getCityCode();
        }

        //地理正编码，根据地址获取坐标
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }
    };
    /**
     * Created on first use by whichever click handler or location fix runs first, then reused;
     * onDestroy destroys it only if it exists.
     */
    private GeoCoder mCoder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baidumap;
    }

    @Override
    protected void initView() {
        //隐私政策合规检查
        LocationClient.setAgreePrivacy(true);
        findTextView(R.id.page_title_tv, "地图定位");
        findView(R.id.back_iv, v -> finish());
        TextView name_right = findTextView(R.id.name_right, "确定");
        name_right.setVisibility(View.VISIBLE);

        // A result is set only after a geocode has succeeded; otherwise a toast asks the user to
        // pick an address and the activity stays open.
        name_right.setOnClickListener(v -> {
            if (addressBaiduBean == null) {
                ToastUtils.show("请选择想要定位的地址");
            } else {
                Intent intent = new Intent();
                //把返回数据存入Intent
                intent.putExtra("address", addressBaiduBean);
                //设置返回数据
                setResult(RESULT_OK, intent);
                finish();
            }
        });


        mMapView = findViewById(R.id.bmapView);

        // Must run before mapOnClick and initLocation, because both use the mBaiduMap fetched
        // here.
        initview();

        // An exception while building the permission request is only printed, so the map still
        // opens, just without a device location.
        try {
            requestLocationPermission();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //地图点击事件回调
        mapOnClick();
    }


    //定位权限检测
    private void requestLocationPermission() throws Exception {
        // Location starts only when every requested permission is granted; a partial grant shows a
        // toast and leaves the map without a fix.
        XXPermissions.with(this)
                .permission(AndPermissionUtils.getInstance().LOCATIONOley)
                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            ToastUtils.show("部分权限未授予，请重新授权");
                            return;
                        }
                        try {
                            initLocation();
                        } catch (Exception e) {
                            // Checked exceptions from initLocation are rethrown unchecked inside
                            // the callback.
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A permanent denial also opens the system permission settings for this
                        // app; an ordinary denial only shows the toast.
                        if (never) {
                            ToastUtils.show("被永久拒绝授权，请手动授予定位权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(getCurActivity(), permissions);
                        } else {
                            ToastUtils.show("被永久拒绝授权，请手动授予定位权限");
                        }
                    }
                });
    }

    private void initview() {
        //显示比例尺
        mMapView.showScaleControl(true);
        mBaiduMap = mMapView.getMap();
    }

    private void mapOnClick() {
        // The marker icon is created here, and the location listener reuses the same descriptor
        // for its device-fix marker.
        bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.address_new);
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                Log.e("onMapPoiClick: ", mapPoi.getPosition() + "");
                //经纬度位置解析
                if (mCoder == null) mCoder = GeoCoder.newInstance();
                mCoder.setOnGetGeoCodeResultListener(GeoCoderlistener);
                mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapPoi.getPosition()).newVersion(1).radius(500));
                //点击获取经纬度，并通过map找到该坐标点
                markerLatitude = mapPoi.getPosition().latitude;
                markerLongitude = mapPoi.getPosition().longitude;
                //清空地图
                mBaiduMap.clear();
                //定义Maker坐标点
                LatLng point = new LatLng(markerLatitude, markerLongitude);
                //准备marker option添加marker
                MarkerOptions option = new MarkerOptions().
                        position(point).icon(bitmap);
                //在地图上添加marker
                marker = (Marker) mBaiduMap.addOverlay(option);
                //给marker设置附加信息
                Bundle arg = new Bundle();
                arg.putSerializable("info", "纬度：" + markerLatitude + "   经度：" + markerLongitude);
                marker.setExtraInfo(arg);
            }

            @Override
            public void onMapClick(LatLng latLng) {
                //点击获取经纬度，并通过map找到该坐标点
                markerLatitude = latLng.latitude;
                markerLongitude = latLng.longitude;
                Log.e("onMapClick: ", "纬度：" + markerLatitude + "   经度：" + markerLongitude);
                //清空地图
                mBaiduMap.clear();
                //定义Maker坐标点
                LatLng point = new LatLng(markerLatitude, markerLongitude);
                //准备marker option添加marker
                MarkerOptions option = new MarkerOptions().
                        position(point).icon(bitmap);
                //在地图上添加marker
                marker = (Marker) mBaiduMap.addOverlay(option);
                //给marker设置附加信息
                Bundle arg = new Bundle();
                arg.putSerializable("info", "纬度：" + markerLatitude + "   经度：" + markerLongitude);
                marker.setExtraInfo(arg);

                //经纬度位置解析
                if (mCoder == null) mCoder = GeoCoder.newInstance();
                mCoder.setOnGetGeoCodeResultListener(GeoCoderlistener);
                mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng).newVersion(1).radius(500));
            }
        });
    }

    /**
     * Turns on the location layer and starts a fresh LocationClient. Any earlier client is stopped
     * first, so repeated calls from resetLocation don't leave two clients delivering fixes.
     */
    public void initLocation() throws Exception {
        //开启图层定位
        mBaiduMap.setMyLocationEnabled(true);
        //定位初始化
        if (mLocClient != null) mLocClient.stop();
        mLocClient = new LocationClient(this);
        MyLocationListener myLocationListener = new MyLocationListener();
        mLocClient.registerLocationListener(myLocationListener);
        //通过LocationClientOption设置LocationClient相关参数
        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true); // 打开gps
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
        // The fixes arrive as bd09ll values and are fed straight into LatLng for this map without
        // conversion.
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);

        // The options are applied before start(), which is called last.
        mLocClient.setLocOption(option);

        //开始定位
        mLocClient.start();
    }

    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // The toast shows the fix's address text, which setIsNeedAddress(true) asked for.
            if (bdLocation != null) {
                ToastUtils.show(bdLocation.getAddrStr());
            }
            if (bdLocation != null && mMapView != null) {
                double latitude, longitude;
                // Once a point has been picked, the location layer, camera and geocode stay on that
                // point, while the device fix is still marked below.
                if (markerLatitude == 0) {
                    latitude = bdLocation.getLatitude();
                    longitude = bdLocation.getLongitude();
                } else {
                    latitude = markerLatitude;
                    longitude = markerLongitude;
                }
                Log.e("onReceiveLocation: ", latitude + "," + longitude);

                //经纬度位置解析
                if (mCoder == null) mCoder = GeoCoder.newInstance();
                // The picked point, if any, is geocoded again, so a later fix keeps the picked address.
                LatLng ll = new LatLng(latitude, longitude);
                mCoder.setOnGetGeoCodeResultListener(GeoCoderlistener);
                mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ll).newVersion(1).radius(500));


                // This marker always sits at the device fix, not at the picked point. It is added
                // without clearing, so each fix stacks another marker on the earlier overlays.
                LatLng lng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                //准备marker option添加marker
                MarkerOptions option = new MarkerOptions().
                        position(lng).icon(bitmap);
                //在地图上添加marker
                marker = (Marker) mBaiduMap.addOverlay(option);
                //给marker设置附加信息
                Bundle arg = new Bundle();
                arg.putSerializable("info", "纬度：" + bdLocation.getLatitude() + "   经度：" + bdLocation.getLongitude());
                marker.setExtraInfo(arg);

                // The location dot takes the chosen point, combined with the fix's accuracy radius
                // and direction.
                MyLocationData data = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius()) //得到定位精度半径
                        .direction(bdLocation.getDirection()) // 定位图标方向
                        .latitude(latitude)// 得到纬度
                        .longitude(longitude)// 得到经度
                        .build();

                mBaiduMap.setMyLocationData(data);

                // 设置位置点
                LatLng point = new LatLng(latitude, longitude);
                // 设置更新地图的属性
                MapStatus.Builder builderMap = new MapStatus.Builder();
                // 设置位置点为中心
                builderMap.target(point).zoom(20.0f);
                // Animates the camera to the chosen point at zoom 20.
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builderMap.build()));
            }
        }
    }

    /**
     * 重新定位
     */
    public void resetLocation(View view) throws Exception {
        // Resetting the picked latitude lets the next fix drive the layer, the camera and the
        // geocode again. The remove below drops whichever marker was added last.
        markerLatitude = 0;
        initLocation();
        if (marker != null) marker.remove();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view's lifecycle follows the activity's resume and pause.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The location layer is switched off only when a client exists, that is, after permission
        // was fully granted.
        if (mLocClient != null) {
            mLocClient.stop();
            mBaiduMap.setMyLocationEnabled(false);
        }
        // The map view and the geocoder are released before super.onDestroy.
        mMapView.onDestroy();
        if (mCoder != null) {
            mCoder.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }


}
