/*
 * Shows one gas-meter installation check record and lets the user add rectification photos and
 * remarks, then submit them to the server. The record arrives as the "rowsDTO" intent extra in
 * initView, which also starts a location request. The resolved fix is reverse-geocoded, and that
 * result triggers initPicListView, which builds the photo grid from the record's saved photos. A
 * camera shot returns through onActivityResult, where it is watermarked with the address, user
 * name and gas meter number, then uploaded; the server URL is inserted into mLocalMediaList. The
 * submit button turns that list into DocInfo entries and posts them with the remarks, while the
 * edit button's result triggers getdata to reload the record.
 */
package com.ky.luancheng.activity.equipmentInstallation.check.zhenggai;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.equipmentInstallation.EquipmentInstallationChangeActivity;
import com.ky.luancheng.adapter.PicAddnameAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.model.VerificationRecordDetailsBean;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.ClickUtils;
import com.ky.luancheng.utils.FileUtil;
import com.ky.luancheng.utils.ImageLoader.GlideEngine;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;
import com.ky.luancheng.utils.ImageUtil;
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
import com.uuzuche.lib_zxing.activity.CodeUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckShebeiZhenggaiSubmitanzhuangActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private TextView tv_ranqi_code;
    private TextView tv_name;
    private TextView tv_submit;
    private TextView tv_numberid;
    private TextView tv_phone;
    private TextView tv_address;
    private TextView detail_address_tv;
    private ImageView deviceImg;
    private ImageView weibaoImg;
    private EditText ed_wenti;
    private TextView deviceNameTv;
    private TextView infoTv;

    private TextView title_tv;

    /**
     * The check record shown and submitted; it is set from the intent in initView and replaced by
     * the freshly fetched copy in getdata.
     */
    private VerificationRecordDetailsBean resp;
    private String qrCodeId = "";

    /**
     * Backs the photo grid; index 0 is always an empty LocalMedia whose null path marks the
     * add-photo cell, and real photos follow from index 1.
     */
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();
    /**
     * Rebuilt from mLocalMediaList on every submit, so it only holds what was on screen at the
     * moment of that click.
     */
    private List<DocInfo> docInfoList = new ArrayList<>();
    private PicAddnameAdapter picAddAdapter;
    /**
     * Filled by reverse geocoding and used for the photo watermark and the grid adapter; it stays
     * "" if geocoding never succeeds.
     */
    private String address = "";
    /**
     * Requests a location once; only a GPS or network fix continues to getaddress, so the photo
     * grid is built only after such a fix reaches it.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation location) {
                    // A null location ends the callback with no message to the user.
                    if (location == null) {
                        return;
                    }
                    if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                        Log.e("myLocation: ", location.getLocationID() + "");
                        //获取地址信息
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
     * Both geocode outcomes call initPicListView, so the grid is built whether or not an address
     * was found; on error the address keeps its previous value.
     */
    private void getaddress(BDLocation location) {
        BdLocationUtil.getGeoAddress(getCurActivity(), location.getLatitude(), location.getLongitude(), new BdLocationUtil.OnGeoCodeResultCallback() {
            @Override
            public void onResult(String addressinfo) {
                address = addressinfo;
                initPicListView(address);
            }

            @Override
            public void onError(SearchResult.ERRORNO errorNo, int code) {
                ToastUtils.show("获取地址失败");
                initPicListView(address);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anzhuang_zhenggai_submit;
    }

    @Override
    protected void initView() {
        resp = (VerificationRecordDetailsBean) getIntent().getSerializableExtra("rowsDTO");

        // The location callback is asynchronous, so initPicListView runs after the views below
        // have been looked up.
        myLocation();


        //返回
        findView(R.id.back_iv, v -> finish());
        // Opens the edit screen with the record and type "1" under request code 1000; a RESULT_OK
        // from it makes onActivityResult call getdata to reload the record.
        TextView editTv = findTextView(R.id.name_right, "编辑", v -> {
            if (ClickUtils.clickable(v)) {
                intent = new Intent(this, EquipmentInstallationChangeActivity.class);
                if (resp == null) return;
                intent.putExtra("datazhenggai", resp);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 1000);
            }
        });
        // The edit action is shown only when the record's checkButton1 equals "1".
        editTv.setVisibility(resp.data.checkButton1.equals("1")? View.VISIBLE : View.GONE);
        findTextView(R.id.page_title_tv, "设备安装核查");

        title_tv = findView(R.id.title_tv);
        tv_ranqi_code = findView(R.id.tv_ranqi_code);
        tv_name = findView(R.id.tv_name);
        tv_numberid = findView(R.id.tv_numberid);
        tv_phone = findView(R.id.tv_phone);
        tv_address = findView(R.id.tv_address);
        detail_address_tv = findView(R.id.detail_address_tv);
        ed_wenti = findView(R.id.ed_wenti);
        deviceNameTv = findView(R.id.device_name_tv);
        deviceImg = findView(R.id.device_img);
        weibaoImg = findView(R.id.weibao_img);

        infoTv = findView(R.id.info_tv,v -> {
            if (ClickUtils.clickable(v)){
                ToastUtils.show("暂无信息");
            }
        });

        //整改详情
        ed_wenti.setText(TextUtils.isNullorEmpty(resp.data.checkTheRemarks)? "" : resp.data.checkTheRemarks);

        // Submitting needs a network connection and a debounced click; size <= 1 means only the
        // add-photo placeholder is present, so at least one real photo and non-empty remarks are
        // required before the loading dialog opens.
        tv_submit = findView(R.id.tv_submit, v -> {
            // The remarks are captured before the network check, so they are read even when the
            // click is then ignored.
            checkTheRemarks = ed_wenti.getText().toString().toString();
            if (ZyUtils.getInstance().isNetConnected() && ClickUtils.clickable(v)) {
                docInfoList.clear();
                if (mLocalMediaList.size() <= 1) {
                    ToastUtils.show("请上传图片");
                    return;
                }
                if (TextUtils.isNullorEmpty(checkTheRemarks)) {
                    ToastUtils.show("请输入整改描述");
                    return;
                }

                // The loading dialog opened here is closed only by the submit callbacks.
                ZyUtils.getInstance().showLoadingDialog(this, "");

                // the first entry is the "add picture" placeholder
                mNeedUploadImgList.clear();
                mNeedUploadImgList.addAll(mLocalMediaList);
                // Dropping the placeholder leaves only real photos, in grid order; for example, a
                // grid of [placeholder, A, B] yields DocInfo entries for A and B.
                mNeedUploadImgList.remove(0);
                for (int i = 0; i < mNeedUploadImgList.size(); i++) {
                    DocInfo docInfo = new DocInfo();
                    // Saved photos loaded in initPicListView have their URL as the file name, so
                    // their docName equals their docUrl.
                    docInfo.docName = mNeedUploadImgList.get(i).getFileName();
                    // The compress path holds the server URL, either set by uploadLoadImg after an
                    // upload or copied from docUrl for saved photos.
                    docInfo.docUrl = mNeedUploadImgList.get(i).getCompressPath();
                    docInfoList.add(docInfo);
                }
                submit();
            }

        });
    }
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();


    private String checkTheRemarks;

    /**
     * Posts the photo list, remarks and gas meter number as one JSON body; the response decides
     * whether the screen closes.
     */
    private void submit() {
        JSONObject obj = new JSONObject();
        try {
            // The photo list is stored as a JSON string, not a nested array, which matches how
            // initPicListView parses checkSitephotosRectification from a string.
            obj.put("checkSitephotosRectification", new Gson().toJson(docInfoList));
            obj.put("checkTheRemarks", checkTheRemarks);
            obj.put("gasMeterNumber", resp.data.gasMeterNumber);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("SECURITYINSPECTIONAN: ", obj.toString());

        String url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/employeeRectificationVerification";
        AsyncHttpUtils.getInstance().postJson(this, url, obj, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("提交失败，请检查网络");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "SECURITYINSPECTIONAN = " + responseString);
                // The dialog is hidden whatever the parse result; if parsing yields null, no
                // message is shown.
                BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                ZyUtils.getInstance().hideLoadingDialog();
                if (baseBean != null) {
                    ToastUtils.show(baseBean.msg);
                    // Code 200 returns RESULT_OK to the caller and closes the screen; 401 or 502
                    // starts an automatic re-login while the screen stays open.
                    if (baseBean.code == 200) {
                        setResult(RESULT_OK);
                        finish();
                    } else if (baseBean.code == 401 || baseBean.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(getApplicationContext());
                    }
                }
            }

        });
    }


    @Override
    protected void initData() {
        tv_ranqi_code.setText(resp.data.gasMeterNumber);
        tv_name.setText(resp.data.userName);
        tv_numberid.setText(resp.data.idCard);
        tv_phone.setText(resp.data.phoneNumber);
        tv_address.setText(resp.data.region);
        detail_address_tv.setText(resp.data.address);
        ImageLoaderUtils.loadImage(mCurActivity, resp.data.stoveQrCodePhotos, deviceImg);
        ImageLoaderUtils.loadImage(mCurActivity, resp.data.wallBoilerQrCodePhotos, weibaoImg);
        if (resp.data.checkStatus.equals("2")) {
            tv_submit.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Handles three request codes: 200 only logs a scan result, PictureConfig.CHOOSE_REQUEST
     * processes a camera photo, and 1000 reloads after editing; a cancelled result skips all of
     * them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) return;
        if (requestCode == 200) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras == null) return;
                int resultType = extras.getInt("result_type");
                if (resultType == CodeUtils.RESULT_SUCCESS) {
                    String result = extras.getString("result_string");
                    Log.e("onActivityResult: ", result);
                }
            } else {
                Toast.makeText(this, "数据为空", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Only the first returned image is processed below, since selectPic opens the
                // camera for a single shot.
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                if (images == null || images.size() == 0) {
                    return;
                }
                // The watermark text is drawn at the bottom left of the first image and includes
                // the address, user name and gas meter number; the upload below then reads that
                // image's compress path as the file to send.
                ImageUtil.getnewpath(ImageWaterUtil.drawTextToLeftBottom(this, address, "姓名：" + resp.data.userName + "——户号：" + resp.data.gasMeterNumber, images.get(0), null), images);
                // Removes the unwatermarked camera file, preferring the real path and falling back
                // to the plain path when the real path is empty.
                if (!TextUtils.isNullorEmpty(images.get(0).getRealPath())) {
                    FileUtil.deleteFile(new File(images.get(0).getRealPath()));
                } else {
                    FileUtil.deleteFile(new File(images.get(0).getPath()));
                }

                Log.e("onActivityResult2: ", images.get(0).getCompressPath());

                uploadLoadImg(images.get(0).getCompressPath(), images);

            }
        } else if (requestCode == 1000) {
            //保存成功回来刷新数据
            if (resultCode == RESULT_OK) {
                // Only a successful edit triggers a reload; any other result leaves the current
                // record in place.
                getdata();
            }

        }
    }

    /**
     * Reloads the record by the stove QR code, or by the wall boiler QR code when the stove code
     * is empty, and refreshes the text and image fields. A failed request is ignored, and the
     * photo grid keeps its current entries because initPicListView is not called here.
     */
    private void getdata() {
        String qrCode = "";
        if (!TextUtils.isNullorEmpty(resp.data.stoveQrCode)) {
            qrCode = resp.data.stoveQrCode;
        } else {
            qrCode = resp.data.wallBoilerQrCode;
        }
        BusinessHttpReqUtils.getInstance().requestverificationRecordDetails(qrCode, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {


                Log.e("getVersion: ", responseString);
                // This local variable shadows the field, so the field is updated explicitly
                // through the outer this.
                VerificationRecordDetailsBean resp = new Gson().fromJson(responseString, VerificationRecordDetailsBean.class);
                if (resp != null) {
                    if (resp.code == 200) {
                        if (resp.data != null) {
                            CheckShebeiZhenggaiSubmitanzhuangActivity.this.resp = resp;
                            tv_ranqi_code.setText(resp.data.gasMeterNumber);
                            tv_name.setText(resp.data.userName);
                            tv_numberid.setText(resp.data.idCard);
                            tv_phone.setText(resp.data.phoneNumber);
                            tv_address.setText(resp.data.region);
                            detail_address_tv.setText(resp.data.address);
                            ed_wenti.setText(TextUtils.isNullorEmpty(resp.data.checkTheRemarks)? "" : resp.data.checkTheRemarks);
                            ImageLoaderUtils.loadImage(mCurActivity, resp.data.stoveQrCodePhotos, deviceImg);
                            ImageLoaderUtils.loadImage(mCurActivity, resp.data.wallBoilerQrCodePhotos, weibaoImg);
                            // As in initData, a reload can only show the submit button, never hide
                            // it.
                            if (resp.data.checkStatus.equals("2")) {
                                tv_submit.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (resp.code == 401 || resp.code == 502) {
                        ToastUtils.show(resp.msg);
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    }
                }
            }
        });

    }

    /**
     * Rebuilds the grid in four columns: it clears the list, adds the add-photo placeholder, then
     * appends one entry per saved photo.
     */
    private void initPicListView(String address) {
        recyclerView = findView(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);

        mLocalMediaList.clear();

        mLocalMediaList.add(new LocalMedia());
        if (!TextUtils.isNullorEmpty(resp.data.checkSitephotosRectification)) {
            try {
                // The saved photos are a JSON array of objects with a docUrl; if parsing fails
                // partway, the entries already added remain.
                JSONArray array = new JSONArray(resp.data.checkSitephotosRectification);
                Log.e("initPicListView: ", array.toString());
                for (int i = 0; i < array.length(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    String path = array.getJSONObject(i).getString("docUrl");
                    Log.e("initPicListView: ", path);
                    // The URL is set as real, plain and compress path and as file name, so submit
                    // sends it back unchanged and the placeholder test in the click handler sees a
                    // non-null path.
                    localMedia.setRealPath(path);
                    localMedia.setPath(path);
                    localMedia.setCompressPath(path);
                    localMedia.setFileName(path);
                    mLocalMediaList.add(localMedia);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        picAddAdapter = new PicAddnameAdapter(R.layout.layout_pic_item_filter, mLocalMediaList, address, "");
        // A tap on the placeholder opens the camera; any other tap previews at position - 1,
        // because the preview list omits the placeholder, so tapping position 2 opens the second
        // real photo.
        picAddAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mLocalMediaList.size() > 0) {
                if (mLocalMediaList.get(position).getPath() == null) {
                    selectPic();
                } else {
                    PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaList));
                }
            }
        });
        recyclerView.setAdapter(picAddAdapter);

    }


    /**
     * 选择照片
     */
    private void selectPic() {
        // The camera opens only after the camera permission callback; compression is on with
        // quality 50, and the result arrives as PictureConfig.CHOOSE_REQUEST.
        AndPermissionUtils.getInstance().cameraPermission(this, () -> PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .isCompress(true)
                .compressQuality(50)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST));

    }

    /**
     * Copies every entry after index 0, so it returns an empty list when only the placeholder is
     * present.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> mediaList) {
        List<LocalMedia> localMedias = new ArrayList<>();
        for (int i = 1; i < mediaList.size(); i++) {
            localMedias.add(mediaList.get(i));
        }
        return localMedias;
    }

    /**
     * Uploads the watermarked file. On success, the image is inserted at index 1, so the newest
     * photo appears right after the placeholder, and the grid is refreshed. On failure, the
     * response text is shown and logged.
     */
    private void uploadLoadImg(String path, List<LocalMedia> images) {
        BusinessHttpReqUtils.getInstance().uploadFile(new File(path), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.show("上传文件失败：" + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + statusCode + ", response = " + responseString);
                UploadFileInfoResp resp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, UploadFileInfoResp.class);
                if (resp != null && resp.code == 200) {
                    // From here the compress path is the server URL, which submit later sends as
                    // docUrl.
                    images.get(0).setCompressPath(resp.url);
                    mLocalMediaList.add(1, images.get(0));
                    if (!TextUtils.isNullorEmpty(mLocalMediaList.get(mLocalMediaList.size() - 1).getRealPath())){
                        FileUtil.deleteFile(new File(mLocalMediaList.get(mLocalMediaList.size() - 1).getRealPath()));
                    }else {
                        FileUtil.deleteFile(new File(mLocalMediaList.get(mLocalMediaList.size() - 1).getPath()));
                    }

                    Log.e("onActivityResultimages: ", mLocalMediaList.size() + "");
                    picAddAdapter.setList(mLocalMediaList);
                    picAddAdapter.notifyDataSetChanged();
                    // Deletes the local watermarked file once its upload has succeeded.
                    if (!TextUtils.isNullorEmpty(path)) {
                        Log.e("onSuccesspath: ", path);
                        FileUtil.deleteFile(new File(path));
                    }
                } else {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }

    public interface UploadAllImgCallback {

        void onUploadSuccess();
    }


}
