/*
 * Shows one point of an outdoor rectification recheck, loads its check items and photos from the
 * server, and, when the record is still editable, lets the user add site photos and submit a
 * recheck. initView binds the views, asks for a location fix and wires the submit button. initData
 * reads the launching intent, fills the header and starts a refresh, which calls
 * reqOutdoorCheckListInfo to build the check item rows and the photo grid. Submitting uploads each
 * new photo in turn through uploadLoadImg and then sends one PUT from updateOutdoorInfo. The photo
 * list always starts with an empty placeholder entry, and the location fields must be filled
 * before a submit goes ahead.
 */
package com.ky.luancheng.activity.outdoor.mendcheck;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.indoor.securitycheck.IndoorSecurityCheckAddDetailActivity;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.adapter.PicAddAdapter;
import com.ky.luancheng.adapter.PicOutShowAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.constant.OverallData;
import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.model.OutdoorCheckPointItemListResp;
import com.ky.luancheng.model.PointListBean;
import com.ky.luancheng.model.response.CommonResp;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.CheckItemView;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.utils.FileUtil;
import com.ky.luancheng.utils.ImageLoader.GlideEngine;
import com.ky.luancheng.utils.ImageUtil;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.address.BdLocationUtil;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.ky.luancheng.utils.log.ObjectUtil;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @describe：户外整改核查区域点位详情
 */
public class OutdoorMendAddCheckDetailActivity extends BaseActivity {

    /**
     * Filled in initData from the logged-in user's nickname; the phone view below gets the user's
     * phone.
     */
    private TextView checkPersonNameTv;
    private TextView checkPersonTelTv;
    private TextView finishTimeTv;
    //地址
    private TextView reportAddressTv;
    //是否正常
    private CheckItemView isNormalCheckItemView;
    //是否整改
    private CheckItemView isMendCheckItemView;
    //图片列表
    private RecyclerView picListRecyclerView;
    //检查结果列表
    private LinearLayout checkListViewGroup;

    /**
     * Built lazily by showAddPicDialog and set back to null by hideAddPicDialog, so every showing
     * builds a fresh dialog.
     */
    private CommonDialog mAddPicDialog;
    private RefreshLayout refreshLayout;
    private TextView submit_tv;
    /**
     * Declared but not read in the code shown.
     */
    int lineId = -1;

    /**
     * Read from the intent extra in initData; status, reportedId and qrcodeId are copied out of it
     * there.
     */
    private PointListBean.RowsDTO outdoorMendInfo;

    private PicAddAdapter picAddAdapter;
    /**
     * Working copy for one submit: mLocalMediaList without its placeholder. uploadLoadImg walks it
     * by mCurUploadImgIndex and adds one DocInfo per entry to mUploadedDocInfoList in the same
     * order. The submit handler resets all three before each attempt.
     */
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    private List<DocInfo> mUploadedDocInfoList = new ArrayList<>();
    private int mCurUploadImgIndex = 0;

    //定位
    private String longitude = "";
    /**
     * Stays empty until a network or GPS fix arrives, and the submit handler treats an empty
     * latitude as "no location yet".
     */
    private String latitude = "";
    private String address = "";
    /**
     * -1 until initData copies the point's id; it keys both the item fetch and the recheck submit.
     */
    private int reportedId = -1;
    private String qrcodeId = "";
    /**
     * With status 0 the record is read-only: the submit button is hidden, photos use the show-only
     * adapter and check item rows get no click listener.
     */
    private int status;//0=已提交

    /**
     * Holds the last successful item fetch; its data supplies both the check item rows and the
     * docList photos.
     */
    private OutdoorCheckPointItemListResp itemListResp;

    /**
     * Remembers which row opened the item editor, so onActivityResult's non-photo branch knows
     * which row to update.
     */
    private CheckItemView mCurModifyCheckItemView = null;

    private JSONObject jsonObject = null;
    //添加的现场图片
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();


    /**
     * Passes the point as a Serializable extra under the key initData reads back, and starts this
     * screen with request code 100 so the caller can see the RESULT_OK set after a successful
     * submit.
     */
    public static void toOutdoorMendAddCheckDetailActivity(BaseActivity baseActivity,
                                                           PointListBean.RowsDTO outdoorMendInfo) {

        Intent intent = new Intent(baseActivity, OutdoorMendAddCheckDetailActivity.class);
        intent.putExtra("outdoorMendInfo", outdoorMendInfo);
        baseActivity.toActivity(intent, 100);
    }

