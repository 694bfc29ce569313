/*
 * Shows one indoor safety-check record whose id arrives in the "indoorId" intent extra. initView
 * binds the header fields, the check-item container, the signature image and the photo grid.
 * initData stores the id and starts a pull-to-refresh whose listener runs
 * reqIndoorSecurityCheckDetailInfo. That method fetches the record by GET and fills the views.
 * Only after that succeeds does it chain a second request for the record's check items, which
 * builds one row per item. Both requests send a response-body code of 401 or 502 to an automatic
 * re-login.
 */
package com.ky.luancheng.activity.indoor.securitycheck;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.zoom.ImageZoomActivity;
import com.ky.luancheng.adapter.PicShowAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.model.response.IndoorCheckItemListResp;
import com.ky.luancheng.model.response.IndoorMendSecurityDetailResp;
import com.ky.luancheng.ui.CheckItemView;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 室内安检信息
 */
public class IndoorSecurityCheckDetailActivity extends BaseActivity {

    private RefreshLayout refreshLayout;
    private TextView clientNameTv;
    private TextView clientTelTv;
    private TextView brandTv;
    private TextView addressRegionTv;
    private TextView detailAddressTv;
    private TextView idCardTv;
    private TextView emailTv;
    private TextView biLuBrandTv;
    private TextView initLevelTv;
    private TextView hiddenDangerLevelTv;
    private LinearLayout checkListViewGroup;
    private ImageView signIv;
    private RecyclerView picListRecyclerView;

    /**
     * Empty until initData copies the "indoorId" extra into it; both request URLs are built from
     * it.
     */
    private String mIndoorId = "";

    /**
     * Puts the id under "indoorId", the same key initData reads, and opens the page through
     * BaseActivity.toActivity.
     */
    public static void toIndoorSecurityDetailPage(BaseActivity mCurActivity, String id) {
        Intent intent = new Intent(mCurActivity, IndoorSecurityCheckDetailActivity.class);
        intent.putExtra("indoorId", id);
        mCurActivity.toActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_security_check_detail;
    }

