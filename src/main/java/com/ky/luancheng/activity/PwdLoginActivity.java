/*
 * Password login screen. The submit button requires the ticked agreement box and a non-empty phone
 * and password. If no token is stored yet, it sends the credentials and lets the parsed LoginResp
 * choose a dialog; if one is stored, it goes straight to requestLoginUserInfo. The dialog chain
 * can end with the token saved and user info fetched, or it can stop at a notice or a
 * password-change screen. requestLoginUserInfo builds a LoginUserInfo from the reply, hands it to
 * BaseApplication, schedules a JPush alias binding and closes the screen. Each dialog is built on
 * first show, kept in its own field and forgotten on dismiss, so the next show builds it again.
 */
package com.ky.luancheng.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.udatepwd.UpdatePwdActivity;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.model.response.LoginResp;
import com.ky.luancheng.model.response.UserInfoResp;
import com.ky.luancheng.ui.EditTextWithPwdView;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.ui.verifyCode.VerifyCodeButton;
import com.ky.luancheng.utils.MMKVUtil;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.SharedPreferencesUtil;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.ky.luancheng.utils.log.ObjectUtil;
import com.ky.luancheng.x5Webview.WebActivity;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

public class PwdLoginActivity extends BaseActivity {


    private VerifyCodeButton verifyCodeButton;
    private EditText virificationCode;
    private String userType;
    private View verificationLayout;
    private View pwdLayout;
    private EditText phoneEt;
    /**
     * The code calls trim() straight on getText() here, so this view returns its text as a String,
     * not an Editable as phoneEt does.
     */
    EditTextWithPwdView pwdEt;
    private CheckBox checkbox;
    /**
     * Each CommonDialog field is null while no dialog of that kind exists. The show method builds
     * it on demand, and the dismiss listener or hide method sets it back to null.
     */
    private CommonDialog mFirstLoginDialog;
    private TextView tvSubmit;
    private CommonDialog mShouquanLoginDialog;
    private CommonDialog mshowmGuanShouquanDialog;
    private AlertDialog.Builder builder1;
    /**
     * Set only by the login success callback. The showmShouquanDialog view and click listeners
     * read it later, so that dialog depends on a successful parse having happened first.
     */
    LoginResp loginResp;
    int loginType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_pwd_new;
    }

    @Override
    protected void initView() {
        // The back arrow and tv_user both just close the screen, with no other state change.
        findView(R.id.back_iv, v -> finish());

        findView(R.id.tv_user, v -> finish());
        findView(R.id.tv_xieyi, v -> WebActivity.toWebActivity(mCurActivity, "用户协议", "http://www.company.example/fuwu_luancheng.html"));
        findView(R.id.tv_agreement, v -> WebActivity.toWebActivity(mCurActivity, "隐私权政策", "http://www.company.example/yinsi_luancheng.html"));
        checkbox = (CheckBox) findView(R.id.checkbox);
        phoneEt = (EditText) findView(R.id.phone_et);
        pwdEt = (EditTextWithPwdView) findView(R.id.pwd_et);
        // Checks run in a fixed order: first the agreement checkbox, then the trimmed phone and
        // password must be non-empty, and only then the token branch.
        findView(R.id.get_submit_tv, v -> {
            if (checkbox.isChecked()) {
                if (TextUtils.isEmpty(phoneEt.getText().toString().trim()) || TextUtils.isEmpty(pwdEt.getText().toString().trim())) {
                    ToastUtils.show("请完善信息");
                } else {
                    // An empty stored token means a fresh credential login. A non-empty one skips
                    // the credential request and only fetches user info, which still copies the
                    // typed password into loginUserInfo.pwd.
                    if (TextUtils.isEmpty(BusinessHttpReqUtils.getInstance().getToken())) {
                        // The phone is trimmed before sending, but the password text is passed
                        // exactly as typed.
                        BusinessHttpReqUtils.getInstance().requestLogin(PwdLoginActivity.this, phoneEt.getText().toString().trim(), pwdEt.getText(), new TextHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                // the login response carries the token, so only the status is logged
                                Log.e("onSuccessresponseString: ", String.valueOf(statusCode));
                                loginResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, LoginResp.class);
                                // Only code 200 goes on to a dialog. Any other code leaves the
                                // screen as it is, with no message from this callback.
                                if (loginResp.code == 200) {

                                    // A value of "1" opens the dialog that can carry the login
                                    // forward. Any other value opens showmGuanShouquanDialog,
                                    // whose button only closes it, so on that path the token in
                                    // loginResp is never saved.
                                    if (loginResp.daoqishijianstate.equals("1")) {
                                        showmShouquanDialog();
                                    } else {
                                        showmGuanShouquanDialog();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                                // A failed login request only hides the loading dialog; this
                                // callback shows no message.
                                ZyUtils.getInstance().hideLoadingDialog();
                            }
                        });
                    } else {
                        requestLoginUserInfo();
                    }
                }
            } else {
                ToastUtils.show("请勾选协议");
            }
        });

    }

    /**
     * Fetches the logged-in user's profile with no token argument, and is called both by the
     * submit button when a token exists and after the token is saved in showmShouquanDialog. Code
     * 200 completes the login; 401 or 502 hands off to autoPwdLogin; any other code shows the
     * server message and clears the token. Every success path ends by hiding the loading dialog.
     */
    public void requestLoginUserInfo() {
        BusinessHttpReqUtils.getInstance().requestLoginUserInfo(PwdLoginActivity.this, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString) {
                Log.d("lhm", "requestLoginUserInfo = " + statusCode);
                UserInfoResp userInfoResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, UserInfoResp.class);
                ZyUtils.getInstance().insertLog("requestLoginUserInfo", "onSuccess statusCode = " + statusCode);
                if (userInfoResp != null) {
                    if (userInfoResp.code == 200) {
                        LoginUserInfo loginUserInfo = new LoginUserInfo();

                        // The push alias is the prefix plus the user id, so for example userId 42
                        // gives "admin42".
                        String alias = "admin" + userInfoResp.data.userId;
                        Log.e("aliasadmin: ", alias);

                            // Push is stopped first if it is running, then the alias is set later
                            // in the delayed task below.
                            if (!JPushInterface.isPushStopped(getApplicationContext())) {
                                JPushInterface.stopPush(getApplicationContext());
                            }

                            // Runs 3000 ms later on the main thread. By then this activity has
                            // normally finished, so the task works through the application context
                            // rather than the activity.
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                Context context = getApplicationContext();
                                if(context == null) {
                                    Log.e("JPush", "Context is null, cannot set alias");
                                    return;
                                }

                                // 验证别名是否合法
                                if (alias.length() > 128 || alias.contains(" ") || alias.contains("/") || alias.contains("@")) {
                                    Log.e("JPush", "Invalid alias format: " + alias);
                                    return;
                                }
                                // The callback only logs the result code. A failed alias does not
                                // undo or change the login that was already saved.
                                JPushInterface.setAlias(getApplicationContext(), alias, new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int responseCode, String s, Set<String> set) {
                                        switch (responseCode) {
                                            case 0:
                                                Log.e("gotResult: ", alias+"----"+responseCode+"----"+s);
                                                System.out.println("Set alias success: user" + userInfoResp.data.userId);
                                                // Success
                                                break;
                                            case 6002:
                                                Log.e("gotResult: ", alias+"----"+responseCode+"----"+s);

                                                // Invalid parameter
                                                System.out.println("Failed to set alias due to invalid parameter");
                                                break;
                                            case 6014:
                                                // Alias too long
                                                System.out.println("Failed to set alias because it's too long");
                                                break;
                                            default:
                                                // Other failure
                                                System.out.println("Failed to set alias with error code: " + responseCode);
                                        }
                                    }
                                });
                            }, 3000); // Delay in milliseconds

                        loginUserInfo.nickName = userInfoResp.data.nickName;
                        loginUserInfo.userName = userInfoResp.data.userName;
                        loginUserInfo.userId = userInfoResp.data.userId;
                        loginUserInfo.businessOutletsId = userInfoResp.data.businessOutletsId;
                        // An empty avatar leaves userHeadUrl unset. A value starting with "http"
                        // is kept as it is. Anything else, such as "/profile/a.png", is prefixed
                        // with SERVICE_DOMAIN.
                        if (!TextUtils.isEmpty(userInfoResp.data.avatar)) {
                            if (userInfoResp.data.avatar.startsWith("http")) {
                                loginUserInfo.userHeadUrl = userInfoResp.data.avatar;
                            } else {
                                loginUserInfo.userHeadUrl = BusinessHttpReqUtils.SERVICE_DOMAIN + userInfoResp.data.avatar;
                            }
                        }

                        loginUserInfo.phone = userInfoResp.data.phonenumber;
                        loginUserInfo.sex = userInfoResp.data.sex;
                        loginUserInfo.idCardValue = userInfoResp.data.numberId;
                        loginUserInfo.addressDetail = userInfoResp.data.detailAddress;
                        loginUserInfo.addressRegion = userInfoResp.data.areaName;
                        loginUserInfo.addressRegionCode = userInfoResp.data.areaCode;
                        loginUserInfo.userTypeDesc = userInfoResp.postGroup;
                        loginUserInfo.roleIdGroup = userInfoResp.roleIdGroup;
                        loginUserInfo.qrcodeImg = userInfoResp.data.qrcodeImg;
                        loginUserInfo.loginDate = userInfoResp.data.loginDate;
                        loginUserInfo.createTime = userInfoResp.data.createTime;
                        // The menu list is stored as the same reference; nothing here filters or
                        // copies it.
                        List<UserInfoResp.AppMenuDTO> appMenu = userInfoResp.appMenu;
                        loginUserInfo.userType = userInfoResp.data.userType;

                        loginUserInfo.appMenu = appMenu;
                        // When postGroup gives no description, the first comma-separated roleGroup
                        // entry is used, so "a,b" gives "a". A null roleGroup leaves the
                        // description empty.
                        if (TextUtils.isEmpty(loginUserInfo.userTypeDesc)) {
                            if (userInfoResp.roleGroup != null) {
                                String[] split = userInfoResp.roleGroup.split(",");
                                loginUserInfo.userTypeDesc = split[0];
                            }
                        }
                        loginUserInfo.isLogin = true;
                        // The password is copied only after this log entry is written.
                        ZyUtils.getInstance().insertLog("requestLoginUserInfo", "loginUserInfo userId = " + loginUserInfo.userId);
                        // the password is set after the log entry so it is not written to the log
                        loginUserInfo.pwd = pwdEt.getText().trim();
                        // The same "quanxian" flag and the same three completion steps appear in
                        // the positive button of showDeleteDialog1.
                        MMKVUtil.getInstance().saveBooleanToMMKV("quanxian",true);
                        // BaseApplication now holds the user. onResume on any later return to this
                        // screen would close it through isValidLogin.
                        BaseApplication.updateLoginUserInfo(loginUserInfo);
                        ToastUtils.show("登陆成功");
                        finish();
                    } else if (userInfoResp.code == 401 || userInfoResp.code == 502) {
                        // For 401 or 502 the activity stays open and autoPwdLogin takes over. The
                        // loading dialog is still hidden below.
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        ToastUtils.show("获取用户信息失败：" + userInfoResp.msg);
                        // The token is cleared in both MMKV and SharedPreferences, so the next
                        // submit sees an empty token and goes through requestLogin again.
                        MMKVUtil.getInstance().saveStringToMMKV("token", "");
                        SharedPreferencesUtil.saveStringData("token", "");
                    }
                } else {
                    ToastUtils.show("获取用户信息失败：");

                }
                // Reached after every branch above, including the 401/502 hand-off and the null
                // reply.
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestLoginUserInfo", "onFailure errorResponse = " + responseString);
                // The message is built from throwable.getMessage(), with the server response only
                // going into the log entry above it.
                ToastUtils.show("获取用户信息失败" + throwable.getMessage());
                ZyUtils.getInstance().hideLoadingDialog();
            }
        });
    }


    @Override
    protected void initData() {
        // Sets userType once, after the view is set up; nothing in this file reads it back.
        userType = "admin_user";
    }

    /**
     * Builds a permission notice whose only button does the same completion steps as the success
     * path: it sets the "quanxian" flag, saves the given user, shows a toast and closes the
     * screen. The dialog cannot be closed any other way by its own button.
     */
    private void showDeleteDialog1(LoginUserInfo loginUserInfo) {
        builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("权限说明提示");
        builder1.setMessage("为了提供更好使用此软件，本APP将获取手机的一些权限：\n1.定位权限：我们需要定位权限来为您提供当前位置服务，上传地址，经纬度，查询天气。\n2.读取储存权限：读取拍照保存相册，上传拍照图片以及在相册选择上传。\n3.相机权限：扫描二维码（设备上的二维码），拍照上传照片信息等。\n请您知晓？");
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
// Set button color
        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(Color.BLUE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reopening the screen while BaseApplication already reports a valid login closes it at
        // once, so a user who is logged in never stays here.
        if (BaseApplication.isValidLogin()) {
            finish();
        }
    }


    /**
     * loginType 1 and 2 each choose a text asking the user to change the password; other values
     * keep the layout's own text. The button opens UpdatePwdActivity prefilled with the phone. The
     * token from loginResp is not saved on this path.
     */
    public void showmFirstLoginDialog(int loginType) {
        if (mFirstLoginDialog == null) {
            // The listener below checks this weak reference before touching views, so it does
            // nothing once the activity is gone or finishing.
            WeakReference<FragmentActivity> mActivityWeakReference = new WeakReference<>(PwdLoginActivity.this);
            mFirstLoginDialog = CommonDialog.create(mActivityWeakReference.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_first_login)//dialog 布局文件id
                    .setViewListener((v, baseDialog) -> {
                        if (mActivityWeakReference == null || mActivityWeakReference.get() == null || mActivityWeakReference.get().isFinishing()) {
                            return;
                        }
                        TextView tvInfor = (TextView) v.findViewById(R.id.tv_infor);
                        // This is the loginType parameter captured when the dialog is first built.
                        // Because the field is cleared on dismiss, a later call rebuilds the
                        // dialog with the new value.
                        if (loginType == 1) {
                            //首次登陆
                            tvInfor.setText("首次登录请修改密码");
                        } else if (loginType == 2) {
                            //长时间未使用应用
                            tvInfor.setText("您长久未使用应用\n请先修改密码!");
                        }
                        tvSubmit = (TextView) v.findViewById(R.id.tv_submit);
                        tvSubmit.setOnClickListener(v1 -> {
                            // The dialog is dismissed and its field cleared before the password
                            // screen starts, so it is not left behind this activity.
                            hideEditDialog();
                            //跳转
                            intent = new Intent(getCurActivity(), UpdatePwdActivity.class);
                            intent.putExtra("phone", phoneEt.getText().toString().trim());
                            // Started with request code 100, and the phone is passed as the
                            // "phone" extra.
                            startActivityForResult(intent, 100);
                        });
                    })
                    .setOnDismissListener(dialog -> {
                        // Clearing the field on any dismiss means the next show builds a fresh
                        // dialog instead of reusing a detached one.
                        mFirstLoginDialog = null;

                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)//dialog 弹出动画
                    .setDialogWidth(ScreenUtils.dp2px(300f)) // dialog 宽度（px）
                    .setGravity(Gravity.CENTER)//Gravity.BOTTOM,Gravity.CENTER ...
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setDimAmount(0.2f)
                    .setTag("ShowDialog");
        }
        // Repeated calls while the dialog is visible return here, so only one copy is ever shown.
        if (mFirstLoginDialog != null && mFirstLoginDialog.isShowing()) {
            return;
        }
        mFirstLoginDialog.show();
    }

    private void hideEditDialog() {
        if (mFirstLoginDialog != null) {
            // dismissAllowingStateLoss lets the dismiss go through even after the activity has
            // saved its state, which a plain dismiss would reject.
            mFirstLoginDialog.dismissAllowingStateLoss();
            mFirstLoginDialog = null;
        }
    }


    /**
     * Shows the authorization date from loginResp. Its button then either sends the user to the
     * password-change dialog when first_login is "1" or "2", or saves the token and fetches user
     * info for any other value.
     */
    public void showmShouquanDialog() {
        if (mShouquanLoginDialog == null) {
            WeakReference<FragmentActivity> mActivityWeakReference = new WeakReference<>(PwdLoginActivity.this);
            mShouquanLoginDialog = CommonDialog.create(mActivityWeakReference.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_first_login)//dialog 布局文件id
                    .setViewListener((v, baseDialog) -> {
                        if (mActivityWeakReference == null || mActivityWeakReference.get() == null || mActivityWeakReference.get().isFinishing()) {
                            return;
                        }
                        TextView textView = (TextView) v.findViewById(R.id.tv_infor);
                        // The date is read from loginResp when the view is built, so it reflects
                        // the login reply that opened this dialog.
                        textView.setText("授权截止日期到\n" + loginResp.daoqishijian);
                        tvSubmit = (TextView) v.findViewById(R.id.tv_submit);
                        tvSubmit.setText("知道了");
                        tvSubmit.setOnClickListener(v1 -> {
                            hideShouquanEditDialog();

                            // The string comparisons run on the field's value; only "1" and "2"
                            // divert to the password-change dialog.
                            if (loginResp.first_login.equals("1")) {
                                //首次登陆
                                showmFirstLoginDialog(1);
                            } else if (loginResp.first_login.equals("2")) {
                                //长时间未使用应用
                                showmFirstLoginDialog(2);

                            } else {
                                // The token is saved before the call so later submits find it
                                // through getToken and skip requestLogin.
                                BusinessHttpReqUtils.getInstance().saveToken(loginResp.token);
                                requestLoginUserInfo();
                            }
                        });
                    })
                    .setOnDismissListener(dialog -> {
                        mShouquanLoginDialog = null;

                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)//dialog 弹出动画
                    .setDialogWidth(ScreenUtils.dp2px(300f)) // dialog 宽度（px）
                    .setGravity(Gravity.CENTER)//Gravity.BOTTOM,Gravity.CENTER ...
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setDimAmount(0.2f)
                    .setTag("ShowDialog");
        }
        if (mShouquanLoginDialog != null && mShouquanLoginDialog.isShowing()) {
            return;
        }
        mShouquanLoginDialog.show();
    }

    private void hideShouquanEditDialog() {
        if (mShouquanLoginDialog != null) {
            mShouquanLoginDialog.dismissAllowingStateLoss();
            mShouquanLoginDialog = null;
        }
    }

    /**
     * Shows a notice whose button only closes it. Reaching this dialog ends the login attempt
     * without saving a token or fetching user info.
     */
    public void showmGuanShouquanDialog() {
        if (mshowmGuanShouquanDialog == null) {
            WeakReference<FragmentActivity> mActivityWeakReference = new WeakReference<>(PwdLoginActivity.this);
            mshowmGuanShouquanDialog = CommonDialog.create(mActivityWeakReference.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_shouquan_finsh)//dialog 布局文件id
                    .setViewListener((v, baseDialog) -> {
                        if (mActivityWeakReference == null || mActivityWeakReference.get() == null || mActivityWeakReference.get().isFinishing()) {
                            return;
                        }
                        TextView textView = (TextView) v.findViewById(R.id.tv_infor);
                        tvSubmit = (TextView) v.findViewById(R.id.tv_submit);
                        // Closing uses the same hide method, which clears the field as well.
                        tvSubmit.setOnClickListener(v1 -> hidemshowmGuanShouquanDialog());
                    })
                    .setOnDismissListener(dialog -> {
                        mshowmGuanShouquanDialog = null;

                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)//dialog 弹出动画
                    .setDialogWidth(ScreenUtils.dp2px(300f)) // dialog 宽度（px）
                    .setGravity(Gravity.CENTER)//Gravity.BOTTOM,Gravity.CENTER ...
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setDimAmount(0.2f)
                    .setTag("ShowDialog");
        }
        if (mshowmGuanShouquanDialog != null && mshowmGuanShouquanDialog.isShowing()) {
            return;
        }
        mshowmGuanShouquanDialog.show();
    }

    private void hidemshowmGuanShouquanDialog() {
        if (mshowmGuanShouquanDialog != null) {
            mshowmGuanShouquanDialog.dismissAllowingStateLoss();
            mshowmGuanShouquanDialog = null;
        }
    }
}
