/*
 * Shows a pull-to-refresh list of records fetched from the /appApi/unseen/getIndoorUnseenList
 * endpoint and opens a detail screen when a row is tapped. initView wires the views and listeners,
 * and initData then starts an automatic refresh that runs getIndoorUnseenList. Keyword search,
 * searchzixing and onResume also reset the page index and refetch. Each request sends the step
 * type, the current ZiXingBean filter and the phone keyword. The mIsReqListData flag is shared by
 * the listeners and the callbacks so that refresh, load-more and search skip while a request is in
 * flight.
 */
package com.ky.luancheng.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ky.luancheng.R;
import com.ky.luancheng.activity.house.IndoorUnseenDelActivity;
import com.ky.luancheng.adapter.NotFindHouseAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.base.BaseFragment;
import com.ky.luancheng.model.GetIndoorUnseenListBean;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.ui.RecycleViewDivider;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.ToastUtils;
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

public class NotFindHouseFragment extends BaseFragment {
    private ImageView mToTopIv;
    private EditText searchEt;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private NotFindHouseAdapter adapter;

    private GetIndoorUnseenListBean getIndoorUnseenListBean;
    /**
     * Sent as the isStep parameter. It is 1 unless the int constructor supplies another value.
     */
    private int type = 1;
    /**
     * Created in initView and replaced by searchzixing. Its id and type are sent as qrcodeId and
     * type, and clientTel is sent only while it is non-null.
     */
    private ZiXingBean ziXingBeannew;

    public NotFindHouseFragment() {
    }

    public NotFindHouseFragment(int type) {
        this.type = type;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_not_find_house;
    }

    @Override
    protected void initView(View view) {
        ziXingBeannew = new ZiXingBean();
        // Scrolls back to the first row, then hides the button until load-more shows it again.
        mToTopIv = (ImageView) findView(R.id.to_top_iv, v -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });
        searchEt = (EditText) findView(R.id.search_et);
        // Returning false lets the keyboard's default handling of the action continue after the
        // search starts.
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //在这里编写搜索操作
                searchBykeyword(searchEt.getText().toString().trim());
            }
            return false;
        });
        findView(R.id.search_et_iv, v -> {
            searchBykeyword(searchEt.getText().toString().trim());
        });
        recyclerView = (RecyclerView) findView(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(10), mContext.getColor(R.color.gray_light)));
        // The adapter starts on dataList, which is empty and already exists because field
        // initializers run at construction.
        adapter = new NotFindHouseAdapter(getContext(), R.layout.adapter_not_find_house, dataList);
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            GetIndoorUnseenListBean.RowsDTO dtoItem = (GetIndoorUnseenListBean.RowsDTO) adapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("unseenId", dtoItem.unseenId);
            // The cast requires the host activity to be a BaseActivity. The row's unseenId selects
            // which record the detail screen shows.
            IndoorUnseenDelActivity.toDetailActivity((BaseActivity) getActivity(), dtoItem.unseenId);
        });
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Ignores the pull while a request is still running, so two responses never race to
            // fill the list.
            if (mIsReqListData) return;
            mCurPageIndex = 1; //重新获取数据
            getIndoorUnseenList();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) return;
            // Shows the to-top button only when mCurPageIndex exceeds 2. For example, 3 shows it
            // and 2 hides it.
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            getIndoorUnseenList();
        });
    }

    @Override
    protected void initData() {
        getIndoorUnseenListBean = new GetIndoorUnseenListBean();
        // Triggers the refresh listener above, which makes the first request. refreshLayout must
        // already be set by initView.
        refreshLayout.autoRefresh();
    }


    /**
     * Phone keyword filter, sent with each request. Starting empty means an empty search box at
     * startup is treated as unchanged.
     */
    private String clientTel = "";
    private int mCurPageIndex = 1;
    /**
     * Set true just before a request is sent and cleared in both callbacks.
     */
    private boolean mIsReqListData = false;

    List<GetIndoorUnseenListBean.RowsDTO> dataList = new ArrayList<>();

    private void getIndoorUnseenList() {
        // With no network, only the refresh and load-more animations are stopped. The busy flag is
        // never set, so a later pull can retry.
        if (!ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;
        RequestParams params = new RequestParams();
        params.put("isStep", type + "");
        if (ziXingBeannew != null) {
            params.put("qrcodeId", ziXingBeannew.id);
            params.put("type", ziXingBeannew.type);
        }
        if (ziXingBeannew != null) {
            params.put("clientTel", clientTel);
        }
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/unseen/getIndoorUnseenList", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestAddressListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                ToastUtils.showRoundRectToast("获取收货地址失败：" + throwable.getMessage());
                Log.d("lhm", "requestAddressListData responseString = " + errorResponse);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "requestAddressListData responseString = " + responseString);

                // A null result means the body could not be parsed into the bean.
                GetIndoorUnseenListBean rsp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, GetIndoorUnseenListBean.class);
                if (rsp != null) {
                    if (rsp.code == 200) {
                        // An empty page clears the list and shows the empty layout instead of
                        // keeping stale rows.
                        if (rsp.rows.size() <= 0) {
                            refreshLayout.finishRefreshWithNoMoreData();
                            showEmptyView();
                        } else {
                            // setList replaces the whole list rather than appending. Marking no
                            // more data makes the footer report the end, so load-more does not
                            // keep spinning.
                            adapter.setList(rsp.rows);
                            refreshLayout.finishRefreshWithNoMoreData();
                            refreshLayout.finishRefresh();
                        }
                    } else if (rsp.code == 401 || rsp.code == 502) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(getContext());
                    } else {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtils.showRoundRectToast("获取入户不遇列表: " + rsp.msg);
                    }
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    ToastUtils.showRoundRectToast("获取入户不遇列表");
                }
                // Reached after every branch, so the next refresh or search is unblocked.
                mIsReqListData = false;
            }
        });
    }

    private void searchBykeyword(String keyword) {
        // The same keyword is skipped. A search during a running request is dropped without
        // storing the keyword, so repeating the search later still fetches.
        if (clientTel.equals(keyword)) return;
        if (mIsReqListData) return;
        clientTel = keyword;
        mCurPageIndex = 1;
        getIndoorUnseenList();
    }

    private void showEmptyView() {
        // Clears the adapter's data first so that the empty layout is the only thing shown.
        adapter.getData().clear();
        adapter.setEmptyView(R.layout.layout_empty_data);
        adapter.notifyDataSetChanged();
    }

    //重新搜索
    public void searchzixing(ZiXingBean ziXingBean) {
        // When equals reports the same filter, nothing is refetched. Otherwise the new filter
        // replaces the old one and the list reloads from page 1.
        if (ziXingBeannew.equals(ziXingBean)) return;
        ziXingBeannew = ziXingBean;
        mCurPageIndex = 1;
        getIndoorUnseenList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, for example when returning from the detail screen, so edits
        // made there show up in the list.
        mCurPageIndex = 1;
        getIndoorUnseenList();
    }
}
