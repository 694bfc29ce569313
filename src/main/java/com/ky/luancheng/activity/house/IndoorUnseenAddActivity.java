/*
 * Records a failed home visit for a gas user: a form with contact, region, address, reason,
 * measures, meter number and at least one camera photo, posted together with the device
 * coordinates. initData requests a location, and a successful reverse geocode calls
 * initPicListView, so the photo strip is only built once an address string exists. On submit, the
 * photos minus the placeholder are copied into mNeedUploadImgList and uploaded one at a time by
 * uploadLoadImg, which collects a DocInfo per file; the final callback builds the request and
 * indoorUnseenAdd posts it. Entering a meter number and tapping the lookup icon chains getinfor
 * and getdateinfo to prefill the contact and address fields.
 */
package com.ky.luancheng.activity.house;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.indoor.IndoorProjectItemEditActivity;
import com.ky.luancheng.adapter.PicAddAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.model.FiveAddressBean;
import com.ky.luancheng.model.SelectUserGasMeterNo;
import com.ky.luancheng.model.SelectUserInfoBean;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.AddressPickerView;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.FileUtil;
import com.ky.luancheng.utils.ImageLoader.GlideEngine;
import com.ky.luancheng.utils.ImageUtil;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.Utils;
import com.ky.luancheng.utils.YincangJianpan;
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
import java.util.ArrayList;
import java.util.List;

/**
 * 入户不遇添加界面
 */
public class IndoorUnseenAddActivity extends BaseActivity {

    private EditText userNameEt;
    private EditText userPhoneEt;
    private EditText detailAddressEt;
    private EditText kehuname;
    private String result;
    /**
     * Comma-joined region ids sent as "address". The picker sets it in the same order as the
     * displayed names, e.g. ids 13, 1301, 130102, t1, v1 give "13,1301,130102,t1,v1". getdateinfo
     * replaces it with the server's code, or "" when that is empty.
     */
    private String areaAddressCode;
    private TextView regionSelectTv;
    private TextView deptId;
    private EditText gasmeternoEt;
    /**
     * Read from the intent in initView and must be present, since it is compared with equals. The
     * values "5" and "6" show the company row, make companyName required and add it to the
     * request.
     */
    private String usertype;
    /**
     * Region tree loaded by getaddress("0"). It is handed to the picker each time the popup opens,
     * so it stays empty until that request succeeds.
     */
    private List<FiveAddressBean.DataDTO> listData = new ArrayList<>();
    private RecyclerView mPicRecyclerView;
    private PicAddAdapter mPicAddAdapter;
    /**
     * Index 0 holds a placeholder LocalMedia with a null path, inserted by initPicListView, which
     * acts as the add button; real photos follow it. A size of 1 therefore means no photo has been
     * taken.
     */
    private List<LocalMedia> mPicSelectMediaList = new ArrayList<>();
    /**
     * One DocInfo is appended for each successful upload; the list is serialized to JSON as
     * "docList" in indoorUnseenAdd.
     */
    private List<DocInfo> mUploadedDocInfoList = new ArrayList<>();
    /**
     * Longitude and latitude are stored as strings from an accepted location fix. An empty
     * latitude blocks submission, and a failed geocode resets both to "" so the next submit tries
     * to locate again.
     */
    private String longitude = "";
    private String latitude = "";
    private String address = "";
    private String companyName="";
    /**
     * 跳转
     *
     * @param activity
     */
    public static void toAddActivity(BaseActivity activity, String result,String usertype,int code) {
        // Passes result, usertype and code as intent extras; initView reads "result" and
        // "usertype".
        Intent intent = new Intent(activity, IndoorUnseenAddActivity.class);
        intent.putExtra("code",code);
        intent.putExtra("result",result);
        intent.putExtra("usertype",usertype);
        activity.toActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_unseen_add;
    }

