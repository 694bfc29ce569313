/*
 * Shows one review state's replacement-QR-code records, fetched 15 rows per page from a GET
 * endpoint, with pull-to-refresh and load-more. The "id" argument becomes tagId and is sent as
 * reviewState. mCurPageIndex, mCurListCnt and mIsReqListData are shared by the refresh and
 * load-more callbacks and the response handler. A refresh resets the page to 1, and a successful
 * response advances the page only while rows loaded stay below the server total. Tapping a row
 * opens the detail screen with request code 100. On RESULT_OK a GenghuanEvent is posted, and
 * onTongzhiEvent reloads from page 1 on any subscribed instance.
 */
package com.ky.luancheng.activity.equipmentInstallation.zhusumachange;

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

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseFragment;
import com.ky.luancheng.event.GenghuanEvent;
import com.ky.luancheng.model.QueryTheListOfReplacementQRCodesBean;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZhuisumaCheckListFragment extends BaseFragment {

    /**
     * The pager adapter supplies "1", "2" or "3" from its position plus one.
     */
    private String tagId;
    private String deviceId;
    /**
     * Running count of rows loaded so far; it is compared with resp.total to decide whether
     * another page exists.
     */
    private int mCurListCnt;
    /**
     * Set while a request is in flight, so refresh and load-more return early instead of issuing
     * overlapping requests.
     */
    private boolean mIsReqListData = false;
    /**
     * The 1-based page number the next request will fetch.
     */
    private int mCurPageIndex = 1;
    private RecyclerView recyclerView;
    private ZhuisumaChangeListAdapter adapter;
    private RefreshLayout refreshLayout;
    private QueryTheListOfReplacementQRCodesBean resp;
    private ImageView mToTopIv;


    @Override
    protected void initView(View v) {
        Bundle arguments = getArguments();
        // Arguments must be present; the pager adapter always sets them when it creates this
        // fragment.
        tagId = arguments.getString("id");
        recyclerView = findView(R.id.recyclerView);
        mToTopIv = findView(R.id.to_top_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
                mToTopIv.setVisibility(View.GONE);
            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
//间隔和颜色
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(),
                LinearLayoutManager.VERTICAL,
                ScreenUtils.dp2px(3),
                ContextCompat.getColor(getContext(), R.color.gray_light)));
        // Starts with an empty list; rows arrive later through setList for page 1 and addData for
        // later pages.
        adapter = new ZhuisumaChangeListAdapter(getContext(), R.layout.zhuisuma_cheng_item, new ArrayList<QueryTheListOfReplacementQRCodesBean.RowsDTO>());
        adapter.setEmptyView(R.layout.layout_empty_data);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            QueryTheListOfReplacementQRCodesBean.RowsDTO model = (QueryTheListOfReplacementQRCodesBean.RowsDTO) adapter.getItem(position);
            Intent intent = new Intent(getContext(), ZhuisumahangeActivity.class);
            intent.putExtra("id", model.id);
            // Request code 100 must match the check in onActivityResult.
            startActivityForResult(intent, 100);
        });

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        refreshLayout = findView(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(getContext());
        refreshLayout.setRefreshHeader(header);

        ClassicsFooter footer = new ClassicsFooter(getContext());
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            //下拉刷新
            if (mIsReqListData) {
                return;
            }
            // A pull-down always restarts from page 1, and the first-page branch of the response
            // then replaces the whole list.
            mCurPageIndex = 1;
            requestListData();

        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            //上拉加载更多
            if (mIsReqListData) {
                refreshlayout.finishLoadMore();
                return;
            }
            // The to-top button appears once at least two pages have loaded. For example, after
            // pages 1 and 2 succeed the index is 3, and 3 > 2 shows the button.
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            requestListData();
        });


        mToTopIv = findView(R.id.to_top_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
                mToTopIv.setVisibility(View.GONE);
            }
        });
    }


    @Override
    protected void initData() {
        mCurPageIndex = 1;
        requestListData();
    }


    @Override
    protected int layoutId() {
        return R.layout.fragment_rec;
    }

    /**
     * 拉取
     */
    private void requestListData() {
        // With no network both indicators are stopped and the busy flag is left untouched, so a
        // later pull can retry.
        if (!ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        // The flag is set before the asynchronous call and cleared in both callbacks.
        mIsReqListData = true;
        RequestParams p = new RequestParams();
        p.put("pageNum", mCurPageIndex);
        p.put("pageSize", 15);
        p.put("reviewState", tagId);
        String url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/queryTheListOfReplacementQRCodes";
        AsyncHttpUtils.getInstance().get(url, p, new TextHttpResponseHandler() {

            @Override
            public void onFailure(final int i, final Header[] headers, final String s, final Throwable throwable) {
                Log.d("lhm", "getProduct onFailure responseString = " + s);
                // A failure clears the busy flag so the next refresh or load-more can run.
                refreshLayout.finishRefreshWithNoMoreData();
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(final int i, final Header[] headers, final String s) {
                Log.d("lhm", "getProduct onSuccess responseString = " + s);
                resp = new Gson().fromJson(s, QueryTheListOfReplacementQRCodesBean.class);
                if (resp.code == 200) {
                    // A null rows field is treated the same as an empty page.
                    int ls = resp.rows == null ? 0 : resp.rows.size();
                    if (mCurPageIndex == 1) {//第一页直接填充
                        adapter.setList(ls == 0 ? new ArrayList<>() : resp.rows);//如果为空就传入空的对象
                        mCurListCnt = ls;
                        // For example, with total 20 the first page returns 15, 15 < 20, so the
                        // page becomes 2. A second page of 5 brings the count to 20 ≥ 20 and marks
                        // no more data.
                        if (mCurListCnt == 0 || mCurListCnt >= resp.total) {
                            refreshLayout.finishRefreshWithNoMoreData();
                            if (mCurListCnt == 0) {
                                showEmptyView();
                            }
                        } else {
                            refreshLayout.finishRefresh();
                            mCurPageIndex++;
                        }
                    } else {
                        // Later pages append; an empty page ends paging even if the count is still
                        // below total.
                        if (ls > 0) {
                            adapter.addData(resp.rows);
                        }
                        mCurListCnt += ls;
                        if (ls == 0 || mCurListCnt >= resp.total) {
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
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(getContext());
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    ToastUtils.show("获取列表数据失败: " + resp.msg);
                }
                // Reached for every response code, so the flag is cleared whichever branch ran.
                mIsReqListData = false;
            }


        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Posting an event rather than reloading directly lets every subscribed list page
            // refresh, not only this one.
            EventBus.getDefault().post(new GenghuanEvent());
        }
    }

    /**
     * Delivered on the main thread; it resets to page 1 and reloads without checking the busy
     * flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTongzhiEvent(GenghuanEvent event) {
        Log.e("onActivityResult: ", "刷新2");
        mCurPageIndex = 1;
        requestListData();

    }

    /**
     * Clears the adapter's backing list and re-sets the empty layout so the placeholder is shown.
     */
    private void showEmptyView() {
        adapter.getData().clear();
        adapter.setEmptyView(R.layout.layout_empty_data);
        adapter.notifyDataSetChanged();
    }
}
