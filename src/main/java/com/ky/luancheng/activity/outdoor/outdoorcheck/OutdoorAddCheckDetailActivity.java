/*
 * Shows one outdoor check point for recheck and lets the user submit photos for it. Each
 * pull-to-refresh loads the point's check items and photos from the server. Only when the point's
 * status is not 0 can the user add photos, edit items and submit. Longitude, latitude and the
 * reverse-geocoded address are kept in fields that the submit handler and the photo adapter read.
 * Submitting uploads each local photo in turn through recursive uploadLoadImg calls, then PUTs the
 * collected document list with the point id and coordinates. initData writes into views that
 * initView looks up, so it needs initView to have run first.
 */
package com.ky.luancheng.activity.outdoor.outdoorcheck;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.SearchResult;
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
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Started through toDetailPage with request code 100; it returns RESULT_OK to that caller only
 * after the recheck PUT succeeds.
 */
public class OutdoorAddCheckDetailActivity extends BaseActivity {

    private RefreshLayout refreshLayout = null;

    private TextView checkPersonNameTv = null;
    private TextView checkPersonTelTv = null;
    private TextView finishTimeTv = null;
    private TextView submit_tv =null;
    private TextView reportAddressTv = null;
    private CheckItemView isNormalCheckItemView = null;
    private CheckItemView isMendCheckItemView = null;
    private RecyclerView picListRecyclerView = null;
    private LinearLayout checkListViewGroup = null;
    int lineId = -1;

    /**
     * Photos for the current submit, copied from mLocalMediaList without its index 0 placeholder;
     * uploadLoadImg walks it by mCurUploadImgIndex.
     */
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    /**
     * Collects one DocInfo per processed photo, in upload order; updateOutdoorInfo sends it as the
     * docList JSON array.
     */
    private List<DocInfo> mUploadedDocInfoList = new ArrayList<>();
    /**
     * Position in mNeedUploadImgList of the next photo to process; it moves forward only after a
     * photo is recorded, so a failed upload leaves it on that photo.
     */
    private int mCurUploadImgIndex = 0;

    /**
     * Longitude and latitude are stored as strings from the location fix and stay empty until one
     * arrives; the submit handler treats an empty latitude as no location yet.
     */
    private String longitude="";

    private String latitude="";

    /**
     * Reverse-geocoded text for the current fix; it stays empty if the geocode fails or has not
     * returned.
     */
    private String address="";

    /**
     * Key of the reported point, copied from the Intent in initData; it is sent both when fetching
     * the point and when submitting.
     */
    private  int reportedId=-1;

    private String qrcodeId = "";
    /**
     * Point status from the Intent; 0 makes the page read-only (submit hidden, server photos
     * shown, item rows not clickable), and any other value makes it editable.
     */
    private  int status;

    /**
     * The check row whose edit page was opened last; onActivityResult rewrites its state text when
     * that page returns OK.
     */
    private CheckItemView mCurModifyCheckItemView = null;
    private JSONObject jsonObject = null;

    private PointListBean.RowsDTO outdoorMendInfo = null;
    private OutdoorCheckPointItemListResp itemListResp = null;

    /**
     * Passes the point as the "outdoorMendInfo" extra, which initData reads back with
     * getSerializableExtra.
     */
    public static void toDetailPage(BaseActivity curActivity, PointListBean.RowsDTO mendInfo) {
        Intent intent = new Intent(curActivity, OutdoorAddCheckDetailActivity.class);
        intent.putExtra("outdoorMendInfo", mendInfo);
        curActivity.toActivity(intent, 100);
    }
    private PicAddAdapter picAddAdapter;
    private CommonDialog mAddPicDialog = null;

