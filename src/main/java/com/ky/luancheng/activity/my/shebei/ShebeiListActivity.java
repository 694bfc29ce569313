/*
 * Lists the user's devices fifteen per request, with pull-to-refresh and load-more, and opens the
 * details screen for a tapped row. Refresh, onResume and a successful return from the binding
 * screen reset mCurPageIndex to 1 before calling getdata; load-more fetches the current page.
 * mIsReqListData marks a request in flight, so refresh, load-more and onResume do not start
 * another, and getdata's callbacks clear it. mCurListCnt counts the rows loaded so far and is
 * compared with the server's total to decide when paging ends.
 */
package com.ky.luancheng.activity.my.shebei;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.my.ShebeiItemAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.shebei.SelectDevicesListBean;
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
 * 我的设备
 */
public class ShebeiListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private ShebeiItemAdapter mShebeiItemAdapter;
    private RefreshLayout refreshLayout;

    /**
     * Rows loaded so far; set on page 1 and increased by each later page.
     */
    private int mCurListCnt;
    /**
     * Next page to request, starting at 1; it advances only after a page that leaves more rows to
     * fetch.
     */
    private int mCurPageIndex = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_rec_submit_no;
    }

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv,"我的设备");
        findView(R.id.back_iv,v->finish());
        // onActivityResult checks request code 100 to reload the list after a device is bound.
        findView(R.id.name_right,v->{
            Intent intent=new Intent(this,BinddeviceActivity.class);
            startActivityForResult(intent,100);
        }).setVisibility(View.VISIBLE);
        recyclerView=findView(R.id.recyclerView);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayout);
        mShebeiItemAdapter = new ShebeiItemAdapter(R.layout.adapter_shebei_item,new ArrayList<>());
        // The tapped row's deviceId goes in the extra that the details screen reads.
        mShebeiItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            final SelectDevicesListBean.RowsDTO item = mShebeiItemAdapter.getItem(position);
            Intent intent=new Intent(getCurActivity(), SelectDevicesInfoActivity.class);
            intent.putExtra("deviceId",item.deviceId);
            startActivity(intent);
        });
        recyclerView.setAdapter(mShebeiItemAdapter);
        mShebeiItemAdapter.notifyDataSetChanged();
        // 刷新控制器
        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getCurActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getCurActivity()));
        refreshLayout.autoRefresh();
        // 刷新监听
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Ignored while a request is pending; otherwise paging restarts from page one.
            if (mIsReqListData) {
                return;
            }
            mCurPageIndex = 1;
            getdata();
        } );
        // While busy, the load-more indicator is closed at once. Otherwise the current
        // mCurPageIndex is fetched, which the last success already advanced.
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

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first display, so page one reloads on every return to this screen unless a
        // request is still pending.
        if (mIsReqListData) {
            return;
        }
        mCurPageIndex = 1;
        getdata();
    }

    private boolean mIsReqListData = false;
    private void getdata() {
        // Without a logged-in user or a network, both indicators close and mIsReqListData stays
        // false, so later attempts are not blocked.
        if (BaseApplication.getLoginUserInfo() == null || !ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;

        RequestParams httpParams = new RequestParams();
        httpParams.put("pageNum", mCurPageIndex);
        httpParams.put("pageSize", 15);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/selectDevicesList", httpParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("lhm", "getProduct onFailure responseString = " + responseString);

                // On page 1 both indicators may be showing, so both close; on later pages only
                // load-more does.
                if (mCurPageIndex == 1) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                else {
                    refreshLayout.finishLoadMore();
                }

                // Cleared so the next refresh or load-more can start.
                mIsReqListData = false;
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "getProduct onSuccess responseString = " + responseString);
                SelectDevicesListBean resp = new Gson().fromJson(responseString, SelectDevicesListBean.class);

                if (resp != null && resp.code == 200) {
                    // A null rows list counts as zero rows.
                    int curRespCnt = resp.rows == null ? 0 : resp.rows.size();
                    Log.e("mShebeiItemAdapter: ", ""+curRespCnt);
                    // Page 1 replaces the whole list instead of appending to it.
                    if (mCurPageIndex == 1) {
                        mShebeiItemAdapter.setList(curRespCnt == 0 ? new ArrayList<>() : resp.rows);
                        mCurListCnt = curRespCnt;

                        // Example: total is 20 and the first page returns 15; since 15 < 20, the
                        // page index moves to 2. The next load adds 5, making 20 >= 20, which ends
                        // paging. An empty first page also ends paging and shows the empty view.
                        boolean isNoMoreData = (mCurListCnt == 0) | (mCurListCnt >= resp.total);
                        if (isNoMoreData) {
                            // 提示没有更多数据了或者第一页没有数据
                            refreshLayout.finishRefreshWithNoMoreData();

                            if (mCurListCnt == 0) {
                                showEmptyView();
                            }
                        } else {
                            refreshLayout.finishRefresh();
                            mCurPageIndex++;
                        }
                    } else {
                        // Later pages append; an empty page adds nothing and ends paging.
                        if (curRespCnt > 0) {
                            mShebeiItemAdapter.addData(resp.rows);
                        }
                        mCurListCnt += curRespCnt;

                        if (curRespCnt == 0 || mCurListCnt >= resp.total) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            ZyUtils.getInstance().insertLog("requestListData", "没有更多数据");
                        } else {
                            refreshLayout.finishLoadMore();
                            mCurPageIndex++;
                            ZyUtils.getInstance().insertLog("requestListData", "有更多数据");
                        }
                    }

                } else if (resp != null && (resp.code == 401 || resp.code == 502)) {
                    //尝试登录
                    if (BaseApplication.isValidLogin()) {
                        // Auto login runs only when BaseApplication reports a valid stored login.
                        // Both indicators close either way, and the page index is left as it was.
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    // Any other reply, including a null parse result, closes the open indicators
                    // and shows the server message if there is one.
                    if (mCurPageIndex == 1) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                    else {
                        refreshLayout.finishLoadMore();
                    }
                    if (resp != null) {
                        ToastUtils.show(resp.msg);
                    }
                }
                // Cleared after each success branch so a later request can start.
                mIsReqListData = false;
            }
        });
    }
    /**
     * Clears the adapter's data list and installs an empty view. Its button opens the binding
     * screen with the same request code 100 as the title-bar button.
     */
    private void showEmptyView() {
        mShebeiItemAdapter.getData().clear();
        View empty = LayoutInflater.from(getCurActivity()).inflate(R.layout.layout_empty_data_shebei, null, false);
        mShebeiItemAdapter.setEmptyView(empty);
        TextView textView = empty.findViewById(R.id.tv_submit);
        textView.setOnClickListener(v->{

            Intent intent=new Intent(this,BinddeviceActivity.class);
            startActivityForResult(intent,100);
        });
        mShebeiItemAdapter.notifyDataSetChanged();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 100 reloads from page one; cancelling the binding screen
        // leaves the list as it is.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode==100) {
                mCurPageIndex = 1;
                getdata();
            }
        }
    }
}
