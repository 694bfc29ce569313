/*
 * Shows one news item's HTML body in a Tencent X5 WebView. The string passed in the "url" extra is
 * not opened as an address: initData appends it as a path segment to /appApi/getNewsInfo/ and
 * fetches the item. On HTTP 200 with body code 200 and data, the page title becomes summaryTitle
 * and summaryDesc goes to getveiw, which installs the clients and the "Android" JavaScript bridge,
 * applies initWebViewSettings and loads that text as an HTML document. Body codes 401 and 502 call
 * autoPwdLogin instead; other failures show a load-failed toast, and onDestroy releases the
 * WebView.
 */
package com.ky.luancheng.activity.web;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.NewsInfoBean;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.ky.luancheng.x5Webview.WebViewJavaScriptFunction;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import cz.msebera.android.httpclient.Header;

public class X5WebActivity extends BaseActivity {


    /**
     * Static entry point; the value given ends up as the last path segment of the news request,
     * not as the page that is loaded.
     */
    public static void toWebActivity(BaseActivity curActivity, String url) {
        Intent intent = new Intent(curActivity, X5WebActivity.class);
        intent.putExtra("url", url);
        curActivity.toActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_x5_web;
    }

    /**
     * Bound in initData; it stays null if the activity is destroyed before that runs, which
     * onDestroy checks.
     */
    private WebView x5WebView;

    @Override
    protected void initView() {
        findView(R.id.back_iv, v -> {
            finish();
        });

    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        // Looked up before the request starts, so the view exists by the time getveiw runs from
        // onSuccess.
        x5WebView = (WebView) findView(R.id.web_view);
        getdata(url);
    }

    /**
     * Takes HTML text (summaryDesc), not an address; the clients, the bridge and the settings are
     * all set before the load at the end, so they apply to it.
     */
    private void getveiw(String url) {
        Log.e("url1: ", url);
        x5WebView.setWebViewClient(new WebViewClient() {
            /**
             * 防止加载网页时调起系统浏览器
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every clicked link is loaded inside this same WebView, and returning true stops
                // the system browser from handling it.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each page load, injected script caps every img at the view's width and
                // sets height to auto so the aspect ratio is kept and wide images do not overflow
                // the screen.
                view.loadUrl("javascript:(function() { " +
                        "var imgList = document.getElementsByTagName('img');" +
                        "for (var i = 0; i < imgList.length; i++) {" +
                        "imgList[i].style.maxWidth = '100%';" +
                        "imgList[i].style.height = 'auto';" +
                        "}" +
                        "})()");
            }
        });
        // 设置setWebChromeClient对象
        x5WebView.setWebChromeClient(new WebChromeClient() {
            // The openFileChooser overloads only log; onShowFileChooser below is the one that
            // answers the page's file request.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                Log.i("test", "openFileChooser 1");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsgs) {
                Log.i("test", "openFileChooser 2");
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                        String capture) {
                Log.i("test", "openFileChooser 3");
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
                Log.i("test", "openFileChooser 4:" + uploadMsg.toString());
                // Passing null to the callback reports that no file was chosen, and returning true
                // tells the WebView this client handled the request.
                uploadMsg.onReceiveValue(null);
                return true;
            }

        });

        // 与js交互
        x5WebView.addJavascriptInterface(new WebViewJavaScriptFunction() {

            // Page script reaches this object under the name "Android"; calls arriving here are
            // only logged with their tag.
            @Override
            public void onJsFunctionCalled(String tag) {
                Log.d("zhaoyan", "onJsFunctionCalled tag = " + tag);
            }

            @JavascriptInterface
            public void onX5ButtonClicked() {
            }
        }, "Android");
        // 初始化webview的各项设置
        initWebViewSettings();
        // 以HTML内容加载页面
        x5WebView.loadDataWithBaseURL(null, "" + url, "text/html", "utf-8", null);

    }

    /**
     * Called from getveiw just before the content is loaded; JavaScript must be on for the
     * image-resizing script and the bridge to run.
     */
    private void initWebViewSettings() {
        WebSettings webSetting = x5WebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setAppCacheEnabled(true);// H5的缓存机制打开
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE makes loads fetch from the network instead of serving cached copies.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard covers an activity destroyed before initData bound the view.
        if (x5WebView != null)
            x5WebView.destroy();
    }

    private void getdata(String url) {
        // The extra is appended without encoding, e.g. "123" requests SERVICE_DOMAIN +
        // "/appApi/getNewsInfo/123".
        Log.e("requestEmergencyDetail: ", url);

        // 获取详情
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getNewsInfo" + "/" + url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestEmergencyDetail", "onFailure statusCode = " + i + ", responseString = " + responseString);
                ToastUtils.show("加载失败");
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("requestEmergencyDetail", "onSuccess statusCode = " + i + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                // Any status other than 200 that still reaches onSuccess is treated like a
                // failure.
                if (i == 200) {
                    NewsInfoBean newsInfoBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, NewsInfoBean.class);
                    if (newsInfoBean != null && newsInfoBean.code == 200 && newsInfoBean.data != null) {
                        // An empty or null summaryTitle falls back to the generic page-loading
                        // title.
                        findTextView(R.id.page_title_tv, TextUtils.isEmpty(newsInfoBean.data.summaryTitle) ? "网页加载" : newsInfoBean.data.summaryTitle);
                        getveiw(newsInfoBean.data.summaryDesc);
                    } else {
                        // A body code of 401 or 502 hands off to autoPwdLogin with mCurActivity;
                        // this request is not repeated here afterwards.
                        if (newsInfoBean != null && (newsInfoBean.code == 401 || newsInfoBean.code == 502)) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                        } else {
                            ToastUtils.show("加载失败");
                        }

                    }
                } else {
                    ToastUtils.show("加载失败");
                }


            }
        });
    }
}