    @Override
    protected void initView() {
        LinearLayout ll_gongsi=(LinearLayout)findView(R.id.ll_gongsi);
        kehuname = findView(R.id.kehuname_et);
        // usertype must be supplied by the caller, because the equals calls below would throw on
        // null.
        result=getIntent().getStringExtra("result");
        usertype=getIntent().getStringExtra("usertype");
        if(usertype.equals("5")||usertype.equals("6")){
            ll_gongsi.setVisibility(View.VISIBLE);
        }
        findView(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Loads the top-level region data at start so the picker has entries when the user first
        // opens it.
        getaddress("0");

        userNameEt = findView(R.id.user_name_et);
        userPhoneEt = findView(R.id.user_phone_et);
        gasmeternoEt = findView(R.id.gasmeterno_et);
        detailAddressEt = findView(R.id.detail_address_et);
        EditText reasonEt = findView(R.id.reason_et);
        EditText measuresEt = findView(R.id.measures_et);

        findView(R.id.tv_submit, (v) -> {
            // Without a location the tap is used only to request one (or to send the user to
            // permission settings) and nothing is submitted. The user has to tap again once the
            // coordinates have arrived.
            if (TextUtils.isNullorEmpty(latitude)) {
                if(XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)){
                    myLocation();
                }else{
                    ToastUtils.show("请打开定位权限");
                    XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
                }
                return;
            }
            String userName = userNameEt.getText().toString();
            String userPhone = userPhoneEt.getText().toString();
            String detailAddress = detailAddressEt.getText().toString();
            String selectAddress = regionSelectTv.getText().toString();
            String reason = reasonEt.getText().toString();
            String gasmeterno = gasmeternoEt.getText().toString();
            String measures = measuresEt.getText().toString();
            // Company name is checked first, and only for user types 5 and 6; the general
            // completeness check follows.
            if(usertype.equals("5")||usertype.equals("6")){
                companyName = kehuname.getText().toString();
                if(TextUtils.isNullorEmpty(companyName)){
                    ToastUtils.show("请填写公司名称");
                    return;
                }
            }
            // The photo test is size <= 1 because index 0 is the placeholder, so at least one real
            // photo is required. The phone number must also pass Utils.CheckMobilePhoneNum, not
            // just be non-empty.
            if (TextUtils.isNullorEmpty(userName)
                    || TextUtils.isNullorEmpty(userPhone)
                    || !Utils.CheckMobilePhoneNum(userPhone)
                    || TextUtils.isNullorEmpty(detailAddress)
                    || TextUtils.isNullorEmpty(selectAddress)
                    || TextUtils.isNullorEmpty(reason)
                    || TextUtils.isNullorEmpty(measures)
                    || mPicSelectMediaList.size() <= 1
                    || TextUtils.isNullorEmpty(gasmeterno)) {
                ToastUtils.show("请填写完整信息");
                return;
            }

            // Rebuilds the upload queue from the current photos and drops index 0 so the
            // placeholder is never uploaded.
            mNeedUploadImgList.clear();
            mNeedUploadImgList.addAll(mPicSelectMediaList);
            mNeedUploadImgList.remove(0);

            // The loading dialog and upload start only when a network is reported. Otherwise the
            // tap has no further effect.
            if (ZyUtils.getInstance().isNetConnected()) {
                ZyUtils.getInstance().showLoadingDialog(this, "");
                // The lambda runs only after every queued image has been uploaded, so docList in
                // indoorUnseenAdd contains their DocInfo entries. It captures the field values
                // read at the time of the tap.
                uploadLoadImg(() -> {
                    RequestParams httpParams = new RequestParams();
                    httpParams.put("clientName", userName);
                    httpParams.put("clientTel", userPhone);
                    httpParams.put("address", areaAddressCode);
                    httpParams.put("addressList", selectAddress);
                    httpParams.put("detailedAddress", detailAddress);
                    httpParams.put("reason", reason);
                    httpParams.put("measures", measures);
                    httpParams.put("gasMeterNo", gasmeterno);
                    httpParams.put("userType", usertype);
                    if(usertype.equals("5")||usertype.equals("6")){
                        httpParams.put("companyName", companyName);
                    }
                    indoorUnseenAdd(httpParams);
                });
            }
        });
        findTextView(R.id.page_title_tv, "入户不遇添加");
        findView(R.id.img_phone, (v) -> {
            // The lookup needs a trimmed, non-empty meter number; the same trimmed text is sent to
            // getinfor.
            if(TextUtils.isNullorEmpty(gasmeternoEt.getText().toString().trim())){
                ToastUtils.show("请填写燃气表号");
                return;
            }else{
                getinfor(gasmeternoEt.getText().toString().trim());
            }
        });
        // regionSelectTv receives the view returned by findView, and its click builds a new popup
        // picker each time it opens.
        regionSelectTv = findView(R.id.region_tv, (v) -> {
            PopupWindow popupWindow = new PopupWindow(this);
            View view = LayoutInflater.from(this).inflate(R.layout.pop_address_picker, null, false);
            AddressPickerView addressPickerView = view.findViewById(R.id.apvAddress);
            addressPickerView.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
                @Override
                public void onSureClick(String address, String province_id, String city_id, String country_id, String town_id, String village_id, String tv_province, String tv_city, String tv_country, String mProvince, String mCountry) {
                    // The display text joins the five level names with commas, and areaAddressCode
                    // joins the matching ids in the same order. Both are set before the popup
                    // closes.
                    regionSelectTv.setText(tv_province + "," + tv_city + "," +tv_country + "," +mProvince+ "," +mCountry);
                    areaAddressCode=province_id + "," + city_id + "," + country_id+ "," + town_id+ "," + village_id;
                    popupWindow.dismiss();
                }
            });
            addressPickerView.initData(listData);
            popupWindow.setContentView(view);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.showAsDropDown(regionSelectTv);
        });

    }
    /**
     * Only GPS or network fixes are accepted. Their coordinates are stored and then
     * reverse-geocoded; a null location is ignored without a message, and any other fix type shows
     * a toast instead. Exceptions raised by the request are only printed.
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
                        longitude = location.getLongitude() + "";
                        latitude = location.getLatitude() + "";

                        getaddressinfo(location);
                    } else {
                        ToastUtils.show("请打开定位功能");
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * On success it stores the address text and builds the photo list, so picking photos depends
     * on this callback. On error it clears both coordinates so that submit will locate again.
     */
    private void getaddressinfo(BDLocation location){
        BdLocationUtil.getGeoAddress(getCurActivity(), location.getLatitude(), location.getLongitude(), new BdLocationUtil.OnGeoCodeResultCallback() {
            @Override
            public void onResult(String addressinfo) {
                address=addressinfo;
                initPicListView();
            }

            @Override
            public void onError(SearchResult.ERRORNO errorNumber, int errorCode) {
                longitude = "";
                latitude = "";
                ToastUtils.show("获取地址信息失败，请重试");
            }
        });
    }
    /**
     * Posts the meter number and usertype as query parameters. A 200 response with entries shows a
     * selection dialog of the matching meter numbers after hiding the keyboard. Choosing one
     * writes it into the field and loads user details using the gasMeterNoId at the same index in
     * the response data. An empty result shows the server message, and 401 or 502 triggers
     * autoPwdLogin.
     */
    private void getinfor(String number) {
        ZyUtils.getInstance().insertLog("ClientInfoEditActivity", "req phone = " + number);
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/selectUserGasMeterNo?gasMeterNo=" + number+"&userType="+usertype, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + response);
                ZyUtils.getInstance().hideLoadingDialog();
                SelectUserGasMeterNo selectUserGasMeterNo = BusinessHttpReqUtils.getInstance().parseJsonObj(response, SelectUserGasMeterNo.class);
                if (selectUserGasMeterNo.code == 200) {
                    if (selectUserGasMeterNo.data == null || selectUserGasMeterNo.data.size() == 0) {
                        ToastUtils.show(selectUserGasMeterNo.msg);
                        return;
                    }
                    List<String> gasmeterno = new ArrayList<>();
                    for (int i = 0; i < selectUserGasMeterNo.data.size(); i++) {
                        gasmeterno.add(selectUserGasMeterNo.data.get(i).gasMeterNo);
                    }
                    YincangJianpan.yinchangjianpan(IndoorUnseenAddActivity.this.getCurActivity(), findView(R.id.ly));
                    AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, gasmeterno, new AddressRegionSelectUtils.OnRegionSelect() {
                        @Override
                        public void onSelect(int ops,String result) {
                            gasmeternoEt.setText(result);
                            String gasMeterNoId = selectUserGasMeterNo.data.get(ops).gasMeterNoId;
                            getdateinfo(gasMeterNoId,usertype);
                        }
                        @Override
                        public void onCancel() {

                        }
                    });
                } else if (selectUserGasMeterNo.code == 401 || selectUserGasMeterNo.code == 502) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }

            }
        });
    }

    /**
     * Both parameters shadow the fields of the same names, so the request uses the selected
     * gasMeterNoId, not the intent's "result". A non-200 code or null data shows the server
     * message and leaves the form unchanged.
     */
    private void getdateinfo(String result,String usertype) {
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/selectUserInfo?gasMeterNoId=" + result+"&userType="+usertype, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + response);
                ZyUtils.getInstance().hideLoadingDialog();
                SelectUserInfoBean base = BusinessHttpReqUtils.getInstance().parseJsonObj(response, SelectUserInfoBean.class);
                if (base.data == null || base.code != 200) {
                    ToastUtils.show(base.msg);
                    return;
                }
                userNameEt.setText(base.data.userName);
                userPhoneEt.setText(base.data.userTel);
                // Empty server values become "", so a lookup overwrites region, address and
                // areaAddressCode even when the server has nothing for them.
                regionSelectTv.setText(TextUtils.isNullorEmpty(base.data.areaAddress) ? "" : base.data.areaAddress);
                detailAddressEt.setText(TextUtils.isNullorEmpty(base.data.detailAddress) ? "" : base.data.detailAddress);
                areaAddressCode=!TextUtils.isNullorEmpty(base.data.areaAddressCode) ? base.data.areaAddressCode : "";
            }
        });
    }

    /**
     * Inserts the placeholder at index 0, lays the photos out horizontally and gives the adapter
     * the geocoded address string. Tapping the placeholder, identified by its null path, opens the
     * camera. Tapping a photo opens a preview of the list without the placeholder.
     */
    private void initPicListView() {
        mPicSelectMediaList.add(0, new LocalMedia());
        mPicRecyclerView = (RecyclerView) findView(R.id.pic_list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPicRecyclerView.setLayoutManager(linearLayoutManager);
        mPicAddAdapter = new PicAddAdapter(R.layout.layout_pic_item_filter, mPicSelectMediaList,address);
        mPicAddAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Photo actions are refused while no geocoded address is present.
            if(TextUtils.isNullorEmpty(address)){
                ToastUtils.show("");
                return;
            }
            if (mPicSelectMediaList.size() > 0) {
                LocalMedia media = mPicSelectMediaList.get(position);
                if (media.getPath() == null) {
                    selectPic();
                    return;
                }
                // The preview list omits the placeholder, so the index shifts by one. With
                // [placeholder, p1, p2], tapping position 2 previews index 1 of [p1, p2], which is
                // p2.
                PictureSelector.create(this)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position - 1, getPreviewMediaList(mPicSelectMediaList));
            }
        });
        mPicRecyclerView.setAdapter(mPicAddAdapter);
    }

    /**
     * Points at the next entry of mNeedUploadImgList to upload and advances only after a
     * successful upload.
     */
    private int mCurUploadImgIndex = 0;
    /**
     * Upload queue filled on submit with the photos after the placeholder.
     */
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();

    /**
     * On 200 the region list is cleared and refilled, and null data leaves it empty. 401 or 502
     * triggers autoPwdLogin, and other codes leave listData as it was.
     */
    private void getaddress(String code) {
        BusinessHttpReqUtils.getInstance().getaddress(code, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String road) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + road);
                ZyUtils.getInstance().hideLoadingDialog();
                FiveAddressBean base = BusinessHttpReqUtils.getInstance().parseJsonObj(road, FiveAddressBean.class);
                if (base.code == 200) {
                    List<FiveAddressBean.DataDTO> listdata = base.data == null ? null : base.data;
                    listData.clear();
                    if (listdata != null) {
                        listData.addAll(listdata);
                    }
                } else if (base.code == 401 || base.code == 502) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }
            }
        });
    }

    /**
     * 入户不遇添加
     */
    private void indoorUnseenAdd(RequestParams httpParams) {
        // Adds the uploaded documents and the coordinates to the parameters built in the submit
        // callback.
        httpParams.put("docList", new Gson().toJson(mUploadedDocInfoList));
        httpParams.put("jValue", longitude);//经度
        httpParams.put("wValue", latitude);//纬度

        ZyUtils.getInstance().insertLog("lhm", "appApi/indoorUpdate req = " + httpParams.toString());
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/unseen/indoorUnseenAdd", httpParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestAddressListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + responseString + ", throwable = " + throwable.getMessage());
                Log.d("lhm", "requestAddressListData responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                Log.d("lhm", "requestAddressListData responseString = " + response);
                ZyUtils.getInstance().hideLoadingDialog();
                BaseBean base = BusinessHttpReqUtils.getInstance().parseJsonObj(response, BaseBean.class);
                if (base.code == 200) {
                    // After a successful save each queued image's local file is deleted. The path
                    // is chosen as compressed first, then real path, then original path, and paths
                    // starting with "http" are skipped.
                    for (int i = 0; i < mNeedUploadImgList.size(); i++) {
                        LocalMedia media = mNeedUploadImgList.get(i);
                        String localMediaPath = "";
                        if (media.isCompressed()) {
                            localMediaPath = media.getCompressPath();
                        } else if (!TextUtils.isNullorEmpty(media.getRealPath())) {
                            localMediaPath = media.getRealPath();
                        } else {
                            localMediaPath = media.getPath();
                        }
                        if (!localMediaPath.startsWith("http")) {
                            FileUtil.deleteFile(new File(localMediaPath));
                        }
                    }
                    // The screen closes before the server message is shown, so the toast appears
                    // over the previous screen.
                    finish();
                    ToastUtils.show(base.msg);
                } else if (base.code == 401 || base.code == 502) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                } else {
                    ToastUtils.show(base.msg);
                }
            }
        });
    }

    /**
     * Uploads the queue recursively, one file per request. Each success records a DocInfo,
     * advances mCurUploadImgIndex and calls itself again, and once the index reaches the queue
     * size the callback runs. A failure shows a toast, hides the dialog and stops the chain, so
     * the form is not posted. The compressed path is used, so each queued image must have one.
     */
    private void uploadLoadImg(IndoorProjectItemEditActivity.UploadAllImgCallback uploadAllImgCallback) {
        if (mCurUploadImgIndex >= mNeedUploadImgList.size()) {
            if (uploadAllImgCallback != null) {
                uploadAllImgCallback.onUploadSuccess();
            }
            return;
        }
        LocalMedia localMedia = mNeedUploadImgList.get(mCurUploadImgIndex);
        String localMediaPath = localMedia.getCompressPath();
        // An entry whose compressed path starts with "http" makes the callback run at once,
        // without uploading this entry or any that follow it.
        if (localMediaPath.startsWith("http")) {
            uploadAllImgCallback.onUploadSuccess();
            return;
        }
        ZyUtils.getInstance().insertLog("uploadLoadImg", "localMediaPath = " + localMediaPath);
        File file = new File(localMediaPath);
        BusinessHttpReqUtils.getInstance().uploadFile(file, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.show("上传文件失败：" + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + statusCode + ", response = " + response);
                UploadFileInfoResp uploadFilesResp = BusinessHttpReqUtils.getInstance().parseJsonObj(response, UploadFileInfoResp.class);
                if (uploadFilesResp == null || uploadFilesResp.code != 200) {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                    return;
                }
                String filePath = uploadFilesResp.url;
                // Backslashes are stripped from the returned URL, so "a\/b.jpg" becomes "a/b.jpg".
                filePath = filePath.replace("\\", "");
                DocInfo docInfo = new DocInfo();
                docInfo.docUrl = filePath;
                docInfo.docName = uploadFilesResp.fileName;
                mUploadedDocInfoList.add(docInfo);
                mCurUploadImgIndex += 1;

                // The next upload is started first, and then the local compressed file just sent
                // is deleted.
                uploadLoadImg(uploadAllImgCallback);
                FileUtil.deleteFile(file);
            }
        });
    }

    @Override
    protected void initData() {
        if(XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)){
            myLocation();
        }else{
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }
    }
    /**
     * Returns every entry from index 1 on, dropping the placeholder; a list with only the
     * placeholder gives an empty result.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> mediaList) {
        List<LocalMedia> newMediaList = new ArrayList<>();
        for (int i = 1; i < mediaList.size(); i++) {
            newMediaList.add(mediaList.get(i));
        }
        return newMediaList;
    }

    /**
     * 拍照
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera returns with no change to the list.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (null == selectList || selectList.size() == 0) {
                return;
            }
            // The list is passed through ImageUtil.getnewpath together with the first result's
            // compressed path before it is appended after the existing photos.
            selectList = ImageUtil.getnewpath(selectList.get(0).getCompressPath(), selectList);
            mPicSelectMediaList.addAll(selectList);
            // The adapter is given the same list again and then redrawn in full, so the new photo
            // shows after the existing ones.
            mPicAddAdapter.setList(mPicSelectMediaList);
            mPicAddAdapter.notifyDataSetChanged();
        }
    }
}
