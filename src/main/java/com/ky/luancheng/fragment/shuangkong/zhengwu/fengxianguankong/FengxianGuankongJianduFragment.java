/*
 * Shows a paged list of risk-control records filtered by supervision status, and opens a record's
 * detail screen when it is tapped. initView turns the "id" argument into the supervisionStatus
 * value sent to the server, then wires up the list, the back-to-top button and pull-to-refresh.
 * initData and each pull or load gesture call requestListData, which loads one page of 15 rows and
 * replaces or appends the adapter data. mCurPageIndex, mCurListCnt and mIsReqListData tie the
 * gesture listeners to the HTTP callbacks, so pages go in order and gestures are dropped while a
 * request runs. A RESULT_OK from the detail screen becomes a FengxianEvent, and onFengxianEvent
 * reloads from page one.
 */
package com.ky.luancheng.fragment.shuangkong.zhengwu.fengxianguankong;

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
import com.ky.luancheng.activity.shuangkong.zhengfuguanli.fengxianguankong.FengxianGuankongJianduInfoActivity;
import com.ky.luancheng.adapter.shuangkong.zhengwuguanli.fengxianguanli.FengxianGuanliItemAdapter;
import com.ky.luancheng.base.BaseFragment;
import com.ky.luancheng.event.FengxianEvent;
import com.ky.luancheng.event.GuankongEvent;
import com.ky.luancheng.model.shuangkong.RiskControlListBean;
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

/**
 * 风险管理
 */
