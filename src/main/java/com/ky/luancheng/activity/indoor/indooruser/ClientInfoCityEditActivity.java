/*
 * Lets a worker fill in a gas customer's details and submit them, either to bind the user or to
 * create an indoor record and move on to IndoorSecurityCheckAddDetailActivity, chosen by the
 * tiaozhuan extra. The form can be prefilled from a SelectUserInfoBean passed in the intent, from
 * a scanned QR code, or from a gas meter number lookup followed by a detail query; each of these
 * writes the same views plus areaAddressCode. The region picker is built from listData, which
 * getaddress fills, and the company is picked by walking the tree that getTREESELECT loads.
 * Submitting needs a device location from myLocation. When the intent carried stored coordinates,
 * postDistance must approve first, and then createNewCheckLog validates the form and posts it.
 */
package com.ky.luancheng.activity.indoor.indooruser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.indoor.securitycheck.IndoorSecurityCheckAddDetailActivity;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.DistanceBean;
import com.ky.luancheng.model.FiveAddressBean;
import com.ky.luancheng.model.SelectUserGasMeterNo;
import com.ky.luancheng.model.SelectUserInfoBean;
import com.ky.luancheng.model.TreeselectDataBean;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.req.IndoorSecureAddReq;
import com.ky.luancheng.model.response.ClientInfoAddResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.AddressPickerView;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.TimeUtil;
import com.ky.luancheng.utils.YincangJianpan;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.address.BdLocationUtil;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//新增用户录入信息
public class ClientInfoCityEditActivity extends BaseActivity {

    /**
     * Holds the id and type of the last scanned QR code. onActivityResult replaces it on every
     * decoded scan, and it is read only to call postZixingUserInfo.
     */
    private ZiXingBean ziXingBean = new ZiXingBean();

    private EditText userNameEt, userPhoneEt, brandEt, detailAddressEt, idCardEt, emailEt, biLuBrandTypeEt;
    private ImageView scanCodeIv;
    private TextView transformationTime, mUserType;
    /**
     * Top-level region entries from getaddress. The list is cleared and refilled on each
     * successful load and handed to every new AddressPickerView, so a picker opened before the
     * load returns starts from whatever the list holds at that moment.
     */
    private List<FiveAddressBean.DataDTO> listData = new ArrayList<>();
    /**
     * regionSelectTv shows the chosen region names, and areaAddressCode keeps the matching ids,
     * both comma-joined in the same order. createNewCheckLog refuses to submit while
     * areaAddressCode is null or empty.
     */
    TextView regionSelectTv;
    String areaAddressCode;

    /**
     * User type sent with the meter lookup and the detail query and copied into the request.
     * initData replaces this default with the intent extra.
     */
    private String usertype = "1";
    private String usertypename = "";

    private SelectUserInfoBean selectUserInfoBean = new SelectUserInfoBean();
    /**
     * The intent extras id and type become the request's qrcodeId and type. A scanned QR code does
     * not change these two fields.
     */
    private String id = "";
    private String type = "";
    private EditText gasMeterNo;
    /**
     * Server id of the chosen gas meter, set by a pick in the lookup picker or by the intent bean
     * and sent as gasMeterNoId. Typing a different number by hand leaves the previous id in place.
     */
    private String gasMeterNoId = "";

    /**
     * Company label. Tapping it opens the department picker chain unless a known deptId has made
     * it unclickable.
     */
    private TextView deptName;
    /**
     * When this equals "1", submitting creates an indoor record and opens the detail screen. Any
     * other value binds the user and closes this screen on success.
     */
    private String tiaozhuan = "";

    /**
     * Stored latitude (wValue) and longitude (jValue), set only from the intent bean. A non-empty
     * wValue makes submit run postDistance before createNewCheckLog, and postDistance sends wValue
     * as latitude2 and jValue as longitude2.
     */
    private String wValue = "";
    private String jValue = "";

    /**
     * Device coordinates as strings, filled asynchronously by myLocation. While latitude is empty,
     * the submit button only retries the location request.
     */
    private String longitude = "";
    private String latitude = "";


    /**
     * Packs every argument as an extra under the keys that initData reads back. selectUserInfoBean
     * is read with getSerializableExtra, so it travels as a Serializable.
     */
    public static void toClientInfoCityEditActivity(BaseActivity currActivity, String usertype, String usertypename, SelectUserInfoBean selectUserInfoBean, String id, String type, String tiaozhuan) {
        Intent intent = new Intent(currActivity, ClientInfoCityEditActivity.class);
        intent.putExtra("usertype", usertype);
        intent.putExtra("usertypename", usertypename);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("selectUserInfoBean", selectUserInfoBean);
        intent.putExtra("tiaozhuan", tiaozhuan);
        currActivity.toActivity(intent);
    }

