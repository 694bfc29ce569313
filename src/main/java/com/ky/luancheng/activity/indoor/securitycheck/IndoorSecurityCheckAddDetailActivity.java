/*
 * Runs one indoor security check detail screen for the indoor record whose id arrives in the
 * intent extra "id". On load it fetches that record's check items and shows each as a row whose
 * 是/否 answer is posted to the server as soon as it is picked. Site photos collect in a horizontal
 * list whose first slot is an empty "add" tile. The next button uploads the real photos one after
 * another, collecting the returned document infos, then PUTs that list with the indoor id and
 * opens the client signature screen on success. Loading the items also starts a location fix,
 * whose reverse-geocoded address is handed to the photo adapter.
 */
package com.ky.luancheng.activity.indoor.securitycheck;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.indoor.ClientSignActivity;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.adapter.PicAddAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.constant.OverallData;
import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.model.response.CommonResp;
import com.ky.luancheng.model.response.IndoorCheckItemListResp;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.CheckItemView;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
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

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State is shared across callbacks: the photo list feeds both the adapter and the upload list,
 * uploads append to mUploadedDocInfoList in order, and mCurModifyCheckItemView ties a tapped row
 * to the answer that later comes back.
 */
public class IndoorSecurityCheckAddDetailActivity extends BaseActivity {

    /**
     * Both dialogs are built lazily and set back to null when hidden, so the next show builds a
     * fresh instance.
     */
    private CommonDialog mFinishDialog;
    private CommonDialog mAddPicDialog;
    private RecyclerView mPicRecyclerView;
    /**
     * Index 0 always holds an empty LocalMedia whose path is null, added by initPicListView and
     * never removed; it is the add tile, and real photos start at index 1.
     */
    private List<LocalMedia> mPicSelectMediaList = new ArrayList<>();
    private PicAddAdapter mPicAddAdapter;
    /**
     * Read from the intent in initData; it goes into the check item requests and is parsed as an
     * int for the final update.
     */
    private String mIndoorId = "";
    /**
     * Gets one entry per successful upload, in upload order, and is sent whole as the docList
     * field of the final update.
     */
    private List<DocInfo> mUploadedDocInfoList = new ArrayList<>();
    /**
     * Empty until reverse geocoding succeeds; it is passed to PicAddAdapter each time the photo
     * list is rebuilt.
     */
    private String address = "";
    private LinearLayout checkListViewGroup;

