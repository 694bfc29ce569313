/*
 * Lets the user re-check one indoor inspection item: mark it normal or problematic, edit the
 * remark, add photos and send the result to the server. The item comes from the static slot
 * OverallData.sCurModifyCheckItem, which must be set before launch, as toIndoorProjectItemEditPage
 * does. initView starts a location request and the geocoding callbacks build the photo list.
 * initData seeds the photo list and the uploaded-document list from the item's docList. On submit,
 * uploadLoadImg uploads local photos one at a time, updateProjectInfo then posts the item with the
 * collected docList, and a successful response sets RESULT_OK and finishes.
 */
package com.ky.luancheng.activity.indoor.indoorcheck;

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
 * Fills BaseActivity's initView, initData and getLayoutId hooks and uses its findView,
 * findTextView, getCurActivity and toActivity helpers.
 */
public class IndoorChenckProjectItemEditActivity extends BaseActivity {
    private RecyclerView mPicRecyclerView;
    private PicAddAdapter mPicAddAdapter;
    private CommonDialog mAddPicDialog;

    private RadioGroup questionRg;
    private RadioButton normalRb;
    private RadioButton errRb;
    private EditText checkResultEt;
    EditText remarkEt;
    private RelativeLayout remark_rl;
    private DrawableTextView remark_tv;
    /**
     * Stays null until getRemarkList's success callback fills it; it is the name array passed to
     * the remark multi-select popup.
     */
    private  ArrayList<String> remarklist ;
    /**
     * Shared with PicAddAdapter as its data list. Once initPicListView has run, index 0 holds an
     * empty LocalMedia whose null path marks the add-picture cell; the rest are existing server
     * documents or newly captured photos.
     */
    private List<LocalMedia> mPicSelectMediaList = new ArrayList<>();
    /**
     * Documents sent as docList. initData seeds it with the item's existing http documents, and
     * uploadLoadImg appends one entry for each photo it handles.
     */
    private List<DocInfo> mUploadedDocInfoList = new ArrayList<>();
    /**
     * Handed to PicAddAdapter when it is built; it keeps the empty default if geocoding reports an
     * error.
     */
    private String address="";
    /**
     * The photos a submit must handle, copied from mPicSelectMediaList without the placeholder;
     * updateProjectInfo later reuses it to delete the local files.
     */
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    /**
     * Position in mNeedUploadImgList where the recursive upload resumes; it only advances after an
     * item has been added to mUploadedDocInfoList.
     */
    private int mCurUploadImgIndex = 0;


    /**
     * The item travels through the static OverallData field rather than Intent extras, so it must
     * not be replaced while this page is open. Request code 99 lets the caller's onActivityResult
     * recognise the RESULT_OK this page sets after a successful save.
     */
    public static void toIndoorProjectItemEditPage(BaseActivity activity, IndoorCheckItemListResp.CheckItemInfo checkItemModel) {
        OverallData.sCurModifyCheckItem = checkItemModel;
        activity.toActivity(new Intent(activity, IndoorChenckProjectItemEditActivity.class), 99);
    }


    /**
     * Asks for one location fix. A null fix returns silently, and any fix type other than GPS or
     * network shows a toast; only a GPS or network fix moves on to reverse geocoding in
     * getaddress.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {
                    if (bdLocation == null) {
                        return;
                    }
                    if (bdLocation.getLocType() != BDLocation.TypeGpsLocation
                            && bdLocation.getLocType() != BDLocation.TypeNetWorkLocation) {
                        ToastUtils.show("定位失败，请到有网络地方或空旷的地方重新定位");
                    } else {
                        Log.e("myLocation: ", bdLocation.getLocationID() + "");
                        getaddress(bdLocation);


                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverse-geocodes the fix's latitude and longitude. Both onResult and onError call
     * initPicListView, so the photo list is built whether or not an address was found.
     */
    private void getaddress(BDLocation bdLocation) {
        BdLocationUtil.getGeoAddress(getCurActivity(),
                bdLocation.getLatitude(),
                bdLocation.getLongitude(),
                new BdLocationUtil.OnGeoCodeResultCallback() {

                    @Override
                    public void onResult(String address) {

                        // Must be set before initPicListView, because the adapter receives the
                        // address when it is constructed.
                        IndoorChenckProjectItemEditActivity.this.address = address;
                        initPicListView();

                    }

                    @Override
                    public void onError(SearchResult.ERRORNO error, int errorCode) {
                        initPicListView();
                    }
                });

    }

