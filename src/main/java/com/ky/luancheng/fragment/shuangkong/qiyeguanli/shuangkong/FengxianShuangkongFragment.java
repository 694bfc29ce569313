/*
 * Shows a paged, pull-to-refresh list of risk assessments filtered by the "id" argument. Rows come
 * from the riskAssessmentList endpoint, 15 at a time. The first load and each refresh reset
 * mCurPageIndex to 1, and requestListData then replaces the adapter contents; load-more appends
 * the next page instead. The listeners and the HTTP callbacks share mCurPageIndex, mCurListCnt and
 * the in-flight flag mIsReqListData. Tapping a row opens AddFengxianActivity for that assessment.
 * An OK result is posted as a FengxianEvent, and onFengxianEvent reloads the list from page 1.
 */
package com.ky.luancheng.fragment.shuangkong.qiyeguanli.shuangkong;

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
import com.ky.luancheng.activity.shuangkong.qiyeguanli.fengtxian.AddFengxianActivity;
import com.ky.luancheng.adapter.shuangkong.qiyeguanli.fengxianpinggu.FengxianPingguItemAdapter;
import com.ky.luancheng.base.BaseFragment;
import com.ky.luancheng.event.FengxianEvent;
import com.ky.luancheng.model.shuangkong.RiskAssessmentListBean;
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

