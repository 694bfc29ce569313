/*
 * Shows one tab of a paged list of indoor security check records, loaded from
 * /appApi/getIndoorList 15 rows at a time and filtered by an optional hidden-danger level, phone
 * search term and ZiXingBean. Pull-to-refresh, onResume and both search methods reset
 * mCurPageIndex to 1 and call requestIndoorListData, while load-more asks for the next page.
 * mIsReqListData blocks refresh, load-more and onResume while a request is in flight, and mReqSeq
 * lets callbacks drop responses from superseded requests. A page-1 response replaces the adapter
 * list and later pages append to it; mCurListCnt compared with the server total decides when
 * paging ends.
 */
package com.ky.luancheng.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.indoor.securitycheck.IndoorSecurityCheckDetailActivity;
import com.ky.luancheng.activity.indoor.securitycheck.IndoorSecurityCheckDetailAddActivity;
import com.ky.luancheng.adapter.IndoorSecurityCheckTabAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.base.BaseFragment;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.response.IndoorSecurityCheckListResp;
import com.ky.luancheng.ui.RecycleViewDivider;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.TextUtils;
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

public class IndoorSecurityCheckTabFragment extends BaseFragment {
    private ImageView mToTopIv;
    private RecyclerView recyclerView;
    private IndoorSecurityCheckTabAdapter mSecurityCheckAdapter;
    private RefreshLayout refreshLayout;

    /**
     * Next page number to request; 1 means the response replaces the list instead of appending to
     * it. It advances only after a successful page that still leaves rows on the server.
     */
    private int mCurPageIndex = 1;
    /**
     * True from request start until a non-stale callback finishes; refresh, load-more and onResume
     * do nothing while it is set, but the two search methods do not check it.
     */
    private boolean mIsReqListData = false;
    /**
     * Incremented for each request and captured by its callbacks; a callback whose captured value
     * no longer matches belongs to a superseded request and is ignored.
     */
    private int mReqSeq = 0;
    /**
     * Rows loaded so far across all pages, compared with model.total to detect the last page.
     */
    private int mCurListCnt;
    /**
     * Phone search term sent as clientTel; when empty, no such filter is sent.
     */
    private String mLastSearchWord = "";
    /**
     * Sent as hiddenDangerLevel when non-empty; the no-argument constructor leaves it null, so
     * that tab is unfiltered.
     */
    private String mStatus;
    /**
     * Current QR-code filter; its id and type are sent with every request.
     */
    private ZiXingBean ziXingBeannew;

    public IndoorSecurityCheckTabFragment(String status) {
        this.mStatus = status;
    }

    public IndoorSecurityCheckTabFragment() {

    }

    @Override
    protected int layoutId() {
        return R.layout.layout_indoor_security_chekc_tab_fragment;
    }

