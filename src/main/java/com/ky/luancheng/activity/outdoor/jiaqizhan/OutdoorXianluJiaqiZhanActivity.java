/*
 * Shows a paged list of lines for the station type passed in the intent extra "isType", loading
 * them 15 rows at a time from /appApi/lineApp/list. Pull-to-refresh resets to page 1, and
 * load-more asks for the next page; both go through getCheckLine. The refresh and load-more
 * listeners skip a request while mIsReqListData marks one in flight. The response handler replaces
 * or appends adapter rows and compares the running row count with the server total to decide
 * whether more pages exist. Tapping a row opens that line's point list, and the add button opens
 * the add screen; an OK result from it reloads page 1.
 */
package com.ky.luancheng.activity.outdoor.jiaqizhan;

import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.OutdoorXianluAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.model.OutdoorCheckLineResp;
import com.ky.luancheng.ui.RecycleViewDivider;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class OutdoorXianluJiaqiZhanActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private OutdoorXianluAdapter adapter;
    /**
     * Set true just before a request is sent and cleared in both callbacks; the early return in
     * getCheckLine leaves it untouched.
     */
    private boolean mIsReqListData = false;

    /**
     * Running count of rows loaded so far, compared with the server total to decide when paging
     * ends.
     */
    private int mCurListCnt;
    /**
     * 1-based page number for the next request; it is advanced only after a page that still leaves
     * rows to fetch.
     */
    private int mCurPageIndex = 1;
    private LoginUserInfo loginUserInfo;

    private RefreshLayout refreshLayout;

    /**
     * Read from the intent and sent unchanged as the isType query parameter.
     */
    private String isType = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outdor_xianlu_list;
    }

    @Override
    protected void initView() {
        isType = getIntent().getStringExtra("isType");
        loginUserInfo = BaseApplication.getLoginUserInfo();
        // Only "2" and "3" set a title; any other value keeps the title from the layout.
        switch (isType){
            case "2":
                findTextView(R.id.page_title_tv,"加气站线路列表" );
                break;
            case "3":
                findTextView(R.id.page_title_tv,"液化气站线路列表" );
                break;
        }
        findView(R.id.back_iv, v -> {
            finish();
        });

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        RecycleViewDivider itemDecoration = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                ScreenUtils.dp2px(10F), getColor(R.color.gray_light));
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new OutdoorXianluAdapter(this, R.layout.layout_outdoor_modify_xianlu_item, new ArrayList<>());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // this.adapter names the field, because the lambda's own parameter is also called
            // adapter.
            OutdoorLineJiqizhanPointListActivity.toActivity(this, this.adapter.getItem(position));
        });
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        findView(R.id.submit_tv,v -> {
            // Request code 101 is the one onActivityResult checks before reloading.
            startActivityForResult(new Intent(this, OutdoorLineJianqiZhanAddActivity.class),101);
        });

        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // The first load runs through the refresh listener registered just below.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (mIsReqListData) {
                return;
            }
            // Resetting to page 1 makes the response replace the list instead of appending to it.
            mCurPageIndex = 1;
            getCheckLine();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                // The footer is closed here so it does not keep spinning when the request is
                // skipped.
                refreshlayout.finishLoadMore();
                return;
            }
            // mCurPageIndex already points at the next page, because the previous success advanced
            // it.
            getCheckLine();
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds the query from isType and mCurPageIndex, sends it, and lets the callbacks update the
     * adapter, the paging state and the refresh indicators.
     */
    private void getCheckLine() {
        LoginUserInfo userInfo = BaseApplication.getLoginUserInfo();
        // Both indicators are stopped because the caller could be either a refresh or a load-more.
        if (userInfo == null || !ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;
        Log.e("getCheckLine: ",isType );
        // For example, isType "2" on page 3 sends "isType=2&pageNum=3&pageSize=15".
        AsyncHttpUtils.getInstance().getwenhao(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/lineApp/list",
                "isType=" + isType + "&pageNum=" + mCurPageIndex + "&pageSize=15",
                new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Stops whichever indicator matches the request: page 1 came from refresh (or from a
                // load-more after a failed first page), later pages from load-more.
                if (mCurPageIndex == 1) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMore();
                }
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "getCheckLine onSuccess = " + responseString);

                OutdoorCheckLineResp resp = new Gson().fromJson(responseString,
                        OutdoorCheckLineResp.class);

                if (resp != null) {
                    if (resp.getCode() != 200) {
                        // Codes 401 and 502 go to autoPwdLogin instead of a toast; in both
                        // branches the list stays as it was.
                        if (resp.getCode() == 401 || resp.getCode() == 502) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                        } else {
                            ToastUtils.show("获取列表数据失败: " + resp.getMsg());
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    } else {
                        int curPageDataCnt;
                        // A null rows field is counted as an empty page.
                        if (resp.getRows() == null) {
                            curPageDataCnt = 0;
                        } else {
                            curPageDataCnt = resp.getRows().size();
                        }
                        ZyUtils.getInstance().insertLog("requestOutdoorSecurityCheckListData", "onSuccess mCurPageIndex = " + mCurPageIndex + ", curPageDataCnt = " + curPageDataCnt);

                        // Example with total 20: page 1 returns 15, 15 < 20, so the refresh
                        // finishes and the page becomes 2. Page 2 returns 5, the count reaches 20
                        // >= 20, and the footer switches to no more data.
                        if (mCurPageIndex == 1) {
                            adapter.setList((curPageDataCnt == 0) ? new ArrayList<>() : resp.getRows());
                            mCurListCnt = curPageDataCnt;
                            // An empty first page, or one that already holds the total, ends
                            // paging at once; only the empty case shows the empty view.
                            if (mCurListCnt == 0 || mCurListCnt >= resp.getTotal()) {
                                refreshLayout.finishRefreshWithNoMoreData();
                                if (mCurListCnt == 0) {
                                    showEmptyView();
                                }
                            } else {
                                refreshLayout.finishRefresh();
                                mCurPageIndex++;
                            }

                        } else {
                            if (curPageDataCnt > 0) {
                                adapter.addData(resp.getRows());
                            }
                            mCurListCnt += curPageDataCnt;
                            // An empty later page also ends paging, even when the total says more
                            // rows exist.
                            if (curPageDataCnt == 0 || mCurListCnt >= resp.getTotal()) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestOutdoorSecurityCheckListData", "没有更多数据");
                            } else {
                                refreshLayout.finishLoadMore();
                                mCurPageIndex++;
                                ZyUtils.getInstance().insertLog("requestOutdoorSecurityCheckListData", "有更多数据");
                            }
                        }
                    }
                } else {
                    ToastUtils.show("获取列表数据失败");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                // Every success path clears the flag and redraws the list, including the
                // error-code paths.
                mIsReqListData = false;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 101:
                if (resultCode == RESULT_OK){
                    // The list restarts at page 1 so the newly added line is shown; this call does
                    // not check mIsReqListData.
                    mCurPageIndex = 1;
                    Log.e("onActivityResult: ","刷新" );
                    getCheckLine();
                }
                break;
        }
    }

    /**
     * Clears the adapter's rows and installs the empty-data layout in their place.
     */
    private void showEmptyView() {
        adapter.getData().clear();
        adapter.setEmptyView(R.layout.layout_empty_data);
        adapter.notifyDataSetChanged();
    }
}
