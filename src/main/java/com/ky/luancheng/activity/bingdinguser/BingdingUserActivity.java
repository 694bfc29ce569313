/*
 * Binds a device to a gas customer in several steps. First the user types a meter number and taps
 * the lookup icon, then picks a user type. getinfor lists the meters that match, and picking one
 * makes getdateinfo load the customer card into selectUserInfoBean. Last, submit posts the typed
 * device id with that customer's userId. The steps share state through the fields usertype,
 * gasmeternoEtcode and selectUserInfoBean, so submit only gets past its checks after a full lookup
 * has filled them.
 */
package com.ky.luancheng.activity.bingdinguser;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.SelectUserGasMeterNo;
import com.ky.luancheng.model.SelectUserInfoBean;
import com.ky.luancheng.ui.DrawableTextView;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.YincangJianpan;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class BingdingUserActivity extends BaseActivity{
    private LinearLayout userInfo;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvIdcode;
    private TextView tvRanqiCode;
    private DrawableTextView tvShebeiName;
    private TextView edCode;
    private EditText gasmeternoEt;
    private TextView tvSubmit;
    private String tvShebeiName1;
    private String code;
    private String gasmeternoEtcode;
    /**
     * gasmeternoEtcode is captured when the lookup icon is tapped and gasmeternoEtcodenew when
     * submit is tapped. Submit requires both to be non-empty, so it is rejected until a lookup has
     * been started at least once.
     */
    private String gasmeternoEtcodenew;
    /**
     * Numeric user-type code set by the seletusertype picker and sent as userType to both lookup
     * requests; getdateinfo receives it as a parameter.
     */
    private String usertype;
    /**
     * Result of the last getdateinfo response. It is assigned even when that response failed, so
     * its data may be null; submit checks for that before reading userId.
     */
    private SelectUserInfoBean selectUserInfoBean;
    private ImageView imgChanyun;
    private LinearLayout ly;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bing_user;
    }

    @Override
    protected void initView() {
        findView(R.id.back_iv, view -> finish());
        findTextView(R.id.page_title_tv, "绑定设备");
        // The record screen is started with a bare Intent, so its deviceId extra is not set from
        // here.
        findTextView(R.id.name_right, "记录", view -> {
            toActivity(new Intent(this, UserBingActivity.class));
        }).setVisibility(View.VISIBLE);
        gasmeternoEt = findView(R.id.gasmeterno_et);
        userInfo = findView(R.id.user_info);
        tvName = findView(R.id.tv_name);
        tvPhone = findView(R.id.tv_phone);
        tvIdcode = findView(R.id.tv_idcode);
        tvRanqiCode = findView(R.id.tv_ranqi_code);
        // Tapping the device name opens the picker in cheng; the chosen label becomes the text
        // that submit checks.
        tvShebeiName = findView(R.id.tv_shebei_name, view -> {
            cheng();
        });
        edCode = findView(R.id.ed_code);
        tvSubmit = findView(R.id.tv_submit, view -> {
            tvShebeiName1 = tvShebeiName.getText().toString().trim();
            code = edCode.getText().toString().trim();
            gasmeternoEtcodenew=gasmeternoEt.getText().toString().toString();
            // All four values must be non-empty before submit runs; any empty one shows the "fill
            // in everything" toast and stops here.
            if(TextUtils.isNullorEmpty(tvShebeiName1)||TextUtils.isNullorEmpty(code)||TextUtils.isNullorEmpty(gasmeternoEtcode)||TextUtils.isNullorEmpty(gasmeternoEtcodenew)){
                ToastUtils.show("请填写完整信息");
                return;
            }
            submit();
        });
        imgChanyun = findView(R.id.img_chanyun, view -> {
            // Saves the typed meter number first, so the submit check above can see that a lookup
            // was started even if it is later cancelled.
            gasmeternoEtcode = gasmeternoEt.getText().toString().toString();
            if (TextUtils.isNullorEmpty(gasmeternoEtcode)) {
                ToastUtils.show("请填写燃气表号");
                return;
            } else {
                seletusertype();
            }
        });
    }

    /**
     * Offers a picker with a single fixed device label. Submit only checks that a label was
     * chosen; the label is not sent in the request.
     */
    private void cheng() {
        List<String> regionStrs = new ArrayList<>();
        regionStrs.add("牛逼的报警器");
        AddressRegionSelectUtils.getInstance().showCheckSelect(this, regionStrs,
                new AddressRegionSelectUtils.OnRegionSelect() {
                    @Override
                    public void onSelect(int regionID, String strRegion) {
                        tvShebeiName.setText(strRegion);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void submit() {
        // Guards against submitting before getdateinfo has produced a customer record, for example
        // when the meter lookup failed or the picker was cancelled.
        if (selectUserInfoBean == null || selectUserInfoBean.data == null) {
            ToastUtils.show("请填写完整信息");
            return;
        }
        RequestParams params = new RequestParams();
        // deviceId is the typed code and userId comes from the looked-up customer; the device name
        // is not part of the request.
        params.put("deviceId", code);
        params.put("userId", "" + selectUserInfoBean.data.userId);
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/bindDevicestaff", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("lhm", "getProduct onFailure responseString = " + responseString);
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "getProduct onSuccess responseString = " + responseString);
                BaseBean resp = new Gson().fromJson(responseString, BaseBean.class);
                if (resp != null) {
                    // 200 closes the screen, and 401 or 502 triggers an automatic password
                    // re-login. The server message is shown in every case where the response
                    // parses, including success.
                    if (resp.code == 200) {
                        finish();
                    } else if (resp.code == 401 || resp.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    }
                    ToastUtils.show(resp.msg);
                }
            }
        });
    }


    /**
     * Only four labels are offered, so only the codes "1", "2", "5" and "6" can come out of the
     * mapping below; for example "商业用户" yields "5".
     */
    private void seletusertype() {
        List<String> regionStrs = new ArrayList<>();
        regionStrs.add("农村天然气用户");
        regionStrs.add("城镇天然气用户");
        regionStrs.add("商业用户");
        regionStrs.add("工业用户");
        AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, regionStrs,
                new AddressRegionSelectUtils.OnRegionSelect() {
                    @Override
                    public void onSelect(int regionID, String strRegion) {
                        // Reset first so that a label that matches no branch sends an empty
                        // userType instead of the code from an earlier pick.
                        usertype = "";
                        if ("农村天然气用户".equals(strRegion)) {
                            usertype = "1";
                        } else if ("城镇天然气用户".equals(strRegion)) {
                            usertype = "2";
                        } else if ("液化石油气用户".equals(strRegion)) {
                            usertype = "3";
                        } else if ("人工煤气用户".equals(strRegion)) {
                            usertype = "4";
                        } else if ("商业用户".equals(strRegion)) {
                            usertype = "5";
                        } else if ("工业用户".equals(strRegion)) {
                            usertype = "6";
                        }

                        // Reads the field again, trimmed, so the query uses whatever is typed now
                        // rather than the saved gasmeternoEtcode.
                        getinfor(gasmeternoEt.getText().toString().trim());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Queries the meters that match meterNo and the current usertype. A non-empty result opens a
     * picker of meter numbers, and picking one chains into getdateinfo.
     */
    private void getinfor(String meterNo) {
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/selectUserGasMeterNo?gasMeterNo=" + meterNo + "&userType=" + usertype, new TextHttpResponseHandler() {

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
                SelectUserGasMeterNo reqRet = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, SelectUserGasMeterNo.class);
                // For 200 with no rows the server message is shown; 401 or 502 re-logs in. Any
                // other code is ignored without a message.
                if (reqRet.code == 200) {
                    if (reqRet.data != null && reqRet.data.size() != 0) {
                        List<String> regionStrs = new ArrayList<>();
                        // The labels are added in the same order as reqRet.data, which is why
                        // regionID from the picker can index reqRet.data directly.
                        for (int aa = 0; aa < reqRet.data.size(); aa++) {
                            regionStrs.add(reqRet.data.get(aa).gasMeterNo);
                        }
                        YincangJianpan.yinchangjianpan(getCurActivity(),findView(R.id.ly));

                        AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, regionStrs,
                                new AddressRegionSelectUtils.OnRegionSelect() {
                                    @Override
                                    public void onSelect(int regionID, String strRegion) {
                                        // Replaces the typed number with the chosen full meter
                                        // number, then loads the customer by that meter's id
                                        // rather than by its number.
                                        gasmeternoEt.setText(strRegion);
                                        String gasMeterNoId = reqRet.data.get(regionID).gasMeterNoId;
                                        getdateinfo(gasMeterNoId, usertype);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    } else {
                        ToastUtils.show(reqRet.msg);
                    }

                } else if (reqRet.code == 401 || reqRet.code == 502) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }
            }
        });
    }

    /**
     * Loads the customer for one meter id and user type. It fills the info card on success and
     * hides it on an ordinary error, so a stale card is not left showing.
     */
    private void getdateinfo(String gasMeterNoId, String usertype) {
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/selectUserInfo?gasMeterNoId=" + gasMeterNoId + "&userType=" + usertype, new TextHttpResponseHandler() {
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
                selectUserInfoBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, SelectUserInfoBean.class);
                // Data is checked before the code, so a 200 response without data falls through to
                // the 401/502 test and then to the error branch.
                if (selectUserInfoBean.data != null && selectUserInfoBean.code == 200) {
                    userInfo.setVisibility(View.VISIBLE);
                    tvName.setText("姓名: " + selectUserInfoBean.data.userName);
                    tvPhone.setText("电话: " + selectUserInfoBean.data.userTel);
                    // An empty or missing ID number is shown as a blank value.
                    tvIdcode.setText("身份证号: " + (TextUtils.isNullorEmpty(selectUserInfoBean.data.userIdNumber) ? "" : selectUserInfoBean.data.userIdNumber));
                    tvRanqiCode.setText("燃气表号: " + selectUserInfoBean.data.gasMeterNo);
                } else if (selectUserInfoBean.code == 401 || selectUserInfoBean.code == 502) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                } else {
                    userInfo.setVisibility(View.GONE);
                    ToastUtils.show(selectUserInfoBean.msg);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }
}
