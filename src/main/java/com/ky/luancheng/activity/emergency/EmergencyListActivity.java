/*
 * Shows a paged, pull-to-refresh list of records for one of five categories picked by the "type"
 * extra. initData maps that code to an endpoint path and page title, then calls autoRefresh. The
 * refresh listener resets to page 1 and calls requestListData, and load-more calls the same method
 * with the current page index. The success handler advances that index only when rows remain, and
 * mCurListCnt keeps the running row count to compare with the server's total. mIsReqListData
 * blocks overlapping requests, and tapping a row opens its detail screen using the first usable
 * id.
 */
package com.ky.luancheng.activity.emergency;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.EmergencyInfoAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.response.EmergencyInfoListResp;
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

public class EmergencyListActivity extends BaseActivity {

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * 1-based page number sent as pageNum. It holds the next page to fetch and is raised only
     * after a page that leaves more rows on the server.
     */
    private int mCurPageIndex = 1;
    private EmergencyInfoAdapter mEmergencyAdapter;
    /**
     * Rows loaded so far across all pages. Page 1 resets it and later pages add to it, and it is
     * compared with the response total to decide whether loading is finished.
     */
    private int mCurListCnt;
    public int mType;   // 1-应急培训, 2-应急演练, 3-应急宣传, 4-事故处理记录, 5-安全培训
    /**
     * Path appended to SERVICE_DOMAIN for every request. It stays empty when the type is outside
     * 1–5.
     */
    public String mServiceApi;
    public String mPageTitle;

    private ImageView mToTopIv;

    /**
     * The category code travels as the "type" extra, which initData reads back and defaults to 1
     * when absent.
     */
    public static void toEmergencyListActivity(BaseActivity mContext, int type) {
        Intent intent = new Intent(mContext, EmergencyListActivity.class);
        intent.putExtra("type", type);
        mContext.toActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emergency_list;
    }

    @Override
    protected void initView() {
        //返回
        findView(R.id.back_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //发布
        findView(R.id.publish_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmergencyPublishActivity.toEmergencyPublishActivity(EmergencyListActivity.this, mType);
            }
        });

