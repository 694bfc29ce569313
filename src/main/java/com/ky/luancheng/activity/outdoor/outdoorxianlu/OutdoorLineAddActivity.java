/*
 * An Android screen for adding an outdoor inspection route. The user fills in a cycle, a project,
 * a normal-or-key flag, a frequency and an area, and takes photos with the camera. At startup
 * initData loads the project list and, when location permission is granted, resolves the device
 * location to an address before building the photo grid; otherwise it builds the grid at once. On
 * submit, the photos are uploaded one at a time by uploadLoadImg, which collects DocInfo entries,
 * and only after the last one updateOutdoorInfo posts the form. Index 0 of the grid list is always
 * an empty placeholder, and each step skips or removes it.
 */
package com.ky.luancheng.activity.outdoor.outdoorxianlu;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.indoor.securitycheck.IndoorSecurityCheckAddDetailActivity;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.adapter.PicAddAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.DocInfo;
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

/***
 * @Description 户外新增线路
 */
public class OutdoorLineAddActivity extends BaseActivity {

    /**
     * Confirm-close dialog, built lazily by showfinishDialog and set back to null by
     * hideFinishDialog, so the next request rebuilds it.
     */
    private CommonDialog mFinishDialog;
    private DrawableTextView select_region_tv;
    DrawableTextView select_zhouqi_tv;
    private EditText edit_et;
    private EditText edit_pinlv_et;

