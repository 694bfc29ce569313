/*
 * Shows a paged, pull-to-refresh list of inspection records fetched from the queryChecklist
 * endpoint, and opens JianchaJiluInfoActivity either for a new record (from the submit button) or
 * for a tapped row. initView wires up the list, the adapter and the refresh layout. initData,
 * refresh, load-more and a RESULT_OK return for request code 100 all go through getdata. getdata
 * and its response handler share mCurPageIndex, mCurListCnt and mIsReqListData. The page index
 * only advances after a page arrives and more rows remain, so a failed load-more retries the same
 * page.
 */
package com.ky.luancheng.activity.shuangkong.zhengfuguanli.jianchajilu;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.shuangkong.zhengwuguanli.jianchajilu.JiandujianchaJiluItemAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.shuangkong.CheckTaskDetailsBean;
import com.ky.luancheng.model.shuangkong.QueryChecklistBean;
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

/**
 *  检查记录
 */
public class JiandujianchaJiluActivity extends BaseActivity {

    private JiandujianchaJiluItemAdapter mJiandujianchaJiluItemAdapter;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    private QueryChecklistBean queryChecklistBean;

    /**
     * Next 1-based page to request, reset to 1 by a refresh or a returned result.
     */
    private int mCurPageIndex = 1;
    /**
     * Number of rows now shown, compared against the server's total to decide whether more pages
     * exist.
     */
    private int mCurListCnt;
    /**
     * True from the moment a request is sent until either of its callbacks finishes, so refresh,
     * load-more and result reloads can skip overlapping requests.
     */
    private boolean mIsReqListData = false;
    /** 隐患检查计划ID */
    private String hazardInspectionPlanId;
    /** 风险点ID*/
    private String riskId;
    /** 检查任务数据 */
    private CheckTaskDetailsBean.DataDTO checkTaskDetailsBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_rec_submit;
    }

    @Override
    protected void initView() {

        // Only the submit button reads this task, so that button relies on the "resp" extra being
        // present.
        checkTaskDetailsBean = (CheckTaskDetailsBean.DataDTO) getIntent().getSerializableExtra("resp");

        findTextView(R.id.page_title_tv, "检查记录");
        findView(R.id.back_iv, v -> finish());
        findTextView(R.id.tv_submit, "新增检查记录", v -> {
            Intent intent = new Intent(getCurActivity(), JianchaJiluInfoActivity.class);
            intent.putExtra("jdiTaskId",checkTaskDetailsBean.jdiTaskId);
            intent.putExtra("taskName",checkTaskDetailsBean.taskName);
            // An empty record id is passed here, while a row tap passes that row's own id.
            intent.putExtra("jdInspectionRecordId","");
            // Request code 100 is the one onActivityResult checks before reloading the first page.
            startActivityForResult(intent,100);
        }
        );

        recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mJiandujianchaJiluItemAdapter = new JiandujianchaJiluItemAdapter(getCurActivity(), R.layout.item_jiandujiancha_adapter, new ArrayList<>());
        mJiandujianchaJiluItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            QueryChecklistBean.RowsDTO rowsDTO = (QueryChecklistBean.RowsDTO) adapter.getItem(position);
            Intent intent = new Intent(getCurActivity(), JianchaJiluInfoActivity.class);
            intent.putExtra("jdInspectionRecordId",rowsDTO.jdInspectionRecordId);
            intent.putExtra("jdiTaskId",rowsDTO.taskId);
            intent.putExtra("taskName",rowsDTO.taskName);
            startActivityForResult(intent,100);
        });
        recyclerView.setAdapter(mJiandujianchaJiluItemAdapter);
        mJiandujianchaJiluItemAdapter.notifyDataSetChanged();

        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getCurActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getCurActivity()));
        refreshLayout.autoRefresh(); //自动刷新

        refreshLayout.setOnRefreshListener(refreshlayout -> {
                // A refresh during a running request is dropped without resetting the page index.
                if (mIsReqListData)  { return; }
                mCurPageIndex = 1; //重置页码
                getdata();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // A load-more during a running request stops its indicator at once so it does not keep
            // spinning.
            if (mIsReqListData) {
                refreshlayout.finishLoadMore();
                return;
            }
            // Uses mCurPageIndex as the success handler left it, which already points at the next
            // unseen page.
            getdata();
        });
    }

    @Override
    protected void initData() {
        getdata();
    }

    private void getdata() {
        // Not logged in or offline: both indicators are stopped and no request is sent;
        // mIsReqListData stays unchanged.
        if (BaseApplication.getLoginUserInfo() == null || !ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }

        // Set before sending; both onFailure and onSuccess clear it on every path.
        mIsReqListData = true;
        RequestParams params = new RequestParams();

        String url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/SupervisionAPPController/queryChecklist";
        params.put("pageNum", mCurPageIndex);
        // Fixed page size. For example, with total 40 the pages hold 15, 15 and 10 rows; after the
        // third, mCurListCnt is 40 and paging stops.
        params.put("pageSize", 15);
        AsyncHttpUtils.getInstance().get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("lhm", "getProduct onFailure responseString = " + responseString);
                // Later pages come from a load-more; page 1 from a refresh, or from a load-more
                // after a failed first page.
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
                Log.d("lhm", "QUERYCHECKLIST = " + responseString);
                // Gson returns null for an empty body, which the null check below treats as an
                // error.
                queryChecklistBean = new Gson().fromJson(responseString, QueryChecklistBean.class);
                if (queryChecklistBean == null || queryChecklistBean.code != 200 ) {
                    // 401 and 502 start an automatic password login when a valid login is stored.
                    // Both indicators are stopped on this path.
                    if (queryChecklistBean != null && (queryChecklistBean.code == 401 || queryChecklistBean.code == 502)) {
                        if (BaseApplication.isValidLogin()) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    } else {
                        // Other error codes stop the indicators the same way onFailure does and
                        // show the server's message.
                        if (mCurPageIndex == 1) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        if (queryChecklistBean != null) {
                            ToastUtils.show(queryChecklistBean.msg);
                        }
                    }
                }else {

                    // A null rows array counts as an empty page.
                    int listSize = queryChecklistBean.rows == null ? 0 : queryChecklistBean.rows.size();
                    Log.e("mShebeiItemAdapter: ", "" + listSize);
                    if (mCurPageIndex == 1) {
                        // The first page replaces the whole list, dropping rows from earlier
                        // loads.
                        mJiandujianchaJiluItemAdapter.setList(listSize == 0 ? new ArrayList<>() : queryChecklistBean.rows);
                        mCurListCnt = listSize;
                        // An empty first page, or one that already holds the total, ends paging.
                        // With total 12, the first page returns 12 rows, so no load-more follows.
                        if ((mCurListCnt == 0) | (mCurListCnt >= queryChecklistBean.total)) {
                            refreshLayout.finishRefreshWithNoMoreData();
                            if (mCurListCnt == 0) { showEmptyView(); }
                        } else {
                            refreshLayout.finishRefresh();
                            mCurPageIndex++;
                        }
                    } else {
                        // Later pages are appended to the rows already shown.
                        if (listSize > 0) mJiandujianchaJiluItemAdapter.addData(queryChecklistBean.rows);
                        mCurListCnt += listSize;
                        // An empty page also ends paging even when the count is still below total,
                        // so load-more cannot loop on a total the server never fills.
                        if (listSize == 0 || mCurListCnt >= queryChecklistBean.total) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            ZyUtils.getInstance().insertLog("requestListData", "没有更多数据");
                        } else {
                            refreshLayout.finishLoadMore();
                            mCurPageIndex++;
                            ZyUtils.getInstance().insertLog("requestListData", "有更多数据");
                        }
                    }
                }

                mIsReqListData = false; //判断是否正在请求数据的标志，刷新完成
            }
        });
    }

    /**
     * 没有数据显示布局
     */
    private void showEmptyView() {
        // Clears the adapter's backing list before setting the empty layout, so only the empty
        // view is drawn.
        mJiandujianchaJiluItemAdapter.getData().clear();
        View emptyView = LayoutInflater.from(getCurActivity()).inflate(R.layout.layout_empty_data, null, false);
        mJiandujianchaJiluItemAdapter.setEmptyView(emptyView);
        mJiandujianchaJiluItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request code 100 reloads from page 1, and not while a
        // request is already running.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (mIsReqListData) { return; }
            mCurPageIndex = 1; //重置页码
            getdata();
        }
    }
}
