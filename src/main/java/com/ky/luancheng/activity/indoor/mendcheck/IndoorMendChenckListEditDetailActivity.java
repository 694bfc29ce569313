/*
 * Shows one indoor mend recheck record, loaded by the record id passed in, and, while the record
 * has no finish time, lets the user set a hidden-danger level, attach site photos and submit
 * before moving on to the client signature screen. Loading runs from the refresh listener into
 * reqIndoorMendDetailInfo. That fills the text fields through initDetailInfoView, then gets a
 * location and a reverse-geocoded address before initPicListView builds the photo grid, and
 * fetches the check items for initCheckListResult. Submitting copies the picked photos into
 * mNeedUploadImgList, and uploadLoadImg sends them one at a time, collecting DocInfo entries in
 * mUploadedDocInfoList. Only after the last one does updateIndoorInfo send the record update. An
 * empty finishTime in detailResp switches every part of the screen between editable and read-only
 * behaviour.
 */
package com.ky.luancheng.activity.indoor.mendcheck;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.indoor.securitycheck.IndoorSecurityCheckAddDetailActivity;
import com.ky.luancheng.activity.zoom.ImageZoomActivity;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.adapter.PicAddAdapter;
import com.ky.luancheng.adapter.PicShowAdapter;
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
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Activity that edits or views one mend recheck record; it keeps the loaded response, the photo
 * list and the upload progress in fields that several asynchronous callbacks read and write.
 */
public class IndoorMendChenckListEditDetailActivity extends BaseActivity {

    /**
     * Last successfully parsed detail response. Its data.finishTime selects editable or read-only
     * mode, and its data.recordRecheckId keys the check item request, the update request and the
     * signature screen.
     */
    private IndoorMendSecurityDetailResp detailResp;
    private TextView clientNameTv, clientTelTv, brandTv, addressRegionTv, detailAddressTv, idCardTv, emailTv, biLuBrandTv,hiddenDangerLevelTv;
    private ImageView signIv;
    private RecyclerView picListRecyclerView;
    private LinearLayout checkListViewGroup;
    /**
     * These three ids come from the Intent extras written by the launcher below; recordId keys the
     * detail request and indoorId is stamped onto each check item before it is opened.
     */
    private String mRecordId = "";
    private String mIndoorId = "";
    private String indoorRecheckId = "";
    private String mHiddenDangerLevel; // the level picked in the popup; null (and not sent) until one is picked
    /**
     * Data part of the last detail response, assigned even when null; its docList seeds the photo
     * grid and its hiddenDangerLevel feeds the level text.
     */
    private IndoorMendSecurityDetailResp.DetailInfo detailInfo;
    private IndoorCheckItemListResp itemListResp;
    private CommonDialog mAddPicDialog;
    private PicAddAdapter picAddAdapter;
    /**
     * Backing list of the editable photo grid. Index 0 always holds an empty LocalMedia whose path
     * is null and which acts as the add tile; real photos follow it, so a size of 1 means no photo
     * has been added.
     */
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();
    /**
     * Reverse-geocoded address handed to PicAddAdapter; it stays as the empty string when location
     * or geocoding fails.
     */
    private String address = "";
    private CommonDialog mFinishDialog;
    private CommonDialog mSelectHiddenDangerLevelDialog;
    private JSONObject jsonObject = null;
    private RefreshLayout refreshLayout;
    private IndoorCheckItemListResp.CheckItemInfo checkItemInfo;
    private TextView next_sign_tv,initLevelTv;

    /**
     * Starts this screen with the record, indoor and recheck ids under the same extra keys that
     * initData reads back.
     */
    public static void toIndoorMendChenckListEditDetailActivity(BaseActivity curActivity, String recordId, String indoorId, String indoorRecheckId) {
        Intent intent = new Intent(curActivity, IndoorMendChenckListEditDetailActivity.class);
        intent.putExtra("recordId", recordId);
        intent.putExtra("indoorId", indoorId);
        intent.putExtra("indoorRecheckId", indoorRecheckId);
        curActivity.toActivity(intent);
    }

