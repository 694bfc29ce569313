/*
 * Shows one installed device's record and replaces that device with a new one. On start it reads
 * deviceId from the launching intent, asks for the current location and fetches the device
 * details, which fill the read-only fields and the resp field. The new device code is typed or
 * scanned. Submitting first checks that a code and a location fix exist, then posts the stored and
 * current coordinates to a distance check, and only a state of 1 from that check sends the
 * replacement request. The fields lat, lng, resp and shebeicodenew are filled by asynchronous
 * callbacks and read by later steps, so submission works only after both the detail fetch and a
 * location callback have finished; on success the screen returns RESULT_OK and closes.
 */
package com.ky.luancheng.activity.equipmentInstallation.shebeichange;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.DistanceBean;
import com.ky.luancheng.model.TiaoxingmanBean;
import com.ky.luancheng.model.shebei.QueryDeviceInformationBean;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.ClickUtils;
import com.ky.luancheng.utils.ShingToJson;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.Utils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.address.BdLocationUtil;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备更换
 */
public class ShebeiCheckInfogenghuanActivity extends BaseActivity {
    private TextView infoTv;
    /**
     * Latitude and longitude as decimal strings, written only by the location callback in
     * myLocation; they stay null until a network or GPS fix arrives, and submission is blocked
     * until then.
     */
    private String lat;
    private String lng;
    /**
     * Identifier from the "deviceId" intent extra; if the extra is absent, string concatenation
     * turns it into "deviceId=null" in the detail query.
     */
    private String deviceId;
    private ImageView imgType;
    private ImageView imgZixing;
    private ImageView img_phone;
    private ImageView deviceImg;
    private TextView deviceNameTv;
    private EditText edShebeiCodeNew;
    private TextView ed_wenti;
    private TextView tv_gas_meter_namber;
    private TextView tv_name;
    private TextView tv_numberid;
    private TextView detail_address_tv;
    private TextView tv_phone;
    private TextView tv_address;
    private TextView tvShebeiNamber;
    private TextView tv_submit;
    /**
     * New device code, copied from the edit text when submit is tapped; submit() reads it later,
     * inside the distance callback.
     */
    private String shebeicodenew;
    /**
     * Detail response from the server; null until getdata's callback runs. The phone button and
     * postDistance check it before use.
     */
    private QueryDeviceInformationBean resp;
    /**
     * Result of the latest location-permission check, refreshed on every getlogction call.
     */
    private boolean granted;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shebei_check_info;
    }

    @Override
    protected void initView() {
        deviceId = getIntent().getStringExtra("deviceId");

        // The location request starts before the views are bound; its result arrives later through
        // the callback and fills lat and lng.
        getlogction();

        findView(R.id.back_iv, v -> {
            finish();
        });
        findTextView(R.id.page_title_tv, "更换设备");
        tv_gas_meter_namber = findView(R.id.tv_gas_meter_namber);
        tv_name = findView(R.id.tv_name);
        tv_numberid = findView(R.id.tv_numberid);
        tv_phone = findView(R.id.tv_phone);
        tv_address = findView(R.id.tv_address);
        tvShebeiNamber = findView(R.id.tv_shebei_namber);
        detail_address_tv = findView(R.id.detail_address_tv);
        imgZixing = findView(R.id.img_zixing, v -> {

            // The scanner opens only from the permission callback, so it never starts without
            // camera access.
            AndPermissionUtils.getInstance().cameraPermission(ShebeiCheckInfogenghuanActivity.this, () -> {
                doScan();
            });

        });
        edShebeiCodeNew = findView(R.id.ed_shebei_code_new);
        img_phone = findView(R.id.img_phone, v -> {
            if (ClickUtils.clickable(v)) {
                // The phone number comes from the detail record, so the call cannot be placed
                // until getdata has stored a response with data.
                if (resp == null || resp.data == null) {
                    ToastUtils.show("设备信息加载失败，请重试");
                    return;
                }
                Utils.callPhone(this, resp.data.phoneNumber);
            }
        });
        tv_submit = findView(R.id.tv_submit, v -> {
            if (ClickUtils.clickable(v)) {
                // The code is captured at tap time, so the value sent is the one present now, even
                // if the text changes while the distance request is pending.
                shebeicodenew = edShebeiCodeNew.getText().toString();
                if (TextUtils.isNullorEmpty(shebeicodenew)) {
                    ToastUtils.show("请输入设备编号");
                    return;
                }
                // With no fix, a new location request starts and this tap ends; the user has to
                // tap again after the callback has set both coordinates.
                if (TextUtils.isNullorEmpty(lng) || TextUtils.isNullorEmpty(lat)) {
                    getlogction();
                    ToastUtils.show("请先定位");
                    return;
                }
                // lat is passed as wValue and lng as jValue, matching the latitude2 and longitude2
                // parameters.
                postDistance(lat, lng);
            }
        });


    }

    /**
     * Pair 1 is the device's stored position from the detail record and pair 2 is the current fix;
     * the server compares them and reports the outcome in data.state.
     */
    private void postDistance(String wValue, String jValue) {
        if (resp == null || resp.data == null) {
            ToastUtils.show("设备信息加载失败，请重试");
            return;
        }
        RequestParams mParams = new RequestParams();
        mParams.put("latitude1", resp.data.latitude);
        mParams.put("latitude2", wValue);
        mParams.put("longitude1", resp.data.longitude);
        mParams.put("longitude2", jValue);
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/getDistance", mParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", " + "responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();

                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", " + "responseString = " + responseString);
                if (statusCode == 200) {
                    // If parsing yields null, nothing is shown and nothing is submitted. A state
                    // of 1 triggers submit(); any other state shows the server's message.
                    DistanceBean parseJsonObj = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, DistanceBean.class);
                    if (parseJsonObj != null) {
                        if (parseJsonObj.data.state == 1) {
                            submit();

                        } else {
                            ToastUtils.show(parseJsonObj.msg);
                        }
                    }
                } else {
                    ToastUtils.show("接口异常，请重试");
                }

            }
        });
    }


    private void submit() {
        // With no logged-in user or no network connection, the method returns without a request or
        // a message.
        if (BaseApplication.getLoginUserInfo() != null && ZyUtils.getInstance().isNetConnected()) {
            JSONObject json = new JSONObject();
            // A JSONException is only printed, so the request is still sent with whatever fields
            // were added before it.
            try {
                json.put("gasMeterNumber", resp.data.gasMeterNumber);
                json.put("userName", resp.data.userName);
                json.put("phoneNumber", resp.data.phoneNumber);
                json.put("region", resp.data.region);
                json.put("areaAddressCode", resp.data.areaAddressCode);
                json.put("address", resp.data.address);
                // The old id comes from the server's detail record, not from the intent extra.
                json.put("oldDeviceId", resp.data.deviceId);
                json.put("newDeviceId", shebeicodenew);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/replaceEquipment";
            AsyncHttpUtils.getInstance().postJson(this, url, json, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    BaseBean bean = new Gson().fromJson(responseString, BaseBean.class);
                    if (bean != null) {
                        ToastUtils.show(bean.msg);
                        // The server message is shown first; code 200 hands RESULT_OK to the
                        // caller and closes, while 401 or 502 starts the automatic password login.
                        if (bean.code == 200) {
                            setResult(RESULT_OK);
                            finish();
                        } else if (bean.code == 401 || bean.code == 502) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    ToastUtils.show("接口异常，请重试");
                }
            });


        }
    }

    private void getlogction() {
        // The permission is checked on every call. When it is missing, the permission settings
        // screen opens and no location is requested, so the user must tap submit again after
        // granting it.
        granted = XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION);
        if (granted) {
            myLocation();
        } else {
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }
    }

    private void myLocation() {
        try {
            // An exception thrown while starting the request is only printed, and lat and lng keep
            // their previous values.
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation location) {
                    if (location == null) {
                        return;
                    }
                    // Only network and GPS fix types update the coordinates; any other type shows
                    // a toast and leaves the earlier values in place.
                    if (location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeGpsLocation) {
                        location.getProvince();
                        lat = location.getLatitude() + "";
                        lng = location.getLongitude() + "";

                    } else {
                        ToastUtils.show("定位失败，请到有网络地方或空旷的地方重新定位");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void doScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // Request code 200 is the value onActivityResult checks to recognise the scanner's result.
        startActivityForResult(intent, 200);
    }

    @Override
    protected void initData() {
        getdata();
    }

    private void getdata() {
        String url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/queryDeviceDetails";
        // The query string is passed separately from the base URL and carries only the device id.
        AsyncHttpUtils.getInstance().getwenhao(url, "deviceId=" + deviceId, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("VERIFICATIONRECORDDETAILS: ", responseString);
                // resp is stored before its code is checked, so the later guards see a non-null
                // object whatever code the server returned.
                resp = new Gson().fromJson(responseString, QueryDeviceInformationBean.class);
                if (resp != null) {
                    if (resp.code == 200) {
                        if (resp.data != null) {
                            tv_gas_meter_namber.setText(resp.data.gasMeterNumber);
                            tv_name.setText(resp.data.userName);
                            tv_numberid.setText(resp.data.idCard);
                            tv_phone.setText(resp.data.phoneNumber);
                            tv_address.setText(resp.data.region);
                            detail_address_tv.setText(resp.data.address);
                            tvShebeiNamber.setText(resp.data.deviceId);
                        }
                    } else if (resp.code == 401 || resp.code == 502) {
                        ToastUtils.show(resp.msg);
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtils.show("接口异常，请重试");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (requestCode == 200) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // Only a successful decode is processed; any other result_type returns silently
                // and leaves the input unchanged.
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString("result_string");
                    Log.e("onActivityResult: ", result);

                    try {
                        // The scanned text is turned into a bean by ShingToJson; its iMEI field
                        // becomes the new device code. A null bean, an empty iMEI or a thrown
                        // exception each shows an error toast, and the last two include the raw
                        // text.
                        TiaoxingmanBean bean = ShingToJson.getJson(result);
                        if (bean == null) {
                            ToastUtils.show("设备码错误");
                            return;
                        }
                        if (!TextUtils.isNullorEmpty(bean.iMEI)) {
                            edShebeiCodeNew.setText(bean.iMEI);
                        } else {
                            ToastUtils.show("设备码错误" + result);
                        }
                    } catch (Exception e) {
                        ToastUtils.show("设备码错误" + result);
                    }
                }
            } else {
                // A result without a data intent is reported with a long toast, and the input
                // keeps its current value.
                Toast.makeText(this, "数据为空", Toast.LENGTH_LONG).show();
            }
        }
    }
}
