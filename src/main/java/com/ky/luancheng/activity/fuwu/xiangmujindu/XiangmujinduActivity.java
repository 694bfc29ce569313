/*
 * Shows the installation progress of a project by fetching it from the server once the screen's
 * views are bound. initView binds two count labels and a semicircle progress view, then calls
 * getdata, which sends one GET request to the projectProgress endpoint. The asynchronous callback
 * reads the "code" inside the JSON body, not the HTTP status. Code 200 passes the parsed bean to
 * setdata, which fills the labels and the progress view. Codes 401 or 502 start an automatic
 * password re-login, and any other result shows a toast.
 */
package com.ky.luancheng.activity.fuwu.xiangmujindu;

import android.util.Log;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.ProjectProgressBean;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.ky.luancheng.utils.pro.SemicircleProgressView;

import cz.msebera.android.httpclient.Header;

public class XiangmujinduActivity extends BaseActivity {

    /**
     * Receives the raw quantityToBeInstalled string from the response.
     */
    private TextView tvyinganzhuang;
    /**
     * Receives the raw installedQuantity string from the response.
     */
    private TextView tvyianzhuang;
    private SemicircleProgressView semicircleProgressView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xiangmujindu;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        findView(R.id.back_iv, v -> finish());
        tvyinganzhuang = findView(R.id.tv_yinganzhuang);
        tvyianzhuang = findView(R.id.tv_yianzhuang);
        findTextView(R.id.page_title_tv, "项目进度");
        semicircleProgressView = findView(R.id.semicircleProgressView);


        // This call comes after the findView calls because the response callback writes into the
        // fields bound above.
        getdata();
    }

    private void getdata() {

        String url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/projectProgress";

        // Only HTTP-level failures reach onFailure; a 200 response carrying an error code in its
        // body still goes through onSuccess.
        AsyncHttpUtils.getInstance().get(url, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String errorResponse, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestAddressListData",
                        "onFailure statusCode = " + statusCode + ", " +
                                "errorResponse = " + errorResponse + ", " +
                                "throwable = " + throwable.getMessage());
                ToastUtils.show("获取失败" + "：" + throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseString) {
                Log.d("lhm", "requestAddressListData responseString = " + responseString);
                // A null result means the body could not be turned into a ProjectProgressBean,
                // which ends in the generic failure toast below.
                ProjectProgressBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, ProjectProgressBean.class);
                if (baseBean != null) {
                    if (baseBean.code == 200) {
                        //请求成功
                        setdata(baseBean);
                    } else if (baseBean.code == 401 || baseBean.code == 502) {
                        // 自动登录
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        ToastUtils.show("获取失败" + ": " + baseBean.msg);
                    }
                } else {
                    ToastUtils.show("获取失败");
                }
            }
        });
    }

    /**
     * The labels get the strings exactly as sent, while the progress view needs them as ints, so a
     * value such as "3.5" or "" makes Integer.parseInt throw NumberFormatException. For example,
     * installedQuantity "30" and quantityToBeInstalled "70" lead to setSesameValues(30, 70,
     * currentProgress).
     */
    private void setdata(ProjectProgressBean projectProgressBean) {
        tvyinganzhuang.setText(projectProgressBean.data.quantityToBeInstalled);
        tvyianzhuang.setText(projectProgressBean.data.installedQuantity);
        semicircleProgressView.setSesameValues(Integer.parseInt(projectProgressBean.data.installedQuantity), Integer.parseInt(projectProgressBean.data.quantityToBeInstalled), projectProgressBean.data.currentProgress);
    }
}
