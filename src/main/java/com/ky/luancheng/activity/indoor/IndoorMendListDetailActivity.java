/*
 * Shows one indoor remediation record read-only. A caller opens the screen through
 * toIndoorMendListDetailPage with a record ID and an indoor ID. Each pull-to-refresh fetches the
 * record by mRecordId and fills the customer fields, the level labels, the signature image and a
 * four-column picture grid. It then issues a second request, keyed by the record's own recordId,
 * whose check items become rows in checkListViewGroup. Both requests send their results to Toasts
 * and to the log, and only the first one holds the loading dialog and the refresh animation.
 */
package com.ky.luancheng.activity.indoor;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ky.luancheng.R;
import com.ky.luancheng.activity.zoom.ImageZoomActivity;
import com.ky.luancheng.adapter.PicShowAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.model.response.IndoorCheckItemListResp;
import com.ky.luancheng.model.response.IndoorMendSecurityDetailResp;
import com.ky.luancheng.ui.CheckItemView;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;
import com.ky.luancheng.utils.ToastUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 户内整改
 * 详情
 */
public class IndoorMendListDetailActivity extends BaseActivity {

    /**
     * Drives all loading here: every refresh gesture reruns reqIndoorMendDetailInfo, and only the
     * first request's handlers end the refresh animation.
     */
    private RefreshLayout refreshLayout;
    private RecyclerView picListRecyclerView;
    /**
     * Path segment of the detail URL, replaced in initData by the intent's recordId extra.
     */
    private String mRecordId = "";
    private String mIndoorId = "";
    private TextView clientNameTv;
    private TextView clientTelTv;
    private TextView brandTv;
    private TextView addressRegionTv;
    private TextView detailAddressTv;
    private TextView idCardTv;
    private TextView emailTv;
    private TextView biLuBrandTv;
    private ImageView signIv;
    /**
     * Rebuilt from scratch by initCheckListResult whenever check items arrive.
     */
    private LinearLayout checkListViewGroup;
    private TextView initLevelTv;
    private TextView hiddenDangerLevelTv;

    /**
     * Extra keys written here must match the ones initData reads back.
     */
    public static void toIndoorMendListDetailPage(BaseActivity curActivity, String recordId, String indoorId){
        Intent intent = new Intent(curActivity,IndoorMendListDetailActivity.class);
        intent.putExtra("recordId", recordId);
        intent.putExtra("indoorId", indoorId);
        curActivity.toActivity(intent);
    }

    @Override
    protected void initView() {
        findView(R.id.back_iv, v -> finish());
        findTextView(R.id.page_title_tv, "检测记录");
        clientNameTv = findView(R.id.client_name_tv);
        clientTelTv = findView(R.id.client_tel_tv);
        brandTv = findView(R.id.brand_name_tv);
        addressRegionTv = findView(R.id.address_region_tv);
        detailAddressTv = findView(R.id.detail_address_tv);
        idCardTv = findView(R.id.id_card_value_tv);
        emailTv = findView(R.id.email_tv);
        biLuBrandTv = findView(R.id.bi_lu_brand_type_tv);
        signIv = findView(R.id.sign_iv);
        picListRecyclerView = findView(R.id.pic_list_view);
        checkListViewGroup = findView(R.id.check_list_ll);
        initLevelTv = findView(R.id.init_level_tv);
        hiddenDangerLevelTv = findView(R.id.hidden_danger_level_tv);
    }

