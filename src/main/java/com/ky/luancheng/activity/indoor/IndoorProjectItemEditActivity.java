/*
 * Lets the user edit one indoor check item (problem or no problem, a check result, a remark and
 * photos) and post it back to the server. The item arrives through the static
 * OverallData.sCurModifyCheckItem, which initData copies into checkItemModel and uses to fill the
 * form and the photo list. Photos live in mPicSelectMediaList behind a placeholder entry at index
 * 0, and the horizontal list is only built once a location lookup has produced an address for the
 * adapter. Submitting copies the photos, uploads the local ones one at a time through
 * uploadLoadImg, and then updateProjectInfo posts the item as JSON with all server URLs in its
 * docList.
 */
package com.ky.luancheng.activity.indoor;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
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
import com.ky.luancheng.model.response.IndoorCheckItemListResp;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.utils.FileUtil;
import com.ky.luancheng.utils.ImageLoader.GlideEngine;
import com.ky.luancheng.utils.ImageUtil;
import com.ky.luancheng.utils.ScreenUtils;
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

public class IndoorProjectItemEditActivity extends BaseActivity {
    private RecyclerView mPicRecyclerView;
    private PicAddAdapter mPicAddAdapter;
    /**
     * Photos shown in the list. Index 0 is a placeholder LocalMedia with a null path that acts as
     * the add button. Entries after it are either existing server images, whose path is an http
     * URL, or newly picked local files.
     */
    private List<LocalMedia> mPicSelectMediaList = new ArrayList<>();
    /**
     * Server-side documents that go into docList on submit. initData seeds it with existing http
     * URLs, and each successful upload appends one more. Nothing in this class clears it.
     */
    private List<DocInfo> mUploadedDocInfoList = new ArrayList<>();
    /**
     * Filled by the reverse-geocode callback and handed to PicAddAdapter. It stays empty if
     * geocoding fails.
     */
    private String address = "";
    /**
     * Same object as OverallData.sCurModifyCheckItem. updateProjectInfo writes the form values
     * straight into it before serializing.
     */
    private IndoorCheckItemListResp.CheckItemInfo checkItemModel;

    private RadioGroup questionRg;
    private RadioButton normalRb;
    private RadioButton errRb;
    private EditText checkResultEt;
    private EditText remarkEt;

