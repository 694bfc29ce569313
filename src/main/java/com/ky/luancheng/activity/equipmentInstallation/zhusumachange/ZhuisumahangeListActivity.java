/*
 * Shows a paged list of replacement traceability-code records from the device service, with
 * pull-to-refresh and load-more. Both gestures and the initial data load call getdata, which
 * requests page mCurPageIndex with 15 rows per page. mIsReqListData blocks a second request while
 * one is running. The response handler closes the refresh indicators, replaces or appends adapter
 * rows, and moves to the next page only when rows are still missing. A count of rows received is
 * kept and compared with the server total.
 */
package com.ky.luancheng.activity.equipmentInstallation.zhusumachange;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.QueryTheListOfReplacementQRCodesBean;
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

public class ZhuisumahangeListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private ZhuisumaChangeListAdapter zhuisumaChangeListAdapter;
    /**
     * Advances only after a successful page that still leaves rows on the server, so a failed page
     * is requested again with the same number.
     */
    private int mCurPageIndex = 1; //当前第几页 从1开始
    /**
     * Running count of rows received since the last first-page load, compared against the server's
     * total to decide whether more pages exist.
     */
    private int mCurListCnt; //当前列表总数据个数
    /**
     * Set just before a request is sent and cleared on every callback path, so the refresh and
     * load-more listeners cannot start overlapping requests.
     */
    private boolean mIsReqListData = false;

    private RefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rec_submit_no;
    }

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "记录");
        findView(R.id.back_iv, view -> finish());
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        zhuisumaChangeListAdapter = new ZhuisumaChangeListAdapter(this,
                R.layout.zhuisuma_cheng_item, new ArrayList<>());
        recyclerView.setAdapter(zhuisumaChangeListAdapter);
        zhuisumaChangeListAdapter.notifyDataSetChanged();


        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        //设置 Header 为经典样式
        refreshLayout.setRefreshHeader(new ClassicsHeader(getCurActivity()));
        //设置 Footer 为经典样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(getCurActivity()));
        refreshLayout.autoRefresh(); //自动刷新

        //刷新监听器
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // While a request is running, a new refresh is ignored and the page index is left
            // unchanged.
            if (mIsReqListData) {
                return;
            }
            // Going back to page 1 makes the success handler replace the adapter list instead of
            // appending to it.
            mCurPageIndex = 1;
            getdata();
        });
        //上拉加载更多监听器
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                // The footer must be closed here, or it would keep spinning, because no request is
                // made to close it later.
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
     * 更换追溯码记录列表
     */
    private void getdata() {
        // Without a logged-in user or a network connection, both indicators are closed and the
        // busy flag is never set, so later gestures still work.
        if (BaseApplication.getLoginUserInfo() == null || !ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageNum", mCurPageIndex);
        // With 15 rows per page and a total of 40, pages 1, 2 and 3 return 15, 15 and 10 rows.
        requestParams.put("pageSize", 15);

        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/queryTheListOfReplacementQRCodes", requestParams, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("lhm", "getProduct onFailure responseString = " + responseString);

                // Page 1 means a refresh or first load, so the header and footer are both closed;
                // otherwise only the load-more footer is.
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
                Log.d("lhm", "getProduct onSuccess responseString = " + responseString);
                // Gson returns null for an empty body, and that case is handled below as a failed
                // result.
                QueryTheListOfReplacementQRCodesBean reqResult = new Gson().fromJson(responseString, QueryTheListOfReplacementQRCodesBean.class);
                if (reqResult == null || reqResult.code != 200) {
                    // Codes 401 and 502 are treated as an expired login: an automatic password
                    // login is tried when stored credentials are valid, and no message is shown.
                    if (reqResult != null && (reqResult.code == 401 || reqResult.code == 502)) {
                        if (BaseApplication.isValidLogin()) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity); //无效账号则自动去登录
                        }
                        if (mCurPageIndex == 1) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        mIsReqListData = false;
                        return;
                    }
                    // Any other non-200 code closes the indicators and shows the server's message,
                    // when there is one.
                    if (mCurPageIndex == 1) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    if (reqResult != null) {
                        ToastUtils.show(reqResult.msg);
                    }
                    mIsReqListData = false;
                    return;
                }
                // A null rows list counts as an empty page.
                int size = reqResult.rows == null ? 0 : reqResult.rows.size();
                Log.e("mShebeiItemAdapter: ", "" + size);
                if (mCurPageIndex == 1) {
                    // The first page replaces the whole list, so an empty response clears rows
                    // left from an earlier load.
                    zhuisumaChangeListAdapter.setList(size == 0 ? new ArrayList<>() : reqResult.rows);
                    mCurListCnt = size;
                    // With a total of 10 and 10 rows received, no more data is reported; with a
                    // total of 40 and 15 rows, the refresh ends normally and the page becomes 2.
                    if (mCurListCnt == 0 | mCurListCnt >= reqResult.total) {
                        refreshLayout.finishRefreshWithNoMoreData();
                        if (mCurListCnt == 0) {
                            showEmptyView();
                        }
                    } else {
                        refreshLayout.finishRefresh();
                        mCurPageIndex++;
                    }
                } else {
                    // Later pages are appended to the rows already shown.
                    if (size > 0) {
                        zhuisumaChangeListAdapter.addData(reqResult.rows);
                    }
                    mCurListCnt = mCurListCnt + size;
                    // With a total of 40, after two pages the count is 30; page 3 returns 10 rows,
                    // the count reaches 40, and load-more is marked finished.
                    if (size == 0 || mCurListCnt >= reqResult.total) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        ZyUtils.getInstance().insertLog("requestListData", "没有更多数据");
                    } else {
                        refreshLayout.finishLoadMore();
                        mCurPageIndex++;
                        ZyUtils.getInstance().insertLog("requestListData", "有更多数据");
                    }
                }
                mIsReqListData = false;
            }
        });

    }

    /**
     * 无数据
     */
    private void showEmptyView() {
        // The backing list is cleared so that the adapter's empty view can show.
        zhuisumaChangeListAdapter.getData().clear();
        View emptyView = LayoutInflater.from(getCurActivity()).inflate(R.layout.layout_empty_data,
                null, false);
        zhuisumaChangeListAdapter.setEmptyView(emptyView);
        zhuisumaChangeListAdapter.notifyDataSetChanged();
    }

}
