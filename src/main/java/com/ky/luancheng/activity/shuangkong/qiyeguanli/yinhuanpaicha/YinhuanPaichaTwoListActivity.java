/*
 * Shows a paged list of hazard-investigation rows for one inspection plan, fetched 15 at a time
 * into a RecyclerView inside a pull-to-refresh layout. Pull-down and a returned OK result reset
 * mCurPageIndex to 1 and call getdata, while pull-up calls getdata with the current page. getdata
 * shares mCurPageIndex, mCurListCnt and mIsReqListData with those listeners: the flag blocks a
 * second request while one is running, and the page index only moves forward after a page that
 * leaves rows still to fetch. The add button or a row tap opens AddYinhuanPaichaActivity with
 * request code 100, and an OK result reloads the list from page 1.
 */
package com.ky.luancheng.activity.shuangkong.qiyeguanli.yinhuanpaicha;

import android.app.Activity;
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
import com.ky.luancheng.adapter.shuangkong.qiyeguanli.yinhuanpaicha.YinhuanpaichaTwoItemAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.shuangkong.HazardInvestigationListBean;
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
import java.util.List;

public class YinhuanPaichaTwoListActivity extends BaseActivity {
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private YinhuanpaichaTwoItemAdapter mYinhuanpaichaTwoItemAdapter;
    /**
     * Next page number to request; starts at 1 and is incremented only after a successful page
     * that did not reach the server's total.
     */
    private int mCurPageIndex=1;
    /**
     * Rows loaded so far across all pages, compared with the response total to decide whether more
     * pages exist.
     */
    private int mCurListCnt;
    /**
     * True while a request is running; refresh, load-more and onActivityResult return early on it
     * so two requests never share the page index at once.
     */
    private boolean mIsReqListData = false;
    /**
     * Read from the launching Intent and only forwarded to the add screen; hazardInspectionPlanId
     * below is also sent with every list request.
     */
    private String riskId;
    private String hazardInspectionPlanId;

