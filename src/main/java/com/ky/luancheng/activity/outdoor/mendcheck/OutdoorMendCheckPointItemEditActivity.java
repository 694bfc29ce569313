/*
 * Lets the user edit one outdoor mend check item: mark it normal or abnormal, write or pick a
 * remark, and attach camera photos, then save it to the server. The item is passed through the
 * static field OverallData.sOutdoorCheckPointItemList, which the launcher fills before starting
 * the screen and which later steps read and update. Photos live in a list whose first entry is an
 * empty "+" placeholder. Items already on the server (URLs starting with "http") are kept in a
 * document list and prefilled from the item. On submit, local photos are uploaded one at a time,
 * each result is added to that document list, and only then is the edit posted with the full list.
 * After a successful save the local photo files are deleted and the screen closes with RESULT_OK.
 */
package com.ky.luancheng.activity.outdoor.mendcheck;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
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

public class OutdoorMendCheckPointItemEditActivity extends BaseActivity {
    private CommonDialog mAddPicDialog;
    private RecyclerView mPicRecyclerView;
    private PicAddAdapter mPicAddAdapter;
    /**
     * Backing list for the photo adapter. Index 0 holds the placeholder LocalMedia with a null
     * path, which opens the camera when tapped. Real photos follow it: prefilled server URLs
     * first, then newly taken local files.
     */
    private List<LocalMedia> mPicSelectMediaList = new ArrayList<>();
    /**
     * Documents to send as docList. It starts with the item's existing http documents from
     * initData and grows by one DocInfo for each file that uploads successfully.
     */
    private List<DocInfo> mUploadedDocInfoList = new ArrayList<>();
    private RadioGroup questionRg;
    private RadioButton normalRb;
    private RadioButton errRb;
    private EditText checkResultEt;
    EditText remarkEt;
    /**
     * Street address from the last location fix. It is handed to PicAddAdapter when the list is
     * built. It stays an empty string if the fix was not a network or GPS fix.
     */
    private String address = "";
    private CommonDialog mFinishDialog;
    private DrawableTextView remark_tv;
    private RelativeLayout remark_rl;
    /**
     * Remark names offered in the multi-select popup. They are filled by getRemarkList, and the
     * field stays null until that request succeeds with status 200.
     */
    private ArrayList<String> remarklist;


    /**
     * Stores the item in the shared static before starting the activity, because this screen reads
     * the item only from there and not from the intent. 99 is passed to toActivity with the
     * intent.
     */
    public static void toOutdoorMendCheckPointItemEditActivity(BaseActivity activity, OutdoorCheckPointItemListResp.DataDTO.ProjectListDTO checkItemInfo) {
        OverallData.sOutdoorCheckPointItemList = checkItemInfo;
        Intent intent = new Intent(activity, OutdoorMendCheckPointItemEditActivity.class);
        activity.toActivity(intent,99);
    }

    /**
     * Requests one location and then builds the photo list. A null location returns early, so in
     * that case initPicListView is not called from here and the list stays unbuilt. Exceptions
     * thrown while starting the request are only printed.
     */
    private void myLocation(){
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation location) {
                    if(location == null){
                        return;
                    }
                    // Only network and GPS fixes supply the address. Any other type shows a toast
                    // asking the user to enable location, then still builds the list, keeping the
                    // previous address.
                    if(location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeGpsLocation) {
                        address = location.getAddress().address;
                        initPicListView();
                    }else{
                        ToastUtils.show("请打开定位功能");
                        initPicListView();
                    }

                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }



