/*
 * Shows the logged-in user's devices as a paged list, fetched 15 rows at a time from the
 * queryMyDevice endpoint. initView wires up the RecyclerView, the adapter and the refresh layout.
 * Pull-to-refresh, onResume and a successful return from AddShebeiActivity all reset mCurPageIndex
 * to 1 and call requestqueryMyDeviceData, while load-more asks for the page that mCurPageIndex
 * already points at. mIsReqListData keeps a second request from starting while one is running, and
 * mCurPageIndex and mCurListCnt carry the paging state from one response to the next. Tapping a
 * row opens AddShebeiActivity with type "1" and that row, the add button opens it with type "0",
 * and both use request code 101.
 */
package com.ky.luancheng.activity.my.myshebei;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.my.MyShebeiAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.QueryMyDeviceBean;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 我的设备
 */
public class MyShebeiActivity extends BaseActivity {

    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * True from the moment a request is sent until either callback ends, so refresh, load-more and
     * onResume skip starting another one; the early returns for no login or no network never set
     * it.
     */
    private boolean mIsReqListData = false;
    /**
     * mCurPageIndex is the 1-based page to request next and only advances after a page that leaves
     * rows still to load; mCurListCnt is the running count of loaded rows, compared with the
     * server's total. Example with total 40: page 1 brings 15 rows (count 15, next page 2), page 2
     * brings 15 (count 30, next page 3), page 3 brings 10 (count 40 >= 40, so no more data and the
     * page stays at 3).
     */
    private int mCurPageIndex = 1, mCurListCnt;
    private RefreshLayout refreshLayout;
    private ImageView mToTopIv;
    private RecyclerView recyclerView;
    private MyShebeiAdapter mAdapter;
    private TextView tvAddNewAddress;
    String typename = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initData() {

    }



    @Override
    protected void initView() {

        findTextView(R.id.page_title_tv, "我的设备");
        findView(R.id.back_iv, v -> {
            finish();
        });
        // The to-top button scrolls back to the first row and then hides itself until load-more
        // shows it again.
        mToTopIv = (ImageView) findView(R.id.to_top_iv, v -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(4f), getColor(R.color.gray_light)));

        mAdapter = new MyShebeiAdapter(R.layout.item_shebei_adapter, new ArrayList<>());

        // Opens the add screen in edit mode, passing the tapped row under "resp"; the result comes
        // back through onActivityResult with request code 101.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            QueryMyDeviceBean.RowsDTO addressItem = mAdapter.getItem(position);
                Intent intent = new Intent(this, AddShebeiActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("resp", addressItem);
                startActivityForResult(intent, 101);
        });

        findTextView(R.id.tv_add_new_address, "添加", v -> {
            Intent intent = new Intent(this, AddShebeiActivity.class);
            intent.putExtra("type", "0");
            startActivityForResult(intent, 101);
        });

        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        //经典刷新样式
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.autoRefresh();
        // Ignored while a request is running; otherwise the list restarts from page 1, and the
        // page-1 branch of the response replaces the whole list.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (mIsReqListData) {
                return;
            }
            mCurPageIndex = 1;
            requestqueryMyDeviceData();
        });
        // If a request is running, the footer is closed at once so it doesn't spin. Otherwise the
        // page index is left as the last success set it, and the to-top button appears once it is
        // past 2, that is, after at least two full pages.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                refreshlayout.finishLoadMore();
                return;
            }
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            requestqueryMyDeviceData();
        });
    }

    /**
     * Used only when the first page comes back with no rows; clearing the data lets the adapter
     * show the empty layout in its place.
     */
    private void showEmptyView() {
        mAdapter.getData().clear();
        mAdapter.setEmptyView(R.layout.layout_empty_data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads from page 1 every time the screen comes to the front, including its first start.
     * After a result from the add screen, onActivityResult runs first and sets mIsReqListData, so
     * this call returns early instead of sending a duplicate request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mIsReqListData) {
            return;
        }
        mCurPageIndex = 1;
        requestqueryMyDeviceData();
    }

    /**
     * Each exit path closes both the refresh and the load-more indicators, so no spinner is left
     * running when there is no logged-in user or no network.
     */
    private void requestqueryMyDeviceData() {
        if (BaseApplication.getLoginUserInfo() == null) {

            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        if (ZyUtils.getInstance().isNetConnected()) {
            mIsReqListData = true;
            RequestParams params = new RequestParams();
            params.put("pageNum", mCurPageIndex);
            params.put("pageSize", 15);
            AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/appdevice/queryMyDevice" ,params , new TextHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                    ZyUtils.getInstance().insertLog("requestqueryMyDeviceData", "onFailure statusCode = "
                            + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                    ToastUtils.show("获取收货地址失败：" + throwable.getMessage());
                    Log.d("lhm","OncheckBox = "+errorResponse);
                    // On page 1 the request may have come from either pull-to-refresh or
                    // load-more, so both indicators are closed; later pages only come from
                    // load-more. The flag is cleared last so that later requests can start.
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
                    Log.d("lhm","requestqueryMyDeviceData responseString11 = " + responseString);
                    QueryMyDeviceBean queryMyDeviceBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, QueryMyDeviceBean.class);
                    if (queryMyDeviceBean != null && queryMyDeviceBean.code==200) {
                        // A null rows list is treated as an empty page.
                        int curListSize = queryMyDeviceBean.rows == null ? 0 : queryMyDeviceBean.rows.size();
                        // The first page replaces the list. If it is empty or already holds the
                        // server's total, no-more-data is set (with the empty view shown when
                        // there are no rows); otherwise the index moves to page 2.
                        if (mCurPageIndex == 1) {
                            mAdapter.setList(curListSize == 0 ? (new ArrayList<>()) : queryMyDeviceBean.rows);
                            mCurListCnt = curListSize;
                            if (mCurListCnt == 0 || mCurListCnt >= queryMyDeviceBean.total) {
                                refreshLayout.finishRefreshWithNoMoreData();
                                if (mCurListCnt == 0) {
                                    showEmptyView();
                                }
                            } else {
                                refreshLayout.finishRefresh();
                                ++mCurPageIndex;
                            }
                        } else {
                            // Later pages are appended and added to the running count. Loading
                            // stops when a page is empty or the count reaches the total, which
                            // also stops it if the server's total shrinks between requests.
                            if (curListSize > 0) {
                                mAdapter.addData(queryMyDeviceBean.rows);
                            }
                            mCurListCnt = mCurListCnt + curListSize;
                            if (curListSize == 0 || mCurListCnt >= queryMyDeviceBean.total) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestListData", "没有更多数据");
                            } else {
                                refreshLayout.finishLoadMore();
                                ++mCurPageIndex;
                                ZyUtils.getInstance().insertLog("requestListData", "有更多数据");
                            }
                        }
                    }else if(queryMyDeviceBean != null && (queryMyDeviceBean.code==401 || queryMyDeviceBean.code==502)){
                        if (BaseApplication.isValidLogin()) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                    else {
                        // Any other code, or a response that couldn't be parsed, closes the
                        // indicators the same way as onFailure; the server's msg is shown only
                        // when something was parsed.
                        if (mCurPageIndex == 1) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        if (queryMyDeviceBean != null) {
                            ToastUtils.show(queryMyDeviceBean.msg);
                        }
                    }
                    mIsReqListData = false;
                }
            });
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful add or edit reloads the list from page 1 so that the change appears.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            mCurPageIndex = 1;
            requestqueryMyDeviceData();
        }
    }

}