    /**
     * Asks for one fix. Only network or GPS fixes fill the fields; longitude and latitude become
     * their decimal text through string concatenation. Any other fix type only shows a toast and
     * leaves the fields unchanged.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {
                    if (bdLocation == null) {
                        return;
                    }
                    // Fixes of other types are not trusted here, so a failed or cached fix leaves
                    // latitude empty and blocks submit.
                    if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation || bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                        longitude = bdLocation.getLongitude() + "";
                        latitude = bdLocation.getLatitude() + "";
                        address = bdLocation.getAddress().address;
                    } else {
                        ToastUtils.show("请打开定位功能");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initView() {
        // Requests a location at once if permission is already granted; otherwise it sends the
        // user to the permission settings screen, and the submit handler tries again later.
        boolean isPermissionGrant = XXPermissions.isGrantedPermissions(this,
                AndPermissionUtils.LOCATION);

        if (isPermissionGrant) {
            myLocation();
        } else {
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(this.getCurActivity(),
                    AndPermissionUtils.LOCATION);
        }
        findView(R.id.back_iv, v -> {
            finish();
        });
        findTextView(R.id.page_title_tv, "户外整改核查区域点位");
        refreshLayout = findView(R.id.refreshLayout);
        checkPersonNameTv = findView(R.id.check_name_tv);
        checkPersonTelTv = findView(R.id.tel_tv);
        finishTimeTv = findView(R.id.finish_time_tv);
        reportAddressTv = findView(R.id.report_address_tv);
        isNormalCheckItemView = findView(R.id.is_normal_check_item_view);
        isMendCheckItemView = findView(R.id.is_mend_check_item_view);
        picListRecyclerView = findView(R.id.pic_list_view);
        checkListViewGroup = findView(R.id.check_list_ll);

        submit_tv = findView(R.id.submit_tv, v -> {
            // Without a fix the tap only retries the location (or the permission prompt) and
            // returns, so the user has to tap submit again once the fix arrives.
            if (TextUtils.isNullorEmpty(latitude)) {
                if (XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)) {
                    myLocation();
                } else {
                    ToastUtils.show("请打开定位权限");
                    XXPermissions.startPermissionActivity(this.getCurActivity(),
                            AndPermissionUtils.LOCATION);
                }
                return;
            }
            // Index 0 is always the add-photo placeholder, so a size of 1 means no real photo yet;
            // for example a placeholder plus two photos gives size 3 and passes.
            if (mLocalMediaList.size() <= 1) {
                ToastUtils.show("请添加现场图片");
                return;
            }

            // With no network the tap does nothing and shows no message.
            if (ZyUtils.getInstance().isNetConnected()) {
                ZyUtils.getInstance().showLoadingDialog(this, "");
                // Resets the upload state so a retry after a failed upload starts again from the
                // first photo, not from the failed one.
                mNeedUploadImgList.clear();
                mCurUploadImgIndex = 0;
                mUploadedDocInfoList.clear();
                mNeedUploadImgList.addAll(mLocalMediaList);
                // Drops the placeholder; with two photos added, mNeedUploadImgList now holds those
                // two.
                mNeedUploadImgList.remove(0);
                // The callback only runs after every photo has a DocInfo, so the PUT never goes
                // out with part of the uploads missing.
                uploadLoadImg(() -> {
                    //调添加接口
                    updateOutdoorInfo();
                });

            }
        });

    }


    //追加检查记录
    private void updateOutdoorInfo() {
        // Builds the recheck request from the uploaded DocInfo list, serialized to JSON, plus
        // reportedId and the current fix. jValue carries longitude and wValue carries latitude.
        RequestParams requestParams = new RequestParams();
        try {
            File[] files = new File[mNeedUploadImgList.size()];
            for (int i = 0; i < mNeedUploadImgList.size(); i++) {
                LocalMedia mediaEntity = mNeedUploadImgList.get(i);
                files[i] = new File(mediaEntity.getPath());
            }
            // The list order matches mNeedUploadImgList, because uploadLoadImg adds each entry in
            // index order.
            requestParams.put("docList", new Gson().toJson(mUploadedDocInfoList));
            requestParams.put("reportedId", reportedId);
            requestParams.put("jValue", longitude);
            requestParams.put("wValue", latitude);

        } catch (Exception e) {
            e.printStackTrace();
        }
        ZyUtils.getInstance().insertLog("updateIndoorInfo",
                "appApi/indoorUpdate req = " + requestParams.toString());
        // Sent as a PUT through the activity context. Any failure hides the loading dialog and
        // leaves the photos in place so the user can submit again.
        String addUrl = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkOutdoorMend" +
                "/pointMendRecheckAdd";
        AsyncHttpUtils.getInstance().put(this, addUrl, requestParams,
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        ZyUtils.getInstance().insertLog("updateIndoorInfo", "onFailure " +
                                "statusCode = " + statusCode + ", responseString = " + responseString);
                        ToastUtils.show("服务器异常，请稍候重试");
                        ZyUtils.getInstance().hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        ZyUtils.getInstance().insertLog("updateIndoorInfo", "onSuccess " +
                                "statusCode = " + statusCode + ", responseString = " + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();
                        CommonResp commonResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, CommonResp.class);
                        // Success needs both an HTTP 200 and a body code of 200; any other
                        // combination only shows the error toast and keeps the screen open.
                        if (statusCode == 200 && commonResp != null && commonResp.code == 200) {  // 200 正常

                            // Deletes each local file the picker produced, choosing the path the
                            // same way uploadLoadImg did (compressed, then real, then raw path),
                            // so the file deleted is the one that was uploaded. Paths starting
                            // with "http" are skipped.
                            for (int i = 0; i < mNeedUploadImgList.size(); i++) {
                                LocalMedia localMedia = mNeedUploadImgList.get(i);
                                String filePath = "";
                                if (localMedia.isCompressed()) {    //  是否是压缩后的图片 是：true
                                    filePath = localMedia.getCompressPath();   //  获取压缩后的图片地址
                                } else {
                                    if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                                        filePath = localMedia.getRealPath();
                                    } else {
                                        filePath = localMedia.getPath();
                                    }
                                }

                                //  是否是网络图片 是： false
                                if (!filePath.startsWith("http")) {
                                    File file = new File(filePath);
                                    FileUtil.deleteFile(file);    //  删除转换后的缓存文件
                                }
                            }
                            // Tells the launcher, which used request code 100, that a recheck was
                            // added.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.show("服务器异常，请稍候重试");
                        }
                    }
                });

    }

    /**
     * Uploads the photos one at a time by recursion. Each success increments mCurUploadImgIndex
     * and calls itself, and once the index reaches the list size the callback fires. A failed
     * upload hides the loading dialog and stops the chain without calling the callback.
     */
    private void uploadLoadImg(IndoorSecurityCheckAddDetailActivity.UploadAllImgCallback callback) {
        if (mCurUploadImgIndex >= mNeedUploadImgList.size()) {
            if (callback != null) {
                callback.onUploadSuccess();
            }
            return;
        }

        DocInfo docInfo = new DocInfo();
        LocalMedia localMedia = mNeedUploadImgList.get(mCurUploadImgIndex);
        // Entries whose path already contains "http" are not sent again; their real path is taken
        // as the URL and they move straight to the next index.
        if (localMedia.getPath().contains("http")) {
            docInfo.docUrl = localMedia.getRealPath();
            docInfo.docName = localMedia.getFileName();
            mUploadedDocInfoList.add(docInfo);
            mCurUploadImgIndex++;
            uploadLoadImg(callback);
        } else {
            String filePath = "";
            if (localMedia.isCompressed()) {    //  是否是压缩后的图片 是：true
                filePath = localMedia.getCompressPath();   //  获取压缩后的图片地址
            } else {
                if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                    filePath = localMedia.getRealPath();
                } else {
                    filePath = localMedia.getPath();
                }
            }

            // Local photos upload the compressed file when one exists, else the real path, else
            // the raw path.
            BusinessHttpReqUtils.getInstance().uploadFile(new File(filePath), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure " +
                            "statusCode = " + statusCode + ", responseString = " + responseString);
                    ToastUtils.show("上传文件失败：" + responseString);
                    ZyUtils.getInstance().hideLoadingDialog();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess " +
                            "statusCode = " + statusCode + ", response = " + response);
                    UploadFileInfoResp uploadFileInfoResp = BusinessHttpReqUtils.getInstance().parseJsonObj(response, UploadFileInfoResp.class);
                    if (uploadFileInfoResp != null && uploadFileInfoResp.code == 200) {
                        // Removes every backslash from the returned URL; for example "a\/b.jpg"
                        // becomes "a/b.jpg".
                        String url = uploadFileInfoResp.url.replace("\\", "");
                        docInfo.docUrl = url;
                        docInfo.docName = uploadFileInfoResp.fileName;
                        mUploadedDocInfoList.add(docInfo);
                        mCurUploadImgIndex++;
                        // The recursive call starts the next upload from inside this success
                        // callback, so uploads never overlap.
                        uploadLoadImg(callback);

                    } else {
                        ToastUtils.show("上传文件失败");
                        ZyUtils.getInstance().hideLoadingDialog();
                    }

                }
            });
        }

    }

    // 根据Uri获取图片真实路径
    public String getRealPathFromUri(Context context, Uri contentUri) {
        // Queries the MediaStore DATA column for the given URI, moves to the first row and returns
        // that column's text. The finally block closes the cursor even when the query or the
        // column lookup throws.
        Cursor cursor = null;
        try {
            String[] proj = new String[]{MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images
                    .Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_outdoor_detail;
    }

    @Override
    protected void initData() {
        // Depends on the views bound in initView, submit_tv among them, and on the outdoorMendInfo
        // extra being present.
        outdoorMendInfo = (PointListBean.RowsDTO) getIntent().getSerializableExtra("outdoorMendInfo");
        status = outdoorMendInfo.status;
        // Only status 0 hides submit; initDetailOutInfoView shows it again for any other status
        // after each load.
        if (status == 0) {
            submit_tv.setVisibility(View.GONE);
        } else {
            submit_tv.setVisibility(View.VISIBLE);
        }
        reportedId = outdoorMendInfo.reportedId;
        qrcodeId = outdoorMendInfo.qrcodeId;
        //最上面的信息展示
        checkPersonNameTv.setText(BaseApplication.getLoginUserInfo().nickName);
        // The two state rows start at fixed defaults ("是" for normal, "否" for rectified) and
        // nothing in this class changes them.
        checkPersonTelTv.setText(BaseApplication.getLoginUserInfo().phone);

        //是否正常默认"是"，是否整改默认"否"
        isNormalCheckItemView.setLabelTxt("是否正常");
        isNormalCheckItemView.setStateTxt("是");
        isNormalCheckItemView.setShowArrowRightIv(false);
        isMendCheckItemView.setLabelTxt("是否整改");
        isMendCheckItemView.setStateTxt("否");
        isMendCheckItemView.setShowArrowRightIv(false);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Load-more is turned off because the point's items come back in one response, with no
        // paging.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(false);
        // Each pull-down reloads the items and photos; the reload also resets the photo list to
        // just the placeholder, so photos added but not yet submitted are lost.
        refreshLayout.setOnRefreshListener(refreshlayout -> reqOutdoorCheckListInfo());

    }


    /**
     * Asks for camera permission, then opens the camera with compression on. The result comes back
     * to onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void selectPic() {
        AndPermissionUtils.getInstance().cameraPermission(this, () -> {
            PictureSelector.create(OutdoorMendAddCheckDetailActivity.this)
                    .openCamera(PictureMimeType.ofImage())
                    .isCompress(true)  //  圧缩开启
                    .compressQuality(50) // 图片压缩后输出质量
                    .minimumCompressSize(100)  //小于多少kb的图片将不被压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });

    }

    /**
     * Does nothing if the activity is already destroyed, or if the dialog is showing. The dialog
     * offers camera, multi-select gallery and cancel, and every choice closes it.
     */
    private void showAddPicDialog() {
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }
        if (mAddPicDialog == null) {
            WeakReference<OutdoorMendAddCheckDetailActivity> mActivityRef = new WeakReference<>(this);
            mAddPicDialog = CommonDialog.create(mActivityRef.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_add_pic)
                    .setViewListener((view, baseDialog) -> {
                        // The dialog can outlive a finishing activity, so the view setup stops
                        // before binding listeners.
                        if (mActivityRef == null ||
                                mActivityRef.get() == null
                                || mActivityRef.get().isFinishing()) {
                            return;
                        }
                        TextView tvAddPicCamera = view.findViewById(R.id.add_pic_camera);
                        TextView tvAddPicAlbum = view.findViewById(R.id.add_pic_album);
                        TextView tvCancel = view.findViewById(R.id.cancel_tv);

                        tvAddPicCamera.setOnClickListener(v -> {
                            PictureSelector.create(OutdoorMendAddCheckDetailActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .isCompress(true)  //  圧缩开启
                                    .compressQuality(50) // 图片压缩后输出质量
                                    .minimumCompressSize(100)  //小于多少kb的图片将不被压缩
                                    .forResult(PictureConfig.CHOOSE_REQUEST);

                            hideAddPicDialog();
                        });
                        tvAddPicAlbum.setOnClickListener(v -> {
                            PictureSelector.create(OutdoorMendAddCheckDetailActivity.this)
                                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                    .maxSelectNum(Integer.MAX_VALUE)// 最大图片选择数量  int
                                    .minSelectNum(1)
                                    .imageSpanCount(4)//每行显示个数
                                    .selectionMode(PictureConfig.MULTIPLE) // 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .isPreviewImage(true)// 是否可预览图片 true or false
                                    .isCamera(true)//显示相机
                                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                    .isEnableCrop(false)// 是否裁剪
                                    .isCompress(true)//是否压缩
                                    .compressQuality(50) // 图片压缩后输出质量
                                    .minimumCompressSize(100)  //小于多少kb的图片将不被压缩
                                    .glideOverride(160, 160)// int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                    .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                    .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                            hideAddPicDialog();
                        });

                        //取消
                        tvCancel.setOnClickListener(v -> {
                            hideAddPicDialog();
                        });
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> {
                        // Any dismissal goes through hideAddPicDialog, which clears the field so
                        // the next call builds a new dialog.
                        hideAddPicDialog();
                    })
                    .setDialogWidth(ScreenUtils.dp2px(300))
                    .setDimAmount(0.2f)
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setTag("AddPicDialog");
        }

        if (mAddPicDialog.isShowing()) {
            return;
        }
        mAddPicDialog.show();
    }

    /**
     * dismissAllowingStateLoss lets this run after the activity state is saved without throwing.
     */
    private void hideAddPicDialog() {
        if (mAddPicDialog != null) {
            mAddPicDialog.dismissAllowingStateLoss();
            mAddPicDialog = null;
        }
    }


    /**
     * Without a network it only stops the refresh animation. Otherwise it GETs the point's details
     * by reportedId, and every outcome ends the refresh.
     */
    private void reqOutdoorCheckListInfo() {
        if (!ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("reportedId", reportedId);
        String pointMendInfoUrl = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkOutdoorMend/getPointMendInfo";

        AsyncHttpUtils.getInstance().get(pointMendInfoUrl, requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                ZyUtils.getInstance().insertLog("getProjectList", "onFailure " +
                        "statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.show("服务器异常，获取检测项目失败");
                Log.d("lhm", "getProjectList onFailure = " + responseString);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("getProjectList", "onSuccess " +
                        "statusCode = " + statusCode + ", responseString = " + responseString);
                Log.d("lhm", "getProjectList onSuccess = " + responseString);
                refreshLayout.finishRefresh();
                // The body's own code must also be 200; an HTTP 200 with any other code, or an
                // unparseable body, shows the same failure toast.
                if (statusCode == 200) {
                    itemListResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, OutdoorCheckPointItemListResp.class);
                    if (itemListResp != null && itemListResp.code == 200) {
                        // Builds the check item rows first, then the photo grid, both from the
                        // same response.
                        initCheckListResult(itemListResp.data.projectList);
                        initDetailOutInfoView(itemListResp);//项目信息
                    } else {
                        ToastUtils.show("服务器异常，获取检测项目失败");
                    }
                } else {
                    ToastUtils.show("服务器异常，获取检测项目失败");
                }
            }
        });
    }


    /**
     * Lays out photos in a four-column grid. Read-only records show the server's docList, using an
     * empty list when it is null; editable records show the local list, which starts with only the
     * add placeholder.
     */
    private void initDetailOutInfoView(OutdoorCheckPointItemListResp pointItemListBean) {
        //1.图片列表展示
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        picListRecyclerView.setLayoutManager(gridLayoutManager);

        // The empty LocalMedia at index 0 is the add button; it is the only entry with a null
        // path, and other code skips index 0 for that reason.
        mLocalMediaList.clear();
        mLocalMediaList.add(new LocalMedia());
        if (status == 0) {
            //已提交展示图片
            PicOutShowAdapter picShowAdapter = new PicOutShowAdapter(R.layout.layout_pic_show_item,
                    pointItemListBean.data.docList == null ? new ArrayList<>() :
                            pointItemListBean.data.docList);
            picListRecyclerView.setAdapter(picShowAdapter);
            picShowAdapter.notifyDataSetChanged();
        } else {
            submit_tv.setVisibility(View.VISIBLE);
            //可编辑状态，可拍照添加
            picAddAdapter = new PicAddAdapter(R.layout.layout_pic_item_filter,
                    mLocalMediaList, address);
            // Taps on the placeholder open the camera; taps on a real photo open a preview.
            picAddAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (mLocalMediaList.size() > 0) {
                    LocalMedia media = mLocalMediaList.get(position);
                    if (media.getPath() == null) {  //点击添加图片按钮
                        selectPic();
                    } else {
                        // The preview list leaves out the placeholder, so the tapped position
                        // shifts down by one; for example, position 2 opens preview index 1, which
                        // is the same photo.
                        media.getMimeType();
                        // 预览图片
                        PictureSelector.create(OutdoorMendAddCheckDetailActivity.this).themeStyle(R.style.picture_default_style)
                                .isNotPreviewDownload(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaList));
                    }
                }
            });
            picListRecyclerView.setAdapter(picAddAdapter);
            picAddAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies every entry from index 1 onward, so an input of placeholder plus three photos gives
     * those three photos.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> list) {
        List<LocalMedia> mediaList = new ArrayList<>();
        for (int i = 1; i < list.size(); i++) {
            LocalMedia media = list.get(i);
            mediaList.add(media);
        }
        return mediaList;
    }

    /**
     * Rebuilds the rows from scratch on every load, so refreshing never duplicates them. A null or
     * empty list leaves the section blank.
     */
    private void initCheckListResult(List<OutdoorCheckPointItemListResp.DataDTO.ProjectListDTO> list) {
        checkListViewGroup.removeAllViews();
        List<String> typeData = new ArrayList<>();
        typeData.add("是");
        typeData.add("否");

        if (list == null || list.isEmpty()) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            OutdoorCheckPointItemListResp.DataDTO.ProjectListDTO projectListDTO = list.get(i);
            CheckItemView checkItemView = new CheckItemView(this);

            checkItemView.setShowArrowRightIv(false);
            checkItemView.setLabelTxt(projectListDTO.projectName);
            // Items with isNormal "0" show "是" in the check color; any other value, null included,
            // shows "否" in red.
            checkItemView.setStateTxt("0".equals(projectListDTO.isNormal) ? "是" : "否");
            checkItemView.setStateTxtColor("0".equals(projectListDTO.isNormal) ? R.color.check : R.color.red);
            // Only editable records open the item editor, and the tapped row is remembered so its
            // result can be written back to it.
            if (status != 0) {
                checkItemView.setOnClickListener(v -> {
                    mCurModifyCheckItemView = checkItemView;
                    OutdoorMendCheckPointItemEditActivity.toOutdoorMendCheckPointItemEditActivity(this, projectListDTO);
                });
            }
            checkListViewGroup.addView(checkItemView);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or editor returns here with no change.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            switch (resultCode) {
                case RESULT_OK:
                    // 图片选择结果回调
                    if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                        if (selectList == null || selectList.size() == 0) {
                            return;
                        }
                        // The first item's compressed path and the whole selection go to
                        // ImageUtil.getnewpath, and the list it returns is what gets added.
                        String filePath = selectList.get(0).getCompressPath();
                        List<LocalMedia> list = ImageUtil.getnewpath(filePath, selectList);

                        // New photos go after the placeholder and any earlier ones, so index 0
                        // stays the add button.
                        mLocalMediaList.addAll(list);//点检图片
                        picAddAdapter.setList(mLocalMediaList);
                        picAddAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        } else {
            //检查项更新
            if (resultCode == RESULT_OK) {
                // Any other request that returns RESULT_OK is treated as an edited check item. The
                // new state is read from OverallData.sOutdoorCheckPointItemList, and isNormal "0"
                // maps to "是" and the check color, as in initCheckListResult.
                ZyUtils.getInstance().insertLog("onActivityResult", "sCurModifyCheckItem = " + ObjectUtil.objectToString(OverallData.sOutdoorCheckPointItemList));
                if (mCurModifyCheckItemView != null) {
                    mCurModifyCheckItemView.setStateTxt("0".equals(OverallData.sOutdoorCheckPointItemList.isNormal) ? "是" : "否");
                    mCurModifyCheckItemView.setStateTxtColor("0".equals(OverallData.sOutdoorCheckPointItemList.isNormal) ? R.color.check : R.color.red);
                }
            }
        }
    }

}
