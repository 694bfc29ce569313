/*
 * A gas-installation check screen that ties a scanned meter record, a set of site photos and three
 * pass/fail switches into one submission. On start it asks for a location fix, turns it into a
 * street address and only then builds the photo grid, so the address can be stamped onto photos. A
 * scanned QR code, either JSON or a URL with a query string, yields an id that loads the household
 * record into the form and enables the switches and the info link. Each photo taken is
 * watermarked, uploaded at once, and its returned URL is kept in mLocalMediaList behind a
 * placeholder at index 0. Submitting posts the switch flags, the problem text, the meter number
 * and the uploaded URLs, and a 200 reply resets the whole form for the next meter.
 */
package com.ky.luancheng.activity.equipmentInstallation.check;

import android.app.Activity;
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
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.equipmentInstallation.EquipmentAnjianYanshouActivity;
import com.ky.luancheng.adapter.PicAddnameAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.model.VerificationRecordDetailsBean;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.ClickUtils;
import com.ky.luancheng.utils.FileUtil;
import com.ky.luancheng.utils.ImageLoader.GlideEngine;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;
import com.ky.luancheng.utils.ImageUtil;
import com.ky.luancheng.utils.ImageWaterUtil;
import com.ky.luancheng.utils.PermissionDescription;
import com.ky.luancheng.utils.PermissionInterceptor;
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
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备安装核查
 */
public class CheckShebeisubmitActivity extends BaseActivity {
    private TextView title_tv, tv_ranqi_code, detail_address_tv;
    private TextView tv_name, tv_numberid, tv_phone, tv_address;
    private TextView tv_submit, infoTv;
    /**
     * Each switch flips its checkButton field between "0" and "1" on click; the submit reset pairs
     * "0" with the switch_yes image and "1" with switch_no.
     */
    private ImageView img_user_info, img_ranqi_xianlu, img_all_anzhuang;//核查项开关
    private ImageView img_numberid;//扫描二维码
    private EditText ed_wenti;// 异常检查问题描述
    private PicAddnameAdapter picAddAdapter;
    private RecyclerView recyclerView;
    private TextView deviceNameTv;
    private ImageView deviceImg, weibaoImg;

    /**
     * Sent to the server exactly as stored, as the strings "0" or "1", never as numbers or
     * booleans.
     */
    private String checkButton1 = "0", checkButton2 = "0", checkButton3 = "0";

    /**
     * Read from ed_wenti only when submit is tapped, so edits made after that tap are not part of
     * the request.
     */
    private String checkProblemdescription;//异常检查问题描述

    /**
     * Stays empty until a record lookup succeeds; while it is empty, both submit and taps on the
     * photo grid stop with the scan prompt instead.
     */
    private String gasMeterNumber = "";
    /**
     * Index 0 always holds an empty LocalMedia whose null path makes it the add-photo tile;
     * uploaded photos are inserted at index 1, so the newest photo sits right after the tile.
     */
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();//拍照
    /**
     * Rebuilt from scratch on each submit from the uploaded photos; it is what goes out as
     * checkSitephotos.
     */
    private List<DocInfo> docInfoList = new ArrayList<>();//拍照

    private ZiXingBean ziXingBean;
    /**
     * Filled by reverse geocoding and reused both for the photo watermark and for the grid
     * adapter; it stays empty if geocoding fails.
     */
    private String address = "";
    /**
     * A working copy of mLocalMediaList with the placeholder removed, filled just before submit.
     */
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();

