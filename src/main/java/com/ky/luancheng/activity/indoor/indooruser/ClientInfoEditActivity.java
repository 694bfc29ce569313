/*
 * Collects one gas customer's details and submits them, either to the indoor-add endpoint or to
 * the user-binding endpoint. The form can be prefilled from an intent bundle, from a scanned QR
 * code, or by looking up a gas meter number. Every server call runs asynchronously through
 * AsyncHttpUtils and writes its answer into the widgets and into shared fields such as
 * areaAddressCode, deptId, gasMeterNoId and the coordinate strings, which createNewCheckLog reads
 * later. Submitting needs a device location first: the submit tap requests one and returns, and a
 * later tap either checks the distance to the record's stored coordinates through postDistance or
 * submits directly. The department comes from a tree fetched on demand and walked with nested
 * pickers up to six levels deep.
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
 * Screen state is held in fields that the network callbacks share. Each callback writes them when
 * its response arrives, so a later response overwrites whatever an earlier response or the user
 * put there.
 */
public class ClientInfoEditActivity extends BaseActivity {
    private TextView deptName;
    private EditText userNameEt;
    private EditText companyName;
    private EditText userPhoneEt;
    private EditText flowmeterBrand;
    private EditText flowmeterModel;
    private EditText meteringEquipmentNo;
    private EditText purpose;
    private EditText gasSupplyMode;
    private EditText detailAddressEt;
    private EditText idCardEt;
    private EditText equipment;
    private EditText biLuBrandTypeEt;
    private EditText emailEt;
    private EditText gasMeterNo;
    private TextView useDate;
    private TextView mUserType;
    TextView regionSelectTv;
    /**
     * Comma-joined region codes. The region picker writes five codes here, and the lookups copy
     * the server's value as it comes. The value is sent as req.address, and an empty value blocks
     * submission.
     */
    String areaAddressCode;
    private ImageView scanCodeIv;
    /**
     * Holds the id and type from the last QR scan. Every scan replaces it; in the JSON path it is
     * assigned even when parsing gave null.
     */
    private ZiXingBean ziXingBean = new ZiXingBean();

    /**
     * Top-level regions loaded by getaddress("0"). The list is handed to the address picker each
     * time the picker opens, and stays empty until that request succeeds.
     */
    private List<FiveAddressBean.DataDTO> listData = new ArrayList<>();
    /**
     * Replaced in initData by the "usertype" extra. It is sent as userType in the meter lookups
     * and in the submitted request.
     */
    private String usertype = "1";// 用户类型
    private String usertypename = "";// 用户类型名称
    private SelectUserInfoBean selectUserInfoBean = new SelectUserInfoBean();
    /**
     * Meter id chosen in the getinfor picker or taken from the intent record. It is sent as
     * req.gasMeterNoId.
     */
    private String gasMeterNoId = "";//   燃气表id
    /**
     * Read from the intent in initData and sent as req.qrcodeId. Scan results go into ziXingBean,
     * not into this field.
     */
    private String id = "";//   二维码

    private String type = "";//   二维码 公司还是用户
    /**
     * A value of "1" routes the submit to indoorAdd and sets the matching button label. Any other
     * value routes it to bindingUser.
     */
    private String tiaozhuan = "";//   跳转

    /**
     * The record's stored coordinates, filled only from the intent's selectUserInfoBean. When
     * wValue is non-empty, submitting first goes through postDistance.
     */
    private String wValue = "";// 纬度
    private String jValue = "";// 经度
    /**
     * The device fix written by myLocation. An empty latitude means there is no fix yet, and then
     * the submit tap asks for one instead of submitting.
     */
    private String longitude = "";// 经纬度
    private String latitude = "";// 经纬度

    /**
     * Replaced by each department-tree response. getJsonData reads only its first root node.
     */
    private List<TreeselectDataBean> treeselectDataBeanList = new ArrayList<>();
    /**
     * Must be non-empty for createNewCheckLog to proceed. It is set by the tree picker or copied
     * from a loaded record.
     */
    private String deptId = "";

    // 进入页面
    public static void toClientInfoEditActivity(BaseActivity mActivity, String usertype, String usertypename, SelectUserInfoBean selectUserInfoBean, String id, String type, String tiaozhuan, String result) {
        // Packs every argument as an extra. "result" picks the label and hint in initView,
        // "tiaozhuan" picks the submit endpoint, and selectUserInfoBean must be Serializable
        // because initData reads it back with getSerializableExtra and a cast.
        Intent intent = new Intent(mActivity, ClientInfoEditActivity.class);
        intent.putExtra("usertype", usertype);
        intent.putExtra("usertypename", usertypename);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("selectUserInfoBean", selectUserInfoBean);
        intent.putExtra("tiaozhuan", tiaozhuan);
        intent.putExtra("result", result);
        mActivity.toActivity(intent);
    }

    protected int getLayoutId() {
        return R.layout.activity_client_info_edit;
    }