    /**
     * Asks the Baidu location helper for one fix. GPS and network fixes go on to reverse
     * geocoding, and any other fix type shows a toast and builds the photo grid without an
     * address. A null location returns without building the grid.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation location) {
                    if (location == null) {
                        return;
                    }
                    int locType = location.getLocType();
                    if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation) {
                        //61	GPS定位结果，GPS定位成功
                        //161	网络定位结果，网络定位成功
                        String locationId = location.getLocationID();                        //获取本次定位的唯一ID
                        Log.e("myLocation: ", "" + locationId);
                        // Hands off to reverse geocoding, which builds the photo grid itself once
                        // it has a result.
                        getaddress(location);
                    } else {
                        ToastUtils.show("定位失败，请到有网络地方或空旷的地方重新定位");
                        initPicListView();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverse-geocodes the fix. Both the result and the error callback end in initPicListView, so
     * the grid appears either way, and only a successful result replaces the stored address.
     */
    private void getaddress(BDLocation location) {
        BdLocationUtil.getGeoAddress(getCurActivity(), location.getLatitude(), location.getLongitude(), new BdLocationUtil.OnGeoCodeResultCallback() {
            @Override
            public void onResult(String addressinfo) {
                address = addressinfo;
                initPicListView();
            }

            @Override
            public void onError(SearchResult.ERRORNO error, int errorCode) {
                initPicListView();

            }
        });

    }

