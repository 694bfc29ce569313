/*
 * Shows a paged list of coordination records fetched from the server, with pull-to-refresh,
 * load-more, a scroll-to-top button and taps that open a record's detail screen. Refresh, onResume
 * and load-more all go through requestXietiaoListData, which sends pageNum and pageSize as a GET
 * and handles the reply in callbacks on the same activity. Three fields carry the paging state
 * between calls: the next page to ask for, how many rows are loaded, and whether a request is in
 * flight. Each caller checks the in-flight flag first, and every exit from the request path clears
 * it again and finishes the refresh or load-more indicator.
 */
package com.ky.luancheng.activity.xietiao;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.XietiaoAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.XietiaoListBean;
import com.ky.luancheng.ui.RecycleViewDivider;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.ky.luancheng.utils.log.ObjectUtil;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class XietiaoListActivity extends BaseActivity{
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private XietiaoAdapter mAdapter;
    private ImageView mToTopIv;

    /**
     * Running count of rows held by the adapter, compared against the server's total to decide
     * whether more pages exist.
     */
    private int mCurListCnt;
    /**
     * Page number to request next, starting at 1; it only advances after a page arrives and rows
     * remain, so a failed page is asked for again.
     */
    private int mCurPageIndex = 1;
    /**
     * True while a list request is outstanding; set just before the GET is sent and cleared in
     * both onSuccess and onFailure.
     */
    private boolean mIsReqListData = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_xietiao_list;
    }

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "获取协管员上传协调记录列表");

        findView(R.id.back_iv, (view) -> finish());
        findView(R.id.submit_check_log, contentView -> {
            Intent intent = new Intent(this, XietiaoActivity.class);
            toActivity(intent);
        });

        // The button only scrolls back and hides itself; the load-more listener decides when it
        // shows again.
        mToTopIv = (ImageView) findView(R.id.to_top_iv, (view) -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(10), getColor(R.color.gray_light)));

        mAdapter = new XietiaoAdapter(this, R.layout.adapter_xietiao_item,
                new ArrayList<>());
        // Passes the tapped row object straight to the detail screen, which loads the full record
        // by that row's id.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            XietiaodelActivity.toXietiaodelActivity(this, mAdapter.getItem(position));
        });

        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        refreshLayout = (RefreshLayout)findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.autoRefresh();

        // A refresh always restarts from page 1, and the page-1 branch in onSuccess replaces the
        // whole adapter list.
        refreshLayout.setOnRefreshListener((refreshLayout) -> {
            if (mIsReqListData) {
                return;
            }
            mCurPageIndex = 1;
            requestXietiaoListData();
        });
        refreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            // Ends the footer animation at once so a second load-more during a running request
            // does not leave it spinning.
            if (mIsReqListData) {
                refreshLayout.finishLoadMore();
                return;
            }
            // The page index has advanced past 2 only after two pages have loaded with more left,
            // so the button appears from the third page on.
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            requestXietiaoListData();
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Called after setList has already emptied the adapter; clearing again and setting the empty
     * layout makes the placeholder view show.
     */
    private void showEmptyView() {
        mAdapter.getData().clear();
        mAdapter.setEmptyView(R.layout.layout_empty_data);
        mAdapter.notifyDataSetChanged();
    }

    private void requestXietiaoListData() {
        // Without a logged-in user or a network connection nothing is sent, but both indicators
        // are finished so neither stays spinning; the in-flight flag is never set on this path.
        if (BaseApplication.getLoginUserInfo() == null
                || !ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }

        mIsReqListData = true;
        RequestParams httpParams = new RequestParams();
        httpParams.put("pageNum", mCurPageIndex);
        // With 15 rows per page, a total of 40 needs pages 1 to 3, the last one returning 10 rows.
        httpParams.put("pageSize", 15);

        ZyUtils.getInstance().insertLog("requestOutdoorSecurityCheckListData", "req mCurPageIndex = " +
                mCurPageIndex + ", httpParams = " + ObjectUtil.objectToString(httpParams));

        String url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/coordinationRecord/list";
        AsyncHttpUtils.getInstance().get(url, httpParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestOutdoorSecurityCheckListData", "onFailure statusCode = "
                        + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                ToastUtils.show("获取列表数据失败：" + throwable.getMessage());
                // On page 1 the call may have come from a refresh or from onResume, so both
                // indicators are closed; later pages only come from load-more.
                if (mCurPageIndex == 1) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMore();
                }
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                Log.d("zy97", "requestOutdoorSecurityCheckListData onSuccess response = " + response);
                XietiaoListBean result = BusinessHttpReqUtils.getInstance().parseJsonObj(response, XietiaoListBean.class);
                if (result != null) {
                    if (result.code == 200) {
                        // A missing rows list counts as zero rows, and below that it becomes an
                        // empty list instead of being handed to the adapter.
                        int curPageDataCnt = result.rows == null ? 0 : result.rows.size();
                        ZyUtils.getInstance().insertLog("requestOutdoorSecurityCheckListData",
                                "onSuccess mCurPageIndex = " + mCurPageIndex + ", curPageDataCnt = " + curPageDataCnt);
                        if (mCurPageIndex == 1) {
                            mAdapter.setList(curPageDataCnt == 0 ? new ArrayList<>() : result.rows);
                            mCurListCnt = curPageDataCnt;
                            // For example, total 20: page 1 brings 15, 15 < 20, so refresh ends
                            // normally and the index becomes 2; page 2 then brings 5, the count
                            // reaches 20, and load-more is closed for good in the branch below.
                            if (mCurListCnt == 0 || mCurListCnt >= result.total) {
                                refreshLayout.finishRefreshWithNoMoreData(); //数据全部加载完毕，不能再次触发加载事件
                                if (mCurListCnt == 0) {
                                    showEmptyView();
                                }
                            } else {
                                refreshLayout.finishRefresh();
                                mCurPageIndex ++;
                            }
                        } else {
                            // An empty later page still falls into the no-more-data branch below,
                            // which stops paging even if the count is short of the total.
                            if (curPageDataCnt > 0) {
                                mAdapter.addData(result.rows);
                            }

                            mCurListCnt += curPageDataCnt;
                            if (curPageDataCnt == 0 || mCurListCnt >= result.total) {
                                refreshLayout.finishLoadMoreWithNoMoreData(); // 数据全部加载完毕，不能再次触发加载事件
                                ZyUtils.getInstance().insertLog("requestOutdoorSecurityCheckListData", "没有更多数据");
                            } else {
                                refreshLayout.finishLoadMore();
                                mCurPageIndex ++;
                                ZyUtils.getInstance().insertLog("requestOutdoorSecurityCheckListData", "有更多数据");
                            }
                        }
                    } else if (result.code == 401 || result.code == 502) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtils.show("获取列表数据失败: " + result.msg);
                    }
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    ToastUtils.show("获取列表数据失败");
                }

                mIsReqListData = false;
            }
        });

    }

    /**
     * Reloads page 1 whenever the screen comes back into view, for example after returning from
     * the add or detail screen, unless a request is already running.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (mIsReqListData) {
            return;
        }
        mCurPageIndex = 1;
        requestXietiaoListData();
    }
}
