/*
 * Collects enterprise certification details and posts them in a single request. Ten values are
 * typed into EditTexts, two dates come from a shared time picker, and one field is filled by
 * tapping it. On submit, all thirteen values must be non-empty according to
 * TextUtils.isNullorEmpty, or only a toast appears. postSubmit then sends them to SERVICE_DOMAIN +
 * "/getDistance" and tells the user only about errors.
 */
package com.ky.luancheng.activity.my.qiye;

import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.TimeUtil;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class QiyeRenzhengActivity extends BaseActivity {

    /**
     * These three fields are filled by taps, not typing; their text is checked and sent together
     * with the EditText values.
     */
    private TextView tvTime,tvJiaoheTime,tvXingzhi;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_qiye_renzheng;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "企业认证");
        findView(R.id.back_iv, v -> {
            finish();
        });
        // Tapping this field replaces its text with a fixed value, so the submit check passes for
        // it after one tap.
        tvXingzhi = (TextView) findView(R.id.tv_xingzhi, v -> {
            tvXingzhi.setText("SSA");
        });
        // Both date fields open the same single picker and store the chosen date as formatted by
        // TimeUtil.getYmdHmsTimeFromDatenew; that formatted string is what gets submitted.
        tvTime = (TextView) findView(R.id.tv_time,v -> {
            AddressRegionSelectUtils.getInstance()
                    .showTimePickerOne(this, (date, v1) -> {
                        tvTime.setText(TimeUtil.getYmdHmsTimeFromDatenew(date));
                    });
        });
        tvJiaoheTime = (TextView) findView(R.id.tv_jiaohe_time,
                v -> {
                    AddressRegionSelectUtils.getInstance()
                            .showTimePickerOne(this, (date, v1) -> {
                                tvJiaoheTime.setText(TimeUtil.getYmdHmsTimeFromDatenew(date));
                            });
                });
        // The EditTexts are looked up again on each tap, and their values are trimmed, so input
        // made only of spaces counts as empty. The three TextView values are not trimmed.
        findView(R.id.tv_submit, v -> {
            EditText edName = (EditText) findView(R.id.ed_name);//企业名称
            EditText edJianchengName = (EditText) findView(R.id.ed_jiancheng_name);//企业简称
            EditText edxinyondaima = (EditText) findView(R.id.ed_xinyondaima);//信用代码
            EditText edFarendaibiao = (EditText) findView(R.id.ed_farendaibiao);//法人代表
            EditText edPhone = (EditText) findView(R.id.ed_phone);//法人代表联系电话
            EditText edFanwei = (EditText) findView(R.id.ed_fanwei);//经营范围
            EditText edZiben = (EditText) findView(R.id.ed_ziben);//注册资本
            EditText edQixian = (EditText) findView(R.id.ed_qixian);//营业期限
            EditText edAddress = (EditText) findView(R.id.ed_address);//注册地址
            EditText edDengji = (EditText) findView(R.id.ed_dengji);//登记机关

            String edNameStr = edName.getText().toString().trim();
            String edJianchengNameStr = edJianchengName.getText().toString().trim();
            String edxinyondaimaStr = edxinyondaima.getText().toString().trim();
            String edFarendaibiaoStr = edFarendaibiao.getText().toString().trim();
            String edPhoneStr = edPhone.getText().toString().trim();
            String edFanweiStr = edFanwei.getText().toString().trim();
            String edZibenStr = edZiben.getText().toString().trim();
            String edQixianStr = edQixian.getText().toString().trim();
            String edAddressStr = edAddress.getText().toString().trim();
            String edDengjiStr = edDengji.getText().toString().trim();

            // Submits only when all thirteen values are non-empty. A single empty field blocks the
            // request and shows the "fill in everything" toast, without saying which field is
            // missing.
            if (!TextUtils.isNullorEmpty(edNameStr)
                    && !TextUtils.isNullorEmpty(edJianchengNameStr)
                    && !TextUtils.isNullorEmpty(edxinyondaimaStr)
                    && !TextUtils.isNullorEmpty(edFarendaibiaoStr)
                    && !TextUtils.isNullorEmpty(edPhoneStr)
                    && !TextUtils.isNullorEmpty(edFanweiStr)
                    && !TextUtils.isNullorEmpty(edZibenStr)
                    && !TextUtils.isNullorEmpty(edQixianStr)
                    && !TextUtils.isNullorEmpty(edAddressStr)
                    && !TextUtils.isNullorEmpty(edDengjiStr)
                    && !TextUtils.isNullorEmpty(tvJiaoheTime.getText().toString())
                    && !TextUtils.isNullorEmpty(tvTime.getText().toString())
                    && !TextUtils.isNullorEmpty(tvXingzhi.getText().toString())) {
                // Each parameter key is the name of the field it comes from, for example "edName"
                // for the enterprise name.
                RequestParams params = new RequestParams();
                params.put("edName",edNameStr);
                params.put("edJianchengName",edJianchengNameStr);
                params.put("edxinyondaima",edxinyondaimaStr);
                params.put("edFarendaibiao",edFarendaibiaoStr);
                params.put("edPhone",edPhoneStr);
                params.put("edFanwei",edFanweiStr);
                params.put("edZiben",edZibenStr);
                params.put("edQixian",edQixianStr);
                params.put("edAddress",edAddressStr);
                params.put("edDengji",edDengjiStr);
                params.put("tvXingzhi",tvXingzhi.getText().toString());
                params.put("tvJiaoheTime",tvJiaoheTime.getText().toString());
                params.put("tvTime",tvTime.getText().toString());
                postSubmit(params);
            }else{
                ToastUtils.show("请填写完整信息");
            }
        });
    }

    /**
     * On failure, logs the status and body, hides the loading dialog and asks the user to retry.
     * On success, it only logs and warns when the status isn't 200, so a 200 reply gives the user
     * no feedback and the screen stays open.
     */
    private void postSubmit(RequestParams distance) {
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/getDistance" ,distance , new TextHttpResponseHandler() {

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
                if (statusCode != 200) {
                    ToastUtils.show("接口异常，请重试");
                }
            }
        });
    }
}
