/*
 * Loads one recheck record by the id passed in the intent, fills a form with it, lets the user add
 * camera photos, and then submits the reason, the measures, the uploaded photos and the device
 * coordinates to the server. initView binds the views and starts a location request, which fills
 * longitude and latitude and then resolves a text address. The record request's callback writes
 * into those bound views and builds the photo strip, whose list always keeps an empty placeholder
 * item at index 0. On submit, the real photos are copied into a queue and uploaded one at a time,
 * each upload's callback starting the next. Once the queue is done, a single POST carries the
 * collected document list and coordinates.
 */
package com.ky.luancheng.activity.ruhubuyucheck;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.adapter.PicAddAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.model.FiveAddressBean;
import com.ky.luancheng.model.GetIndoorUnseenInfoBean;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.permission.AndPermissionUtils;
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

public class SubmitUnseenRecheckActivity extends BaseActivity {
    /**
     * Photo strip backing list: index 0 holds the empty placeholder that opens the camera, and
     * every later item is a real photo. The adapter is given this same list, so changes here are
     * what the strip shows.
     */
    private List<FiveAddressBean.DataDTO> listData=new ArrayList<>();
    private RecyclerView mPicRecyclerView;
    private CommonDialog mAddPicDialog;
    private List<LocalMedia> mPicSelectMediaList = new ArrayList<>();//选中图片列表
    private PicAddAdapter mPicAddAdapter;
    /**
     * Filled by uploadLoadImg with one entry per successful upload, then sent as JSON in the
     * docList parameter.
     */
    private List<DocInfo> mUploadedDocInfoList = new ArrayList<>();
    /**
     * Both stay empty until a GPS or network fix arrives; submit treats an empty latitude as "no
     * location yet".
     */
    private String longitude = "" , latitude ="";//经度纬度
    private String unseenId;
    private String address="";
    /**
     * Position in mNeedUploadImgList of the next file to upload; it is only ever incremented,
     * after a successful upload.
     */
    private int mCurUploadImgIndex = 0;
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    private TextView userNameEt,userPhoneEt,regionSelectTv,detailAddressEt;
    private EditText reasonEt,measuresEt;
    private String areaAddressCode;
    /**
     * Invoked once the upload chain has passed the last queued image.
     */
    public interface UploadAllImgCallback {
        void onUploadSuccess();
    }

    //跳转Activity的公共方法
    public static void toAddActivity(BaseActivity activity,String id) {
        Intent intent = new Intent(activity, SubmitUnseenRecheckActivity.class);
        intent.putExtra("unseenId",id);
        activity.toActivity(intent);
        activity.finish();
    }

    @Override
    protected void initData() {
        // The same id is later sent as unseenRecheckId when the form is submitted.
        unseenId=getIntent().getStringExtra("unseenId");
        getIndoorUnseenInfo(unseenId);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_unseen_recheck;
    }

