/*
 * Shows one device-installation check record, lets the reviewer mark whether rectification was
 * done, and posts that verdict to the server. `initView` reads the `rowsDTO` extra and wires the
 * views. `initData` then picks a QR code and calls `getdata`, which stores the parsed reply in
 * `resp` and fills the text fields, the two images and the photo grid. The radio group writes the
 * shared `checkStatus` field, and the submit handler checks it before `postdata` sends it with the
 * gas meter number and remark. The `info_tv` handler reads `resp`, so it only works after
 * `getdata` has succeeded.
 */
package com.ky.luancheng.activity.equipmentInstallation.check;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.equipmentInstallation.EquipmentAnjianYanshouActivity;
import com.ky.luancheng.activity.zoom.ImageZoomActivity;
import com.ky.luancheng.adapter.PicShowAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.CheckShebeiListBean;
import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.model.VerificationRecordDetailsBean;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.ClickUtils;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;
import com.ky.luancheng.utils.PermissionDescription;
import com.ky.luancheng.utils.PermissionInterceptor;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.luck.picture.lib.entity.LocalMedia;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckShebeiZhenggaiSubmitActivity extends BaseActivity {
    /**
     * Serializable record passed by the caller under "rowsDTO". `initData` and `postdata`
     * dereference it without a null check, so the launching screen must always supply it.
     */
    private CheckShebeiListBean.RowsDTO rowsDTO;
    /**
     * Stays empty until a radio button is picked: `true_rb` sets "3" and `no_rb` sets "1". An
     * empty value blocks submission.
     */
    private String checkStatus = "";
    private TextView tv_gas_meter_namber;
    private TextView tv_name;
    private TextView tv_numberid;
    private TextView tv_phone;
    private TextView tv_address;
    private TextView detail_address_tv;
    private TextView deviceNameTv;
    private ImageView deviceImg;
    private ImageView weibaoImg;
    private RadioGroup zhenggaiStateRg;
    private RadioButton true_rb, no_rb;
    private TextView infoTv;
    private EditText remark_et;
    private TextView tv_submit;
    private RecyclerView recyclerView;
    /**
     * Holds the remark input. It is shown only while `checkStatus` is "1".
     */
    private LinearLayout ll_no_zhenggai;
    private TextView ed_wenti;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_anzhuang_hecha_info_submit;
    }

    @Override
    protected void initView() {
        rowsDTO = (CheckShebeiListBean.RowsDTO) getIntent().getSerializableExtra("rowsDTO");
        findView(R.id.back_iv, view -> finish());
        findTextView(R.id.page_title_tv, "设备安装核查详情");
        tv_gas_meter_namber = findView(R.id.tv_gas_meter_namber);
        tv_name = findView(R.id.tv_name);
        tv_numberid = findView(R.id.tv_numberid);
        tv_phone = findView(R.id.tv_phone);
        tv_address = findView(R.id.tv_address);
        detail_address_tv = findView(R.id.detail_address_tv);
        deviceNameTv = findView(R.id.device_name_tv);
        deviceImg = findView(R.id.device_img);
        weibaoImg = findView(R.id.weibao_img);
        true_rb = findView(R.id.true_rb);
        no_rb = findView(R.id.no_rb);
        zhenggaiStateRg = findView(R.id.zhenggai_state_rg);
        ll_no_zhenggai = findView(R.id.ll_no_zhenggai);
        // The listener refers to `remark_et`, which is assigned further down in this method. This
        // works because the callback only runs on later user clicks, after `initView` has
        // finished.
        setupRadioButtons(zhenggaiStateRg);


        // Opens the acceptance screen for this record, but only after the `LOCATION_WRITE`
        // permission group is granted. Repeated taps are filtered by `ClickUtils.clickable`.
        infoTv = findView(R.id.info_tv, view -> {
            if (ClickUtils.clickable(view)) {
                XXPermissions.with(this).permission(AndPermissionUtils.getInstance().LOCATION_WRITE).interceptor(new PermissionInterceptor()).description(new PermissionDescription()).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // `all` is false when only some of the requested permissions were granted,
                        // so the screen is not opened.
                        if (!all) {
                            ToastUtils.show("部分权限未授予，请重新授权");
                            return;
                        }
                        // `resp` is filled asynchronously by `getdata`. It is still null if the
                        // tap comes before the reply, or if the request failed.
                        if (resp == null || resp.data == null) {
                            ToastUtils.show("数据未加载，请稍后重试");
                            return;
                        }
                        intent = new Intent(mCurActivity, EquipmentAnjianYanshouActivity.class);
                        intent.putExtra("data", resp.data);
                        // The "id" extra carries `bindingStatus`, while the record's own id
                        // travels under "idzhujian".
                        intent.putExtra("id", resp.data.bindingStatus);
                        intent.putExtra("deviceId", resp.data.deviceId);
                        intent.putExtra("userName", resp.data.userName);
                        intent.putExtra("gasMeterNumber", resp.data.gasMeterNumber);
                        intent.putExtra("phoneNumber", resp.data.phoneNumber);
                        intent.putExtra("idzhujian", resp.data.id);
                        intent.putExtra("stoveQrCode", resp.data.stoveQrCode);
                        intent.putExtra("wallBoilerQrCode",  TextUtils.getString(resp.data.wallBoilerQrCode));
                        intent.putExtra("infoyonghu",  "用户");
                        // Started with request code 100. This class does not override
                        // `onActivityResult`.
                        startActivityForResult(intent, 100);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // `never` is true when the user blocked the permission permanently. In
                        // that case the app's system permission settings page is opened so it can
                        // be granted by hand.
                        if (never) {
                            ToastUtils.show("被永久拒绝授权，请手动授予储存,定位，相机权限");
                            XXPermissions.startPermissionActivity(getCurActivity(), permissions);
                        } else {
                            ToastUtils.show("被永久拒绝授权，请手动授储存,定位，相机存权限");
                        }
                    }

                });
            }
        });

        remark_et = findView(R.id.remark_et);
        tv_submit = findView(R.id.tv_submit, v -> {
            if (ClickUtils.clickable(v)) {
                // Checks run in this order: a status must be chosen, then a remark is required
                // only for status "1" (not rectified). Status "3" can be submitted with an empty
                // remark.
                if (TextUtils.isNullorEmpty(checkStatus)) {
                    ToastUtils.show("请选择整改状态");
                    return;
                }
                if (checkStatus.equals("1") && TextUtils.isNullorEmpty(remark_et.getText().toString())) {
                    ToastUtils.show("请填写整改意见");
                    return;
                }
                postdata();
            }
        });
        ed_wenti = findView(R.id.ed_wenti);

        recyclerView = findView(R.id.recyclerView);
    }

    /**
     * Builds the review JSON and posts it. On success the screen closes with `RESULT_OK`.
     */
    private void postdata() {
        JSONObject object = new JSONObject();
        String str;
        // `str` is either the trimmed-free text of the remark box or "", so the JSON field is
        // never null.
        if (TextUtils.isNullorEmpty(remark_et.getText().toString())) {
            str = "";
        } else {
            str = remark_et.getText().toString();
        }
        // A `JSONException` is ignored, so the request still goes out with whichever fields were
        // put before the failure.
        try {
            object.put("checkStatus", checkStatus);
            object.put("gasMeterNumber", rowsDTO.gasMeterNumber);
            object.put("checkReasonsForRectification", TextUtils.isNullorEmpty(str) ? "" : str);
            Log.e("postdata: ", object.toString());
        } catch (JSONException e) {
        }

        AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/verificationPersonnelReviewFunction", object, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Every reply body is written to the app log under the tag "createNewCheckLog"
                // before it is parsed.
                ZyUtils.getInstance().insertLog("createNewCheckLog",
                        "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                BaseBean baseBean = new Gson().fromJson(responseString, BaseBean.class);
                // If Gson returns null, for example for an empty body, nothing is shown and the
                // screen stays open.
                if (baseBean != null) {
                    if (baseBean.code == 200) {
                        setResult(RESULT_OK);
                        finish();
                    } else if (baseBean.code == 401
                            || baseBean.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        ToastUtils.show(baseBean.msg);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("提交失败，请检查网络");
            }
        });
    }

    @Override
    protected void initData() {
        // Prefers the stove QR code. When it is null or empty, the wall boiler code is used
        // instead, even if that one is also empty.
        if (!TextUtils.isNullorEmpty(rowsDTO.stoveQrCode)) {
            getdata(rowsDTO.stoveQrCode);
        } else {
            getdata(rowsDTO.wallBoilerQrCode);
        }
    }

    private void getdata(String data) {
        BusinessHttpReqUtils.getInstance().requestverificationRecordDetails(data, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("getVersion: ", responseString);
                // Assigned to the shared field so the `info_tv` handler can forward the same data
                // later.
                resp = new Gson().fromJson(responseString,
                        VerificationRecordDetailsBean.class);
                if (resp != null) {
                    if (resp.code == 200) {
                        if (resp.data != null) {
                            tv_gas_meter_namber.setText(resp.data.gasMeterNumber);
                            tv_name.setText(resp.data.userName);
                            tv_numberid.setText(resp.data.idCard);
                            tv_phone.setText(resp.data.phoneNumber);
                            tv_address.setText(resp.data.region);
                            detail_address_tv.setText(resp.data.address);
                            ed_wenti.setText(resp.data.checkTheRemarks);
                            ImageLoaderUtils.loadImage(mCurActivity, resp.data.stoveQrCodePhotos, deviceImg);
                            ImageLoaderUtils.loadImage(mCurActivity, resp.data.wallBoilerQrCodePhotos, weibaoImg);
                            // Only switches the submit button to visible for status "2". Any other
                            // status leaves it as the layout declares.
                            if (resp.data.checkStatus.equals("2")) {
                                tv_submit.setVisibility(View.VISIBLE);
                            }
                            initPicListView(resp);
                        }
                    } else if (resp.code == 401 ||
                            resp.code == 502) {
                        ToastUtils.show(resp.msg);
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                ToastUtils.show("获取详情失败，请稍后重试");
            }
        });
    }

    /**
     * Last detail reply from `getdata`. It is read by the `info_tv` handler and by
     * `initPicListView`.
     */
    VerificationRecordDetailsBean resp;

    private void initPicListView(VerificationRecordDetailsBean dataBean) {
        // Photo grid with 4 columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        List<DocInfo> datas = new ArrayList<>();
        List<String> picsUrlsList = new ArrayList<>();

        // Expects a JSON array string of objects that each have "docUrl". For example,
        // [{"docUrl":"a"},{"docUrl":"b"}] yields two `DocInfo` entries and `picsUrlsList` = [a,
        // b].
        if (!TextUtils.isNullorEmpty(resp.data.checkSitephotosRectification)) {
            try {
                JSONArray array = new JSONArray(resp.data.checkSitephotosRectification);
                Log.e("initPicListView: ", array.toString());
                for (int i = 0; i < array.length(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    String docUrl = array.getJSONObject(i).getString("docUrl");
                    picsUrlsList.add(docUrl);
                    DocInfo docInfo = new DocInfo();
                    docInfo.docName = docUrl;
                    docInfo.docUrl = docUrl;
                    datas.add(docInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PicShowAdapter picShowAdapter = new PicShowAdapter(R.layout.layout_pic_show_item, datas);
        recyclerView.setAdapter(picShowAdapter);
        picShowAdapter.notifyDataSetChanged();
        picShowAdapter.setOnItemClickListener((adapter, view, position) -> {
            DocInfo docInfo = picShowAdapter.getItem(position);
            Intent intent = null;
            intent = new Intent(getCurActivity(), ImageZoomActivity.class);
            // Both lists are filled in the same order, so the clicked adapter position is also the
            // index into `picsUrlsList` for the zoom screen.
            intent.putExtra("dataBean", (Serializable) picsUrlsList);
            intent.putExtra("currentPosition", position);
            startActivity(intent);
        });
    }


    public void setupRadioButtons(RadioGroup radioGroup) {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id, such as -1 after a cleared selection, leaves `checkStatus`
                // unchanged.
                switch (checkedId) {
                    case R.id.true_rb:
                        checkStatus = "3";
                        ll_no_zhenggai.setVisibility(View.GONE);
                        // Clears the remark when marking as rectified. Otherwise `postdata` would
                        // still send the hidden text as `checkReasonsForRectification`.
                        remark_et.setText("");
                        break;
                    case R.id.no_rb:
                        checkStatus = "1";
                        ll_no_zhenggai.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }
}
