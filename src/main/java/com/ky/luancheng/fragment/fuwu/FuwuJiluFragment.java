/*
 * Shows a paged, pull-to-refresh list of service records for the category in the "id" argument,
 * fifteen rows per request. initView reads the arguments and builds the RecyclerView, adapter and
 * refresh layout, then wires the refresh, load-more and back-to-top actions; initData then loads
 * page 1. Every load goes through requestListData. It uses the indoor endpoint when the id is "3"
 * and the order endpoint otherwise, and on success it either replaces the list (page 1) or appends
 * to it. mCurPageIndex, mCurListCnt and mIsReqListData are shared by the listeners and the
 * response callback, so pages load one at a time. A detail or rating screen that returns RESULT_OK
 * reloads page 1.
 */
package com.ky.luancheng.fragment.fuwu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.fuwu.FuwuDanDelActivity;
import com.ky.luancheng.activity.fuwu.PingjiaActivity;
import com.ky.luancheng.activity.indoor.securitycheck.IndoorSecurityCheckDetailActivity;
import com.ky.luancheng.adapter.fuwu.FuwuJliluitemAdapter;
import com.ky.luancheng.base.BaseActivity;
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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * Passes itself to the adapter as its DeleteListner, whose OnPingjia callback opens the rating
 * screen for a row.
 */
public class FuwuJiluFragment extends BaseFragment implements FuwuJliluitemAdapter.DeleteListner {

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private FuwuJliluitemAdapter mFuwuJliluitemAdapter;
    /**
     * Compared with the server's total to decide when paging ends; it is reset on page 1 and grows
     * by each appended page.
     */
    private int mCurListCnt; //当前已加载的条目数

    private String name;
    /**
     * Category id from the "id" argument; it selects the endpoint, is sent as serviceCategory and
     * is also given to the adapter.
     */
    private String tagId;
    /**
     * Holds the most recently parsed response.
     */
    private FuwuYonghuListBean fuwuYonghuListBean;
    /**
     * Next page to request: set to 1 for a refresh, and advanced only after a successful page that
     * leaves rows on the server, so a failed request retries the same page.
     */
    private int mCurPageIndex = 1;
    /**
     * True while a request is in flight; refresh and load-more check it so that only one page
     * loads at a time.
     */
    private boolean mIsReqListData = false;
    private ImageView mToTopIv; //回到顶部

    public FuwuJiluFragment() {
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_fuwujilu_fragment;
    }

