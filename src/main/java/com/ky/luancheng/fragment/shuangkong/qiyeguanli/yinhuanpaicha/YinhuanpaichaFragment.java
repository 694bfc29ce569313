/*
 * Shows a paged, pull-to-refresh list of hazard investigation plans filtered by the "id" argument,
 * sent as taskCycle. Pages of 15 come from the listOfHazardInvestigationPlans endpoint. The first
 * load and each refresh set mCurPageIndex to 1 so requestListData replaces the list; load-more
 * requests the stored next page and appends it. Paging state and the in-flight flag are shared by
 * the gesture listeners and the response callbacks. A tapped plan opens
 * YinhuanPaichaTwoListActivity. An OK result from it is posted as a FengxianEvent, whose handler
 * reloads from page 1.
 */
package com.ky.luancheng.fragment.shuangkong.qiyeguanli.yinhuanpaicha;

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
import com.ky.luancheng.activity.shuangkong.qiyeguanli.yinhuanpaicha.YinhuanPaichaTwoListActivity;
import com.ky.luancheng.adapter.shuangkong.qiyeguanli.yinhuanpaicha.YinhuanpaichaItemAdapter;
import com.ky.luancheng.base.BaseFragment;
import com.ky.luancheng.event.FengxianEvent;
import com.ky.luancheng.model.shuangkong.ListOfHazardInvestigationPlansBean;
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

