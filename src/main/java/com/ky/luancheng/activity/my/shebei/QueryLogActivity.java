/*
 * Lists the log entries of one device, taken from the deviceId extra of the launching intent, in a
 * RecyclerView with pull-to-refresh. autoRefresh and the refresh listener call reqQueryLogData,
 * which gets /appApi/device/queryLog and either replaces or appends the adapter's rows.
 * mIsReqListData, mCurPageIndex and mCurListCnt are shared between the listeners and the callbacks
 * to keep one request at a time and track progress against resp.total. The request carries only
 * deviceId, and mCurPageIndex decides only how a response is merged.
 */
package com.ky.luancheng.activity.my.shebei;

import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.my.QueryLogAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.shebei.QueryLogBean;
import com.ky.luancheng.ui.RecycleViewDivider;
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

public class QueryLogActivity extends BaseActivity{
    private QueryLogAdapter queryLogAdapter;
    private QueryLogBean resp;
    private RefreshLayout refreshLayout;
    /**
     * True while a request is in flight and cleared in both callbacks. The refresh listener skips
     * a new request while it is set, and the load-more listener just ends its spinner.
     */
    private boolean mIsReqListData = false;

    /**
     * Index 1 means the next response replaces the list; it goes up only when more rows remain.
     */
    private int mCurPageIndex = 1;
    /**
     * Running row count compared with resp.total. For example, with a total of 25 and pages of 10,
     * 10 and 5 rows, the count goes 10, 20, 25, and at 25 the layout shows no more data.
     */
    private int mCurListCnt;

    private String deviceId;

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "设备日志");
        findView(R.id.back_iv, view -> finish());
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(mCurActivity, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(3),
                ContextCompat.getColor(this, R.color.gray_light)));
        queryLogAdapter = new QueryLogAdapter(R.layout.querylog_adapter, new ArrayList<>());
        queryLogAdapter.setEmptyView(R.layout.layout_empty_data);
        recyclerView.setAdapter(queryLogAdapter);
        queryLogAdapter.notifyDataSetChanged();
        // 上拉加载、下拉刷新
        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (mIsReqListData) {
                return;
            }
            mCurPageIndex = 1;
            reqQueryLogData();
        });
        // Load more is off, so users can only pull down to refresh, and each refresh resets the
        // index to 1.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                refreshlayout.finishLoadMore();
                return;
            }
            reqQueryLogData();
        });
    }

    @Override
    protected void initData() {
        // reqQueryLogData sends this value, so it must be set before the first refresh fires.
        deviceId = getIntent().getStringExtra("deviceId");

    }
    private void reqQueryLogData(){
        if (mIsReqListData) {
            return;
        }
        mIsReqListData = true;
        RequestParams query = new RequestParams();
        query.put("deviceId",deviceId);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/queryLog", query,new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                Log.d("lhm", "getProduct onFailure responseString = " + s);
                // A failure ends the refresh in the no-more-data state and clears the flag so a
                // later pull can retry.
                refreshLayout.finishRefreshWithNoMoreData();
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Log.d("lhm", "getProduct onSuccess responseString = " + s);
                resp = new Gson().fromJson(s, QueryLogBean.class);
                if (resp.code == 200) {
                    // A null rows list counts as zero rows.
                    int curPageLen = resp.rows == null ? 0 : resp.rows.size();
                    if (mCurPageIndex == 1) {
                        queryLogAdapter.setList(curPageLen == 0 ? new ArrayList<>() : resp.rows);
                        mCurListCnt = curPageLen;
                        // Zero rows, or a count that has reached the total, ends paging; zero rows
                        // also brings up the empty view.
                        if (mCurListCnt == 0 || mCurListCnt >= resp.total) {
                            refreshLayout.finishRefreshWithNoMoreData();
                            if (mCurListCnt == 0) {
                                showEmptyView();
                            }
                        } else {
                            refreshLayout.finishRefresh();
                            mCurPageIndex++;
                        }
                    } else {
                        if (curPageLen > 0) {
                            queryLogAdapter.addData(resp.rows);
                        }

                        mCurListCnt += curPageLen;
                        // An empty page also ends paging, even if the count is below the total.
                        if (curPageLen == 0 || mCurListCnt >= resp.total) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            ZyUtils.getInstance().insertLog("requestIndoorMendListData", "没有更多数据");
                        } else {
                            refreshLayout.finishLoadMore();
                            mCurPageIndex++;
                            ZyUtils.getInstance().insertLog("requestIndoorMendListData", "有更多数据");
                        }
                    }

                } else if (resp.code == 401||resp.code == 502) {
                    // Re-login and error replies only end the refresh spinner and leave the
                    // current list in place.
                    refreshLayout.finishRefresh();
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(getCurActivity());
                } else {
                    refreshLayout.finishRefresh();
                    ToastUtils.show("获取列表数据失败: " + resp.msg);
                }
                // Cleared after every branch of a parsed reply, so the next refresh can run.
                mIsReqListData = false;
            }
        });
    }
    /**
     * Clears the adapter's backing list, sets the empty layout again and redraws so the empty
     * layout is shown.
     */
    private void showEmptyView() {
        queryLogAdapter.getData().clear();
        queryLogAdapter.setEmptyView(R.layout.layout_empty_data);
        queryLogAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rec;
    }


}
