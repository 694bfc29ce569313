/*
 * Shows one household's not-met revisit record. In edit mode it also lets the user take photos,
 * upload them and submit the revisit. A pull-down refresh loads the detail by unseenId, fills the
 * client fields, then requests the check items by the returned unseenRecheckId and builds one row
 * view per item. The photo grid is built after a location and reverse-geocode attempt, with or
 * without an address. Submitting uploads the photos one at a time through a shared index, then
 * PUTs the collected document list and opens the signing screen. mLocalMediaList keeps an
 * add-photo entry at index 0, which the submit guard, the preview and the upload copy all skip.
 */
package com.ky.luancheng.activity.ruhubuyucheck;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.model.unseen.GetProjectRecheckUnseenListBean;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class IndoorUnseenInfoEditDetailActivity extends BaseActivity {

    private CommonDialog mFinishDialog;

    private GetProjectRecheckUnseenListBean.DataDTO detailInfo;
    private TextView clientNameTv;
    private TextView clientTelTv;
    private TextView addressRegionTv;
    private TextView detailAddressTv;

    private ImageView signIv;

    private GetProjectRecheckUnseenListBean detailResp;


    private RecyclerView picListRecyclerView;

    private LinearLayout checkListViewGroup;


    private String unseenId;
    /**
     * Mode string read from the launching intent; only the value "编辑" turns on the editable photo
     * grid and the submit button, and any other value shows the saved photos read-only.
     */
    private String change = "";


    /**
     * Photos for the edit grid; index 0 is a blank LocalMedia that serves as the add tile, so real
     * photos start at index 1 and a size of 1 means no photo has been taken yet.
     */
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();
    private PicAddAdapter picAddAdapter;

    private RefreshLayout refreshLayout;

    /**
     * Reverse-geocoded address passed to PicAddAdapter; it stays as it was when location fails or
     * permission is missing, because initPicListView is then called without setting it.
     */
    private String address = "";
    private JSONObject jsonObject = null;
    private TextView next_sign_tv;
    private IndoorCheckItemListResp itemListResp;
    private IndoorCheckItemListResp.CheckItemInfo checkItemInfo;




    /**
     * Starts this screen through toActivity with request code 99, passing the record id and the
     * mode string as extras.
     */
    public static void togetIndoorUnseenInfo(BaseActivity mCurActivity, String unseenId, String change) {
        Intent intent = new Intent(mCurActivity, IndoorUnseenInfoEditDetailActivity.class);
        intent.putExtra("unseenId", unseenId);
        intent.putExtra("change", change);

        mCurActivity.toActivity(intent, 99);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_unseeninfo_edit_detail;
    }

    /**
     * Each listener branch ends in initPicListView, directly or through getaddress, so the grid is
     * built whether or not a fix is found; an exception thrown by requestLocation itself is only
     * printed.
     */
    private void myLocation() {
        try {


            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation location) {
                    if (location == null) {
                        initPicListView();
                        return;
                    }
                    // Only GPS and network fixes are geocoded; any other location type is handled
                    // like a failure.
                    if (location.getLocType() == BDLocation.TypeGpsLocation
                            || location.getLocType() == BDLocation.TypeNetWorkLocation) {

                        Log.e("myLocation: ", location.getLocationID() + "");
                        getaddress(location);
                    } else {
                        ToastUtils.show("定位失败，请到有网络地方或空旷的地方重新定位");
                        initPicListView();
                    }
                }
            });
        } catch (
                Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both the result and the error callback build the grid, so a geocode error only leaves
     * address unchanged.
     */
    private void getaddress(BDLocation location) {
        // 地址解析
        BdLocationUtil.getGeoAddress(getCurActivity(), location.getLatitude(),
                location.getLongitude(),
                new BdLocationUtil.OnGeoCodeResultCallback() {
                    @Override
                    public void onResult(String addressinfo) {
                        address = addressinfo;
                        initPicListView();
                    }

                    @Override
                    public void onError(SearchResult.ERRORNO errorNo, int variFlag) {
                        initPicListView();

                    }
                });
    }


    /**
     * Runs after every successful detail load and rebuilds the adapter each time; the add tile is
     * inserted only when the list is empty, so repeated refreshes neither stack extra tiles nor
     * drop photos already taken.
     */
    private void initPicListView() {


        GridLayoutManager manager = new GridLayoutManager(this, 4);


        picListRecyclerView.setLayoutManager(manager);
        Log.e("initPicListView: ", change);
        if ("编辑".equals(change)) {

            next_sign_tv.setVisibility(View.VISIBLE);
            if (mLocalMediaList.isEmpty()) {
                mLocalMediaList.add(new LocalMedia());
            }
            picAddAdapter = new PicAddAdapter(R.layout.layout_pic_item_filter, mLocalMediaList, address);
            // Position counts the add tile, so the preview index is position - 1 into the list
            // from getPreviewMediaList; with [add, A, B], tapping B at position 2 previews index
            // 1, which is B.
            picAddAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (mLocalMediaList.size() > 0) {
                    // An entry with no path is the add tile, and tapping it opens the camera
                    // instead of a preview.
                    if (mLocalMediaList.get(position).getPath() == null) {
                        selectPic();
                        return;
                    }
                    PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaList));

                }


            });

            picListRecyclerView.setAdapter(picAddAdapter);
            picAddAdapter.notifyDataSetChanged();
        } else {
            // Read-only mode: when there are no saved documents, the grid gets no adapter.
            if (detailInfo.docList != null&&detailInfo.docList.size()>0){
                PicShowAdapter adapter = new PicShowAdapter(R.layout.layout_pic_show_item,
                        detailInfo.docList == null ? new ArrayList<>() : detailInfo.docList);
                picListRecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // The URLs are collected once, so the zoom screen receives the whole list and
                // opens at the tapped position.
                List<String>list=new ArrayList<>();
                if(detailInfo.docList != null) {
                    for (int i = 0; i < detailInfo.docList.size(); i++) {
                        list.add(detailInfo.docList.get(i).docUrl);
                    }
                    adapter.setOnItemClickListener((adapter1, view, position) -> {

                        DocInfo item = adapter.getItem(position);
                        Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
                        intent.putExtra("dataBean", (Serializable) list);
                        intent.putExtra("currentPosition", position);
                        startActivity(intent);

                    });
                }
            }

        }



    }

    @Override
    protected void initView() {
        // The back icon goes through the same confirmation dialog as the hardware back key.
        findView(R.id.back_iv, v -> showfinishDialog());
        findTextView(R.id.page_title_tv, "入户不遇详细信息");



        clientNameTv = findView(R.id.client_name_tv);
        clientTelTv = findView(R.id.client_tel_tv);
        addressRegionTv = findView(R.id.address_region_tv);
        detailAddressTv = findView(R.id.detail_address_tv);

        picListRecyclerView = findView(R.id.pic_list_view);
        checkListViewGroup = findView(R.id.check_list_ll);
        next_sign_tv = findView(R.id.next_sign_tv, v -> {
            // A size of 1 or less means only the add tile is present.
            if (mLocalMediaList.size() <= 1) {
                ToastUtils.show("请添加现场图片");
                return;
            }
            if (!ZyUtils.getInstance().isNetConnected()) {
                return;
            }

            ZyUtils.getInstance().showLoadingDialog(this, "");

            // The upload list and index are reset on every tap, but mUploadedDocMap is kept, so
            // photos that reached the server before a failed attempt are reused rather than sent
            // again.
            mNeedUploadImgList.clear();
            mCurUploadImgIndex = 0;
            mUploadedDocInfoList.clear();
            mNeedUploadImgList.addAll(mLocalMediaList);
            // Removes the add tile so only real photos are uploaded.
            mNeedUploadImgList.remove(0);
            uploadLoadImg(() -> {
                updateIndoorInfo();
            });
        });
        // Stays hidden until initPicListView finds edit mode.
        next_sign_tv.setVisibility(View.GONE);


    }

    @Override
    protected void initData() {
        change = getIntent().getStringExtra("change");
        unseenId = getIntent().getStringExtra("unseenId");


        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(false);
        // Each pull-down reloads the detail, which in turn rebuilds the check list and the photo
        // grid.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            //下拉刷新
            reqIndoorUnseenDetailInfo();
        });
    }

    /**
     * Sends the uploaded DocInfo list as JSON, together with the recheck id from the last loaded
     * detail. It must run after uploadLoadImg has filled mUploadedDocInfoList and after a detail
     * load has set detailResp.
     */
    private void updateIndoorInfo() {
        RequestParams params = new RequestParams();
        try {

            File[] files = new File[mNeedUploadImgList.size()];
            for (int i = 0; i < mNeedUploadImgList.size(); i++) {

                LocalMedia localMedia = mNeedUploadImgList.get(i);

                files[i] = new File(localMedia.getPath());

            }

            Gson gson = new Gson();
            params.put("docList", gson.toJson(mUploadedDocInfoList));
            params.put("unseenRecheckId", detailResp.data.unseenRecheckId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        ZyUtils.getInstance().insertLog("updateIndoorInfo", "appApi/indoorUpdate req = " + params.toString());
        // The loading dialog opened by the submit tap is closed in both callbacks.
        AsyncHttpUtils.getInstance().put(this,
                BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/unseen_recheck/indooUnseenrRecheckUpdate", params, new TextHttpResponseHandler() {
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
                CommonResp commonResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, CommonResp.class);
                if (statusCode == 200 && commonResp != null && commonResp.code == 200) {

                    // Local copies are deleted using the same path choice as uploadLoadImg
                    // (compressed path, then real path, then plain path); paths starting with http
                    // are left alone.
                    for (int i = 0; i < mNeedUploadImgList.size(); i++) {

                        LocalMedia media = mNeedUploadImgList.get(i);
                        String curFilePath = "";
                        if (media.isCompressed()) {
                            curFilePath = media.getCompressPath();

                        } else if (!TextUtils.isNullorEmpty(media.getRealPath())) {
                            curFilePath = media.getRealPath();

                        } else {
                            curFilePath = media.getPath();

                        }
                        if (!curFilePath.startsWith("http")) {
                            FileUtil.deleteFile(new File(curFilePath));//删除压缩文件
                        }


                    }
                    // The next step is the client signature screen, opened with the recheck id and
                    // the value 2.
                    IndoorUnseenRecheckActivity.toClientSignActivity(mCurActivity,detailResp.data.unseenRecheckId,2);

                } else if (commonResp != null && (commonResp.code == 401 || commonResp.code == 502)) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                } else {
                    ToastUtils.show("服务器异常，请稍候重试");
                }
            }
        });
    }


    /**
     * Without a network, the refresh spinner is stopped and nothing else happens.
     */
    private void reqIndoorUnseenDetailInfo() {

        if (!ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();

            return;
        }
        ZyUtils.getInstance().showLoadingDialog(this, "");

        RequestParams params = new RequestParams();
        params.put("unseenId", unseenId);
        AsyncHttpUtils.getInstance().get(
                BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/unseen_recheck/getIndoorUnseenInfo", params, new TextHttpResponseHandler() {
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
                    detailResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, GetProjectRecheckUnseenListBean.class);

                    // Both HTTP 200 and a body code of 200 are needed before the view is filled.
                    if (detailResp != null && detailResp.code == 200) {

                        //初始化界面信息
                        initDetailInfoView(detailResp.data);
                        //更新checkList
                        BusinessHttpReqUtils.getInstance().requestunseenRecheckId(detailResp.data.unseenRecheckId, new TextHttpResponseHandler() {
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
     * Rebuilds the rows from scratch, so repeated refreshes don't duplicate them, and a null or
     * empty rows leaves the group empty. An isQuestion of "0" shows "是" in red and any other value
     * shows "否" in the check colour, the same mapping onActivityResult reapplies after an edit.
     */
    private void initCheckListResult(List<IndoorCheckItemListResp.CheckItemInfo> rows) {
        checkListViewGroup.removeAllViews();
        List<String> ItemList = new ArrayList<>();
        ItemList.add("是");
        ItemList.add("否");
        if (rows != null && !rows.isEmpty()) {
            for (int i = 0; i < rows.size(); i++) {
                IndoorCheckItemListResp.CheckItemInfo curItem = rows.get(i);
                CheckItemView checkItemView = new CheckItemView(this);
                checkItemView.setLabelTxt(curItem.projectName);
                checkItemView.setStateTxt("0".equals(curItem.isQuestion) ? "是" : "否");
                checkItemView.setStateTxtColor("0".equals(curItem.isQuestion) ? R.color.red : R.color.check);

                checkItemView.setShowArrowRightIv(false);

                Log.e("initCheckListResult: ", detailResp.data.finishTime + ",,,,");
                checkItemView.setOnClickListener(v -> {

                    // The item is tagged with this screen's unseenId, and the tapped view is
                    // remembered so the returned result can update just that row.
                    curItem.indoorId = unseenId;
                    mCurModifyCheckItemView = checkItemView;
                    ProjectRecheckUnseenAddActivity.toProjectRecheckUnseenAddActivity(this, curItem, change);
                });
                checkListViewGroup.addView(checkItemView);
            }
        }


    }


    /**
     * detailInfo is stored before the location step because initPicListView reads its docList in
     * read-only mode.
     */
    private void initDetailInfoView(GetProjectRecheckUnseenListBean.DataDTO data) {
        detailInfo = data;
        if (XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)) {
            myLocation();
        } else {
            ToastUtils.show("请打开定位权限");
            initPicListView();
            // 申请权限
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }
        if (data == null) {
            return;
        }

        clientNameTv.setText(data.clientName);
        clientTelTv.setText(data.clientTel);
        // Commas in addressList are removed before display; a null or empty value shows blank.
        addressRegionTv.setText(!TextUtils.isNullorEmpty(data.addressList) ? data.addressList.replace(",", "") : "");
        detailAddressTv.setText(data.detailedAddress);

        TextUtils.isNullorEmpty(data.signPic);
    }


    /**
     * "1" gives #D60000, "2" gives #D66A00, and any other value, null included, falls through to
     * #00D619.
     */
    private int getStateTxtColor(String type) {
        if ("1".equals(type)) {
            return Color.parseColor("#D60000");
        } else if ("2".equals(type)) {
            return Color.parseColor("#D66A00");
        } else {
            return Color.parseColor("#00D619");//其他颜色都是绿色
        }
    }






    public interface UploadAllImgCallback {
        void onUploadSuccess();
    }

    /**
     * Index of the next photo to send; it advances only after a success or a reuse, so a failure
     * stops the chain at that photo.
     */
    private int mCurUploadImgIndex = 0;
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    /**
     * DocInfo results in the order the photos were handled; this list becomes the docList sent by
     * updateIndoorInfo.
     */
    private List<DocInfo> mUploadedDocInfoList = new ArrayList<>();
    /**
     * Keeps each photo's DocInfo across attempts; nothing here clears it, so it spans every submit
     * tap while this screen lives.
     */
    private Map<LocalMedia, DocInfo> mUploadedDocMap = new HashMap<>();//已上传的图片（本地文件上传后即删除）

    /**
     * Sends photos one at a time by recursing from the success callback and calls the callback
     * once the index reaches the end. For example, with three photos where the second fails, the
     * chain stops at index 1 holding one DocInfo; on the next tap the index restarts at 0, photo
     * one comes from the map, and only photos two and three are uploaded.
     */
    private void uploadLoadImg(IndoorSecurityCheckAddDetailActivity.UploadAllImgCallback uploadAllImgCallback) {
        if (mCurUploadImgIndex >= mNeedUploadImgList.size()) {
            if (uploadAllImgCallback != null) {
                uploadAllImgCallback.onUploadSuccess();
            }

            return;
        }

        LocalMedia media = mNeedUploadImgList.get(mCurUploadImgIndex);
        if (mUploadedDocMap.containsKey(media)) {//已上传过的图片不重复上传
            mUploadedDocInfoList.add(mUploadedDocMap.get(media));
            mCurUploadImgIndex++;
            uploadLoadImg(uploadAllImgCallback);
            return;
        }
        String curFilePath = "";
        // Prefers the compressed file, then the real path when it is non-empty, then the plain
        // path.
        if (media.isCompressed()) {
            curFilePath = media.getCompressPath();

        } else if (!TextUtils.isNullorEmpty(media.getRealPath())) {
            curFilePath = media.getRealPath();

        } else {
            curFilePath = media.getPath();

        }


        String finalCurFilePath = curFilePath;
        com.ky.luancheng.utils.http.BusinessHttpReqUtils.getInstance().uploadFile(new File(curFilePath), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);

                ToastUtils.show("上传文件失败：" + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + statusCode + ", response = " + responseString);
                UploadFileInfoResp commonResp = com.ky.luancheng.utils.http.BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, UploadFileInfoResp.class);
                if (commonResp != null && commonResp.code == 200) {
                    // Backslashes are stripped from the returned url before it is stored.
                    String url = commonResp.url.replace("\\", "");

                    DocInfo info = new DocInfo();
                    info.docUrl = url;
                    info.docName = commonResp.fileName;

                    mUploadedDocInfoList.add(info);
                    mUploadedDocMap.put(media, info);
                    mCurUploadImgIndex++;

                    // The local file is deleted only after this photo's DocInfo is recorded and
                    // the next upload has been started.
                    uploadLoadImg(uploadAllImgCallback);//递归上传
                    FileUtil.deleteFile(new File(finalCurFilePath));//删除压缩文件


                } else {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }








    /**
     * Reads the DATA column of the first row for the uri; the cursor is closed in finally even
     * when the column lookup throws.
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
     * Returns a new list of everything after index 0, which drops the add tile; a list of size 0
     * or 1 gives an empty list.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> list) {
        List<LocalMedia> list1 = new ArrayList<>();
        for (int i = 1; i < list.size(); i++) {
            list1.add(list.get(i));

        }
        return list1;
    }


    //选择图片
    private void selectPic() {
        // The camera opens only after the permission helper calls back; the shot is compressed at
        // quality 50 and returned under CHOOSE_REQUEST.
        AndPermissionUtils.getInstance().cameraPermission(this, () -> {
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .isCompress(true)
                    .compressQuality(50)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });


    }

    private CheckItemView mCurModifyCheckItemView = null;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result from any launched screen is ignored.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                if (selectList == null || selectList.size() == 0) {
                    return;
                }

                // The entries returned by ImageUtil.getnewpath are appended after the add tile and
                // any earlier photos, and the grid is refreshed.
                List<LocalMedia> newPicPathlist = ImageUtil.getnewpath(selectList.get(0).getCompressPath(), selectList);

                mLocalMediaList.addAll(newPicPathlist);
                picAddAdapter.setList(mLocalMediaList);
                picAddAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == 1000) {
            setResult(RESULT_OK);
            finish();
        } else if (resultCode == RESULT_OK) {
            ZyUtils.getInstance().insertLog("onActivityResult", "sCurModifyCheckItem = " + ObjectUtil.objectToString(OverallData.sCurModifyCheckItem));
            if (mCurModifyCheckItemView != null) {
                mCurModifyCheckItemView.setStateTxtColor("0".equals(OverallData.sCurModifyCheckItem.isQuestion) ? R.color.red : R.color.check);
                mCurModifyCheckItemView.setStateTxt("0".equals(OverallData.sCurModifyCheckItem.isQuestion) ? "是" : "否");
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the page closes only through the dialog's confirm button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showfinishDialog();

            return true;
        }


        return super.onKeyDown(keyCode, event);
    }


    private void showfinishDialog() {
        // Returns early once the activity is destroyed; otherwise the dialog is built lazily and
        // reused while the field holds it.
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }

        if (mFinishDialog == null) {
            final WeakReference<Context> context = new WeakReference<>(this);
            // Outside taps and the back key don't close the dialog, which leaves only the two
            // buttons. Dismissal by any route nulls the field through the dismiss listener, so the
            // next call builds a fresh dialog.
            mFinishDialog = CommonDialog.create(((FragmentActivity) context.get()).getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_confirm)
                    .setViewListener((view, baseDialog) -> {
                        // Skips binding the dialog's views when the weakly held activity is gone
                        // or finishing.
                        if (context == null || context.get() == null || ((FragmentActivity) context.get()).isFinishing()) {
                            return;
                        }
                        TextView noBtn = view.findViewById(R.id.cancel_tv);

                        TextView title_tv = view.findViewById(R.id.label_tv);
                        title_tv.setText("是否关闭此页面");
                        noBtn.setOnClickListener(v -> {
                            hideEditDialog();
                        });

                        view.findViewById(R.id.ok_tv).setOnClickListener(v -> {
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

        // Prevents a second show when back is pressed again while the dialog is up.
        if (mFinishDialog.isShowing()) {
            return;
        }
        mFinishDialog.show();

    }


    /**
     * 编辑修改结束弹框
     */
    private void hideEditDialog() {
        // Nulls the field after dismissing, so showfinishDialog builds a new dialog next time.
        if (mFinishDialog != null) {
            mFinishDialog.dismissAllowingStateLoss();
            mFinishDialog = null;
        }
    }

}
