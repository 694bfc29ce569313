/*
 * Records an enterprise device installation: the user picks an enterprise and a device category,
 * enters or scans a serial number, picks a location on a map screen, and takes photos for two
 * grids. When the screen opens, initData loads the two pick lists from the server, and myLocation
 * reverse-geocodes the current position. That address is the watermark text for every photo, so
 * the photo grids are built only from the geocoding callback. On submit, after the form is
 * checked, panorama photos are uploaded one at a time and then alarm photos, each collecting a
 * comma-joined URL string. After that, submit() posts one JSON record, and on success it deletes
 * the local files and opens the record list.
 */
package com.ky.luancheng.activity.equipmentInstallation.qiye;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.SearchResult;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.BaiduMapActivity;
import com.ky.luancheng.adapter.PicAddnameAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.model.QueryEnterpriseDeviceTypesBean;
import com.ky.luancheng.model.QueryEnterpriseListBean;
import com.ky.luancheng.model.SpinnerItem;
import com.ky.luancheng.model.address.AddressBaiduBean;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.FileRenamer;
import com.ky.luancheng.utils.FileUtil;
import com.ky.luancheng.utils.ImageLoader.GlideEngine;
import com.ky.luancheng.utils.ImageWaterUtil;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.address.BdLocationUtil;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request codes shared with onActivityResult: 1002 is the map picker, 1001 the record list, 199
 * the panorama camera, 188 the alarm camera and 200 the code scanner.
 */
public class EquipmentInstallationQiyeActivity extends BaseActivity {
    private static final String TAG = "EquipmentInstallationQiyeActivity";
    /**
     * Submit validation reads the text of these two views, not the selected ids, so a chosen name
     * is what makes the form pass.
     */
    TextView tvQiye, tvShebeiType;
    private TextView tvAddress;
    private ImageView imgAddress;//定位地址
    private EditText edShebeiCode;//设备编号
    /**
     * Replaced in initView by Arrays.asList, which is fixed-size, so add or remove on it would
     * throw UnsupportedOperationException.
     */
    private List<String> shebeileixinglist = new ArrayList<>();
    private ImageView imgShebeiNumber;//设备扫码
    /**
     * Filled by the reverse-geocoding callback; used as the watermark text and passed to both
     * photo adapters.
     */
    private String address = "";
    /**
     * areaAddressCode holds four comma-joined region codes built from the map result; while it is
     * empty, submit refuses with the address toast.
     */
    private String areaAddressCode = "", addressfour = "";
    /**
     * Derived in onActivityResult case 1002 by truncating and zero-padding the picked town code.
     */
    private String provinceCode = "", cityCode = "", countyCode = "", countrysideCode = "", villageCode = "";
    private RecyclerView baojingpicListRecyclerView;//报警器图片集合
    private LinearLayout ly1;
    private PicAddnameAdapter picBaojingAdapter;//报警器水印列表
    private RecyclerView quanjingpicListRecyclerView;//水印全景图片集合
    private PicAddnameAdapter picQuanjingAdapter;//水印全景图列表
    /**
     * Built by the alarm upload chain as ",url1,url2"; submit strips the leading comma before
     * sending.
     */
    private String alarmInstallationPhoto = "";//报警器图片
    /**
     * Built the same way by the panorama upload chain, e.g. two photos give ",u1,u2", which is
     * sent as "u1,u2".
     */
    private String valveWellPhoto = "";//全景图片
    TextView tvFamenjin;
    private EditText remarkEt;
    //报警器
    private List<LocalMedia> mLocalMediaBaojingList = new ArrayList<>();
    //全景图
    private List<LocalMedia> mLocalMediaQuanjingList = new ArrayList<>();
    /**
     * Copies of the grid lists without the placeholder, taken at submit time; the upload chains
     * walk them, and a successful submit deletes their local files.
     */
    private List<LocalMedia> mBaojingUploadImgList = new ArrayList<>();
    private List<LocalMedia> mQuanjingUploadImgList = new ArrayList<>();
    /**
     * Position of the next item to upload in each copy; the submit handler resets both to 0, so a
     * retry after a failed upload starts over from the first photo.
     */
    private int mCurUploadBaojingImgIndex = 0;
    private int mCurUploadQuanjingImgIndex = 0;