    /**
     * After initDetailOutInfoView runs, index 0 holds an empty LocalMedia whose path is null and
     * which serves as the add-photo tile; picked photos follow it. A size of 1 or less therefore
     * means no real photo.
     */
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();
    /**
     * Asks BdLocationUtil for a location and accepts only network or GPS fixes. A fix at longitude
     * 116.4 is stored as "116.4" through string concatenation before the reverse geocode starts.
     * An exception from the request is printed and swallowed, which leaves the fields empty so
     * that the next submit tries again.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation location) {
                    if (location == null) {
                        return;
                    }
                    //locType 当前定位类型= 161：网络定位结果，61：GPS定位结果
                    if (location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeGpsLocation) {
                        longitude = location.getLongitude() + "";
                        latitude = location.getLatitude() + "";
                        getaddress(location);

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reverse-geocodes the fix and stores the result in address; errors are ignored, so address
     * keeps its previous value.
     */
    private void getaddress(BDLocation location) {
        BdLocationUtil.getGeoAddress(getCurActivity(), location.getLatitude(), location.getLongitude(),
                new BdLocationUtil.OnGeoCodeResultCallback() {
                    @Override
                    public void onResult(String result) {
                        // A String is passed by value, so an adapter built earlier in
                        // initDetailOutInfoView keeps the address it was given; this later result
                        // does not reach it.
                        address = result;
                    }

                    @Override
                    public void onError(SearchResult.ERRORNO error, int response) {

                    }
                });
    }
    /**
     * Starts location at once if permission is held; otherwise it opens the permission settings
     * screen, and location is tried again from the submit button.
     */
    @Override
    protected void initView() {
        //是否有定位权限
        boolean permission = XXPermissions.isGrantedPermissions(OutdoorAddCheckDetailActivity.this, AndPermissionUtils.LOCATION);
        if (permission) {
            myLocation();
        } else {
            ToastUtils.show("请打开定位权限");
            //请求定位权限
            XXPermissions.startPermissionActivity(getCurActivity(),AndPermissionUtils.LOCATION);
        }
        findView(R.id.back_iv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findTextView(R.id.page_title_tv, "户外核查区域点位");
        refreshLayout = findView(R.id.refreshLayout);
        checkPersonNameTv = findView(R.id.check_name_tv);
        checkPersonTelTv = findView(R.id.tel_tv);
        finishTimeTv = findView(R.id.finish_time_tv);
        reportAddressTv = findView(R.id.report_address_tv);
        isNormalCheckItemView = findView(R.id.is_normal_check_item_view);
        isMendCheckItemView = findView(R.id.is_mend_check_item_view);
        picListRecyclerView = findView(R.id.pic_list_view);
        checkListViewGroup = findView(R.id.check_list_ll);

        // Submitting passes three gates in order: a location fix, at least one real photo, and a
        // network connection. Without a connection the tap does nothing and no message is shown.
        submit_tv = findView(R.id.submit_tv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no fix yet, this requests one (or asks for permission) and returns; the
                // user must tap again once the fix has arrived.
                if (TextUtils.isNullorEmpty(latitude)) {
                    if (XXPermissions.isGrantedPermissions(OutdoorAddCheckDetailActivity.this, AndPermissionUtils.LOCATION)) {
                        myLocation();
                    } else {
                      ToastUtils.show("请打开定位权限");
                      //请求定位权限
                      XXPermissions.startPermissionActivity(getCurActivity(),AndPermissionUtils.LOCATION);
                    }
                    return;
                }
                if(mLocalMediaList.size()<=1){
                    com.ky.luancheng.utils.ToastUtils.showRoundRectToast("请添加现场图片");
                    return;
                }
                // The loading dialog shown here is hidden by whichever upload or PUT callback ends
                // the chain.
                if(ZyUtils.getInstance().isNetConnected()){
                    ZyUtils.getInstance().showLoadingDialog(OutdoorAddCheckDetailActivity.this,"");
                    // Clearing first stops photos from an earlier tap from being counted twice.
                    // Dropping index 0 removes the placeholder, so [placeholder, A, B] becomes [A,
                    // B].
                    mNeedUploadImgList.clear();
                    mNeedUploadImgList.addAll(mLocalMediaList);
                    mNeedUploadImgList.remove(0);
                    // onUploadSuccess fires only when uploadLoadImg has walked past the last
                    // photo, so the PUT never runs after a failed upload.
                    uploadLoadImg(new IndoorSecurityCheckAddDetailActivity.UploadAllImgCallback() {
                        @Override
                        public void onUploadSuccess() {
                            updateOutdoorInfo();
                        }
                    });
                }
            }
        });
    }
    /**
     * Sends the recheck as a form PUT with docList (the Gson-serialized mUploadedDocInfoList),
     * reportedId, and the coordinates as jValue (longitude) and wValue (latitude). Any exception
     * while building the params is printed, and the request is still sent.
     */
    private void updateOutdoorInfo() {
        RequestParams params = new RequestParams();
        try {
            File[] file=new File[mNeedUploadImgList.size()];
            for (int i = 0; i < mNeedUploadImgList.size(); i++) {
                LocalMedia file1 = mNeedUploadImgList.get(i);
                file[i]=new File(file1.getPath());
            }
            params.put("docList", new Gson().toJson(mUploadedDocInfoList));
            params.put("reportedId", reportedId);
            params.put("jValue", longitude);
            params.put("wValue", latitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ZyUtils.getInstance().insertLog("updateIndoorInfo", "appApi/indoorUpdate req = " + params.toString());

        AsyncHttpUtils.getInstance().put(OutdoorAddCheckDetailActivity.this,
                BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkOutdoor/pointRecheckAdd", params, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        ZyUtils.getInstance().insertLog("updateIndoorInfo", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                        com.ky.luancheng.utils.ToastUtils.showRoundRectToast("服务器异常，请稍候重试");
                        ZyUtils.getInstance().hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        ZyUtils.getInstance().insertLog("updateIndoorInfo", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                        // The dialog is hidden before parsing, so it closes on every path of a
                        // response.
                        ZyUtils.getInstance().hideLoadingDialog();
                        CommonResp commonResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, CommonResp.class);
                        // Success needs both HTTP 200 and a body code of 200; a null parse result
                        // counts as failure.
                        if (statusCode == 200 && commonResp != null && commonResp.code == 200) {
                            // Deletes the local files of the submitted photos. It chooses each
                            // path the same way uploadLoadImg does: compressed path if compressed,
                            // else the real path, else the original path. Paths starting with
                            // "http" are remote and skipped.
                            for (int i = 0; i < mNeedUploadImgList.size(); i++) {
                                LocalMedia localMedia = mNeedUploadImgList.get(i);
                                String imagePath = "";
                                if (localMedia.isCompressed()) {
                                    imagePath = localMedia.getCompressPath();
                                } else {
                                    if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                                        imagePath = localMedia.getRealPath();
                                    }else {
                                        imagePath = localMedia.getPath();
                                    }
                                }
                                if (!imagePath.startsWith("http")) {
                                    File imageFile = new File(imagePath);
                                    FileUtil.deleteFile(imageFile);
                                }
                            }
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // Body codes 401 and 502 trigger automatic re-login instead of the
                            // error toast.
                            if(commonResp != null && (commonResp.code ==401||commonResp.code==502)){
                                BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                            }else{
                                com.ky.luancheng.utils.ToastUtils.showRoundRectToast("服务器异常，请稍候重试");
                            }
                        }
                    }
                });
    }
    /**
     * Handles the photo at mCurUploadImgIndex, then calls itself for the next one, so uploads run
     * one at a time. For [remote R, local L], R is recorded at once, L is uploaded, and on success
     * the index reaches 2 and the callback runs. Any failure hides the dialog and ends the chain
     * without calling the callback.
     */
    private void uploadLoadImg(IndoorSecurityCheckAddDetailActivity.UploadAllImgCallback callback) {
        if (mCurUploadImgIndex < mNeedUploadImgList.size()) {
            DocInfo attachUrlInfo = new DocInfo();
            LocalMedia localMedia = mNeedUploadImgList.get(mCurUploadImgIndex);
            // A path containing "http" is already on the server, so its real path and file name
            // are recorded without an upload.
            if (localMedia.getPath().contains("http")) {
                attachUrlInfo.docUrl = localMedia.getRealPath();
                attachUrlInfo.docName =localMedia.getFileName();
                mUploadedDocInfoList.add(attachUrlInfo);
                mCurUploadImgIndex +=1;
                uploadLoadImg(callback);
            } else {
                String mImagePath = "";
                // Prefers the compressed file, then the real path, then the original path.
                if (localMedia.isCompressed()) {
                    mImagePath = localMedia.getCompressPath();
                } else {
                    if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                        mImagePath = localMedia.getRealPath();
                    }else {
                        mImagePath = localMedia.getPath();
                    }
                }
                // The anonymous handler below can only capture an effectively final local, and
                // mImagePath is reassigned above, hence this copy.
                String finalMImagePath = mImagePath;
                BusinessHttpReqUtils.getInstance().uploadFile(new File(mImagePath),new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                        com.ky.luancheng.utils.ToastUtils.showRoundRectToast("上传文件失败：" + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + statusCode + ", response = " + responseString);
                        UploadFileInfoResp uploadFileInfoResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, UploadFileInfoResp.class);
                        if (uploadFileInfoResp != null && uploadFileInfoResp.code == 200) {
                            // Removes every backslash from the returned URL, so an escaped "a\/b"
                            // becomes "a/b".
                            String urlName=uploadFileInfoResp.url.replace("\\","");
                            attachUrlInfo.docUrl = urlName;
                            attachUrlInfo.docName = uploadFileInfoResp.fileName;
                            mUploadedDocInfoList.add(attachUrlInfo);
                            mCurUploadImgIndex +=1;
                            // The next upload is started before this file is deleted; deletion
                            // does not wait for it.
                            uploadLoadImg(callback);
                            FileUtil.deleteFile(new File(finalMImagePath));
                        } else {
                            // Body codes 401 and 502 hide the dialog and start automatic re-login;
                            // any other failure shows a toast.
                            if(uploadFileInfoResp != null && (uploadFileInfoResp.code ==401||uploadFileInfoResp.code==502)){
                                ZyUtils.getInstance().hideLoadingDialog();
                                BusinessHttpReqUtils.getInstance().autoPwdLogin(OutdoorAddCheckDetailActivity.this.mCurActivity);
                            }else{
                                com.ky.luancheng.utils.ToastUtils.showRoundRectToast("上传文件失败");
                                ZyUtils.getInstance().hideLoadingDialog();
                            }
                        }
                    }
                });
            }
        } else {
            if (callback != null) {
                callback.onUploadSuccess();
            }
        }
    }
    /**
     * Looks up the MediaStore DATA column for a content URI and returns the first row's value.
     * getColumnIndexOrThrow throws if that column is absent. The cursor is closed in finally on
     * every path, including a thrown query.
     */
    public String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    @Override
    protected void initData() {
        // Expects the extra set by toDetailPage; status, reportedId and qrcodeId all come from it.
        outdoorMendInfo = (PointListBean.RowsDTO) getIntent().getSerializableExtra("outdoorMendInfo");
        status=outdoorMendInfo.status;
        if(status==0){
            submit_tv.setVisibility(View.GONE);
        }else {
            submit_tv.setVisibility(View.VISIBLE);
        }
        reportedId=outdoorMendInfo.reportedId;
        qrcodeId=outdoorMendInfo.qrcodeId;
        // Name and phone come from the logged-in user, not from the point.
        checkPersonNameTv.setText(BaseApplication.getLoginUserInfo().nickName);
        checkPersonTelTv.setText(BaseApplication.getLoginUserInfo().phone);

        // These two rows show fixed text that nothing in this code changes.
        isNormalCheckItemView.setLabelTxt("是否正常");
        isNormalCheckItemView.setStateTxt("是");
        isNormalCheckItemView.setShowArrowRightIv(false);

        isMendCheckItemView.setLabelTxt("是否整改");
        isMendCheckItemView.setStateTxt("否");
        isMendCheckItemView.setShowArrowRightIv(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // reqOutdoorCheckListInfo is reached only through this refresh listener, so this auto
        // refresh and later pulls are what load the page's data. Load more is turned off because a
        // single request fills the page.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                reqOutdoorCheckListInfo();
            }
        });
    }
    /**
     * Copies every element after index 0, dropping the placeholder; for [placeholder, A, B] it
     * returns [A, B]. Grid position 2 therefore maps to preview index 1, which matches position -
     * 1 in the item click handler.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> oldList){
        List<LocalMedia> newList=new ArrayList<>();
        for (int i = 1; i < oldList.size(); i++) {
            LocalMedia media = oldList.get(i);
            newList.add(media);
        }
        return newList;
    }
    /**
     * Opens the camera only after the camera permission check passes. The compressed result comes
     * back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void selectPic() {

        AndPermissionUtils.getInstance().cameraPermission(OutdoorAddCheckDetailActivity.this,
                () -> PictureSelector.create(OutdoorAddCheckDetailActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .isCompress(true)
                        .compressQuality(50)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST));
    }
    /**
     * Builds the camera/album dialog on first use and reuses it while it is open. Every button and
     * any dismissal go through hideAddPicDialog, which clears the field, so the next call builds a
     * new dialog.
     */
    private void showAddPicDialog() {
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }
        if (mAddPicDialog == null) {
            WeakReference<Activity> weakReference = new WeakReference<>(this);
            mAddPicDialog = CommonDialog.create(((FragmentActivity) weakReference.get()).getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_add_pic)
                    .setViewListener((v, baseDialog) -> {
                            // The weak reference lets the view callback bail out if the activity
                            // has gone or is finishing before the dialog's views are bound.
                            if (weakReference == null || weakReference.get() == null || ((FragmentActivity) weakReference.get()).isFinishing()) {
                                return;
                            }
                            TextView addPicCameraTv = v.findViewById(R.id.add_pic_camera);
                            TextView addPicAlbumTv = v.findViewById(R.id.add_pic_album);
                            TextView cancelBtn = v.findViewById(R.id.cancel_tv);
                            addPicCameraTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PictureSelector.create(OutdoorAddCheckDetailActivity.this)
                                            .openCamera(PictureMimeType.ofImage())
                                            .isCompress(true)
                                            .compressQuality(50)
                                            .minimumCompressSize(100)
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                    hideAddPicDialog();
                                }
                            });
                            addPicAlbumTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Album picking allows multiple images with no upper limit and
                                    // compresses them like the camera path; crop is off, so the
                                    // compressed path is the one used later.
                                    PictureSelector.create(OutdoorAddCheckDetailActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .maxSelectNum(Integer.MAX_VALUE)
                                            .minSelectNum(1)
                                            .imageSpanCount(4)
                                            .selectionMode(PictureConfig.MULTIPLE)
                                            .imageEngine(GlideEngine.createGlideEngine())
                                            .isPreviewImage(true)
                                            .isCamera(true)
                                            .isZoomAnim(true)
                                            .isEnableCrop(false)
                                            .isCompress(true)
                                            .compressQuality(50)
                                            .minimumCompressSize(100)
                                            .glideOverride(160, 160)
                                            .withAspectRatio(1, 1)
                                            .rotateEnabled(false)
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                    hideAddPicDialog();
                                }
                            });
                            cancelBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hideAddPicDialog();
                                }
                            });
                    }).setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            hideAddPicDialog();
                        }
                    })
                    .setDialogWidth(ScreenUtils.dp2px(300))
                    .setDimAmount(0.2f)
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setTag("AddPicDialog");
        }
        // Prevents a second show while the same dialog is already visible.
        if (mAddPicDialog.isShowing()) {
            return;
        }
        mAddPicDialog.show();
    }

    /**
     * dismissAllowingStateLoss also works after the activity has saved its state. Setting the
     * field to null makes showAddPicDialog create a new dialog next time.
     */
    private void hideAddPicDialog() {
        if (mAddPicDialog != null) {
            mAddPicDialog.dismissAllowingStateLoss();
            mAddPicDialog = null;
        }
    }
    /**
     * Loads the point by reportedId. The refresh spinner is stopped on every path, including
     * offline, where it returns with no message.
     */
    private void reqOutdoorCheckListInfo() {
        if (!ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("reportedId",reportedId);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkOutdoor/getPointInfo",  requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("getProjectList", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                com.ky.luancheng.utils.ToastUtils.showRoundRectToast("服务器异常，获取检测项目失败");
                Log.d("lhm", "getProjectList onFailure = " + responseString);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("getProjectList", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                Log.d("lhm", "getProjectList onSuccess = " + responseString);
                refreshLayout.finishRefresh();
                if (statusCode == 200) {
                    itemListResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, OutdoorCheckPointItemListResp.class);
                    // Check rows are built before the photo grid; both come from the same parsed
                    // response, which is also kept in itemListResp.
                    if (itemListResp != null && itemListResp.code == 200) {
                        initCheckListResult(itemListResp.data.projectList);
                        initDetailOutInfoView(itemListResp);
                    } else {
                        com.ky.luancheng.utils.ToastUtils.showRoundRectToast("服务器异常，获取检测项目失败");
                    }
                } else {
                    com.ky.luancheng.utils.ToastUtils.showRoundRectToast("服务器异常，获取检测项目失败");
                }
            }
        });
    }
    /**
     * Each call resets mLocalMediaList to the placeholder alone, so photos picked since the last
     * load are discarded on refresh. Read-only points show the server's docList, with null treated
     * as empty. Editable points bind PicAddAdapter to mLocalMediaList itself, so onActivityResult
     * can append to that same list.
     */
    private void initDetailOutInfoView(OutdoorCheckPointItemListResp itemListResp) {
        //gridview控件
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        picListRecyclerView.setLayoutManager(gridLayoutManager);
        mLocalMediaList.clear();
        LocalMedia localMedia=new LocalMedia();
        mLocalMediaList.add(localMedia);
        if (status == 0) {
            PicOutShowAdapter picOutShowAdapter = new PicOutShowAdapter(R.layout.layout_pic_show_item,
                    itemListResp.data.docList==null?new ArrayList<>():itemListResp.data.docList);
            picListRecyclerView.setAdapter(picOutShowAdapter);
            picOutShowAdapter.notifyDataSetChanged();
        } else {
            submit_tv.setVisibility(View.VISIBLE);
            picAddAdapter = new PicAddAdapter(R.layout.layout_pic_item_filter, mLocalMediaList,address);
            picAddAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (mLocalMediaList.size() > 0) {
                        LocalMedia media = mLocalMediaList.get(position);
                        // Only the placeholder has a null path, so tapping it opens the camera;
                        // tapping any other tile opens the full-screen preview.
                        if (media.getPath() == null) {
                                selectPic();
                                return;
                        }
                        media.getMimeType();
                        PictureSelector.create(OutdoorAddCheckDetailActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .isNotPreviewDownload(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaList));
                    }
            });
            picListRecyclerView.setAdapter(picAddAdapter);
            picAddAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the item rows from scratch on each load. For each item an isNormal of "0" shows "是"
     * in the check color; any other value, null included, shows "否" in red. On editable points
     * each row opens the item edit page and is remembered as mCurModifyCheckItemView.
     */
    private void initCheckListResult(List<OutdoorCheckPointItemListResp.DataDTO.ProjectListDTO> checkList) {
        checkListViewGroup.removeAllViews();
        List<String> normalList = new ArrayList<>();

        normalList.add("是");
        normalList.add("否");

        if (checkList != null && !checkList.isEmpty()) {
            for (int i = 0; i < checkList.size(); i++) {
                final OutdoorCheckPointItemListResp.DataDTO.ProjectListDTO checkListItem = checkList.get(i);

                final CheckItemView state_iv = new CheckItemView(this);
                state_iv.setShowArrowRightIv(false);
                state_iv.setLabelTxt(checkListItem.projectName);
                state_iv.setStateTxt("0".equals(checkListItem.isNormal) ? "是" : "否");
                state_iv.setStateTxtColor("0".equals(checkListItem.isNormal) ? R.color.check : R.color.red);

                if (status != 0) {
                    state_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCurModifyCheckItemView = state_iv;
                            OutdoorCheckPointItemEditActivity.toOutdoorProjectItemEditPage(OutdoorAddCheckDetailActivity.this, checkListItem);
                        }
                    });
                }
                checkListViewGroup.addView(state_iv);
            }
        }
    }

    /**
     * A cancelled result is ignored for every request. CHOOSE_REQUEST appends the picked photos
     * after the existing ones. Any other OK result is treated as the return from the item edit
     * page.
     */
    @Override
    protected void onActivityResult (int requestCode ,int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        if(requestCode==PictureConfig.CHOOSE_REQUEST){
            if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                if (localMedias == null || localMedias.size() == 0) {
                    return;
                }
                List<LocalMedia> localMediaList = ImageUtil.getnewpath(localMedias.get(0).getCompressPath(), localMedias);
                mLocalMediaList.addAll(localMediaList);
                // The adapter is given the same list it already holds, then redrawn to show the
                // new tiles.
                picAddAdapter.setList(mLocalMediaList);
                picAddAdapter.notifyDataSetChanged();
            }
        } else {
            if (resultCode == RESULT_OK) {
                // The edited item is read from the static field
                // OverallData.sOutdoorCheckPointItemList, not from the Intent. Its isNormal value
                // is mapped to text and colour the same way initCheckListResult maps it.
                ZyUtils.getInstance().insertLog("onActivityResult", "sCurModifyCheckItem = " + ObjectUtil.objectToString(OverallData.sOutdoorCheckPointItemList));
                if (mCurModifyCheckItemView != null) {
                    mCurModifyCheckItemView.setStateTxt("0".equals(OverallData.sOutdoorCheckPointItemList.isNormal) ? "是" : "否");
                    mCurModifyCheckItemView.setStateTxtColor("0".equals(OverallData.sOutdoorCheckPointItemList.isNormal) ? R.color.check : R.color.red);
                }
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_outdoor_detail;
    }
}
