/*
 * Fills a personal QR-code card from the logged-in user's cached profile: avatar, name with a
 * gender icon, code text, region and code image, all set once in initView.
 */
package com.ky.luancheng.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;

public class EwCodeActivity extends BaseActivity {

    private LoginUserInfo mLoginUserInfo;

    /**
     * Falls back to an empty LoginUserInfo when nobody is logged in, so the field reads in
     * initView never dereference null and simply show the empty object's defaults.
     */
    private void getCurLoginUserInfo() {
        mLoginUserInfo = BaseApplication.getLoginUserInfo();
        if (mLoginUserInfo == null) {
            mLoginUserInfo = new LoginUserInfo();
        }
    }

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "我的二维码");
        findView(R.id.back_iv, v -> finish());

        getCurLoginUserInfo();

        ImageView user_head_iv = (ImageView) findView(R.id.user_head_iv);
        ImageLoaderUtils.loadImage(this, mLoginUserInfo.userHeadUrl, user_head_iv);

        TextView user_name_tv = findTextView(R.id.user_name_tv, mLoginUserInfo.userName);
        // Only the right-hand drawable is set: sex "1" picks the woman icon, and any other value,
        // including null, picks the man icon.
        user_name_tv.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                getResources().getDrawable("1".equals(mLoginUserInfo.sex) ? R.mipmap.woman : R.mipmap.man, null),
                null);

        findTextView(R.id.ew_code_tv, mLoginUserInfo.ewCodeValue);
        findTextView(R.id.address_tv, mLoginUserInfo.addressRegion);

        ImageView ew_code_iv = (ImageView) findView(R.id.ew_code_iv);
        ImageLoaderUtils.loadImage(this, mLoginUserInfo.ewCodeUrl, ew_code_iv);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ew_code;
    }
}
