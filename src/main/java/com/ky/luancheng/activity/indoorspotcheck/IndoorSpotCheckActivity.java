/*
 * Shows a paged list of sampling-inspection records, 15 per request, with pull-to-refresh and
 * load-more. Refresh resets mCurPageIndex to 1; load-more requests whatever page index is current.
 * mIsReqListData keeps requests from overlapping. mCurListCnt accumulates the loaded rows and is
 * compared with the server's total to decide whether more pages remain. Tapping a row opens
 * IndoorSpotCheckCountActivity for a result, and a RESULT_OK return reloads from the first page.
 */
package com.ky.luancheng.activity.indoorspotcheck;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.indoorspotcheck.IndoorSpotCheckAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.fuwu.indoor.SamplingInspectionSelectListBean;
import com.ky.luancheng.ui.RecycleViewDivider;
import com.ky.luancheng.utils.ClickUtils;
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

import java.util.ArrayList;

public class IndoorSpotCheckActivity extends BaseActivity {

    private IndoorSpotCheckAdapter indoorSpotCheckAdapter;
    /**
     * Rows loaded so far across all pages; compared with resp.total to detect the end.
     */
    private int mCurListCnt;
    /**
     * Last parsed list response, overwritten by every successful request.
     */
    private SamplingInspectionSelectListBean resp;
    private RefreshLayout refreshLayout;
    private ImageView mToTopIv;
    /**
     * True while a list request is in flight; both listeners and reqQueryLogData check it, and
     * each callback clears it.
     */
    private boolean mIsReqListData = false;
    /**
     * 1-based number of the next page to request; it advances only after a page reports that more
     * rows remain.
     */
    private int mCurPageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rec;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "户内抽检");
        findView(R.id.back_iv,view -> {
            finish();
        });
        RecyclerView recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(mCurActivity, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(3.0F), ContextCompat.getColor(this, R.color.gray_light)));
        indoorSpotCheckAdapter = new IndoorSpotCheckAdapter(R.layout.item_indoor_spot_check, new ArrayList<>());
        // ClickUtils.clickable filters repeated taps; the row's id is sent as "id" with request
        // code 100, which onActivityResult checks.
        indoorSpotCheckAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtils.clickable(view)) {
                SamplingInspectionSelectListBean.RowsDTO item = indoorSpotCheckAdapter.getItem(position);
                intent = new Intent(IndoorSpotCheckActivity.this, IndoorSpotCheckCountActivity.class);
                intent.putExtra("id", item.id);
                startActivityForResult(intent,100);}
        });
        recyclerView.setAdapter(indoorSpotCheckAdapter);
        indoorSpotCheckAdapter.notifyDataSetChanged();
        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // The automatic refresh performs the first load through the refresh listener.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (mIsReqListData)
                return;
            // Page index is back to 1, so the to-top button hides (1 > 2 is false).
            mCurPageIndex = 1;
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            reqQueryLogData();
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData)
                return;
            // The button shows once the next page index exceeds 2; for example, after pages 1 and
            // 2 have loaded, the index is 3.
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            reqQueryLogData();
        });
        // Scrolls back to the first row and hides the button until a later load-more shows it
        // again.
        mToTopIv = findView(R.id.to_top_iv, view -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });
    }

    private void reqQueryLogData() {
        if (mIsReqListData)
            return;

        mIsReqListData = true;
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageNum", mCurPageIndex);
        requestParams.put("pageSize", 15);
        String queryLogReqUrl = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/samplingInspection/selectList";
        AsyncHttpUtils.getInstance().get(queryLogReqUrl,requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("dbg","getProduct onFailure responseString = " + responseString);
                // Failure ends the refresh as having no more data; the page index is unchanged, so
                // the next attempt asks for the same page.
                refreshLayout.finishRefreshWithNoMoreData();
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("dbg","getProduct onSuccess responseString = " + responseString);
                resp = new Gson().fromJson(responseString, SamplingInspectionSelectListBean.class);
                if (resp.code == 200) {
                    int curPageListCnt = resp.rows == null ? 0 : resp.rows.size();
                    // The first page replaces the list. With a total of 40 and 15 rows, 15 < 40,
                    // so the refresh finishes and the index becomes 2. With a total of 10 and 10
                    // rows, no more data is signalled.
                    if (mCurPageIndex == 1) {
                        indoorSpotCheckAdapter.setList(curPageListCnt == 0 ? new ArrayList<>() : resp.rows);
                        mCurListCnt = curPageListCnt;
                        if (mCurListCnt != 0 && mCurListCnt < resp.total) {
                            refreshLayout.finishRefresh();
                            mCurPageIndex++;
                        } else {
                            refreshLayout.finishRefreshWithNoMoreData();
                            if (mCurListCnt == 0) {
                                showEmptyView();
                            }
                        }
                    } else {
                        // Later pages are appended. After two pages mCurListCnt is 30; a third
                        // page of 10 makes it 40, and 40 >= 40 ends loading. An empty page also
                        // ends it.
                        if (curPageListCnt > 0) {
                            indoorSpotCheckAdapter.addData(resp.rows);
                        }
                        mCurListCnt += curPageListCnt;
                        if (curPageListCnt == 0 || mCurListCnt >= resp.total) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            ZyUtils.getInstance().insertLog("requestIndoorMendListData", "没有更多数据");
                        } else {
                            refreshLayout.finishLoadMore();
                            mCurPageIndex++;
                            ZyUtils.getInstance().insertLog("requestIndoorMendListData", "有更多数据");
                        }
                    }
                } else if (resp.code == 401 || resp.code == 502) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(getCurActivity());
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    ToastUtils.show("获取列表数据失败: " + resp.msg);
                }
                // Cleared after every body-code branch, so the next refresh or load-more can run.
                mIsReqListData = false;
            }
        });
    }


 /**
     * 没有数据
     */
    private void showEmptyView() {
        indoorSpotCheckAdapter.getData().clear();
        indoorSpotCheckAdapter.setEmptyView(R.layout.layout_empty_data);
        indoorSpotCheckAdapter.notifyDataSetChanged();
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return changes nothing; only request 100 with RESULT_OK resets to page 1 and
        // reloads.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == 100 && resultCode == RESULT_OK) {
            mCurPageIndex = 1;
            reqQueryLogData();
        }
    }

}
