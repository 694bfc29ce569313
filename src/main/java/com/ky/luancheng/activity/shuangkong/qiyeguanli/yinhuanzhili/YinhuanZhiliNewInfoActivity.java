/*
 * Shows one hazard-rectification record, fetched by the "hiddenId" intent extra, and lets the user
 * record a delay decision or rectification work for it. initView wires the pickers and the submit
 * button and starts two async jobs: a location fix whose reverse-geocoded address is later used as
 * photo watermark text, and the detail request whose setdata fills the views and the baseline
 * fields. The fields shouci, isDelayed and rectificationStatus are shared by the pickers, the
 * add-photo check, the submit validation and submit, and they decide which rows show and which
 * JSON shape is sent. Photos must pass through uploadLoadImg before submit, so each LocalMedia's
 * compress path holds a remote URL when submit joins them.
 */
package com.ky.luancheng.activity.shuangkong.qiyeguanli.yinhuanzhili;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.zoom.ImageZoomActivity;
import com.ky.luancheng.adapter.GridImageAdapter;
import com.ky.luancheng.adapter.PicShowAdapter;
import com.ky.luancheng.adapter.PicShowStringAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.address.AddressBaiduBean;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.model.shuangkong.ChooseAResponsiblePersonBean;
import com.ky.luancheng.model.shuangkong.DetailsOfHiddenDangerManagementBean;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.ImageLoader.GlideEngine;
import com.ky.luancheng.utils.ImageUtil;
import com.ky.luancheng.utils.ImageWaterUtil;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.TimeUtil;
import com.ky.luancheng.utils.YincangJianpan;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.address.BdLocationUtil;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 隐患治理
 */
public class YinhuanZhiliNewInfoActivity extends BaseActivity {

    /**
     * Rectification-status picker label; picking 未整改, 部分整改 or 已整改 sets rectificationStatus to "1",
     * "2" or "3".
     */
    TextView tvGuankongzhuangtai;
    /**
     * Delay-date label; its trimmed text is sent as delayDate and compared with the saved
     * delayDate to detect a changed delay.
     */
    private TextView tvYanqiTime;
    TextView tvYanqi;
    private String id;
    private RecyclerView picListRecyclerViewZhenggai;
    private RecyclerView picListRecyclerView;
    /**
     * Backing list for the rectification photo grid; shebeiduotuzhenggai and onActivityResult
     * clear and refill it.
     */
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();
    private List<LocalMedia> mLocalMediaZhenggaiList = new ArrayList<>();
    /**
     * Rectification photo grid; its getData() is what submit validation checks and what gets
     * uploaded.
     */
    private GridImageAdapter mAdapter;
    private PicShowAdapter picAddAdapter;
    private AddressBaiduBean addressBaiduBean = new AddressBaiduBean();
    /**
     * Set by the reverse-geocode callback and by setdata from the server location; an empty value
     * blocks adding photos, and the value is drawn as the watermark text.
     */
    private String address = "";
    private String areaAddressCode = "";
    private String addressfour = "";
    private String provinceCode = "";
    private String cityCode = "";
    private String countyCode = "";
    private String countrysideCode = "";
    private String villageCode = "";
    private String resultnew = "";
    private List<String> fengxiandengjiList = new ArrayList<>();
    private List<String> fengxiandengjiPosList = new ArrayList<>();
    private String riskLevel = ""; // 风险等级，1：低、2：一般、3：较大、4重大
    private String responsiblePerson = "";
    private String markerLongitude;
    private String markerLatitude;
    /**
     * Read from the intent in initView; sent as the query parameter of the detail request and in
     * every submission body.
     */
    private String hiddenId;
    private ChooseAResponsiblePersonBean chooseAResponsiblePersonBean;
    List<String> zerenrenlist = new ArrayList<>();
    private TextView edTitle, tvDengji, tvAddress, etRemark, tvYouwuyinhuan, tvYinhuanBiaoti;
    private TextView tvJianduType, tvGuankongTime, buhuiTv, tvZerenren;
    private EditText cuosiEt;
    LinearLayout llShifouyanqiTime, llZhenggaiType, llGuankongtype;
    private LinearLayout llBohuiyunyin, ly1;
    /**
     * Location permission state checked once in initView; only when true is myLocation started.
     */
    private boolean granted;
    /**
     * "0" means no delay, "1" means delayed; starts as "0", then setdata overwrites it with the
     * server value, which may be null or empty on a record that has no delay decision yet.
     */
    String isDelayed = "0";
    /**
     * Besides the picker, setdata also sets this from the server; when shouci is false, submit
     * sends the delay-only payload when it equals "1".
     */
    String rectificationStatus = ""; // 1：未整改	2：部分整改	3：已整改
    /**
     * Rectification deadline from the server; shown in tvGuankongTime and passed as the starting
     * value of the delay-date picker.
     */
    private String rectificationDate = "";
    /**
     * Delay date already saved on the server; the time picker, the add-photo check and submit
     * compare the picker text against it to tell whether the user changed the delay.
     */
    private String delayDate = "";
    /**
     * Server's comma-joined rectification image string; the submit button compares the freshly
     * joined compress paths with it to refuse an unchanged resubmission.
     */
    private String rectificationImage = "";
    /**
     * Status as loaded; the picker never changes it, so it serves as the baseline for the
     * unchanged-content check and decides which options the picker offers on a later visit.
     */
    private String rectificationStatusold = "";
    /**
     * Rectification measures as loaded, the baseline for the unchanged-content check.
     */
    private String cuosiinfo = "";
    /**
     * Comma-joined image paths built in submit from the uploaded list.
     */
    private String image = "";

