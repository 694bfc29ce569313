/*
 * Lets the user edit one outdoor check point project item that the caller left in the shared
 * static OverallData.sOutdoorCheckPointItemList. The item is edited in place: initData fills the
 * form from it, and updateProjectInfo writes the normal/error flag back into it before posting.
 * After permissions are granted, the device location is reverse-geocoded and the picture row is
 * built with that address. Building waits for the geocode to finish or fail. Submitting copies the
 * chosen pictures, uploads the local ones one at a time through recursive callbacks, then posts
 * the collected document list with the remark and state. On success the activity returns
 * RESULT_OK; the back arrow and back key go through a confirm-to-close dialog.
 */
package com.ky.luancheng.activity.outdoor.outdoorcheck;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.ky.luancheng.model.OutdoorCheckPointItemListResp;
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

public class OutdoorCheckPointItemEditActivity extends BaseActivity {
    /**
     * Stores the item in the shared static before starting the page with request code 99, because
     * this page reads and changes that same object rather than receiving it through the Intent.
     */
    public static void toOutdoorProjectItemEditPage(BaseActivity activity, OutdoorCheckPointItemListResp.DataDTO.ProjectListDTO projectItem) {
        OverallData.sOutdoorCheckPointItemList = projectItem;
        activity.toActivity(new Intent(activity, OutdoorCheckPointItemEditActivity.class), 99);
    }


    private RadioGroup questionRg;
    private RadioButton normalRb, errRb;
    private EditText checkResultEt;
    private CommonDialog mFinishDialog;
    private RecyclerView mPicRecyclerView;
    private PicAddAdapter mPicAddAdapter;

