/*
 * Records a recheck result for one check item, which is read from and written back to the shared
 * static OverallData.sCurModifyCheckItem. The user marks the item normal or in error, picks
 * remarks from a list loaded from the server, and adds photos from the camera or the gallery. On
 * submit, each local photo is uploaded one at a time through a recursive chain that collects
 * DocInfo entries; the result is then posted with those entries as JSON. On success the local
 * photo files are deleted and the screen finishes with RESULT_OK. A Baidu location fix is
 * reverse-geocoded into an address that is handed to the picture adapter. The picture list keeps
 * an empty LocalMedia at index 0 as the add tile, and preview and upload skip that index.
 */
package com.ky.luancheng.activity.ruhubuyucheck;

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
 * initData fills views that initView looks up, so initView has to run before initData.
 */
public class ProjectRecheckUnseenAddActivity extends BaseActivity {
    /**
     * Its checked id is read at submit time to set isQuestion.
     */
    private RadioGroup questionRg;

    private RadioButton normalRb;
    private RadioButton errRb;

    private EditText checkResultEt;

    /**
     * Holds the remark text, taken from the item or from the multi-select popup and sent as
     * "remark".
     */
    EditText remarkEt;

    /**
     * Built lazily by showAddPicDialog and set back to null on hide, so the next show builds a new
     * dialog.
     */
    private CommonDialog mAddPicDialog;

    // 选择的图片
    private List<LocalMedia> mPicSelectMediaList = new ArrayList<>();
    private RecyclerView mPicRecyclerView;
    /**
     * Stays null until the first initPicListView call; after that it is non-null, which stops a
     * second placeholder from being inserted.
     */
    private PicAddAdapter mPicAddAdapter;
    // 上传完成的文件
    private List<DocInfo> mUploadedDocInfoList = new ArrayList<>();