    @Override
    protected void initView() {
        // If permission is already granted, a location request starts right away so a fix can
        // arrive before the user submits. Otherwise the user is sent to the permission screen, and
        // the submit button retries later.
        boolean isPermission = XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION);
        if (isPermission) {
            myLocation();
        } else {
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }

        findView(R.id.back_iv, v -> finish());
        // The scan button asks for camera permission before calling doScan. It is hidden straight
        // after, so the scan path runs only if this visibility is changed.
        scanCodeIv = findView(R.id.scan_code_iv, v -> AndPermissionUtils.getInstance().
                cameraPermission(this, () -> doScan()));
        scanCodeIv.setVisibility(View.GONE);

        findTextView(R.id.page_title_tv, "客户信息");

        // The submit label follows tiaozhuan and matches the branch that createNewCheckLog takes
        // later.
        if ("1".equals(getIntent().getStringExtra("tiaozhuan"))) {
            findTextView(R.id.create_check_log, "下一步，检修记录");
        } else {
            findTextView(R.id.create_check_log, "绑定");
        }

        // Loads the department tree on each tap. getdateinfo and initData disable this tap when
        // the server or the intent supplies a deptId.
        deptName = findView(R.id.gongsi_tv, v -> {
            getTREESELECT();
        });
        // Nothing happens while offline. Without a latitude, the location or permission request
        // runs again and the method returns, so the user has to tap again. With a stored wValue
        // the server distance check decides, and otherwise the form goes straight to validation.
        findView(R.id.create_check_log, v -> {
            if (ZyUtils.getInstance().isNetConnected()) {
                if (TextUtils.isNullorEmpty(latitude)) {
                    if (XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)) {
                        myLocation();
                    } else {
                        ToastUtils.show("请打开定位权限");
                        XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
                    }
                    return;
                }
                if (!TextUtils.isNullorEmpty(wValue)) {
                    postDistance(wValue, jValue);
                } else {
                    createNewCheckLog();
                }
            }
        });
        //从顶级区域开始加载地址
        getaddress("0");
        userNameEt = findView(R.id.user_name_et);
        userPhoneEt = findView(R.id.user_phone_et);
        brandEt = findView(R.id.brand_et);
        detailAddressEt = findView(R.id.detail_address_et);
        // The transformation time comes only from this date-time picker, formatted by TimeUtil.
        // Submission treats the field as optional.
        transformationTime = findView(R.id.user_city_time_et, v -> {
            AddressRegionSelectUtils.getInstance().showTimePickerOne(this, (date, v1) -> {
                transformationTime.setText(TimeUtil.getYmdHmsTimeFromDatenew(date));
            });

        });

        mUserType = findView(R.id.user_type);
        mUserType.setText(usertypename);

        // Every tap builds a fresh popup and picker from the current listData, so the picker shows
        // the latest loaded regions.
        regionSelectTv = findView(R.id.region_tv, v -> {

            PopupWindow pw = new PopupWindow(this);
            View view1 = LayoutInflater.from(this).inflate(R.layout.pop_address_picker, null, false);

            AddressPickerView apv = view1.findViewById(R.id.apvAddress);
            apv.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
                @Override
                public void onSureClick(String address, String provinceCode_id, String cityCode_id, String districtCode_id,
                                        String cunCoeds_id, String huCode_id, String provinceCode, String cityCode, String districtCode, String cunCoeds, String huCode) {
                    // Names go to the visible text and ids to areaAddressCode in matching order.
                    // For example, picked ids 13, 1301, 130102, 7 and 9 give areaAddressCode
                    // "13,1301,130102,7,9".
                    regionSelectTv.setText(provinceCode + "," + cityCode + "," + districtCode + "," + cunCoeds + "," + huCode);
                    areaAddressCode = provinceCode_id + "," + cityCode_id + "," + districtCode_id + "," + cunCoeds_id + "," + huCode_id;
                    pw.dismiss();
                }
            });
            apv.initData(listData);

            pw.setContentView(view1);
            pw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            pw.setFocusable(true);
            pw.showAsDropDown(regionSelectTv);

        });
        gasMeterNo = findView(R.id.gasmeterno_et);
        // Starts a meter lookup with the trimmed meter number and refuses an empty one with a
        // toast.
        findView(R.id.img_phone, v -> {
            if (TextUtils.isNullorEmpty(gasMeterNo.getText().toString().trim())) {
                ToastUtils.show("请填写燃气表号");
            } else {
                getinfor(gasMeterNo.getText().toString().trim());
            }
        });
        idCardEt = findView(R.id.id_card_et);
        emailEt = findView(R.id.email_et);
        biLuBrandTypeEt = findView(R.id.bi_lu_brand_et);
    }

    //获取地址
    private void getaddress(String code) {
        // Fetches the child areas of parentCode. It is called only with "0" here, so listData
        // holds the top level. A body code of 200 replaces the list, and a null data leaves it
        // empty. Codes 401 or 502 call autoPwdLogin. Any other code, and any network failure,
        // leave listData as it was.
        RequestParams params = new RequestParams();
        params.put("parentCode", code);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/qualifications/cnarea/list", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + errorResponse);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                FiveAddressBean resp = BusinessHttpReqUtils.getInstance().
                        parseJsonObj(responseString, FiveAddressBean.class);
                if (resp.code == 200) {
                    listData.clear();
                    if (resp.data != null) {
                        listData.addAll(resp.data);
                    }
                } else if (resp.code == 401 || resp.code == 502) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles the CaptureActivity result started by doScan with request 101. Only a
        // result_type of RESULT_SUCCESS is processed. A null Intent shows a toast, and a missing
        // extras bundle returns silently.
        if (requestCode == 101) {
            if (null != data) {

                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString("result_string");
                    // A result without "http" is parsed as JSON into ZiXingBean. If the parse
                    // gives null, a QR error toast is shown and no request is made.
                    if (!result.contains("http")) {
                        ZiXingBean ziXingBean = BusinessHttpReqUtils.getInstance().
                                parseJsonObj(result, ZiXingBean.class);
                        this.ziXingBean = ziXingBean;
                        if (ziXingBean != null) {
                            postZixingUserInfo(ziXingBean.id, this.ziXingBean.type);
                        } else {
                            ToastUtils.show("二维码错误");
                            return;
                        }

                    } else {
                        ziXingBean = new ZiXingBean();
                        try {
                            // Everything from the first "?" onward is split on "&". The text after
                            // the first "=" of the first two parts becomes id and type, in that
                            // order; the parameter names are never checked. For "?id=7&type=2" the
                            // parts are "?id=7" and "type=2", giving id "7" and type "2". A string
                            // with no "?" or with fewer than two parts throws, and the catch turns
                            // that into a QR error toast.
                            String datad = result.substring(result.indexOf("?"));
                            String[] split = datad.split("&");
                            String id = split[0].substring(split[0].indexOf("=") + 1);
                            String type = split[1].substring(split[1].indexOf("=") + 1);
                            ziXingBean.id = id;
                            ziXingBean.type = type;
                            Log.e("onActivityResult: ", id + ";" + type);
                            postZixingUserInfo(ziXingBean.id, this.ziXingBean.type);
                        } catch (Exception e) {
                            ToastUtils.show("二维码错误");
                        }

                    }
                }
            } else {
                Toast.makeText(ClientInfoCityEditActivity.this, "数据为空", Toast.LENGTH_LONG).show();
            }
        }
    }

    //根据二维码获取用户绑定信息

    private void postZixingUserInfo(String id, String type) {

        // Asks for the binding data of a QR code, with id and type URL-encoded. On body code 200
        // it fills name, phone, brand, region, detailed address, id card, furnace code and
        // transformation time. The meter and company fields are left untouched. areaAddressCode is
        // copied exactly as returned, so a null value later fails the area check in
        // createNewCheckLog.
        ZyUtils.getInstance().insertLog("ClientInfoEditActivity", "req id = " + id);
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkUserBinding?qrcodeId=" + Uri.encode(id) + "&type=" + Uri.encode(type), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + errorResponse);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                SelectUserInfoBean resp = BusinessHttpReqUtils.getInstance().
                        parseJsonObj(responseString, SelectUserInfoBean.class);
                if (resp.code == 200) {
                    areaAddressCode = resp.data.areaAddressCode;
                    userNameEt.setText(resp.data.userName);
                    userPhoneEt.setText(resp.data.userTel);
                    brandEt.setText(TextUtils.isNullorEmpty(resp.data.brandName) ? "" : resp.data.brandName);
                    regionSelectTv.setText(TextUtils.isNullorEmpty(resp.data.areaAddress) ? "" : resp.data.areaAddress);
                    detailAddressEt.setText(TextUtils.isNullorEmpty(resp.data.detailAddress) ? "" : resp.data.detailAddress);
                    idCardEt.setText(TextUtils.isNullorEmpty(resp.data.userIdNumber) ? "" : resp.data.userIdNumber);
                    biLuBrandTypeEt.setText(TextUtils.isNullorEmpty(resp.data.furnaceCode) ? "" : resp.data.furnaceCode);
                    transformationTime.setText(TextUtils.isNullorEmpty(resp.data.transformationTime) ? "" : resp.data.transformationTime);
                } else if (resp.code == 401 || resp.code == 502) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                } else {
                    ToastUtils.show(resp.msg);
                }
            }
        });

    }

    /**
     * Request code 101 is the value onActivityResult matches to recognise the scanner result.
     */
    private void doScan() {
        Intent intent = new Intent(ClientInfoCityEditActivity.this, CaptureActivity.class);
        startActivityForResult(intent, 101);
    }

    //查询燃气表号
    private void getinfor(String meterNo) {

        // Finds meters that match the typed number for the current usertype. If code is 200 but
        // the data is empty, the server message is shown. Otherwise the meter numbers go into a
        // picker, and the pick loads full details through getdateinfo.
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/selectUserGasMeterNo?gasMeterNo=" + meterNo + "&userType=" + usertype, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + errorResponse);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                SelectUserGasMeterNo selectUserGasMeterNo = BusinessHttpReqUtils.getInstance().
                        parseJsonObj(responseString, SelectUserGasMeterNo.class);
                if (selectUserGasMeterNo.code == 200) {
                    if (selectUserGasMeterNo.data == null || selectUserGasMeterNo.data.size() == 0) {
                        ToastUtils.show(selectUserGasMeterNo.msg);
                        return;
                    }
                    // list keeps data's order, so the picker index ops points at the same entry in
                    // selectUserGasMeterNo.data. That lets the pick read the matching
                    // gasMeterNoId.
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < selectUserGasMeterNo.data.size(); i++) {
                        list.add(selectUserGasMeterNo.data.get(i).gasMeterNo);
                    }
                    YincangJianpan.yinchangjianpan(getCurActivity(), findView(R.id.ly));
                    AddressRegionSelectUtils.getInstance().
                            showCheckSelect(mCurActivity, list, new AddressRegionSelectUtils.OnRegionSelect() {
                                @Override
                                public void onSelect(int ops, String result) {
                                    gasMeterNo.setText(result);
                                    gasMeterNoId = selectUserGasMeterNo.data.get(ops).gasMeterNoId;
                                    getdateinfo(gasMeterNoId, usertype);

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                } else if (selectUserGasMeterNo.code == 401 || selectUserGasMeterNo.code == 502) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }
            }
        });
    }

    //获取全部详细信息
    private void getdateinfo(String gasMeterNoId, String usertype) {

        // Loads full user details for the chosen meter. The form is filled only when data is
        // non-null and the code is 200, with missing strings turned into "". This also sets deptId
        // and the company label.
        AsyncHttpUtils.getInstance().post(
                BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/selectUserInfo?gasMeterNoId=" + gasMeterNoId + "&userType=" + usertype, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                        ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + errorResponse);
                        ZyUtils.getInstance().hideLoadingDialog();
                        ToastUtils.show("接口异常，请重试");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();
                        SelectUserInfoBean resp = BusinessHttpReqUtils.getInstance().
                                parseJsonObj(responseString, SelectUserInfoBean.class);
                        if (resp.data != null && resp.code == 200) {
                            userNameEt.setText(resp.data.userName);
                            userPhoneEt.setText(resp.data.userTel);
                            brandEt.setText(TextUtils.isNullorEmpty(resp.data.brandName) ? "" : resp.data.brandName);
                            regionSelectTv.setText(TextUtils.isNullorEmpty(resp.data.areaAddress) ? "" : resp.data.areaAddress);
                            detailAddressEt.setText(TextUtils.isNullorEmpty(resp.data.detailAddress) ? "" : resp.data.detailAddress);
                            // Unlike postZixingUserInfo, a missing area code becomes "" here. In
                            // both cases createNewCheckLog rejects it.
                            areaAddressCode = TextUtils.isNullorEmpty(resp.data.areaAddressCode) ? "" : resp.data.areaAddressCode;
                            idCardEt.setText(TextUtils.isNullorEmpty(resp.data.userIdNumber) ? "" : resp.data.userIdNumber);
                            biLuBrandTypeEt.setText(TextUtils.isNullorEmpty(resp.data.furnaceCode) ? "" : resp.data.furnaceCode);
                            transformationTime.setText(TextUtils.isNullorEmpty(resp.data.transformationTime) ? "" : resp.data.transformationTime);

                            deptId = TextUtils.isNullorEmpty(resp.data.deptId) ? "" : resp.data.deptId;
                            deptName.setText(TextUtils.isNullorEmpty(resp.data.deptName) ? "" : resp.data.deptName);
                            // Once the server names a company, the label stops responding to taps,
                            // so the picker cannot replace that deptId.
                            if (!TextUtils.isNullorEmpty(resp.data.deptId)) {
                                deptName.setClickable(false);
                            }

                        } else if (resp.code == 401 || resp.code == 502) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                        } else {
                            ToastUtils.show(resp.msg);
                        }
                    }
                });

    }

    /**
     * Id of the chosen company. It is set by the department picker, getdateinfo or initData, and
     * it must be non-empty before submission.
     */
    private String deptId = "";

    /**
     * Builds an IndoorSecureAddReq from the form. Checks run in this order: company, name, phone,
     * brand, area code, detailed address, meter number. The first gap stops submission with a
     * toast. Transformation time, id card and furnace code may be empty. The coordinates sent are
     * the device ones, not the stored wValue and jValue.
     */
    private void createNewCheckLog() {
        IndoorSecureAddReq req = new IndoorSecureAddReq();

        if (TextUtils.isNullorEmpty(deptId)) {
            ToastUtils.show("请选择所属公司");
            return;
        }
        req.deptId = deptId;

        req.wValue = latitude;
        req.jValue = longitude;
        req.deptName = deptName.getText().toString().trim();

        req.clientName = userNameEt.getText().toString().trim();
        if (TextUtils.isNullorEmpty(req.clientName)) {
            ToastUtils.show("请输入客户姓名");
            return;
        }

        req.clientTel = userPhoneEt.getText().toString().trim();
        if (TextUtils.isNullorEmpty(req.clientTel)) {
            ToastUtils.show("请输入客户联系电话");
            return;
        }

        req.brandName = brandEt.getText().toString().trim();
        if (TextUtils.isNullorEmpty(req.brandName)) {
            ToastUtils.show("请输入品牌");
            return;
        }

        // address carries the comma-joined region ids, and addressList carries the displayed names
        // of the same region.
        req.address = areaAddressCode;
        req.addressList = regionSelectTv.getText().toString().trim();
        if (TextUtils.isNullorEmpty(req.address)) {
            ToastUtils.show("请选择区域");
            return;
        }

        req.detailedAddress = detailAddressEt.getText().toString();
        if (TextUtils.isNullorEmpty(req.detailedAddress)) {
            ToastUtils.show("请输入详细地址");
            return;
        }

        req.transformationTime = TextUtils.isNullorEmpty(transformationTime.getText().toString().trim()) ? "" : transformationTime.getText().toString().trim();

        // The loading dialog first appears here. Only the meter check below has to hide it before
        // returning, because the earlier checks return before it is shown.
        ZyUtils.getInstance().showLoadingDialog(this, "");
        req.checkPersonId = BaseApplication.getLoginUserInfo().userId;

        //身份证号，炉具品牌类型
        req.userIdNumber = idCardEt.getText().toString().trim();
        req.furnaceCode = biLuBrandTypeEt.getText().toString().trim();

        // qrcodeId and type come from the intent extras, not from a scanned code.
        req.userType = usertype;
        req.qrcodeId = id;
        req.type = type;
        req.gasMeterNo = gasMeterNo.getText().toString();
        req.gasMeterNoId = gasMeterNoId;
        if (TextUtils.isNullorEmpty(req.gasMeterNo)) {
            ZyUtils.getInstance().hideLoadingDialog();
            ToastUtils.show("请输入燃气表号");
            return;
        }


        // The Gson output is parsed again into an org.json JSONObject, the type postJson is given.
        // If that throws a JSONException, pubReq stays null.
        JSONObject pubReq = null;
        try {
            String gsonStr = new Gson().toJson(req);
            pubReq = new JSONObject(gsonStr);
        } catch (JSONException e) {
            Log.d("createNewCheckLog", "e = " + e.toString());
        }
        ZyUtils.getInstance().showLoadingDialog(this, "请求中，请稍候");
        // tiaozhuan "1" creates the indoor record; any other value binds the user.
        if (tiaozhuan.equals("1")) {
            indoorAdd(pubReq);
        } else {
            bindingUser(pubReq);
        }
    }

    /**
     * Posts the request to bindingUser. On HTTP 200 the body message is always shown. Body code
     * 200 finishes the screen, and codes 401 or 502 call autoPwdLogin. Any other HTTP status shows
     * a generic error.
     */
    private void bindingUser(JSONObject pubReq) {

        AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/bindingUser", pubReq, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + errorResponse);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                // statusCode is the HTTP status. resp.code is the code inside the parsed body and
                // is checked separately.
                if (statusCode == 200) {
                    ClientInfoAddResp resp = BusinessHttpReqUtils.getInstance().
                            parseJsonObj(responseString, ClientInfoAddResp.class);
                    ToastUtils.show(resp.msg);

                    if (resp != null && resp.code == 200) {
                        finish();
                    } else if (resp.code == 401 || resp.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    }
                } else {
                    ToastUtils.show("接口异常，请重试");
                }
            }
        });
    }

    /**
     * Posts the request to indoorAdd. On HTTP 200 with body code 200, it opens
     * IndoorSecurityCheckAddDetailActivity with resp.data; this method does not finish the current
     * screen. Codes 401 or 502 call autoPwdLogin, and other body codes show the server message.
     */
    private void indoorAdd(JSONObject pubReq) {
        AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/indoorAdd", pubReq, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + errorResponse);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                if (statusCode == 200) {
                    ClientInfoAddResp resp = BusinessHttpReqUtils.getInstance().
                            parseJsonObj(responseString, ClientInfoAddResp.class);
                    if (resp != null && resp.code == 200) {
                        IndoorSecurityCheckAddDetailActivity.toSecurityCheckAddDetailActivity(mCurActivity, resp.data);
                    } else if (resp.code == 401 || resp.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        ToastUtils.show(resp.msg);
                    }
                } else {
                    ToastUtils.show("接口异常，请重试");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_info_city_edit;
    }

    /**
     * Reads the extras written by toClientInfoCityEditActivity. When a SelectUserInfoBean was
     * passed, its data must be non-null and prefills every field, including meter, company and
     * stored coordinates. It writes views that initView finds, so those fields must already be
     * set.
     */
    @Override
    protected void initData() {
        usertype = getIntent().getStringExtra("usertype");
        usertypename = getIntent().getStringExtra("usertypename");
        mUserType.setText(usertypename);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        tiaozhuan = getIntent().getStringExtra("tiaozhuan");
        selectUserInfoBean = (SelectUserInfoBean) getIntent().getSerializableExtra("selectUserInfoBean");
        if (selectUserInfoBean != null) {
            areaAddressCode = selectUserInfoBean.data.areaAddressCode;
            userNameEt.setText(selectUserInfoBean.data.userName);
            userPhoneEt.setText(selectUserInfoBean.data.userTel);
            brandEt.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.brandName) ? "" : selectUserInfoBean.data.brandName);
            regionSelectTv.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.areaAddress) ? "" : selectUserInfoBean.data.areaAddress);
            detailAddressEt.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.detailAddress) ? "" : selectUserInfoBean.data.detailAddress);
            idCardEt.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.userIdNumber) ? "" : selectUserInfoBean.data.userIdNumber);
            biLuBrandTypeEt.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.furnaceCode) ? "" : selectUserInfoBean.data.furnaceCode);
            transformationTime.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.transformationTime) ? "" : selectUserInfoBean.data.transformationTime);
            gasMeterNo.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.gasMeterNo) ? "" : selectUserInfoBean.data.gasMeterNo);
            gasMeterNoId = selectUserInfoBean.data.gasMeterNoId;
            deptId = TextUtils.isNullorEmpty(selectUserInfoBean.data.deptId) ? "" : selectUserInfoBean.data.deptId;
            deptName.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.deptName) ? "" : selectUserInfoBean.data.deptName);
            if (!TextUtils.isNullorEmpty(selectUserInfoBean.data.deptId)) {
                deptName.setClickable(false);
            }
            // These are the only assignments of wValue and jValue. Without a bean they stay empty,
            // and submit skips the distance check.
            wValue = TextUtils.isNullorEmpty(selectUserInfoBean.data.wValue) ? "" : selectUserInfoBean.data.wValue;
            jValue = TextUtils.isNullorEmpty(selectUserInfoBean.data.jValue) ? "" : selectUserInfoBean.data.jValue;
        }

    }

    /**
     * Department tree from the last successful getTREESELECT. The picker chain uses only its first
     * element, as the root.
     */
    private List<TreeselectDataBean> treeselectDataBeanList = new ArrayList<>();

    /**
     * Fetches the department tree and, on success, hands it to getJsonData. A failure only logs
     * and hides the loading dialog, and the company stays unchanged.
     */
    private void getTREESELECT() {

        AsyncHttpUtils.getInstance().get(
                BusinessHttpReqUtils.SERVICE_DOMAIN + "/system/dept/treeselect", new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                        ZyUtils.getInstance().insertLog("requestAddressListData", "onFailure statusCode = " + statusCode +
                                ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                        Log.d("dev", "requestAddressListData responseString = " + errorResponse);
                        ZyUtils.getInstance().hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Log.d("dev", "requestAddressListData responseString = " + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();
                        JsonParser parser = new JsonParser();
                        JsonElement element = parser.parse(responseString);
                        JsonObject ob = element.getAsJsonObject();

                        // A data member that is missing or not a JSON array gives null here.
                        JsonArray sr = ob.has("data") && ob.get("data").isJsonArray() ? ob.getAsJsonArray("data") : null;

                        Gson gs = new Gson();

                        // Gson returns null for a null element, so the missing-array case also
                        // ends up in the empty check below.
                        treeselectDataBeanList = gs.fromJson(sr, new TypeToken<List<TreeselectDataBean>>() {
                        }.getType());
                        // A null or empty tree leaves an empty list and shows an error. This keeps
                        // getJsonData from reading get(0) on nothing.
                        if (treeselectDataBeanList == null || treeselectDataBeanList.isEmpty()) {
                            treeselectDataBeanList = new ArrayList<>();
                            ToastUtils.show("接口异常，请重试");
                            return;
                        }

                        getJsonData();
                    }
                });
    }

    /**
     * Lets the user drill down the tree one picker per level, up to five levels below the root. A
     * root without children is used directly. Picking a node without children sets deptName and
     * deptId. Picking a node with children opens a picker of those children. For example, if root
     * has children A and B and B has child B1, picking B opens a picker with B1, and picking B1
     * sets deptId to B1's id.
     */
    private void getJsonData() {

        if (treeselectDataBeanList.get(0).getChildren() == null) {
            TreeselectDataBean bean = treeselectDataBeanList.get(0);
            deptName.setText(bean.getLabel());
            deptId = bean.getId();


        } else {

            List<TreeselectDataBean> children1 = treeselectDataBeanList.get(0).getChildren();

            List<String> list_id = new ArrayList<>();
            List<String> list_label = new ArrayList<>();

            for (int i = 0; i < children1.size(); i++) {
                list_id.add(children1.get(i).getId());
                list_label.add(children1.get(i).getLabel());
            }

            AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, list_label, new AddressRegionSelectUtils.OnRegionSelect() {
                @Override
                public void onSelect(int ops, String result) {

                    // ops is the position in list_label, which was built in children1's order. The
                    // same pattern repeats at each deeper level.
                    if (children1.get(ops).getChildren() == null) {
                        deptName.setText(result);
                        deptId = children1.get(ops).getId();
                        Log.e("onSelect1: ", deptId);
                    } else {

                        List<TreeselectDataBean> children2 = children1.get(ops).getChildren();

                        List<String> list_id2 = new ArrayList<>();
                        List<String> list_label2 = new ArrayList<>();

                        for (int i = 0; i < children2.size(); i++) {
                            list_id2.add(children2.get(i).getId());
                            list_label2.add(children2.get(i).getLabel());
                        }

                        AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, list_label2, new AddressRegionSelectUtils.OnRegionSelect() {
                            @Override
                            public void onSelect(int ops, String result) {

                                if (children2.get(ops).getChildren() == null) {
                                    deptName.setText(result);
                                    deptId = children2.get(ops).getId();
                                    Log.e("onSelect2: ", deptId);
                                } else {

                                    List<TreeselectDataBean> children3 = children2.get(ops).getChildren();

                                    List<String> list_id3 = new ArrayList<>();
                                    List<String> list_label3 = new ArrayList<>();

                                    for (int i = 0; i < children3.size(); i++) {
                                        list_id3.add(children3.get(i).getId());
                                        list_label3.add(children3.get(i).getLabel());
                                    }

                                    AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, list_label3, new AddressRegionSelectUtils.OnRegionSelect() {
                                        @Override
                                        public void onSelect(int ops, String result) {

                                            if (children3.get(ops).getChildren() == null) {
                                                deptName.setText(result);
                                                deptId = children3.get(ops).getId();
                                                Log.e("onSelect3: ", deptId);
                                            } else {

                                                List<TreeselectDataBean> children4 = children3.get(ops).getChildren();

                                                List<String> list_id4 = new ArrayList<>();
                                                List<String> list_label4 = new ArrayList<>();

                                                for (int i = 0; i < children4.size(); i++) {
                                                    list_id4.add(children4.get(i).getId());
                                                    list_label4.add(children4.get(i).getLabel());
                                                }

                                                AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, list_label4, new AddressRegionSelectUtils.OnRegionSelect() {
                                                    @Override
                                                    public void onSelect(int ops, String result) {

                                                        if (children4.get(ops).getChildren() == null) {
                                                            deptName.setText(result);
                                                            deptId = children4.get(ops).getId();
                                                            Log.e("onSelect4: ", deptId);
                                                        } else {

                                                            List<TreeselectDataBean> children5 = children4.get(ops).getChildren();

                                                            List<String> list_id5 = new ArrayList<>();
                                                            List<String> list_label5 = new ArrayList<>();

                                                            for (int i = 0; i < children5.size(); i++) {
                                                                list_id5.add(children5.get(i).getId());
                                                                list_label5.add(children5.get(i).getLabel());
                                                            }

                                                            AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, list_label5, new AddressRegionSelectUtils.OnRegionSelect() {
                                                                @Override
                                                                public void onSelect(int ops, String result) {

                                                                    if (children5.get(ops).getChildren() == null) {
                                                                        deptName.setText(result);
                                                                        deptId = children5.get(ops).getId();
                                                                        Log.e("onSelect5: ", deptId);
                                                                    } else {

                                                                        //更深层级暂不处理

                                                                    }
                                                                }

                                                                // Cancelling any picker in the chain keeps the
                                                                // company chosen before. A fifth-level pick that
                                                                // still has children changes nothing.
                                                                @Override
                                                                public void onCancel() {

                                                                }
                                                            });
                                                        }
                                                    }

                                                    @Override
                                                    public void onCancel() {

                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Requests a location through BdLocationUtil. The callback stores coordinates only from a GPS
     * or network fix, turning each double into text by concatenation, so 38.0428 becomes
     * "38.0428". Other fix types show a toast, and a null location is ignored. An exception while
     * starting the request is printed and swallowed, and the coordinates stay as they were.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation location) {

                    if (location == null) {
                        return;
                    }

                    if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                        longitude = location.getLongitude() + "";
                        latitude = location.getLatitude() + "";

                    } else {
                        ToastUtils.show("请打开定位功能");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the device coordinates as point 1 and the stored ones as point 2 to the distance
     * endpoint. With HTTP 200 and body code 200, data.state 1 lets createNewCheckLog run, and any
     * other state shows the server message. Codes 401 or 502 call autoPwdLogin, and other HTTP
     * statuses show a generic error.
     */
    private void postDistance(String wValue, String jValue) {
        RequestParams params = new RequestParams();
        params.put("latitude1", latitude);//定位系统定位得到的坐标
        params.put("latitude2", wValue);//库里
        params.put("longitude1", longitude);//坐标
        params.put("longitude2", jValue);

        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/getDistance", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + errorResponse);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);

                if (statusCode == 200) {
                    DistanceBean resp = BusinessHttpReqUtils.getInstance().
                            parseJsonObj(responseString, DistanceBean.class);


                    // Validation starts only after this check passes, so a rejected distance never
                    // shows the loading dialog.
                    if (resp.code == 200) {
                        if (resp != null && resp.data.state == 1) {
                            createNewCheckLog();
                        } else {
                            ToastUtils.show(resp.msg);
                        }
                    } else if (resp.code == 401 || resp.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    }
                } else {
                    ToastUtils.show("接口异常，请重试");
                }

            }
        });
    }
}
