/*
 * Shows a paged, pull-to-refresh list fetched from the getRepairOrderListstoreManager endpoint,
 * filtered by the integer "id" argument, which is sent as orderStatus. The refresh and load-more
 * listeners, initData, onResume and onActivityResult all call requestListData. It asks for a
 * 15-row page, and its callback either replaces the adapter's list (page 1) or appends to it. The
 * three paging fields are shared by all of these calls: the busy flag blocks overlapping requests,
 * and the page index advances only after a page that still leaves rows to fetch.
 */
package com.ky.luancheng.fragment.fuwu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.fuwu.FuwuDanDelActivity;
import com.ky.luancheng.activity.my.wangdianpaidan.WeixiurenyuanActivity;
import com.ky.luancheng.adapter.fuwu.WangdianPaidanitemAdapter;
import com.ky.luancheng.base.BaseFragment;
import com.ky.luancheng.model.fuwu.FuwuYonghuListBean;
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

/**
 * Passes itself to the adapter as its DeleteListner, so the adapter's OnPaidan calls arrive in
 * this fragment.
 */
public class WangdianPaidanFragment extends BaseFragment implements WangdianPaidanitemAdapter.DeleteListner {

    private ImageView mToTopIv;
    private RecyclerView recyclerView;
    private WangdianPaidanitemAdapter wangdianPaidanitemAdapter;
    private RefreshLayout refreshLayout;
    private FuwuYonghuListBean fuwuYonghuListBean;



    private String name;
    /**
     * Read from the "id" argument, then used as the orderStatus query value and passed to the
     * adapter's constructor; a missing key gives Bundle's default of 0.
     */
    private int tagId;


    /**
     * Holds the page to request next. Example with total 40: page 1 returns 15 rows and the index
     * becomes 2. Page 2 brings the count to 30 and the index becomes 3. Page 3 returns 10 rows,
     * the count reaches 40, and the index stays at 3 with no more data.
     */
    private int mCurPageIndex = 1;      // 当前第几页
    private int mCurListCnt = 0;        // 当前已经加载了The number of pieces of data in the list
    /**
     * Set just before the HTTP call and cleared at the end of both callbacks; while it is true,
     * refresh, load-more and onResume start no new request.
     */
    private boolean mIsReqListData = false; // 是否正在请求列表数据

    @Override
    protected int layoutId() {

        return R.layout.layout_fuwujilu_fragment;
    }