    /**
     * Close-confirmation dialog, built lazily and set back to null on hide, like mAddPicDialog.
     */
    private CommonDialog mFinishDialog;
    /**
     * Starts empty and is filled by reverse geocoding; the adapter receives it in its constructor,
     * so only adapters created after geocoding see the address.
     */
    private String address="";
    private DrawableTextView remark_tv;
    private RelativeLayout remark_rl;
    /**
     * Null until getRemarkList succeeds; the popup is built from whatever it holds when tapped.
     */
    private ArrayList<String> remarklist;
    /**
     * Copy of the "change" intent extra, read in initData.
     */
    private String change;
    /**
     * 进入当前页面
     *
     * @param activity              activity
     * @param checkItemModel checkItemModel
     */
    public static void toProjectRecheckUnseenAddActivity(BaseActivity activity,
                                                        IndoorCheckItemListResp.CheckItemInfo checkItemModel,String change) {
        // The item must be stored here before the activity starts, because initData reads it from
        // this static field and not from the intent.
        OverallData.sCurModifyCheckItem = checkItemModel;
        Intent intent = new Intent(activity, ProjectRecheckUnseenAddActivity.class);
        intent.putExtra("change",change);
        // Request code 99 lets the caller see the RESULT_OK that updateProjectInfo sets after a
        // successful post.
        activity.toActivity(intent,99);
    }

    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(final BDLocation location) {
                    // A null fix is dropped without any message, so address stays empty.
                    if (location == null) {
                        return;
                    } else {
                        // Only GPS or network fixes are geocoded; any other location type shows a
                        // toast asking the user to retry in the open or on a network.
                        if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {

                            Log.e("myLocation: ", "" + location.getLocationID());
                            getaddress(location);
                        } else {
                            ToastUtils.show("定位失败，请到有网络地方或空旷的地方重新定位");
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while requesting location is printed and swallowed, which leaves
            // address empty.
            e.printStackTrace();
        }
    }

    private void getaddress(BDLocation location) {
        // Reverse-geocodes the fix's latitude and longitude into a readable address string.
        BdLocationUtil.getGeoAddress(getCurActivity(), location.getLatitude(), location.getLongitude(), new BdLocationUtil.OnGeoCodeResultCallback() {
            @Override
            public void onResult(String addressinfo) {
                // Stores the address and then rebuilds the picture list, so the new adapter is
                // created with it.
                address = addressinfo;

                // 照片列表
                initPicListView();

            }

            // On a geocoding error the address stays "" and the list is not rebuilt.
            @Override
            public void onError(SearchResult.ERRORNO error, int errorCode) {

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_project_item_edit_check_detail;
    }

    @Override
    protected void initView() {
        // Location is requested only if permission is already granted when this runs; otherwise
        // the user is sent to the permission screen and no request is made from here.
        if (XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)) {
            myLocation();
        } else {
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }
        // The back icon asks for confirmation, the same as the hardware back key in onKeyDown.
        findView(R.id.back_iv, v -> {
            showfinishDialog();
        });

        questionRg = findView(R.id.question_state_rg);
        normalRb = findView(R.id.normal_rb);
        errRb = findView(R.id.error_rb);

        checkResultEt = findView(R.id.check_result_et);
        remarkEt = findView(R.id.remark_et);

        // 提交
        findView(R.id.submit_tv, v -> {
            String checkResult = checkResultEt.getText().toString().trim();
            if (!TextUtils.isEmpty(checkResult)){
                String remark = remarkEt.getText().toString().trim();
            }
            // 上传录入结果
            mNeedUploadImgList.clear();
            mNeedUploadImgList.addAll(mPicSelectMediaList);
            mNeedUploadImgList.remove(0);
            // Index 0 means a fresh start, so earlier results are cleared; after a failed attempt
            // the index stays above 0, the entries already uploaded are kept, and upload resumes
            // where it stopped.
            if (mCurUploadImgIndex == 0) {
                mUploadedDocInfoList.clear();
            }
            // With no network nothing happens: no dialog is shown and nothing is uploaded.
            if (ZyUtils.getInstance().isNetConnected()) {
                ZyUtils.getInstance().showLoadingDialog(this, "");
                // updateProjectInfo runs only once every picture has been uploaded or recorded.
                uploadLoadImg(() -> {
                    updateProjectInfo();
                });
            }
        });
        remark_tv=findView(R.id.remark_tv);
        remark_tv.setHint("请选择");
        // Opens a multi-select popup over the remark names loaded by getRemarkList.
        remark_rl=findView(R.id.remark_rl,v->{
            new MultiSelectPopWindow.Builder(ProjectRecheckUnseenAddActivity.this)
                    .setNameArray(remarklist)
                    .setConfirmListener(new MultiSelectPopWindow.OnConfirmClickListener() {
                        @Override
                        public void onClick(ArrayList<Integer> selectedIndexList, ArrayList<String> selectedNameList) {
                            // An empty selection leaves the current remark text unchanged.
                            if (selectedIndexList.size()>0){
                                String name="";
                                for (int i =0 ;i<selectedIndexList.size();i++){
                                    // Joins the selected names with commas, then trims the
                                    // trailing one; for example "A","B" gives "A,B," and then
                                    // "A,B".
                                    name += selectedNameList.get(i) + ",";
                                }
                                name=name.substring(0,name.length()-1);
                                Log.e("initPicListView: ", name);
                                remarkEt.setText(name);
                            }
                        }
                    })
                    .setCancel("取消")
                    .setConfirm("完成")
                    .setTitle("remarklist")
                    .build()
                    .show(remark_rl);
        });
    }

    private void getRemarkList() {
        // Fetches the remark choices with a GET request; the result only fills remarklist.
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/unseen_recheck/getRemarkList", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The loading dialog is hidden on both failure and success.
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().hideLoadingDialog();
                // A 200 response always replaces remarklist with a new list; if the body or its
                // rows are null the list stays empty.
                if (statusCode == 200) {
                    GetRemarkListBean getRemarkListBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, GetRemarkListBean.class);
                    remarklist=new ArrayList<>();
                    if (getRemarkListBean != null && getRemarkListBean.rows != null)
                    for (int i=0;i<getRemarkListBean.rows.size();i++){
                        remarklist.add(getRemarkListBean.rows.get(i).remarkName);
                    }
                } else {
                    // Any other status shows the raw response in a toast.
                    com.ky.luancheng.utils.ToastUtils.showRoundRectToast("接口异常：" + responseString);
                }
            }
        });
    }


    /**
     * 上传录入结果
     */
    private void updateProjectInfo() {
        // The remark is sent untrimmed.
        String remark = remarkEt.getText().toString();
        // Any state other than normal_rb, including no selection, maps to "0"; the value is also
        // written back into the shared item.
        OverallData.sCurModifyCheckItem.isQuestion =  (questionRg.getCheckedRadioButtonId() == R.id.normal_rb) ? "1" : "0"; ;
        RequestParams requestParams = new RequestParams();
        requestParams.put("reportedId", OverallData.sCurModifyCheckItem.reportedId);
        requestParams.put("isQuestion", OverallData.sCurModifyCheckItem.isQuestion);
        requestParams.put("remark", remark);
        // docList is sent as a JSON array of the DocInfo entries collected during upload, with
        // server images first recorded as-is.
        requestParams.put("docList", new Gson().toJson(mUploadedDocInfoList));
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/unseen_recheck/projectRecheckUnseenAdd", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failure is logged and shown, and the loading dialog is hidden; nothing is
                // deleted and the screen stays open.
                ZyUtils.getInstance().insertLog("updateProjectInfo", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                com.ky.luancheng.utils.ToastUtils.showRoundRectToast("接口异常：" + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("updateProjectInfo", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                // Only code 200 deletes local files and closes the screen; the server message is
                // shown as a toast in either case.
                if (baseBean.code==200) {
                    for (int i = 0; i < mNeedUploadImgList.size(); i++) {
                        LocalMedia localMedia = mNeedUploadImgList.get(i);
                        String localMediaPath;
                        // Chooses the path in the same order as uploadLoadImg: the compressed
                        // path, then the real path, then the plain path.
                        if (localMedia.isCompressed()) {
                            localMediaPath = localMedia.getCompressPath();
                        } else if (!com.ky.luancheng.utils.TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                            localMediaPath = localMedia.getRealPath();
                        } else {
                            localMediaPath = localMedia.getPath();
                        }
                        // 只删除本地图片，服务器上的图片不删除
                        if (!localMediaPath.startsWith("http")) {
                            FileUtil.deleteFile(new File(localMediaPath));
                        }
                    }
                    // Tells the caller, which started this screen with request code 99, that the
                    // result was saved.
                    setResult(RESULT_OK);
                    finish();
                }
                com.ky.luancheng.utils.ToastUtils.showRoundRectToast(baseBean.msg);
            }
        });
    }


    // 需要上传的图片(先将本地图片上传到服务器,然后返回图片url)
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    // 当前上传的图片的下标
    private int mCurUploadImgIndex = 0;

    /**
     * 上传所有图片
     *
     * @param uploadAllImgCallback uploadAllImgCallback
     */
    private void uploadLoadImg(UploadAllImgCallback uploadAllImgCallback) {
        // Each call handles one picture at mCurUploadImgIndex; the chain ends when the index
        // reaches the list size.
        if (mCurUploadImgIndex < mNeedUploadImgList.size()) {
            LocalMedia localMedia = mNeedUploadImgList.get(mCurUploadImgIndex);
            String localMediaPath;
            // Prefers the compressed file, then the real path, and falls back to getPath.
            if (localMedia.isCompressed()) {
                localMediaPath = localMedia.getCompressPath();
            } else if (!com.ky.luancheng.utils.TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                localMediaPath = localMedia.getRealPath();
            } else {
                localMediaPath = localMedia.getPath();
            }
            // 只上传本地图片
            if (!localMediaPath.startsWith("http")) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "localMediaPath = " + localMediaPath);
                BusinessHttpReqUtils.getInstance().uploadFile(new File(localMediaPath), new TextHttpResponseHandler() {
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
                        // Success requires a parsed response with code 200.
                        if (uploadFileInfoResp != null && uploadFileInfoResp.code == 200) {
                            String strUrl = uploadFileInfoResp.url.replace("\\", "");
                            DocInfo docInfo = new DocInfo();
                            docInfo.docUrl = strUrl;
                            docInfo.docName = uploadFileInfoResp.fileName;
                            mUploadedDocInfoList.add(docInfo);
                            // Advances and recurses, so the next upload starts before this file is
                            // deleted below.
                            mCurUploadImgIndex++;
                            uploadLoadImg(uploadAllImgCallback);
                            // 上传文件成功后删除
                            FileUtil.deleteFile(new File(localMediaPath));
                        } else {
                            // On failure the chain stops, the index stays where it is and the
                            // callback is never called, so nothing is posted until the user
                            // submits again.
                            com.ky.luancheng.utils.ToastUtils.showRoundRectToast("上传文件失败");
                            ZyUtils.getInstance().hideLoadingDialog();
                        }
                    }
                });
            } else {
                // 服务器上已有的图片不重复上传，记入列表后继续上传后面的图片
                DocInfo docInfo = new DocInfo();
                // A server image is added with its existing URL and name, keeping the list in
                // display order.
                docInfo.docUrl = localMediaPath;
                docInfo.docName = localMedia.getFileName();
                mUploadedDocInfoList.add(docInfo);
                mCurUploadImgIndex++;
                uploadLoadImg(uploadAllImgCallback);
            }
        } else {
            // Reached once all pictures are done, or at once when the list is empty.
            if (uploadAllImgCallback != null) {
                uploadAllImgCallback.onUploadSuccess();
            }
        }
    }

    /**
     * Signals that the whole upload chain has finished.
     */
    public interface UploadAllImgCallback {
        void onUploadSuccess();
    }

    private void initPicListView() {
        // The placeholder is inserted only when no adapter exists yet, so later calls reuse the
        // list as it is.
        if (mPicAddAdapter == null) mPicSelectMediaList.add(0, new LocalMedia());
        // 图片列表
        mPicRecyclerView = findView(R.id.pic_list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPicRecyclerView.setLayoutManager(linearLayoutManager);
        // A new adapter is created on every call with the current list and address.
        mPicAddAdapter = new PicAddAdapter(R.layout.layout_pic_item_filter, mPicSelectMediaList,address);
        mPicRecyclerView.setAdapter(mPicAddAdapter);
        mPicAddAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mPicSelectMediaList.size() > 0) {
                LocalMedia localMedia = mPicSelectMediaList.get(position);
                // The placeholder has a null path, so tapping it opens the camera; tapping a real
                // picture opens the preview.
                if (localMedia.getPath() != null) {
                    String mimeType = localMedia.getMimeType();
                    PictureSelector.create(ProjectRecheckUnseenAddActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position - 1, getPreviewMediaList(mPicSelectMediaList));
                } else {
                    selectPic();
                }
            }
        });
    }

    public String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            // Queries only the DATA column and returns that value from the first row.
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            // The cursor is closed even when the query or the read throws.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 去除加号
     *
     * @param selectList selectList
     * @return
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> selectList) {
        List<LocalMedia> previewMediaList = new ArrayList<>();
        // Starts at 1 to skip the add placeholder; a list of size 3 yields 2 items.
        for (int i = 1; i < selectList.size(); i++) {
            previewMediaList.add(selectList.get(i));
        }
        return previewMediaList;
    }

    /**
     * 拍照选择照片
     */
    private void selectPic() {
        // The camera opens only after the camera permission is granted.
        AndPermissionUtils.getInstance().cameraPermission(this, () -> {
            // Takes a single photo, compressed at quality 50 (minimum compress size 100); the
            // result arrives in onActivityResult under CHOOSE_REQUEST.
            PictureSelector.create(ProjectRecheckUnseenAddActivity.this)
                    .openCamera(PictureMimeType.ofImage())
                    .isCompress(true)// 是否压缩
                    .compressQuality(50)// 设置压缩后的质量（1~100）
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });
    }

    /**
     * 照片选择弹框
     */
    private void showAddPicDialog() {
        // Nothing is shown once the activity is destroyed.
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) return;
        if (mAddPicDialog == null) {
            WeakReference<Context> weakReference = new WeakReference<>(this);
            mAddPicDialog = CommonDialog.create(getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_add_pic)
                    .setViewListener((v, baseDialog) -> {
                        // The view wiring is skipped if the activity is gone or finishing.
                        if (weakReference == null || weakReference.get() == null
                                || ((FragmentActivity) weakReference.get()).isFinishing()) {
                            return;
                        }
                        TextView addPicCamera = v.findViewById(R.id.add_pic_camera);
                        TextView addPicAlbum = v.findViewById(R.id.add_pic_album);
                        TextView cancelTv = v.findViewById(R.id.cancel_tv);

                        // Same camera capture as selectPic, followed by closing the dialog.
                        addPicCamera.setOnClickListener(v1 -> {
                            PictureSelector.create(ProjectRecheckUnseenAddActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .isCompress(true)// 是否压缩
                                    .compressQuality(50)// 设置压缩后的质量（1~100）
                                    .minimumCompressSize(100)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                            hideAddPicDialog();
                        });

                        // Gallery multi-select with no upper limit and at least one image, with a
                        // camera tile, no cropping, and compression as for the camera.
                        addPicAlbum.setOnClickListener(v1 -> {
                            PictureSelector.create(ProjectRecheckUnseenAddActivity.this)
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

                        // Cancel only closes the dialog.
                        cancelTv.setOnClickListener(v1 -> hideAddPicDialog());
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
        // Prevents showing the same dialog twice.
        if (mAddPicDialog.isShowing()) {
            return;
        }
        mAddPicDialog.show();
    }

    private void hideAddPicDialog() {
        if (mAddPicDialog != null) {
            // Dismissing with state loss allowed avoids an exception after the state is saved;
            // clearing the field forces a rebuild next time.
            mAddPicDialog.dismissAllowingStateLoss();
            mAddPicDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns without changing the list.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // Only picture-selector results are handled here.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> picSelectMediaList = PictureSelector.obtainMultipleResult(data);
            if (picSelectMediaList == null || picSelectMediaList.size() == 0) {
                return;
            }
            // Passes the first item's compressed path and the whole selection to
            // ImageUtil.getnewpath and uses the list it returns.
            List<LocalMedia>  list= ImageUtil.getnewpath(picSelectMediaList.get(0).getCompressPath(),picSelectMediaList);
            // New pictures are appended after the existing ones, so the placeholder stays at index
            // 0.
            mPicSelectMediaList.addAll(list);
            mPicAddAdapter.setList(mPicSelectMediaList);
            mPicAddAdapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void initData() {
        change=getIntent().getStringExtra("change");
        // Starts loading the remark choices used by the remark popup.
        getRemarkList();
        // The page title is the item's projectName.
        findTextView(R.id.page_title_tv, OverallData.sCurModifyCheckItem.projectName);
        if (OverallData.sCurModifyCheckItem.docList != null) {
            // Each stored document becomes a LocalMedia whose path is the document URL.
            for (DocInfo doc : OverallData.sCurModifyCheckItem.docList) {
                LocalMedia md = new LocalMedia();
                md.setPath(doc.docUrl);
                md.setFileName(doc.docName);
                // 服务器本身存的图片，不重复上传
                if (!TextUtils.isEmpty(doc.docUrl) && doc.docUrl.startsWith("http")) {
                    // Server URLs are recorded as uploaded here, and uploadLoadImg records them
                    // again after submit clears the list; entries without "http" are treated as
                    // local paths at upload.
                    mUploadedDocInfoList.add(doc);
                }
                mPicSelectMediaList.add(md);
            }
        }
        // 照片列表
        initPicListView();
        // Prefills the fields from the item so an existing result can be edited.
        checkResultEt.setText(OverallData.sCurModifyCheckItem.checkResult);
        remarkEt.setText(OverallData.sCurModifyCheckItem.remark);

        // 字段isQuestion ：0存在问题，1没有问题
        if ("0".equals(OverallData.sCurModifyCheckItem.isQuestion)) {
            // Any value other than "0", including null, selects the normal button.
            errRb.setChecked(true);
        } else {
            normalRb.setChecked(true);
        }
    }

    /**
     * 判断返回键
     *
     * @param keyCode keyCode
     * @param event   event
     * @return boolean
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the screen closes only through the confirmation
        // dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showfinishDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 关闭页面确认
     */
    private void showfinishDialog() {
        // No dialog is shown once the activity is destroyed.
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) return;
        if (mFinishDialog == null) {
            WeakReference<Context> weakReference = new WeakReference<>(this);
            mFinishDialog = CommonDialog.create(getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_confirm)
                    .setViewListener((v, baseDialog) -> {
                        // The view wiring is skipped if the activity is gone or finishing.
                        if (weakReference == null || weakReference.get() == null
                                || ((FragmentActivity) weakReference.get()).isFinishing()) {
                            return;
                        }
                        TextView cancelTv = v.findViewById(R.id.cancel_tv);
                        TextView okTv = v.findViewById(R.id.ok_tv);
                        TextView labelTv = v.findViewById(R.id.label_tv);
                        labelTv.setText("是否关闭此页面");
                        // Cancel only hides the dialog.
                        cancelTv.setOnClickListener(v1 -> hideEditDialog());
                        okTv.setOnClickListener(v1 -> {
                            // Closes without setResult, so the caller receives the default
                            // RESULT_CANCELED.
                            finish();

                        });
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> hideEditDialog())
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

    private void hideEditDialog() {
        // Clearing the field makes the next showfinishDialog build a new dialog.
        if (mFinishDialog != null) {
            mFinishDialog.dismissAllowingStateLoss();
            mFinishDialog = null;
        }
    }
}