    @Override
    protected void initView() {

        // Location, and with it the photo list, is only started once the permission request's
        // callback runs.
        AndPermissionUtils.getInstance().requestAllPermissions(getCurActivity(), () -> {
            myLocation();
        });
        // 返回键
        findView(R.id.back_iv, view -> showfinishDialog());


        questionRg = (RadioGroup) findView(R.id.question_state_rg);

        normalRb = ((RadioButton) findView(R.id.normal_rb));
        errRb = ((RadioButton) findView(R.id.error_rb));

        checkResultEt = (EditText) findView(R.id.check_result_et);
        remarkEt = (EditText) findView(R.id.remark_et);

        // 提交按钮
        findView(R.id.submit_tv, view -> {
            if (TextUtils.isEmpty(checkResultEt.getText().toString().trim())) {
            }

            if (TextUtils.isEmpty(remarkEt.getText().toString().trim())) {
            }

            // Rebuilds the upload queue from the current photos on every submit, so photos added
            // since the last attempt are included.
            mNeedUploadImgList.clear();
            mNeedUploadImgList.addAll(mPicSelectMediaList);
            // 去除掉“+”号
            if (!mNeedUploadImgList.isEmpty() && mNeedUploadImgList.get(0).getPath() == null) {
                mNeedUploadImgList.remove(0);
            }


            // 上传图片 更新项目
            if (ZyUtils.getInstance().isNetConnected()) {
                ZyUtils.getInstance().showLoadingDialog(this, "");
                uploadLoadImg(() -> {
                    updateProjectInfo();
                });
            }
        });

        remark_tv = (DrawableTextView) findView(R.id.remark_tv);
        remark_tv.setHint("请选择");
        remark_rl = (RelativeLayout) findView(R.id.remark_rl, v -> {
            // Builds a fresh popup on each tap from remarklist and writes the chosen names into
            // the remark field. The user can still edit the result by hand.
            MultiSelectPopWindow mPopWindow = new MultiSelectPopWindow.Builder(this).setNameArray(remarklist).setConfirmListener(new MultiSelectPopWindow.OnConfirmClickListener() {
                @Override
                public void onClick(ArrayList<Integer> indexList, ArrayList<String> selectedList) {
                    // With no selection the remark field keeps its current text. The loop reads
                    // selectedList by the positions of indexList, so it relies on both lists
                    // having the same length.
                    if (indexList.size() > 0) {
                        String remarkNames = "";
                        for (int i = 0; i < indexList.size(); i++) {
                            remarkNames += selectedList.get(i) + ",";
                        }
                        // Drops the trailing comma. For example, picking "A" and "B" builds "A,B,"
                        // and sets "A,B".
                        String str1 = remarkNames.substring(0, remarkNames.length() - 1);
                        remarkEt.setText(str1);
                    }
                }


            }).setCancel("取消").setConfirm("完成").setTitle("选择").build();
            mPopWindow.show(remark_rl);
        });

    }