    /**
     * Last record-details reply, kept whole so the info link can forward its fields; it is
     * replaced on every lookup reply, failed codes included.
     */
    VerificationRecordDetailsBean resp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anzhuang_hecha;
    }

    @Override
    protected void initData() {
    }


    // 定位
    private void myLocation() {
        // Only a GPS or network fix goes on to geocoding; any other fix type just shows a retry
        // hint, and a null location is ignored without a message.
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation location) {
                    if (location == null) {
                        return;
                    }
                    if (location.getLocType() == BDLocation.TypeGpsLocation ||
                            location.getLocType() == BDLocation.TypeNetWorkLocation) {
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
     * Both callbacks build the photo grid, so the grid appears whether or not an address is found;
     * on error it uses whatever address is already stored, empty on the first try.
     */
    private void getaddress(BDLocation location) {
        BdLocationUtil.getGeoAddress(getCurActivity(), location.getLatitude(), location.getLongitude(), new BdLocationUtil.OnGeoCodeResultCallback() {
            @Override
            public void onResult(String addressinfo) {
                address = addressinfo;
                initPicListView(address);
            }

            @Override
            public void onError(SearchResult.ERRORNO errorCode, int errorTypeCode) {
                initPicListView(address);
            }
        });

    }

    @Override
    protected void initView() {
        // The location request starts first because the photo grid, and with it the address used
        // in watermarks, only exists once the location and geocoding callbacks have run.
        myLocation();
        //返回
        findView(R.id.back_iv, v -> finish());
        // Opens the list of past check records; ClickUtils.clickable guards against repeated taps
        // starting it twice.
        findTextView(R.id.name_right, "记录", v -> {
            if (ClickUtils.clickable(v)) {
                toActivity(new Intent(mCurActivity, CheckShebeiInfoNewActivity.class));
            }

        }).setVisibility(View.VISIBLE);
        findTextView(R.id.page_title_tv, "设备安装核查");

        title_tv = findView(R.id.title_tv);
        tv_ranqi_code = findView(R.id.tv_ranqi_code);//气表序号
        tv_name = findView(R.id.tv_name);//户主姓名
        tv_numberid = findView(R.id.tv_numberid);//身份证号
        tv_phone = findView(R.id.tv_phone);//电话
        tv_address = findView(R.id.tv_address);//所属区域
        detail_address_tv = findView(R.id.detail_address_tv);//详细地址
        // Flipping checkButton1 and its image together keeps the shown state and the submitted
        // value in step; the same pattern holds for the other two switches.
        img_user_info = findView(R.id.img_user_info, v -> {
            if (ClickUtils.clickable(v)) {
                if ("0".equals(checkButton1)) {
                    checkButton1 = "1";
                    img_user_info.setImageResource(R.mipmap.switch_no);
                } else {
                    checkButton1 = "0";
                    img_user_info.setImageResource(R.mipmap.switch_yes);
                }
            }
        });
        img_ranqi_xianlu = findView(R.id.img_ranqi_xianlu, v -> {
            if (ClickUtils.clickable(v)) {
                if ("0".equals(checkButton2)) {
                    checkButton2 = "1";
                    img_ranqi_xianlu.setImageResource(R.mipmap.switch_no);
                } else {
                    checkButton2 = "0";
                    img_ranqi_xianlu.setImageResource(R.mipmap.switch_yes);
                }
            }
        });
        img_all_anzhuang = findView(R.id.img_all_anzhuang, v -> {
            if (ClickUtils.clickable(v)) {
                if ("0".equals(checkButton3)) {
                    checkButton3 = "1";
                    img_all_anzhuang.setImageResource(R.mipmap.switch_no);

                } else {
                    checkButton3 = "0";
                    img_all_anzhuang.setImageResource(R.mipmap.switch_yes);
                }
            }
        });
        ed_wenti = findView(R.id.ed_wenti);
        deviceNameTv = findView(R.id.device_name_tv);
        deviceImg = findView(R.id.device_img);
        weibaoImg = findView(R.id.weibao_img);
        // Opens the acceptance screen for the scanned record, but only once every requested
        // permission is granted and a lookup has produced data.
        infoTv = findView(R.id.info_tv, v -> {
            if (ClickUtils.clickable(v)) {
                XXPermissions.with(this)
                        .permission(AndPermissionUtils.getInstance().LOCATION_WRITE)
                        .interceptor(new PermissionInterceptor())//权限拦截器 自定义的
                        .description(new PermissionDescription())//左侧图标加描述信息参数 自定义的
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // A partial grant is treated like a refusal, so the next screen
                                // never starts without the full permission set.
                                if (!all) {
                                    ToastUtils.show("部分权限未授予，请重新授权");
                                    return;
                                }
                                if (resp == null || resp.data == null) {
                                    ToastUtils.show("请扫描燃气表号二维码");
                                    return;
                                }
                                // Each extra is copied from the current record; note that the "id"
                                // extra carries bindingStatus while the record id goes under
                                // "idzhujian", and the wall boiler code is passed through
                                // TextUtils.getString.
                                intent = new Intent(mCurActivity, EquipmentAnjianYanshouActivity.class);
                                intent.putExtra("data", resp.data);
                                intent.putExtra("id", resp.data.bindingStatus);
                                intent.putExtra("deviceId", resp.data.deviceId);
                                intent.putExtra("userName", resp.data.userName);
                                intent.putExtra("gasMeterNumber", resp.data.gasMeterNumber);
                                intent.putExtra("phoneNumber", resp.data.phoneNumber);
                                intent.putExtra("idzhujian", resp.data.id);
                                intent.putExtra("stoveQrCode", resp.data.stoveQrCode);
                                intent.putExtra("wallBoilerQrCode", TextUtils.getString(resp.data.wallBoilerQrCode));
                                intent.putExtra("infoyonghu", "用户");
                                startActivityForResult(intent, 100);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                //显示获取权限的错误信息
                                if (never) {
                                    // With never set, the user is sent to the system permission
                                    // page, since the request dialog will not appear again.
                                    ToastUtils.show("被永久拒绝授权，请手动授予储存,定位，相机权限");
                                    XXPermissions.startPermissionActivity(getCurActivity(), permissions);
                                } else {
                                    ToastUtils.show("被永久拒绝授权，请手动授储存,定位，相机存权限");
                                }
                            }
                        });
            }
        });
        // Scanning starts only after the camera permission callback runs; doScan waits for its
        // result under request code 200.
        img_numberid = findView(R.id.img_numberid, v -> {
            //调起扫描
            AndPermissionUtils.getInstance().cameraPermission(CheckShebeisubmitActivity.this, () -> {
                doScan();
            });
        });

        //提交
        tv_submit = findView(R.id.tv_submit, v -> {
            // The checks run in this order: a record must be loaded, the network must be up and
            // the tap must pass the debounce, and at least one photo must exist. A list of size 1
            // holds only the placeholder.
            if (TextUtils.isNullorEmpty(gasMeterNumber)) {
                ToastUtils.show("请扫描燃气表号二维码");
                return;
            }
            checkProblemdescription = ed_wenti.getText().toString().toString();
            if (!ZyUtils.getInstance().isNetConnected() || !ClickUtils.clickable(v)) {
                return;
            }
            if (mLocalMediaList.size() <= 1) {
                ToastUtils.show("请添加现场图片");
                return;
            }
            // Only after all checks pass does it clear the old photo info and show the loading
            // dialog, which the submit callbacks hide.
            docInfoList.clear();
            ZyUtils.getInstance().showLoadingDialog(this, "");
            mNeedUploadImgList.clear();
            mNeedUploadImgList.addAll(mLocalMediaList);
            // Drops the add-photo placeholder. For example, placeholder plus two uploaded photos
            // gives a size of 3, which becomes 2 DocInfo entries.
            mNeedUploadImgList.remove(0);
            for (int i = 0; i < mNeedUploadImgList.size(); i++) {
                DocInfo docInfo = new DocInfo();
                docInfo.docName = mNeedUploadImgList.get(i).getFileName();
                // After upload the compress path holds the server URL set in uploadLoadImg, so it
                // is that URL that gets submitted.
                docInfo.docUrl = mNeedUploadImgList.get(i).getCompressPath();
                docInfoList.add(docInfo);
            }
            submit(1);

        });
    }

    private void submit(int type) {
        // JSONException from put is only logged, and the request is still sent with whatever
        // fields were added.
        JSONObject object = new JSONObject();
        try {

            // Gson turns the list into a string first, so checkSitephotos goes out as a
            // JSON-encoded string value and not as a nested array.
            object.put("checkSitephotos", new Gson().toJson(docInfoList));
            object.put("checkButton1", checkButton1);
            object.put("checkButton2", checkButton2);
            object.put("checkButton3", checkButton3);
            object.put("checkProblemdescription", checkProblemdescription);
            object.put("gasMeterNumber", gasMeterNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("SECURITYINSPECTIONAN: ", object.toString());
        AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/equipmentInstallationVerification", object,
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, final Header[] headers, final String responseString,
                                          final Throwable throwable) {
                        // The dialog is hidden on both outcomes; a failure keeps every field and
                        // photo so the user can retry.
                        ZyUtils.getInstance().hideLoadingDialog();
                        ToastUtils.show("提交失败，请检查网络后重试");
                    }

                    @Override
                    public void onSuccess(final int statusCode, final Header[] headers, final String result) {
                        Log.d("lhm", "SECURITYINSPECTIONAN = " + result);
                        BaseBean resp = BusinessHttpReqUtils.getInstance().parseJsonObj(result, BaseBean.class);
                        ZyUtils.getInstance().hideLoadingDialog();
                        // A reply that cannot be parsed shows no message at all; otherwise the
                        // server message is always shown before the code is checked.
                        if (resp != null) {
                            ToastUtils.show(resp.msg);
                            if (resp.code == 200) {
                                // On success the form goes back to its empty state: text cleared,
                                // switches reset to "0" and disabled, the info link hidden, and
                                // the photo list cut back to just the placeholder.
                                tv_ranqi_code.setText("");
                                gasMeterNumber = "";
                                tv_name.setText("");
                                tv_numberid.setText("");
                                tv_phone.setText("");
                                tv_address.setText("");
                                detail_address_tv.setText("");
                                ed_wenti.setText("");
                                img_user_info.setImageResource(R.mipmap.switch_yes);
                                img_ranqi_xianlu.setImageResource(R.mipmap.switch_yes);
                                img_all_anzhuang.setImageResource(R.mipmap.switch_yes);
                                checkButton1 = "0";
                                checkButton2 = "0";
                                checkButton3 = "0";
                                // The two record photo views are reloaded with a fixed "1" string
                                // in place of a record URL.
                                ImageLoaderUtils.loadImage(mCurActivity, "1", deviceImg);
                                ImageLoaderUtils.loadImage(mCurActivity, "1", weibaoImg);
                                img_user_info.setEnabled(false);
                                img_all_anzhuang.setEnabled(false);
                                img_ranqi_xianlu.setEnabled(false);
                                infoTv.setVisibility(View.GONE);
                                mNeedUploadImgList.clear();
                                mLocalMediaList.clear();
                                mLocalMediaList.add(new LocalMedia());
                                picAddAdapter.notifyDataSetChanged();
                            } else if (resp.code == 401 || resp.code == 502) {
                                BusinessHttpReqUtils.getInstance().autoPwdLogin(getApplicationContext());
                            }
                        }
                    }

                });
    }

    // 跳转到扫描界面扫描
    private void doScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // Request code 200 routes the scanner's reply to the scan branch of onActivityResult.
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel returns early for every request code, scans and camera shots alike.
        if (resultCode == Activity.RESULT_CANCELED) { // 用户取消
            return;
        }

        // 扫码返回
        if (requestCode == 200) {
            if (data == null) {
                Toast.makeText(this, "数据为空", Toast.LENGTH_LONG).show();
            } else {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // Only a successful decode is handled; other result types are ignored without a
                // message.
                if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString(CodeUtils.RESULT_STRING);
                    Log.e("onActivityResult: ", result);
                    // Text without "http" is read as JSON for ZiXingBean, and only type "1" leads
                    // to a record lookup.
                    if (!result.contains("http")) {
                        ziXingBean = BusinessHttpReqUtils.getInstance().parseJsonObj(result, ZiXingBean.class);
                        if (ziXingBean == null) {
                            ToastUtils.show("二维码错误");
                            return;
                        }
                        if ("1".equals(ziXingBean.type)) {
                            getdata(ziXingBean.id);
                        } else {
                            ToastUtils.show("扫描的不是巡检码，请确认后扫描");
                        }
                    } else {
                        ziXingBean = new ZiXingBean();
                        try {
                            // The URL form reads the first query value as the id and the second as
                            // the type. For example, "...?a=123&b=1" gives "?a=123" and "b=1", so
                            // the id is "123" and the type is "1".
                            String webquery = result.substring(result.indexOf("?"));
                            String[] webquerys = webquery.split("&");
                            String gasmeternumer = webquerys[0].substring(webquerys[0].indexOf("=") + 1);
                            String type = webquerys[1].substring(webquerys[1].indexOf("=") + 1);
                            ziXingBean.id = gasmeternumer;
                            ziXingBean.type = type;
                            if (ziXingBean.type.equals("1")) {
                                getdata(ziXingBean.id);
                            } else {
                                ToastUtils.show("扫描的不是巡检码，请确认后扫描");
                            }
                        } catch (Exception e) {
                            ToastUtils.show("二维码错误");
                            return;
                        }
                    }
                }
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only the first image of the result is used; it is watermarked with the address and
            // the user's name and meter number from resp before anything else happens.
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {

                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    if (images == null || images.size() == 0) {
                        return;
                    }

                    ImageUtil.getnewpath(ImageWaterUtil.drawTextToLeftBottom(this, address, "姓名：" + resp.data.userName + "——户号：" + resp.data.gasMeterNumber, images.get(0), null), images);
                    // The original camera file is deleted, by its real path when one is set and by
                    // its path otherwise, leaving the compressed copy for upload.
                    if (!TextUtils.isNullorEmpty(images.get(0).getRealPath())) {
                        FileUtil.deleteFile(new File(images.get(0).getRealPath()));
                    } else {
                        FileUtil.deleteFile(new File(images.get(0).getPath()));
                    }
                    Log.e("onActivityResult2: ", images.get(0).getCompressPath());
                    // The compressed file is uploaded, and the photo only enters the grid once the
                    // upload succeeds.
                    uploadLoadImg(images.get(0).getCompressPath(), images);

                }
            }
        }

    }

    /**
     * Each call resets the list to the lone placeholder, so any photos already in it are dropped;
     * the adapter is built around the same list object that the upload code changes.
     */
    private void initPicListView(String address) {
        recyclerView = findView(R.id.recyclerView);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(manager);
        mLocalMediaList.clear();
        mLocalMediaList.add(new LocalMedia());
        picAddAdapter = new PicAddnameAdapter(R.layout.layout_pic_item_filter, mLocalMediaList, address, "");
        picAddAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (TextUtils.isNullorEmpty(gasMeterNumber)) {
                ToastUtils.show("请扫描燃气表号二维码");
                return;
            }
            if (mLocalMediaList.size() > 0) {
                LocalMedia media = mLocalMediaList.get(position);
                // The placeholder has no path, so tapping it opens the camera; tapping a real
                // photo opens a preview instead.
                if (media.getPath() == null) {
                    selectPic();
                    return;
                }
                media.getMimeType();
                // Preview lists leave out the placeholder, so grid position 2 maps to preview
                // index 1, which is the same item as mLocalMediaList index 2.
                PictureSelector.create(CheckShebeisubmitActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaList));
            }
        });
        recyclerView.setAdapter(picAddAdapter);
    }

    /**
     * Looks up the scanned id on the server and fills the form from the reply; the network-failure
     * path only shows a toast and leaves the form as it was.
     */
    private void getdata(String zixinggasMeterNumber) {
        Log.e("gasMeterNumber: ", zixinggasMeterNumber);
        BusinessHttpReqUtils.getInstance().requestverificationRecordDetails(zixinggasMeterNumber, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("getVersion: ", responseString);
                resp = new Gson().fromJson(responseString, VerificationRecordDetailsBean.class);
                if (resp != null) {
                    if (resp.code == 200) {
                        // A 200 reply with no data changes nothing on screen, and gasMeterNumber
                        // keeps its old value.
                        if (resp.data != null) {
                            tv_ranqi_code.setText(resp.data.gasMeterNumber);
                            // Setting gasMeterNumber here is what unlocks submit and the photo
                            // grid.
                            gasMeterNumber = resp.data.gasMeterNumber;
                            tv_name.setText(resp.data.userName);
                            tv_numberid.setText(resp.data.idCard);
                            tv_phone.setText(resp.data.phoneNumber);
                            tv_address.setText(resp.data.region);
                            detail_address_tv.setText(resp.data.address);
                            ImageLoaderUtils.loadImage(mCurActivity, resp.data.stoveQrCodePhotos, deviceImg);
                            ImageLoaderUtils.loadImage(mCurActivity, resp.data.wallBoilerQrCodePhotos, weibaoImg);
                            infoTv.setVisibility(View.VISIBLE);
                            img_user_info.setEnabled(true);
                            img_all_anzhuang.setEnabled(true);
                            img_ranqi_xianlu.setEnabled(true);
                        }
                    } else if (resp.code == 401 || resp.code == 502) {
                        ToastUtils.show(resp.msg);
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        ToastUtils.show(resp.msg);
                        tv_ranqi_code.setText("");
                        gasMeterNumber = "";
                        tv_name.setText("");
                        tv_numberid.setText("");
                        tv_phone.setText("");
                        tv_address.setText("");
                        detail_address_tv.setText("");
                        ImageLoaderUtils.loadImage(mCurActivity, "", deviceImg);
                        ImageLoaderUtils.loadImage(mCurActivity, "", weibaoImg);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtils.show("获取数据失败，请检查网络后重试");
            }
        });
    }

    //拍摄照片
    private void selectPic() {
        // The camera opens only after the permission callback runs; the compressed shot comes back
        // under PictureConfig.CHOOSE_REQUEST.
        AndPermissionUtils.getInstance().cameraPermission(CheckShebeisubmitActivity.this, () -> {
            PictureSelector.create(CheckShebeisubmitActivity.this)
                    .openCamera(PictureMimeType.ofImage())
                    .isCompress(true)
                    .compressQuality(50)//压缩质量0-100
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });
    }

    /**
     * Copies everything after index 0, so a list that holds only the placeholder gives an empty
     * preview list.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> mediaList) {
        List<LocalMedia> list = new ArrayList<>();
        for (int i = 1; i < mediaList.size(); i++) {
            list.add(mediaList.get(i));
        }
        return list;
    }

    private void uploadLoadImg(String path, List<LocalMedia> images) {
        // On any failure the dialog is hidden and the photo never enters the list, so the user can
        // simply take it again.
        BusinessHttpReqUtils.getInstance().uploadFile(new File(path), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + statusCode +
                        ", responseString = " + responseString);
                ToastUtils.show("上传文件失败：" + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + statusCode +
                        ", response = " + responseString);
                UploadFileInfoResp resp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString,
                        UploadFileInfoResp.class);
                if (resp != null && resp.code == 200) {
                    // The server URL replaces the local compress path, and submit later sends that
                    // URL as the photo location.
                    images.get(0).setCompressPath(resp.url);
                    // Inserting at 1 keeps the placeholder at 0 and puts the newest photo first.
                    mLocalMediaList.add(1, images.get(0));//存路径
                    // Deletes the local file behind the last item in the list, using the real path
                    // when set and the plain path otherwise.
                    if (!TextUtils.isNullorEmpty(mLocalMediaList.get(mLocalMediaList.size() - 1).getRealPath())) {
                        FileUtil.deleteFile(new File(mLocalMediaList.get(mLocalMediaList.size() - 1).getRealPath()));
                    } else {
                        FileUtil.deleteFile(new File(mLocalMediaList.get(mLocalMediaList.size() - 1).getPath()));
                    }
                    Log.e("onActivityResultimages: ", mLocalMediaList.size() + "");
                    // The adapter is handed the list again and redrawn so the new tile shows up.
                    picAddAdapter.setList(mLocalMediaList);
                    picAddAdapter.notifyDataSetChanged();

                    if (!TextUtils.isNullorEmpty(path)) {
                        Log.e("onSuccesspath: ", path);
                        // The uploaded compressed file is deleted only after a successful upload;
                        // on failure it stays on disk.
                        FileUtil.deleteFile(new File(path));
                    }

                } else {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });

    }

    /**
     * 上传全部图片
     */
    public interface UploadAllImgCallback {
        void onUploadSuccess();
    }

}