    /**
     * Finishes the calling screen right after starting this one, so back from here does not return
     * to it.
     */
    public static void toSecurityCheckAddDetailActivity(
        BaseActivity activity,
        String id
    ) {
        Intent intent = new Intent(activity, IndoorSecurityCheckAddDetailActivity.class);
        intent.putExtra("id", id);
        activity.toActivity(intent);
        activity.finish();
    }

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "户内安检-安检信息");
        findView(R.id.back_iv, v -> {
            showfinishDialog();
        });
        // Both this button and back must go through their own checks: this one needs at least one
        // real photo, back needs the confirm dialog.
        findView(R.id.next_sign_tv, v -> {
            // A size of 1 means only the placeholder is present; one real photo gives a size of 2.
            if (mPicSelectMediaList.size() <= 1) {
                ToastUtils.show("请添加现场图片");
                return;
            }
            // With no network the tap does nothing, so no loading dialog is left open.
            if (ZyUtils.getInstance().isNetConnected()) {
                ZyUtils.getInstance().showLoadingDialog(this, "");
                // Copies the current selection each time, so photos added after a failed attempt
                // are included on retry.
                mNeedUploadImgList.clear();
                mNeedUploadImgList.addAll(mPicSelectMediaList);
                Log.d("dev_two", "mPicSelectMediaList size = " + mPicSelectMediaList.size());
                //添加图片列表中，第一张是空的，所以删除
                mNeedUploadImgList.remove(0);
                Log.d("dev_two", "mNeedUploadImgList size = " + mNeedUploadImgList.size());
                // The indoor update runs only after every photo in the chain has uploaded; a
                // failed upload hides the loading dialog and never reaches it.
                uploadLoadImg(() -> {
                    updateIndoorInfo();
                });
            }
        });

        checkListViewGroup = (LinearLayout) findView(R.id.check_list_ll);
        initPicListView();
    }

    /**
     * Back is consumed and sent to the confirm dialog, so leaving always needs the OK tap.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showfinishDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //关闭页面确认框
    private void showfinishDialog() {
        // Building a dialog on a destroyed activity's fragment manager would fail, so nothing is
        // shown then.
        if (ActivityManagerUtil.getInstance().isActivityDestroy(IndoorSecurityCheckAddDetailActivity.this)) {
            return;
        }
        if (mFinishDialog == null) {
            // The view listener checks the weak reference and the finishing flag before it touches
            // any views.
            WeakReference<IndoorSecurityCheckAddDetailActivity> weakRef = new WeakReference<>(IndoorSecurityCheckAddDetailActivity.this);
            mFinishDialog = CommonDialog.create(weakRef.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_confirm)     // 布局
                    .setViewListener((view, baseDialog) -> {
                        if (weakRef == null || weakRef.get() == null || weakRef.get().isFinishing()) {
                            return;
                        }
                        TextView cancelTxtView = view.findViewById(R.id.cancel_tv);
                        TextView tipsTxtView = view.findViewById(R.id.label_tv);
                        tipsTxtView.setText("是否关闭此页面");
                        cancelTxtView.setOnClickListener(v1 -> {
                            hideEditDialog();
                        });
                        TextView okTxtView = view.findViewById(R.id.ok_tv);
                        // OK finishes the activity directly; cancel and an outside dismiss both
                        // just hide the dialog.
                        okTxtView.setOnClickListener(v1 -> {
                            finish();
                        });
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)     // 位置
                    .setOnDismissListener(dialog -> {
                        hideEditDialog();
                    })
                    .setDialogWidth(ScreenUtils.dp2px(300))     // 宽度
                    .setDimAmount(0.2f)     // 黑暗度
                    .setCancelOutside(false)     // 点击外部消失
                    .setKeyBackDismiss(false)   // 点击返回消失
                    .setTag("finish");
        }
        // Stops a second back press from showing the same dialog twice.
        if (mFinishDialog.isShowing()) {
            return;
        }
        mFinishDialog.show();
    }

    /**
     * 隐藏关闭页面确认框
     */
    private void hideEditDialog() {
        // Can run twice, once from cancel and again from the dismiss listener; the null check
        // makes the second call a no-op. dismissAllowingStateLoss also works after the activity
        // has saved its state.
        if (mFinishDialog != null) {
            mFinishDialog.dismissAllowingStateLoss();
            mFinishDialog = null;
        }
    }

    /**
     * Runs from initView and again after geocoding. The placeholder is only added to an empty
     * list, so a rerun does not duplicate it; the new adapter wraps the same list with the current
     * address.
     */
    private void initPicListView() {
        if (mPicSelectMediaList.isEmpty()) {
            mPicSelectMediaList.add(new LocalMedia());
        }
        mPicRecyclerView = (RecyclerView) findView(R.id.pic_list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPicRecyclerView.setLayoutManager(linearLayoutManager);
        mPicAddAdapter = new PicAddAdapter(R.layout.layout_pic_item_filter, mPicSelectMediaList, address);
        mPicRecyclerView.setAdapter(mPicAddAdapter);
        // The placeholder is the only item with a null path, so a tap on it starts the camera and
        // a tap on any real photo opens the preview.
        mPicAddAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mPicSelectMediaList.size() > 0) {
                LocalMedia localMedia = mPicSelectMediaList.get(position);
                if (localMedia.getPath() == null) {
                    //添加图片
                    selectPic();
                } else {
                    //查看照片或者视频
                    String mPictureType = localMedia.getMimeType();
                    // 预览
                    PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position - 1, getPreviewMediaList(mPicSelectMediaList));
                }
            }
        });
    }

    /**
     * Holds the most recent check item request body built in initCheckListResult.
     */
    private JSONObject jsonObject = null;

    /**
     * 上传数据
     */
    private void updateIndoorInfo() {
        // Called as the callback of the upload chain, so mUploadedDocInfoList already holds every
        // uploaded document.
        RequestParams params = new RequestParams();
        try {
            String localMediaPath = null;
            File[] files = new File[mNeedUploadImgList.size()];
            for (int i = 0; i < mNeedUploadImgList.size(); i++) {
                LocalMedia mImgLocalFile = mNeedUploadImgList.get(i);
                if (mImgLocalFile.isCompressed()) {
                    localMediaPath = mImgLocalFile.getCompressPath();
                } else {
                    if (!TextUtils.isNullorEmpty(mImgLocalFile.getRealPath())) {
                        localMediaPath = mImgLocalFile.getRealPath();
                    } else {
                        localMediaPath = mImgLocalFile.getPath();
                    }
                }
                files[i] = new File(localMediaPath);
            }
            // docList is sent as a single JSON string field. If the loop or parseInt throws, the
            // exception is printed and the request still goes out with the params added before it.
            params.put("docList", new Gson().toJson(mUploadedDocInfoList));
            params.put("indoorId", Integer.parseInt(mIndoorId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ZyUtils.getInstance().insertLog("updateIndoorInfo", "appApi/indoorUpdate req = " + params.toString());
        Log.d("dev_two", "updateIndoorInfo req param = " + params.toString());
        // The request is a PUT to /appApi/indoorUpdate; its body carries the document list and
        // indoor id, not the files.
        AsyncHttpUtils.getInstance()
                .put(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/indoorUpdate", params, new TextHttpResponseHandler() {
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        ZyUtils.getInstance().insertLog("updateIndoorInfo",
                                "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                        ToastUtils.show("服务器异常，请稍候重试");
                        Log.d("dev_two", "indoorUpdate responseString = " + responseString);
                        // Hides the loading dialog that the next button opened before the uploads.
                        ZyUtils.getInstance().hideLoadingDialog();
                    }

                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        ZyUtils.getInstance().insertLog("updateIndoorInfo",
                                "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();
                        CommonResp commonResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, CommonResp.class);
                        // Success needs both HTTP 200 and a body code of 200. The screen then
                        // finishes and hands the indoor id to the signature screen for the indoor
                        // security check step.
                        if (statusCode == 200 && commonResp != null && commonResp.code == 200) {
                            finish();
                            ClientSignActivity.toClientSignActivity(mCurActivity, mIndoorId, ClientSignActivity.SIGN_INDOOR_SECURITY_CHECK);
                        } else if (commonResp != null && (commonResp.code == 401 || commonResp.code == 502)) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                        } else {
                            ToastUtils.show("服务器异常，请稍候重试");
                        }
                    }
                });
    }

    //需要上传的图片
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    /**
     * Advances only after a successful upload. After a failure at the third photo it stays at 2,
     * so the next tap restarts from that photo while the earlier documents stay in
     * mUploadedDocInfoList.
     */
    private int mCurUploadImgIndex = 0;

    /**
     * Uploads form a recursive chain: each success adds a DocInfo, increments the index and calls
     * this method again, and reaching the end calls the callback once. With two photos: upload
     * index 0, then index 1, then index 2 is not below 2, so onUploadSuccess fires.
     */
    private void uploadLoadImg(UploadAllImgCallback uploadAllImgCallback) {
        ZyUtils.getInstance().insertLog("uploadLoadImg",
                "mCurUploadImgIndex = " + mCurUploadImgIndex + ", mNeedUploadImgList size = " + mNeedUploadImgList.size());
        if (mCurUploadImgIndex >= mNeedUploadImgList.size()) {
            if (uploadAllImgCallback != null) {
                uploadAllImgCallback.onUploadSuccess();
            }
            return;
        }
        LocalMedia mImgLocalFile = mNeedUploadImgList.get(mCurUploadImgIndex);
        String localMediaPath = "";
        // Same path choice as updateIndoorInfo: the compressed file first, then the real path,
        // then the raw path.
        if (mImgLocalFile.isCompressed()) {
            localMediaPath = mImgLocalFile.getCompressPath();
        } else {
            if (!TextUtils.isNullorEmpty(mImgLocalFile.getRealPath())) {
                localMediaPath = mImgLocalFile.getRealPath();
            } else {
                localMediaPath = mImgLocalFile.getPath();
            }
        }
        // A path starting with "http" is treated as already on the server; it ends the chain at
        // once and reports success without uploading this or any later photo.
        if (localMediaPath.startsWith("http")) {
            uploadAllImgCallback.onUploadSuccess();
            return;
        }
        ZyUtils.getInstance().insertLog("uploadLoadImg", "localMediaPath = " + localMediaPath);
        // A failure ends the chain here with a toast and hides the loading dialog; the callback is
        // not called.
        BusinessHttpReqUtils.getInstance().uploadFile(new File(localMediaPath), new TextHttpResponseHandler() {
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("uploadLoadImg",
                        "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.show("上传文件失败：" + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("uploadLoadImg",
                        "onSuccess statusCode = " + statusCode + ", response = " + responseString);
                UploadFileInfoResp uploadFileInfoResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, UploadFileInfoResp.class);
                if (uploadFileInfoResp != null && uploadFileInfoResp.code == 200) {
                    String phoneImgUrl = uploadFileInfoResp.url.replace("\\", "");
                    DocInfo docInfo = new DocInfo();
                    docInfo.docUrl = phoneImgUrl;
                    docInfo.docName = uploadFileInfoResp.fileName;
                    mUploadedDocInfoList.add(docInfo);
                    mCurUploadImgIndex++;
                    uploadLoadImg(uploadAllImgCallback);
                } else {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }

    /**
     * Called once, after the last image in the chain has uploaded.
     */
    public interface UploadAllImgCallback {
        public void onUploadSuccess();
    }

    /**
     * Looks up the file path for a content URI by querying the MediaStore DATA column and reading
     * the first row; the finally block closes the cursor whether or not the read succeeds.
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

    /**
     * Copies every item from index 1 on, dropping the placeholder: [placeholder, A, B] becomes [A,
     * B].
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> mPicSelectMediaList) {
        List<LocalMedia> mPreviewMediaList = new ArrayList<>();
        for (int i = 1; i < mPicSelectMediaList.size(); i++) {
            mPreviewMediaList.add(mPicSelectMediaList.get(i));
        }
        return mPreviewMediaList;
    }

    /**
     * 拍照选择图片
     */
    private void selectPic() {
        // Opens the camera only after camera permission is granted. The photo is compressed at
        // quality 50, and PictureSelector leaves files under 100 KB uncompressed. The result comes
        // back through onActivityResult with CHOOSE_REQUEST.
        AndPermissionUtils.getInstance().cameraPermission(IndoorSecurityCheckAddDetailActivity.this, () -> {
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .isCompress(true)
                    .compressQuality(50)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });
    }

    /**
     * 显示照片添加对话框
     */
    private void showAddPicDialog() {
        // Offers camera, gallery or cancel. Every choice closes the dialog, and both pickers
        // report back through onActivityResult with CHOOSE_REQUEST. The dialog is built and torn
        // down the same way as the confirm dialog.
        if (ActivityManagerUtil.getInstance().isActivityDestroy(IndoorSecurityCheckAddDetailActivity.this)) {
            return;
        }
        if (mAddPicDialog == null) {
            WeakReference<IndoorSecurityCheckAddDetailActivity> weakRef = new WeakReference<>(IndoorSecurityCheckAddDetailActivity.this);
            mAddPicDialog = CommonDialog.create(weakRef.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_add_pic)     // 布局
                    .setViewListener((view, baseDialog) -> {
                        if (weakRef == null || weakRef.get() == null || weakRef.get().isFinishing()) {
                            return;
                        }
                        TextView addPicCameraTxtView = view.findViewById(R.id.add_pic_camera);
                        TextView addPicAlbumTxtView = view.findViewById(R.id.add_pic_album);
                        TextView cancelTxtView = view.findViewById(R.id.cancel_tv);
                        addPicCameraTxtView.setOnClickListener(v1 -> {
                            //启动相机
                            PictureSelector.create(this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                            hideAddPicDialog();
                        });
                        addPicAlbumTxtView.setOnClickListener(v1 -> {
                            // Gallery selection needs at least one image and has no practical
                            // upper limit. Images are compressed the same way as in selectPic,
                            // with no cropping and 160 by 160 thumbnails in a four-column grid.
                            PictureSelector.create(this)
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
                        });
                        cancelTxtView.setOnClickListener(v1 -> {
                            hideAddPicDialog();
                        });
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)     // 位置
                    .setOnDismissListener(dialog -> {
                        hideAddPicDialog();
                    })
                    .setDialogWidth(ScreenUtils.dp2px(300))     // 宽度
                    .setDimAmount(0.2f)     // 黑暗度
                    .setCancelOutside(false)     // 点击外部消失
                    .setKeyBackDismiss(false)   // 点击返回消失
                    .setTag("AddPicDialog");
        }
        if (mAddPicDialog.isShowing()) {
            return;
        }
        mAddPicDialog.show();
    }

    /**
     * 隐藏照片添加对话框
     */
    private void hideAddPicDialog() {
        if (mAddPicDialog != null) {
            mAddPicDialog.dismissAllowingStateLoss();
            mAddPicDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or sub-screen leaves every list and row unchanged.
        if (resultCode == RESULT_CANCELED) return;
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == RESULT_OK) {
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    // PictureSelector returns every chosen image, so a multi-select from the
                    // gallery arrives here as one list.
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    Log.d("dev_two", "images size = " + images.size());
                    if (images == null || images.size() == 0) {
                        return;
                    }
                    // The new items are appended after the existing ones, so the placeholder stays
                    // at index 0 and earlier photos keep their positions.
                    List<LocalMedia> mediaList = ImageUtil.getnewpath(images.get(0).getCompressPath(), images);
                    mPicSelectMediaList.addAll(mediaList);
                    mPicAddAdapter.setList(mPicSelectMediaList);
                    mPicAddAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // Any other request code is read as a return from a check item edit, whose result is
            // in the global OverallData.sCurModifyCheckItem; an isQuestion of "0" shows 是 on the
            // row that was last tapped.
            if (resultCode == RESULT_OK) {
                ZyUtils.getInstance().insertLog("onActivityResult", "sCurModifyCheckItem = " + ObjectUtil.objectToString(OverallData.sCurModifyCheckItem));
                if (mCurModifyCheckItemView != null) {
                    mCurModifyCheckItemView.setStateTxt("0".equals(OverallData.sCurModifyCheckItem.isQuestion) ? "是" : "否");
                }
            }
        }
    }

    /**
     * The row last tapped; it is set in the row click listener and read by the answer picker and
     * by onActivityResult.
     */
    private CheckItemView mCurModifyCheckItemView = null;

    /**
     * The id must be set before the check item request below and before any later upload or update
     * uses it.
     */
    @Override
    protected void initData() {
        mIndoorId = getIntent().getStringExtra("id");
        Log.d("dev_one", "mIndoorId = " + mIndoorId);
        BusinessHttpReqUtils.getInstance().requestIndoorCheckItemListInfo(mIndoorId, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("getProjectList",
                        "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.show("服务器异常，获取检测项目失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("getProjectList",
                        "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                if (statusCode == 200) {
                    //请求定位权限，获取当前地址
                    AndPermissionUtils.getInstance().requestAllPermissions(getCurActivity(), () -> {
                        myLocation();
                    });
                    IndoorCheckItemListResp indoorCheckItemListResp =
                            BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, IndoorCheckItemListResp.class);
                    if (indoorCheckItemListResp != null && indoorCheckItemListResp.code == 200) {
                        initCheckListResult(indoorCheckItemListResp.rows);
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
     * The container is cleared first, so a repeated load replaces the rows instead of adding to
     * them. Null or empty rows leave it empty.
     */
    private void initCheckListResult(List<IndoorCheckItemListResp.CheckItemInfo> rows) {
        checkListViewGroup.removeAllViews();
        List<String> answerList = new ArrayList();
        answerList.add("是");
        answerList.add("否");
        if (rows == null || rows.isEmpty()) {
            return;
        }
        for (int i = 0; i < rows.size(); i++) {
            IndoorCheckItemListResp.CheckItemInfo checkItemInfo = rows.get(i);
            CheckItemView checkItemView = new CheckItemView(this);
            checkItemView.setLabelTxt(checkItemInfo.projectName);
            // isQuestion "0" shows 是 and any other value shows 否; the same rule is used in
            // onActivityResult.
            checkItemView.setStateTxt("0".equals(checkItemInfo.isQuestion) ? "是" : "否");
            checkItemView.setShowArrowRightIv(false);
            checkItemView.setOnClickListener(v -> {
                // Tags the item with the current indoor id and records the row, so the picker
                // callback updates the right view and sends the right item.
                checkItemInfo.indoorId = mIndoorId;
                mCurModifyCheckItemView = checkItemView;
                AddressRegionSelectUtils.getInstance().showCheckSelect(this, answerList, new AddressRegionSelectUtils.OnRegionSelect() {
                    @Override
                    public void onSelect(int curIndex, String provinceSelect) {
                        mCurModifyCheckItemView.setStateTxt(provinceSelect);
                        // 是 turns the text red and stores "0"; 否 uses the check color and stores
                        // "1". The item object is changed even when offline, but it is only sent
                        // when connected.
                        if ("是".equals(provinceSelect)) {
                            mCurModifyCheckItemView.setStateTxtColor(R.color.red);
                            checkItemInfo.isQuestion = "0";
                        } else {
                            mCurModifyCheckItemView.setStateTxtColor(R.color.check);
                            checkItemInfo.isQuestion = "1";
                        }
                        if (ZyUtils.getInstance().isNetConnected()) {
                            // The whole item is sent as JSON to /appApi/projectAdd as soon as it
                            // is picked, one request per change; nothing is batched with the final
                            // update.
                            String req = new Gson().toJson(checkItemInfo);
                            ZyUtils.getInstance().insertLog("updateProjectInfo", "appApi/projectAdd req = " + req);
                            try {
                                jsonObject = new JSONObject(req);
                            } catch (JSONException e) {
                                Log.d("updateProjectInfo", "e = " + e.toString());
                            }

                            AsyncHttpUtils.getInstance()
                                    .postJson(IndoorSecurityCheckAddDetailActivity.this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/projectAdd",
                                            jsonObject, new TextHttpResponseHandler() {
                                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                                    ZyUtils.getInstance().insertLog("updateProjectInfo",
                                                            "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                                                    ToastUtils.show("接口异常：" + responseString);
                                                    ZyUtils.getInstance().hideLoadingDialog();
                                                }

                                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                    ZyUtils.getInstance().insertLog("updateProjectInfo",
                                                            "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                                                    ZyUtils.getInstance().hideLoadingDialog();
                                                    // Any other HTTP status shows the raw response, and
                                                    // the new answer stays on the row either way.
                                                    if (statusCode != 200) {
                                                        ToastUtils.show("接口异常：" + responseString);
                                                    }
                                                }
                                            });
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            });
            checkListViewGroup.addView(checkItemView);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_security_check_add_detail;
    }

    /**
     * A null fix is ignored. Only GPS or network fixes go on to reverse geocoding; any other fix
     * type asks the user to turn on location.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {
                    if (bdLocation == null) {
                        return;
                    }
                    if (bdLocation.getLocType() == BDLocation.TypeGpsLocation || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                        getaddress(bdLocation);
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
     * Reverse-geocodes the coordinates. On success it stores the address and rebuilds the photo
     * list so PicAddAdapter gets it; errors are ignored, so the address stays empty.
     */
    private void getaddress(BDLocation bdLocation) {
        BdLocationUtil.getGeoAddress(getCurActivity(), bdLocation.getLatitude(), bdLocation.getLongitude(),
                new BdLocationUtil.OnGeoCodeResultCallback() {
                    @Override
                    public void onResult(String addressInfo) {
                        address = addressInfo;
                        initPicListView();
                    }

                    @Override
                    public void onError(SearchResult.ERRORNO error, int errorCode) {
                    }
                });
    }
}
