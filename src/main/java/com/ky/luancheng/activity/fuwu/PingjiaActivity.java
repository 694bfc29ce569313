/*
 * Lets the user score a service order in whole stars and write a review, then posts both as form
 * parameters to the review endpoint. initView sets the bar to five stars with step 1 and five
 * preselected, and wires the submit button to submit, which validates the input, shows a loading
 * dialog and handles the server code, returning RESULT_OK on success.
 */
package com.ky.luancheng.activity.fuwu;

import android.widget.EditText;
import android.widget.RatingBar;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * 服务评价：给服务单（"orderId"，从“我的”进入时没有）打分并填写评价内容，提交成功后以 RESULT_OK 返回
 */
public class PingjiaActivity extends BaseActivity {
    private String orderId;
    private RatingBar ratingBar;
    private EditText remarkEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activiyt_pingjia;
    }

    @Override
    protected void initView() {
        // May be null when the screen is opened without an order; submit then leaves it out.
        orderId = getIntent().getStringExtra("orderId");
        ratingBar = findView(R.id.ratingBar);
        ratingBar.setIsIndicator(false);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        // Starts at full score, so a user who only types text submits 5.
        ratingBar.setRating(5);
        remarkEt = findView(R.id.remark_et);
        findView(R.id.tv_submit, v -> submit());
    }

    @Override
    protected void initData() {

    }

    /**
     * 提交评价
     */
    private void submit() {
        // getRating returns a float; with step 1 the value is already whole, and dragging to zero
        // gives 0, which is rejected below.
        int score = Math.round(ratingBar.getRating());
        // Trimmed, so whitespace-only text counts as empty.
        String content = remarkEt.getText().toString().trim();
        if (score <= 0) {
            ToastUtils.show("请选择评分");
            return;
        }
        if (TextUtils.isNullorEmpty(content)) {
            ToastUtils.show("请填写评价内容");
            return;
        }
        RequestParams params = new RequestParams();
        // orderId is sent only when present, so the same request also serves reviews without an
        // order.
        if (!TextUtils.isNullorEmpty(orderId)) {
            params.put("orderId", orderId);
        }
        params.put("score", score);
        params.put("content", content);
        ZyUtils.getInstance().showLoadingDialog(this, "提交中");
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.ADDCRITICISM, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
                // Failures are written to the app log through insertLog before the user is told.
                ZyUtils.getInstance().insertLog("addCriticism", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().hideLoadingDialog();
                BaseBean bean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                if (bean != null && bean.code == 200) {
                    ToastUtils.show("评价成功");
                    setResult(RESULT_OK);
                    finish();
                } else if (bean != null && (bean.code == 401 || bean.code == 502)) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                } else {
                    ToastUtils.show(bean == null ? "评价失败" : bean.msg);
                }
            }
        });
    }
}
