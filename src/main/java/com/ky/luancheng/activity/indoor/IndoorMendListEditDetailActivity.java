/*
 * Shows an indoor safety rectification record for editing. It loads the record and its check items
 * from the server. The user can flip each item's yes/no state, and each flip is posted at once.
 * The user can also change the hidden-danger level and take on-site photos. On submit the photos
 * are uploaded one at a time, and the returned file infos are sent with the record id and chosen
 * level in a PUT; on success the page closes and opens the client signature page. The picture list
 * starts with an empty placeholder entry that opens the camera, so real photos sit from index 1
 * on.
 */
package com.ky.luancheng.activity.indoor;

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
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.indoor.securitycheck.IndoorSecurityCheckAddDetailActivity;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.adapter.PicAddAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.constant.OverallData;
import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.model.LoginUserInfo;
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
 * 室内安检-整改记录编辑
 */
public class IndoorMendListEditDetailActivity extends BaseActivity {
    /**
     * Pull-to-refresh container; each refresh reloads the record, and every branch of the load
     * finishes the refresh so the spinner stops.
     */
    private RefreshLayout refreshLayout;

    private TextView next_sign_tv;

    private TextView clientNameTv;
    private TextView clientTelTv;
    private TextView brandTv;
    private TextView addressRegionTv;
    private TextView detailAddressTv;
    private TextView idCardTv;
    private TextView emailTv;
    private TextView biLuBrandTv;
    private LinearLayout checkListViewGroup;
    private TextView initLevelTv;
    private TextView hiddenDangerLevelTv;
    private String mHiddenDangerLevel; // the level picked in the popup; null (and not sent) until one is picked

    /**
     * Read from the launching intent in initData; it is appended to the detail URL and sent as
     * recordId in the submit PUT.
     */
    private String mRecordId = "";
    /**
     * Read from the launching intent; it is stamped on a check item before that item is posted,
     * because the loaded items are not known to carry it.
     */
    private String mIndoorId = "";
    /**
     * Last loaded record, replaced on every successful load, even with null. While it is null the
     * level popup only closes without changing anything.
     */
    private IndoorMendSecurityDetailResp.DetailInfo detailInfo;

    /**
     * Starts this page with the two extras that initData reads back under the same keys.
     */
    public static void toIndoorMendEditDetailPage(BaseActivity activity, String recordId, String indoorId) {
        Intent intent = new Intent(activity, IndoorMendListEditDetailActivity.class);
        intent.putExtra("recordId", recordId);
        intent.putExtra("indoorId", indoorId);
        activity.toActivity(intent);
    }

    @Override
    protected void initView() {
        // Location is only needed to build the address string for the picture adapter. Without the
        // permission the user is sent to the permission page, and no location request is made on
        // this pass.
        if (XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)) {
            myLocation();
        } else {
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }

        findView(R.id.back_iv, v -> showfinishDialog());
        findTextView(R.id.page_title_tv, "整改记录");

        clientNameTv = findView(R.id.client_name_tv);
        clientTelTv = findView(R.id.client_tel_tv);
        brandTv = findView(R.id.brand_name_tv);
        addressRegionTv = findView(R.id.address_region_tv);
        detailAddressTv = findView(R.id.detail_address_tv);
        idCardTv = findView(R.id.id_card_value_tv);
        emailTv = findView(R.id.email_tv);
        biLuBrandTv = findView(R.id.bi_lu_brand_type_tv);
        checkListViewGroup = findView(R.id.check_list_ll);
        initLevelTv = findView(R.id.init_level_tv);
        hiddenDangerLevelTv = findView(R.id.hidden_danger_level_tv, v -> showHiddenDangerLevelSelectPop());
        initPicListView();

