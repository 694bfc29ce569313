/*
 * Lets staff finish a service order by taking site photos, choosing replacement parts with
 * quantities and submitting; on a code 200 reply the activity returns RESULT_OK. The parts live in
 * mMountingsList, which the parts adapter, the EventBus handler for parts picked on
 * PeijianListActivity and the count callbacks all share, and every change reprices the total
 * through updatePrice. Photos live in mPicSelectMediaList behind an add placeholder at index 0.
 * Submitting copies the photos without that placeholder, uploads them one at a time through
 * uploadLoadImg, and only after the last upload calls updateOrder, which posts the order id, the
 * uploaded documents and the parts as JSON.
 */
package com.ky.luancheng.activity.fuwu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.outdoor.OutdoorProjectItemEditActivity;
import com.ky.luancheng.activity.peijian.PeijianListActivity;
import com.ky.luancheng.adapter.PicAddwushuiyinAdapter;
import com.ky.luancheng.adapter.peijianlist.PeijianChengeListAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.model.MountingsListBean;
import com.ky.luancheng.model.event.PeijianEvent;
import com.ky.luancheng.model.response.UpdateOrderResp;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.ImageLoader.GlideEngine;
import com.ky.luancheng.utils.ImageUtil;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完成服务（员工）：拍照、选择更换的配件及数量，提交后服务单进入待付款，以 RESULT_OK 返回服务单详情
 */
public class FuwucChangePeijianActivy extends BaseActivity implements PeijianChengeListAdapter.MoountingsCountListner {
    /**
     * Read from the "orderId" extra, shown in the header and sent as the order id on submit.
     */
    private String orderId;
    private TextView tvPeijianPrice;
    private PeijianChengeListAdapter mPeijianAdapter;
    // 已选配件
    private List<MountingsListBean.RowsDTO> mMountingsList = new ArrayList<>();

    private PicAddwushuiyinAdapter mPicAddAdapter;
    // 下标0为“添加图片”占位
    private List<LocalMedia> mPicSelectMediaList = new ArrayList<>();
    /**
     * Snapshot of the photos for the current submit, without the placeholder, consumed in order by
     * uploadLoadImg.
     */
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    /**
     * Server file entries gathered in upload order; updateOrder sends this list as docList.
     */
    private List<DocInfo> mUploadedDocInfoList = new ArrayList<>();
    /**
     * Index of the next photo to upload; reset to 0 on each submit and advanced only after an
     * upload succeeds.
     */
    private int mCurUploadImgIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fuwu_change_peijianl;
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("orderId");
        findTextView(R.id.email_tv, "服务单号：" + orderId);
        RefreshLayout refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        tvPeijianPrice = findView(R.id.tv_peijian_price);

        RecyclerView recPeijianList = findView(R.id.rec_peijian_list);
        recPeijianList.setLayoutManager(new LinearLayoutManager(this));
        mPeijianAdapter = new PeijianChengeListAdapter(R.layout.item_peijian_list_adater, mMountingsList, this);
        recPeijianList.setAdapter(mPeijianAdapter);

        // 更换配件：打开配件列表，带上已选的配件
        findView(R.id.tv_change, v -> {
            Intent intent = new Intent(this, PeijianListActivity.class);
            Bundle bundle = new Bundle();
            // The list screen gets a copy of the current selection, and ArrayList is Serializable,
            // so the cast holds; the new selection comes back as a PeijianEvent, not as an
            // activity result.
            bundle.putSerializable("listData", (Serializable) new ArrayList<>(mMountingsList));
            // The bundle sits under the extra key "aaaa", so the receiving screen must read that
            // same key.
            intent.putExtra("aaaa", bundle);
            toActivity(intent);
        });

        initPicListView();
        // The list is still empty here, so the label starts at 0.00.
        updatePrice();

