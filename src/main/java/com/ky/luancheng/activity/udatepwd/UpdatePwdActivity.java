/*
 * Lets a user change the login password for the phone number passed in the "phone" intent extra.
 * initView reads that extra, shows it, binds the three password fields and wires the back and
 * submit buttons. The submit handler checks the input locally, then PUTs userName, oldPassword and
 * newPassword as JSON to /appApi/updateUserPwd. On a reply with HTTP 200 and body code 200 it
 * shows the server message, logs out through BusinessHttpReqUtils, sets RESULT_OK and finishes;
 * initData does nothing.
 */
package com.ky.luancheng.activity.udatepwd;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.ui.EditTextWithPwdView;
import com.ky.luancheng.utils.PasswordCheckUtil;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePwdActivity extends BaseActivity {
    /**
     * Old password, new password and confirmation fields; assigned in initView and read only
     * inside the submit handler.
     */
    private EditTextWithPwdView oldPwd, newPwd, agenewPwd;
    private String phone;


    @Override
    protected void initView() {
        // The same value is displayed in tv_phone and later sent as userName, so both always refer
        // to the caller's extra.
        phone = getIntent().getStringExtra("phone");
        findTextView(R.id.page_title_tv, "修改密码");
        findView(R.id.back_iv, v -> {
            finish();
        });
        findTextView(R.id.tv_phone, phone);
        oldPwd = (EditTextWithPwdView) findView(R.id.old_pwd);
        newPwd = (EditTextWithPwdView) findView(R.id.new_pwd);
        agenewPwd = (EditTextWithPwdView) findView(R.id.age_new_pwd);

        findView(R.id.submit_tv, v -> {
            // Each entry is trimmed, so surrounding spaces are neither counted nor sent; for
            // example " abc1 " is checked and sent as "abc1".
            String oldpwd = oldPwd.getText().toString().trim();
            String newpwd = newPwd.getText().toString().trim();
            String agenewpwd = agenewPwd.getText().toString().trim();
            // All three entries must be non-empty and the new one must equal the confirmation
            // exactly (case-sensitive String.equals); any miss goes to the else branch and its
            // fill-in-and-check toast.
            if (!TextUtils.isNullorEmpty(oldpwd) && !TextUtils.isNullorEmpty(newpwd) && !TextUtils.isNullorEmpty(agenewpwd) && newpwd.equals(agenewpwd)) {
                // Only the new password is strength-checked; when evalPassword returns false this
                // handler sends no request and shows no message of its own.
                if (PasswordCheckUtil.evalPassword(newpwd)) {
                    JSONObject jsonParams = new JSONObject();
                    // put can throw JSONException; it is only printed here, and the request below
                    // still goes out with whatever keys were added.
                    try {
                        jsonParams.put("userName", phone);
                        jsonParams.put("oldPassword", oldpwd);
                        jsonParams.put("newPassword", newpwd);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The response arrives through the two callbacks below, and each of them hides
                    // the shared loading dialog before anything else is shown.
                    AsyncHttpUtils.getInstance().put(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/updateUserPwd", jsonParams, new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int i, Header[] headers, String responseString, Throwable throwable) {
                            ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + i + ", responseString = " + responseString);
                            ZyUtils.getInstance().hideLoadingDialog();
                            ToastUtils.show("接口异常，请重试");
                        }

                        @Override
                        public void onSuccess(int i, Header[] headers, String responseString) {
                            ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + i + ", responseString = " + responseString);
                            ZyUtils.getInstance().hideLoadingDialog();

                            BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                            // Success needs both HTTP 200 and a body code of 200; baseBean is
                            // parsed before this check so its msg can be shown for other statuses
                            // too.
                            if (i == 200) {
                                if (baseBean != null && baseBean.code == 200) {
                                    ToastUtils.show(baseBean.msg);
                                    // The session is cleared after the change succeeds, and
                                    // RESULT_OK then tells the starting activity the password was
                                    // updated.
                                    BusinessHttpReqUtils.getInstance().logout();
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    // A null parse result falls back to the generic retry message.
                                    ToastUtils.show(baseBean != null ? baseBean.msg : "接口异常，请重试");
                                }
                            } else {
                                ToastUtils.show(baseBean != null ? baseBean.msg : "接口异常，请重试");
                            }
                        }
                    });
                }

            } else {
                ToastUtils.show("请填写完整信息并核对输入密码是否正确");
            }

        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uptate_pwd;
    }
}
