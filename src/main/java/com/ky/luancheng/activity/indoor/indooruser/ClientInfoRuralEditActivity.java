/*
 * Collects or edits a customer's rural-reform record and submits it, either to create an indoor
 * check record or to bind the user, depending on the tiaozhuan extra. The form can be prefilled in
 * three ways: from a SelectUserInfoBean passed in the intent (initData), from a gas meter number
 * lookup (getinfor then getdateinfo), or from a scanned QR code (onActivityResult then
 * postZixingUserInfo). A location callback stores latitude and longitude, and the submit button
 * refuses to go on until latitude is set. When the intent bean carried wValue, the server's
 * distance check must report state 1 before createNewCheckLog runs. Region codes, company id and
 * meter id live in fields that the pickers and responses overwrite and that createNewCheckLog
 * reads when it builds the request.
 */
package com.ky.luancheng.activity.indoor.indooruser;

import android.content.Intent;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * initData writes into the views that initView looks up, so it depends on initView having run
 * first; every network callback also writes straight into these views.
 */
public class ClientInfoRuralEditActivity extends BaseActivity {

    /**
     * Comma-joined region ids, from the region popup, a scan response, a meter lookup or the
     * intent bean; createNewCheckLog sends it as req.address and blocks submission while it is
     * empty.
     */
    String areaAddressCode;
    /**
     * Holds the id and type decoded from the last QR scan; createNewCheckLog does not read it, and
     * sends the id and type fields instead.
     */
    private ZiXingBean ziXingBean = new ZiXingBean();
    private TextView mUserType;
    /**
     * Region list for parentCode "0", filled by getaddress; each time the region popup opens it is
     * handed to the picker as it stands, so a popup opened before the response arrives gets an
     * empty list.
     */
    private List<FiveAddressBean.DataDTO> listData = new ArrayList<>();
    /**
     * Replaced in initView by the usertype extra; it is sent as userType in meter lookups and as
     * req.userType on submit.
     */
    private String usertype = "1";
    private String usertypename = "";
    /**
     * Together with type, read from the intent and sent as qrcodeId and type in the submit
     * request.
     */
    private String id ="";
    private String type ="";
    /**
     * Meter id chosen in the meter lookup or taken from the intent bean; sent as req.gasMeterNoId
     * without any empty check.
     */
    private String gasMeterNoId ="";
    /**
     * The value "1" selects the indoorAdd endpoint and the "next step" button label; any other
     * value selects bindingUser and the bind label.
     */
    private String tiaozhuan ="";
    /**
     * Along with jValue, only initData sets these; postDistance sends them as latitude2 and
     * longitude2, and a non-empty wValue routes submission through that distance check.
     */
    private String wValue ="";
    private String jValue ="";
    /**
     * Both are filled as strings by the location callback and stay empty until a GPS or network
     * fix arrives; submission waits for latitude.
     */
    private String longitude ="";
    private String latitude ="";

