/*
 * Shows one device's installation record, fetched by the meter number passed in as the "deviceId"
 * extra, and lets the customer confirm it with a signature and a star rating. initData opens a
 * loading dialog and calls getdata. getdata's success callback stores the parsed record in
 * databean, fills the views, prefers rectification photos over the originals, and decides whether
 * the signing section llSub is shown. Tapping the signature text opens a signing screen for
 * request code 1000, and onActivityResult keeps the returned URL in customerSignature. The confirm
 * button needs that URL and a nonzero rating; submit then posts them with databean's meter number
 * and closes with RESULT_OK on code 200.
 */
package com.ky.luancheng.activity.yonghushebei;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.equipmentInstallation.AnjianyanshouClientSignActivity;
import com.ky.luancheng.activity.zoom.ImageZoomActivity;
import com.ky.luancheng.adapter.PicShowStringAdapter;
import com.ky.luancheng.adapter.QueryEquipmentGasSecurityIssuescheckAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.QuerySecurityInspectionAndAcceptanceBean;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;
import com.ky.luancheng.utils.SystemUtil;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Supplies BaseActivity with its layout through getLayoutId and fills in initView and initData.
 */
public class ShebeiAnzhuangActivity extends BaseActivity {
    private TextView TvBaojingqi, tvZibifa, tvRanqianjian, tvSecondfiresource, tvZaojvBaohu, tvDiancifa;
    private LinearLayout llZaojv, llBigualu;
    private RecyclerView recyclerView;
    private RatingBar ratingBarne;
    /**
     * Integer copy of the rating bar's value, cast from its float. Zero means not rated yet, and
     * the confirm button refuses to submit while it is 0. A bar value of 3.5 would be stored as 3.
     */
    private int ratingBar = 0;
    private ImageView imgZaojv, imgQuanjing, imgBigualu, imgSanlian;
    private TextView tv_ranqi_code, tv_name, id_card_value_tv, phone_tv, address_region_tv, detail_address_tv;
    private TextView tv_qianzi, tv_con_qianzi;
    private ImageView img_hehuqianz;
    private LinearLayout llSub;
    /**
     * Parsed response of the last successful query. submit reads the meter number from it, so the
     * query must have returned before the confirm button is used.
     */
    private QuerySecurityInspectionAndAcceptanceBean databean;
    private QueryEquipmentGasSecurityIssuescheckAdapter queryEquipmentGasSecurityIssuescheckAdapter;
    /**
     * The three photo URLs are chosen in getdata and opened full screen by the matching image
     * taps. customerSignature is set only in onActivityResult, from the signing screen's result.
     */
    private String cookerPhotos, wallHangingPhotos, panoramicImage, customerSignature;

