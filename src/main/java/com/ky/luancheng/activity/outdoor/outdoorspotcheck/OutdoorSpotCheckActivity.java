/*
 * Shows the outdoor spot-check list in a pull-to-refresh RecyclerView, loaded from the
 * selectOutdoorList endpoint. Every load goes through reqOutdoorListData, which the refresh
 * listener, the load-more listener and onResume all call. The shared mIsReqListData flag drops any
 * call made while a request is pending. mCurPageIndex decides whether a successful response
 * replaces the list (page 1) or is appended to it. mCurListCnt is compared with the server's total
 * to tell the refresh layout whether more data remains, and tapping a row opens
 * OutdoorSpotCheckCountActivity with that row's id.
 */
package com.ky.luancheng.activity.outdoor.outdoorspotcheck;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.outdoorspotcheck.OutdoorSpotCheckAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.fuwu.outdoor.SelectOutdoorListBean;
import com.ky.luancheng.ui.RecycleViewDivider;
import com.ky.luancheng.utils.ClickUtils;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class OutdoorSpotCheckActivity extends BaseActivity {

    /**
     * Set when a request starts and cleared when it fails or its success branch finishes, so
     * overlapping refresh, load-more and resume calls are ignored.
     */
    private boolean mIsReqListData = false;
    private OutdoorSpotCheckAdapter outdoorSpotCheckAdapter;
    private RefreshLayout refreshLayout;
    /**
     * Most recent parsed list response, replaced on each successful request.
     */
    private SelectOutdoorListBean resp;
    /**
     * 1 means the next successful response replaces the list; any higher value means it is
     * appended. It is incremented only when the server reports more rows than are shown.
     */
    private int mCurPageIndex = 1;
    /**
     * Running count of rows shown, checked against resp.total to decide whether to report no more
     * data.
     */
    private int mCurListCnt;
    private ImageView mToTopIv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rec;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "户外抽检");
        findView(R.id.back_iv, v -> finish());
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(mCurActivity, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(3), ContextCompat.getColor(this, R.color.gray_light)));
        // The adapter starts empty; rows arrive only through reqOutdoorListData.
        outdoorSpotCheckAdapter = new OutdoorSpotCheckAdapter(R.layout.item_indoor_spot_check, new ArrayList());
        outdoorSpotCheckAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtils.clickable(view)){
                SelectOutdoorListBean.RowsDTO rowsDTO = outdoorSpotCheckAdapter.getItem(position);
                intent = new Intent(this, OutdoorSpotCheckCountActivity.class);
                intent.putExtra("id", rowsDTO.id);
                // The detail screen's id comes from the tapped row, and onResume reloads page 1
                // when this screen is shown again.
                startActivityForResult(intent, 100);
            }
        });
        recyclerView.setAdapter(outdoorSpotCheckAdapter);
        outdoorSpotCheckAdapter.notifyDataSetChanged();
        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(OutdoorSpotCheckActivity.this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(OutdoorSpotCheckActivity.this));
        refreshLayout.autoRefresh(); //启动时自动刷新
        // 下拉刷新
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (mIsReqListData) return;
            mCurPageIndex = 1;
            // The page index was just reset to 1, so this always hides the to-top button on
            // refresh.
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            reqOutdoorListData();
        });


        // 加载更多
        refreshLayout.setEnableLoadMore(false);
        // If a request is already pending, the load-more animation is ended at once; otherwise the
        // current page index makes a successful response append rows.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                refreshlayout.finishLoadMore();
                return;
            }
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            reqOutdoorListData();
        });
        // The to-top button scrolls back to the first row and then hides itself.
        mToTopIv = (ImageView) findView(R.id.to_top_iv, view -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });
    }

    private void reqOutdoorListData(){
        if (mIsReqListData) return;
        mIsReqListData = true;

        RequestParams requestParams = new RequestParams();

        // Sends an empty parameter set, so the page index only affects how the response is applied
        // locally.
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/outdoorSamplingInspection/selectOutdoorList", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Log.d("alice", "getProduct onFailure responseString = " + responseString);
                // On failure the refresh ends as if there is no more data, and the flag is cleared
                // so the next pull can retry.
                refreshLayout.finishRefreshWithNoMoreData();
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
				Log.d("alice", "getProduct onSuccess responseString = " + responseString);
                resp = new Gson().fromJson(responseString, SelectOutdoorListBean.class);
                if (resp.code == 200) {
                    // A null rows array counts as zero rows.
                    int curListCnt = (resp.rows == null) ? 0 : resp.rows.size();
                    if (mCurPageIndex == 1) {
                        outdoorSpotCheckAdapter.setList(curListCnt == 0 ? new ArrayList() : resp.rows);
                        mCurListCnt = curListCnt;
                        // Example: total 25 and 10 rows returned gives 10 < 25, so the refresh
                        // finishes normally and the page becomes 2. With zero rows, or 25 or more
                        // rows, the layout is marked as having no more data.
                        if (mCurListCnt == 0 || mCurListCnt >= resp.total) {
                            refreshLayout.finishRefreshWithNoMoreData();
                            if (mCurListCnt == 0){
                                showEmptyView();
                            }
                        } else {
                            refreshLayout.finishRefresh();
                            mCurPageIndex++;
                        }
                    } else {
                        if (curListCnt > 0) {
                            // Appends a later page. For example, 10 rows shown, 10 more returned
                            // and total 25 gives 20 < 25, so more data remains; a further 5
                            // reaches 25 and ends loading.
                            outdoorSpotCheckAdapter.addData(resp.rows);
                        }
                        mCurListCnt += curListCnt;
                        if (curListCnt == 0 || mCurListCnt >= resp.total) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            ZyUtils.getInstance().insertLog("requestIndoorMendListData", "没有更多数据");
                        } else {
                            refreshLayout.finishLoadMore();
                            mCurPageIndex++;
                            ZyUtils.getInstance().insertLog("requestIndoorMendListData", "有更多数据");
                        }
                    }
                } else {
                    // Codes 401 and 502 trigger an automatic password re-login instead of a toast.
                    // Both refresh and load-more are finished because either one may have started
                    // the request.
                    if (resp.code == 401 || resp.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(getCurActivity());
                    } else {
                        ToastUtils.show("获取列表数据失败: " + resp.msg);
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                mIsReqListData = false;
            }
        });
    }

    private void showEmptyView() {
        // Clears the adapter's backing list before the empty layout is set, so no stale rows
        // remain beneath it.
        outdoorSpotCheckAdapter.getData().clear();
        outdoorSpotCheckAdapter.setEmptyView(R.layout.layout_empty_data);
        outdoorSpotCheckAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets to the first page so coming back from the detail screen replaces the list rather
        // than appending to it.
        mCurPageIndex = 1;
        reqOutdoorListData();
    }
}
