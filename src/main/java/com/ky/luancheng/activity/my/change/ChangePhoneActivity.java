/*
 * Lets a logged-in user move the account to a new phone number by confirming two SMS codes, one
 * sent to the current number and one to the new number. Each "get code" button sends its request
 * through sendSmsCode and starts its own Handler countdown, which disables the button and shows
 * the seconds left until it is enabled again. The submit button checks that all three inputs are
 * filled, then posts the current number, both codes and the new number. A success response logs
 * the user out, and a 401 or 502 code triggers an automatic re-login.
 */
package com.ky.luancheng.activity.my.change;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.utils.ClickUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.Utils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneActivity extends BaseActivity {

    private LoginUserInfo loginUserInfo;
    private TextView tvPhone;
    private EditText codeEt;
    private TextView tvYanzhengma;
    /**
     * Seconds left on the current-phone countdown, stepped down by MyHandler and set back to 60
     * when it reaches 0.
     */
    private int resend = 60;
    private MyHandler myHandler;
    private EditText edPhone;
    private EditText codeNewEt;
    private TextView tvNewYanzhengma;
    /**
     * Countdown for the new-phone button, kept separately so the two buttons count down on their
     * own.
     */
    private int resendmew = 60;
    private MyHandlerNew myHandlerNew;
    /**
     * New number read when its code button is pressed; submit reads the field again and does not
     * use this value.
     */
    private String mInputPhoneValue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }


    @Override
    protected void initView() {
        // The stored user's phone is shown in tvPhone, and submitChangePhone sends it as the old
        // number.
        loginUserInfo = BaseApplication.getLoginUserInfo();
        myHandler=new MyHandler();
        myHandlerNew=new MyHandlerNew();
        findTextView(R.id.page_title_tv, "更换手机号");
        findView(R.id.back_iv, v -> finish());
        tvPhone= findTextView(R.id.tv_phone, loginUserInfo.phone);
        codeEt = (EditText) findView(R.id.code_et);
        edPhone = (EditText) findView(R.id.ed_phone);
        codeNewEt = (EditText) findView(R.id.code_new_et);
        // The countdown starts at once, without waiting for the SMS response, so the button is
        // disabled even if sending fails.
        tvYanzhengma= (TextView) findView(R.id.tv_yanzhengma,v -> {
            if (ClickUtils.clickable(v)) {
                //发送验证码到当前手机号
                ToastUtils.show("等待验证码返回");
                sendSmsCode(tvPhone.getText().toString().trim());
                myHandler.sendEmptyMessage(0);
            }
        });
        tvNewYanzhengma= (TextView) findView(R.id.tv_new_yanzhengma,v -> {
            if (ClickUtils.clickable(v)) {
                mInputPhoneValue= edPhone.getText().toString().trim();
                Log.e("initView: ", Utils.CheckMobilePhoneNum(mInputPhoneValue) + "");

                // The code is only sent when the number passes the mobile-number check and is not
                // empty; otherwise only a toast is shown.
                if (Utils.CheckMobilePhoneNum(mInputPhoneValue) && !TextUtils.isNullorEmpty(mInputPhoneValue)) {
                    ToastUtils.show("等待验证码返回");
                    sendSmsCode(mInputPhoneValue);
                    myHandlerNew.sendEmptyMessage(0);
                }else {
                    ToastUtils.show("请输入有效手机号");
                }
            }
        });
        findView(R.id.get_submit_tv,v -> {
            if (ClickUtils.clickable(v)) {
                String s = codeEt.getText().toString().trim();
                String phonenew = edPhone.getText().toString().trim();
                String codenew = codeNewEt.getText().toString().trim();
                    // The current-phone code, the new number and the new code are all required; if
                    // any is blank, nothing is sent.
                    if (TextUtils.isNullorEmpty(s)||TextUtils.isNullorEmpty(phonenew)||TextUtils.isNullorEmpty(codenew)){
                        ToastUtils.show("请填写完整内容");
                    }else {
                        submitChangePhone(s,phonenew,codenew);
                    }
            }
        });


    }


    /**
     * 提交更换手机号，成功后退出登录
     */
    private void submitChangePhone(String oldPhoneCode,String newPhoneCode,String newCode) {
        JSONObject object = new JSONObject();
        try {
            // The parameter oldPhoneCode holds the code for the current phone, so it goes under
            // "oldCode"; "oldPhoneCode" gets the stored number and "newPhoneCode" gets the new
            // number.
            object.put("oldPhoneCode",loginUserInfo.phone);
            object.put("oldCode",oldPhoneCode);
            object.put("newPhoneCode",newPhoneCode);
            object.put("newCode",newCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncHttpUtils.getInstance().postJson(ChangePhoneActivity.this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/replacePhone", object, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("lhm", "submitChangePhone onFailure = " + responseString);
                ToastUtils.show("更换手机号失败，请检查网络后重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "addNewAddress onSuccess responseString = " + responseString);
                BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                ToastUtils.show(baseBean.msg);
                // Code 200 ends the session because the login number has changed; 401 or 502
                // starts an automatic password login; any other code only shows the server
                // message.
                if (baseBean.code==200){
                    BusinessHttpReqUtils.getInstance().logout();
                } else if (baseBean.code==401||baseBean.code==502){  //自动登录
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }
            }
        });
    }

    //发送验证码
    private void sendSmsCode(final String phoneStr) {
        // The phone number is sent as the last path segment, not as a query parameter.
        String urlStr=BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getSmsCode/"+phoneStr;
        AsyncHttpUtils.getInstance().get(urlStr, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("lhm", "sendSmsCode onFailure = " + responseString);
                ToastUtils.show(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "sendSmsCode onSuccess = " + responseString);
                BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                // A null parse result gets a fixed failure text instead of the server message.
                ToastUtils.show(baseBean == null ? "验证码发送失败" : baseBean.msg);
            }
        });
    }


    @Override
    protected void initData() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing pending messages stops the delayed countdown ticks from updating views after
        // the activity is gone.
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        if (myHandlerNew != null) {
            myHandlerNew.removeCallbacksAndMessages(null);
            myHandlerNew = null;
        }
    }

    /**
     * Each tick shows the remaining seconds and re-posts itself after one second. Starting from
     * 60, it shows 60 down to 1 over about 60 seconds, and the next tick restores the label and
     * enables the button.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (resend <= 0) {
                tvYanzhengma.setText("获取验证码");
                tvYanzhengma.setEnabled(true);
                resend = 60;
            } else {
                tvYanzhengma.setEnabled(false);
                tvYanzhengma.setText("重新发送(" + resend + ")");
                resend--;
                // The message value is ignored by handleMessage; only the one-second delay
                // matters.
                myHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }
    /**
     * Same countdown as MyHandler, but it drives the new-phone button with resendmew.
     */
    class MyHandlerNew extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (resendmew <= 0) {
                tvNewYanzhengma.setText("获取验证码");
                tvNewYanzhengma.setEnabled(true);
                resendmew = 60;
            } else {
                tvNewYanzhengma.setEnabled(false);
                tvNewYanzhengma.setText("重新发送(" + resendmew + ")");
                resendmew--;
                myHandlerNew.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }
}