    @Override
    protected void initView() {
        hazardInspectionPlanId = getIntent().getStringExtra("hazardInspectionPlanId");
        riskId = getIntent().getStringExtra("riskId");
        findTextView(R.id.page_title_tv,"隐患排查");
        findView(R.id.back_iv,v->{
            finish();
        });
        // The add button passes the plan and risk ids with an empty hiddenId, while a row tap
        // passes only the row's hiddenId with empty plan and risk ids; both use request code 100,
        // which onActivityResult checks.
        findTextView(R.id.tv_submit,"新增排查",v->{
            Intent intent = new Intent(getCurActivity(), AddYinhuanPaichaActivity.class);
            intent.putExtra("hazardInspectionPlanId", hazardInspectionPlanId);
            intent.putExtra("riskId", riskId);
            intent.putExtra("hiddenId", "");
            startActivityForResult(intent,100);
        });
        recyclerView = (RecyclerView)findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty; getdata fills it with setList on page 1 and addData on later
        // pages.
        List<HazardInvestigationListBean.RowsDTO> hazardList=new ArrayList<>();
        mYinhuanpaichaTwoItemAdapter = new YinhuanpaichaTwoItemAdapter(getCurActivity(),
                R.layout.item_fengxian_pinggu_adapter,hazardList);
        mYinhuanpaichaTwoItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            HazardInvestigationListBean.RowsDTO dto = (HazardInvestigationListBean.RowsDTO) adapter.getItem(position);
            Intent intent = new Intent(getCurActivity(), AddYinhuanPaichaActivity.class);
            intent.putExtra("hazardInspectionPlanId", "");
            intent.putExtra("hiddenId", dto.hiddenId);
            intent.putExtra("riskId", "");
            startActivityForResult(intent,100);
        });
        recyclerView.setAdapter(mYinhuanpaichaTwoItemAdapter);
        mYinhuanpaichaTwoItemAdapter.notifyDataSetChanged();

        refreshLayout = (RefreshLayout)findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getCurActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getCurActivity()));
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (mIsReqListData) {
                return;
            }
            // Pull-down restarts from the first page, and setList on page 1 then replaces the
            // whole list.
            mCurPageIndex=1;
            getdata();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                // A load-more gesture during a running request still has to end the footer
                // animation, or the footer would keep spinning.
                refreshlayout.finishLoadMore();
                return;
            }
            // Load-more uses mCurPageIndex as it stands, which was already advanced after the
            // previous page.
            getdata();
        });
    }

    @Override
    protected void initData() {
        getdata();
    }

    private void getdata(){
        // Without a logged-in user or a network no request is sent, but header and footer are both
        // stopped so neither animation stays open.
        if(BaseApplication.getLoginUserInfo() == null || !ZyUtils.getInstance().isNetConnected()){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;
        RequestParams params = new RequestParams();
        // Example: pageNum 3 with pageSize 15 asks for rows 31 to 45.
        params.put("pageNum", mCurPageIndex);
        params.put("pageSize", 15);
        params.put("hazardInspectionPlanId",hazardInspectionPlanId);
        AsyncHttpUtils.getInstance().get(
                BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/hazardInspectionPlan/hazardInvestigationList", params, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Log.d("lhm","getProduct onFailure responseString = " + responseString);
                        // Only a page-1 load comes from a refresh, so the header is closed only
                        // then; the footer is closed in every case.
                        if (mCurPageIndex == 1)
                            refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        mIsReqListData = false;
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Log.d("lhm","getProduct onSuccess responseString = " + responseString);
                        Gson gson = new Gson();
                        // A null result from Gson or any code other than 200 is handled as an
                        // error below.
                        HazardInvestigationListBean jsonBean = gson.fromJson(responseString, HazardInvestigationListBean.class);
                        if(jsonBean == null || jsonBean.code != 200) {
                            // Session expired: log in again with the saved credentials
                            if(jsonBean != null && (jsonBean.code == 401 || jsonBean.code == 502)) {
                                if(BaseApplication.isValidLogin()) {
                                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                                }
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                            else{
                                // Other error codes close only the indicator that matches the kind
                                // of load, then show the server's msg as a toast.
                                if(mCurPageIndex == 1)
                                    refreshLayout.finishRefresh();
                                else
                                    refreshLayout.finishLoadMore();

                                if(jsonBean != null)
                                    ToastUtils.show(jsonBean.msg);
                            }
                            // The flag is cleared on every exit path, which lets the next refresh
                            // or load-more go through.
                            mIsReqListData = false;
                            return;
                        }
                        // A missing rows array counts as zero rows.
                        int cnt = 0;
                        if(jsonBean.rows == null) {
                            cnt = 0;
                        }
                        else
                            cnt = jsonBean.rows.size();
                        Log.e("mShebeiItemAdapter: ",cnt+"");
                        if(mCurPageIndex == 1){
                            // Page 1 replaces the adapter data; an empty page passes a fresh list
                            // instead of the null or empty rows.
                            mYinhuanpaichaTwoItemAdapter.setList(cnt == 0 ? new ArrayList<>() : jsonBean.rows);
                            mCurListCnt = cnt;
                            // Example: total 40 with 15 rows gives 15 < 40, so the header closes
                            // normally and the next page becomes 2; total 10 with 10 rows takes
                            // the no-more-data branch and the index stays at 1.
                            if(mCurListCnt == 0 || mCurListCnt >= jsonBean.total) {
                                refreshLayout.finishRefreshWithNoMoreData();
                                if (mCurListCnt == 0) {
                                    showEmptyView();
                                }
                            }

                            else {
                                refreshLayout.finishRefresh();
                                mCurPageIndex++;
                            }
                        }
                        else{
                            // Later pages append. Example: after two pages of 15, a third page of
                            // 10 makes mCurListCnt 40, which meets total 40 and closes the footer
                            // with no more data.
                            if(cnt > 0) {
                                mYinhuanpaichaTwoItemAdapter.addData(jsonBean.rows);
                            }
                            mCurListCnt += cnt;
                            if(cnt == 0 || mCurListCnt >= jsonBean.total) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestListData","没有更多数据");
                            }
                            else {
                                refreshLayout.finishLoadMore();
                                ZyUtils.getInstance().insertLog("requestListData","有更多数据");
                                mCurPageIndex++;
                            }
                        }
                        mIsReqListData = false;
                    }
                });
    }

    private void showEmptyView() {
        // The backing list is cleared before the empty layout is attached, so the adapter shows
        // only the empty view.
        mYinhuanpaichaTwoItemAdapter.getData().clear();
        View view = LayoutInflater.from(getCurActivity()).inflate(R.layout.layout_empty_data,
                null, false);
        mYinhuanpaichaTwoItemAdapter.setEmptyView(view);
        mYinhuanpaichaTwoItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 100 with RESULT_OK reloads from page 1, and it is skipped while a load is
        // already running.
        if(requestCode == 100 && resultCode == Activity.RESULT_OK){
            if (mIsReqListData) {
                return;
            }
            mCurPageIndex=1;
            getdata();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rec_submit;
    }
}
