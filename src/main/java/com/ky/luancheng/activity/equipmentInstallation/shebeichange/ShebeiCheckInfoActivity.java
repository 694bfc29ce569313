/*
 * Looks up one device by a number that is typed or scanned, shows its details in the panel ll, and
 * leads on to a replacement screen. Scanning first asks for camera permission, then opens
 * CaptureActivity with request 200. The scanned text is parsed into a TiaoxingmanBean, and its
 * iMEI is placed in the input box. Submitting hides the keyboard and calls queryDeviceInformation,
 * and a 200 response is stored and drawn by setdata. Tapping the panel opens
 * ShebeiCheckInfogenghuanActivity with request 100, and an RESULT_OK result from it hides the
 * panel and clears the input. A separate link opens the replacement record list.
 */
package com.ky.luancheng.activity.equipmentInstallation.shebeichange;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.TiaoxingmanBean;
import com.ky.luancheng.model.shebei.QueryDeviceInformationBean;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;
import com.ky.luancheng.utils.ShingToJson;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.YincangJianpan;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import cz.msebera.android.httpclient.Header;

public class ShebeiCheckInfoActivity extends BaseActivity {

    private ImageView imgZixing;
    private TextView tvSubmit;
    private EditText edNumberid;
    private String zhuisumaid = "";
    private String tiaoxingma = null;


    private LinearLayout ll;

