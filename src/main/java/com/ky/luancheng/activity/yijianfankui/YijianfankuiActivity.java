/*
 * Collects a feedback text and optional camera photos, uploads the photos one at a time, then
 * posts the text with the uploaded photo list. initPicListView puts an empty placeholder at index
 * 0 of mPicSelectMediaList, and tapping it opens the camera through selectPic. onActivityResult
 * appends the captured photos after the placeholder. On submit, the photos minus the placeholder
 * are copied into mNeedUploadImgList, and uploadLoadImg walks that list by mCurUploadImgIndex,
 * filling mUploadedDocInfoList. When the walk ends it calls problemFeedback, which on code 200
 * deletes the local files and finishes with RESULT_OK.
 */
package com.ky.luancheng.activity.yijianfankui;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.outdoor.OutdoorProjectItemEditActivity;
import com.ky.luancheng.adapter.PicAddwushuiyinAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.FileUtil;
import com.ky.luancheng.utils.ImageLoader.GlideEngine;
import com.ky.luancheng.utils.ImageUtil;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class YijianfankuiActivity extends BaseActivity {

    private RecyclerView mPicRecyclerView;
    private PicAddwushuiyinAdapter mPicAddAdapter;
    /**
     * Index 0 holds the empty LocalMedia placeholder added in initPicListView, and real photos
     * start at index 1, so every index-based access here accounts for that offset.
     */
    private List<LocalMedia> mPicSelectMediaList = new ArrayList<>();
    private String remark;
    /**
     * Filled by uploadLoadImg in upload order and serialized by Gson into the imageUrl parameter
     * of problemFeedback.
     */
    private List<DocInfo> mUploadedDocInfoList = new ArrayList<>();
    /**
     * Index of the next entry of mNeedUploadImgList to upload; it advances only after a successful
     * upload response with code 200.
     */
    private int mCurUploadImgIndex = 0;
    /**
     * Snapshot of the selected photos without the placeholder, taken when submit is tapped.
     */
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yijianfankui;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "意见与反馈");
        findView(R.id.back_iv, v -> {
            finish();
        });
        EditText remark_et = (EditText) findView(R.id.remark_et);
        initPicListView();
        findView(R.id.tv_submit, v -> {
            // Trimmed so that input made only of whitespace counts as empty and triggers the
            // toast.
            remark = remark_et.getText().toString().trim();
            if (TextUtils.isNullorEmpty(remark)) {
                ToastUtils.show("请填写您宝贵也意见");
            } else {
                // When the network is not connected, nothing further happens on this tap.
                if (ZyUtils.getInstance().isNetConnected()) {
                    ZyUtils.getInstance().showLoadingDialog(this, "");
                    // Cleared first so the snapshot holds only the current selection before the
                    // placeholder at index 0 is removed.
                    mNeedUploadImgList.clear();
                    mNeedUploadImgList.addAll(mPicSelectMediaList);
                    // the first entry is the "add picture" placeholder
                    mNeedUploadImgList.remove(0);
                    // problemFeedback runs only after the upload chain reaches its end; an upload
                    // failure hides the dialog and stops the chain, so no feedback is posted.
                    uploadLoadImg(() -> problemFeedback());
                }
            }
        });
    }



    /**
     * 问题反馈
     */
    private void problemFeedback() {
        RequestParams params = new RequestParams();
        params.put("feedbackContent", remark);
        // The list is initialized at declaration, so this check always passes and imageUrl is sent
        // even with no photos, as the JSON text [].
        if (mUploadedDocInfoList!=null) {
            params.put("imageUrl", new Gson().toJson(mUploadedDocInfoList));
        }
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/problemFeedback", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtils.show("接口异常：" + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("updateProjectInfo", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                BaseBean baseResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                // parseJsonObj gives null when the response cannot be read as BaseBean, so the raw
                // response is shown instead; the loading dialog was already hidden above.
                if (baseResp == null) {
                    ToastUtils.show("接口异常：" + responseString);
                    return;
                }
                if (baseResp.code == 200) {
                    for (int i = 0; i < mNeedUploadImgList.size(); i++) {
                        LocalMedia localMedia = mNeedUploadImgList.get(i);
                        String localMediaPath;
                        // Picks the path in the same order as uploadLoadImg: compressed path, else
                        // a non-empty real path, else the plain path, so the same local file is
                        // targeted.
                        if (localMedia.isCompressed()) {
                            localMediaPath = localMedia.getCompressPath();
                        } else {
                            if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                                localMediaPath = localMedia.getRealPath();
                            } else {
                                localMediaPath = localMedia.getPath();
                            }
                        }
                        // Paths starting with http are remote and are left alone.
                        if (!localMediaPath.startsWith("http")) {
                            FileUtil.deleteFile(new File(localMediaPath));
                        }
                    }
                    setResult(RESULT_OK);
                    finish();
                }
                // The server message is shown both after a successful finish and when code is not
                // 200.
                ToastUtils.show(baseResp.msg);
            }
        });
    }

    /**
     * 上传所有的图片
     */
    private void uploadLoadImg(OutdoorProjectItemEditActivity.UploadAllImgCallback uploadAllImgCallback) {
        // End of the chain; with no photos the size is 0 and the index 0, so the callback fires at
        // once and feedback is posted directly.
        if (mCurUploadImgIndex >= mNeedUploadImgList.size()) {
            if (uploadAllImgCallback != null) {
                uploadAllImgCallback.onUploadSuccess();
            }
            return;
        }
        LocalMedia localMedia = mNeedUploadImgList.get(mCurUploadImgIndex);
        String localMediaPath;
        if (localMedia.isCompressed()) {
            localMediaPath = localMedia.getCompressPath();
        } else {
            if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                localMediaPath = localMedia.getRealPath();
            } else {
                localMediaPath = localMedia.getPath();
            }
        }
        // A path starting with http is already remote; the callback fires immediately here and no
        // later entries are visited.
        if (localMediaPath.startsWith("http")) {
            uploadAllImgCallback.onUploadSuccess();
            return;
        }
        ZyUtils.getInstance().insertLog("uploadLoadImg", "localMediaPath = " + localMediaPath);
        // An effectively final copy is needed because the anonymous handler below reads it.
        String finalLocalMediaPath = localMediaPath;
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
                if (uploadFileInfoResp != null && uploadFileInfoResp.code == 200) {
                    // Removes every backslash from the returned URL, for example a\/b.jpg becomes
                    // a/b.jpg.
                    String docUrl = uploadFileInfoResp.url.replace("\\", "");
                    DocInfo docInfo = new DocInfo();
                    docInfo.docUrl = docUrl;
                    docInfo.docName = uploadFileInfoResp.fileName;
                    mUploadedDocInfoList.add(docInfo);
                    mCurUploadImgIndex++;
                    // The recursive call only starts the next asynchronous upload, so the local
                    // file below is deleted after the next request is queued.
                    uploadLoadImg(uploadAllImgCallback);
                    FileUtil.deleteFile(new File(finalLocalMediaPath));
                } else {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }

    private void initPicListView() {
        // The placeholder's path is null, which is how the click handler tells it apart from a
        // real photo.
        mPicSelectMediaList.add(0, new LocalMedia());
        mPicRecyclerView = (RecyclerView) findView(R.id.pic_list_view);
        LinearLayoutManager horizontalLyMgr = new LinearLayoutManager(this);
        horizontalLyMgr.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPicRecyclerView.setLayoutManager(horizontalLyMgr);
        mPicAddAdapter = new PicAddwushuiyinAdapter(R.layout.layout_pic_item_filter, mPicSelectMediaList, "");
        mPicRecyclerView.setAdapter(mPicAddAdapter);
        mPicAddAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the null-path placeholder opens the camera; other items open a preview at
            // position - 1 because the preview list drops the placeholder, e.g. position 2
            // previews index 1.
            if (mPicSelectMediaList.size() > 0) {
                if (mPicSelectMediaList.get(position).getPath() == null) {
                    selectPic();
                } else {
                    PictureSelector.create(this).themeStyle(R.style.picture_default_style).isNotPreviewDownload(true)  // 预览图片长按是否可以下载
                            .imageEngine(GlideEngine.createGlideEngine()).openExternalPreview((position - 1), getPreviewMediaList(mPicSelectMediaList));
                }
            }
        });
    }

    /**
     * Copies every entry from index 1 on, skipping the placeholder at index 0.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> photoArr) {
        List<LocalMedia> list = new ArrayList<>();
        for (int i = 1; i < photoArr.size(); i++) {
            list.add(photoArr.get(i));
        }
        return list;
    }

    /**
     * 唤起相机拍照
     */
    private void selectPic() {
        AndPermissionUtils.getInstance().cameraPermission(this, () -> {
            // The request code CHOOSE_REQUEST links this camera call to the matching case in
            // onActivityResult.
            PictureSelector.create(this).openCamera(PictureMimeType.ofImage()).isCompress(true)// 是否压缩
                    .compressQuality(50).minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera leaves the selection unchanged.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                    // An empty or null result adds nothing.
                    if (localMediaList == null || localMediaList.size() == 0) {

                    } else {
                        // Passes the first result's compressed path together with the whole result
                        // list; the returned list is appended after the placeholder and existing
                        // photos.
                        List<LocalMedia> mPicsList = ImageUtil.getnewpath(localMediaList.get(0).getCompressPath(), localMediaList);
                        mPicSelectMediaList.addAll(mPicsList);
                        // setList and notifyDataSetChanged both run so the adapter shows the
                        // enlarged list.
                        mPicAddAdapter.setList(mPicSelectMediaList);
                        mPicAddAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
}
