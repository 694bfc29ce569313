/*
 * Shows a static about page. The back control closes the screen, and the filing-record entry opens
 * the in-app web view on the public filing lookup page, passing a page title and the lookup
 * address.
 */
package com.ky.luancheng.activity;

import com.ky.luancheng.R;
import com.ky.luancheng.activity.web.X5WebnewActivity;
import com.ky.luancheng.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "关与我们");
        findView(R.id.back_iv, v -> finish());


        findView(R.id.tv_beian, v -> {

            X5WebnewActivity.toWebActivity(
                    mCurActivity,
                    "备案查询",
                    "https://beian.miit.gov.cn/#/home"
            );
        });
    }

    @Override
    protected void initData() {

    }
}
