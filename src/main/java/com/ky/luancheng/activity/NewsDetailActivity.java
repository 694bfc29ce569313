/*
 * Loads one news item by the id passed as the "summaryid" intent extra and shows its title, issuer
 * name and rich-text body. The request starts from initView, and the views are filled in the HTTP
 * success callback only when both the HTTP status and the body's code are 200 and data is present;
 * every other outcome shows a load-failed toast.
 */
package com.ky.luancheng.activity;

import android.view.View;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.NewsInfoBean;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.zzhoujay.richtext.RichText;

import cz.msebera.android.httpclient.Header;

public class NewsDetailActivity extends BaseActivity {
  private TextView pageTitleTv;
  private TextView titleTv;
  private TextView descTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emergency_detail;
    }


    @Override
    protected void initView() {
        findView(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        pageTitleTv = (TextView) findView(R.id.page_title_tv);
       titleTv = (TextView)findView(R.id.title_tv);
        descTv = (TextView)findView(R.id.desc_tv);
        // The id is appended to the request path as-is; a missing extra would put the text "null"
        // into the URL.
        String summaryid = getIntent().getStringExtra("summaryid");
        getdata(summaryid);
    }

    private void getdata(String summaryid) {
        // Every outcome of the request goes through the callbacks below, which also hide the
        // shared loading dialog whether the call succeeded or failed.
        AsyncHttpUtils.getInstance().get( BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getNewsInfo/"+summaryid, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestEmergencyDetail", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.show("加载失败");
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("requestEmergencyDetail", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                if (statusCode == 200) {
                    NewsInfoBean anInfoBeans = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, NewsInfoBean.class);
                    // A body that fails to parse, has a code other than 200 or has no data all end
                    // in the same failure toast, leaving the views unchanged.
                    if (anInfoBeans != null && anInfoBeans.code == 200 && anInfoBeans.data != null) {
                     pageTitleTv.setText(anInfoBeans.data.summaryTitle);
                     // Null or empty issuer names become an empty string, so the view is cleared
                     // rather than showing the text "null".
                     titleTv.setText(TextUtils.isNullorEmpty(anInfoBeans.data.issuerName)?"":anInfoBeans.data.issuerName );
                        String content = TextUtils.isNullorEmpty(anInfoBeans.data.summaryDesc) ? "" : anInfoBeans.data.summaryDesc ;
                        // The body is treated as HTML-like rich text and rendered into descTv, so
                        // tags in summaryDesc appear as formatting rather than raw markup.
                        RichText.from(content)
                                .bind(this)
                                .showBorder(false)
                                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                                .into(descTv);
                    } else {
                        ToastUtils.show("加载失败");
                    }
                } else {
                    ToastUtils.show("加载失败");
                }
            }
        });
    }


    @Override
    protected void initData() {
    }

}
