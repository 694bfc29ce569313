package com.ky.luancheng.x5Webview;

/**
 * 暴露给网页 JS 的回调接口（addJavascriptInterface 的对象）
 */
public interface WebViewJavaScriptFunction {
    void onJsFunctionCalled(String tag);
}
