/*
 * Loads one indoor record by its id from the server and shows its client details, initial level
 * and hidden-danger level. It also lists the record's check items as yes/no rows, and each change
 * to a row is posted right away. After the detail loads and location permission is granted, it
 * reverse-geocodes the current position and only then builds the photo grid and shows the submit
 * button. Submitting uploads the photos one at a time, collecting a DocInfo for each, then sends
 * that list with the id and the picked level. On success it deletes the local image files,
 * finishes, and opens the client sign screen; the back icon and back key both go through a confirm
 * dialog.
 */
package com.ky.luancheng.activity.indoor.securitycheck;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.indoor.ClientSignActivity;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.adapter.PicAddAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.constant.OverallData;
import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.model.response.CommonResp;
import com.ky.luancheng.model.response.IndoorCheckItemListResp;
import com.ky.luancheng.model.response.IndoorMendSecurityDetailResp;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.CheckItemView;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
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
import com.ky.luancheng.utils.log.ObjectUtil;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 室内信息完善
 */
public class IndoorSecurityCheckDetailAddActivity extends BaseActivity {

    /**
     * Read from the intent in initData, appended to the detail URL, and parsed as an int when the
     * update is submitted.
     */
    private String mIndoorId = "";
    /**
     * Holds the JSON body for the most recent check-item post; one field is shared by every row's
     * click handler.
     */
    JSONObject jsonObject = null;
    private RefreshLayout refreshLayout;
    private IndoorMendSecurityDetailResp detailResp;
    private IndoorMendSecurityDetailResp.DetailInfo detailInfo;
    private TextView clientNameTv, clientTelTv, brandTv, addressRegionTv, detailAddressTv, idCardTv, emailTv, biLuBrandTv;
    private RecyclerView picListRecyclerView;
    private TextView next_sign_tv;
    /**
     * The row changed most recently; the selection callback and onActivityResult both write its
     * state text and colour.
     */
    CheckItemView mCurModifyCheckItemView = null;

    private TextView initLevelTv, hiddenDangerLevelTv;
    private String mHiddenDangerLevel; // the level picked in the popup; null (and not sent) until one is picked
    private LinearLayout checkListViewGroup;
    private IndoorCheckItemListResp itemListResp;

    private String indoorRecheckId = "";

    private PicAddAdapter picAddAdapter;
    /**
     * Index 0 is always an empty LocalMedia whose path is null and which acts as the add tile; the
     * real images follow it. That is why a size of 1 means no photos, why submit removes index 0,
     * and why preview positions are shifted by one.
     */
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();
    /**
     * Geocoded address handed to the photo adapter; it stays empty if geocoding fails.
     */
    private String address = "";
    /**
     * Built lazily and set back to null whenever it is hidden, so each showing after a dismiss
     * builds a fresh dialog.
     */
    private CommonDialog mFinishDialog;

    /**
     * Starts this screen; the id goes in the "indoorId" extra that initData reads.
     */
    public static void toIndoorSecurityCheckDetailAddActivity(BaseActivity baseActivity, String indoorId) {
        Intent intent = new Intent(baseActivity, IndoorSecurityCheckDetailAddActivity.class);
        intent.putExtra("indoorId", indoorId);
        baseActivity.toActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_mend_edit_detail;
    }

