/*
 * Read-only cancellation-agreement screen. Both its back icon and its submit button simply close
 * it.
 */
package com.ky.luancheng.activity;

import androidx.databinding.DataBindingUtil;

import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.databinding.ZhuxiaoXieyiActivityBinding;

public class ZhuxiaoXieyiActivity extends BaseActivity {
    private ZhuxiaoXieyiActivityBinding viewDataBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.zhuxiao_xieyi_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        // Data binding sets the content here, so the binding's fields refer to the visible views.
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.zhuxiao_xieyi_activity);

        viewDataBinding.backIv.setOnClickListener(v -> finish());
        viewDataBinding.pageTitleTv.setText("账号注销");

        viewDataBinding.tvSubmit.setOnClickListener(v -> finish());


    }
}