    /**
     * Builds the photo grid, four columns wide, in one of two modes chosen by whether the record
     * already has a finish time.
     */
    private void initPicListView() {
        //支持GridView
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        picListRecyclerView.setLayoutManager(gridLayoutManager);
        // An empty finish time means the record is still open: the submit button is shown and the
        // list is rebuilt from the placeholder plus the server's documents. A pull-to-refresh
        // therefore drops photos picked since the last load.
        if (TextUtils.isNullorEmpty(detailResp.data.finishTime)) {
            next_sign_tv.setVisibility(View.VISIBLE);
            mLocalMediaList.clear();
            // Placeholder entry with a null path; the click handler below treats a null path as
            // the add tile.
            mLocalMediaList.add(new LocalMedia());
            if (detailInfo.docList != null) {
                for (int i = 0; i < detailInfo.docList.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    // Server documents carry their URL as both real path and path. uploadLoadImg
                    // later sees the leading "http" and reuses the URL instead of uploading again.
                    localMedia.setRealPath(detailInfo.docList.get(i).docUrl);
                    localMedia.setPath(detailInfo.docList.get(i).docUrl);
                    localMedia.setFileName(detailInfo.docList.get(i).docName);
                    mLocalMediaList.add(localMedia);
                }
            }

            picAddAdapter = new PicAddAdapter(R.layout.layout_pic_item_filter, mLocalMediaList, address);
            picAddAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (mLocalMediaList.size() > 0) {
                    // Only the placeholder has a null path, so a tap on it opens the camera and a
                    // tap on any photo opens the preview.
                    if (mLocalMediaList.get(position).getPath() == null) {
                        //加号图标
                        selectPic();
                    } else {
                        // The preview list leaves out the placeholder, so positions shift by one.
                        // Tapping adapter position 3, for example, opens preview index 2.
                        List<LocalMedia> list = getPreviewMediaList(mLocalMediaList);
                        PictureSelector.create(this)
                                .themeStyle(R.style.picture_default_style)
                                .isNotPreviewDownload(true)//预览图片长按是否可以下载
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position - 1, list);
                    }
                }
            });
            picListRecyclerView.setAdapter(picAddAdapter);
            picAddAdapter.notifyDataSetChanged();

        } else {
            // Finished record: a read-only grid is built only when there are documents. Tapping
            // one opens the zoom screen with every document URL and the tapped position, with no
            // offset because there is no placeholder here.
            if (detailInfo.docList != null && detailInfo.docList.size() > 0) {
                PicShowAdapter picShowAdapter = new PicShowAdapter(R.layout.layout_pic_show_item, detailInfo.docList);
                picListRecyclerView.setAdapter(picShowAdapter);
                picShowAdapter.notifyDataSetChanged();
                List<String> picList = new ArrayList<>();
                if (detailInfo.docList != null) {
                    for (int i = 0; i < detailInfo.docList.size(); i++) {
                        picList.add(detailInfo.docList.get(i).docUrl);
                    }
                    picShowAdapter.setOnItemClickListener((adapter, view, position) -> {
                        DocInfo item = picShowAdapter.getItem(position);
                        Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
                        intent.putExtra("dataBean", (Serializable) picList);
                        intent.putExtra("currentPosition", position);
                        startActivity(intent);
                    });
                }

            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_mend_edit_detail;
    }

    @Override
    protected void initView() {
        // The back arrow goes through the same close confirmation as the hardware back key.
        findView(R.id.back_iv, view -> showfinishDialog());
        findTextView(R.id.page_title_tv, "整改核查记录");

        clientNameTv = findView(R.id.client_name_tv);
        clientTelTv = findView(R.id.client_tel_tv);
        brandTv = findView(R.id.brand_name_tv);
        addressRegionTv = findView(R.id.address_region_tv);
        detailAddressTv = findView(R.id.detail_address_tv);
        idCardTv = findView(R.id.id_card_value_tv);
        emailTv = findView(R.id.email_tv);
        biLuBrandTv = findView(R.id.bi_lu_brand_type_tv);
        picListRecyclerView = findView(R.id.pic_list_view);
        checkListViewGroup = findView(R.id.check_list_ll);
        initLevelTv = findView(R.id.init_level_tv);
        // Tapping the level text opens the level picker popup anchored to it.
        hiddenDangerLevelTv = findView(R.id.hidden_danger_level_tv,view->{showHiddenDangerLevelSelectPop();});
        // Submit handler. It needs at least one photo besides the placeholder. With [placeholder,
        // a, b], for example, the queue becomes [a, b]. When the device is offline nothing happens
        // and no message is shown. The record update is sent only after every queued photo has
        // been uploaded.
        next_sign_tv = findView(R.id.next_sign_tv, view -> {
            Log.e("initView: ", "111111");
            if (mLocalMediaList.size() <= 1) {
                ToastUtils.show("请添加现场图片");
                return;
            }
            if (ZyUtils.getInstance().isNetConnected()) {
                mNeedUploadImgList.clear();
                mNeedUploadImgList.addAll(mLocalMediaList);
                mNeedUploadImgList.remove(0);
                uploadLoadImg(() -> {
                    updateIndoorInfo();
                });
            }

        });
        // Kept hidden until initPicListView finds the record still open.
        next_sign_tv.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mRecordId = getIntent().getStringExtra("recordId");
        mIndoorId = getIntent().getStringExtra("indoorId");
        indoorRecheckId = getIntent().getStringExtra("indoorRecheckId");
        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // The first load comes from this automatic refresh, which calls reqIndoorMendDetailInfo
        // through the listener set below. Load-more is switched off because the page shows a
        // single record.
        refreshLayout.autoRefresh();

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout1 -> reqIndoorMendDetailInfo());
    }

    /**
     * Sends the record update as a PUT: the uploaded document list as JSON, the recheck id and the
     * chosen hidden-danger level. It must run after uploadLoadImg has filled mUploadedDocInfoList.
     */
    private void updateIndoorInfo() {
        RequestParams params = new RequestParams();
        try {
            File[] files = new File[mNeedUploadImgList.size()];
            for (int i = 0; i < mNeedUploadImgList.size(); i++) {
                LocalMedia item = mNeedUploadImgList.get(i);
                files[i] = new File(item.getPath());
            }
            params.put("docList", new Gson().toJson(mUploadedDocInfoList));
            params.put("recordRecheckId", detailResp.data.recordRecheckId);
            params.put("hiddenDangerLevel", mHiddenDangerLevel);

        } catch (Exception e) {
            e.printStackTrace();
        }
        ZyUtils.getInstance().insertLog("updateIndoorInfo", "appApi/indoorUpdate req = " + params.toString());
        // The response handler hides the loading dialog on both success and failure.
        AsyncHttpUtils.getInstance().put(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/check_mend/indoorMendRecheckUpdate", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                ZyUtils.getInstance().insertLog("updateIndoorInfo", "onFailure statusCode = " + i + ", responseString = " + s);
                ToastUtils.show("服务器异常，请稍候重试");
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ZyUtils.getInstance().insertLog("updateIndoorInfo", "onSuccess statusCode = " + i + ", responseString = " + s);
                ZyUtils.getInstance().hideLoadingDialog();
                CommonResp commonResp = BusinessHttpReqUtils.getInstance().parseJsonObj(s, CommonResp.class);
                // The update counts as successful only when both the HTTP status and the body code
                // are 200.
                if (i == 200 && commonResp != null && commonResp.code == 200) {
                    // After success, local photo files are deleted using the same path order as
                    // the upload (compressed, then real, then plain path). Paths starting with
                    // "http" are server documents and are left alone.
                    for (int index = 0; index < mNeedUploadImgList.size(); index++) {
                        LocalMedia localMedia = mNeedUploadImgList.get(index);
                        String filePath = "";
                        if (localMedia.isCompressed()) {
                            filePath = localMedia.getCompressPath();
                        } else {
                            if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                                filePath = localMedia.getRealPath();
                            } else {
                                filePath = localMedia.getPath();
                            }
                        }
                        if (!filePath.startsWith("http")) {
                            File picPhotoFile = new File(filePath);
                            FileUtil.deleteFile(picPhotoFile);
                        }
                    }
                    // Closes this screen and opens the client signature screen for the same
                    // recheck id.
                    finish();
                    IndoorMendCheckClientSignActivity.toIndoorMendCheckClientSignActivity(mCurActivity,detailResp.data.recordRecheckId,IndoorMendCheckClientSignActivity.SIGN_INDOOR_MEND);
                } else if (commonResp != null && (commonResp.code == 401 || commonResp.code == 502)) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                } else {
                    ToastUtils.show("服务器异常，请稍候重试");
                }
            }
        });
    }
    /**
     * Popup with three level options; the normal option sends "0" and the other two send "1" and
     * "2".
     */
    private void showHiddenDangerLevelSelectPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_hidden_danger_level,null);
        contentView.findViewById(R.id.level_normal_tv).setOnClickListener(view -> {
            updateHiddenDangerLevel("0");
        });
        contentView.findViewById(R.id.level_1_tv).setOnClickListener(view -> {
            updateHiddenDangerLevel("1");
        });
        contentView.findViewById(R.id.level_2_tv).setOnClickListener(view -> {
            updateHiddenDangerLevel("2");
        });
        ZyUtils.getInstance().showCustomPop(this, hiddenDangerLevelTv, contentView, null,
                ScreenUtils.getScreenW(), 0, 0);
    }
    /**
     * Writes the picked level to both detailInfo and mHiddenDangerLevel, so a later reload in
     * initDetailInfoView keeps the pick instead of the server value. When no detail is loaded,
     * nothing is stored, but the popup still closes.
     */
    private void updateHiddenDangerLevel(String newLevel){
        if (detailInfo != null){
            detailInfo.hiddenDangerLevel = newLevel;
            mHiddenDangerLevel = newLevel;
            if (hiddenDangerLevelTv != null){
                hiddenDangerLevelTv.setText(detailInfo.getShowHiddenDangerLevel());
            }
        }
        ZyUtils.getInstance().hideCustomPop();
    }

    /**
     * Loads the record detail. Offline, it only stops the refresh indicator. Otherwise it shows
     * the loading dialog, which both callbacks hide along with the refresh indicator.
     */
    private void reqIndoorMendDetailInfo() {
        if (!ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            return;
        }
        ZyUtils.getInstance().showLoadingDialog(this, "");
        RequestParams params = new RequestParams();
        params.put("recordId", mRecordId);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/check_mend/getIndoorMendInfo", params, new TextHttpResponseHandler() {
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
                        // Called before the null check on data because initDetailInfoView itself
                        // stores a null detail and returns early.
                        initDetailInfoView(detailResp.data);
                        if (detailResp.data == null) {
                            return;
                        }
                        // The check item list is requested only after the detail arrives, because
                        // it is keyed by the detail's recordRecheckId.
                        BusinessHttpReqUtils.getInstance().requestIndoorgetProjectMendRecheckList(detailResp.data.recordRecheckId, new TextHttpResponseHandler() {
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
     * Row that was last tapped; onActivityResult refreshes its state text when the item screen
     * returns with RESULT_OK.
     */
    private CheckItemView mCurModifyCheckItemView = null;

    /**
     * Rebuilds the check item rows from scratch, clearing old views first so that a refresh does
     * not duplicate them. An empty or null list leaves the group empty.
     */
    private void initCheckListResult(List<IndoorCheckItemListResp.CheckItemInfo> itemList) {
        checkListViewGroup.removeAllViews();
        List<String> stateList = new ArrayList<>();
        stateList.add("是");
        stateList.add("否");
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        for (int i = 0; i < itemList.size(); i++) {
            IndoorCheckItemListResp.CheckItemInfo itemInfo = itemList.get(i);
            CheckItemView itemView = new CheckItemView(this);
            itemView.setLabelTxt(itemInfo.projectName);
            // An isQuestion value of "0" shows "是" with the red colour resource; any other value,
            // including null, shows "否" with the check colour.
            itemView.setStateTxt("0".equals(itemInfo.isQuestion) ? "是" : "否");
            itemView.setStateTxtColor("0".equals(itemInfo.isQuestion) ? R.color.red : R.color.check);
            itemView.setShowArrowRightIv(false);
            itemView.setOnClickListener(v -> {
                // Stamps the indoor id onto the item before it is passed on. The record's finish
                // time then decides between the edit screen and the read-only info screen.
                itemInfo.indoorId = mIndoorId;
                mCurModifyCheckItemView = itemView;
                if (TextUtils.isNullorEmpty(detailResp.data.finishTime)){
                    IndoorMendChenckProjectItemEditActivity.toIndoorMendChenckProjectItemEditActivity(this, itemInfo);
                }else{
                    IndoorProjectMendItemInfoActivity.toIndoorProjectMendItemInfoActivity(this, itemInfo);
                }
            });
            checkListViewGroup.addView(itemView);
        }
    }

    /**
     * Stores the detail and fills the client fields. It then starts the location flow, which ends
     * by building the photo grid. A null detail stops before any view is touched.
     */
    private void initDetailInfoView(IndoorMendSecurityDetailResp.DetailInfo detailInfo) {
        this.detailInfo = detailInfo;
        if (detailInfo == null) {
            return;
        }
        clientNameTv.setText(detailInfo.clientName);
        clientTelTv.setText(detailInfo.clientTel);
        brandTv.setText(detailInfo.brandName);
        // Commas are stripped from the region list, so "A,B,C" is shown as "ABC".
        addressRegionTv.setText(!TextUtils.isNullorEmpty(detailInfo.addressList) ? detailInfo.addressList.replace(",", "") : "");
        detailAddressTv.setText(detailInfo.detailedAddress);
        idCardTv.setText(detailInfo.userIdNumber);
        emailTv.setText(detailInfo.email);
        biLuBrandTv.setText(detailInfo.furnaceCode);

        initLevelTv.setText(detailInfo.getShowInitLevel());
        initLevelTv.setTextColor(getStateTxtColor(detailInfo.initLevel));

        // A level picked earlier in the popup overrides the server's value across refreshes.
        if (mHiddenDangerLevel != null) {
            detailInfo.hiddenDangerLevel = mHiddenDangerLevel;
        }
        hiddenDangerLevelTv.setText(detailInfo.getShowHiddenDangerLevel());
        hiddenDangerLevelTv.setTextColor(getStateTxtColor(detailInfo.hiddenDangerLevel));

        TextUtils.isNullorEmpty(detailInfo.signPic);

        // With location permission, the grid is built after the location and address lookup.
        // Without it, the user is sent to the permission settings and the grid is built at once
        // with whatever address is stored.
        if (XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)) {
            myLocation();
        } else {
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
            initPicListView();
        }

    }

    /**
     * Maps a level string to a text colour: "1" and "2" each get their own colour, and every other
     * value, including "0" and null, gets a third.
     */
    private int getStateTxtColor(String state) {
        if ("1".equals(state)) {
            return Color.parseColor("#D60000");
        } else if ("2".equals(state)) {
            return Color.parseColor("#D66A00");
        } else {
            return Color.parseColor("#00D619");
        }
    }

    /**
     * Upload queue: the photos to send, in grid order, without the placeholder.
     */
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    /**
     * Uploaded documents, appended in queue order; updateIndoorInfo sends this list as JSON.
     */
    private List<DocInfo> mUploadedDocInfoList = new ArrayList<>();
    /**
     * Index of the next queue entry to upload; each successful step advances it by one.
     */
    private int mCurUploadImgIndex = 0;

    /**
     * Uploads the queue one file at a time. Each step appends a DocInfo, advances the index and
     * calls itself again, and the callback runs once the index reaches the queue size. For
     * example, with [url, local] the URL is reused directly, the local file is uploaded, and then
     * the callback runs. A failed upload hides the loading dialog and stops the chain without
     * calling the callback.
     */
    private void uploadLoadImg(IndoorSecurityCheckAddDetailActivity.UploadAllImgCallback uploadAllImgCallback) {
        if (mCurUploadImgIndex >= mNeedUploadImgList.size()) {
            if (uploadAllImgCallback != null) {
                uploadAllImgCallback.onUploadSuccess();
            }
            return;
        }
        LocalMedia localMedia = mNeedUploadImgList.get(mCurUploadImgIndex);
        String filePath = "";
        // Prefers the compressed file, then the real path, then the plain path.
        if (localMedia.isCompressed()) {
            filePath = localMedia.getCompressPath();
        } else {
            if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                filePath = localMedia.getRealPath();
            } else {
                filePath = localMedia.getPath();
            }
        }
        // 已在服务器上的图片无需再次上传
        if (filePath.startsWith("http")) {
            DocInfo localDocInfo = new DocInfo();
            localDocInfo.docUrl = filePath;
            localDocInfo.docName = localMedia.getFileName();
            mUploadedDocInfoList.add(localDocInfo);
            mCurUploadImgIndex++;
            uploadLoadImg(uploadAllImgCallback);
            return;
        }
        File file = new File(filePath);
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
                    // Backslashes are removed from the returned URL, so an escaped "a\/b" becomes
                    // "a/b".
                    String fileUrl = uploadFileInfoResp.url.replace("\\", "");
                    DocInfo localDocInfo = new DocInfo();
                    localDocInfo.docUrl = fileUrl;
                    localDocInfo.docName = uploadFileInfoResp.fileName;
                    mUploadedDocInfoList.add(localDocInfo);
                    mCurUploadImgIndex++;
                    uploadLoadImg(uploadAllImgCallback);
                } else if (uploadFileInfoResp != null && (uploadFileInfoResp.code == 401 || uploadFileInfoResp.code == 502)) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                } else {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }

    /**
     * Single-method completion callback; uploadLoadImg takes the interface of the same shape
     * declared in IndoorSecurityCheckAddDetailActivity.
     */
    public interface UploadAllImgCallback {
        void onUploadSuccess();
    }

    /**
     * Reads the file path from the DATA column of the first row of a content query. The cursor is
     * closed in the finally block even when the lookup throws.
     */
    public String getRealPathFromUri(Context context, Uri contentURI) {
        String result;
        Cursor cursor = null;
        try {
            String[] projection = {MediaStore.MediaColumns.DATA};
            cursor = context.getContentResolver().query(contentURI, projection, null, null, null);
            int column_idx = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            cursor.moveToFirst();
            result = cursor.getString(column_idx);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Copies every entry except index 0, which removes the add-tile placeholder for the previewer.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> list) {
        List<LocalMedia> resultList = new ArrayList<>();
        for (int i = 1; i < list.size(); i++) {
            resultList.add(list.get(i));
        }
        return resultList;
    }

    /**
     * Opens the camera once the camera permission is granted. The compressed photo comes back in
     * onActivityResult under CHOOSE_REQUEST.
     */
    private void selectPic() {
        AndPermissionUtils.getInstance().cameraPermission(this, () -> {
            //拍照
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .isCompress(true)//是否压缩
                    .compressQuality(50)//压缩质量参数(0-100)
                    .minimumCompressSize(100)//小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });
    }

    /**
     * Builds the camera-or-album dialog on first use and shows it unless it is already showing. It
     * does nothing once the activity is destroyed, and the view setup exits if the activity is
     * gone or finishing.
     */
    private void showAddPicDialog() {
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }
        if (mAddPicDialog == null) {
            WeakReference<BaseActivity> weakReference = new WeakReference<>(this);
            mAddPicDialog = CommonDialog.create(weakReference.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_add_pic)
                    .setViewListener((view, dialog) -> {
                        if (weakReference == null || weakReference.get() == null || weakReference.get().isFinishing()) {
                            return;
                        }
                        TextView add_pic_camera = (TextView) view.findViewById(R.id.add_pic_camera);
                        TextView add_pic_album = (TextView) view.findViewById(R.id.add_pic_album);
                        TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
                        add_pic_camera.setOnClickListener(v -> {
                            PictureSelector.create(this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .isCompress(true)//是否压缩
                                    .compressQuality(50)//压缩质量参数(0-100)
                                    .minimumCompressSize(100)//小于100kb的图片不压缩
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                            // Each choice closes the dialog; hideAddPicDialog clears the field, so
                            // the next call builds a fresh dialog.
                            hideAddPicDialog();
                        });
                        add_pic_album.setOnClickListener(v -> {
                            PictureSelector.create(this)
                                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                    .maxSelectNum(Integer.MAX_VALUE)//最大图片选择数量
                                    .minSelectNum(1)//最小选择数量
                                    .imageSpanCount(4)//每行显示个数
                                    .selectionMode(PictureConfig.MULTIPLE)//PictureConfig.SINGLE单选 or PictureConfig.MULTIPLE多选
                                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                    .isPreviewImage(true)//是否可预览图片
                                    .isCamera(true)//是否显示拍照按钮
                                    .isZoomAnim(true)//图片列表点击 缩放效果 默认true
                                    .isEnableCrop(false)//是否裁剪
                                    .isCompress(true)// 是否压缩
                                    .compressQuality(50)//压缩质量参数(0-100)
                                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                    .withAspectRatio(1, 1)// 裁剪比例
                                    .rotateEnabled(false) // 裁剪是否可旋转图片
                                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                            hideAddPicDialog();
                        });
                        cancel_tv.setOnClickListener(v -> {
                            hideAddPicDialog();
                        });
                    }).setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> {
                        // Dismissing the dialog by any route also clears the field.
                        hideAddPicDialog();
                    })
                    .setDialogWidth(ScreenUtils.dp2px(300))
                    .setDimAmount(0.2f)
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setTag("AddPicDialog");
        }
        if (mAddPicDialog.isShowing()) {
            return;
        }
        mAddPicDialog.show();
    }

    /**
     * dismissAllowingStateLoss lets the dialog close even after the activity's state has been
     * saved, and clearing the field forces a rebuild the next time the dialog is shown.
     */
    private void hideAddPicDialog() {
        if (mAddPicDialog != null) {
            mAddPicDialog.dismissAllowingStateLoss();
            mAddPicDialog = null;
        }
    }

    /**
     * Cancelled results are ignored. CHOOSE_REQUEST results add picked photos to the grid, and any
     * other request code returning RESULT_OK is treated as a return from a check item screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == RESULT_OK) {     //添加图片
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        //图片选择结果回调
                        List<LocalMedia> newMediaList = PictureSelector.obtainMultipleResult(data);
                        if (newMediaList == null || newMediaList.size() == 0) {
                            return;
                        }
                        // The picked list is passed through ImageUtil.getnewpath with the first
                        // item's compressed path before being appended after the existing photos.
                        newMediaList = ImageUtil.getnewpath(newMediaList.get(0).getCompressPath(), newMediaList);
                        mLocalMediaList.addAll(newMediaList);
                        // picAddAdapter is created only in editable mode, where the add tile that
                        // leads here exists.
                        picAddAdapter.setList(mLocalMediaList);
                        picAddAdapter.notifyDataSetChanged();
                        break;
                }
            }
        } else {
            if (resultCode == RESULT_OK) {
                // The edited item comes back through the shared OverallData.sCurModifyCheckItem,
                // not through the Intent, and its isQuestion updates the last tapped row with the
                // same "0" rule used when the rows were built.
                ZyUtils.getInstance().insertLog("onActivityResult", "sCurModifyCheckItem = " + ObjectUtil.objectToString(OverallData.sCurModifyCheckItem));
                if (mCurModifyCheckItemView != null) {
                    mCurModifyCheckItemView.setStateTxtColor("0".equals(OverallData.sCurModifyCheckItem.isQuestion) ? R.color.red : R.color.check);
                    mCurModifyCheckItemView.setStateTxt("0".equals(OverallData.sCurModifyCheckItem.isQuestion) ? "是" : "否");
                }
            }
        }
    }

    //拦截系统返回键，弹出确认关闭对话框
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed and routed to the close confirmation, so the screen is never
        // left without it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showfinishDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Lazily builds the close confirmation: confirming finishes the activity, and cancelling or
     * dismissing clears the dialog. It does nothing once the activity is destroyed or while the
     * dialog is already showing.
     */
    private void showfinishDialog() {
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }
        if (mFinishDialog == null) {
            WeakReference<BaseActivity> weakReference = new WeakReference<>(this);
            mFinishDialog = CommonDialog.create(weakReference.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_confirm)
                    .setViewListener((view, dialog) -> {
                        if (weakReference == null || weakReference.get() == null || weakReference.get().isFinishing()) {
                            return;
                        }
                        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
                        TextView label_tv = view.findViewById(R.id.label_tv);
                        label_tv.setText("是否关闭此页面");
                        cancel_tv.setOnClickListener(v -> {
                            hideEditDialog();
                        });
                        TextView ok_tv = view.findViewById(R.id.ok_tv);
                        ok_tv.setOnClickListener(v -> {
                            finish();
                        });
                    }).setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> {
                        hideEditDialog();
                    })
                    .setDialogWidth(ScreenUtils.dp2px(300))
                    .setDimAmount(0.2f)
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setTag("finish");
        }
        if (mFinishDialog.isShowing()) {
            return;
        }
        mFinishDialog.show();
    }

    /**
     * Dismisses the confirmation without risking a state-loss exception and clears the field, so
     * the next back press builds it again.
     */
    private void hideEditDialog() {
        if (mFinishDialog != null) {
            mFinishDialog.dismissAllowingStateLoss();
            mFinishDialog = null;
        }
    }
}