    @Override
    protected void initData() {
        // getStringExtra yields null when the caller left a key out.
        mRecordId = getIntent().getStringExtra("recordId");
        mIndoorId = getIntent().getStringExtra("indoorId");
        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // autoRefresh only starts the refresh state; the listener registered below is what
        // actually issues the request.
        refreshLayout.autoRefresh();
        // Load-more is switched off because the screen holds a single record, not a paged list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            reqIndoorMendDetailInfo();
        });
    }

    //http://localhost:7777/appApi/getIndoorMendInfo/{id}
    private void reqIndoorMendDetailInfo(){
        // When offline, the spinner is stopped and the method returns before any dialog or request
        // is made.
        if(!ZyUtils.getInstance().isNetConnected()){
            refreshLayout.finishRefresh();
            return;
        }
        ZyUtils.getInstance().showLoadingDialog(IndoorMendListDetailActivity.this,"");
        String url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getIndoorMendInfo/" + mRecordId;
        AsyncHttpUtils.getInstance().get(url, new TextHttpResponseHandler(){

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Both handlers end the spinner and dialog first, so the UI is never left busy,
                // whichever branch follows.
                refreshLayout.finishRefresh();
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.showRoundRectToast("获取数据失败：" + responseString);
                ZyUtils.getInstance().insertLog("reqIndoorMendDetailInfo","onFailure statusCode = " + statusCode + ", responseString = " + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                refreshLayout.finishRefresh();
                ZyUtils.getInstance().hideLoadingDialog();
                ZyUtils.getInstance().insertLog("reqIndoorMendDetailInfo","onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                // statusCode is the HTTP status, while resp.code below is the status inside the
                // JSON body; both must be 200 for success.
                if(statusCode == 200){
                    IndoorMendSecurityDetailResp resp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, IndoorMendSecurityDetailResp.class);
                    if(resp != null && resp.code == 200){
                        // initDetailInfoView already ignores null data, so it can run before the
                        // null check; the return then skips the check-item request.
                        initDetailInfoView(resp.data);
                        if(resp.data == null){
                            return;
                        }

                        //获取检测项目信息
                        BusinessHttpReqUtils.getInstance().requestIndoorgetProjectMendListInfo(resp.data.recordId, new TextHttpResponseHandler() {
                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                ZyUtils.getInstance().insertLog("getProjectList", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                                ToastUtils.showRoundRectToast("服务器异常，获取检测项目失败");
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                ZyUtils.getInstance().insertLog("getProjectList", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                                if (statusCode == 200) {
                                    IndoorCheckItemListResp resp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, IndoorCheckItemListResp.class);
                                    if (resp != null && resp.code == 200) {
                                        // rows may be null; initCheckListResult treats that like
                                        // an empty list.
                                        initCheckListResult(resp.rows);
                                    } else {
                                        ToastUtils.showRoundRectToast("服务器异常，获取检测项目失败");
                                    }
                                } else {
                                    ToastUtils.showRoundRectToast("服务器异常，获取检测项目失败");
                                }
                            }
                        });
                    }else if(resp != null && (resp.code == 401 || resp.code == 502)){
                        // A body code of 401 or 502 hands off to autoPwdLogin instead of showing
                        // an error.
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    }else{
                        ToastUtils.showRoundRectToast("服务器异常，请稍候重试");
                    }
                }else {
                    ToastUtils.showRoundRectToast("服务器异常，请稍候重试");
                }
            }
        });
    }

    /**
     * Clears first so that repeated refreshes never stack duplicate rows; null or empty input
     * leaves the container empty.
     */
    private void initCheckListResult(List<IndoorCheckItemListResp.CheckItemInfo> rows){
        checkListViewGroup.removeAllViews();
        if(rows == null || rows.isEmpty()){
            return;
        }
        for(int i = 0;i < rows.size(); i++){
            IndoorCheckItemListResp.CheckItemInfo itemInfo = rows.get(i);
            CheckItemView itemView = new CheckItemView(IndoorMendListDetailActivity.this);
            itemView.setLabelTxt(itemInfo.projectName);
            // isQuestion "0" shows the first label in the red colour; any other value, including
            // null, shows the second label in the check colour.
            itemView.setStateTxt("0".equals(itemInfo.isQuestion) ? "是" : "否");
            itemView.setShowArrowRightIv(false);
            itemView.setStateTxtColor("0".equals(itemInfo.isQuestion) ? R.color.red : R.color.check);
            checkListViewGroup.addView(itemView);
        }
    }

    /**
     * With null input every view keeps what it showed before.
     */
    private void initDetailInfoView(IndoorMendSecurityDetailResp.DetailInfo detailInfo){
        if(detailInfo == null){
            return;
        }
        clientNameTv.setText(detailInfo.clientName);
        clientTelTv.setText(detailInfo.clientTel);
        brandTv.setText(detailInfo.brandName);
        //所属地区，替換","
        addressRegionTv.setText(!TextUtils.isEmpty(detailInfo.addressList) ? detailInfo.addressList.replace(",","") : "");
        detailAddressTv.setText(detailInfo.detailedAddress);
        idCardTv.setText(detailInfo.userIdNumber);
        emailTv.setText(detailInfo.email);
        biLuBrandTv.setText(detailInfo.furnaceCode);
        // Display text comes from the model's getShow* helpers, while the colour comes from the
        // raw level through getStateTxtColor.
        initLevelTv.setText(detailInfo.getShowInitLevel());
        initLevelTv.setTextColor(getStateTxtColor(detailInfo.initLevel));
        hiddenDangerLevelTv.setText(detailInfo.getShowHiddenDangerLevel());
        hiddenDangerLevelTv.setTextColor(getStateTxtColor(detailInfo.hiddenDangerLevel));
        // The signature image loads only for a non-empty URL; otherwise signIv keeps its current
        // image.
        if(!TextUtils.isEmpty(detailInfo.signPic)){
            ImageLoaderUtils.loadImage(IndoorMendListDetailActivity.this, detailInfo.signPic, signIv);
        }
        //初始化图片列表
        GridLayoutManager layoutManager = new GridLayoutManager(IndoorMendListDetailActivity.this,4);
        picListRecyclerView.setLayoutManager(layoutManager);
        // A null docList becomes an empty list, so the adapter never receives null.
        PicShowAdapter picShowAdapter = new PicShowAdapter(R.layout.layout_pic_show_item, detailInfo.docList == null ? new ArrayList<>() : detailInfo.docList);
        picListRecyclerView.setAdapter(picShowAdapter);
        picShowAdapter.notifyDataSetChanged();
        // urlList is built in the same order as the adapter's items, so a tapped position indexes
        // the matching URL in ImageZoomActivity.
        ArrayList<String> urlList = new ArrayList<>();
        if(detailInfo.docList != null){
            for(int i = 0;i < detailInfo.docList.size();i++){
                DocInfo docInfo = detailInfo.docList.get(i);
                urlList.add(docInfo.docUrl);
            }
            // The zoom click handler is attached only when docList is non-null; it passes the full
            // URL list plus the tapped index.
            picShowAdapter.setOnItemClickListener((adapter, view, position) -> {
                DocInfo item = picShowAdapter.getItem(position);
                Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
                intent.putExtra("dataBean", urlList);
                intent.putExtra("currentPosition", position);
                startActivity(intent);
            });
        }
    }

    /**
     * "1" maps to the first colour and "2" to the second; anything else, such as "3", null or an
     * empty string, falls through to green.
     */
    private int getStateTxtColor(String state){
        int resultColor;
        if("1".equals(state)){
            resultColor = Color.parseColor("#D60000");//红色
        }else if("2".equals(state)) {
            resultColor = Color.parseColor("#D66A00");//橙色
        }else{
            resultColor = Color.parseColor("#00D619");//绿色
        }
        return resultColor;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_mend_list_detail;
    }
}