    /**
     * Loads the remark options with a GET request. Both outcomes hide the loading dialog.
     */
    private void getRemarkList() {
        String remarkListUrl = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkOutdoor/getRemarkList";
        AsyncHttpUtils.getInstance().get(remarkListUrl, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().hideLoadingDialog();
                if(statusCode == 200){
                    GetRemarkListBean getRemarkListBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, GetRemarkListBean.class);
                    // A status of 200 replaces remarklist even if parsing fails or rows is null,
                    // which leaves an empty list rather than null.
                    remarklist = new ArrayList<>();
                    if (getRemarkListBean != null && getRemarkListBean.rows != null) {
                        for (int i = 0; i < getRemarkListBean.rows.size(); i++) {
                            remarklist.add(getRemarkListBean.rows.get(i).remarkName);
                        }
                    }

                }  else {
                    ToastUtils.show("接口异常：" + responseString);
                }
            }
        });

    }


    /**
     * 更新检查项目
     */
    private void updateProjectInfo() {
        // Sends the current state of the form together with every document collected in
        // mUploadedDocInfoList.
        String remark = remarkEt.getText().toString();
        // Anything other than the normal button being checked counts as "0". The value is also
        // written back into the shared item, so the caller's object sees it.
        OverallData.sOutdoorCheckPointItemList.isNormal = (questionRg.getCheckedRadioButtonId() == R.id.normal_rb) ? "1" : "0";

        RequestParams requestParams = new RequestParams();
        requestParams.put("relationId", OverallData.sOutdoorCheckPointItemList.relationId);
        requestParams.put("isNormal", OverallData.sOutdoorCheckPointItemList.isNormal);
        requestParams.put("remark", remark);
        // docList goes as a single JSON string, holding both the prefilled server documents and
        // the new uploads.
        requestParams.put("docList", new Gson().toJson(mUploadedDocInfoList));

        // 编辑信息
        String  editUrl = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkOutdoorMend/pointProjectMendEdit";
        AsyncHttpUtils.getInstance().post(editUrl, requestParams, new TextHttpResponseHandler() {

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
                BaseBean base = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                // Only code 200 counts as saved. The server message is shown as a toast in every
                // case, and on failure the screen stays open so the user can submit again.
                if (base.code == 200) {
                    for(int i = 0; i < mNeedUploadImgList.size(); i++) {
                        LocalMedia localMedia = mNeedUploadImgList.get(i);
                        String localMediaPath;
                        if(localMedia.isCompressed()) {
                            localMediaPath = localMedia.getCompressPath();
                        } else if(!com.ky.luancheng.utils.TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                            localMediaPath = localMedia.getRealPath();
                        } else {
                            localMediaPath = localMedia.getPath();
                        }
                        // Uses the same path choice as uploadLoadImg: compressed, then real, then
                        // plain path. Only local files are deleted, and http entries are left
                        // alone.
                        if(!localMediaPath.startsWith("http")) {
                            FileUtil.deleteFile(new File(localMediaPath));
                        }
                    }
                    // RESULT_OK tells the starting screen the item was saved. Closing through the
                    // confirm dialog finishes without setting a result.
                    OutdoorMendCheckPointItemEditActivity.this.setResult(Activity.RESULT_OK);
                    finish();
                }
                ToastUtils.show(base.msg);
            }
        });
    }

    /**
     * Upload queue built on submit: the selected photos minus the placeholder.
     */
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    /**
     * Position of the next file to upload. It keeps its value between submits, so a later submit
     * continues from where the previous run stopped rather than from 0.
     */
    private int mCurUploadImgIndex = 0;
    private void uploadLoadImg(UploadAllImgCallback callback) {
        // End of the queue. This is also reached at once for an empty queue, so a submit with no
        // photos goes straight to the save.
        if(mCurUploadImgIndex >= mNeedUploadImgList.size()) {
            if(callback != null) {
                callback.onUploadSuccess();
            }
            return;
        }
        LocalMedia localMedia = mNeedUploadImgList.get(mCurUploadImgIndex);
        String localMediaPath;
        // Prefers the compressed file, then the real path, then the plain path, because camera
        // results may have only some of these set.
        if(localMedia.isCompressed()) {
            localMediaPath = localMedia.getCompressPath();
        } else if(!com.ky.luancheng.utils.TextUtils.isNullorEmpty(localMedia.getRealPath())) {
            localMediaPath = localMedia.getRealPath();
        } else {
            localMediaPath = localMedia.getPath();
        }
        // Prefilled entries carry their server URL as the path. They are already in
        // mUploadedDocInfoList, so they are skipped rather than sent again.
        if(localMediaPath.startsWith("http")) {
            // 当前文件已经上传过了，不用重复上传
            mCurUploadImgIndex++;
            uploadLoadImg(callback);
            return;
        }
        ZyUtils.getInstance().insertLog("uploadLoadImg", "localMediaPath = " + localMediaPath);
        File file = new File(localMediaPath);
        BusinessHttpReqUtils.getInstance().uploadFile(file, new TextHttpResponseHandler() {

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
                // A null parse result or any code other than 200 counts as failure. The index is
                // not advanced, so the same file is tried first on the next submit.
                if(uploadFileInfoResp != null && uploadFileInfoResp.code == 200) {
                    // Removes every backslash from the returned URL before storing it.
                    String url = uploadFileInfoResp.url.replace("\\", "");
                    DocInfo docInfo = new DocInfo();
                    docInfo.docUrl = url;
                    docInfo.docName = uploadFileInfoResp.fileName;
                    // Recorded before moving on, so the list holds each uploaded file once for
                    // this run.
                    mUploadedDocInfoList.add(docInfo);
                    mCurUploadImgIndex++;
                    uploadLoadImg(callback);
                }else{
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }

    /**
     * Sets up the horizontal photo strip. It inserts the placeholder at index 0 even when
     * prefilled photos are already in the list, so "+" is always shown first.
     */
    private void initPicListView() {
        // 初始化图片添加列表
        mPicSelectMediaList.add(0, new LocalMedia());
        mPicRecyclerView = (RecyclerView) findView(R.id.pic_list_view);

        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPicRecyclerView.setLayoutManager(manager2);

        // The adapter shares mPicSelectMediaList itself, so later additions only need a refresh,
        // as done in onActivityResult.
        mPicAddAdapter = new PicAddAdapter(R.layout.layout_pic_item_filter, mPicSelectMediaList, address);
        mPicRecyclerView.setAdapter(mPicAddAdapter);

        mPicAddAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mPicSelectMediaList.size() > 0) {
                LocalMedia localMedia = mPicSelectMediaList.get(position);
                // A null path means the placeholder, which opens the camera. Any other entry opens
                // a preview.
                if (localMedia.getPath() == null) {
                    selectPic();
                } else {
                    String pictureType = localMedia.getMimeType();

                    // The preview list leaves out the placeholder, so the adapter position is
                    // shifted down by one. For example, tapping position 2 opens preview index 1.
                    PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position-1, getPreviewMediaList(mPicSelectMediaList));
                }

            }
        });
    }

    /**
     * Looks up the file path of a content URI through the MediaStore DATA column. It reads the
     * first row, so it expects the query to return at least one row. The cursor is closed in
     * finally even when a lookup throws.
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
     * Copies every entry after index 0, which drops the placeholder. A list holding only the
     * placeholder gives an empty result.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> allDataList) {
        List<LocalMedia> newList = new ArrayList<>();
        for(int i = 1; i < allDataList.size(); i++) {
            newList.add(allDataList.get(i));
        }
        return newList;
    }

    /**
     * 获取图片
     */
    private void selectPic() {
        // 含有相机功能
        AndPermissionUtils.getInstance().cameraPermission(this, () -> {
            // Takes a single photo with the camera, compressed at quality 50 with a minimum
            // compress size of 100. The result arrives in onActivityResult under CHOOSE_REQUEST.
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .isCompress(true)
                    .compressQuality(50)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });
    }

    /**
     * Shows a dialog offering camera, album or cancel. It does nothing if the activity is already
     * destroyed or the dialog is already showing.
     */
    private void showAddPicDialog() {
        if(ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }
        // The dialog is built lazily. hideAddPicDialog sets the field back to null, so every
        // showing after a dismiss builds a new dialog.
        if(mAddPicDialog == null) {
            WeakReference<BaseActivity> mContextRef = new WeakReference<BaseActivity>(this);
            mAddPicDialog = CommonDialog.create(((FragmentActivity)mContextRef.get()).getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_add_pic)
                    .setViewListener((v, baseDialog) -> {
                        // The view listener can run after the activity is gone. The weak reference
                        // check skips wiring the buttons in that case.
                        if(mContextRef == null || mContextRef.get() == null || ((FragmentActivity) mContextRef.get()).isFinishing()) {
                            return;
                        }
                        TextView addPicCameraTv = v.findViewById(R.id.add_pic_camera);
                        TextView addPicAblumTv = v.findViewById(R.id.add_pic_album);
                        TextView cancelTv = v.findViewById(R.id.cancel_tv);
                        addPicCameraTv.setOnClickListener(v1 -> {
                            PictureSelector.create(this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .isCompress(true)
                                    .compressQuality(50)
                                    .minimumCompressSize(100)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);

                            hideAddPicDialog();
                        });
                        addPicAblumTv.setOnClickListener(v13 -> {
                            // Album pick with no upper limit on count, with compression settings
                            // matching the camera. Its result comes back through the same
                            // CHOOSE_REQUEST path.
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

                        cancelTv.setOnClickListener(v14 -> hideAddPicDialog());
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog1 -> hideAddPicDialog())
                    .setDialogWidth(ScreenUtils.dp2px(300))
                    .setDimAmount(0.2f)
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setTag("AddPicDialog");
        }
        if(mAddPicDialog.isShowing()) {
            return;
        }
        mAddPicDialog.show();
    }

    /**
     * Dismisses with state loss allowed and clears the reference, so the next show rebuilds the
     * dialog.
     */
    private void hideAddPicDialog() {
        if(mAddPicDialog != null) {
            mAddPicDialog.dismissAllowingStateLoss();
            mAddPicDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera leaves the photo list unchanged.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() != 0) {
                // ImageUtil.getnewpath receives the first item's compress path together with the
                // whole selection. What it returns is appended after the existing photos, and the
                // adapter is refreshed.
                List<LocalMedia> selectList2 = ImageUtil.getnewpath(selectList.get(0).getCompressPath(), selectList);
                mPicSelectMediaList.addAll(selectList2);
                mPicAddAdapter.setList(mPicSelectMediaList);
                mPicAddAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fetches the remark options and fills the form from the shared item. Every saved document is
     * shown, but only those whose URL starts with "http" are also counted as already uploaded.
     */
    @Override
    protected void initData() {
        getRemarkList();
        findTextView(R.id.page_title_tv, OverallData.sOutdoorCheckPointItemList.projectName);
        // 数据回显
        if (OverallData.sOutdoorCheckPointItemList.docList != null) {
            for (DocInfo info : OverallData.sOutdoorCheckPointItemList.docList) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(info.docUrl);
                localMedia.setFileName(info.docName);
                // A document without an http URL is still shown. Because its path is then treated
                // as a local file, uploadLoadImg will try to upload it.
                if(!android.text.TextUtils.isEmpty(info.docUrl) && info.docUrl.startsWith("http")) {
                    mUploadedDocInfoList.add(info);
                }
                mPicSelectMediaList.add(localMedia);
            }
        }

        remarkEt.setText(OverallData.sOutdoorCheckPointItemList.remark);
        // Only "0" selects the error button. Null or any other value selects normal.
        if ("0".equals(OverallData.sOutdoorCheckPointItemList.isNormal)) {
            errRb.setChecked(true);
        } else {
            normalRb.setChecked(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_project_item_edit_check_detail;
    }


    /**
     * Called once, after every file in the queue has been uploaded or skipped.
     */
    public interface UploadAllImgCallback {
        void onUploadSuccess();
    }

    /**
     * The hardware back key is consumed and opens the confirm dialog, matching the back icon.
     * Other keys keep the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showfinishDialog();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirm-close dialog. Back and outside taps cannot dismiss it, so only its two buttons close
     * it. Its dismiss listener clears the cached field the same way hideFinishDialog does.
     */
    private void showfinishDialog() {
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }
        if (mFinishDialog == null) {
            WeakReference<BaseActivity> mContextRef = new WeakReference<BaseActivity>(this);
            mFinishDialog = CommonDialog.create(((FragmentActivity) mContextRef.get()).getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_confirm) // 布局
                    .setViewListener((v, baseDialog) -> {
                        if (mContextRef == null || mContextRef.get() == null || ((FragmentActivity) mContextRef.get()).isFinishing()) {
                            return;
                        }

                        TextView cancelTv = (TextView) v.findViewById(R.id.cancel_tv);
                        TextView labelTv = (TextView) v.findViewById(R.id.label_tv);
                        labelTv.setText("是否关闭此页面");
                        cancelTv.setOnClickListener(v1 -> {
                            hideFinishDialog();
                        });

                        TextView okTv = (TextView) v.findViewById(R.id.ok_tv);
                        // Confirming closes the screen without saving and without setting a
                        // result.
                        okTv.setOnClickListener(v12 -> {
                            finish();
                        });

                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> {
                        hideFinishDialog();
                    })
                    .setDialogWidth(ScreenUtils.dp2px(300))
                    .setDimAmount(0.2f)
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setTag("finish");
        }
        if (mFinishDialog.isShowing()) {
            return;
        }
        mFinishDialog.show();

    }

    /**
     * Clearing the field lets showfinishDialog build a fresh dialog the next time it is needed.
     */
    private void hideFinishDialog() {
        if (mFinishDialog != null) {
            mFinishDialog.dismissAllowingStateLoss();
            mFinishDialog = null;
        }
    }
}