    @Override
    protected void initView() {
        // The back icon takes the same confirm-before-closing path as the hardware back key.
        findView(R.id.back_iv, v -> showfinishDialog());
        findTextView(R.id.page_title_tv, "检测记录");
        clientNameTv = (TextView) findView(R.id.client_name_tv);
        clientTelTv = (TextView) findView(R.id.client_tel_tv);
        brandTv = (TextView) findView(R.id.brand_name_tv);
        addressRegionTv = (TextView) findView(R.id.address_region_tv);
        detailAddressTv = (TextView) findView(R.id.detail_address_tv);
        idCardTv = (TextView) findView(R.id.id_card_value_tv);
        emailTv = (TextView) findView(R.id.email_tv);
        biLuBrandTv = (TextView) findView(R.id.bi_lu_brand_type_tv);
        picListRecyclerView = (RecyclerView) findView(R.id.pic_list_view);
        checkListViewGroup = (LinearLayout) findView(R.id.check_list_ll);
        initLevelTv = (TextView) findView(R.id.init_level_tv);
        hiddenDangerLevelTv = (TextView) findView(R.id.hidden_danger_level_tv, v -> showHiddenDangerLevelSelectPop());
        next_sign_tv = (TextView) findView(R.id.next_sign_tv, v -> {
            // A size of 1 or less means only the add tile is present, so at least one photo is
            // required.
            if (mLocalMediaList.size() <= 1) {
                ToastUtils.show("请添加现场图片");
                return;
            }
            // With no network the click does nothing and shows no message.
            if (ZyUtils.getInstance().isNetConnected()) {
                // Resets the upload state so a retry after a failed attempt starts from the first
                // image; without the clear, DocInfo entries from the earlier attempt would be sent
                // twice.
                mNeedUploadImgList.clear();
                mUploadedDocInfoList.clear();
                mCurUploadImgIndex = 0;
                mNeedUploadImgList.addAll(mLocalMediaList);
                // Drops the add tile so only real images are uploaded.
                mNeedUploadImgList.remove(0);
                // updateIndoorInfo runs only after every image has been handled; an upload failure
                // stops the chain before it is reached.
                uploadLoadImg(this::updateIndoorInfo);
            }
        });
        // Stays hidden until initPicListView builds the grid, which needs the location step to
        // finish first.
        next_sign_tv.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mIndoorId = getIntent().getStringExtra("indoorId");
        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // The listener reloads the detail, so each pull-down reruns the whole chain: detail, check
        // items, location and photo grid.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> reqIndoorSecurityCheckDetailInfo());
    }