        // Submit button: it checks the photo count, then chains the upload and the update.
        next_sign_tv = findView(R.id.next_sign_tv, v -> {
            // A size of 1 or less means only the placeholder is present, so at least one real
            // photo is required.
            if (mLocalMediaList.size() <= 1) {
                ToastUtils.show("请添加现场图片");
                return;
            }

            // When offline nothing happens and no message is shown.
            if (ZyUtils.getInstance().isNetConnected()) {
                ZyUtils.getInstance().showLoadingDialog(IndoorMendListEditDetailActivity.this, "");
                // Clearing first keeps a repeated tap from queuing the same photos twice. Dropping
                // index 0 removes the placeholder, whose path is null and cannot be uploaded.
                mNeedUploadImgList.clear();
                mNeedUploadImgList.addAll(mLocalMediaList);
                mNeedUploadImgList.remove(0);

                // The record update is sent only after every image has uploaded; if any upload
                // fails the chain stops and no update is sent.
                uploadLoadImg(() -> updateIndoorInfo());
            }
        });

        // Users whose roleIdGroup contains either of these ids cannot submit, so the button is
        // hidden for them.
        LoginUserInfo loginUserInfo = BaseApplication.getLoginUserInfo();
        //指定角色不显示下一步按钮
        if (loginUserInfo.roleIdGroup.contains("999999") || loginUserInfo.roleIdGroup.contains("114")) {
            next_sign_tv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Must run before the first refresh fires, because the detail URL is built from mRecordId.
        mRecordId = getIntent().getStringExtra("recordId");
        mIndoorId = getIntent().getStringExtra("indoorId");
        refreshLayout = findView(R.id.refreshLayout);
        // 刷新控件
        refreshLayout.setRefreshHeader(new ClassicsHeader(IndoorMendListEditDetailActivity.this));
        // 加载控件
        refreshLayout.setRefreshFooter(new ClassicsFooter(IndoorMendListEditDetailActivity.this));
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(false);
        // Each pull reloads the whole page, which includes the record fields and the check-item
        // rows.
        refreshLayout.setOnRefreshListener(refreshlayout -> reqIndoorMendDetailInfo());
    }

