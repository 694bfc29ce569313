/*
 * Builds the "mine" profile tab. On view creation it reads the cached login user from the
 * application and the stored user type, then fills in the avatar, nickname and type labels and
 * switches between the user-info block and the login prompt. setView then gives each menu row a
 * click that opens its screen if the login check passes, or the login screen if it fails, and
 * shows or hides rows by user type. A main-thread LoginUserInfo event repeats this refresh,
 * re-reading the user type before setView runs again. Avatars are loaded with Glide and drawn as
 * circles.
 */
package com.ky.luancheng.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.PersonalInfoActivity;
import com.ky.luancheng.activity.SettingActivity;
import com.ky.luancheng.activity.aftersales.ManagerAddressActivity;
import com.ky.luancheng.activity.fuwu.FuWuJiLuActivity;
import com.ky.luancheng.activity.fuwu.PingjiaActivity;
import com.ky.luancheng.activity.fuwu.paidan.FuwuPaidanActivity;
import com.ky.luancheng.activity.loginnew.LoginNewActivity;
import com.ky.luancheng.activity.my.myshebei.MyShebeiActivity;
import com.ky.luancheng.activity.my.qiye.QiyeRenzhengActivity;
import com.ky.luancheng.activity.my.share.ShareActivity;
import com.ky.luancheng.activity.my.shiming.ShimingActivity;
import com.ky.luancheng.activity.my.zhusuma.ZhuisumaActivity;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.base.BaseFragment;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;
import com.ky.luancheng.utils.MMKVUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MineNewFragment extends BaseFragment {
    private ImageView mUserHeadIv;//用户头像

    private TextView mUserNameTv;//用户名

    /**
     * Block with the user's details; its visibility is always the opposite of toLoginView.
     */
    private View loginUserInfoView;

    /**
     * Login prompt; assigned in initView and again in setView, so the listener from setView is the
     * one that takes effect.
     */
    private View toLoginView;

    private TextView mUserTypeTv;//用户类型
    /**
     * Last known user: taken from the application in initView and replaced by each login event. It
     * may be null before anyone has logged in.
     */
    private LoginUserInfo loginUserInfo;
    /**
     * Read from MMKV under "userType" with an empty default, so it is never null when setView
     * calls equals on it. Only "ordinary_users" and "admin_user" change row visibility.
     */
    private String userType;

    private RelativeLayout reShiming;//实名
    private RelativeLayout reMyshebei;//我的设备
    private RelativeLayout reService;//服务记录
    private RelativeLayout reWangdianPaidan;//网点派单消息通知
    private RelativeLayout reWangdiantongji;//网点统计
    private RelativeLayout reServiceTongji;//服务统计
    private ImageView imgZixing;

    @Override
    protected int layoutId() {
        return R.layout.layout_mine_new_fragment;
    }


    /**
     * 内部初始化，用于子类的初始化工作
     */
    @Override
    protected void initView(View rootView) {
        loginUserInfo = BaseApplication.getLoginUserInfo();
        mUserHeadIv = (ImageView) findView(R.id.user_header_iv);
        // Without a cached user, the avatar falls back to the default head image instead of going
        // through Glide.
        if (loginUserInfo != null) {
            loadHeader(loginUserInfo.userHeadUrl);
        } else {
            mUserHeadIv.setImageDrawable(mContext.getDrawable(R.mipmap.default_user_head));
        }
        // Must be read before setView at the end of initView, because setView branches on this
        // value.
        userType = MMKVUtil.getInstance().readStringFromMMKV("userType", "");
        loginUserInfoView = findView(R.id.login_user_info);
        mUserNameTv = findTextView(R.id.nick_name_tv, loginUserInfo != null ? loginUserInfo.nickName : "");
        mUserTypeTv = findTextView(R.id.user_type_tv, loginUserInfo != null ? loginUserInfo.userTypeDesc : "");
        // Hides the type label when its text is empty. For example, with no user the text is ""
        // and the label becomes GONE.
        mUserTypeTv.setVisibility(TextUtils.isEmpty(mUserTypeTv.getText().toString()) ? View.GONE : View.VISIBLE);
        imgZixing = (ImageView) findView(R.id.img_zixing);
        // Temporary listener; setView replaces it with one that opens the login screen only when
        // the login check fails.
        toLoginView = findView(R.id.to_login_tv, v -> {
            toActivity(new Intent(getActivity(), LoginNewActivity.class));
        });


        //重新布局
        boolean isLogin = BaseApplication.isValidLogin();
        // Visibility here follows BaseApplication.isValidLogin() rather than whether loginUserInfo
        // is null.
        loginUserInfoView.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        toLoginView.setVisibility(isLogin ? View.GONE : View.VISIBLE);

        setView(loginUserInfo);

    }

    /**
     * 设置view
     */
    private void setView(LoginUserInfo loginUserInfo) {



        // Re-binds the prompt so that a click does nothing once the login is already valid.
        toLoginView = findView(R.id.to_login_tv, v -> {
            if (!BaseApplication.isValidLogin((BaseActivity) getActivity(), false)) {
                toActivity(new Intent(mContext, LoginNewActivity.class));
            }
        });


        //售后服务评价
        findView(R.id.re_service_pingjia, v -> {
            // Each row below follows this pattern: open the target screen if
            // isValidLogin(activity, false) passes, otherwise open LoginNewActivity.
            if (BaseApplication.isValidLogin((BaseActivity) getActivity(), false)) {
                toActivity(new Intent(mContext, PingjiaActivity.class));
            } else {
                toActivity(new Intent(mContext, LoginNewActivity.class));
            }

        });

        //自行码
        findView(R.id.img_zixing, v -> {
            if (BaseApplication.isValidLogin((BaseActivity) getActivity(), false)) {
                toActivity(new Intent(mContext, ZhuisumaActivity.class));
            } else {
                toActivity(new Intent(mContext, LoginNewActivity.class));
            }

        });

        //我的设备
        reMyshebei = (RelativeLayout) findView(R.id.re_myshebei, v -> {
            if (BaseApplication.isValidLogin((BaseActivity) getActivity(), false)) {
                toActivity(new Intent(mContext, MyShebeiActivity.class));
            } else {
                toActivity(new Intent(mContext, LoginNewActivity.class));
            }

        });

        //实名
        reShiming = (RelativeLayout) findView(R.id.re_shiming, v -> {
            if (BaseApplication.isValidLogin((BaseActivity) getActivity(), false)) {
                toActivity(new Intent(mContext, ShimingActivity.class));
            } else {
                toActivity(new Intent(mContext, LoginNewActivity.class));
            }


        });


        //企业管理
        RelativeLayout reQiye = (RelativeLayout) findView(R.id.re_qiye, v -> {
            if (BaseApplication.isValidLogin((BaseActivity) getActivity(), false)) {
                toActivity(new Intent(mContext, QiyeRenzhengActivity.class));
            } else {
                toActivity(new Intent(mContext, LoginNewActivity.class));
            }
        });


        //分享
        RelativeLayout reShare = (RelativeLayout) findView(R.id.re_share, v -> {
            if (BaseApplication.isValidLogin((BaseActivity) getActivity(), false)) {
                toActivity(new Intent(mContext, ShareActivity.class));
            } else {
                toActivity(new Intent(mContext, LoginNewActivity.class));
            }

        });

        //地址管理
        findView(R.id.re_address, v -> {
            if (BaseApplication.isValidLogin((BaseActivity) getActivity(), false)) {
                toActivity(new Intent(mContext, ManagerAddressActivity.class));
            } else {
                toActivity(new Intent(mContext, LoginNewActivity.class));
            }

        });

        //设置
        findView(R.id.re_setting, v -> {
            if (BaseApplication.isValidLogin((BaseActivity) getActivity(), false)) {
                toActivity(new Intent(mContext, SettingActivity.class));
            } else {
                toActivity(new Intent(mContext, LoginNewActivity.class));
            }

        });


        //服务记录
        reService = (RelativeLayout) findView(R.id.re_service, v -> {
            if (BaseApplication.isValidLogin((BaseActivity) getActivity(), false)) {
                toActivity(new Intent(mContext, FuWuJiLuActivity.class));
            } else {
                toActivity(new Intent(mContext, LoginNewActivity.class));
            }

        });

        //去修改个人信息
        findView(R.id.user_header_iv, v -> {
            if (BaseApplication.isValidLogin((BaseActivity) getActivity(), false)) {
                toActivity(new Intent(mContext, PersonalInfoActivity.class));
            } else {
                toActivity(new Intent(mContext, LoginNewActivity.class));
            }

        });


        //网点派单消息通知
        findView(R.id.re_service_paidan, v -> {
            if (BaseApplication.isValidLogin((BaseActivity) getActivity(), false)) {
                toActivity(new Intent(mContext, FuwuPaidanActivity.class));
            } else {
                toActivity(new Intent(mContext, LoginNewActivity.class));
            }


        });

        // With no user object, the rows stay as the layout defines them.
        if (loginUserInfo != null) {
            if (userType.equals("ordinary_users")) {//普通用户
                if (!com.ky.luancheng.utils.TextUtils.isNullorEmpty(loginUserInfo.isLogin + "")) {
                    if (loginUserInfo.isLogin) {
                        loadHeader(loginUserInfo.userHeadUrl);
                    } else {
                        mUserHeadIv.setImageDrawable(mContext.getDrawable(R.mipmap.default_user_head));
                    }
                    // Ordinary users see the code image, service records, devices and enterprise
                    // rows, but the real-name row is hidden.
                    imgZixing.setVisibility(View.VISIBLE);
                    reService.setVisibility(View.VISIBLE);
                    reShiming.setVisibility(View.GONE);
                    reMyshebei.setVisibility(View.VISIBLE);
                    reQiye.setVisibility(View.VISIBLE);

                    // A missing or empty qrcodeImg is passed to the loader as an empty string
                    // instead of the raw field.
                    if (com.ky.luancheng.utils.TextUtils.isNullorEmpty(loginUserInfo != null ? loginUserInfo.qrcodeImg : "")) {
                        ImageLoaderUtils.loadImage(getContext(), "", imgZixing);
                    } else {
                        ImageLoaderUtils.loadImage(getContext(), loginUserInfo.qrcodeImg, imgZixing);
                    }
                }

            } else if (userType.equals("admin_user")) {//员工
                Log.e("setView: ", "员工");
                // Staff users have all five type-dependent rows hidden, including the code image.
                imgZixing.setVisibility(View.GONE);
                reService.setVisibility(View.GONE);
                reShiming.setVisibility(View.GONE);
                reQiye.setVisibility(View.GONE);
                reMyshebei.setVisibility(View.GONE);

            }

        }

    }

    /**
     * Loads the URL as a centre-cropped bitmap, using the default head as both placeholder and
     * error image. It only runs while the host activity is neither finishing nor destroyed.
     */
    private void loadHeader(String headUrl) {
        if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
            Glide.with(this)
                    .asBitmap()
                    .centerCrop()
                    .load(headUrl).placeholder(R.mipmap.default_user_head).error(R.mipmap.default_user_head).into(new BitmapImageViewTarget(mUserHeadIv) {
                @Override
                protected void setResource(Bitmap resource) {
                    super.setResource(resource);
                    // The square bitmap set by super is replaced at once by a circular drawable
                    // made from the same bitmap.
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    mUserHeadIv.setImageDrawable(circularBitmapDrawable);
                }

            });
        }
    }

    /**
     * EventBus handler on the main thread. Any posted LoginUserInfo, whether login or logout,
     * refreshes the tab, and null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChange(LoginUserInfo event) {
        if (event == null) {
            return;
        }
        loginUserInfo = event;
        mUserNameTv.setText(event.nickName);
        mUserTypeTv.setText(event.userTypeDesc);
        // Re-read because a new login may change the stored type, and setView below depends on it.
        userType = MMKVUtil.getInstance().readStringFromMMKV("userType", "");
        mUserTypeTv.setVisibility(TextUtils.isEmpty(mUserTypeTv.getText().toString()) ? View.GONE : View.VISIBLE);
        // Here visibility follows the event's isLogin flag, while initView uses
        // BaseApplication.isValidLogin().
        loginUserInfoView.setVisibility(event.isLogin ? View.VISIBLE : View.GONE);

        toLoginView.setVisibility(event.isLogin ? View.GONE : View.VISIBLE);

        if (event.isLogin) {
            loadHeader(event.userHeadUrl);
        } else {
            mUserHeadIv.setImageDrawable(mContext.getDrawable(R.mipmap.default_user_head));
        }

        // Re-running setView rebinds all row listeners and re-applies the type-based visibility
        // for the new user.
        setView(loginUserInfo);
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fullscreen flag on the host window so it does not stay fullscreen after this
        // view is destroyed.
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
