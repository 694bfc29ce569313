/*
 * Shows a paged, pull-to-refresh list of supervision tasks from the supervisionTaskList endpoint,
 * 15 rows per page. initView sets up the RecyclerView adapter and the refresh layout. Both the
 * refresh and load-more callbacks go through getdata, and refresh first resets the page index to
 * 1. getdata replaces the adapter list for page 1 and appends for later pages, and it advances
 * mCurPageIndex only while the loaded count is below the server's total. Tapping a row opens the
 * detail screen with request code 100, and a RESULT_OK return reloads from page 1.
 */
package com.ky.luancheng.activity.shuangkong.zhengfuguanli.jiandujiancharenwu;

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
import com.ky.luancheng.adapter.shuangkong.zhengwuguanli.jiandujiancharenwu.JiandujianchaItemAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.shuangkong.SupervisionTaskListBean;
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

public class JiandujianchaRenwuActivity extends BaseActivity {

    /**
     * mCurPageIndex is the next page to request and starts at 1. mCurListCnt is the number of rows
     * loaded so far, and it is compared with the server's total to decide whether more pages
     * exist.
     */
    private int mCurPageIndex = 1, mCurListCnt;
    /**
     * Keeps requests from overlapping. getdata sets it to true just before sending, and every
     * response callback clears it again.
     */
    private boolean mIsReqListData = false;//是否在请求列表数据

    private String riskId,hazardInspectionPlanId;

    private RecyclerView recyclerView;//适配器列表相关
    private JiandujianchaItemAdapter mJiandujianchaItemAdapter;

    private RefreshLayout refreshLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_rec_submit;
    }

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "监督检查任务");

        findView(R.id.back_iv,v-> finish());
        findView(R.id.tv_submit).setVisibility(View.GONE);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        mJiandujianchaItemAdapter = new JiandujianchaItemAdapter(getCurActivity(), R.layout.item_jiandujiancha_adapter, new ArrayList<>());
        // The tapped row's jdiTaskId goes to the detail activity, and request code 100 is the one
        // onActivityResult checks for.
        mJiandujianchaItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            SupervisionTaskListBean.RowsDTO rowsDTO= (SupervisionTaskListBean.RowsDTO) adapter.getItem(position);
            Intent intent = new Intent(getCurActivity(), JiandujianchaRenwuInfoActivity.class);
            intent.putExtra("jdiTaskId",rowsDTO.jdiTaskId);
            startActivityForResult(intent,100);

        });
        recyclerView.setAdapter(mJiandujianchaItemAdapter);
        mJiandujianchaItemAdapter.notifyDataSetChanged();



        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(getCurActivity());
        refreshLayout.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(getCurActivity());
        refreshLayout.setRefreshFooter(classicsFooter);
        refreshLayout.autoRefresh();
        // A pull while a request is in flight is ignored. Otherwise the list restarts at page 1,
        // so the response replaces the list rather than being appended.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (mIsReqListData)
                return;
            mCurPageIndex = 1;
            getdata();
        });
        // When a request is already running, the footer is closed at once so it does not stay in
        // its loading state.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                refreshlayout.finishLoadMore();
                return;
            }
            getdata();
        });
    }

    @Override
    protected void initData() {
        getdata();

    }


    /**
     * Requests page mCurPageIndex. With no logged-in user or no network, it closes both indicators
     * and returns early without touching mIsReqListData.
     */
    private void getdata() {
        if (BaseApplication.getLoginUserInfo() == null || !ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }

        mIsReqListData = true;
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageNum", mCurPageIndex);
        requestParams.put("pageSize", 15);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/SupervisionAPPController/supervisionTaskList", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                Log.d("lhm", "getProduct onFailure responseString = " + s);
                // On failure the page index is left as it is, so the next pull or load-more asks
                // for the same page again.
                if (mCurPageIndex == 1)
                    refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                boolean isNoMoreData = false;
                Log.d("lhm", "getProduct onSuccess responseString = " + s);
                SupervisionTaskListBean resp = new Gson().fromJson(s, SupervisionTaskListBean.class);
                if (resp != null && resp.code==200) {
                    // A null rows list counts as zero rows.
                    int curTableCnt = resp.rows == null ? 0 : resp.rows.size();
                    Log.e("mShebeiItemAdapter: ", curTableCnt + "");
                    if (mCurPageIndex == 1) {
                        mJiandujianchaItemAdapter.setList(curTableCnt == 0 ? new ArrayList<>() : resp.rows);
                        mCurListCnt = curTableCnt;
                        // For example, with total 40 and 15 rows returned, 15 < 40, so
                        // finishRefresh runs and the index moves to 2. With total 10 and 10 rows
                        // returned, the layout is marked as having no more data.
                        isNoMoreData = (mCurListCnt == 0 || mCurListCnt >= resp.total);
                        if (isNoMoreData) {
                            refreshLayout.finishRefreshWithNoMoreData();
                            if (mCurListCnt == 0)
                                showEmptyView();
                        } else {
                            refreshLayout.finishRefresh();
                            mCurPageIndex++;
                        }
                    } else {
                        if (curTableCnt > 0) {
                            mJiandujianchaItemAdapter.addData(resp.rows);
                        }
                        // For example, after two pages mCurListCnt is 30. If page 3 brings 10 of
                        // 40, the count reaches 40, so load-more is closed with no more data and
                        // the index stays at 3.
                        mCurListCnt += curTableCnt;
                        if (curTableCnt == 0 || mCurListCnt >= resp.total) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            ZyUtils.getInstance().insertLog("requestListData", "没有更多数据");
                        } else {
                            refreshLayout.finishLoadMore();
                            mCurPageIndex++;
                            ZyUtils.getInstance().insertLog("requestListData", "有更多数据");
                        }
                    }
                }
                else if (resp != null && (resp.code==401||resp.code==502)){
                    // Automatic password login runs only when isValidLogin is true. The list is
                    // left as it was and nothing here repeats the request.
                    if (BaseApplication.isValidLogin()) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                else {
                    // This branch covers any other code and an unparseable response. A null resp
                    // shows no toast.
                    if (mCurPageIndex == 1)
                        refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (resp != null)
                        ToastUtils.show(resp.msg);
                }
                // Cleared after every success branch so that the next refresh or load-more is
                // accepted.
                mIsReqListData = false;
            }
        });
    }

    private void showEmptyView() {
        // Clears the adapter's backing list, installs the empty-data layout and redraws.
        mJiandujianchaItemAdapter.getData().clear();
        View emptyView = LayoutInflater.from(getCurActivity()).inflate(R.layout.layout_empty_data, null, false);
        mJiandujianchaItemAdapter.setEmptyView(emptyView);
        mJiandujianchaItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Reloads only when the detail screen started with request code 100 returns RESULT_OK, and
        // not while a request is already running.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (mIsReqListData)
                return;
            mCurPageIndex = 1;
            getdata();
        }

    }




}