    @Override
    protected void initView(View rootView) {
        Bundle bundle = getArguments();
        name = bundle.getString("name");
        tagId = bundle.getInt("id");

        // Scrolls back to the first row and hides the button until a later load-more shows it
        // again.
        mToTopIv = (ImageView) findView(R.id.to_top_iv, v -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });
        recyclerView = (RecyclerView) findView(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // 设置布局管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(10),
                ContextCompat.getColor(mContext, R.color.gray_light)));

        // Starts with an empty list; rows arrive only through setList or addData in the request
        // callback.
        wangdianPaidanitemAdapter = new WangdianPaidanitemAdapter(mContext, R.layout.layout_wangdian_paidan_list_item, new ArrayList<>(), this, tagId);
        wangdianPaidanitemAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 取适配器中的条目，最近一次请求只含当前页数据
            FuwuYonghuListBean.RowsDTO rowsDTO = (FuwuYonghuListBean.RowsDTO) adapter.getItem(position);
            // Opens the detail screen for the tapped row by its orderId, with two fixed string
            // extras.
            Intent intent=new Intent(mContext, FuwuDanDelActivity.class);
            intent.putExtra("orderId",rowsDTO.orderId);
            intent.putExtra("type","员工");
            intent.putExtra("paidan","paidan");
            toActivity(intent);
        });


        recyclerView.setAdapter(wangdianPaidanitemAdapter);

        wangdianPaidanitemAdapter.notifyDataSetChanged();

        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pull-to-refresh restarts from page 1; if a request is already running it returns without
        // finishing the header.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (mIsReqListData) {  // 有数据在加载，则不重复加载
                return;
            }
            mCurPageIndex = 1;
            requestListData();
        });
        // While busy, the footer is closed at once so it does not keep spinning; otherwise the
        // page at mCurPageIndex is requested.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {   // 有数据在加载，则不重复加载
                refreshlayout.finishLoadMore();
                return;
            }
            // The button shows when the page about to be fetched is 3 or later: index 3 shows it
            // and index 2 hides it.
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            requestListData();
        });
    }

    @Override
    protected void initData() {
        // Get the list data
        mCurPageIndex = 1;
        requestListData();
    }

    /**
     * 获取列表数据
     */
    private void requestListData() {
        // With no network, both indicators are closed and nothing is sent; the busy flag is never
        // set, so later attempts are not blocked.
        Boolean isNetConnected = ZyUtils.getInstance().isNetConnected();
        if (!isNetConnected) {

            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;

        RequestParams httpParams = new RequestParams();
        httpParams.put("pageNum", mCurPageIndex);
        // The list ends when the loaded count reaches the server's total or a page comes back
        // empty, not when a page is short.
        httpParams.put("pageSize", 15); // Number of data per page
        httpParams.put("orderStatus", tagId);



        ZyUtils.getInstance().insertLog("requestListData",
                "req mCurPageIndex = " + mCurPageIndex + ", httpParams = " + ObjectUtil.objectToString(httpParams));
        String url=BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getRepairOrderListstoreManager";

        AsyncHttpUtils.getInstance().get(url, httpParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode
                        + ", errorResponse = " + responseString + ", throwable = " + throwable.getMessage());
                // 获取列表数据失败
                ToastUtils.show("获取列表数据失败：" + throwable.getMessage());
                // A failed page 1 may come from refresh or from load-more, so both indicators are
                // closed; later pages can only come from load-more.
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
                // 获取列表数据返回数据
                Log.d("lihua", "requestListData onSuccess rsp = " + responseString);
                // A null parse result falls through to the generic failure toast in the last else
                // branch.
                fuwuYonghuListBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, FuwuYonghuListBean.class);
                if (fuwuYonghuListBean != null) {
                    if (fuwuYonghuListBean.code == 200) { // 成功
                        int curPageDataCnt = fuwuYonghuListBean.rows == null ? 0 : fuwuYonghuListBean.rows.size();
                        ZyUtils.getInstance().insertLog("requestListData",
                                "onSuccess mCurPageIndex = " + mCurPageIndex + ", curPageDataCnt = " + curPageDataCnt);
                        if (mCurPageIndex == 1) {   // 如果是第一页
                            // Page 1 replaces the whole list, so a refresh drops any pages
                            // appended earlier.
                            wangdianPaidanitemAdapter.setList(curPageDataCnt == 0 ? new ArrayList<>() : fuwuYonghuListBean.rows);
                            mCurListCnt = curPageDataCnt;
                            // Example: with total 12 and 12 rows returned, everything is loaded
                            // and the footer switches to no-more-data. With total 40 and 15 rows,
                            // the index moves to 2 for the next load-more.
                            if (mCurListCnt == 0 || (mCurListCnt >= fuwuYonghuListBean.total)) { // 如果当前没有数据或数据已经全部加载完毕，则停止加载更多数据
                                refreshLayout.finishRefreshWithNoMoreData();
                                if (mCurListCnt == 0) {
                                    showEmptyView();
                                }
                            } else {
                                refreshLayout.finishRefresh();
                                mCurPageIndex++;    // 加载下一页数据
                            }
                        } else {    // 加载更多   Load More
                            // Later pages are appended. An empty page ends paging even if the
                            // running count is still below total.
                            if (curPageDataCnt > 0) {
                                wangdianPaidanitemAdapter.addData(fuwuYonghuListBean.rows);
                            }
                            mCurListCnt += curPageDataCnt;
                            if (curPageDataCnt == 0 || (mCurListCnt >= fuwuYonghuListBean.total)) {
                                // 如果当前页没有数据或数据已经全部加载完毕，则停止加载更多数据
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestListData", "没有更多数据");
                            } else {
                                refreshLayout.finishLoadMore();
                                mCurPageIndex++;    // 加载下一页数据
                                ZyUtils.getInstance().insertLog("requestListData", "有更多数据");
                            }
                        }
                    } else if (fuwuYonghuListBean.code == 401
                            || fuwuYonghuListBean.code == 502 ) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);
                    } else {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtils.show("获取列表数据失败: " + fuwuYonghuListBean.msg);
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
     * 显示空View
     */
    public void showEmptyView() {
        // Runs right after setList with an empty list; it clears the adapter's data list, sets the
        // empty-data layout and redraws.
        wangdianPaidanitemAdapter.getData().clear();
        wangdianPaidanitemAdapter.setEmptyView(R.layout.layout_empty_data);
        wangdianPaidanitemAdapter.notifyDataSetChanged();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1 unless a request is already running.
        if (mIsReqListData) {  // 有数据在加载，则不重复加载
            return;
        }
        mCurPageIndex = 1;
        requestListData();

    }



    /**
     * 派单
     *
     * @param rowsDTO
     */
    @Override
    public void OnPaidan(FuwuYonghuListBean.RowsDTO rowsDTO) {

        // Passes the row under "listData" and waits for a result with request code 100.
        Intent intent = new Intent(getContext(), WeixiurenyuanActivity.class);
        intent.putExtra("listData",rowsDTO);

        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every returning result, whatever its request or result code, reloads from page 1 without
        // checking the busy flag.
        mCurPageIndex = 1;
        requestListData();
    }
}
