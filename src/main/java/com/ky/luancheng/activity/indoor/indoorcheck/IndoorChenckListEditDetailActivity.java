/*
 * Shows one indoor inspection record and lets the inspector attach site photos, pick levels and
 * flags, and submit it before a customer signature page opens. A refresh loads the record from one
 * of two endpoints, chosen by whether a recheck id is known. It fills the header fields, then asks
 * for location so the photo grid can be built with a reverse-geocoded address, and separately
 * loads the list of check items. Photos come back through onActivityResult, are watermarked,
 * uploaded and inserted after the add-button placeholder at index 0 of mLocalMediaList. Submitting
 * turns that list into DocInfo entries and sends them with the chosen levels in a PUT request; on
 * success it deletes local files and opens the signature page. Whether the record has a finish
 * time decides between this editable mode and a read-only view, and also what the back key does.
 */
package com.ky.luancheng.activity.indoor.indoorcheck;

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
import com.ky.luancheng.activity.zoom.ImageZoomActivity;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.adapter.PicAddnameAdapter;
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
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.FileUtil;
import com.ky.luancheng.utils.ImageLoader.GlideEngine;
import com.ky.luancheng.utils.ImageUtil;
import com.ky.luancheng.utils.ImageWaterUtil;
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
 * @Description: 入户查询记录详情页面
 */
public class IndoorChenckListEditDetailActivity extends BaseActivity {
    private RecyclerView picListRecyclerView;
    private PicAddnameAdapter picAddAdapter;
    private LinearLayout checkListViewGroup;
    private TextView clientNameTv, clientTelTv, brandTv, addressRegionTv, detailAddressTv, idCardTv, emailTv, biLuBrandTv, initLevelTv, bindingQrcodeName, isInitLevel, hiddenDangerLevelTv;
    private RefreshLayout refreshLayout;
    private ImageView signIv;
    private String mRecordId = "";
    private String mIndoorId = "";
    /**
     * Empty means the record is fetched by indoorId from getIndoorInfo. Once the check item list
     * loads, this is replaced by the server's recheck id, so later refreshes and the submit use
     * that id.
     */
    private String indoorRecheckId = "";
    /**
     * Value "2" shows both the QR row and the initial level row, and "3" shows only the level row.
     * "1" is the only value for which submit does not demand an initial level.
     */
    private String checkType = "";
    /**
     * Set by the picker to "1" for 是 or "2" for 否. It is sent only when checkType is "2", where it
     * must be set before submit.
     */
    private String isBindingQrcode = "";
    private String userId = "";
    /**
     * Picker index stored as a string: "0" for normal, "1" for level one, "2" for level two. It
     * stays empty until the user picks a level.
     */
    private String init_level = "";
    private String mHiddenDangerLevel; // the level picked in the popup; null (and not sent) until one is picked
    private String modify = "";
    private String docList;

    /**
     * Last parsed record. It is null until the first successful load, and the back handling checks
     * for that before reading finishTime.
     */
    private IndoorMendSecurityDetailResp detailResp;
    private IndoorCheckItemListResp itemListResp;
    private IndoorCheckItemListResp.CheckItemInfo checkItemInfo;
    private CommonDialog mSelectHiddenDangerLevelDialog;
    /**
     * Grid model. Index 0 is an empty LocalMedia whose null path makes it the add button, photos
     * start at index 1, and new uploads are inserted at index 1.
     */
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();
    /**
     * Reverse-geocoded address, handed to the grid adapter and drawn onto new photos. It stays
     * empty if geocoding fails.
     */
    private String address = "";
    /**
     * Rebuilt on each submit from mNeedUploadImgList and serialized as JSON into the docList
     * parameter.
     */
    private List<DocInfo> docInfoList = new ArrayList<>();
    private JSONObject jsonObject = null;

    private TextView next_sign_tv;

    /**
     * Starts this page with all ids as extras. indoorId, checkType and userId drive the first load
     * when indoorRecheckId is empty, and modify is read into a field.
     */
    public static void todoorChenckListEditDetailActivity(BaseActivity activity, String recordId, String indoorId, String indoorRecheckId, String checkType, String userId, String modify) {
        Intent intent = new Intent(activity, IndoorChenckListEditDetailActivity.class);
        intent.putExtra("recordId", recordId);
        intent.putExtra("indoorId", indoorId);
        intent.putExtra("indoorRecheckId", indoorRecheckId);
        intent.putExtra("checkType", checkType);
        intent.putExtra("userId", userId);
        intent.putExtra("modify", modify);
        activity.toActivity(intent);
    }