        findView(R.id.tv_submit, v -> {
            // Without a network connection the press does nothing here.
            if (ZyUtils.getInstance().isNetConnected()) {
                ZyUtils.getInstance().showLoadingDialog(this, "提交中");
                mNeedUploadImgList.clear();
                mNeedUploadImgList.addAll(mPicSelectMediaList);
                // Drops the index 0 placeholder that initPicListView inserted before this listener
                // existed, so only real photos are uploaded.
                mNeedUploadImgList.remove(0);
                mUploadedDocInfoList.clear();
                mCurUploadImgIndex = 0;
                // Because the state is reset on every press, a retry after a failed upload starts
                // over and uploads every photo again.
                uploadLoadImg(this::updateOrder);
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * 配件列表页（PeijianListActivity）选好配件后通过 EventBus 发回，code 1001
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unchecked")
    public void onPeijianEvent(PeijianEvent event) {
        // Only code 1001 events carry a parts selection for this screen.
        if (event == null || event.code != 1001) {
            return;
        }
        mMountingsList.clear();
        if (event.listData != null) {
            // Unchecked cast: the event's list is assumed to hold RowsDTO items, and any other
            // element type fails later when it is read.
            mMountingsList.addAll((List<MountingsListBean.RowsDTO>) event.listData);
        }
        mPeijianAdapter.setList(mMountingsList);
        updatePrice();
    }

    private void updatePrice() {
        double total = 0;
        for (MountingsListBean.RowsDTO row : mMountingsList) {
            // Total is the sum of unitPrice times amount; for example rows of 12.5 x 2 and 3 x 1
            // give 28, shown as "28.00".
            total += row.unitPrice * row.amount;
        }
        tvPeijianPrice.setText("配件费用：¥" + String.format("%.2f", total));
    }

    @Override
    public void OnAddition(int count, MountingsListBean.RowsDTO rowsDTO) {
        // The count argument is unused; the price is recomputed from each row's amount field.
        updatePrice();
    }

    @Override
    public void OnMinus(int count, MountingsListBean.RowsDTO rowsDTO) {
        updatePrice();
    }

    @Override
    public void OnDel(MountingsListBean.RowsDTO rowsDTO) {
        // Removes the same row object the adapter reported, then refreshes the list and the price.
        mMountingsList.remove(rowsDTO);
        mPeijianAdapter.setList(mMountingsList);
        updatePrice();
    }

    /**
     * 提交：服务单号、现场图片、更换的配件
     */
    private void updateOrder() {
        // UpdateOrderResp serves as the request body here; docList is filled only by the uploads
        // of this submit.
        UpdateOrderResp req = new UpdateOrderResp();
        req.orderId = orderId;
        req.docList = mUploadedDocInfoList;
        req.mountingsVoListBeans = mMountingsList;
        JSONObject jsonObject = null;
        try {
            // Round trip through Gson because postJson takes a JSONObject.
            jsonObject = new JSONObject(new Gson().toJson(req));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Code 200 closes with RESULT_OK, 401 or 502 start an automatic password login, and any
        // other reply shows the server message; the loading dialog is hidden on every path.
        AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.UPDATEORDER, jsonObject, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "updateOrder onSuccess = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                BaseBean bean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                if (bean != null && bean.code == 200) {
                    ToastUtils.show("提交成功");
                    setResult(RESULT_OK);
                    finish();
                } else if (bean != null && (bean.code == 401 || bean.code == 502)) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                } else {
                    ToastUtils.show(bean == null ? "提交失败" : bean.msg);
                }
            }
        });
    }

    /**
     * 逐张上传图片，全部上传后回调
     */
    private void uploadLoadImg(OutdoorProjectItemEditActivity.UploadAllImgCallback uploadAllImgCallback) {
        // Base case: once every photo is uploaded, or when there were none, the callback runs, and
        // the callback here is updateOrder.
        if (mCurUploadImgIndex >= mNeedUploadImgList.size()) {
            uploadAllImgCallback.onUploadSuccess();
            return;
        }
        // Uses the compressed path when there is one (see getPath).
        String localMediaPath = getPath(mNeedUploadImgList.get(mCurUploadImgIndex));
        BusinessHttpReqUtils.getInstance().uploadFile(new File(localMediaPath), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failed upload ends the chain, so updateOrder never runs; the entries already
                // uploaded stay in the list until the next submit clears it.
                ToastUtils.show("上传文件失败：" + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                UploadFileInfoResp uploadFileInfoResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, UploadFileInfoResp.class);
                if (uploadFileInfoResp != null && uploadFileInfoResp.code == 200) {
                    DocInfo docInfo = new DocInfo();
                    // Backslashes are stripped from the returned URL before it is stored.
                    docInfo.docUrl = uploadFileInfoResp.url.replace("\\", "");
                    docInfo.docName = uploadFileInfoResp.fileName;
                    mUploadedDocInfoList.add(docInfo);
                    mCurUploadImgIndex++;
                    // Recurses only from the success callback, so uploads run one after another
                    // and docList keeps photo order.
                    uploadLoadImg(uploadAllImgCallback);
                } else {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }

    private String getPath(LocalMedia localMedia) {
        // Compressed output wins; otherwise the real path is used, or getPath() when the real path
        // is null or empty.
        if (localMedia.isCompressed()) {
            return localMedia.getCompressPath();
        }
        return TextUtils.isNullorEmpty(localMedia.getRealPath()) ? localMedia.getPath() : localMedia.getRealPath();
    }

    private void initPicListView() {
        // A LocalMedia with a null path marks the "add" tile at index 0.
        mPicSelectMediaList.add(0, new LocalMedia());
        RecyclerView picRecyclerView = findView(R.id.pic_list_view);
        LinearLayoutManager horizontalLyMgr = new LinearLayoutManager(this);
        horizontalLyMgr.setOrientation(LinearLayoutManager.HORIZONTAL);
        picRecyclerView.setLayoutManager(horizontalLyMgr);
        mPicAddAdapter = new PicAddwushuiyinAdapter(R.layout.layout_pic_item_filter, mPicSelectMediaList, "");
        picRecyclerView.setAdapter(mPicAddAdapter);
        mPicAddAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A null path means the add tile, which opens the camera. Any other tile opens a
            // preview of the real photos only, hence position - 1; tapping position 2 previews
            // photo index 1.
            if (mPicSelectMediaList.get(position).getPath() == null) {
                AndPermissionUtils.getInstance().cameraPermission(this, () ->
                        PictureSelector.create(this).openCamera(PictureMimeType.ofImage()).isCompress(true)
                                .compressQuality(50).minimumCompressSize(100).forResult(PictureConfig.CHOOSE_REQUEST));
            } else {
                List<LocalMedia> preview = new ArrayList<>(mPicSelectMediaList.subList(1, mPicSelectMediaList.size()));
                PictureSelector.create(this).themeStyle(R.style.picture_default_style).isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position - 1, preview);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only camera results with RESULT_OK from the CHOOSE_REQUEST started above are handled.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            if (localMediaList != null && localMediaList.size() > 0) {
                // The photos are appended after the existing ones, so the placeholder stays at
                // index 0.
                mPicSelectMediaList.addAll(ImageUtil.getnewpath(localMediaList.get(0).getCompressPath(), localMediaList));
                mPicAddAdapter.setList(mPicSelectMediaList);
                mPicAddAdapter.notifyDataSetChanged();
            }
        }
    }
}
