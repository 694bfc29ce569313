/*
 * Shows the installation-check details for the list row passed in the "item" extra and opens the
 * rectification submit screen from there. initView reads that row, and its checkStatus decides
 * whether the no-rectification block and the submit button are visible. initData sends the stove
 * QR code, or else the wall-boiler QR code, to getdata. getdata stores the parsed reply in resp
 * and fills the text fields, the QR images, the three read-only switch icons and a photo grid. The
 * submit button only acts once resp has loaded. A RESULT_OK coming back for request 100 is passed
 * on to the caller and closes this screen.
 */
package com.ky.luancheng.activity.equipmentInstallation.check.zhenggai;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.zoom.ImageZoomActivity;
import com.ky.luancheng.adapter.PicShowAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.CheckShebeiListBean;
import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.model.VerificationRecordDetailsBean;
import com.ky.luancheng.utils.ClickUtils;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备安装核查详情
 */
public class CheckShebeiInfoanzhuangZhenggaiActivity extends BaseActivity {
    /**
     * Null until a detail request succeeds; the submit button checks it, so a tap before loading
     * finishes does nothing.
     */
    private VerificationRecordDetailsBean resp;
    /**
     * This list row decides the view visibility before any details arrive, and it supplies the QR
     * codes used for the request.
     */
    private CheckShebeiListBean.RowsDTO rowsDTO;
    //燃气表号
    private TextView tv_gas_meter_namber;
    //用户姓名
    private TextView tv_name;
    //身份证
    private TextView tv_numberid;
    //电话
    private TextView tv_phone;
    //地址
    private TextView tv_address;
    //详细地址
    private TextView detail_address_tv;
    //设备名称
    private TextView deviceNameTv;
    //燃气云设备二维码
    private ImageView deviceImg;
    //壁挂炉二维码
    private ImageView weibaoImg;
    //原因
    private TextView remarkEt;
    //提交
    private TextView tv_submit;