        // The button is hidden again after scrolling up. Load-more shows it only once enough pages
        // are loaded.
        mToTopIv = (ImageView) findView(R.id.to_top_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
                mToTopIv.setVisibility(View.GONE);
            }
        });

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mCurActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(mCurActivity, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(10), mCurActivity.getColor(R.color.gray_light)));
        mEmergencyAdapter = new EmergencyInfoAdapter(mCurActivity, R.layout.layout_emergency_item, new ArrayList<>());
        // A row whose id resolves to an empty string does nothing when tapped.
        mEmergencyAdapter.setOnItemClickListener((adapter, view, position) -> {
            String recordId = getEmergencyId(mEmergencyAdapter.getItem(position));
            if (TextUtils.isEmpty(recordId)) {
                return;
            }
            EmergencyDetailActivity.toEmergencyDetailActivity(EmergencyListActivity.this, recordId, mType);
        });
        recyclerView.setAdapter(mEmergencyAdapter);
        mEmergencyAdapter.notifyDataSetChanged();

        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mCurActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mCurActivity));
        // While a request is in flight this gesture is ignored, and the pending request's handler
        // closes the header. Otherwise the list restarts from page 1.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (mIsReqListData) {
                return;
            }
            mCurPageIndex = 1;
            requestListData();
        });
        // Nothing will be sent while busy, so the footer must be closed here. The to-top button
        // appears when mCurPageIndex > 2: after pages 1 and 2 both reported more rows, the index
        // is 3, so the third load-more shows it.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                refreshlayout.finishLoadMore();
                return;
            }
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            requestListData();
        });
    }

    //依次取 publicizeId、recordId、faultId 中第一个有效值
    private String getEmergencyId(EmergencyInfoListResp.EmergencyInfo emergencyInfo) {
        // A null item yields "", which the click handler treats as nothing to open.
        if (emergencyInfo == null) {
            return "";
        }
        // The literal text "null" counts as absent, like an empty string. For example, publicizeId
        // "null" with recordId "42" returns "42".
        if (!TextUtils.isEmpty(emergencyInfo.publicizeId) && !"null".equals(emergencyInfo.publicizeId)) {
            return emergencyInfo.publicizeId;
        }
        if (!TextUtils.isEmpty(emergencyInfo.recordId) && !"null".equals(emergencyInfo.recordId)) {
            return emergencyInfo.recordId;
        }
        if (!TextUtils.isEmpty(emergencyInfo.faultId) && !"null".equals(emergencyInfo.faultId)) {
            return emergencyInfo.faultId;
        }
        return "";
    }

    @Override
    protected void initData() {
        // Falls back to category 1 when the extra is missing.
        mType = getIntent().getIntExtra("type", 1);
        mServiceApi = "";
        // Any other code leaves mServiceApi empty and mPageTitle null.
        switch (mType) {
            case 1:
                //应急培训
                mServiceApi = "/appApi/trainingList";
                mPageTitle = "应急培训";
                break;
            case 2:
                //应急演练
                mServiceApi = "/appApi/dirllList";
                mPageTitle = "应急演练";
                break;
            case 3:
                //应急宣传
                mServiceApi = "/appApi/publicizeList";
                mPageTitle = "应急宣传";
                break;
            case 4:
                //事故记录
                mServiceApi = "/appApi/getFaultList";
                mPageTitle = "事故处理记录";
                break;
            case 5:
                //安全培训
                mServiceApi = "/appApi/safetyTrainingList";
                mPageTitle = "安全培训";
                break;
        }
        findTextView(R.id.page_title_tv, mPageTitle);

        // This fires the refresh listener, which loads page 1. It relies on initView having
        // already created refreshLayout.
        refreshLayout.autoRefresh();
    }

    /**
     * Set when a request is sent and cleared at the end of either callback. Both list gestures
     * check it.
     */
    private boolean mIsReqListData = false;

    private void requestListData() {
        // When offline, both indicators are closed and the busy flag is never set, so the next
        // gesture can retry.
        if (!ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;

        RequestParams httpParams = new RequestParams();
        httpParams.put("pageNum", mCurPageIndex);
        // Fixed page size. The completion checks below compare against the response total rather
        // than this size.
        httpParams.put("pageSize", 15);

        ZyUtils.getInstance().insertLog("requestListData", "req mCurPageIndex = " + mCurPageIndex + ", httpParams = " + ObjectUtil.objectToString(httpParams));
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + mServiceApi, httpParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : "获取列表数据失败");
                // The page index is unchanged on failure, so a retry fetches the same page.
                if (mCurPageIndex == 1) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMore();
                }
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                Log.d("applog", "requestListData onSuccess rsp = " + response);

                EmergencyInfoListResp rspData = BusinessHttpReqUtils.getInstance().parseJsonObj(response, EmergencyInfoListResp.class);
                if (rspData != null) {
                    if (rspData.code == 200) {
                        // A null rows list counts as zero rows.
                        int curPageDataCnt = (rspData.rows == null) ? 0 : rspData.rows.size();
                        ZyUtils.getInstance().insertLog("requestListData", "onSuccess mCurPageIndex = " + mCurPageIndex + ", curPageDataCnt = " + curPageDataCnt);

                        if (mCurPageIndex == 1) {
                            mEmergencyAdapter.setList((curPageDataCnt == 0) ? (new ArrayList<EmergencyInfoListResp.EmergencyInfo>()) : rspData.rows);
                            mCurListCnt = curPageDataCnt;
                            // First page: the list is complete when it is empty or already covers
                            // the total. With total 12 and 12 rows there is no more data; with
                            // total 40 and 15 rows the index moves to 2.
                            if ((mCurListCnt == 0) || (mCurListCnt >= rspData.total)) {
                                //已加载完毕
                                refreshLayout.finishRefreshWithNoMoreData();
                                if (mCurListCnt == 0) {
                                    //空列表页面
                                    showEmptyView();
                                }
                            } else {
                                refreshLayout.finishRefresh();
                                mCurPageIndex++;
                            }
                        } else {
                            // Later pages are appended. Loading stops when a page comes back empty
                            // or the running count reaches the total; for example, 15 + 15 + 10
                            // reaches a total of 40 after page 3.
                            if (curPageDataCnt > 0) {
                                mEmergencyAdapter.addData(rspData.rows);
                            }
                            mCurListCnt += curPageDataCnt;
                            if ((curPageDataCnt == 0) || (mCurListCnt >= rspData.total)) {
                                //已加载完毕
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestListData", "没有更多数据");
                            } else {
                                //有更多数据
                                refreshLayout.finishLoadMore();
                                mCurPageIndex++;
                                ZyUtils.getInstance().insertLog("requestListData", "有更多数据");
                            }
                        }
                    } else if (rspData.code == 401 || rspData.code == 502) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtils.show("获取列表数据失败: " + rspData.msg);
                    }
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    ToastUtils.show("获取列表数据失败");
                }

                // Clearing the flag here covers every success branch, including a response that
                // cannot be parsed.
                mIsReqListData = false;
            }
        });
    }

    /**
     * The adapter's backing list is cleared before the empty layout is installed, so the
     * placeholder is what gets shown.
     */
    private void showEmptyView() {
        mEmergencyAdapter.getData().clear();
        mEmergencyAdapter.setEmptyView(R.layout.layout_empty_data);
        mEmergencyAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 100 and RESULT_OK reloads from page 1.
        if ((requestCode == 100) && (resultCode == Activity.RESULT_OK)) {
            mCurPageIndex = 1;
            requestListData();
        }
    }

}
