/*
 * Fades in the launch screen over two seconds, then routes on a stored "JURISDICTION" consent
 * flag. If the flag is already true, it initializes the map SDK, opens MainActivity and finishes.
 * Otherwise it shows a consent dialog that cannot be cancelled: accepting stores the flag and
 * takes the same route, and declining closes the activity. Two clickable ranges in the dialog text
 * open policy pages. They open directly once a second "webtype" flag is set, or else after a
 * separate web-engine prompt that sets it. The consent dialog is built once and cached until a
 * dismissal clears it.
 */
package com.ky.luancheng.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.utils.MMKVUtil;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.x5Webview.WebActivity;

import java.lang.ref.WeakReference;

public class SplashActivity extends BaseActivity {
    private RelativeLayout relativeLayout;
    /**
     * Cached consent dialog. It is non-null only from its creation in dialog() until
     * hideEditDialog() runs, which lets dialog() skip rebuilding it or showing a second copy.
     */
    private CommonDialog mEditDialog;
    /**
     * Replaced with a new builder on every showDeleteDialog call.
     */
    private AlertDialog.Builder builder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        relativeLayout = findView(R.id.relative_layout);
        // Navigation is not scheduled here; it happens only when this animation ends.
        initStartAnim();

    }

    /**
     * Raises the root layout's opacity from 40% to 100%, and the listener below decides where to
     * go once it finishes.
     */
    private void initStartAnim() {
        // 渐变展示启动屏
        AlphaAnimation aa = new AlphaAnimation(0.4f, 1.0f);
        aa.setDuration(2000);
        aa.setAnimationListener(animationListener);
        relativeLayout.startAnimation(aa);
    }

    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {


            // The flag defaults to false, so a first launch or cleared storage always reaches the
            // consent dialog. Calling finish() keeps the splash screen out of the back stack.
            if (MMKVUtil.getInstance().readBooleanFromMMKV("JURISDICTION", false)) {
                initBaiduMapSdk();
                toActivity(new Intent(mCurActivity, MainActivity.class));
                finish();
            } else {
                dialog();

            }

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

    };

    /**
     * 百度SDK初始化
     */
    private void initBaiduMapSdk() {
        // Any exception from SDK setup or from choosing the coordinate type is discarded, so the
        // caller still moves on to MainActivity.
        try {
            BaseApplication.initBaiduMapSDK(getApplicationContext());
            SDKInitializer.setCoordType(CoordType.BD09LL);
        } catch (Exception e) {
        }
    }

    /**
     * Builds the consent dialog on the first call and reuses it afterwards. The dialog turns off
     * outside-touch and back-key dismissal, so the user must press one of its two buttons.
     */
    private void dialog() {
        if (mEditDialog == null) {
            final WeakReference<SplashActivity> reference = new WeakReference<SplashActivity>(this);
            mEditDialog = CommonDialog.create(reference.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_jurisdiction)
                    .setViewListener((v, baseDialog) -> {
                            // Skips view binding if the activity is already gone or finishing.
                            if (reference == null || reference.get() == null || reference.get().isFinishing()) {
                                return;
                            }

                            final TextView tv_clear = v.findViewById(R.id.dialog_clear);
                            // Declining dismisses the dialog and closes the activity without
                            // storing consent.
                            tv_clear.setOnClickListener(v1 -> {
                                hideEditDialog();
                                finish();
                            });
                            final TextView tv_content = v.findViewById(R.id.dialog_content);
                            // This plain text is overwritten at 157 by the version that carries
                            // the spans.
                            tv_content.setText(getString(R.string.jurisdiction));
                            final TextView tv_sure = v.findViewById(R.id.dialog_sure);

                            tv_sure.setOnClickListener(v12 -> {
                                // The flag is saved before navigating, so the next launch goes
                                // straight to MainActivity.
                                MMKVUtil.getInstance().saveBooleanToMMKV("JURISDICTION", true);
                                initBaiduMapSdk();
                                toActivity(new Intent(mCurActivity, MainActivity.class));
                                finish();
                            });

                            SpannableString spannableString = new SpannableString(getString(R.string.jurisdiction));
                            // The span covers characters 32 to 38 (end exclusive) of the
                            // jurisdiction string. That string must be at least 46 characters long
                            // for both spans, or setSpan throws.
                            spannableString.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(View textView) {
                                            if (MMKVUtil.getInstance().readBooleanFromMMKV("webtype", false)) {
                                                WebActivity.toWebActivity(mCurActivity, "隐私权政策", "http://www.company.example/yinsi_luancheng.html");

                                            } else {
                                                showDeleteDialog("yinsi");
                                            }

                                        }

                                    }, 32, 39,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            // Second span, covering characters 40 to 45. It routes to the user
                            // agreement in the same way as the first span.
                            spannableString.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(View textView) {

                                            if (MMKVUtil.getInstance().readBooleanFromMMKV("webtype", false)) {
                                                WebActivity.toWebActivity(mCurActivity, "用户协议", "http://www.company.example/fuwu_luancheng.html");
                                            } else {
                                                showDeleteDialog("yonghu");

                                            }


                                        }

                                    }, 40, 46,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv_content.setText(spannableString);
                            // Without LinkMovementMethod the ClickableSpans would not receive
                            // taps.
                            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> hideEditDialog())
                    .setDialogWidth(ScreenUtils.dp2px(300))
                    .setDimAmount(0.2f)
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setTag("Editialog");
        }
        // Prevents showing the cached dialog twice.
        if (mEditDialog.isShowing()) {
            return;
        }
        mEditDialog.show();
    }

    /**
     * Builds a new prompt on each call. A name of "yinsi" opens the privacy page, and any other
     * value opens the user agreement. Agreeing stores "webtype" as true so later span taps skip
     * this prompt; declining only dismisses.
     */
    final void showDeleteDialog(String name) {
        builder = new AlertDialog.Builder(this);
        builder.setMessage("为了提供更好的浏览体验，本APP将使用腾讯浏览服务X5网页引擎SDK，该SDK可能会收集您的IMSI。是否同意？");
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MMKVUtil.getInstance().saveBooleanToMMKV("webtype", true);
                if (name.equals("yinsi")) {
                    WebActivity.toWebActivity(mCurActivity, "隐私权政策", "http://www.company.example/yinsi_luancheng.html");
                } else {
                    WebActivity.toWebActivity(mCurActivity, "用户协议", "http://www.company.example/fuwu_luancheng.html");
                }
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // getButton returns the buttons only after show(), so recolouring must follow it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);

    }

    /**
     * Used by both the decline button and the dismiss listener; the null check makes the second
     * call do nothing. Clearing the field makes the next dialog() call build a fresh dialog, and
     * dismissAllowingStateLoss avoids failing after state has been saved.
     */
    private void hideEditDialog() {
        if (mEditDialog != null) {
            mEditDialog.dismissAllowingStateLoss();
            mEditDialog = null;
        }
    }
}
