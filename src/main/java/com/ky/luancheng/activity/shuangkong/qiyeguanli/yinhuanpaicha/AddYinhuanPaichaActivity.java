/*
 * Screen for recording a hazard-investigation entry, either new for a risk assessment (riskId
 * extra present) or an edit of the entry named by hiddenId. It fetches the responsible-person list
 * and the device location. The reverse-geocoded address must be known before photos can be picked,
 * and it is drawn onto each newly picked local photo. On submit, hazard status "0" posts only the
 * status. Any other status needs every field and at least one photo; local photos are uploaded one
 * at a time, each compressPath is replaced by its server URL, and then the full JSON is posted. In
 * edit mode the form is compared with the loaded details, and a resubmission with no changes is
 * refused.
 */
package com.ky.luancheng.activity.shuangkong.qiyeguanli.yinhuanpaicha;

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
import com.ky.luancheng.adapter.GridImageAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.address.AddressBaiduBean;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.model.shuangkong.ChooseAResponsiblePersonBean;
import com.ky.luancheng.model.shuangkong.DetailsOfHazardInvestigationBean;
import com.ky.luancheng.model.shuangkong.RiskAssessmentDetailsBean;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.DrawableTextView;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.FileRenamer;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增隐患
 */
public class AddYinhuanPaichaActivity extends BaseActivity {
    /**
     * When non-empty this selects create mode: the risk-assessment details are loaded and submit
     * posts to the new-entry endpoint. When empty, the entry named by hiddenId is loaded and
     * edited.
     */
    private String riskId;
    /**
     * Sent as the query of the details request and as the key in the edit request body.
     */
    private String hiddenId;
    private String id;
    TextView tvZerenren;
    /**
     * Last parsed responsible-person response. Its rows share indexes with zerenrenlist, so a
     * picker index finds the matching userId.
     */
    ChooseAResponsiblePersonBean chooseAResponsiblePersonBean;
    private GridImageAdapter mAdapter;
    /**
     * Request code given to the picture picker and matched again in onActivityResult.
     */
    private static final int CHOOSE_REQUEST = 188;
    /**
     * Photos the form currently holds. The completeness check requires it to be non-empty. After
     * picking, the adapter gets a copy of it; after loading details, the adapter gets this same
     * list.
     */
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();
    private RecyclerView picListRecyclerView;
    private TextView tvAddress;
    private TextView tvDengji;
    private TextView edTitle;
    private EditText edYinhuanname;
    private EditText etRemark;
    private LinearLayout llYouwuyinhuan;
    private LinearLayout ly1;
    private AddressBaiduBean addressBaiduBean = new AddressBaiduBean();
    /**
     * Reverse-geocoded address. It stays empty until geocoding succeeds, and while empty, adding
     * photos is refused. It is also the watermark text.
     */
    private String address = "";
    /**
     * Hazard-level labels from resources. The index of the chosen label becomes hazardStatus.
     */
    private List<String> yinhuandengji = new ArrayList<>();
    private DrawableTextView tvYinhuandengji;
    private TextView tvGuankongTime;
    private String inspectionPlanId;
    /**
     * Status code as a string, taken from the picker index or the server value. In create mode it
     * stays empty until a level is chosen, so submit takes the validation path and fails on the
     * empty level text instead of posting a no-hazard entry.
     */
    private String hazardStatus = "";
    /**
     * userId sent as responsiblePerson. It comes from the loaded details or from the
     * responsible-person picker.
     */
    String responsiblePerson = "";
    /**
     * Nicknames shown by the responsible-person picker, in the same order as
     * chooseAResponsiblePersonBean.rows.
     */
    List<String> zerenrenlist = new ArrayList<>();
    /**
     * Records that location has already been requested, so resumes do not request it again.
     */
    private boolean granted;
    /**
     * Details loaded in edit mode. Submit is blocked until this and its data are present, and the
     * fields are compared to detect an unchanged resubmission.
     */
    private DetailsOfHazardInvestigationBean databean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_yinhuanpaicha;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Handles the return from the permission settings page. The first resume after the
        // permission is granted requests location once; setting granted stops later resumes from
        // repeating it.
        if (!granted && XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)) {
            granted = true;
            myLocation();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        inspectionPlanId = getIntent().getStringExtra("hazardInspectionPlanId");
        riskId = getIntent().getStringExtra("riskId");
        hiddenId = getIntent().getStringExtra("hiddenId");
        // An empty riskId means edit mode, so the title switches between adding and editing.
        if (TextUtils.isNullorEmpty(riskId)) {
            findTextView(R.id.page_title_tv, "新增排查");
        } else {
            findTextView(R.id.page_title_tv, "编辑排查");
        }

        // Requests location right away if allowed. Otherwise it opens the settings page, and
        // onResume requests location once the user grants it.
        granted = XXPermissions.isGrantedPermissions(AddYinhuanPaichaActivity.this, AndPermissionUtils.LOCATION);
        if (granted) {
            myLocation();
        } else {
            ToastUtils.show("请打开定位权限");
            // 没有定位权限时跳转到权限设置页
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }
        // The responsible-person list is fetched in both modes and fills zerenrenlist
        // asynchronously.
        getChooseAResponsiblePerson();
        findView(R.id.back_iv, v -> {
            finish();
        });
        ly1 = findView(R.id.ly1);
        // Arrays.asList gives a fixed-size list, which is only read by the level picker.
        yinhuandengji = Arrays.asList(getResources().getStringArray(R.array.yinhuandengji));
        picListRecyclerView = findView(R.id.pic_list_view);
        // Four-column photo grid with 4dp spacing.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        picListRecyclerView.setLayoutManager(manager);
        picListRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 4), false));
        edTitle = findView(R.id.ed_title);
        tvDengji = findView(R.id.tv_dengji);
        tvAddress = findView(R.id.tv_address);

        tvYinhuandengji = findView(R.id.tv_yinhuandengji, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            showCheckSelect();
        });
        edYinhuanname = findView(R.id.ed_yinhuanname);
        etRemark = findView(R.id.remark_et);
        // chuci records the mode for the submit handler: false loads the existing entry, true
        // loads only the risk header.
        if(TextUtils.isNullorEmpty(riskId)){
            chuci = false;
            getdetailsOfHazardInvestigation();
        }else{
            chuci = true;
            getRiskassessmentdetails();
        }
        llYouwuyinhuan = findView(R.id.ll_youwuyinhuan);
        // The picker opens only after the person list has loaded. Choosing index opt1 shows that
        // nickname and stores rows.get(opt1).userId, which relies on both lists keeping the same
        // order.
        tvZerenren = findView(R.id.tv_zerenren, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            if(chooseAResponsiblePersonBean!=null&&chooseAResponsiblePersonBean.rows!=null){
                AddressRegionSelectUtils.getInstance().showCheckSelect(this, zerenrenlist, new AddressRegionSelectUtils.OnRegionSelect() {
                    @Override
                    public void onSelect(int opt1, String result) {
                        tvZerenren.setText(result);
                        responsiblePerson = chooseAResponsiblePersonBean.rows.get(opt1).userId;
                    }
                    @Override
                    public void onCancel() {

                    }
                });
            }

        });
        tvGuankongTime = findView(R.id.tv_guankong_time, v -> {
            // The formatted text is later sent verbatim as rectificationDate.
            AddressRegionSelectUtils.getInstance().showTimePickernow(this, (date, v1) -> {
                tvGuankongTime.setText(TimeUtil.getYmdHmsTimeFromDatenian(date));
            });
        });
        findView(R.id.tv_submit, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            // The upload uses the adapter's list while the completeness check uses
            // mLocalMediaList. After picking these hold the same items, and after loading details
            // they are the same list object.
            List<LocalMedia> data = mAdapter.getData();
            if (chuci) {//初次
                // A no-hazard status skips validation and upload; submit then sends only
                // hazardStatus.
                if (hazardStatus.equals("0")) {//单无隐患
                    submit();
                } else {
                    // Every text field and at least one photo are required for any status other
                    // than "0".
                    if (TextUtils.isNullorEmpty(tvYinhuandengji.getText().toString().trim())
                            || TextUtils.isNullorEmpty(tvDengji.getText().toString().trim())
                            || TextUtils.isNullorEmpty(edYinhuanname.getText().toString().trim())
                            || TextUtils.isNullorEmpty(tvZerenren.getText().toString().trim())
                            || TextUtils.isNullorEmpty(tvGuankongTime.getText().toString().trim())
                            || TextUtils.isNullorEmpty(etRemark.getText().toString().trim())
                            || mLocalMediaList.isEmpty()) {
                        ToastUtils.show("请完善信息");
                        return;
                    }
                    // Clears the previous pass. submit rebuilds image from mNeedUploadImgList once
                    // every compressPath holds a server URL.
                    image = "";
                    mNeedUploadImgList.clear();
                    mNeedUploadImgList.addAll(data);
                    // With no network connection the click does nothing further and shows no
                    // message.
                    if (ZyUtils.getInstance().isNetConnected()) {
                        ZyUtils.getInstance().showLoadingDialog(this, "");
                        // submit runs only after every photo is remote. An upload failure stops
                        // the chain, so nothing is posted.
                        uploadLoadImg(() -> {
                            submit();
                        });
                    }
                }
            } else {//第二三次
                // Edit mode needs the loaded details for the comparisons below.
                if (databean == null || databean.data == null) {
                    ToastUtils.show("隐患详情未加载，请稍后重试");
                    return;
                }
                // The branches compare the stored status with the chosen one. No hazard to no
                // hazard is refused. No hazard to a hazard level goes through full validation and
                // upload.
                if (databean.data.hazardStatus.equals("0")) {//判断状态时候，原来没有隐患，如果原来没有隐患
                    if (hazardStatus.equals("0")) {
                        ToastUtils.show("未修改任何内容，请勿重新提交");
                    } else {//走修改的提交
                        if (TextUtils.isNullorEmpty(tvYinhuandengji.getText().toString().trim())
                                || TextUtils.isNullorEmpty(tvDengji.getText().toString().trim())
                                || TextUtils.isNullorEmpty(edYinhuanname.getText().toString().trim())
                                || TextUtils.isNullorEmpty(tvZerenren.getText().toString().trim())
                                || TextUtils.isNullorEmpty(tvGuankongTime.getText().toString().trim())
                                || TextUtils.isNullorEmpty(etRemark.getText().toString().trim())
                                || mLocalMediaList.isEmpty()) {
                            ToastUtils.show("请完善信息");
                            return;
                        }
                        image = "";
                        mNeedUploadImgList.clear();
                        mNeedUploadImgList.addAll(data);
                        if (ZyUtils.getInstance().isNetConnected()) {
                            ZyUtils.getInstance().showLoadingDialog(this, "");
                            uploadLoadImg(() -> {
                                submit();
                            });
                        }
                    }
                } else {//如果原来不是无隐患
                    // Moving from a hazard to no hazard posts only the new status, with no
                    // validation.
                    if (hazardStatus.equals("0")) {
                        submit();
                    } else {//走修改的提交
                        if (TextUtils.isNullorEmpty(tvYinhuandengji.getText().toString().trim())
                                || TextUtils.isNullorEmpty(tvDengji.getText().toString().trim())
                                || TextUtils.isNullorEmpty(edYinhuanname.getText().toString().trim())
                                || TextUtils.isNullorEmpty(tvZerenren.getText().toString().trim())
                                || TextUtils.isNullorEmpty(tvGuankongTime.getText().toString().trim())
                                || TextUtils.isNullorEmpty(etRemark.getText().toString().trim())
                                || mLocalMediaList.isEmpty()) {
                            ToastUtils.show("请完善信息");
                            return;
                        }
                        // Edit mode always has an empty riskId, so this unchanged-content check
                        // runs here.
                        if (TextUtils.isNullorEmpty(riskId)) {
                            // Joins the current compress paths the same way the server list was
                            // split. For example, loaded "a.jpg,b.jpg" with no new picks gives
                            // "a.jpg,b.jpg" again, so unchanged photos compare equal.
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < data.size(); i++) {
                                sb.append(data.get(i).getCompressPath());
                                if (i < data.size() - 1) {
                                    sb.append(",");
                                }
                            }
                            String image = sb.toString();
                            if (databean.data.hazardStatus.equals("0") && hazardStatus.equals("0")) {
                                ToastUtils.show("未修改任何内容，请勿重新提交");
                                return;
                            }
                            // If name, status, reason, photos, rectification date and responsible
                            // userId all match the loaded entry, the resubmission is refused.
                            if (databean.data.hazardName.equals(edYinhuanname.getText().toString().trim())
                                    && databean.data.hazardStatus.equals(hazardStatus)
                                    && databean.data.hazardReason.equals(etRemark.getText().toString().trim())
                                    && databean.data.hazardImage.equals(image)
                                    && databean.data.rectificationDate.equals(tvGuankongTime.getText().toString().trim())
                                    && databean.data.responsiblePerson.equals(responsiblePerson)
                            ) {
                                ToastUtils.show("未修改任何内容，请勿重新提交");
                                return;
                            }
                        }

                        // Passed the change check: upload any local photos, then post the edit.
                        image = "";
                        mNeedUploadImgList.clear();
                        mNeedUploadImgList.addAll(data);
                        if (ZyUtils.getInstance().isNetConnected()) {
                            ZyUtils.getInstance().showLoadingDialog(this, "");
                            uploadLoadImg(() -> {
                                submit();
                            });
                        }
                    }
                }
            }
        });
        // The add-photo listener opens the picker; item clicks open a preview.
        mAdapter = new GridImageAdapter(BaseApplication.getContext(), onAddPicClickListener);
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Preview gets a copy of the list, with downloading from the preview turned off.
                PictureSelectionModel imageEngine = PictureSelector.create(getCurActivity())
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine());
                // 预览
                imageEngine.openExternalPreview(position, getPreviewMediaList(mLocalMediaList));
            }

            @Override
            public void openPicture() {

            }
        });
        // Matches the picker's maxSelectNum of 9.
        mAdapter.setSelectMax(9);
        picListRecyclerView.setAdapter(mAdapter);
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // The address must be known first because onActivityResult stamps it onto each new
            // photo as a watermark.
            if (TextUtils.isNullorEmpty(address)) {
                ToastUtils.show("定位失败");
                return;
            }
            // Images only, 1 to 9, compressed, with the current photos preselected. The whole
            // selection comes back to onActivityResult under CHOOSE_REQUEST.
            PictureSelector.create(getCurActivity())
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                    .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                    .isWeChatStyle(true)
                    .isUseCustomCamera(false)
                    .setLanguage(-1)
                    .isPageStrategy(true)
                    .setRecyclerAnimationMode(-1)
                    .isWithVideoImage(true)
                    .isMaxSelectEnabledMask(true)
                    .maxSelectNum(9)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .isReturnEmpty(false)
                    .closeAndroidQChangeWH(true)
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isOriginalImageControl(false)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isSingleDirectReturn(false)
                    .isPreviewImage(true)
                    .isPreviewVideo(true)
                    .isEnablePreviewAudio(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .isEnableCrop(false)
                    .isCompress(true)
                    .synOrAsy(false)
                    .selectionData(mAdapter.getData())
                    .cutOutQuality(90)
                    .minimumCompressSize(100)
                    .forResult(CHOOSE_REQUEST);
        }
    };

    /**
     * Create-mode header request. A code of 200 fills the form; 401 or 502 triggers an automatic
     * password login; an unparseable body is ignored.
     */
    private void getRiskassessmentdetails() {
        AsyncHttpUtils.getInstance().getwenhao(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/riskAssessment/riskAssessmentDetails", "riskAssessmentId=" + riskId, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Log.d("lhm", "getCheckLine onSuccess = " + s);
                RiskAssessmentDetailsBean riskAssessmentDetails = new Gson().fromJson(s, RiskAssessmentDetailsBean.class);
                if (riskAssessmentDetails == null) {
                    return;
                }
                if (riskAssessmentDetails.code == 200) {
                    setdatanew(riskAssessmentDetails);
                } else {
                    if (riskAssessmentDetails.code == 401 || riskAssessmentDetails.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                ToastUtils.show("获取详情失败");
            }
        });
    }

    /**
     * Fills only the risk header and the responsible userId. The hazard fields, photos and
     * hazardStatus stay empty for the user to enter. A risk level outside "1" to "4" leaves the
     * level text unchanged.
     */
    private void setdatanew(RiskAssessmentDetailsBean riskAssessmentDetails) {
        tvAddress.setText(riskAssessmentDetails.data.location);
        responsiblePerson = riskAssessmentDetails.data.responsiblePerson;
        edTitle.setText(riskAssessmentDetails.data.riskName);
        switch (riskAssessmentDetails.data.riskLevel) { //风险等级
            case "4":
                tvDengji.setText("重大风险");
                break;
            case "1":
                tvDengji.setText("较低风险");
                break;
            case "2":
                tvDengji.setText("一般风险");
                break;
            case "3":
                tvDengji.setText("较大风险");
                break;
        }

    }

    /**
     * Returns a new list holding the same LocalMedia objects. Changes to the adapter's list
     * therefore do not change the source list, but edits to an item show in both.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> mediaList) {
        List<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < mediaList.size(); i++) {
            list.add(mediaList.get(i));
        }
        return list;
    }

    /**
     * Asks for a single location. The callback either geocodes the position or shows a failure
     * toast. Exceptions thrown while starting the request are only printed.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {
                    if (bdLocation == null) {
                        return;
                    }
                    // Only GPS and network fixes are geocoded; any other location type shows a
                    // failure toast and leaves address unchanged.
                    if (bdLocation.getLocType() == BDLocation.TypeGpsLocation || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                        Log.e("myLocation: ", "" + bdLocation.getLocationID());
                        getaddress(bdLocation);

                    } else {
                        com.ky.luancheng.utils.ToastUtils.showToast("定位失败，请到有网络地方或空旷的地方重新定位");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverse-geocodes the coordinates into address. Errors are ignored, so address keeps its
     * previous value, which is initially empty and keeps photo picking blocked.
     */
    private void getaddress(BDLocation bdLocation) {
        BdLocationUtil.getGeoAddress(getCurActivity(), bdLocation.getLatitude(), bdLocation.getLongitude(), new BdLocationUtil.OnGeoCodeResultCallback() {
            @Override
            public void onResult(String addressinfo) {
                address = addressinfo;
            }

            @Override
            public void onError(SearchResult.ERRORNO error, int flag) {

            }
        });
    }

    /**
     * Builds the request body from the form, then picks the endpoint by mode. For status "0" the
     * body carries only hazardStatus plus the mode key.
     */
    private void submit() {
        JSONObject jsonObject = new JSONObject();
        if (hazardStatus.equals("0")) {
            try {
                jsonObject.put("hazardStatus", hazardStatus);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Joins the compress paths, which hold server URLs after uploadLoadImg. For example,
            // two photos give "u1,u2".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mNeedUploadImgList.size(); i++) {
                sb.append(mNeedUploadImgList.get(i).getCompressPath());
                if (i < mNeedUploadImgList.size() - 1) {
                    sb.append(",");
                }
            }
            image = sb.toString();
            try {
                jsonObject.put("hazardName", edYinhuanname.getText().toString().trim());
                jsonObject.put("hazardStatus", hazardStatus);
                jsonObject.put("hazardReason",TextUtils.isNullorEmpty(etRemark.getText().toString().trim())?"": etRemark.getText().toString().trim());
                // Drops one leading comma, so an empty first path producing ",u2" is sent as "u2".
                if(",".equals(image.charAt(0)+"")){
                    jsonObject.put("hazardImage",image.substring(1));
                }else {
                    jsonObject.put("hazardImage", image);
                }
                jsonObject.put("rectificationDate", tvGuankongTime.getText().toString().trim());
                jsonObject.put("responsiblePerson", responsiblePerson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A non-empty riskId posts a new entry with inspectionPlanId; otherwise the edit endpoint
        // gets hiddenId.
        if(!TextUtils.isNullorEmpty(riskId)){//riskId有的话，就是新增二级页面的接口
            try {
                jsonObject.put("inspectionPlanId", inspectionPlanId);
            } catch (JSONException e) {
                // Here a JSONException is rethrown unchecked, while the field puts above only
                // print it.
                throw new RuntimeException(e);
            }
            AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/hazardInspectionPlan/newHiddenDangerInvestigation", jsonObject, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    ZyUtils.getInstance().hideLoadingDialog();
                    ToastUtils.show("接口异常，请重试");

                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    Log.d("lhm", "SECURITYINSPECTIONAN = " + s);
                    // The loading dialog is hidden before the result is checked. A 200 response
                    // returns RESULT_OK and closes the screen; 401 or 502 triggers an automatic
                    // password login.
                    BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(s, BaseBean.class);
                    ZyUtils.getInstance().hideLoadingDialog();
                    if (baseBean != null) {
                        ToastUtils.show(baseBean.msg);
                        if (baseBean.code == 200) {
                            setResult(RESULT_OK);
                            finish();
                        } else if (baseBean.code == 401 || baseBean.code == 502) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(getApplicationContext());
                        }
                    }

                }
            });
        }else {//riskID没有传，意味着是修改页面的接口
            try {
                jsonObject.put("hiddenId", hiddenId);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/hazardInspectionPlan/editHiddenDangerInvestigation", jsonObject, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    ZyUtils.getInstance().hideLoadingDialog();
                    ToastUtils.show("接口异常，请重试");

                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    Log.d("lhm", "SECURITYINSPECTIONAN = " + s);
                    // Same handling as the new-entry response above.
                    BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(s, BaseBean.class);
                    ZyUtils.getInstance().hideLoadingDialog();
                    if (baseBean != null) {
                        ToastUtils.show(baseBean.msg);
                        if (baseBean.code == 200) {
                            setResult(RESULT_OK);
                            finish();
                        } else if (baseBean.code == 401 || baseBean.code == 502) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(getApplicationContext());
                        }
                    }

                }
            });
        }
        Log.e("SECURITYINSPECTIONAN: ", jsonObject.toString());

    }

    /**
     * Snapshot of the adapter's photos for one upload pass. uploadLoadImg writes each server URL
     * back into these items' compressPath.
     */
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    /**
     * Comma-joined photo URLs, rebuilt by submit.
     */
    private String image = "";
    /**
     * Set once in initView. True when riskId is present (create mode).
     */
    private Boolean chuci = true;

    /**
     * Position in the sequential upload. It is reset to 0 on completion and on failure, so the
     * next pass starts from the first photo.
     */
    private int mCurUploadImgIndex = 0;

    /**
     * Uploads photos one at a time, each success calling this method again for the next index. For
     * example, with 3 photos the indexes 0, 1 and 2 are uploaded, then index 3 is at least the
     * size of 3, so the index resets and the callback runs.
     */
    private void uploadLoadImg(UploadAllImgCallback allImgCallback) {
        if (mCurUploadImgIndex >= mNeedUploadImgList.size()) {
            mCurUploadImgIndex = 0;
            if (allImgCallback != null) {
                allImgCallback.onUploadSuccess();
            }
            return;
        }
        LocalMedia localMedia = mNeedUploadImgList.get(mCurUploadImgIndex);
        String localMediaPath;
        // Compressed items use their compress path; otherwise the real path is preferred and the
        // plain path is the fallback. Items loaded from the server are marked compressed with
        // their URL as compress path.
        if (localMedia.isCompressed()) {
            localMediaPath = localMedia.getCompressPath();
        } else {
            if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                localMediaPath = localMedia.getRealPath();
            } else {
                localMediaPath = localMedia.getPath();
            }
        }
        // 已上传的网络图片无需再次上传
        if (localMediaPath.startsWith("http")) {
            // The URL is kept as compressPath so submit sends it unchanged.
            localMedia.setCompressPath(localMediaPath);
            mCurUploadImgIndex++;
            uploadLoadImg(allImgCallback);
            return;
        }

        ZyUtils.getInstance().insertLog("uploadLoadImg", "localMediaPath = " + localMediaPath);
        // Upload results arrive in a callback, so the next photo starts only after this one
        // finishes.
        BusinessHttpReqUtils.getInstance().uploadFile(new File(localMediaPath), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + i + ", responseString = " + s);
                // 停止继续执行,不再继续上传
                ToastUtils.show("上传文件失败：" + s);
                // Stops the chain without calling allImgCallback, so nothing is submitted.
                mCurUploadImgIndex = 0;
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + i + ", response = " + s);
                UploadFileInfoResp uploadFileInfoResp = BusinessHttpReqUtils.getInstance().parseJsonObj(s, UploadFileInfoResp.class);
                if (uploadFileInfoResp != null && uploadFileInfoResp.code == 200) {
                    String net = uploadFileInfoResp.url;
                    // Every backslash is removed, so "a\/b.jpg" becomes "a/b.jpg". That URL
                    // replaces the local path for submit.
                    String replaceurl = net.replace("\\", "");
                    localMedia.setCompressPath(replaceurl);
                    mCurUploadImgIndex++;
                    uploadLoadImg(allImgCallback);
                } else {
                    ToastUtils.show("上传文件失败");
                    mCurUploadImgIndex = 0;
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }

    /**
     * Called once, after every photo in mNeedUploadImgList has a server URL.
     */
    public interface UploadAllImgCallback {
        void onUploadSuccess();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果回调
        if (requestCode == CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // An empty or missing result leaves the current photos untouched.
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (images == null || images.size() == 0) {
                return;
            }
            List<LocalMedia> newList = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                // Remote images take their real path as compress path. Local ones are watermarked,
                // except a path already containing the IMG_CMPNEW_ marker, which is not stamped
                // again.
                if (!images.get(i).getPath().startsWith("http")) {
                    if (!images.get(i).getPath().contains("IMG_CMPNEW_")) {
                        // Draws the geocoded address at the bottom left. The returned file name
                        // and the media go to ImageUtil.getnewpath.
                        String filename = ImageWaterUtil.drawTextToLeftBottom(AddYinhuanPaichaActivity.this, address, "", images.get(i), null);
                        ImageUtil.getnewpath(filename, images.get(i));
                    }
                } else {
                    images.get(i).setCompressPath(images.get(i).getRealPath());
                }
                newList.add(images.get(i));
            }
            // The picker returns the whole selection, because the current photos were preselected,
            // so the list is replaced rather than extended.
            mLocalMediaList.clear();
            mLocalMediaList.addAll(newList);
            mAdapter.setList(getPreviewMediaList(mLocalMediaList));
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Renames a compressed file by replacing each "IMG_CMP_" in the path with "IMG_CMPNEW_", the
     * current milliseconds and "_". For example, "/d/IMG_CMP_7.jpg" becomes
     * "/d/IMG_CMPNEW_<millis>_7.jpg". The renamed path is then set as both compress path and path.
     * An IOException is swallowed, and the media keeps its old paths.
     */
    private static void getnewpath(String filename, LocalMedia images) {
        try {
            String newpath = filename.replace("IMG_CMP_", "IMG_CMPNEW_" + System.currentTimeMillis() + "_");
            String newName = FileRenamer.renameFile(filename, newpath);
            images.setCompressPath(newName);
            images.setPath(newName);
        } catch (IOException e) {
        }
    }

    /**
     * 隐患等级
     */
    private void showCheckSelect() {
        // Shows the hazard-level picker. The chosen index is stored as hazardStatus, and index 0
        // hides the hazard detail section.
        AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, yinhuandengji, new AddressRegionSelectUtils.OnRegionSelect() {
            @Override
            public void onSelect(int opt1, String value) {
                // Index 0 matches status "0", shown as no hazard in setdata, so the hazard detail
                // fields are hidden.
                if (opt1 == 0) {
                    llYouwuyinhuan.setVisibility(View.GONE);
                } else {
                    llYouwuyinhuan.setVisibility(View.VISIBLE);
                }
                tvYinhuandengji.setText(value);
                // For example, picking index 2 stores "2", the code setdata shows as level two.
                hazardStatus = opt1 + "";
                Log.e("hazardStatus: ", hazardStatus);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void getChooseAResponsiblePerson() {
        // Fills the responsible-person picker. Nicknames are appended in row order. A 401 or 502
        // code triggers an automatic password login; a failure is only logged.
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/riskAssessment/chooseAResponsiblePerson", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("lhm", "reqNetPointList onFailure = " + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "CHOOSEARESPONSIBLEPERSON = " + responseString);
                chooseAResponsiblePersonBean = new Gson().fromJson(responseString, ChooseAResponsiblePersonBean.class);
                if (chooseAResponsiblePersonBean == null) {
                    return;
                }
                if (chooseAResponsiblePersonBean.code == 200) {
                    for (ChooseAResponsiblePersonBean.RowsDTO chooseaResponsiblePerson : chooseAResponsiblePersonBean.rows) {
                        zerenrenlist.add(chooseaResponsiblePerson.nickName);
                    }
                } else {
                    if (chooseAResponsiblePersonBean.code == 401 || chooseAResponsiblePersonBean.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    }
                }
            }
        });
    }
    private void getdetailsOfHazardInvestigation() {
        AsyncHttpUtils.getInstance().getwenhao(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/hazardInspectionPlan/detailsOfHazardInvestigation", "hiddenId=" + hiddenId, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Log.d("DETAILSOFHAZARDINVESTIGATION", "getCheckLine onSuccess = " + s);
                 // The field is assigned even when the code is not 200. Submit still refuses to
                 // proceed while data is null.
                 databean = new Gson().fromJson(s, DetailsOfHazardInvestigationBean.class);
                if (databean == null) {
                    return;
                }
                if (databean.code == 200) {
                    setdata(databean);
                } else {
                    if (databean.code == 401 || databean.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                ToastUtils.show("获取详情失败");
            }
        });
    }

    /**
     * Loads an existing entry into the form, photos first. hazardStatus is copied so the submit
     * branches and the change check start from the server's status.
     */
    private void setdata(DetailsOfHazardInvestigationBean databean) {
        shebeiduotu(databean);
        edTitle.setText(databean.data.riskName);
        tvAddress.setText(databean.data.location);
        responsiblePerson = (databean.data.responsiblePerson);
        edYinhuanname. setText(databean.data.hazardName);
        switch (databean.data.riskLevel) { //风险等级
            case "4":
                tvDengji.setText("重大风险");
                break;
            case "1":
                tvDengji.setText("较低风险");
                break;
            case "2":
                tvDengji.setText("一般风险");
                break;
            case "3":
                tvDengji.setText("较大风险");
                break;
        }
        hazardStatus = databean.data.hazardStatus;
        // The null check is needed because a switch on a null String throws a
        // NullPointerException. Unknown codes leave the label unchanged.
        if (!TextUtils.isNullorEmpty(databean.data.hazardStatus)) {
            switch (databean.data.hazardStatus) {
                case "4":
                    tvYinhuandengji.setText("重大隐患");
                    break;
                case "1":
                    tvYinhuandengji.setText("一级");
                    break;
                case "2":
                    tvYinhuandengji.setText("二级");
                    break;
                case "3":
                    tvYinhuandengji.setText("三级");
                    break;
                case "0":
                    tvYinhuandengji.setText("无隐患");
                    // No-hazard entries hide the detail section, just as picker index 0 does.
                    llYouwuyinhuan.setVisibility(View.GONE);
                    break;
            }
        }
        etRemark.setText(databean.data.hazardReason);
        tvZerenren.setText(databean.data.responsiblePersonName);
        tvGuankongTime.setText(databean.data.rectificationDate);
    }
    /**
     * Turns the server's comma-separated photo URLs into list items. For example, "u1,u2" gives
     * two items, and an empty or null value gives none.
     */
    private void shebeiduotu(DetailsOfHazardInvestigationBean databean) {
        // 将逗号分隔的图片地址转为已压缩的图片列表
        String[] split;
        if (TextUtils.isNullorEmpty(databean.data.hazardImage)) {
            split = new String[]{};
        } else {
            split = databean.data.hazardImage.split(",");
        }

        mLocalMediaList.clear();
        for (int i = 0; i < split.length; i++) {
            LocalMedia localMedia = new LocalMedia();
            // All paths hold the URL and the item is marked compressed, so uploadLoadImg picks the
            // URL. If the URL starts with "http", the upload is skipped.
            localMedia.setRealPath(split[i]);
            localMedia.setPath(split[i]);
            localMedia.setCompressPath(split[i]);
            localMedia.setFileName(split[i]);
            localMedia.setCompressed(true);
            localMedia.setChooseModel(1);
            mLocalMediaList.add(localMedia);
        }

        // The adapter gets this same list, so the submit check and the upload see the same photos.
        mAdapter.setList(mLocalMediaList);
        mAdapter.notifyDataSetChanged();
    }
}