    private EditText emailEt;
    private EditText userNameEt;
    private EditText userPhoneEt;
    private EditText detailAddressEt;
    private EditText biLuBrandTypeEt;
    private EditText idCardEt;
    private EditText  brandName;
    private EditText gasMeterNo;
    private TextView transformationTime;
    private TextView deptName;
    TextView regionSelectTv;
    TextView isType;
    private SelectUserInfoBean selectUserInfoBean = new SelectUserInfoBean();
    /**
     * Starts the screen with every value initView and initData read back; the bean is read with
     * getSerializableExtra, so it travels as a serializable extra.
     */
    public static void ClientInfoRuralEditActivity(BaseActivity context, String usertype, String usertypename, SelectUserInfoBean selectUserInfoBean, String id, String type, String tiaozhuan) {
        Intent intent = new Intent(context, ClientInfoRuralEditActivity.class);
        intent.putExtra("usertype", usertype);
        intent.putExtra("usertypename", usertypename);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("selectUserInfoBean",selectUserInfoBean);
        intent.putExtra("tiaozhuan",tiaozhuan);
        context.toActivity(intent);
    }
    /**
     * Hidden right after lookup in initView, so the scan-to-fill path runs only if the view is
     * made visible again.
     */
    private ImageView scanCodeIv;
    @Override
    protected void initView() {

        usertype = getIntent().getStringExtra("usertype");
        usertypename = getIntent().getStringExtra("usertypename");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        tiaozhuan = getIntent().getStringExtra("tiaozhuan");

        // The fix is requested here so it can arrive before the user taps submit; without
        // permission the toast asks for location permission and the permission settings page
        // opens.
        boolean gpsPermission = XXPermissions.isGrantedPermissions(ClientInfoRuralEditActivity.this, AndPermissionUtils.LOCATION);
        if (gpsPermission) {
            myLocation();
        } else {
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }

        findView(R.id.back_iv, v -> finish());
        //扫码
        scanCodeIv = (ImageView)findView(R.id.scan_code_iv, v -> AndPermissionUtils.getInstance().cameraPermission(ClientInfoRuralEditActivity.this, () -> doScan()));
        scanCodeIv.setVisibility(View.GONE);
        findTextView(R.id.page_title_tv, "客户信息");
        // The same tiaozhuan test picks the endpoint in createNewCheckLog, so the label always
        // matches the request that will be sent.
        if(tiaozhuan.equals("1")){
            findTextView(R.id.create_check_log, "下一步，检修记录");
        }else {
            findTextView(R.id.create_check_log, "绑定");
        }
        // Every tap reloads the whole company tree from the server before showing the pickers.
        deptName = (TextView) findView(R.id.gongsi_tv,v -> {
            getTREESELECT();
        });
        // With no network the tap does nothing; with no latitude it asks for a fix again and
        // returns, so the user must tap once more after the callback fills latitude.
        findView(R.id.create_check_log, v -> {
            if (ZyUtils.getInstance().isNetConnected()) {

                if(TextUtils.isNullorEmpty(latitude)){
                    if (XXPermissions.isGrantedPermissions(ClientInfoRuralEditActivity.this, AndPermissionUtils.LOCATION)) {
                        myLocation();
                    } else {
                        ToastUtils.show("请打开定位权限");
                        XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
                    }
                    return;
                }
                // A non-empty wValue, only possible when the intent bean carried one, sends the
                // current fix and that stored point to the distance check first; otherwise the
                // form is submitted directly.
                if(!TextUtils.isNullorEmpty(wValue)){
                    postDistance(wValue,jValue);
                }else {
                    createNewCheckLog();
                }
            }
        });

        // Parent code "0" loads the top-level regions that the popup picker starts from.
        getaddress("0");

        userNameEt = findView(R.id.user_name_et);
        userPhoneEt = findView(R.id.user_phone_et);
        detailAddressEt = findView(R.id.detail_address_et);
        // Offers two reform types; the chosen text stays in isType and createNewCheckLog maps the
        // first option to "1" and everything else to "2".
        isType = findView(R.id.user_rural_reform_type_tv,v -> {
            List<String> in = new ArrayList<>();
            in.add("煤改气");
            in.add("改电");
            YincangJianpan.yinchangjianpan(getCurActivity(),findView(R.id.ly));
            AddressRegionSelectUtils.getInstance().showCheckSelect(ClientInfoRuralEditActivity.this, in, new AddressRegionSelectUtils.OnRegionSelect() {

                @Override
                public void onSelect(int ops, String result) {
                    isType.setText(result);

                }

                @Override
                public void onCancel() {
                }
            });
        });


        // The picked date is formatted by TimeUtil.getYmdHmsTimeFromDatenew; this field is
        // optional on submit and sent as an empty string when blank.
        transformationTime = findView(R.id.user_rural_reform_year_tv,v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(),findView(R.id.ly));
            AddressRegionSelectUtils.getInstance().showTimePickerOne(ClientInfoRuralEditActivity.this, (date, v1) ->
                    transformationTime.setText(TimeUtil.getYmdHmsTimeFromDatenew(date)));
        });
        brandName = findView(R.id.brand_et);
        mUserType = findView(R.id.user_type);
        mUserType.setText(usertypename);
        // A new PopupWindow and picker view are built on every tap, so nothing from an earlier
        // popup is reused.
        regionSelectTv = findView(R.id.region_tv, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(),findView(R.id.ly));
            PopupWindow window = new PopupWindow(ClientInfoRuralEditActivity.this);
            View view1 = LayoutInflater.from(ClientInfoRuralEditActivity.this).inflate(R.layout.pop_address_picker, null, false);
            AddressPickerView pickerView = view1.findViewById(R.id.apvAddress);
            pickerView.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
                    @Override
                    public void onSureClick(String address, String provinceCode_id,
                                            String cityCode_id, String districtCode_id, String cunCode_id, String huCode_id,
                                            String provinceCode, String cityCode, String districtCode, String cunCode, String huCode) {
                        // The display text takes the second set of five values and areaAddressCode
                        // the five _id values, both joined with commas in province, city,
                        // district, cun, hu order; ids 11, 1101, 110101, 7, 3 become
                        // "11,1101,110101,7,3".
                        regionSelectTv.setText(provinceCode + "," + cityCode + "," + districtCode + "," + cunCode +","+huCode);
                        areaAddressCode = provinceCode_id + "," + cityCode_id + ","
                                + districtCode_id + "," + cunCode_id + "," + huCode_id;
                        window.dismiss();
                    }
            });
            // Uses whatever getaddress has loaded so far.
            pickerView.initData(listData);

            window.setContentView(view1);
            window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable so the popup takes input focus, letting the back key close it as well as
            // the confirm button.
            window.setFocusable(true);
            window.showAsDropDown(regionSelectTv);

        });
        gasMeterNo = findView(R.id.gasmeterno_et);
        // Looks up meters by the typed number; an empty field only shows a toast, otherwise
        // getinfor lists the matches.
        findView(R.id.img_phone,v -> {
            if(TextUtils.isNullorEmpty(gasMeterNo.getText().toString().trim())){
                ToastUtils.show("请填写燃气表号");
                return;
            }else {
                getinfor(gasMeterNo.getText().toString().trim());
            }

        });
        idCardEt = findView(R.id.id_card_et);
        biLuBrandTypeEt = findView(R.id.bi_lu_brand_et);



    }
    /**
     * Posts the current fix as point 1 and the stored wValue and jValue as point 2;
     * createNewCheckLog runs only when the reply parses with data.state equal to 1.
     */
    private void postDistance(String wValue, String jValue) {
        RequestParams params = new RequestParams();
        params.put("latitude1", latitude);
        params.put("latitude2", wValue);
        params.put("longitude1", longitude);
        params.put("longitude2", jValue);
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/getDistance", params,
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString,
                                          Throwable throwable) {
                        // The log tag is shared with the other requests in this class, so entries
                        // from all of them land under one name.
                        ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode
                                + ", responseString = " + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();
                        ToastUtils.show("接口异常，请重试");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode
                                + ", responseString = " + responseString);
                        if (statusCode == 200) {
                            DistanceBean bean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, DistanceBean.class);
                            // Any other state, or a reply without data, shows the server's msg
                            // when the body parsed and a generic retry message otherwise.
                            if(bean != null && bean.data != null && bean.data.state ==1){
                                createNewCheckLog();

                            }else {
                                ToastUtils.show(bean != null ? bean.msg : "接口异常，请重试");
                            }
                        } else {
                            ToastUtils.show("接口异常，请重试");
                        }
                    }
                });
    }


    /**
     * Loads the child regions of parentcode; on code 200 listData is cleared and refilled, so a
     * reply with null data leaves it empty.
     */
    private void getaddress(String parentcode) {
        RequestParams params = new RequestParams();
        params.put("parentCode",parentcode);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/qualifications/cnarea/list", params,

                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString,
                                          Throwable throwable) {
                        ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode
                                + ", responseString = " + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();

                        ToastUtils.show("接口异常，请重试");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode
                                + ", responseString = " + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();
                        FiveAddressBean bean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, FiveAddressBean.class);
                        if(bean.code == 200){
                            listData.clear();
                            if (bean.data != null) {
                                listData.addAll(bean.data);
                            }

                        } else if(bean.code == 401 || bean.code== 502){
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                        }
                    }
                });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_info_rural_edit;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type and result_string are the keys the capture activity fills; any
                // result type other than CodeUtils.RESULT_SUCCESS is dropped without a message.
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String result =  bundle.getString("result_string");

                    // Text without "http" is parsed as JSON into a ZiXingBean and its id and type
                    // are sent on.
                    if(!result.contains("http")){
                        ZiXingBean bean = BusinessHttpReqUtils.getInstance().parseJsonObj(result,ZiXingBean.class);
                        // Assigned before the null check, so after an unparsable code ziXingBean
                        // holds null.
                        ziXingBean=bean;
                        if(bean == null){
                            ToastUtils.show("二维码错误");
                            return;
                        }
                        postZixingUserInfo(bean.id,ziXingBean.type);

                    }else {
                        ziXingBean = new ZiXingBean();
                        try {

                            // Text with no "?" makes indexOf return -1 and substring throw, and
                            // fewer than two pieces makes split[1] throw; both land in the catch
                            // and show the QR error toast.
                            String result2 = result.substring(result.indexOf("?"));
                            String[] split = result2.split("&");
                            String id = split[0].substring(split[0].indexOf("=") + 1);
                            String type = split[1].substring(split[1].indexOf("=") + 1);
                            ziXingBean.id=id;
                            ziXingBean.type=type;
                            Log.e("onActivityResult: ", id +";"+type);
                            postZixingUserInfo(ziXingBean.id, ziXingBean.type);
                        }catch (Exception e){
                            ToastUtils.show("二维码错误");

                        }
                    }


                }
            } else {
                Toast.makeText(this, "数据为空", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Asks checkUserBinding for the user behind a scanned code and fills the form; unlike
     * getdateinfo it leaves the meter number, meter id and company untouched.
     */
    private void postZixingUserInfo(String id, String type) {


        ZyUtils.getInstance().insertLog("ClientInfoEditActivity", "req id = " + id);
        String url="";
            url= BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkUserBinding?qrcodeId=" + encodeParam(id) +"&type="+ encodeParam(type);
        AsyncHttpUtils.getInstance().post(url,new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode
                                + ", responseString = " + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();

                        ToastUtils.show("接口异常，请重试");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode
                                + ", responseString = " + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();
                        SelectUserInfoBean bean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, SelectUserInfoBean.class);


                        // On code 200 the region code is taken as sent, even if empty, while text
                        // fields fall back to empty strings.
                        if (bean.code == 200) {
                            areaAddressCode = bean.data.areaAddressCode;
                            userNameEt.setText(bean.data.userName);
                            userPhoneEt.setText(bean.data.userTel);
                            regionSelectTv.setText(TextUtils.isNullorEmpty(bean.data.areaAddress)?"":bean.data.areaAddress);
                            detailAddressEt.setText(TextUtils.isNullorEmpty(bean.data.detailAddress)?"":bean.data.detailAddress);
                            idCardEt.setText(TextUtils.isNullorEmpty(bean.data.userIdNumber)?"":bean.data.userIdNumber);
                            biLuBrandTypeEt.setText(TextUtils.isNullorEmpty(bean.data.furnaceCode)?"":bean.data.furnaceCode);
                            // isType "1" shows the first reform option and any other value the
                            // second.
                            isType.setText(bean.data.isType.equals("1")?"煤改气":"改电");
                            transformationTime.setText(TextUtils.isNullorEmpty(bean.data.transformationTime)?"":bean.data.transformationTime);
                            brandName.setText(!TextUtils.isNullorEmpty(bean.data.brandName)?bean.data.brandName:"" );

                        }else {
                            ToastUtils.show(bean.msg);
                        }
                    }
                });
    }

    /**
     * URL-encodes a query value with UTF-8; String.valueOf turns null into "null", so a null id or
     * type is sent as that text, and the catch branch only returns an empty string if UTF-8 were
     * missing, which Java platforms always provide.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Request code 101 is what onActivityResult matches on to read the scan result.
     */
    private void doScan() {
        Intent intent = new Intent(ClientInfoRuralEditActivity.this, CaptureActivity.class);
        startActivityForResult(intent, 101);
    }
    /**
     * Fetches the meters matching the typed number for the current user type and, when any come
     * back, shows their numbers in a chooser.
     */
    private  void  getinfor(String meterNo){
        String url="";
        url= BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/selectUserGasMeterNo?gasMeterNo="+ encodeParam(meterNo) +"&userType="+encodeParam(usertype);

        AsyncHttpUtils.getInstance().post(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode
                        + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode
                        + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                SelectUserGasMeterNo selectUserGasMeterNo = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, SelectUserGasMeterNo.class);
                // A code 200 reply with no meters shows the server's msg and leaves the form as it
                // is.
                if(selectUserGasMeterNo.code ==200){
                    if(selectUserGasMeterNo.data == null ||selectUserGasMeterNo.data.size()== 0){
                        ToastUtils.show(selectUserGasMeterNo.msg);
                        return;
                    }

                    // mats is built in the order of data, so the index the chooser returns points
                    // at the same entry in data.
                    List<String> mats = new ArrayList<>();
                    for (int i = 0; i < selectUserGasMeterNo.data.size();i++){
                        mats.add(selectUserGasMeterNo.data.get(i).gasMeterNo);

                    }
                    YincangJianpan.yinchangjianpan(getCurActivity(),findView(R.id.ly));
                    AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, mats, new AddressRegionSelectUtils.OnRegionSelect() {
                        @Override
                        public void onSelect(int ops, String result) {
                            gasMeterNo.setText(result);
                            // The chosen meter's id is stored for submit and used right away to
                            // fetch that meter's user details.
                            gasMeterNoId = selectUserGasMeterNo.data.get(ops).gasMeterNoId;
                            getdateinfo(gasMeterNoId,usertype);

                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else if(selectUserGasMeterNo.code == 401 || selectUserGasMeterNo.code== 502){
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }
            }
        });
    }
    /**
     * Takes a meter id, despite the parameter name, and fills every form field from
     * selectUserInfo, including the company.
     */
    private void getdateinfo(String result,String usertype) {
        String url="";
        url= BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/selectUserInfo?gasMeterNoId="+ encodeParam(result) +"&userType="+encodeParam(usertype);

        AsyncHttpUtils.getInstance().post(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode
                        + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode
                        + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                SelectUserInfoBean bean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, SelectUserInfoBean.class);


                // A missing data object or any code other than 200 shows the server's msg and
                // changes nothing.
                if (bean.data ==null || bean.code != 200) {
                    ToastUtils.show(bean.msg);
                    return;
                }

                userNameEt.setText(bean.data.userName);
                userPhoneEt.setText(bean.data.userTel);
                regionSelectTv.setText(TextUtils.isNullorEmpty(bean.data.areaAddress)?"":bean.data.areaAddress);
                detailAddressEt.setText(TextUtils.isNullorEmpty(bean.data.detailAddress)?"":bean.data.detailAddress);
                areaAddressCode=TextUtils.isNullorEmpty(bean.data.areaAddressCode)?"":bean.data.areaAddressCode;
                idCardEt.setText(TextUtils.isNullorEmpty(bean.data.userIdNumber)?"":bean.data.userIdNumber);
                biLuBrandTypeEt.setText(TextUtils.isNullorEmpty(bean.data.furnaceCode)?"":bean.data.furnaceCode);
                isType.setText("1".equals(bean.data.isType)?"煤改气":"改电");
                transformationTime.setText(TextUtils.isNullorEmpty(bean.data.transformationTime)?"":bean.data.transformationTime);
                brandName.setText(TextUtils.isNullorEmpty(bean.data.brandName)?"":bean.data.brandName);
                gasMeterNo.setText(TextUtils.isNullorEmpty(bean.data.gasMeterNo)?"":bean.data.gasMeterNo);
                // Blank server values become empty strings, so deptId is never set to null here.
                deptId =TextUtils.isNullorEmpty(bean.data.deptId)?"":bean.data.deptId;
                deptName.setText(TextUtils.isNullorEmpty(bean.data.deptName)?"":bean.data.deptName);
                // A non-empty company id locks the company view by making it unclickable; nothing
                // sets it back, so a later lookup without a company leaves it locked.
                if(!TextUtils.isNullorEmpty(bean.data.deptId)){
                    deptName.setClickable(false);
                }

            }
        });
    }

    /**
     * Validates the form in a fixed order (company, name, phone, brand, region code, detailed
     * address, reform type, brand, meter number), showing a toast and stopping at the first
     * failure, then builds the request and sends it to one of two endpoints.
     */
    private void createNewCheckLog() {
        IndoorSecureAddReq req = new IndoorSecureAddReq();
        if(TextUtils.isNullorEmpty(deptId)){
            ToastUtils.show("请选择所属公司");
            return;
        }
        req.deptId =deptId;
        // Coordinates come from the current fix, not from the stored wValue and jValue.
        req.wValue = latitude;
        req.jValue = longitude;
        req.deptName = deptName.getText().toString().trim();
        req.clientName = userNameEt.getText().toString().trim();

        if (TextUtils.isNullorEmpty(req.clientName)) {
            ToastUtils.show("请输入客户姓名");
            return;
        }

        if (TextUtils.isNullorEmpty(req.clientName)) {
            ToastUtils.show("请输入客户姓名");
            return;
        }

        req.clientTel = userPhoneEt.getText().toString().trim();
        if (TextUtils.isNullorEmpty(req.clientTel)) {
            ToastUtils.show("请输入客户联系电话");
            return;
        }
        req.brandName = brandName.getText().toString().trim();
        if (TextUtils.isNullorEmpty(req.brandName)) {
            ToastUtils.show("请输入品牌");
            return;
        }
        // The region code is what is checked, so text shown in the region view without a code
        // still counts as no region.
        req.address = areaAddressCode;
        req.addressList = regionSelectTv.getText().toString().trim();
        if (TextUtils.isNullorEmpty(req.address)) {
            ToastUtils.show( "请选择区域");
            return;
        }

        req.detailedAddress = detailAddressEt.getText().toString();
        if (TextUtils.isNullorEmpty(req.detailedAddress)) {
            ToastUtils.show("请输入详细地址");
            return;
        }
        String reformType = isType.getText().toString().trim();
        // Mapped before the empty check: "煤改气" becomes "1" and any other text becomes "2".
        req.isType= reformType.equals("煤改气")?"1":"2";
        if(TextUtils.isNullorEmpty(reformType)){
            ToastUtils.show( "请选择改造类型");
            return;
        }

        // The reform year is optional and sent as an empty string when blank.
        req.transformationTime = TextUtils.isNullorEmpty(transformationTime.getText().toString().trim())? "": transformationTime.getText().toString().trim();
        req.brandName = brandName.getText().toString();
        if(TextUtils.isNullorEmpty(req.brandName)){
            ToastUtils.show( "请输入品牌");
            return;
        }

        req.gasMeterNo = gasMeterNo.getText().toString();
        if(TextUtils.isNullorEmpty(req.gasMeterNo)){
            ToastUtils.show( "请输入燃气表号");
            return;
        }
        req.gasMeterNoId = gasMeterNoId;
        ZyUtils.getInstance().showLoadingDialog(this, "");
        // Taken from the logged-in user held by BaseApplication.
        req.checkPersonId = BaseApplication.getLoginUserInfo().userId;

        req.userIdNumber = idCardEt.getText().toString().trim();
        req.furnaceCode = biLuBrandTypeEt.getText().toString().trim();

        req.userType = usertype;
        // These come from the launch intent; a scan fills ziXingBean and does not change them.
        req.qrcodeId = id;
        req.type = type;


        // Gson serializes the request and the result is re-read as a JSONObject for postJson; if
        // that throws, pubReq stays null and is passed on as null.
        JSONObject pubReq = null;
        try {
            String jsonstr = new Gson().toJson(req);
            pubReq = new JSONObject(jsonstr);
        } catch (JSONException e) {
            Log.d("createNewCheckLog", "e = " + e.toString());
        }


        ZyUtils.getInstance().showLoadingDialog(this, "请求中，请稍候");
        // Same tiaozhuan rule as the button label: "1" creates an indoor record, anything else
        // binds the user.
        if(tiaozhuan.equals("1")){
            indoorAdd(pubReq);
        }else {
            bindingUser(pubReq);
        }

    }

    /**
     * Posts the request to bindingUser; the server's msg is shown for any parsed reply, and the
     * screen closes only when that reply has code 200.
     */
    private void bindingUser(JSONObject pubReq) {
        AsyncHttpUtils.getInstance().postJson(this,BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/bindingUser", pubReq,new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode
                        + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();

                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode
                        + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                if (statusCode == 200) {

                    ClientInfoAddResp resp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, ClientInfoAddResp.class);
                    ToastUtils.show(resp != null ? resp.msg : "接口异常，请重试");
                    if(resp!=null && resp.code == 200){



                        finish();

                    }
                } else {
                    ToastUtils.show("接口异常，请重试");
                }
            }
        });
    }

    /**
     * Posts the request to indoorAdd; on code 200 the returned data is passed to the security
     * check detail screen, and this screen stays open behind it.
     */
    private void indoorAdd(JSONObject pubReq) {
        AsyncHttpUtils.getInstance().postJson(this,BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/indoorAdd", pubReq,

                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode
                                + ", responseString = " + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();

                        ToastUtils.show("接口异常，请重试");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode
                                + ", responseString = " + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();
                        if (statusCode == 200) {
                            ClientInfoAddResp resp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, ClientInfoAddResp.class);

                            if(resp!=null && resp.code == 200){
                                IndoorSecurityCheckAddDetailActivity.toSecurityCheckAddDetailActivity(mCurActivity, resp.data);
                            }else {
                                ToastUtils.show(resp != null ? resp.msg : "接口异常，请重试");
                            }
                        } else {
                            ToastUtils.show("接口异常，请重试");
                        }
                    }

                });
    }

    @Override
    protected void initData() {
        selectUserInfoBean = (SelectUserInfoBean) getIntent().getSerializableExtra("selectUserInfoBean");
        if(selectUserInfoBean!=null){
            // The region code and meter id are copied as they are, even when empty; most other
            // values fall back to empty strings.
            areaAddressCode = selectUserInfoBean.data.areaAddressCode;
            userNameEt.setText(selectUserInfoBean.data.userName);
            userPhoneEt.setText(selectUserInfoBean.data.userTel);
            regionSelectTv.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.areaAddress)?"":selectUserInfoBean.data.areaAddress);
            detailAddressEt.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.detailAddress)?"":selectUserInfoBean.data.detailAddress);
            idCardEt.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.userIdNumber)?"":selectUserInfoBean.data.userIdNumber);
            biLuBrandTypeEt.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.furnaceCode)?"":selectUserInfoBean.data.furnaceCode);
            isType.setText("1".equals(selectUserInfoBean.data.isType)?"煤改气":"改电");
            transformationTime.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.transformationTime)?"":selectUserInfoBean.data.transformationTime);
            brandName.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.brandName)?"":selectUserInfoBean.data.brandName);
            gasMeterNo.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.gasMeterNo)?"":selectUserInfoBean.data.gasMeterNo);
            gasMeterNoId = selectUserInfoBean.data.gasMeterNoId;
            deptId =TextUtils.isNullorEmpty(selectUserInfoBean.data.deptId)?"":selectUserInfoBean.data.deptId;
            deptName.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.deptName)?"":selectUserInfoBean.data.deptName);
            if(!TextUtils.isNullorEmpty(selectUserInfoBean.data.deptId)){
                deptName.setClickable(false);
            }
            // Only here are wValue and jValue set, so the distance check on submit happens only
            // for screens launched with a bean that carries wValue.
            wValue = TextUtils.isNullorEmpty(selectUserInfoBean.data.wValue)?"":selectUserInfoBean.data.wValue;
            jValue = TextUtils.isNullorEmpty(selectUserInfoBean.data.jValue)?"":selectUserInfoBean.data.jValue;

        }
    }
    /**
     * Replaced with each tree load; getJsonData reads only its first element.
     */
    private List<TreeselectDataBean> treeselectDataBeanList = new ArrayList<>();
    /**
     * Company id checked first in createNewCheckLog; set by the intent bean, getdateinfo or the
     * company tree pickers.
     */
    private String deptId ="";


    /**
     * Fetches the company tree, parses its "data" array with Gson into treeselectDataBeanList and
     * hands it to getJsonData; a failed request only logs and hides the loading dialog.
     */
    private void getTREESELECT() {

        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/system/dept/treeselect", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestAddressListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + responseString + ", throwable = " + throwable.getMessage());
                Log.d("TreeSelect", "requestAddressListData responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("TreeSelect", "requestAddressListData responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();


                JsonParser parser = new JsonParser();
                JsonObject jsonObj = parser.parse(responseString).getAsJsonObject();
                JsonArray dataArray = jsonObj.getAsJsonArray("data");


                Gson gson = new Gson();
                treeselectDataBeanList = gson.fromJson(dataArray, new TypeToken<List<TreeselectDataBean>>() {
                }.getType());
                getJsonData();
            }

        });

    }



    /**
     * Walks the first root node of the company tree one level per chooser: a node whose children
     * are null is final and sets deptName and deptId, otherwise its children's labels are shown
     * next; a null or empty tree does nothing.
     */
    private void getJsonData() {
        if (treeselectDataBeanList == null || treeselectDataBeanList.isEmpty()) {
            return;
        }
        // A root without children is chosen directly, with no dialog.
        if (treeselectDataBeanList.get(0).getChildren() == null) {
            TreeselectDataBean treeselectDataBean = treeselectDataBeanList.get(0);
            deptName.setText(treeselectDataBean.getLabel());
            deptId = treeselectDataBean.getId();
        } else {
            List<TreeselectDataBean> children1 = treeselectDataBeanList.get(0).getChildren();
            List<String> id1 = new ArrayList<>();
            List<String> deptName1 = new ArrayList<>();
            // Labels are listed in the same order as children1, so the chooser's index reaches the
            // matching node; a non-null but empty child list is not treated as final and yields an
            // empty chooser.
            for (int i = 0; i < children1.size(); i++) {

                id1.add(children1.get(i).getId());
                deptName1.add(children1.get(i).getLabel());
            }
            AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, deptName1, new AddressRegionSelectUtils.OnRegionSelect() {
                @Override
                public void onSelect(int ops, String result) {
                    // For example, picking a branch whose children are null sets the company right
                    // away; picking one with children opens the next chooser with their labels.
                    if (children1.get(ops).getChildren() == null) {
                        deptName.setText(result);
                        deptId =children1.get(ops).getId();
                        Log.e("onSelect1: ", deptId );
                    } else {

                        List<TreeselectDataBean> children2 = children1.get(ops).getChildren();
                        List<String> id2 = new ArrayList<>();
                        List<String> deptName2 = new ArrayList<>();
                        for (int i = 0; i < children2.size(); i++) {
                            id2.add(children2.get(i).getId());
                            deptName2.add(children2.get(i).getLabel());

                        }
                        AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, deptName2, new AddressRegionSelectUtils.OnRegionSelect() {
                            @Override
                            public void onSelect(int ops, String result) {
                                if (children2.get(ops).getChildren() == null) {
                                    deptName.setText(result);
                                    deptId =children2.get(ops).getId();
                                    Log.e("onSelect2: ",deptId );
                                } else {
                                    List<TreeselectDataBean> children3 = children2.get(ops).getChildren();
                                    List<String> id3 = new ArrayList<>();
                                    List<String> deptName3 = new ArrayList<>();
                                    for (int i = 0; i < children3.size(); i++) {
                                        id3.add(children3.get(i).getId());
                                        deptName3.add(children3.get(i).getLabel());
                                    }
                                    AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, deptName3, new AddressRegionSelectUtils.OnRegionSelect() {
                                        @Override
                                        public void onSelect(int ops, String result) {
                                            if (children3.get(ops).getChildren() == null) {
                                                deptName.setText(result);
                                                deptId=children3.get(ops).getId();
                                                Log.e("onSelect3: ", deptId);
                                            } else {
                                                List<TreeselectDataBean> children4 = children3.get(ops).getChildren();
                                                List<String> id4 = new ArrayList<>();
                                                List<String> deptName4 = new ArrayList<>();
                                                for (int i = 0; i < children4.size(); i++) {
                                                    id4.add(children4.get(i).getId());
                                                    deptName4.add(children4.get(i).getLabel());
                                                }
                                                AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, deptName4, new AddressRegionSelectUtils.OnRegionSelect() {
                                                    @Override
                                                    public void onSelect(int ops, String result) {
                                                        if (children4.get(ops).getChildren() == null) {
                                                            deptName.setText(result);
                                                            deptId = children4.get(ops).getId();
                                                            Log.e("onSelect4: ", deptId);
                                                        } else {
                                                            List<TreeselectDataBean> children5 = children4.get(ops).getChildren();
                                                            List<String> id5 = new ArrayList<>();
                                                            List<String> deptName5 = new ArrayList<>();
                                                            for (int i = 0; i < children5.size(); i++) {
                                                                id5.add(children5.get(i).getId());
                                                                deptName5.add(children5.get(i).getLabel());
                                                            }
                                                            AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, deptName5, new AddressRegionSelectUtils.OnRegionSelect() {
                                                                @Override
                                                                public void onSelect(int ops, String result) {
                                                                    if (children5.get(ops).getChildren() == null) {
                                                                        deptName.setText(result);
                                                                        deptId =children5.get(ops).getId();
                                                                        Log.e("onSelect5: ", deptId);
                                                                    } else {
                                                                        List<TreeselectDataBean> children6 = children5.get(ops).getChildren();
                                                                        List<String> id6 = new ArrayList<>();
                                                                        List<String> deptName6 = new ArrayList<>();
                                                                        for (int i = 0; i < children6.size(); i++) {
                                                                            id6.add(children6.get(i).getId());
                                                                            deptName6.add(children6.get(i).getLabel());
                                                                        }
                                                                        // At the sixth level the selected node is taken
                                                                        // whether or not it has children, so deeper levels
                                                                        // are never offered.
                                                                        AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, deptName6, new AddressRegionSelectUtils.OnRegionSelect() {
                                                                            @Override
                                                                            public void onSelect(int ops, String result) {
                                                                                deptName.setText(result);
                                                                                deptId = children6.get(ops).getId();
                                                                                Log.e("onSelect6: ", deptId);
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
     * Requests a location from BdLocationUtil and stores the fix only when it is a GPS or network
     * fix; a null location is ignored silently.
     */
    private void myLocation() {

        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation location) {
                    if (location == null) {
                        return;
                    }
                    // Any other fix type shows a toast asking to enable location and leaves
                    // latitude and longitude unchanged, so submit keeps asking for a fix.
                    if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {

                        //经度
                        longitude =  ""+location.getLongitude();
                        //纬度
                        latitude = "" +location.getLatitude();

                    } else {
                        ToastUtils.show("请打开定位功能");
                    }
                }
            });
        } catch (Exception e) {
            // Any exception from starting the request is only printed, so latitude stays empty and
            // submit asks for a fix again.
            e.printStackTrace();
        }
    }

}