    /**
     * Finds views and wires their listeners. initData writes into mUserType, deptName and the edit
     * texts found here, so it has to run after this method.
     */
    protected void initView() {
        // 第一个页面传过来的值
        String result = getIntent().getStringExtra("result");
        // Only these two result values change the name label and hint; any other value, null
        // included, keeps the layout defaults.
        if ("商业用户".equals(result)){
          findTextView(R.id.tv_name_ty,"商业用户");
          ((EditText) findView(R.id.user_name_et)).setHint("请输入商业用户名称");


        }else if ("工业用户".equals(result)){
            findTextView(R.id.tv_name_ty,"工业用户");
            ((EditText) findView(R.id.user_name_et)).setHint("请输入工业用户名称");

        }


        findView(R.id.back_iv, view -> finish());
        // The scan button asks for camera permission before calling doScan. The button is hidden
        // right below, so this path only runs if the view is made visible again.
        scanCodeIv = (ImageView) findView(R.id.scan_code_iv, view -> AndPermissionUtils.getInstance().cameraPermission(this, () -> {
            doScan();
        }));
        scanCodeIv.setVisibility(View.GONE);
        findTextView(R.id.page_title_tv, "客户信息");
        // Every tap on the department text fetches the whole tree again, and getJsonData then
        // opens the first picker.
        deptName = findView(R.id.gongsi_tv, view -> getTREESELECT());
        // Starts loading the top-level regions (parentCode "0") in the background, so the region
        // picker has data once the reply arrives.
        getaddress("0");
        userNameEt = findView(R.id.user_name_et);
        userPhoneEt = findView(R.id.user_phone_et);
        detailAddressEt = findView(R.id.detail_address_et);
        mUserType = findView(R.id.user_type);
        companyName = findView(R.id.user_companyname_et);
        flowmeterBrand = findView(R.id.liuliang_et);
        flowmeterModel = findView(R.id.liuliang_type_et);
        meteringEquipmentNo = findView(R.id.liuliang_number_et);
        purpose = findView(R.id.liuliang_yongtu_et);
        gasSupplyMode = findView(R.id.gongqi_type_et);
        equipment = findView(R.id.shebei_et);
        // The chosen date is formatted by TimeUtil and shown in useDate. createNewCheckLog reads
        // it back as text and refuses to submit while it is empty.
        useDate = findView(R.id.use_date, view ->
                AddressRegionSelectUtils.getInstance().showTimePickerOne(ClientInfoEditActivity.this
                        , (date, v) -> {
                            useDate.setText(TimeUtil.getYmdHmsTimeFromDatenew(date));
                        }));
        regionSelectTv = findView(R.id.region_tv, view -> {
           // Hides the soft keyboard before the region popup is built and shown.
           YincangJianpan.yinchangjianpan(getCurActivity(),findView(R.id.ly));
            // A new popup is built on every tap. Its sure listener dismisses it after a pick.
            // Because it is focusable, leaving without a pick keeps the previous areaAddressCode
            // and region text.
            PopupWindow popupWindow = new PopupWindow(this);
            View view1 = LayoutInflater.from(this).inflate(R.layout.pop_address_picker, null, false);
            AddressPickerView addressPickerView = view1.findViewById(R.id.apvAddress);
            addressPickerView.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {

                @Override
                public void onSureClick(String address, String provinceCode, String cityCode
                        , String districtCode, String cunCode, String huCode, String provinceName, String cityName
                        , String districtName, String cunName, String huName) {

                    // Codes and names are joined in the same order. For example, codes A, B, C, D,
                    // E give "A,B,C,D,E". The joined names become the region text, which is later
                    // sent as addressList.
                    areaAddressCode = provinceCode + "," + cityCode + "," + districtCode
                            + "," + cunCode + "," + huCode;
                    regionSelectTv.setText(provinceName + "," + cityName + "," + districtName + "," + cunName + "," + huName);

                    popupWindow.dismiss();

                }
            });
            // Passes listData as it stands at this moment, so a picker opened before getaddress
            // answers starts from an empty list.
            addressPickerView.initData(listData);
            popupWindow.setContentView(view1);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.showAsDropDown(regionSelectTv);
        });
        gasMeterNo = findView(R.id.gasmeterno_et);

