/*
 * Shows and submits the record for one outdoor point, in one of two modes set by the meed extra
 * ("jiance" or "zhenggai"); the mode picks which endpoints are called. A refresh asks for a
 * location fix, reverse-geocodes it into address, then loads the point's check items and existing
 * pictures, which become CheckItemView rows and a picture grid. In editable mode, each check item
 * change is posted at once when the network is up. Submitting uploads each picture one after
 * another, collecting DocInfo entries, then posts them with the point ids and coordinates; success
 * sets RESULT_OK and finishes. A status of 0, or certain role ids, make the page read-only.
 */
package com.ky.luancheng.activity.outdoor;

import android.app.Activity;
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
import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.indoor.securitycheck.IndoorSecurityCheckAddDetailActivity;
import com.ky.luancheng.activity.zoom.ImageZoomActivity;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.adapter.PicAddAdapter;
import com.ky.luancheng.adapter.PicOutShowAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.model.OutdoorCheckPointItemListResp;
import com.ky.luancheng.model.PointListBean;
import com.ky.luancheng.model.response.CommonResp;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.CheckItemView;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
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
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * initData uses views bound in initView (submit_tv, the check item views, refreshLayout), so
 * initView must run before it.
 */
public class OutdoorAddDetailActivity extends BaseActivity {

    /**
     * Prefix for the add and edit endpoints posted from this page.
     */
    private static final String BASE_URL = BusinessHttpReqUtils.SERVICE_DOMAIN;

    private RefreshLayout refreshLayout;
    private TextView checkPersonNameTv;
    private TextView checkPersonTelTv;
    private TextView finishTimeTv;
    private TextView reportAddressTv;
    private CheckItemView isNormalCheckItemView;
    private CheckItemView isMendCheckItemView;
    private RecyclerView picListRecyclerView;
    private LinearLayout checkListViewGroup;
    private CommonDialog mAddPicDialog;
    int lineId = -1;

    /**
     * Pictures being submitted: a copy of mLocalMediaList without the placeholder at index 0. It
     * is refilled on each submit tap and read again after pointAdd succeeds to delete local files.
     */
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    /**
     * DocInfo entries built by uploadLoadImg, in the same order as mNeedUploadImgList; serialized
     * into the docList parameter.
     */
    private List<DocInfo> mUploadedDocInfoList = new ArrayList<>();

    private TextView submit_tv;
    /**
     * Position of the next picture in mNeedUploadImgList to upload; reset to 0 on each submit tap.
     */
    private int mCurUploadImgIndex = 0;
    /**
     * Point passed in by toDetailPage; supplies status, reportedId, qrcodeId, type and
     * isitspecial.
     */
    private PointListBean.RowsDTO outdoorMendInfo;

    private LoginUserInfo loginUserInfo;
    /**
     * Mode string from the intent. "jiance" and "zhenggai" pick the load, add and edit endpoints;
     * any other value makes those methods send nothing.
     */
    String meed = "";
    /**
     * Coordinates as strings, empty until a GPS or network fix arrives; the submit handler treats
     * an empty latitude as no fix yet.
     */
    private String longitude = "";
    private String latitude = "";
    /**
     * Reverse-geocoded text for the last fix, handed to PicAddAdapter; keeps its old value if
     * geocoding fails.
     */
    private String address = "";
    /**
     * Ids copied from outdoorMendInfo in initData and sent with both the list request and the
     * submit.
     */
    private int reportedId = -1;
    private String qrcodeId = "";
    /**
     * Last parsed check list response; assigned even when its body code is not 200.
     */
    private OutdoorCheckPointItemListResp itemListResp;


    /**
     * Point status from the intent. A value of 0 hides submit, shows pictures read-only and leaves
     * check rows without click listeners.
     */
    private int status;

    /**
     * Opens this page for one point, passing the point and mode as extras under the keys initData
     * reads; started through toActivity with request code 100.
     */
    public static void toDetailPage(BaseActivity activity, PointListBean.RowsDTO outdoorMendInfo, String meed) {
        Intent intent = new Intent(activity, OutdoorAddDetailActivity.class);
        intent.putExtra("outdoorMendInfo", outdoorMendInfo);
        intent.putExtra("meed", meed);

        activity.toActivity(intent, 100);
    }

