/*
 * Shows a paged list of alarm work orders filtered by a status id taken from the fragment
 * arguments, with pull-to-refresh and load-more. requestListData is the only loader. It sends the
 * current page number, a fixed page size of 15 and the status. For page 1 it replaces the list,
 * and for later pages it appends. It advances mCurPageIndex only while rows remain. mIsReqListData
 * keeps requests from overlapping. A RESULT_OK return from the detail screen, or a
 * BaojingYaungongEvent, resets to page 1 and reloads, and tapping a phone number dials it.
 */
package com.ky.luancheng.activity.baojingyuangong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseFragment;
import com.ky.luancheng.event.BaojingYaungongEvent;
import com.ky.luancheng.model.QueryAlarmWorkOrdersBean;
import com.ky.luancheng.ui.RecycleViewDivider;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.Utils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.ky.luancheng.utils.log.ObjectUtil;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaojingYaungongFragment extends BaseFragment implements BaojingYuangongAdapter.DeleteListner{
    /**
     * tagId comes from the "id" argument, which the pager adapter sets to the tab position, and it
     * is sent as the statuss filter.
     */
    private String name,tagId;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BaojingYuangongAdapter mAdapter;
    private QueryAlarmWorkOrdersBean dataBean;
    /**
     * mCurPageIndex is the next page to request and starts at 1. mCurListCnt is the running number
     * of rows loaded, compared with the server total to decide whether more pages exist.
     */
    private int mCurListCnt,mCurPageIndex = 1;
    /**
     * True while a list request is in flight; both refresh listeners check it so that only one
     * request runs at a time.
     */
    private boolean mIsReqListData = false;
    private ImageView toTopIv;
    @Override
    protected int layoutId() {
        return R.layout.baojingyuangong_fragment;
    }
    @Override
    protected void initView(View mView) {
        Bundle bundle = getArguments();
        name = bundle.getString("name");
        tagId = bundle.getString("id");
        refreshLayout = findView(R.id.refreshLayout);
        recyclerView = findView(R.id.recyclerView);
        // The arrow scrolls back to the first row and hides itself until a later load-more shows
        // it again.
        toTopIv = findView(R.id.to_top_iv, v -> {
            recyclerView.smoothScrollToPosition(0);
            toTopIv.setVisibility(View.GONE);
        });
        LinearLayoutManager LinearLayoutManager = new LinearLayoutManager(mContext);
        LinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(LinearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                ScreenUtils.dp2px(10f), ContextCompat.getColor(mContext,R.color.gray_light)));
        mAdapter = new BaojingYuangongAdapter(mContext, R.layout.baojing_yuangong_adapter, new ArrayList<>() ,this);
        // Opens the detail screen with request code 100, the same code onActivityResult checks
        // before triggering a reload.
        mAdapter.setOnItemClickListener((adapter, view1, i) -> {
            QueryAlarmWorkOrdersBean.RowsDTO item = mAdapter.getItem(i);
            Intent intent = new Intent(mContext, BaojingInfoActivity.class);
            intent.putExtra("rowsDTO", item);
            startActivityForResult(intent,100);

        });

        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pull-to-refresh restarts at page 1 so the success handler replaces the list instead of
        // appending; it is ignored while a request runs.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            if (mIsReqListData) {
                return;
            }
            mCurPageIndex = 1;
            requestListData();
        });
        // While a request runs, load-more stops its indicator at once instead of sending a second
        // request.
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            if (mIsReqListData) {
                refreshLayout1.finishLoadMore();
                return;
            }
            // mCurPageIndex is the page about to be fetched, so the arrow shows from the third
            // page on, when at least two pages are already in the list.
            toTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            requestListData();
        });
    }


    @Override
    protected void initData() {
        mCurPageIndex = 1;
        requestListData();
    }

    private void requestListData() {
        // When offline, both indicators are stopped and nothing is sent; the page index and the
        // in-flight flag are left as they were.
        if (!ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;
        final RequestParams httpParams = new RequestParams();
        httpParams.put("pageNum", mCurPageIndex);
        httpParams.put("pageSize", 15);
        httpParams.put("statuss", tagId);
        Log.e("tagId: ", tagId);
        ZyUtils.getInstance().insertLog("requestListData", "req mCurPageIndex = " + mCurPageIndex + ", httpParams = " + ObjectUtil.objectToString(httpParams));
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/alarmWorkOrder/queryAlarmWorkOrders", httpParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : "获取列表数据失败");
                // Page 1 may come from the initial load or from pull-to-refresh, so both
                // indicators are stopped. The index is not advanced, so the next load-more asks
                // for the same page again.
                if (mCurPageIndex == 1) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }else {
                    refreshLayout.finishLoadMore();
                }
                mIsReqListData = false;

            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rsp) {
                Log.d("appdebug", "requestListData onSuccess rsp = " + rsp);
                dataBean = BusinessHttpReqUtils.getInstance().parseJsonObj(rsp, QueryAlarmWorkOrdersBean.class);
                if (dataBean != null) {
                    if (dataBean.code == 200) {
                        int curPageDataCnt = dataBean.rows == null ? 0 : dataBean.rows.size();
                        ZyUtils.getInstance().insertLog("requestListData", "onSuccess mCurPageIndex = " + mCurPageIndex + ", curPageDataCnt = " + curPageDataCnt);
                        // With total 32 and 15 rows per page, page 1 sets the count to 15, below
                        // 32, so the index becomes 2. Page 2 raises the count to 30 and the index
                        // becomes 3. Page 3 adds 2, reaching 32, and load-more closes with no more
                        // data.
                        if (mCurPageIndex == 1) {
                            mAdapter.setList(curPageDataCnt == 0 ? new ArrayList<>() : dataBean.rows);

                            mCurListCnt = curPageDataCnt;
                            // A first page that is empty or already holds the whole total closes
                            // refreshing with no more data; the empty layout is shown only for
                            // zero rows.
                            if (mCurListCnt == 0 || mCurListCnt >= dataBean.total) {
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
                                mAdapter.addData(dataBean.rows);
                            }
                            mCurListCnt += curPageDataCnt;
                            if (curPageDataCnt == 0 || mCurListCnt >= dataBean.total) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestListData", "没有更多数据");
                            } else {
                                refreshLayout.finishLoadMore();
                                mCurPageIndex++;
                                ZyUtils.getInstance().insertLog("requestListData", "有更多数据");
                            }
                        }
                    } else if (dataBean.code == 401 || dataBean.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);
                    } else {
                        ToastUtils.show("获取列表数据失败: " + dataBean.msg);
                    }
                } else {
                    ToastUtils.show("获取列表数据失败");
                }
                // For a null parse or any code other than 200, the branches above stop no
                // indicator, so both are stopped here.
                if (dataBean == null || dataBean.code != 200) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                // Cleared at the end of both callbacks so that the next refresh or load-more can
                // start.
                mIsReqListData = false;
            }
        });
    }
    /**
     * Empties the adapter's backing list and shows the empty-data layout; it is reached only when
     * the first page returns no rows.
     */
    private void showEmptyView() {
        mAdapter.getData().clear();
        mAdapter.setEmptyView(R.layout.layout_empty_data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Instead of reloading directly, posts an event so that onBaojingYaungongEvent reloads in
        // each fragment subscribed to it, which may include the other status tab.
        if (requestCode == 100 &&resultCode == Activity.RESULT_OK){
            mCurPageIndex = 1;
            Log.e("onActivityResult: ","刷新" );
            EventBus.getDefault().post(new BaojingYaungongEvent());
        }

    }
    /**
     * Runs on the main thread because requestListData touches the refresh layout and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaojingYaungongEvent(BaojingYaungongEvent event){
        Log.e("onActivityResult: ","刷新2" );
        mCurPageIndex = 1;
        requestListData();

    }


    /**
     * The adapter calls this when a row's phone number is tapped; it dials that row's number.
     */
    @Override
    public void onItemClick(QueryAlarmWorkOrdersBean.RowsDTO item) {
        Utils.callPhone(getContext(),item.phoneNumber);
    }
}