    private PicAddAdapter picAddAdapter;
    private RecyclerView pic_list_view;
    /**
     * Backing list of the photo grid: index 0 is a LocalMedia with no path that acts as the add
     * button, and real photos follow it, so size() > 1 means at least one photo exists.
     */
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();
    /**
     * Copy of mLocalMediaList taken on submit with the placeholder removed; uploadLoadImg walks it
     * by index.
     */
    private List<LocalMedia> mOutdoorAddImgList = new ArrayList<>();
    /**
     * Upload results in upload order, appended by uploadLoadImg and sent as the JSON docList.
     */
    private List<DocInfo> mOutdoorAddInfoList = new ArrayList<>();
    private TextView submit_tv;
    /**
     * Index of the next photo in mOutdoorAddImgList to upload, advanced only after a successful
     * upload.
     */
    private int mCurUploadImgIndex = 0;
    private CommonDialog mAddPicDialog;
    /**
     * Selected project; the project picker clears the list before adding, so it holds at most one
     * entry.
     */
    private List<ProjectListBean> projectListBean = new ArrayList<>();
    private DrawableTextView select_xiangmu_tv;
    private RadioGroup mTabRg;
    private int isEmphasis = 1;//是否重点 1：正常，0：重点
    /**
     * Reverse-geocoded address handed to the photo adapter; it stays empty when location is denied
     * or fails.
     */
    private String address = "";
    private OutdoorProjeclistBean outdoorProjeclistBean;
    /**
     * Parallel to outdoorProjeclistId, so the same picker index gives a project's name and id;
     * both are null until the project list loads, and the picker ignores clicks until then.
     */
    private List<String> outdoorProjeclistName;
    private List<String> outdoorProjeclistId;
    private String fangshi = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outdoor_line_add;
    }

    /**
     * Asks for one location fix. Every callback path ends in initPicListView, either directly or
     * through getaddress, so the grid is built once the location outcome is known. An exception
     * thrown while requesting is only printed.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation location) {
                    if (location == null) {
                        initPicListView();
                        return;
                    }
                    // Only GPS or network fixes are treated as usable; any other type shows a
                    // toast and builds the grid without an address.
                    if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                        Log.e("myLocation: ",location.getLocationID()+"");
                        getaddress(location);
                    }else {
                        ToastUtils.show("定位失败，请到有网络地方或空旷的地方重新定位");
                        initPicListView();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getaddress(BDLocation location) {
        // Reverse-geocodes the coordinates. Success stores the address before building the grid so
        // the adapter receives it; an error still builds the grid with the previous address.
        BdLocationUtil.getGeoAddress(getCurActivity(), location.getLatitude(), location.getLongitude(), new BdLocationUtil.OnGeoCodeResultCallback() {
            @Override
            public void onResult(String addressinfo) {
                address = addressinfo;
                initPicListView();
            }

            @Override
            public void onError(SearchResult.ERRORNO errorCode, int index) {
                initPicListView();

            }
        });
    }

    /**
     * Builds a 4-column photo grid. It clears mLocalMediaList and inserts the empty placeholder
     * first, so any earlier photos are discarded whenever this runs.
     */
    private void initPicListView() {
        pic_list_view = (RecyclerView) findView(R.id.pic_list_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getCurActivity(), 4);
        pic_list_view.setLayoutManager(gridLayoutManager);
        mLocalMediaList.clear();
        LocalMedia localMedia = new LocalMedia();
        mLocalMediaList.add(localMedia);
        Log.e("initView: ",address+"dfafda");
        picAddAdapter = new PicAddAdapter(R.layout.layout_pic_item_filter, mLocalMediaList,address);
        // An item without a path is the placeholder and opens the camera. Any other item opens the
        // preview.
        picAddAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mLocalMediaList.size() > 0) {
                LocalMedia item = mLocalMediaList.get(position);
                if (item.getPath() == null) {
                    // 添加照片
                    selectPic();
                } else {
                    String mimeType = item.getMimeType();
                    // The preview list omits the placeholder, so the grid position is shifted by
                    // one. For example, with the grid [placeholder, A, B], tapping B at position 2
                    // opens index 1 of [A, B], which is B.
                    PictureSelector.create(OutdoorLineAddActivity.this)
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
    protected void initView() {
        findTextView(R.id.page_title_tv, "新增线路");

        findView(R.id.back_iv, v -> {
            showfinishDialog();
        });
        // Choices for the inspection cycle; the chosen text is shown in select_zhouqi_tv and later
        // sent as repairTime.
        List<String> zhouqiList = new ArrayList<>();//巡檢頻率
        zhouqiList.add("天");
        zhouqiList.add("周");
        zhouqiList.add("月");
        zhouqiList.add("季度");
        zhouqiList.add("年");
        edit_et = (EditText) findView(R.id.edit_et);
        edit_pinlv_et = (EditText) findView(R.id.edit_pinlv_et);
        select_zhouqi_tv = (DrawableTextView) findView(R.id.select_zhouqi_tv, v -> {
            AddressRegionSelectUtils.getInstance().showCheckSelect(this, zhouqiList, new AddressRegionSelectUtils.OnRegionSelect() {
                @Override
                public void onSelect(int options1, String onethText) {
                    select_zhouqi_tv.setText(onethText);

                }

                @Override
                public void onCancel() {

                }
            });
        });
        select_xiangmu_tv = (DrawableTextView) findView(R.id.select_xiangmu_tv, v -> {
            if (outdoorProjeclistName!=null){

                AddressRegionSelectUtils.getInstance().showCheckSelect(this, outdoorProjeclistName, new AddressRegionSelectUtils.OnRegionSelect() {
                    @Override
                    public void onSelect(int options1, String onethText) {
                        // options1 indexes both parallel lists, so the stored id and name belong
                        // to the same project.
                        ProjectListBean projectListBean1 = new ProjectListBean();
                        projectListBean.clear();
                        select_xiangmu_tv.setText(onethText);
                        projectListBean1.projectId = outdoorProjeclistId.get(options1);
                        projectListBean1.projectName = outdoorProjeclistName.get(options1);
                        projectListBean.add(projectListBean1);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

        });
        /*TAB切换*/
        mTabRg = (RadioGroup) findView(R.id.question_state_rg);
        // Maps the radio buttons onto isEmphasis; a checked id that matches neither button leaves
        // the value unchanged.
        mTabRg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.normal_rb) {
                isEmphasis = 1;

            } else if (checkedId == R.id.error_rb) {
                isEmphasis = 0;
            }

        });
        submit_tv = (TextView) findView(R.id.submit_tv, v -> {
            // Requires at least one real photo beyond the placeholder and non-empty cycle,
            // project, frequency and area texts. Otherwise a toast asks for complete input.
            if (mLocalMediaList.size() > 1
                    && !TextUtils.isNullorEmpty(select_zhouqi_tv.getText().toString())
                    && !TextUtils.isNullorEmpty(select_xiangmu_tv.getText().toString())
                    && !TextUtils.isNullorEmpty(edit_pinlv_et.getText().toString())
                    && !TextUtils.isNullorEmpty(edit_et.getText().toString())
                    && !TextUtils.isNullorEmpty(select_zhouqi_tv.getText().toString())) {
                // 网络是否可用
                if (ZyUtils.getInstance().isNetConnected()) {
                    ZyUtils.getInstance().showLoadingDialog(OutdoorLineAddActivity.this, "");
                    // Snapshots the grid and drops index 0, the placeholder, so only real photos
                    // are uploaded.
                    mOutdoorAddImgList.clear();
                    mOutdoorAddImgList.addAll(mLocalMediaList);
                    mOutdoorAddImgList.remove(0);
                    // 上传文件
                    uploadLoadImg(() -> {
                        updateOutdoorInfo();
                    });
                }
            } else {
                ToastUtils.show("请填写完整内容");
            }
        });
    }

    /*提交新增线路数据到服务器*/
    private void updateOutdoorInfo() {
        RequestParams params = new RequestParams();
        try {
            // 实例化多个文件
            File[] files = new File[mOutdoorAddImgList.size()];
            for (int i = 0; i < mOutdoorAddImgList.size(); i++) {
                LocalMedia localMedia = mOutdoorAddImgList.get(i);
                files[i] = new File(localMedia.getPath());
            }
            params.put("docList", new Gson().toJson(mOutdoorAddInfoList));
            // Serialized as a JSON array holding the one chosen project, or an empty array if none
            // was chosen.
            params.put("projectList", new Gson().toJson(projectListBean));
            params.put("isEmphasis", isEmphasis);//是否重点 1：正常，0：重点
            params.put("repairNum",edit_pinlv_et.getText().toString());//edit_pinlv_et//修繕頻率
            params.put("repairArea",edit_et.getText().toString());//edit_et//修繕面積
            params.put("repairTime",select_zhouqi_tv.getText().toString());//select_zhouqi_tv修繕時間
            // Uses the same type value, 1, as the project list query in getoutdoorProjeclist.
            params.put("isType", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/lineApp/add", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("updateIndoorInfo", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.show("服务器异常，请稍候重试");
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("updateIndoorInfo", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                CommonResp commonResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, CommonResp.class);
                // Success needs both HTTP 200 and a body code of 200; a body that fails to parse
                // falls through to the generic error toast.
                if (statusCode == 200 && commonResp != null && commonResp.code == 200) {
                    // 删除本地文件
                    for (int i = 0; i < mOutdoorAddImgList.size(); i++) {
                        LocalMedia localMedia = mOutdoorAddImgList.get(i);
                        // Picks the compressed file if there is one, then the real path, then the
                        // plain path, in the same order uploadLoadImg used for the upload.
                        String filePath = "";
                        if (localMedia.isCompressed()) {
                            filePath = localMedia.getCompressPath();
                        } else if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                            filePath = localMedia.getRealPath();
                        } else {
                            filePath = localMedia.getPath();
                        }
                        // Paths starting with http are remote, so no local file is deleted for
                        // them.
                        if (!filePath.startsWith("http")) {
                            FileUtil.deleteFile(new File(filePath));
                        }
                    }
                    setResult(101);//设置结果码
                    finish();
                } else if (commonResp != null && (commonResp.code == 401 || commonResp.code == 502)) {
                    // Body codes 401 and 502 trigger an automatic re-login; the loading dialog was
                    // already hidden above.
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                } else {
                    ToastUtils.show("服务器异常，请稍候重试");
                }
            }
        });
    }

    /*上传图片*/
    private void uploadLoadImg(IndoorSecurityCheckAddDetailActivity.UploadAllImgCallback uploadAllImgCallback) {
        // Exit case of the recursion; it also fires at once if the list is empty.
        if (mCurUploadImgIndex >= mOutdoorAddImgList.size()) {
            if (uploadAllImgCallback != null) {
                uploadAllImgCallback.onUploadSuccess();
            }
            return;
        }
        final DocInfo docInfo = new DocInfo();
        LocalMedia imgItem = mOutdoorAddImgList.get(mCurUploadImgIndex);
        String filePath = "";
        if (imgItem.isCompressed()) {
            filePath = imgItem.getCompressPath();
        } else if (!TextUtils.isNullorEmpty(imgItem.getRealPath())) {
            filePath = imgItem.getRealPath();
        } else {
            filePath = imgItem.getPath();
        }
        // Effectively-final copy so the async callback can delete the same file after a successful
        // upload.
        String finalFilePath = filePath;
        // 单文件上传
        BusinessHttpReqUtils.getInstance().uploadFile(new File(filePath), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.show("上传文件失败：" + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + statusCode + ", response = " + response);
                UploadFileInfoResp uploadFileInfoResp = BusinessHttpReqUtils.getInstance().parseJsonObj(response, UploadFileInfoResp.class);
                if (uploadFileInfoResp != null && uploadFileInfoResp.code == 200) {
                    // Strips every backslash from the returned URL, so an escaped value such as
                    // a\/b becomes a/b.
                    String realPath = uploadFileInfoResp.url.replace("\\", "");
                    docInfo.docUrl = realPath;
                    docInfo.docName = uploadFileInfoResp.fileName;
                    mOutdoorAddInfoList.add(docInfo);
                    mCurUploadImgIndex++;
                    // The next upload starts before this local file is deleted; both happen within
                    // this success callback.
                    uploadLoadImg(uploadAllImgCallback);
                    FileUtil.deleteFile(new File(finalFilePath));
                } else if (uploadFileInfoResp != null && (uploadFileInfoResp.code == 401 || uploadFileInfoResp.code == 502)) {
                    // Codes 401 and 502 start a re-login and end the chain; the loading dialog
                    // stays up on this path.
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                } else
                {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });

    }

    /**
     * Dismisses with state loss allowed and drops the reference so a later show builds a new
     * dialog.
     */
    private void hideAddPicDialog() {
        if (mAddPicDialog != null) {
            mAddPicDialog.dismissAllowingStateLoss();
            mAddPicDialog = null;
        }
    }


    /**
     * Copies every item except index 0, the placeholder, for use as the preview list.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> localMedias) {
        List<LocalMedia> previewList = new ArrayList<>();
        for (int i = 1; i < localMedias.size(); i++) {
            previewList.add(localMedias.get(i));
        }
        return previewList;
    }

    /**
     * Opens the camera for a single image after the camera permission is granted. The result
     * returns to onActivityResult under CHOOSE_REQUEST, and compression is switched on, so
     * isCompressed and getCompressPath can apply to the result.
     */
    private void selectPic() {
        AndPermissionUtils.getInstance().cameraPermission(OutdoorLineAddActivity.this, () -> {
            PictureSelector.create(OutdoorLineAddActivity.this)
                    .openCamera(PictureMimeType.ofImage())
                    .isCompress(true)
                    .compressQuality(50)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });
    }


    private void getoutdoorProjeclist() {
        // Loads the project choices with type 1. On body code 200 it fills the parallel name and
        // id lists used by the project picker; on 401 or 502 it re-logs in; otherwise it shows the
        // server message or a generic error.
        BusinessHttpReqUtils.getInstance().requestOutdoorProjeclist("isType=1", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                outdoorProjeclistBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, OutdoorProjeclistBean.class);
                if (outdoorProjeclistBean == null) {
                    ToastUtils.show("接口异常，请重试");
                } else if (outdoorProjeclistBean.code == 200) {
                    outdoorProjeclistName = new ArrayList<>();
                    outdoorProjeclistId =  new ArrayList<>();
                    // Builds both lists in one loop so their indexes stay aligned.
                    for (int i = 0; i < outdoorProjeclistBean.rows.size(); i++) {
                        outdoorProjeclistName.add( outdoorProjeclistBean.rows.get(i).projectName);
                        outdoorProjeclistId.add(outdoorProjeclistBean.rows.get(i).projectId);
                    }
                } else if (outdoorProjeclistBean.code == 401 || outdoorProjeclistBean.code == 502) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                } else {
                    ToastUtils.show(outdoorProjeclistBean.msg);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // With location permission the grid waits for the location result. Without it, the grid is
        // built right away with no address and the permission settings screen is opened.
        if (XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)) {

            myLocation();
        } else {
            ToastUtils.show("请打开定位权限");
            initPicListView();
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }
        // Runs regardless of the permission branch, so the project list loads at the same time as
        // the location lookup.
        getoutdoorProjeclist();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera leaves the grid unchanged.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if(requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK){
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() == 0) {
                    return;
                }

                // Passes the first result's compressed path and the whole selection to
                // ImageUtil.getnewpath, then appends the returned items after the existing photos,
                // keeping the placeholder at index 0.
                List<LocalMedia> newList = ImageUtil.getnewpath(selectList.get(0).getCompressPath(), selectList);
                mLocalMediaList.addAll(newList);
                picAddAdapter.setList(mLocalMediaList);
                picAddAdapter.notifyDataSetChanged();
            }
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showfinishDialog();
            // Returning true consumes the back key so the screen closes only through the confirm
            // dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Asks for confirmation before closing. It does nothing when the activity is already
     * destroyed, builds the dialog only when none exists, and does not show it twice. The dialog
     * cannot be dismissed by tapping outside or pressing back; OK finishes the activity, while
     * cancel or dismiss clears the dialog reference.
     */
    private void showfinishDialog() {
        if (ActivityManagerUtil.getInstance().isActivityDestroy(OutdoorLineAddActivity.this)) {
            return;
        }
        if (mFinishDialog == null) {
            WeakReference<OutdoorLineAddActivity> activityWeakReference = new WeakReference<>(OutdoorLineAddActivity.this);
            mFinishDialog = CommonDialog.create(activityWeakReference.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_confirm) // 设置dialog布局文件
                    .setViewListener((view, baseDialog) -> {
                        // Skips wiring the views if the activity has gone or is finishing by the
                        // time the dialog view is created.
                        if (activityWeakReference == null || activityWeakReference.get() == null || activityWeakReference.get().isFinishing())
                            return;
                        TextView cancelTv = view.findViewById(R.id.cancel_tv);
                        TextView labelTv = view.findViewById(R.id.label_tv);
                        labelTv.setText("是否关闭此页面");
                        cancelTv.setOnClickListener(v -> {
                            hideFinishDialog();
                        });
                        view.findViewById(R.id.ok_tv).setOnClickListener(v -> {
                            finish();
                        });
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> {
                        // Clearing the reference on dismiss means the next showfinishDialog
                        // creates a fresh dialog.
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
     * Dismisses with state loss allowed and nulls the reference, which is what lets
     * showfinishDialog rebuild the dialog later.
     */
    private void hideFinishDialog() {
        if (mFinishDialog != null) {
            mFinishDialog.dismissAllowingStateLoss();
            mFinishDialog = null;
        }
    }

}
