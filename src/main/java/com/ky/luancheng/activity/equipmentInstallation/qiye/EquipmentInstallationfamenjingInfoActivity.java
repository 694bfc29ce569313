/*
 * Shows one enterprise equipment installation record for a valve well, lets the user retake its
 * four site photos and add remark photos, and sends the edited record back to the server. initData
 * reads the work order from the launching intent and fetches the stored record, and setdata copies
 * its values into the views and fields that submit later reads. A Baidu location fix supplies the
 * address that gates photo capture and is stamped on photos; the first fix also builds the remark
 * photo grid. Each of the four site photos is uploaded as soon as it returns from the picker.
 * Remark photos are queued and uploaded one at a time when submit is tapped, and their URLs are
 * joined into valveWellPhoto before the PUT request.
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

/**
 * Form state lives in fields shared by network and location callbacks, so values such as address,
 * the IDs and the coordinates only hold real data once the matching callback has run.
 */
public class EquipmentInstallationfamenjingInfoActivity extends BaseActivity {
    private TextView tvAddress;
    private RecyclerView remarksPhotoRecyclerView;
    private EditText remarkEt;
    /**
     * Most recent result list from the picture picker; the remark-photo branch of onActivityResult
     * appends these entries to mLocalMediaOtherList.
     */
    private List<LocalMedia> images;
    /**
     * Editable remark-photo adapter; it stays null until the first successful location fix calls
     * initPicListView, so the remark grid shows nothing before that.
     */
    private PicAddnameAdapter picOtherAdapter;
    private TextView tvShebeiType;
    private TextView edShebeiCode;
    private TextView tvQiye;
    /**
     * Previews for the four site photos; their clicks launch pickers with request codes 100 to 103
     * in this order, and uploadLoadImg loads the uploaded URL into the matching view.
     */
    private ImageView imgbeforeShootingAtWellhead,imgafterShootingInTheWell,imgafterShootingAtWellhead,imgafterSurroundingEnvironment;
    /**
     * Row passed in as the intent extra "data"; only its workOrderId is read, to fetch the full
     * record.
     */
    private EmployeeQueryQiyeRecordBean.RowsDTO.RowsDTO1 data;
    private LinearLayout ly1;
    /**
     * Set from the fetched record in setdata and sent back unchanged by submit; null until that
     * fetch succeeds.
     */
    private String workOrderId;