    /**
     * Appended to by getQiyeInfo and never cleared, so a second load would list every enterprise
     * twice.
     */
    private List<SpinnerItem> spinnerItemList = new ArrayList<>();
    /**
     * Device categories appended by getShebeiType, in the same way as the enterprise list.
     */
    private List<SpinnerItem> spinnershebeiItemList = new ArrayList<>();
    /**
     * Both ids stay 0 until a picker selection sets them, and submit sends whatever value they
     * hold.
     */
    int baseId = 0;//企业的id
    int shebeiid = 0;//设备类型id
    /**
     * Replaced whole by the object returned from the map screen; submit reads its marker
     * coordinates.
     */
    private AddressBaiduBean addressBaiduBean = new AddressBaiduBean();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_installation_qiye;
    }

    @Override
    protected void initView() {
        // Starts the location request first, because the photo grids are only built once the
        // resulting address has been geocoded. Until then both photo lists are empty, and submit
        // stops at the photo check.
        myLocation();
        shebeileixinglist = Arrays.asList(getResources().getStringArray(R.array.shebeileixinglist));
        findView(R.id.back_iv, v -> {
            finish();
        });
        ly1 = findView(R.id.ly1);
        // The title-bar action opens the installation record list.
        findTextView(R.id.name_right, "记录", v -> {
            Intent intent = new Intent(mCurActivity, EquipmentInstallationRecordQiyeActivity.class);
            toActivity(intent);
        }).setVisibility(View.VISIBLE);
        findTextView(R.id.page_title_tv, "企业设备安装");
        edShebeiCode = findView(R.id.ed_shebei_code);

        //点击获取地址
        tvAddress = findView(R.id.tv_address);
        // Opens the map picker with request code 1002 only when location permission is already
        // granted; otherwise it shows a toast and opens the permission settings screen instead.
        imgAddress = findView(R.id.img_address, v -> {
            if (XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)) {
                toActivity(new Intent(mCurActivity, BaiduMapActivity.class), 1002);
            } else {
                ToastUtils.show("请打开定位权限");
                XXPermissions.startPermissionActivity(EquipmentInstallationQiyeActivity.this.getCurActivity(), AndPermissionUtils.LOCATION);
            }
        });

        baojingpicListRecyclerView = findView(R.id.baojingqi_pic_list_view);
        quanjingpicListRecyclerView = findView(R.id.famen_pic_list_view);
        tvFamenjin = findView(R.id.tv_famenjin);
        remarkEt = findView(R.id.remark_et);

        //点击提交
        findView(R.id.tv_submit, v -> {
            // Checks run in the order the form lists them; the first failure shows its toast and
            // stops. The address needs both visible text and a code from the map picker.
            if (TextUtils.isNullorEmpty(edShebeiCode.getText().toString())) {
                ToastUtils.show("请输入设备编号");
                return;
            }
            if (TextUtils.isNullorEmpty(tvShebeiType.getText().toString())) {
                ToastUtils.show("请选择设备类别");
                return;
            }
            if (TextUtils.isNullorEmpty(tvQiye.getText().toString())) {
                ToastUtils.show("请选择企业");
                return;
            }
            if (TextUtils.isNullorEmpty(tvAddress.getText().toString()) || TextUtils.isNullorEmpty(areaAddressCode)) {
                ToastUtils.show("请选择地址");
                return;
            }
            // Each photo list holds a placeholder at index 0 once the grid is built. A size of 1
            // or less therefore means no photo has been taken yet.
            if (mLocalMediaBaojingList.size() <= 1) {
                ToastUtils.show("请上传报警器安装图片");
                return;
            }

            if (mLocalMediaQuanjingList.size() <= 1) {
                // The message reuses the panorama label, which the category picker renames to
                // "<category>全景图".
                ToastUtils.show("请上传" + tvFamenjin.getText().toString());
                return;
            }

            // Nothing happens when the network is down; no message is shown.
            if (ZyUtils.getInstance().isNetConnected()) {

                //报警器
                mBaojingUploadImgList.clear();
                // Copies the grid list and drops index 0, the placeholder with no path, so only
                // real photos are uploaded.
                mBaojingUploadImgList.addAll(mLocalMediaBaojingList);
                mBaojingUploadImgList.remove(0);

                // Clears the collected URLs and indexes so a repeated submit does not append to
                // the results of an earlier try.
                alarmInstallationPhoto = "";
                mCurUploadBaojingImgIndex = 0;
                mCurUploadQuanjingImgIndex = 0;
                //全景图
                mQuanjingUploadImgList.clear();
                mQuanjingUploadImgList.addAll(mLocalMediaQuanjingList);
                mQuanjingUploadImgList.remove(0);
                valveWellPhoto = "";
                // Chains the steps: all panorama photos first, then all alarm photos, then
                // submit(). Each step hides the loading dialog before the next step shows it
                // again. If any upload fails, the chain stops and submit() is not reached.
                uploadListLoadotherImg(() -> {
                    ZyUtils.getInstance().hideLoadingDialog();
                    uploadListLoadImg(() -> {
                        ZyUtils.getInstance().hideLoadingDialog();
                        submit();
                    });
                });
            }
        });
        // Opens the category picker only when categories have loaded. A selection stores the id,
        // shows the name and renames the panorama label to match.
        tvShebeiType = findViewById(R.id.tv_shebei_type, (v) -> {
            if (spinnershebeiItemList.size() == 0) {
                ToastUtils.show("暂无安装设备类别");
            } else {
                AddressRegionSelectUtils.getInstance().showCheckKeySelect(mCurActivity, spinnershebeiItemList, new AddressRegionSelectUtils.OnRegionKeySelect() {
                    @Override
                    public void onSelect(String id, String name, String phone) {
                        tvShebeiType.setText(name);
                        // The id comes from the server row and must be numeric; parseInt throws
                        // otherwise.
                        shebeiid = Integer.parseInt(id);
                        tvFamenjin.setText(name + "全景图");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        // Opens the enterprise picker only when the enterprise list has loaded; a selection stores
        // the numeric id and shows the company name.
        tvQiye = findViewById(R.id.tv_qiye, v -> {
            if (spinnerItemList.size() == 0) {
                ToastUtils.show("暂无企业");
            } else {
                AddressRegionSelectUtils.getInstance().showCheckKeySelect(mCurActivity, spinnerItemList, new AddressRegionSelectUtils.OnRegionKeySelect() {
                    @Override
                    public void onSelect(String id, String name, String phone) {
                        tvQiye.setText(name);
                        baseId = Integer.parseInt(id);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        //点击扫码
        imgShebeiNumber = findView(R.id.img_shebei_number, (v) -> {
            AndPermissionUtils.getInstance().cameraPermission(EquipmentInstallationQiyeActivity.this, () -> {
                EquipmentInstallationQiyeActivity.this.doScan();
            });
        });
    }

    /**
     * Builds the record from the form fields, the map coordinates and the two URL strings, then
     * posts it as JSON. It is called only after both upload chains have finished.
     */
    private void submit() {
        JSONObject obj1 = new JSONObject();
        try {
            // Ids are sent as strings by appending an empty string.
            obj1.put("deviceCategoryId",shebeiid+"");//设备类型Id
            obj1.put("companyId",baseId+"");//企业id
            obj1.put("longitude",addressBaiduBean.markerLongitude);//经度
            obj1.put("latitude",addressBaiduBean.markerLatitude);//纬度
            obj1.put("region", tvAddress.getText().toString());//位置
            obj1.put("areaAddressCode",areaAddressCode);
            obj1.put("deviceSerialNumber", edShebeiCode.getText().toString());//设备编号
            obj1.put("alarmInstallationPhoto", TextUtils.removeFirstComma(alarmInstallationPhoto));//报警器图片
            obj1.put("valveWellPhoto", TextUtils.removeFirstComma(valveWellPhoto));//全景图
            // A blank remark is sent as an empty string.
            obj1.put("remarks", TextUtils.isNullorEmpty(remarkEt.getText().toString()) ? "" : remarkEt.getText().toString());//备注
            obj1.put("companyName",tvQiye.getText().toString());
            obj1.put("deviceCategory",tvShebeiType.getText().toString());
        } catch (JSONException e) {
            // A JSONException is only printed, so the request still goes out with the fields put
            // before the failure.
            e.printStackTrace();
        }
        AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/eqInstallationRecord", obj1, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "SECURITYINSPECTIONAN = " + responseString);
                // When the response cannot be parsed, baseBean is null, and only the dialog is
                // hidden.
                BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                ZyUtils.getInstance().hideLoadingDialog();
                if (baseBean != null) {
                    ToastUtils.show(baseBean.msg);
                    if (baseBean.code == 200) {
                        // Deletes local photo files by their compressed path, skipping entries
                        // whose path is already a remote http URL, because only local files can be
                        // deleted.
                        for (int i = 0; i < mBaojingUploadImgList.size(); i++) {
                            if (!mBaojingUploadImgList.get(i).getCompressPath().startsWith("http")) {
                                FileUtil.deleteFile(new File(mBaojingUploadImgList.get(i).getCompressPath()));
                            }
                        }
                        for (int i = 0; i < mQuanjingUploadImgList.size(); i++) {
                            if (!mQuanjingUploadImgList.get(i).getCompressPath().startsWith("http")) {
                                FileUtil.deleteFile(new File(mQuanjingUploadImgList.get(i).getCompressPath()));
                            }
                        }
                        // Opens the record list and closes this form, so a second submit of the
                        // same record cannot be made from here.
                        startActivityForResult(new Intent(mCurActivity, EquipmentInstallationRecordQiyeActivity.class), 1001);
                        finish();
                    } else if (baseBean.code == 401 || baseBean.code == 502) {
                        // Codes 401 and 502 start an automatic re-login; the record itself is not
                        // resent, and the user has to submit again.
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(getApplicationContext());
                    }
                }
            }
        });
    }

    private void uploadListLoadotherImg(UploadAllImgCallback uploadAllImgCallback) {
        //上传数据
        ZyUtils.getInstance().showLoadingDialog(this, " 提交中");
        if (mCurUploadQuanjingImgIndex >= mQuanjingUploadImgList.size()) {
            if (uploadAllImgCallback != null) {
                uploadAllImgCallback.onUploadSuccess();
            }
            return;
        }

        LocalMedia localMedia = mQuanjingUploadImgList.get(mCurUploadQuanjingImgIndex);
        String localMediaPath = "";
        // Path preference: compressed file first, then the real path, then the plain path.
        if (localMedia.isCompressed()) {
            localMediaPath = localMedia.getCompressPath();
        } else if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
            localMediaPath = localMedia.getRealPath();
        } else {
            localMediaPath = localMedia.getPath();
        }
        Log.e("uploadListLoadImg: ", localMediaPath);
        // Photos that are already remote are added by URL without being uploaded again.
        if (localMediaPath.startsWith("http")) {
            mCurUploadQuanjingImgIndex++;
            valveWellPhoto = valveWellPhoto + "," + localMediaPath;
            uploadListLoadotherImg(uploadAllImgCallback);
            return;
        }
        ZyUtils.getInstance().insertLog("uploadLoadImg", "localMediaPath = " + localMediaPath);
        BusinessHttpReqUtils.getInstance().uploadFile(new File(localMediaPath), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.show("上传文件失败：" + responseString);
                // A failed upload ends the chain here. The callback is never called, so the record
                // is not submitted, and the dialog is hidden so the user can retry.
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + statusCode + ", response = " + response);
                UploadFileInfoResp uploadFileInfoResp = BusinessHttpReqUtils.getInstance().parseJsonObj(response, UploadFileInfoResp.class);
                if (uploadFileInfoResp != null && uploadFileInfoResp.code == 200) {
                    // Removes backslashes from the returned URL, such as escaped slashes.
                    String url = uploadFileInfoResp.url.replace("\\", "");
                    DocInfo docInfo = new DocInfo();
                    docInfo.docUrl = url;
                    docInfo.docName = uploadFileInfoResp.fileName;
                    valveWellPhoto = valveWellPhoto + "," + url;
                    mCurUploadQuanjingImgIndex++;
                    uploadListLoadotherImg(uploadAllImgCallback);
                } else {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }

    /**
     * Called once by an upload chain after every photo in its list has been handled; it is not
     * called on failure.
     */
    public interface UploadAllImgCallback {
        void onUploadSuccess();
    }

    /**
     * Same chain as uploadListLoadotherImg, but it walks the alarm-photo copy and collects
     * alarmInstallationPhoto; the submit handler runs it second.
     */
    private void uploadListLoadImg(UploadAllImgCallback uploadAllImgCallback) {
        //上传数据
        ZyUtils.getInstance().showLoadingDialog(this, " 提交中");
        if (mCurUploadBaojingImgIndex >= mBaojingUploadImgList.size()) {
            if (uploadAllImgCallback != null) {
                uploadAllImgCallback.onUploadSuccess();
            }
            return;
        }

        LocalMedia localMedia = mBaojingUploadImgList.get(mCurUploadBaojingImgIndex);
        String localMediaPath = "";
        if (localMedia.isCompressed()) {
            localMediaPath = localMedia.getCompressPath();
        } else if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
            localMediaPath = localMedia.getRealPath();
        } else {
            localMediaPath = localMedia.getPath();
        }
        Log.e("uploadListLoadImg: ", localMediaPath);
        // Remote URLs are kept as they are and the chain moves on to the next photo.
        if (localMediaPath.startsWith("http")) {
            mCurUploadBaojingImgIndex++;
            alarmInstallationPhoto = alarmInstallationPhoto + "," + localMediaPath;
            uploadListLoadImg(uploadAllImgCallback);
            return;
        }
        ZyUtils.getInstance().insertLog("uploadLoadImg", "localMediaPath = " + localMediaPath);
        BusinessHttpReqUtils.getInstance().uploadFile(new File(localMediaPath), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + statusCode + ", responseString = " +
                        responseString);
                ToastUtils.show("上传文件失败：" + responseString);
                // On failure the chain stops without calling back, so submit() never runs.
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + statusCode + ", response = " +
                        response);
                UploadFileInfoResp uploadFileInfoResp = BusinessHttpReqUtils.getInstance().parseJsonObj(response,
                        UploadFileInfoResp.class);
                if (uploadFileInfoResp != null && uploadFileInfoResp.code == 200) {
                    // Backslashes are removed from the URL before it is appended.
                    String url = uploadFileInfoResp.url.replace("\\", "");
                    DocInfo docInfo = new DocInfo();
                    docInfo.docUrl = url;
                    docInfo.docName = uploadFileInfoResp.fileName;
                    alarmInstallationPhoto = alarmInstallationPhoto + "," + url;
                    mCurUploadBaojingImgIndex++;
                    uploadListLoadImg(uploadAllImgCallback);
                } else {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }

    @Override
    protected void initData() {
        //企业集团
        getQiyeInfo();
        //设备类型
        getShebeiType();
    }

    /**
     * Asks for one location fix and geocodes it only when it is a network or GPS fix. Other fix
     * types show a retry toast. A null fix is ignored without a message, which leaves the photo
     * grids unbuilt.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation location) {
                    if (location == null) {
                        return;
                    }
                    if (location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeGpsLocation) {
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
     * Reverse-geocodes the fix, stores the address text and only then builds the grids. A
     * geocoding error does nothing, so no photo can be added in that case.
     */
    private void getaddress(BDLocation location) {
        BdLocationUtil.getGeoAddress(getCurActivity(), location.getLatitude(), location.getLongitude(), new BdLocationUtil.OnGeoCodeResultCallback() {
            @Override
            public void onResult(String addressinfo) {
                address = addressinfo;
                initPicListView();
            }

            @Override
            public void onError(SearchResult.ERRORNO error, int count) {

            }
        });
    }

    private void initPicListView() {
        // Each grid gets its own four-column layout manager, because one RecyclerView cannot share
        // a layout manager with another.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 4);
        baojingpicListRecyclerView.setLayoutManager(gridLayoutManager);
        quanjingpicListRecyclerView.setLayoutManager(gridLayoutManager2);
        baojingduotukong();
        quanjingduotukong();
    }

    /**
     * Resets the panorama list to one placeholder LocalMedia with no path, which the adapter shows
     * as the add tile. Tapping an item whose path is null opens the camera with code 199. Tapping
     * a photo previews it at position-1 in the list without the placeholder. Example: tapping
     * position 2 in [placeholder, p1, p2] opens index 1, which is p2.
     */
    private void quanjingduotukong() {
        mLocalMediaQuanjingList.clear();
        mLocalMediaQuanjingList.add(new LocalMedia());
        picQuanjingAdapter = new PicAddnameAdapter(R.layout.layout_pic_item_filter, mLocalMediaQuanjingList, address, "");
        picQuanjingAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mLocalMediaQuanjingList.size() > 0) {
                if (mLocalMediaQuanjingList.get(position).getPath() == null) {
                    selectPic(199);
                } else {
                    //预览图片
                    PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .isCompress(true)
                            .compressQuality(50)
                            .minimumCompressSize(100)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(9)
                            .openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaQuanjingList));
                }
            }
        });
        quanjingpicListRecyclerView.setAdapter(picQuanjingAdapter);
        picQuanjingAdapter.notifyDataSetChanged();
    }

    /**
     * Same grid setup for the alarm photos, with camera request code 188; calling it again
     * discards any photos already taken.
     */
    private void baojingduotukong() {
        mLocalMediaBaojingList.clear();
        mLocalMediaBaojingList.add(new LocalMedia());
        picBaojingAdapter = new PicAddnameAdapter(R.layout.layout_pic_item_filter, mLocalMediaBaojingList, address, "");
        picBaojingAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mLocalMediaBaojingList.size() > 0) {
                if (mLocalMediaBaojingList.get(position).getPath() == null) {
                    selectPic(188);
                } else {
                    //预览图片
                    PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .isCompress(true)
                            .compressQuality(50)
                            .minimumCompressSize(100)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(9)
                            .openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaBaojingList));
                }
            }
        });
        baojingpicListRecyclerView.setAdapter(picBaojingAdapter);
        picBaojingAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the camera, not the gallery, after camera permission is granted, with compression at
     * quality 50 and a minimum compress size of 100. The result comes back under the given request
     * code.
     */
    private void selectPic(int code) {
        AndPermissionUtils.getInstance().cameraPermission(this, () ->
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .isCompress(true)
                        .compressQuality(50)
                        .minimumCompressSize(100)
                        .forResult(code));
    }

    /**
     * Skips index 0, so preview positions match the grid position minus one.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> mLocalMediaList) {
        List<LocalMedia> mList = new ArrayList<>();
        for (int i = 1; i < mLocalMediaList.size(); i++) {
            mList.add(mLocalMediaList.get(i));
        }
        return mList;
    }

    // 打开扫码页面
    private void doScan() {
        // The scan result returns in onActivityResult under code 200.
        Intent cameraIntent = new Intent(this, CaptureActivity.class);
        startActivityForResult(cameraIntent, 200);
    }

    //企业集团信息
    private void getQiyeInfo() {
        // Fetches the enterprise list and adds one picker item (baseId, companyName) per row, but
        // only when total is positive and rows is non-empty. Codes 401 and 502 start a re-login,
        // and failures are only logged.
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/EnterpriseDeviceController/queryEnterpriseList", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("lhm", "getMountingsForNetPoint fail = " + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "getMountingsForNetPoint success= " + responseString);
                QueryEnterpriseListBean queryEnterpriseListBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, QueryEnterpriseListBean.class);
                if (queryEnterpriseListBean != null && queryEnterpriseListBean.code == 200) {
                    if (queryEnterpriseListBean.total > 0 && queryEnterpriseListBean.rows.size() > 0) {
                        for (int i = 0; i < queryEnterpriseListBean.rows.size(); i++) {
                            spinnerItemList.add(new SpinnerItem(queryEnterpriseListBean.rows.get(i).baseId, queryEnterpriseListBean.rows.get(i).companyName, ""));
                        }
                    }
                } else if (queryEnterpriseListBean != null && (queryEnterpriseListBean.code == 401 || queryEnterpriseListBean.code == 502)) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }
            }
        });
    }

    //设备类型
    private void getShebeiType() {
        // Fetches the device categories and adds one picker item (id, deviceName) per row, under
        // the same total, rows and re-login rules as the enterprise list.
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/EnterpriseDeviceController/queryEnterpriseDeviceTypes", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("lhm", "getMountingsForNetPoint fail = " + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "getMountingsForNetPoint success= " + responseString);
                QueryEnterpriseDeviceTypesBean queryEnterpriseDeviceTypesBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, QueryEnterpriseDeviceTypesBean.class);
                if (queryEnterpriseDeviceTypesBean != null && queryEnterpriseDeviceTypesBean.code == 200) {
                    if (queryEnterpriseDeviceTypesBean.total > 0 && queryEnterpriseDeviceTypesBean.rows.size() > 0) {
                        for (int i = 0; i < queryEnterpriseDeviceTypesBean.rows.size(); i++) {
                            spinnershebeiItemList.add(new SpinnerItem(queryEnterpriseDeviceTypesBean.rows.get(i).id, queryEnterpriseDeviceTypesBean.rows.get(i).deviceName, ""));
                        }
                    }

                } else if (queryEnterpriseDeviceTypesBean != null && (queryEnterpriseDeviceTypesBean.code == 401 || queryEnterpriseDeviceTypesBean.code == 502)) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果回调
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1002:
                    AddressBaiduBean baiduBean = (AddressBaiduBean) data.getSerializableExtra("address");
                    addressBaiduBean = baiduBean;
                    tvAddress.setText(baiduBean.province + baiduBean.city + baiduBean.district + baiduBean.town);
                    // Pads prefixes of the town code to full-length region codes. For a town code
                    // of 123456789: province 120000000000, city 123400000000, county 123456000000,
                    // and township 123456789000. A town code shorter than six characters would
                    // make substring throw.
                    provinceCode = addressBaiduBean.townCode.substring(0, 2) + "0000000000";
                    cityCode = addressBaiduBean.townCode.substring(0, 4) + "00000000";
                    countyCode = addressBaiduBean.townCode.substring(0, 6) + "000000";
                    countrysideCode = addressBaiduBean.townCode + "000";
                    areaAddressCode = provinceCode + "," + cityCode + "," + countyCode + "," + countrysideCode;
                    break;
                case 1001:
                    // When the record list returns OK, the same result is passed on and this
                    // screen closes.
                    setResult(RESULT_OK);
                    finish();
                    break;
                //选择全景图
                case 199: {
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    if (images == null || images.size() == 0) {
                        return;
                    }
                    // Only the first returned image is watermarked with the address and renamed;
                    // the camera returns a single image.
                    Log.e("onActivityResultimages: ", images.get(0).getCompressPath());
                    String markText = address;
                    String saveFile = ImageWaterUtil.drawTextToLeftBottom(EquipmentInstallationQiyeActivity.this, markText, "", images.get(0), null);
                    getnewpath(saveFile,images);
                    // Appends after the placeholder, so the placeholder stays at index 0 for the
                    // submit check and the preview offset.
                    mLocalMediaQuanjingList.addAll(images);
                    // Deletes the file at the new item's real path (or its path when the real path
                    // is empty); the watermarked copy, referenced through the compressed path, is
                    // kept for upload.
                    if (!TextUtils.isNullorEmpty(mLocalMediaQuanjingList.get(mLocalMediaQuanjingList.size() - 1).getRealPath())) {
                        FileUtil.deleteFile(new File(mLocalMediaQuanjingList.get(mLocalMediaQuanjingList.size() - 1).getRealPath()));
                    } else {
                        FileUtil.deleteFile(new File(mLocalMediaQuanjingList.get(mLocalMediaQuanjingList.size() - 1).getPath()));
                    }
                    picQuanjingAdapter.setList(mLocalMediaQuanjingList);
                    picQuanjingAdapter.notifyDataSetChanged();
                    break;
                }
                //选择报警器
                case 188: {
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    if (images == null || images.size() == 0) {
                        return;
                    }
                    Log.e("onActivityaddress: ", "" + address);

                    String markText = address;
                    // Same flow as the panorama case: watermark and rename the first image, append
                    // it, delete its real-path or path file, then refresh the grid.
                    String saveFile = ImageWaterUtil.drawTextToLeftBottom(EquipmentInstallationQiyeActivity.this, markText, "", images.get(0), null);
                    getnewpath(saveFile,images);
                    mLocalMediaBaojingList.addAll(images);
                    if (!TextUtils.isNullorEmpty(mLocalMediaBaojingList.get(mLocalMediaBaojingList.size() - 1).getRealPath())) {
                        FileUtil.deleteFile(new File(mLocalMediaBaojingList.get(mLocalMediaBaojingList.size() - 1).getRealPath()));
                    } else {
                        FileUtil.deleteFile(new File(mLocalMediaBaojingList.get(mLocalMediaBaojingList.size() - 1).getPath()));
                    }
                    picBaojingAdapter.setList(mLocalMediaBaojingList);
                    picBaojingAdapter.notifyDataSetChanged();
                    break;
                }
                //扫码结果
                case 200:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle == null) {
                            return;
                        }
                        // Only a successful decode fills the serial number; a failed decode leaves
                        // the field unchanged and shows no message.
                        if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                            String result = bundle.getString("result_string");
                            Log.e("onActivityResult: ", result);
                            edShebeiCode.setText(result);
                        }
                    } else {
                        // A null data intent with RESULT_OK shows a toast instead of changing the
                        // field.
                        Toast.makeText(this, "数据为空", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    }

    //为每个图片命名
    private static void getnewpath(String saveFile, List<LocalMedia> images) {
        try {
            String newPath = FileRenamer.renameFile(saveFile, saveFile.replace("IMG_CMP_", "IMG_CMP_" + System.currentTimeMillis() + "_"));
            images.get(0).setCompressPath(newPath);
        } catch (IOException e) {
        }
    }
}