    /**
     * The last lookup that returned code 200. Only that branch assigns it, and the panel's click
     * handler reads its deviceId.
     */
    private QueryDeviceInformationBean queryDeviceInformationBean;
    private TextView tvDivice;
    private TextView tvType;
    private TextView tvName;
    private TextView tvNumber;
    private TextView tvPhone;
    private TextView tvTime;
    private ImageView imgPhone;
    private ImageView imgShebei;
    private TextView tvShebeiNamber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_check_info;
    }

    @Override
    protected void initView() {

        findView(R.id.back_iv, v -> finish());
        findTextView(R.id.page_title_tv, "设备查询");

        edNumberid = findView(R.id.ed_numberid);
        // Passes the deviceId from the last successful lookup. onActivityResult matches request
        // code 100 to reset the screen when the replacement screen returns.
        ll = findView(R.id.ll, v -> {
            intent = new Intent(getCurActivity(), ShebeiCheckInfogenghuanActivity.class);
            intent.putExtra("deviceId", queryDeviceInformationBean.data.deviceId);
            startActivityForResult(intent, 100);
        });


        tvDivice = findView(R.id.tv_divice);
        tvType = findView(R.id.tv_type);
        tvName = findView(R.id.tv_name);
        tvNumber = findView(R.id.tv_number);
        tvPhone = findView(R.id.tv_phone);
        tvTime = findView(R.id.tv_time);

        imgPhone = findView(R.id.img_phone);
        imgShebei = findView(R.id.img_shebei);


        // The camera permission has to be granted before doScan runs, so doScan is called from the
        // permission callback.
        imgZixing = findView(R.id.img_zixing, v -> AndPermissionUtils.getInstance().cameraPermission(this, () -> doScan()));
        findView(R.id.tv_genghuan_list, v -> {
            toActivity(new Intent(this, ShebeiCheckGenghuanListActivity.class));
        });
        tvSubmit = findView(R.id.tv_submit, v -> {
            // The input is trimmed first, and a blank value shows a toast without sending any
            // request.
            if (TextUtils.isNullorEmpty(edNumberid.getText().toString().trim())) {
                ToastUtils.show("请填写想要查询的设备号");
            } else {

                // Hides the soft keyboard before sending the lookup, using the ly view.
                YincangJianpan.yinchangjianpan(getCurActivity(), findView(R.id.ly));
                getinfor(edNumberid.getText().toString().trim());
            }
        });
    }

    /**
     * Request code 200 sends the scanner's result to the scan branch of onActivityResult.
     */
    private void doScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, 200);
    }

    @Override
    protected void initData() {
    }

    /**
     * Shows a loading dialog, which both callbacks hide. The device id goes to getwenhao as the
     * argument "deviceId=" followed by the value, after the endpoint URL.
     */
    private void getinfor(String deviceId) {
        ZyUtils.getInstance().showLoadingDialog(this, "请求中，请稍候");
        AsyncHttpUtils.getInstance().getwenhao(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/queryDeviceInformation",
                "deviceId=" + deviceId, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode
                                + ", responseString = " + responseString);

                        ZyUtils.getInstance().hideLoadingDialog();

                        ToastUtils.show("接口异常，请重试");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {

                        ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode
                                + ", responseString = " + responseString);

                        ZyUtils.getInstance().hideLoadingDialog();

                        QueryDeviceInformationBean queryDeviceInformationBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, QueryDeviceInformationBean.class);

                        // Only code 200 replaces the stored lookup and fills the panel. A failed
                        // lookup keeps the previous stored result.
                        if (queryDeviceInformationBean.code == 200) {

                            ShebeiCheckInfoActivity.this.queryDeviceInformationBean = queryDeviceInformationBean;
                            setdata(queryDeviceInformationBean);


                        } else {
                            // Codes 401 and 502 start the automatic password login. Code 500 shows
                            // the message and hides the panel, so details from an earlier device
                            // are not left on screen. Any other code only shows the message.
                            if (queryDeviceInformationBean.code == 401
                                    || queryDeviceInformationBean.code == 502) {
                                // 重新登录
                                BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                            } else if (queryDeviceInformationBean.code == 500) {
                                ToastUtils.show(queryDeviceInformationBean.msg);
                                ll.setVisibility(View.GONE);
                            } else {
                                ToastUtils.show(queryDeviceInformationBean.msg);


                            }
                        }
                    }
                });
    }

    /**
     * Makes the panel visible and fills it from the data object of the response.
     */
    private void setdata(QueryDeviceInformationBean queryDeviceInformationBean) {
        ll.setVisibility(View.VISIBLE);
        tvDivice.setText("设备编号：" + queryDeviceInformationBean.data.deviceId);
        // Maps deviceStatus to a label and background: "0" is offline on grey, "1" is online on
        // green, "2" is alarm on red, and "3" or "999" is fault on orange. Any other value leaves
        // the label and background from the previous lookup.
        switch (queryDeviceInformationBean.data.deviceStatus) {
            case "0":
                tvType.setText("离线");
                tvType.setBackgroundResource(R.drawable.shape_modify_state_bg_hui3);
                break;

            case "1":
                tvType.setText("在线");
                tvType.setBackgroundResource(R.drawable.shape_modify_state_bg_green3);
                break;

            case "2":
                tvType.setText("报警");
                tvType.setBackgroundResource(R.drawable.shape_modify_state_bg_red3);
                break;
            case "3":
            case "999":
                tvType.setText("故障");
                tvType.setBackgroundResource(R.drawable.shape_modify_state_bg_orange3);
                break;
        }
        tvName.setText(queryDeviceInformationBean.data.userName);
        tvNumber.setText(queryDeviceInformationBean.data.gasMeterNumber);
        tvPhone.setText(queryDeviceInformationBean.data.phoneNumber);
        // bindingTime is shown with the "安装" suffix, while the list adapter uses "更换".
        tvTime.setText(queryDeviceInformationBean.data.bindingTime+"安装");
        ImageLoaderUtils.
                loadImage(getCurActivity(), queryDeviceInformationBean.data.devicePicture
                        , imgShebei);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 is the scanner's result.
        if (requestCode == 200) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // 扫码结果：result_type 为 1 表示扫码成功
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString("result_string");
                    Log.e("onActivityResult: ", result);
                    try {
                        // A null bean, an empty iMEI or an exception all show "设备码错误". A good iMEI
                        // is only written into the input box, and the user still has to submit to
                        // run the lookup.
                        TiaoxingmanBean tiaoxingmanBean = (TiaoxingmanBean) ShingToJson.getJson(result);
                        if (tiaoxingmanBean == null) {
                            ToastUtils.show("设备码错误");
                            return;
                        }
                        if (!TextUtils.isNullorEmpty(tiaoxingmanBean.iMEI)) {
                            tiaoxingma = tiaoxingmanBean.iMEI;
                            edNumberid.setText(tiaoxingmanBean.iMEI);
                        } else {
                            ToastUtils.show("设备码错误" + result);

                        }

                    } catch (Exception ex) {
                        ToastUtils.show("设备码错误" + result);

                    }

                }
            } else {
                // A null result intent from the scanner shows a long toast.
                Toast.makeText(this, "数据为空", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 100) {
            // Only RESULT_OK from the replacement screen resets the view: it hides the panel and
            // empties the input so the next lookup starts fresh.
            if (resultCode == RESULT_OK) {
                ll.setVisibility(View.GONE);
                edNumberid.setText("");
            }
        }
    }
}
