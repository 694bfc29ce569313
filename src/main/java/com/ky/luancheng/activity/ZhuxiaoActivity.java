/*
 * Account-cancellation screen. Submit sends the logout request only when the agreement checkbox is
 * ticked, and otherwise shows a toast asking the user to tick it. The agreement link opens
 * ZhuxiaoXieyiActivity.
 */
package com.ky.luancheng.activity;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.databinding.ZhuxiaoActivityBinding;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;

public class ZhuxiaoActivity extends BaseActivity {
    private ZhuxiaoActivityBinding viewDataBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.zhuxiao_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        // Inflates the layout through data binding and sets it as the content, so the binding's
        // fields point at the views shown on screen.
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.zhuxiao_activity);

        viewDataBinding.ll.backIv.setOnClickListener(v -> finish());
        viewDataBinding.tvXieyi.setOnClickListener(v -> toActivity(new Intent(mCurActivity, ZhuxiaoXieyiActivity.class)));

        viewDataBinding.ll.pageTitleTv.setText("账号注销");

        viewDataBinding.tvSubmit.setOnClickListener(v -> {
            // The checkbox is read at click time, so unticking it after an earlier tap blocks
            // later requests.
            if (viewDataBinding.checkbox.isChecked()) {
                BusinessHttpReqUtils.getInstance().logout();
            } else {
                ToastUtils.show("请勾选账号注销协议");
            }

        });


    }
}