    private TextView tvBohui;
    private TextView workorderid;
    private TextView tvName;
    private TextView tvPhone;
    private RadioButton rbAfterDeviceLeakageTestYes;
    private RadioButton rbAfterDeviceLeakageTestNo;
    private RadioButton rbAfterLiquidLevelTestYes;
    private RadioButton rbAfterLiquidLevelTestNo;
    private RadioButton rbAfterDisplacementTestYes;
    private RadioButton rbAfterDisplacementTestNo;
    private RadioButton rbBeforeGasInsideTheWellNo;
    private RadioButton rbBeforeGasInsideTheWellYes;
    private RadioButton rbAfterGasInsideTheWellNo;
    private RadioButton rbAfterGasInsideTheWellYes;
    /**
     * Five yes/no groups; initData disables their buttons unless the "id" extra is exactly "0".
     */
    private RadioGroup rgBeforeGasInsideTheWell;
    private RadioGroup rgAfterGasInsideTheWell;
    private RadioGroup rgAfterDeviceLeakageTest;
    private RadioGroup rgAfterLiquidLevelTest;
    private RadioGroup rgAfterDisplacementTest;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_installation_qiye_famenjin_check;
    }
    // 全景图片上传及处理
    private String address = "";
    /**
     * Comma-joined region codes, first taken from the fetched record and replaced when an address
     * pick returns with request code 1002; submit sends the value as is.
     */
    private String areaAddressCode = "";
    private String addressfour = "";
    private String provinceCode = "";
    private String cityCode = "";
    private String countyCode = "";
    private String countrysideCode = "";
    private String villageCode = "";
    /**
     * Remote URLs of the remark photos, built during the batch upload as a string with a leading
     * comma, for example ",u1,u2" after two images; submit passes it through
     * TextUtils.removeFirstComma.
     */
    private String valveWellPhoto = "";
    private String longitude = "";
    private String latitude = "";
    private String companyName = "";
    private String deviceCategory = "";
    private String deviceType = "";
    /**
     * URLs of the four site photos, each set only after its own upload succeeds; an empty string
     * is sent for any photo that was not retaken.
     */
    private String beforeShootingAtWellhead= "";
    private String afterShootingInTheWell= "";
    private String afterShootingAtWellhead= "";
    private String afterSurroundingEnvironment= "";
    private String remarksPhoto= "";
    /**
     * Once the grid is built, index 0 holds an empty LocalMedia that the adapter uses as the add
     * slot, and real photos follow it.
     */
    private List<LocalMedia> mLocalMediaOtherList = new ArrayList<>();// 全景待上传图片集合
    /**
     * Snapshot of mLocalMediaOtherList without the add slot, taken on each submit tap; it is the
     * upload queue, and after a successful submit its local compressed files are deleted.
     */
    private List<LocalMedia> mQuanjingUploadImgList = new ArrayList<>();// 全景待上传图片集合
    /**
     * companyId and deviceCategoryId stay 0 until setdata copies them from the fetched record;
     * submit sends them as strings.
     */
    private int companyId = 0;
    private int deviceCategoryId = 0;
    private AddressBaiduBean addressBaiduBean = new AddressBaiduBean();
    /**
     * Cursor into mQuanjingUploadImgList; reset to 0 on each submit tap and advanced only after an
     * image is either skipped as already remote or uploaded successfully.
     */
    private int mCurUploadQuanjingImgIndex = 0;

    @Override
    protected void initView() {
        // Locating starts first so that address is usually ready before the user taps a photo; the
        // remark grid is only built inside this request's callback.
        myLocation();
        findView(R.id.back_iv,v -> finish());
        ly1 = ((LinearLayout) findView(R.id.ly1));
        findTextView(R.id.page_title_tv,"企业设备安装");
        edShebeiCode = (TextView)findView(R.id.ed_shebei_code);
        tvAddress = ((TextView)findView(R.id.tv_address));
        remarksPhotoRecyclerView = ((RecyclerView)findView(R.id.pic_list_view));
        remarkEt = ((EditText)findView(R.id.remark_et));
        tvBohui = ((TextView)findView(R.id.tv_bohui));
        workorderid = ((TextView)findView(R.id.workorderid));
        tvName = ((TextView)findView(R.id.tv_name));
        tvPhone = ((TextView)findView(R.id.tv_phone));
        rgBeforeGasInsideTheWell = ((RadioGroup)findView(R.id.rg_before_gas_inside_thewell));
        rgAfterGasInsideTheWell = ((RadioGroup)findView(R.id.rg_aftergasinsidethewell));
        rgAfterDeviceLeakageTest = ((RadioGroup)findView(R.id.rg_afterdeviceleakagetest));
        rgAfterLiquidLevelTest = ((RadioGroup)findView(R.id.rg_afterliguidleveltest));
        rgAfterDisplacementTest = ((RadioGroup)findView(R.id.rg_afterdisplacementtest));
        rbBeforeGasInsideTheWellNo = ((RadioButton)findView(R.id.rb_before_gas_inside_thewell_no));
        rbBeforeGasInsideTheWellYes = ((RadioButton)findView(R.id.rb_before_gas_inside_thewell_yes));
        rbAfterGasInsideTheWellNo = ((RadioButton)findView(R.id.rb_aftergasinsidethewell_no));
        rbAfterGasInsideTheWellYes = ((RadioButton)findView(R.id.rb_aftergasinsidethewell_yes));
        rbAfterDeviceLeakageTestYes = ((RadioButton)findView(R.id.rb_afterdeviceleakagetest_yes));
        rbAfterDeviceLeakageTestNo = ((RadioButton)findView(R.id.rb_afterdeviceleakagetest_no));
        rbAfterLiquidLevelTestYes = ((RadioButton)findView(R.id.rb_afterliguidleveltest_yes));
        rbAfterLiquidLevelTestNo = ((RadioButton)findView(R.id.rb_afterliguidleveltest_no));
        rbAfterDisplacementTestYes = ((RadioButton)findView(R.id.rb_afterdisplacementtest_yes));
        rbAfterDisplacementTestNo =((RadioButton)findView(R.id.rb_afterdisplacementtest_no));

        // Site photos are watermarked with the address, so while there is none the tap only starts
        // a fresh reverse-geocoded location request, and the user must tap again once it lands.
        imgbeforeShootingAtWellhead = ((ImageView) findView(R.id.img_beforeshootingatwellhead,v -> {
            if (TextUtils.isNullorEmpty(address)) {
                ToastUtils.show("定位中...请稍等");
                myLocationnew();
            } else {
                extracted(100);
            }
        }));
        // Same address gate as above; codes 101 to 103 open the camera instead of the gallery, see
        // extracted.
        imgafterShootingInTheWell = ((ImageView) findView(R.id.img_aftershootinginthewell,v -> {
            if (TextUtils.isNullorEmpty(address)) {
                ToastUtils.show("定位中...请稍等");
                myLocationnew();
            } else {
                extracted(101);
            }
        }));
        imgafterShootingAtWellhead = ((ImageView) findView(R.id.img_aftershootingatwellhead,v -> {
            if (TextUtils.isNullorEmpty(address)) {
                ToastUtils.show("定位中...请稍等");
                myLocationnew();
            } else {
                extracted(102);
            }
        }));
        imgafterSurroundingEnvironment = ((ImageView) findView(R.id.img_aftersurroundingenvironment,v -> {

            if (TextUtils.isNullorEmpty(address)) {
                ToastUtils.show("定位中...请稍等");
                myLocationnew();
            } else {
                extracted(103);
            }
        }));
        // Without a network connection the tap does nothing. Otherwise the upload queue is rebuilt
        // from scratch on each tap, so a retry after a failed upload starts again at the first
        // image.
        findView(R.id.tv_submit,v -> {
            if (ZyUtils.getInstance().isNetConnected())
            {
                mCurUploadQuanjingImgIndex = 0;
                mQuanjingUploadImgList.clear();

                mQuanjingUploadImgList.addAll(mLocalMediaOtherList);
                if (!mQuanjingUploadImgList.isEmpty()) {
                    // Drops the add slot at index 0, which has no file behind it.
                    mQuanjingUploadImgList.remove(0);
                }

                // Cleared so that URLs collected during an earlier, interrupted attempt are not
                // sent twice.
                valveWellPhoto = "";

                // submit runs only after the whole queue is done; any upload failure ends the
                // chain with the dialog hidden and nothing submitted.
                uploadListLoadotherImg(() -> {
                    ZyUtils.getInstance().hideLoadingDialog();
                    submit();
                });
            }
        });
        tvShebeiType = findViewById(R.id.tv_shebei_type);
        tvQiye = findViewById(R.id.tv_qiye);
    }
    /**
     * Sends the whole record with a PUT to /appApi/eqInstallationRecord. Region, serial number,
     * company and category are read from the views, while the IDs, coordinates and area codes come
     * from fields filled by setdata or by the address picker.
     */
    private void submit() {
        JSONObject params = new JSONObject();
        try {
            params.put("workOrderId",workOrderId);
            params.put("deviceCategoryId",deviceCategoryId + "");
            params.put("companyId",companyId + "");
            params.put("longitude",longitude);
            params.put("latitude",latitude);
            params.put("region",tvAddress.getText().toString());
            params.put("areaAddressCode",areaAddressCode);
            params.put("deviceSerialNumber",edShebeiCode.getText().toString());
            params.put("remarks",!TextUtils.isNullorEmpty(remarkEt.getText().toString()) ? remarkEt.getText().toString() : "");
            params.put("companyName",tvQiye.getText().toString());
            params.put("deviceCategory",tvShebeiType.getText().toString());
            params.put("beforeShootingAtWellhead",beforeShootingAtWellhead);
            params.put("afterShootingInTheWell",afterShootingInTheWell);
            params.put("afterShootingAtWellhead",afterShootingAtWellhead);
            params.put("afterSurroundingEnvironment",afterSurroundingEnvironment);
            params.put("valveWellPhoto",TextUtils.removeFirstComma(valveWellPhoto));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncHttpUtils.getInstance().put(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/eqInstallationRecord", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "SECURITYINSPECTIONAN = " + responseString);
                BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                ZyUtils.getInstance().hideLoadingDialog();
                if (baseBean != null) {
                    ToastUtils.show(baseBean.msg);
                    // Only code 200 counts as saved. Any other code is just shown through the
                    // toast above, with 401 and 502 also starting a password login; an unparseable
                    // response shows nothing.
                    if (baseBean.code  == 200) {
                        // 若提交成功，则清空本地存储的已压缩图片
                        for (int i=0; i<mQuanjingUploadImgList.size(); ++i)
                        {
                            // Entries whose compressed path starts with http are remote and have
                            // no local file to delete.
                            if (!mQuanjingUploadImgList.get(i).getCompressPath().startsWith("http"))
                            {
                                FileUtil.deleteFile(new File(mQuanjingUploadImgList.get(i).getCompressPath()));
                            }
                        }
                        // Opens the record list with request code 1001 and finishes at once with
                        // RESULT_OK so the caller can refresh.
                        startActivityForResult(new Intent(mCurActivity, EquipmentInstallationRecordQiyeActivity.class).putExtra("deviceCategoryId", deviceCategoryId + ""),1001);
                        setResult(RESULT_OK);
                        finish();
                    } else if (baseBean.code == 401 || baseBean.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(getApplicationContext());
                    }
                }
            }
        });
    }
    // ----------------------------------------- 增加全景图上传 -----------------------------------------
    public interface UploadAllImgCallback
    {
        void onUploadSuccess();
    }

    // 批量上传全景图
    private void uploadListLoadotherImg(EquipmentInstallationQiyeXiugaiActivity.UploadAllImgCallback uploadAllImgCallback)
    {
        // Recursive chain: each call handles the image at mCurUploadQuanjingImgIndex, and the next
        // call is made only from a success path, so uploads run strictly one after another and
        // valveWellPhoto keeps queue order. The dialog is shown again on every step and hidden by
        // the final callback or on failure. The callback type is the interface declared on
        // EquipmentInstallationQiyeXiugaiActivity, which the no-argument lambda in initView fits.
        ZyUtils.getInstance().showLoadingDialog(this, " 提交中");
        // An empty queue goes straight to the callback, so with no remark photos submit still runs
        // and valveWellPhoto stays empty.
        if (mCurUploadQuanjingImgIndex >= mQuanjingUploadImgList.size())
        {
            if (uploadAllImgCallback != null)
            {
                uploadAllImgCallback.onUploadSuccess();
            }
            return ;
        }

        LocalMedia localMedia = mQuanjingUploadImgList.get(mCurUploadQuanjingImgIndex);

        // Prefers the compressed file, then the real path, then the raw path, the same order that
        // getString uses.
        String localMediaPath = (localMedia.isCompressed()) ?
                localMedia.getCompressPath() : (!TextUtils.isNullorEmpty(localMedia.getRealPath()) ?
                localMedia.getRealPath() : localMedia.getPath());
        Log.e("uploadListLoadImg: ",localMediaPath);
        // Photos loaded from a saved record carry their server URL as their path, so they are
        // appended without being uploaded again.
        if (localMediaPath.startsWith("http"))
        {
            ++mCurUploadQuanjingImgIndex;
            valveWellPhoto += "," + localMediaPath;
            uploadListLoadotherImg(uploadAllImgCallback);
            return;
        }

        ZyUtils.getInstance().insertLog("uploadLoadImg", "localMediaPath = "+localMediaPath);
        BusinessHttpReqUtils.getInstance().uploadFile(new File(localMediaPath), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = "+statusCode+", responseString = "+ responseString);
                ToastUtils.show("上传文件失败：" + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = "+statusCode+", response = "+ responseString);
                UploadFileInfoResp uploadFileInfoResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, UploadFileInfoResp.class);
                if (uploadFileInfoResp != null && uploadFileInfoResp.code == 200)
                {

                    // Backslashes are stripped from the returned URL before it is stored, for
                    // example a\/b becomes a/b.
                    String docUrl = uploadFileInfoResp.url.replace("\\", "");
                    DocInfo docInfo = new DocInfo();
                    docInfo.docUrl = docUrl;
                    docInfo.docName = uploadFileInfoResp.fileName;

                    valveWellPhoto += "," + docUrl;
                    ++mCurUploadQuanjingImgIndex;
                    uploadListLoadotherImg(uploadAllImgCallback);
                }
                else
                {
                    // A response with any code but 200, or one that cannot be parsed, stops the
                    // chain here just like a transport failure.
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }
    /**
     * Mode flag from the "id" extra: "0" keeps the yes/no groups enabled, and "0" or "2" keeps the
     * remark grid editable in otherduotu.
     */
    private String id = "";
    @Override
    protected void initData() {
        // The launching intent must carry a "data" extra; its workOrderId keys the record fetch.
        data = (EmployeeQueryQiyeRecordBean.RowsDTO.RowsDTO1)getIntent().getSerializableExtra("data");
        geteqInstallationRecordInfo(data.workOrderId);

        id = getIntent().getStringExtra("id");
        // A missing id extra also disables the groups, because only the exact string "0" skips
        // this step.
        if (!"0".equals(id)){
            RadioGroupenable(rgBeforeGasInsideTheWell);
            RadioGroupenable(rgAfterGasInsideTheWell);
            RadioGroupenable(rgAfterDeviceLeakageTest);
            RadioGroupenable(rgAfterLiquidLevelTest);
            RadioGroupenable(rgAfterDisplacementTest);
        }
    }
    /**
     * Fetches the saved record by work order ID with a GET. On code 200 the data fills the form,
     * on 401 or 502 a password login is started, and a failure is only logged, which leaves the
     * form empty.
     */
    private void geteqInstallationRecordInfo(String s) {
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/eqInstallationRecord/" + s, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("lhm", "getMountingsForNetPoint fail = " + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "getMountingsForNetPoint success= " + responseString);
                EmployeeQueryQiyeInfoRecordBean base = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, EmployeeQueryQiyeInfoRecordBean.class);
                if (base != null && base.code == 200) {
                    setdata(base.data);
                } else if (base != null && (base.code == 401 || base.code == 502)) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }
            }
        });
    }
    /**
     * Copies the record into both views and fields. Fields set here are the ones submit sends
     * without reading a view, so a submit made before this runs sends their empty or zero
     * defaults.
     */
    private void setdata(EmployeeQueryQiyeInfoRecordBean.DataDTO data) {
        tvAddress.setText(data.region);
        tvShebeiType.setText(data.deviceCategory);
        deviceCategoryId = data.deviceCategoryId;
        tvQiye.setText(data.companyName);
        companyId = data.companyId;
        edShebeiCode.setText(data.deviceSerialNumber);
        longitude=data.longitude;
        latitude=data.latitude;
        areaAddressCode=data.areaAddressCode;
        // Shows a placeholder when there is no rejection reason.
        tvBohui.setText(TextUtils.isNullorEmpty(data.finalRejectionReason)?"无":data.finalRejectionReason);
        remarkEt.setText(data.remarks);
        companyName = data.companyName;
        deviceCategory = data.deviceCategory;
        tvName.setText(data.yanshouseName);
        tvPhone.setText(data.yanshousePhone);
        workorderid.setText(data.workOrderId);
        workOrderId = data.workOrderId;
    }
    /**
     * Initial location request. Only network or GPS fixes count; any other result shows a toast
     * and leaves address empty and the remark grid unbuilt. myLocationnew can then fill address,
     * but it does not build the grid.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {
                    if (bdLocation == null) {
                        return;
                    }
                    if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation || bdLocation.getLocType() == BDLocation.TypeGpsLocation) {// 网络 或 GPS 定位成功
                        // Takes the address from the fix itself, unlike myLocationnew, which
                        // reverse-geocodes the coordinates.
                        address = bdLocation.getAddress().address;
                        Log.e("myLocation: ", address);
                        // Building the grid here lets the new adapter receive the address that was
                        // just found.
                        initPicListView();
                    } else {
                        ToastUtils.show("定位失败，请到有网络地方或空旷的地方重新定位");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initPicListView() {
        // 网格，每行4列
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4
        );
        remarksPhotoRecyclerView.setLayoutManager(layoutManager);
        otherduotukong();

    }
    /**
     * Resets the remark list to just the add slot and installs an editable adapter over that same
     * list object, so later additions to mLocalMediaOtherList show up after notifyDataSetChanged.
     */
    private void otherduotukong() {
        mLocalMediaOtherList.clear();
        mLocalMediaOtherList.add(new LocalMedia());

        picOtherAdapter= new PicAddnameAdapter(R.layout.layout_pic_item_filter, mLocalMediaOtherList ,address ,"");
        picOtherAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mLocalMediaOtherList.size() > 0) {
                // The add slot has no path, so tapping it opens the camera with request code 199;
                // tapping any other item opens a preview.
                if (mLocalMediaOtherList.get(position).getPath() == null) {
                    selectPic(199);
                } else {
                    // Preview indexes skip the add slot: tapping position 3 opens the list from
                    // getPreviewMediaList at index 2, which is the same photo.
                    PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .isCompress(true)
                            .compressQuality(50)
                            .minimumCompressSize(100)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(9)
                            .openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaOtherList));
                }
            }
        });
        remarksPhotoRecyclerView.setAdapter(picOtherAdapter);
        picOtherAdapter.notifyDataSetChanged();
    }
    /**
     * Rebuilds the remark list behind a fresh add slot from a comma-separated string of saved
     * image URLs, wrapping each URL in a LocalMedia as its path, real path and file name. An empty
     * string falls back to otherduotukong.
     */
    private void otherduotu(QuerySecurityInspectionAndAcceptanceBean securityInspectionAndAcceptanceBean) {
        if (TextUtils.isNullorEmpty(securityInspectionAndAcceptanceBean.data.remarksImg)) {
            otherduotukong();
        } else {
            String str = securityInspectionAndAcceptanceBean.data.remarksImg;
            // For example "u1,u2" gives the add slot plus two entries, and the upload chain later
            // skips any entry whose path starts with http.
            String[] arrayStr = str.split(",");
            List<String> list = new ArrayList<>();
            mLocalMediaOtherList.clear();
            mLocalMediaOtherList.add(new LocalMedia());
            for (int i = 0; i < arrayStr.length; i++) {
                list.add(arrayStr[i]);
                LocalMedia localMedia = new LocalMedia();
                localMedia.setRealPath(arrayStr[i]);
                localMedia.setPath(arrayStr[i]);
                localMedia.setFileName(arrayStr[i]);
                mLocalMediaOtherList.add(localMedia);
                Log.e("initPicListView: ", list.get(i));
            }
            // Editable mode applies to id "0" or "2". Any other id shows the URLs read-only, where
            // a tap opens ImageZoomActivity at that position with the full URL list.
            if ("2".equals(id)||"0".equals(id)){
                picOtherAdapter= new PicAddnameAdapter(R.layout.layout_pic_item_filter, mLocalMediaOtherList ,address ,"");
                picOtherAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (mLocalMediaOtherList.size() > 0) {
                        if (mLocalMediaOtherList.get(position).getPath() == null) {
                            selectPic(199);
                        } else {
                            PictureSelector.create(this)
                                    .themeStyle(R.style.picture_default_style)
                                    .isNotPreviewDownload(true)
                                    .isCompress(true)
                                    .compressQuality(50)
                                    .minimumCompressSize(100)
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(9)
                                    .openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaOtherList));
                        }
                    }
                });
                remarksPhotoRecyclerView.setAdapter(picOtherAdapter);
                picOtherAdapter.notifyDataSetChanged();
            }else {
                PicShowStringAdapter picAdapter = new PicShowStringAdapter(R.layout.layout_pic_show_item,list);
                remarksPhotoRecyclerView.setAdapter(picAdapter);
                picAdapter.notifyDataSetChanged();
                picAdapter.setOnItemClickListener((adapter, view, position) -> {
                    String url = picAdapter.getItem(position);
                    Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class); //查看大图
                    intent.putExtra("dataBean", ( Serializable)list);
                    intent.putExtra("currentPosition",position);
                    startActivity(intent);
                });
            }
        }
    }
    /**
     * Camera permission is requested first, and the camera only opens inside the granted callback;
     * its result arrives in onActivityResult under the given code.
     */
    private void selectPic(int code) {
        AndPermissionUtils.getInstance().cameraPermission(this, () -> {
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .isCompress(true)
                    .compressQuality(50)
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .forResult(code);// 这里注意:要用startActivityForResult()回调结果
        });
    }
    /**
     * Copies every entry after index 0, so the add slot never appears in a preview; a list holding
     * only the add slot yields an empty list.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> tempChangeMedias) {
        List<LocalMedia> mediaList = new ArrayList<>();
        for (int i = 1; i < tempChangeMedias.size(); i++) {
            LocalMedia la = tempChangeMedias.get(i);
            mediaList.add(la);
        }
        return mediaList;
    }
    /**
     * Last watermarked file path and last picked path, kept from the latest picker result.
     */
    private String s = "";
    private String path = "";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK or canceled are ignored as well, since only RESULT_OK reaches the
        // switch.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Remark photos: only the first picked image is watermarked and renamed, but every
                // picked image is appended to the grid after the add slot.
                case 188:// 图片选择
                case 199:
                    images = PictureSelector.obtainMultipleResult(data);
                    if (images == null || images.size() == 0) {
                        return;
                    }
                    Log.e("onActivityaddress: ", "" + address);
                    // Stamps the current address on the first image; getnewpath then renames the
                    // returned file and makes it that image's compressed path.
                    s = ImageWaterUtil.drawTextToLeftBottom(this, address, "", images.get(0), null);
                    getnewpath(s, images);
                    mLocalMediaOtherList.addAll(images);
                    picOtherAdapter.notifyDataSetChanged();
                    break;
                // Site photos go through phontfanhui, which uploads at once; the images field is
                // passed in but replaced inside.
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
                // Result of the record list opened after a successful submit; passes RESULT_OK on
                // to this activity's caller.
                case 1001:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 1002:
                    // Address picker result; townCode must have at least 6 characters, or
                    // substring throws.
                    addressBaiduBean = (AddressBaiduBean)data.getSerializableExtra("address");
                    tvAddress.setText(addressBaiduBean.province + addressBaiduBean.city + addressBaiduBean.district + addressBaiduBean.town);
                    longitude = addressBaiduBean.markerLongitude;
                    latitude = addressBaiduBean.markerLatitude;
                    // 省级地址：330000000000，市级地址：330200000000，县区级地址：330203000000，乡镇级地址：330203002000，行政村级地址：330203002001
                    provinceCode = addressBaiduBean.townCode.substring(0, 2) + "0000000000";// 省
                    cityCode = addressBaiduBean.townCode.substring(0, 4) + "00000000";// 市
                    countyCode = addressBaiduBean.townCode.substring(0, 6) + "000000";// 县区

                    countrysideCode = addressBaiduBean.townCode + "000";// 乡镇
                    // Trace: townCode "330203002" gives provinceCode "330000000000", cityCode
                    // "330200000000", countyCode "330203000000" and countrysideCode
                    // "330203002000", and areaAddressCode is those four joined by commas. The
                    // 12-digit codes come out only when townCode has 9 digits.
                    areaAddressCode = provinceCode + ","
                            + cityCode +","
                            + countyCode +","+
                            countrysideCode;
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Handles a site photo. It gets the file path through getString and returns early when the
     * picker gave no images. It then watermarks and renames the first image and uploads its
     * compressed path under the same request code, which decides the field and view that
     * uploadLoadImg fills.
     */
    private void phontfanhui(Intent data, List<LocalMedia> images,int requestCode) {
        String photopath = getString(data);
        this.path = photopath;
        if (photopath == null) {
            return;
        }
        Log.e("onActivityResult: ", photopath);
        images = PictureSelector.obtainMultipleResult(data);
        LocalMedia media = images.get(0);
        s = ImageWaterUtil.drawTextToLeftBottom(this, address, "", images.get(0), null);
        getnewpath(s,images);
        // If getnewpath hit an IOException, the compressed path is still the one the picker set.
        Log.e("onActivityResult2: ", media.getCompressPath());
        uploadLoadImg(media.getCompressPath(),requestCode);
    }
    /**
     * Renames file s so its name gets the current time in milliseconds after IMG_CMP_; for example
     * IMG_CMP_abc.jpg becomes IMG_CMP_12345_abc.jpg when the clock reads 12345, and String.replace
     * changes every occurrence in the path. Only the first image gets the new path, and an
     * IOException is swallowed, leaving its compressed path unchanged.
     */
    private static void getnewpath(String s,List<LocalMedia> images){
        try {
            String newPath =  FileRenamer.renameFile(s, s.replace("IMG_CMP_", "IMG_CMP_"+System.currentTimeMillis()+"_"));
            images.get(0).setCompressPath(newPath);
        } catch (IOException e) {
        }
    }

    //重新定位
    private void myLocationnew() {
        // Retry path used by site-photo taps. It applies the same fix filter as myLocation, but
        // address is filled later by reverse geocoding in getaddress, and the remark grid is not
        // rebuilt.
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {
                    if (bdLocation == null) {
                        return;
                    }
                    if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation || bdLocation.getLocType() == BDLocation.TypeGpsLocation) {// 网络 或 GPS 定位成功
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
     * Reverse-geocodes the fix into address. An error leaves address unchanged, so if there was no
     * earlier address, the next photo tap starts locating again.
     */
    private void getaddress(BDLocation location) {
        BdLocationUtil.getGeoAddress(getCurActivity(), location.getLatitude(), location.getLongitude(), new BdLocationUtil.OnGeoCodeResultCallback() {
            @Override
            public void onResult(String result) {
                address = result;
            }

            @Override
            public void onError(SearchResult.ERRORNO errorCode, int code) {
            }
        });
    }
    /**
     * Code 100, the first site photo, is picked from the gallery with a single image allowed.
     * Codes 101 to 103 open the camera with a 1:1 aspect ratio setting, quality 50 compression and
     * no compression below 100 KB.
     */
    private void extracted(int i) {
            if (i == 100) {
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)
                        .videoQuality(1)
                        .isCompress(true)
                        .forResult(i);
            } else {
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .isCompress(true)
                        .compressQuality(50)
                        .glideOverride(100,100)
                        .withAspectRatio(1, 1)
                        .minimumCompressSize(100)// 小于多少kb的图片不压缩
                        .forResult(i);
            }
    }
    //不能选择
    private static void RadioGroupenable(RadioGroup radioGroup) {
        // Disables only direct RadioButton children; the group itself and any nested buttons keep
        // their enabled state.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View child = radioGroup.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setEnabled(false);
            }
        }
    }
    /**
     * Returns the picked file path, preferring the compressed path, then the real path, then the
     * raw path, or null when the result holds no images; whether the file exists is not checked.
     */
    private String getString(Intent data) {
        List<LocalMedia> images;
        images = PictureSelector.obtainMultipleResult(data);
        if (images == null || images.size() == 0) {
            return null;
        }
        LocalMedia media = images.get(0);

        String path;
        if (media.isCompressed()) {// 如果压缩了，则取出压缩后的图片：
            path = media.getCompressPath();
        } else if (!TextUtils.isNullorEmpty(media.getRealPath())) {
            path = media.getRealPath();
        } else {
            path = media.getPath();
        }

        File file = new File(path);
        return path;
    }
    /**
     * Uploads one site photo. On code 200 the returned URL goes into the field and preview chosen
     * by requestCode 100 to 103, and other codes fall through the switch untouched. Unlike the
     * batch upload, backslashes in this URL are kept.
     */
    private void uploadLoadImg(final String path, int requestCode) {
        ZyUtils.getInstance().showLoadingDialog(this, "上传中");
        BusinessHttpReqUtils.getInstance().uploadFile(new File(path), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = "+statusCode+", responseString = "+ responseString);
                ToastUtils.show("上传文件失败：" + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = "+statusCode+", response = "+ responseString);
                UploadFileInfoResp uploadFileInfoResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, UploadFileInfoResp.class);
                // The dialog is hidden here before the code check, so the 401/502 branch does not
                // need its own hide.
                ZyUtils.getInstance().hideLoadingDialog();
                if (uploadFileInfoResp != null && uploadFileInfoResp.code == 200)
                {
                    switch (requestCode) {
                        case 100:{//普通图片选择
                            beforeShootingAtWellhead = "";
                            beforeShootingAtWellhead=uploadFileInfoResp.url;
                            ImageLoaderUtils.loadImage(mCurActivity, beforeShootingAtWellhead,imgbeforeShootingAtWellhead);
                            break;
                        }
                        case 101:{//普通图片选择
                            afterShootingInTheWell = "";
                            afterShootingInTheWell=uploadFileInfoResp.url;
                            ImageLoaderUtils.loadImage(mCurActivity, afterShootingInTheWell,imgafterShootingInTheWell);
                            break;
                        }
                        case 102:{//普通图片选择
                            afterShootingAtWellhead = "";
                            afterShootingAtWellhead=uploadFileInfoResp.url;
                            ImageLoaderUtils.loadImage(mCurActivity, afterShootingAtWellhead,imgafterShootingAtWellhead);
                            break;
                        }
                        case 103:{//普通图片选择
                            afterSurroundingEnvironment = "";
                            afterSurroundingEnvironment=uploadFileInfoResp.url;
                            Log.e("photosOfIotControllerInstallation: ",afterSurroundingEnvironment);
                            ImageLoaderUtils.loadImage(mCurActivity, afterSurroundingEnvironment,imgafterSurroundingEnvironment);
                            break;
                        }
                        default:
                            break;
                    }
                }
                else if (uploadFileInfoResp != null && (uploadFileInfoResp.code  == 401 || uploadFileInfoResp.code == 502))
                {
                    // A token problem starts a password login, and the photo field keeps its
                    // previous value.
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }
                else
                {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }
    //RadioGroup  单选
    public void setupRadioButtons(RadioGroup radioGroup) {
        // Installs a listener that ignores every change and replaces any listener the group had
        // before.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });
    }

}
