/*
 * Shows one outdoor spot-check point and lets the inspector re-report it with photos, but only
 * when the device is close enough to the point. initData starts a refresh that loads the point
 * details, while initView requests a location fix; whichever of the two arrives later makes sure a
 * server distance check runs with both in hand. That check sets statejvli and then renders the
 * check rows and the photo grid. A status of 0 gives a read-only view of stored photos; any other
 * status gives an editable grid whose index 0 is an add-photo placeholder. Submitting uploads each
 * new local image one at a time, collects the returned document info, then sends the re-check
 * record with the point ids and the device coordinates.
 */
package com.ky.luancheng.activity.outdoor.outdoorspotcheck;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.indoor.securitycheck.IndoorSecurityCheckAddDetailActivity;
import com.ky.luancheng.activity.outdoor.outdoorcheck.OutdoorCheckPointItemEditActivity;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.adapter.PicAddAdapter;
import com.ky.luancheng.adapter.PicOutShowAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.constant.OverallData;
import com.ky.luancheng.model.DistanceBean;
import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.model.OutdoorCheckPointItemListResp;
import com.ky.luancheng.model.fuwu.outdoor.SelectOutdoorAppInspectionInfoBean;
import com.ky.luancheng.model.response.CommonResp;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.CheckItemView;
import com.ky.luancheng.ui.dialog.CommonDialog;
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
import com.ky.luancheng.utils.log.ObjectUtil;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OutdoorChouchaCheckDetailActivity extends BaseActivity {

    private TextView submit_tv;
    private RefreshLayout refreshLayout;
    private TextView checkPersonNameTv;
    private TextView checkPersonTelTv;
    private TextView finishTimeTv;
    private TextView reportAddressTv;
    private CheckItemView isNormalCheckItemView;
    private CheckItemView isMendCheckItemView;
    private RecyclerView picListRecyclerView;
    private LinearLayout checkListViewGroup;

    private SelectOutdoorAppInspectionInfoBean.RowsDTO selectOutdoorAppInspectionInfoBean;

    private CommonDialog mAddPicDialog;
    /**
     * Point status copied from the loaded record; 0 selects the read-only layout with submit
     * hidden, any other value the editable one.
     */
    private int status;
    int lineId = -1;
    /**
     * Photos to submit: a copy of mLocalMediaList without its placeholder, filled on each submit
     * tap and walked by uploadLoadImg.
     */
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    /**
     * Document info returned by the uploads, appended in upload order and sent as the JSON
     * docList.
     */
    private List<DocInfo> mUploadedDocInfoList = new ArrayList<>();
    private int mCurUploadImgIndex = 0;//当前处理上传第几张图片
    private String longitude = "";
    private String latitude = "";
    private String address = "";
    private int statejvli = 0;//距离0不可以上报，1可以上报
    /**
     * The check row whose edit page was opened last, so its result can be written back to it.
     */
    private CheckItemView mCurModifyCheckItemView = null;
    private JSONObject jsonObject = null;
    /**
     * Backing list of the editable photo grid; index 0 is always an empty LocalMedia acting as the
     * add button, and real photos follow it.
     */
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();


    /**
     * Requests one location fix and stores longitude, latitude and address as strings. Only
     * network, GPS and offline fixes are accepted; any other result type leaves the fields
     * unchanged, so latitude stays empty and the next submit tap asks again.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {
                    if (bdLocation == null) {
                        return;
                    }
                    if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation
                            || bdLocation.getLocType() == BDLocation.TypeGpsLocation
                            || bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {
                        longitude = bdLocation.getLongitude() + "";
                        latitude = bdLocation.getLatitude() + "";
                        // address is handed to PicAddAdapter when the grid is built, and the
                        // postDistance call below rebuilds the grid with the new value.
                        address = bdLocation.getAddress().address;
                        if (itemListResp != null && itemListResp.data != null) {
                            //点位信息先于定位返回时，用定位重新计算距离
                            postDistance(itemListResp);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outdoor_detail;
    }

    @Override
    protected void initView() {
        // Location is requested up front so the fix can arrive while the point info loads; without
        // permission the user is sent to the permission screen and latitude stays empty until a
        // later submit tap retries.
        boolean hasLocationPermission = XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION);
        //判断是否有权限
        if (hasLocationPermission) {
            //存在定位权限
            myLocation();
        } else {
            // 没有则申请权限
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }

        findView(R.id.back_iv, v -> finish());
        findTextView(R.id.page_title_tv, "户外核查区域点位");
        refreshLayout = findView(R.id.refreshLayout);
        checkPersonNameTv = findView(R.id.check_name_tv);
        checkPersonTelTv = findView(R.id.tel_tv);
        finishTimeTv = findView(R.id.finish_time_tv);
        reportAddressTv = findView(R.id.report_address_tv);
        isNormalCheckItemView = findView(R.id.is_normal_check_item_view);
        isMendCheckItemView = findView(R.id.is_mend_check_item_view);
        picListRecyclerView = findView(R.id.pic_list_view);
        checkListViewGroup = findView(R.id.check_list_ll);


        // Submit passes three gates in order: a location fix must exist, the distance state must
        // be 1, and the grid must hold at least one real photo.
        submit_tv = findView(R.id.submit_tv, v -> {
            // With no fix yet, the tap only retries location or asks for permission and returns;
            // the user must tap again once latitude is filled.
            if (TextUtils.isNullorEmpty(latitude)) {
                if (XXPermissions.isGrantedPermissions(getCurActivity(), AndPermissionUtils.LOCATION)) {
                    //存在定位权限
                    myLocation();
                } else {
                    // 没有则申请权限
                    ToastUtils.show("请打开定位权限");
                    XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
                }
                return;
            }
            if (statejvli == 0) {
                ToastUtils.show("距离过大，无法上报");
                return;
            }else if (statejvli==1){
                if (mLocalMediaList.size() <= 1) {//只有一张加号标识
                    ToastUtils.show("请添加现场图片");
                    return;
                }
                // Without a network connection the tap does nothing further.
                if (ZyUtils.getInstance().isNetConnected()) {
                    ZyUtils.getInstance().showLoadingDialog(OutdoorChouchaCheckDetailActivity.this,"");
                    // The upload list is rebuilt from the grid on every tap, dropping index 0;
                    // e.g. a grid of [placeholder, A, B] gives [A, B].
                    mNeedUploadImgList.clear();
                    mNeedUploadImgList.addAll(mLocalMediaList);
                    mNeedUploadImgList.remove(0);
                    // updateOutdoorInfo runs only after every image has been handled; a failed
                    // upload ends the chain and the callback is never reached.
                    uploadLoadImg(()->{
                        //编辑巡检信息
                        updateOutdoorInfo();
                    });
                }
            }

        });
    }

    /**
     * Sends the re-check record with PUT once the images are uploaded, with jValue and wValue
     * carrying the device longitude and latitude. It reads itemListResp.data, which is in place
     * here because statejvli can only become 1 inside postDistance, and both callers pass it the
     * loaded point info.
     */
    private void updateOutdoorInfo() {
        RequestParams raram = new RequestParams();
        try {
            File[] imgs = new File[mNeedUploadImgList.size()];
            for (int i = 0; i < mNeedUploadImgList.size(); i++) {
                LocalMedia localMedia = mNeedUploadImgList.get(i);
                imgs[i] = new File(localMedia.getPath());
            }
            raram.put("docList", new Gson().toJson(mUploadedDocInfoList));
            raram.put("reportedId", itemListResp.data.reportedId);
            raram.put("id", itemListResp.data.id);
            raram.put("jValue", longitude);
            raram.put("wValue", latitude);
            raram.put("pointId", itemListResp.data.pointId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ZyUtils.getInstance().insertLog("updateIndoorInfo", "appApi/indoorUpdate req = " + raram.toString());
        AsyncHttpUtils.getInstance().put(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkOutdoor/pointRecheckAdd", raram, new TextHttpResponseHandler() {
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
                // Success needs both HTTP 200 and a body code of 200; body code 401 or 502
                // triggers automatic password re-login; anything else, including a body that fails
                // to parse, shows the generic server error.
                if (statusCode == 200 && commonResp != null && commonResp.code == 200) {
                    //如果压缩文件，删除压缩文件
                    for (int i = 0; i < mNeedUploadImgList.size(); i++) {
                        LocalMedia localMedia = mNeedUploadImgList.get(i);
                        String path;
                        // Same path choice as uploadLoadImg: compressed copy first, then real
                        // path, then raw path. Paths starting with "http" are remote and are left
                        // alone, so only local files are deleted.
                        if (localMedia.isCompressed()) {
                            path = localMedia.getCompressPath();
                        } else if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                            path = localMedia.getRealPath();
                        } else {
                            path = localMedia.getPath();
                        }
                        if (!path.startsWith("http")) {
                            FileUtil.deleteFile(new File(path));
                        }

                    }
                    //上报成功后，关闭当前页面
                    setResult(Activity.RESULT_OK);
                    // RESULT_OK before finish tells the calling page that the report went through.
                    finish();
                }else if (commonResp != null && (commonResp.code==401||commonResp.code==502)){
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }else {
                    ToastUtils.show("服务器异常，请稍候重试");
                }
            }
        });
    }

    /**
     * Uploads mNeedUploadImgList one image at a time from mCurUploadImgIndex, recursing from each
     * success, so the index doubles as progress through the list. Example with two local images:
     * index 0 uploads, its success appends a DocInfo and recurses with 1, whose success recurses
     * with 2; 2 equals the size, so the callback fires.
     */
    private void uploadLoadImg(IndoorSecurityCheckAddDetailActivity.UploadAllImgCallback callback) {
        // The base case also covers an empty list, calling the callback at once.
        if (mCurUploadImgIndex >= mNeedUploadImgList.size()) {
            if (callback != null) {
                callback.onUploadSuccess();
            }
            return;
        }
        DocInfo docInfo = new DocInfo();
        LocalMedia localMedia = mNeedUploadImgList.get(mCurUploadImgIndex);
        // A path containing "http" is already on the server, so its real path is recorded as the
        // document URL and the loop moves on without a network call.
        if (localMedia.getPath().contains("http")) {
            docInfo.docUrl = localMedia.getRealPath();
            docInfo.docName = localMedia.getFileName();
            mUploadedDocInfoList.add(docInfo);
            mCurUploadImgIndex++;
            uploadLoadImg(callback);
        } else {
            // The compressed copy is preferred because both pickers request compression; the real
            // path and then the raw path are fallbacks.
            String path;
            if (localMedia.isCompressed()) {
                path = localMedia.getCompressPath();
            } else if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                path = localMedia.getRealPath();
            } else {
                path = localMedia.getPath();
            }
            File file = new File(path);
            // Effectively final copy of path so the anonymous handler can delete the file after a
            // successful upload.
            String finalPath = path;
            BusinessHttpReqUtils.getInstance().uploadFile(file, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                    // On failure the loading dialog is hidden and the chain stops here; nothing is
                    // submitted.
                    ToastUtils.show("上传文件失败：" + responseString);
                    ZyUtils.getInstance().hideLoadingDialog();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + statusCode + ", response = " + responseString);
                    UploadFileInfoResp uploadFileInfoResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, UploadFileInfoResp.class);
                    if (uploadFileInfoResp != null && uploadFileInfoResp.code == 200) {
                        // Any backslashes in the returned URL are removed before it is stored.
                        String docUrl = uploadFileInfoResp.url.replace("\\", "");
                        docInfo.docUrl = docUrl;
                        docInfo.docName = uploadFileInfoResp.fileName;
                        mUploadedDocInfoList.add(docInfo);

                        mCurUploadImgIndex++;
                        // The next image is started before this one's local file is deleted.
                        uploadLoadImg(callback);
                        //删除拍照生成的文件，释放存储空间
                        FileUtil.deleteFile(new File(finalPath));
                    } else if (uploadFileInfoResp != null && (uploadFileInfoResp.code==401||uploadFileInfoResp.code==502)){
                        ZyUtils.getInstance().hideLoadingDialog();
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    }else {
                        ToastUtils.show("上传文件失败");
                        ZyUtils.getInstance().hideLoadingDialog();
                    }
                }
            });
        }
    }

    /**
     * Looks up a file path for a content URI through the MediaStore DATA column and returns the
     * first row's value; the cursor is closed in finally whether or not the lookup throws.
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

    @Override
    protected void initData() {
        // The row passed in under "rowsDTO" supplies the ids for the point query, so it must be
        // present before the first refresh.
        selectOutdoorAppInspectionInfoBean = (SelectOutdoorAppInspectionInfoBean.RowsDTO) getIntent().getSerializableExtra("rowsDTO");

        // The two summary rows are fixed: "是" (yes) for normal and "否" (no) for rectified, with
        // the arrow hidden and no click handler attached.
        isNormalCheckItemView.setLabelTxt("是否正常");
        isNormalCheckItemView.setStateTxt("是");
        isNormalCheckItemView.setShowArrowRightIv(false);

        isMendCheckItemView.setLabelTxt("是否整改");
        isMendCheckItemView.setStateTxt("否");
        isMendCheckItemView.setShowArrowRightIv(false);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // autoRefresh starts the first load; the listener set just below issues the point query
        // for it and for every later pull-to-refresh. Load-more is off because the page shows a
        // single point.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            //获取户外-查询区域点位
            reqOutdoorCheckListInfo();
        });
    }

    private PicAddAdapter picAddAdapter;

    /**
     * Returns the grid list without index 0, so preview positions are one less than grid
     * positions; e.g. in [placeholder, A, B], grid position 2 is B, which is index 1 of [A, B].
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> mMediaList) {
        List<LocalMedia> localMedia = new ArrayList<>();
        for (int j = 1; j < mMediaList.size(); j++) {
            localMedia.add(mMediaList.get(j));
        }
        return localMedia;
    }

    /**
     * Opens the camera only, once camera permission is granted; the picture comes back to
     * onActivityResult under CHOOSE_REQUEST.
     */
    private void selectPic() {
        AndPermissionUtils.getInstance().cameraPermission(this, () -> {
            //存在相机权限
            PictureSelector.create(OutdoorChouchaCheckDetailActivity.this)
                    .openCamera(PictureMimeType.ofImage())
                    .isCompress(true)//是否压缩
                    .compressQuality(50)//压缩图片量
                    .minimumCompressSize(100)//小于多少kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });
    }


    /**
     * Builds the add-photo dialog when none exists and shows it unless it is already showing; it
     * offers camera, multi-select gallery or cancel, and each choice dismisses it.
     */
    private void showAddPicDialog() {
        //当前activity已销毁
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }

        // The dialog is rebuilt whenever the field is null, which hideAddPicDialog ensures after
        // every dismissal.
        if (mAddPicDialog == null) {
            WeakReference<OutdoorChouchaCheckDetailActivity> mReference = new WeakReference<>(this);
            mAddPicDialog = CommonDialog.create(mReference.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_add_pic)         // 布局
                    .setViewListener((view, dialog) -> {
                        // If the activity is finishing when the dialog view is set up, the buttons
                        // get no listeners.
                        if (mReference == null
                                || mReference.get() == null
                                || mReference.get().isFinishing()) {
                            return;
                        }
                        TextView cameraTxt = view.findViewById(R.id.add_pic_camera);
                        TextView albumTxt = view.findViewById(R.id.add_pic_album);
                        TextView cancelTxt = view.findViewById(R.id.cancel_tv);

                        cameraTxt.setOnClickListener(v -> {
                            PictureSelector.create(this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .isCompress(true)//是否压缩
                                    .compressQuality(50)//压缩图片量
                                    .minimumCompressSize(100)//小于多少kb的图片不压缩
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                            hideAddPicDialog();
                        });

                        albumTxt.setOnClickListener(v -> {
                            //打开相册
                            PictureSelector.create(this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(Integer.MAX_VALUE)
                                    .minSelectNum(1)// 最小选择数量
                                    .imageSpanCount(4)// 每行显示个数
                                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                    .isPreviewImage(true)// 是否可预览图片
                                    .isCamera(true)// 是否显示拍照按钮
                                    .isZoomAnim(true)// 图片列表点击 缩放效果
                                    .isEnableCrop(false)// 是否裁剪
                                    .isCompress(true)// 是否压缩
                                    .compressQuality(50)//压缩图片量
                                    .minimumCompressSize(100)//小于多少kb的图片不压缩
                                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                    .withAspectRatio(1, 1)// 裁剪比例
                                    .rotateEnabled(false) // 裁剪是否可旋转图片
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                            hideAddPicDialog();
                        });

                        cancelTxt.setOnClickListener(v -> {
                            hideAddPicDialog();
                        });

                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> {
                        hideAddPicDialog();
                    })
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
     * Dismisses with state loss allowed, so it can run after the activity saved its state, and
     * nulls the field so the next show builds a fresh dialog. It is also called from the dismiss
     * listener; the null check turns that second call into a no-op.
     */
    private void hideAddPicDialog() {
        if (mAddPicDialog != null) {
            mAddPicDialog.dismissAllowingStateLoss();
            mAddPicDialog = null;
        }
    }

    /**
     * Latest parsed point info; read by the location callback, by postDistance's handler when
     * rendering, and by updateOutdoorInfo.
     */
    private OutdoorCheckPointItemListResp itemListResp;

    //获取户外检查区域接口 查询区域点位
    private void reqOutdoorCheckListInfo() {
        // When offline, the refresh spinner is stopped and nothing is loaded.
        if (!ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            return;
        }
        RequestParams raram = new RequestParams();
        raram.put("outdoorId", selectOutdoorAppInspectionInfoBean.outdoorId);
        raram.put("lineId", selectOutdoorAppInspectionInfoBean.lineId);
        raram.put("pointId", selectOutdoorAppInspectionInfoBean.pointId);
        raram.put("checkType", selectOutdoorAppInspectionInfoBean.checkType);
        raram.put("id", selectOutdoorAppInspectionInfoBean.id);
        Log.e("reqOutdoorCheckListInfo: ", raram.toString());
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkOutdoor/queryPointInfo", raram, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("getProjectList", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.show("服务器异常，获取检测项目失败");
                Log.d("lhm", "getProjectList onFailure = " + responseString);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("getProjectList", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                Log.d("lhm", "getProjectList onSuccess = " + responseString);
                refreshLayout.finishRefresh();
                if (statusCode == 200) {
                    // The parsed response is stored before its code is checked.
                    itemListResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, OutdoorCheckPointItemListResp.class);
                    if (itemListResp != null && itemListResp.data != null && itemListResp.code == 200) {
                        //计算 距离
                        postDistance(itemListResp);
                        // status is set after postDistance has only sent its request; the handler
                        // that reads status in initDetailOutInfoView runs later.
                        status=itemListResp.data.status;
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
     * Asks the server whether the device is near enough to the point, sending device coordinates
     * as latitude1 and longitude1 and the point's wValue and jValue as latitude2 and longitude2.
     * The answer is stored in statejvli, and only then are the check rows and photo grid rendered,
     * so neither appears before a distance reply.
     */
    private void postDistance(OutdoorCheckPointItemListResp resp) {
        RequestParams params = new RequestParams();
        params.put("latitude1", latitude);
        params.put("latitude2", Double.valueOf(resp.data.wValue));
        params.put("longitude1", longitude);
        params.put("longitude2", Double.valueOf(resp.data.jValue));
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/getDistance", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                if (statusCode == 200) {
                    DistanceBean distanceBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, DistanceBean.class);
                    // Only state 1 enables reporting; any other state resets to 0 and shows the
                    // server's message, while a body that fails to parse leaves the previous
                    // state.
                    if (distanceBean != null && distanceBean.data != null && distanceBean.data.state == 1) {
                        statejvli = distanceBean.data.state;
                    } else if (distanceBean != null) {
                        statejvli = 0;
                        ToastUtils.show(distanceBean.msg);//距离过大
                    }
                    // Rendering reads the itemListResp field rather than resp; both callers pass
                    // that field.
                    initCheckListResult(itemListResp.data.projectList);
                    initDetailOutInfoView(itemListResp);
                } else
                    ToastUtils.show("接口异常，请重试");
            }
        });
    }

    /**
     * Fills the person fields and the photo grid. Name and phone fall back to the logged-in user
     * when the record has none.
     */
    private void initDetailOutInfoView(OutdoorCheckPointItemListResp resp) {
        if (status==0){
            submit_tv.setVisibility(View.GONE);
        }else {
            submit_tv.setVisibility(View.VISIBLE);
        }
        checkPersonNameTv.setText(TextUtils.isNullorEmpty(resp.data.checkPersonName) ? BaseApplication.getLoginUserInfo().nickName : resp.data.checkPersonName);
        checkPersonTelTv.setText(TextUtils.isNullorEmpty(resp.data.checkPersonTel) ? BaseApplication.getLoginUserInfo().phone : resp.data.checkPersonTel);
        GridLayoutManager layoutManager = new GridLayoutManager(OutdoorChouchaCheckDetailActivity.this, 4);
        picListRecyclerView.setLayoutManager(layoutManager);
        // Every render restarts the grid from the placeholder alone at index 0; picked images are
        // appended after it in onActivityResult.
        mLocalMediaList.clear();
        mLocalMediaList.add(new LocalMedia());
        if (status==0){
            PicOutShowAdapter picAdapter = new PicOutShowAdapter(R.layout.layout_pic_show_item, resp.data.docList == null ? new ArrayList<>() : resp.data.docList);
            picListRecyclerView.setAdapter(picAdapter);
            picAdapter.notifyDataSetChanged();
        }else {
            submit_tv.setVisibility(View.VISIBLE);
            picAddAdapter = new PicAddAdapter(R.layout.layout_pic_item_filter, mLocalMediaList, address);
            picAddAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (mLocalMediaList.size() > 0) {
                    LocalMedia mLocalMedia = mLocalMediaList.get(position);
                    // A null path marks the placeholder, which opens the camera; any other item
                    // opens the preview at position - 1 in the list without the placeholder.
                    if (mLocalMedia.getPath() == null) {
                        //添加按钮
                        selectPic();
                    } else {
                        String mimeType = mLocalMedia.getMimeType();
                        PictureSelector.create(OutdoorChouchaCheckDetailActivity.this).themeStyle(R.style.picture_default_style).isNotPreviewDownload(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaList));
                    }
                }
            });
            picListRecyclerView.setAdapter(picAddAdapter);
            picAddAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Rebuilds one row per project with its name and state colour. Rows are clickable only when
     * status is non-zero and statejvli is 1; a tap remembers the row and opens the item edit page,
     * whose result updates the row in onActivityResult.
     */
    private void initCheckListResult(List<OutdoorCheckPointItemListResp.DataDTO.ProjectListDTO> projectList) {
        checkListViewGroup.removeAllViews();
        List<String> stateList = new ArrayList<>();
        stateList.add("是");
        stateList.add("否");
        // Old rows are removed before the empty check, so a null or empty list leaves the section
        // blank.
        if (projectList == null || projectList.isEmpty()) {
            return;
        }
        for (int i = 0; i < projectList.size(); i++) {
            OutdoorCheckPointItemListResp.DataDTO.ProjectListDTO dto = projectList.get(i);
            CheckItemView checkItemView = new CheckItemView(OutdoorChouchaCheckDetailActivity.this);
            checkItemView.setShowArrowRightIv(false);
            checkItemView.setLabelTxt(dto.projectName);
            //isNormal为"0"时显示"是"，否则显示"否"
            checkItemView.setStateTxt("0".equals(dto.isNormal) ? "是" : "否");
            checkItemView.setStateTxtColor("0".equals(dto.isNormal) ? R.color.check : R.color.red);
            if (status != 0) {
                if (statejvli == 0) {//距离远不可以选具体项目
                    // With the distance state 0 this message appears once for each row.
                    ToastUtils.show("距离过大，无法上报");
                } else
                    checkItemView.setOnClickListener(v -> {
                        mCurModifyCheckItemView = checkItemView;
                        OutdoorCheckPointItemEditActivity.toOutdoorProjectItemEditPage(OutdoorChouchaCheckDetailActivity.this, dto);
                    });
            }
            checkListViewGroup.addView(checkItemView);
        }

    }

    /**
     * Handles two kinds of results: the picture picker under CHOOSE_REQUEST, which appends images
     * to the grid, and any other request, treated as the item edit page returning. Cancelled
     * results of either kind are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                if (localMediaList == null || localMediaList.size() == 0) {
                    return;
                }
                LocalMedia localMedia = localMediaList.get(0);
                // ImageUtil.getnewpath gets the first image's compressed path together with the
                // whole selection, and the list it returns is appended after the existing grid
                // entries.
                List<LocalMedia> listimage = ImageUtil.getnewpath(localMedia.getCompressPath(), localMediaList);
                mLocalMediaList.addAll(listimage);
                // picAddAdapter is created in the editable layout, where the placeholder launches
                // the picker.
                picAddAdapter.setList(mLocalMediaList);
                picAddAdapter.notifyDataSetChanged();
            }


        } else {
            if (resultCode == Activity.RESULT_OK) {
                // The edit page returns its result through the shared
                // OverallData.sOutdoorCheckPointItemList rather than the Intent, and only the row
                // tapped last is updated.
                ZyUtils.getInstance().insertLog("onActivityResult", "sCurModifyCheckItem = " + ObjectUtil.objectToString(OverallData.sOutdoorCheckPointItemList));
                if (mCurModifyCheckItemView != null) {
                    //isNormal为"0"时显示"是"，否则显示"否"
                    mCurModifyCheckItemView.setStateTxt("0".equals(OverallData.sOutdoorCheckPointItemList.isNormal) ? "是" : "否");
                    mCurModifyCheckItemView.setStateTxtColor("0".equals(OverallData.sOutdoorCheckPointItemList.isNormal) ? R.color.check : R.color.red);
                }
            }
        }


    }

}
