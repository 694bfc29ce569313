/*
 * Runs a phone-number login screen with three ways in: an SMS code checked by the server, a
 * fingerprint prompt, or a gesture-lock screen, plus a button that hands staff accounts to the
 * password screen. The SMS path runs sendSmsCode and then toLogin, while the fingerprint and
 * gesture paths both end in postfingerprintLogin. Whenever a login reply holds a token, saveToken
 * runs and then requestLoginUserInfo, which builds the LoginUserInfo, registers a push alias and,
 * on success, finishes the activity. MyHandler counts down the SMS resend button and shares the
 * resend counter with the failure branch of sendSmsCode. Fingerprint and gesture login need the
 * stored "Androidid" consent flag set by showAndroidIdConsentDialog, and onResume closes the
 * screen as soon as a valid login exists.
 */
package com.ky.luancheng.activity.loginnew;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.PwdLoginActivity;
import com.ky.luancheng.activity.gesturelock.GestureLockActivity;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.constant.OverallData;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.model.response.UserInfoResp;
import com.ky.luancheng.utils.MMKVUtil;
import com.ky.luancheng.utils.SharedPreferencesUtil;
import com.ky.luancheng.utils.SystemUtil;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.Utils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.ky.luancheng.utils.log.ObjectUtil;
import com.ky.luancheng.x5Webview.WebActivity;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginNewActivity extends BaseActivity {
    private TextView submitTv;
    private TextView mGetSmsCodeTv;
    /**
     * Holds the trimmed phone number from the last "get code" tap; once it passes the check it is
     * copied to OverallData.sLoginPhone, which is the value the requests actually use.
     */
    private String mInputPhoneValue = "";
    /**
     * These two flags are boxed Booleans set only in initView, so they must be assigned before any
     * click handler unboxes them in an if test.
     */
    private Boolean isFingerprint;
    private Boolean isGesture;
    private MyHandler myHandler;
    /**
     * Starts as the ordinary user type; the submit button resets it to that value and the staff
     * button switches it to "admin_user", and each change is also written to MMKV.
     */
    private String userType  = "ordinary_users";
    private CheckBox checkBox;
    private EditText phoneEdit;
    private EditText codeEt;

    /**
     * Phone number saved under "phoneCode" in MMKV; it serves as the suffix of the per-user
     * fingerprint and gesture keys, and postfingerprintLogin sends it.
     */
    private String phoneCode;
    /**
     * Filled from SystemUtil.getIMEI just before a fingerprint or gesture attempt and sent as
     * deviceId by postfingerprintLogin.
     */
    private String imei;
    /**
     * Captured when submit is tapped and read later by toLogin.
     */
    private String codeEtString;
    private static final int PERMISSION_REQUEST_PHONE_STATE = 1;
    /**
     * Request code for the gesture screen; the result comes back through onActivityResult.
     */
    private final int SETGESTURELOCK = 100;
    private AlertDialog.Builder builder,builder1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        myHandler = new MyHandler();
        // Writes the default user type every time the screen starts, so MMKV holds the ordinary
        // type until the staff button overwrites it.
        MMKVUtil.getInstance().saveStringToMMKV("userType",userType);
        phoneCode = MMKVUtil.getInstance().readStringFromMMKV("phoneCode", "");
        // Without a stored phone number both quick-login flags are false, so the fingerprint and
        // gesture buttons only show their "log in first" toasts.
        if(TextUtils.isNullorEmpty(phoneCode))
        {
            isFingerprint = false;
            isGesture = false;

        }else
        {
            // Keys are built by appending the phone number, e.g. phoneCode "123" reads
            // "fingerprint_key123" and "isgesturelock_key123", so each stored phone has its own
            // settings.
            isFingerprint = SharedPreferencesUtil.getBooleanData("fingerprint_key" + phoneCode,false);
            isGesture = SharedPreferencesUtil.getBooleanData("isgesturelock_key" + phoneCode,false);

        }
        findView(R.id.back_iv,view -> {
            finish();
        });

        findView(R.id.tv_xieyi,view -> {
            WebActivity.toWebActivity(mCurActivity, "用户协议", "http://www.vendor.example/fuwu_luancheng.html");
        });

        findView(R.id.tv_agreement,view -> {
            WebActivity.toWebActivity(mCurActivity, "隐私权政策", "http://www.vendor.example/yinsi_luancheng.html");
        });

        phoneEdit = (EditText) findView(R.id.phone_et);
        codeEt = (EditText) findView(R.id.code_et);
        checkBox = (CheckBox) findView(R.id.checkbox);


        findView(R.id.tv_zhiwen,view -> {
            // Consent is checked before anything else; without it only the dialog is shown, and
            // the user must tap the button again after agreeing.
            if(MMKVUtil.getInstance().readBooleanFromMMKV("Androidid",false))
            {
                imei  = SystemUtil.getIMEI(getApplicationContext());
                // Uses the flag loaded in initView; it is not reloaded while the screen stays
                // open.
                if(isFingerprint) {
                    MMKVUtil.getInstance().saveStringToMMKV("userType","ordinary_users");
                    // A new prompt and a new BiometricPrompt are built for each tap; success
                    // reaches postfingerprintLogin through the callback in getprompt.
                    BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                            .setTitle("指纹登录")
                            .setDescription("用户指纹验证")
                            .setNegativeButtonText("取消")
                            .build();
                    //开始指纹验证
                    getprompt().authenticate(promptInfo);
                }else
                {
                    ToastUtils.show("请先登录后设置指纹登录");
                }
            }
            else {
                showAndroidIdConsentDialog();
            }
        });
        findView(R.id.tv_shoushi,view -> {
            // Unlike the fingerprint button, this one checks enrollment first and consent second,
            // so an unenrolled user never sees the consent dialog from here.
            if(isGesture)
            {
                if(MMKVUtil.getInstance().readBooleanFromMMKV("Androidid",false))
                {


                    imei  = SystemUtil.getIMEI(getApplicationContext());
                    MMKVUtil.getInstance().saveStringToMMKV("userType","ordinary_users");
                    // The gesture screen is opened for a result; onActivityResult starts
                    // postfingerprintLogin when it returns RESULT_OK.
                    intent = new Intent(this,GestureLockActivity.class);
                    intent.putExtra("type","login");
                    startActivityForResult(intent,SETGESTURELOCK);
                }else
                {
                    showAndroidIdConsentDialog();
                }
            }
            else
            {
                ToastUtils.show("请先登录后设置手势登录");
            }
        });

        mGetSmsCodeTv = (TextView) findView(R.id.tv_yanzhengma,view -> {
            mInputPhoneValue = phoneEdit.getText().toString().trim();
            Log.e("initView: ", Utils.CheckMobilePhoneNum(mInputPhoneValue)+"" );
            // Rejects the number when the Utils check fails or the field is empty, and nothing is
            // sent or started in that case.
            if(!Utils.CheckMobilePhoneNum(mInputPhoneValue) || TextUtils.isNullorEmpty(mInputPhoneValue))
            {
                ToastUtils.show("请输入有效手机号");
                return;
            }else
            {
                // Later requests read the number from here, so editing the field afterwards has no
                // effect until a new code is requested.
                OverallData.sLoginPhone = mInputPhoneValue;
                sendSmsCode();
                // Starts the countdown at once, before the server replies; the first tick shows
                // the full 60 seconds.
                myHandler.sendEmptyMessage(0);
            }

        });
        submitTv = (TextView) findView(R.id.get_submit_tv,view ->{
            //检验输入的字符串
            codeEtString = codeEt.getText().toString();
            userType = "ordinary_users";
            MMKVUtil.getInstance().saveStringToMMKV("userType",userType);
            // The agreement checkbox is checked before the code field, so an unticked box shows
            // its toast even when the code is empty.
            if (checkBox.isChecked()) {

                if (android.text.TextUtils.isEmpty(codeEtString)) {
                    ToastUtils.show("请正确填写登录验证码。");
                    return;
                }
                // toLogin sends OverallData.sLoginPhone, not the field, so the phone used is the
                // one from the last successful code request.
                toLogin();
            } else {
                ToastUtils.show("请勾选用户服务协议和隐私政策");
            }
        });


        // Opens the password screen with the staff user type as an extra; this activity stays
        // underneath, and onResume closes it once that login is valid.
        findView(R.id.tv_yuangong,view -> {
            userType = "admin_user";
            MMKVUtil.getInstance().saveStringToMMKV("userType",userType);
            Intent loginIntent = new Intent(this, PwdLoginActivity.class);
            loginIntent.putExtra("userType",userType);
            toActivity(loginIntent);
        });
    }

    /**
     * Countdown seconds shared by MyHandler and sendSmsCode: ticks show 60 down to 1, after the
     * tick showing 1 the value is 0, and the next tick restores the button and resets it to 60.
     */
    private int resend=60;

    /**
     * Created in initView with no looper argument, so it binds to the main thread's looper and may
     * touch the views directly.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
                // The reset branch returns without reposting, which ends the one-second chain.
                if (resend <= 0) {
                    mGetSmsCodeTv.setText("获取验证码");
                    mGetSmsCodeTv.setEnabled(true);
                    resend = 60;
                    return;
                }
                mGetSmsCodeTv.setEnabled(false);
                mGetSmsCodeTv.setText("重新发送(" + resend + ")");
                resend--;
                // Each tick queues the next one a second later; the message code is not read, and
                // the chain also stops when removeCallbacksAndMessages(null) clears the queue.
                myHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    private void sendSmsCode(){
        // The phone number goes into the URL path of a GET request; the reply is handled by the
        // two callbacks below.
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getSmsCode/"+ OverallData.sLoginPhone, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("lhm","sendSmsCode onFailure = " + responseString);
                // On a network failure the countdown is cancelled and the button restored, so the
                // user can retry at once.
                myHandler.removeCallbacksAndMessages(null);
                resend = 60;
                mGetSmsCodeTv.setText("获取验证码");
                mGetSmsCodeTv.setEnabled(true);
                ToastUtils.show("验证码发送失败");

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm","sendSmsCode onSuccess = " + responseString);
                BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                // An unparseable body or a non-200 code only shows a toast; the countdown keeps
                // running in both cases.
                if (baseBean == null) {
                    ToastUtils.show("验证码发送失败");
                    return;
                }
                    if (baseBean.code == 200){
                        ToastUtils.show("验证码发送成功");
                    }else {
                        ToastUtils.show(baseBean.msg);
                    }
            }
        });
    }


    private void showAndroidIdConsentDialog(){

        // Returns without showing anything when the activity is finishing or destroyed;
        // isDestroyed exists only from API 17, which is why the version is checked first.
        if (isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())) {
            return;
        }
        builder = new AlertDialog.Builder(this);
        builder.setMessage("为了更加方便登录app，该应用会收集您的Android id。是否同意？");
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button stores consent; "no" just dismisses, so the dialog
                // comes back on the next quick-login tap.
                MMKVUtil.getInstance().saveBooleanToMMKV("Androidid",true);
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Buttons can only be fetched after show(), because AlertDialog creates them then.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }
    @Override
    protected void onDestroy() {
        // Removes pending countdown ticks so no delayed message updates the button after the
        // activity is gone.
        myHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Covers coming back from the password screen or any other path that left a valid login
        // behind.
        if(BaseApplication.isValidLogin())
        {
            finish();
        }
    }
    /**
     * Uses the main executor so the callbacks below run on the UI thread and can show toasts and
     * start requests directly.
     */
    private BiometricPrompt getprompt(){
        Executor executor = ContextCompat.getMainExecutor(getApplicationContext());
        BiometricPrompt.AuthenticationCallback callback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            //当错误的时候调用
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // Also called when the user taps the cancel button or dismisses the prompt, so the
                // toast shows the system's reason text.
                Toast.makeText(getApplicationContext(), errString.toString(), Toast.LENGTH_SHORT).show();
            }

            //验证成功的时候调用
            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                Log.e("onAuthentica: ",result.toString());
                postfingerprintLogin();
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                // Called for a finger that does not match; the prompt stays open for another try.
                Toast.makeText(getApplicationContext(), "指纹验证失败", Toast.LENGTH_SHORT).show();
            }
        };
        return new BiometricPrompt(this, executor, callback);
    }

    /**
     * Shows a loading dialog that is hidden here on failure, on a reply without a token or on a
     * parse error, and otherwise by requestLoginUserInfo.
     */
    private void postfingerprintLogin (){
        ZyUtils.getInstance().showLoadingDialog(this,"登录中");
        RequestParams params = new RequestParams();
        params.put("deviceId",imei);
        params.put("phoneCode",MMKVUtil.getInstance().readStringFromMMKV("phoneCode",""));
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/fingerprintLogin", params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("lhm", "requestDeptByCompanyInfo fail = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // the response carries the login token, so only the status is logged
                Log.d("lhm", "requestDeptByCompanyInfo success= " + statusCode);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(responseString);
                    // Success is decided by the presence of "token", not by the HTTP status;
                    // without it the server's "msg" is shown, and if "msg" is also missing
                    // getString throws into the catch block.
                    if (jsonObject.has("token")) {
                        saveToken(jsonObject.getString("token"));
                        requestLoginUserInfo();
                    } else {
                        ZyUtils.getInstance().hideLoadingDialog();
                        ToastUtils.show(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }
    /**
     * Unlike the fingerprint path, this one shows no loading dialog while the code is being
     * verified.
     */
    private void toLogin() {
        RequestParams params = new RequestParams();
        params.put("code", codeEtString);
        params.put("phoneCode",OverallData.sLoginPhone);
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/verifyCode", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("lhm", "verifyCodetoLogin onFailure = " + responseString);
                ToastUtils.show(responseString);
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // the response carries the login token, so only the status is logged
                Log.d("lhm", "verifyCodetoLogin onSuccess = " + statusCode);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(responseString);
                    if (jsonObject.has("token")) {
                        saveToken(jsonObject.getString("token"));
                        requestLoginUserInfo();
                    } else {
                        // A reply with neither "token" nor "msg" throws here and falls through to
                        // the generic failure toast.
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
     * Writes the token to both SharedPreferences and MMKV; an empty or null token returns early
     * and leaves any earlier value in place.
     */
    public void saveToken(String token) {
        if (android.text.TextUtils.isEmpty(token)) {
            return;
        }
        SharedPreferencesUtil.saveStringData("token", token);
        MMKVUtil.getInstance().saveStringToMMKV("token",token);
    }

    /**
     * BusinessHttpReqUtils sends the request; this handler turns the reply into a LoginUserInfo
     * and decides between finishing, an automatic password login and clearing the token.
     */
    public void requestLoginUserInfo() {
        BusinessHttpReqUtils.getInstance().requestLoginUserInfo(this, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().hideLoadingDialog();
                Log.d("lhm", "requestLoginUserInfo = " + statusCode);
                UserInfoResp resp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, UserInfoResp.class);
                ZyUtils.getInstance().insertLog("requestLoginUserInfo", "onSuccess statusCode = " + statusCode);
                if (resp != null) {
                    if (resp.code == 200) {
                        LoginUserInfo loginUserInfo = new LoginUserInfo();
                        // Alias is "user" plus the user id, e.g. userId 42 gives "user42".
                        String alias =  "user" + resp.data.userId;
                        Log.e("aliasuser: ",alias);
                        // Push is stopped if it is running before the alias is set three seconds
                        // later.
                        if ( !JPushInterface.isPushStopped(getApplicationContext())) {
                            JPushInterface.stopPush(getApplicationContext());
                        }
                        Handler handler = new Handler(Looper.getMainLooper());
                        // Runs 3000 ms later on the main looper; the lambda holds alias and resp,
                        // so it still runs after finish() below has closed the screen.
                        handler.postDelayed(()->{
                            if (getApplicationContext() == null) {
                                Log.e("JPush", "Context is null, cannot set alias");
                                return;
                            }

                            // Skips setAlias for an alias longer than 128 characters or one that
                            // contains a space, "/" or "@".
                            if (alias.length() > 128 || alias.contains(" ") || alias.contains("/") || alias.contains("@")) {
                                Log.e("JPush", "Invalid alias format: " + alias);
                                return;
                            }

                            JPushInterface.setAlias(getApplicationContext(), alias, new TagAliasCallback() {
                                @Override
                                public void gotResult(int code, String s, Set<String> set) {
                                    // The result is only logged; code 0 counts as success, 6002
                                    // and 6014 get their own messages, and every other code is
                                    // printed with its number.
                                    switch (code) {
                                        case 0:
                                            Log.e("gotResult: ",alias+"----"+code+"----"+s);
                                            System.out.println("Set alias success: " + "user" + resp.data.userId);
                                            break;
                                        case 6002:
                                            Log.e("gotResult: ",alias+"----"+code+"----"+s);
                                            System.out.println("Failed to set alias due to invalid parameter");
                                            break;
                                        case 6014:
                                            System.out.println("Failed to set alias because it's too long");
                                            break;
                                        default:
                                            System.out.println("Failed to set alias with error code: " + code);
                                            break;
                                    }
                                }
                            });

                        },3000);
                        loginUserInfo.nickName = resp.data.nickName;
                        loginUserInfo.userName = resp.data.userName;
                        loginUserInfo.userId = resp.data.userId;
                        loginUserInfo.businessOutletsId = resp.data.businessOutletsId;
                        if (!android.text.TextUtils.isEmpty(resp.data.avatar)) {
                            // Absolute avatar URLs are kept; relative ones get SERVICE_DOMAIN in
                            // front, e.g. "/profile/a.png" becomes SERVICE_DOMAIN +
                            // "/profile/a.png".
                            if (resp.data.avatar.startsWith("http")) {
                                loginUserInfo.userHeadUrl = resp.data.avatar;
                            } else {
                                loginUserInfo.userHeadUrl = BusinessHttpReqUtils.SERVICE_DOMAIN + resp.data.avatar;
                            }
                        }
                        loginUserInfo.phone = resp.data.phonenumber;
                        loginUserInfo.sex = resp.data.sex;
                        loginUserInfo.idCardValue = resp.data.numberId;
                        loginUserInfo.addressDetail = resp.data.detailAddress;
                        loginUserInfo.addressRegion = resp.data.areaName;
                        loginUserInfo.addressRegionCode = resp.data.areaCode;
                        loginUserInfo.userTypeDesc = resp.postGroup;
                        loginUserInfo.roleIdGroup = resp.roleIdGroup;
                        loginUserInfo.qrcodeImg = resp.data.qrcodeImg;
                        loginUserInfo.loginDate = resp.data.loginDate;
                        loginUserInfo.createTime = resp.data.createTime;
                        loginUserInfo.userType = resp.data.userType;
                        loginUserInfo.appMenu = resp.appMenu;
                        // Falls back to the first roleGroup entry when postGroup is empty, e.g.
                        // "admin,editor" gives "admin".
                        if (android.text.TextUtils.isEmpty(loginUserInfo.userTypeDesc) && resp.roleGroup != null) {
                            loginUserInfo.userTypeDesc = resp.roleGroup.split(",")[0];
                        }
                        loginUserInfo.isLogin = true;
                        ZyUtils.getInstance()
                                .insertLog("requestLoginUserInfo", "loginUserInfo userId = " + loginUserInfo.userId);
                        // Sets the "quanxian" flag directly on a successful login.
                        MMKVUtil.getInstance().saveBooleanToMMKV("quanxian",true);
                        // Publishes the user and closes the screen; the alias task queued above
                        // still runs later.
                        BaseApplication.updateLoginUserInfo(loginUserInfo);
                        ToastUtils.show("登陆成功");
                        finish();
                    } else if (resp.code == 401 || resp.code == 502) {
                        // Codes 401 and 502 hand over to autoPwdLogin and keep the stored token.
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        // Any other code clears the token in both stores, so a half-finished login
                        // leaves no token behind.
                        MMKVUtil.getInstance().saveStringToMMKV("token","");
                        SharedPreferencesUtil.saveStringData("token", "");
                        ToastUtils.show("获取用户信息失败：" + resp.msg);
                    }
                } else {
                    MMKVUtil.getInstance().saveStringToMMKV("token","");
                    SharedPreferencesUtil.saveStringData("token", "");
                    ToastUtils.show("获取用户信息失败");
                }
                // Hides the loading dialog once more after every branch, including those that
                // already finished the activity.
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestLoginUserInfo", "onFailure errorResponse = " + responseString);
                // Adds the throwable's message to the failure toast.
                ToastUtils.show("获取用户信息失败" + throwable.getMessage());
                ZyUtils.getInstance().hideLoadingDialog();
            }
        });
    }
    /**
     * The positive button repeats the success steps of requestLoginUserInfo: it sets "quanxian",
     * publishes the user, shows the success toast and finishes.
     */
    private void showPermissionNoticeDialog(LoginUserInfo loginUserInfo){

        builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("权限说明提示");
        builder1.setMessage("为了提供更好使用此软件，本APP将获取手机的一些权限：" + "\n" +
                "1.定位权限：我们需要定位权限来为您提供当前位置服务，上传地址，经纬度，查询天气。" + "\n" +
                "2.读取储存权限：读取拍照保存相册，上传拍照图片以及在相册选择上传。" + "\n" +
                "3.相机权限：扫描二维码（设备上的二维码），拍照上传照片信息等。" + "\n" +
                "请您知晓？");
        builder1.setPositiveButton("已知晓", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MMKVUtil.getInstance().saveBooleanToMMKV("quanxian",true);
                BaseApplication.updateLoginUserInfo(loginUserInfo);
                ToastUtils.show("登陆成功");
                finish();
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder1.create();
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts on RESULT_OK whatever the request code; the gesture screen is the only one this
        // activity starts for a result.
        if (resultCode == RESULT_OK) {
            postfingerprintLogin();

        }
    }
}
