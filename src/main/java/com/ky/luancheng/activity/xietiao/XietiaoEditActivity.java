/*
 * Android screen for creating a coordination record: it locates the device, turns the fix into a
 * text address, loads top-level regions for a cascading address picker, and collects a time,
 * region, pictures and free-text fields. The picture list and its adapter are built only after
 * reverse geocoding answers, with success or error. The first entry of that list is a placeholder
 * inserted by initPicListView, and submit, tap handling and preview all skip it. On submit, local
 * pictures are uploaded one at a time by a recursive chain that gathers returned document infos.
 * The record is then posted with those infos as JSON, and a success response deletes the local
 * files and closes the screen.
 */
package com.ky.luancheng.activity.xietiao;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.outdoor.outdoorcheck.OutdoorCheckPointItemEditActivity;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.adapter.PicAddAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.CoordinationRecordTypeBean;
import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.model.FiveAddressBean;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.utils.AddressPickerView;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.FileUtil;
import com.ky.luancheng.utils.ImageLoader.GlideEngine;
import com.ky.luancheng.utils.ImageUtil;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.TimeUtil;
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

public class XietiaoEditActivity extends BaseActivity {
    /**
     * Backing list shared with the picture adapter: index 0 holds the placeholder (a LocalMedia
     * with no path) and picked media are appended after it in onActivityResult.
     */
    private List<LocalMedia> mPicSelectMediaList = new ArrayList<>();
    private List<LocalMedia> mCoverSelectMediaList = new ArrayList<>();
    private RecyclerView mPicRecyclerView;
    private PicAddAdapter mPicAddAdapter;
    /**
     * Record type passed in by the launcher; only its id is sent, as "typeId".
     */
    private CoordinationRecordTypeBean.RowsDTO rowsDTO;
    private RadioGroup questionRg;
    private RadioButton normalRb, errRb;
    private EditText remarkEt, detail_address_et, fangshi_et, hiddenDanger_et;
    private TextView timeSelectTv, addressSelectTv;
    private CommonDialog mAddPicDialog;

    /**
     * Region rows from the parentCode "0" request; handed to the address picker each time it
     * opens, so the picker gets an empty list if that request has not succeeded yet.
     */
    private List<FiveAddressBean.DataDTO> listData = new ArrayList<>();

    /**
     * Comma-joined id values from the address picker, sent as "address"; the matching display
     * values go into addressSelectTv and are sent as "addressList".
     */
    String areaAddressCode = "";
    /**
     * Upload chain state: the pictures to send (selection minus the placeholder), the position the
     * chain has reached, and the document infos collected from successful uploads.
     */
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    private int mCurUploadImgIndex = 0;
    private List<DocInfo> mUploadedDocInfoList = new ArrayList<>();

    /**
     * Starts this screen with the record type stored under "checkItemInfo", which initView reads
     * back as a Serializable.
     */
    public static void toXietiaoEditActivity(BaseActivity curActivity, CoordinationRecordTypeBean.RowsDTO checkItemInfo) {
        Intent intent = new Intent(curActivity, XietiaoEditActivity.class);
        intent.putExtra("checkItemInfo", checkItemInfo);
        curActivity.toActivity(intent);
    }

