/*
 * Shows the check details for one record received as the Serializable extra "item", stored in
 * rowsDTO by initView. rowsDTO's checkStatus decides which parts of the screen appear ("1" shows
 * the ll_no_zhenggai section, "2" shows the submit button), and its QR codes drive the single
 * detail request made in initData. The JSON reply is parsed into the shared field resp, which
 * fills the text views, the two device images, three read-only switch icons and a four-column
 * photo grid. Tapping info_tv needs permissions and a loaded resp before it opens
 * EquipmentAnjianYanshouActivity with fields copied from resp.data. Both screens opened from here
 * use request code 100, and an OK result from either closes this screen and returns RESULT_OK to
 * its caller.
 */
package com.ky.luancheng.activity.equipmentInstallation.check;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ky.luancheng.model.CheckShebeiListBean;
import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.model.VerificationRecordDetailsBean;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.ClickUtils;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;
import com.ky.luancheng.utils.PermissionDescription;
import com.ky.luancheng.utils.PermissionInterceptor;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckShebeiInfoActivity extends BaseActivity {
    /**
     * Set only from the "item" extra. Its checkStatus, stoveQrCode and wallBoilerQrCode are read
     * with no null check, so the extra must be present.
     */
    private CheckShebeiListBean.RowsDTO rowsDTO;
    private ImageView imgType;
    private TextView infoTv;
    private TextView tv_gas_meter_namber, tv_name, tv_numberid, tv_phone, tv_address, detail_address_tv;
    private ImageView img_user_info, img_ranqi_xianlu, img_all_anzhuang;
    private ImageView deviceImg;
    private TextView deviceNameTv;
    private ImageView weibaoImg;

    private TextView remark_et;
    private TextView tv_submit;
    private TextView ed_wenti;
    private RecyclerView recyclerView;

    /**
     * Stays null until the detail request succeeds. It is assigned from the parsed body whatever
     * the response code is, so the click handler checks resp.data as well.
     */
    VerificationRecordDetailsBean resp;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_anzhuang_hecha_info;
    }

    @Override
    protected void initView() {
        //表的信息
        rowsDTO = (CheckShebeiListBean.RowsDTO) getIntent().getSerializableExtra("item");

        findView(R.id.back_iv, (v) -> finish());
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


        LinearLayout ll_no_zhenggai = findView(R.id.ll_no_zhenggai);
        remark_et = findView(R.id.remark_et);

        // The tap is ignored when ClickUtils.clickable rejects it. Otherwise it requests the
        // LOCATION_WRITE permission group and navigates only if every permission is granted.
        infoTv = findView(R.id.info_tv, (v) -> {
            if (!ClickUtils.clickable(v)) return;
            XXPermissions.with(this)
                    .permission(AndPermissionUtils.getInstance().LOCATION_WRITE)
                    .interceptor(new PermissionInterceptor())
                    .description(new PermissionDescription())
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            if (!allGranted) {
                                ToastUtils.show("部分权限未授予，请重新授权");
                                return;
                            }
                            // The detail request is asynchronous, so the user can tap before it
                            // answers or after it has failed.
                            if (resp == null || resp.data == null) {
                                ToastUtils.show("详情数据未加载，请稍后重试");
                                return;
                            }
                            intent = new Intent(mCurActivity, EquipmentAnjianYanshouActivity.class);
                            intent.putExtra("data", resp.data);
                            // The "id" extra carries bindingStatus. The record's own id goes under
                            // "idzhujian".
                            intent.putExtra("id", resp.data.bindingStatus);
                            intent.putExtra("deviceId", resp.data.deviceId);
                            intent.putExtra("userName", resp.data.userName);
                            intent.putExtra("gasMeterNumber", resp.data.gasMeterNumber);
                            intent.putExtra("phoneNumber", resp.data.phoneNumber);
                            intent.putExtra("idzhujian", resp.data.id);

                            intent.putExtra("stoveQrCode", resp.data.stoveQrCode);
                            intent.putExtra("wallBoilerQrCode", TextUtils.getString(resp.data.wallBoilerQrCode));


                            intent.putExtra("infoyonghu", "用户");
                            // Request code 100 is the one onActivityResult reacts to.
                            startActivityForResult(intent, 100);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // When never is true, the system will not ask again, so the app's
                            // permission settings page is opened instead.
                            if (never) {
                                ToastUtils.show("被永久拒绝授权，请手动授予储存,定位，相机权限");
                                XXPermissions.startPermissionActivity(getCurActivity(), permissions);
                            } else {
                                ToastUtils.show("被永久拒绝授权，请手动授储存,定位，相机存权限");
                            }
                        }
                    });
        });
        // Any other status leaves the section at its layout-defined visibility.
        if (rowsDTO.checkStatus.equals("1")) {
            ll_no_zhenggai.setVisibility(View.VISIBLE);
        }

        tv_submit = findView(R.id.tv_submit, (v) -> {
            if (!ClickUtils.clickable(v)) return;
            // The listener is attached for every status but acts only for "2". This matches the
            // condition that makes the button visible below.
            if (rowsDTO.checkStatus.equals("2")) {
                intent = new Intent(this, CheckShebeiZhenggaiSubmitActivity.class);
                intent.putExtra("rowsDTO", rowsDTO);
                startActivityForResult(intent, 100);
            }
        });

        if (rowsDTO.checkStatus.equals("2")) {
            tv_submit.setVisibility(View.VISIBLE);
        }


        img_user_info = findView(R.id.img_user_info);
        img_ranqi_xianlu = findView(R.id.img_ranqi_xianlu);
        img_all_anzhuang = findView(R.id.img_all_anzhuang);

        // The three switch icons only display the checkButton values set in getdata, so taps on
        // them are disabled.
        img_user_info.setEnabled(false);
        img_ranqi_xianlu.setEnabled(false);
        img_all_anzhuang.setEnabled(false);


        ed_wenti = findView(R.id.ed_wenti);
        recyclerView = findView(R.id.recyclerView);

    }

    @Override
    protected void initData() {
        // The stove QR code is preferred. The wall boiler code is used only when the stove code is
        // null or empty.
        if (!TextUtils.isNullorEmpty(rowsDTO.stoveQrCode)) {
            getdata(rowsDTO.stoveQrCode);
        } else {
            getdata(rowsDTO.wallBoilerQrCode);
        }

    }


    /**
     * Fetches the verification record for qrCode and fills the views on the main response path. On
     * failure, only a toast is shown and resp keeps its previous value.
     */
    private void getdata(String qrCode) {
        BusinessHttpReqUtils.getInstance().requestverificationRecordDetails(qrCode, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseStringz, Throwable throwable) {
                ToastUtils.show("获取详情失败，请稍后重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseStringz) {
                Log.e("getVersion: ", responseStringz);
                resp = new Gson().fromJson(responseStringz, VerificationRecordDetailsBean.class);
                // Gson returns null for an empty body, so nothing is updated in that case.
                if (resp == null) return;
                if (resp.code == 200) {
                    if (resp.data != null) {
                        tv_gas_meter_namber.setText(resp.data.gasMeterNumber);
                        tv_name.setText(resp.data.userName);
                        tv_numberid.setText(resp.data.idCard);
                        tv_phone.setText(resp.data.phoneNumber);
                        tv_address.setText(resp.data.region);
                        detail_address_tv.setText(resp.data.address);
                        ed_wenti.setText(resp.data.checkProblemdescription);
                        ImageLoaderUtils.loadImage(mCurActivity, resp.data.stoveQrCodePhotos, deviceImg);
                        ImageLoaderUtils.loadImage(mCurActivity, resp.data.wallBoilerQrCodePhotos, weibaoImg);
                        // A null or empty reason is shown as an empty string.
                        remark_et.setText(TextUtils.isNullorEmpty(resp.data.checkReasonsForRectification) ? "" : resp.data.checkReasonsForRectification);
                        // "0" selects switch_yes and any other value selects switch_no. For
                        // example, checkButton1 = "1" shows switch_no.
                        img_user_info.setImageResource(resp.data.checkButton1.equals("0") ? R.mipmap.switch_yes : R.mipmap.switch_no);
                        img_ranqi_xianlu.setImageResource(resp.data.checkButton2.equals("0") ? R.mipmap.switch_yes : R.mipmap.switch_no);
                        img_all_anzhuang.setImageResource(resp.data.checkButton3.equals("0") ? R.mipmap.switch_yes : R.mipmap.switch_no);
                        initPicListView(resp);

                    }
                } else if (resp.code == 401 || resp.code == 502) {
                    ToastUtils.show(resp.msg);
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }
            }
        });

    }

    /**
     * Builds two parallel lists from checkSitephotoss: DocInfo items for the grid adapter and raw
     * URLs for the zoom screen. With no photos, both lists stay empty and the grid shows nothing.
     */
    private void initPicListView(VerificationRecordDetailsBean data) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);//设置布局
        List<DocInfo> docInfoList = new ArrayList<>();
        List docInfoListPath = new ArrayList();
        if (data != null && data.data.checkSitephotoss != null && data.data.checkSitephotoss.size() > 0) {

            for (int i = 0; i < data.data.checkSitephotoss.size(); i++) {
                docInfoListPath.add(data.data.checkSitephotoss.get(i).docUrl);
                DocInfo docInfo = new DocInfo();
                // The URL doubles as the display name, because no other name is read from the
                // photo entry.
                docInfo.docName = data.data.checkSitephotoss.get(i).docUrl;
                docInfo.docUrl = data.data.checkSitephotoss.get(i).docUrl;
                docInfoList.add(docInfo);
            }
        }

        PicShowAdapter picShowAdapter = new PicShowAdapter(R.layout.layout_pic_show_item, docInfoList);
        recyclerView.setAdapter(picShowAdapter);
        picShowAdapter.notifyDataSetChanged();

        picShowAdapter.setOnItemClickListener((adapter, view, position) -> {
            DocInfo docInfo = picShowAdapter.getItem(position);

            Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
            // The zoom screen receives every photo URL plus the tapped index. Tapping the third
            // photo, for example, opens with currentPosition 2 within the full list.
            intent.putExtra("dataBean", (Serializable) docInfoListPath);//传数据
            intent.putExtra("currentPosition", position);

            startActivity(intent);
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from request 100 is forwarded. Cancelled returns leave this screen
        // open.
        if (resultCode == RESULT_OK && requestCode == 100) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