    /**
     * The item is passed through a static field rather than the Intent, so it must be set before
     * the activity starts, because initData reads it. The caller receives RESULT_OK through
     * request code 99 after a successful save.
     */
    public static void toIndoorProjectItemEditPage(BaseActivity activity, IndoorCheckItemListResp.CheckItemInfo checkItemModel) {
        OverallData.sCurModifyCheckItem = checkItemModel;
        Intent intent = new Intent(activity, IndoorProjectItemEditActivity.class);
        activity.toActivity(intent, 99);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_project_item_edit_detail;
    }

    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation ddLocation) {
                    if (ddLocation == null) {
                        return;
                    }
                    // Only GPS or network fixes go on to reverse geocoding. Any other location
                    // type shows a toast and stops there.
                    if (ddLocation.getLocType() == BDLocation.TypeGpsLocation || ddLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                        Log.e("myLocation: ", "" + ddLocation.getLocationID());
                        getaddress(ddLocation);
                    } else {
                        ToastUtils.show("定位失败，请到有网络地方或空旷的地方重新定位");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getaddress(BDLocation ddLocation) {
        BdLocationUtil.getGeoAddress(getCurActivity(), ddLocation.getLatitude(), ddLocation.getLongitude(), new BdLocationUtil.OnGeoCodeResultCallback() {
            @Override
            public void onResult(String address) {
                // The picture list and its adapter are built once the address lookup finishes,
                // because the adapter takes address as an argument. initPicListView runs again
                // each time this callback fires.
                IndoorProjectItemEditActivity.this.address = address;
                initPicListView();
            }

            @Override
            public void onError(SearchResult.ERRORNO errNo, int errCode) {
                ToastUtils.show("定位失败，请到有网络地方或空旷的地方重新定位");
                initPicListView();
            }
        });
    }

    @Override
    protected void initView() {
        // Location is checked first because the photo list is only set up from the geocoding
        // callbacks that myLocation reaches. Without the permission, the user is sent to the
        // system permission page instead.
        if (XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)) {
            myLocation();
        } else {
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }

        findView(R.id.back_iv, v -> {
            finish();
        });

        questionRg = findView(R.id.question_state_rg);
        normalRb = findView(R.id.normal_rb);
        errRb = findView(R.id.error_rb);
        checkResultEt = findView(R.id.check_result_et);
        remarkEt = findView(R.id.remark_et);

        findView(R.id.submit_tv, v -> {
            String checkResult = checkResultEt.getText().toString().trim();
            if (!TextUtils.isEmpty(checkResult)) {
                TextUtils.isEmpty(remarkEt.getText().toString().trim());
            }
            // The upload queue is a copy of the displayed list, so removing the placeholder here
            // leaves the adapter's data untouched.
            mNeedUploadImgList.clear();
            mNeedUploadImgList.addAll(mPicSelectMediaList);
            // 去掉列表首位的添加图片占位项
            if (!mNeedUploadImgList.isEmpty() && mNeedUploadImgList.get(0).getPath() == null) {
                mNeedUploadImgList.remove(0);
            }
            // With no network connection the click does nothing: no dialog is shown and no request
            // is sent.
            if (ZyUtils.getInstance().isNetConnected()) {
                ZyUtils.getInstance().showLoadingDialog(this, "请求中，请稍候");
                // updateProjectInfo runs only after every queued image has been uploaded or
                // skipped. If any upload fails, the chain stops and the item is not posted.
                uploadLoadImg(() -> updateProjectInfo());
            }
        });
    }

    /**
     * Copies the form into checkItemModel, serializes it with Gson, and posts it to
     * /appApi/projectAdd. The loading dialog opened on submit is hidden in both response
     * callbacks.
     */
    private void updateProjectInfo() {
        String checkResult = checkResultEt.getText().toString();
        String remark = remarkEt.getText().toString();
        JSONObject jsonObject = null;
        try {
            // normal_rb maps to "1" and any other state maps to "0", including no button checked,
            // where the id is -1. initData reads "0" back as error_rb, so the two methods agree on
            // this encoding.
            checkItemModel.isQuestion = questionRg.getCheckedRadioButtonId() == R.id.normal_rb ? "1" : "0";
            checkItemModel.remark = remark;
            checkItemModel.checkResult = checkResult;
            // Set to the list built from existing URLs plus the new uploads. Any server images the
            // user still shows are kept without being uploaded again.
            checkItemModel.docList = mUploadedDocInfoList;
            Gson gson = new Gson();
            String req = gson.toJson(checkItemModel);
            ZyUtils.getInstance().insertLog("updateProjectInfo", "appApi/projectAdd req = " + req);
            jsonObject = new JSONObject(req);
            Log.d("editor_b", "updateProjectInfo jsion = " + jsonObject.toString());
        } catch (JSONException e) {
            Log.d("updateProjectInfo", "e = " + e.toString());
        }

        AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/projectAdd", jsonObject, new TextHttpResponseHandler() {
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
                if (statusCode == 200) {
                    // On success, every queued image that is not an http URL has its local file
                    // deleted. Each path is chosen by the same compressed, then real, then
                    // original rule that uploadLoadImg uses, so both methods target the same file.
                    for (int i = 0; i < mNeedUploadImgList.size(); i++) {
                        LocalMedia localMedia = mNeedUploadImgList.get(i);
                        String localMediaPath;
                        if (localMedia.isCompressed()) {
                            // 已压缩，取压缩后的路径
                            localMediaPath = localMedia.getCompressPath();
                        } else {
                            // 未压缩，优先取真实路径
                            if (!com.ky.luancheng.utils.TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                                localMediaPath = localMedia.getRealPath();
                            } else {
                                // 否则取原始路径
                                localMediaPath = localMedia.getPath();
                            }
                        }
                        if (!localMediaPath.startsWith("http")) {
                            FileUtil.deleteFile(new File(localMediaPath));
                        }
                    }
                    // RESULT_OK reaches the page that opened this one with request code 99.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show("接口异常：" + responseString);
                }
            }
        });

    }

    /**
     * Queue refilled on each submit. mCurUploadImgIndex marks the next entry to upload and is not
     * reset here, so a later submit continues from the index the previous run reached.
     */
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    private int mCurUploadImgIndex = 0;

    /**
     * Called once when the whole queue has been processed.
     */
    public interface UploadAllImgCallback {
        void onUploadSuccess();
    }

    private void uploadLoadImg(UploadAllImgCallback uploadAllImgCallback) {
        if (mCurUploadImgIndex >= mNeedUploadImgList.size()) {
            if (uploadAllImgCallback != null) {
                uploadAllImgCallback.onUploadSuccess();
            }
            return;
        }

        LocalMedia localMedia = mNeedUploadImgList.get(mCurUploadImgIndex);
        String localMediaPath;
        // The compressed file wins whenever compression happened. Otherwise the real path is
        // preferred, and the raw path is the fallback.
        if (localMedia.isCompressed()) {
            // 已压缩，取压缩后的路径
            localMediaPath = localMedia.getCompressPath();
        } else {
            // 未压缩，优先取真实路径
            if (!com.ky.luancheng.utils.TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                localMediaPath = localMedia.getRealPath();
            } else {
                // 否则取原始路径
                localMediaPath = localMedia.getPath();
            }
        }

        // 已在服务器上的图片无需上传，继续处理下一张
        if (localMediaPath.startsWith("http")) {
            mCurUploadImgIndex++;
            uploadLoadImg(uploadAllImgCallback);
            return;
        }

        ZyUtils.getInstance().insertLog("uploadLoadImg", "localMediaPath = " + localMediaPath);

        // The lambda needs an effectively final copy, because localMediaPath is assigned in
        // several branches.
        final String finalLocalMediaPath = localMediaPath;
        BusinessHttpReqUtils.getInstance().uploadFile(new File(localMediaPath), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.show("上传文件失败：" + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + statusCode + ", response = " + responseString);
                UploadFileInfoResp uploadFileInfoResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, UploadFileInfoResp.class);
                // The file only counts as uploaded when the body parses and its own code field is
                // 200, not just the HTTP status.
                if (uploadFileInfoResp != null && uploadFileInfoResp.code == 200) {
                    String fileUrl = uploadFileInfoResp.url.replace("\\", "");
                    DocInfo docInfo = new DocInfo();
                    docInfo.docUrl = fileUrl;
                    docInfo.docName = uploadFileInfoResp.fileName;
                    mUploadedDocInfoList.add(docInfo);
                    mCurUploadImgIndex++;
                    // The next upload is started before this file is deleted. Deletion uses the
                    // captured path and does not depend on the recursion.
                    uploadLoadImg(uploadAllImgCallback);
                    // 本地文件删除
                    FileUtil.deleteFile(new File(finalLocalMediaPath));
                } else {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }

    private void initPicListView() {
        // Puts the add placeholder at index 0, ahead of any images initData loaded.
        mPicSelectMediaList.add(0, new LocalMedia());
        mPicRecyclerView = findView(R.id.pic_list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPicRecyclerView.setLayoutManager(linearLayoutManager);
        mPicAddAdapter = new PicAddAdapter(R.layout.layout_pic_item_filter, mPicSelectMediaList, address);
        mPicRecyclerView.setAdapter(mPicAddAdapter);
        mPicAddAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mPicSelectMediaList.size() > 0) {
                LocalMedia media = mPicSelectMediaList.get(position);
                // A null path marks the placeholder, so tapping it opens the camera instead of the
                // preview.
                if (media.getPath() == null) {
                    selectPic();
                    return;
                }
                // 预览图片
                String chooseMode = media.getMimeType();
                // The preview list leaves out the placeholder, so the tapped position is shifted
                // by one. In [placeholder, A, B], tapping B at position 2 previews [A, B] starting
                // at index 1.
                PictureSelector.create(IndoorProjectItemEditActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .openExternalPreview(position - 1, getPreviewMediaList(mPicSelectMediaList));
            }
        });
    }

    /**
     * Returns null when the path is empty. A cut but uncompressed item gives the cut path, an item
     * with neither gives the original path, and a compressed item gives the compressed path.
     */
    public String getPathFromLocalMedia(LocalMedia localMedia) {
        if (localMedia == null) return null;
        return TextUtils.isEmpty(localMedia.getPath()) ? null : localMedia.isCut() && !localMedia.isCompressed() ? localMedia.getCutPath() : (!localMedia.isCompressed() && (!localMedia.isCut() || !localMedia.isCompressed()) ? localMedia.getPath() : localMedia.getCompressPath());
    }

    /**
     * Looks up the MediaStore DATA column for the URI and reads the first row. The finally block
     * closes the cursor whether the lookup returns or throws.
     */
    public String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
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
     * Copies every entry from index 1 on, skipping the placeholder. The result is one shorter than
     * the input, or empty when only the placeholder exists.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> picSelectMediaList) {
        List<LocalMedia> previewList = new ArrayList<>();
        for (int i = 1; i < picSelectMediaList.size(); i++) {
            previewList.add(picSelectMediaList.get(i));
        }
        return previewList;
    }

    /**
     * Camera capture runs only after the camera permission callback. The captured image comes back
     * to onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void selectPic() {
        // 打开相机
        AndPermissionUtils.getInstance().cameraPermission(this, () -> {
            PictureSelector.create(IndoorProjectItemEditActivity.this).
                    openCamera(PictureMimeType.ofImage())//全部.ofAll(), 选择Image.ofImage(), 选择Video.ofVideo(), 选择Audio.ofAudio()
                    .isCompress(true)
                    .compressQuality(50)
                    .minimumCompressSize(100)//小于100kb不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        });
    }

    /**
     * Built lazily and reset to null by hideAddPicDialog, so each show after a hide builds a fresh
     * dialog.
     */
    private CommonDialog mAddPicDialog;

    private void showAddPicDialog() {
        // Avoids creating a fragment dialog on an activity that is already destroyed.
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }
        if (mAddPicDialog == null) {
            WeakReference<FragmentActivity> weakReference = new WeakReference<>(this);
            mAddPicDialog = CommonDialog.create(weakReference.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_add_pic)         // 布局
                    .setViewListener((v, baseDialog) -> {
                        if (weakReference == null || weakReference.get() == null || weakReference.get().isFinishing()) {
                            return;
                        }
                        TextView addPicCamera = v.findViewById(R.id.add_pic_camera);
                        TextView addPicAlbum = v.findViewById(R.id.add_pic_album);
                        TextView cancelTv = v.findViewById(R.id.cancel_tv);
                        addPicCamera.setOnClickListener((clickView) -> {
                            PictureSelector.create(IndoorProjectItemEditActivity.this).
                                    openCamera(PictureMimeType.ofImage())//全部.ofAll(), 选择Image.ofImage(), 选择Video.ofVideo(), 选择Audio.ofAudio()
                                    .isCompress(true)
                                    .compressQuality(50)
                                    .minimumCompressSize(100)//小于100kb不压缩
                                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                            hideAddPicDialog();
                        });
                        addPicAlbum.setOnClickListener((clickView) -> {
                            PictureSelector.create(IndoorProjectItemEditActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(Integer.MAX_VALUE)// 最大图片选择数量 int
                                    .minSelectNum(1)// 最小选择数量 int
                                    .imageSpanCount(4)// 每行显示个数 int
                                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.SINGLE PictureConfig.MULTIPLE
                                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                    .isPreviewImage(true)// 是否可预览图片 true or false
                                    .isCamera(true)// 是否显示拍照按钮 true or false
                                    .isZoomAnim(true)// 图片列表点击 缩放效果
                                    .isEnableCrop(false)// 是否裁剪 true or false
                                    .isCompress(true)// 是否压缩 true or false
                                    .compressQuality(50)// 图片压缩后输出质量 0~100
                                    .minimumCompressSize(100)// 小于多大不压缩
                                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                    .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                    .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                            hideAddPicDialog();
                        });
                        cancelTv.setOnClickListener((clickView) -> {
                            hideAddPicDialog();
                        });
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity((Gravity.CENTER))// 位置
                    .setOnDismissListener(dialog -> {
                        // Dismissal by any route goes through hideAddPicDialog, which also clears
                        // the cached reference.
                        hideAddPicDialog();
                    })
                    .setDialogWidth(ScreenUtils.dp2px(300f))
                    .setDimAmount(0.2f)// 灰色区域
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setTag("AddPicDialog");
        }
        // Prevents a second show while the same dialog is already on screen.
        if (mAddPicDialog.isShowing()) {
            return;
        }
        mAddPicDialog.show();
    }

    private void hideAddPicDialog() {
        if (mAddPicDialog != null) {
            // Allowing state loss keeps the dismiss from failing when it runs after the activity's
            // state has been saved.
            mAddPicDialog.dismissAllowingStateLoss();
            mAddPicDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the list unchanged. Only OK results for CHOOSE_REQUEST are
        // handled.
        if (resultCode == RESULT_CANCELED) {
            return; // 用户取消选择
        } else if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> backList = PictureSelector.obtainMultipleResult(data);
            if (backList == null || backList.size() == 0) {
                return;
            }
            // The first item's compressed path and the whole list go to ImageUtil.getnewpath, and
            // whatever it returns is appended after the existing entries.
            List<LocalMedia> newback = ImageUtil.getnewpath(backList.get(0).getCompressPath(), backList);
            mPicSelectMediaList.addAll(newback);
            // The adapter gets the same list instance the activity keeps adding to.
            mPicAddAdapter.setList(mPicSelectMediaList);
            mPicAddAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        // Reads the item stored by toIndoorProjectItemEditPage. It also uses the EditTexts and
        // radio buttons, so initView must already have assigned them.
        checkItemModel = OverallData.sCurModifyCheckItem;
        ZyUtils.getInstance().insertLog("editor_a", "initData checkItemModel = " + checkItemModel.toString());
        findTextView(R.id.page_title_tv, checkItemModel.projectName);

        if (checkItemModel.docList != null) {
            for (DocInfo docInfo : checkItemModel.docList) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(docInfo.docUrl);
                localMedia.setFileName(docInfo.docName);
                // Only http URLs are counted as already uploaded. Every doc is still shown, and
                // uploadLoadImg skips http paths, so these are never uploaded twice.
                if (!TextUtils.isEmpty(docInfo.docUrl) && docInfo.docUrl.startsWith("http")) {
                    mUploadedDocInfoList.add(docInfo);
                }
                mPicSelectMediaList.add(localMedia);
            }
        }
        checkResultEt.setText(checkItemModel.checkResult);
        remarkEt.setText(checkItemModel.remark);
        // "0" checks error_rb. Any other value, including null, checks normal_rb, which matches
        // the encoding written in updateProjectInfo.
        if ("0".equals(checkItemModel.isQuestion)) {
            // 有问题
            errRb.setChecked(true);
        } else {
            // 无问题
            normalRb.setChecked(true);
        }
    }
}
