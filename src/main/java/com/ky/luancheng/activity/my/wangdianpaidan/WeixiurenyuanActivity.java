/*
 * Lists maintenance staff page by page from maintenanceBusinessOutlets, with pull-to-refresh and
 * load-more. The user picks one person through the adapter's checkboxes, and the screen then
 * dispatches the order passed in the listData extra to that person. OncheckBox keeps the current
 * pick in addressInfonew. The dispatch button posts the orderId together with the pick's userid,
 * name and phone. A code of 200 opens PaidanSuccessActivity with request code 100, and when that
 * screen returns RESULT_OK this one also sets RESULT_OK and finishes. mIsReqListData keeps list
 * requests from overlapping, while mCurPageIndex and mCurListCnt carry the paging state across
 * refresh, load-more and onResume.
 */
package com.ky.luancheng.activity.my.wangdianpaidan;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.MaintenanceBusinessOutletsBean;
import com.ky.luancheng.model.fuwu.FuwuYonghuListBean;
import com.ky.luancheng.ui.RecycleViewDivider;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 维修人员
 */
public class WeixiurenyuanActivity extends BaseActivity implements WeixiuRenyuanAdapter.DeleteListner {
    private RecyclerView recyclerView;
    private WeixiuRenyuanAdapter mAdapter;
    private RefreshLayout refreshLayout;
    private ImageView mToTopIv;
    private TextView tvAddNewAddress;
    /**
     * Set to true just before the list GET and back to false in both callbacks. Refresh, load-more
     * and onResume return early while it is true.
     */
    private boolean mIsReqListData = false;
    /**
     * The number of rows received so far in the current paging run, compared with the server's
     * total to decide whether more data exists.
     */
    private int mCurListCnt;
    /**
     * The next page to request. It is reset to 1 on refresh and resume, and advanced only after a
     * page that leaves rows still to load.
     */
    private int mCurPageIndex = 1;
    /**
     * The person picked through the checkboxes, or null; the dispatch button refuses to send while
     * it is null.
     */
    MaintenanceBusinessOutletsBean.RowsDTO addressInfonew;
    /**
     * The order passed in by the caller; only its orderId is sent in the dispatch request.
     */
    private FuwuYonghuListBean.RowsDTO fuwuyonghudata;

