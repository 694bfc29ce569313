/*
 * Drives a screen for replacing the traceability codes on a gas customer's stove (inspection, 巡检)
 * and wall boiler (maintenance, 维保), optionally with installation photos and a customer signature.
 * A customer record comes either from the server by the intent's "id" or back from the query
 * screen, and initPicListView stores it in resp and uses its reviewState and isReplacedAfterReview
 * to choose which sections are editable. New codes arrive from the QR scanner (request 200) or
 * from NFC foreground dispatch in onNewIntent; the type and nfctype fields set by the buttons
 * decide which pair of text fields receives them. Photos are taken with the camera (request 188),
 * stamped with the geocoded address and customer label, uploaded, and kept as server URLs in
 * mLocalMediaList behind a placeholder at index 0. The submit button checks the inputs, builds a
 * ReplaceQRCodeBean from resp and the on-screen codes, and posts it as JSON.
 */
package com.ky.luancheng.activity.equipmentInstallation.zhusumachange;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.equipmentInstallation.AnjianyanshouClientSignActivity;
import com.ky.luancheng.activity.equipmentInstallation.EquipmentCheckActivity;
import com.ky.luancheng.activity.equipmentInstallation.EquipmentInstallationRecordActivity;
import com.ky.luancheng.activity.zoom.ImageZoomActivity;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.adapter.PicAddnameAdapter;
import com.ky.luancheng.adapter.PicShowStringAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.ReplaceQRCodeBean;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.checkzixing.QueryQrCodeReplacementRecordsByIdBean;
import com.ky.luancheng.model.checkzixing.QueryQrCodeReplacementRecordsInfoBean;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.model.shebei.YjDevicesTypequeryByPageBean;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.ClickUtils;
import com.ky.luancheng.utils.FileRenamer;
import com.ky.luancheng.utils.FileUtil;
import com.ky.luancheng.utils.ImageLoader.GlideEngine;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;
import com.ky.luancheng.utils.ImageWaterUtil;
import com.ky.luancheng.utils.NfcUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.YincangJianpan;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.address.BdLocationUtil;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 更换二维码
 */
public class ZhuisumahangeActivity extends BaseActivity {
    private LinearLayout llQianzi;
    private LinearLayout ll_sub;
    private LinearLayout llbohui;
    private LinearLayout ll_xunjian;
    private LinearLayout ll_weibao;
    private LinearLayout ly1;
    private TextView tvbohui;
    /**
     * NFC adapter of the device; null means the device has no NFC, and onResume/onPause then skip
     * foreground dispatch.
     */
    private NfcAdapter adapter;
    private NfcUtils nfcUtils;
    private RecyclerView picListRecyclerView;

    private ImageView imgHehuqianz;//用户签名
    private ImageView imgAddress;
    private ImageView imgNumberid;
    private TextView tvNumberid;

    private TextView tvGasMeterNamber;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;
    private TextView detailAddressTv;
    private EditText edRanqiCode;
    private TextView tvYanzhengma;
    private LinearLayout llYanshouqianzi;

    private ImageView img_zaojv_number;
    private TextView tvZaojvCode;
    private TextView tvNfcNumbenZaojv;
    private ImageView img_bigualu_number;//维保二维码
    private ImageView img_nfc_bigualu;//维保nfc
    private ImageView img_nfc_zaojv;//巡检nfc
    private TextView tvBigualuCode;//维保二维码
    private TextView tvNfcNumbenBigualu;//维保nfc
    private TextView tvQianzi;
    private TextView tvChaxun;
    private CheckBox checkBox;
    private TextView tvBiguanluName;
    private TextView tvBianhaoNumben;


