/*
 * Lets a user edit an existing enterprise equipment installation record and send it back to the
 * server. initData fetches the enterprise list, the device-category list and the record named by
 * the intent's workOrderId; setdata copies that record into the form and rebuilds both photo grids
 * from its stored comma-separated URLs. The user can change fields, scan a device code, pick a
 * location on a map screen, or take new photos, which are watermarked with the reverse-geocoded
 * address. Submitting validates the form, uploads the valve-well photos and then the alarm photos
 * one at a time into comma-joined URL strings, and only after both chains finish sends the PUT
 * request.
 */
package com.ky.luancheng.activity.equipmentInstallation.qiye;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.ky.luancheng.model.EmployeeQueryQiyeInfoRecordBean;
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

public class EquipmentInstallationQiyeXiugaiActivity extends BaseActivity {

    private static final String TAG = "EquipmentInstallationQiyeActivity";
    private EditText edShebeiCode;
    private ImageView imgShebeiType;
    private EditText remarkEt;
    private LinearLayout llShebeiType;
    private LinearLayout llQiye;
    private TextView tvAddress;
    private PicAddnameAdapter picBaojingAdapter;
    private PicAddnameAdapter picQuanjingAdapter;
    private RecyclerView baojingpicListRecyclerView;
    private RecyclerView quanjingpicListRecyclerView;
    private TextView tvQiyeName;
    private TextView workorderid;
    /**
     * Replaced wholesale in initView by the string-array resource; Arrays.asList gives a
     * fixed-size list, so it must not be added to or removed from.
     */
    private List<String> shebeileixinglist = new ArrayList<>();
    private String workOrderId;
    /**
     * Reverse-geocoded text of the current position, used as the watermark text on new photos and
     * handed to the photo adapters; it stays empty until the geocoding callback in getaddress
     * runs.
     */
    private String address = "";
    /**
     * Comma-joined four-level region code from the record or from the map screen (see case 1002);
     * submit validation treats an empty value as no address chosen.
     */
    private String areaAddressCode = "";
    private String addressfour = "";
    private String provinceCode = "";
    private String cityCode = "";
    private String countyCode = "";
    private String countrysideCode = "";
    private String villageCode = "";
    /**
     * Built during upload as a string of ",url" fragments, one per alarm photo in list order, and
     * reset to empty before each submit so a retry does not repeat URLs.
     */
    private String alarmInstallationPhoto = "";
    /**
     * Same scheme as alarmInstallationPhoto but for the valve-well (全景图) photos, which are
     * uploaded first.
     */
    private String valveWellPhoto = "";
    private String longitude = "";
    private String latitude = "";
    private String companyName = "";
    private String deviceCategory = "";
    private String deviceType = "";
    /**
     * Backing list of the alarm photo grid: index 0 is always a blank LocalMedia used as the "add
     * photo" tile, real photos follow from index 1.
     */
    private List<LocalMedia> mLocalMediaBaojingList = new ArrayList<>();
    /**
     * Backing list of the valve-well photo grid, with the same blank add tile at index 0.
     */
    private List<LocalMedia> mLocalMediaQuanjingList = new ArrayList<>();
    /**
     * Snapshot of mLocalMediaBaojingList without the add tile, taken at submit time so the upload
     * chain walks a list that later grid changes cannot alter.
     */
    private List<LocalMedia> mBaojingUploadImgList = new ArrayList<>();
    /**
     * Snapshot of mLocalMediaQuanjingList without the add tile, walked by uploadListLoadotherImg.
     */
    private List<LocalMedia> mQuanjingUploadImgList = new ArrayList<>();
    /**
     * Enterprise choices filled by getQiyeInfo; each item pairs a server id with a company name.
     */
    private List<SpinnerItem> spinnerItemList = new ArrayList<>();
    /**
     * Device-category choices filled by getShebeiType; each item pairs a category id with a device
     * name.
     */
    private List<SpinnerItem> spinnershebeiItemList = new ArrayList<>();

    private LinearLayout ly1;
    /**
     * Server id of the chosen enterprise, set either from the loaded record or from the picker and
     * sent as a string in submit.
     */
    int companyId = 0;
    TextView tvShebeiType;
    /**
     * Server id of the chosen device category, set from the loaded record or the picker; 0 until
     * one of those happens.
     */
    int deviceCategoryId = 0;
    /**
     * Replaced by the map screen's result in case 1002; its townCode is the source of every region
     * code.
     */
    private AddressBaiduBean addressBaiduBean = new AddressBaiduBean();
    private ImageView imgAddress;
    private ImageView imgShebeiNumber;
    TextView tvFamenjin;
    TextView tvQiye;
    private TextView tvBohui;