    /**
     * Sends the uploaded DocInfo list as JSON together with the id and the picked level as a PUT
     * form.
     */
    private void updateIndoorInfo() {
        RequestParams params = new RequestParams();
        try {
            File[] files = new File[mNeedUploadImgList.size()];
            for (int i = 0; i < mNeedUploadImgList.size(); i++) {
                LocalMedia media = mNeedUploadImgList.get(i);
                files[i] = new File(media.getPath());
            }
            params.put("docList", new Gson().toJson(mUploadedDocInfoList));
            // A non-numeric id throws here; the catch only prints it, the later params are skipped
            // and the request is still sent with what was added.
            params.put("indoorId", Integer.parseInt(mIndoorId));
            params.put("hiddenDangerLevel", mHiddenDangerLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ZyUtils.getInstance().insertLog("updateIndoorInfo", "appApi/indoorUpdate req = " + params.toString());
        AsyncHttpUtils.getInstance().put(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/indoorUpdate", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("updateIndoorInfo", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.show("服务器异常，请稍候重试");
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("updateIndoorInfo", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                CommonResp resp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, CommonResp.class);
                // Success needs both HTTP 200 and a body code of 200. A body code of 401 or 502
                // triggers automatic re-login; any other result only shows a toast and keeps the
                // screen open.
                if (statusCode == 200 && resp != null && resp.code == 200) {
                    // Chooses each path the same way the upload did and deletes only local files;
                    // server images (paths starting with "http") are left alone.
                    for (int i = 0; i < mNeedUploadImgList.size(); i++) {
                        LocalMedia media = mNeedUploadImgList.get(i);
                        String finalPath;
                        if (media.isCompressed()) {
                            finalPath = media.getCompressPath();
                        } else if (!TextUtils.isNullorEmpty(media.getRealPath())) {
                            finalPath = media.getRealPath();
                        } else {
                            finalPath = media.getPath();
                        }
                        if (!finalPath.startsWith("http")) {
                            FileUtil.deleteFile(new File(finalPath));
                        }
                    }
                    // This screen is closed before the sign screen for the same id is opened.
                    finish();
                    ClientSignActivity.toClientSignActivity(mCurActivity, mIndoorId, ClientSignActivity.SIGN_INDOOR_SECURITY_CHECK);
                } else if (resp != null && (resp.code == 401 || resp.code == 502)) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                } else {
                    ToastUtils.show("服务器异常，请稍候重试");
                }
            }
        });
    }

    /**
     * Shows a full-width popup anchored to the level text with three choices that map to the codes
     * "0", "1" and "2".
     */
    private void showHiddenDangerLevelSelectPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_hidden_danger_level, null);
        view.findViewById(R.id.level_normal_tv).setOnClickListener(v -> updateHiddenDangerLevel("0"));
        view.findViewById(R.id.level_1_tv).setOnClickListener(v -> updateHiddenDangerLevel("1"));
        view.findViewById(R.id.level_2_tv).setOnClickListener(v -> updateHiddenDangerLevel("2"));
        ZyUtils.getInstance().showCustomPop(this, hiddenDangerLevelTv, view, null, ScreenUtils.getScreenW(), 0, 0);
    }

    /**
     * The pick is stored only once the detail has loaded; the popup is hidden in every case. The
     * text colour set in initDetailInfoView is not changed here.
     */
    private void updateHiddenDangerLevel(String hiddenDangerLevel) {
        if (detailInfo != null) {
            detailInfo.hiddenDangerLevel = hiddenDangerLevel;
            mHiddenDangerLevel = hiddenDangerLevel;
            if (hiddenDangerLevelTv != null) {
                hiddenDangerLevelTv.setText(detailInfo.getShowHiddenDangerLevel());
            }
        }
        ZyUtils.getInstance().hideCustomPop();
    }

    /**
     * Offline, it just ends the refresh with no request and no message.
     */
    private void reqIndoorSecurityCheckDetailInfo() {
        if (!ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            return;
        }
        ZyUtils.getInstance().showLoadingDialog(this, "");
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getIndoorInfo/" + mIndoorId, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                refreshLayout.finishRefresh();
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("获取数据失败：" + responseString);
                ZyUtils.getInstance().insertLog("reqIndoorMendDetailInfo", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                refreshLayout.finishRefresh();
                ZyUtils.getInstance().hideLoadingDialog();
                ZyUtils.getInstance().insertLog("reqIndoorMendDetailInfo", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                if (statusCode == 200) {
                    detailResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, IndoorMendSecurityDetailResp.class);
                    if (detailResp != null && detailResp.code == 200) {
                        initDetailInfoView(detailResp.data);
                        // The check-item list is requested only after the detail has loaded with
                        // code 200, so a failed detail never fills the check list.
                        BusinessHttpReqUtils.getInstance().requestIndoorCheckItemListInfo(mIndoorId, new TextHttpResponseHandler() {
                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                ZyUtils.getInstance().insertLog("getProjectList", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                                ToastUtils.show("服务器异常，获取检测项目失败");
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                ZyUtils.getInstance().insertLog("getProjectList", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                                if (statusCode == 200) {
                                    itemListResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, IndoorCheckItemListResp.class);
                                    if (itemListResp != null && itemListResp.code == 200) {
                                        initCheckListResult(itemListResp.rows);
                                    } else {
                                        ToastUtils.show("服务器异常，获取检测项目失败");
                                    }
                                } else {
                                    ToastUtils.show("服务器异常，获取检测项目失败");
                                }
                            }
                        });
                    } else if (detailResp != null && (detailResp.code == 401 || detailResp.code == 502)) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        ToastUtils.show("服务器异常，请稍候重试");
                    }
                } else {
                    ToastUtils.show("服务器异常，请稍候重试");
                }
            }
        });
    }

    /**
     * Rebuilds the check rows from scratch, and removeAllViews keeps a refresh from adding
     * duplicate rows. An empty or null list leaves the group empty.
     */
    private void initCheckListResult(List<IndoorCheckItemListResp.CheckItemInfo> rows) {
        checkListViewGroup.removeAllViews();
        // Both options are shared by every row's picker and are matched by text in onSelect.
        List<String> list = new ArrayList<>();
        list.add("是");
        list.add("否");
        if (rows != null && !rows.isEmpty()) {
            for (int i = 0; i < rows.size(); i++) {
                IndoorCheckItemListResp.CheckItemInfo info = rows.get(i);
                CheckItemView view = new CheckItemView(this);
                view.setLabelTxt(info.projectName);
                // An isQuestion of "0" shows 是 in red, and any other value, null included, shows 否
                // in the check colour.
                view.setStateTxt("0".equals(info.isQuestion) ? "是" : "否");
                view.setShowArrowRightIv(false);
                view.setStateTxtColor("0".equals(info.isQuestion) ? R.color.red : R.color.check);
                view.setOnClickListener(v -> {
                    // Stamps the record id on the item before it is sent as the request body.
                    info.indoorId = mIndoorId;
                    // Remembers the tapped row because the picker callback and onActivityResult
                    // update the view through this field.
                    mCurModifyCheckItemView = view;
                    AddressRegionSelectUtils.getInstance().showCheckSelect(this, list, new AddressRegionSelectUtils.OnRegionSelect() {
                        @Override
                        public void onSelect(int options1, String result) {
                            mCurModifyCheckItemView.setStateTxt(result);
                            // Reverses the mapping used when drawing the row: 是 stores "0" and 否
                            // stores "1", so a refresh redraws the same choice.
                            if ("是".equals(result)) {
                                mCurModifyCheckItemView.setStateTxtColor(R.color.red);
                                info.isQuestion = "0";
                            } else {
                                mCurModifyCheckItemView.setStateTxtColor(R.color.check);
                                info.isQuestion = "1";
                            }
                            // The row and the model change even when offline; only the server post
                            // is skipped, and it is not retried later.
                            if (ZyUtils.getInstance().isNetConnected()) {
                                // The item goes through Gson to a string and then into a
                                // JSONObject because postJson takes a JSONObject body.
                                String s = new Gson().toJson(info);
                                ZyUtils.getInstance().insertLog("updateProjectInfo", "appApi/projectAdd req = " + s);
                                try {
                                    jsonObject = new JSONObject(s);
                                } catch (JSONException e) {
                                    Log.d("updateProjectInfo", "e = " + e.toString());
                                }
                                AsyncHttpUtils.getInstance().postJson(getCurActivity(), BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/projectAdd", jsonObject, new TextHttpResponseHandler() {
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
                                        if (statusCode != 200) {
                                            ToastUtils.show("接口异常：" + responseString);
                                        }
                                    }
                                });
                            }

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                });
                checkListViewGroup.addView(view);
            }
        }
    }

    /**
     * Stores the detail even when it is null, then returns early. The location step and the photo
     * grid are started only for a non-null detail.
     */
    private void initDetailInfoView(IndoorMendSecurityDetailResp.DetailInfo detailInfo) {
        this.detailInfo = detailInfo;
        if (detailInfo == null) {
            return;
        }
        clientNameTv.setText(detailInfo.clientName);
        clientTelTv.setText(detailInfo.clientTel);
        brandTv.setText(detailInfo.brandName);
        // The region is stored comma-separated and shown with the commas removed, so "A,B,C"
        // displays as "ABC".
        addressRegionTv.setText(!TextUtils.isNullorEmpty(detailInfo.addressList) ? detailInfo.addressList.replace(",", "") : "");
        detailAddressTv.setText(detailInfo.detailedAddress);
        idCardTv.setText(detailInfo.userIdNumber);
        emailTv.setText(detailInfo.email);
        biLuBrandTv.setText(detailInfo.furnaceCode);
        initLevelTv.setText(detailInfo.getShowInitLevel());
        initLevelTv.setTextColor(getStateTxtColor(detailInfo.initLevel));
        // A level picked before a pull-to-refresh overrides the server's value, so the pick
        // survives the reload.
        if (mHiddenDangerLevel != null) {
            detailInfo.hiddenDangerLevel = mHiddenDangerLevel;
        }
        hiddenDangerLevelTv.setText(detailInfo.getShowHiddenDangerLevel());
        hiddenDangerLevelTv.setTextColor(getStateTxtColor(detailInfo.hiddenDangerLevel));

        // Without location permission the location, geocoding and grid chain does not start, so
        // the grid and submit button stay hidden until a later refresh finds the permission
        // granted.
        if (XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)) {
            myLocation();
        } else {
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }
    }

    /**
     * Maps "1" and "2" to their own colours and any other value, null included, to a third colour.
     */
    private int getStateTxtColor(String level) {
        if ("1".equals(level)) {
            return Color.parseColor("#D60000");
        } else if ("2".equals(level)) {
            return Color.parseColor("#D66A00");
        }
        return Color.parseColor("#00D619");
    }

    /**
     * Upload state shared by the submit click, uploadLoadImg and updateIndoorInfo; it is reset on
     * each submit.
     */
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    private List<DocInfo> mUploadedDocInfoList = new ArrayList<>();
    /**
     * Position in mNeedUploadImgList of the next image to handle; it advances only after that
     * image succeeds.
     */
    private int mCurUploadImgIndex = 0;

    /**
     * Handles images strictly one after another by calling itself from each success, so
     * mUploadedDocInfoList keeps the grid order.
     */
    private void uploadLoadImg(IndoorSecurityCheckAddDetailActivity.UploadAllImgCallback uploadAllImgCallback) {
        // This is the base case; with an empty list it calls the callback at once.
        if (mCurUploadImgIndex >= mNeedUploadImgList.size()) {
            if (uploadAllImgCallback != null) {
                uploadAllImgCallback.onUploadSuccess();
            }
            return;
        }
        LocalMedia media = mNeedUploadImgList.get(mCurUploadImgIndex);
        String finalPath;
        // Prefers the compressed file, then the real path, then the plain path.
        if (media.isCompressed()) {
            finalPath = media.getCompressPath();
        } else if (!TextUtils.isNullorEmpty(media.getRealPath())) {
            finalPath = media.getRealPath();
        } else {
            finalPath = media.getPath();
        }
        // Images that came from the server are already remote, so their URL is reused and no
        // upload is made.
        if (finalPath.startsWith("http")) {
            DocInfo info = new DocInfo();
            info.docUrl = finalPath;
            info.docName = media.getFileName();
            mUploadedDocInfoList.add(info);
            mCurUploadImgIndex++;
            uploadLoadImg(uploadAllImgCallback);
            return;
        }
        // On failure the index does not advance and the callback never runs, so the submit stops
        // here until the user taps again.
        BusinessHttpReqUtils.getInstance().uploadFile(new File(finalPath), new TextHttpResponseHandler() {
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
                    String s = resp.url.replace("\\", "");
                    DocInfo info = new DocInfo();
                    info.docUrl = s;
                    info.docName = resp.fileName;
                    mUploadedDocInfoList.add(info);
                    mCurUploadImgIndex++;
                    uploadLoadImg(uploadAllImgCallback);
                } else {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }

    /**
     * Reads the DATA column of the first row the content resolver returns for the URI. The cursor
     * is closed in finally even when the lookup throws.
     */
    public String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Requests a location fix; only a GPS or network fix goes on to geocoding, and any other fix
     * type just shows a toast.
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
     * Both the result and the error build the grid, so a geocoding failure only leaves the address
     * empty.
     */
    private void getaddress(BDLocation location) {
        BdLocationUtil.getGeoAddress(getCurActivity(), location.getLatitude(), location.getLongitude(), new BdLocationUtil.OnGeoCodeResultCallback() {
            @Override
            public void onResult(String addressinfo) {
                address = addressinfo;
                initPicListView();
            }

            @Override
            public void onError(SearchResult.ERRORNO error, int status) {
                initPicListView();
            }
        });
    }

    /**
     * Can run again after a refresh. Locally taken photos are kept (their paths are non-null and
     * not "http"), and the list is rebuilt as the add tile, then the server docs, then those local
     * photos.
     */
    private void initPicListView() {
        // Four columns per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        picListRecyclerView.setLayoutManager(manager);
        next_sign_tv.setVisibility(View.VISIBLE);
        List<LocalMedia> takenMediaList = new ArrayList<>();
        for (LocalMedia m : mLocalMediaList) {
            if (m.getPath() != null && !m.getPath().startsWith("http")) {
                takenMediaList.add(m);
            }
        }
        mLocalMediaList.clear();
        mLocalMediaList.add(new LocalMedia());
        if (detailInfo.docList != null) {
            for (int i = 0; i < detailInfo.docList.size(); i++) {
                LocalMedia media = new LocalMedia();
                // Server docs get their URL as the path, so the "http" checks later treat them as
                // remote: no upload and no deletion.
                media.setRealPath(detailInfo.docList.get(i).docUrl);
                media.setPath(detailInfo.docList.get(i).docUrl);
                media.setFileName(detailInfo.docList.get(i).docName);
                mLocalMediaList.add(media);
            }
        }
        mLocalMediaList.addAll(takenMediaList);
        // The adapter is given the same list instance, so later changes to mLocalMediaList show
        // after a notify.
        picAddAdapter = new PicAddAdapter(R.layout.layout_pic_item_filter, mLocalMediaList, address);
        picAddAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mLocalMediaList.size() > 0) {
                // A null path marks the add tile, which opens the camera. Other taps preview at
                // position - 1 because the preview list skips index 0, so tapping position 3 opens
                // the third image (index 2).
                if (mLocalMediaList.get(position).getPath() == null) {
                    selectPic();
                } else {
                    PictureSelector.create(IndoorSecurityCheckDetailAddActivity.this).themeStyle(R.style.picture_default_style).isNotPreviewDownload(true).imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaList));
                }
            }
        });
        picListRecyclerView.setAdapter(picAddAdapter);
        picAddAdapter.notifyDataSetChanged();
    }

    /**
     * Copies every item except index 0, the add tile.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> mediaList) {
        List<LocalMedia> list = new ArrayList<>();
        for (int i = 1; i < mediaList.size(); i++) {
            list.add(mediaList.get(i));
        }
        return list;
    }

    /**
     * Once camera permission is granted, takes one compressed photo; the result comes back in
     * onActivityResult under CHOOSE_REQUEST.
     */
    private void selectPic() {
        AndPermissionUtils.getInstance().cameraPermission(IndoorSecurityCheckDetailAddActivity.this, () -> PictureSelector.create(IndoorSecurityCheckDetailAddActivity.this).openCamera(PictureMimeType.ofImage()).isCompress(true).compressQuality(50).minimumCompressSize(100).forResult(PictureConfig.CHOOSE_REQUEST));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or any cancelled result is ignored.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if (list == null || list.size() == 0) {
                    return;
                }
                // The results pass through ImageUtil.getnewpath using the first item's compressed
                // path, and the returned items are appended after the existing images.
                List<LocalMedia> localMedia = ImageUtil.getnewpath(list.get(0).getCompressPath(), list);
                mLocalMediaList.addAll(localMedia);
                picAddAdapter.setList(mLocalMediaList);
                picAddAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == RESULT_OK) {
            ZyUtils.getInstance().insertLog("onActivityResult", "sCurModifyCheckItem = " + ObjectUtil.objectToString(OverallData.sCurModifyCheckItem));
            if (mCurModifyCheckItemView != null) {
                mCurModifyCheckItemView.setStateTxtColor("0".equals(OverallData.sCurModifyCheckItem.isQuestion) ? R.color.red : R.color.check);
                mCurModifyCheckItemView.setStateTxt("0".equals(OverallData.sCurModifyCheckItem.isQuestion) ? "是" : "否");
            }
        }
    }

    public interface UploadAllImgCallback {
        void onUploadSuccess();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showfinishDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Skipped once the activity is destroyed, and a dialog already showing is not shown again.
     */
    private void showfinishDialog() {
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }
        if (mFinishDialog == null) {
            final WeakReference<FragmentActivity> referenceAc = new WeakReference<>(this);
            // Outside taps and the back key cannot close the dialog, so only its two buttons close
            // it.
            mFinishDialog = CommonDialog.create(referenceAc.get().getSupportFragmentManager()).setLayoutRes(R.layout.dialog_confirm).setViewListener((v, baseDialog) -> {
                // The weak reference is checked when the view is bound so a finishing activity's
                // views are not wired up.
                if (referenceAc == null || referenceAc.get() == null || referenceAc.get().isFinishing()) {
                    return;
                }
                final TextView cancelTV = v.findViewById(R.id.cancel_tv);
                TextView labelTv = v.findViewById(R.id.label_tv);
                labelTv.setText("是否关闭此页面");
                // Cancel and the dismiss listener both call hideEditDialog, which drops the
                // instance.
                cancelTV.setOnClickListener(v1 -> hideEditDialog());
                v.findViewById(R.id.ok_tv).setOnClickListener(v1 -> {
                    // Confirming closes the page without submitting anything.
                    finish();
                });
            }).setDialogAnimationRes(R.style.Center_Zoom_Dialog).setGravity(Gravity.CENTER).setOnDismissListener(dialog -> hideEditDialog()).setDialogWidth(ScreenUtils.dp2px(300)).setDimAmount(0.2f).setCancelOutside(false).setKeyBackDismiss(false).setTag("finish");
        }
        if (mFinishDialog.isShowing()) {
            return;
        }
        mFinishDialog.show();
    }

    /**
     * Dismisses with state loss allowed so it still works after state is saved, and clears the
     * field so the next call builds a new dialog.
     */
    private void hideEditDialog() {
        if (mFinishDialog != null) {
            mFinishDialog.dismissAllowingStateLoss();
            mFinishDialog = null;
        }
    }
}