    //  用户信息
    private ImageView img_user_info;
    //    燃气立管
    private ImageView img_ranqi_xianlu;
    //    所有安装项目均合格
    private ImageView img_all_anzhuang;
    //检查问题描述
    private TextView ed_wenti;
    //图片
    private RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anzhuang_hecha_info_zhenggai;
    }

    @Override
    protected void initView() {
        rowsDTO = (CheckShebeiListBean.RowsDTO) getIntent().getSerializableExtra("item");
        findView(R.id.back_iv, v -> finish());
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
        remarkEt = findView(R.id.remark_et);
        // The handler only proceeds when ClickUtils.clickable allows it and the loaded data's
        // checkStatus is not "3"; request code 100 is the one matched in onActivityResult.
        tv_submit = findView(R.id.tv_submit, v -> {
            if (ClickUtils.clickable(v)) {
                if (resp != null && resp.data != null && !resp.data.checkStatus.equals("3")) {
                    intent = new Intent(CheckShebeiInfoanzhuangZhenggaiActivity.this, CheckShebeiZhenggaiSubmitanzhuangActivity.class);
                    intent.putExtra("rowsDTO", resp);
                    startActivityForResult(intent, 100);
                }
            }
        });
        // Visibility here is read from the list row, not from resp, so it is set before the detail
        // request returns.
        if (rowsDTO.checkStatus.equals("1")) {
            //状态为需要整改时显示
            ll_no_zhenggai.setVisibility(View.VISIBLE);
        }
        //只有已合格状态时隐藏 提交按钮
        if (!rowsDTO.checkStatus.equals("3")) {
            // The button is shown for every status except "3", but its click handler checks
            // resp.data.checkStatus, so the row status and the loaded status must agree for the
            // tap to act.
            tv_submit.setVisibility(View.VISIBLE);
            tv_submit.setText("去整改");
        }


        img_user_info = findView(R.id.img_user_info);
        img_ranqi_xianlu = findView(R.id.img_ranqi_xianlu);
        img_all_anzhuang = findView(R.id.img_all_anzhuang);
        // The three switches are display-only; their images come from checkButton1 to checkButton3
        // in the response.
        img_user_info.setEnabled(false);
        img_ranqi_xianlu.setEnabled(false);
        img_all_anzhuang.setEnabled(false);

        ed_wenti = findView(R.id.ed_wenti);
        //图片列表
        recyclerView = findView(R.id.recyclerView);

    }

    //设备的url 首先用燃气设备二维码，没有再用壁挂炉二维码
    @Override
    protected void initData() {
        // Example: an empty stoveQrCode sends wallBoilerQrCode to getdata, even when that one is
        // empty too.
        if (!TextUtils.isNullorEmpty(rowsDTO.stoveQrCode)) {
            getdata(rowsDTO.stoveQrCode);
        } else {
            getdata(rowsDTO.wallBoilerQrCode);
        }
    }

    private void getdata(String id) {
        BusinessHttpReqUtils.getInstance().requestverificationRecordDetails(id, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("getVersion: ", responseString);
                // resp is replaced by every successful HTTP reply, including ones whose code is
                // not 200.
                resp = new Gson().fromJson(responseString, VerificationRecordDetailsBean.class);
                if (resp != null) {
                    // Code 200 with data fills the views; 401 or 502 shows the server message and
                    // calls autoPwdLogin; any other code changes nothing on screen.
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
                            remarkEt.setText(TextUtils.isNullorEmpty(resp.data.checkReasonsForRectification) ? "" : resp.data.checkReasonsForRectification);
                            //0是勾选的状态
                            img_user_info.setImageResource(resp.data.checkButton1.equals("0") ? R.mipmap.switch_yes : R.mipmap.switch_no);
                            img_ranqi_xianlu.setImageResource(resp.data.checkButton2.equals("0") ? R.mipmap.switch_yes : R.mipmap.switch_no);
                            img_all_anzhuang.setImageResource(resp.data.checkButton3.equals("0") ? R.mipmap.switch_yes : R.mipmap.switch_no);
                            // The photo grid is only built when data is present, so it stays
                            // without an adapter on error codes.
                            initPicListView(resp);
                        }
                    } else if (resp.code == 401 || resp.code == 502) {
                        ToastUtils.show(resp.msg);
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    }
                }

            }

            // On a failure the views stay empty and resp stays null.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtils.show("获取详情失败，请稍后重试");
            }
        });
    }

    private void initPicListView(VerificationRecordDetailsBean data) {

        // The photo grid uses four columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        List<DocInfo> items = new ArrayList<>();
        List<String> picUrlList = new ArrayList<>();//图片路径集合
        // When there are no site photos, the adapter receives an empty list and the grid shows
        // nothing.
        if (data != null && data.data.checkSitephotoss != null && data.data.checkSitephotoss.size() > 0) {
            for (int j = 0; j < data.data.checkSitephotoss.size(); j++) {
                //图片查看器路径
                picUrlList.add(data.data.checkSitephotoss.get(j).docUrl);
                DocInfo docInfo = new DocInfo();
                // The URL is used as both the display name and the address of each photo.
                docInfo.docName = data.data.checkSitephotoss.get(j).docUrl;
                docInfo.docUrl = data.data.checkSitephotoss.get(j).docUrl;
                items.add(docInfo);

            }
        }
        PicShowAdapter picAdapter = new PicShowAdapter(R.layout.layout_pic_show_item, items);
        recyclerView.setAdapter(picAdapter);
        picAdapter.notifyDataSetChanged();

        // picUrlList and items are filled in the same order, so the tapped position also indexes
        // the URL list that the zoom screen opens at.
        picAdapter.setOnItemClickListener((adapter, view, position) -> {
            DocInfo item = picAdapter.getItem(position);
            Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
            intent.putExtra("dataBean", (Serializable) picUrlList);
            intent.putExtra("currentPosition", position);
            startActivity(intent);
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 returning RESULT_OK closes this screen and reports RESULT_OK upward; a
        // cancelled submit leaves the screen open and does not reload it.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