    /**
     * Requests one location through BdLocationUtil. A GPS or network fix stores the coordinates
     * and goes on to getaddress, which leads to the list request. Any other fix type shows a toast
     * and stops the refresh spinner. Exceptions thrown while requesting are only printed.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {
                    // A null result returns without finishing the refresh, so the spinner keeps
                    // running.
                    if (bdLocation == null) {
                        return;
                    }
                    if (bdLocation.getLocType() == BDLocation.TypeGpsLocation || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                        longitude = bdLocation.getLongitude() + "";
                        latitude = bdLocation.getLatitude() + "";
                        getaddress(bdLocation);
                    } else {
                        ToastUtils.show("请打开定位功能");
                        refreshLayout.finishRefresh();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverse-geocodes the fix. Both callbacks go on to reqOutdoorCheckListInfo, so the list still
     * loads when geocoding fails.
     */
    private void getaddress(BDLocation bdLocation) {
        BdLocationUtil.getGeoAddress(getCurActivity(), bdLocation.getLatitude(), bdLocation.getLongitude(), new BdLocationUtil.OnGeoCodeResultCallback() {
            @Override
            public void onResult(String s) {
                address = s;
                // address is stored before the list request, so initDetailOutInfoView passes the
                // new text to PicAddAdapter.
                reqOutdoorCheckListInfo();

            }

            @Override
            public void onError(SearchResult.ERRORNO errorno, int i) {
                // address keeps its previous value here, which is empty on the first load.
                reqOutdoorCheckListInfo();
            }
        });
    }

    @Override
    protected void initView() {
        submit_tv = findView(R.id.submit_tv);
        // Back reports RESULT_OK to the caller, the same result a successful submit gives.
        findView(R.id.back_iv, v -> {
            setResult(RESULT_OK);
            finish();
        });
        findTextView(R.id.page_title_tv, "户外检修区域点位");
        refreshLayout = findView(R.id.refreshLayout);
        checkPersonNameTv = findView(R.id.check_name_tv);
        checkPersonTelTv = findView(R.id.tel_tv);
        finishTimeTv = findView(R.id.finish_time_tv);
        reportAddressTv = findView(R.id.report_address_tv);
        isNormalCheckItemView = findView(R.id.is_normal_check_item_view);
        isMendCheckItemView = findView(R.id.is_mend_check_item_view);
        picListRecyclerView = findView(R.id.pic_list_view);
        checkListViewGroup = findView(R.id.check_list_ll);
        loginUserInfo = BaseApplication.getLoginUserInfo();
        // Users whose roleIdGroup contains "999999" or "114" get no submit button. initData may
        // show it again, so initDetailOutInfoView repeats this check.
        if (loginUserInfo.roleIdGroup.contains("999999") || loginUserInfo.roleIdGroup.contains("114")) {
            submit_tv.setVisibility(View.GONE);
        }
        // Submit runs in three steps: make sure there is a location fix, require at least one
        // picture, then upload the pictures and post the record.
        submit_tv.setOnClickListener(v -> {
            // With no fix yet, this tap only starts a location request (or opens permission
            // settings) and returns. That request also reloads the check list, and the user must
            // tap again once latitude is set.
            if (TextUtils.isNullorEmpty(latitude)) {
                if (XXPermissions.isGrantedPermissions(OutdoorAddDetailActivity.this, AndPermissionUtils.LOCATION)) {
                    myLocation();
                } else {
                    ToastUtils.show("请打开定位权限");
                    XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
                }


                return;
            }


            // Index 0 holds the add placeholder, so a size of 1 means no pictures. For example,
            // placeholder plus two pictures gives size 3 and passes; before the first load the
            // list is empty and is also blocked.
            if (mLocalMediaList.size() <= 1) {
                ToastUtils.show("请添加现场图片");
                return;
            }
            // Without a network connection the tap does nothing further and shows no message.
            if (ZyUtils.getInstance().isNetConnected()) {
                ZyUtils.getInstance().showLoadingDialog(OutdoorAddDetailActivity.this, "请求中，请稍候");
                mNeedUploadImgList.clear();
                mCurUploadImgIndex = 0;
                mUploadedDocInfoList.clear();
                // Copies the grid list and drops index 0, so only real pictures are queued: server
                // URLs as well as new local files.
                mNeedUploadImgList.addAll(mLocalMediaList);
                mNeedUploadImgList.remove(0);
                // updateOutdoorInfo runs only after every queued picture has been handled; a
                // failed upload ends the chain without calling it.
                uploadLoadImg(() -> {
                    updateOutdoorInfo();
                });
            }
        });
    }