public class FengxianShuangkongFragment extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * tagId comes from the "id" argument. It is handed to the adapter and also sent as the
     * riskLevel query filter.
     */
    private String name, tagId;
    private ImageView mToTopIv;
    private RefreshLayout refreshLayout;
    private FengxianPingguItemAdapter mFengxianPingguItemAdapter;
    private RiskAssessmentListBean riskAssessmentListBean;

    /**
     * One-based number of the page the next request will fetch. It only advances once a page has
     * arrived and more rows remain, so a failed or empty load-more asks for the same page again.
     */
    private int mCurPageIndex = 1;
    /**
     * Running count of rows loaded across all pages. It is compared with the server's total to
     * decide when load-more stops.
     */
    private int mCurListCnt;
    /**
     * True while a request is in flight. The refresh and load-more listeners check it so that two
     * requests never race on mCurPageIndex and mCurListCnt.
     */
    private boolean mIsReqListData = false;

    @Override
    protected int layoutId() {
        return R.layout.fragment_rec;
    }

    @Override
    protected void initView(View parentView) {
        // getArguments is used without a null check, so the fragment must be created with a Bundle
        // holding "name" and "id".
        Bundle bundle = getArguments();
        name = bundle.getString("name");
        tagId = bundle.getString("id");

        // The back-to-top button scrolls to the first row and hides itself; only the load-more
        // listener shows it again.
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

        // The adapter starts with an empty list and is filled only by requestListData.
        mFengxianPingguItemAdapter = new FengxianPingguItemAdapter(mContext, R.layout.item_fengxian_pinggu_adapter, new ArrayList<>(), tagId);
        mFengxianPingguItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            RiskAssessmentListBean.RowsDTO bean = (RiskAssessmentListBean.RowsDTO) adapter.getItem(position);
            Intent intent = new Intent(mContext, AddFengxianActivity.class);
            // Only the tapped row's id is passed on. Request code 100 is matched again in
            // onActivityResult.
            intent.putExtra("riskAssessmentId",bean.id);
            startActivityForResult(intent,100);
        });
        recyclerView.setAdapter(mFengxianPingguItemAdapter);
        mFengxianPingguItemAdapter.notifyDataSetChanged();

        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // A refresh gesture made while a request is running is dropped rather than queued.
            if (mIsReqListData) {
                return;
            }
            mCurPageIndex = 1;
            requestListData();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                // Unlike refresh, a busy load-more ends the footer animation before it returns.
                refreshlayout.finishLoadMore();
                return;
            }
            // mCurPageIndex holds the page about to be requested, so the button shows from the
            // third page on. For example, after pages 1 and 2 have loaded the index is 3, and the
            // button becomes visible.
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
        // With no network, both indicators stop and no request starts. mIsReqListData stays false,
        // so the next gesture can retry.
        if (!ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;
        RequestParams httpParams = new RequestParams();
        httpParams.put("pageNum", mCurPageIndex);
        httpParams.put("pageSize", 15);
        httpParams.put("riskLevel", tagId);
        Log.e("tagId: ", tagId);

        ZyUtils.getInstance().insertLog("requestListData","req mCurPageIndex = " + mCurPageIndex + ", httpParams = " + ObjectUtil.objectToString(httpParams));
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/riskAssessment/riskAssessmentList", httpParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestListData","onFailure statusCode = " + statusCode +", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                ToastUtils.show("获取列表数据失败：" + throwable.getMessage());
                // Page 1 may come from a refresh or from the first load, so both indicators are
                // stopped; later pages come only from load-more.
                if (mCurPageIndex == 1) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // Cleared at the end of every callback path so the listeners' guard lets the next
                // request through.
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String data) {
                Log.d("listdebug", "requestListData onSuccess rsp = " + data);
                riskAssessmentListBean = BusinessHttpReqUtils.getInstance().parseJsonObj(data, RiskAssessmentListBean.class);
                if (riskAssessmentListBean != null) {
                    if (riskAssessmentListBean.code == 200) {
                        // A null rows list counts as an empty page.
                        int curPageDataCnt = riskAssessmentListBean.rows == null ? 0 : riskAssessmentListBean.rows.size();
                        ZyUtils.getInstance().insertLog("requestListData","onSuccess mCurPageIndex = " + mCurPageIndex + ", curPageDataCnt = " + curPageDataCnt);
                        if (mCurPageIndex == 1) {
                            // Page 1 replaces the whole list, dropping every row loaded before the
                            // refresh.
                            mFengxianPingguItemAdapter.setList(curPageDataCnt == 0 ? new ArrayList<>() : riskAssessmentListBean.rows);
                            mCurListCnt = curPageDataCnt;
                            // Example with a total of 40: page 1 brings 15 rows, and since 15 < 40
                            // the refresh ends normally and the index becomes 2. If the first page
                            // is empty or already holds the total, load-more is closed. An empty
                            // first page also shows the empty view.
                            if (mCurListCnt == 0 || mCurListCnt >= riskAssessmentListBean.total) {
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
                                mFengxianPingguItemAdapter.addData(riskAssessmentListBean.rows);
                            }
                            mCurListCnt = mCurListCnt + curPageDataCnt;
                            // Continuing the example, page 2 raises the count to 30 and the index
                            // to 3. Page 3 brings 10 rows, the count reaches 40 >= 40, and
                            // load-more closes without advancing the index. An empty page also
                            // closes it, even when the count is still below the total.
                            if (curPageDataCnt == 0 || mCurListCnt >= riskAssessmentListBean.total) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestListData","没有更多数据");
                            } else {
                                refreshLayout.finishLoadMore();
                                mCurPageIndex++;
                                ZyUtils.getInstance().insertLog("requestListData","有更多数据");
                            }
                        }
                    } else if (riskAssessmentListBean.code == 401|| riskAssessmentListBean.code == 502) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);
                    } else {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtils.show("获取列表数据失败: " + riskAssessmentListBean.msg);
                    }
                } else {
                    // parseJsonObj returned null, so only a generic failure toast is shown.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    ToastUtils.show("获取列表数据失败");
                }
                mIsReqListData = false;
            }
        });
    }

    private void showEmptyView() {
        // The adapter's backing list is cleared before the empty layout is installed, so no stale
        // rows are left beside it.
        mFengxianPingguItemAdapter.getData().clear();
        mFengxianPingguItemAdapter.setEmptyView(R.layout.layout_empty_data);
        mFengxianPingguItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is reloaded here. A FengxianEvent is posted, and the reload happens in the
        // subscriber method below.
        if(requestCode == 100 && resultCode == Activity.RESULT_OK){
            EventBus.getDefault().post(new FengxianEvent());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFengxianEvent(FengxianEvent fengxianEvent) {
        Log.e("onActivityResult: ","刷新2");
        // Resetting to page 1 makes the reply replace the list instead of being appended to it.
        mCurPageIndex = 1;
        requestListData();
    }



}
