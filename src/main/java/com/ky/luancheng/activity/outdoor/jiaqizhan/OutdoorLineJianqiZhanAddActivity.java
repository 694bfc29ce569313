/*
 * Collects a new line record (a period unit, a frequency number, an area text, an emphasis flag
 * and at least one camera photo) and posts it to the server's line-add endpoint. On start it
 * optionally resolves the device address through the location helper, then builds the photo grid,
 * whose adapter receives that address. Submitting runs a chain: photos are uploaded one at a time
 * by uploadLoadImg, each reply adds a DocInfo to mOutdoorAddInfoList, and only after the last
 * upload does updateOutdoorInfo send the form with those DocInfos as JSON. Leaving the page by the
 * back icon or back key goes through a confirmation dialog.
 */
package com.ky.luancheng.activity.outdoor.jiaqizhan;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.indoor.securitycheck.IndoorSecurityCheckAddDetailActivity;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.adapter.PicAddAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.model.OutdoorProjeclistBean;
import com.ky.luancheng.model.ProjectListBean;
import com.ky.luancheng.model.response.CommonResp;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.DrawableTextView;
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

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OutdoorLineJianqiZhanAddActivity extends BaseActivity {
    /**
     * Shows the chosen period unit; its text is both a required field on submit and the repairTime
     * value sent to the server.
     */
    DrawableTextView select_zhouqi_tv;
    /**
     * Backing list of the photo grid; index 0 is a blank LocalMedia that acts as the add-photo
     * cell, and real photos follow it, so the photo count is size() - 1.
     */
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();
    private PicAddAdapter picAddAdapter;
    private RecyclerView pic_list_view;
    /**
     * Snapshot of the real photos taken at submit time (the grid list minus the placeholder); both
     * the upload loop and the post-success cleanup read it.
     */
    private List<LocalMedia> mOutdoorAddImgList = new ArrayList<>();
    /**
     * Server-side file records filled one per successful upload and serialised into docList; this
     * code never clears it.
     */
    private List<DocInfo> mOutdoorAddInfoList = new ArrayList<>();
    private TextView submit_tv;
    private List<ProjectListBean> projectListBean=new ArrayList<>();
    /**
     * Position in mOutdoorAddImgList of the next photo to upload; it only grows and is not reset
     * here, so a later submit carries on from where an earlier one stopped.
     */
    private int mCurUploadImgIndex = 0;
    private EditText edit_pinlv_et;
    private CommonDialog mAddPicDialog;
    private CommonDialog mFinishDialog;
    /**
     * Sent as isEmphasis: 1 while normal_rb is checked (the default), 0 after error_rb is checked.
     */
    private int isEmphasis = 1;
    private RadioGroup mTabRg;

    private EditText edit_et;
    /**
     * Street address from the last location fix, empty until one succeeds; handed to the photo
     * adapter when the grid is built.
     */
    private String address="";
    private List<String> outdoorProjeclistName;
    private List<String> outdoorProjeclistId;

    private DrawableTextView select_xiangmu_tv;
    private DrawableTextView select_region_tv;

    private OutdoorProjeclistBean outdoorProjeclistBean;
    private LoginUserInfo loginUserInfo;
    /**
     * Set from the user's role group just before posting; left as it was when neither role
     * matches.
     */
    private String isType="";


    /**
     * Requests one location fix and builds the photo grid from the callback, so the adapter gets
     * the address when one is known.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {
                    // Every branch of the callback builds the grid; only network or GPS fixes
                    // store an address, other fix types show a toast asking to turn location on
                    // and keep the address empty.
                    if (bdLocation == null) {
                        initPicListView();
                        return;
                    }
                    if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation
                            || bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                        address = bdLocation.getAddress().address;
                        initPicListView();
                    }else{
                        ToastUtils.show("请打开定位功能");
                        initPicListView();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the grid with four columns, resetting the list to just the placeholder cell, which
     * drops any photos already in it.
     */
    private void initPicListView() {
        pic_list_view = (RecyclerView) findView(R.id.pic_list_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getCurActivity(), 4);
        pic_list_view.setLayoutManager(gridLayoutManager);
        mLocalMediaList.clear();
        mLocalMediaList.add(new LocalMedia());
        Log.e("initView: ",address+"dfafda");
        picAddAdapter = new PicAddAdapter(R.layout.layout_pic_item_filter, mLocalMediaList,address);
        picAddAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mLocalMediaList.size() > 0) {
                LocalMedia media = mLocalMediaList.get(position);
                // A null path marks the placeholder cell, so tapping it opens the camera instead
                // of the preview.
                if (media.getPath() == null) {
                    selectPic();
                } else {
                    media.getMimeType();
                    // The preview list skips the placeholder, so grid position p maps to preview
                    // index p - 1; tapping the second cell (p = 1) opens preview item 0.
                    PictureSelector.create(OutdoorLineJianqiZhanAddActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaList));
                }
            }
        });
        pic_list_view.setAdapter(picAddAdapter);
        picAddAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outdoor_jiaqizhan_line_add;
    }

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "新增线路");
        findView(R.id.back_iv, v -> {
            showfinishDialog();
        });


       // Choices for the period picker: day, week, month, quarter, year.
       List<String> zhouqiList = new ArrayList<>();
        zhouqiList.add("天");
        zhouqiList.add("周");
        zhouqiList.add("月");
        zhouqiList.add("季度");
        zhouqiList.add("年");
       edit_et = (EditText) findView(R.id.edit_et);
        edit_pinlv_et = (EditText) findView(R.id.edit_pinlv_et);

        select_zhouqi_tv = (DrawableTextView) findView(R.id.select_zhouqi_tv, v -> {
            // The picker returns the chosen text, which is written straight into the field;
            // cancelling leaves the current text.
            AddressRegionSelectUtils.getInstance().showCheckSelect(OutdoorLineJianqiZhanAddActivity.this, zhouqiList, new AddressRegionSelectUtils.OnRegionSelect() {
                @Override
                public void onSelect(int index, String text) {
                    select_zhouqi_tv.setText(text);
                }

                @Override
                public void onCancel() {
                }
            });
        });

        mTabRg = (RadioGroup) findView(R.id.question_state_rg);
        mTabRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.normal_rb) {
                    isEmphasis = 1;
                } else if (checkedId == R.id.error_rb) {
                    isEmphasis = 0;
                }
            }
        });
        submit_tv = (TextView) findView(R.id.submit_tv, v -> {
            // Requires at least one real photo (more than the placeholder entry) and non-empty
            // period, frequency and area texts; otherwise a "please fill in everything" toast is
            // shown.
            if (mLocalMediaList.size()>1&&!TextUtils.isNullorEmpty(select_zhouqi_tv.getText().toString())&&!TextUtils.isNullorEmpty(edit_pinlv_et.getText().toString())&&
                    !TextUtils.isNullorEmpty(edit_et.getText().toString())&&!TextUtils.isNullorEmpty(select_zhouqi_tv.getText().toString())
            ) {
                // Without a network connection the click has no visible effect.
                if (ZyUtils.getInstance().isNetConnected()) {
                    // The loading dialog opened here is closed by the first upload failure or by
                    // the final post reply.
                    ZyUtils.getInstance().showLoadingDialog(OutdoorLineJianqiZhanAddActivity.this, "");
                    mOutdoorAddImgList.clear();
                    mOutdoorAddImgList.addAll(mLocalMediaList);
                    // The first entry is the "add picture" placeholder
                    mOutdoorAddImgList.remove(0);
                    // Uploads all photos in order and only then posts the form, so docList already
                    // holds every uploaded file record.
                    uploadLoadImg(() -> updateOutdoorInfo());

                }
            } else {
                ToastUtils.show("请填写完整内容");
            }
        });
    }


    /**
     * Builds the form parameters and posts them; on a 200 reply with code 200 it deletes the local
     * photo files, returns RESULT_OK and closes the page.
     */
    private void updateOutdoorInfo() {
        RequestParams requestParams = new RequestParams();
        loginUserInfo = BaseApplication.getLoginUserInfo();
        // Role group containing "118" sends isType "2" and retitles the page for gas stations;
        // otherwise "120" sends "3" with the liquefied gas title; the first match wins.
        if (loginUserInfo.roleIdGroup.contains("118")){
            isType="2";
            findTextView(R.id.page_title_tv, "加气站线路列表");

        }else if (loginUserInfo.roleIdGroup.contains("120")){
            isType="3";
            findTextView(R.id.page_title_tv, "液化气站线路列表");
        }
        try {
            File[] files = new File[mOutdoorAddImgList.size()];
            for (int i = 0; i < mOutdoorAddImgList.size(); i++) {
                LocalMedia localMedia = mOutdoorAddImgList.get(i);
                files[i] = new File(localMedia.getPath());
            }
            // Serialises all DocInfos collected so far, each holding the docUrl and docName from
            // an upload reply.
            requestParams.put("docList",new Gson().toJson(mOutdoorAddInfoList));
            requestParams.put("isEmphasis",isEmphasis);
            requestParams.put("repairNum",edit_pinlv_et.getText().toString());
            requestParams.put("repairArea",edit_et.getText().toString());
            requestParams.put("repairTime",select_zhouqi_tv.getText().toString());
            requestParams.put("isType",isType);
         } catch (Exception e) {
            e.printStackTrace();
        }
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/lineApp/add", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("updateIndoorInfo", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.show("服务器异常，请稍候重试");
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("updateIndoorInfo", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                // The dialog is hidden before parsing, so every reply path leaves it closed.
                ZyUtils.getInstance().hideLoadingDialog();
                CommonResp commonResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, CommonResp.class);
                // Both the HTTP status and the code in the body must be 200 to count as success.
                if (statusCode == 200 && commonResp != null && commonResp.code == 200) {
                    for (int i = 0; i < mOutdoorAddImgList.size(); i++) {
                        LocalMedia localMedia = mOutdoorAddImgList.get(i);
                        String localPath;
                        // Uses the same path choice as the upload (compressed, then real, then raw
                        // path) to find the file to delete.
                        if (localMedia.isCompressed()) {
                            localPath = localMedia.getCompressPath();
                        } else if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                            localPath = localMedia.getRealPath();
                        } else {
                            localPath = localMedia.getPath();
                        }
                        // Paths that start with "http" are remote and are not deleted.
                        if (!localPath.startsWith("http")) {
                            FileUtil.deleteFile(new File(localPath));
                        }
                    }
                    setResult(RESULT_OK);
                    finish();
                } else if (commonResp != null && (commonResp.code == 401 || commonResp.code == 502)) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                } else {
                    ToastUtils.show("服务器异常，请稍候重试");
                }
            }
        });
    }


    /**
     * Uploads the photo at mCurUploadImgIndex and, on success, calls itself for the next one; once
     * the index reaches the list size it calls the callback, so an empty list goes straight to the
     * callback.
     */
    private void uploadLoadImg(IndoorSecurityCheckAddDetailActivity.UploadAllImgCallback callback) {
        if (mCurUploadImgIndex >= mOutdoorAddImgList.size()) {
            if (callback != null) {
                callback.onUploadSuccess();
            }
            return;
        }
        DocInfo info = new DocInfo();
        LocalMedia localMedia = mOutdoorAddImgList.get(mCurUploadImgIndex);
        String path;
        // Prefers the compressed file, then the real path when non-empty, then the raw path.
        if (localMedia.isCompressed()) {
            path = localMedia.getCompressPath();
        } else if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
            path = localMedia.getRealPath();
        } else {
            path = localMedia.getPath();
        }
        File file = new File(path);
        BusinessHttpReqUtils.getInstance().uploadFile(file, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.show("上传文件失败：" + responseString);
                // A failed upload stops the chain here: the index is not advanced and the callback
                // is never called, so the form is not posted.
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + statusCode + ", response = " + responseString);
                UploadFileInfoResp uploadFileInfoResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, UploadFileInfoResp.class);
                if (uploadFileInfoResp != null && uploadFileInfoResp.code == 200) {
                    // Backslashes are stripped from the returned URL before it is stored.
                    String url = uploadFileInfoResp.url.replace("\\", "");
                    info.docUrl = url;
                    info.docName = uploadFileInfoResp.fileName;
                    mOutdoorAddInfoList.add(info);
                    // The index moves on only after the DocInfo is stored, keeping docList in the
                    // same order as the photos.
                    mCurUploadImgIndex++;
                    uploadLoadImg(callback);
                } else {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }

    /**
     * Dismissing and clearing the field means the next use has to create a new dialog.
     */
    private void hideAddPicDialog() {
        if (mAddPicDialog != null) {
            mAddPicDialog.dismissAllowingStateLoss();
            mAddPicDialog = null;
        }
    }

    /**
     * Copies every entry except index 0, the add-photo placeholder; a list holding only the
     * placeholder gives an empty result.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> mLocalMediaList) {
        List<LocalMedia> mediaList = new ArrayList<>();
        for (int i = 1; i < mLocalMediaList.size(); i++) {
            mediaList.add(mLocalMediaList.get(i));
        }

        return mediaList;
    }

    /**
     * Camera capture only, one image at a time, compressed at quality 50 for images above the
     * minimum size; the result arrives in onActivityResult with CHOOSE_REQUEST.
     */
    private void selectPic() {
        AndPermissionUtils.getInstance().cameraPermission(OutdoorLineJianqiZhanAddActivity.this, () -> {
            PictureSelector.create(OutdoorLineJianqiZhanAddActivity.this)
                    .openCamera(PictureMimeType.ofImage())
                    .isCompress(true)
                    .compressQuality(50)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });
    }

    @Override
    protected void initData() {
        // With location permission granted, the grid is built after the location callback; without
        // it, the grid is built at once with an empty address and the permission settings screen
        // is opened.
        if (XXPermissions.isGrantedPermissions(this,AndPermissionUtils.LOCATION)) {
            myLocation();
        } else {
            ToastUtils.show("请打开定位权限");
            initPicListView();
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so backing out of the camera adds nothing.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (result != null && result.size() != 0) {
                    String compressPath1 = result.get(0).getCompressPath();
                    // The first captured image's compressed path is passed through ImageUtil with
                    // the result, and whatever it returns is appended after the existing entries,
                    // keeping the placeholder at index 0.
                    List<LocalMedia> newlist = ImageUtil.getnewpath(compressPath1, result);
                    mLocalMediaList.addAll(newlist);
                    // The adapter is handed the same list object again, then told to redraw.
                    picAddAdapter.setList(mLocalMediaList);
                    picAddAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the confirmation dialog and is consumed, so it never finishes the
        // page directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showfinishDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Creates the confirmation dialog lazily and shows it unless it is already visible; nothing is
     * shown if the activity is already destroyed.
     */
    private void showfinishDialog() {
        WeakReference<Activity> weakReference = new WeakReference<>(this);
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }
        if (mFinishDialog == null) {
            // Built through a weak reference so the view listener does not keep the activity
            // alive; the listener returns early once the activity is gone or finishing.
            mFinishDialog = CommonDialog.create(((FragmentActivity) weakReference.get()).getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_confirm)
                    .setViewListener((view, baseDialog) -> {
                        if (weakReference == null || weakReference.get() == null || weakReference.get().isFinishing()) {
                            return;
                        }
                        TextView cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
                        TextView labelTv = (TextView) view.findViewById(R.id.label_tv);
                        // The text asks whether to close this page; cancel only dismisses, confirm
                        // finishes the page without setting a result.
                        labelTv.setText("是否关闭此页面");
                        cancelTv.setOnClickListener(v -> {
                            hideFinishDialog();
                        });
                        TextView okTv = (TextView) view.findViewById(R.id.ok_tv);
                        okTv.setOnClickListener(v -> {
                            finish();
                        });
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> hideFinishDialog())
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
     * Safe to call more than once: after the first call the field is null and later calls do
     * nothing.
     */
    private void hideFinishDialog() {
        if (mFinishDialog != null) {
            mFinishDialog.dismissAllowingStateLoss();
            mFinishDialog = null;
        }
    }
}
