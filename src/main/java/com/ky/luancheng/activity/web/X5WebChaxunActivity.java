/*
 * Loads an H5 page that requires login. initData sets the title for the menu id, asks the LOGINH5
 * endpoint for a page address using that id, and passes the reply's "data" field to loadPage.
 * Subclasses override getAppMenuId and getPageTitle to fix the page instead of reading the intent.
 */
package com.ky.luancheng.activity.web;

import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.ky.luancheng.x5Webview.WebActivity;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 便民查询 H5 页面（征信/医保/社保/违章/ETC/公积金/税务）：按菜单 "appMenuId" 向服务端单点登录接口换取已登录的页面地址后加载
 */
public class X5WebChaxunActivity extends WebActivity {

    /**
     * Returns null when the intent has no "appMenuId" extra.
     */
    protected String getAppMenuId() {
        return getIntent().getStringExtra("appMenuId");
    }

    protected String getPageTitle(String appMenuId) {
        // A null id is mapped to "", because switching on a null String would throw; it then falls
        // through to the default title.
        switch (appMenuId == null ? "" : appMenuId) {
            case "44":
                return "征信查询";
            case "53":
                return "医保查询";
            case "54":
                return "社保查询";
            case "57":
                return "违章查询";
            case "62":
                return "ETC服务";
            case "65":
                return "公积金查询";
            case "66":
                return "税务查询";
            default:
                return "查询";
        }
    }

    @Override
    protected void initData() {
        String appMenuId = getAppMenuId();
        findTextView(R.id.page_title_tv, getPageTitle(appMenuId));
        RequestParams params = new RequestParams();
        params.put("appMenuId", appMenuId);
        ZyUtils.getInstance().showLoadingDialog(this, "加载中");
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.LOGINH5, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
                ZyUtils.getInstance().insertLog("loginH5", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.show("加载失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().hideLoadingDialog();
                Log.d("lhm", "loginH5 onSuccess = " + responseString);
                try {
                    JSONObject object = new JSONObject(responseString);
                    // optInt returns 0 when "code" is missing, so such replies take the message
                    // branch.
                    int code = object.optInt("code");
                    if (code == 200) {
                        // getString throws when "data" is missing; the catch below then shows the
                        // load failure.
                        loadPage(object.getString("data"));
                    } else if (code == 401 || code == 502) {
                        // 401 or 502 starts an automatic password login rather than loading a
                        // page.
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        ToastUtils.show(object.optString("msg", "加载失败"));
                    }
                } catch (JSONException e) {
                    ToastUtils.show("加载失败");
                }
            }
        });
    }
}
