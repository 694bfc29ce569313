/*
 * A repair-report form that collects a client name, phone, detailed address and a region, then
 * posts them as an order to /appApi/addOrder and closes the screen when the server answers with
 * code 200. On start it loads the top-level region list (parent code "0") into listData, which the
 * popup address picker reads each time the region field is tapped. The picker writes display names
 * into regionSelectTv and the matching code ids into areaAddressCode. A QR scan result can also
 * overwrite areaAddressCode through a binding lookup. The submit handler reads areaAddressCode and
 * the region text together.
 */
package com.ky.luancheng.activity.shangbao;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.FiveAddressBean;
import com.ky.luancheng.model.SelectUserInfoBean;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.req.CreateOrderReq;
import com.ky.luancheng.utils.AddressPickerView;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.ZyUtils;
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

public class ShangbaoActivity extends BaseActivity
{
    private ImageView scanCodeIv;
    TextView regionSelectTv;
    /**
     * Last decoded QR payload (id and type), set in onActivityResult before the binding lookup
     * runs.
     */
    private ZiXingBean ziXingBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shangbao;
    }

    @Override
    protected void initData() {
        findTextView(R.id.page_title_tv, "报修");

        findView(R.id.back_iv,v->{
            finish();
        });

        // Fetched once per initData; the picker later gets listData as it stands when tapped, so a
        // tap before this response arrives passes whatever the list holds then.
        getaddress("0");

        // Each tap builds a fresh PopupWindow and AddressPickerView, so no picker state is kept
        // between openings.
        regionSelectTv = (TextView) findView(R.id.region_tv,v->{
            PopupWindow mPopupWindow = new PopupWindow(ShangbaoActivity.this);
            View shoelist = LayoutInflater.from(ShangbaoActivity.this).inflate(R.layout.pop_address_picker, null, false);
            AddressPickerView addressPickerView = shoelist.findViewById(R.id.apvAddress);
            // The callback gets five code ids and five display names; the names go to the visible
            // field and the ids, in the same order, go to areaAddressCode, e.g. ids 1,2,3,4,5
            // become "1,2,3,4,5".
            addressPickerView.setOnAddressPickerSure((address, provinceCodeId, cityCodeId, districtCodeId, cunCodeId, huCodeId, provinceCode, cityCode, districtCode, cunCode, huCode) -> {
                regionSelectTv.setText(provinceCode + "," + cityCode + "," + districtCode + "," + cunCode + "," + huCode);
                areaAddressCode = provinceCodeId + "," + cityCodeId + "," + districtCodeId + "," + cunCodeId + "," + huCodeId;
                mPopupWindow.dismiss();
            });
            addressPickerView.initData(listData);
            mPopupWindow.setContentView(shoelist);
            mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            // Focusable so the popup takes key and touch focus while shown.
            mPopupWindow.setFocusable(true);
            mPopupWindow.showAsDropDown(regionSelectTv);
        });

        EditText userNameEt = (EditText) findView(R.id.user_name_et);
        EditText userPhoneEt = (EditText) findView(R.id.user_phone_et);
        EditText detailAddressEt = (EditText) findView(R.id.detail_address_et);

        findView(R.id.create_check_log,v->{
            String userName = userNameEt.getText().toString();
            String phone = userPhoneEt.getText().toString();
            String detailAddress = detailAddressEt.getText().toString();
            String region = regionSelectTv.getText().toString();
            // Only the visible region text is checked here; areaAddressCode itself is not tested,
            // so it can still be null if the text was set some other way.
            if (TextUtils.isNullorEmpty(userName) || TextUtils.isNullorEmpty(phone) || TextUtils.isNullorEmpty(detailAddress) || TextUtils.isNullorEmpty(region))
            {
                ToastUtils.show("请填写完整信息");
                return;
            }
            CreateOrderReq orderReq = new CreateOrderReq();
            orderReq.setClientName(userName);
            orderReq.setClientTel(phone);
            orderReq.setTakeAddress(detailAddress);
            // address carries the comma-joined code ids, while addressList carries the
            // comma-joined display names from the region field.
            orderReq.address = areaAddressCode;
            orderReq.addressList = region;

            JSONObject jsonObject = null;
            try
            {
                // The request is built as a bean, turned into a JSON string by Gson, then reparsed
                // into org.json's JSONObject because postJson takes that type.
                Gson gson = new Gson();
                String json = gson.toJson(orderReq);
                Log.d("lhm","sendOrder json = " + json);
                jsonObject =  new JSONObject(json);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/addOrder", jsonObject, new TextHttpResponseHandler()
            {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString)
                {
                    Log.d("lhm","create order response = " + responseString);
                    // Defaults to 200, so a body that is not JSON or has no "code" field is
                    // treated as a successful order.
                    int code = 200;
                    String msg = "";
                    try
                    {
                        JSONObject resp = new JSONObject(responseString);
                        code = resp.optInt("code", 200);
                        msg = resp.optString("msg", "");
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    if (code != 200)
                    {
                        ToastUtils.show(TextUtils.isNullorEmpty(msg) ? "订单创建失败" : msg);
                        // Codes 401 and 502 trigger an automatic password re-login after the error
                        // toast; the form stays open so the user can submit again.
                        if (code == 401 || code == 502)
                        {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                        }
                        return;
                    }
                    ToastUtils.show("订单创建成功");
                    // The screen closes only on success; every error path returns and keeps the
                    // entered data.
                    ShangbaoActivity.this.finish();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
                {
                    Log.d("lhm","create order onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                    ToastUtils.show("接口异常，请重试");
                }
            });

        });
    }

    @Override
    protected void initView()
    {

    }
    private void doScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, 101);
    }

    /**
     * Shared between getaddress, which fills it, and the region picker, which reads it.
     */
    private List<FiveAddressBean.DataDTO> listData = new ArrayList<>();
    private void getaddress(String parentCode)
    {
        // 创建请求参数
        RequestParams params = new RequestParams();
        params.put("parentCode", parentCode); // 添加请求参数

        // 发起GET请求
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/qualifications/cnarea/list", params, new TextHttpResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString)
            {
                // 请求成功时的回调
                ZyUtils.getInstance().insertLog("createNewCheckLog","onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                FiveAddressBean addressBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, FiveAddressBean.class);
                // On code 200 the list is replaced; a null data field leaves it empty rather than
                // keeping old entries.
                if (addressBean.code == 200)
                {
                    listData.clear();
                    if (addressBean.data != null)
                    {
                        listData.addAll(addressBean.data);
                    }
                }
                else if (addressBean.code == 401 || addressBean.code == 502)
                {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
            {
                // 请求失败时的回调
                ZyUtils.getInstance().insertLog("createNewCheckLog","onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }
        });
    }

    /**
     * Written by the picker callback and by postZixingUserInfo, read on submit; whichever ran last
     * wins, and it is null if neither ran.
     */
    String areaAddressCode;

    //获取结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == 101) {
            if (null != data) {

                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString("result_string");
                    // Two QR formats are accepted: content without "http" is parsed as JSON into
                    // ZiXingBean, anything else is read as a URL query string.
                    if (!result.contains("http"))
                    {
                        ZiXingBean bean = BusinessHttpReqUtils.getInstance().parseJsonObj(result, ZiXingBean.class);
                        ziXingBean = bean;
                        if (ziXingBean == null)
                        {
                            ToastUtils.show("二维码错误");
                            return;
                        }
                        postZixingUserInfo(ziXingBean.id,ziXingBean.type);
                    }
                    else
                    {
                        ziXingBean = new ZiXingBean();
                        try
                        {
                            // Parameters are taken by position, not name: for content ending
                            // "?id=7&type=2" the tail "?id=7&type=2" splits into "?id=7" and
                            // "type=2", giving id "7" and type "2". A missing "?" or fewer than
                            // two parameters throws and is caught below.
                            String parameters = result.substring(result.indexOf("?"));
                            String[] list = parameters.split("&");
                            String id = list[0].substring(list[0].indexOf("=") + 1);
                            String type = list[1].substring(list[1].indexOf("=") + 1);
                            ziXingBean.id = id;
                            ziXingBean.type = type;
                            postZixingUserInfo(ziXingBean.id,ziXingBean.type);
                        }catch (Exception e)
                        {
                            ToastUtils.show("二维码错误");
                        }
                    }
                }
            }
            else {
                // Shown when the scanner returns no Intent, for example when it is backed out of.
                Toast.makeText(this, "数据为空", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void postZixingUserInfo(String id,String type)
    {
        ZyUtils.getInstance().insertLog("ClientInfoEditActivity", "req id = " + id);

        // Both values are URL-encoded into the query string; the POST sends no body.
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkUserBinding?qrcodeId=" + encodeQueryValue(id) + "&type=" + encodeQueryValue(type), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString)
            {
                // 请求成功时的回调
                ZyUtils.getInstance().insertLog("createNewCheckLog","onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                SelectUserInfoBean userInfo = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, SelectUserInfoBean.class);
                if (userInfo.code == 200)
                {
                    // Overwrites the region codes with the bound user's code but does not update
                    // regionSelectTv, so the visible names may no longer match the codes
                    // submitted.
                    areaAddressCode = userInfo.data.areaAddressCode;
                }
                else
                {
                    ToastUtils.show(userInfo.msg);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
            {
                // 请求失败时的回调
                ZyUtils.getInstance().insertLog("createNewCheckLog","onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }
        });

    }

    /**
     * String.valueOf turns null into the text "null" before encoding; UTF-8 is always available in
     * Java, so the checked exception is rethrown unchecked.
     */
    private static String encodeQueryValue(String value)
    {
        try
        {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
