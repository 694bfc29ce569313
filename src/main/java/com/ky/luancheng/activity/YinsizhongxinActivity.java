/*
 * Privacy-centre menu. Each of four rows opens a titled page in WebActivity, and the back icon
 * closes the screen.
 */
package com.ky.luancheng.activity;

import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.x5Webview.WebActivity;

public class YinsizhongxinActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yinsizhongxin;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "隐私中心");

        findView(R.id.back_iv, (view) -> finish());

        findView(R.id.yinsi_rl, (view) -> {
            // Every row checks connectivity first. When offline, a tap does nothing and shows no
            // message.
            if (ZyUtils.getInstance().isNetConnected()) {
                WebActivity.toWebActivity(mCurActivity, "隐私条款", "http://www.company.example/yinsi_luancheng.html");
            }
        });
        findView(R.id.yonghu_rl, (view) -> {
            if (ZyUtils.getInstance().isNetConnected()) {
                WebActivity.toWebActivity(mCurActivity, "用户协议", "http://www.company.example/fuwu_luancheng.html");
            }
        });
        findView(R.id.gerenxinxi_rl, (view) -> {
            if (ZyUtils.getInstance().isNetConnected()) {
                WebActivity.toWebActivity(mCurActivity, "个人信息清单", "http://www.company.example/gerenxinxi.html");
            }
        });
        findView(R.id.disanfang_rl, (view) -> {
            if (ZyUtils.getInstance().isNetConnected()) {
                WebActivity.toWebActivity(mCurActivity, "第三方共享个人信息清单", "http://www.company.example/disanfang_changli.html");
            }
        });
    }
}