    @Override
    protected void initView() {
        // A location fix is needed for the address shown on the picture strip; without permission
        // the user is sent to the permission settings screen and no location is requested.
        if (XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)) {
            myLocation();
        } else {
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }
        findView(R.id.back_iv, view -> {
            finish();
        });
        findTextView(R.id.page_title_tv, "新增协管员上传协调记录");
        normalRb = findView(R.id.normal_rb);
        remarkEt = findView(R.id.remark_et);
        errRb = findView(R.id.error_rb);
        questionRg = findView(R.id.question_state_rg);
        detail_address_et = findView(R.id.detail_address_et);
        fangshi_et = findView(R.id.fangshi_et);
        hiddenDanger_et = findView(R.id.hiddenDanger_et);
        // Fetches the top-level regions up front so the picker has data before the user opens it.
        getaddress("0");
        rowsDTO = (CoordinationRecordTypeBean.RowsDTO) getIntent().getSerializableExtra("checkItemInfo");
        timeSelectTv = findView(R.id.time_select_tv, view -> {
            // The picked date is formatted by TimeUtil into the text view, and submit later sends
            // that text as "dateTime".
            AddressRegionSelectUtils.getInstance().showTimePicker(this, (date, v) -> timeSelectTv.setText(TimeUtil.getYmdHmsTimeFromDate(date)));
        });
        // Opens a full-width, focusable popup below the address field holding the cascading
        // picker, which is seeded with listData.
        addressSelectTv = findView(R.id.address_select_tv, view -> {
            PopupWindow window = new PopupWindow(XietiaoEditActivity.this);
            View inflate = LayoutInflater.from(XietiaoEditActivity.this).inflate(R.layout.pop_address_picker, null, false);
            AddressPickerView apv=inflate.findViewById(R.id.apvAddress);
            apv.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
                @Override
                public void onSureClick(String address, String provinceCode_id, String cityCode_id, String districtCode_id, String cunCode_id, String huCode_id, String provinceCode, String cityCode, String districtCode, String cunCode, String huCode) {
                    // Sets both address forms from one pick; for example ids p, c, d, v, h give
                    // areaAddressCode "p,c,d,v,h", and the display values are joined the same way.
                    addressSelectTv.setText(provinceCode+","+cityCode+","+districtCode+","+cunCode+","+huCode);
                    areaAddressCode=provinceCode_id+","+cityCode_id+","+districtCode_id+","+cunCode_id+","+huCode_id;
                    window.dismiss();
                }
            });
            apv.initData(listData);
            window.setContentView(inflate);
            window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setFocusable(true);
            window.showAsDropDown(addressSelectTv);
        });

        findView(R.id.submit_tv, view -> {
            // Only time and region are required; the free-text fields may be blank and are sent as
            // empty strings.
            if (TextUtils.isNullorEmpty(addressSelectTv.getText().toString().trim()) || TextUtils.isNullorEmpty(timeSelectTv.getText().toString().trim())) {
                ToastUtils.show("请完善信息");
                return;
            }
            // Rebuilt on every submit from the current selection, so pictures added or removed
            // since the last attempt are reflected.
            mNeedUploadImgList.clear();
            mNeedUploadImgList.addAll(mPicSelectMediaList);
            // the first entry is the "add picture" placeholder
            if (!mNeedUploadImgList.isEmpty()) {
                mNeedUploadImgList.remove(0);
            }
            // The loading dialog opened here stays up until an upload failure or the record post
            // response hides it.
            if (ZyUtils.getInstance().isNetConnected()) {
                ZyUtils.getInstance().showLoadingDialog(this, "");
                // addCoordinationRecord runs only after the chain reaches its end, so the doc list
                // it posts holds every uploaded picture.
                uploadLoadImg(() -> {
                    addCoordinationRecord();
                });
            } else {
                ToastUtils.show("网络未连接，请检查网络");
            }
        });

    }

    /**
     * Builds the request from the form fields and posts the record; on a 200 code it deletes the
     * local picture files, returns RESULT_OK to the caller and finishes.
     */
    private void addCoordinationRecord() {
        String remarkstr = remarkEt.getText().toString();
        String d_addstr = detail_address_et.getText().toString();
        String f_addstr = fangshi_et.getText().toString();
        String ndstr = hiddenDanger_et.getText().toString();
        RequestParams params = new RequestParams();
        params.put("typeId", rowsDTO.id);
        params.put("dateTime", timeSelectTv.getText().toString().trim());
        params.put("address", areaAddressCode);
        params.put("addressList", addressSelectTv.getText().toString().trim());

        params.put("detailedAddress", TextUtils.isNullorEmpty(d_addstr) ? "" : d_addstr);
        params.put("mode", TextUtils.isNullorEmpty(f_addstr) ? "" : f_addstr);
        params.put("hiddenDanger", TextUtils.isNullorEmpty(ndstr) ? "" : ndstr);
        params.put("remark", TextUtils.isNullorEmpty(remarkstr) ? "" : remarkstr);
        // "0" when the normal button is checked and "1" otherwise, including when no button is
        // checked, since getCheckedRadioButtonId then returns -1.
        processingResults = questionRg.getCheckedRadioButtonId() == R.id.normal_rb ? "0" : "1";
        params.put("processingResults", processingResults);
        // The document infos collected by uploadLoadImg are sent as one JSON array string; with no
        // pictures this is an empty array.
        params.put("docList", new Gson().toJson(mUploadedDocInfoList));
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/coordinationRecord/add", params, new TextHttpResponseHandler() {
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
                BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                // 401 and 502 trigger an automatic password login, and the server message is
                // toasted for every code, success or not.
                if (baseBean.code == 200) {
                    for (int i = 0; i < mNeedUploadImgList.size(); i++) {
                        LocalMedia localMedia = mNeedUploadImgList.get(i);
                        String localMediaPath = "";
                        // Path choice mirrors uploadLoadImg: compressed path first, then real
                        // path, then plain path.
                        if (localMedia.isCompressed()) {
                            localMediaPath = localMedia.getCompressPath();
                        } else {
                            if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                                localMediaPath = localMedia.getRealPath();
                            } else {
                                localMediaPath = localMedia.getPath();
                            }
                        }
                        // Paths starting with "http" name remote files, so only local files are
                        // deleted.
                        if (!localMediaPath.startsWith("http")) {
                            FileUtil.deleteFile(new File(localMediaPath));
                        }
                    }
                    setResult(Activity.RESULT_OK);
                    finish();
                } else if (baseBean.code == 401 || baseBean.code == 502) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }
                ToastUtils.show(baseBean.msg);
            }
        });
    }

    /**
     * Uploads mNeedUploadImgList one entry at a time from mCurUploadImgIndex; each successful
     * upload advances the index and calls this method again, and the callback fires once the index
     * passes the end. With two pictures: index 0 uploads, becomes 1, index 1 uploads, becomes 2,
     * then 2 >= 2 calls the callback. With an empty list the callback fires right away.
     */
    private void uploadLoadImg(OutdoorCheckPointItemEditActivity.UploadAllImgCallback callback) {
        // End of the chain: every entry has been handled.
        if (mCurUploadImgIndex >= mNeedUploadImgList.size()) {
            if (callback != null) {
                callback.onUploadSuccess();
            }
            return;
        }

        LocalMedia localMedia = mNeedUploadImgList.get(mCurUploadImgIndex);
        String localMediaPath = "";
        if (localMedia.isCompressed()) {
            localMediaPath = localMedia.getCompressPath();
        } else {
            if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                localMediaPath = localMedia.getRealPath();
            } else {
                localMediaPath = localMedia.getPath();
            }
        }

        // A remote path is not uploaded; the callback is called directly from here.
        if (localMediaPath.startsWith("http")) {
            callback.onUploadSuccess();
        } else {
            ZyUtils.getInstance().insertLog("uploadLoadImg", "localMediaPath = " + localMediaPath);
            String finalLocalMediaPath = localMediaPath;
            // finalLocalMediaPath is an effectively final copy so the anonymous handler can delete
            // the file after upload.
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
                    if (uploadFileInfoResp != null) {
                        if (uploadFileInfoResp.code == 200) {
                            // Backslashes are removed from the returned URL before it is stored as
                            // the document address.
                            String docUrl = uploadFileInfoResp.url.replace("\\", "");
                            DocInfo docInfo = new DocInfo();
                            docInfo.docUrl = docUrl;
                            docInfo.docName = uploadFileInfoResp.fileName;
                            mUploadedDocInfoList.add(docInfo);

                            // The index must advance before the recursive call, or the same
                            // picture would be uploaded again.
                            mCurUploadImgIndex++;
                            uploadLoadImg(callback);
                            //把实际存储文件删掉
                            FileUtil.deleteFile(new File(finalLocalMediaPath));
                        } else if (uploadFileInfoResp.code == 401 || uploadFileInfoResp.code == 502) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                            ZyUtils.getInstance().hideLoadingDialog();
                        } else {
                            ToastUtils.show("上传文件失败");
                            ZyUtils.getInstance().hideLoadingDialog();
                        }
                    } else {
                        ToastUtils.show("上传文件失败");
                        ZyUtils.getInstance().hideLoadingDialog();
                    }
                }
            });
        }
    }


    @Override
    protected void initData() {
        findTextView(R.id.time_tv, "时间");
        findTextView(R.id.address_tv, "地址");
    }

    /**
     * Loads the child regions of parentCode into listData, replacing any earlier rows on a 200
     * code; a null data field leaves the list empty.
     */
    private void getaddress(String parentCode) {
        RequestParams params = new RequestParams();
        params.put("parentCode", parentCode);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/qualifications/cnarea/list", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                // Hides the shared loading dialog, which also closes a dialog opened by submit if
                // this request finishes later.
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                FiveAddressBean fiveAddressBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, FiveAddressBean.class);
                if (fiveAddressBean.code == 200) {
                    listData.clear();
                    if (fiveAddressBean.data != null) {
                        listData.addAll(fiveAddressBean.data);
                    }
                } else if (fiveAddressBean.code == 401 || fiveAddressBean.code == 502) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }
            }
        });
    }

    /**
     * Builds the horizontal picture strip: inserts the placeholder at index 0 and passes the
     * geocoded address text to the adapter.
     */
    private void initPicListView() {
        mPicSelectMediaList.add(0, new LocalMedia());
        mPicRecyclerView = findView(R.id.pic_list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPicRecyclerView.setLayoutManager(linearLayoutManager);
        mPicAddAdapter = new PicAddAdapter(R.layout.layout_pic_item_filter, mPicSelectMediaList, address);
        mPicRecyclerView.setAdapter(mPicAddAdapter);
        mPicAddAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mPicSelectMediaList.size() > 0) {
                LocalMedia localMedia = mPicSelectMediaList.get(position);
                // Only the placeholder has a null path, so tapping it opens the camera and tapping
                // any other entry opens the preview.
                if (localMedia.getPath() == null) {
                    selectPic();
                } else {
                    localMedia.getMimeType();
                    // The preview list omits the placeholder, so the tapped position is shifted
                    // down by one; tapping position 2 previews index 1.
                    PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position - 1, getPreviewMediaList(mPicSelectMediaList));
                }
            }
        });
    }

    /**
     * Returns every entry after index 0, which drops the placeholder.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> mPicSelectMediaList) {
        List<LocalMedia> previewMediaList = new ArrayList<>();
        for (int i = 1; i < mPicSelectMediaList.size(); i++) {
            LocalMedia localMedia = mPicSelectMediaList.get(i);
            previewMediaList.add(localMedia);
        }
        return previewMediaList;
    }

    /**
     * Opens the camera for a single image once camera permission is granted, compressing at
     * quality 50 with 100 as the minimum compress size.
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
     * Shows a centered dialog offering camera, gallery or cancel; it is built on first use and
     * rebuilt after each hide, because hideAddPicDialog clears the field.
     */
    private void showAddPicDialog() {
        // Skips showing a dialog on an activity that is already destroyed.
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }
        if (mAddPicDialog == null) {
            WeakReference<FragmentActivity> weakReference = new WeakReference<FragmentActivity>(this);
            mAddPicDialog = CommonDialog.create(weakReference.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_add_pic)
                    .setViewListener((v, baseDialog) -> {
                            // The listener returns early if the activity has gone or is finishing.
                            if (weakReference == null || weakReference.get() == null || weakReference.get().isFinishing()) {
                                return;
                            }
                            TextView addPicCamera = v.findViewById(R.id.add_pic_camera);
                            TextView addPicAlbum = v.findViewById(R.id.add_pic_album);
                            TextView cancelTv = v.findViewById(R.id.cancel_tv);
                            addPicCamera.setOnClickListener(v1 -> {
                                //单独拍照
                                PictureSelector.create(XietiaoEditActivity.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .isCompress(true)
                                        .compressQuality(50)
                                        .minimumCompressSize(100)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                                hideAddPicDialog();
                            });
                            addPicAlbum.setOnClickListener(v1 -> {
                                // The gallery allows multi-select of at least one image with no
                                // practical upper bound, and uses the same compression settings as
                                // the camera path.
                                PictureSelector.create(XietiaoEditActivity.this)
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

        // Prevents stacking a second show on a dialog already on screen.
        if (mAddPicDialog.isShowing()) {
            return;
        }
        mAddPicDialog.show();
    }

    /**
     * Dismisses with state loss allowed so it can run after the activity state is saved, then
     * clears the field so the next show builds a new dialog.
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
        // Picks from the camera and the gallery both return with CHOOSE_REQUEST; new media are
        // appended after existing entries and the adapter is refreshed.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list != null && list.size() != 0) {
                // ImageUtil.getnewpath receives the first result's compressed path together with
                // the whole result list, and what it returns is what gets added.
                List<LocalMedia> mediaList = ImageUtil.getnewpath(list.get(0).getCompressPath(), list);
                mPicSelectMediaList.addAll(mediaList);
                mPicAddAdapter.setList(mPicSelectMediaList);
                mPicAddAdapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_xietiao_edit;
    }

    /**
     * Text address from reverse geocoding; stays empty until it resolves, or for good if geocoding
     * fails.
     */
    private String address = "";

    /**
     * Asks the location helper for a fix; only GPS or network fixes go on to geocoding, and any
     * other fix type just shows a toast.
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
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the fix's latitude and longitude into a text address; both the result and the error
     * path call initPicListView, so the picture strip appears either way, with an empty address on
     * error.
     */
    private void getaddress(BDLocation location) {
        BdLocationUtil.getGeoAddress(getCurActivity(), location.getLatitude(), location.getLongitude(), new BdLocationUtil.OnGeoCodeResultCallback() {
            @Override
            public void onResult(String addressinfo) {
                address = (addressinfo);
                initPicListView();

            }

            @Override
            public void onError(SearchResult.ERRORNO errorCode, int errMsgResId) {
                ToastUtils.show("获取地址失败");
                initPicListView();
            }
        });
    }


    /**
     * Set in addCoordinationRecord from the radio group just before it is sent; "0" until then.
     */
    private String processingResults = "0";

}
