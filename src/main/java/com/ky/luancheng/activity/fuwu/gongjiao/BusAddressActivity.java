/*
 * Hosts a web page chosen by the appMenuId extra inside an AgentWeb view. The value help loads its
 * page at once. Every other id first needs location permission and a GPS or network fix, and the
 * web view is built only inside that location callback, so the screen stays empty until a fix
 * arrives. When a located page finishes loading, map-app links are handed to installed apps and
 * other pages receive the coordinates through handleIOSCall. On both paths, pages can call
 * JsInterface as nativeMethod, and a broadcast with action mas closes the screen.
 */
package com.ky.luancheng.activity.fuwu.gongjiao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.js.JsInterface;
import com.ky.luancheng.model.JsAddress;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.address.BdLocationUtil;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class BusAddressActivity extends BaseActivity {
    private AgentWeb mAgentWeb;
    private LinearLayout webContainer;
    private String url;
    private WebView x5WebView;
    private double longitude;
    private double latitude;
    /**
     * Registered for action mas whenever a web view is built; any matching broadcast finishes this
     * activity.
     */
    private final Recevice recevice = new Recevice();
    public static final String mas = "Guangbo_address_web";
    /**
     * Coordinates as a JSON object, made by serializing a JsAddress through Gson and passed to the
     * page's handleIOSCall. It stays null until a location fix arrives.
     */
    JSONObject jsonObject = null;

    @Override
    protected void initData() {
        // Each known id maps to a fixed page address; an id that matches none leaves url null.
        String appMenuId = getIntent().getStringExtra("appMenuId");
        if (appMenuId.equals("56")) {
            url = BusinessHttpReqUtils.WEB;
        }else if (appMenuId.equals("58")){
            //道路实时动态
            url = BusinessHttpReqUtils.WEB_REALTIMEROADSTATUS;
        }else if (appMenuId.equals("61")){
            url = BusinessHttpReqUtils.WEB_PARK;
        }else if (appMenuId.equals("63")){
            url = BusinessHttpReqUtils.WEB_TRAINSTATION;
        }else if (appMenuId.equals("64")){
            url = BusinessHttpReqUtils.WEB_MOTORSTATION;
        }else if (appMenuId.equals("help")){
            url = "http://help.example/";
        }

        webContainer = findView(R.id.ll);
        // Only the non-help branch uses this result, because only those pages are given the user's
        // position.
        boolean isPermissions = XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATIONOley);
        if (appMenuId.equals("help")){
            // The help page needs no location, so its web view, close receiver and nativeMethod
            // bridge are all set up right away.
            mAgentWeb = AgentWeb.with(getCurActivity())
                    .setAgentWebParent(webContainer,
                            new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator()
                    .createAgentWeb()
                    .ready()
                    .go(url);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(mas);
            //注册广播
            registerReceiver(recevice, intentFilter);

            mAgentWeb.getJsInterfaceHolder().addJavaObject("nativeMethod", new JsInterface(mAgentWeb, getCurActivity()));
        }else {
            if (isPermissions){
                myLocation();
            }else {
                // Without permission the user is sent to the permission settings, and no web view
                // is created in this pass.
                ToastUtils.show("请打开定位权限");
                XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATIONOley);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // mAgentWeb is null until a page has been built, for example while waiting for a location
        // fix, so lifecycle forwarding is skipped until then.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is only registered at the moment a web view is built, so it is unregistered
        // under the same null check.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
            unregisterReceiver(recevice);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go to the web view first. Back walks the page history and finishes the
        // activity when no earlier page remains, then still falls through to super.onKeyDown.
        if (mAgentWeb != null) {
            if (mAgentWeb.handleKeyEvent(keyCode, event)) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mAgentWeb.back()) {
                    return true;
                } else {
                    finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initView() {

    }

    /**
     * Asks BdLocationUtil for a location and builds the whole web view inside the callback. An
     * exception thrown while making the request is printed and leaves the screen empty.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {
                    // A null result is ignored with no message to the user.
                    if (bdLocation == null) {
                        return;
                    }
                    // Only GPS or network fixes are used. Other result types show a toast asking
                    // the user to turn location on, and no page is built.
                    if (bdLocation.getLocType() == BDLocation.TypeGpsLocation || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                        longitude = bdLocation.getLongitude();
                        latitude = bdLocation.getLatitude();

                        JsAddress jsAddress = new JsAddress();
                        jsAddress.lng = longitude;
                        jsAddress.lat = latitude;

                        try {
                            String jsonObjectStr = new Gson().toJson(jsAddress);
                            jsonObject = new JSONObject(jsonObjectStr);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Log.e("myLocation: ",latitude+"");
                        mAgentWeb = AgentWeb.with(getCurActivity())
                                .setAgentWebParent(webContainer,
                                        new LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.MATCH_PARENT))
                                .useDefaultIndicator()
                                .createAgentWeb()
                                .ready()
                                .go(url);
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction(mas);
                        //注册广播
                        registerReceiver(recevice, intentFilter);
                        // Replaces AgentWeb's default client so that each finished page is
                        // checked. Addresses containing baidumap or appname are opened with
                        // ACTION_VIEW in an external app, and a toast reports when no installed
                        // app can handle them. Any other page gets the coordinates through
                        // handleIOSCall.
                        mAgentWeb.getWebCreator().getWebView().setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageFinished(android.webkit.WebView view, String url) {
                                Log.d("AgentWeb", "Page loaded: " + url);
                                if (url.contains("baidumap")){
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 如果从 Application 启动，则需要添加这个 flag
                                    if (intent.resolveActivity(BaseApplication.getContext().getPackageManager()) != null) {
                                        BaseApplication.getContext().startActivity(intent);
                                    } else {
                                        Toast.makeText(BaseApplication.getContext(), "没有安装百度地图应用", Toast.LENGTH_SHORT).show();
                                    }
                                }else if (url.contains("appname")){
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 如果从 Application 启动，则需要添加这个 flag
                                    if (intent.resolveActivity(BaseApplication.getContext().getPackageManager()) != null) {
                                        BaseApplication.getContext().startActivity(intent);
                                    } else {
                                        Toast.makeText(BaseApplication.getContext(), "没有安装高德地图应用", Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    // The JSON text is spliced in as the argument, so
                                    // handleIOSCall receives an object literal rather than a
                                    // quoted string.
                                    mAgentWeb.getJsAccessEntrace().quickCallJs("handleIOSCall(" + jsonObject.toString() + ")");
                                }
                            }
                        });
                        // This uses the same bridge name as the help page, so pages on either path
                        // reach native code through nativeMethod.
                        mAgentWeb.getJsInterfaceHolder().addJavaObject("nativeMethod", new JsInterface(mAgentWeb, getCurActivity()));

                    } else {
                        ToastUtils.show("请打开定位功能");
                    }
                }
            });
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_js_web;
    }


    /**
     * Finishes the activity for any broadcast it receives, without reading the intent's contents.
     */
    private class Recevice extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }


}
