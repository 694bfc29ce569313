/*
 * Shows one web page in a Tencent X5 WebView. toWebActivity puts the title and url into the
 * intent. initView wires the back button, the title and the browser settings, and initData then
 * loads the url. Links open in the same view, Back first walks the page history, and the view is
 * destroyed with the activity.
 */
package com.ky.luancheng.x5Webview;

import android.app.Activity;
import android.content.Intent;

import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 网页页面：标题取自 "title"，加载 "url"（协议、隐私政策、备案查询等）
 */
public class WebActivity extends BaseActivity {

    public static void toWebActivity(Activity curActivity, String title, String url) {
        Intent intent = new Intent(curActivity, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        curActivity.startActivity(intent);
    }

    protected WebView x5WebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_x5_web;
    }

    @Override
    protected void initView() {
        findView(R.id.back_iv, v -> {
            finish();
        });
        findTextView(R.id.page_title_tv, getIntent().getStringExtra("title"));
        x5WebView = findView(R.id.web_view);
        x5WebView.setWebViewClient(new WebViewClient() {
            /**
             * 防止加载网页时调起系统浏览器
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps each visited page in this view's
                // history, which onBackPressed steps back through.
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings webSetting = x5WebView.getSettings();
        // JavaScript and DOM storage are switched on so that script-driven pages can run.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
    }

    @Override
    protected void initData() {
        loadPage(getIntent().getStringExtra("url"));
    }

    protected void loadPage(String url) {
        // With no url extra the page stays blank.
        if (url != null) {
            x5WebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns to the previous page first and closes the screen only from the first page.
        if (x5WebView != null && x5WebView.canGoBack()) {
            x5WebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (x5WebView != null) {
            // The WebView is destroyed after the activity so that its resources are released. The
            // null check covers a view that was never assigned.
            x5WebView.destroy();
        }
    }
}
