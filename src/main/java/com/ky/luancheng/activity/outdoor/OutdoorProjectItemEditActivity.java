/*
 * Lets a user edit one outdoor check item (normal/error state, result text, remark and photos)
 * tagged with the device's location, then saves it to the server. The item comes in through a
 * shared static field and this activity changes that same object in place. Location is fetched
 * first, and its address lookup then builds the photo list, which keeps an empty placeholder at
 * index 0 as the add button. On submit, any new local photos are uploaded one at a time. Once all
 * are uploaded, the item, with every document and the coordinates, is posted to the server. After
 * a 200 reply, the local copies are deleted and the activity finishes with RESULT_OK.
 */
package com.ky.luancheng.activity.outdoor;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.adapter.PicAddAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.constant.OverallData;
import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.model.response.OutdoorCheckItemListResp;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.permission.AndPermissionUtils;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OutdoorProjectItemEditActivity extends BaseActivity {

    private RadioGroup questionRg;
    private RadioButton normalRb;
    private RadioButton errRb;
    private EditText checkResultEt;
    private EditText remarkEt;

    private RecyclerView mPicRecyclerView;
    /**
     * Photo entries bound to the adapter; after initPicListView, index 0 is an empty LocalMedia
     * acting as the add button, followed by existing docs and new picks in order.
     */
    private List<LocalMedia> mPicSelectMediaList = new ArrayList<>();
    private PicAddAdapter mPicAddAdapter;

    private CommonDialog mAddPicDialog;

    /**
     * Documents sent as docList: filled in initData with the item's existing http documents, then
     * extended with each newly uploaded file.
     */
    private List<DocInfo> mUploadedDocInfoList = new ArrayList<>();

    /**
     * Same instance as OverallData.sOutCurModifyCheckItem, so edits written in updateProjectInfo
     * are visible to whoever holds that static reference.
     */
    private OutdoorCheckItemListResp.CheckItemInfo checkItemModel;

    /**
     * Coordinates and address stay empty strings until a GPS or network fix arrives; submit checks
     * latitude for emptiness to decide whether a fix exists.
     */
    private String longitude = "";
    private String latitude = "";
    private String address = "";

    public static void toOutdoorProjectItemEditPage(BaseActivity mActivity,
                                                    OutdoorCheckItemListResp.CheckItemInfo checkItemInfo) {
        // The item is passed through a static field rather than the Intent, so it must be set
        // before the activity starts; initData reads it back.
        OverallData.sOutCurModifyCheckItem = checkItemInfo;
        // Starts the activity with request code 99 so the caller can receive the RESULT_OK set
        // after a successful save.
        mActivity.toActivity(new Intent(mActivity, OutdoorProjectItemEditActivity.class),99);
    }

    /**
     * Asks BdLocationUtil for one location and stores longitude and latitude as decimal strings.
     * Only GPS or network fix types are accepted; any other type shows a toast and leaves the
     * coordinates empty. Any exception thrown while requesting is printed and swallowed.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation location) {
                    if (location == null) {
                        return;
                    }
                    if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                        longitude = location.getLongitude() + "";
                        latitude = location.getLatitude() + "";
                        // Reverse geocoding runs only after a usable fix, so the photo list is
                        // never built while location is unavailable.
                        getaddress(location);
                    } else {
                        ToastUtils.show("请打开定位功能");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the fix into an address string. The success and error callbacks both call
     * initPicListView, so the photo list appears either way; on error, address keeps its previous
     * value (empty at first).
     */
    private void getaddress(BDLocation location) {
        BdLocationUtil.getGeoAddress(getCurActivity(), location.getLatitude(), location.getLongitude(),
                new BdLocationUtil.OnGeoCodeResultCallback() {
                    @Override
                    public void onResult(String addressinfo) {
                        address = addressinfo;
                        initPicListView();
                    }

                    @Override
                    public void onError(SearchResult.ERRORNO paramERRORNO, int paramInt) {
                        ToastUtils.show("获取地址失败");
                        initPicListView();
                    }
                });
    }

    @Override
    protected void initView() {
        // Location is requested as soon as the view is set up; without permission, the user is
        // sent to the system permission page instead.
        boolean isLocation = XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION);
        if(isLocation){
            myLocation();
        }else{
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }
        findView(R.id.back_iv, view -> finish());
        questionRg = findView(R.id.question_state_rg);
        normalRb = findView(R.id.normal_rb);
        errRb = findView(R.id.error_rb);
        checkResultEt = findView(R.id.check_result_et);
        remarkEt = findView(R.id.remark_et);

        findView(R.id.submit_tv, view -> {
            // No latitude means no fix yet, so submit retries location (or asks for permission)
            // and returns without saving; the user has to tap submit again.
            if (TextUtils.isNullorEmpty(latitude)) {
                if(XXPermissions.isGrantedPermissions(getCurActivity(), AndPermissionUtils.LOCATION)){
                    myLocation();
                }else{
                    ToastUtils.show("请打开定位权限");
                    XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
                }
                return;
            }
            String checkResult = checkResultEt.getText().toString().trim();
            String remark = remarkEt.getText().toString().trim();
            if(!android.text.TextUtils.isEmpty(checkResult)) {
                android.text.TextUtils.isEmpty(remark);
            }
            // Copies the displayed photo list for uploading; index 0 is the placeholder when the
            // adapter exists, so it is dropped. Example: [placeholder, A, B] becomes [A, B].
            mNeedUploadImgList.clear();
            mNeedUploadImgList.addAll(mPicSelectMediaList);
            if (mPicAddAdapter != null) {
                mNeedUploadImgList.remove(0);
            }
            // Upload and save start only when the network is connected; otherwise the tap does
            // nothing visible.
            if(ZyUtils.getInstance().isNetConnected()) {
                ZyUtils.getInstance().showLoadingDialog(this, "");
                // updateProjectInfo runs only after every queued photo has uploaded, so docList
                // includes the new URLs.
                uploadLoadImg(() -> updateProjectInfo());
            }
        });
    }

    /**
     * Writes the form values, collected documents and coordinates into the shared item. It then
     * posts the item as JSON to /appApi/pointAdd. The loading dialog shown on submit is hidden in
     * both callbacks.
     */
    private void updateProjectInfo() {
        String checkResult = checkResultEt.getText().toString();
        String remark = remarkEt.getText().toString();
        // "1" when the normal button is checked, "0" for the error button or no selection;
        // initData reverses this, checking error only for "0".
        checkItemModel.isQuestion = questionRg.getCheckedRadioButtonId() == R.id.normal_rb ? "1" : "0";
        checkItemModel.remark = remark;
        checkItemModel.checkResult = checkResult;
        checkItemModel.docList = mUploadedDocInfoList;
        checkItemModel.j_value = longitude;
        checkItemModel.w_value = latitude;
        // postJson receives a JSONObject, so the Gson string is parsed into one; if parsing fails,
        // jsonObject stays null.
        Gson gson = new Gson();
        String jsonStr = gson.toJson(checkItemModel);
        ZyUtils.getInstance().insertLog("updateProjectInfo", "appApi/projectAdd req = " + jsonStr);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonStr);
            Log.d("dbg","updateProjectInfo jsion = "+jsonObject.toString());
        } catch (JSONException e) {
            Log.d("updateProjectInfo", "e = " + e.toString());
        }
        AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/pointAdd",
                jsonObject, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        ZyUtils.getInstance().insertLog("updateProjectInfo", "onFailure statusCode = " + statusCode +
                                ", responseString = " + responseString);
                        ToastUtils.show("接口异常：" + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        ZyUtils.getInstance().insertLog("updateProjectInfo", "onSuccess statusCode = " + statusCode +
                                ", responseString = " + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();
                        // onSuccess can still carry a non-200 status, which is shown as an error,
                        // and the page stays open for another try.
                        if (statusCode == 200) {
                            // 删除之前保存在手机的拍照照片
                            LocalMedia localMedia;
                            String localMediaPath;
                            // Same path choice as in uploadLoadImg (compressed path, then real
                            // path, then path), so each deleted file is the one that was uploaded;
                            // remote http entries are kept.
                            for(int i =0; i < mNeedUploadImgList.size(); i++) {
                                localMedia = mNeedUploadImgList.get(i);
                                if (localMedia.isCompressed()) {
                                    localMediaPath = localMedia.getCompressPath();
                                } else {
                                    if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                                        localMediaPath = localMedia.getRealPath();
                                    } else {
                                        localMediaPath = localMedia.getPath();
                                    }
                                }
                                if (!localMediaPath.startsWith("http")) {
                                    FileUtil.deleteFile(new File(localMediaPath));
                                }
                            }
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.show("接口异常：" + responseString);
                        }
                    }
                });
    }

    /**
     * Upload queue filled on submit, read by uploadLoadImg, and used after a save to find the
     * local files to delete.
     */
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    /**
     * Position of the next entry in mNeedUploadImgList to upload; it only ever increases as
     * entries are skipped or uploaded.
     */
    private int mCurUploadImgIndex = 0;

    /**
     * Called once, when uploadLoadImg has gone past the last queued entry.
     */
    public interface UploadAllImgCallback {
        void onUploadSuccess();
    }

    /**
     * Uploads the queue one file at a time by calling itself again from each success callback, so
     * only one request is in flight. With an empty queue, or once the index reaches the size, the
     * callback runs at once. A failed upload or a non-200 code hides the loading dialog and stops;
     * later entries are not attempted and the callback is not run.
     */
    private void uploadLoadImg(UploadAllImgCallback uploadCallback) {
        if(mCurUploadImgIndex >= mNeedUploadImgList.size()) {
            if (uploadCallback != null) {
                uploadCallback.onUploadSuccess();
            }
            return;
        }
        LocalMedia localMedia = mNeedUploadImgList.get(mCurUploadImgIndex);
        String localMediaPath = "";
        // A compressed result is uploaded in preference to the original; otherwise the real path
        // is used, and path is the last resort.
        if (localMedia.isCompressed()) {
            localMediaPath = localMedia.getCompressPath();
        } else {
            if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                localMediaPath = localMedia.getRealPath();
            } else {
                localMediaPath = localMedia.getPath();
            }
        }
        // Entries whose path is already an http URL came from existing server documents, which are
        // already in mUploadedDocInfoList, so they are not uploaded again.
        if (localMediaPath.startsWith("http")) {
            // 已上传的图片跳过，继续上传下一张
            mCurUploadImgIndex += 1;
            uploadLoadImg(uploadCallback);
            return;
        }
        ZyUtils.getInstance().insertLog("uploadLoadImg", "localMediaPath = "+localMediaPath);
        BusinessHttpReqUtils.getInstance().uploadFile(new File(localMediaPath), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = "+ statusCode +", responseString = " + responseString);
                ToastUtils.show("上传文件失败：" + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = "+ statusCode +", response = " + response);
                UploadFileInfoResp uploadFileInfoResp = BusinessHttpReqUtils.getInstance().parseJsonObj(response, UploadFileInfoResp.class);
                if(null != uploadFileInfoResp && uploadFileInfoResp.code == 200) {
                    // Removes every backslash from the returned URL before it is stored as docUrl.
                    String docUrl = uploadFileInfoResp.url.replace("\\", "");
                    DocInfo docInfo = new DocInfo();
                    docInfo.docUrl = docUrl;
                    docInfo.docName = uploadFileInfoResp.fileName;
                    mUploadedDocInfoList.add(docInfo);
                    mCurUploadImgIndex += 1;
                    uploadLoadImg(uploadCallback);
                } else {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }

    /**
     * Builds the horizontal photo strip once location and address handling are done. The address
     * is passed to the adapter. The placeholder inserted at index 0 goes in front of any documents
     * that initData has already added.
     */
    private void initPicListView() {
        mPicSelectMediaList.add(0, new LocalMedia());
        mPicRecyclerView = findView(R.id.pic_list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPicRecyclerView.setLayoutManager(linearLayoutManager);
        mPicAddAdapter = new PicAddAdapter(R.layout.layout_pic_item_filter, mPicSelectMediaList,address);
        mPicRecyclerView.setAdapter(mPicAddAdapter);
        //图片点击监听
        mPicAddAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mPicSelectMediaList.size() > 0) {
                LocalMedia media = mPicSelectMediaList.get(position);
                // Only the placeholder has a null path, so tapping it opens the camera instead of
                // the preview.
                if (media.getPath() == null) {//添加图片的点击需要额外处理
                    selectPic();
                    return;
                }
                String pictureType = media.getMimeType();
                PictureSelector.create(OutdoorProjectItemEditActivity.this)
                        .themeStyle(R.style.picture_default_style)// 主题样式
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .openExternalPreview(position - 1, getPreviewMediaList(mPicSelectMediaList));
            }
        });
    }
    /**
     * Chooses a display path for a picked item and returns null when the item or its path is
     * missing. A cut, uncompressed item gives the cut path. Any other uncompressed item gives the
     * original path, and a compressed one gives the compressed path.
     */
    public String getPathFromLocalMedia(LocalMedia result) {
        if (result != null && !android.text.TextUtils.isEmpty(result.getPath())) {
            if (result.isCut() && !result.isCompressed()) {
                return result.getCutPath();
            } else if (!result.isCompressed() && (!result.isCut() || !result.isCompressed())) {
                return result.getPath();
            } else {
                return  result.getCompressPath();
            }
        } else {
            return null;
        }
    }
    /**
     * Looks up the file-system path behind a content Uri by reading the MediaStore DATA column of
     * the first row. The cursor is closed in finally even when the lookup throws.
     */
    public  String getRealPathFromUri(Context context, Uri contentUri) {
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
    /**
     * Copies every entry from index 1 on, skipping the add placeholder; a list holding only the
     * placeholder gives an empty list.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> mPicSelectMediaList) {
        List<LocalMedia> locaMedias = new ArrayList<>();
        for (int i = 1; i < mPicSelectMediaList.size(); i++) {
            locaMedias.add(mPicSelectMediaList.get(i));
        }
        return locaMedias;
    }

    /**
     * Asks for camera permission and then opens the camera. The shot is compressed at quality 50,
     * except below 100 KB, and the result comes back to onActivityResult under CHOOSE_REQUEST.
     */
    private void selectPic() {
        AndPermissionUtils.getInstance().cameraPermission(this,
                () -> PictureSelector.create(OutdoorProjectItemEditActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .isCompress(true)
                        .compressQuality(50)
                        .minimumCompressSize(100) // 小于100kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST));
    }

    /**
     * Offers camera, album or cancel in a centred dialog that back presses and outside taps do not
     * close. The dialog is built on first use and reused while it exists. Returns early if the
     * activity is destroyed, and does not show the dialog twice.
     */
    private void showAddPicDialog() {
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }
        if (mAddPicDialog == null) {
            WeakReference<OutdoorProjectItemEditActivity> weakActivity = new WeakReference<>(this);
            mAddPicDialog = CommonDialog.create(weakActivity.get().getSupportFragmentManager())
                        .setLayoutRes(R.layout.dialog_add_pic)
                        .setViewListener((holder, dialog) -> {
                                    // The view listener may run after the activity is finishing,
                                    // so the weak reference is checked before any views are wired.
                                    if (weakActivity == null || weakActivity.get() == null ||
                                            weakActivity.get().isFinishing()) {
                                        return;
                                    }
                                    final TextView addPicByCameraTV = (TextView) holder.findViewById(R.id.add_pic_camera);// 拍照
                                    final TextView addPicByAlbumTV = (TextView) holder.findViewById(R.id.add_pic_album);// 相册
                                    final TextView cancelTV = (TextView) holder.findViewById(R.id.cancel_tv);

                                    addPicByCameraTV.setOnClickListener(view -> {
                                        // 拍照
                                        PictureSelector.create(OutdoorProjectItemEditActivity.this)
                                                .openCamera(PictureMimeType.ofImage())
                                                .forResult(PictureConfig.CHOOSE_REQUEST);
                                        hideAddPicDialog();
                                    });
                                    addPicByAlbumTV.setOnClickListener(view -> {
                                        // 相册
                                        PictureSelector.create(OutdoorProjectItemEditActivity.this)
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
                                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                                .glideOverride(160, 160)
                                                .withAspectRatio(1, 1)// 裁剪比例
                                                .rotateEnabled(false) // 裁剪是否可旋转图片
                                                .forResult(PictureConfig.CHOOSE_REQUEST);
                                        hideAddPicDialog();
                                    });
                                    cancelTV.setOnClickListener(view -> {
                                        hideAddPicDialog();// 取消
                                    });
                                })
                        .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                        .setGravity(Gravity.CENTER)
                        .setOnDismissListener(dialog -> {
                         hideAddPicDialog();
                        }).setDialogWidth(ScreenUtils.dp2px(300))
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
     * Dismisses with state loss allowed and clears the field, so the next showAddPicDialog builds
     * a new dialog.
     */
    private void hideAddPicDialog() {
        if (mAddPicDialog != null) {
            mAddPicDialog.dismissAllowingStateLoss();
            mAddPicDialog = null;
        }
    }
    //图片回调绑定
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera leaves the photo list unchanged.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectMedias = PictureSelector.obtainMultipleResult(data);
            if (selectMedias == null || selectMedias.size() == 0) {
                return;
            }
            // ImageUtil.getnewpath is given the first item's compressed path together with all
            // picked items; its result is appended after the existing entries, so the placeholder
            // stays at index 0.
            List<LocalMedia> selectMedias1 = ImageUtil.getnewpath(selectMedias.get(0).getCompressPath(), selectMedias);
            mPicSelectMediaList.addAll(selectMedias1);
            mPicAddAdapter.setList(mPicSelectMediaList);
            mPicAddAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        // Reads the item set by toOutdoorProjectItemEditPage and fills the form; it uses the views
        // found in initView, so those must already be bound.
        checkItemModel = OverallData.sOutCurModifyCheckItem;
        ZyUtils.getInstance().insertLog("devuser", "initData checkItemModel = " +  checkItemModel.toString());
        findTextView(R.id.page_title_tv, checkItemModel.projectName);
        if (null != checkItemModel.docList) {
            LocalMedia localMedia;
            // Each existing document becomes a LocalMedia whose path is the document URL, so
            // uploadLoadImg skips it and the delete loop leaves it alone; only http URLs are kept
            // as already uploaded.
            for (DocInfo pointImgItem: checkItemModel.docList) {
                localMedia = new LocalMedia();
                localMedia.setPath(pointImgItem.docUrl);
                localMedia.setFileName(pointImgItem.docName);
                if (!android.text.TextUtils.isEmpty(pointImgItem.docUrl) && pointImgItem.docUrl.startsWith("http")) {
                    mUploadedDocInfoList.add(pointImgItem);
                }
                mPicSelectMediaList.add(localMedia);
            }
        }
        checkResultEt.setText(checkItemModel.checkResult);
        remarkEt.setText(checkItemModel.remark);
        if ("0".equals(checkItemModel.isQuestion)) {
            errRb.setChecked(true);
        } else {
            normalRb.setChecked(true);
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout resource for this page, handed to the base class through this override.
        return R.layout.activity_indoor_project_item_edit_detail;
    }
}