    /**
     * Backs the picture adapter. Once initPicListView runs, index 0 holds an empty LocalMedia
     * whose path is null; it acts as the add button, and real pictures follow it.
     */
    private List<LocalMedia> mPicSelectMediaList = new ArrayList<>();
    private CommonDialog mAddPicDialog;
    /**
     * Sent as docList on submit. initData seeds it with the item's existing http documents, and
     * each successful upload appends one more entry.
     */
    private List<DocInfo> mUploadedDocInfoList = new ArrayList<>(); // 关联的文件信息
    /**
     * Reverse-geocoded address handed to the picture adapter; it stays an empty string when the
     * fix is not GPS or network, or when geocoding reports an error.
     */
    private String address = "";
    EditText remarkEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_project_item_edit_check_detail;
    }

    /**
     * Only GPS or network fixes go on to geocoding; any other fix type shows a toast and builds
     * the picture list without an address. A null location returns without building the list at
     * all.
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
                        Log.e("myLocation: ", location.getLocationID() + "");
                        getaddress(location);
                    } else {
                        ToastUtils.show("定位失败，请到有网络地方或空旷的地方重新定位");
                        initPicListView();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Both the result and the error callback build the picture list, so the row appears whether or
     * not an address was found; only the address passed to the adapter differs.
     */
    private void getaddress(BDLocation location) {
        BdLocationUtil.getGeoAddress(getCurActivity(), location.getLatitude(), location.getLongitude(), new BdLocationUtil.OnGeoCodeResultCallback() {
            @Override
            public void onResult(String addressinfo) {
                address = addressinfo;
                initPicListView();
            }

            @Override
            public void onError(SearchResult.ERRORNO errorno, int sugNum) {
                initPicListView();
            }
        });
    }




    @Override
    protected void initView() {

        // Location is requested inside the permission callback, so the picture list cannot be
        // built before permissions are granted.
        AndPermissionUtils.getInstance().requestAllPermissions(getCurActivity(), () -> {
            myLocation();
        });
        findView(R.id.back_iv, v -> {
            showfinishDialog();
        });
        questionRg = (RadioGroup) findView(R.id.question_state_rg);
        normalRb = findView(R.id.normal_rb);
        errRb = findView(R.id.error_rb);
        checkResultEt = findView(R.id.check_result_et);
        remarkEt = findView(R.id.remark_et);
        findView(R.id.submit_tv, v -> {
            String checkResult = checkResultEt.getText().toString().trim();

            if (!TextUtils.isEmpty(checkResult)) {
                String remark = remarkEt.getText().toString().trim();
                if (TextUtils.isEmpty(remark)) {

                }
            }

            // The upload list is rebuilt from the current selection on every tap. Only index 0 is
            // checked for a null path, because that is where initPicListView puts the add-button
            // placeholder.
            mNeedUploadImgList.clear();
            mNeedUploadImgList.addAll(mPicSelectMediaList);
            if (!mNeedUploadImgList.isEmpty() && mNeedUploadImgList.get(0).getPath() == null) {
                mNeedUploadImgList.remove(0);   // 第0个是添加按钮
            }

            // 提交前检查一下网络状态
            if (ZyUtils.getInstance().isNetConnected()) {
                ZyUtils.getInstance().showLoadingDialog(this, "");
                // updateProjectInfo runs only after every picture has been uploaded, so the
                // docList it posts already holds the new server URLs.
                uploadLoadImg(() -> {
                    updateProjectInfo();
                });                // 先上传照片
            }
        });

        remark_tv = findView(R.id.remark_tv);
        remark_tv.setHint("请选择");
        // Remark names are joined with commas and the trailing comma is cut off; picking "A" and
        // "B" builds "A,B," and then sets "A,B", replacing any text already there. An empty
        // selection leaves the field unchanged. The loop bound is selectIndex's size while the
        // text comes from selectedStr.
        remark_rl = findView(R.id.remark_rl, view -> {
            new MultiSelectPopWindow.Builder(this)
                    .setNameArray(remarklist).setConfirmListener(new MultiSelectPopWindow.OnConfirmClickListener() {
                        @Override
                        public void onClick(ArrayList<Integer> selectIndex, ArrayList<String> selectedStr) {
                            if (selectIndex.size() > 0) {
                                String str = "";
                                for (int i = 0; i < selectIndex.size(); i++) {
                                    str+= selectedStr.get(i)+",";
                                }
                                String remarkString = str.substring(0, str.length() - 1);
                                remarkEt.setText(remarkString);
                            }
                        }
                    }).setCancel("取消").setConfirm("完成")
                    .setTitle("选择")
                    .build().show(remark_rl);
        });

    }
    /**
     * Null until getRemarkList gets a response with code 200, then filled with one name per
     * returned row.
     */
    private ArrayList<String> remarklist;
    private RelativeLayout remark_rl;
    private DrawableTextView remark_tv;
    /**
     * Fetches the remark options and hides the loading dialog on both success and failure. Body
     * code 200 fills remarklist, code 401 or 502 starts the automatic password login, and any HTTP
     * status other than 200 shows the raw response in a toast.
     */
    private void getRemarkList() {
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkOutdoor/getRemarkList", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().hideLoadingDialog();
                if (statusCode == 200) {
                    GetRemarkListBean getRemarkListBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, GetRemarkListBean.class);
                    if (getRemarkListBean.code == 200) {
                        remarklist = new ArrayList<String>();
                        for (int i=0;i<getRemarkListBean.rows.size();i++){
                            remarklist.add(getRemarkListBean.rows.get(i).remarkName);
                        }
                    }else if(getRemarkListBean.code==401||getRemarkListBean.code==502){
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    }

                } else {
                    com.ky.luancheng.utils.ToastUtils.showRoundRectToast("接口异常：" + responseString);
                }
            }
        });
    }

    /**
     * 提交修改项目详情
     */
    private void updateProjectInfo() {
        String remark = remarkEt.getText().toString();
        // Writes "1" when the normal button is checked and "0" in every other case, including when
        // neither button is checked. The flag is stored on the shared item and then read back for
        // the request.
        OverallData.sOutdoorCheckPointItemList.isNormal = questionRg.getCheckedRadioButtonId() == R.id.normal_rb ? "1":"0";

        RequestParams params = new RequestParams();
        params.put("relationId", OverallData.sOutdoorCheckPointItemList.relationId);
        params.put("isNormal", OverallData.sOutdoorCheckPointItemList.isNormal);
        params.put("remark", remark);

        // Gson turns the list into a JSON array string, so the documents travel as one form field
        // beside relationId, isNormal and remark.
        params.put("docList", new Gson().toJson(mUploadedDocInfoList));

        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkOutdoor/pointProjectEdit", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("updateProjectInfo", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                com.ky.luancheng.utils.ToastUtils.showRoundRectToast("接口异常：" + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("updateProjectInfo", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                // On code 200, each uploaded picture's local file is deleted. Its path is picked
                // in the same order as in uploadLoadImg: compressed path, then real path, then
                // plain path. Paths starting with "http" are server documents and are kept.
                if (baseBean.code == 200) {
                    // 成功后删除缓存的文件
                    for (int i = 0; i < mNeedUploadImgList.size(); i++) {
                        LocalMedia localMedia = mNeedUploadImgList.get(i);
                        String localMediaPath;
                        if (localMedia.isCompressed()) {
                            localMediaPath = localMedia.getCompressPath();
                        } else if (!com.ky.luancheng.utils.TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                            localMediaPath = localMedia.getRealPath();
                        } else {
                            localMediaPath = localMedia.getPath();
                        }

                        if (!localMediaPath.startsWith("http")) {
                            // 删除空间中已保存的本地图片
                            FileUtil.deleteFile(new File(localMediaPath));
                        }
                    }
                    // 成功后返回结果并关闭当前页面
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                else if(baseBean.code==401||baseBean.code==502){
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }
                // This toast runs for every parsed response, success included, so the server's
                // message is shown just before or as the page closes.
                com.ky.luancheng.utils.ToastUtils.showRoundRectToast(baseBean.msg);
            }
        });
    }

    /**
     * 需要上传的图片列表
     */
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    /**
     * 当前上传第几张图片
     */
    private int mCurUploadImgIndex = 0;
    /**
     * 循环依次上传所有图片
     */
    private void uploadLoadImg(UploadAllImgCallback uploadAllImgCallback) {

        // Base case of the recursion: once the index passes the last picture the callback fires.
        // An empty upload list fires it at once, so a submit with no pictures goes straight to
        // updateProjectInfo.
        if (mCurUploadImgIndex >= mNeedUploadImgList.size()) {
            if (uploadAllImgCallback != null) {
                uploadAllImgCallback.onUploadSuccess();
            }
            return;
        }

        // mCurUploadImgIndex is only ever incremented here, so a later call starts from the
        // position where the previous chain stopped.
        LocalMedia localMedia = mNeedUploadImgList.get(mCurUploadImgIndex);

        String localMediaPath;

        // Prefers the compressed file, then the real path, then the plain path; for example, a
        // camera shot compressed by PictureSelector uploads its compressed copy.
        if (localMedia.isCompressed()) {
            localMediaPath = localMedia.getCompressPath();
        } else if (!com.ky.luancheng.utils.TextUtils.isNullorEmpty(localMedia.getRealPath())) {
            localMediaPath = localMedia.getRealPath();
        } else {
            localMediaPath = localMedia.getPath();
        }

        // 已上传过的图片跳过，继续上传下一张
        if (localMediaPath.startsWith("http")) {
            mCurUploadImgIndex++;
            uploadLoadImg(uploadAllImgCallback);
            return;
        }

        ZyUtils.getInstance().insertLog("uploadLoadImg", "localMediaPath = " + localMediaPath);

        // Each upload starts only from the previous one's success callback, so files go up one at
        // a time and their DocInfo entries are added in list order.
        BusinessHttpReqUtils.getInstance().uploadFile(new File(localMediaPath), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On a transport failure the chain stops without calling the callback, so
                // updateProjectInfo is not reached and the loading dialog is hidden here.
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                com.ky.luancheng.utils.ToastUtils.showRoundRectToast("上传文件失败：" + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + statusCode + ", response = " + responseString);
                UploadFileInfoResp uploadBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, UploadFileInfoResp.class);
                if (uploadBean != null && uploadBean.code == 200) {
                    // Backslashes are removed from the returned URL, so a JSON-escaped "a\/b.jpg"
                    // becomes "a/b.jpg" before it is stored as docUrl.
                    String filePath = uploadBean.url.replace("\\", "");
                    DocInfo docInfo = new DocInfo();
                    docInfo.docUrl = filePath;
                    docInfo.docName = uploadBean.fileName;
                    mUploadedDocInfoList.add(docInfo);

                    mCurUploadImgIndex++;

                    uploadLoadImg(uploadAllImgCallback); // 递归
                }
                else if(uploadBean != null && (uploadBean.code==401||uploadBean.code==502)){
                    // A 401 or 502 code hides the dialog and starts the automatic login instead of
                    // moving on to the next picture.
                    ZyUtils.getInstance().hideLoadingDialog();
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                } else {
                    com.ky.luancheng.utils.ToastUtils.showRoundRectToast("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }

    /**
     * Puts the add-button placeholder at index 0, ahead of any documents initData already added,
     * and shows the list in a horizontal row. The adapter also receives the geocoded address.
     */
    private void initPicListView() {
        mPicSelectMediaList.add(0, new LocalMedia());

        mPicRecyclerView = (RecyclerView) findView(R.id.pic_list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPicRecyclerView.setLayoutManager(linearLayoutManager);
        mPicAddAdapter = new PicAddAdapter(R.layout.layout_pic_item_filter, mPicSelectMediaList,address);
        mPicRecyclerView.setAdapter(mPicAddAdapter);

        mPicAddAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Tapping the placeholder, recognised by its null path, opens the camera. Any other
            // item opens the preview; position - 1 is used because the preview list leaves the
            // placeholder out, so the item at adapter position 3 is preview index 2.
            if (mPicSelectMediaList.size() > 0) {
                LocalMedia localMedia = mPicSelectMediaList.get(position);
                if (localMedia.getPath() == null) {
                    selectPic();
                    return;
                }
                String pictureType = localMedia.getMimeType();
                PictureSelector.create(this).themeStyle(R.style.picture_default_style).
                        isNotPreviewDownload(true).imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position - 1  // 第一个是添加按钮，不参与预览
                        , getPreviewMediaList(mPicSelectMediaList));
            }
        });
    }

    /**
     * Queries the MediaStore DATA column for the Uri and returns the first row's value; the
     * finally block closes the cursor whether the lookup returns or throws.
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
     * Copies every item from index 1 on, so the result lines up with the adapter positions shifted
     * down by one.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> selectMediaList) {
        List<LocalMedia> selectPreviewMediaList = new ArrayList<>();
        for (int i = 1; i < selectMediaList.size(); i++) {
            selectPreviewMediaList.add(selectMediaList.get(i));
        }
        return selectPreviewMediaList;
    }

    /**
     * 选择图片
     */
    private void selectPic() {

        // Only the camera is offered here, after the camera permission callback, and the shot is
        // compressed at quality 50. The result comes back through onActivityResult with
        // CHOOSE_REQUEST.
        AndPermissionUtils.getInstance().cameraPermission(this, () -> {
            PictureSelector.create(OutdoorCheckPointItemEditActivity.this).openCamera(PictureMimeType.ofImage()).isCompress(true).compressQuality(50)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });
    }

    /**
     * Builds the camera-or-gallery dialog lazily and shows it unless the activity is already
     * destroyed or the dialog is already showing. Each choice starts PictureSelector with
     * CHOOSE_REQUEST and then closes the dialog.
     */
    private void showAddPicDialog() {
        // 防止页面销毁弹窗出错
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }

        if (mAddPicDialog == null) {
            WeakReference<FragmentActivity> weakReference = new WeakReference<>(this);

            mAddPicDialog = CommonDialog.create(weakReference.get().getSupportFragmentManager()).setLayoutRes(R.layout.dialog_add_pic)
                    .setViewListener((holder, dialog) -> {
                        // The views are wired only while the activity is still alive and not
                        // finishing, so a dialog restored late does not touch a dead activity.
                        if (weakReference != null && weakReference.get() != null && !weakReference.get().isFinishing()) {
                            TextView addPicCameraTv = holder.findViewById(R.id.add_pic_camera);
                            TextView addPicAlbumTv = holder.findViewById(R.id.add_pic_album);
                            TextView cancelTv = holder.findViewById(R.id.cancel_tv);
                            // 拍照
                            addPicCameraTv.setOnClickListener(v -> {
                                PictureSelector.create(OutdoorCheckPointItemEditActivity.this).openCamera(PictureMimeType.ofImage()).isCompress(true).compressQuality(50)
                                        .minimumCompressSize(100)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);

                                hideAddPicDialog();
                            });
                            // 图片
                            addPicAlbumTv.setOnClickListener(v -> {
                                // The gallery allows any number of images, with at least one,
                                // compresses them at quality 50 and shows a camera entry inside
                                // the picker.
                                PictureSelector.create(OutdoorCheckPointItemEditActivity.this).openGallery(PictureMimeType.ofImage()).maxSelectNum(Integer.MAX_VALUE).minSelectNum(1).imageSpanCount(4).selectionMode(PictureConfig.MULTIPLE).imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                                        .isPreviewImage(true).isCamera(true).isZoomAnim(true).isEnableCrop(false).isCompress(true).compressQuality(50)
                                        .minimumCompressSize(100)
                                        .glideOverride(160, 160).withAspectRatio(1, 1).rotateEnabled(false)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                                hideAddPicDialog();
                            });

                            cancelTv.setOnClickListener(v -> {
                                hideAddPicDialog();
                            });
                        }
                    }).setDialogAnimationRes(R.style.Center_Zoom_Dialog).setGravity(Gravity.CENTER).setOnDismissListener(dialog -> {
                        // 隐藏弹窗
                        hideAddPicDialog();
                    }).setDialogWidth(ScreenUtils.dp2px(300)).setDimAmount(0.2f).setCancelOutside(false).setKeyBackDismiss(false).setTag("AddPicDialog");
        }
        if (mAddPicDialog.isShowing()) {
            return;
        }
        mAddPicDialog.show();
    }

    /**
     * dismissAllowingStateLoss lets the dialog close even after the activity has saved its state.
     * Clearing the field makes the next show build a fresh dialog.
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
        // A cancelled picker returns early, so the list and the adapter stay unchanged.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() != 0) {

                        // The processed list from ImageUtil.getnewpath, given the first item's
                        // compressed path and the whole selection, is added after the existing
                        // items. Then the adapter is reset to the full list, so the placeholder
                        // stays at index 0.
                        List<LocalMedia> newList=ImageUtil.getnewpath(selectList.get(0).getCompressPath(),selectList);

                        mPicSelectMediaList.addAll(newList);
                        mPicAddAdapter.setList(mPicSelectMediaList);
                        mPicAddAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        // The remark options load in the background while the form is filled from the shared item,
        // which must already be set by toOutdoorProjectItemEditPage.
        getRemarkList();
        findTextView(R.id.page_title_tv, OverallData.sOutdoorCheckPointItemList.projectName);
        if (OverallData.sOutdoorCheckPointItemList.docList != null) {
            for (DocInfo docItem : OverallData.sOutdoorCheckPointItemList.docList) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(docItem.docUrl);
                localMedia.setFileName(docItem.docName);
                // Every existing document is shown as a picture, but only those with an http URL
                // are counted as already uploaded and later sent back in docList.
                if (!TextUtils.isEmpty(docItem.docUrl) && docItem.docUrl.startsWith("http")) {
                    mUploadedDocInfoList.add(docItem);
                }

                mPicSelectMediaList.add(localMedia);
            }
        }

        remarkEt.setText(OverallData.sOutdoorCheckPointItemList.remark);
        // Only the exact string "0" selects the error button; "1", null or any other value selects
        // normal.
        if ("0".equals(OverallData.sOutdoorCheckPointItemList.isNormal)) {
            errRb.setChecked(true);
        } else {
            normalRb.setChecked(true);
        }
    }

    /**
     * Called only after the last picture has been uploaded; a failed upload never invokes it.
     */
    public interface UploadAllImgCallback {
        void onUploadSuccess();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and shows the close dialog instead of finishing at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showfinishDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Builds the close-confirmation dialog lazily and shows it unless the activity is destroyed or
     * the dialog is already showing. The OK button finishes without setResult, so the caller gets
     * Activity's default RESULT_CANCELED.
     */
    private void showfinishDialog() {
        // 防止页面销毁弹窗出错
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }

        if (mFinishDialog == null) {
            WeakReference<FragmentActivity> weakReference = new WeakReference<>(this);

            mFinishDialog = CommonDialog.create(weakReference.get().getSupportFragmentManager()).setLayoutRes(R.layout.dialog_confirm)
                    .setViewListener((holder, dialog) -> {
                        if (weakReference != null && weakReference.get() != null && !weakReference.get().isFinishing()) {
                            TextView cancelTv = holder.findViewById(R.id.cancel_tv);
                            TextView labelTv = holder.findViewById(R.id.label_tv);
                            labelTv.setText("是否关闭此页面");

                            cancelTv.setOnClickListener(v -> {
                                hideFinishDialog();
                            });
                            TextView delTv = holder.findViewById(R.id.ok_tv);
                            delTv.setOnClickListener(v -> {
                                OutdoorCheckPointItemEditActivity.this.finish();

                            });
                        }
                    }).setDialogAnimationRes(R.style.Center_Zoom_Dialog).setGravity(Gravity.CENTER).setOnDismissListener(dialog -> {
                        // 隐藏弹窗
                        hideFinishDialog();
                    }).setDialogWidth(ScreenUtils.dp2px(300)).setDimAmount(0.2f).setCancelOutside(false).setKeyBackDismiss(false).setTag("finish");
        }
        if (mFinishDialog.isShowing()) {
            return;
        }
        mFinishDialog.show();
    }

    /**
     * Clearing the field after dismissing makes the next back press build the dialog again.
     */
    private void hideFinishDialog() {
        if (mFinishDialog != null) {
            mFinishDialog.dismissAllowingStateLoss();

            mFinishDialog = null;
        }
    }
}