    /**
     * Set by the scan buttons to "巡检" or "维保" just before the scanner opens; the request-200
     * result switches on it to choose which fields get the scanned code.
     */
    private String type = "";//二维码类型
    /**
     * Set by the NFC buttons to "巡检NFC" or "维保NFC"; onNewIntent writes a tag's text into the
     * matching field, and while it is still empty a tag read is discarded.
     */
    private String nfctype = "";//nfc类型
    private PicAddnameAdapter picAddAdapter;
    /**
     * The customer record currently on screen; submit, the photo watermark and the picture
     * adapters all read from it, so they only work after getdata or the query result has set it.
     */
    private QueryQrCodeReplacementRecordsInfoBean resp;
    private YjDevicesTypequeryByPageBean yjDevicesTypequeryByPageBean;
    private ZiXingBean ziXingBean;
    private String tiaoxingma = null;
    /**
     * Option labels for the part-name picker in check(); checklistid holds the id at the same
     * index, so the two lists must stay aligned and the same length.
     */
    List<String> checklist = new ArrayList<>();
    List<String> checklistid = new ArrayList<>();
    private String biguanluNameid = "";
    private ReplaceQRCodeBean replaceQRCodeBean;
    /**
     * Filled from the on-screen codes each time submit is pressed, then copied into the request
     * bean.
     */
    private String wallBoilerQrCode = "";
    private String wallBoilerBrand = "";
    private String stoveQrCode = "";
    private EditText edGasMeterNamber;
    /**
     * Photo grid model; index 0 is always an empty LocalMedia that shows as the add-photo cell,
     * and real photos (compress path holding the uploaded URL) follow from index 1.
     */
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();//安装调试照片
    /**
     * Scratch copy of mLocalMediaList without the placeholder, rebuilt on each submit to join the
     * photo URLs.
     */
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    private boolean granted;
    /**
     * URL returned by the signature screen (request 1000); emptied again when a rejected record is
     * loaded, so a new signature is required.
     */
    private String customerSignature = "";
    /**
     * Reverse-geocoded address from the location fix; stays empty until the geocode callback
     * succeeds, and is drawn onto each photo as a watermark.
     */
    private String address = "";
    /**
     * Comma-joined photo URLs built at submit; sent as the before-review or after-review picture
     * list depending on reviewState.
     */
    private String equipmentReplacementPicBefore = "";
    private String id = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhuisuma_change;
    }

    @Override
    protected void initData() {


    }

    /**
     * Wires every view and click handler; with no "id" extra the screen starts empty and the user
     * queries a customer, otherwise the stored replacement record is loaded and shown.
     */
    @Override
    protected void initView() {
        String getid = getIntent().getStringExtra("id");
        //部件类型查询
        getyjDevicesTypequeryByPage();
        // 判断手机硬件是否支持nfc
        adapter = NfcAdapter.getDefaultAdapter(this);
        nfcUtils = new NfcUtils(this);
        findView(R.id.back_iv, (view) -> finish());
        ly1 = (LinearLayout) findView(R.id.ly1);
        // New replacement: show the "记录" button that opens the replacement list, hiding the
        // keyboard first and using ClickUtils to drop rapid repeat taps.
        if (TextUtils.isNullorEmpty(getid)) {
            findTextView(R.id.name_right, "记录", (view) -> {
                YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
                if (ClickUtils.clickable(view)) {
                    toActivity(new Intent(mCurActivity, ZhuisumaCheckListActivity.class));
                }
            }).setVisibility(View.VISIBLE);
        } else {
            // Existing record: load it by id; initPicListView then runs from the response
            // callback.
            getdata(getid);
        }
        ll_xunjian = (LinearLayout) findView(R.id.ll_xunjian);
        ll_weibao = (LinearLayout) findView(R.id.ll_weibao);
        findTextView(R.id.page_title_tv, "更换二维码");
        edRanqiCode = (EditText) findView(R.id.ed_ranqi_code);
        // Starts fetching the location early so the address is usually ready before the first
        // photo is watermarked.
        getlogction();
        // Opens the customer query screen with whatever gas meter number was typed (or ""); its
        // result comes back as request 100 with result code 101.
        tvChaxun = (TextView) findView(R.id.tv_chaxun, (view) -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            Intent intent = new Intent(mCurActivity, EquipmentCheckActivity.class);
            if (TextUtils.isNullorEmpty(edRanqiCode.getText().toString())) {
                intent.putExtra("edRanqiCode", "");
                intent.putExtra("zhuisumaid", "1");
            } else {
                intent.putExtra("zhuisumaid", "1");
                intent.putExtra("edRanqiCode", edRanqiCode.getText().toString());
            }
            startActivityForResult(intent, 100);
        });
        //用户信息
        tvGasMeterNamber = (TextView) findView(R.id.tv_gas_meter_namber);
        tvName = (TextView) findView(R.id.tv_name);
        tvNumberid = (TextView) findView(R.id.tv_numberid);
        tvPhone = (TextView) findView(R.id.tv_phone);
        tvAddress = (TextView) findView(R.id.tv_address);
        detailAddressTv = (TextView) findView(R.id.detail_address_tv);
        //巡检
        tvZaojvCode = (TextView) findView(R.id.tv_zaojv_code);
        tvNfcNumbenZaojv = (TextView) findView(R.id.tv_nfc_numben_zaojv);
        //维保
        tvBigualuCode = (TextView) findView(R.id.tv_bigualu_code);
        tvNfcNumbenBigualu = (TextView) findView(R.id.tv_nfc_numben_bigualu);

        //巡检扫码
        img_zaojv_number = (ImageView) findView(R.id.img_zaojv_number, (view) -> {
            AndPermissionUtils.getInstance().cameraPermission(ZhuisumahangeActivity.this, () -> {
                type = "巡检";
                doScan();
            });
        });


        //巡检NFC
        img_nfc_zaojv = (ImageView) findView(R.id.img_nfc_zaojv, (view) -> {
            ToastUtils.show("请将巡检NFC卡片贴到手机上");
            nfctype = "巡检NFC";
        });
        //维保扫码
        img_bigualu_number = (ImageView) findView(R.id.img_bigualu_number, (view) -> {
            AndPermissionUtils.getInstance().cameraPermission(ZhuisumahangeActivity.this, () -> {
                type = "维保";
                doScan();
            });
        });
        //维保NFC
        img_nfc_bigualu = (ImageView) findView(R.id.img_nfc_bigualu, (view) -> {
            ToastUtils.show("请将维保NFC卡片贴到手机上");
            nfctype = "维保NFC";
        });
        //设备拍照
        picListRecyclerView = (RecyclerView) findView(R.id.pic_list_view);
        //用户签字
        llQianzi = (LinearLayout) findView(R.id.ll_qianzi);
        imgHehuqianz = (ImageView) findView(R.id.img_hehuqianz);
        // The signature screen returns the uploaded signature URL under "url" with RESULT_OK,
        // handled as request 1000.
        tvQianzi = (TextView) findView(R.id.tv_qianzi, (view) -> {
            startActivityForResult(new Intent(mCurActivity, AnjianyanshouClientSignActivity.class), 1000);
        });

        ll_sub = (LinearLayout) findView(R.id.ll_sub);
        llbohui = (LinearLayout) findView(R.id.ll_bohui);
        tvbohui = (TextView) findView(R.id.tv_bohui);

        llYanshouqianzi = (LinearLayout) findView(R.id.ll_yanshouqianzi);

        // Validation order: a record must be loaded, at least one new code given, and for records
        // that need review a signature plus a photo; any failure shows a toast and returns before
        // anything is sent.
        findView(R.id.tv_submit, (view) -> {
            stoveQrCode = tvZaojvCode.getText().toString().trim();
            String stoveNfc = tvNfcNumbenZaojv.getText().toString().trim();//nfc
            wallBoilerQrCode = tvBigualuCode.getText().toString().trim();
            String wallBoilerNfc = tvNfcNumbenBigualu.getText().toString().trim();//nfc
            // Only counted to enforce "at least one code"; the codes themselves are sent through
            // the bean fields, not through this list.
            List qrCodeList = new ArrayList<String>();
            if (resp == null) {
                ToastUtils.show("请先查询用户信息");
                return;
            }
            if (!TextUtils.isNullorEmpty(stoveQrCode)) {//巡检
                qrCodeList.add(stoveQrCode);
            }
            if (!TextUtils.isNullorEmpty(wallBoilerQrCode)) {//维保
                qrCodeList.add(wallBoilerQrCode);
            }
            if (qrCodeList.size() == 0) {
                ToastUtils.show("至少绑定一个追溯码");
                return;
            }
            // Only isReplacedAfterReview "1" requires a signature and photos; "0" and any other
            // value skip this check.
            if (!resp.isReplacedAfterReview.equals("0")) {//如果是0   不走验收
                if (!resp.isReplacedAfterReview.equals("1")) {
                    //1 代表二次验收
                } else {
                    if (TextUtils.isNullorEmpty(customerSignature)) {
                        ToastUtils.show("请让用户签字");
                        return;
                    } else {
                        // A size of 1 means the list holds just the add-photo placeholder, e.g.
                        // placeholder plus one uploaded photo gives size 2 and passes.
                        if (mLocalMediaList.size() <= 1) {
                            ToastUtils.show("请拍摄安装调试照片");
                            return;
                        }

                    }
                }
            }
            // Builds the photo URL string only for records that need review; for others
            // equipmentReplacementPicBefore stays as it was last set.
            if (resp.isReplacedAfterReview.equals("1")) {//是二次验收

                equipmentReplacementPicBefore = "";
                mNeedUploadImgList.clear();
                mNeedUploadImgList.addAll(mLocalMediaList);
                // Drops the placeholder at index 0, so only real photos are joined.
                mNeedUploadImgList.remove(0);
                StringBuilder tmpImg = new StringBuilder();
                // Each compress path here is the server URL set after upload; e.g. photos with
                // URLs a and b give "a,b", and no photos leave the string "".
                for (int i = 0; i < mNeedUploadImgList.size(); i++) {
                    String imgStr = mNeedUploadImgList.get(i).getCompressPath();
                    tmpImg.append(imgStr);
                    if (i < mNeedUploadImgList.size() - 1) {
                        tmpImg.append(",");
                    }
                    equipmentReplacementPicBefore = tmpImg.toString();
                }
            }
            // A fresh bean per submit; the customer fields are copied unchanged from the loaded
            // record.
            replaceQRCodeBean = new ReplaceQRCodeBean();
            replaceQRCodeBean.gasMeterNumber = resp.gasMeterNumber;
            replaceQRCodeBean.userName = resp.userName;
            replaceQRCodeBean.idCard = resp.idCard;
            replaceQRCodeBean.phoneNumber = resp.phoneNumber;
            replaceQRCodeBean.region = resp.region;
            replaceQRCodeBean.address = resp.address;
            replaceQRCodeBean.createdAt = resp.createdAt;
            replaceQRCodeBean.employeeId = resp.employeeId;

            // Old codes, NFC values and brand fields are sent as "" rather than null when the
            // record lacks them.
            replaceQRCodeBean.oldStoveQrCode = TextUtils.isNullorEmpty(resp.oldStoveQrCode) ? "" : resp.oldStoveQrCode;
            replaceQRCodeBean.oldWallBoilerQrCode = TextUtils.isNullorEmpty(resp.oldWallBoilerQrCode) ? "" : resp.oldWallBoilerQrCode;
            replaceQRCodeBean.oldStoveNfc = TextUtils.isNullorEmpty(resp.oldStoveNfc) ? "" : resp.oldStoveNfc;
            replaceQRCodeBean.oldWallBoilerNfc = TextUtils.isNullorEmpty(resp.oldWallBoilerNfc) ? "" : resp.oldWallBoilerNfc;
            replaceQRCodeBean.oldWallBoilerBrand = TextUtils.isNullorEmpty(resp.oldWallBoilerBrand) ? "" : resp.oldWallBoilerBrand;
            replaceQRCodeBean.oldWallBoilerBrandName = TextUtils.isNullorEmpty(resp.oldWallBoilerBrandName) ? "" : resp.oldWallBoilerBrandName;

            // The NFC values are whatever is in the NFC text fields, which a scan fills with the
            // same id as the QR code and an NFC tag can overwrite.
            replaceQRCodeBean.stoveQrCode = TextUtils.isNullorEmpty(stoveQrCode) ? "" : stoveQrCode;
            replaceQRCodeBean.wallBoilerQrCode = TextUtils.isNullorEmpty(wallBoilerQrCode) ? "" : wallBoilerQrCode;
            replaceQRCodeBean.stoveNfc = TextUtils.isNullorEmpty(stoveNfc) ? "" : stoveNfc;
            replaceQRCodeBean.wallBoilerNfc = TextUtils.isNullorEmpty(wallBoilerNfc) ? "" : wallBoilerNfc;
            // An empty reviewState marks a replacement made before review; a set reviewState means
            // the record was already reviewed and is being resubmitted.
            if (TextUtils.isNullorEmpty(resp.reviewState)) {
                //说明不是验收后更换条码
                if (!resp.isReplacedAfterReview.equals("0")) {//如果是0   不走验收
                    // Before review, photos and signature go along only when the record needs
                    // review; otherwise these bean fields are left unset.
                    replaceQRCodeBean.equipmentReplacementPicBefore = equipmentReplacementPicBefore;
                    replaceQRCodeBean.customerSignature = customerSignature;
                }
            } else {
                //验收后更换条码
                replaceQRCodeBean.id = resp.id;
                // After review, the record id is included and the same joined URLs are sent as the
                // after-review photos instead of the before-review ones.
                replaceQRCodeBean.equipmentReplacementPicAfter = equipmentReplacementPicBefore;
                replaceQRCodeBean.customerSignature = customerSignature;
            }
            submit(replaceQRCodeBean);
        });
    }

    /**
     * Only this call from initView starts location; if permission is missing the user is sent to
     * the permission settings page and the address stays empty for this screen.
     */
    private void getlogction() {
        granted = XXPermissions.isGrantedPermissions(ZhuisumahangeActivity.this, AndPermissionUtils.LOCATION);
        if (granted) {
            myLocation();
        } else {
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }
    }

    //获取定位并解析地址
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {
                    if (bdLocation == null) {

                        return;
                    }
                    // Only network or GPS fixes are geocoded; any other location type, such as a
                    // cached or failed fix, only shows a toast.
                    BDLocation location = bdLocation;
                    if (location.getLocType() == BDLocation.TypeNetWorkLocation
                            || location.getLocType() == BDLocation.TypeGpsLocation) {
                        String addStr = location.getProvince();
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
     * Reverse-geocodes the fix into the address field; on error the field keeps its previous
     * value, which is "" at first.
     */
    private void getaddress(BDLocation location) {
        BdLocationUtil.getGeoAddress(getCurActivity(), location.getLatitude(), location.getLongitude(), new BdLocationUtil.OnGeoCodeResultCallback() {
            @Override
            public void onResult(String addressinfo) {
                address = addressinfo;

            }

            @Override
            public void onError(SearchResult.ERRORNO error, int status) {

            }
        });
    }


    /**
     * Fetches one replacement record by id; the code 200 path fills the screen through
     * initPicListView.
     */
    private void getdata(String gethuid) {
        RequestParams params = new RequestParams();
        params.put("id", gethuid);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/queryQrCodeReplacementRecordsById", params,
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        ZyUtils.getInstance().insertLog("updateProjectInfo", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        ZyUtils.getInstance().insertLog("updateProjectInfo", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();

                        Gson gson = new Gson();
                        // A response that parses to null leaves resp unchanged and the screen
                        // empty.
                        QueryQrCodeReplacementRecordsByIdBean dataBean = gson.fromJson(responseString, QueryQrCodeReplacementRecordsByIdBean.class);
                        if (dataBean != null) {
                            // resp is assigned before the status code is checked, so a non-200
                            // reply replaces it with whatever data the body carried.
                            resp = dataBean.data;
                            if (dataBean.code == 200) {
                                initPicListView(resp);
                            } else {
                                // 401 and 502 are handled by an automatic password re-login; other
                                // error codes are ignored silently.
                                if (dataBean.code == 401 || dataBean.code == 502) {
                                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                                }
                            }
                        }

                    }
                });


    }


    /**
     * Serializes the bean through Gson into a JSONObject for postJson; if that conversion throws,
     * jsonObject stays null and is still posted.
     */
    private void submit(ReplaceQRCodeBean bindQrCodeBean) {
        JSONObject jsonObject = null;
        try {
            String json = new Gson().toJson(bindQrCodeBean);
            Log.d("lhm", "sendOrder json = " + json);
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //提交
        ZyUtils.getInstance().showLoadingDialog(ZhuisumahangeActivity.this, " 提交中");
        AsyncHttpUtils.getInstance().postJson(ZhuisumahangeActivity.this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/replaceQRCode", jsonObject, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("updateProjectInfo", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("updateProjectInfo", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();

                Gson gson = new Gson();
                BaseBean dataBean = gson.fromJson(responseString, BaseBean.class);
                // The server message is shown for every code; navigation happens only on code 200.
                if (resp != null) {
                    ToastUtils.show(dataBean.msg);
                    if (dataBean.code == 200) {
                        // Records that skip review return to the installation record list, the
                        // others to the replacement list; the screen is closed in both cases.
                        if (resp.isReplacedAfterReview.equals("0")) {
                            toActivity(new Intent(mCurActivity, EquipmentInstallationRecordActivity.class));
                            finish();
                        } else {
                            toActivity(new Intent(mCurActivity, ZhuisumaCheckListActivity.class));
                        }
                        finish();
                    } else {
                        if (dataBean.code == 401 || dataBean.code == 502) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                        }
                    }
                }
            }
        });

    }

    /**
     * Dispatches on request code: 100 query result, 200 QR scan, 188 camera photo, 1000 signature.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == 101) {
                // The query screen returns the chosen record as a Serializable under "list"; it
                // becomes resp and redraws the screen.
                resp = (QueryQrCodeReplacementRecordsInfoBean) data.getSerializableExtra("list");
                initPicListView(resp);
            }
        } else if (requestCode == 200) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // The scanner's bundle reports success through "result_type"; anything else is
                // dropped without a message.
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString("result_string");//得到二维码信息
                    Log.e("onActivityResult: ", result);
                    switch (type) {
                        case "巡检"://巡检扫码
                            //料表追溯数据对象
                            ziXingBean = new ZiXingBean();
                            try {
                                // Parses a code of the form prefix?id=ABC&type=1: substring from
                                // "?" gives "?id=ABC&type=1", splitting on "&" gives "?id=ABC" and
                                // "type=1", and the text after each first "=" gives id "ABC" and
                                // type "1".
                                String result2 = result.substring(result.indexOf("?") );
                                // A code without "?" makes substring(-1) throw, and one without
                                // "&" makes split[1] out of range; both land in the catch and show
                                // "二维码错误".
                                String[] split = result2.split("&");

                                String idstr = split[0].substring(split[0].indexOf("=") + 1);
                                String typestr = split[1].substring(split[1].indexOf("=") + 1);

                                ziXingBean.id = idstr;
                                ziXingBean.type = typestr;

                                // Type "1" is the only type accepted for the inspection slot; the
                                // id fills both its QR and NFC fields.
                                if (ziXingBean.type.equals("1")) {
                                    tvZaojvCode.setText(ziXingBean.id);
                                    tvNfcNumbenZaojv.setText(ziXingBean.id);
                                } else {
                                    ToastUtils.show("扫描的不是巡检码，请确认后扫描");
                                }

                            } catch (Exception e) {
                                ToastUtils.show("二维码错误");
                            }
                            break;
                        case "维保"://维保扫码
                            //料表追溯数据对象
                            ziXingBean = new ZiXingBean();
                            try {
                                String result2 = result.substring(result.indexOf("?") );
                                String[] split = result2.split("&");

                                String idstr = split[0].substring(split[0].indexOf("=") + 1);
                                String typestr = split[1].substring(split[1].indexOf("=") + 1);

                                ziXingBean.id = idstr;
                                ziXingBean.type = typestr;

                                // Type "3" is the only type accepted for the maintenance slot,
                                // with the same id written into both of its fields.
                                if (ziXingBean.type.equals("3")) {
                                    tvBigualuCode.setText(ziXingBean.id);
                                    tvNfcNumbenBigualu.setText(ziXingBean.id);
                                } else {
                                    ToastUtils.show("扫描的不是维保码，请确认后扫描");
                                }
                            } catch (Exception e) {
                                ToastUtils.show("二维码错误");
                            }
                            break;
                    }


                }
            } else {
                // A null data intent (for example the scanner was backed out of) only shows a
                // "数据为空" toast.
                Toast.makeText(this, "数据为空", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 188) {
            // Only the first returned image is used; the camera flow opened by selectPic produces
            // one photo.
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (images == null || images.size() == 0) return;
            Log.e("onActivityaddress: ", address + "");
            //加水印后的图片路径
            String path = ImageWaterUtil.drawTextToLeftBottom(ZhuisumahangeActivity.this, address
                    , "姓名：" + resp.userName + "——" + "户号：" + resp.gasMeterNumber
                    , images.get(0), null);
            // Renames the watermarked file with a timestamp and stores the new path as the image's
            // compress path, which is the file uploaded below.
            getnewpath(path, images);
            // Deletes the original camera file, preferring the real path and falling back to the
            // path when no real path is set.
            if (!TextUtils.isNullorEmpty(images.get(0).getRealPath())) {
                //找回原来的路径删除原来的缓存图片
                FileUtil.deleteFile(new File(images.get(0).getRealPath()));
            } else {
                FileUtil.deleteFile(new File(images.get(0).getPath()));
            }
            Log.e("onActivityResult2: ", images.get(0).getCompressPath());
            // requestCode is passed through so the upload callback knows to add the result to the
            // photo grid.
            uploadLoadImg(images.get(0).getCompressPath(), requestCode, images);
        } else if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                customerSignature = data.getStringExtra("url");
                Log.e("onActivityResult: ", customerSignature);
                ImageLoaderUtils.loadImage(ZhuisumahangeActivity.this, customerSignature, imgHehuqianz);
            }
        }
    }

    //生成新的图片缓存
    private static void getnewpath(String path, List<LocalMedia> images) {//生成新的文件名，避免重名
        // Inserts the current milliseconds after the "IMG_CMP_" prefix, e.g. "IMG_CMP_a.jpg"
        // becomes "IMG_CMP_123_a.jpg", so repeated photos do not collide.
        String filenewPath = path.replace("IMG_CMP_", "IMG_CMP_" + System.currentTimeMillis() + "" + "_");
        String getnewPath;
        try {
            getnewPath = FileRenamer.renameFile(path, filenewPath);
            // If the rename throws, the exception is swallowed and the image keeps its previous
            // compress path.
            images.get(0).setCompressPath(getnewPath);
        } catch (IOException e) {
        }

    }

    /**
     * 上报图片到服务器
     */
    private void uploadLoadImg(String path, int requestCode, List<LocalMedia> images) {
        // Uploads one local file; on success for request 188 the returned URL replaces the local
        // path in the grid model.
        ZyUtils.getInstance().showLoadingDialog(ZhuisumahangeActivity.this, "上传中");
        BusinessHttpReqUtils.getInstance().uploadFile(new File(path), new TextHttpResponseHandler() {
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
                ZyUtils.getInstance().hideLoadingDialog();
                if (uploadFileInfoResp != null) {
                    if (uploadFileInfoResp.code == 200) {
                        // Other request codes only get the local file deleted; nothing is added to
                        // the grid.
                        if (requestCode == 188) {
                            Log.e("哈哈哈哈: ", uploadFileInfoResp.url);
                            // From here on the compress path is the server URL, which submit later
                            // joins into the photo string.
                            images.get(0).setCompressPath(uploadFileInfoResp.url);
                            // Inserting at index 1 keeps the placeholder at 0 and puts the newest
                            // photo first among the real ones.
                            mLocalMediaList.add(1, images.get(0));
                            //废弃缓存的图片
                            if (!TextUtils.isNullorEmpty(mLocalMediaList.get(1).getRealPath())) {
                                FileUtil.deleteFile(new File(mLocalMediaList.get(1).getRealPath()));
                            } else {
                                FileUtil.deleteFile(new File(mLocalMediaList.get(1).getPath()));
                            }
                            Log.e("onActivityResultimages: ", mLocalMediaList.size() + "");
                            // The same list object is handed back to the adapter, so the grid
                            // redraws with the new photo.
                            picAddAdapter.setList(mLocalMediaList);
                            picAddAdapter.notifyDataSetChanged();
                            // Only logs, for each real photo, whether its compress path is empty;
                            // nothing is changed.
                            for (int i = 1; i < mLocalMediaList.size(); i++) {
                                String mimagepath = TextUtils.isNullorEmpty(mLocalMediaList.get(i).getCompressPath()) + "";
                                Log.e("onActivityResultimages: ", "哈哈哈哈" + mimagepath);
                            }
                        }
                        // Finally removes the uploaded local file itself.
                        if (!TextUtils.isNullorEmpty(path)) {
                            Log.e("onSuccesspath: ", path);
                            FileUtil.deleteFile(new File(path));
                        }
                    } else if (uploadFileInfoResp.code == 401 || uploadFileInfoResp.code == 502) {
                        // Re-login on 401/502; the photo is not added and must be taken again.
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        ToastUtils.show("上传文件失败");
                        ZyUtils.getInstance().hideLoadingDialog();
                    }
                }
            }
        });
    }

    /**
     * 设备扫码
     **/
    private void doScan() {
        // The scan result returns as request 200 and is routed by the type field.
        startActivityForResult(new Intent(this, CaptureActivity.class), 200);
    }

    /**
     * 动态设置Nfc的前台调度系统，用于在当前Activity处于栈顶时，使有Nfc事件都分发到该Activity的onNewIntent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Receives NFC intents delivered by foreground dispatch; only NDEF-discovered actions are
        // read, and other actions are ignored.
        super.onNewIntent(intent);
        // 从Intent中获取到TAG
        try {
            // NfcUtils.processTagwenben returns the tag's text or null; null shows "没有读取到NFC信息".
            if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())) {
                String result = NfcUtils.processTagwenben(intent);
                if (result != null) {
                    // The text goes to the inspection or maintenance NFC field according to the
                    // last NFC button pressed.
                    if (nfctype.equals("巡检NFC")) {
                        tvNfcNumbenZaojv.setText(result);
                    } else if (nfctype.equals("维保NFC")) {
                        tvNfcNumbenBigualu.setText(result);
                    }
                } else {
                    ToastUtils.show("没有读取到NFC信息");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 前台调度系统要求在Resume中开启前台调度系统，这样用于保持当前Activity在Nfc事件分发中处于栈顶位置
     */
    @Override
    protected void onResume() {
        // Enables foreground dispatch so tags reach onNewIntent while this screen is shown; it
        // must be paired with the disable call in onPause.
        super.onResume();
        // 判断手机是否支持nfc
        if (adapter != null) {
            // 开启前台调度系统
            NfcUtils.mNfcAdapter.enableForegroundDispatch(this, NfcUtils.mPendingIntent, NfcUtils.mIntentFilter, NfcUtils.mTechList);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Android requires foreground dispatch to be disabled before the activity pauses, which is
        // why it is turned off here each time.
        if (adapter != null) {
            // 关闭前台调度系统
            NfcUtils.mNfcAdapter.disableForegroundDispatch(this);
        }
    }

    //零件类别接口
    private void getyjDevicesTypequeryByPage() {
        // Skips the request when the activity is already destroyed.
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/yjDevicesTypequeryByPage", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                Log.d("lhm", "getProduct onFailure responseString = " + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "getProduct onSuccess responseString = " + responseString);

                Gson gson = new Gson();
                // The parsed part-type list is only kept in a field; this screen uses it for its
                // error handling, showing the server message for non-200 codes other than 401/502.
                yjDevicesTypequeryByPageBean = gson.fromJson(responseString, YjDevicesTypequeryByPageBean.class);
                if (yjDevicesTypequeryByPageBean != null) {
                    // 401 and 502 trigger the automatic re-login instead of a toast.
                    if (yjDevicesTypequeryByPageBean.code != 200) {
                        if (yjDevicesTypequeryByPageBean.code == 401 || yjDevicesTypequeryByPageBean.code == 502) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                            return;
                        } else {
                            ToastUtils.show(yjDevicesTypequeryByPageBean.msg);
                        }
                    }
                }
            }
        });

    }

    //选择部件名称
    private void check() {
        // Shows a picker over checklist; the chosen position indexes checklistid, so a position
        // beyond checklistid's size would throw.
        AddressRegionSelectUtils.getInstance().showCheckSelect(this, checklist,
                new AddressRegionSelectUtils.OnRegionSelect() {
                    @Override
                    public void onSelect(int ops, String content) {
                        biguanluNameid = checklistid.get(ops);
                        tvBiguanluName.setText(content);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Fills the customer fields and sets section visibility and photo mode from the record's
     * reviewState and isReplacedAfterReview.
     */
    private void initPicListView(QueryQrCodeReplacementRecordsInfoBean item) {
        edRanqiCode.setText(item.gasMeterNumber);
        tvGasMeterNamber.setText(item.gasMeterNumber);
        tvName.setText(item.userName);
        tvNumberid.setText(item.idCard);
        tvPhone.setText(item.phoneNumber);
        tvAddress.setText(item.region);
        detailAddressTv.setText(item.address);
        // Photos are shown in a four-column grid whichever adapter is set below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ZhuisumahangeActivity.this, 4);
        picListRecyclerView.setLayoutManager(gridLayoutManager);
        // Empty reviewState: the replacement happens before any review, so submit is shown and
        // codes can be scanned.
        if (TextUtils.isNullorEmpty(item.reviewState)) {
            ll_sub.setVisibility(View.VISIBLE);
            //没验收前更换
            //1有二次安装调试照   0没有
            if (item.isReplacedAfterReview.equals("0")) {
                // "0" records need no review, so the signature and photo block is hidden; any
                // other value shows it with an empty, editable photo grid.
                llYanshouqianzi.setVisibility(View.GONE);
                tvQianzi.setVisibility(View.GONE);
            } else {
                llYanshouqianzi.setVisibility(View.VISIBLE);
                shebeiduotukong();
            }

            //有旧维保码时清空维保二维码和nfc，否则隐藏维保
            if (!TextUtils.isNullorEmpty(item.oldWallBoilerQrCode)) {
                // When the record already has a maintenance code the fields are cleared for a new
                // one; without one the maintenance section is hidden.
                tvBigualuCode.setText("");
                tvNfcNumbenBigualu.setText("");
            } else {
                ll_weibao.setVisibility(View.GONE);
            }
        } else {
            // A reviewed record cannot be switched to another customer, and its codes are shown
            // read-only.
            tvChaxun.setVisibility(View.GONE);
            //巡检条形码显示
            if (!TextUtils.isNullorEmpty(item.stoveNfc)) {
                // The inspection section is shown only when the stove NFC value exists, but both
                // fields display the stove QR code.
                tvZaojvCode.setText(item.stoveQrCode);
                tvNfcNumbenZaojv.setText(item.stoveQrCode);
            } else {
                ll_xunjian.setVisibility(View.GONE);
            }
            //维保二维码显示 维保nfc 扫码
            if (!TextUtils.isNullorEmpty(item.wallBoilerQrCode)) {
                tvBigualuCode.setText(item.wallBoilerQrCode);
                tvNfcNumbenBigualu.setText(item.wallBoilerQrCode);

            } else {
                ll_weibao.setVisibility(View.GONE);
            }
            // All scan and NFC buttons are hidden, so the codes of a reviewed record cannot be
            // changed here.
            img_zaojv_number.setVisibility(View.GONE);
            img_bigualu_number.setVisibility(View.GONE);
            img_nfc_bigualu.setVisibility(View.GONE);
            img_nfc_zaojv.setVisibility(View.GONE);
            // "1": shows the stored signature and photos read-only.
            if ("1".equals(item.reviewState)) {
                llYanshouqianzi.setVisibility(View.VISIBLE);
                llQianzi.setVisibility(View.VISIBLE);
                shebeiduotu(item);
                //显示签字
                ImageLoaderUtils.loadImage(mCurActivity, item.customerSignature, imgHehuqianz);
            } else if ("2".equals(item.reviewState)) {
                //验收被驳回，需重新签字
                ll_sub.setVisibility(View.VISIBLE);
                // "2" (rejected): submit, the rejection reason and the sign button are shown, and
                // the signature is cleared so submit demands a new one.
                llYanshouqianzi.setVisibility(View.VISIBLE);
                llbohui.setVisibility(View.VISIBLE);
                tvbohui.setText(item.finalRejection);
                // Clearing this is what makes the submit check fail until the customer signs
                // again.
                customerSignature = "";
                imgHehuqianz.setImageDrawable(getCurActivity().getDrawable(R.mipmap.whitedrawable));
                tvQianzi.setVisibility(View.VISIBLE);
                shebeiduotu(item);
            } else if ("3".equals(item.reviewState)) {
                // "3": the photo block is shown only when the record needs review, with its photos
                // and signature read-only.
                if (item.isReplacedAfterReview.equals("0")) {
                    llYanshouqianzi.setVisibility(View.GONE);
                    tvQianzi.setVisibility(View.GONE);
                } else {
                    llYanshouqianzi.setVisibility(View.VISIBLE);
                    shebeiduotu(item);
                    ImageLoaderUtils.loadImage(mCurActivity, item.customerSignature, imgHehuqianz);
                }
            }


        }
    }

    /**
     * Resets the grid to just the placeholder for a fresh set of photos.
     */
    private void shebeiduotukong() {
        mLocalMediaList.clear();
        mLocalMediaList.add(new LocalMedia());
        // The adapter receives the address as it is now; a geocode result that arrives later is
        // not passed to it.
        picAddAdapter = new PicAddnameAdapter(R.layout.layout_pic_item_filter, mLocalMediaList, address, "姓名：" + resp.userName + "——" + "户号：" + resp.gasMeterNumber);
        picAddAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mLocalMediaList.size() > 0) {
                // The placeholder has a null path, so tapping it opens the camera; tapping a real
                // photo previews it.
                if (mLocalMediaList.get(position).getPath() == null) {
                    selectPic(188);
                    return;
                }

                // Preview uses position - 1 because the preview list omits the placeholder; e.g.
                // tapping position 2 opens preview item 1.
                PictureSelector.create(ZhuisumahangeActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .isCompress(true)
                        .compressQuality(50)
                        .minimumCompressSize(100)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(9)

                        .openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaList));
            }
        });
        picListRecyclerView.setAdapter(picAddAdapter);
        picAddAdapter.notifyDataSetChanged();
    }

    /**
     * Copies every item except index 0; e.g. placeholder plus photos A and B returns [A, B].
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> mLocalMediaList) {
        List<LocalMedia> localPreviewMediaList = new ArrayList<LocalMedia>();
        for (int i = 1; i < mLocalMediaList.size(); i++) {
            localPreviewMediaList.add(mLocalMediaList.get(i));
        }
        return localPreviewMediaList;
    }

    /**
     * Opens the camera after the camera permission is granted, compressing the shot, and returns
     * the photo under requestCode (188 here).
     */
    private void selectPic(int requestCode) {//188
        AndPermissionUtils.getInstance().cameraPermission(this, () -> PictureSelector.create(ZhuisumahangeActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .isCompress(true)
                .compressQuality(50)
                .minimumCompressSize(100)
                .forResult(requestCode));
    }

    //安装调试完整的照片集合
    private void shebeiduotu(QueryQrCodeReplacementRecordsInfoBean item) {
        // After-review photos take precedence; the before-review list is used only when no
        // after-review list exists.
        String[] imgUrlArray = new String[0];
        if (!TextUtils.isNullorEmpty(item.equipmentReplacementPicAfter) ||
                !TextUtils.isNullorEmpty(item.equipmentReplacementPicBefore)) {
            String imgUrlAll = TextUtils.isNullorEmpty(item.equipmentReplacementPicAfter) ?
                    item.equipmentReplacementPicBefore : item.equipmentReplacementPicAfter;
            // A stored string "a,b" yields two URLs; with neither field set the array stays empty
            // and only the placeholder is added.
            imgUrlArray = imgUrlAll.split(",");
        }
        List<String> imgUrlList = new ArrayList<>();
        mLocalMediaList.clear();
        // The placeholder is added even for the read-only view, keeping index 0 reserved as in the
        // editable grid.
        mLocalMediaList.add(new LocalMedia());
        for (int i = 0; i < imgUrlArray.length; i++) {
            imgUrlList.add(imgUrlArray[i]);
            LocalMedia localMedia = new LocalMedia();
            // Every path field is set to the URL so the adapters, preview and submit all find it
            // whichever field they read.
            localMedia.setRealPath(imgUrlArray[i]);
            localMedia.setPath(imgUrlArray[i]);
            localMedia.setCompressPath(imgUrlArray[i]);
            localMedia.setFileName(imgUrlArray[i]);
            mLocalMediaList.add(localMedia);
            Log.e("initPicListView: ", imgUrlList.get(i));
        }
        // Only a rejected record ("2") keeps the grid editable; new photos are inserted ahead of
        // the existing URLs, and submit then sends old and new together.
        if ("2".equals(item.reviewState)) {
            //被驳回时可继续拍照追加
            picAddAdapter = new PicAddnameAdapter(R.layout.layout_pic_item_filter, mLocalMediaList, address, "姓名：" + resp.userName + "——" + "户号：" + resp.gasMeterNumber);
            picAddAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (mLocalMediaList.size() > 0) {
                    if (mLocalMediaList.get(position).getPath() == null) {
                        selectPic(188);
                        return;
                    }
                    PictureSelector.create(ZhuisumahangeActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .isCompress(true)
                            .compressQuality(50)
                            .minimumCompressSize(100)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(9)
                            .openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaList));
                }
            });
            picListRecyclerView.setAdapter(picAddAdapter);
            picAddAdapter.notifyDataSetChanged();
        } else {
            //只读显示原图
            PicShowStringAdapter picShowAdapter = new PicShowStringAdapter(R.layout.layout_pic_show_item, imgUrlList);
            // The read-only adapter shows the URL list without the placeholder, so its positions
            // match imgUrlList directly.
            picListRecyclerView.setAdapter(picShowAdapter);
            picShowAdapter.notifyDataSetChanged();
            picShowAdapter.setOnItemClickListener((adapter, view, position) -> {
                //点击放大查看图片
                String s = picShowAdapter.getItem(position);
                Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
                // The zoom screen gets the whole URL list and the tapped index, allowing it to
                // page through all photos.
                intent.putExtra("dataBean", (Serializable) imgUrlList);
                intent.putExtra("currentPosition", position);
                startActivity(intent);
            });
        }
    }

}
