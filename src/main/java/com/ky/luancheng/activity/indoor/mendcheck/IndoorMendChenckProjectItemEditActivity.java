/*
 * Edits one recheck item of an indoor mend check and posts the result to the server. The item
 * arrives through the static OverallData.sCurModifyCheckItem, and initData copies its result,
 * remark, question flag and existing documents into the views and into the picture list. A
 * location fix is turned into an address, and only then is the picture list built with its leading
 * "add" placeholder. On submit, the selected images are uploaded one after another, each one
 * adding a DocInfo. Only after the last upload does updateProjectInfo post the item; on success
 * the screen returns RESULT_OK and finishes.
 */
package com.ky.luancheng.activity.indoor.mendcheck;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.jaygoo.selector.MultiSelectPopWindow;
import com.ky.luancheng.R;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.adapter.PicAddAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.constant.OverallData;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.model.GetRemarkListBean;
import com.ky.luancheng.model.response.IndoorCheckItemListResp;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.DrawableTextView;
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

/**
 * The picture list and the uploaded-document list are shared by the view setup, upload and submit
 * code, so their contents and order matter across callbacks.
 */
public class IndoorMendChenckProjectItemEditActivity extends BaseActivity {
    private RadioGroup questionRg;
    private RadioButton normalRb, errRb;
    private EditText checkResultEt;
    private RecyclerView mPicRecyclerView;
    private PicAddAdapter mPicAddAdapter;
    /**
     * Backs the picture adapter; after initPicListView, index 0 holds an empty LocalMedia with a
     * null path that acts as the "add picture" cell.
     */
    private List<LocalMedia> mPicSelectMediaList = new ArrayList<>();
    private CommonDialog mAddPicDialog;
    /**
     * Collects one DocInfo per image in upload order and is serialized as docList when the item is
     * posted.
     */
    private List<DocInfo> mUploadedDocInfoList = new ArrayList<>();
    EditText  remarkEt;
    private RelativeLayout remark_rl;
    private DrawableTextView remark_tv;
    private String address = "";
    /**
     * Snapshot of the picture list taken at submit time, minus the placeholder; uploadLoadImg
     * walks it by index.
     */
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    /**
     * Position of the next image to upload; it advances only when an image is handled successfully
     * and is not reset on submit, so a failed upload leaves it pointing at the failing image.
     */
    private int mCurUploadImgIndex = 0;
    /**
     * Stays null until the remark-list request succeeds.
     */
    private ArrayList<String> remarklist;

    /**
     * Called once every image in mNeedUploadImgList has been turned into a DocInfo.
     */
    public interface UploadAllImgCallback {
        void onUploadSuccess();
    }

    /**
     * Passes the item through a static field instead of the Intent, so the field must be set
     * before this activity's initData reads it; request code 99 lets the caller detect the
     * RESULT_OK this screen sets.
     */
    public static void toIndoorMendChenckProjectItemEditActivity(BaseActivity activity, IndoorCheckItemListResp.CheckItemInfo item) {
        OverallData.sCurModifyCheckItem = item;
        Intent intent = new Intent(activity, IndoorMendChenckProjectItemEditActivity.class);
        activity.toActivity(intent, 99);
    }

    /**
     * A fix counts only when its type is GPS or network; any other type shows a toast, and a null
     * location is ignored, so in those cases the picture list is never built.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation location) {
                    if (location != null) {
                        if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                            Log.e("myLocation: ", location.getLocationID() + "");
                            getaddress(location);
                        }else {
                            ToastUtils.show("定位失败，请到有网络地方或空旷的地方重新定位");
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both the success and the error callback call initPicListView, so the list is built whether
     * or not an address was found; on error the address stays the empty string.
     */
    private void getaddress(BDLocation location) {
        BdLocationUtil.getGeoAddress(getCurActivity(), location.getLatitude(), location.getLongitude(), new BdLocationUtil.OnGeoCodeResultCallback() {
            @Override
            public void onResult(String s) {
                address = s;
                initPicListView();


            }

            @Override
            public void onError(SearchResult.ERRORNO errorno, int i) {
                initPicListView();
            }
        });
    }