    /**
     * Starts an asynchronous location request; exceptions thrown while starting it are only
     * printed, leaving the coordinates empty.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {

                @Override
                public void myLocation(BDLocation bdLocation) {
                    if (bdLocation == null) {
                        return;
                    }
                    // Any fix type other than GPS or network is ignored, so latitude stays empty
                    // and the next submit tap asks for location again.
                    if (bdLocation.getLocType() == BDLocation.TypeGpsLocation || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                        longitude = bdLocation.getLongitude()+"";
                        latitude = bdLocation.getLatitude()+"";
                        getaddress(bdLocation);

                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getaddress(BDLocation bdLocation){
        // Reverse-geocodes the fix; on success the text replaces address, and on error address
        // keeps its previous value, "" at first.
        BdLocationUtil.getGeoAddress(getCurActivity(), bdLocation.getLatitude(), bdLocation.getLongitude(), new BdLocationUtil.OnGeoCodeResultCallback() {
            @Override
            public void onResult(String addressinfo) {
                address=addressinfo;
            }

            @Override
            public void onError(SearchResult.ERRORNO error, int i) {

            }
        });
    }

    @Override
    protected void initView() {
        // Location is requested up front so coordinates are likely ready by the time the user
        // submits; without permission, only the settings screen is opened.
        boolean isGrantedLoc = XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION);
        if (isGrantedLoc) {
            myLocation();
        } else {
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }

        findView(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
       // These views must be bound before the record request answers, because its success callback
       // writes straight into them.
       userNameEt = (TextView) findView(R.id.user_name_et);
       userPhoneEt = (TextView) findView(R.id.user_phone_et);
       detailAddressEt = (TextView) findView(R.id.detail_address_et);
       regionSelectTv = (TextView) findView(R.id.region_tv);
       reasonEt = (EditText) findView(R.id.reason_et);
       measuresEt = (EditText) findView(R.id.measures_et);

       findView(R.id.tv_submit,v->{
           // With no fix yet, the tap only re-requests location and returns; the user has to tap
           // again once a fix has arrived.
           if (TextUtils.isNullorEmpty(latitude)) {
               if (XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)) {
                   myLocation();
               } else {
                   ToastUtils.show("请打开定位权限");
                   XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
               }
               return;
           }
           String reasonStr=reasonEt.getText().toString();
           String measuresStr=measuresEt.getText().toString();
           // A size of 1 means only the placeholder is present. For example, the placeholder plus
           // 2 photos gives size 3, which passes, and 2 photos are then queued.
           if (TextUtils.isNullorEmpty(reasonStr)||TextUtils.isNullorEmpty(measuresStr)||mPicSelectMediaList.size()<=1){
               ToastUtils.show("请填写完整信息");
               return;
           }
           mNeedUploadImgList.clear();
           mNeedUploadImgList.addAll(mPicSelectMediaList);
           // Drops the placeholder so only real photos are queued for upload.
           mNeedUploadImgList.remove(0);
           if (ZyUtils.getInstance().isNetConnected()) {
               ZyUtils.getInstance().showLoadingDialog(this, "");
               // The form values are captured now, so edits made while the images upload do not
               // reach the request.
               uploadLoadImg(() -> {
                   RequestParams httpParams = new RequestParams();
                   httpParams.put("unseenRecheckId", unseenId);
                   httpParams.put("reason", reasonStr);
                   httpParams.put("measures", measuresStr);
                   indoorUnseenAdd(httpParams);
               });
           } else {
               ToastUtils.show("网络连接失败，请检查网络");
           }
       });


        findTextView(R.id.page_title_tv, "入户不遇");


    }




    //上传图片
    private void uploadLoadImg(UploadAllImgCallback uploadAllImgCallback) {
        // Ends the chain once the index passes the last queued image; with an empty queue the
        // callback runs at once.
        if (mCurUploadImgIndex >= mNeedUploadImgList.size()) {
            if (uploadAllImgCallback != null) {
                uploadAllImgCallback.onUploadSuccess();
            }
            return;
        }

        LocalMedia mediaInfo = mNeedUploadImgList.get(mCurUploadImgIndex);
        String localMediaPath;
        // Picks the compressed file if there is one, then the real path if it is not empty, then
        // the plain path.
        if (mediaInfo.isCompressed()) {
            localMediaPath = mediaInfo.getCompressPath();
        } else if (!TextUtils.isNullorEmpty(mediaInfo.getRealPath())) {
            localMediaPath = mediaInfo.getRealPath();
        } else {
            localMediaPath = mediaInfo.getPath();
        }

        // A path that already starts with "http" is treated as uploaded: the callback runs at once
        // and the chain stops, so queue entries after it are not uploaded.
        if (localMediaPath.startsWith("http")) {
            uploadAllImgCallback.onUploadSuccess();
            return;
        }

        ZyUtils.getInstance().insertLog("uploadLoadImg", "localMediaPath = " + localMediaPath);
        final String finalLocalMediaPath = localMediaPath;
        BusinessHttpReqUtils.getInstance().uploadFile(new File(localMediaPath), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + statusCode + ", responseString = " + s);
                ToastUtils.show("上传文件失败：" + s);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + statusCode + ", response = " + responseString);
                UploadFileInfoResp resp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, UploadFileInfoResp.class);
                // Only a parsed response with code 200 advances the chain; any other result shows
                // a toast and hides the loading dialog.
                if (resp != null && resp.code == 200) {
                    // Strips backslashes from the returned URL, so a value such as "a\/b.jpg"
                    // becomes "a/b.jpg".
                    String uploadUrl = resp.url.replace("\\", "");
                    DocInfo docInfo = new DocInfo();
                    docInfo.docUrl = uploadUrl;
                    docInfo.docName = resp.fileName;
                    mUploadedDocInfoList.add(docInfo);
                    // The index must be advanced before the recursive call, or the same file would
                    // be uploaded again.
                    mCurUploadImgIndex++;
                    uploadLoadImg(uploadAllImgCallback);
                    // The recursive call above only starts the next asynchronous upload, so the
                    // local file is deleted after the next request has already begun.
                    FileUtil.deleteFile(new File(finalLocalMediaPath));
                } else {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }


    /**
     * Builds the horizontal photo strip and puts the placeholder at index 0, which the submit
     * check, the queue copy and the preview offset all depend on.
     */
    private void initPicListView(GetIndoorUnseenInfoBean.DataDTO item) {
        LocalMedia localMedia = new LocalMedia();
        mPicSelectMediaList.add(0, localMedia);
        mPicRecyclerView = (RecyclerView) findView(R.id.pic_list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mPicRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives the address string as it is at this moment; a later geocode result
        // only reassigns the field and does not reach the adapter.
        mPicAddAdapter = new PicAddAdapter(R.layout.layout_pic_item_filter, mPicSelectMediaList,address);
        mPicRecyclerView.setAdapter(mPicAddAdapter);
        mPicAddAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mPicSelectMediaList.size() > 0) {
                LocalMedia media = mPicSelectMediaList.get(position);
                String picturePath = media.getPath();
                // Only the placeholder has no path, so tapping it opens the camera, while tapping
                // a real photo opens a preview.
                if (picturePath == null) {
                    selectPic();
                } else {
                    media.getMimeType();
                    // The preview list leaves out the placeholder, so the position is shifted by
                    // one; tapping position 2 opens preview index 1.
                    PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position - 1, getPreviewMediaList(mPicSelectMediaList));

                }
            }
        });

    }




    //入户不遇
    private void indoorUnseenAdd(RequestParams httpParams) {
        // The JSON array holds every DocInfo collected by the upload chain, in upload order.
        httpParams.put("docList", new Gson().toJson(mUploadedDocInfoList));
        // Longitude is sent as jValue and latitude as wValue, both as the decimal strings taken
        // from the location fix.
        httpParams.put("jValue", longitude);
        httpParams.put("wValue", latitude);
        ZyUtils.getInstance().insertLog("lhm", "appApi/indoorUpdate req = " + httpParams.toString());

        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/unseen_recheck/submitUnseenRecheck", httpParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestAddressListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + responseString + ", throwable = " + throwable.getMessage());
                // Shows the exception message if it has one, otherwise a generic failure text.
                ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : "提交失败");
                Log.d("lhm", "requestAddressListData responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "requestAddressListData responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                BaseBean reponse = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                if (reponse == null) {
                    ToastUtils.show("提交失败");
                    return;
                }
                // On code 200 the screen is closed; in every parsed case, including errors, the
                // server's msg is shown as a toast.
                if (reponse.code == 200) {
                    finish();
                }
                ToastUtils.show(reponse.msg);
            }
        });
    }

    //获取入户详细信息
    private void getIndoorUnseenInfo(String unseenId) {
        RequestParams httpParams = new RequestParams();
        httpParams.put("unseenId", unseenId);

        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/unseen_recheck/getIndoorUnseen", httpParams, new TextHttpResponseHandler() {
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
                GetIndoorUnseenInfoBean response = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, GetIndoorUnseenInfoBean.class);
                if (response == null) {
                    ToastUtils.show("接口异常，请重试");
                    return;
                }
                if (response.data != null && response.code == 200) {
                    userNameEt.setText(response.data.clientName);
                    userPhoneEt.setText(response.data.clientTel);
                    // Null or empty server fields are shown as "" instead of being passed to
                    // setText.
                    regionSelectTv.setText(TextUtils.isNullorEmpty(response.data.addressList)?"":response.data.addressList);
                    detailAddressEt.setText(TextUtils.isNullorEmpty(response.data.detailedAddress)?"":response.data.detailedAddress);
                    areaAddressCode= TextUtils.isNullorEmpty(response.data.address)?"":response.data.address;
                    reasonEt.setText(TextUtils.isNullorEmpty(response.data.reason)?"":response.data.reason);
                    measuresEt.setText(TextUtils.isNullorEmpty(response.data.measures)?"":response.data.measures);
                    // Called only after the views are filled, so the strip exists only once a
                    // record has loaded.
                    initPicListView(response.data);
                } else {
                    ToastUtils.show(response.msg);
                }
            }
        });
    }


    /**
     * Copies every item after index 0; a list holding only the placeholder, or an empty list,
     * yields an empty result.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> originData) {
        List<LocalMedia> resultData = new ArrayList<>();
        for (int i = 1; i < originData.size(); i++) {
            resultData.add(originData.get(i));
        }
        return resultData;
    }

    /**
     * Opens the camera for a single image only after the camera permission check passes, asking
     * the picker to compress the result.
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
     * Builds the add-photo dialog lazily and does nothing if the activity is already destroyed or
     * the dialog is showing.
     */
    private void showAddPicDialog() {
        if(ActivityManagerUtil.getInstance().isActivityDestroy(this)){
            return;
        }
        if (mAddPicDialog == null) {
            WeakReference<BaseActivity> weakReference = new WeakReference<>(this);
            mAddPicDialog = CommonDialog.create(weakReference.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_add_pic)//布局
                    .setViewListener((v,dialog)-> {
                        // Checked each time the dialog view is bound, so no listeners are attached
                        // once the activity is gone or finishing.
                        if (weakReference == null || weakReference.get() == null
                                || weakReference.get().isFinishing()) {
                            return ;
                        }
                        TextView addPicCameraTv = (TextView)v.findViewById(R.id.add_pic_camera);
                        TextView addPicAlbumTv = (TextView)v.findViewById(R.id.add_pic_album);
                        TextView cancelTv = (TextView) v.findViewById(R.id.cancel_tv);

                        addPicCameraTv.setOnClickListener(v1 -> {
                            PictureSelector.create(this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .isCompress(true)
                                    .compressQuality(50)
                                    .minimumCompressSize(100)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                            hideAddPicDialog();
                        });

                        addPicAlbumTv.setOnClickListener(v12 -> {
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

                        cancelTv.setOnClickListener(v13 -> hideAddPicDialog());
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog) //设置动画
                    .setGravity(Gravity.CENTER)//设置Gravity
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

    private void hideAddPicDialog() {
        if (mAddPicDialog != null) {
            // Clearing the field makes the next showAddPicDialog call build a new dialog instead
            // of reusing one that was dismissed.
            mAddPicDialog.dismissAllowingStateLoss();
            mAddPicDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the list unchanged.
        if (resultCode == RESULT_CANCELED) {
            return;
        } else {
            if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> pictureSelectList = PictureSelector.obtainMultipleResult(data);
                if (pictureSelectList != null && pictureSelectList.size() != 0) {
                    // The returned items are appended after the existing entries, so the
                    // placeholder stays at index 0.
                    List<LocalMedia> newlist= ImageUtil.getnewpath(pictureSelectList.get(0).getCompressPath(),pictureSelectList);
                    mPicSelectMediaList.addAll(newlist);
                    // The adapter is handed the same list it already holds and then asked to
                    // redraw everything.
                    mPicAddAdapter.setList(mPicSelectMediaList);
                    mPicAddAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
