/*
 * Creates a new inspection record for a task, or edits an existing one, and submits it to the
 * server. With no jdInspectionRecordId in the Intent, initData loads the classification tree and
 * the inspector list for the two pickers; with one, getinfo loads the saved record and locks both
 * pickers. Choosing a classification fetches the check items and survey items, which are rendered
 * as tappable rows. Survey rows are answered in dialogs, and check rows are answered in
 * JianchaxiangYinhuanActivity, whose answer returns as an EventBus event; all answers are written
 * into the shared detailResp. The submit button validates the form, uploads the photos one by one
 * through uploadLoadImg, and then posts everything as JSON from submit.
 */
package com.ky.luancheng.activity.shuangkong.zhengfuguanli.jianchajilu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.SearchResult;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.GridImageAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.event.CheckObjectClassificationToObtainEvent;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.model.shuangkong.CheckObjectClassificationBean;
import com.ky.luancheng.model.shuangkong.CheckObjectClassificationToObtainBean;
import com.ky.luancheng.model.shuangkong.GetTheInspectionObjectBean;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.ShuangkongZhengfuCheckItemView;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.AddressTwoPickerView;
import com.ky.luancheng.utils.ClickUtils;
import com.ky.luancheng.utils.ImageLoader.GlideEngine;
import com.ky.luancheng.utils.ImageUtil;
import com.ky.luancheng.utils.ImageWaterUtil;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.address.BdLocationUtil;
import com.ky.luancheng.utils.fuzhi.Fuzhi;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.ky.luancheng.utils.pictureselector.PreviewLocalMediaList;
import com.ky.luancheng.utils.put.PutJSONArray;
import com.loopj.android.http.RequestParams;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * initData reads views that initView assigns, so the base class must call initView before
 * initData. The location lookup started in initView fills address, and the photo picker and the
 * photo watermark both depend on it.
 */
public class JianchaJiluInfoActivity extends BaseActivity {
    /**
     * Passed to uploadLoadImg, which calls it only after every queued image has a remote URL. When
     * an upload fails the chain stops and this callback is never called.
     */
    public interface UploadAllImgCallback {
        void onUploadSuccess();
    }