    @Override
    protected void initView() {
        //获取客户数据
        fuwuyonghudata = (FuwuYonghuListBean.RowsDTO) getIntent().getSerializableExtra("listData");
        findView(R.id.back_iv, v -> finish());
        findTextView(R.id.page_title_tv, "维修人员");
        // The scroll-to-top button scrolls smoothly back to the first row and hides itself.
        mToTopIv = (ImageView) findView(R.id.to_top_iv, v -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(10f), getColor(R.color.gray_light)));
        // The adapter starts with an empty list; rows arrive later through setList and addData.
        mAdapter = new WeixiuRenyuanAdapter(this,R.layout.item_weixiurenyuan, new ArrayList<>(), this);
        //派单
        findTextView(R.id.tv_add_new_address, "派单", v -> {
            if (addressInfonew != null) {
                postDispatchOrder();
            } else {
                ToastUtils.show("请选择派送人员");
            }
        });
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.autoRefresh();
        // Pull-to-refresh restarts at page 1, and it is ignored while a list request is still
        // running.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (mIsReqListData) {
                return;
            }
            mCurPageIndex = 1;
            requestOutletsListData();//调用下拉刷新
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                refreshlayout.finishLoadMore();
                return;
            }
            // The button shows only when mCurPageIndex is above 2, meaning at least two pages are
            // already loaded. For example, after two full pages of 15 rows the index is 3, so the
            // button appears when the third page is requested.
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            requestOutletsListData();
        });
    }

    private void postDispatchOrder() {
        // The dispatch body is JSON. A JSONException is only printed, and the request is still
        // sent with whatever fields were put before the exception.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", fuwuyonghudata.orderId);
            jsonObject.put("userid", addressInfonew.userid);
            jsonObject.put("fullName", addressInfonew.fullName);
            jsonObject.put("cellPhoneNumber", addressInfonew.cellPhoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AsyncHttpUtils.getInstance().postJson(WeixiurenyuanActivity.this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/dispatchOrder", jsonObject, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "SECURITYINSPECTIONAN = " + responseString);
                // Whenever the reply parses, its msg is shown, whatever the code.
                BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                ZyUtils.getInstance().hideLoadingDialog();
                if (baseBean != null) {
                    ToastUtils.show(baseBean.msg);
                    if (baseBean.code == 200) {
                        Intent intent = new Intent(getCurActivity(), PaidanSuccessActivity.class);
                        // Request code 100 is matched in onActivityResult to close this screen
                        // after a successful dispatch.
                        startActivityForResult(intent, 100);
                    } else if (baseBean.code == 401 || baseBean.code == 502) {
                        // A code of 401 or 502 triggers an automatic password login; the dispatch
                        // itself is not retried here.
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(getApplicationContext());
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initData() {

    }

    /**
     * Drops every loaded row and shows the empty-data layout in place of the list.
     */
    public void showEmptyView() {
        mAdapter.getData().clear();
        mAdapter.setEmptyView(R.layout.layout_empty_data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded from page 1 every time the screen resumes, including the first time
        // it is shown, unless a request is already running.
        if (mIsReqListData) {
            return;
        }
        mCurPageIndex = 1;
        requestOutletsListData();
    }

    public void requestOutletsListData() {
        // Without a logged-in user or a network connection, only the refresh indicators are
        // stopped. mIsReqListData is never set, so a later attempt can still run.
        if (BaseApplication.getLoginUserInfo() == null || !ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;
        RequestParams requestParams = new RequestParams();
        Log.e("requestAddressListData: ", mCurPageIndex + "");
        requestParams.put("pageNum", mCurPageIndex);
        // Pages hold 15 rows, which the paging arithmetic below relies on only through the
        // returned count and total.
        requestParams.put("pageSize", 15);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/maintenanceBusinessOutlets", requestParams, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("lhm", "OncheckBox = " + responseString);
                // After a transport failure on page 1, both indicators are stopped, because either
                // gesture may have started it; later pages only stop load-more.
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
                Log.d("lhm", "requestAddressListData responseString11 = " + responseString);
                MaintenanceBusinessOutletsBean outletsBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, MaintenanceBusinessOutletsBean.class);
                boolean isLoadFinish = false;
                if (outletsBean != null && outletsBean.code == 200) {
                    //请求成功
                    int cnt = outletsBean.rows == null ? 0 : outletsBean.rows.size();
                    if (mCurPageIndex == 1) {
                        // Page 1 replaces the whole list, so a refresh drops rows loaded earlier.
                        mAdapter.setList(cnt == 0 ? new ArrayList<>() : outletsBean.rows);
                        mCurListCnt = cnt;
                        // Paging ends once the count reaches total or the first page is empty. For
                        // example, a total of 12 with 12 rows returned gives 12 ≥ 12, so there is
                        // no more data and the index stays 1. A total of 40 with 15 rows returned
                        // finishes the refresh normally and moves the index to 2.
                        isLoadFinish |= mCurListCnt >= outletsBean.total;
                        isLoadFinish |= (mCurListCnt == 0);
                        if (isLoadFinish) { //全部加载完
                            refreshLayout.finishRefreshWithNoMoreData();
                            if (mCurListCnt == 0) {
                                showEmptyView();
                            }
                        } else {
                            refreshLayout.finishRefresh();
                            mCurPageIndex++;
                        }
                    } else { //加载更多
                        // Load-more appends rows and adds to the running count. With a total of
                        // 40, page 2 brings the count to 30, which is below 40, so the index
                        // becomes 3. Page 3 then adds 10 rows to reach 40, which marks no more
                        // data.
                        if (cnt > 0) {
                            mAdapter.addData(outletsBean.rows);
                        }
                        mCurListCnt += cnt;
                        if (cnt == 0 || mCurListCnt >= outletsBean.total) {
                            refreshLayout.finishLoadMoreWithNoMoreData();//没有更多数据
                            ZyUtils.getInstance().insertLog("requestListData", "没有更多数据");
                        } else {
                            refreshLayout.finishLoadMore();
                            mCurPageIndex++;
                            ZyUtils.getInstance().insertLog("requestListData", "有更多数据");
                        }
                    }
                } else if (outletsBean != null && (outletsBean.code == 401 || outletsBean.code == 502)) {
                    if (BaseApplication.isValidLogin()) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);// 自动用账号密码登录
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else { // 请求失败
                    if (mCurPageIndex == 1) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    if (outletsBean != null) {
                        ToastUtils.show(outletsBean.msg);
                    }
                }
                // Cleared after every branch of the reply, so the next refresh, load-more or
                // resume can request again.
                mIsReqListData = false;
            }
        });
    }


    @Override
    public void OncheckBox(CompoundButton buttonView, boolean isChecked, MaintenanceBusinessOutletsBean.RowsDTO addressInfo) {
        // Tracks the adapter's single choice. Unchecking clears the pick only when it is the same
        // row, so unchecking some other row leaves the current pick in place.
        Log.e("OnCheckBox: ", addressInfo.isDefault + " isDefault");
        if (isChecked) {
            addressInfonew = addressInfo;
            Log.e("OnCheckBox: ", "1");
        } else {
            if (addressInfonew == addressInfo) {
                addressInfonew = null;
            }
            Log.e("OnCheckBox: ", "2");
        }
        // Posts a full redraw after the current checkbox callback, matching the refresh the
        // adapter also schedules.
        if (mAdapter.getRecyclerView() != null) {
            mAdapter.getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen closes only when the result is RESULT_OK and the request code is 100, and it
        // passes RESULT_OK back to its own caller. Any other result leaves it open.
        switch (resultCode) {

            case RESULT_OK:
                switch (requestCode) {
                    case 100:
                        setResult(RESULT_OK);
                        finish();
                        break;
                }
                break;
        }
    }
}