    /**
     * Meter number from the launching Intent, sent as gasMeterNumber in the query.
     */
    private String deviceId = "";
    /**
     * Set to "0" when the server leaves it empty. With binding status 0 or 2, any value other than
     * "0" shows the stored rating and signature read-only instead of the signing section.
     */
    private String isReplaceFastQrCode = "";
    private String installationAndDebuggingPhotos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anzhuang_infor;
    }

    @Override
    protected void initView() {
        // getStringExtra returns null when the launcher did not put this extra, replacing the
        // empty default.
        deviceId = getIntent().getStringExtra("deviceId");

        findView(R.id.back_iv, v -> finish());
        findTextView(R.id.page_title_tv, "安装信息");
        TvBaojingqi = (TextView) findView(R.id.tv_baojingqi);
        tvZibifa = (TextView) findView(R.id.tv_zibifa);
        tvRanqianjian = (TextView) findView(R.id.tv_ranqianjian);
        tvSecondfiresource = (TextView) findView(R.id.tv_secondfiresource);
        tvZaojvBaohu = (TextView) findView(R.id.tv_zaojv_baohu);
        tvDiancifa = (TextView) findView(R.id.tv_diancifa);

        llZaojv = (LinearLayout) findView(R.id.ll_zaojv);
        llBigualu = (LinearLayout) findView(R.id.ll_bigualu);

        // Each photo tap wraps its single URL in a one-item list and opens ImageZoomActivity at
        // index 0. Nothing happens while the URL is null or empty, for example before the query
        // has returned.
        imgZaojv = (ImageView) findView(R.id.img_zaojv, v -> {
            if (!TextUtils.isNullorEmpty(cookerPhotos)) {
                List list = new ArrayList();
                list.clear();
                list.add(cookerPhotos);
                Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
                intent.putExtra("dataBean", (Serializable) list);
                intent.putExtra("currentPosition", 0);
                startActivity(intent);
            }
        });

        // Grid for the installation photos. Its layout manager and adapter are set only in
        // initPicListView, once data arrives.
        picListRecyclerView = (RecyclerView) findView(R.id.pic_list_view);

        imgQuanjing = (ImageView) findView(R.id.img_quanjing, v -> {
            if (!TextUtils.isNullorEmpty(panoramicImage)) {
                List list = new ArrayList();
                list.clear();
                list.add(panoramicImage);
                Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
                intent.putExtra("dataBean", (Serializable) list);
                intent.putExtra("currentPosition", 0);
                startActivity(intent);
            }

        });
        imgBigualu = (ImageView) findView(R.id.img_bigualu, v -> {
            if (!TextUtils.isNullorEmpty(wallHangingPhotos)) {
                List list = new ArrayList();
                list.clear();
                list.add(wallHangingPhotos);
                Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
                intent.putExtra("dataBean", (Serializable) list);
                intent.putExtra("currentPosition", 0);
                startActivity(intent);
            }

        });
        llSub = (LinearLayout) findView(R.id.ll_sub);
        ratingBarne = (RatingBar) findView(R.id.ratingBar);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // Two-column grid for the inspection issue items. The adapter starts with an empty list,
        // and getdata later swaps in projectIssues.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        queryEquipmentGasSecurityIssuescheckAdapter = new QueryEquipmentGasSecurityIssuescheckAdapter(this, R.layout.item_queryequipmentgascecurityissueschakan, new ArrayList<>());
        recyclerView.setAdapter(queryEquipmentGasSecurityIssuescheckAdapter);

        // Keeps the integer copy in step with every change by reading the bar again, rather than
        // using the rating argument.
        ratingBarne.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
            ratingBar = (int) ratingBarne.getRating();
        });

        tv_ranqi_code = (TextView) findView(R.id.tv_ranqi_code);
        tv_name = (TextView) findView(R.id.tv_name);
        id_card_value_tv = (TextView) findView(R.id.id_card_value_tv);
        phone_tv = (TextView) findView(R.id.phone_tv);
        address_region_tv = (TextView) findView(R.id.address_region_tv);
        detail_address_tv = (TextView) findView(R.id.detail_address_tv);
        img_hehuqianz = (ImageView) findView(R.id.img_hehuqianz);
        // Request code 1000 links the signing screen's result to the check in onActivityResult.
        tv_qianzi = (TextView) findView(R.id.tv_qianzi, v -> {
            Intent intent = new Intent(mCurActivity, AnjianyanshouClientSignActivity.class);
            startActivityForResult(intent, 1000);
        });

        // The signature is checked before the rating, so a form that is both unsigned and unrated
        // reports the missing signature.
        tv_con_qianzi = (TextView) findView(R.id.tv_con_qianzi, v -> {
            if (TextUtils.isNullorEmpty(customerSignature)) {
                ToastUtils.show("请签字后提交");
                return;
            }
            if (ratingBar == 0){
                ToastUtils.show("请评价等级");
                return;
            }
            submit();
        });

    }

    /**
     * Builds the confirmation body from databean's meter number, the rating as a string such as
     * "4", the signature URL and the device IMEI. A JSONException only prints a trace, and the
     * request is still sent with whatever was put before it.
     */
    private void submit() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gasMeterNumber", databean.data.gasMeterNumber);
            jsonObject.put("serviceStarRating", "" + ratingBar);
            jsonObject.put("customerSignature", customerSignature);
            // When getIMEI returns null or empty, a fixed placeholder text is sent instead.
            // getIMEI is called once for the test and again for the value.
            jsonObject.put("imei", TextUtils.isNullorEmpty(SystemUtil.getIMEI(getApplicationContext())) ? "未获取到" : SystemUtil.getIMEI(getApplicationContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog opened here is closed in both callbacks below.
        ZyUtils.getInstance().showLoadingDialog(this, " 提交中");
        Log.e("SECURITYINSPECTIONAN: ", jsonObject.toString());

        AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/confirmationOfInstallationInformation", jsonObject, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On failure only the dialog is closed. No message is shown and the screen stays
                // open.
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "SECURITYINSPECTIONAN = " + responseString);
                // The dialog is hidden before the null check, so a failed parse still closes it.
                BaseBean dataBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                ZyUtils.getInstance().hideLoadingDialog();
                if (dataBean == null) {
                    ToastUtils.show("数据异常");
                    return;
                }
                // The server's message is shown for every parsed response, whether or not it
                // succeeded.
                ToastUtils.show(dataBean.msg);
                if (dataBean.code == 200) {
                    // RESULT_OK tells the caller that the installation was confirmed.
                    ShebeiAnzhuangActivity.this.setResult(RESULT_OK);
                    ShebeiAnzhuangActivity.this.finish();
                } else if (dataBean.code == 401 || dataBean.code == 502) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(ShebeiAnzhuangActivity.this.getApplicationContext());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The dialog stays up until one of getdata's callbacks hides it.
        ZyUtils.getInstance().showLoadingDialog(this, " 获取中");
        getdata();
    }

    /**
     * Sends a GET for the installation record keyed by deviceId, then updates the whole screen
     * from the response.
     */
    private void getdata() {

        RequestParams params = new RequestParams();
        params.put("gasMeterNumber", deviceId);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/queryUserInstallationInformation",
                params, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // Failures are written to the local log with the status code and response
                        // body before the retry toast is shown.
                        ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();
                        ToastUtils.show("接口异常，请重试");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        ZyUtils.getInstance().insertLog("createNewCheckLog", "QUERYSECURITYINSPECTIONANDACCEPTANCE = " + statusCode + ", responseString = " + responseString);

                        ZyUtils.getInstance().hideLoadingDialog();
                        // Stored in the field so that submit can use it later. A response whose
                        // data is null goes to the else branch below.
                        databean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, QuerySecurityInspectionAndAcceptanceBean.class);
                        if (databean != null && databean.data != null) {
                            if (TextUtils.isNullorEmpty(databean.data.isReplaceFastQrCode)) {
                                isReplaceFastQrCode = "0";
                            } else {
                                isReplaceFastQrCode = databean.data.isReplaceFastQrCode;
                            }
                            initPicListView(databean);
                            // For the alarm, "0" maps to none, "1" to present, and anything else,
                            // null included, to fault. The two-way fields below map only "0" to
                            // their first label, so a null value shows the second label.
                            TvBaojingqi.setText("0".equals(databean.data.announciatorIsNormal) ? "无" : "1".equals(databean.data.announciatorIsNormal) ? "有" : "故障");
                            tvZibifa.setText("0".equals(databean.data.selfClosingValveIsNormal) ? "无" : "有");
                            tvRanqianjian.setText("0".equals(databean.data.gasIsNormal) ? "异常" : "正常");
                            // The issue list is made visible only when gasIsNormal is exactly "1".
                            // It is never hidden here, so its starting visibility comes from the
                            // layout.
                            if ("1".equals(databean.data.gasIsNormal)) {
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                            tvDiancifa.setText("0".equals(databean.data.solenoidValve) ? "无" : "有");
                            tvSecondfiresource.setText("0".equals(databean.data.secondFireSource) ? "无" : "有");
                            // Replaces the adapter's list with the record's issues and redraws the
                            // two-column grid.
                            queryEquipmentGasSecurityIssuescheckAdapter.setList(databean.data.projectIssues);
                            queryEquipmentGasSecurityIssuescheckAdapter.notifyDataSetChanged();

                            tv_ranqi_code.setText(databean.data.gasMeterNumber);
                            tv_name.setText(databean.data.userName);
                            id_card_value_tv.setText(databean.data.idCard);
                            phone_tv.setText(databean.data.phoneNumber);
                            address_region_tv.setText(databean.data.region);
                            detail_address_tv.setText(databean.data.address);

                            // Rectification photos take precedence over the originals
                            cookerPhotos = TextUtils.isNullorEmpty(databean.data.cookerPhotosRectification) ? databean.data.cookerPhotos : databean.data.cookerPhotosRectification; //灶具
                            wallHangingPhotos = TextUtils.isNullorEmpty(databean.data.wallHangingPhotosRectification) ? databean.data.wallHangingPhotos : databean.data.wallHangingPhotosRectification;
                            // initPicListView makes the same choice between rectificationPhotos
                            // and installationAndDebuggingPhotos, computing it again instead of
                            // reading this field.
                            installationAndDebuggingPhotos = TextUtils.isNullorEmpty(databean.data.rectificationPhotos) ? databean.data.installationAndDebuggingPhotos : databean.data.rectificationPhotos; //安装图片
                            panoramicImage = TextUtils.isNullorEmpty(databean.data.panoramicImageRectification) ? databean.data.panoramicImage : databean.data.panoramicImageRectification;

                            // Loads each chosen URL into its thumbnail. The taps in initView open
                            // these same URLs at full size.
                            ImageLoaderUtils.loadImage(getCurActivity(), cookerPhotos, imgZaojv);
                            ImageLoaderUtils.loadImage(getCurActivity(), wallHangingPhotos, imgBigualu);
                            ImageLoaderUtils.loadImage(getCurActivity(), panoramicImage, imgQuanjing);

                            // The cooker and wall-boiler rows are shown only when the record has
                            // the matching QR code. Their photos are loaded either way.
                            if (TextUtils.isNullorEmpty(databean.data.stoveQrCode)) {
                                llZaojv.setVisibility(View.GONE);
                            } else {
                                llZaojv.setVisibility(View.VISIBLE);
                            }
                            if (TextUtils.isNullorEmpty(databean.data.wallBoilerQrCode)) {
                                llBigualu.setVisibility(View.GONE);
                            } else {
                                llBigualu.setVisibility(View.VISIBLE);
                            }
                            // Binding status "0" or "2" together with isReplaceFastQrCode "0" is
                            // the only case that shows the signing section. Every other
                            // combination, such as status "1", shows the stored rating and
                            // signature read-only.
                            if (databean.data.bindingStatus.equals("0") || databean.data.bindingStatus.equals("2")) {
                                if (!"0".equals(isReplaceFastQrCode)) {
                                    Log.e("customerSignature: ", "显示");
                                    llSub.setVisibility(View.GONE);
                                    ratingBarne.setIsIndicator(true);
                                    // A missing serviceStarRating is parsed as "0", which gives an
                                    // empty bar. A value such as "4" shows four stars, and
                                    // setIsIndicator keeps the user from changing it.
                                    ratingBarne.setRating(Float.parseFloat(TextUtils.isNullorEmpty(databean.data.serviceStarRating) ? "0" : databean.data.serviceStarRating));
                                    ImageLoaderUtils.loadImage(getCurActivity(), databean.data.customerSignature, img_hehuqianz);
                                } else {
                                    Log.e("customerSignature: ", "隐藏");
                                    llSub.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Log.e("customerSignature: ", "显示");
                                llSub.setVisibility(View.GONE);
                                ratingBarne.setIsIndicator(true);
                                ratingBarne.setRating(Float.parseFloat(TextUtils.isNullorEmpty(databean.data.serviceStarRating) ? "0" : databean.data.serviceStarRating));
                                ImageLoaderUtils.loadImage(getCurActivity(), databean.data.customerSignature, img_hehuqianz);
                            }
                        } else {
                            // A null parse shows the data-error toast. A record with null data
                            // reacts only to 401 and 502, by logging in again, and shows nothing
                            // for other codes.
                            if (databean == null) {
                                ToastUtils.show("数据异常");
                            } else {
                                if (databean.code == 401 || databean.code == 502) {
                                    BusinessHttpReqUtils.getInstance().autoPwdLogin(ShebeiAnzhuangActivity.this.getApplicationContext());
                                }
                            }

                        }
                    }

                });
    }

    /**
     * Assigned in initView and filled in initPicListView.
     */
    private RecyclerView picListRecyclerView;

    /**
     * Splits the comma-separated photo string, preferring rectificationPhotos, into a list for a
     * four-column grid. For "a.jpg,b.jpg" the list is [a.jpg, b.jpg], and an empty string gives an
     * empty grid. Each call sets a new layout manager and adapter.
     */
    private void initPicListView(QuerySecurityInspectionAndAcceptanceBean databean) {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        picListRecyclerView.setLayoutManager(layoutManager);
        String photos = TextUtils.isNullorEmpty(databean.data.rectificationPhotos) ? databean.data.installationAndDebuggingPhotos : databean.data.rectificationPhotos;
        String[] pic = TextUtils.isNullorEmpty(photos) ? new String[0] : photos.split(",");
        List<String> picList = new ArrayList<>();
        for (int i = 0; i < pic.length; i++) {
            picList.add(pic[i]);
        }
        PicShowStringAdapter adapter = new PicShowStringAdapter(R.layout.layout_pic_show_item, picList);
        picListRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Tapping photo n opens the zoom screen with the whole list at index n, so the user can
        // page through all of the photos.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            String data = adapter.getItem(position);
            Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
            intent.putExtra("dataBean", (Serializable) picList);
            intent.putExtra("currentPosition", position);
            startActivity(intent);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results return before the request code is checked.
        if (resultCode == RESULT_CANCELED) return;

        if (resultCode == RESULT_OK && requestCode == 1000) {
            // The signing screen returns the signature image URL under "url". This is the value
            // that the confirm check and submit rely on, and it also replaces the image in
            // img_hehuqianz.
            customerSignature = data.getStringExtra("url");
            Log.e("customerSignature: ", "" + customerSignature);
            ImageLoaderUtils.loadImage(this, customerSignature, img_hehuqianz);
        }
    }
}