        findView(R.id.img_phone, view -> {
            // An empty meter number stops here with a toast; otherwise the trimmed number is
            // looked up.
            if (TextUtils.isNullorEmpty(gasMeterNo.getText().toString().trim())) {
                ToastUtils.show("请填写燃气表号");
                return;
            }
            getinfor(gasMeterNo.getText().toString().trim() );
        });
        idCardEt = findView(R.id.id_card_et);
        emailEt = findView(R.id.email_et);
        biLuBrandTypeEt = findView(R.id.bi_lu_brand_et);
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard as the screen closes, using the same root view as the other keyboard
        // calls.
        super.onDestroy();
        //关闭页面隐藏键盘
        YincangJianpan.yinchangjianpan(getCurActivity(),findView(R.id.ly));
    }

    /**
     * Fetches the child regions of code. A 200 reply replaces listData, and a reply with null data
     * leaves it empty. Codes 401 and 502 trigger the automatic password login, and other codes
     * change nothing.
     */
    private void getaddress(String code) {
        RequestParams params = new RequestParams();
        params.put("parentCode", code);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/qualifications/cnarea/list", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog",
                        "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog",
                        "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();

                FiveAddressBean parseJsonObj = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, FiveAddressBean.class);
                if (parseJsonObj.code == 200) {

                    // Clears before adding so that a repeated load replaces the list instead of
                    // appending duplicates.
                    listData.clear();

                    if (parseJsonObj.data != null) {
                        listData.addAll(parseJsonObj.data);
                    }


                } else if (parseJsonObj.code == 401 || parseJsonObj.code == 502) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);

                }

            }
        });
    }


    /**
     * Request code 101 here must match the check in onActivityResult, or the scan result is
     * ignored.
     */
    private void doScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, 101);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's request code is handled; other results pass through to the super call
        // alone.
        if (requestCode == 101) {//二维码
            //处理扫描结果（在界面上显示）
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // Only successful scans are read; a failed or cancelled scan returns with no
                // message.
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString("result_string");
                    // A result containing "http" is read as a URL with query parameters. Any other
                    // text is parsed as JSON into a ZiXingBean.
                    if (!result.contains("http")) {
                        ZiXingBean qrcodeBean = BusinessHttpReqUtils.getInstance().parseJsonObj(result, ZiXingBean.class);
                        ziXingBean = qrcodeBean;
                        // A result that does not parse to a bean shows the QR error toast and
                        // stops before any request.
                        if (qrcodeBean == null) {
                            ToastUtils.show("二维码错误");
                            return;
                        }
                        postZixingUserInfo(qrcodeBean.id,ziXingBean.type);

                    } else {
                        ziXingBean = new ZiXingBean();

                        try {
                            // Takes the text from the first '?' onward and splits it on '&'. For a
                            // result ending in "?id=5&type=2", s is "?id=5&type=2" and split is
                            // ["?id=5", "type=2"]. The id is "5" and the type is "2". The
                            // parameter names are not checked, so the id must come first and the
                            // type second.
                            String s = result.substring(result.indexOf("?"));
                            String[] split = s.split("&");
                            String id = split[0].substring(split[0].indexOf("=") + 1);
                            String type = split[1].substring(split[1].indexOf("=") + 1);
                            ziXingBean.id = id;
                            ziXingBean.type = type;
                            Log.e("onActivityResult: ", id+";"+type );
                            postZixingUserInfo(ziXingBean.id,ziXingBean.type);

                        } catch (Exception e) {

                            // A URL with no '?' (indexOf gives -1 and substring throws) or with
                            // only one parameter (split[1] is out of range) ends here with the QR
                            // error toast.
                            ToastUtils.show("二维码错误");
                        }
                    }
                }
            } else {
                // Reached when the scanner returns no Intent at all.
                Toast.makeText(this, "数据为空", Toast.LENGTH_LONG).show();
            }
        }
    }

    // 二维码  /appApi/checkUserBinding
    private void postZixingUserInfo(String id, String type) {
        // Asks the server whether the scanned code is bound to a user. A 200 reply with data fills
        // the form, while other replies show the server message. Unlike getdateinfo, it leaves
        // useDate, gasMeterNo, gasMeterNoId and the department unchanged.
        ZyUtils.getInstance().insertLog("ClientInfoEditActivity",
                "req id = " + id);
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkUserBinding?qrcodeId=" + encodeQueryValue(id) + "&type=" + encodeQueryValue(type), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();

                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();

                // Replaces the shared selectUserInfoBean field with the reply, including replies
                // that fail the check below.
                selectUserInfoBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, SelectUserInfoBean.class);
                if (selectUserInfoBean != null && selectUserInfoBean.code == 200 && selectUserInfoBean.data != null) {
                    // Copied as the server gives it, with no empty check, unlike the text fields
                    // below.
                    areaAddressCode = selectUserInfoBean.data.areaAddressCode;
                    userNameEt.setText(selectUserInfoBean.data.userName);
                    userPhoneEt.setText(selectUserInfoBean.data.userTel);
                    regionSelectTv.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.areaAddress)?"":selectUserInfoBean.data.areaAddress);
                    detailAddressEt.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.detailAddress)?"":selectUserInfoBean.data.detailAddress);
                    idCardEt.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.userIdNumber)?"":selectUserInfoBean.data.userIdNumber);
                    biLuBrandTypeEt.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.furnaceCode)?"":selectUserInfoBean.data.furnaceCode);
                    companyName.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.companyName)?"":selectUserInfoBean.data.companyName);
                    flowmeterBrand.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.flowmeterBrand)?"":selectUserInfoBean.data.flowmeterBrand);
                    flowmeterModel.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.flowmeterModel)?"":selectUserInfoBean.data.flowmeterModel);
                    meteringEquipmentNo.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.meteringEquipmentNo)?"":selectUserInfoBean.data.meteringEquipmentNo);
                    purpose.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.purpose)?"":selectUserInfoBean.data.purpose);
                    gasSupplyMode.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.gasSupplyMode)?"":selectUserInfoBean.data.gasSupplyMode);
                    equipment.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.equipment)?"":selectUserInfoBean.data.equipment);


                } else {
                    ToastUtils.show(selectUserInfoBean == null ? "接口异常，请重试" : selectUserInfoBean.msg);

                }
            }
        });
    }


    // 根据燃气表号 查询用户所有信息
    private void getinfor(String gasMeterNo) {

        // Looks up every meter matching the typed number for the current usertype. A 200 reply
        // with no entries only shows the server message; otherwise the meter numbers are offered
        // in a picker. Codes 401 and 502 trigger the automatic login.
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/selectUserGasMeterNo?gasMeterNo=" + encodeQueryValue(gasMeterNo) + "&userType=" + encodeQueryValue(usertype), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();

                ToastUtils.show("接口异常，请重试");

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();

                SelectUserGasMeterNo selectUserGasMeterNo = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, SelectUserGasMeterNo.class);
                if (selectUserGasMeterNo.code == 200) {

                    if (selectUserGasMeterNo.data == null || selectUserGasMeterNo.data.size() == 0) {
                        ToastUtils.show(selectUserGasMeterNo.msg);
                        return;

                    }
                    // The list follows the order of data, so the picker index maps straight back.
                    // For example, with data [M1, M2], picking the second entry gives ops 1, and
                    // data.get(1).gasMeterNoId is stored.
                    List<String> meterNoList = new ArrayList<>();
                    for (int i = 0; i < selectUserGasMeterNo.data.size(); i++) {
                        meterNoList.add(selectUserGasMeterNo.data.get(i).gasMeterNo);
                    }
                    YincangJianpan.yinchangjianpan(getCurActivity(),findView(R.id.ly));
                    AddressRegionSelectUtils.getInstance()
                            .showCheckSelect(mCurActivity, meterNoList, new AddressRegionSelectUtils.OnRegionSelect() {
                                @Override
                                public void onSelect(int ops, String result) {

                                    ClientInfoEditActivity.this.gasMeterNo.setText(result);
                                    gasMeterNoId = selectUserGasMeterNo.data.get(ops).gasMeterNoId;
                                    // Chains the full record load for the chosen meter. That load
                                    // overwrites the whole form, including the meter number just
                                    // set.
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

    /**
     * Form-encodes a query value as UTF-8, so a space becomes '+' and '&' becomes "%26"; for
     * example, "A B&C" gives "A+B%26C". A null value becomes the text "null" through
     * String.valueOf. UTF-8 is always available in Java, so the catch only returns the raw text as
     * a formal fallback.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Loads the full record for one meter id and overwrites every form field, areaAddressCode and
     * deptId. A reply with null data or a code other than 200 shows the server message and changes
     * nothing.
     */
    private void getdateinfo(String gasMeterNoId, String usertype) {
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/selectUserInfo?gasMeterNoId=" + encodeQueryValue(gasMeterNoId) + "&userType=" + encodeQueryValue(usertype), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();

                ToastUtils.show("接口异常，请重试");

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();

                SelectUserInfoBean userinfobean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, SelectUserInfoBean.class);
                if (userinfobean.data == null || userinfobean.code != 200) {
                    ToastUtils.show(userinfobean.msg);
                    return;

                }

                userNameEt.setText(userinfobean.data.userName);
                userPhoneEt.setText(userinfobean.data.userTel);
                regionSelectTv.setText(TextUtils.isNullorEmpty(userinfobean.data.areaAddress)?"":userinfobean.data.areaAddress);
                detailAddressEt.setText(TextUtils.isNullorEmpty(userinfobean.data.detailAddress)?"":userinfobean.data.detailAddress);
                areaAddressCode = TextUtils.isNullorEmpty(userinfobean.data.areaAddressCode)?"":userinfobean.data.areaAddressCode;
                idCardEt.setText(TextUtils.isNullorEmpty(userinfobean.data.userIdNumber)?"":userinfobean.data.userIdNumber);
                biLuBrandTypeEt.setText(TextUtils.isNullorEmpty(userinfobean.data.furnaceCode)?"":userinfobean.data.furnaceCode);
                companyName.setText(TextUtils.isNullorEmpty(userinfobean.data.companyName)?"":userinfobean.data.companyName);
                flowmeterBrand.setText(TextUtils.isNullorEmpty(userinfobean.data.flowmeterBrand)?"":userinfobean.data.flowmeterBrand);
                flowmeterModel.setText(TextUtils.isNullorEmpty(userinfobean.data.flowmeterModel)?"":userinfobean.data.flowmeterModel);
                meteringEquipmentNo.setText(TextUtils.isNullorEmpty(userinfobean.data.meteringEquipmentNo)?"":userinfobean.data.meteringEquipmentNo);
                purpose.setText(TextUtils.isNullorEmpty(userinfobean.data.purpose)?"":userinfobean.data.purpose);
                gasSupplyMode.setText(TextUtils.isNullorEmpty(userinfobean.data.gasSupplyMode)?"":userinfobean.data.gasSupplyMode);
                equipment.setText(TextUtils.isNullorEmpty(userinfobean.data.equipment)?"":userinfobean.data.equipment);

                useDate.setText(TextUtils.isNullorEmpty(userinfobean.data.useDate)?"":userinfobean.data.useDate);
                gasMeterNo.setText(TextUtils.isNullorEmpty(userinfobean.data.gasMeterNo)?"":userinfobean.data.gasMeterNo);
                deptId = TextUtils.isNullorEmpty(userinfobean.data.deptId)?"":userinfobean.data.deptId;
                deptName.setText(TextUtils.isNullorEmpty(userinfobean.data.deptName)?"":userinfobean.data.deptName);

                // A record that already names a department locks the department text, so a tap no
                // longer opens the tree picker.
                if (!TextUtils.isNullorEmpty(userinfobean.data.deptId)) {
                    deptName.setClickable(false);

                }

            }
        });
    }

    /**
     * Checks the required fields in a fixed order: department, name, phone, region code, detail
     * address, company, flowmeter brand, model, equipment number, purpose, supply mode, equipment,
     * date and, last, the gas meter number. The first empty one shows its toast and returns, so
     * nothing is sent.
     */
    private void createNewCheckLog() {

        JSONObject pubReq = null;
        IndoorSecureAddReq req = new IndoorSecureAddReq();
        if (TextUtils.isNullorEmpty(deptId)) {
            ToastUtils.show("请选择所属公司");
            return;
        }
        req.deptId = deptId;
        // Sends the current device fix, not the record's stored wValue and jValue.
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

        // Emptiness is checked on the region code; the display text is sent next to it without a
        // check.
        req.address = areaAddressCode;
        req.addressList = regionSelectTv.getText().toString().trim();
        if (TextUtils.isNullorEmpty(req.address)) {
            ToastUtils.show("请选择区域");
            return;
        }

        // Some fields, such as this one, are taken as typed without trim, while others are trimmed
        // before the check.
        req.detailedAddress = detailAddressEt.getText().toString();
        if (TextUtils.isNullorEmpty(req.detailedAddress)) {
            ToastUtils.show("请输入详细地址");
            return;
        }
        req.companyName = companyName.getText().toString().trim();
        if (TextUtils.isNullorEmpty(req.companyName)) {
            ToastUtils.show("请输入公司名称");
            return;
        }

        req.flowmeterBrand = flowmeterBrand.getText().toString();
        if (TextUtils.isNullorEmpty(req.flowmeterBrand)) {
            ToastUtils.show("请输入流量计品牌");
            return;
        }
        req.flowmeterModel = flowmeterModel.getText().toString().trim();
        if (TextUtils.isNullorEmpty(req.flowmeterModel)) {
            ToastUtils.show("请输入型号");
            return;
        }
        req.meteringEquipmentNo = meteringEquipmentNo.getText().toString();
        if (TextUtils.isNullorEmpty(req.meteringEquipmentNo)) {
            ToastUtils.show("请输入计量设备编号");
            return;
        }
        req.purpose = purpose.getText().toString().trim();
        if (TextUtils.isNullorEmpty(req.purpose)) {
            ToastUtils.show("请输入用途");
            return;
        }
        req.gasSupplyMode = gasSupplyMode.getText().toString();
        if (TextUtils.isNullorEmpty(req.gasSupplyMode)) {
            ToastUtils.show("请输入供气方式");
            return;
        }
        req.equipment = equipment.getText().toString().trim();
        if (TextUtils.isNullorEmpty(req.equipment)) {
            ToastUtils.show("请输入设备");
            return;
        }
        req.useDate = useDate.getText().toString();
        if (TextUtils.isNullorEmpty(req.useDate)) {
            ToastUtils.show("请选择使用日期");
            return;
        }
        // The loading dialog opens before the meter number check, which closes it again when it
        // fails.
        ZyUtils.getInstance().showLoadingDialog(this, "");
        // The checking person is the logged-in user from BaseApplication.
        req.checkPersonId = BaseApplication.getLoginUserInfo().userId;
        req.userIdNumber = idCardEt.getText().toString().trim();

        req.furnaceCode = biLuBrandTypeEt.getText().toString().trim();
        req.userType = usertype;
        // qrcodeId and type come from the intent extras read in initData.
        req.qrcodeId = id;
        req.type = type;
        req.gasMeterNo = gasMeterNo.getText().toString();  // 燃气表号
        req.gasMeterNoId = gasMeterNoId;  // 燃气表Id

        if (TextUtils.isNullorEmpty(req.gasMeterNo)) {
            ZyUtils.getInstance().hideLoadingDialog();
            ToastUtils.show("请输入燃气表号");
            return;
        }

        // Serializes req with Gson and reparses the JSON into an org.json JSONObject for postJson.
        // On JSONException only a debug log is written, and pubReq stays null when it is passed
        // on.
        try {
            Gson gson = new Gson();
            String json = gson.toJson(req);
            pubReq = new JSONObject(json);
        } catch (JSONException e) {
            Log.d("createNewCheckLog", "e = " + e.toString());
        }
        // The dialog is shown again with a waiting message; both request callbacks close it.
        ZyUtils.getInstance().showLoadingDialog(this, "请求中，请稍候");

        // Same branch as the button label chosen in initData.
        if (tiaozhuan.equals("1")) {
            indoorAdd(pubReq);
        } else {
            bindingUser(pubReq);

        }


    }

    /**
     * Posts the request to the binding endpoint. The server's message is shown whatever its code,
     * and the screen closes only on code 200. Any HTTP failure or non-200 status shows the generic
     * error toast.
     */
    private void bindingUser(JSONObject pubReq) {
        AsyncHttpUtils.getInstance().postJson(ClientInfoEditActivity.this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/bindingUser", pubReq, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                if (statusCode == 200) {
                    ClientInfoAddResp respInfo = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, ClientInfoAddResp.class);
                    ToastUtils.show(respInfo == null ? "接口异常，请重试" : respInfo.msg);
                    if (null != respInfo && respInfo.code == 200) {
                        ClientInfoEditActivity.this.finish();
                    }

                } else {
                    ToastUtils.show("接口异常，请重试");
                }


            }
        });


    }

    /**
     * Posts the request to the indoor-add endpoint. Code 200 opens the security-check detail
     * screen with respInfo.data and leaves this screen open. Any other code shows the server's
     * message.
     */
    private void indoorAdd(JSONObject pubReq) {
        AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/indoorAdd", pubReq, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                if (statusCode == 200) {
                    ClientInfoAddResp respInfo = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, ClientInfoAddResp.class);
                    if (null != respInfo && respInfo.code == 200) {
                        IndoorSecurityCheckAddDetailActivity.toSecurityCheckAddDetailActivity(mCurActivity, respInfo.data);
                    } else {
                        ToastUtils.show(respInfo == null ? "接口异常，请重试" : respInfo.msg);
                    }

                } else {
                    ToastUtils.show("接口异常，请重试");
                }


            }
        });
    }

    /**
     * Reads the extras, sets the button label and submit handler, then prefills the form when a
     * record was passed.
     */
    protected void initData() {
        usertype = getIntent().getStringExtra("usertype");
        usertypename = getIntent().getStringExtra("usertypename");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");

        mUserType.setText(usertypename);


        tiaozhuan = getIntent().getStringExtra("tiaozhuan");

        // The label matches the endpoint that createNewCheckLog will call for the same value.
        if (tiaozhuan.equals("1")) {
            findTextView(R.id.create_check_log, "下一步，检修记录");
        } else {
            findTextView(R.id.create_check_log, "绑定");

        }

        findView(R.id.create_check_log, view -> {
            // Without a network connection the tap returns with no message.
            if (!ZyUtils.getInstance().isNetConnected()) {
                return;
            }

            // With no fix yet, the tap only starts a location request, or sends the user to the
            // permission settings, and returns. The user has to tap again once myLocation has
            // filled latitude.
            if (TextUtils.isNullorEmpty(latitude)) {

                if (XXPermissions.isGrantedPermissions(ClientInfoEditActivity.this, AndPermissionUtils.LOCATION)) {
                    myLocation();
                } else {
                    ToastUtils.show("请打开定位权限");
                    XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);

                }

                return;
            }
            // Records carrying stored coordinates are checked for distance first; records without
            // them are submitted directly.
            if (!TextUtils.isNullorEmpty(wValue)) {
                // 计算经纬度距离
                postDistance(wValue, jValue);

            } else {
                createNewCheckLog();

            }

        });

        // The intent record is the only source of wValue and jValue. A record loaded later by a
        // lookup never sets them.
        selectUserInfoBean = (SelectUserInfoBean) getIntent().getSerializableExtra("selectUserInfoBean");
        if (selectUserInfoBean != null) {
            areaAddressCode = selectUserInfoBean.data.areaAddressCode;

            userNameEt.setText(selectUserInfoBean.data.userName);
            userPhoneEt.setText(selectUserInfoBean.data.userTel);
            regionSelectTv.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.areaAddress)?"":selectUserInfoBean.data.areaAddress);
            detailAddressEt.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.detailAddress)?"":selectUserInfoBean.data.detailAddress);
            idCardEt.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.userIdNumber)?"":selectUserInfoBean.data.userIdNumber);
            biLuBrandTypeEt.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.furnaceCode)?"":selectUserInfoBean.data.furnaceCode);
            companyName.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.companyName)?"":selectUserInfoBean.data.companyName);
            flowmeterBrand.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.flowmeterBrand)?"":selectUserInfoBean.data.flowmeterBrand);
            flowmeterModel.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.flowmeterModel)?"":selectUserInfoBean.data.flowmeterModel);
            meteringEquipmentNo.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.meteringEquipmentNo)?"":selectUserInfoBean.data.meteringEquipmentNo);
            purpose.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.purpose)?"":selectUserInfoBean.data.purpose);
            gasSupplyMode.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.gasSupplyMode)?"":selectUserInfoBean.data.gasSupplyMode);
            equipment.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.equipment)?"":selectUserInfoBean.data.equipment);
            useDate.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.useDate)?"":selectUserInfoBean.data.useDate);
            gasMeterNo.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.gasMeterNo)?"":selectUserInfoBean.data.gasMeterNo);
            // Copied without an empty check, like areaAddressCode above.
            gasMeterNoId = selectUserInfoBean.data.gasMeterNoId;
            deptId = TextUtils.isNullorEmpty(selectUserInfoBean.data.deptId)?"":selectUserInfoBean.data.deptId;
            deptName.setText(TextUtils.isNullorEmpty(selectUserInfoBean.data.deptName)?"":selectUserInfoBean.data.deptName);
            // Same lock as in getdateinfo: a department from the record disables the tree picker.
            if (!TextUtils.isNullorEmpty(selectUserInfoBean.data.deptId)) {
                deptName.setClickable(false);

            }

            wValue = TextUtils.isNullorEmpty(selectUserInfoBean.data.wValue)?"":selectUserInfoBean.data.wValue;
            jValue = TextUtils.isNullorEmpty(selectUserInfoBean.data.jValue)?"":selectUserInfoBean.data.jValue;


        }

    }

    /**
     * Fetches the department tree on every tap of the department text. The reply's "data" array is
     * parsed into treeselectDataBeanList, and the picker is opened. A failure only logs and closes
     * the dialog, with no toast.
     */
    private void getTREESELECT() {
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/system/dept/treeselect", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestAddressListData",
                        "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                Log.d("deptTree", "requestAddressListData responseString = " + errorResponse);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("deptTree", "requestAddressListData responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                JsonParser jsonParser = new JsonParser();
                // Expects a JSON object whose "data" key holds an array of tree nodes.
                JsonObject asJsonObject = jsonParser.parse(responseString).getAsJsonObject();
                //获取键为"data"的数组
                JsonArray DataArray = asJsonObject.getAsJsonArray("data");
                //创建一个Gson
                Gson gson = new Gson();
                //通过Gson的fromJson方法将数组转换为对应类型的List
                treeselectDataBeanList = gson.fromJson(DataArray, new TypeToken<List<TreeselectDataBean>>() {
                }.getType());
                getJsonData();
            }
        });

    }

    /**
     * Walks the tree from its first root node. A node whose children are null is a leaf: it sets
     * the department name and deptId. A node with children opens a picker over them. For example,
     * if root R has children [A, B] and A has none, picking A sets the name to A's label and
     * deptId to A's id.
     */
    private void getJsonData() {
        if (treeselectDataBeanList == null || treeselectDataBeanList.isEmpty()) {
            return;
        }
        // A root with no children is taken directly, with no picker shown.
        if (treeselectDataBeanList.get(0).getChildren() == null) {
            TreeselectDataBean treeselectDataBean = treeselectDataBeanList.get(0);

            deptName.setText(treeselectDataBean.getLabel());
            deptId = treeselectDataBean.getId();

        } else {
            List<TreeselectDataBean> children1 = treeselectDataBeanList.get(0).getChildren();
            List<String> showStrList = new ArrayList<>();
            List<String> showStrId1 = new ArrayList<>();
            // Picker labels follow child order, so each onSelect reads the id back from the same
            // child list by index.
            for (int i = 0; i < children1.size(); i++) {
                showStrId1.add(children1.get(i).getId());
                showStrList.add(children1.get(i).getLabel());
            }

            AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, showStrList, new AddressRegionSelectUtils.OnRegionSelect() {
                @Override
                public void onSelect(int ops, String date) {
                    // Each level repeats the same test: a picked child whose children are null
                    // ends the walk, and otherwise the next level opens.
                    if (children1.get(ops).getChildren() == null) {
                        deptName.setText(date);
                        deptId = children1.get(ops).getId();

                        Log.e("onSelect1: ", deptId);
                        return;
                    }
                    //children ==============
                    List<TreeselectDataBean> children2 = children1.get(ops).getChildren();
                    List<String> showStrList2 = new ArrayList<>();
                    List<String> showStrId2 = new ArrayList<>();
                    for (int i = 0; i < children2.size(); i++) {
                        showStrId2.add(children2.get(i).getId());
                        showStrList2.add(children2.get(i).getLabel());
                    }

                    AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, showStrList2, new AddressRegionSelectUtils.OnRegionSelect() {
                        @Override
                        public void onSelect(int ops, String date) {
                            if (children2.get(ops).getChildren() == null) {
                                deptName.setText(date);
                                deptId = children2.get(ops).getId();

                                Log.e("onSelect2: ", deptId);
                                return;
                            }
                            //children ==============
                            List<TreeselectDataBean> children3 = children2.get(ops).getChildren();
                            List<String> showStrList3 = new ArrayList<>();
                            List<String> showStrId3 = new ArrayList<>();
                            for (int i = 0; i < children3.size(); i++) {
                                showStrId3.add(children3.get(i).getId());
                                showStrList3.add(children3.get(i).getLabel());
                            }

                            AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, showStrList3, new AddressRegionSelectUtils.OnRegionSelect() {
                                @Override
                                public void onSelect(int ops, String date) {
                                    if (children3.get(ops).getChildren() == null) {
                                        deptName.setText(date);
                                        deptId = children3.get(ops).getId();

                                        Log.e("onSelect3: ", deptId);
                                        return;
                                    }
                                    //children ==============
                                    List<TreeselectDataBean> children4 = children3.get(ops).getChildren();
                                    List<String> showStrList4 = new ArrayList<>();
                                    List<String> showStrId4 = new ArrayList<>();
                                    for (int i = 0; i < children4.size(); i++) {
                                        showStrId4.add(children4.get(i).getId());
                                        showStrList4.add(children4.get(i).getLabel());
                                    }

                                    AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, showStrList4, new AddressRegionSelectUtils.OnRegionSelect() {
                                        @Override
                                        public void onSelect(int ops, String date) {
                                            if (null == children4.get(ops).getChildren()) {
                                                deptName.setText(date);
                                                deptId = children4.get(ops).getId();

                                                Log.e("onSelect4: ", deptId);

                                                return;
                                            }
                                            //children ==============
                                            List<TreeselectDataBean> children5 = children4.get(ops).getChildren();
                                            List<String> showStrList5 = new ArrayList<>();
                                            List<String> showStrId5 = new ArrayList<>();
                                            for (int i = 0; i < children5.size(); i++) {
                                                showStrId5.add(children5.get(i).getId());
                                                showStrList5.add(children5.get(i).getLabel());
                                            }

                                            AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, showStrList5, new AddressRegionSelectUtils.OnRegionSelect() {
                                                @Override
                                                public void onSelect(int ops, String date) {
                                                    if (null == children5.get(ops).getChildren()) {
                                                        deptName.setText(date);
                                                        deptId = children5.get(ops).getId();

                                                        Log.e("onSelect5: ", deptId);

                                                        return;
                                                    }
                                                    //children ==============
                                                    List<TreeselectDataBean> children6 = children5.get(ops).getChildren();
                                                    List<String> showStrList6 = new ArrayList<>();
                                                    List<String> showStrId6 = new ArrayList<>();
                                                    for (int i = 0; i < children6.size(); i++) {
                                                        showStrId6.add(children6.get(i).getId());
                                                        showStrList6.add(children6.get(i).getLabel());
                                                    }

                                                    // The sixth level takes the pick without checking
                                                    // for children, so deeper nodes can never be chosen.
                                                    AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, showStrList6, new AddressRegionSelectUtils.OnRegionSelect() {
                                                        @Override
                                                        public void onSelect(int ops, String date) {
                                                            deptName.setText(date);
                                                            deptId = children6.get(ops).getId();

                                                            Log.e("onSelect6: ", deptId);
                                                        }

                                                        @Override
                                                        public void onCancel() {

                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }

                // Cancelling at any level keeps the previous department name and deptId.
                @Override
                public void onCancel() {

                }
            });

        }
    }

    /**
     * Requests one location fix. Only GPS or network fixes are accepted and stored as strings; any
     * other fix type asks the user to turn on location.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {
                    // A null location returns silently, and latitude stays empty.
                    if (null == bdLocation) {
                        return;
                    }

                    int locType = bdLocation.getLocType();
                    if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation) {

                        // Concatenation with "" turns the doubles into their default Java text
                        // form.
                        longitude = bdLocation.getLongitude() + "";
                        latitude = bdLocation.getLatitude() + "";

                    } else {
                        ToastUtils.show("请打开定位功能");
                    }
                }
            });
        } catch (Exception e) {
            // Errors from starting the request are only printed. latitude stays empty, so the next
            // submit tap tries again.
            e.printStackTrace();
        }
    }

    /**
     * Sends the current fix as latitude1 and longitude1, and the record's stored coordinates as
     * latitude2 and longitude2. The parameters shadow the fields of the same name; the submit
     * handler passes those fields.
     */
    private void postDistance(String wValue, String jValue) {
        RequestParams params = new RequestParams();
        params.put("latitude1", latitude);
        params.put("latitude2", wValue);
        params.put("longitude1", longitude);
        params.put("longitude2", jValue);

        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/getDistance", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog",
                        "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog",
                        "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);

                if (statusCode == 200) {
                    DistanceBean respInfo = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, DistanceBean.class);
                    // Only a reply whose data.state is 1 lets the submit proceed. Any other state,
                    // or missing data, shows the server's message.
                    if (null != respInfo && respInfo.data != null && respInfo.data.state == 1) {
                        createNewCheckLog();
                    } else {
                        ToastUtils.show(respInfo == null ? "接口异常，请重试" : respInfo.msg);
                    }

                } else {
                    // An HTTP status other than 200 shows the generic error toast and does not
                    // submit.
                    ToastUtils.show("接口异常，请重试");
                }


            }
        });
    }


}