    @Override
    protected void initView() {

        // Starts locating as soon as the view is built so the address used for photo watermarks
        // can be ready before the user takes a picture.
        myLocation();

        shebeileixinglist = Arrays.asList(getResources().getStringArray(R.array.shebeileixinglist));
        findView(R.id.back_iv, v -> finish());

        ly1 = findView(R.id.ly1);

        findTextView(R.id.page_title_tv, "企业设备安装");

        edShebeiCode = findView(R.id.ed_shebei_code);
        tvAddress = findView(R.id.tv_address);

        // Opening the map picker needs location permission; without it the user is sent to the
        // permission settings screen instead, and the result code 1002 is handled in
        // onActivityResult.
        imgAddress = findView(R.id.img_address, v -> {
            if (XXPermissions.isGrantedPermissions(EquipmentInstallationQiyeXiugaiActivity.this, AndPermissionUtils.LOCATION)) {
                toActivity(new Intent(mCurActivity, BaiduMapActivity.class), 1002);
            } else {
                ToastUtils.show("请打开定位权限");
                XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
            }
        });
        baojingpicListRecyclerView = findView(R.id.baojingqi_pic_list_view);
        quanjingpicListRecyclerView = findView(R.id.famen_pic_list_view);
        tvFamenjin = findView(R.id.tv_famenjin);
        remarkEt = findView(R.id.remark_et);
        tvBohui = findView(R.id.tv_bohui);
        workorderid = findView(R.id.workorderid);
        // Checks fields in a fixed order and shows only the first problem found, so the user fixes
        // one item per tap.
        findView(R.id.tv_submit, v -> {

            if (TextUtils.isNullorEmpty(edShebeiCode.getText().toString())) {
                ToastUtils.show("请输入设备编号");
            } else if (TextUtils.isNullorEmpty(tvShebeiType.getText().toString())) {
                ToastUtils.show("请选择设备类别");
            } else if (TextUtils.isNullorEmpty(tvQiye.getText().toString())) {
                ToastUtils.show("请选择企业");
            } else if (TextUtils.isNullorEmpty(tvAddress.getText().toString()) || TextUtils.isNullorEmpty(areaAddressCode)) {
                ToastUtils.show("请选择地址");
            } else if (mLocalMediaBaojingList.size() == 0) {
                ToastUtils.show("请上传报警器安装图片");
            } else if (mLocalMediaQuanjingList.size() == 0) {
                // The toast reuses the valve-well label text, which follows the chosen category
                // (for example "<category>全景图").
                ToastUtils.show("请上传" + tvFamenjin.getText().toString());
            } else {
                // When offline the tap does nothing more and shows no message.
                if (ZyUtils.getInstance().isNetConnected()) {
                    // Every upload counter, snapshot list and URL string is reset here so each tap
                    // starts a fresh pass over all photos.
                    mCurUploadBaojingImgIndex = 0;
                    mBaojingUploadImgList.clear();
                    mBaojingUploadImgList.addAll(mLocalMediaBaojingList);
                    // Drops the blank add tile at index 0; the earlier size checks guarantee the
                    // list is not empty here.
                    mBaojingUploadImgList.remove(0);
                    alarmInstallationPhoto = "";
                    mCurUploadQuanjingImgIndex = 0;
                    mQuanjingUploadImgList.clear();
                    mQuanjingUploadImgList.addAll(mLocalMediaQuanjingList);
                    mQuanjingUploadImgList.remove(0);
                    valveWellPhoto = "";
                    // Valve-well photos upload first; its callback starts the alarm photo chain,
                    // and only that chain's callback submits, so submit runs only when both chains
                    // finished without a failure.
                    uploadListLoadotherImg(() -> {
                        ZyUtils.getInstance().hideLoadingDialog();
                        uploadListLoadImg(()->{
                            //图片全部上传完成后提交
                            ZyUtils.getInstance().hideLoadingDialog();
                            submit();

                        });

                    });
                }
            }
        });


        // The category picker only opens once getShebeiType has filled its list; until then, or if
        // the server returned nothing, a toast is shown.
        tvShebeiType = findViewById(R.id.tv_shebei_type, v -> {
                if (spinnershebeiItemList.size() == 0) {
                    ToastUtils.show("暂无安装设备类别");
                } else {
                    AddressRegionSelectUtils.getInstance().showCheckKeySelect(mCurActivity,
                            spinnershebeiItemList, new AddressRegionSelectUtils.OnRegionKeySelect() {
                                @Override
                                public void onSelect(String id, String value, String phone) {
                                    tvShebeiType.setText(value);
                                    // Integer.parseInt requires the selected id to be a decimal
                                    // integer string; the label of the valve-well grid is renamed
                                    // to match the new category.
                                    deviceCategoryId = Integer.parseInt(id);
                                    tvFamenjin.setText(value + "全景图");
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }

        });

        // The enterprise picker only opens once getQiyeInfo has filled its list.
        tvQiye = findViewById(R.id.tv_qiye, v -> {
            if (spinnerItemList.size() == 0) {
                ToastUtils.show("暂无企业");
            } else {
                AddressRegionSelectUtils.getInstance().showCheckKeySelect(mCurActivity,
                        spinnerItemList, new AddressRegionSelectUtils.OnRegionKeySelect() {
                            @Override
                            public void onSelect(String id, String value, String phone) {
                                tvQiye.setText(value);
                                // Like the category id, the enterprise id must parse as an
                                // integer.
                                companyId = Integer.parseInt(id);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }

        });
        // Scanning needs camera permission; once granted, doScan opens the scanner with request
        // code 200.
        imgShebeiNumber = findView(R.id.img_shebei_number, v -> {
            AndPermissionUtils.getInstance().cameraPermission(EquipmentInstallationQiyeXiugaiActivity.this, () -> {
                doScan();
            });
        });
    }


    /**
     * Sends the edited record as a JSON PUT. Ids are sent as strings, the two photo fields are the
     * comma-joined URL strings built by the upload chains, and empty remarks are sent as "". A
     * JSONException only prints a stack trace and the request still goes out with whatever fields
     * were put.
     */
    private void submit() {
        JSONObject object = new JSONObject();
        try {
            object.put("workOrderId", workOrderId);
            object.put("deviceCategoryId", deviceCategoryId + "");
            object.put("companyId", companyId + "");
            object.put("longitude", longitude);
            object.put("latitude", latitude);
            object.put("region", tvAddress.getText().toString());
            object.put("areaAddressCode", areaAddressCode);
            object.put("deviceSerialNumber", edShebeiCode.getText().toString());
            // Each upload step prepends a comma, so the built string starts with one; for two
            // photos it reads ",A,B", and removeFirstComma is applied to that leading comma.
            object.put("alarmInstallationPhoto", TextUtils.removeFirstComma(alarmInstallationPhoto));
            object.put("valveWellPhoto", TextUtils.removeFirstComma(valveWellPhoto));
            object.put("remarks", !TextUtils.isNullorEmpty(remarkEt.getText().toString()) ? remarkEt.getText().toString() : "");
            object.put("companyName", tvQiye.getText().toString());
            object.put("deviceCategory", tvShebeiType.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncHttpUtils.getInstance().put(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/eqInstallationRecord", object,
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // On network failure only the loading dialog is closed; the form and
                        // photos are kept so the user can try again.
                        ZyUtils.getInstance().hideLoadingDialog();
                    }
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Log.d("lhm", "SECURITYINSPECTIONAN = " + responseString);
                        BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                        ZyUtils.getInstance().hideLoadingDialog();
                        if (baseBean != null) {
                            // The server message is shown whatever the result code is.
                            ToastUtils.show(baseBean.msg);
                            if (baseBean.code == 200) {
                                // After a successful save, local files listed for upload are
                                // deleted, while entries whose compress path starts with "http"
                                // are remote URLs from the loaded record and are skipped.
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
                                // Opens the record list and closes this screen.
                                startActivityForResult(new Intent(mCurActivity, EquipmentInstallationRecordQiyeActivity.class), 1001);
                                finish();

                            } else if (baseBean.code == 401 || baseBean.code == 502) {
                                BusinessHttpReqUtils.getInstance().autoPwdLogin(getApplicationContext());
                            }
                        }
                    }

                });
    }

    /**
     * Uploads the valve-well photos one per call, recursing after each success until
     * mCurUploadQuanjingImgIndex reaches the end of mQuanjingUploadImgList, then calls the
     * callback once. Any failure shows a toast, hides the dialog and ends the chain without
     * calling the callback, so submit does not run. The counter survives between calls because it
     * is a field.
     */
    private void uploadListLoadotherImg(UploadAllImgCallback uploadAllImgCallback) {
        // Shown again on every step; the callbacks in initView hide it when a chain ends.
        ZyUtils.getInstance().showLoadingDialog(this, " 提交中");
        // An empty snapshot list reaches this branch at once, so a chain with no photos calls the
        // callback straight away.
        if (mCurUploadQuanjingImgIndex >= mQuanjingUploadImgList.size()) {
            if (uploadAllImgCallback != null) {
                uploadAllImgCallback.onUploadSuccess();
            }
            return;
        }
        LocalMedia localMediaQuanqing = mQuanjingUploadImgList.get(mCurUploadQuanjingImgIndex);
        String localQuanqingMediaPath;
        // Picks the file to send: the compress path if the item is marked compressed, else the
        // real path if set, else the plain path.
        if (localMediaQuanqing.isCompressed()) {
            localQuanqingMediaPath = localMediaQuanqing.getCompressPath();
        } else if (!TextUtils.isNullorEmpty(localMediaQuanqing.getRealPath())) {
            localQuanqingMediaPath = localMediaQuanqing.getRealPath();
        } else {
            localQuanqingMediaPath = localMediaQuanqing.getPath();
        }
        Log.e("uploadListLoadImg: ", localQuanqingMediaPath);
        // Photos loaded from the record carry a URL in every path field, so they are added to the
        // string as they are and not uploaded again; for example, with one stored photo A and one
        // new photo, the string becomes ",A" before the new file is sent.
        if (localQuanqingMediaPath.startsWith("http")) {
            mCurUploadQuanjingImgIndex++;
            valveWellPhoto = valveWellPhoto + "," + localQuanqingMediaPath;
            uploadListLoadotherImg(uploadAllImgCallback);
            return;
        }
        ZyUtils.getInstance().insertLog("uploadLoadImg", "localMediaPath = " + localQuanqingMediaPath);
        BusinessHttpReqUtils.getInstance().uploadFile(new File(localQuanqingMediaPath),
                new TextHttpResponseHandler() {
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
                        if (uploadFileInfoResp != null && uploadFileInfoResp.code == 200) {
                            // Backslashes are stripped from the returned URL before it is
                            // appended, so escaped slashes in the response do not end up in the
                            // saved string.
                            String stringimg = uploadFileInfoResp.url.replace("\\", "");
                            DocInfo docInfo = new DocInfo();
                            docInfo.docUrl = stringimg;
                            docInfo.docName = uploadFileInfoResp.fileName;
                            valveWellPhoto = valveWellPhoto + "," + stringimg;
                            // The index only advances on success, so a failed file is the first
                            // one tried on the next submit.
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
     * Same recursive chain as uploadListLoadotherImg, but for the alarm photos: it walks
     * mBaojingUploadImgList with mCurUploadBaojingImgIndex and appends to alarmInstallationPhoto.
     * It runs only from the valve-well chain's completion callback.
     */
    private void  uploadListLoadImg(UploadAllImgCallback uploadAllImgCallback) {
        ZyUtils.getInstance().showLoadingDialog(this, " 提交中");
        if (mCurUploadBaojingImgIndex >= mBaojingUploadImgList.size()) {
            if (uploadAllImgCallback != null) {
                uploadAllImgCallback.onUploadSuccess();
            }
            return;
        }
        LocalMedia localMediaBaojing = mBaojingUploadImgList.get(mCurUploadBaojingImgIndex);
        String localMediaPath;
        if (localMediaBaojing.isCompressed()) {
            localMediaPath = localMediaBaojing.getCompressPath();
        } else if (!TextUtils.isNullorEmpty(localMediaBaojing.getRealPath())) {
            localMediaPath = localMediaBaojing.getRealPath();
        } else {
            localMediaPath = localMediaBaojing.getPath();
        }
        Log.e("uploadListLoadImg: ", localMediaPath);
        // Already-uploaded photos from the loaded record are reused by URL, not sent again.
        if (localMediaPath.startsWith("http")) {
            mCurUploadBaojingImgIndex++;
            alarmInstallationPhoto = alarmInstallationPhoto + "," + localMediaPath;
            uploadListLoadImg(uploadAllImgCallback);
            return;
        }
        ZyUtils.getInstance().insertLog("uploadLoadImg", "localMediaPath = " + localMediaPath);
        BusinessHttpReqUtils.getInstance().uploadFile(new File(localMediaPath),
                new TextHttpResponseHandler() {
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
                        if (uploadFileInfoResp != null && uploadFileInfoResp.code == 200) {
                            String stringimg = uploadFileInfoResp.url.replace("\\", "");
                            DocInfo docInfo = new DocInfo();
                            docInfo.docUrl = stringimg;
                            docInfo.docName = uploadFileInfoResp.fileName;
                            // Each success appends ",url"; for three photos the string grows from
                            // "" to ",A" to ",A,B" to ",A,B,C".
                            alarmInstallationPhoto = alarmInstallationPhoto + "," + stringimg;
                            mCurUploadBaojingImgIndex++;
                            uploadListLoadImg(uploadAllImgCallback);
                        } else {
                            ToastUtils.show("上传文件失败");
                            ZyUtils.getInstance().hideLoadingDialog();
                        }
                    }
                });
    }

    /**
     * Position of the next alarm photo to upload; reset to 0 by the submit click before a chain
     * starts.
     */
    private int mCurUploadBaojingImgIndex = 0;
    /**
     * Position of the next valve-well photo to upload; reset to 0 by the submit click.
     */
    private int mCurUploadQuanjingImgIndex = 0;

    /**
     * Called by an upload chain only once every photo in its list has been uploaded or reused; a
     * failure never calls it.
     */
    public interface UploadAllImgCallback {
        void onUploadSuccess();
    }
    @Override
    protected void initData() {
        // The two choice lists and the record are fetched by separate async requests, so their
        // responses may arrive in any order.
        getQiyeInfo();
        getShebeiType();
        // The record to edit is named by the "workOrderId" extra; it is also sent back unchanged
        // in submit.
        workOrderId = getIntent().getStringExtra("workOrderId");
        geteqInstallationRecordInfo(workOrderId);
    }

    /**
     * Loads the record with the given work order id and, on code 200, fills the form through
     * setdata; 401 or 502 triggers an automatic re-login, and other failures are only logged.
     */
    private void geteqInstallationRecordInfo(String workOrderId) {
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/eqInstallationRecord/" + workOrderId,

                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Log.d("lhm", "getMountingsForNetPoint fail = " + responseString);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Log.d("lhm", "getMountingsForNetPoint success= " + responseString);
                        EmployeeQueryQiyeInfoRecordBean recordBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString,
                                EmployeeQueryQiyeInfoRecordBean.class);
                        if (recordBean != null && recordBean.code == 200) {

                            setdata(recordBean.data);
                        } else if (recordBean != null && (recordBean.code == 401 || recordBean.code == 502)) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                        }
                    }
                });
    }

    /**
     * Copies the loaded record into both the widgets and the fields that submit reads, so an
     * untouched form resubmits the same ids, coordinates and region code. The rejection reason
     * shows "无" when empty, and both photo grids are rebuilt from the record's URL strings.
     */
    private void setdata(EmployeeQueryQiyeInfoRecordBean.DataDTO data) {
        tvAddress.setText(data.region);
        tvFamenjin.setText(data.deviceCategory+"全景图");
        tvShebeiType.setText(data.deviceCategory);
        deviceCategoryId = data.deviceCategoryId;
        tvQiye.setText(data.companyName);
        companyId =data.companyId;
        edShebeiCode.setText(data.deviceSerialNumber);
        longitude = data.longitude;
        latitude = data.latitude;
        areaAddressCode = data.areaAddressCode;
        tvBohui.setText(TextUtils.isNullorEmpty(data.finalRejectionReason)?"无":data.finalRejectionReason);
        remarkEt.setText(data.remarks);
        companyName = data.companyName;
        deviceCategory = data.deviceCategory;
        workorderid.setText(data.workOrderId);
        baojingduotu(data);
        famenjinduotu(data);

    }

    /**
     * Asks for one location fix. Only GPS or network fixes go on to reverse geocoding; other fix
     * types show a toast asking the user to retry in the open or with network, and a null result
     * is ignored. Exceptions thrown while requesting are only printed.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {
                    if (bdLocation == null) {
                        return;
                    }
                    if (bdLocation.getLocType() == BDLocation.TypeGpsLocation
                            ||bdLocation.getLocType() == BDLocation.TypeNetWorkLocation ) {
                        getaddress(bdLocation);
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
     * Converts the fix's coordinates into address text stored in address for watermarks; only a
     * successful result sets up the photo grids' layout, and geocoding errors are ignored.
     */
    private void getaddress(BDLocation bdLocation) {
        BdLocationUtil.getGeoAddress(getCurActivity(), bdLocation.getLatitude(), bdLocation.getLongitude(), new BdLocationUtil.OnGeoCodeResultCallback() {
            @Override
            public void onResult(String addres) {
                address = addres;

                initPicListView();
            }

            @Override
            public void onError(SearchResult.ERRORNO errorno, int i) {
            }
        });
    }

    /**
     * Gives each photo grid a 4-column layout; called only after reverse geocoding succeeds.
     */
    private void initPicListView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 4);
        baojingpicListRecyclerView.setLayoutManager(layoutManager);
        quanjingpicListRecyclerView.setLayoutManager(layoutManager2);

    }

    /**
     * Rebuilds the valve-well grid from the record's comma-separated URL string: a blank add tile
     * first, then one LocalMedia per URL with every path field set to that URL so the upload chain
     * sees the "http" prefix and reuses it. For "A,B" the list becomes [tile, A, B].
     */
    private void famenjinduotu(EmployeeQueryQiyeInfoRecordBean.DataDTO data) {
        TextUtils.isNullorEmpty(data.valveWellPhoto);
        String[] s=data.valveWellPhoto.split(",");
        List list =new ArrayList();
        mLocalMediaQuanjingList.clear();
        // 第一项为空白占位，点击后拍照添加
        mLocalMediaQuanjingList.add(new LocalMedia());

        for (int i = 0; i < s.length;  i++) {
            list.add(s[i]);
            LocalMedia localMedia=new LocalMedia();
            localMedia.setRealPath(s[i]);
            localMedia.setPath(s[i]);
            localMedia.setCompressPath(s[i]);
            localMedia.setFileName(s[i]);
            mLocalMediaQuanjingList.add(localMedia);
            Log.e("initPicListView: ", (String) list.get(i));
        }
        // The adapter gets the address known at this moment, which is empty if geocoding has not
        // returned yet.
        picQuanjingAdapter = new PicAddnameAdapter(R.layout.layout_pic_item_filter, mLocalMediaQuanjingList,address,"");
        picQuanjingAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mLocalMediaQuanjingList.size() > 0) {
                // Only the add tile has a null path, so tapping it opens the camera with request
                // code 199; tapping any photo opens a preview.
                if (mLocalMediaQuanjingList.get(position).getPath() == null) {
                    selectPic(199);
                } else {
                    PictureSelector.create(EquipmentInstallationQiyeXiugaiActivity.this).themeStyle(R.style.picture_default_style).isNotPreviewDownload(true)
                            .isCompress(true).compressQuality(50).minimumCompressSize(100).
                            imageEngine(GlideEngine.createGlideEngine()).
                            maxSelectNum(9)
                            .openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaQuanjingList));
                }

            }
        });
        quanjingpicListRecyclerView.setAdapter(picQuanjingAdapter);
        picQuanjingAdapter.notifyDataSetChanged();

    }
    /**
     * Rebuilds the alarm photo grid the same way as famenjinduotu, with a blank add tile first and
     * one URL-backed LocalMedia per stored alarm photo.
     */
    private void  baojingduotu(EmployeeQueryQiyeInfoRecordBean.DataDTO data) {
        TextUtils.isNullorEmpty(data.alarmInstallationPhoto);
        String[] s=data.alarmInstallationPhoto.split(",");
        List list =new ArrayList();
        mLocalMediaBaojingList.clear();
        // 第一项为空白占位，点击后拍照添加
        mLocalMediaBaojingList.add(new LocalMedia());

        for (int i = 0; i < s.length;  i++) {
            list.add(s[i]);
            LocalMedia localMedia=new LocalMedia();
            localMedia.setRealPath(s[i]);
            localMedia.setPath(s[i]);
            localMedia.setCompressPath(s[i]);
            localMedia.setFileName(s[i]);
            mLocalMediaBaojingList.add(localMedia);
            Log.e("initPicListView: ", (String) list.get(i));
        }
        picBaojingAdapter = new PicAddnameAdapter(R.layout.layout_pic_item_filter, mLocalMediaBaojingList,address,"");
        picBaojingAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mLocalMediaBaojingList.size() > 0) {
                if (mLocalMediaBaojingList.get(position).getPath() == null) {
                    // Tapping the add tile takes an alarm photo with request code 188.
                    selectPic(188);
                } else {
                    PictureSelector.create(EquipmentInstallationQiyeXiugaiActivity.this).themeStyle(R.style.picture_default_style).isNotPreviewDownload(true)
                            .isCompress(true).compressQuality(50).minimumCompressSize(100).
                            imageEngine(GlideEngine.createGlideEngine()).
                            maxSelectNum(9)
                            .openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaBaojingList));
                }

            }
        });
        baojingpicListRecyclerView.setAdapter(picBaojingAdapter);
        picBaojingAdapter.notifyDataSetChanged();

    }
    /**
     * Opens the camera for one compressed image (quality 50, files under 100 KB left uncompressed)
     * once camera permission is granted; the result returns to onActivityResult under the given
     * request code.
     */
    private void selectPic(int requestCode) {
        AndPermissionUtils.getInstance().cameraPermission(EquipmentInstallationQiyeXiugaiActivity.this, () -> {
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .isCompress(true).compressQuality(50).minimumCompressSize(100)
                    .forResult(requestCode);
        });
    }

    /**
     * Returns every item after index 0, dropping the add tile; a list holding only the tile yields
     * an empty list.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> mediaList) {
        List<LocalMedia> previewList = new ArrayList<>();
        for (int i = 1; i < mediaList.size(); i++) {
            previewList.add(mediaList.get(i));
        }
        return previewList;
    }

    /**
     * Request code 200 routes the scanner result to the device code field.
     */
    private void doScan() {
        Intent i = new Intent(this, CaptureActivity.class);
        startActivityForResult(i, 200);

    }

    /**
     * Fills the enterprise picker list from the server. Items are appended only on code 200 with a
     * positive total and non-empty rows; the list is never cleared, so each call adds to what is
     * already there.
     */
    private void getQiyeInfo() {
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/EnterpriseDeviceController/queryEnterpriseList",
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Log.d("lhm", "getMountingsForNetPoint fail = " + responseString);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Log.d("lhm", "getMountingsForNetPoint success= " + responseString);
                        QueryEnterpriseListBean queryEnterpriseListBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString,
                                QueryEnterpriseListBean.class);
                        if (queryEnterpriseListBean != null && queryEnterpriseListBean.code == 200) {
                            if (queryEnterpriseListBean.total > 0) {
                                if (queryEnterpriseListBean.rows.size() > 0) {
                                    for (int i = 0; i < queryEnterpriseListBean.rows.size(); i++) {
                                            spinnerItemList.add(new SpinnerItem(queryEnterpriseListBean.rows.get(i).baseId, queryEnterpriseListBean.rows.get(i).companyName,
                                                    ""));
                                    }
                                }
                            }
                        } else if (queryEnterpriseListBean != null && (queryEnterpriseListBean.code == 401 || queryEnterpriseListBean.code == 502)) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                        }
                    }
                });
    }

    /**
     * Fills the device-category picker list in the same way as getQiyeInfo, pairing each row's id
     * with its device name.
     */
    private void getShebeiType() {
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/EnterpriseDeviceController/queryEnterpriseDeviceTypes",
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Log.d("lhm", "getMountingsForNetPoint fail = " + responseString);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Log.d("lhm", "getMountingsForNetPoint success= " + responseString);
                        QueryEnterpriseDeviceTypesBean queryEnterpriseDeviceTypesBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString,
                                QueryEnterpriseDeviceTypesBean.class);
                        if (queryEnterpriseDeviceTypesBean != null && queryEnterpriseDeviceTypesBean.code == 200) {
                            if (queryEnterpriseDeviceTypesBean.total > 0) {
                                if (queryEnterpriseDeviceTypesBean.rows.size() > 0) {
                                    for (int i = 0; i < queryEnterpriseDeviceTypesBean.rows.size(); i++) {
                                        spinnershebeiItemList.add(new SpinnerItem(queryEnterpriseDeviceTypesBean.rows.get(i).id, queryEnterpriseDeviceTypesBean.rows.get(i).deviceName,
                                                ""));
                                    }
                                }
                            }
                        } else if (queryEnterpriseDeviceTypesBean != null && (queryEnterpriseDeviceTypesBean.code == 401 || queryEnterpriseDeviceTypesBean.code == 502)) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                        }
                    }
                });
    }

    /**
     * Handles results from the scanner (200), the map picker (1002), the record list (1001) and
     * the two camera requests (188 alarm, 199 valve-well). A cancelled result and any result other
     * than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        // Scan results without extras are dropped; only a result_type of
                        // RESULT_SUCCESS fills the device code.
                        if (bundle == null) {
                            return;
                        }
                        if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                            String result = bundle.getString("result_string");
                            Log.e("onActivityResult: ", result);
                            edShebeiCode.setText(result);
                        }
                    } else {
                        Toast.makeText(EquipmentInstallationQiyeXiugaiActivity.this, "数据为空", Toast.LENGTH_LONG).show();
                    }
                    break;
                case 1002:
                    // Expects the map screen to return an intent with an "address" extra. The
                    // displayed address joins province, city, district and town, and the
                    // coordinates come from the chosen marker.
                    addressBaiduBean = (AddressBaiduBean) data.getSerializableExtra("address");
                    tvAddress.setText(addressBaiduBean.province + addressBaiduBean.city + addressBaiduBean.district + addressBaiduBean.town);
                    longitude = addressBaiduBean.markerLongitude;
                    latitude = addressBaiduBean.markerLatitude;
                    // Derives four 12-digit codes from townCode, which must have at least 6
                    // characters. For townCode "123456789": province "120000000000", city
                    // "123400000000", county "123456000000", countryside "123456789000", joined
                    // with commas into areaAddressCode.
                    provinceCode = addressBaiduBean.townCode.substring(0, 2) + "0000000000";
                    cityCode = addressBaiduBean.townCode.substring(0, 4) + "00000000";
                    countyCode = addressBaiduBean.townCode.substring(0, 6) + "000000";
                    countrysideCode = addressBaiduBean.townCode + "000";
                    areaAddressCode = provinceCode + "," + cityCode + "," + countyCode + "," + countrysideCode;
                    break;
                case 1001:
                    // When the record list started with 1001 returns OK, this screen passes OK on
                    // and closes.
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 188:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    if (images == null || images.size() == 0) {
                        return;
                    }
                    Log.e("onActivityaddress: ", "" + address);
                    // Draws the current address onto the new photo and gets back the watermarked
                    // file's path; getnewpath then renames that file and stores it as the first
                    // image's compress path.
                    getnewpath(ImageWaterUtil.drawTextToLeftBottom(this, address, "", images.get(0), null), images);
                    mLocalMediaBaojingList.addAll(images);
                    // Deletes the file at the last new photo's real path, or its plain path when
                    // the real path is empty, leaving the watermarked copy referenced by its
                    // compress path.
                    if (!TextUtils.isNullorEmpty(mLocalMediaBaojingList.get(mLocalMediaBaojingList.size() - 1).getRealPath())) {
                        FileUtil.deleteFile(new File(mLocalMediaBaojingList.get(mLocalMediaBaojingList.size() - 1).getRealPath()));
                    } else {
                        FileUtil.deleteFile(new File(mLocalMediaBaojingList.get(mLocalMediaBaojingList.size() - 1).getPath()));
                    }
                    // The adapter is handed the same list again and redrawn so the new photo
                    // appears after the existing ones.
                    picBaojingAdapter.setList(mLocalMediaBaojingList);
                    picBaojingAdapter.notifyDataSetChanged();
                    break;
                case 199:
                    images = PictureSelector.obtainMultipleResult(data);
                    if (images == null || images.size() == 0) {
                        return;
                    }
                    Log.e("onActivityResultimages: ", images.get(0).getCompressPath());

                    // Same watermark and rename steps as case 188, applied to a valve-well photo.
                    getnewpath(ImageWaterUtil.drawTextToLeftBottom(this, address, "", images.get(0), null), images);
                    mLocalMediaQuanjingList.addAll(images);
                    if (!TextUtils.isNullorEmpty(mLocalMediaQuanjingList.get(mLocalMediaQuanjingList.size() - 1).getRealPath())) {
                        FileUtil.deleteFile(new File(mLocalMediaQuanjingList.get(mLocalMediaQuanjingList.size() - 1).getRealPath()));

                    } else {
                        FileUtil.deleteFile(new File(mLocalMediaQuanjingList.get(mLocalMediaQuanjingList.size() - 1).getPath()));
                    }
                    picQuanjingAdapter.setList(mLocalMediaQuanjingList);
                    picQuanjingAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Renames the watermarked file by inserting the current time in milliseconds after "IMG_CMP_",
     * e.g. "IMG_CMP_abc.jpg" becomes "IMG_CMP_<millis>_abc.jpg", and points the first image's
     * compress path at it. A path without "IMG_CMP_" keeps its name, and on IOException the
     * compress path is left unchanged.
     */
    private static void getnewpath(String oldpath, List<LocalMedia> images) {
        try {
            String newPath = FileRenamer.renameFile(oldpath, oldpath.replace("IMG_CMP_", "IMG_CMP_" + System.currentTimeMillis() + "_"));
            images.get(0).setCompressPath(newPath);
        } catch (IOException e) {

        }
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by BaseActivity for this screen; every findView id used in initView must
        // exist in it.
        return R.layout.activity_equipment_installation_qiye_info_xiugai;
    }
}