    /**
     * Container for the survey item rows that initDetailInfoView rebuilds from detailResp.
     */
    private LinearLayout LlcheckListInfo;
    /**
     * Classification ids set by the two-level picker or by a loaded record. When parentId equals
     * childId only one level was chosen, which changes the label text and drops childId from the
     * item query. Both ids are sent in submit.
     */
    private String parentId;
    private String childId;
    private GridImageAdapter mAdapter;
    private RecyclerView picListRecyclerView;
    /**
     * Position in mNeedUploadImgList of the next image to upload. The submit handler resets it to
     * 0 before each upload run, and each completed step advances it by one.
     */
    private int mCurUploadImgIndex = 0;
    /**
     * Snapshot of the grid items taken when submit is tapped. uploadLoadImg overwrites each item's
     * compress path with its remote URL, and submit then joins those paths into attachmentAddress.
     */
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    /**
     * Media shown in the photo grid and used for preview. It is replaced, not appended to, by
     * shebeiduotu and by the picker result in onActivityResult.
     */
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();
    /**
     * Reverse-geocoded address from getaddress; it stays empty until a result arrives. The
     * add-photo tile refuses to open the picker while it is empty, and the value is drawn onto new
     * photos as a watermark.
     */
    private String address = "";
    private String id = "";
    /**
     * "1" or "0", set by the enforcement picker or by a loaded record. While it is empty the
     * submit button only shows a toast.
     */
    String isEnforcement = "";
    /**
     * Id of the chosen inspection object, taken from the same getTheInspectionObjectBean row as
     * inspectorName and inspectortel.
     */
    String inspectorId = "";
    private TextView tvGuanlianrenwu;
    /**
     * Task id from the Intent. It is sent when loading classifications and items, and as taskId on
     * submit.
     */
    private String jdiTaskId;
    private String taskName = "";
    /**
     * Decides the mode. Empty means create: the add endpoint is used and item ids go out as
     * surveyItemsId and jdInspectionItemsId. Non-empty means edit: the modify endpoint is used and
     * the record ids go out instead.
     */
    private String jdInspectionRecordId = "";
    private String parentIdold = "";
    private String childIdold = "";
    /**
     * Item lists for the current classification. It is replaced whole by getinfo or
     * getcheckObjectClassificationToObtain and stays null until one of them succeeds. The survey
     * dialogs and the EventBus handler change its lists in place, and submit reads them.
     */
    private CheckObjectClassificationToObtainBean detailResp;
    TextView tvJianchaduixiang;
    private TextView tvJianchaduixiangfenlei;
    /**
     * Index of the check row opened most recently. onMsgListActivity writes the returned item back
     * at this index.
     */
    private int JdInspectionItemsAPPocVODTOid;
    /**
     * Classification tree for doSelectRegion. It stays null until getCheckObjectClassification
     * succeeds, and taps on the classification label are ignored until then.
     */
    private CheckObjectClassificationBean checkObjectClassificationBean;
    private LinearLayout LlcheckList;
    String inspectorName = "";
    /**
     * Contact number of the chosen inspection object. Check rows refuse to open while it is empty,
     * so an object must be picked (or a record loaded) first.
     */
    String inspectortel = "";
    TextView tvJshifouzhifa;
    /**
     * Whether location permission was held at the last check. onResume uses it to start locating
     * once after the user grants the permission in settings.
     */
    private boolean granted;
    /**
     * Inspection object list from getTheInspectionObject. Its rows feed the object picker, and the
     * picker's index maps back into the same rows.
     */
    GetTheInspectionObjectBean getTheInspectionObjectBean;
    private CheckObjectClassificationToObtainBean.DataDTO.JdInspectionItemsAPPocVODTO jdInspectionItemsAPPocVODTO;
    List<Integer> selectedIndices = new ArrayList<>();
    /**
     * Handler for the add tile in the photo grid. It needs a resolved address first, then opens a
     * multi-select image gallery with the camera enabled and up to 9 compressed picks. The
     * gallery's result comes back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // The address is checked here because onActivityResult writes it onto each new photo.
            // Without it, picking is blocked entirely.
            if (TextUtils.isNullorEmpty(address)) {
                ToastUtils.show("定位失败");
                return;
            }
            // selectionData is given the adapter's current items, so photos already in the grid
            // appear pre-selected and come back in the returned list.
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
                    .isCamera(true)
                    .isZoomAnim(true)
                    .isCompress(true)
                    .synOrAsy(false)
                    .selectionData(mAdapter.getData())
                    .cutOutQuality(90)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiancha_info;
    }

    /**
     * Reads the Intent extras, starts location, and wires every picker, the submit button and the
     * photo grid. No network request is made here; initData starts those.
     */
    @Override
    protected void initView() {
        jdiTaskId = getIntent().getStringExtra("jdiTaskId");
        taskName = getIntent().getStringExtra("taskName");
        jdInspectionRecordId = getIntent().getStringExtra("jdInspectionRecordId");
        // 定位权限
        granted = XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION);
        // With permission held, locating starts at once. Otherwise the permission settings page
        // opens, and onResume starts locating when the user comes back with permission granted.
        if (granted) {
            // 开始定位
            myLocation();
        } else {
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }
        findTextView(R.id.page_title_tv, "新增检查记录");
        findView(R.id.back_iv, v -> finish());
        // Checks are made in a fixed order: enforcement choice, object label, detailResp, every
        // survey fillResult, then every check existsHazard. The first failure shows a toast and
        // stops. Only when all pass does the image upload begin, and submit runs after it.
        findView(R.id.tv_submit, v -> {
            if (ClickUtils.clickable(v)) {
                if (TextUtils.isNullorEmpty(isEnforcement)) {
                    ToastUtils.show("请选则是否执法");
                } else {
                    // Takes the grid's current items as the upload queue.
                    List<LocalMedia> mLocalMediaList = mAdapter.getData();
                    mNeedUploadImgList.clear();
                    // Clearing the queue and resetting the index on every tap starts the upload
                    // run from the first image. Images whose compress path already starts with
                    // http, such as those uploaded by an earlier tap, are skipped by uploadLoadImg
                    // rather than sent again.
                    mCurUploadImgIndex = 0;
                    mNeedUploadImgList.addAll(mLocalMediaList);
                    if (TextUtils.isNullorEmpty(tvJianchaduixiang.getText().toString())) {
                        ToastUtils.show("请选择检查对象");
                        return;
                    }
                    if (detailResp == null) {
                        ToastUtils.show("请选择检查对象");
                        return;
                    }
                    // A single blank answer blocks submission. For example, with three survey
                    // items where only the second is unanswered, the loop stops at j = 1 with the
                    // toast.
                    if (detailResp.data.jdSurveyItemsocVO.size() > 0) {
                        for (int j = 0; j < detailResp.data.jdSurveyItemsocVO.size(); j++) {
                            if (TextUtils.isNullorEmpty(detailResp.data.jdSurveyItemsocVO.get(j).fillResult)) {
                                ToastUtils.show("请填写调查项");
                                return;
                            }
                        }
                    }
                    if (detailResp.data.jdInspectionItemsAPPocVO.size() > 0) {
                        for (int i = 0; i < detailResp.data.jdInspectionItemsAPPocVO.size(); i++) {
                            if (TextUtils.isNullorEmpty(detailResp.data.jdInspectionItemsAPPocVO.get(i).existsHazard)) {
                                ToastUtils.show("请填写检查项");
                                return;
                            }
                        }
                    }
                    // submit only runs from this callback, so the JSON is built after every image
                    // path has been replaced by its remote URL.
                    uploadLoadImg(() -> {
                        submit();
                    });
                }
            }
        });
        tvGuanlianrenwu = findTextView(R.id.tv_guanlianrenwu, taskName);
        // The classification picker ignores taps until the tree has loaded. In edit mode initData
        // disables this label.
        tvJianchaduixiangfenlei = (TextView) findView(R.id.tv_jianchaduixiangfenlei, v -> {
            if (checkObjectClassificationBean == null) {
                return;
            }
            doSelectRegion();
        });
        // Names are added in row order, so the index options1 returned by the picker reads
        // inspectorId, inspectorName and inspectortel from the same row.
        tvJianchaduixiang = (TextView) findView(R.id.tv_jianchaduixiang, v -> {
            if (getTheInspectionObjectBean == null) {
                return;
            }
            List<String> inspectorNameList = new ArrayList<>();
            for (int i = 0; i < getTheInspectionObjectBean.rows.size(); i++) {
                inspectorNameList.add(getTheInspectionObjectBean.rows.get(i).inspectorName);
            }
            AddressRegionSelectUtils.getInstance().showCheckSelect(this, inspectorNameList, new AddressRegionSelectUtils.OnRegionSelect() {
                @Override
                public void onSelect(int options1, String value) {
                    inspectorId = getTheInspectionObjectBean.rows.get(options1).inspectorId;
                    tvJianchaduixiang.setText(value);
                    inspectorName = getTheInspectionObjectBean.rows.get(options1).inspectorName;
                    inspectortel = getTheInspectionObjectBean.rows.get(options1).inspectortel;
                }

                @Override
                public void onCancel() {

                }
            });
        });
        LlcheckList = (LinearLayout) findView(R.id.check_list_ll);
        LlcheckListInfo = (LinearLayout) findView(R.id.check_list_info_ll);
        // Picking "是" stores "1"; any other choice stores "0".
        tvJshifouzhifa = (TextView) findView(R.id.tv_jshifouzhifa, v -> {
            List<String> isEnforcementPickerViewList = new ArrayList<>();
            isEnforcementPickerViewList.add("是");
            isEnforcementPickerViewList.add("否");
            AddressRegionSelectUtils.getInstance().showCheckSelect(this, isEnforcementPickerViewList, new AddressRegionSelectUtils.OnRegionSelect() {
                @Override
                public void onSelect(int options1, String value) {
                    tvJshifouzhifa.setText(value);
                    if ("是".equals(value)) {
                        isEnforcement = "1";
                    } else {
                        isEnforcement = "0";
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        });
        picListRecyclerView = (RecyclerView) findView(R.id.pic_list_view);
        // Four-column photo grid with 4 dp spacing, matching imageSpanCount(4) in the picker.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        picListRecyclerView.setLayoutManager(manager);
        picListRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(this, 4), false));
        // The adapter calls onAddPicClickListener from its add tile and holds the list that submit
        // later uploads.
        mAdapter = new GridImageAdapter(BaseApplication.getContext(), onAddPicClickListener);
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Opens a full-screen preview of mLocalMediaList starting at the tapped position,
                // with download disabled.
                PictureSelector.create(getCurActivity())
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, PreviewLocalMediaList.getPreviewMediaList(mLocalMediaList));
            }