    @Override
    protected void initData() {
        // Read before refreshing is enabled, because the refresh listener builds its request URL
        // from this id.
        mIndoorId = getIntent().getStringExtra("indoorId");

        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // The automatic refresh runs the first load; load-more is turned off because the page
        // shows a single record, not a paged list.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            reqIndoorSecurityCheckDetailInfo();
        });
    }

    private void reqIndoorSecurityCheckDetailInfo() {
        // Offline: stop the refresh animation and send nothing; no message is shown.
        if (!ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            return;
        }

        // The loading dialog is hidden again in both callbacks below.
        ZyUtils.getInstance().showLoadingDialog(this, "");
        // The record id is appended as the last path segment.
        String url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getIndoorInfo/" + mIndoorId;
        AsyncHttpUtils.getInstance().get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                refreshLayout.finishRefresh();
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("获取数据失败：" + responseString);
                ZyUtils.getInstance().insertLog("reqIndoorSecurityCheckDetailInfo", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                refreshLayout.finishRefresh();
                ZyUtils.getInstance().hideLoadingDialog();
                ZyUtils.getInstance().insertLog("reqIndoorSecurityCheckDetailInfo", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                Log.d("dbg", "/appApi/getIndoorInfo/" + mIndoorId + "  responseString = " + responseString);
                // Only an HTTP 200 body is parsed; the parsed body carries its own code, which is
                // checked next.
                if (statusCode == 200) {
                    IndoorMendSecurityDetailResp resp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, IndoorMendSecurityDetailResp.class);
                    // The check-item request starts only after the record has been shown. If the
                    // record request fails, the check-item list is neither cleared nor reloaded.
                    if (resp != null && resp.code == 200) {
                        initDetailInfoView(resp.data);

                        // This nested handler's parameters hide the outer statusCode and
                        // responseString, so the log and checks below refer to the check-item
                        // response.
                        BusinessHttpReqUtils.getInstance().requestIndoorCheckItemListInfo(mIndoorId, new TextHttpResponseHandler() {
                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                ZyUtils.getInstance().insertLog("getProjectList", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                                ToastUtils.show("服务器异常，获取检测项目失败");
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                ZyUtils.getInstance().insertLog("getProjectList", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                                Log.d("dbg", "/appApi/getProjectList/ responseString = " + responseString);
                                if (statusCode == 200) {
                                    // This local resp hides the outer detail response of the same
                                    // name.
                                    IndoorCheckItemListResp resp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, IndoorCheckItemListResp.class);
                                    if (resp != null && resp.code == 200) {
                                        //有检测结果
                                        initCheckListResult(resp.rows);
                                    } else {
                                        ToastUtils.show("服务器异常，获取检测项目失败");
                                    }
                                } else {
                                    ToastUtils.show("服务器异常，获取检测项目失败");
                                }
                            }
                        });
                    } else if (resp != null && (resp.code == 401 || resp.code == 502)) {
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

    @Override
    protected void initView() {
        findView(R.id.back_iv, view -> finish());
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

    /**
     * Builds the check-item rows. It clears the container first so repeated refreshes do not
     * duplicate rows; a null or empty list leaves it empty. An isQuestion of "0" gives the "是"
     * label in R.color.red. Any other value, including null, gives "否" in R.color.check.
     */
    private void initCheckListResult(List<IndoorCheckItemListResp.CheckItemInfo> rows) {
        checkListViewGroup.removeAllViews();
        if (rows != null && !rows.isEmpty()) {
            for (int i = 0; i < rows.size(); i++) {
                IndoorCheckItemListResp.CheckItemInfo checkItemInfo = rows.get(i);
                CheckItemView checkItemView = new CheckItemView(this);
                checkItemView.setLabelTxt(checkItemInfo.projectName);
                checkItemView.setStateTxt("0".equals(checkItemInfo.isQuestion) ? "是" : "否");
                checkItemView.setShowArrowRightIv(false);
                checkItemView.setStateTxtColor("0".equals(checkItemInfo.isQuestion) ? R.color.red : R.color.check);
                Log.d("dbg", "checkItemInfo = " + checkItemInfo.toString());
                checkListViewGroup.addView(checkItemView);

            }
        }
    }

    /**
     * With null data the views keep whatever they showed before.
     */
    private void initDetailInfoView(IndoorMendSecurityDetailResp.DetailInfo dataInfo) {
        if (dataInfo == null) {
            return;
        }
        clientNameTv.setText(dataInfo.clientName);
        clientTelTv.setText(dataInfo.clientTel);
        brandTv.setText(dataInfo.brandName);
        // Commas are removed from the region string, e.g. "A,B,C" becomes "ABC"; null or empty
        // shows "".
        addressRegionTv.setText(TextUtils.isEmpty(dataInfo.addressList) ? "" : dataInfo.addressList.replace(",", ""));
        detailAddressTv.setText(dataInfo.detailedAddress);
        idCardTv.setText(dataInfo.userIdNumber);
        emailTv.setText(dataInfo.email);
        biLuBrandTv.setText(dataInfo.furnaceCode);
        // The shown text comes from getShowInitLevel, while the colour comes from the raw
        // initLevel code through getStateTxtColor; the hidden-danger level below works the same
        // way.
        initLevelTv.setText(dataInfo.getShowInitLevel());
        initLevelTv.setTextColor(getStateTxtColor(dataInfo.initLevel));
        hiddenDangerLevelTv.setText(dataInfo.getShowHiddenDangerLevel());
        hiddenDangerLevelTv.setTextColor(getStateTxtColor(dataInfo.hiddenDangerLevel));

        // The signature is loaded only when its URL is non-empty; otherwise the ImageView is left
        // unchanged.
        if (!TextUtils.isEmpty(dataInfo.signPic)) {
            ImageLoaderUtils.loadImage(this, dataInfo.signPic, signIv);
        }

        // Four-column photo grid; a new adapter is created on every load, and a null docList gives
        // an empty grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        picListRecyclerView.setLayoutManager(layoutManager);
        PicShowAdapter picShowAdapter = new PicShowAdapter(R.layout.layout_pic_show_item, dataInfo.docList == null ? new ArrayList<>() : dataInfo.docList);
        picListRecyclerView.setAdapter(picShowAdapter);
        picShowAdapter.notifyDataSetChanged();
        // Collects each document's docUrl in adapter order, so a tapped position indexes the same
        // image in this list.
        List<String> dataList = new ArrayList<>();
        if (dataInfo.docList != null) {
            for (int i = 0; i < dataInfo.docList.size(); i++) {
                dataList.add(dataInfo.docList.get(i).docUrl);
            }
            // Opens the zoom page with the whole URL list as "dataBean" and the tapped index as
            // "currentPosition"; ArrayList is Serializable, so the cast holds.
            picShowAdapter.setOnItemClickListener((adapter, view, position) -> {
                DocInfo item = picShowAdapter.getItem(position);
                Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
                intent.putExtra("dataBean", (Serializable) dataList);
                intent.putExtra("currentPosition", position);
                startActivity(intent);
            });
        }
    }

    /**
     * Maps a level code to a text colour: "1" gives #D60000, "2" gives #D66A00, and anything else,
     * including null, gives #00D619. It serves both initLevel and hiddenDangerLevel despite the
     * parameter name.
     */
    private int getStateTxtColor(String initLevel) {
        if ("1".equals(initLevel)) {
            return Color.parseColor("#D60000");
        }
        if ("2".equals(initLevel)) {
            return Color.parseColor("#D66A00");
        }
        return Color.parseColor("#00D619");
    }
}