public class FengxianGuankongJianduFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private ImageView mToTopIv;
    /**
     * Page requested next. It is reset to 1 by refresh, initData and onFengxianEvent, and advanced
     * only after a successful page that is not the last.
     */
    private int mCurPageIndex = 1;
    /**
     * Rows loaded so far across pages, compared with the response's total.
     */
    private int mCurListCnt;
    private RiskControlListBean riskControlListBean;
    private FengxianGuanliItemAdapter mFengxianGuanliItemAdapter;
    /**
     * Guards against overlapping requests: it is true between sending a request and the end of its
     * callback.
     */
    private boolean mIsReqListData = false;

    private String name;
    /**
     * After initView this holds the supervisionStatus value sent with each request, not the raw
     * argument.
     */
    private String tagId;


    @Override
    protected int layoutId() {
        return R.layout.fragment_rec;
    }

    @Override
    protected void initView(View rootView) {
        Bundle bundle = getArguments();
        name = bundle.getString("name");
        tagId = bundle.getString("id");
        // Maps the argument onto the status sent to the server: "0" becomes an empty string, "1"
        // and "2" swap to "2" and "1", "3" becomes "0", and any other value passes through
        // unchanged.
        if ("0".equals(tagId)) {
            tagId = "";
        } else if(tagId.equals("1")) {
            tagId = "2";
        } else if(tagId.equals("2")){
            tagId = "1";
        } else if(tagId.equals("3")){
            tagId = "0";
        }
        mToTopIv = (ImageView) findView(R.id.to_top_iv, view -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(10), ContextCompat.getColor(mContext, R.color.gray_light)));

        // The adapter receives the remapped tagId, not the original argument.
        mFengxianGuanliItemAdapter = new FengxianGuanliItemAdapter(mContext, R.layout.item_fengxian_guankong_jiandu_adapter, new ArrayList<>(),tagId);
        // Passes the tapped row's id as riskAssessmentId and uses request code 100, which
        // onActivityResult checks.
        mFengxianGuanliItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            RiskControlListBean.RowsDTO item = (RiskControlListBean.RowsDTO) adapter.getItem(position);
            Intent intent = new Intent(mContext, FengxianGuankongJianduInfoActivity.class);
            intent.putExtra("riskAssessmentId", item.id);
            startActivityForResult(intent, 100);
        });
        recyclerView.setAdapter(mFengxianGuanliItemAdapter);
        mFengxianGuanliItemAdapter.notifyDataSetChanged();

        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // A pull made during a running request is ignored. Otherwise the list restarts at page 1,
        // and a GuankongEvent is posted for other subscribers.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mIsReqListData) {
                return;
            }
            mCurPageIndex = 1;
            requestListData();
            EventBus.getDefault().post(new GuankongEvent());
        });
        // A busy load-more closes the footer at once. The first load-more after page 1 requests
        // index 2, so the back-to-top button stays hidden until the index reaches 3.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mIsReqListData) {
                refreshLayout.finishLoadMore();
                return;
            }
            mToTopIv.setVisibility((mCurPageIndex > 2) ? View.VISIBLE : View.GONE);
            requestListData();
        });
    }

    @Override
    protected void initData() {
        // The first load always begins at page one.
        mCurPageIndex = 1;
        requestListData();
    }


    /**
     * Loads page mCurPageIndex (15 rows) and applies it to the adapter and the refresh indicators.
     * With no network it just closes both indicators and leaves the paging state as it was.
     */
    private void requestListData() {
        if (!ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;
        RequestParams httpParams = new RequestParams();
        httpParams.put("pageNum", mCurPageIndex);
        httpParams.put("pageSize", 15);
        // supervisionStatus is present on every request; the unfiltered tab sends it as an empty
        // string.
        if (tagId.equals("")) {
            httpParams.put("supervisionStatus","");
        }else {
            httpParams.put("supervisionStatus",tagId);
        }

        Log.e("tagId: ", tagId );
        ZyUtils.getInstance().insertLog("requestListData", "req mCurPageIndex = " + mCurPageIndex + ", httpParams = " + ObjectUtil.objectToString(httpParams));
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/riskAssessment/riskControlListzhengwu", httpParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                ToastUtils.show("获取列表数据失败：" + throwable.getMessage());
                // A page-1 request may have been started by a pull, so the header is closed too;
                // later pages only use the footer.
                if (mCurPageIndex == 1) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMore();
                }
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rsp) {
                Log.d("devuser", "requestListData onSuccess rsp = " + rsp);
                // A null parse result falls through to the generic failure toast below.
                riskControlListBean = BusinessHttpReqUtils.getInstance().parseJsonObj(rsp, RiskControlListBean.class);
                if (riskControlListBean != null) {
                    if (riskControlListBean.code == 200) {
                        // A null rows list is counted as zero rows.
                        int curPageDataCnt = (riskControlListBean.rows == null) ? 0 : riskControlListBean.rows.size();
                        ZyUtils.getInstance().insertLog("requestListData", "onSuccess mCurPageIndex = " + mCurPageIndex + ", curPageDataCnt = " + curPageDataCnt);
                        // Page 1 replaces the adapter contents, and later pages append.
                        if (mCurPageIndex == 1) {
                            mFengxianGuanliItemAdapter.setList((curPageDataCnt == 0) ? (new ArrayList()) : riskControlListBean.rows);
                            mCurListCnt = curPageDataCnt;
                            // With total 15, page 1 returns 15 rows and 15 >= 15, so refresh ends
                            // with no more data and the index stays 1. With total 20 the index
                            // moves to 2, and page 2's 5 rows bring the count to 20, which ends
                            // paging.
                            if ((mCurListCnt == 0) || (mCurListCnt >= riskControlListBean.total)) {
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
                                mFengxianGuanliItemAdapter.addData(riskControlListBean.rows);
                            }
                            mCurListCnt += curPageDataCnt;
                            // Paging also stops on an empty page, even if the count is below the
                            // reported total.
                            if ((curPageDataCnt == 0) || (mCurListCnt >= riskControlListBean.total)) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestListData", "没有更多数据");
                            } else {
                                refreshLayout.finishLoadMore();
                                mCurPageIndex++;
                                ZyUtils.getInstance().insertLog("requestListData", "有更多数据");
                            }
                        }
                    } else if (riskControlListBean.code == 401 || riskControlListBean.code == 502) {    // token已失效
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);
                    } else {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtils.show("获取列表数据失败: " + riskControlListBean.msg);
                    }
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    ToastUtils.show("获取列表数据失败");
                }
                // Reset on every success path so the listeners accept the next gesture.
                mIsReqListData = false;
            }
        });
    }

    /**
     * Used only when page 1 came back empty: it empties the adapter data and shows the empty-data
     * layout.
     */
    private void showEmptyView() {
        mFengxianGuanliItemAdapter.getData().clear();
        mFengxianGuanliItemAdapter.setEmptyView(R.layout.layout_empty_data);
        mFengxianGuanliItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to RESULT_OK for request code 100, broadcasting a FengxianEvent instead of
        // reloading here.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(new FengxianEvent());
        }

    }


    /**
     * Delivered on the main thread so the adapter and refresh layout can be touched. It passes a
     * GuankongEvent on and reloads from page one; if this fragment is registered with EventBus,
     * the event posted by onActivityResult ends up here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFengxianEvent(FengxianEvent event) {
        EventBus.getDefault().post(new GuankongEvent());
        Log.e("onActivityResult: ", "刷新2");
        mCurPageIndex = 1;
        requestListData();
    }
}
