/*
 * Collects a name and an ID number and, once both are filled in, posts them as form parameters to
 * the service's /getDistance path. All the work happens in the submit click handler set up in
 * initView, since initData is empty. The response body is never parsed: it is only logged, and a
 * failure or a non-200 status gets a retry toast.
 */
package com.ky.luancheng.activity.my.shiming;

import android.widget.EditText;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class ShimingActivity extends BaseActivity {
    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "实名认证");
        findView(R.id.back_iv, v -> finish());
        EditText ed_name = (EditText) findView(R.id.ed_name);
        EditText ed_id_number = (EditText) findView(R.id.ed_id_number);
        findView(R.id.tv_submit, v -> {
            // Both inputs are trimmed, so a field holding only spaces counts as empty and is
            // refused by the check below.
            String edName = ed_name.getText().toString().trim();
            String edIdNumber = ed_id_number.getText().toString().trim();
            if (TextUtils.isNullorEmpty(edName) || TextUtils.isNullorEmpty(edIdNumber)) {
                ToastUtils.show("请填写完整信息");
            } else {
                RequestParams requestParams = new RequestParams();
                requestParams.put("edName", edName);
                // The ID number goes to the server under the key edJianchengName, while the name
                // goes under edName.
                requestParams.put("edJianchengName", edIdNumber);
                submint(requestParams);
            }
        });
    }

    /**
     * Sends the filled-in parameters with a POST and reacts only through the callbacks below;
     * nothing is sent back to the caller.
     */
    private void submint(RequestParams requestParams) {
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/getDistance", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On a transport or HTTP failure, the status and body are logged under the tag
                // createNewCheckLog, the loading dialog is hidden and the user is asked to retry.
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                // A success callback with any status other than 200 still gets the retry toast; a
                // 200 response is only logged.
                if (statusCode != 200) {
                    ToastUtils.show("接口异常，请重试");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shiming_renzheng;
    }

    @Override
    protected void initData() {

    }
}