            @Override
            public void openPicture() {

            }
        });
        // The grid cap of 9 matches maxSelectNum(9) in the picker.
        mAdapter.setSelectMax(9);
        picListRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Edit mode only: loads the saved record by jdInspectionRecordId and passes it to setdata.
     * Nothing happens when the network is down. The loading dialog is hidden in both callbacks.
     * Code 401 or 502 calls autoPwdLogin; any other non-200 code, or an unparsable body, shows a
     * server error toast.
     */
    private void getinfo() {
        if (!ZyUtils.getInstance().isNetConnected()) {
            return;
        }
        RequestParams asyncParamsInfo = new RequestParams();
        asyncParamsInfo.put("jdInspectionRecordId", jdInspectionRecordId);
        ZyUtils.getInstance().showLoadingDialog(this, "");
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/SupervisionAPPController/checkRecordDetails", asyncParamsInfo, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("获取详情失败");
                ZyUtils.getInstance().insertLog(
                        "reqIndoorMendDetailInfo",
                        "onFailure statusCode = " + statusCode
                                + ", responseString = " + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().hideLoadingDialog();
                ZyUtils.getInstance().insertLog(
                        "CHECKRECORDDETAILS",
                        responseString);
                // The field is assigned before the code check, so a failed response also replaces
                // whatever detailResp held before.
                detailResp = BusinessHttpReqUtils.getInstance()
                        .parseJsonObj(responseString, CheckObjectClassificationToObtainBean.class);
                if (detailResp == null ||
                        detailResp.code.intValue() != 200) {
                    if (detailResp != null && (detailResp.code.intValue() == 401 || detailResp.code.intValue() == 502)) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        ToastUtils.show("服务器异常，请稍候重试");
                    }
                } else {
                    setdata(detailResp);
                }
            }
        });
    }

    /**
     * Builds the JSON body from the form state and the uploaded URLs, then posts it to the add or
     * modify endpoint depending on jdInspectionRecordId.
     */
    private void submit() {
        StringBuilder sb = new StringBuilder();
        // Joins compress paths with commas; after uploadLoadImg these are remote URLs. For
        // example, two images with paths a and b give "a,b", and an empty queue gives "".
        for (int i = 0; i < mNeedUploadImgList.size(); i++) {
            sb.append(mNeedUploadImgList.get(i).getCompressPath());
            if (i < mNeedUploadImgList.size() - 1) {
                sb.append(",");
            }
        }
        String pictureUrl = sb.toString();
        // Removes one leading comma, which appears when the first compress path is empty. For
        // example, ",b" becomes "b".
        if (!TextUtils.isNullorEmpty(pictureUrl)) {
            String s = "" + pictureUrl.charAt(0);
            if (",".equals(s)) pictureUrl = pictureUrl.substring(1);
        }
        JSONObject asyncParams = new JSONObject();
        try {
            asyncParams.put("taskId", jdiTaskId);// 要上传的任务id
            asyncParams.put("attachmentAddress", pictureUrl);// 要上传的图片
            asyncParams.put("inspectorId", inspectorId);
            asyncParams.put("isEnforcement", isEnforcement);
            asyncParams.put("parentId", parentId);
            asyncParams.put("childId", childId);
            if (!TextUtils.isNullorEmpty(jdInspectionRecordId)) {
                asyncParams.put("jdInspectionRecordId", jdInspectionRecordId);
            }
            // Copies the survey list and maps each item to {id, fillResult}. The id key depends on
            // the mode: surveyItemsId when creating, jdSurveyItemsRecordId when editing. A
            // JSONException inside the mapper is rethrown unchecked because the lambda cannot
            // throw a checked exception.
            asyncParams.put("jdSurveyItemsocVO", PutJSONArray.convertListToJsonArray(new ArrayList
                    <CheckObjectClassificationToObtainBean.DataDTO.JdSurveyItemsocVODTO>(
                    detailResp.data.jdSurveyItemsocVO),
                    (item) -> {
                        JSONObject jdSurveyItemsocVO = new JSONObject();
                        try {
                            if (TextUtils.isNullorEmpty(jdInspectionRecordId)) {
                                jdSurveyItemsocVO.put("surveyItemsId", item.surveyItemsId);
                            } else {
                                jdSurveyItemsocVO.put("jdSurveyItemsRecordId", item.jdSurveyItemsRecordId);
                            }
                            jdSurveyItemsocVO.put("fillResult", item.fillResult);
                            return jdSurveyItemsocVO;
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }));
            // Same mapping for the check items, with the same create/edit id switch, plus
            // existsHazard and hazardPhoto as set by the EventBus handler.
            JSONArray jdInspectionItemsAPPocVOArray = new JSONArray();
            for (CheckObjectClassificationToObtainBean.DataDTO.JdInspectionItemsAPPocVODTO
                    jdInspectionItemsAPPocVODTO:
                    detailResp.data.jdInspectionItemsAPPocVO) {
                JSONObject jdInspectionItemsAPPocVO = new JSONObject();
                if (TextUtils.isNullorEmpty(jdInspectionRecordId)) {
                    jdInspectionItemsAPPocVO.put("jdInspectionItemsId", jdInspectionItemsAPPocVODTO.jdInspectionItemsId);
                } else {
                    jdInspectionItemsAPPocVO.put("jdInspectionItemsRecordId", jdInspectionItemsAPPocVODTO.jdInspectionItemsRecordId);
                }
                jdInspectionItemsAPPocVO.put("existsHazard", jdInspectionItemsAPPocVODTO.existsHazard);
                jdInspectionItemsAPPocVO.put("hazardPhoto", jdInspectionItemsAPPocVODTO.hazardPhoto);
                jdInspectionItemsAPPocVOArray.put(jdInspectionItemsAPPocVO);
            }
            asyncParams.put("jdInspectionItemsAPPocVO", jdInspectionItemsAPPocVOArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("SECURITYINSPECTIONAN: ", asyncParams.toString());
        String url;
        // An empty record id selects the create endpoint; otherwise the existing record is
        // modified.
        if (TextUtils.isNullorEmpty(jdInspectionRecordId)) {
            url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/SupervisionAPPController/addInspectionRecords";
        } else {
            url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/SupervisionAPPController/modifyTheInspectionObject";
        }
        // The server's msg is shown whenever the response parses. Code 200 returns RESULT_OK to
        // the caller and closes the screen, and 401 or 502 calls autoPwdLogin.
        AsyncHttpUtils.getInstance().postJson(JianchaJiluInfoActivity.this, url, asyncParams,
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString,
                                          Throwable throwable) {
                        ZyUtils.getInstance().hideLoadingDialog();
                        ToastUtils.show("提交失败");
                    }

                    @Override
                    public void onSuccess(int i, Header[] headers, String responseString) {
                        Log.d("lhm", "SECURITYINSPECTIONAN = " + responseString);
                        BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                        ZyUtils.getInstance().hideLoadingDialog();
                        if (baseBean != null) {
                            ToastUtils.show(baseBean.msg);
                        }
                        if (baseBean != null) {
                            if (baseBean.code == 200) {
                                setResult(RESULT_OK);
                                finish();
                            } else if (baseBean.code == 401 || baseBean.code == 502) {
                                // 重新登录
                                BusinessHttpReqUtils.getInstance().autoPwdLogin(getApplicationContext());
                            }
                        }
                    }
                });
    }

    /**
     * Shows a bottom popup with the two-level picker, filled from
     * checkObjectClassificationBean.rows. The caller returns early while that bean is null, so
     * rows can be read here without a null check.
     */
    private void doSelectRegion() {
        PopupWindow pvpAddressWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_address_two_picker, null, false);
        AddressTwoPickerView apvAddress = view.findViewById(R.id.apvAddress);

        apvAddress.setOnAddressPickerSure(new AddressTwoPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String provinceCode_id, String cityCode_id, String provinceCode, String cityCode) {

                // The picker's "_id" values become the ids sent to the server; its plain codes are
                // only used as label text.
                parentId = provinceCode_id;
                childId = cityCode_id;
                // Equal ids mean a single-level choice, so the label is just provinceCode. For
                // example, parent A and child B give "A,B", while A and A give "A".
                if (parentId.equals(childId)) {
                    tvJianchaduixiangfenlei.setText(provinceCode);
                } else {
                    tvJianchaduixiangfenlei.setText(provinceCode + "," + cityCode);
                }
                pvpAddressWindow.dismiss();
                // Must run after parentId and childId are set, because the request reads them.
                getcheckObjectClassificationToObtain();
            }
        });
        apvAddress.initData(checkObjectClassificationBean.rows);
        pvpAddressWindow.setContentView(view);
        pvpAddressWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pvpAddressWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Makes the popup focusable so it receives touch and key input.
        pvpAddressWindow.setFocusable(true);
        pvpAddressWindow.showAtLocation(tvJianchaduixiangfenlei, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Loads the survey and check items for the chosen classification. Success replaces detailResp
     * and rebuilds both row lists, so answers given under the previous classification are dropped.
     * Errors follow the same 401/502 and toast rules as getinfo.
     */
    private void getcheckObjectClassificationToObtain() {
        if (!ZyUtils.getInstance().isNetConnected()) {
            return;
        }
        RequestParams asyncParamsInfo = new RequestParams();
        asyncParamsInfo.put("jdiTaskId", jdiTaskId);
        asyncParamsInfo.put("parentId", parentId);
        // parentId must be non-null here, which doSelectRegion ensures before calling. childId is
        // only sent when it differs from parentId.
        if (!parentId.equals(childId)) {
            asyncParamsInfo.put("childId", childId);
        }
        ZyUtils.getInstance().showLoadingDialog(this, "");
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/SupervisionAPPController/checkObjectClassificationToObtain", asyncParamsInfo, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
                ZyUtils.getInstance().insertLog(
                        "reqIndoorMendDetailInfo",
                        "onFailure statusCode = " + statusCode
                                + ", responseString = " + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().hideLoadingDialog();
                ZyUtils.getInstance().insertLog(
                        "CHECKOBJECTCLASSIFICATIONTOOBTAIN",
                        "onSuccess statusCode = " + statusCode
                                + ", responseString = " + responseString);
                detailResp = BusinessHttpReqUtils.getInstance()
                        .parseJsonObj(responseString, CheckObjectClassificationToObtainBean.class);
                if (detailResp == null ||
                        detailResp.code.intValue() != 200) {
                    if (detailResp != null && (detailResp.code.intValue() == 401 || detailResp.code.intValue() == 502)) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        ToastUtils.show("服务器异常，请稍候重试");
                    }
                } else {
                    parentIdold = detailResp.data.parentId;
                    childIdold = detailResp.data.childId;
                    initCheckListResult(detailResp.data.jdInspectionItemsAPPocVO);
                    initDetailInfoView(detailResp.data.jdSurveyItemsocVO);
                }
            }
        });
    }

    /**
     * Fills the form from a saved record: the classification label (same one-or-two part rule as
     * the picker), the object, the enforcement text via Fuzhi.getzhifa, the photos, and both row
     * lists.
     */
    private void setdata(CheckObjectClassificationToObtainBean detailResp) {
        parentId = detailResp.data.parentId;
        childId = detailResp.data.childId;
        // Calls equals on parentId, so the saved record must carry a parentId.
        if (parentId.equals(childId)) {
            tvJianchaduixiangfenlei.setText(detailResp.data.parentName);
        } else {
            tvJianchaduixiangfenlei.setText(detailResp.data.parentName + "," + detailResp.data.childName);
        }
        inspectorName = detailResp.data.inspectorName;
        tvJianchaduixiang.setText(inspectorName);
        isEnforcement = detailResp.data.isEnforcement;
        tvJshifouzhifa.setText(Fuzhi.getzhifa(isEnforcement));
        inspectortel = detailResp.data.inspectortel;
        inspectorId = detailResp.data.inspectorId;
        shebeiduotu(detailResp);
        initCheckListResult(detailResp.data.jdInspectionItemsAPPocVO);
        initDetailInfoView(detailResp.data.jdSurveyItemsocVO);
    }

    //修改
    private void shebeiduotu(CheckObjectClassificationToObtainBean databean) {
        // Splits attachmentAddress on commas; an empty value gives an empty grid. For example,
        // "u1,u2" gives two items. Each URL is set as the real, plain and compress path, so
        // uploadLoadImg sees an http path and skips re-uploading it.
        String[] imgList = TextUtils.isNullorEmpty(databean.data.attachmentAddress) ? new String[]{} : databean.data.attachmentAddress.split(",");
        List<String> imgUrlList = new ArrayList<>();
        mLocalMediaList.clear();
        for (int i = 0; i < imgList.length; i++) {
            imgUrlList.add(imgList[i]);
            LocalMedia localMedia = new LocalMedia();
            localMedia.setRealPath(imgList[i]);
            localMedia.setPath(imgList[i]);
            localMedia.setCompressPath(imgList[i]);

            localMedia.setFileName(imgList[i]);
            mLocalMediaList.add(localMedia);
            Log.e("initPicListView: ", imgUrlList.get(i));
        }
        // Gives the adapter the field list itself, so onItemClick previews the same items the grid
        // shows.
        mAdapter.setList(mLocalMediaList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Uploads the queue one image at a time. Each successful step advances mCurUploadImgIndex and
     * calls itself again: from the HTTP callback after an upload, or directly for items that are
     * already remote. Once the index passes the end, the callback runs. A failure shows a toast
     * and ends the chain without calling the callback.
     */
    private void uploadLoadImg(UploadAllImgCallback callback) {
        if (mCurUploadImgIndex >= mNeedUploadImgList.size()) {
            // 已经全部上传完毕
            if (callback != null) {
                callback.onUploadSuccess();
            }
            return;
        }

        // Path priority: compressed file first, then real path, then plain path. For example, an
        // uncompressed item with an empty real path uploads from getPath().
        LocalMedia localMedia = mNeedUploadImgList.get(mCurUploadImgIndex);
        String localMediaPath = "";
        if (localMedia.isCompressed()) {
            localMediaPath = localMedia.getCompressPath();
        } else if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
            localMediaPath = localMedia.getRealPath();
        } else {
            localMediaPath = localMedia.getPath();
        }
        // An item whose path is already a remote URL, such as one loaded by shebeiduotu, only has
        // its compress path set so submit can use it. For example, a queue of [remote URL, local
        // file] skips the first item and uploads the second.
        if (localMediaPath.startsWith("http")) {
            // 已是网络地址，无需上传
            localMedia.setCompressPath(localMediaPath);
            ++mCurUploadImgIndex;
            uploadLoadImg(callback);
            return;
        }
        ZyUtils.getInstance().insertLog("uploadLoadImg", "localMediaPath = " + localMediaPath);
        BusinessHttpReqUtils.getInstance().uploadFile(new File(localMediaPath),
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        ZyUtils.getInstance().insertLog("uploadLoadImg",
                                "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                        ToastUtils.show("上传文件失败：" + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + statusCode + ", response = " + responseString);
                        UploadFileInfoResp resp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString,
                                UploadFileInfoResp.class);
                        if (resp != null && resp.code == 200) {
                            // Backslashes are stripped from the returned url, so a value like
                            // a\/b.jpg becomes a/b.jpg before it is stored as the compress path.
                            String urlStr = resp.url.replace("\\", "");
                            localMedia.setCompressPath(urlStr);
                            ++mCurUploadImgIndex;
                            uploadLoadImg(callback);
                        } else {
                            ToastUtils.show("上传文件失败");
                            ZyUtils.getInstance().hideLoadingDialog();
                        }
                    }
                });
    }

    /**
     * Create mode loads the data for both pickers. Edit mode loads the record and disables the
     * classification and object labels, so those two choices cannot be changed.
     */
    @Override
    protected void initData() {
        if (TextUtils.isNullorEmpty(jdInspectionRecordId)) {
            ToastUtils.show("新增");
            getCheckObjectClassification();
            getTheInspectionObject();
        } else if (!TextUtils.isNullorEmpty(jdInspectionRecordId)) {
            getinfo();
            tvJianchaduixiangfenlei.setEnabled(false);
            tvJianchaduixiang.setEnabled(false);
        }
    }

    /**
     * Loads the inspection object list with no parameters. The field is assigned before the code
     * check, and the picker in initView reads it on tap.
     */
    private void getTheInspectionObject() {
        if (!ZyUtils.getInstance().isNetConnected()) {
            return;
        }
        RequestParams asyncParamsInfo = new RequestParams();
        ZyUtils.getInstance().showLoadingDialog(this, "");
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/SupervisionAPPController/getTheInspectionObject", asyncParamsInfo, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
                ZyUtils.getInstance().insertLog(
                        "reqIndoorMendDetailInfo",
                        "onFailure statusCode = " + statusCode
                                + ", responseString = " + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().hideLoadingDialog();
                ZyUtils.getInstance().insertLog(
                        "CHECKOBJECTCLASSIFICATION",
                        "onSuccess statusCode = " + statusCode
                                + ", responseString = " + responseString);
                getTheInspectionObjectBean = BusinessHttpReqUtils.getInstance()
                        .parseJsonObj(responseString, GetTheInspectionObjectBean.class);
                if (getTheInspectionObjectBean == null ||
                        getTheInspectionObjectBean.code.intValue() != 200) {
                    if (getTheInspectionObjectBean != null && (getTheInspectionObjectBean.code.intValue() == 401 || getTheInspectionObjectBean.code.intValue() == 502)) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        ToastUtils.show("服务器异常，请稍候重试");
                    }
                }
            }
        });
    }

    /**
     * Loads the classification tree for jdiTaskId; doSelectRegion reads the result from
     * checkObjectClassificationBean.
     */
    private void getCheckObjectClassification() {
        if (!ZyUtils.getInstance().isNetConnected()) {
            return;
        }
        RequestParams asyncParamsInfo = new RequestParams();
        asyncParamsInfo.put("jdiTaskId", jdiTaskId);
        ZyUtils.getInstance().showLoadingDialog(this, "");
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/SupervisionAPPController/checkObjectClassification", asyncParamsInfo, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
                ZyUtils.getInstance().insertLog(
                        "reqIndoorMendDetailInfo",
                        "onFailure statusCode = " + statusCode
                                + ", responseString = " + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().hideLoadingDialog();
                ZyUtils.getInstance().insertLog(
                        "CHECKOBJECTCLASSIFICATION",
                        "onSuccess statusCode = " + statusCode
                                + ", responseString = " + responseString);
                checkObjectClassificationBean = BusinessHttpReqUtils.getInstance()
                        .parseJsonObj(responseString, CheckObjectClassificationBean.class);
                if (checkObjectClassificationBean == null ||
                        checkObjectClassificationBean.code.intValue() != 200) {
                    if (checkObjectClassificationBean != null && (checkObjectClassificationBean.code.intValue() == 401 || checkObjectClassificationBean.code.intValue() == 502)) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        ToastUtils.show("服务器异常，请稍候重试");
                    }
                }

            }
        });
    }

    /**
     * Rebuilds the check item rows. A null or empty list leaves the container empty. The state
     * text is blank when existsHazard is empty, "是" for "1", and "否" for any other value.
     */
    private void initCheckListResult(List<CheckObjectClassificationToObtainBean.DataDTO.JdInspectionItemsAPPocVODTO> checkRecordList) {
        LlcheckList.removeAllViews();
        if (checkRecordList == null || checkRecordList.isEmpty()) {
            return;
        }
        for (int i = 0; i < checkRecordList.size(); i++) {
            CheckObjectClassificationToObtainBean.DataDTO.JdInspectionItemsAPPocVODTO checkItemInfo = checkRecordList.get(i);
            ShuangkongZhengfuCheckItemView checkItemView = new ShuangkongZhengfuCheckItemView(this);
            checkItemView.setLabelTxt(checkItemInfo.hazardName);
            checkItemView.setStateTxt(TextUtils.isNullorEmpty(checkItemInfo.existsHazard) ? "" : checkItemInfo.existsHazard.equals("1") ? "是" : "否");
            // The lambda needs an effectively final copy of the loop index.
            int finalI = i;
            checkItemView.setOnClickListener(v -> {
                if (TextUtils.isNullorEmpty(
                        inspectortel)) {
                    ToastUtils.show("请先选择检查对象");
                } else {
                    // The index and the row view are stored in fields so the EventBus handler
                    // knows which list slot and which row to update. Only the row opened last can
                    // receive the answer.
                    JdInspectionItemsAPPocVODTOid = finalI;
                    CheckObjectClassificationToObtainBean.DataDTO.JdInspectionItemsAPPocVODTO jdInspectionItemsAPPocVODTO
                            = checkRecordList.get(JdInspectionItemsAPPocVODTOid);
                    mShuangkongZhengfuCheckItemView = checkItemView;
                    Intent intent = new Intent(this, JianchaxiangYinhuanActivity.class);
                    intent.putExtra("checkItemInfo", jdInspectionItemsAPPocVODTO);
                    intent.putExtra("inspectorName", inspectorName);
                    intent.putExtra("inspectortel", inspectortel);
                    // The result for request 100 is ignored in onActivityResult; the edited item
                    // returns through onMsgListActivity instead.
                    startActivityForResult(intent, 100);
                }

            });
            LlcheckList.addView(checkItemView);
        }
    }

    /**
     * Row view of the check item opened last; onMsgListActivity sets its state text.
     */
    private ShuangkongZhengfuCheckItemView mShuangkongZhengfuCheckItemView = null;
    private ShuangkongZhengfuCheckItemView mShuangkongZhengfuinfoCheckItemView = null;
    /**
     * Index of the survey row opened last. danxuan and duoxuan write the answer back into
     * detailResp at this index.
     */
    private int JdSurveyItemsocVODTOid;
    /**
     * Rebuilds the survey rows from detailResp's own list objects, so answers written onto an item
     * object are seen by submit. A tap picks the editor by fillType: "1" opens danxuan, "2" opens
     * duoxuan, "3" opens shurukuang, and any other value does nothing.
     */
    private void initDetailInfoView(List<CheckObjectClassificationToObtainBean.DataDTO.JdSurveyItemsocVODTO> checkRecordList) {
        LlcheckListInfo.removeAllViews();
        if (checkRecordList == null || checkRecordList.isEmpty()) {
            return;
        }
        for (int i = 0; i < checkRecordList.size(); i++) {
            CheckObjectClassificationToObtainBean.DataDTO.JdSurveyItemsocVODTO checkItemInfo = checkRecordList.get(i);
            ShuangkongZhengfuCheckItemView checkItemView = new ShuangkongZhengfuCheckItemView(this);
            checkItemView.setLabelTxt(checkItemInfo.content);
            checkItemView.setStateTxt(checkItemInfo.fillResult);
            int finalI = i;
            checkItemView.setOnClickListener(v -> {
                JdSurveyItemsocVODTOid = finalI;
                CheckObjectClassificationToObtainBean.DataDTO.JdSurveyItemsocVODTO jdSurveyItemsocVODTO
                        = checkRecordList.get(finalI);
                mShuangkongZhengfuinfoCheckItemView = checkItemView;
                if ("1".equals(jdSurveyItemsocVODTO.fillType)) {
                    danxuan(jdSurveyItemsocVODTO, checkItemView);
                } else if ("2".equals(jdSurveyItemsocVODTO.fillType)) {
                    duoxuan(jdSurveyItemsocVODTO, checkItemView);
                } else if ("3".equals(jdSurveyItemsocVODTO.fillType)) {
                    shurukuang(jdSurveyItemsocVODTO, checkItemView);
                }
            });
            LlcheckListInfo.addView(checkItemView);
        }
    }

    /**
     * Free-text editor. It opens with the current answer, or an empty box if there is none. OK
     * stores the text in both the row and the item, and an empty entry is accepted here but later
     * blocks submit.
     */
    private void shurukuang(CheckObjectClassificationToObtainBean.DataDTO.JdSurveyItemsocVODTO checkItemInfo, ShuangkongZhengfuCheckItemView checkItemView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_edit_dan, null);
        builder.setTitle("请输入内容");
        final EditText editText = (EditText) view
                .findViewById(R.id.edit_et);
        editText.setText(TextUtils.isNullorEmpty(checkItemInfo.fillResult) ? "" : checkItemInfo.fillResult);
        builder.setView(view);
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String value_once =
                                editText.getText().toString();
                        checkItemView.setStateTxt(value_once);
                        // checkItemInfo is the same object held in detailResp's survey list, so no
                        // set() call is needed for submit to see it.
                        checkItemInfo.fillResult = value_once;
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }
    /**
     * Jackson mapper that danxuan uses to parse resultOptions as a JSON array of strings.
     */
    private ObjectMapper objectMapper = new ObjectMapper();
    /**
     * Multi-choice editor. resultOptions must parse as a JSON string array; if parsing fails, no
     * dialog opens. The current answer is split on commas to pre-check matching options by exact
     * string. For example, options ["A","B","C"] and answer "A,C" give checkedItems
     * [true,false,true] and selectedIndices [0,2].
     */
    private void duoxuan(CheckObjectClassificationToObtainBean.DataDTO.JdSurveyItemsocVODTO checkItemInfo, ShuangkongZhengfuCheckItemView checkItemView) {
        ObjectMapper objectMapper = new ObjectMapper();
        String[] items = null;
        try {
            items = objectMapper.readValue(checkItemInfo.resultOptions, String[].class);
            System.out.println("resultOptions: " + Arrays.toString(items));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (items == null) {
            return;
        }
        List<String> itemList = new ArrayList<>(Arrays.asList(items)); // 多选项数据
        String[] chooseItem = TextUtils.isNullorEmpty(checkItemInfo.fillResult) ? new String[]{} : checkItemInfo.fillResult.split(",");// 已选项
        int length = itemList.size();
        final boolean[] checkedItems = new boolean[length]; // 默认全为false
        for (int i = 0; i < itemList.size(); i++) {
            // 已选项包含当前选项时标记为选中
            checkedItems[i] = Arrays.asList(chooseItem).contains(itemList.get(i));
        }
        // 使用Integer列表跟踪已选中的索引
        List<Integer> selectedIndices = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            if (checkedItems[i]) {
                selectedIndices.add(i);
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(checkItemInfo.content);
        //多选按钮
        builder.setMultiChoiceItems(itemList.toArray(new CharSequence[0]), checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    selectedIndices.add(which);  // 选中项加入列表
                } else {
                    // The cast to Integer calls remove(Object), which removes the value;
                    // remove(int) would remove by position instead.
                    selectedIndices.remove((Integer) which);  // 取消选中时移除
                }
                checkedItems[which] = isChecked;  // 更新状态
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Joins options in the order they were selected, not in option order. For example,
                // starting from [0,2], unchecking A and checking it again gives [2,0], which is
                // saved as "C,A". Selecting nothing saves an empty string.
                StringBuilder selectedItems = new StringBuilder();
                // 拼接选中的选项
                for (int index : selectedIndices) {
                    selectedItems.append(itemList.get(index)).append(",");  // 获取选中项的字符串
                }
                // 删除最后的逗号
                if (selectedItems.length() > 0) {
                    selectedItems.setLength(selectedItems.length() - 1); // 删除逗号
                }
                Log.e("duoxuan: ", selectedItems.toString());
                checkItemView.setStateTxt(selectedItems.toString());
                checkItemInfo.fillResult = selectedItems.toString();
                detailResp.data.jdSurveyItemsocVO.set(JdSurveyItemsocVODTOid, checkItemInfo);
                Log.e("jdInspectionItemsAPPocVODTO.childName: ", checkItemInfo.childName);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Single-choice editor. It returns without a dialog when resultOptions is missing, unparsable
     * or an empty array. The current answer pre-selects its exact match; no match gives -1, which
     * selects nothing.
     */
    private void danxuan(CheckObjectClassificationToObtainBean.DataDTO.JdSurveyItemsocVODTO checkItemInfo, ShuangkongZhengfuCheckItemView checkItemView) {
        String[] items = null;
        try {
            items = objectMapper.readValue(checkItemInfo.resultOptions, String[].class);
            System.out.println("resultOptions: " + Arrays.toString(items));
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (items == null || items.length == 0) {
            return;
        }
        int currentIndex = -1;
        if (!TextUtils.isNullorEmpty(checkItemInfo.fillResult)) {
            for (int i = 0; i < items.length; i++) {
                if (items[i].equals(checkItemInfo.fillResult)) {
                    currentIndex = i;
                    break;
                }
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String[] finalItems = items;
        builder.setTitle(checkItemInfo.content)
                .setSingleChoiceItems(items, currentIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkItemView.setStateTxt(finalItems[which]);
                        checkItemInfo.fillResult = finalItems[which];
                        detailResp.data.jdSurveyItemsocVO.set(JdSurveyItemsocVODTOid, checkItemInfo);

                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.show();
    }

    /**
     * Only the picker result is handled. Codes 100 and 101 are accepted and ignored, and a
     * cancelled or empty pick leaves the grid unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
            case 101:
                break;
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    // onResult Callback
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() != 0) {
                        List<LocalMedia> localMedia = new ArrayList<>();
                        for (int i = 0; i < selectList.size(); i++) {
                            // A remote item uses its real path as its compress path, which submit
                            // will send.
                            if (selectList.get(i).getPath().startsWith("http")) {
                                selectList.get(i).setCompressPath(selectList.get(i).getRealPath());
                            } else {
                                // A local photo whose path does not contain IMG_CMPNEW_ gets the
                                // current address drawn in its bottom-left corner, and
                                // ImageUtil.getnewpath is given the watermarked path and the media
                                // item. Paths that contain the marker are passed through
                                // unchanged.
                                if (!selectList.get(i).getPath().contains("IMG_CMPNEW_")) {
                                    String textPath = ImageWaterUtil.drawTextToLeftBottom(this, address,
                                            "", selectList.get(i), null);
                                    ImageUtil.getnewpath(textPath, selectList.get(i));
                                }
                            }
                            localMedia.add(selectList.get(i));
                        }
                        // The picker was seeded with the grid's items, so its result replaces
                        // mLocalMediaList instead of being appended to it.
                        mLocalMediaList.clear();
                        mLocalMediaList.addAll(localMedia);
                        mAdapter.setList(PreviewLocalMediaList.getPreviewMediaList(mLocalMediaList));
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Picks up a permission granted on the settings page opened by initView. Because granted is
     * set to true, locating starts only once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!granted && XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)) {
            granted = true;
            myLocation();
        }
    }

    /**
     * Asks BdLocationUtil for a position. A null result is ignored. Only GPS or network fixes are
     * reverse-geocoded; any other type shows a toast asking the user to turn on location.
     * Exceptions from the request are printed.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation location) {
                    if (location == null) {
                        return;
                    }
                    if (location.getLocType() != BDLocation.TypeGpsLocation && location.getLocType() != BDLocation.TypeNetWorkLocation) {
                        ToastUtils.show("请打开定位功能");
                    } else {
                        getaddress(location);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the geocoded address, which enables photo picking and supplies the watermark text.
     * Geocoding errors are ignored and leave address unchanged.
     */
    private void getaddress(BDLocation location) {
        BdLocationUtil.getGeoAddress(getCurActivity(),
                location.getLatitude(), location.getLongitude(), new BdLocationUtil.OnGeoCodeResultCallback() {
                    @Override
                    public void onResult(String address) {
                        JianchaJiluInfoActivity.this.address = address;
                    }

                    @Override
                    public void onError(SearchResult.ERRORNO errorNO, int i) {

                    }
                });
    }

    /**
     * Delivered on the main thread. For code 1001, the payload replaces the check item at
     * JdInspectionItemsAPPocVODTOid and the last opened row shows its state via
     * Fuzhi.getexistsHazard. This needs detailResp loaded and a check row opened first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgListActivity(CheckObjectClassificationToObtainEvent checkObjectClassificationToObtainEvent) {
        if (1001 == checkObjectClassificationToObtainEvent.code) {
            jdInspectionItemsAPPocVODTO = (CheckObjectClassificationToObtainBean.DataDTO.JdInspectionItemsAPPocVODTO) checkObjectClassificationToObtainEvent.listData;
            detailResp.data.jdInspectionItemsAPPocVO.set(JdInspectionItemsAPPocVODTOid, jdInspectionItemsAPPocVODTO);
            Log.e("jdInspectionItemsAPPocVODTO.childName: ", jdInspectionItemsAPPocVODTO.childName);
            mShuangkongZhengfuCheckItemView.setStateTxt(Fuzhi.getexistsHazard(jdInspectionItemsAPPocVODTO.existsHazard));
        }
    }
}