    @Override
    protected void initView() {
        // Without location permission the user is sent to the settings page and no location is
        // requested.
        if (XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)) {
            myLocation();
        } else {
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }
        findView(R.id.back_iv, v -> finish());
        questionRg = (RadioGroup) findView(R.id.question_state_rg);
        normalRb = (RadioButton) findView(R.id.normal_rb);
        errRb = (RadioButton) findView(R.id.error_rb);
        checkResultEt = (EditText) findView(R.id.check_result_et);
        remarkEt = (EditText) findView(R.id.remark_et);
        // Submit copies the current selection, drops the placeholder and starts the chained
        // upload, which ends in updateProjectInfo.
        findView(R.id.submit_tv, v -> {
            if (!TextUtils.isEmpty(checkResultEt.getText().toString().trim())) {

                if (!TextUtils.isEmpty(remarkEt.getText().toString().trim())) {

                }
            }
            mNeedUploadImgList.clear();
            mNeedUploadImgList.addAll(mPicSelectMediaList);
            // The placeholder is recognized by its null path; it is removed only when it sits
            // first, which matches where initPicListView inserts it.
            if (!mNeedUploadImgList.isEmpty() && mNeedUploadImgList.get(0).getPath() == null) {
                mNeedUploadImgList.remove(0);
            }
            // Clearing only at index 0 means a retry after a partial upload keeps the DocInfo
            // entries already collected, and resumes at mCurUploadImgIndex without uploading the
            // earlier images again.
            if (mCurUploadImgIndex == 0) {
                mUploadedDocInfoList.clear();
            }

            // Without a network connection nothing is sent and no message is shown.
            if (ZyUtils.getInstance().isNetConnected()) {

                ZyUtils.getInstance().showLoadingDialog(IndoorMendChenckProjectItemEditActivity.this, "请求中，请稍候");
                // The loading dialog opened here is hidden by whichever callback ends the chain:
                // an upload failure or the final post.
                uploadLoadImg(() -> updateProjectInfo());//上传图片

            }
        });