    @Override
    protected void initView() {
        // When the location permission is missing, the location chain is not started in this call;
        // the user is sent to the permission settings page instead.
        boolean authorized = XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION);
        if (authorized) {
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
            if (TextUtils.isEmpty(checkResultEt.getText().toString().trim())) {
            }
            if (TextUtils.isEmpty(remarkEt.getText().toString().trim())) {
            }


            // The copy is rebuilt on each tap, so photos added after an earlier failed attempt are
            // included.
            mNeedUploadImgList.clear();
            mNeedUploadImgList.addAll(mPicSelectMediaList);
            //排除第一个（添加图片按钮）
            if (!mNeedUploadImgList.isEmpty() && mNeedUploadImgList.get(0).getPath() == null) {
                mNeedUploadImgList.remove(0);
            }
            // With no network, the tap does nothing. The loading dialog shown here is hidden by
            // whichever upload failure or updateProjectInfo response ends the chain.
            if(ZyUtils.getInstance().isNetConnected()) {
                ZyUtils.getInstance().showLoadingDialog(this, "请求中，请稍候");
                // updateProjectInfo runs only after every image has been handled, so the docList
                // it posts already holds the new URLs.
                uploadLoadImg(() -> {
                    updateProjectInfo();
                });
            }
        });


        remark_tv = findView(R.id.remark_tv);
        remark_tv.setHint("请选择");
        // Opens a multi-select popup over the server remark names. On confirm, the chosen values
        // are joined with commas and the trailing comma is cut, so selecting A and B builds "A,B,"
        // and then "A,B". The result replaces the remark text. The loop bound comes from indexArr
        // but it reads selectValue, so both lists are expected to have the same length.
        remark_rl = findView(R.id.remark_rl, v -> {
           new MultiSelectPopWindow.Builder(this)
                    .setNameArray(remarklist)
                    .setConfirmListener(new MultiSelectPopWindow.OnConfirmClickListener() {
                        @Override
                        public void onClick(ArrayList<Integer> indexArr, ArrayList<String> selectValue) {
                            if (indexArr.size() > 0) {
                                String remarkName = "";
                                for (int i = 0; i < indexArr.size(); i++) {
                                    remarkName = remarkName + selectValue.get(i) + ",";
                                }
                                String name = remarkName.substring(0, remarkName.length() - 1);
                                remarkEt.setText(name);

                            }
                        }
                    })
                    .setCancel("取消")
                    .setConfirm("完成")
                    .setTitle("remarklist")
                    .build().show(remark_rl);

        });

    }

    /**
     * Fetches the remark names with a GET request and hides the loading dialog in both callbacks.
     * On HTTP 200, remarklist is rebuilt from bean.rows, one remarkName per row in response order;
     * any other status shows the response text in a toast.
     */
    private  void getRemarkList(){
    AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/check/getRemarkList", new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            ZyUtils.getInstance().hideLoadingDialog();

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            ZyUtils.getInstance().hideLoadingDialog();
            if (statusCode == 200) {
                GetRemarkListBean bean=BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, GetRemarkListBean.class);
                remarklist=new ArrayList<>();
                for (int i=0;i<bean.rows.size();i++){
                    remarklist.add(bean.rows.get(i).remarkName);
                }
            } else {
                ToastUtils.show("接口异常："+responseString);
            }
        }
    });
}
    /**
     * Posts the re-check as form fields: reportedId, the isQuestion flag, the remark text and
     * docList as a Gson JSON array of DocInfo. The toast with the server message shows for every
     * parsed response; only code 200 deletes local files, sets RESULT_OK and closes the page.
     */
    private void updateProjectInfo() {
        String remarkName = remarkEt.getText().toString();
        // The normal button maps to "1"; any other checked id, including none, maps to "0". The
        // flag is written onto the shared item itself, so the caller sees the new value even if
        // the request fails. initData applies the reverse mapping.
        OverallData.sCurModifyCheckItem.isQuestion = questionRg.getCheckedRadioButtonId() == R.id.normal_rb ? "1" : "0";

        RequestParams requestParams = new RequestParams();
        requestParams.put("reportedId", OverallData.sCurModifyCheckItem.reportedId);//检查项目ID
        requestParams.put("isQuestion", OverallData.sCurModifyCheckItem.isQuestion);//是否有问题
        requestParams.put("remark", remarkName);//是否有问题备注
        requestParams.put("docList", new Gson().toJson(mUploadedDocInfoList));//上传图片列表

        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/check/projectRecheckAdd", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("updateProjectInfo", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.show("接口异常："+responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("updateProjectInfo", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                if (baseBean.code == 200) {
                    // Picks each file path with the same rule as uploadLoadImg, so it deletes the
                    // file that was uploaded; http entries are remote and are skipped.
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
                            FileUtil.deleteFile(new File(localMediaPath));
                        }
                    }
                    setResult(RESULT_OK);
                    finish();
                }
                ToastUtils.show(baseBean.msg);
            }
        });
    }

    /**
     * Sequential recursive upload: each call handles the item at mCurUploadImgIndex and calls
     * itself again from the response callback, so at most one request is in flight. When the index
     * reaches the list size, the callback fires; an empty list fires it at once. A failure shows a
     * toast, hides the dialog and leaves the index on the failed item.
     */
    private void uploadLoadImg(UploadAllImgCallback uploadAllImgCallback) {
        if (mCurUploadImgIndex >= mNeedUploadImgList.size()) {
            if (uploadAllImgCallback != null) {
                uploadAllImgCallback.onUploadSuccess();
            }
            return;
        }
        LocalMedia localMedia = mNeedUploadImgList.get(mCurUploadImgIndex);
        String localMediaPath;
        // Path preference is the compressed path first, then the real path, then the plain path; a
        // compressed camera shot therefore uploads its compressed copy.
        if (localMedia.isCompressed()) {
            localMediaPath = localMedia.getCompressPath();
        } else if (!com.ky.luancheng.utils.TextUtils.isNullorEmpty(localMedia.getRealPath())) {
            localMediaPath = localMedia.getRealPath();
        } else {
            localMediaPath = localMedia.getPath();
        }
        // Remote http entries are not uploaded again. containsDocUrl stops the http documents
        // seeded by initData from being added a second time.
        if (localMediaPath.startsWith("http")) {
            if (!containsDocUrl(localMediaPath)) {
                DocInfo docInfo = new DocInfo();
                docInfo.docUrl = localMediaPath;
                docInfo.docName = localMedia.getFileName();
                mUploadedDocInfoList.add(docInfo);
            }
            mCurUploadImgIndex++;
            uploadLoadImg(uploadAllImgCallback);
            return;
        }
        ZyUtils.getInstance().insertLog("uploadLoadImg", "localMediaPath = " + localMediaPath);
        BusinessHttpReqUtils.getInstance().uploadFile(new File(localMediaPath), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.show("上传文件失败："+responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + statusCode + ", response = " + responseString);
                UploadFileInfoResp uploadFileInfo = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, UploadFileInfoResp.class);
                if (uploadFileInfo != null && uploadFileInfo.code == 200) {
                    String url = uploadFileInfo.url.replace("\\", "");
                    DocInfo docInfo = new DocInfo();
                    docInfo.docUrl = url;
                    docInfo.docName = uploadFileInfo.fileName;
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
     * Linear scan using exact string equality on docUrl.
     */
    private boolean containsDocUrl(String url) {
        for (DocInfo info : mUploadedDocInfoList) {
            if (url.equals(info.docUrl)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each call inserts a new placeholder at index 0, ahead of any photos initData has already
     * added, and wires a horizontal list whose adapter shares mPicSelectMediaList. Tapping the
     * placeholder starts photo capture. Tapping a photo previews it at position - 1, because the
     * preview list drops index 0: position 2 opens preview index 1, the second real photo.
     */
    private void initPicListView() {
        mPicSelectMediaList.add(0, new LocalMedia());
        mPicRecyclerView = findView(R.id.pic_list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPicRecyclerView.setLayoutManager(linearLayoutManager);
        mPicAddAdapter = new PicAddAdapter(R.layout.layout_pic_item_filter ,mPicSelectMediaList,address);
        mPicRecyclerView.setAdapter(mPicAddAdapter);
        mPicAddAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mPicSelectMediaList.size() > 0) {
                LocalMedia media = mPicSelectMediaList.get(position);
                if (media.getPath() == null) {
                    selectPic();
                    return;
                }
                String pictureType = media.getMimeType();
                PictureSelector.create(this)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position - 1, getPreviewMediaList(mPicSelectMediaList));
            }
        });
    }

    /**
     * Reads the MediaStore DATA column for the Uri from the first row of the query; the finally
     * block closes the cursor on every path.
     */
    public String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri,
                    proj, null, null, null);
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
     * Copies from index 1 onward, so index 0 must be the placeholder, otherwise the first real
     * photo is left out of the preview and the position - 1 offset no longer matches.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> mSelectMediaList) {
        List<LocalMedia> previewMediaList = new ArrayList<>();
        //从1开始，0是添加图片的按钮
        for (int i = 1; i < mSelectMediaList.size(); i++) {
            previewMediaList.add(mSelectMediaList.get(i));
        }
        return previewMediaList;
    }

  //选择照片
    private void selectPic(){
        // Camera capture only, and only after the camera permission callback runs. The result
        // arrives in onActivityResult under CHOOSE_REQUEST, at compress quality 50.
        AndPermissionUtils.getInstance().cameraPermission(this, () -> {
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .isCompress(true)//是否开启压缩
                      .compressQuality(50)
                      .minimumCompressSize(100)// 小于100kb的图片不压缩
                     .forResult(PictureConfig.CHOOSE_REQUEST);
        });

    }
    /**
     * Builds the camera-or-album dialog lazily and returns early if the activity is destroyed or
     * the dialog is already showing. Each option launches the picker with CHOOSE_REQUEST and then
     * closes the dialog. Because hideAddPicDialog nulls the field, the next call builds a new
     * dialog.
     */
    private void showAddPicDialog() {
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }
        if (mAddPicDialog == null) {
            WeakReference<BaseActivity> weakReference = new WeakReference<>(this);
            mAddPicDialog = CommonDialog.create(weakReference.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_add_pic) // dialog布局文件id
                    .setViewListener((view, baseDialog) -> {
                        // Skips wiring the buttons when the activity is gone or finishing, so no
                        // picker is started from a dead screen.
                        if (weakReference == null || weakReference.get() == null || weakReference.get().isFinishing()) {
                            return;
                        }
                        TextView addPicCamera = view.findViewById(R.id.add_pic_camera);
                        TextView addPicAlbum = view.findViewById(R.id.add_pic_album);
                        TextView cancelTv = view.findViewById(R.id.cancel_tv);
                        addPicCamera.setOnClickListener((v) -> {
                            // 进入相机
                            PictureSelector.create(this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .isCompress(true)//是否开启压缩
                                    .compressQuality(50)
                                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                            hideAddPicDialog();
                        });
                        addPicAlbum.setOnClickListener((v) -> {
                            // 进入相册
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
                                    .isEnableCrop(false)// 是否裁剪
                                    .isCompress(true)//是否开启压缩
                                    .compressQuality(50)
                                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                                    .glideOverride(160, 160)//压缩后的显示大小，不影响实际大小
                                    .withAspectRatio(1, 1)
                                    .rotateEnabled(false)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                            hideAddPicDialog();
                        });
                        cancelTv.setOnClickListener((v -> {
                            hideAddPicDialog();
                        }));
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
        if (mAddPicDialog.isShowing()) {
            return;
        }
        mAddPicDialog.show();
    }

    /**
     * dismissAllowingStateLoss lets the dismissal run after the activity's state has been saved.
     * The dismiss listener calls this method again, and because the field is nulled the second
     * call does nothing.
     */
    private void hideAddPicDialog() {
        if (mAddPicDialog != null) {
            mAddPicDialog.dismissAllowingStateLoss();
            mAddPicDialog = null;
        }
    }

    /**
     * Only a RESULT_OK result for CHOOSE_REQUEST with at least one selected item changes anything;
     * cancellations and other request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (resultCode) {
            case RESULT_OK: // 成功
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    // 结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList == null || selectList.size() == 0) {
                        return;
                    }
                    // ImageUtil.getnewpath receives the first item's compressed path and the whole
                    // selection, and its returned list is what gets added.
                    List<LocalMedia> localMediaList = ImageUtil.getnewpath(selectList.get(0).getCompressPath(), selectList);

                    // New photos are appended after existing entries, so the placeholder stays at
                    // index 0 and the adapter, which shares this list, is then refreshed.
                    mPicSelectMediaList.addAll(localMediaList);
                   mPicAddAdapter.setList(mPicSelectMediaList);
                    mPicAddAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Starts the remark list request and then fills the page from the shared item. Each existing
     * document becomes a LocalMedia whose path is its docUrl, so uploadLoadImg sees an http path
     * and does not upload it again. Only documents with an http URL are seeded into
     * mUploadedDocInfoList, but every document appears in the photo list.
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
                if (!android.text.TextUtils.isEmpty(docInfo.docUrl) && docInfo.docUrl.startsWith("http")) {
                    mUploadedDocInfoList.add(docInfo);
                }
                mPicSelectMediaList.add(localMedia);
            }
        }

        checkResultEt.setText(OverallData.sCurModifyCheckItem.checkResult);
        remarkEt.setText(OverallData.sCurModifyCheckItem.remark);
        // Only "0" selects the problem button; any other value, null included, selects normal.
        if ("0".equals(OverallData.sCurModifyCheckItem.isQuestion)) {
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
     * Called once per upload run, and only after every image has been handled; a failed upload
     * never calls it.
     */
    public interface UploadAllImgCallback {
        void onUploadSuccess();
    }
}