public class YinhuanpaichaFragment extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * tagId is read from the "id" argument and is used only as the taskCycle request filter.
     */
    private String name, tagId;
    private ImageView mToTopIv;
    private RefreshLayout refreshLayout;
    private YinhuanpaichaItemAdapter mYinhuanpaichaItemAdapter;
    private ListOfHazardInvestigationPlansBean mListOfHazardInvestigationPlansBean;

    /**
     * Next page to request, counted from 1. It is incremented only after a successful page that
     * leaves rows still to fetch.
     */
    private int mCurPageIndex = 1;
    /**
     * Number of rows loaded so far in this list, checked against the response's total.
     */
    private int mCurListCnt;
    /**
     * Guards against starting a second request while one is still awaiting its callback.
     */
    private boolean mIsReqListData = false;

    @Override
    protected int layoutId() {
        return R.layout.fragment_rec;
    }

    @Override
    protected void initView(View parentView) {
        // The Bundle must be present and supply "name" and "id"; getArguments is dereferenced
        // directly.
        Bundle bundle = getArguments();
        name = bundle.getString("name");
        tagId = bundle.getString("id");

        // A tap scrolls back to row 0 and hides the button.
        mToTopIv = findView(R.id.to_top_iv, view -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });

        recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                ScreenUtils.dp2px(10), ContextCompat.getColor(mContext,
                R.color.gray_light)));

        // The row layout is item_fengxian_pinggu_adapter, and the list starts empty.
        mYinhuanpaichaItemAdapter = new YinhuanpaichaItemAdapter(mContext, R.layout.item_fengxian_pinggu_adapter, new ArrayList<>());
        mYinhuanpaichaItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            ListOfHazardInvestigationPlansBean.RowsDTO bean = (ListOfHazardInvestigationPlansBean.RowsDTO) adapter.getItem(position);
            Intent intent = new Intent(mContext, YinhuanPaichaTwoListActivity.class);
            // Both the plan id and its riskId are forwarded, and code 100 identifies the reply in
            // onActivityResult.
            intent.putExtra("hazardInspectionPlanId",bean.hazardInspectionPlanId);
            intent.putExtra("riskId",bean.riskId);
            startActivityForResult(intent,100);
        });
        recyclerView.setAdapter(mYinhuanpaichaItemAdapter);
        mYinhuanpaichaItemAdapter.notifyDataSetChanged();

        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // A refresh while busy returns at once, before mCurPageIndex is touched.
            if (mIsReqListData) {
                return;
            }
            mCurPageIndex = 1;
            requestListData();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                // A busy load-more still stops the footer animation so the footer does not spin
                // forever.
                refreshlayout.finishLoadMore();
                return;
            }
            // The button shows once the page about to load is 3 or higher, and it is hidden again
            // for pages 1 and 2.
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            requestListData();
        });
    }

    @Override
    protected void initData() {
        mCurPageIndex = 1;
        requestListData();
    }

    private void requestListData() {
        // When offline, the indicators are closed and the busy flag is never set.
        if (!ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;
        RequestParams httpParams = new RequestParams();
        httpParams.put("pageNum", mCurPageIndex);
        httpParams.put("pageSize", 15);
        httpParams.put("taskCycle", tagId);
        Log.e("tagId: ", tagId);

        ZyUtils.getInstance().insertLog("requestListData","req mCurPageIndex = " + mCurPageIndex + ", httpParams = " + ObjectUtil.objectToString(httpParams));
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/hazardInspectionPlan/listOfHazardInvestigationPlans", httpParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestListData","onFailure statusCode = " + statusCode +", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                ToastUtils.show("获取列表数据失败：" + throwable.getMessage());
                // On failure, page 1 closes both indicators and any later page closes only the
                // footer. mCurPageIndex is unchanged, so the same page is retried.
                if (mCurPageIndex == 1) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // Resetting the flag here lets the listeners issue the next request.
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String data) {
                Log.d("listdebug", "requestListData onSuccess rsp = " + data);
                mListOfHazardInvestigationPlansBean = BusinessHttpReqUtils.getInstance().parseJsonObj(data, ListOfHazardInvestigationPlansBean.class);
                if (mListOfHazardInvestigationPlansBean != null) {
                    if (mListOfHazardInvestigationPlansBean.code == 200) {
                        // Rows that are null are treated as zero rows on this page.
                        int curPageDataCnt = mListOfHazardInvestigationPlansBean.rows == null ? 0 : mListOfHazardInvestigationPlansBean.rows.size();
                        ZyUtils.getInstance().insertLog("requestListData","onSuccess mCurPageIndex = " + mCurPageIndex + ", curPageDataCnt = " + curPageDataCnt);
                        if (mCurPageIndex == 1) {
                            // setList swaps in the new first page, so a refresh discards all
                            // earlier pages.
                            mYinhuanpaichaItemAdapter.setList(curPageDataCnt == 0 ? new ArrayList<>() : mListOfHazardInvestigationPlansBean.rows);
                            mCurListCnt = curPageDataCnt;
                            // Example with a total of 20: page 1 returns 15 rows, 15 < 20, so the
                            // refresh finishes normally and the index moves to 2. Zero rows, or a
                            // first page already covering the total, shuts off load-more, and zero
                            // rows also triggers the empty view.
                            if (mCurListCnt == 0 || mCurListCnt >= mListOfHazardInvestigationPlansBean.total) {
                                refreshLayout.finishRefreshWithNoMoreData();
                                if(mCurListCnt == 0){
                                    showEmptyView();
                                }
                            } else {
                                refreshLayout.finishRefresh();
                                mCurPageIndex++;
                            }
                        } else {
                            if (curPageDataCnt > 0) {
                                mYinhuanpaichaItemAdapter.addData(mListOfHazardInvestigationPlansBean.rows);
                            }
                            mCurListCnt = mCurListCnt + curPageDataCnt;
                            // Continuing the example, page 2 returns 5 rows and the count becomes
                            // 20 >= 20, so the footer reports no more data and the index stays at
                            // 2. An empty page ends paging even if the count is short of the
                            // total.
                            if (curPageDataCnt == 0 || mCurListCnt >= mListOfHazardInvestigationPlansBean.total) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestListData","没有更多数据");
                            } else {
                                refreshLayout.finishLoadMore();
                                mCurPageIndex++;
                                ZyUtils.getInstance().insertLog("requestListData","有更多数据");
                            }
                        }
                    } else if (mListOfHazardInvestigationPlansBean.code == 401|| mListOfHazardInvestigationPlansBean.code == 502) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);
                    } else {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Any other non-200 code shows the server's msg in the failure toast.
                        ToastUtils.show("获取列表数据失败: " + mListOfHazardInvestigationPlansBean.msg);
                    }
                } else {
                    // The response could not be parsed into the bean.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    ToastUtils.show("获取列表数据失败");
                }
                mIsReqListData = false;
            }
        });
    }

    private void showEmptyView() {
        // The backing list is emptied first so only the empty layout is displayed.
        mYinhuanpaichaItemAdapter.getData().clear();
        mYinhuanpaichaItemAdapter.setEmptyView(R.layout.layout_empty_data);
        mYinhuanpaichaItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same FengxianEvent used by the risk list is posted, so the reload runs in the
        // subscriber method and not directly here.
        if(requestCode == 100 && resultCode == Activity.RESULT_OK){
            EventBus.getDefault().post(new FengxianEvent());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFengxianEvent(FengxianEvent fengxianEvent) {
        Log.e("onActivityResult: ","刷新2");
        // Page 1 is requested so the list is rebuilt from scratch after the event.
        mCurPageIndex = 1;
        requestListData();
    }



}