        remark_tv = (DrawableTextView) findView(R.id.remark_tv);
        remark_tv.setHint("请选择");
        // The pop-up shows remarklist as it stands when tapped, so its options depend on
        // getRemarkList having succeeded first.
        remark_rl = (RelativeLayout) findView(R.id.remark_rl, v ->


                new MultiSelectPopWindow.Builder(this)
                        .setNameArray(remarklist)
                        .setConfirmListener(new MultiSelectPopWindow.OnConfirmClickListener() {
                            @Override
                            public void onClick(ArrayList<Integer> positions, ArrayList<String> selected) {
                                // The selected names are joined with commas and the trailing comma
                                // is dropped, so ["A","B"] becomes "A,B," and then "A,B"; the
                                // result replaces the remark text instead of adding to it.
                                if (positions.size() > 0) {
                                    String remarks = "";
                                    for (int i = 0; i < positions.size(); i++) {
                                        remarks += selected.get(i) + ",";
                                    }
                                    remarks = remarks.substring(0, remarks.length() - 1);

                                    remarkEt.setText(remarks);
                                }
                            }
                        })
                        .setCancel("取消")
                        .setConfirm("完成")
                        .setTitle("remarklist")
                        .build()
                        .show(remark_rl)

        );
    }

    /**
     * Loads the remark names offered by the multi-select pop-up and hides the loading dialog on
     * either outcome.
     */
    private void getRemarkList() {


        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/check/getRemarkList", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

                ZyUtils.getInstance().hideLoadingDialog();

            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ZyUtils.getInstance().hideLoadingDialog();
                // Only status 200 is parsed; the list is rebuilt from scratch, keeping the
                // server's row order.
                if (i == 200) {

                    GetRemarkListBean getRemarkListBean = BusinessHttpReqUtils.getInstance().parseJsonObj(s, GetRemarkListBean.class);

                    remarklist = new ArrayList<>();

                    for (int j = 0; j <getRemarkListBean .rows.size() ; j++) {

                        remarklist.add( getRemarkListBean.rows.get(j).remarkName);
                    }


                } else {

                    ToastUtils.show("接口异常：" + s);

                }
            }
        });
    }

    /**
     * Sends the item id, the question flag, the raw remark text and the uploaded documents as
     * JSON; the check-result field is not part of the request.
     */
    private void updateProjectInfo() {
        String remarkStr = remarkEt.getText().toString();

        // The normal button maps to "1" and anything else, including no selection, maps to "0";
        // this is the reverse of how initData checks the buttons.
        OverallData.sCurModifyCheckItem.isQuestion = questionRg.getCheckedRadioButtonId() == R.id.normal_rb ? "1"
                : "0";

        RequestParams requestParams = new RequestParams();
        requestParams.put("reportedId",OverallData.sCurModifyCheckItem.reportedId);
	    requestParams.put("isQuestion",OverallData.sCurModifyCheckItem.isQuestion);
        requestParams.put("remark", remarkStr);
        // Documents reach the server in upload order, because uploadLoadImg appends them in the
        // order of the selection list.
        requestParams.put("docList", new Gson().toJson(mUploadedDocInfoList));
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/check_mend/projectMendRecheckAdd", requestParams, new TextHttpResponseHandler() {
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
                BaseBean resp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                // On a 200 code, local copies of the submitted images are deleted before
                // finishing; remote images (paths starting with "http") are left alone.
                if (resp.code == 200) {
                    for (int i = 0; i < mNeedUploadImgList.size(); i++) {
                        LocalMedia localMedia = mNeedUploadImgList.get(i);
                        // Picks the path the same way uploadLoadImg does: compressed path if
                        // compressed, else a non-empty real path, else the plain path.
                        String localMediaPath = localMedia.isCompressed() ? localMedia.getCompressPath() : (!com.ky.luancheng.utils.TextUtils.isNullorEmpty(localMedia.getRealPath()) ? localMedia.getRealPath() : localMedia.getPath());
                        if (!localMediaPath.startsWith("http")) {
                            FileUtil.deleteFile(new File(localMediaPath));
                        }
                    }
                    // The result code tells the caller, which used request code 99, that the item
                    // was saved.
                    setResult(RESULT_OK);
                    finish();
                }
                // The server message is shown whether or not the code was 200.
                ToastUtils.show(resp.msg);
            }
        });
    }


    /**
     * Uploads one image per call and recurses from the success callback, so uploads run strictly
     * one after another; the callback fires only when the index reaches the list size.
     */
    private void uploadLoadImg(UploadAllImgCallback uploadAllImgCallback) {
        // An empty list, or one that is already fully handled, goes straight to the callback, so a
        // submit with no pictures posts at once.
        if (mCurUploadImgIndex >= mNeedUploadImgList.size()) {
            if (uploadAllImgCallback != null) {
                uploadAllImgCallback.onUploadSuccess();
            }
            return;
        }
        LocalMedia localMedia = mNeedUploadImgList.get(mCurUploadImgIndex);
        // Compressed output wins over the original so that the smaller file is what gets uploaded.
        String localMediaPath = localMedia.isCompressed() ? localMedia.getCompressPath() : (!com.ky.luancheng.utils.TextUtils.isNullorEmpty(localMedia.getRealPath()) ? localMedia.getRealPath() : localMedia.getPath());
        // A path beginning with "http" is already on the server, so it is recorded as a DocInfo
        // without uploading and the chain moves on at once.
        if (localMediaPath.startsWith("http")) {
            DocInfo docInfo = new DocInfo();
            docInfo.docUrl = localMediaPath;
            docInfo.docName = localMedia.getFileName();
            mUploadedDocInfoList.add(docInfo);

            mCurUploadImgIndex++;
            uploadLoadImg(uploadAllImgCallback);
        } else {
            ZyUtils.getInstance().insertLog("uploadLoadImg", "localMediaPath = " + localMediaPath);
            // The path is copied into a final local because the anonymous handler below needs it
            // to delete the file after a successful upload.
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
                        // Removes backslashes from the returned URL, so an escaped "\/" becomes
                        // "/".
                        String docUrl = uploadFileInfoResp.url.replace("\\", "");
                        DocInfo docInfo = new DocInfo();
                        docInfo.docUrl = docUrl;
                        docInfo.docName = uploadFileInfoResp.fileName;
                        mUploadedDocInfoList.add(docInfo);

                        // The next upload is started before this file is deleted; the deletion
                        // only touches the file just uploaded.
                        mCurUploadImgIndex++;
                        uploadLoadImg(uploadAllImgCallback);
                        FileUtil.deleteFile(new File(finalLocalMediaPath));
                    } else {
                        ToastUtils.show("上传文件失败");
                        ZyUtils.getInstance().hideLoadingDialog();
                    }
                }
            });
        }
    }

    /**
     * Runs from the geocoding callback, so the adapter exists only after the location lookup has
     * finished; the address is handed to the adapter.
     */
    private void initPicListView() {

        // The placeholder is inserted at index 0 so it stays first, ahead of any media already in
        // the list.
        mPicSelectMediaList.add(0, new LocalMedia());
        mPicRecyclerView = (RecyclerView) findView(R.id.pic_list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPicRecyclerView.setLayoutManager(linearLayoutManager);
        mPicAddAdapter = new PicAddAdapter(R.layout.layout_pic_item_filter, mPicSelectMediaList,address);
        mPicRecyclerView.setAdapter(mPicAddAdapter);


        // A tap on the placeholder (null path) opens the camera; a tap on any other item opens the
        // preview.
        mPicAddAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mPicSelectMediaList.size() > 0) {
                LocalMedia media = mPicSelectMediaList.get(position);
                if (media.getPath() == null) {
                    selectPic();
                    return;
                }
                String mimeType = media.getMimeType();//"image/jpeg", "video/mp4"
                // The preview list leaves out the placeholder, so adapter position 3 maps to
                // preview index 2, which is why one is subtracted.
                PictureSelector.create(this).themeStyle(R.style.picture_default_style).isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position-1, getPreviewMediaList(mPicSelectMediaList));
            }
        });
    }


    /**
     * Queries the content resolver for the DATA column of the URI, moves to the first row and
     * reads it; the cursor is closed in finally even if the lookup throws.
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

    // Skips the leading "add picture" placeholder item
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> localMediaList) {
        List<LocalMedia> left = new ArrayList<>();
        for (int i = 1; i < localMediaList.size(); i++) {
            left.add(localMediaList.get(i));
        }
        return left;
    }

    /**
     * The camera opens only after the camera-permission check passes; photos are compressed at
     * quality 50 unless under the 100 minimum size, and come back through onActivityResult with
     * CHOOSE_REQUEST.
     */
    private void selectPic() {
        AndPermissionUtils.getInstance().cameraPermission(this, () -> {
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .isCompress(true)
                    .compressQuality(50)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });
    }

    /**
     * Builds the camera/album dialog lazily and returns early if this activity has been destroyed.
     */
    private void showAddPicDialog() {
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }

        if (mAddPicDialog == null) {
            // The view listener reaches the activity through a weak reference and does nothing
            // once that reference is cleared or the activity is finishing.
            WeakReference weakReference = new WeakReference(this);
            mAddPicDialog = CommonDialog.create(((FragmentActivity) weakReference.get()).getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_add_pic)
                    .setViewListener((v, baseDialog) -> {
                        if (weakReference == null) {
                            return;
                        }
                        if (weakReference.get() == null) {
                            return;
                        }
                        if (((FragmentActivity) weakReference.get()).isFinishing()) {
                            return;
                        }
                        TextView cameraTV = (TextView) v.findViewById(R.id.add_pic_camera);
                        TextView albumTV = (TextView) v.findViewById(R.id.add_pic_album);
                        TextView cancelTV = (TextView) v.findViewById(R.id.cancel_tv);
                        cameraTV.setOnClickListener(v1 -> {
                            PictureSelector.create(IndoorMendChenckProjectItemEditActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .isCompress(true)
                                    .compressQuality(50)
                                    .minimumCompressSize(100)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                            // Both picker buttons start the picker first and then dismiss the
                            // dialog; picker results arrive in onActivityResult with the same
                            // CHOOSE_REQUEST code.
                            hideAddPicDialog();
                        });
                        albumTV.setOnClickListener(v1 -> {
                            PictureSelector.create(IndoorMendChenckProjectItemEditActivity.this)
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
                        cancelTV.setOnClickListener(v12 -> hideAddPicDialog());
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> hideAddPicDialog())
                    .setDialogWidth(ScreenUtils.dp2px(300))
                    .setDimAmount(0.2f)
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setTag("AddPicDialog");
        }
        // Guards against showing the same dialog twice.
        if (mAddPicDialog.isShowing()) {
            return;
        }
        mAddPicDialog.show();
    }

    /**
     * Setting the field to null makes the next showAddPicDialog build a new dialog; the dismiss
     * listener calls this again, and the null check makes that second call a no-op.
     */
    private void hideAddPicDialog() {
        if (mAddPicDialog != null) {
            mAddPicDialog.dismissAllowingStateLoss();
            mAddPicDialog = null;
        }
    }

    /**
     * Handles only successful picker results; a cancel, a null list or an empty list leaves the
     * picture list unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) return;
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result == null) return;
            if (result.size()==0){
                return;
            }
            // ImageUtil.getnewpath receives the first item's compressed path along with the whole
            // result, and its output is appended after the existing items, so the placeholder
            // stays at index 0.
            List<LocalMedia> getnewpath = ImageUtil.getnewpath(result.get(0).getCompressPath(), result);
            mPicSelectMediaList.addAll(getnewpath);
            mPicAddAdapter.setList(mPicSelectMediaList);
            mPicAddAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests the remark options, then fills the title, fields, pictures and radio buttons from
     * the item set by the static launcher.
     */
    @Override
    protected void initData() {
        getRemarkList();
        findTextView(R.id.page_title_tv, OverallData.sCurModifyCheckItem.projectName);

        if (OverallData.sCurModifyCheckItem.docList != null) {
            for (DocInfo docInfo : OverallData.sCurModifyCheckItem.docList) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(docInfo.docUrl);
                localMedia.setFileName(docInfo.docName);

                // Only documents with a non-empty URL starting with "http" go into the uploaded
                // list; every document still becomes a picture entry. Submit clears the uploaded
                // list when the upload index is 0, and uploadLoadImg then re-adds the remote
                // entries from their paths.
                if (!TextUtils.isEmpty(docInfo.docUrl) && docInfo.docUrl.startsWith("http")) {
                    mUploadedDocInfoList.add(docInfo);
                }

                mPicSelectMediaList.add(localMedia);
            }
        }
        checkResultEt.setText(OverallData.sCurModifyCheckItem.checkResult);
        remarkEt.setText(OverallData.sCurModifyCheckItem.remark);

        // Only "0" checks the error button; any other value, including null, checks the normal
        // button.
        if ("0".equals(OverallData.sCurModifyCheckItem.isQuestion)) {
            errRb.setChecked(true);
        } else {
            normalRb.setChecked(true);
        }
    }

    /**
     * Layout that holds every view id looked up in initView and initData.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_project_item_edit_check_detail;
    }
}
