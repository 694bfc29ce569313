/*
 * Lists indoor spot-check records in pages of 15 and opens a per-record count screen on tap. A
 * pull-to-refresh layout drives the paging: refresh resets to page 1 and replaces the list,
 * load-more requests the next page and appends it. Both go through reqSpotCheckListData, which the
 * mIsReqListData flag keeps to one request at a time. mCurPageIndex and mCurListCnt are shared by
 * the listeners and the response callback, which advances the page only while fewer rows than the
 * server total have been loaded. When the count screen returns RESULT_OK, the list is reloaded
 * from page 1.
 */
package com.ky.luancheng.activity.indoor.indoorspotcheck;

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
    private RefreshLayout refreshLayout;
    private IndoorSpotCheckAdapter indoorSpotCheckAdapter;
    /**
     * True while a list request is in flight; it is set before the request and cleared at the end
     * of both callbacks, and while it is set every new refresh or load-more is ignored.
     */
    private boolean mIsReqListData = false;
    private ImageView mToTopIv;
    /**
     * Running count of rows shown, compared against the server total to decide whether more pages
     * exist.
     */
    private int mCurListCnt;
    /**
     * The 1-based page to request next; it advances only after a page loads and more rows remain.
     */
    private int mCurPageIndex = 1;

    private SamplingInspectionSelectListBean resp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rec;
    }

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "户内抽检");
        findView(R.id.back_iv, v -> {
            finish();
        });
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
        //  设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(mCurActivity, LinearLayoutManager.VERTICAL,
                ScreenUtils.dp2px(3), ContextCompat.getColor(this, R.color.gray_light)));
        //  设置adapter
        indoorSpotCheckAdapter = new IndoorSpotCheckAdapter(R.layout.item_indoor_spot_check, new ArrayList<>());
        // Taps go through only when ClickUtils.clickable allows them; request code 100 is what
        // onActivityResult checks before reloading the list.
        indoorSpotCheckAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtils.clickable(view)) {
                SamplingInspectionSelectListBean.RowsDTO rowsDTO = indoorSpotCheckAdapter.getItem(position);
                intent = new Intent(this, IndoorSpotCheckCountActivity.class);
                intent.putExtra("id", rowsDTO.id);
                startActivityForResult(intent, 100);
            }
        });
        recyclerView.setAdapter(indoorSpotCheckAdapter);
        indoorSpotCheckAdapter.notifyDataSetChanged();

        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.autoRefresh();

        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (mIsReqListData) {
                return;
            }
            // A refresh always restarts at page 1, so the to-top button is hidden here.
            mCurPageIndex = 1;
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            //  请求网络数据
            reqSpotCheckListData();
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                refreshlayout.finishLoadMore();
                return;
            }
            // The to-top button appears once the page to load exceeds 2, that is when the third or
            // a later page is requested.
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            //  请求网络数据
            reqSpotCheckListData();
        });

        mToTopIv = (ImageView) findView(R.id.to_top_iv, v -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });
    }

    @Override
    protected void initData() {

    }

    private void reqSpotCheckListData() {
        // A second guard beside the listeners' checks; it also covers the reload started from
        // onActivityResult.
        if (mIsReqListData) {
            return;
        }
        mIsReqListData = true;
        RequestParams params = new RequestParams();
        params.put("pageNum",mCurPageIndex);
        params.put("pageSize",15);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/samplingInspection/selectList", params,
            new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    Log.d("lhm", "getProduct onFailure responseString = " + responseString);
                    // On failure the spinner stops in the no-more-data state and the busy flag is
                    // cleared, so a later refresh can run.
                    refreshLayout.finishRefreshWithNoMoreData();
                    mIsReqListData = false;
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    Log.d("lhm", "getProduct onSuccess responseString = " + responseString);
                    Gson gson = new Gson();
                    resp = gson.fromJson(responseString, SamplingInspectionSelectListBean.class);
                    if (resp.code == 200) {
                        int curStepListCnt = resp.rows == null ? 0 : resp.rows.size();
                        // Page 1 replaces the list. Example with total 40: page 1 returns 15, and
                        // 15 < 40, so the refresh finishes normally and the page becomes 2. Page 2
                        // brings the count to 30 and the page to 3. Page 3 returns 10, the count
                        // reaches 40, and loading ends.
                        if (mCurPageIndex == 1) {
                            indoorSpotCheckAdapter.setList(curStepListCnt != 0 ? resp.rows : new ArrayList<>());
                            mCurListCnt = curStepListCnt;
                            // Ending with no more data covers both an empty first page, which also
                            // shows the empty view, and a total that fits in one page.
                            if (mCurListCnt == 0 || mCurListCnt >= resp.total.intValue()) {
                                //  完全是没有更多数据了
                                refreshLayout.finishRefreshWithNoMoreData();
                                if (mCurListCnt == 0) {
                                    showEmptyView();
                                }
                            } else {
                                refreshLayout.finishRefresh();
                                mCurPageIndex++;
                            }
                        } else {
                            // Later pages append; an empty page also stops loading, even if the
                            // count is still below the total.
                            if (curStepListCnt > 0) {
                                indoorSpotCheckAdapter.addData(resp.rows);
                            }
                            mCurListCnt += curStepListCnt;
                            if (curStepListCnt == 0 || mCurListCnt >= resp.total.intValue()) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestIndoorMendListData", "没有更多数据");
                            } else {
                                refreshLayout.finishLoadMore();
                                mCurPageIndex++;
                                ZyUtils.getInstance().insertLog("requestIndoorMendListData", "有更多数据");
                            }
                        }
                    }  else if (resp.code == 401
                            || resp.code == 502) {

                        BusinessHttpReqUtils.getInstance().autoPwdLogin(getCurActivity());
                    }else {
                        ToastUtils.show("获取列表数据失败: " + resp.msg);
                    }
                    // Non-200 results never reach the finish calls above, so both spinners are
                    // stopped here.
                    if (resp.code != 200) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                    mIsReqListData = false;
                }
            });
    }

    /**
     * Clears the adapter's backing list before setting the placeholder layout, so no stale rows
     * remain under it.
     */
    private void showEmptyView() {
        indoorSpotCheckAdapter.getData().clear();
        indoorSpotCheckAdapter.setEmptyView(R.layout.layout_empty_data);
        //  通知刷新
        indoorSpotCheckAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return leaves the list as it is; only RESULT_OK from the count screen,
        // started with request code 100, reloads from page 1.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == 100 && resultCode == RESULT_OK) {
            mCurPageIndex = 1;
            //  请求网络数据
            reqSpotCheckListData();
        }
    }
}