    @Override
    protected void initView(View rootView) {
        ziXingBeannew = new ZiXingBean();
        // Tapping the to-top button scrolls back to the first row and hides the button.
        mToTopIv = findView(R.id.to_top_iv, v -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });
        recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecycleViewDivider(
            mContext, LinearLayoutManager.VERTICAL,
            ScreenUtils.dp2px(10),
            ContextCompat.getColor(mContext, R.color.gray_light)));

        mSecurityCheckAdapter = new IndoorSecurityCheckTabAdapter(mContext,
            R.layout.layout_indoor_security_check_item, new ArrayList<>());
        mSecurityCheckAdapter.setOnItemClickListener((adapter, v, position) -> {
            IndoorSecurityCheckListResp.IndoorSecurityCheckInfo info = mSecurityCheckAdapter.getItem(position);
            LoginUserInfo loginUserInfo = BaseApplication.getLoginUserInfo();
            // these roles always open the detail page
            if (loginUserInfo.roleIdGroup.contains("999999") || loginUserInfo.roleIdGroup.contains("114")) {
                IndoorSecurityCheckDetailActivity.toIndoorSecurityDetailPage((BaseActivity) getActivity(), info.indoorId);
            } else {
                // For all other roles, a record with no finish time and a status other than "4"
                // opens the add page; every other record opens the detail page.
                if (TextUtils.isNullorEmpty(info.finishTime)&&!info.status.equals("4")) {
                    IndoorSecurityCheckDetailAddActivity.toIndoorSecurityCheckDetailAddActivity((BaseActivity)getActivity(), info.indoorId);
                } else {
                    IndoorSecurityCheckDetailActivity.toIndoorSecurityDetailPage((BaseActivity) getActivity(), info.indoorId);
                }
            }
        });
        recyclerView.setAdapter(mSecurityCheckAdapter);
        mSecurityCheckAdapter.notifyDataSetChanged();

        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // A pull made while a request is running only closes the header, and the running
            // request's result is still applied.
            if (mIsReqListData) {
                refreshlayout.finishRefresh();
                return;
            }
            // Refresh always restarts from page 1 so that the response replaces the list.
            mCurPageIndex = 1;
            requestIndoorListData();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                refreshlayout.finishLoadMore();
                return;
            }
            // mCurPageIndex above 2 means at least two pages are loaded; after pages 1 and 2 it is
            // 3, so the to-top button shows.
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            requestIndoorListData();
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();

        mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
        // Each resume reloads page 1 unless a request is still in flight.
        if(mIsReqListData) {
            return;
        }
        mCurPageIndex = 1;
        requestIndoorListData();
    }

    private void showEmptyView() {
        // Clears the rows before setting the empty layout so that the adapter shows it.
        mSecurityCheckAdapter.getData().clear();
        mSecurityCheckAdapter.setEmptyView(R.layout.layout_empty_data);
        mSecurityCheckAdapter.notifyDataSetChanged();
    }

    private void requestIndoorListData() {
        // With no logged-in user or no network, only the refresh and load-more indicators are
        // stopped, and mIsReqListData is left as it is.
        if (BaseApplication.getLoginUserInfo() == null || !ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }

        mIsReqListData = true;
        // The pre-increment gives this request a new number, which makes any earlier request still
        // pending stale.
        final int reqSeq = ++mReqSeq;
        RequestParams httpParams = new RequestParams();
        httpParams.put("pageNum", mCurPageIndex);
        httpParams.put("pageSize", 15);
        if (ziXingBeannew != null) {
            httpParams.put("qrcodeId", ziXingBeannew.id);
            httpParams.put("type", ziXingBeannew.type);
        }
        if (!android.text.TextUtils.isEmpty(mLastSearchWord)) {
            httpParams.put("clientTel", mLastSearchWord);
        }
        if (mStatus != null && !"".equals(mStatus)) {
            httpParams.put("hiddenDangerLevel", mStatus);
        }
        ZyUtils.getInstance().insertLog("requestIndoorListData", "req mCurPageIndex = " + mCurPageIndex + ", httpParams = " + ObjectUtil.objectToString(httpParams));
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getIndoorList", httpParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                // A stale failure only closes the footer and leaves mIsReqListData alone, because
                // the newer request owns it.
                if (reqSeq != mReqSeq) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                ZyUtils.getInstance().insertLog("requestIndoorListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                ToastUtils.show("获取列表数据失败：" + throwable.getMessage());

                // On page 1 both header and footer may be showing, so both are closed.
                if (mCurPageIndex == 1) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMore();
                }
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responString) {
                if (reqSeq != mReqSeq) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                IndoorSecurityCheckListResp model = BusinessHttpReqUtils.getInstance().parseJsonObj(responString, IndoorSecurityCheckListResp.class);
                Log.d("lhm", "requestIndoorListData responString = " + responString);
                if (model != null) {
                    if (model.code == 200) {
                        // A null rows list counts as zero rows.
                        int curPageDataCnt = model.rows == null ? 0 : model.rows.size();
                        ZyUtils.getInstance().insertLog("requestIndoorListData", "onSuccess mCurPageIndex = " + mCurPageIndex + ", curPageDataCnt = " + curPageDataCnt);

                        if (mCurPageIndex == 1) {
                            // An empty first page is replaced with a fresh list rather than
                            // passing the server's rows through.
                            mSecurityCheckAdapter.setList(curPageDataCnt == 0 ? new ArrayList<>() : model.rows);
                            mCurListCnt = curPageDataCnt;

                            // A first page that is empty, or already covers the total, ends
                            // paging; an empty one also shows the empty view.
                            if (mCurListCnt == 0 || mCurListCnt >= model.total) {
                                refreshLayout.finishRefreshWithNoMoreData();
                                if (mCurListCnt == 0) {
                                    showEmptyView();
                                }
                            } else {
                                refreshLayout.finishRefresh();
                                mCurPageIndex++;
                            }
                        } else {
                            if (curPageDataCnt > 0) {
                                mSecurityCheckAdapter.addData(model.rows);
                            }
                            // The count accumulates across appended pages.
                            mCurListCnt += curPageDataCnt;

                            // With total 40: page 1 brings 15 rows, so the page becomes 2. Page 2
                            // brings the count to 30 and the page to 3. Page 3 adds 10, the count
                            // reaches 40, and no more data is reported.
                            if (curPageDataCnt == 0 || mCurListCnt >= model.total) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestIndoorListData", "没有更多数据");
                            } else {
                                refreshLayout.finishLoadMore();
                                mCurPageIndex++;
                                ZyUtils.getInstance().insertLog("requestIndoorListData", "有更多数据");
                            }
                        }
                    } else if (model.code == 401 || model.code == 502) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);
                    } else {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtils.show("获取列表数据失败: " + model.msg);
                    }
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    ToastUtils.show("获取列表数据失败");
                }

                // Every non-stale success path reaches this line, so a later refresh or load-more
                // can start.
                mIsReqListData = false;
            }
        });
    }

    /**
     * Re-queries from page 1 with a new phone search term; the same term as last time is ignored.
     */
    public void searchBykeyword(String searchStr) {
        ZyUtils.getInstance().insertLog("searchBykeyword", "searchStr = " + searchStr);
        if (mLastSearchWord.equals(searchStr)) {
            return;
        }
        mLastSearchWord = searchStr;
        mCurPageIndex = 1;
        requestIndoorListData();
    }

    /**
     * Replaces the QR-code filter and reloads from page 1; a bean equal to the current one under
     * ZiXingBean.equals does nothing.
     */
    public void searchzixing(ZiXingBean ziXingBean) {
        if (ziXingBeannew.equals(ziXingBean)) {
            return;
        }
        ziXingBeannew = ziXingBean;
        mCurPageIndex = 1;
        requestIndoorListData();
    }
}