    /**
     * Posts docList, reportedId, qrcodeId, type, isitspecial and the coordinates to pointAdd in
     * "jiance" mode or pointMendAdd in "zhenggai" mode. Success sets RESULT_OK and finishes. A 401
     * or 502 body code triggers autoPwdLogin, and other failures show a toast. It must run after
     * uploadLoadImg has filled mUploadedDocInfoList.
     */
    private void updateOutdoorInfo() {
        RequestParams params = new RequestParams();
        try {
            File[] des_img = new File[mNeedUploadImgList.size()];
            for (int i = 0; i < mNeedUploadImgList.size(); i++) {
                LocalMedia localMedia = mNeedUploadImgList.get(i);
                des_img[i] = new File(localMedia.getPath());
            }
            // docList is sent as a JSON array string of DocInfo objects, one per picture, in
            // upload order.
            params.put("docList", new Gson().toJson(mUploadedDocInfoList));
            params.put("reportedId", reportedId);
            params.put("qrcodeId", qrcodeId);
            params.put("type", outdoorMendInfo.type);
            params.put("isitspecial", outdoorMendInfo.isitspecial);
            // jValue carries longitude and wValue latitude, both as the strings stored by
            // myLocation.
            params.put("jValue", longitude);
            params.put("wValue", latitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ZyUtils.getInstance().insertLog("updateIndoorInfo", "appApi/indoorUpdate req = " + params.toString());
        //访问网址
        if (meed.equals("jiance")) {
            // Add endpoint for "jiance" mode; both callbacks hide the loading dialog opened by the
            // submit tap.
            AsyncHttpUtils.getInstance().post(BASE_URL + "/appApi/pointAdd", params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    ZyUtils.getInstance().insertLog("updateIndoorInfo", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                    ToastUtils.show("服务器异常，请稍候重试");
                    ZyUtils.getInstance().hideLoadingDialog();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    ZyUtils.getInstance().insertLog("updateIndoorInfo", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);

                    ZyUtils.getInstance().hideLoadingDialog();
                    CommonResp commonResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, CommonResp.class);
                    // Success needs HTTP 200, a parsable body and a body code of 200; anything
                    // else stops here and the page stays open.
                    if (statusCode != 200 || commonResp == null || commonResp.code != 200) {
                        if (commonResp != null && (commonResp.code == 401 || commonResp.code == 502)) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                        } else {
                            ToastUtils.show("服务器异常，请稍候重试");
                        }
                        return;
                    }
                    // After a successful add, deletes each uploaded local file. The path is picked
                    // in the same order as uploadLoadImg uses: compressed, then real, then plain.
                    // Server pictures, whose chosen path starts with http, are skipped.
                    for (int i = 0; i < mNeedUploadImgList.size(); i++) {
                        LocalMedia localMedia = mNeedUploadImgList.get(i);
                        String deleteImgPath;
                        if (localMedia.isCompressed()) {
                            deleteImgPath = localMedia.getCompressPath();
                        } else if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                            deleteImgPath = localMedia.getRealPath();
                        } else {
                            deleteImgPath = localMedia.getPath();
                        }
                        if (!deleteImgPath.startsWith("http")) {
                            FileUtil.deleteFile(new File(deleteImgPath));
                        }
                    }
                    // Same result as the back button, so the caller sees RESULT_OK either way.
                    setResult(RESULT_OK);
                    finish();

                }
            });
        } else if (meed.equals("zhenggai")) {
            // Mend endpoint for "zhenggai" mode; its success path finishes without deleting local
            // files.
            AsyncHttpUtils.getInstance().post(BASE_URL + "/appApi/pointMendAdd", params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    ZyUtils.getInstance().insertLog("updateIndoorInfo", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                    ToastUtils.show("服务器异常，请稍候重试");
                    ZyUtils.getInstance().hideLoadingDialog();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    ZyUtils.getInstance().insertLog("updateIndoorInfo", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);

                    ZyUtils.getInstance().hideLoadingDialog();
                    CommonResp commonResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, CommonResp.class);
                    if (statusCode != 200 || commonResp == null || commonResp.code != 200) {
                        if (commonResp != null && (commonResp.code == 401 || commonResp.code == 502)) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                        } else {
                            ToastUtils.show("服务器异常，请稍候重试");
                        }
                        return;
                    }

                    setResult(RESULT_OK);
                    finish();

                }
            });
        }


    }

    /**
     * Uploads mNeedUploadImgList one item at a time, starting at mCurUploadImgIndex; each success
     * callback calls this method again. When the index passes the end it calls the callback, so an
     * empty list fires it at once. Items whose path contains http are already on the server and
     * are recorded without a request. A failed upload hides the loading dialog and stops, leaving
     * the callback uncalled.
     */
    private void uploadLoadImg(IndoorSecurityCheckAddDetailActivity.UploadAllImgCallback uploadAllImgCallback) {
        // Done once the index reaches the list size.
        if (mCurUploadImgIndex >= mNeedUploadImgList.size()) {
            if (uploadAllImgCallback != null) {
                uploadAllImgCallback.onUploadSuccess();
            }
            return;
        }
        DocInfo docInfo = new DocInfo();
        LocalMedia localMedia = mNeedUploadImgList.get(mCurUploadImgIndex);
        // Server pictures were built by initDetailOutInfoView with path and real path both set to
        // docUrl, so the URL is reused as the DocInfo url.
        if (localMedia.getPath().contains("http")) {
            docInfo.docUrl = localMedia.getRealPath();
            docInfo.docName = localMedia.getFileName();
            mUploadedDocInfoList.add(docInfo);
            mCurUploadImgIndex++;
            // Moves straight on to the next item; no request is made for this one.
            uploadLoadImg(uploadAllImgCallback);

        } else {
            String path;
            // Prefers the compressed copy, then the real path, then the plain path, so the
            // compressed file is sent whenever compression ran.
            if (localMedia.isCompressed()) {
                path = localMedia.getCompressPath();
            } else if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                path = localMedia.getRealPath();
            } else {
                path = localMedia.getPath();
            }
            File file = new File(path);
            // The failure toast shows the raw response text, and the chain ends here.
            BusinessHttpReqUtils.getInstance().uploadFile(file, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);

                    ToastUtils.show("上传文件失败：" + responseString);
                    ZyUtils.getInstance().hideLoadingDialog();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + statusCode + ", response = " + response);
                    UploadFileInfoResp uploadFileInfoResp = BusinessHttpReqUtils.getInstance().parseJsonObj(response, UploadFileInfoResp.class);
                    // An unparsable body or a body code other than 200 counts as failure and ends
                    // the chain.
                    if (uploadFileInfoResp == null || uploadFileInfoResp.code != 200) {
                        ToastUtils.show("上传文件失败");
                        ZyUtils.getInstance().hideLoadingDialog();
                        return;
                    }
                    // Removes every backslash from the returned url; for example a\/b.jpg becomes
                    // a/b.jpg.
                    String url = uploadFileInfoResp.url.replace("\\", "");
                    docInfo.docUrl = url;
                    docInfo.docName = uploadFileInfoResp.fileName;

                    // The entry is appended and the index advanced only after success, which keeps
                    // mUploadedDocInfoList aligned with mNeedUploadImgList.
                    mUploadedDocInfoList.add(docInfo);
                    mCurUploadImgIndex++;
                    uploadLoadImg(uploadAllImgCallback);
                }


            });
        }
    }

    /**
     * Looks up the MediaStore DATA column for a content Uri and returns the first row's value. The
     * cursor is closed in finally, even when the lookup throws.
     */
    public String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            // getColumnIndexOrThrow throws IllegalArgumentException if the result has no _data
            // column.
            int column_Index = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            return cursor.getString(column_Index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    @Override
    protected void initData() {
        // Reads the extras written by toDetailPage; outdoorMendInfo must be present, because its
        // fields are read right away.
        meed = getIntent().getStringExtra("meed");
        outdoorMendInfo = (PointListBean.RowsDTO) getIntent().getSerializableExtra("outdoorMendInfo");
        // A non-zero status shows submit here, even for the roles initView hid it for;
        // initDetailOutInfoView hides it again for them.
        status = outdoorMendInfo.status;
        if (status == 0) {
            submit_tv.setVisibility(View.GONE);
        } else {
            submit_tv.setVisibility(View.VISIBLE);

        }
        reportedId = outdoorMendInfo.reportedId;
        qrcodeId = outdoorMendInfo.qrcodeId;
        // The two summary rows get fixed text and no click listener here.
        isNormalCheckItemView.setLabelTxt("是否正常");
        isNormalCheckItemView.setStateTxt("是");

        isNormalCheckItemView.setShowArrowRightIv(false);
        isMendCheckItemView.setLabelTxt("是否整改");
        isMendCheckItemView.setStateTxt("否");
        isMendCheckItemView.setShowArrowRightIv(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Refreshing is the only path to loading: the listener below requests location, and that
        // chain ends in reqOutdoorCheckListInfo.
        refreshLayout.autoRefresh();
        // Only pull-to-refresh is used; load more is disabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Without location permission the permission settings open, the list is not loaded and
            // the spinner is not finished.
            if (XXPermissions.isGrantedPermissions(OutdoorAddDetailActivity.this, AndPermissionUtils.LOCATION)) {
                myLocation();
            } else {
                ToastUtils.show("请打开定位权限");
                XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
            }
        });
    }

    private PicAddAdapter picAddAdapter;
    /**
     * Pictures for the editable grid. After initDetailOutInfoView, index 0 holds the add
     * placeholder, followed by server pictures and then newly picked ones.
     */
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();


    /**
     * Returns the items after the placeholder, so grid position p maps to preview index p - 1. For
     * example, placeholder plus three pictures yields those three.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> localMediaList) {
        List<LocalMedia> previewMediaList = new ArrayList<>();
        for (int i = 1; i < localMediaList.size(); i++) {
            previewMediaList.add(localMediaList.get(i));
        }
        return previewMediaList;
    }

    /**
     * Opens the camera once camera permission is granted; the compressed shot comes back to
     * onActivityResult under CHOOSE_REQUEST.
     */
    private void selectPic() {
        AndPermissionUtils.getInstance().cameraPermission(this, () -> {
            PictureSelector.create(OutdoorAddDetailActivity.this).openCamera(PictureMimeType.ofImage())
                    .isCompress(true)
                    .compressQuality(50)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });
    }

    /**
     * The row whose picker is open; the selection callback reads it to update the row's text and
     * color.
     */
    CheckItemView mCurModifyCheckItemView = null;
    /**
     * Last check item converted for posting; one field shared by all rows.
     */
    JSONObject jsonObject = null;

    /**
     * Shows the camera-or-album dialog and builds it on first use; returns early when the activity
     * is destroyed or the dialog is already showing.
     */
    private void showAddPicDialog() {
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }
        if (mAddPicDialog == null) {

            // The view listener reaches the activity through this weak reference and returns early
            // once it is gone or finishing.
            WeakReference<OutdoorAddDetailActivity> mCurActivityWr = new WeakReference<>(OutdoorAddDetailActivity.this);
            mAddPicDialog = CommonDialog.create(mCurActivityWr.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_add_pic)
                    .setViewListener((view, baseDialog) -> {
                        if (mCurActivityWr == null || mCurActivityWr.get() == null || mCurActivityWr.get().isFinishing()) {
                            return;
                        }
                        TextView addPicCamera = view.findViewById(R.id.add_pic_camera);
                        TextView addPicAlum = view.findViewById(R.id.add_pic_album);
                        TextView cancelTv = view.findViewById(R.id.cancel_tv);
                        addPicCamera.setOnClickListener(v -> {
                            // Both choices launch the picker and then close the dialog; results
                            // arrive in onActivityResult under CHOOSE_REQUEST.
                            PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
                                    .isCompress(true)
                                    .compressQuality(50)
                                    .minimumCompressSize(100)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                            hideAddPicDialog();
                        });
                        addPicAlum.setOnClickListener(v -> {
                            // Album picking allows any number of images (at least one), with
                            // compression, without crop, and with a camera tile in the grid.
                            PictureSelector.create(OutdoorAddDetailActivity.this).openGallery(PictureMimeType.ofImage())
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
                        });
                        cancelTv.setOnClickListener(v -> {
                            hideAddPicDialog();
                        });
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> {
                        // Dismissing by any route clears the field, so the next show builds a new
                        // dialog.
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
     * Dismisses allowing state loss and drops the reference; because of the null check, a second
     * call does nothing.
     */
    private void hideAddPicDialog() {
        if (mAddPicDialog != null) {
            mAddPicDialog.dismissAllowingStateLoss();
            mAddPicDialog = null;
        }
    }

    /**
     * Loads the point's check items and pictures for the current mode, finishing the refresh
     * spinner when a request is made or the device is offline. "jiance" also fills the person name
     * and phone, and "zhenggai" does not. A non-200 status or body code shows a toast and leaves
     * the previous views.
     */
    private void reqOutdoorCheckListInfo() {
        // Offline: stops the spinner and keeps the current views, without a message.
        if (!ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            return;
        }
        // Check list request for "jiance" mode.
        if (meed.equals("jiance")) {
            BusinessHttpReqUtils.getInstance().requestOutdoorPointCheckItemListInfo(reportedId + "", outdoorMendInfo.isitspecial, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    ZyUtils.getInstance().insertLog("getProjectList", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);

                    ToastUtils.show("服务器异常，获取检测项目失败");
                    Log.d("lhm", "getProjectList onFailure = " + responseString);
                    refreshLayout.finishRefresh();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    ZyUtils.getInstance().insertLog("getProjectList", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                    Log.d("lhm", "getProjectList onSuccess = " + responseString);
                    refreshLayout.finishRefresh();
                    if (statusCode != 200) {
                        ToastUtils.show("服务器异常，获取检测项目失败");
                        return;
                    }
                    // The parsed result is kept in itemListResp even when its code is not 200.
                    itemListResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, OutdoorCheckPointItemListResp.class);
                    if (itemListResp == null || itemListResp.code != 200) {
                        ToastUtils.show("服务器异常，获取检测项目失败");
                        return;
                    }
                    // Builds the check rows before the picture grid; both read status and the role
                    // check.
                    initCheckListResult(itemListResp.data.projectList);
                    checkPersonNameTv.setText(itemListResp.data.principal);
                    checkPersonTelTv.setText(itemListResp.data.phoneNum);
                    initDetailOutInfoView(itemListResp);
                }
            });
        } else if (meed.equals("zhenggai")) {
            // List request for "zhenggai" mode, handled the same way but without the person and
            // phone fields.
            BusinessHttpReqUtils.getInstance().requestOutdoorPointMeedListInfo(reportedId + "", outdoorMendInfo.isitspecial, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    ZyUtils.getInstance().insertLog("getProjectList", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);

                    ToastUtils.show("服务器异常，获取检测项目失败");
                    Log.d("lhm", "getProjectList onFailure = " + responseString);
                    refreshLayout.finishRefresh();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    ZyUtils.getInstance().insertLog("getProjectList", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                    Log.d("lhm", "getProjectList onSuccess = " + responseString);
                    refreshLayout.finishRefresh();
                    if (statusCode != 200) {
                        ToastUtils.show("服务器异常，获取检测项目失败");
                        return;
                    }
                    itemListResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, OutdoorCheckPointItemListResp.class);
                    if (itemListResp == null || itemListResp.code != 200) {
                        ToastUtils.show("服务器异常，获取检测项目失败");
                        return;
                    }
                    initCheckListResult(itemListResp.data.projectList);
                    initDetailOutInfoView(itemListResp);
                }
            });
        }
    }

    /**
     * Rebuilds the picture grid in four columns. mLocalMediaList is reset to the placeholder plus
     * one LocalMedia per server document, with docUrl as both path and real path. Restricted roles
     * and status 0 get a read-only PicOutShowAdapter over the raw docList. Everyone else gets
     * PicAddAdapter over mLocalMediaList, where the placeholder adds a photo and any other item
     * opens a preview.
     */
    private void initDetailOutInfoView(OutdoorCheckPointItemListResp itemListResp) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        picListRecyclerView.setLayoutManager(gridLayoutManager);
        mLocalMediaList.clear();
        // The first entry is an empty placeholder used as the "add picture" item
        mLocalMediaList.add(new LocalMedia());

        // Null entries in docList are skipped, so the grid list can hold fewer documents than
        // docList.
        if (itemListResp != null && itemListResp.data.docList != null && itemListResp.data.docList.size() > 0) {
            for (OutdoorCheckPointItemListResp.DataDTO.DocListDTO docListDTO : itemListResp.data.docList) {
                if (docListDTO != null) {
                    LocalMedia media = new LocalMedia();
                    media.setRealPath(docListDTO.docUrl);
                    media.setPath(docListDTO.docUrl);
                    media.setFileName(docListDTO.docName);

                    mLocalMediaList.add(media);


                }
            }
        }

        if (loginUserInfo.roleIdGroup.contains("999999") || loginUserInfo.roleIdGroup.contains("114")) {
            submit_tv.setVisibility(View.GONE);
            // The read-only grid shows the server docList directly; a null list becomes an empty
            // one.
            PicOutShowAdapter adapter = new PicOutShowAdapter(R.layout.layout_pic_show_item, itemListResp.data.docList == null ? new ArrayList<>() : itemListResp.data.docList);
            picListRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // URLs are in docList order, so the tapped position opens the same picture in
            // ImageZoomActivity.
            List<String> dataBeanList = new ArrayList<>();

            if (itemListResp.data.docList != null) {
                for (int i = 0; i < itemListResp.data.docList.size(); i++) {
                    dataBeanList.add(itemListResp.data.docList.get(i).docUrl);
                }
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
                    intent.putExtra("dataBean", ((Serializable) dataBeanList));
                    intent.putExtra("currentPosition", position);
                    startActivity(intent);

                });

            }
        } else {
            // Status 0 uses the same read-only grid as the restricted roles.
            if (status == 0) {
                PicOutShowAdapter adapter = new PicOutShowAdapter(R.layout.layout_pic_show_item, itemListResp.data.docList == null ? new ArrayList<>() : itemListResp.data.docList);
                picListRecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                List<String> dataBeanList = new ArrayList<>();

                if (itemListResp.data.docList != null) {
                    for (int i = 0; i < itemListResp.data.docList.size(); i++) {
                        dataBeanList.add(itemListResp.data.docList.get(i).docUrl);
                    }
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
                        intent.putExtra("dataBean", ((Serializable) dataBeanList));
                        intent.putExtra("currentPosition", position);
                        startActivity(intent);

                    });

                }
            } else {
                submit_tv.setVisibility(View.VISIBLE);
                // The editable grid gets the shared mLocalMediaList, so pictures added in
                // onActivityResult appear after notifyDataSetChanged.
                picAddAdapter = new PicAddAdapter(R.layout.layout_pic_item_filter, mLocalMediaList, address);
                picAddAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (mLocalMediaList.size() > 0) {
                        LocalMedia media = mLocalMediaList.get(position);
                        String picturePath = media.getPath();
                        // The placeholder has no path, so a null path means the add tile was
                        // tapped and the camera opens.
                        if (picturePath == null) {
                            selectPic();
                            return;
                        }
                        media.getMimeType();
                        // Preview starts at position - 1 in the list without the placeholder; for
                        // example, tapping grid position 2 opens preview index 1.
                        PictureSelector.create(OutdoorAddDetailActivity.this).themeStyle(R.style.picture_default_style).isNotPreviewDownload(true).imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaList));


                    }
                });
                picListRecyclerView.setAdapter(picAddAdapter);
                picAddAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears the old rows and adds one CheckItemView per project; a null or empty list leaves the
     * group empty. Rows get a click listener only when status is not 0 and the user lacks the
     * restricted role ids.
     */
    private void initCheckListResult(List<OutdoorCheckPointItemListResp.DataDTO.ProjectListDTO> projectListBeans) {
        checkListViewGroup.removeAllViews();
        List<String> stateList = new ArrayList<>();
        stateList.add("是");
        stateList.add("否");
        if (projectListBeans != null && !projectListBeans.isEmpty()) {
            for (int i = 0; i < projectListBeans.size(); i++) {
                OutdoorCheckPointItemListResp.DataDTO.ProjectListDTO dto = projectListBeans.get(i);
                CheckItemView itemView = new CheckItemView(this);
                itemView.setShowArrowRightIv(false);
                itemView.setLabelTxt(dto.projectName);
                // isNormal "0" shows 是 and "1" shows 否; anything else, including null, shows 不涉及.
                itemView.setStateTxt("0".equals(dto.isNormal) ? "是" : "1".equals(dto.isNormal) ? "否" : "不涉及");
                // Only "1" is drawn red; every other value uses the check color.
                itemView.setStateTxtColor("1".equals(dto.isNormal) ? R.color.red : R.color.check);
                if (status == 0 || loginUserInfo.roleIdGroup.contains("999999") || loginUserInfo.roleIdGroup.contains("114")) {

                } else {
                    // Each tap opens a picker over stateList; the choice updates the row and
                    // writes the code back into the same dto.
                    itemView.setOnClickListener(view -> {

                        mCurModifyCheckItemView = itemView;
                        AddressRegionSelectUtils.getInstance().showCheckSelect(this, stateList, new AddressRegionSelectUtils.OnRegionSelect() {
                            @Override
                            public void onSelect(int option1, String state) {
                                // Choices map back to codes: 是 to "0", 否 to "1", 不涉及 to "2".
                                // stateList itself offers only the first two.
                                mCurModifyCheckItemView.setStateTxt(state);
                                if ("是".equals(state)) {
                                    mCurModifyCheckItemView.setStateTxtColor(R.color.check);
                                    dto.isNormal = "0";
                                } else if ("否".equals(state)) {
                                    mCurModifyCheckItemView.setStateTxtColor(R.color.red);
                                    dto.isNormal = "1";
                                } else if ("不涉及".equals(state)) {
                                    mCurModifyCheckItemView.setStateTxtColor(R.color.check);
                                    dto.isNormal = "2";
                                }
                                // Offline, the change stays in the dto and the row but is not
                                // posted.
                                if (ZyUtils.getInstance().isNetConnected()) {

                                    Gson gson = new Gson();

                                    // The whole dto is posted as JSON to pointEdit or
                                    // pointMendEdit, depending on mode. The responses only log and
                                    // toast, and the row is not reverted on failure.
                                    String req = gson.toJson(dto);
                                    ZyUtils.getInstance().insertLog("updateProjectInfo", "appApi/projectAdd req = " + req);

                                    try {
                                        jsonObject = new JSONObject(req);
                                    } catch (JSONException e) {
                                        Log.d("updateProjectInfo", "e = " + e.toString());
                                    }
                                    if (meed.equals("jiance")) {
                                        AsyncHttpUtils.getInstance().postJson(OutdoorAddDetailActivity.this, BASE_URL + "/appApi/pointEdit", jsonObject, new TextHttpResponseHandler() {
                                            @Override
                                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                                ZyUtils.getInstance().insertLog("updateProjectInfo", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);

                                                ToastUtils.show("接口异常：" + responseString);
                                                ZyUtils.getInstance().hideLoadingDialog();
                                            }

                                            @Override
                                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                ZyUtils.getInstance().insertLog("updateProjectInfo", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);


                                                ZyUtils.getInstance().hideLoadingDialog();
                                                if (statusCode != 200) {
                                                    ToastUtils.show("接口异常：" + responseString);

                                                    return;
                                                }


                                            }
                                        });
                                    } else if (meed.equals("zhenggai")) {
                                        AsyncHttpUtils.getInstance().postJson(OutdoorAddDetailActivity.this, BASE_URL + "/appApi/pointMendEdit", jsonObject, new TextHttpResponseHandler() {
                                            @Override
                                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                                ZyUtils.getInstance().insertLog("updateProjectInfo", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);

                                                ToastUtils.show("接口异常：" + responseString);
                                                ZyUtils.getInstance().hideLoadingDialog();
                                            }

                                            @Override
                                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                ZyUtils.getInstance().insertLog("updateProjectInfo", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);


                                                ZyUtils.getInstance().hideLoadingDialog();
                                                if (statusCode != 200) {
                                                    ToastUtils.show("接口异常：" + responseString);

                                                    return;
                                                }


                                            }
                                        });
                                    }
                                }

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    });
                }

                checkListViewGroup.addView(itemView);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outdoor_detail;
    }


    /**
     * Appends picked or shot pictures to mLocalMediaList and redraws the editable grid; a
     * cancelled result or an empty selection changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                    if (localMediaList == null || localMediaList.size() == 0) {
                        return;
                    }
                    // ImageUtil.getnewpath receives the first item's compressed path and the whole
                    // selection; its returned list is what gets appended.
                    String path = localMediaList.get(0).getCompressPath();
                    List<LocalMedia> list = ImageUtil.getnewpath(path, localMediaList);
                    mLocalMediaList.addAll(list);
                    // Uses picAddAdapter, which initDetailOutInfoView creates only for the
                    // editable grid.
                    picAddAdapter.setList(mLocalMediaList);
                    picAddAdapter.notifyDataSetChanged();
                }
        }

    }

    private void submit() {


    }
}