    /**
     * Index into mNeedUploadZhenggaiImgList of the next image to upload; every submit path resets
     * it to 0 before starting the chain.
     */
    private int mCurUploadImgIndex = 0;
    /**
     * 需要上传的图片列表
     */
    private List<LocalMedia> mNeedUploadZhenggaiImgList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yinhuan_zhili_new_info;
    }

    @Override
    protected void initData() {

    }

    /**
     * True until setdata finds a non-empty server isDelayed; it means the record is being handled
     * for the first time, and the pickers, the add-photo check, the submit button and submit all
     * branch on it.
     */
    private Boolean shouci = true;
    /**
     * Comma-joined compress paths of the current photos, compared with rectificationImage in the
     * submit button.
     */
    private String ispic = "";

    @Override
    protected void initView() {
        // Must be read before getdetailsOfHiddenDangerManagement, which puts it in the query
        // string.
        hiddenId = getIntent().getStringExtra("hiddenId");
        // With permission, location starts right away; without it, a toast asks for it and the
        // permission settings page opens. myLocation is called only here, so address is only
        // filled when permission was already granted at this point.
        granted = XXPermissions.isGrantedPermissions(this, AndPermissionUtils
                .LOCATION);
        if (granted) {
            myLocation();
        } else {
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }
        // The response is handled in a callback whose setdata writes to views that are looked up
        // further down in this method, so those lookups must stay in initView.
        getdetailsOfHiddenDangerManagement();
        findView(R.id.back_iv, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ly1 = findView(R.id.ly1);
        fengxiandengjiList = Arrays.asList(getResources().getStringArray(R.array.fengxiandengji));
        fengxiandengjiPosList = Arrays.asList(getResources().getStringArray(R.array.fengxiandengjipos));

        findTextView(R.id.page_title_tv, "隐患治理");
        picListRecyclerView = findView(R.id.pic_list_view);
        // Four-column grid for the read-only hazard photos that shebeiduotu fills.
        GridLayoutManager layoutManager = new GridLayoutManager(YinhuanZhiliNewInfoActivity.this, 4);
        picListRecyclerView.setLayoutManager(layoutManager);

        picListRecyclerViewZhenggai = findView(R.id.pic_list_view_zhenggai);
        GridLayoutManager layoutManagerzhenggai = new GridLayoutManager(YinhuanZhiliNewInfoActivity.this, 4);
        picListRecyclerViewZhenggai.setLayoutManager(layoutManagerzhenggai);


        // The onAddPicClickListener field is initialized at construction, before initView runs, so
        // it is already set here.
        mAdapter = new GridImageAdapter(BaseApplication.getContext(), onAddPicClickListener);
        picListRecyclerViewZhenggai.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(YinhuanZhiliNewInfoActivity.this, 4), false));
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping a rectification photo opens the picker library's full-screen preview at
                // that position over a copy of the adapter list, with download disabled.
                PictureSelectionModel selectionModel = PictureSelector.create(getCurActivity())
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine());
                selectionModel.openExternalPreview(position, getPreviewMediaList(mAdapter.getData()));

            }

            @Override
            public void openPicture() {

            }
        });

        // Matches maxSelectNum(9) in the gallery call, so the grid and the picker agree on the
        // limit.
        mAdapter.setSelectMax(9);
        picListRecyclerViewZhenggai.setAdapter(mAdapter);
        edTitle = findView(R.id.ed_title);
        tvDengji = findView(R.id.tv_dengji);
        tvAddress = findView(R.id.tv_address);
        etRemark = findView(R.id.remark_et);
        llShifouyanqiTime = findView(R.id.ll_shifouyanqi_time);
        // Hidden until the user picks a delay or setdata shows it for a delayed record.
        llShifouyanqiTime.setVisibility(View.GONE);
        llZhenggaiType = findView(R.id.ll_zhenggai_type);
        llGuankongtype = findView(R.id.ll_guankongtype);
        tvZerenren = findView(R.id.tv_zerenren);
        buhuiTv = findView(R.id.buhui_tv);
        tvJianduType = findView(R.id.tv_jiandu_type);
        llBohuiyunyin = findView(R.id.ll_bohuiyunyin);
        tvGuankongTime = findView(R.id.tv_guankong_time);
        tvYinhuanBiaoti = findView(R.id.tv_yinhuan_biaoti);
        tvYouwuyinhuan = findView(R.id.tv_youwuyinhuan);
        cuosiEt = findView(R.id.cuosi_et);
        // Status picker. Its options depend on state. With shouci and isDelayed "0" (the default,
        // or after choosing 否) it offers only 部分整改 and 已整改; with "1" it offers all three. If
        // isDelayed is null or empty, as after setdata on a first-time record before the user
        // picks 是 or 否, the list is empty. On a later visit, the full list appears only when the
        // loaded status was "1".
        tvGuankongzhuangtai = findView(R.id.tv_guankongzhuangtai, v -> {
            // Hides the soft keyboard of the form first so it does not cover the picker.
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            List<String> data = new ArrayList<>();

            data.add("未整改");
            data.add("部分整改");
            data.add("已整改");
            List<String> databufen = new ArrayList<>();
            databufen.add("部分整改");
            databufen.add("已整改");
            List<String> dataend = new ArrayList<>();
            if (shouci) {
                if ("0".equals(isDelayed)) {
                    data = databufen;
                } else if ("1".equals(isDelayed)) {

                } else {
                    data = dataend;
                }
            } else {
                if (rectificationStatusold.equals("1")) {
                    // Loaded status "1" keeps all three options.
                    data = data;
                } else {
                    data = databufen;
                }
            }

            // Each choice sets both the status code and the row visibility. 部分整改 or 已整改 shows the
            // rectification rows. 未整改 shows the delay-date row and hides llGuankongtype.
            AddressRegionSelectUtils.getInstance().showCheckSelect(this, data, new AddressRegionSelectUtils.OnRegionSelect() {

                @Override
                public void onSelect(int option1, String result) {
                    tvGuankongzhuangtai.setText(result);


                    if (result.equals("部分整改")) {
                        llShifouyanqiTime.setVisibility(View.GONE);
                        llZhenggaiType.setVisibility(View.VISIBLE);
                        llGuankongtype.setVisibility(View.VISIBLE);
                        rectificationStatus = "2";
                    } else if (result.equals("已整改")) {
                        llShifouyanqiTime.setVisibility(View.GONE);
                        llZhenggaiType.setVisibility(View.VISIBLE);
                        llGuankongtype.setVisibility(View.VISIBLE);
                        rectificationStatus = "3";
                    } else if (result.equals("未整改")) {
                        llShifouyanqiTime.setVisibility(View.VISIBLE);
                        llZhenggaiType.setVisibility(View.VISIBLE);
                        llGuankongtype.setVisibility(View.GONE);
                        rectificationStatus = "1";
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        });
        // Delay yes/no picker. setdata disables this view once the record already has a delay
        // decision, so in practice it only acts on a first-time record.
        tvYanqi = findView(R.id.tv_yanqi, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            List<String> data = new ArrayList<>();

            data.add("是");
            data.add("否");

            AddressRegionSelectUtils.getInstance().showCheckSelect(this, data, new AddressRegionSelectUtils.OnRegionSelect() {

                @Override
                public void onSelect(int option1, String result) {
                    tvYanqi.setText(result);

                    // 否 sets "0" and shows the rectification rows. 是 sets "1" and shows only the
                    // delay-date row. rectificationStatus is left as it was either way.
                    if (result.equals("否")) {
                        isDelayed = "0";
                        llGuankongtype.setVisibility(View.VISIBLE);
                        llZhenggaiType.setVisibility(View.VISIBLE);
                        llShifouyanqiTime.setVisibility(View.GONE);

                    } else {
                        isDelayed = "1";
                        llGuankongtype.setVisibility(View.GONE);
                        llZhenggaiType.setVisibility(View.GONE);
                        llShifouyanqiTime.setVisibility(View.VISIBLE);

                    }

                }

                @Override
                public void onCancel() {

                }
            });
        });
        // Opens the date picker starting at rectificationDate and writes the formatted pick into
        // tvYanqiTime.
        tvYanqiTime = findView(R.id.tv_yanqi_time, v -> {
            AddressRegionSelectUtils.getInstance().showTimePickernowxia(this, rectificationDate, (timeDate, v1) -> {


                tvYanqiTime.setText(TimeUtil.getYmdHmsTimeFromDatenian(timeDate));
                // On a later visit with a delay, keeping the saved delay date shows the
                // rectification type row, while any other date hides both rectification rows. In
                // every other case the row is shown.
                if (!shouci) {
                    if (isDelayed.equals("1")) {
                        if (delayDate.equals(tvYanqiTime.getText().toString().trim())) {
                            llZhenggaiType.setVisibility(View.VISIBLE);
                        } else {
                            llGuankongtype.setVisibility(View.GONE);
                            llZhenggaiType.setVisibility(View.GONE);
                        }
                    } else {
                        llZhenggaiType.setVisibility(View.VISIBLE);
                    }
                } else {
                    llZhenggaiType.setVisibility(View.VISIBLE);
                }

            });
        });
        // Validates according to shouci, isDelayed and rectificationStatus, then either submits
        // directly (delay-only cases) or uploads the photos first and submits from the upload
        // callback.
        findView(R.id.tv_submit, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);

            // On a first-time record isDelayed stays null or empty after setdata until 是 or 否 is
            // picked.
            if (TextUtils.isNullorEmpty(isDelayed)) {
                ToastUtils.show("请选择是否延期");
                return;
            }
            if (shouci) {
                // First-time delay: only a delay date is required, and no photos are uploaded.
                if (isDelayed.equals("1")) {
                    if (TextUtils.isNullorEmpty(tvYanqiTime.getText().toString().trim())) {
                        ToastUtils.show("请选择延期时间");
                        return;
                    }
                    submit();

                } else if (isDelayed.equals("0")) {
                    // First-time no delay: the status must be "2" or "3"; an empty status or "1"
                    // is refused with the same message.
                    if (TextUtils.isNullorEmpty(rectificationStatus) || "1".equals(rectificationStatus)) {
                        ToastUtils.show("请选择整改状态");
                        return;
                    }
                    if (TextUtils.isNullorEmpty(cuosiEt.getText().toString().trim())) {
                        ToastUtils.show("请填写整改措施");
                        return;
                    }
                    // Snapshot the photos and reset image and the upload index before the empty
                    // check, so every upload chain starts at element 0.
                    List<LocalMedia> mediaList = mAdapter.getData();
                    image = "";
                    mNeedUploadZhenggaiImgList.clear();
                    mNeedUploadZhenggaiImgList.addAll(mediaList);
                    mCurUploadImgIndex = 0;
                    if (mediaList.isEmpty()) {
                        ToastUtils.show("请上传整改照片");
                        return;
                    }

                    // Upload and submit start only when the network check passes; the loading
                    // dialog is hidden by the upload failure paths or by submit's response.
                    if (ZyUtils.getInstance().isNetConnected()) {
                        ZyUtils.getInstance().showLoadingDialog(YinhuanZhiliNewInfoActivity.this, "");
                        // submit runs only once every image is uploaded; any upload failure ends
                        // the chain without submitting.
                        uploadLoadImg(() -> {
                            submit();
                        });
                    }
                }
            } else {
                // Later visit without a delay: measures and photos are required, and unchanged
                // content is refused.
                if (isDelayed.equals("0")) {
                    if (TextUtils.isNullorEmpty(cuosiEt.getText().toString().trim())) {
                        ToastUtils.show("请填写整改措施");
                        return;
                    }
                    List<LocalMedia> mediaList = mAdapter.getData();
                    if (mediaList.isEmpty()) {
                        ToastUtils.show("请上传整改照片");
                        return;
                    }
                    ispic = "";
                    StringBuilder imagestr = new StringBuilder();
                    // Joins compress paths with commas. Untouched server photos got their compress
                    // path from splitting rectificationImage, so with server "u1,u2" the join is
                    // again "u1,u2" and matches the baseline.
                    for (int i = 0; i < mediaList.size(); i++) {
                        imagestr.append(mediaList.get(i).getCompressPath());
                        if (i < mediaList.size() - 1) {
                            imagestr.append(",");
                        }
                    }
                    ispic = imagestr.toString();
                    // Refused only when photos, status and measures all equal the loaded values; a
                    // change in any one of them lets the submission through.
                    if (ispic.equals(rectificationImage) && rectificationStatus.equals(rectificationStatusold) && cuosiEt.getText().toString().trim().equals(cuosiinfo)) {
                        ToastUtils.show("未修改任何内容，请勿重新提交");
                        return;
                    }
                    image = "";
                    mNeedUploadZhenggaiImgList.clear();
                    mNeedUploadZhenggaiImgList.addAll(mediaList);
                    mCurUploadImgIndex = 0;

                    if (ZyUtils.getInstance().isNetConnected()) {
                        ZyUtils.getInstance().showLoadingDialog(YinhuanZhiliNewInfoActivity.this, "");
                        uploadLoadImg(() -> {
                            submit();
                        });
                    }
                } else if (isDelayed.equals("1")) {
                    // Later visit with a delay. With status "1", only the delay date matters: the
                    // same date as the saved delayDate is refused, and if nothing was saved it
                    // submits at once without photos. Otherwise the same checks and upload as the
                    // no-delay branch apply.
                    if (rectificationStatus.equals("1")) {
                        if (!TextUtils.isNullorEmpty(delayDate)) {
                            if (delayDate.equals(tvYanqiTime.getText().toString().trim())) {
                                ToastUtils.show("请重新选择延期时间");
                                return;
                            } else {
                                submit();
                            }

                        } else {
                            submit();
                        }
                    } else {
                        if (TextUtils.isNullorEmpty(cuosiEt.getText().toString().trim())) {
                            ToastUtils.show("请填写整改措施");
                            return;
                        }
                        List<LocalMedia> mediaList = mAdapter.getData();
                        if (mediaList.isEmpty()) {
                            ToastUtils.show("请上传整改照片");
                            return;
                        }
                        ispic = "";
                        StringBuilder imagestr = new StringBuilder();
                        for (int i = 0; i < mediaList.size(); i++) {
                            imagestr.append(mediaList.get(i).getCompressPath());
                            if (i < mediaList.size() - 1) {
                                imagestr.append(",");
                            }
                        }
                        ispic = imagestr.toString();
                        if (ispic.equals(rectificationImage) && rectificationStatus.equals(rectificationStatusold) && cuosiEt.getText().toString().trim().equals(cuosiinfo)) {
                            ToastUtils.show("未修改任何内容，请勿重新提交");
                            return;
                        }
                        image = "";
                        mNeedUploadZhenggaiImgList.clear();
                        mNeedUploadZhenggaiImgList.addAll(mediaList);
                        mCurUploadImgIndex = 0;

                        if (ZyUtils.getInstance().isNetConnected()) {
                            ZyUtils.getInstance().showLoadingDialog(YinhuanZhiliNewInfoActivity.this, "");
                            uploadLoadImg(() -> {
                                submit();
                            });
                        }
                    }
                }
            }
        });


    }

    /**
     * GET request with "hiddenId=<id>" as the query string. Code 200 fills the screen through
     * setdata, while 401 or 502 triggers an automatic password re-login. Any other code does
     * nothing, and a transport failure shows a toast.
     */
    private void getdetailsOfHiddenDangerManagement() {
        AsyncHttpUtils.getInstance().getwenhao(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/hazardInspectionPlan/detailsOfHiddenDangerManagement", "hiddenId=" + hiddenId, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "getCheckLine onSuccess = " + responseString);
                //解析
                Gson gson = new Gson();
                DetailsOfHiddenDangerManagementBean bean = gson.fromJson(responseString, DetailsOfHiddenDangerManagementBean.class);
                if (bean != null) {
                    if (bean.code == 200) {
                        setdata(bean);

                    } else if (bean.code == 401 || bean.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String
                    responseString, Throwable throwable) {
                ToastUtils.show("获取隐患详情失败");

            }
        });
    }

    /**
     * Builds one of two JSON bodies. The delay body (isDelayed, rectificationStatus, hiddenId,
     * delayDate) is sent when shouci and isDelayed is "1", or when not shouci and the status is
     * "1". Every other case sends the rectification body (hiddenId, isDelayed,
     * rectificationMeasures, rectificationStatus, rectificationImage). The body is then POSTed.
     */
    private void submit() {

        JSONObject jsonObj = new JSONObject();
        StringBuilder imagestr = new StringBuilder();
        if (shouci) {
            if (isDelayed.equals("1")) {
                try {
                    jsonObj.put("isDelayed", isDelayed);
                    jsonObj.put("rectificationStatus", rectificationStatus);
                    jsonObj.put("hiddenId", hiddenId);
                    jsonObj.put("delayDate", tvYanqiTime.getText().toString().trim());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // Joins the upload list, whose compress paths uploadLoadImg has already replaced
                // with remote URLs.
                for (int i = 0; i < mNeedUploadZhenggaiImgList.size(); i++) {
                    imagestr.append(mNeedUploadZhenggaiImgList.get(i).getCompressPath());
                    if (i < mNeedUploadZhenggaiImgList.size() - 1) {
                        imagestr.append(",");
                    }
                }
                image = imagestr.toString();
                try {
                    jsonObj.put("hiddenId", hiddenId);
                    jsonObj.put("isDelayed", isDelayed);
                    jsonObj.put("rectificationMeasures", TextUtils.isNullorEmpty(cuosiEt.getText().toString().trim()) ? "" : cuosiEt.getText().toString().trim());
                    jsonObj.put("rectificationStatus", rectificationStatus);
                    // Drops one leading comma: ",u1,u2" is sent as "u1,u2".
                    if (",".equals(image.charAt(0) + "")) {
                        jsonObj.put("rectificationImage", image.substring(1));
                    } else {
                        jsonObj.put("rectificationImage", image);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } else if (!shouci) {
            if (rectificationStatus.equals("1")) {
                try {
                    jsonObj.put("isDelayed", isDelayed);
                    jsonObj.put("rectificationStatus", rectificationStatus);
                    jsonObj.put("hiddenId", hiddenId);
                    jsonObj.put("delayDate", tvYanqiTime.getText().toString().trim());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                for (int i = 0; i < mNeedUploadZhenggaiImgList.size(); i++) {
                    imagestr.append(mNeedUploadZhenggaiImgList.get(i).getCompressPath());
                    if (i < mNeedUploadZhenggaiImgList.size() - 1) {
                        imagestr.append(",");
                    }
                }
                image = imagestr.toString();
                try {
                    jsonObj.put("hiddenId", hiddenId);
                    jsonObj.put("isDelayed", isDelayed);
                    jsonObj.put("rectificationMeasures", TextUtils.isNullorEmpty(cuosiEt.getText().toString().trim()) ? "" : cuosiEt.getText().toString().trim());
                    jsonObj.put("rectificationStatus", rectificationStatus);
                    if (",".equals(image.charAt(0) + "")) {
                        jsonObj.put("rectificationImage", image.substring(1));
                    } else {
                        jsonObj.put("rectificationImage", image);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        Log.e("SUBMITHAZARDMANAGEMENT", "SECURITYINSPECTIONAN = " + jsonObj.toString());

        // On a response the dialog is hidden and the server msg is shown. Code 200 returns
        // RESULT_OK and closes the screen, while 401 or 502 triggers a re-login with the
        // application context. A transport failure hides the dialog and shows a toast.
        AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/hazardInspectionPlan/submitHazardManagement", jsonObj, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "SECURITYINSPECTIONAN = " + responseString);
                BaseBean bean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                ZyUtils.getInstance().hideLoadingDialog();

                if (bean != null) {
                    ToastUtils.show(bean.msg);
                    if (bean.code == 200) {
                        setResult(RESULT_OK);
                        finish();
                    } else if (bean.code == 401 || bean.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(YinhuanZhiliNewInfoActivity.this.getApplicationContext());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String
                    responseString, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("提交失败");

            }
        });
    }

    /**
     * Copies the server record into the views and the baseline fields. An empty isDelayed marks a
     * first-time record and hides all three rows. Otherwise shouci becomes false and the delay
     * choice is locked. For example, isDelayed "1" with status "1" shows 是, the delay-date row and
     * the type row, and hides llGuankongtype. isDelayed "0" shows 否 and both rectification rows.
     */
    private void setdata(DetailsOfHiddenDangerManagementBean databean) {
        isDelayed = databean.data.isDelayed;
        rectificationStatus = databean.data.rectificationStatus;
        rectificationStatusold = databean.data.rectificationStatus;
        if (TextUtils.isNullorEmpty(isDelayed)) {
            shouci = true;
            llGuankongtype.setVisibility(View.GONE);
            llZhenggaiType.setVisibility(View.GONE);
            llShifouyanqiTime.setVisibility(View.GONE);
        } else {
            shouci = false;

            // Locks the delay decision already saved on the server.
            tvYanqi.setEnabled(false);
            if (isDelayed.equals("1")) {
                tvYanqi.setText("是");
                if (rectificationStatus.equals("1")) {
                    llShifouyanqiTime.setVisibility(View.VISIBLE);
                    llZhenggaiType.setVisibility(View.VISIBLE);
                    llGuankongtype.setVisibility(View.GONE);
                } else {
                    llShifouyanqiTime.setVisibility(View.GONE);
                    llZhenggaiType.setVisibility(View.VISIBLE);
                    llGuankongtype.setVisibility(View.VISIBLE);
                }
                tvYanqiTime.setText(databean.data.delayDate);
            } else if ("0".equals(isDelayed)) {
                tvYanqi.setText("否");
                llShifouyanqiTime.setVisibility(View.GONE);
                llGuankongtype.setVisibility(View.VISIBLE);
                llZhenggaiType.setVisibility(View.VISIBLE);
            }

        }
        // Fills the read-only hazard photos and the editable rectification photos.
        shebeiduotu(databean);
        shebeiduotuzhenggai(databean);
        // The geocode callback in getaddress writes address as well; whichever callback runs last
        // decides the watermark text and the empty check in onAddPicClick.
        address = databean.data.location;
        responsiblePerson = databean.data.responsiblePerson;
        // Codes "1" to "4" map to level labels; any other value leaves the layout's text
        // unchanged.
        if ("1".equals(databean.data.hazardStatus)) {
            tvYouwuyinhuan.setText("一级");
        } else if ("2".equals(databean.data.hazardStatus)) {
            tvYouwuyinhuan.setText("二级");
        } else if ("3".equals(databean.data.hazardStatus)) {
            tvYouwuyinhuan.setText("三级");
        } else if ("4".equals(databean.data.hazardStatus)) {
            tvYouwuyinhuan.setText("重大隐患");
        }
        tvYinhuanBiaoti.setText(databean.data.hazardName);
        edTitle.setText(databean.data.riskName);
        etRemark.setText(databean.data.hazardReason);
        riskLevel = databean.data.riskLevel;
        buhuiTv.setText(TextUtils.isNullorEmpty(databean.data.remarks) ? "" : databean.data.remarks);
        rectificationDate = databean.data.rectificationDate;
        tvGuankongTime.setText(rectificationDate);
        // Status "2" shows the remarks row that holds the server remarks; "0" and "1" hide it.
        if ("0".equals(databean.data.supervisionStatus)) {
            tvJianduType.setText("待审核");
            llBohuiyunyin.setVisibility(View.GONE);
        } else if ("1".equals(databean.data.supervisionStatus)) {
            tvJianduType.setText("通过");
            llBohuiyunyin.setVisibility(View.GONE);
        } else if ("2".equals(databean.data.supervisionStatus)) {
            tvJianduType.setText("驳回");
            llBohuiyunyin.setVisibility(View.VISIBLE);
        }
        if ("1".equals(databean.data.rectificationStatus)) {
            tvGuankongzhuangtai.setText("未整改");
        } else if ("2".equals(databean.data.rectificationStatus)) {
            tvGuankongzhuangtai.setText("部分整改");
        } else if ("3".equals(databean.data.rectificationStatus)) {
            tvGuankongzhuangtai.setText("已整改");
        }
        // Baselines for the unchanged-content check and for the delay-date comparisons.
        cuosiinfo = databean.data.rectificationMeasures;
        cuosiEt.setText(!TextUtils.isNullorEmpty(databean.data.rectificationMeasures) ? databean.data.rectificationMeasures : "");
        delayDate = databean.data.delayDate;

        // Codes "1" to "4" map to risk labels; other values leave the text unchanged.
        switch (databean.data.riskLevel) {
            case "1":
                tvDengji.setText("较低风险");
                break;
            case "2":
                tvDengji.setText("一般风险");
                break;
            case "3":
                tvDengji.setText("较大风险");
                break;
            case "4":
                tvDengji.setText("重大风险");
                break;
        }
        tvAddress.setText(databean.data.location);
        tvZerenren.setText(databean.data.responsiblePersonName);

    }

    /**
     * Rebuilds the rectification photo list from the server's comma-separated string and stores
     * the image baseline. Each piece becomes a LocalMedia whose real path, path, compress path and
     * file name are all that piece. uploadLoadImg then reads the real path, finds it starts with
     * "http" and skips uploading it. An empty string gives an empty list.
     */
    private void shebeiduotuzhenggai(DetailsOfHiddenDangerManagementBean databean) {
        rectificationImage = databean.data.rectificationImage;
        ispic = rectificationImage;
        String image = databean.data.rectificationImage;
        String[] split;
        if (TextUtils.isNullorEmpty(image)) {
            split = new String[]{};
        } else {
            split = databean.data.rectificationImage.split(",");
        }
        mLocalMediaList.clear();
        for (int j = 0; j < split.length; j++) {
            LocalMedia entity = new LocalMedia();
            entity.setRealPath(split[j]);
            entity.setPath(split[j]);
            entity.setCompressPath(split[j]);
            entity.setFileName(split[j]);
            mLocalMediaList.add(entity);
        }
        mAdapter.setList(mLocalMediaList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 显示隐患图片，点击可放大查看
     */
    private void shebeiduotu(DetailsOfHiddenDangerManagementBean databean) {

        // Splits the hazard image string on commas; an empty or null value gives no photos.
        String image = databean.data.hazardImage;
        String[] split;
        if (TextUtils.isNullorEmpty(image)) {
            split = new String[]{};
        } else {
            split = databean.data.hazardImage.split(",");
        }
        List<String> mlist = new ArrayList<>();
        for (int j = 0; j < split.length; j++) {
            mlist.add(split[j]);
        }

        // A new adapter is created on each call. Tapping a photo opens ImageZoomActivity with the
        // whole list and the tapped position.
        PicShowStringAdapter picShowStringAdapter = new PicShowStringAdapter(R.layout.layout_pic_show_item, mlist);
        picListRecyclerView.setAdapter(picShowStringAdapter);
        picShowStringAdapter.notifyDataSetChanged();
        picShowStringAdapter.setOnItemClickListener((adapter, view, position) -> {
            String pic = picShowStringAdapter.getItem(position);
            Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
            intent.putExtra("dataBean", (Serializable) mlist);
            intent.putExtra("currentPosition", position);
            startActivity(intent);
        });
    }

    /**
     * 压缩并上传所有图片
     */
    private void uploadLoadImg(UploadAllImgCallback callback) {
        // Uploads the list one element at a time by calling itself from each success. For example,
        // with [remote URL, local, local]: element 0 is skipped, element 1 is uploaded and gets
        // the returned URL, then element 2 the same, and index 3 reaches the end and runs the
        // callback. A failure shows a toast, hides the dialog and stops the chain where it is.
        if (mCurUploadImgIndex >= mNeedUploadZhenggaiImgList.size()) {
            if (callback != null) {
                callback.onUploadSuccess();
            }
            return;
        }

        LocalMedia localMedia = mNeedUploadZhenggaiImgList.get(mCurUploadImgIndex);
        String localMediaPath;
        // The path is chosen in order: the compressed file if the item is compressed, then the
        // real path, then the plain path.
        if (localMedia.isCompressed()) {
            localMediaPath = localMedia.getCompressPath();
        } else if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
            localMediaPath = localMedia.getRealPath();
        } else {
            localMediaPath = localMedia.getPath();
        }

        // 已是网络地址的图片无需再上传
        if (localMediaPath.startsWith("http")) {
            // Stored as the compress path so that submit joins the same URL.
            localMedia.setCompressPath(localMediaPath);
            mCurUploadImgIndex++;
            uploadLoadImg(callback);
            return;
        }

        ZyUtils.getInstance().insertLog("uploadLoadImg", "localMediaPath = " + localMediaPath);
        BusinessHttpReqUtils.getInstance().uploadFile(new File(localMediaPath), new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String
                    responseString) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + statusCode + ", response = " + responseString);
                UploadFileInfoResp resp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString,
                        UploadFileInfoResp.class);
                if (resp != null && resp.code == 200) {
                    String ossPath = resp.url.replace("\\", "");
                    localMedia.setCompressPath(ossPath);
                    mCurUploadImgIndex++;
                    uploadLoadImg(callback);
                } else {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String
                    responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.show("上传文件失败：" + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }
        });
    }

    /**
     * Invoked once, after the last image in the upload list is handled.
     */
    public interface UploadAllImgCallback {
        void onUploadSuccess();
    }

    /**
     * Returns a new list holding the same elements, so the adapter or the preview does not share
     * the caller's list object.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> result) {
        List<LocalMedia> previewMediaList = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            LocalMedia media = result.get(i);
            previewMediaList.add(media);
        }
        return previewMediaList;
    }

    /**
     * Opens the gallery only when an address is known and, on a later visit with a delay, only
     * when the delay date is unchanged.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Without an address the watermark would have no text, so adding photos is refused.
            if (TextUtils.isNullorEmpty(address)) {
                ToastUtils.show("定位失败");
                return;
            }
            Log.e("onAddPicClicktime: ", tvYanqiTime.getText().toString().trim() + "time");
            Log.e("onAddPicClicktime: ", delayDate + "time");
            if (!shouci) {
                if (isDelayed.equals("1")) {
                    // Matches the time picker hiding the rectification rows once the delay date is
                    // changed.
                    if (!delayDate.equals(tvYanqiTime.getText().toString().trim())) {
                        ToastUtils.show("您已经更改延期时间");
                        return;
                    }
                }
            }
            // 进入相册
            PictureSelector.create(getCurActivity())
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                    .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                    .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                    .isWeChatStyle(true) // 是否开启微信图片选择风格
                    .isUseCustomCamera(false) // 是否使用自定义相机样式
                    .setLanguage(-1) // 设置语言
                    .isPageStrategy(true)//  分页模式 是否开启分页策略
                    .setRecyclerAnimationMode(-1) // 列表动画效果
                    .isWithVideoImage(true)// 图片和视频是否可以同选,只在ofAll模式下有效
                    .isMaxSelectEnabledMask(true) // 选择数到了最大阀值列表是否启用蒙层效果
                    .maxSelectNum(9)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                    .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向
                    .isOriginalImageControl(false)// 是否显示原图控制按钮
                    .selectionMode(PictureConfig.MULTIPLE)// 单选 or 多选
                    .isSingleDirectReturn(false)// 单选模式下是否直接返回
                    .isPreviewImage(true)// 是否可预览图片
                    .isPreviewVideo(true)// 是否可预览视频
                    .isEnablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .isEnableCrop(false)// 是否裁剪
                    .isCompress(true)// 是否压缩
                    .synOrAsy(false)//同步true或异步false 压缩
                    .selectionData(mAdapter.getData())// 传入已选图片
                    .cutOutQuality(90)// 裁剪输出质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

        }
    };

    /**
     * Handles only a successful CHOOSE_REQUEST. Because the gallery was preloaded with the current
     * photos through selectionData, the result replaces the whole grid list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    //图片选择结果回调
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    // An empty or missing result leaves the current photos untouched.
                    if (result == null || result.size() == 0) {
                        return;
                    }
                    List<LocalMedia> mlist = new ArrayList<>();
                    for (int i = 0; i < result.size(); i++) {
                        // Remote items take their real path as compress path. Local items whose
                        // path does not contain "IMG_CMPNEW_" get the address watermark; the
                        // others are kept as they are.
                        if (result.get(i).getPath().startsWith("http")) {
                            result.get(i).setCompressPath(result.get(i).getRealPath());
                        } else {
                            // 本地图片加上地址水印
                            if (!result.get(i).getPath().contains("IMG_CMPNEW_")){
                                ImageUtil.getnewpath(ImageWaterUtil.drawTextToLeftBottom(YinhuanZhiliNewInfoActivity.this, address, "", result.get(i), null), result.get(i));
                            }

                        }
                        mlist.add(result.get(i));
                    }
                    // The result replaces mLocalMediaList, and the adapter receives a fresh copy
                    // of it.
                    mLocalMediaList.clear();
                    mLocalMediaList.addAll(mlist);
                    mAdapter.setList(getPreviewMediaList(mLocalMediaList));
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }

    }

    /**
     * 我的定位
     */
    private void myLocation() {
        // Requests one Baidu location fix. Only GPS or network fixes go on to reverse geocoding;
        // other fix types show a toast, and a null result is ignored. Exceptions from the request
        // are only printed.
        try {
            final BdLocationUtil.MyLocationListener listener = new BdLocationUtil.MyLocationListener() {

                @Override
                public void myLocation(BDLocation location) {
                    if (location == null) {
                        return;
                    } else {
                        if (location.getLocType() == BDLocation.TypeGpsLocation
                                || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                            Log.e("myLocation: ", location.getLocationID() + "");

                            getaddress(location);

                        } else {
                            com.ky.luancheng.utils.ToastUtils.showToast("定位失败，请到有网络地方或空旷的地方重新定位");

                        }
                    }
                }
            };
            BdLocationUtil.getInstance().requestLocation(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Reverse-geocodes the fix and stores the text in address; on error nothing is stored, so
     * address keeps its previous value.
     */
    private void getaddress(BDLocation location) {
        BdLocationUtil.getGeoAddress(getCurActivity(), location.getLatitude(), location.getLongitude(), new BdLocationUtil.OnGeoCodeResultCallback() {
            @Override
            public void onResult(String address1) {
                address = address1;

            }

            @Override
            public void onError(SearchResult.ERRORNO errorNo, int addressNum) {

            }
        });

    }
}