    /**
     * Builds the final update request from the state left by uploadLoadImg and the level popup. It
     * sends it as a PUT, and on success it cleans up the local images and moves to the signature
     * step.
     */
    private void updateIndoorInfo() {
        RequestParams params = new RequestParams();
        try {
            //文件
            File[] files = new File[mNeedUploadImgList.size()];
            for (int i = 0; i < mNeedUploadImgList.size(); i++) {
                LocalMedia localMedia = mNeedUploadImgList.get(i);
                File file = new File(localMedia.getPath());
                files[i] = file;
            }

            // JSON array of the DocInfo entries gathered by uploadLoadImg, one per uploaded photo,
            // in upload order.
            params.put("docList", new Gson().toJson(mUploadedDocInfoList));
            params.put("recordId",mRecordId);
            // Stays null when no level was picked in the popup.
            params.put("hiddenDangerLevel", mHiddenDangerLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ZyUtils.getInstance().insertLog("updateIndoorInfo", "appApi/indoorUpdate req = " + params.toString());
        AsyncHttpUtils.getInstance().put(IndoorMendListEditDetailActivity.this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/indoorMendUpdate/",
                params, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        ZyUtils.getInstance().insertLog("updateIndoorInfo", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                        ToastUtils.show("服务器异常，请稍候重试");
                        ZyUtils.getInstance().hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String response) {
                        ZyUtils.getInstance().insertLog("updateIndoorInfo", "onSuccess statusCode = " + statusCode + ", responseString = " + response);
                        ZyUtils.getInstance().hideLoadingDialog();

                        CommonResp resp = BusinessHttpReqUtils.getInstance().parseJsonObj(response, CommonResp.class);
                        // Success needs both HTTP 200 and a body code of 200. A body that fails to
                        // parse (resp null) falls through to the generic error toast.
                        if (statusCode == 200 && resp != null && resp.code == 200) {
                            //提交成功后，删除本地图片文件
                            for (int i = 0; i < mNeedUploadImgList.size(); i++) {
                                LocalMedia localMedia = mNeedUploadImgList.get(i);
                                String path;
                                if (localMedia.isCompressed()) {
                                    path = localMedia.getCompressPath();
                                } else if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
                                    path = localMedia.getRealPath();
                                } else {
                                    path = localMedia.getPath();
                                }
                                if (!path.startsWith("http")) {
                                    FileUtil.deleteFile(new File(path));
                                }
                            }

                            // Closes this page and opens the signature page for the same record in
                            // the indoor-mend mode.
                            finish();
                            ClientSignActivity.toClientSignActivity(mCurActivity, mRecordId, ClientSignActivity.SIGN_INDOOR_MEND);
                        } else if (resp != null && (resp.code == 401 || resp.code == 502)) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                        } else {
                            ToastUtils.show("服务器异常，请稍候重试");
                        }
                    }
                });
    }

    private CommonDialog mSelectHiddenDangerLevelDialog;

    // 更改隐患等级
    private void showHiddenDangerLevelSelectPop() {
        // The three options pass the level strings "0", "1" and "2" to updateHiddenDangerLevel.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_hidden_danger_level, null);
        contentView.findViewById(R.id.level_normal_tv).setOnClickListener(v1 -> updateHiddenDangerLevel("0"));
        contentView.findViewById(R.id.level_1_tv).setOnClickListener(v1 -> updateHiddenDangerLevel("1"));
        contentView.findViewById(R.id.level_2_tv).setOnClickListener(v1 -> updateHiddenDangerLevel("2"));

        // The popup is anchored to the level text view and spans the full screen width.
        ZyUtils.getInstance().showCustomPop(this, hiddenDangerLevelTv, contentView, null, ScreenUtils.getScreenW(), 0, 0);
    }

    /**
     * Stores the picked level both on the loaded record and in mHiddenDangerLevel, and refreshes
     * the label. The label's color is set only in initDetailInfoView, so it keeps the color from
     * the last load. The popup closes even when no record is loaded.
     */
    private void updateHiddenDangerLevel(String level) {
        if (detailInfo != null) {
            detailInfo.hiddenDangerLevel = level;
            mHiddenDangerLevel = level;

            if (hiddenDangerLevelTv != null) {
                hiddenDangerLevelTv.setText(detailInfo.getShowHiddenDangerLevel());
            }
        }

        ZyUtils.getInstance().hideCustomPop();
    }

    /**
     * Loads the record, then its check items, in two nested requests. The second request runs only
     * when the first returned code 200 with non-null data.
     */
    private void reqIndoorMendDetailInfo() {
        // Offline: the refresh is ended right away so the header does not spin forever, and no
        // request is made.
        if (!ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            return;
        }
        ZyUtils.getInstance().showLoadingDialog(this, "");
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getIndoorMendInfo/" + mRecordId,
                new TextHttpResponseHandler() {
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
                            IndoorMendSecurityDetailResp detailResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, IndoorMendSecurityDetailResp.class);
                            if (detailResp != null && detailResp.code == 200) {
                                // Called before the null check so that empty data also clears
                                // detailInfo.
                                initDetailInfoView(detailResp.data);
                                if (detailResp.data == null) {
                                    return;
                                }

                                // The check items are fetched by the recordId from the response,
                                // not by mRecordId.
                                BusinessHttpReqUtils.getInstance().requestIndoorgetProjectMendListInfo(detailResp.data.recordId, new TextHttpResponseHandler() {
                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                        ZyUtils.getInstance().insertLog("getProjectList", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                                        ToastUtils.show("服务器异常，获取检测项目失败");
                                    }

                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                        ZyUtils.getInstance().insertLog("getProjectList", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                                        if (statusCode == 200) {
                                            IndoorCheckItemListResp resp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, IndoorCheckItemListResp.class);
                                            if (resp != null && resp.code == 200) {
                                                // The same recordId is passed on so each row can
                                                // stamp it on its item when that item is edited.
                                                initCheckListResult(resp.rows, detailResp.data.recordId);
                                            } else if (resp != null && (resp.code == 401 || resp.code == 502)) {
                                                BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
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
     * Rebuilds one row per check item and wires each row to a yes/no picker that posts the changed
     * item right away. A null or empty list leaves the group empty.
     */
    private void initCheckListResult(List<IndoorCheckItemListResp.CheckItemInfo> checkItemList, String recordId) {
        // Clearing first makes a refresh replace the rows instead of appending a second set.
        checkListViewGroup.removeAllViews();
        List<String> popList = new ArrayList<>();
        popList.add("是");
        popList.add("否");

        if (checkItemList != null && !checkItemList.isEmpty()) {
            for (int i = 0; i < checkItemList.size(); i++) {
                IndoorCheckItemListResp.CheckItemInfo checkItem = checkItemList.get(i);
                CheckItemView checkItemView = new CheckItemView(this);
                checkItemView.setLabelTxt(checkItem.projectName);
                // isQuestion "0" shows as "是" in red; any other value, null included, shows as "否"
                // in the check color.
                checkItemView.setStateTxt("0".equals(checkItem.isQuestion) ? "是" : "否");
                checkItemView.setStateTxtColor("0".equals(checkItem.isQuestion) ? R.color.red : R.color.check);
                checkItemView.setShowArrowRightIv(false);
                checkItemView.setOnClickListener(v -> {

                    // The loaded item gets both ids written onto it before it is serialized, so
                    // the posted JSON carries them.
                    checkItem.indoorId = mIndoorId;
                    checkItem.recordId = recordId;
                    // Kept in a field so onActivityResult can also update the row that was last
                    // tapped.
                    mCurModifyCheckItemView = checkItemView;

                    AddressRegionSelectUtils.getInstance().showCheckSelect(IndoorMendListEditDetailActivity.this, popList, new AddressRegionSelectUtils.OnRegionSelect() {
                        @Override
                        public void onSelect(int selectIndex, String selectResult) {

                            mCurModifyCheckItemView.setStateTxt(selectResult);
                            // This is the reverse of the display mapping: "是" stores "0" and
                            // anything else stores "1".
                            if ("是".equals(selectResult)) {
                                mCurModifyCheckItemView.setStateTxtColor(R.color.red);
                                checkItem.isQuestion = "0";
                            } else {
                                mCurModifyCheckItemView.setStateTxtColor(R.color.check);
                                checkItem.isQuestion = "1";
                            }
                            // Offline, the row and the item change locally but nothing is posted.
                            if (ZyUtils.getInstance().isNetConnected()) {

                                String req = new Gson().toJson(checkItem);
                                ZyUtils.getInstance().insertLog("updateProjectInfo", "appApi/projectAdd req = " + req);
                                try {
                                    // The request is parsed into the shared jsonObject field. If
                                    // parsing throws, the field keeps whatever it held before, and
                                    // that value is posted.
                                    jsonObject = new JSONObject(req);
                                } catch (JSONException e) {
                                    Log.d("updateProjectInfo", "e = " + e.toString());
                                }
                                AsyncHttpUtils.getInstance().postJson(IndoorMendListEditDetailActivity.this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/projectMendAdd",
                                        jsonObject, new TextHttpResponseHandler() {
                                            @Override
                                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                                ZyUtils.getInstance().insertLog("updateProjectInfo", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                                                ToastUtils.show("接口异常：" + responseString);
                                                ZyUtils.getInstance().hideLoadingDialog();
                                            }

                                            @Override
                                            public void onSuccess(int statusCode, Header[] headers, String response) {
                                                ZyUtils.getInstance().insertLog("updateProjectInfo", "onSuccess statusCode = " + statusCode + ", responseString = " + response);
                                                ZyUtils.getInstance().hideLoadingDialog();

                                                // Only a non-200 HTTP status is reported; the
                                                // response body is not parsed.
                                                if (statusCode != 200) {
                                                    ToastUtils.show("接口异常：" + response);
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
                checkListViewGroup.addView(checkItemView);
            }
        }
    }

    /**
     * Saves the record and fills the read-only fields and the two level labels. With null data it
     * only clears detailInfo.
     */
    private void initDetailInfoView(IndoorMendSecurityDetailResp.DetailInfo data) {
        detailInfo = data;
        if (data == null) {
            return;
        }

        clientNameTv.setText(data.clientName);
        clientTelTv.setText(data.clientTel);
        brandTv.setText(data.brandName);
        // Commas are stripped from the region list, for example "A,B,C" shows as "ABC".
        addressRegionTv.setText(TextUtils.isNullorEmpty(data.addressList) ? "" : data.addressList.replace(",", ""));
        detailAddressTv.setText(data.detailedAddress);
        idCardTv.setText(data.userIdNumber);
        emailTv.setText(data.email);
        biLuBrandTv.setText(data.furnaceCode);
        initLevelTv.setText(data.getShowInitLevel());
        initLevelTv.setTextColor(getStateTxtColor(data.initLevel));
        // A level picked before this load is reapplied to the new data, so a pull-to-refresh does
        // not undo the user's choice.
        if (mHiddenDangerLevel != null) {
            data.hiddenDangerLevel = mHiddenDangerLevel;
        }
        hiddenDangerLevelTv.setText(data.getShowHiddenDangerLevel());
        hiddenDangerLevelTv.setTextColor(getStateTxtColor(data.hiddenDangerLevel));

        TextUtils.isNullorEmpty(data.signPic);
    }

    /**
     * Maps a level string to a label color. "1" and "2" each get their own color; every other
     * value, "0" and null included, gets the third color.
     */
    private int getStateTxtColor(String level) {
        if ("1".equals(level)) {
            return Color.parseColor("#D60000");
        } else if ("2".equals(level)) {
            return Color.parseColor("#D66A00");
        } else {
            return Color.parseColor("#00D619");
        }
    }

    private RecyclerView picListRecyclerView;
    private PicAddAdapter picAddAdapter;
    /**
     * Photo list shared with the adapter. Index 0 is the empty placeholder, and captured photos
     * are appended after it.
     */
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();

    /**
     * Also called again from getaddress once the address is known. The grid has 4 columns.
     */
    private void initPicListView() {
        picListRecyclerView = findView(R.id.pic_list_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(IndoorMendListEditDetailActivity.this, 4);
        picListRecyclerView.setLayoutManager(gridLayoutManager);

        // The placeholder is added only when the list is empty, so a second call keeps the photos
        // already taken.
        if (mLocalMediaList.isEmpty()) {
            mLocalMediaList.add(new LocalMedia());
        }

        // The adapter receives the current address string, which is "" until geocoding returns.
        picAddAdapter = new PicAddAdapter(R.layout.layout_pic_item_filter, mLocalMediaList, address);
        picAddAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mLocalMediaList.size() > 0) {
                LocalMedia localMedia = mLocalMediaList.get(position);
                // Only the placeholder has a null path, so tapping it opens the camera and tapping
                // a photo opens the preview.
                if (localMedia.getPath() == null) {
                    selectPic();
                } else {

                    localMedia.getMimeType();
                    // The preview list omits the placeholder, so the position is shifted by one.
                    // For example, tapping grid position 2 opens preview index 1.
                    PictureSelector.create(IndoorMendListEditDetailActivity.this).themeStyle(R.style.picture_default_style).isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaList));
                }
            }
        });
        picListRecyclerView.setAdapter(picAddAdapter);
        picAddAdapter.notifyDataSetChanged();
    }

    /**
     * Copies every entry except index 0, the placeholder, for the full-screen preview.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> mLocalMediaList) {
        List<LocalMedia> previewMediaList = new ArrayList<>();
        for (int i = 1; i < mLocalMediaList.size(); i++) {
            previewMediaList.add(mLocalMediaList.get(i));
        }
        return previewMediaList;
    }

    /**
     * 图片选择
     */
    private void selectPic() {
        // Once camera permission is granted, it opens the camera for one image, compressed at
        // quality 50, with the result returned under CHOOSE_REQUEST.
        AndPermissionUtils.getInstance().cameraPermission(IndoorMendListEditDetailActivity.this, () -> {
            PictureSelector.create(IndoorMendListEditDetailActivity.this).openCamera(PictureMimeType.ofImage())
                    .isCompress(true).compressQuality(50)
                    .minimumCompressSize(100).forResult(PictureConfig.CHOOSE_REQUEST);
        });
    }

    /**
     * Geocoded address handed to the picture adapter. It keeps its previous value when geocoding
     * reports an error.
     */
    private String address = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_CANCELED)//取消获取图片
            return;

        if (requestCode == PictureConfig.CHOOSE_REQUEST) {//图片
            if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
                // An empty or null selection leaves the list unchanged.
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if (list == null || list.size() == 0)
                    return;

                String path = list.get(0).getCompressPath();
                List<LocalMedia> selectList = ImageUtil.getnewpath(path, list);
                // New photos go after the existing ones, so the placeholder stays at index 0.
                mLocalMediaList.addAll(selectList);

                picAddAdapter.setList(mLocalMediaList);
                picAddAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == RESULT_OK) {
            ZyUtils.getInstance().insertLog("onActivityResult", "sCurModifyCheckItem = " + ObjectUtil.objectToString(OverallData.sCurModifyCheckItem));
            if (mCurModifyCheckItemView != null) {
                mCurModifyCheckItemView.setStateTxt("0".equals(OverallData.sCurModifyCheckItem.isQuestion) ? "是" : "否");
            }
        }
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
     * Request body for the last check-item post; it is shared by all rows.
     */
    JSONObject jsonObject = null;
    /**
     * Row last tapped; it is null until a row is tapped.
     */
    CheckItemView mCurModifyCheckItemView = null;


    private CommonDialog mFinishDialog;

    /**
     * Shows the close-confirmation dialog, building it if needed. It returns early once the
     * activity is destroyed and does nothing if the dialog is already showing.
     */
    private void showfinishDialog() {

        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }

        if (mFinishDialog == null) {

            WeakReference weakReference = new WeakReference<>(this);
            // The dialog is built lazily and only once per show cycle; hideEditDialog clears the
            // field so the next call builds a fresh one.
            mFinishDialog = CommonDialog.create(((FragmentActivity) weakReference.get()).getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_confirm)
                    .setViewListener((v, baseDialog) -> {
                        // The views are not wired when the activity is gone or finishing.
                        if (weakReference == null || weakReference.get() == null || ((FragmentActivity) weakReference.get()).isFinishing()) {
                            return;
                        }

                        TextView cancel_tv = v.findViewById(R.id.cancel_tv);
                        TextView label_tv = v.findViewById(R.id.label_tv);
                        label_tv.setText("是否关闭此页面");
                        // Cancel only closes the dialog; OK finishes the page.
                        cancel_tv.setOnClickListener(v1 -> hideEditDialog());

                        TextView ok_tv = v.findViewById(R.id.ok_tv);
                        ok_tv.setOnClickListener(v1 -> finish());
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

        if (mFinishDialog.isShowing()) return;
        mFinishDialog.show();

    }

    /**
     * Dismissing allows state loss, so it does not fail after the state is saved. Nulling the
     * field makes showfinishDialog rebuild the dialog next time.
     */
    private void hideEditDialog() {
        if (mFinishDialog != null) {
            mFinishDialog.dismissAllowingStateLoss();
            mFinishDialog = null;
        }
    }

    /**
     * Requests one location and geocodes it. Any exception thrown while starting the request is
     * printed and otherwise ignored.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {
                    if (bdLocation == null) return;
                    // Only a GPS or network fix is used. Other fix types show a toast asking the
                    // user to turn on location, and a null result is ignored.
                    if (bdLocation.getLocType() != BDLocation.TypeGpsLocation && bdLocation.getLocType() != BDLocation.TypeNetWorkLocation) {
                        ToastUtils.show("请打开定位功能");
                    } else {
                        getaddress(bdLocation);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverse-geocodes the coordinates to an address string. On success it rebuilds the picture
     * grid so the adapter gets that string.
     */
    private void getaddress(BDLocation bdLocation) {
        BdLocationUtil.getGeoAddress(getCurActivity(), bdLocation.getLatitude(), bdLocation.getLongitude(), new BdLocationUtil.OnGeoCodeResultCallback() {
            @Override
            public void onResult(String address) {
                IndoorMendListEditDetailActivity.this.address = address;
                initPicListView();
            }

            @Override
            public void onError(SearchResult.ERRORNO error, int searchErrCode) {
            }
        });
    }

    /**
     * Photos queued for upload: a copy of mLocalMediaList without the placeholder, rebuilt on each
     * submit tap.
     */
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    /**
     * One DocInfo per successful upload, in upload order; serialized as docList in the update
     * request.
     */
    private List<DocInfo> mUploadedDocInfoList = new ArrayList<>();

    /**
     * Index into mNeedUploadImgList of the next image to upload; it advances only after a
     * successful upload.
     */
    private int mCurUploadImgIndex = 0;

    /**
     * Uploads the queued images one at a time by calling itself again from each success callback.
     * When the index reaches the end of the queue the callback runs, and with an empty queue it
     * runs at once.
     */
    private void uploadLoadImg(IndoorSecurityCheckAddDetailActivity.UploadAllImgCallback callback) {
        if (mCurUploadImgIndex >= mNeedUploadImgList.size()) {
            if (callback != null) {
                callback.onUploadSuccess();
            }
            return;
        }

        LocalMedia localMedia = mNeedUploadImgList.get(mCurUploadImgIndex);
        String path;
        // Path priority: compressed path, then real path if non-empty, then raw path. For example,
        // an uncompressed photo with an empty real path uploads from getPath().
        if (localMedia.isCompressed()) {
            path = localMedia.getCompressPath();
        } else if (!TextUtils.isNullorEmpty(localMedia.getRealPath())) {
            path = localMedia.getRealPath();
        } else {
            path = localMedia.getPath();
        }

        String finalPath = path;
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
                    // Backslashes are stripped from the returned URL, for example "a\/b.jpg"
                    // becomes "a/b.jpg".
                    String docUrl = resp.url.replace("\\", "");
                    DocInfo docInfo = new DocInfo();
                    docInfo.docUrl = docUrl;
                    docInfo.docName = resp.fileName;
                    mUploadedDocInfoList.add(docInfo);

                    // The next upload is started from inside this callback, so uploads run
                    // strictly in list order, never in parallel.
                    mCurUploadImgIndex++;
                    uploadLoadImg(callback);

                    // The local file is deleted only after its upload succeeded; a failed upload
                    // keeps the file.
                    FileUtil.deleteFile(new File(finalPath));
                } else if (resp != null && (resp.code == 401 || resp.code == 502)) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                } else {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }

    /**
     * Single-method callback with the same shape as the one uploadLoadImg takes.
     */
    public interface UploadAllImgCallback {
        void onUploadSuccess();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_mend_edit_detail;
    }

    /**
     * Chooses the file to use for a media item. It returns null for a null item or an empty path.
     * A cut but uncompressed item gives the cut path, any compressed item gives the compressed
     * path, and otherwise the raw path is used. For example, cut plus compressed gives the
     * compressed path.
     */
    public String getPathFromLocalMedia(LocalMedia media) {
        if (media == null || TextUtils.isNullorEmpty(media.getPath())) {
            return null;
        }
        return media.isCut() && !media.isCompressed() ? media.getCutPath() : (media.isCompressed() || (media.isCut() && media.isCompressed())) ? media.getCompressPath() : media.getPath();
    }
    /**
     * Resolves a content Uri to the MediaStore DATA column of the first row. The cursor is closed
     * in finally, whether the lookup returns or throws.
     */
    public String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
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
}
