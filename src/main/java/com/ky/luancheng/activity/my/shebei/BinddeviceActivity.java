/*
 * Binds a device to the account. The user picks a device type from a one-option picker, then types
 * a device ID or fills it by scanning a code. The camera permission is granted before the scanner
 * opens, and its result returns through onActivityResult with request code 200. Submit posts
 * deviceId and name to /appApi/device/bindDevice. On success the screen returns RESULT_OK to its
 * caller and closes.
 */
package com.ky.luancheng.activity.my.shebei;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.DrawableTextView;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class BinddeviceActivity extends BaseActivity {


    /**
     * Both fields are read from the views at submit time; name is also set by the picker.
     */
    private String code;
    private String name;
    private DrawableTextView tvName;
    private EditText edCode;

    @Override
    protected void initView() {

        findTextView(R.id.page_title_tv, "设备绑定");
        findView(R.id.back_iv, view -> finish());
        tvName = (DrawableTextView) findView(R.id.tv_name, (View.OnClickListener) view -> {
            cheng();

        });
        edCode = (EditText) findView(R.id.ed_code);
        findView(R.id.tv_submit,view -> {
            name = tvName.getText().toString().trim();
            code = edCode.getText().toString().trim();
            // Both values must be non-empty after trimming; otherwise the tap does nothing.
            if (!TextUtils.isNullorEmpty(name) && !TextUtils.isNullorEmpty(code)) {
                submit();
            }
        });
        findView(R.id.img_zixing,view -> {
            // The scanner opens only from the permission callback, after camera access is granted.
            AndPermissionUtils.getInstance().cameraPermission(BinddeviceActivity.this, () -> doScan());
        });

    }
    private void doScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // Request code 200 is the value onActivityResult checks for.
        startActivityForResult(intent, 200);
    }
    private void cheng(){
        List<String> list = new ArrayList<>();
        list.add("燃气报警器");
        // The list holds a single option, so onSelect ignores the index and uses the string.
        // Cancelling keeps the previous choice.
        AddressRegionSelectUtils.getInstance().showCheckSelect(this, list, new AddressRegionSelectUtils.OnRegionSelect() {
            @Override
            public void onSelect(int i, String s) {
                name = s;
                tvName.setText(s);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void submit() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("deviceId",code);
        requestParams.put("name",name);
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/bindDevice", requestParams,new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                Log.d("lhm", "getProduct onFailure responseString = " + s);
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Log.d("lhm", "getProduct onSuccess responseString = " + s);
                BaseBean resp = new Gson().fromJson(s, BaseBean.class);
                if (resp != null) {
                    // Code 200 returns RESULT_OK and closes the screen, while 401 or 502 starts
                    // the automatic login. The server message is shown for every parsed reply,
                    // including a success.
                    if (resp.code == 200) {
                        setResult(RESULT_OK);
                        finish();
                    } else if (resp.code == 401 || resp.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    }
                    ToastUtils.show(resp.msg);
                }
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. A null intent shows a long toast, and an intent without
        // extras returns quietly.
        if (requestCode == 200) {
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }


                // Only a successful scan copies result_string into the ID field; the user still
                // has to tap submit.
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {


                    String result = bundle.getString("result_string");
                    Log.e("onActivityResult: ", result);
                    edCode.setText(result);

                }
            } else {
                Toast.makeText(this, "数据为空", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Nothing is loaded at start; all work is driven by user actions.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binddevice;
    }


}
