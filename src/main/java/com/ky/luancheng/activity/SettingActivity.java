/*
 * Builds the account settings screen: it reads the stored phone code and user type, loads
 * per-account fingerprint and gesture-lock flags from shared preferences, and binds each row to
 * navigation or to a toggle. initView reads this state and hides rows by user type, and initData
 * depends on the user type and flags that initView sets. Turning fingerprint on goes through a
 * dialog fragment that is given a cipher, and turning gesture lock on goes through an activity
 * result. Both paths save the flag under a key suffixed with the phone code and then report the
 * device identifier to the server. EventBus login-state events keep the logout button in step and
 * close the screen on logout.
 */
package com.ky.luancheng.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.biometric.BiometricPrompt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.fuwu.gongjiao.BusAddressActivity;
import com.ky.luancheng.activity.gesturelock.GestureLockActivity;
import com.ky.luancheng.activity.gesturelock.SetGestureLockActivity;
import com.ky.luancheng.activity.my.change.ChangePhoneActivity;
import com.ky.luancheng.activity.udatepwd.UpdatePwdActivity;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.fragment.FingerprintDialogFragment;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.utils.MMKVUtil;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.SharedPreferencesUtil;
import com.ky.luancheng.utils.SystemUtil;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.ToolUtils;
import com.ky.luancheng.utils.Utils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {

    private TextView mLogoutTv;
    private CommonDialog mFinishDialog;
    private LinearLayout llShoujihao;
    private RelativeLayout reupdatepwd;
    private ConstraintLayout fingerprintCL,gestureLockCL;
    private AppCompatTextView changeGesture;
    private ImageView fingerprintImg,gestureImg;
    private BiometricPrompt biometricPrompt;
    private FingerprintDialogFragment dialogFragment;
    /**
     * Mirrors the preference "fingerprint_key" plus phoneCode. It stays false when no logged-in
     * user exists at creation, so the switch then starts in the off position.
     */
    private Boolean isFingerprint = false;
    /**
     * Assigned only in initData, when the device supports fingerprint and key setup does not
     * throw; otherwise it keeps its initial value when passed to the enrollment dialog.
     */
    private Cipher cipher;
    private Boolean isGesture = false;
    private AppCompatTextView fingerprintTV;
    /**
     * One request code is shared by the change-gesture, update-password and set-gesture launches,
     * and onActivityResult handles every RESULT_OK with this code in the same way.
     */
    private final int SETGESTURELOCK = 100;
    private String phoneCode = "",userType,databasephone = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // The phone code is appended to each preference key, so every account on the device keeps
        // its own fingerprint and gesture flags.
        phoneCode = MMKVUtil.getInstance().readStringFromMMKV("phoneCode", "");
        LoginUserInfo loginUserInfo = BaseApplication.getLoginUserInfo();
        userType = MMKVUtil.getInstance().readStringFromMMKV("userType", "");
        // The flags are read only for a logged-in user; without one both stay false.
        if (loginUserInfo != null) {
            isFingerprint = SharedPreferencesUtil.getBooleanData("fingerprint_key" + phoneCode, false);
            isGesture = SharedPreferencesUtil.getBooleanData("isgesturelock_key"+phoneCode,false);
        }

        fingerprintTV = findView(R.id.fingerprintTV);
        // The change-gesture link opens the lock screen in "change" mode and waits for its result,
        // so a successful change also runs the gesture-enabled branch of onActivityResult.
        changeGesture = findView(R.id.changeGesture,view -> {
            intent = new Intent(SettingActivity.this, GestureLockActivity.class);
            intent.putExtra("type","change");
            startActivityForResult(intent,SETGESTURELOCK);

        });
        fingerprintCL = findView(R.id.fingerprintCL);
        gestureLockCL = findView(R.id.gestureLockCL);
        findTextView(R.id.page_title_tv, "设置");

        findView(R.id.back_iv, view -> finish());
        findView(R.id.person_info_tv, view -> {
            // Personal info opens only when BaseApplication reports a valid login.
            if (BaseApplication.isValidLogin(SettingActivity.this, true)) {
                toActivity(new Intent(SettingActivity.this, PersonalInfoActivity.class));
            }
        });
        findView(R.id.privacy_arrow_rl, view -> {
        // The privacy page opens only while the network is connected; otherwise the tap does
        // nothing.
        if(ZyUtils.getInstance().isNetConnected()){
            toActivity(new Intent(mCurActivity, YinsizhongxinActivity.class));
        }
            });
        // The device identifier is fetched twice, once for the emptiness check and once for
        // display, and placeholder text is shown when it is null or empty.
        findTextView(R.id.biaoshi, TextUtils.isNullorEmpty(SystemUtil.getIMEI(getApplicationContext())) ? "未获取到" : SystemUtil.getIMEI(getApplicationContext()));
        findTextView(R.id.xitong,SystemUtil.getDeviceName() + "," + SystemUtil.getDeviceModel() + "," + SystemUtil.getDeviceBrand() + "," + SystemUtil.getAndroidVersion());
        findView(R.id.about_us_arrow_rl, view -> {
            toActivity(new Intent(mCurActivity, AboutUsActivity.class));
        });
        llShoujihao = findView(R.id.ll_shoujihao, view -> {
            toActivity(new Intent(mCurActivity, ChangePhoneActivity.class));
        });
        findView(R.id.re_help, view -> {

            intent=new Intent(SettingActivity.this , BusAddressActivity.class);
            intent.putExtra("appMenuId","help");
            toActivity(intent);
        });
        findTextView(R.id.version_info_tv, "1.1.0");
        findView(R.id.group_3_ll, view -> Utils.callPhone(SettingActivity.this, "400-000-0000"));
        findView(R.id.rt_exit, view -> {
            toActivity(new Intent(mCurActivity, ZhuxiaoActivity.class));
        });
         // Uses the loginUserInfo captured in initView, so a screen opened without a login ignores
         // the tap; the user name is passed on as the phone extra.
         reupdatepwd = findView(R.id.re_updatepwd, view -> {
            if (loginUserInfo == null) {
                return;
            }
            intent = new Intent(mCurActivity, UpdatePwdActivity.class);
            intent.putExtra("phone",loginUserInfo.userName);
            startActivityForResult(intent,SETGESTURELOCK);
        });

        // Works as a toggle: when on, a confirmation dialog switches it off; when off, the
        // enrollment dialog opens with the current cipher.
        fingerprintImg = findView(R.id.fingerprintImg, view -> {
            if (isFingerprint) {
                showCloseFingerprintDialog();
            }else {
                showFingerPrintDialog(cipher);
            }

        });
        // Switching gesture lock off takes effect at once, with no confirmation, and is saved to
        // preferences. Switching it on is deferred until SetGestureLockActivity returns RESULT_OK.
        gestureImg = findView(R.id.gestureImg,view->{
            if (isGesture){
                gestureImg.setBackground(ContextCompat.getDrawable(getCurActivity(), R.mipmap.close));
                SharedPreferencesUtil.saveBooleanData("isgesturelock_key" + phoneCode, false);
                changeGesture.setVisibility(View.GONE);
                isGesture = false;
            }else {
                startActivityForResult(new Intent(mCurActivity, SetGestureLockActivity.class),SETGESTURELOCK);

            }
        });

        mLogoutTv = findView(R.id.logout_tv, view -> {
            BusinessHttpReqUtils.getInstance().logout();

        });
        // Visibility is set from the login state at creation and later updated by
        // onLoginStateChange.
        mLogoutTv.setVisibility(BaseApplication.isValidLogin() ? View.VISIBLE : View.GONE);

        // userType is never null here because it is read with an empty default. Ordinary users
        // lose the password row. Admin users lose the fingerprint, gesture and phone rows and keep
        // the password row. Any other value leaves the layout as inflated.
        if (userType.equals("ordinary_users")){
            reupdatepwd.setVisibility(View.GONE);

        }else if (userType.equals("admin_user")){//运维
            fingerprintCL.setVisibility(View.GONE);
            fingerprintTV.setVisibility(View.GONE);
            gestureLockCL.setVisibility(View.GONE);
            changeGesture.setVisibility(View.GONE);
            llShoujihao.setVisibility(View.GONE);
            reupdatepwd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the confirmation dialog lazily and reuses it, returning early when the activity is
     * already destroyed or the dialog is already showing. The view listener reaches the activity
     * through a weak reference and binds the buttons only while it is not finishing.
     */
    private void showfinishDialog() {

        if (ActivityManagerUtil.getInstance().isActivityDestroy(SettingActivity.this)) {
            return;
        }
        if (mFinishDialog == null) {
            WeakReference weakReference = new WeakReference(SettingActivity.this);
            mFinishDialog = CommonDialog.create(((FragmentActivity) weakReference.get()).getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_confirm)
                    .setViewListener((v, dialog) -> {
                        if (weakReference != null && weakReference.get() != null && !((FragmentActivity) weakReference.get()).isFinishing()) {
                            TextView cancelTimeTv = (TextView) v.findViewById(R.id.cancel_tv);
                            TextView content = (TextView) v.findViewById(R.id.label_tv);
                            content.setText("是否要注销此账号，注销账号请联系400-000-0000,审核通过后会在15工作日内注销");
                            cancelTimeTv.setOnClickListener(v1 -> hideEditDialog());
                            TextView okTv = (TextView) v.findViewById(R.id.ok_tv);
                            okTv.setOnClickListener(v12 -> {
                                Utils.callPhone(SettingActivity.this, "400-000-0000");
                                hideEditDialog();
                            });
                        }
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> hideEditDialog())
                    .setDialogWidth(ScreenUtils.dp2px(300.0f))
                    .setDimAmount(0.2f)
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setTag("finish");
        }
        if (mFinishDialog.isShowing()) {
            return;
        }
        mFinishDialog.show();
    }


    /**
     * Clearing the field after dismissal makes the next showfinishDialog build a new dialog. The
     * dismiss listener also routes here, so a second call finds null and does nothing.
     */
    private void hideEditDialog() {
        if (mFinishDialog != null) {
            mFinishDialog.dismissAllowingStateLoss();
            mFinishDialog = null;
        }
    }

    /**
     * All of the fingerprint and gesture UI restore below runs only for ordinary users; other user
     * types keep the visibility set in initView.
     */
    @Override
    protected void initData() {
        if (userType.equals("ordinary_users")) {
            // The key is generated before the cipher is initialised from it. Any exception is only
            // printed, so the rest of the method still restores the switch state.
            if (ToolUtils.supportFingerprint(this)){
                try {
                    ToolUtils.initKey();//生成key
                    cipher = ToolUtils.initCipher();//生成加密对象
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isFingerprint){
                    fingerprintImg.setBackground(ContextCompat.getDrawable(getCurActivity(), R.mipmap.open));
                    fingerprintTV.setVisibility(View.VISIBLE);
                    if (userType.equals("ordinary_users")) {

                    }else if (userType.equals("admin_user")){//运维
                        fingerprintTV.setVisibility(View.GONE);
                    }
                }
            }else {//不支持指纹则隐藏指纹设置
                // Devices without fingerprint support lose the whole fingerprint row, and the
                // saved flag is not shown.
                fingerprintCL.setVisibility(View.GONE);
            }

            // Restores the gesture switch from the saved flag and shows the change link when it is
            // on.
            if (isGesture){
                gestureImg.setBackground(ContextCompat.getDrawable(getCurActivity(), R.mipmap.open));
                changeGesture.setVisibility(View.VISIBLE);
                if (userType.equals("ordinary_users")) {

                }else if (userType.equals("admin_user")){//运维
                    changeGesture.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Delivered on the main thread, so views can be touched directly. A null event is ignored, and
     * a logged-out event closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChange(LoginUserInfo event) {
        if (event == null) {
            return;
        }
        mLogoutTv.setVisibility(event.isLogin ? View.VISIBLE : View.GONE);
        if (!event.isLogin) {
            finish();
        }
    }

    private void startFinger() {

        // The executor runs each callback immediately on whichever thread hands it over, with no
        // thread switch.
        Executor executor =  new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        };
        // The activity is both the host and the lifecycle owner, and every result is routed to
        // FingerCallBack.
        biometricPrompt = new BiometricPrompt(this, executor, new FingerCallBack());

        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()//识别弹窗配置，作为authenticate方法的参数
                .setTitle("title")
                .setSubtitle("subTitle")
                .setDescription("description")
                .setDeviceCredentialAllowed(false)//不允许使用设备密码
                .setNegativeButtonText("button")
                .build();

        biometricPrompt.authenticate(promptInfo);//开始识别
    }

    private void cancelFinger(){
        if (biometricPrompt != null){
            biometricPrompt.cancelAuthentication();
        }
    }

    /**
     * The callbacks only log. On success the running prompt is also cancelled through the
     * biometricPrompt field.
     */
    private class FingerCallBack extends BiometricPrompt.AuthenticationCallback {
        public FingerCallBack() {
            super();
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {//识别出错
            super.onAuthenticationError(errMsgId, errString);
            Log.e("fingers", "onAuthenticationError");
        }

        @Override
        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {//识别成功
            super.onAuthenticationSucceeded(result);
            cancelFinger();
            Log.e("fingers", "识别成功 onAuthenticationSucceeded");
        }

        @Override
        public void onAuthenticationFailed() {//识别失败
            super.onAuthenticationFailed();
            Log.e("fingers", "onAuthenticationFailed  ");
        }
    }

    /**
     * Confirming clears the saved flag, the icon and the hint text, and resets the change link
     * from isGesture. Cancelling only closes the dialog and changes no state.
     */
    private void showCloseFingerprintDialog() {//指纹关闭弹窗

        final AlertDialog.Builder builder = new AlertDialog.Builder(this );
        builder.setTitle("指纹设置" ) ;
        builder.setMessage("是否关闭指纹登录？" ) ;
        builder.setNegativeButton( "取消" , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton( "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                fingerprintImg.setBackground(ContextCompat.getDrawable(getCurActivity(), R.mipmap.close));
                fingerprintTV.setVisibility(View.GONE);
                changeGesture.setVisibility(isGesture ? View.VISIBLE : View.GONE);
                isFingerprint = false;
                SharedPreferencesUtil.saveBooleanData("fingerprint_key" + phoneCode, false);
                dialogInterface.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
        // AlertDialog creates its buttons only once it is shown, so the colours are applied after
        // show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color. BLUE) ;
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE ).setTextColor(Color. BLACK) ;
    }

    /**
     * The listener is attached right after show(). On success the flag is saved, the icon and hint
     * are set to on, and the device identifier is posted. On failure only a toast is shown.
     */
    private void showFingerPrintDialog(Cipher cipher) {//开启指纹弹窗
        dialogFragment = new FingerprintDialogFragment();
        dialogFragment.setCipher(cipher);
        dialogFragment.show(getSupportFragmentManager(), "fingerprint");
        dialogFragment.setOnFingerprintSetting(new FingerprintDialogFragment.OnFingerprintSetting() {
            @Override
            public void onFingerprint(boolean success) {
                if (success) {
                    isFingerprint = true;
                    SharedPreferencesUtil.saveBooleanData("fingerprint_key" + phoneCode, true);
                    ToastUtils.show("指纹设置成功！");
                    fingerprintImg.setBackground(ContextCompat.getDrawable(getCurActivity(), R.mipmap.open));
                    fingerprintTV.setVisibility(View.VISIBLE);
                    postzhiweiid();
                }else {
                    ToastUtils.show("指纹设置失败！");
                }
            }
        });
    }

    /**
     * Sends the device identifier as devicesId in a GET request. Code 200 shows the server
     * message, while 401 or 502 starts an automatic password login. A network failure or any other
     * code is only logged.
     */
    private void postzhiweiid() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("devicesId", SystemUtil.getIMEI(getApplicationContext()));
        Log.e("postzhiweiid: ",SystemUtil.getIMEI(getApplicationContext())+",,"+MMKVUtil.getInstance().readStringFromMMKV("phoneCode", ""));
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/storageDeviceId", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                //不做处理
                Log.d("lhm", "requestDeptByCompanyInfo fail = " + s);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String s) {
                Log.d("lhm", "requestDeptByCompanyInfo success= " + s);
                BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(s, BaseBean.class);
                if (baseBean != null && baseBean.code == 200) {
                    ToastUtils.show(baseBean.msg);
                } else if (baseBean != null && (baseBean.code == 401 || baseBean.code == 502)) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored, so backing out of the gesture screens leaves the switch
        // unchanged.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case SETGESTURELOCK:
                    // Marks gesture lock on in the field, icon, change link and preferences, then
                    // reports the device identifier, in the same way as fingerprint enrollment.
                    isGesture = true;
                    gestureImg.setBackground(ContextCompat.getDrawable(getCurActivity(), R.mipmap.open));
                    changeGesture.setVisibility(View.VISIBLE);
                    SharedPreferencesUtil.saveBooleanData("isgesturelock_key" +phoneCode, true);
                    postzhiweiid();
                    break;
            }
        }

    }
}