    /**
     * Asks the location helper for one fix. A null fix is dropped silently, and only GPS or
     * network fixes go on to geocoding, so the photo grid is built only after an accepted fix.
     */
    private void myLocation() {
        try {
            //开启定位
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {
                    if (bdLocation == null) {
                        return;
                    }

                    // Any other location type shows a toast and stops here without building the
                    // grid.
                    if (bdLocation.getLocType() != BDLocation.TypeGpsLocation && bdLocation.getLocType() != BDLocation.TypeNetWorkLocation) {
                        ToastUtils.show("定位失败，请到有网络地方或空旷的地方重新定位");
                        return;
                    } else {
                        Log.e("myLocation: ", bdLocation.getLocationID() + "");
                        getaddress(bdLocation);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the fix into an address. Both the success and the error callback build the photo grid,
     * so a failed lookup only leaves the address empty instead of blocking the page.
     */
    private void getaddress(BDLocation bdLocation) {
        BdLocationUtil.getGeoAddress(getCurActivity(), bdLocation.getLatitude(), bdLocation.getLongitude(), new BdLocationUtil.OnGeoCodeResultCallback() {
            @Override
            public void onResult(String s) {
                address = s;
                initPicListView();
            }

            @Override
            public void onError(SearchResult.ERRORNO errorNo, int errorCode) {
                initPicListView();
            }
        });


    }

    /**
     * Builds the photo grid in four columns. An empty finishTime means the record is still
     * editable: the submit button appears, and the grid is rebuilt from the placeholder plus the
     * record's existing documents, whose server URLs serve as both real path and path. Otherwise
     * the QR and level selectors are frozen with the saved values and a display-only adapter is
     * used.
     */
    private void initPicListView() {
        GridLayoutManager gm = new GridLayoutManager(this, 4);
        picListRecyclerView.setLayoutManager(gm);
        if (TextUtils.isNullorEmpty(detailResp.data.finishTime)) {
            next_sign_tv.setVisibility(View.VISIBLE);

            // Clearing first keeps repeated calls, such as after a pull-to-refresh, from piling up
            // duplicate photos.
            mLocalMediaList.clear();
            // Placeholder with a null path. It has to stay at index 0 because the click handler,
            // preview, upload insertion and submit all count photos from 1.
            mLocalMediaList.add(new LocalMedia());
            if (detailResp.data.docList != null) {
                for (int i = 0; i < detailResp.data.docList.size(); i++) {
                    LocalMedia temp = new LocalMedia();
                    temp.setRealPath(detailResp.data.docList.get(i).docUrl);
                    temp.setPath(detailResp.data.docList.get(i).docUrl);
                    temp.setFileName(detailResp.data.docList.get(i).docName);
                    mLocalMediaList.add(temp);
                }
            }
            // The address is handed over at construction, so building the grid only after
            // geocoding lets the adapter receive it.
            picAddAdapter = new PicAddnameAdapter(R.layout.layout_pic_item_filter, mLocalMediaList, address, "");
            picAddAdapter.setOnItemClickListener((adapter, view1, position) -> {
                if (mLocalMediaList.size() > 0) {
                    // A null path marks the placeholder, so tapping it opens the camera; tapping
                    // any real photo opens a preview.
                    if (mLocalMediaList.get(position).getPath() == null) {
                        selectPic();
                    } else {
                        // The preview list leaves out the placeholder, so the index is shifted
                        // down by one: grid position 3 opens preview index 2.
                        PictureSelector.create(IndoorChenckListEditDetailActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .isNotPreviewDownload(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaList));
                    }
                }
            });
            picListRecyclerView.setAdapter(picAddAdapter);
            picAddAdapter.notifyDataSetChanged();
        } else {
            bindingQrcodeName.setClickable(false);
            // A saved value of "1" reads 是; anything else reads 否.
            bindingQrcodeName.setText(detailResp.data.isBindingQrcode.equals("1") ? "是" : "否");
            isInitLevel.setClickable(false);
            // "0" shows 正常, "1" shows 一级, and any other value shows 二级.
            isInitLevel.setText(detailResp.data.initLevel.equals("0") ? "正常" : detailResp.data.initLevel.equals("1") ? "一级" : "二级");
            // With no saved documents no adapter is set, so the grid stays empty.
            if (detailResp.data.docList != null && detailResp.data.docList.size() > 0) {
                final PicShowAdapter picAdapter = new PicShowAdapter(R.layout.layout_pic_show_item, detailResp.data.docList == null ? new ArrayList<>() : detailResp.data.docList);
                picListRecyclerView.setAdapter(picAdapter);
                picAdapter.notifyDataSetChanged();
                // URLs are collected in the same order as the adapter items, so the tapped
                // position indexes the matching image in this list.
                List<String> list = new ArrayList<>();
                if (detailResp.data.docList != null) {
                    for (int i = 0; i < detailResp.data.docList.size(); i++) {
                        list.add(detailResp.data.docList.get(i).docUrl);
                    }
                    picAdapter.setOnItemClickListener((adapter, view1, position) -> {
                        DocInfo docInfo = picAdapter.getItem(position);
                        Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
                        // The whole URL list and the tapped index are passed to the zoom page as
                        // extras.
                        intent.putExtra("dataBean", (Serializable) list);
                        intent.putExtra("currentPosition", position);
                        startActivity(intent);
                    });
                }
            }
        }

    }

    /**
     * Binds the views and wires the selectors according to checkType. checkType is read from the
     * intent here because the branches below depend on it.
     */
    @Override
    protected void initView() {
        checkType = getIntent().getStringExtra("checkType");
        modify = getIntent().getStringExtra("modify");
        findView(R.id.back_iv, (view) -> {
            // While the record has no finishTime, leaving asks for confirmation. When nothing has
            // loaded yet, or the record is finished, the page simply closes.
            if (detailResp != null && detailResp.data != null && TextUtils.isNullorEmpty(detailResp.data.finishTime)) {
                showfinishDialog();
            } else {
                finish();
            }
        });
        findTextView(R.id.page_title_tv, "检测记录");
        clientNameTv = (TextView) findView(R.id.client_name_tv);
        clientTelTv = (TextView) findView(R.id.client_tel_tv);
        brandTv = (TextView) findView(R.id.brand_name_tv);
        addressRegionTv = (TextView) findView(R.id.address_region_tv);
        detailAddressTv = (TextView) findView(R.id.detail_address_tv);
        idCardTv = (TextView) findView(R.id.id_card_value_tv);
        emailTv = (TextView) findView(R.id.email_tv);
        biLuBrandTv = (TextView) findView(R.id.bi_lu_brand_type_tv);
        hiddenDangerLevelTv = (TextView) findView(R.id.hidden_danger_level_tv, view -> showHiddenDangerLevelSelectPop());
        picListRecyclerView = (RecyclerView) findView(R.id.pic_list_view);
        checkListViewGroup = (LinearLayout) findView(R.id.check_list_ll);
        initLevelTv = (TextView) findView(R.id.init_level_tv);
        bindingQrcodeName = (TextView) findView(R.id.is_binding_qrcode);
        isInitLevel = (TextView) findView(R.id.is_init_level);
        // For checkType "2", both the QR row and the level row become visible and selectable.
        if (checkType.equals("2")) {
            findView(R.id.ll_zixing).setVisibility(View.VISIBLE);
            bindingQrcodeName.setHint("请选择是否已张贴二维码");
            // Re-binds the same view and attaches the picker that fills isBindingQrcode.
            bindingQrcodeName = (TextView) findView(R.id.is_binding_qrcode, view -> {
                List<String> options = new ArrayList<>();
                options.add("是");
                options.add("否");
                getbindingQrcode("二维码", options);
            });

            findView(R.id.ll_degnji).setVisibility(View.VISIBLE);
            isInitLevel.setHint("请选择初始隐患等级");
            isInitLevel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> options = new ArrayList<>();
                    options.add("正常");
                    options.add("一级");
                    options.add("二级");
                    getbindingQrcode("初始隐患等级", options);
                }
            });
        } else if (checkType.equals("3")) {
            findView(R.id.ll_degnji).setVisibility(View.VISIBLE);
            isInitLevel.setHint("请选择初始隐患等级");
            isInitLevel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> options = new ArrayList<>();
                    options.add("正常");
                    options.add("一级");
                    options.add("二级");
                    getbindingQrcode("初始隐患等级", options);
                }
            });
        }

        // Submit needs at least one photo besides the placeholder, so a list size of 1 only shows
        // a toast. When offline, the click does nothing.
        next_sign_tv = (TextView) findView(R.id.next_sign_tv, view -> {
            if (mLocalMediaList.size() <= 1) {
                ToastUtils.show("请添加现场图片");
                return;
            }

            docInfoList.clear();
            if (ZyUtils.getInstance().isNetConnected()) {
                mCurUploadImgIndex = 0;
                docList = "";
                mNeedUploadImgList.clear();
                // Copies the grid and drops the placeholder at index 0. onSuccess in
                // updateIndoorInfo later walks this copy to delete local files.
                mNeedUploadImgList.addAll(mLocalMediaList);
                mNeedUploadImgList.remove(0);

                for (int i = 0; i < mNeedUploadImgList.size(); i++) {
                    DocInfo docInfo = new DocInfo();
                    docInfo.docName = mNeedUploadImgList.get(i).getFileName();
                    // Uploaded photos carry the server URL in their compress path, while photos
                    // loaded from the record only have a path, so the compress path wins when it
                    // is set.
                    docInfo.docUrl = TextUtils.isNullorEmpty(mNeedUploadImgList.get(i).getCompressPath()) ? mNeedUploadImgList.get(i).getPath() : mNeedUploadImgList.get(i).getCompressPath();
                    docInfoList.add(docInfo);
                }
                updateIndoorInfo();
            }
        });
        // Hidden until initPicListView finds the record unfinished.
        next_sign_tv.setVisibility(View.GONE);
    }

    /**
     * Shows a picker of the given options and stores the choice according to which label s
     * matches. For the QR prompt the index is shifted by one: 是 at index 0 stores "1" and 否 at
     * index 1 stores "2". For the level prompt the index is stored as is, so 二级 at index 2 stores
     * "2". Cancel leaves both fields unchanged.
     */
    private void getbindingQrcode(String s, List<String> options) {

        AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, options, new AddressRegionSelectUtils.OnRegionSelect() {
            @Override
            public void onSelect(int ops, String selectStr) {
                if (s.equals("二维码")) {
                    bindingQrcodeName.setText(selectStr);
                    isBindingQrcode = ops + 1 + "";
                } else if (s.equals("初始隐患等级")) {
                    isInitLevel.setText(selectStr);
                    init_level = ops + "";
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Reads the remaining ids and sets up pull-to-refresh with load-more turned off. autoRefresh
     * triggers the first load, and each refresh picks the endpoint by whether indoorRecheckId is
     * still empty.
     */
    @Override
    protected void initData() {
        mRecordId = getIntent().getStringExtra("recordId");
        mIndoorId = getIntent().getStringExtra("indoorId");
        indoorRecheckId = getIntent().getStringExtra("indoorRecheckId");
        userId = getIntent().getStringExtra("userId");
        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (TextUtils.isNullorEmpty(indoorRecheckId)) {
                reqIndoorMendDetailInfo();
            } else {
                reqIndoorDetailInfo();
            }
        });
    }

    /**
     * Loads the record by recheck id. On success it fills the header, then chains a second request
     * for the check items of the returned recheck id. Body codes 401 and 502 start an automatic
     * re-login; other codes and non-200 statuses only show a toast.
     */
    private void reqIndoorDetailInfo() {
        if (!ZyUtils.getInstance().isNetConnected()) {
            // When offline, the refresh spinner is stopped so the pull-to-refresh does not hang.
            refreshLayout.finishRefresh();
            return;
        }
        ZyUtils.getInstance().showLoadingDialog(IndoorChenckListEditDetailActivity.this, "");
        RequestParams requestParams = new RequestParams();
        requestParams.put("indoorRecheckId", indoorRecheckId);
        Log.e("reqIndoorMendDetailInfo: ", requestParams.toString());
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/check/recheckIndoorInfo", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                refreshLayout.finishRefresh();
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("获取数据失败：" + s);
                ZyUtils.getInstance().insertLog("reqIndoorMendDetailInfo", "onFailure statusCode = " + i + ", responseString = " + s);
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                refreshLayout.finishRefresh();
                ZyUtils.getInstance().hideLoadingDialog();
                ZyUtils.getInstance().insertLog("reqIndoorMendDetailInfo", "onSuccess statusCode = " + i + ", responseString = " + s);
                // A non-200 HTTP status reaching the success callback is treated like a server
                // error.
                if (i == 200) {
                    detailResp = BusinessHttpReqUtils.getInstance().parseJsonObj(s, IndoorMendSecurityDetailResp.class);
                    // The body carries its own code, and only 200 counts as success.
                    if (detailResp != null && detailResp.code == 200) {
                        initDetailInfoView(detailResp.data);
                        BusinessHttpReqUtils.getInstance().requestIndoorgetProjectRecheckList(detailResp.data.indoorRecheckId, new TextHttpResponseHandler() {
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
                                    // Captures the server's recheck id so that submit and later
                                    // refreshes use it.
                                    indoorRecheckId = detailResp.data.indoorRecheckId;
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
     * Sends the edited record as a PUT request. Validation runs while the params are built: with
     * checkType "2" the QR flag must be chosen, and for any checkType other than "1" the initial
     * level must be chosen. Failing either check shows a toast and returns before the loading
     * dialog appears.
     */
    private void updateIndoorInfo() {
        RequestParams requestParams = new RequestParams();
        try {
            // The document list travels as one JSON string holding name and URL pairs.
            requestParams.put("docList", new Gson().toJson(docInfoList));
            requestParams.put("indoorRecheckId", indoorRecheckId);
            requestParams.put("hiddenDangerLevel", mHiddenDangerLevel);
            if (checkType.equals("2")) {
                if (TextUtils.isNullorEmpty(isBindingQrcode)) {
                    ToastUtils.show("请选择是否已张贴二维码");
                    return;
                } else {
                    requestParams.put("isBindingQrcode", isBindingQrcode);
                }
            }
            if (!checkType.equals("1") && TextUtils.isNullorEmpty(init_level)) {
                ToastUtils.show("请选择初始隐患等级");
                return;
            } else {
                requestParams.put("initLevel", init_level);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ZyUtils.getInstance().showLoadingDialog(this, "");
        ZyUtils.getInstance().insertLog("updateIndoorInfo","appApi/indoorUpdate req = " + requestParams.toString());
        // The submit goes out as a PUT to indoorRecheckUpdate while the loading dialog is shown,
        // and both callbacks hide it.
        AsyncHttpUtils.getInstance().put(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/check/indoorRecheckUpdate", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                ZyUtils.getInstance().insertLog("updateIndoorInfo","onFailure statusCode = " + i + ", responseString = " + s);
                ToastUtils.show("服务器异常，请稍候重试");
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ZyUtils.getInstance().insertLog("updateIndoorInfo", "onSuccess statusCode = " + i + ", responseString = " + s);
                ZyUtils.getInstance().hideLoadingDialog();
                CommonResp commonResp = BusinessHttpReqUtils.getInstance().parseJsonObj(s, CommonResp.class);
                // Success needs both HTTP 200 and a body code of 200.
                if (i == 200 && commonResp != null && commonResp.code == 200) {
                    // Deletes the local copy of each submitted photo, taking the compress path
                    // first, then the real path, then the path. Entries whose path starts with
                    // http are remote and are left alone.
                    for (int index = 0; index < mNeedUploadImgList.size(); index++) {
                        LocalMedia localMedia = mNeedUploadImgList.get(index);
                        String path = "";
                        if (localMedia.isCompressed()) {
                            path = localMedia.getCompressPath();
                        } else {
                            if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                                path = localMedia.getRealPath();
                            } else {
                                path = localMedia.getPath();
                            }
                        }
                        if (!path.startsWith("http")) {
                            FileUtil.deleteFile(new File(path));
                        }
                    }
                    // The page closes, and the signature page opens with the recheck id and the
                    // value 2.
                    finish();
                    IndoorCheckClientSignActivity.toClientSignActivity(mCurActivity, indoorRecheckId, 2);
                } else if (commonResp != null && (commonResp.code == 401 || commonResp.code == 502)) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                } else {
                    ToastUtils.show("服务器异常，请稍候重试");
                }

            }
        });
    }

    /**
     * Opens a full-screen-width popup anchored at the hidden danger level text. Its three entries
     * map to "0", "1" and "2".
     */
    private void showHiddenDangerLevelSelectPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_hidden_danger_level, null);
        contentView.findViewById(R.id.level_normal_tv).setOnClickListener(v -> updateHiddenDangerLevel("0"));
        contentView.findViewById(R.id.level_1_tv).setOnClickListener(v -> updateHiddenDangerLevel("1"));
        contentView.findViewById(R.id.level_2_tv).setOnClickListener(v -> updateHiddenDangerLevel("2"));
        ZyUtils.getInstance().showCustomPop(this, hiddenDangerLevelTv, contentView, null, ScreenUtils.getScreenW(), 0, 0);
    }

    /**
     * Stores the pick in both the loaded record and mHiddenDangerLevel, refreshes the label text,
     * then closes the popup. mHiddenDangerLevel is the copy that survives a refresh, because
     * initDetailInfoView writes it back over the freshly loaded value.
     */
    private void updateHiddenDangerLevel(String updatedHiddenDangerLevel) {
        if (detailResp.data != null) {
            detailResp.data.hiddenDangerLevel = updatedHiddenDangerLevel;
            mHiddenDangerLevel = updatedHiddenDangerLevel;
            if (hiddenDangerLevelTv != null) {
                hiddenDangerLevelTv.setText(detailResp.data.getShowHiddenDangerLevel());
            }
        }
        ZyUtils.getInstance().hideCustomPop();
    }

    /**
     * Loads the record by indoorId, checkType and userId while no recheck id is known yet.
     * Response handling matches reqIndoorDetailInfo: fill the header, then chain the check item
     * request using the recheck id from the response.
     */
    private void reqIndoorMendDetailInfo() {
        if (!ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            return;
        }
        ZyUtils.getInstance().showLoadingDialog(IndoorChenckListEditDetailActivity.this, "");
        RequestParams requestParams = new RequestParams();
        requestParams.put("indoorId", mIndoorId);
        requestParams.put("checkType", checkType);
        requestParams.put("userId", userId);
        Log.e("reqIndoorMendDetailInfo: ", requestParams.toString());
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/check/getIndoorInfo", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                refreshLayout.finishRefresh();
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("获取数据失败：" + s);
                ZyUtils.getInstance().insertLog("reqIndoorMendDetailInfo", "onFailure statusCode = " + i + ", responseString = " + s);
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                refreshLayout.finishRefresh();
                ZyUtils.getInstance().hideLoadingDialog();
                ZyUtils.getInstance().insertLog("reqIndoorMendDetailInfo", "onSuccess statusCode = " + i + ", responseString = " + s);
                if (i == 200) {
                    detailResp = BusinessHttpReqUtils.getInstance().parseJsonObj(s, IndoorMendSecurityDetailResp.class);
                    if (detailResp != null && detailResp.code == 200) {
                        initDetailInfoView(detailResp.data);
                        BusinessHttpReqUtils.getInstance().requestIndoorgetProjectRecheckList(detailResp.data.indoorRecheckId, new TextHttpResponseHandler() {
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
                                    // From here on indoorRecheckId is set to the server's id, so a
                                    // non-empty value routes the next pull-to-refresh through
                                    // reqIndoorDetailInfo.
                                    indoorRecheckId = detailResp.data.indoorRecheckId;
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
     * The row whose item was opened last. onActivityResult updates its text and color from the
     * edited item.
     */
    private CheckItemView mCurModifyCheckItemView = null;

    /**
     * Rebuilds the check item rows. Existing rows are removed before the empty check, so an empty
     * or null list leaves the section blank. isQuestion "0" shows 是 in the red color, and any
     * other value shows 否 in the check color.
     */
    private void initCheckListResult(List<IndoorCheckItemListResp.CheckItemInfo> checkItemInfoList) {
        checkListViewGroup.removeAllViews();
        List<String> options = new ArrayList<>();
        options.add("是");
        options.add("否");
        if (checkItemInfoList == null || checkItemInfoList.isEmpty()) {
            return;
        }
        for (int index = 0; index < checkItemInfoList.size(); index++) {
            IndoorCheckItemListResp.CheckItemInfo checkItemInfo = checkItemInfoList.get(index);
            CheckItemView checkItemView = new CheckItemView(this);
            checkItemView.setLabelTxt(checkItemInfo.projectName);
            checkItemView.setStateTxt("0".equals(checkItemInfo.isQuestion) ? "是" : "否");
            checkItemView.setStateTxtColor("0".equals(checkItemInfo.isQuestion) ? R.color.red : R.color.check);
            checkItemView.setShowArrowRightIv(false);
            // Each lambda captures its own item and row. The indoorId is attached on click; an
            // unfinished record opens the edit page, and a finished one opens the read-only info
            // page.
            checkItemView.setOnClickListener(v -> {
                checkItemInfo.indoorId = mIndoorId;
                mCurModifyCheckItemView = checkItemView;
                if (TextUtils.isNullorEmpty(detailResp.data.finishTime)) {
                    IndoorChenckProjectItemEditActivity.toIndoorProjectItemEditPage(this, checkItemInfo);
                } else {
                    IndoorProjectItemInfoActivity.toCheckItemInfoActivity(this, checkItemInfo);
                }
            });
            checkListViewGroup.addView(checkItemView);
        }
    }

    /**
     * Writes the record's fields into the header views, then starts the location step that leads
     * to the photo grid. A null record returns early, so neither the fields nor the grid are
     * filled. Without the location permission, the user is sent to the permission settings and the
     * grid is not built in this pass.
     */
    private void initDetailInfoView(IndoorMendSecurityDetailResp.DetailInfo detailInfo) {
        detailResp.data = detailInfo;
        if (detailInfo == null) {
            return;
        }
        clientNameTv.setText(detailInfo.clientName);
        clientTelTv.setText(detailInfo.clientTel);
        brandTv.setText(detailInfo.brandName);
        // Commas are stripped from the region text, so "A,B,C" shows as "ABC".
        addressRegionTv.setText(TextUtils.isNullorEmpty(detailInfo.addressList) ? "" : detailInfo.addressList.replace(",", ""));
        detailAddressTv.setText(detailInfo.detailedAddress);
        idCardTv.setText(detailInfo.userIdNumber);
        emailTv.setText(detailInfo.email);
        biLuBrandTv.setText(detailInfo.furnaceCode);
        initLevelTv.setText(detailInfo.getShowInitLevel());
        initLevelTv.setTextColor(getStateTxtColor(detailInfo.initLevel));
        // A level picked before this refresh overrides the server value, so the user's choice is
        // not lost on reload.
        if (mHiddenDangerLevel != null) {
            detailInfo.hiddenDangerLevel = mHiddenDangerLevel;
        }
        hiddenDangerLevelTv.setText(detailInfo.getShowHiddenDangerLevel());
        hiddenDangerLevelTv.setTextColor(getStateTxtColor(detailInfo.hiddenDangerLevel));
        TextUtils.isNullorEmpty(detailInfo.signPic);
        // The photo grid depends on the address, so it is built only once location access is
        // granted.
        if (!XXPermissions.isGrantedPermissions(IndoorChenckListEditDetailActivity.this, AndPermissionUtils.LOCATION)) {
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        } else {
            myLocation();
        }
    }

    /**
     * Maps a level code to a text color. "1" and "2" each get their own color, and any other
     * value, null included, gets a third.
     */
    private int getStateTxtColor(String initLevel) {
        if ("1".equals(initLevel)) {
            return Color.parseColor("#D60000");
        } else if ("2".equals(initLevel)) {
            return Color.parseColor("#D66A00");
        }
        return Color.parseColor("#00C777");
    }

    /**
     * Uploads one image file. On a body code of 200, the returned URL becomes the first result's
     * compress path and that item is inserted at index 1, right after the placeholder, so the
     * newest photo shows first in the grid. The adapter is then refreshed. Failures show a toast
     * and leave the grid unchanged.
     */
    private void uploadLoadImg(String imgPath, List<LocalMedia> result) {
        BusinessHttpReqUtils.getInstance().uploadFile(new File(imgPath), new TextHttpResponseHandler() {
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
                if (uploadFileInfoResp != null && uploadFileInfoResp.code == 200) {
                    // The server URL stored in the compress path is what submit later sends as
                    // docUrl.
                    result.get(0).setCompressPath(uploadFileInfoResp.url);
                    mLocalMediaList.add(1, result.get(0));
                    if (!TextUtils.isNullorEmpty(mLocalMediaList.get(mLocalMediaList.size() - 1).getRealPath())) {
                        FileUtil.deleteFile(new File(mLocalMediaList.get(mLocalMediaList.size() - 1).getRealPath()));
                    } else {
                        FileUtil.deleteFile(new File(mLocalMediaList.get(mLocalMediaList.size() - 1).getPath()));
                    }
                    Log.e("onActivityResultimages: ", mLocalMediaList.size() + "");

                    picAddAdapter.setList(mLocalMediaList);
                    picAddAdapter.notifyDataSetChanged();
                    for (int i = 1; i < mLocalMediaList.size(); i++) {
                        Log.e("onActivityResultimages: ", "哈哈哈哈" + TextUtils.isNullorEmpty(mLocalMediaList.get(i).getCompressPath()));
                    }
                    // imgPath is the local file that was just uploaded, so it is removed once the
                    // server has it.
                    if (!TextUtils.isNullorEmpty(imgPath)){
                        Log.e("onSuccesspath: ", imgPath);
                        FileUtil.deleteFile(new File(imgPath));
                    }

                } else {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }

    /**
     * Resolves a content URI to a file path by reading the DATA column from the first row of the
     * query. The cursor is closed in finally whether or not the lookup succeeds.
     */
    public String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA}; // 图片数据路径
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
     * Returns the photos from index 1 onward, so the previewer never sees the placeholder. A list
     * holding only the placeholder yields an empty list.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> mLocalMediaList) {
        List<LocalMedia> mPreviewMediaList = new ArrayList<>();
        for (int i = 1; i < mLocalMediaList.size(); i++) {
            mPreviewMediaList.add(mLocalMediaList.get(i));
        }
        return mPreviewMediaList;
    }

    /**
     * Once the camera permission is granted, opens the camera for one image, compressed at quality
     * 50 unless it is under 100 KB. The result arrives in onActivityResult under CHOOSE_REQUEST.
     */
    private void selectPic() {
        AndPermissionUtils.getInstance().cameraPermission(IndoorChenckListEditDetailActivity.this, () -> {
            PictureSelector.create(IndoorChenckListEditDetailActivity.this)
                    .openCamera(PictureMimeType.ofImage())
                    .isCompress(true)
                    .compressQuality(50)//图片压缩后输出质量
                    .minimumCompressSize(100) // 小于多少kb不压缩

                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });
    }

    private CommonDialog mAddPicDialog;

    /**
     * Builds the camera-or-album dialog on first use and shows it, unless it is already showing or
     * the activity is destroyed. Each choice launches the picker with the same CHOOSE_REQUEST code
     * and then dismisses the dialog.
     */
    private void showAddPicDialog() {
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }
        if (mAddPicDialog == null) {
            WeakReference<IndoorChenckListEditDetailActivity> weakRef = new WeakReference<>(this);
            mAddPicDialog = CommonDialog.create(weakRef.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_add_pic)
                    .setViewListener((v, baseDialog) -> {
                        // The listener can run after the page is gone, so it checks the weak
                        // reference first.
                        if (weakRef == null || weakRef.get() == null || weakRef.get().isFinishing()) {
                            return;
                        }
                        TextView addPicCameraTv = v.findViewById(R.id.add_pic_camera);
                        TextView addPicAlbumTv = v.findViewById(R.id.add_pic_album);
                        TextView cancelTv = v.findViewById(R.id.cancel_tv);
                        addPicCameraTv.setOnClickListener(v12 -> {
                            PictureSelector.create(IndoorChenckListEditDetailActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .isCompress(true)
                                    .compressQuality(50)//图片压缩后输出质量
                                    .minimumCompressSize(100) // 小于多少kb不压缩

                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                            hideAddPicDialog();
                        });
                        addPicAlbumTv.setOnClickListener(v1 -> {
                            // 选择本地相册
                            PictureSelector.create(IndoorChenckListEditDetailActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(Integer.MAX_VALUE) // 最大图片选择数量
                                    .minSelectNum(1) // 最小选择数量
                                    .imageSpanCount(4) // 每行显示个数
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .isPreviewImage(true) // 是否可预览图片
                                    .isCamera(true) // 是否显示拍照按钮
                                    .isZoomAnim(true) // 图片列表点击 缩放效果
                                    .isEnableCrop(false)// 是否裁剪
                                    .isCompress(true)// 是否压缩
                                    .compressQuality(50)//图片压缩后输出质量
                                    .minimumCompressSize(100) // 小于多少kb不压缩
                                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                    .rotateEnabled(false) // 裁剪是否可旋转图片
                                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                            hideAddPicDialog();
                        });
                        cancelTv.setOnClickListener(v13 -> hideAddPicDialog());
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> hideAddPicDialog())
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

    public interface UploadAllImgCallback {
        void onUploadSuccess();
    }

    /**
     * The photos being submitted: the grid list without the placeholder, refilled on each submit.
     */
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    private List<DocInfo> mUploadedDocInfoList = new ArrayList<>();
    private int mCurUploadImgIndex = 0;


    /**
     * Dismissing and nulling the field makes the next show build a fresh dialog. The dismiss
     * listener calls this too, so it has to tolerate an already null field.
     */
    private void hideAddPicDialog() {
        if (mAddPicDialog != null) {
            mAddPicDialog.dismissAllowingStateLoss();
            mAddPicDialog = null;
        }
    }


    /**
     * Handles two kinds of result. The picker request watermarks the first returned image with the
     * current address, deletes its original file and uploads the result. Any other request with
     * RESULT_OK is treated as the return from the check item edit page, and the edited item is
     * read from OverallData.sCurModifyCheckItem.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == RESULT_OK) {
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    // 图片选择结果回调
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // Only the first image is handled below, even when the picker returns several.
                    if (images == null || images.size() == 0) {
                        return;
                    }
                    // 给图片添加地址水印
                    ImageUtil.getnewpath(ImageWaterUtil.drawTextToLeftBottom(this, address, "", images.get(0), null), images);
                    // The original capture is removed after the watermark step; the real path is
                    // preferred and the path is the fallback.
                    if (!TextUtils.isNullorEmpty(images.get(0).getRealPath())) {
                        FileUtil.deleteFile(new File(images.get(0).getRealPath()));
                    }else {
                        FileUtil.deleteFile(new File(images.get(0).getPath()));
                    }
                    Log.e("onActivityResult2: ", images.get(0).getCompressPath());

                    //上传文件
                    uploadLoadImg(images.get(0).getCompressPath(), images);

                }
            }
        } else if (resultCode == RESULT_OK) {
            ZyUtils.getInstance().insertLog("onActivityResult", "sCurModifyCheckItem = " + ObjectUtil.objectToString(OverallData.sCurModifyCheckItem));
            // Row state follows the same rule as initCheckListResult: isQuestion "0" shows 是 in
            // red.
            if (mCurModifyCheckItemView != null) {
                mCurModifyCheckItemView.setStateTxtColor("0".equals(OverallData.sCurModifyCheckItem.isQuestion) ? R.color.red : R.color.check);
                mCurModifyCheckItemView.setStateTxt("0".equals(OverallData.sCurModifyCheckItem.isQuestion) ? "是" : "否");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here. An unfinished record asks for confirmation; otherwise the
        // page finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (detailResp != null && detailResp.data != null && TextUtils.isNullorEmpty(detailResp.data.finishTime)) {
                showfinishDialog();
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private CommonDialog mFinishDialog;

    /**
     * Builds the close confirmation on first use. The OK button finishes the page, while cancel or
     * dismiss drops the dialog through hideEditDialog so it is rebuilt next time.
     */
    private void showfinishDialog() {
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }
        if (mFinishDialog == null) {
            WeakReference<IndoorChenckListEditDetailActivity> weakRef = new WeakReference<>(this);
            mFinishDialog = CommonDialog.create(weakRef.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_confirm)
                    .setViewListener((v, baseDialog) -> {
                        if (weakRef == null || weakRef.get() == null || weakRef.get().isFinishing()) {
                            return;
                        }
                        TextView cancelTv = v.findViewById(R.id.cancel_tv);
                        TextView textView = v.findViewById(R.id.label_tv);
                        textView.setText("是否关闭此页面");

                        cancelTv.setOnClickListener(v13 -> hideEditDialog());
                        TextView okTv = v.findViewById(R.id.ok_tv);
                        okTv.setOnClickListener(view -> {
                            finish();
                        });
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> hideEditDialog())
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
     * Uses the same dismiss-and-null pattern as hideAddPicDialog, applied to the confirmation
     * dialog.
     */
    private void hideEditDialog() {
        if (mFinishDialog != null) {
            mFinishDialog.dismissAllowingStateLoss();
            mFinishDialog = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_mend_edit_detail;
    }
}
