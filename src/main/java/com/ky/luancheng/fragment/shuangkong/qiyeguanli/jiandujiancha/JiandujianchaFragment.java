/*
 * Shows a paged, pull-to-refresh list of supervision and inspection results from the
 * enterpriseResults endpoint, filtered by the "id" argument sent as rectificationStatus. initData,
 * the refresh and load-more listeners, and onFengxianEvent all call requestListData. The HTTP
 * callbacks share the page index, the loaded-row count and the in-flight flag with those callers,
 * and either replace or append adapter rows. A RESULT_OK from the detail screen posts
 * FengxianEvent, whose handler reloads from page 1 and posts GuankongEvent.
 */
package com.ky.luancheng.fragment.shuangkong.qiyeguanli.jiandujiancha;

import android.app.Activity;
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
import com.ky.luancheng.activity.shuangkong.qiyeguanli.jiandujiancha.JiandujianchaInfoActivity;
import com.ky.luancheng.adapter.shuangkong.qiyeguanli.jiandujiancha.JiandujianchatemAdapter;
import com.ky.luancheng.base.BaseFragment;
import com.ky.luancheng.event.FengxianEvent;
import com.ky.luancheng.event.GuankongEvent;
import com.ky.luancheng.model.shuangkong.ListOfSupervisionAndInspectionResultsBean;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JiandujianchaFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private ImageView mToTopIv;

    private RefreshLayout refreshLayout;
    private JiandujianchatemAdapter mJiandujianchatemAdapter;
    /**
     * Next page to request. It returns to 1 on refresh and increments only when a successful page
     * shows that more rows remain.
     */
    private int mCurPageIndex = 1;
    /**
     * Running count of loaded rows, checked against the response total to end paging.
     */
    private int mCurListCnt;
    /**
     * Set during a request so overlapping pulls do not advance or reset the page index mid-flight.
     */
    private boolean mIsReqListData = false;
    private ListOfSupervisionAndInspectionResultsBean listOfSupervisionAndInspectionResultsbean;

    private String name;
    private String tagId;


    @Override
    protected int layoutId() {
        return R.layout.fragment_rec;
    }

    @Override
    protected void initView(View rootView) {
        // requestListData calls equals on tagId, so the "id" argument is required here.
        Bundle bundle = getArguments();
        name = bundle.getString("name");
        tagId = bundle.getString("id");
        // Scrolls to the top and hides the button until the load-more listener reveals it again.
        mToTopIv = findView(R.id.to_top_iv, v -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });

        recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(10), ContextCompat.getColor(mContext, R.color.gray_light)));

        mJiandujianchatemAdapter = new JiandujianchatemAdapter(mContext, R.layout.item_jiandujiancha_adapter, new ArrayList<>(), tagId);
        // Passes the tapped row's jdInspectionItemsRecordId to the detail screen under request
        // code 100, which onActivityResult matches.
        mJiandujianchatemAdapter.setOnItemClickListener((adapter, view, position) -> {
            ListOfSupervisionAndInspectionResultsBean.RowsDTO rowsDTO = (ListOfSupervisionAndInspectionResultsBean.RowsDTO) adapter.getItem(position);
            Intent intent = new Intent(mContext, JiandujianchaInfoActivity.class);
            intent.putExtra("jdInspectionItemsRecordId", rowsDTO.jdInspectionItemsRecordId);
            startActivityForResult(intent, 100);
        });
        recyclerView.setAdapter(mJiandujianchatemAdapter);
        mJiandujianchatemAdapter.notifyDataSetChanged();

        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Unlike the risk-control list, a refresh here reloads page 1 without posting any event.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (mIsReqListData) {
                return;
            }
            mCurPageIndex = 1;
            requestListData();
        });
        // Closes the footer immediately if a request is already running. Otherwise the to-top
        // button appears when page 3 or later is about to load.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                refreshlayout.finishLoadMore();
                return;
            }
            mToTopIv.setVisibility((mCurPageIndex > 2) ? View.VISIBLE : View.GONE);
            requestListData();
        });
    }

    @Override
    protected void initData() {
        mCurPageIndex = 1;
        requestListData();
    }

    private void requestListData() {
        // With no network, both indicators stop and no request starts, leaving the in-flight flag
        // unset.
        if (!ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;
        int pageSize = 15;
        RequestParams httpParams = new RequestParams();
        httpParams.put("pageNum", mCurPageIndex);
        httpParams.put("pageSize", pageSize);
        // Tag "1" is sent as an empty rectificationStatus; every other tag is sent unchanged.
        if (tagId.equals("1")) {
            httpParams.put("rectificationStatus", "");
        } else {
            httpParams.put("rectificationStatus", tagId);
        }

        Log.e("tagId: ", tagId);
        ZyUtils.getInstance().insertLog("requestListData", "req mCurPageIndex = " + mCurPageIndex + ", httpParams = " + ObjectUtil.objectToString(httpParams));
        // Each callback branch ends by closing its indicator and clearing mIsReqListData, so the
        // next pull can start a new request.
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/SupervisionAPPController/enterpriseResults", httpParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                ToastUtils.show("获取列表数据失败：" + throwable.getMessage());
                // The index does not move on failure, so 1 means a refresh or a retried first page.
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
                Log.d("appdev", "requestListData onSuccess rsp = " + responseString);
                // Unparseable responses yield null and reach the generic failure toast at the end.
                listOfSupervisionAndInspectionResultsbean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, ListOfSupervisionAndInspectionResultsBean.class);
                if (listOfSupervisionAndInspectionResultsbean != null) {
                    if (listOfSupervisionAndInspectionResultsbean.code == 200) {
                        // Missing rows are counted as zero, so the paging checks below still work.
                        int curPageDataCnt = (listOfSupervisionAndInspectionResultsbean.rows == null ? 0 : listOfSupervisionAndInspectionResultsbean.rows.size());
                        ZyUtils.getInstance().insertLog("requestListData", "onSuccess mCurPageIndex = " + mCurPageIndex + ", curPageDataCnt = " + curPageDataCnt);
                        // The first page replaces the adapter list. For example, with total 20 and
                        // 15 rows, the count becomes 15, which is below 20, so the refresh
                        // finishes and the page becomes 2.
                        if (mCurPageIndex == 1) {
                            mJiandujianchatemAdapter.setList((curPageDataCnt == 0 ? new ArrayList<>() : listOfSupervisionAndInspectionResultsbean.rows));
                            mCurListCnt = curPageDataCnt;
                            // If nothing came back, or the first page already covers the total,
                            // load-more is switched off. The empty layout is shown only when there
                            // are no rows at all.
                            if (mCurListCnt == 0 || mCurListCnt >= listOfSupervisionAndInspectionResultsbean.total) {
                                refreshLayout.finishRefreshWithNoMoreData();
                                if (mCurListCnt == 0) {
                                    showEmptyView();
                                }
                            } else {
                                refreshLayout.finishRefresh();
                                mCurPageIndex++;
                            }
                        } else {
                            // Continuing the example, page 2 returns 5 rows, the count reaches 20
                            // and load-more is switched off. A zero-row page also stops paging
                            // even if the total is not yet reached.
                            if (curPageDataCnt > 0) {
                                mJiandujianchatemAdapter.addData(listOfSupervisionAndInspectionResultsbean.rows);
                            }
                            mCurListCnt += curPageDataCnt;
                            if (curPageDataCnt == 0 || mCurListCnt >= listOfSupervisionAndInspectionResultsbean.total) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestListData", "没有更多数据");
                            } else {
                                refreshLayout.finishLoadMore();
                                mCurPageIndex++;
                                ZyUtils.getInstance().insertLog("requestListData", "有更多数据");
                            }
                        }
                    } else if (listOfSupervisionAndInspectionResultsbean.code == 401 || listOfSupervisionAndInspectionResultsbean.code == 502) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);
                    } else {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtils.show("获取列表数据失败: " + listOfSupervisionAndInspectionResultsbean.msg);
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
     * Empties the adapter data so the empty-data layout takes the list's place.
     */
    private void showEmptyView() {
        //没有数据时，显示空布局，把list集合清空即可
        mJiandujianchatemAdapter.getData().clear();
        mJiandujianchatemAdapter.setEmptyView(R.layout.layout_empty_data);
        mJiandujianchatemAdapter.notifyDataSetChanged();
    }


    /**
     * Reloads this list from page 1 and also broadcasts GuankongEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFengxianEvent(FengxianEvent fengxianEvent) {
        EventBus.getDefault().post(new GuankongEvent());
        Log.e("onActivityResult: ", "刷新2");
        mCurPageIndex = 1;
        requestListData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Posts FengxianEvent after a successful detail result; reloading is left to the
        // onFengxianEvent subscriber.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(new FengxianEvent());
        }
    }
}
