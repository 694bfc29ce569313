package com.ky.luancheng.activity.web;

import com.ky.luancheng.x5Webview.WebActivity;

/**
 * 与 x5Webview.WebActivity 相同：toWebActivity(Activity, title, url) 打开网页页面
 */
public class X5WebnewActivity extends WebActivity {
}
