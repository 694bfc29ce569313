/*
 * Lists the device binding records that the server returns for a deviceId taken from the launching
 * Intent, with pull-to-refresh. The flag mIsReqListData allows one request at a time; it is set
 * before each request and cleared in both callbacks. mCurPageIndex and mCurListCnt track paging
 * against the server's total to decide when to stop showing "more data". Only the deviceId is sent
 * with the request.
 */
package com.ky.luancheng.activity.bingdinguser;

import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.my.QueryUserBindingRecordsAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.QueryUserBindingRecordsBean;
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

public class UserBingActivity extends BaseActivity{
    private RefreshLayout refreshLayout;	// 可刷新的列表布局
    /**
     * True while a request is in flight. The refresh and load-more listeners and reqQueryLogData
     * all return early while it is set.
     */
    private boolean mIsReqListData = false;
    private int mCurPageIndex = 1;	//列表数据可翻页加载，这个变量是当前页
    /**
     * Number of rows loaded so far, compared with resp.total to decide whether more pages remain.
     */
    private int mCurListCnt;
    private QueryUserBindingRecordsAdapter queryLogAdapter;
    private QueryUserBindingRecordsBean resp;
    /**
     * Taken from the "deviceId" extra; it stays null when the launching Intent has none.
     */
    private String deviceId;
    @Override
    protected int getLayoutId() {
        return  R.layout.activity_rec;
    }

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "设备日志");
        findView(R.id.back_iv, view -> {
            finish();
        });
        RecyclerView recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(mCurActivity, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(3.0F), ContextCompat.getColor(this, R.color.gray_light)));
        queryLogAdapter = new QueryUserBindingRecordsAdapter(R.layout.querylog_adapter, new ArrayList<>());
        queryLogAdapter.setEmptyView(R.layout.layout_empty_data);
        recyclerView.setAdapter(queryLogAdapter);
        queryLogAdapter.notifyDataSetChanged();
        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // A refresh restarts paging at page 1, so the response replaces the list instead of
            // appending to it.
            if (mIsReqListData) return;
            mCurPageIndex = 1;
            reqQueryLogData();
        });
        // Load-more is switched off, so pulling up does not trigger the listener below while this
        // setting stands.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) return;
            reqQueryLogData();
        });
    }

    @Override
    protected void initData() {
        deviceId = getIntent().getStringExtra("deviceId");
    }

    private void reqQueryLogData() {
        if (mIsReqListData) return;
        mIsReqListData = true;
        RequestParams params = new RequestParams();
        params.put("deviceId", deviceId);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/queryUserBindingRecords",params,new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("lhm", "getProduct onFailure responseString = " + responseString);
                // On failure the refresh ends in the no-more-data state, and the flag is cleared
                // so a later pull can retry.
                refreshLayout.finishRefreshWithNoMoreData();
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "getProduct onSuccess responseString = " + responseString);
                resp = new Gson().fromJson(responseString,  QueryUserBindingRecordsBean.class);
                if (resp.code == 200) {
                    final int cnt = resp.rows == null ? 0 : resp.rows.size();
                    // Page 1 replaces the list. For example, with total 25 and 10 rows returned,
                    // mCurListCnt is 10, which is less than 25, so the refresh finishes normally
                    // and the page index moves to 2. With 0 rows the footer shows no more data and
                    // the empty view is displayed.
                    if (mCurPageIndex == 1) {
                        queryLogAdapter.setList(cnt == 0 ? new ArrayList<>() : resp.rows);
                        mCurListCnt = cnt;
                        // 如果是空列表，也认为是已经加载完所有数据
                        if (mCurListCnt == 0 || mCurListCnt >= resp.total) {
                            refreshLayout.finishRefreshWithNoMoreData();
                            if (mCurListCnt == 0) {
                                showEmptyView();
                            }
                        } else {
                            refreshLayout.finishRefresh();
                            ++mCurPageIndex;
                        }
                    } else { // 加载更多列表数据
                        // Later pages append rows and add to the running count. For example, 10
                        // plus 15 rows reaches a total of 25 and ends loading with no more data;
                        // an empty page also ends it.
                        if (cnt > 0) queryLogAdapter.addData(resp.rows);
                        mCurListCnt += cnt;
                        if (cnt == 0 || mCurListCnt >= resp.total) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            ZyUtils.getInstance().insertLog("requestIndoorMendListData", "没有更多数据");
                        } else {
                            refreshLayout.finishLoadMore();
                            ++mCurPageIndex;
                            ZyUtils.getInstance().insertLog("requestIndoorMendListData", "有更多数据");
                        }
                    }
                } else if (resp.code == 401 || resp.code == 502) {
                    // The refresh is ended before re-login, so the spinner does not stay open
                    // while the session is restored.
                    refreshLayout.finishRefresh();
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(getCurActivity());
                } else {
                    refreshLayout.finishRefresh();
                    ToastUtils.show("获取列表数据失败: " + resp.msg);
                }
                // Cleared after every branch of a parsed response so that the next refresh is not
                // blocked.
                mIsReqListData = false;

            }
        });
    }

    /**
     * Clears the adapter's backing list and reattaches the empty layout, then redraws so the
     * placeholder replaces any old rows.
     */
    private void showEmptyView() {
        queryLogAdapter.getData().clear();
        queryLogAdapter.setEmptyView(R.layout.layout_empty_data);
        queryLogAdapter.notifyDataSetChanged();
    }
}
