/*
 * Shows an enterprise device-installation record that is loaded by work order. The user can retake
 * four fixed site photos and add a grid of remark photos stamped with the current address, then
 * save everything back with a PUT. When the view starts, a location request runs; the
 * reverse-geocoded address fills address and builds the remark grid, which keeps an empty
 * placeholder at index 0. Picker results come back through onActivityResult. Photos 100–103 are
 * uploaded at once into their own URL fields, while 188/199 photos are appended to the grid.
 * Submit uploads the grid one item at a time into valveWellPhoto and then sends the record. The
 * "id" extra decides which sections are visible and whether the radio groups can be changed.
 */
package com.ky.luancheng.activity.equipmentInstallation.qiye;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.SearchResult;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.zoom.ImageZoomActivity;
import com.ky.luancheng.adapter.PicAddnameAdapter;
import com.ky.luancheng.adapter.PicShowStringAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.model.EmployeeQueryQiyeInfoRecordBean;
import com.ky.luancheng.model.EmployeeQueryQiyeRecordBean;
import com.ky.luancheng.model.QuerySecurityInspectionAndAcceptanceBean;
import com.ky.luancheng.model.address.AddressBaiduBean;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.FileRenamer;
import com.ky.luancheng.utils.FileUtil;
import com.ky.luancheng.utils.ImageLoader.GlideEngine;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;
import com.ky.luancheng.utils.ImageWaterUtil;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.address.BdLocationUtil;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentInstallationChangzhanInfoActivity extends BaseActivity {
    /**
     * Reverse-geocoded address text. It is empty until getaddress gets a result. Photo taps refuse
     * to open a picker while it is empty, and it is drawn onto each picture as a watermark.
     */
    private String address = "";
    /**
     * Set only by setdata from the server record and sent as the key of the PUT body.
     */
    private String workOrderId;
    /**
     * Taken from the server record, or rebuilt in onActivityResult case 1002 as four comma-joined
     * codes.
     */
    private String areaAddressCode = "";
    private String addressfour = "";
    /**
     * The next four codes are derived from the picked townCode by zero padding and then joined
     * into areaAddressCode.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String countyCode = "";
    private String countrysideCode = "";
    private String villageCode = "";
    /**
     * Comma-prefixed list of remark photo URLs built during submit, for example ",u1,u2". It is
     * cleared before each submit so earlier attempts do not pile up.
     */
    private String valveWellPhoto = "";
    /**
     * Coordinates are kept as strings. They come from the server record or from the address picker
     * marker.
     */
    private String longitude = "";
    private String latitude = "";
    private String companyName = "";
    private String deviceCategory = "";
    private String deviceType = "";
    /**
     * The next four hold the URLs of the four fixed photos. uploadLoadImg sets them by request
     * code 100–103, and they stay empty strings if never retaken.
     */
    private String beforeShootingAtWellhead = "";
    private String afterShootingInTheWell = "";
    private String afterShootingAtWellhead = "";
    private String afterSurroundingEnvironment = "";
    private String remarksPhoto = "";

    private TextView tvShebeiType,tvQiye,edShebeiCode,tvtvControllerDeviceNumber;
    private TextView tvAlarmEquipment1,tvAlarmEquipment2,tvAlarmEquipment3;
    private EditText remarkEt;
    private TextView tvAddress,tvAddressfour;
    private PicShowStringAdapter picAdapter;
    private PicAddnameAdapter picOtherAdapter;

    private RecyclerView remarksPhotoRecyclerView;

    /**
     * Backing list of the remark grid adapter. Index 0 is an empty LocalMedia whose null path
     * marks the "add" cell, and picked or server photos follow it.
     */
    private List<LocalMedia> mLocalMediaOtherList = new ArrayList<>();
    /**
     * Submit-time copy of the grid without the placeholder. It is walked by uploadListLoadotherImg
     * and, after a successful save, used to delete local compressed files.
     */
    private List<LocalMedia> mQuanjingUploadImgList = new ArrayList<>();
    private ImageView imgQianzi, imgafterShootingInTheWell, imgafterShootingAtWellhead,
            imgafterSurroundingEnvironment;
    private LinearLayout ly1, llAnzhaung, llQianzi, llBohui;
    private TextView tvBohui, workorderid, tvName, tvPhone, tvAnzhuangName, tvSubmitTime, tvQianziTime;
    /**
     * Record passed in the "data" extra. Only its workOrderId is read, to fetch the full record.
     */
    private EmployeeQueryQiyeRecordBean.RowsDTO.RowsDTO1 dataold;
    private RadioGroup rgBeforeGasInsideTheWell, rgAfterGasInsideTheWell, rgAfterDeviceLeakageTest,
            rgAfterLiquidLevelTest, rgAfterDisplacementTest;
    private RadioButton rbBeforeGasInsideTheWellNo, rbBeforeGasInsideTheWellYes;
    private RadioButton rbAfterGasInsideTheWellNo, rbAfterGasInsideTheWellYes;
    private RadioButton rbAfterDeviceLeakageTestYes, rbAfterDeviceLeakageTestNo;
    private RadioButton rbAfterLiquidLevelTestYes, rbAfterLiquidLevelTestNo;
    private RadioButton rbAfterDisplacementTestYes, rbAfterDisplacementTestNo;
    /**
     * companyId and deviceCategoryId come from the server record and are sent as decimal strings.
     */
    private int companyId = 0;
    private int deviceCategoryId = 0;
    private List<String> mLocalMediaList = new ArrayList<>();

    /**
     * Result of the address picker (request 1002). Its townCode must hold at least six characters,
     * or the substring calls in case 1002 throw.
     */
    private AddressBaiduBean addressBaiduBean = new AddressBaiduBean();
    /**
     * Cursor into mQuanjingUploadImgList for the recursive upload. It moves forward only on
     * success and is reset to 0 on each submit.
     */
    private int mCurUploadQuanjingImgIndex = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_installation_qiye_changzhan_check;
    }

    /**
     * Location is requested first so the address is likely ready before the user taps a photo.
     * Views are bound here, and the remark grid is built later from the location callback.
     */
    @Override
    protected void initView() {
        myLocation();
        findView(R.id.back_iv, v -> finish());
        ly1 = findView(R.id.ly1);
        findTextView(R.id.page_title_tv, "企业设备安装");

        edShebeiCode = findView(R.id.ed_shebei_code);
        tvAddress = findView(R.id.tv_address);
        remarksPhotoRecyclerView = findView(R.id.pic_list_view);

        remarkEt = findView(R.id.remark_et);
        tvBohui = findView(R.id.tv_bohui);
        workorderid = findView(R.id.workorderid);
        tvName = findView(R.id.tv_name);
        tvPhone = findView(R.id.tv_phone);
        tvtvControllerDeviceNumber = findView(R.id.tv_controller_device_number);
        tvAlarmEquipment1 = findView(R.id.tv_alarm_equipment1);
        tvAlarmEquipment2 = findView(R.id.tv_alarm_equipment1);
        tvAlarmEquipment3 = findView(R.id.tv_alarm_equipment1);
        rgBeforeGasInsideTheWell = findView(R.id.rg_before_gas_inside_thewell);
        rgAfterGasInsideTheWell = findView(R.id.rg_aftergasinsidethewell);
        rgAfterDeviceLeakageTest = findView(R.id.rg_afterdeviceleakagetest);
        rgAfterLiquidLevelTest = findView(R.id.rg_afterliguidleveltest);
        rgAfterDisplacementTest = findView(R.id.rg_afterdisplacementtest);
        rbBeforeGasInsideTheWellNo = findView(R.id.rb_before_gas_inside_thewell_no);
        rbBeforeGasInsideTheWellYes = findView(R.id.rb_before_gas_inside_thewell_yes);
        rbAfterGasInsideTheWellNo = findView(R.id.rb_aftergasinsidethewell_no);
        rbAfterGasInsideTheWellYes = findView(R.id.rb_aftergasinsidethewell_yes);
        rbAfterDeviceLeakageTestYes = findView(R.id.rb_afterdeviceleakagetest_yes);
        rbAfterDeviceLeakageTestNo = findView(R.id.rb_afterdeviceleakagetest_no);
        rbAfterLiquidLevelTestYes = findView(R.id.rb_afterliguidleveltest_yes);
        rbAfterLiquidLevelTestNo = findView(R.id.rb_afterliguidleveltest_no);
        rbAfterDisplacementTestYes = findView(R.id.rb_afterdisplacementtest_yes);
        rbAfterDisplacementTestNo = findView(R.id.rb_afterdisplacementtest_no);
        llAnzhaung = findView(R.id.ll_anzhaung);
        tvAnzhuangName = findView(R.id.tv_anzhuang_name);
        tvSubmitTime = findView(R.id.tv_submit_time);
        llQianzi = findView(R.id.ll_qianzi);
        imgQianzi = findView(R.id.img_qianzi);
        llBohui = findView(R.id.ll_bohui);
        tvBohui = findView(R.id.tv_bohui);
        tvQianziTime = findView(R.id.tv_qianzi_time);
        // id decides visibility. Any value other than "0", null included, shows the installer and
        // signature sections, and "2" also shows the rejection section. For example, id "1" shows
        // two sections and hides the rejection one, while "0" hides all three.
        id = getIntent().getStringExtra("id");
        if (!"0".equals(id)) {
            llAnzhaung.setVisibility(View.VISIBLE);
            llQianzi.setVisibility(View.VISIBLE);

        } else {
            llAnzhaung.setVisibility(View.GONE);
            llQianzi.setVisibility(View.GONE);
        }
        if ("2".equals(id)) {
            llBohui.setVisibility(View.VISIBLE);
        } else {
            llBohui.setVisibility(View.GONE);
        }


        // Each photo tap needs a resolved address because the picture gets it as a watermark.
        // Without one it only shows a toast and asks for location again. Code 100 here ends up in
        // beforeShootingAtWellhead and opens the gallery instead of the camera.
        imgAftersurroundingenvironment1 = findView(R.id.img_aftersurroundingenvironment1, v -> {
            if (TextUtils.isNullorEmpty(address)) {
                ToastUtils.show("定位中...请稍等");
                myLocationnew();
            } else {
                extracted(100);
            }
        });
        // Code 101 is shot with the camera and stored in afterShootingInTheWell.
        imgafterShootingInTheWell = findView(R.id.img_aftershootinginthewell, v -> {
            if (TextUtils.isNullorEmpty(address)) {
                ToastUtils.show("定位中...请稍等");
                myLocationnew();
            } else {
                extracted(101);
            }
        });
        // Code 102 is shot with the camera and stored in afterShootingAtWellhead.
        imgafterShootingAtWellhead = findView(R.id.img_aftershootingatwellhead, v -> {


            if (TextUtils.isNullorEmpty(address)) {
                ToastUtils.show("定位中...请稍等");
                myLocationnew();
            } else {
                extracted(102);

            }
        });
        // Code 103 is shot with the camera and stored in afterSurroundingEnvironment.
        imgafterSurroundingEnvironment = findView(R.id.img_aftersurroundingenvironment, v -> {
            if (TextUtils.isNullorEmpty(address)) {
                ToastUtils.show("定位中...请稍等");
                myLocationnew();
            } else {
                extracted(103);
            }
        });
        // Nothing happens without a network connection. Otherwise the cursor, the upload copy and
        // the URL string are reset so a retry after a failed upload starts from the first photo
        // again.
        findView(R.id.tv_submit, v -> {
            if (ZyUtils.getInstance().isNetConnected()) {
                mCurUploadQuanjingImgIndex = 0;
                mQuanjingUploadImgList.clear();
                mQuanjingUploadImgList.addAll(mLocalMediaOtherList);
                // the first entry is the "add picture" placeholder
                if (!mQuanjingUploadImgList.isEmpty()) {
                    mQuanjingUploadImgList.remove(0);
                }
                valveWellPhoto = "";
                // The callback runs only after every item in the copy has a URL, so submit always
                // sees the complete valveWellPhoto.
                uploadListLoadotherImg(() -> {
                    ZyUtils.getInstance().hideLoadingDialog();
                    ZyUtils.getInstance().hideLoadingDialog();
                    submit();
                });
            }
        });
        // These two views are read by setdata and submit, which both run later from callbacks, so
        // binding them at the end of initView is enough.
        tvShebeiType = findViewById(R.id.tv_shebei_type);
        tvQiye = findViewById(R.id.tv_qiye);
    }

    /**
     * Builds the PUT body from the fields and from the current view text. region, companyName and
     * deviceCategory come from the TextViews, so edits shown there win over the fields. On code
     * 200 it deletes local compressed files, opens the record list and finishes. On 401 or 502 it
     * starts the automatic password login.
     */
    private void submit() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("workOrderId", workOrderId);
            // Numbers are sent as strings, for example deviceCategoryId 3 becomes "3".
            jsonObject.put("deviceCategoryId", deviceCategoryId + "");
            jsonObject.put("companyId", companyId + "");
            jsonObject.put("longitude", longitude);
            jsonObject.put("latitude", latitude);
            jsonObject.put("region", tvAddress.getText().toString());
            jsonObject.put("areaAddressCode", areaAddressCode);
            jsonObject.put("deviceSerialNumber", edShebeiCode.getText().toString());
            // A blank remark is sent as an empty string.
            jsonObject.put("remarks", TextUtils.isNullorEmpty(remarkEt.getText().toString()) ? "" : remarkEt.getText().toString());
            jsonObject.put("companyName", tvQiye.getText().toString());
            jsonObject.put("deviceCategory", tvShebeiType.getText().toString());
            jsonObject.put("beforeShootingAtWellhead", beforeShootingAtWellhead);
            jsonObject.put("afterShootingInTheWell", afterShootingInTheWell);
            jsonObject.put("afterShootingAtWellhead", afterShootingAtWellhead);
            jsonObject.put("afterSurroundingEnvironment", afterSurroundingEnvironment);
            // The accumulated string starts with a comma (",u1,u2"), so it goes through
            // TextUtils.removeFirstComma. With no remark photos it stays empty.
            jsonObject.put("valveWellPhoto", TextUtils.removeFirstComma(valveWellPhoto));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On failure the dialog is only hidden. The user stays on the page and can submit again.
        AsyncHttpUtils.getInstance().put(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/eqInstallationRecord", jsonObject, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        ZyUtils.getInstance().hideLoadingDialog();
                    }


                    @Override
                    public void onSuccess(int i, Header[] headers, String responseString) {
                        Log.d("dbg", "SECURITYINSPECTIONAN = " + responseString);
                        BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                        ZyUtils.getInstance().hideLoadingDialog();
                        if (baseBean != null) {
                            // The server message is shown for any response that parses, whatever
                            // its code.
                            ToastUtils.show(baseBean.msg);
                            if (baseBean.code == 200) {
                                // Only local files are deleted. Items whose compress path starts
                                // with "http" are remote images that came from the server.
                                for (int ii = 0; ii < mQuanjingUploadImgList.size(); ii++) {
                                    String str = mQuanjingUploadImgList.get(ii).getCompressPath();
                                    if (!str.startsWith("http")) {
                                        FileUtil.deleteFile(new File(mQuanjingUploadImgList.get(ii).getCompressPath()));
                                    }
                                }
                                // The list activity is opened for request 1001, and this activity
                                // then sets RESULT_OK and finishes right away.
                                startActivityForResult(new Intent(mCurActivity, EquipmentInstallationRecordQiyeActivity.class).putExtra("deviceCategoryId", deviceCategoryId + ""), 1001);
                                setResult(RESULT_OK);
                                finish();

                            } else if (baseBean.code == 401 || baseBean.code == 502) {
                                BusinessHttpReqUtils.getInstance().autoPwdLogin(getApplicationContext());
                            }
                        }
                    }

                }
        );
    }

    /**
     * Callback shape with a single method, signalling that every queued image has a URL.
     */
    public interface UploadAllImgCallback {
        void onUploadSuccess();
    }

    private void uploadListLoadotherImg(EquipmentInstallationQiyeXiugaiActivity.UploadAllImgCallback callback) {
        // The dialog is shown again at each step, the base case included, and the final callback
        // hides it.
        ZyUtils.getInstance().showLoadingDialog(EquipmentInstallationChangzhanInfoActivity.this," 提交中");

        // The base case is reached when the cursor passes the end. An empty queue calls back at
        // once, so submit sends an empty photo list.
        if (mCurUploadQuanjingImgIndex >= mQuanjingUploadImgList.size()) {
            if (callback != null) {
                callback.onUploadSuccess();
            }
            return;
        }
        LocalMedia localMedia = mQuanjingUploadImgList.get(mCurUploadQuanjingImgIndex);

        // Path order is the compressed file first, then the real path, then the plain path. Server
        // images loaded as URLs only have the plain path set, so they fall through to it.
        String localMediaPath = "";
        if (localMedia.isCompressed()) {
            localMediaPath = localMedia.getCompressPath();
        } else if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
            // 如果是原图，那么获取到的这个就是原图的界面
            localMediaPath = localMedia.getRealPath();
        } else {
            localMediaPath = localMedia.getPath();
        }
        Log.e("uploadListLoadImg: ", localMediaPath);

        // Items that are already remote are kept as they are, with no upload, and the loop moves
        // on to the next one.
        if (localMediaPath.startsWith("http")) {
            mCurUploadQuanjingImgIndex = mCurUploadQuanjingImgIndex + 1;
            valveWellPhoto = valveWellPhoto + "," + localMediaPath;
            uploadListLoadotherImg(callback);
            return;
        }
        String finalLocalMediaPath = localMediaPath;
        ZyUtils.getInstance().insertLog("uploadLoadImg", "localMediaPath = " + localMediaPath);
        final File file = new File(localMediaPath);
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
                if (uploadFileInfoResp != null && uploadFileInfoResp.code == 200) {
                    // Backslashes are removed from the returned URL before it is stored.
                    String docUrl = uploadFileInfoResp.url.replace("\\", "");
                    DocInfo docInfo = new DocInfo();
                    docInfo.docUrl = docUrl;
                    docInfo.docName = uploadFileInfoResp.fileName;
                    valveWellPhoto = valveWellPhoto + "," + docUrl;
                    mCurUploadQuanjingImgIndex = mCurUploadQuanjingImgIndex + 1;
                    uploadListLoadotherImg(callback);
                    // The local file is deleted only after its upload succeeded, so a failed item
                    // keeps its file for the retry.
                    FileUtil.deleteFile(new File(finalLocalMediaPath));
                } else {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }

            }
        });
    }

    /**
     * Requires the "data" extra: without it dataold is null and reading workOrderId throws. The
     * record fetch starts before id is read, and the fetched data does not depend on id.
     */
    @Override
    protected void initData() {
        dataold = (EmployeeQueryQiyeRecordBean.RowsDTO.RowsDTO1) getIntent().getSerializableExtra("data");
        geteqInstallationRecordInfo(dataold.workOrderId);
        id = getIntent().getStringExtra("id");
        // Any id other than "0" makes the five yes/no groups read-only by disabling their buttons.
        if (!"0".equals(id)) {
            RadioGroupenable(rgBeforeGasInsideTheWell);
            RadioGroupenable(rgAfterGasInsideTheWell);
            RadioGroupenable(rgAfterDeviceLeakageTest);
            RadioGroupenable(rgAfterLiquidLevelTest);
            RadioGroupenable(rgAfterDisplacementTest);

        }
    }

    /**
     * GETs the record by work order id. Code 200 fills the page through setdata, 401 or 502
     * triggers automatic login, and a failure is only logged, so the views keep their layout
     * defaults.
     */
    private void geteqInstallationRecordInfo(String workOrderId) {
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/eqInstallationRecord/" + workOrderId, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        Log.d("dbg", "getMountingsForNetPoint fail = " + s);

                    }

                    @Override
                    public void onSuccess(int i, Header[] headers, String responseString) {
                        Log.d("dbg", "getMountingsForNetPoint success= " + responseString);
                        EmployeeQueryQiyeInfoRecordBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, EmployeeQueryQiyeInfoRecordBean.class);
                        if (baseBean != null && baseBean.code == 200) {
                            setdata(baseBean.data);
                        } else if (baseBean != null && (baseBean.code == 401 || baseBean.code == 502)) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                        }
                    }

                }
        );
    }

    /**
     * Copies the server record into both the views and the fields that submit reads. workOrderId
     * is taken from the response, not from the intent.
     */
    private void setdata(EmployeeQueryQiyeInfoRecordBean.DataDTO data) {
        tvAddress.setText(data.region);
        tvShebeiType.setText(data.deviceCategory);
        deviceCategoryId = data.deviceCategoryId;
        tvQiye.setText(data.companyName);
        companyId = data.companyId;
        edShebeiCode.setText(data.deviceSerialNumber);
        longitude = data.longitude;
        latitude = data.latitude;
        areaAddressCode = data.areaAddressCode;

        // An empty rejection reason is shown as the fallback text.
        tvBohui.setText(TextUtils.isNullorEmpty(data.finalRejectionReason) ? "无" : data.finalRejectionReason);
        remarkEt.setText(data.remarks);
        companyName = data.companyName;
        deviceCategory = data.deviceCategory;

        tvName.setText(data.yanshouseName);
        tvPhone.setText(data.yanshousePhone);
        workorderid.setText(data.workOrderId);
        workOrderId = data.workOrderId;
    }


    //定位
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {
                    if (null == bdLocation) {
                        return;
                    }
                    if (bdLocation.getLocType() == BDLocation.TypeGpsLocation//GPS定位
                            || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation//网络定位
                    ) {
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

    //根据定位获取地址
    private void getaddress(BDLocation bdLocation) {
        BdLocationUtil.getGeoAddress(getCurActivity(), bdLocation.getLatitude(), bdLocation.getLongitude(), new BdLocationUtil.OnGeoCodeResultCallback() {
            @Override
            public void onResult(String results) {
                address = results;
                Log.e("myLocation: ", address);
                initPicListView();

            }

            @Override
            public void onError(SearchResult.ERRORNO errorno, int localResultCode) {
            }
        });
    }

    //使用多图空条目初始化备注图片
    private void initPicListView() {
        GridLayoutManager gridLayoutManagerPic = new GridLayoutManager(EquipmentInstallationChangzhanInfoActivity.this, 4);
        remarksPhotoRecyclerView.setLayoutManager(gridLayoutManagerPic);
        otherduotukong();

    }

    //多图空条目
    private void otherduotukong() {

        mLocalMediaOtherList.clear();
        LocalMedia localMediaadd = new LocalMedia();
        mLocalMediaOtherList.add(localMediaadd);
        picOtherAdapter = new PicAddnameAdapter(R.layout.layout_pic_item_filter, mLocalMediaOtherList, address, "");
        picOtherAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mLocalMediaOtherList.size() > 0) {
                if (mLocalMediaOtherList.get(position).getPath() == null) {
                    selectPic(199);
                    return;
                }
                PictureSelector.create(EquipmentInstallationChangzhanInfoActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .isCompress(true)//是否压缩图片
                        .compressQuality(50)
                        .minimumCompressSize(100)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(9)
                        .openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaOtherList));
            }
        });
        remarksPhotoRecyclerView.setAdapter(picOtherAdapter);
        picOtherAdapter.notifyDataSetChanged();
    }

    //多图
    private void otherduotu(QuerySecurityInspectionAndAcceptanceBean databean) {
        if (TextUtils.isNullorEmpty(databean.data.remarksImg)) {
            otherduotukong();
        } else {
            String[] split = databean.data.remarksImg.split(",");
            List<String> stringList = new ArrayList<>();
            mLocalMediaOtherList.clear();
            LocalMedia localMediaadd = new LocalMedia();
            mLocalMediaOtherList.add(localMediaadd);
            for (int i = 0; i < split.length; i++) {
                stringList.add(split[i]);
                LocalMedia localMedia = new LocalMedia();
                localMedia.setRealPath(split[i]);
                localMedia.setPath(split[i]);
                localMedia.setFileName(split[i]);
                mLocalMediaOtherList.add(localMedia);
                Log.e("initPicListView: ", stringList.get(i));
            }

            if ("2".equals(id) || "0".equals(id)) {
                picOtherAdapter = new PicAddnameAdapter(R.layout.layout_pic_item_filter, mLocalMediaOtherList, address, "");
                picOtherAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (mLocalMediaOtherList.size() > 0) {
                        if (mLocalMediaOtherList.get(position).getPath() == null) {
                            selectPic(199);
                            return;
                        }
                        PictureSelector.create(EquipmentInstallationChangzhanInfoActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .isNotPreviewDownload(true)
                                .isCompress(true)//是否压缩图片
                                .compressQuality(50)
                                .minimumCompressSize(100)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(9)
                                .openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaOtherList));
                    }
                });
                remarksPhotoRecyclerView.setAdapter(picOtherAdapter);
                picOtherAdapter.notifyDataSetChanged();
            } else {
                PicShowStringAdapter picAdapter = new PicShowStringAdapter(R.layout.layout_pic_show_item, stringList);
                remarksPhotoRecyclerView.setAdapter(picAdapter);
                picAdapter.notifyDataSetChanged();
                picAdapter.setOnItemClickListener((adapter, view, position) -> {
                    String item = picAdapter.getItem(position);
                    Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
                    intent.putExtra("dataBean", (Serializable) stringList);
                    intent.putExtra("currentPosition", position);

                    startActivity(intent);
                });
            }
        }
    }


    //拍照
    private String path = "";

    /**
     * Asks for camera permission first. Only once it is granted does it open the camera, with
     * compression, and deliver the result under requestCode.
     */
    private void selectPic(int requestCode) {
        AndPermissionUtils.getInstance().cameraPermission(EquipmentInstallationChangzhanInfoActivity.this, () -> {
            PictureSelector.create(EquipmentInstallationChangzhanInfoActivity.this)
                    .openCamera(PictureMimeType.ofImage())
                    .isCompress(true)
                    .compressQuality(50)
                    .minimumCompressSize(100)
                    .forResult(requestCode);
        });

    }

    /**
     * 获取图片列表
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> list) {
        List<LocalMedia> localMediaList = new ArrayList<>();
        for (int index = 1; index < list.size(); index++) {
            localMediaList.add(list.get(index));
        }
        return localMediaList;
    }

    /**
     * s holds the watermarked file path, and images holds the latest picker result.
     */
    private String s = "";
    private List<LocalMedia> images;

    /**
     * Only RESULT_OK results are handled, so cancelled or other results leave the state unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_CANCELED) {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    //获取到详细地址
                    case 1002:
                        addressBaiduBean = (AddressBaiduBean) data.getSerializableExtra("address");
                        tvAddress.setText(addressBaiduBean.province + addressBaiduBean.city + addressBaiduBean.district + addressBaiduBean.town);
                        longitude = addressBaiduBean.markerLongitude;
                        latitude = addressBaiduBean.markerLatitude;
                        // Codes are made by keeping a prefix of townCode and padding with zeros.
                        // For townCode "123456789", province is "12" plus ten zeros, city "1234"
                        // plus eight, county "123456" plus six, and countryside "123456789000".
                        provinceCode = addressBaiduBean.townCode.substring(0, 2) + "0000000000";
                        cityCode = addressBaiduBean.townCode.substring(0, 4) + "00000000";
                        countyCode = addressBaiduBean.townCode.substring(0, 6) + "000000";
                        countrysideCode = addressBaiduBean.townCode + "000";
                        areaAddressCode = provinceCode + ',' + cityCode + ',' + countyCode + ',' + countrysideCode;
                        break;
                    // The record list returned, so this page reports success and closes too.
                    case 1001:
                        setResult(RESULT_OK);
                        finish();
                        break;
                    // Only the first picked image gets the address watermark and the timestamped
                    // name. All picked images are appended after the existing grid items.
                    case 188:
                    case 199:

                        images = PictureSelector.obtainMultipleResult(data);

                        if (images == null || images.size() == 0) {
                            return;
                        }

                        Log.e("onActivityaddress: ", address + "");
                        s = ImageWaterUtil.drawTextToLeftBottom(this, address, "", images.get(0), null);
                        getnewpath(s, images);
                        mLocalMediaOtherList.addAll(images);
                        picOtherAdapter.notifyDataSetChanged();
                        break;
                    // Each fixed photo code goes through phontfanhui, which uploads at once and
                    // stores the URL in the matching field.
                    case 100:
                        phontfanhui(data, images, 100);

                        break;
                    case 101:
                        phontfanhui(data, images, 101);

                        break;
                    case 102:
                        phontfanhui(data, images, 102);

                        break;
                    case 103:
                        phontfanhui(data, images, 103);

                        break;
                }
            }
        }
    }

    /**
     * Returns early when the picker gave no image. Otherwise it watermarks the first image with
     * the address, renames its compressed file and uploads the compressed path under the same
     * request code. The images argument is replaced by the picker result before use.
     */
    private void phontfanhui(Intent data, List<LocalMedia> images, int i) {
        path = getString(data);
        if (path == null) {
            return;
        }
        Log.e("onActivityResult: ", path);
        images = PictureSelector.obtainMultipleResult(data);
        LocalMedia localMedia = images.get(0);
        s = ImageWaterUtil.drawTextToLeftBottom(EquipmentInstallationChangzhanInfoActivity.this, address, "", images.get(0), null);
        getnewpath(s, images);
        Log.e("onActivityResult2: ", localMedia.getCompressPath());
        uploadLoadImg(localMedia.getCompressPath(), i);
    }

    /**
     * Inserts the current time in milliseconds and an underscore after "IMG_CMP_" in the path,
     * giving IMG_CMP_<millis>_rest. A path without that prefix keeps its name. If the rename
     * throws IOException, the compress path is left unchanged.
     */
    private static void getnewpath(String s, List<LocalMedia> images) {
        try {
            String s1 = FileRenamer.renameFile(s, s.replace("IMG_CMP_", "IMG_CMP_" + System.currentTimeMillis() + "_"));

            images.get(0).setCompressPath(s1);
        } catch (IOException e) {
        }
    }

    //定位
    private void myLocationnew() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {
                    if (null == bdLocation) {
                        return;
                    }
                    if (bdLocation.getLocType() == BDLocation.TypeGpsLocation//GPS定位
                            || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation//网络定位
                    ) {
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
     * Raw "id" intent extra. It is compared only with "0" and "2" to choose visibility and
     * editability.
     */
    private String id = "";


    private ImageView imgAftersurroundingenvironment1;


    /**
     * Code 100 opens the gallery for a single compressed image. Every other code opens the camera
     * for a square, compressed shot.
     */
    private void extracted(int requestCode) {
        if (requestCode == 100) {
            PictureSelector.create(EquipmentInstallationChangzhanInfoActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(PictureConfig.SINGLE)//单选
                    .videoQuality(1)
                    .isCompress(true)
                    .forResult(100);
        } else {
            PictureSelector.create(EquipmentInstallationChangzhanInfoActivity.this)
                    .openCamera(PictureMimeType.ofImage())
                    .isCompress(true)
                    .compressQuality(50)
                    .glideOverride(100, 100)
                    .withAspectRatio(1, 1)
                    .minimumCompressSize(100)
                    .forResult(requestCode);
        }
    }

    /**
     * Disables only the direct RadioButton children. The checked state stays as it is, and nested
     * views are not touched.
     */
    private static void RadioGroupenable(RadioGroup radioGroup) {
        int childCount = radioGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = radioGroup.getChildAt(i);
            if (childView instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) childView;
                radioButton.setEnabled(false);
            }
        }
    }

    /**
     * Picks the first result's path in the same order as the upload loop: compressed, then real,
     * then plain. Returns null when nothing was picked.
     */
    private String getString(Intent data) {
        String localMediaPath = null;
        List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
        if (images == null || images.size() == 0) {
            return null;
        }
        LocalMedia localMedia = images.get(0);
        if (localMedia.isCompressed()) {
            localMediaPath = localMedia.getCompressPath();
        } else if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
            // 如果是原图，那么获取到的这个就是原图的界面
            localMediaPath = localMedia.getRealPath();
        } else {
            localMediaPath = localMedia.getPath();
        }
        final File file = new File(localMediaPath);
        return localMediaPath;
    }

    /**
     * Uploads one fixed photo. On code 200 it stores the returned URL in the field for requestCode
     * and shows it in the matching image view. 401 or 502 triggers automatic login, and any other
     * outcome shows a toast. Unlike the list upload, the URL is stored without removing
     * backslashes.
     */
    private void uploadLoadImg(String s, int requestCode) {
        ZyUtils.getInstance().showLoadingDialog(EquipmentInstallationChangzhanInfoActivity.this, "上传中");
        final File file = new File(s);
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
                ZyUtils.getInstance().hideLoadingDialog();
                if (uploadFileInfoResp != null && uploadFileInfoResp.code == 200) {
                    switch (requestCode) {
                        case 100:
                            beforeShootingAtWellhead = "";
                            beforeShootingAtWellhead = uploadFileInfoResp.url;
                            ImageLoaderUtils.loadImage(mCurActivity, beforeShootingAtWellhead, imgAftersurroundingenvironment1);
                            break;
                        case 101:
                            afterShootingInTheWell = "";
                            afterShootingInTheWell = uploadFileInfoResp.url;
                            ImageLoaderUtils.loadImage(mCurActivity, afterShootingInTheWell, imgafterShootingInTheWell);
                            break;
                        case 102:
                            afterShootingAtWellhead = "";
                            afterShootingAtWellhead = uploadFileInfoResp.url;
                            ImageLoaderUtils.loadImage(mCurActivity, afterShootingAtWellhead, imgafterShootingAtWellhead);
                            break;
                        case 103:
                            afterSurroundingEnvironment = "";
                            afterSurroundingEnvironment = uploadFileInfoResp.url;
                            Log.e("photosOfIotControllerInstallation: ", afterSurroundingEnvironment);
                            ImageLoaderUtils.loadImage(mCurActivity, afterSurroundingEnvironment, imgafterSurroundingEnvironment);
                            break;
                    }

                } else if (uploadFileInfoResp != null && (uploadFileInfoResp.code == 401 || uploadFileInfoResp.code == 502)) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                } else {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }

    public void setupRadioButtons(RadioGroup radioGroup) {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });
    }
}
