/*
 * Lets the user share a page to WeChat. On initData the screen fetches the share payload from
 * /appApi/weixinshare and keeps it in resp. Tapping the WeChat icon loads the payload's icon
 * through Glide as a bitmap and passes it, with the link, title and brief introduction, to
 * WxShareUtils.shareWeb. A 401 or 502 reply shows the server message and starts an automatic
 * password login.
 */
package com.ky.luancheng.activity.my.share;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.WeixinshareBean;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.ky.luancheng.utils.wx.WxShareUtils;

import cz.msebera.android.httpclient.Header;

public class ShareActivity extends BaseActivity {

    /**
     * Written by the network callback and read by the click handler; it stays null until a
     * successful response has been parsed.
     */
    private WeixinshareBean resp;
    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "分享");
        findView(R.id.back_iv, view -> finish());
        findView(R.id.im_weixin,view -> {
            // Taps before the response arrives, or when it has no data, do nothing.
            if (resp!=null && resp.data!=null) {
                share(resp);
            }
        });
    }
    private void share(WeixinshareBean resp){
        // The bitmap loads asynchronously, so the share happens only inside one of these
        // callbacks.
        Glide.with(ShareActivity.this).asBitmap().load(resp.data.icon).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                WxShareUtils.shareWeb(getCurActivity(),"YOUR_WX_APP_ID",resp.data.link,resp.data.title,resp.data.briefIntroduction,resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // If the icon fails to load, the share still goes ahead with a null thumbnail.
                WxShareUtils.shareWeb(getCurActivity(),"YOUR_WX_APP_ID",resp.data.link,resp.data.title,resp.data.briefIntroduction,null);
            }
        });

    }
    @Override
    protected void initData() {
        getdata();
    }

    private void getdata(){
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/weixinshare", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                Log.d("lhm", "getProduct onFailure responseString = " + s);

            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Log.d("lhm", "getProduct onSuccess responseString = " + s);
                // resp is replaced even when data is missing. Codes other than 401 and 502 give
                // the user no message.
                resp = new Gson().fromJson(s, WeixinshareBean.class);
                if (resp != null) {
                    if (resp.code==401||resp.code == 502) {
                        ToastUtils.show(resp.msg);
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    }
                }
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }


}
