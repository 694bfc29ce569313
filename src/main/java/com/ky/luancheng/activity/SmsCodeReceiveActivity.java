/*
 * Runs the SMS-code step of phone login. On start it requests a code for the number in
 * OverallData.sLoginPhone and shows a 60-second countdown, and the resend link stays disabled
 * until that countdown ends. When the user submits the typed code, toLogin posts it together with
 * the phone number. A returned token is stored by saveToken, and then requestLoginUserInfo fetches
 * the profile, builds a LoginUserInfo, hands it to BaseApplication and closes the screen. The
 * countdown runs on a WeakHandler that re-posts itself once a second and is cleared in onDestroy.
 */
package com.ky.luancheng.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.constant.OverallData;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.model.response.UserInfoResp;
import com.ky.luancheng.ui.verifyCode.VerifyCodeView;
import com.ky.luancheng.utils.MMKVUtil;
import com.ky.luancheng.utils.SharedPreferencesUtil;
import com.ky.luancheng.utils.WeakHandler;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.ky.luancheng.utils.log.ObjectUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsCodeReceiveActivity extends BaseActivity {
    VerifyCodeView verifyCode;

    /**
     * Filled by the login click only to test for an empty entry; toLogin reads the verify view
     * again when it builds the request.
     */
    private String mReceiveSmsCode = "";
    private WeakHandler mTimerHandler;
    /**
     * Seconds left before resend is allowed; it drops by one on each tick and is set back to 60 on
     * each resend.
     */
    private int mTimerCnt = 60;
    private String userType;
    private TextView mRetryGetSmsCodeTv;
    private TextView mTimerTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms_code_receive;
    }

    @Override
    protected void initView() {
        findView(R.id.back_iv, v -> {
            finish();
        });
        verifyCode = (VerifyCodeView) findView(R.id.sms_code_verify);
        // Shows the starting count before the first tick. The first decrement happens one second
        // after the countdown is started.
        mTimerTv = findTextView(R.id.timer_sec_tv, mTimerCnt + "s");
        updateGetSmsCodeTimerInfo();

        String str = "已发送6位验证码至\n+86 " + OverallData.sLoginPhone;
        TextView tv = (TextView) findView(R.id.phone_msg_send_tv);
        tv.setText(str);
        // Resends the code and restarts the count at 60. The link is enabled only after the
        // previous countdown has stopped and cleared its posts, so a restart never leaves two
        // timer chains running.
        mRetryGetSmsCodeTv = (TextView) findView(R.id.retry_get_sms_code_tv, v -> {
            ToastUtils.show("重新获取验证码");
            sendSmsCode();
            mRetryGetSmsCodeTv.setEnabled(false);
            mTimerCnt = 60;
            mTimerTv.setVisibility(View.VISIBLE);
            updateGetSmsCodeTimerInfo();
        });
        // Starts disabled because initData sends the first code while the countdown is already
        // running.
        mRetryGetSmsCodeTv.setEnabled(false);
        findView(R.id.pwd_login_tv, v -> {
            finish();
            toActivity(new Intent(this, PwdLoginActivity.class));
        });

        findView(R.id.ready_2_login, v -> {
            // Only an empty entry is rejected here; the length and content of the code are left to
            // the server check in toLogin.
            mReceiveSmsCode = verifyCode.getVcText();
            if (TextUtils.isEmpty(mReceiveSmsCode)) {
                ToastUtils.show("请正确填写登录验证码。");
                return;
            }
            //调用登录接口。
            toLogin();
        });


    }

    @Override
    protected void initData() {
        userType = getIntent().getStringExtra("userType");
        sendSmsCode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If a valid login already exists when the screen returns to the foreground, the screen
        // closes instead of asking for a code again.
        if (BaseApplication.isValidLogin()) {
            finish();
        }
    }


    /**
     * Writes the token under the key "token" to both SharedPreferences and MMKV. A null or empty
     * token is ignored, which leaves any earlier value in place.
     */
    public void saveToken(String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        SharedPreferencesUtil.saveStringData("token", token);
        MMKVUtil.getInstance().saveStringToMMKV("token", token);
    }


    private void updateGetSmsCodeTimerInfo() {
        // The handler is created on the first call, and that call also sets the count to 60. Later
        // calls reuse the handler and only schedule the next tick.
        if (mTimerHandler == null) {
            mTimerHandler = new WeakHandler();
            mTimerCnt = 60;
        }
        mTimerHandler.postDelayed(() -> doUpdateTimerInfo(), 1000);
    }


    private void doUpdateTimerInfo() {
        // Stop case: clears pending ticks, hides the counter and enables resend. Trace: with 1
        // second left, a tick shows "0s" and re-posts, and the next tick lands here, so resend
        // opens about 61 seconds after the countdown starts.
        if (mTimerCnt <= 0) {
            mTimerHandler.removeCallbacksAndMessages(null);
            mTimerTv.setVisibility(View.INVISIBLE);
            mRetryGetSmsCodeTv.setEnabled(true);
            return;
        }
        if (mTimerTv != null) {
            mTimerTv.setText((--mTimerCnt) + "s");
        }
        updateGetSmsCodeTimerInfo();
    }


    /**
     * 获取短信验证码
     */
    private void sendSmsCode() {
        // The phone number is added as a path segment. The reply is only logged, so a failed send
        // gives the user no message and the countdown runs anyway.
        String url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getSmsCode/" + OverallData.sLoginPhone;
        Log.e("sendSmsCode: ", url);
        AsyncHttpUtils.getInstance().get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("lhm", "sendSmsCode onFailure = " + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "sendSmsCode onSuccess = " + responseString);
            }
        });


    }

    /**
     * 调用登录检校接口。
     */
    private void toLogin() {
        RequestParams object = new RequestParams();
        // Sends the code as it appears in the verify view at request time, with the phone number
        // under the key phoneCode.
        object.put("code", verifyCode.getVcText());
        object.put("phoneCode", OverallData.sLoginPhone);
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/verifyCode", object, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("lhm", "verifyCodetoLogin onFailure = " + responseString);
                ToastUtils.show("权限不对");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "verifyCodetoLogin onSuccess = " + responseString);
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // A reply that contains a token counts as success. Otherwise its msg is shown,
                    // and if msg is also absent, getString throws and the catch shows the generic
                    // failure toast.
                    if (jsonObject.has("token")) {
                        saveToken(jsonObject.getString("token"));
                        // The profile fetch is chained only on this path, after the token has been
                        // written.
                        requestLoginUserInfo();
                    } else {
                        ToastUtils.show(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show("登录失败");
                }

            }
        });

    }

    /**
     * 获取用户的登录信息。
     */
    public void requestLoginUserInfo() {
        BusinessHttpReqUtils.getInstance().requestLoginUserInfo(this, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "requestLoginUserInfo = " + statusCode);
                UserInfoResp data = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, UserInfoResp.class);
                ZyUtils.getInstance().insertLog("requestLoginUserInfo", "onSuccess statusCode = " +
                        statusCode);

                if (data != null) {
                    if (data.code == 200) {

                        LoginUserInfo loginInfo = new LoginUserInfo();
                        loginInfo.nickName = data.data.nickName;
                        loginInfo.userName = data.data.userName;
                        loginInfo.userId = data.data.userId;
                        loginInfo.businessOutletsId = data.data.businessOutletsId;
                        // A relative avatar path gets the service domain in front, so "/img/a.png"
                        // becomes SERVICE_DOMAIN + "/img/a.png". A value starting with http is
                        // kept as is, and an empty avatar leaves userHeadUrl unset.
                        if (!TextUtils.isEmpty(data.data.avatar)) {
                            if (data.data.avatar.startsWith("http")) {
                                loginInfo.userHeadUrl = data.data.avatar;
                            } else {
                                loginInfo.userHeadUrl = BusinessHttpReqUtils.SERVICE_DOMAIN + data.data.avatar;
                            }
                        }
                        loginInfo.phone = data.data.phonenumber;
                        loginInfo.sex = data.data.sex;
                        loginInfo.idCardValue = data.data.numberId;
                        loginInfo.addressDetail = data.data.detailAddress;
                        loginInfo.addressRegion = data.data.areaName;
                        loginInfo.addressRegionCode = data.data.areaCode;
                        loginInfo.userTypeDesc = data.postGroup;
                        loginInfo.roleIdGroup = data.roleIdGroup;
                        loginInfo.qrcodeImg = data.data.qrcodeImg;

                        loginInfo.loginDate = data.data.loginDate;
                        loginInfo.createTime = data.data.createTime;
                        loginInfo.appMenu = data.appMenu;
                        // When postGroup is empty, the first entry of the comma-separated
                        // roleGroup is used instead, so "admin,checker" gives "admin".
                        if (TextUtils.isEmpty(loginInfo.userTypeDesc)) {
                            if (data.roleGroup != null) {
                                String[] roles = data.roleGroup.split(",");
                                loginInfo.userTypeDesc = roles[0];
                            }
                        }
                        loginInfo.isLogin = true;//true:登录成功
                        ZyUtils.getInstance().insertLog("requestLoginUserInfo",
                                "loginUserInfo userId = " + loginInfo.userId);
                        BaseApplication.updateLoginUserInfo(loginInfo);
                        ToastUtils.show("登陆成功");
                        finish();
                    } else {
                        // Codes 401 and 502 start the automatic password login. Any other code
                        // clears the stored token in both stores and shows the server message.
                        if (data.code == 401 || data.code == 502) {
                            ///自动登录
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                        } else {
                            MMKVUtil.getInstance().saveStringToMMKV("token", "");
                            SharedPreferencesUtil.saveStringData("token", "");
                            ToastUtils.show("获取用户信息失败：" + data.msg);
                        }
                    }

                } else {
                    // A response that yields no bean also clears the stored token in both stores.
                    MMKVUtil.getInstance().saveStringToMMKV("token", "");
                    SharedPreferencesUtil.saveStringData("token", "");
                    ToastUtils.show("获取用户信息失败");
                }
                // The loading dialog is hidden after every success branch and also in onFailure.
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e) {
                ZyUtils.getInstance().insertLog("requestLoginUserInfo", "onFailure errorResponse = " + errorResponse);
                ToastUtils.show("获取用户信息失败" + e.getMessage());
                ZyUtils.getInstance().hideLoadingDialog();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so no countdown callback touches the views of a destroyed screen.
        if (mTimerHandler != null) {
            mTimerHandler.removeCallbacksAndMessages(null);
        }
    }
}
