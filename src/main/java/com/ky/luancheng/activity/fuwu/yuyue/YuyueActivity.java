/*
 * Lets a user book a service appointment and send it to the server. The user picks one of two
 * appointment types with a radio group and chooses a time in a picker dialog, which writes the
 * formatted date into tvTime. The user also fills in the address, gas meter number, name and
 * phone. The submit button copies every input into instance fields and checks them in a fixed
 * order, stopping with a toast at the first failure. After that it calls submit(), which reads
 * those same fields, so submit() only sees data from the latest click. submit() posts them as
 * JSON, and a body code of 200 closes the screen.
 */
package com.ky.luancheng.activity.fuwu.yuyue;

import android.util.Log;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.TimeUtil;
import com.ky.luancheng.utils.ToastUtils;
import com.ky.luancheng.utils.Utils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class YuyueActivity extends BaseActivity {

    private RadioButton yuyueGuohu;
    private RadioButton chaigai;
    private EditText rtGasMeterNamber;
    private EditText etName;
    private EditText etPhone;
    private RadioGroup rgYuyue;
    private EditText etAddress;
    private TextView tvTime;
    private String time;
    private String address;
    private String namber;
    private String name;
    private String phone;
    /**
     * The listener only changes this value when the checked button changes, so "1" is sent until
     * the user picks the other option.
     */
    private String type = "1";//1为过户换表，2为拆改表


    @Override
    protected int getLayoutId() {
        return R.layout.activity_yuyue;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "预约");
        findView(R.id.back_iv, v -> finish());
        yuyueGuohu = findView(R.id.yuyue_guohu);
        chaigai = findView(R.id.chaigai);
        rtGasMeterNamber = findView(R.id.et_gas_meter_namber);
        etName = findView(R.id.et_name);
        etPhone = findView(R.id.et_phone);
        rgYuyue = findView(R.id.rg_yuyue);
        // A checked id other than these two buttons leaves type as it was.
        rgYuyue.setOnCheckedChangeListener(((group, checkedId) -> {
            switch (checkedId) {
                case R.id.yuyue_guohu:
                    type = "1";
                    break;
                case R.id.chaigai:
                    type = "2";
                    break;
            }
        }));
        etAddress = findView(R.id.et_address);
        // The picker is the only code here that sets tvTime's text, and that text is what gets
        // checked and sent as appointmentTime.
        tvTime = findView(R.id.tv_time, v -> {
            AddressRegionSelectUtils.getInstance().showTimePickerTwo(this, (date, v2) -> {
                tvTime.setText(TimeUtil.getYmdHmsTimeFromDatenewTwo(date));
            });
        });
        findView(R.id.tv_submit, v -> {
            // These are copied into fields because submit() reads them instead of taking
            // parameters.
            time = tvTime.getText().toString();
            address = etAddress.getText().toString();
            namber = rtGasMeterNamber.getText().toString();
            name = etName.getText().toString();
            phone = etPhone.getText().toString();
            if (TextUtils.isNullorEmpty(time)) {
                ToastUtils.showToast("请选择预约时间");
                return;
            }
            if (TextUtils.isNullorEmpty(address)) {
                ToastUtils.showToast("请输入详细地址");
                return;
            }
            if (TextUtils.isNullorEmpty(namber)) {
                ToastUtils.showToast("请输入燃气表号");
                return;
            }
            if (TextUtils.isNullorEmpty(name)) {
                ToastUtils.showToast("请输入姓名");
                return;
            }
            // The emptiness check sits inside the failed phone check, so empty input asks for a
            // number and any other rejected input asks for a correct one.
            if (!Utils.CheckMobilePhoneNum(phone)) {
                if (TextUtils.isNullorEmpty(phone)) {
                    ToastUtils.showToast("请输入手机号码");
                    return;
                }
                ToastUtils.showToast("请输入正确的手机号码");
                return;
            }
            //提交数据
            submit();
        });
    }

    private void submit() {
        // If a put throws, the stack trace is printed and the partly filled object is still
        // posted.
        JSONObject object = new JSONObject();
        try {
            object.put("gasMeterNumber", namber);
            object.put("phoneNumber", phone);
            object.put("address", address);
            object.put("appointmentTime", time);
            object.put("appointmentType", type);
            object.put("userName", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("submit: ", object.toString());
        String url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/userReservationService";
        // The body keys gasMeterNumber, phoneNumber, address, appointmentTime, appointmentType and
        // userName are the fields the endpoint receives.
        AsyncHttpUtils.getInstance().postJson(this,url, object, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("doRealPublishReq",
                        "onFailure statusCode = " + statusCode + ", "
                                + "responseString = " + responseString);
                // A failed request only logs and hides the loading dialog. No message is shown to
                // the user.
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("doRealPublishReq",
                        "onSuccess statusCode = " + statusCode + ", "
                                + "response = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                // The body is parsed with a plain Gson instance. It is not null-checked the way
                // the progress screen's parse result is.
                BaseBean bean = new Gson().fromJson(responseString, BaseBean.class);
                // The server's msg is shown for every parsed response before the code is checked,
                // so errors and successes both reach the user this way.
                ToastUtils.showToast(bean.msg);
                // Only code 200 closes the screen. Codes 401 and 502 trigger re-login and leave
                // the form filled so it can be sent again.
                if(bean.code==200){
                    finish();
                }else if (bean.code == 401 || bean.code == 502) {
                    // 自动登录
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }
            }
        });
    }
}
