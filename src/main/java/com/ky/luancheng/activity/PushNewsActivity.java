/*
 * Shows a pushed message: the title and text come from the launching intent's "title" and
 * "pushDesc" extras, and the back icon closes the screen.
 */
package com.ky.luancheng.activity;

import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;

public class PushNewsActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_news;
    }

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, getIntent().getStringExtra("title"));
        findView(R.id.back_iv, v -> finish());
        findTextView(R.id.tv_resume, getIntent().getStringExtra("pushDesc"));
    }

    @Override
    protected void initData() {

    }
}