    @Override
    protected void initView(View rootView) {
        Bundle arguments = getArguments();
        name = arguments.getString("name");
        tagId = arguments.getString("id");
        // The back-to-top button scrolls to the first row and hides itself until load-more shows
        // it again.
        mToTopIv = (ImageView) findView(R.id.to_top_iv, v -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        //设置为垂直布局
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(10), ContextCompat.getColor(mContext, R.color.gray_light)));
        //设置Adapter
        mFuwuJliluitemAdapter = new FuwuJliluitemAdapter(mContext, R.layout.item_fuwu_jilu_adapter, new ArrayList<>(),tagId, this);
        // Rows in category "3" open the indoor check detail by indoorId; all others open the order
        // detail with type "用户" and request code 100, which onActivityResult checks.
        mFuwuJliluitemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FuwuYonghuListBean.RowsDTO rowsDTO = (FuwuYonghuListBean.RowsDTO) adapter.getItem(position);
                if(tagId.equals("3")){
                    IndoorSecurityCheckDetailActivity.toIndoorSecurityDetailPage((BaseActivity) getActivity(), rowsDTO.indoorId);
                }else{
                    Intent intent = new Intent(mContext, FuwuDanDelActivity.class);
                    intent.putExtra("orderId",rowsDTO.orderId);
                    intent.putExtra("type","用户");
                    Log.e("orderID: ", rowsDTO.orderId+"");
                    toActivity(intent,100);
                }
            }
        });
        recyclerView.setAdapter(mFuwuJliluitemAdapter);
        mFuwuJliluitemAdapter.notifyDataSetChanged();

        //刷新加载
        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        // 设置刷新头部局
        ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
        refreshLayout.setRefreshHeader(classicsHeader);
        //设置刷新脚部局
        ClassicsFooter classicsFooter = new ClassicsFooter(mContext);
        refreshLayout.setRefreshFooter(classicsFooter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh is ignored while a request runs; otherwise resetting to page 1 makes
                // the response replace the list instead of appending to it.
                if(mIsReqListData) return ;
                mCurPageIndex = 1;
                requestListData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // When a request is already running, the footer is closed at once so it does not
                // keep spinning.
                if(mIsReqListData) {
                    refreshlayout.finishLoadMore();
                    return;
                }
                // Visible once mCurPageIndex is above 2. For example, after pages 1 and 2 the
                // index is 3, so the button appears while page 3 loads.
                mToTopIv.setVisibility(mCurPageIndex>2?View.VISIBLE:View.GONE);
                requestListData();
            }
        });
    }

    @Override
    protected void initData() {
        mCurPageIndex = 1;
        requestListData();
    }

    private void requestListData() {
        // When offline, both indicators are closed and nothing is sent; the busy flag is left
        // untouched.
        if(!ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return ;
        }
        mIsReqListData = true;
        RequestParams httpParams = new RequestParams();
        httpParams.put("pageNum",mCurPageIndex);
        // Fixed page size of 15. The end of paging is decided by comparing the accumulated count
        // with the response total, not with this size.
        httpParams.put("pageSize",15);
        String url ="";
        // Category "3" uses its own endpoint and sends no serviceCategory; every other category
        // filters the order list by tagId.
        if("3".equals(tagId)){
            url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getIndoorSysList";
        }else{
            httpParams.put("serviceCategory", tagId);
            url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getOrderList";
        }
        Log.e("tagId: ", tagId);
        ZyUtils.getInstance().insertLog("requestListData", "req mCurPageIndex = " + mCurPageIndex+", httpParams = "+ ObjectUtil.objectToString(httpParams));
        AsyncHttpUtils.getInstance().get(url, httpParams, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestListData","onFailure statusCode = "+statusCode+", errorResponse = "+responseString+", throwable = "+throwable.getMessage());
                ToastUtils.show("获取列表数据失败：" + throwable.getMessage());
                // Only the indicator for the failed kind of load is closed; mCurPageIndex is not
                // advanced, so the next attempt asks for the same page.
                if(mCurPageIndex == 1) refreshLayout.finishRefresh();
                else refreshLayout.finishLoadMore();


                // Cleared last so that refresh and load-more accept new requests again.
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("tester", "requestListData onSuccess rsp = "+responseString);
                fuwuYonghuListBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, FuwuYonghuListBean.class);
                if(fuwuYonghuListBean != null) {
                    if(fuwuYonghuListBean.code == 200) {
                        // A null rows field counts as an empty page.
                        int curPageDataCnt = (fuwuYonghuListBean.rows == null)?0: fuwuYonghuListBean.rows.size();
                        ZyUtils.getInstance().insertLog("requestListData","onSuccess mCurPageIndex = "+mCurPageIndex+", curPageDataCnt = "+curPageDataCnt);
                        // Page 1 replaces the whole list. With total 40, 15 rows give count 15,
                        // the header closes normally and the next page becomes 2; a total of 15 or
                        // fewer ends paging at once.
                        if(mCurPageIndex == 1) {//刷新
                            mFuwuJliluitemAdapter.setList((0 == curPageDataCnt)?new ArrayList<>():fuwuYonghuListBean.rows);
                            mCurListCnt = curPageDataCnt;
                            if(mCurListCnt == 0 || (mCurListCnt >= fuwuYonghuListBean.total)) {//没有更多数据
                                refreshLayout.finishRefreshWithNoMoreData();
                                if(mCurListCnt == 0) {//完全没有数据，显示空列表
                                    showEmptyView();
                                }
                            }else{
                                refreshLayout.finishRefresh();
                                ++mCurPageIndex;
                            }
                        } else {//加载更多
                            // Later pages are appended. With total 40, page 2 brings the count to
                            // 30 (next page 3), and page 3 adds 10 to reach 40, which shows the
                            // no-more-data footer.
                            if(curPageDataCnt > 0) mFuwuJliluitemAdapter.addData(fuwuYonghuListBean.rows);
                            mCurListCnt += curPageDataCnt;
                            if(curPageDataCnt == 0 || (mCurListCnt >= fuwuYonghuListBean.total)) {//没有更多数据
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestListData", "没有更多数据");
                            }else{
                                refreshLayout.finishLoadMore();
                                ++mCurPageIndex;
                                ZyUtils.getInstance().insertLog("requestListData", "有更多数据");
                            }
                        }
                    }else if(fuwuYonghuListBean.code == 401||fuwuYonghuListBean.code == 502){
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);
                    }else{
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtils.show("获取列表数据失败: " + fuwuYonghuListBean.msg);
                    }
                }else{
                    // The response could not be parsed into a list bean.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    ToastUtils.show("获取列表数据失败");
                }
                // Every success branch reaches this line, so the busy flag is released after each
                // response.
                mIsReqListData = false;
            }
        });
    }

    private void showEmptyView() {
        // The backing list is cleared before the empty layout is set, so the adapter shows that
        // layout instead of stale rows.
        mFuwuJliluitemAdapter.getData().clear();
        mFuwuJliluitemAdapter.setEmptyView(R.layout.layout_empty_data);
        mFuwuJliluitemAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the rating screen for the row's order with request code 100, so a RESULT_OK return
     * reloads the list through onActivityResult.
     */
    @Override
    public void OnPingjia(FuwuYonghuListBean.RowsDTO rowsDTO) {
        //用户去进行评价
        Intent intent = new Intent(getContext(), PingjiaActivity.class);
        intent.putExtra("orderId",rowsDTO.orderId);
        startActivityForResult(intent,100);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either screen opened with code 100 that returns RESULT_OK triggers a reload from page 1,
        // which replaces the list.
        if(requestCode==100&&resultCode== Activity.RESULT_OK){
            mCurPageIndex = 1;
            Log.e("onActivityResult: ", "刷新");
            requestListData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
