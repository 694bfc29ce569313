/*
 * Shows indoor repair records from the getIndoorMendList endpoint in a pull-to-refresh list, one
 * page at a time. Requests can be filtered by an optional status given at construction, a search
 * keyword sent as clientTel, and a ZiXingBean whose id and type are sent as qrcodeId and type.
 * Refresh, resume, login change, keyword change and ZiXingBean change all reset mCurPageIndex to 1
 * and call requestIndoorMendListData, while load-more requests the page already held in
 * mCurPageIndex. The shared flag mIsReqListData and the counter mReqSeq let only the newest
 * request's callback update the adapter and paging state.
 */
package com.ky.luancheng.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.indoor.IndoorMendListDetailActivity;
import com.ky.luancheng.activity.indoor.IndoorMendListEditDetailActivity;
import com.ky.luancheng.adapter.HomeAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.base.BaseFragment;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.response.IndoorMendListResp;
import com.ky.luancheng.ui.RecycleViewDivider;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.ToastUtils;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SCLogFragment extends BaseFragment {
    /**
     * Filter whose id and type go into every request; created empty in initView and replaced only
     * through searchzixing.
     */
    private ZiXingBean ziXingBeannew;
    /**
     * One-based number of the next page to fetch; a successful page that leaves rows unread moves
     * it forward by one, and every reload sets it back to 1.
     */
    private int mCurPageIndex = 1;
    private RefreshLayout refreshLayout;
    private HomeAdapter mHomeAdapter;
    private ImageView mToTopIv;
    private RecyclerView recyclerView;
    /**
     * Running count of rows loaded so far, compared with the server's total to decide whether more
     * pages remain.
     */
    private int mCurListCnt;
    /**
     * True from the moment a request is sent until its current callback finishes, so refresh,
     * load-more and onResume skip starting another one.
     */
    private boolean mIsReqListData = false;
    /**
     * Incremented on each request; a callback whose captured number no longer matches belongs to a
     * superseded request and leaves the list alone.
     */
    private int mReqSeq = 0;
    /**
     * Keyword sent as clientTel when non-empty; because it starts as an empty string, an initial
     * search for an empty string counts as a repeat and is ignored.
     */
    private String mLastSearchWord = "";
    /**
     * Optional status filter; the no-argument constructor leaves it null, and then no status
     * parameter is sent.
     */
    private String mStatus;

    private int mType=0;
    public SCLogFragment() {
        super();
    }

    public SCLogFragment(String status) {
        super();
        this.mStatus = status;

    }

    @Override
    protected int layoutId() {
        return R.layout.layout_indoor_security_chekc_tab_fragment;
    }

    @Override
    protected void initView(View viewContent) {
        ziXingBeannew = new ZiXingBean();
        mToTopIv = findView(R.id.to_top_iv, v -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });

        recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px
                (10f), mContext.getColor(R.color.gray_light)));
        mHomeAdapter = new HomeAdapter(mContext,
                com.ky.luancheng.R.layout.layout_zheng_gai_log_item, new ArrayList<>());
        // Users whose role group contains either 999999 or 114 always get the read-only detail
        // page; other users get the edit page only for records with status "1", and the read-only
        // page otherwise.
        mHomeAdapter.setOnItemClickListener((adapter, view, position) -> {
            IndoorMendListResp.IndoorMendInfo item = mHomeAdapter.getItem(position);
            LoginUserInfo loginUserInfo = BaseApplication.getLoginUserInfo();
            if (loginUserInfo.roleIdGroup.contains("999999") || loginUserInfo.roleIdGroup.contains("114")) {
                IndoorMendListDetailActivity.toIndoorMendListDetailPage((BaseActivity) getActivity(), item.recordId,
                        item.indoorId);
            } else {
                if ("1".equals(item.status)) {
                    IndoorMendListEditDetailActivity.toIndoorMendEditDetailPage((BaseActivity) getActivity(),
                            item.recordId, item.indoorId);
                } else {
                    IndoorMendListDetailActivity.toIndoorMendListDetailPage((BaseActivity) getActivity(),
                            item.recordId, item.indoorId);
                }
            }
        });
        recyclerView.setAdapter(mHomeAdapter);
        mHomeAdapter.notifyDataSetChanged();

        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.autoRefresh();
        // Pull-down reload; if a request is already in flight the gesture is closed at once
        // instead of sending a second request.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (mIsReqListData) {
                refreshlayout.finishRefresh();
                return;
            }
            mCurPageIndex = 1;
            requestIndoorMendListData();
        });

        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                refreshlayout.finishLoadMore();
                return;
            }
            // mCurPageIndex already points at the page about to be fetched, so the scroll-to-top
            // button appears once two pages are loaded, for example when page 3 is requested.
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            requestIndoorMendListData();
        });
    }

    /**
     * Clears the rows and shows the shared empty-data layout; called only when the first page
     * comes back with no rows.
     */
    private void showEmptyView() {
        mHomeAdapter.getData().clear();
        mHomeAdapter.setEmptyView(R.layout.layout_empty_data);
        mHomeAdapter.notifyDataSetChanged();
    }

    public void searchBykeyword(String searchStr) {
        ZyUtils.getInstance().insertLog("searchBykeyword", "searchStr = " + searchStr);
        // Repeating the current keyword does nothing, so the same search does not reload the list.
        if (mLastSearchWord.equals(searchStr)) {
            return;
        }

        mLastSearchWord = searchStr;
        mCurPageIndex = 1;
        requestIndoorMendListData();
    }

    @Override
    public void onResume() {
        super.onResume();
        mLastSearchWord = mLastSearchWord;
        // Each resume reloads from page 1 unless a request is still running.
        if (mIsReqListData) {
            return;
        }
        mCurPageIndex = 1;
        requestIndoorMendListData();
    }

    @Override
    protected void initData() {

    }

    private void requestIndoorMendListData() {
        // Without a logged-in user or a network connection no request is sent, but both the
        // refresh and load-more indicators are closed so neither keeps spinning.
        if (BaseApplication.getLoginUserInfo() == null || !ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }

        mIsReqListData = true;
        // Captured by the callbacks below and compared with mReqSeq when the response arrives.
        final int reqSeq = ++mReqSeq;
        RequestParams httpParams = new RequestParams();
        httpParams.put("pageNum", mCurPageIndex);
        // Pages hold 15 rows; the paging arithmetic in onSuccess relies on the server's total
        // rather than on this size.
        httpParams.put("pageSize", 15);
        if (ziXingBeannew != null) {
            httpParams.put("qrcodeId", ziXingBeannew.id);
            httpParams.put("type", ziXingBeannew.type);
        }
        if (!TextUtils.isEmpty(mLastSearchWord)) {
            httpParams.put("clientTel", mLastSearchWord);
        }

        if (mStatus != null && !"".equals(mStatus)) {
            httpParams.put("status", mStatus);
        }

        ZyUtils.getInstance().insertLog("requestIndoorMendListData", "req mCurPageIndex = " + mCurPageIndex + "," +
                " httpParams = " + ObjectUtil.objectToString(httpParams));
        Log.d("lhm", "req mCurPageIndex = " + mCurPageIndex + ", httpParams = " + ObjectUtil.objectToString
                (httpParams));
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getIndoorMendList", httpParams,
                new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A late failure from a superseded request only closes the load-more footer; the
                // newer request owns mIsReqListData and the error toast.
                if (reqSeq != mReqSeq) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                ZyUtils.getInstance().insertLog("requestIndoorMendListData", "onFailure statusCode = " + statusCode
                        + ", errorResponse = " + responseString + ", throwable = " + throwable.getMessage());
                ToastUtils.showRoundRectToast("获取列表数据失败：" + throwable.getMessage());
                // On the first page both indicators may be open, so both are closed; later pages
                // only use the footer.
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
                if (reqSeq != mReqSeq) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                Log.d("lhm", "requestIndoorMendListData responseString = " + responseString);
                IndoorMendListResp indoorMendListResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString,
                        IndoorMendListResp.class);
                if (indoorMendListResp != null) {
                    if (indoorMendListResp.code == 200) {
                        // A missing rows list is treated as an empty page.
                        int curPageDataCnt = indoorMendListResp.rows == null ? 0 : indoorMendListResp.rows.size();
                        // Example with a total of 40: page 1 loads 15 rows, 15 < 40, so
                        // mCurPageIndex becomes 2; page 2 brings the count to 30 and the index to
                        // 3; page 3 returns 10, the count reaches 40, and the footer closes with
                        // no more data.
                        if (mCurPageIndex == 1) {
                            // A first page replaces the whole list rather than appending to it.
                            mHomeAdapter.setList(curPageDataCnt == 0 ? new ArrayList<>() : indoorMendListResp.rows);

                            mCurListCnt = curPageDataCnt;
                            if (mCurListCnt == 0 || mCurListCnt >= indoorMendListResp.total) {
                                refreshLayout.finishRefreshWithNoMoreData();
                                if (mCurListCnt == 0) {
                                    showEmptyView();
                                }
                            } else {
                                refreshLayout.finishRefresh();
                                mCurPageIndex++;
                            }
                        } else {
                            // Later pages append; an empty later page also ends paging, even if
                            // the count is still below the total.
                            if (curPageDataCnt > 0) {
                                mHomeAdapter.addData(indoorMendListResp.rows);
                            }

                            mCurListCnt += curPageDataCnt;
                            if (curPageDataCnt == 0 || mCurListCnt >= indoorMendListResp.total) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestIndoorMendListData", "没有更多数据");
                            } else {
                                refreshLayout.finishLoadMore();
                                mCurPageIndex++;
                                ZyUtils.getInstance().insertLog("requestIndoorMendListData", "有更多数据");
                            }
                        }
                    } else if (indoorMendListResp.code == 401 || indoorMendListResp.code == 502) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);
                    } else {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtils.showRoundRectToast("获取列表数据失败: " + indoorMendListResp.msg);
                    }
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    ToastUtils.showRoundRectToast("获取列表数据失败");
                }
                // Cleared at the end of every branch handled for the current request, so the next
                // refresh or load-more can start.
                mIsReqListData = false;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChange(LoginUserInfo loginUserInfo) {
        if (loginUserInfo == null) {
            return;
        }

        mCurPageIndex = 1;
        requestIndoorMendListData();
    }

    public void searchzixing(ZiXingBean text) {
        // The comparison uses ZiXingBean.equals, and ziXingBeannew is only created in initView, so
        // this must not run before the view is set up; a different filter reloads from page 1.
        if (ziXingBeannew.equals(text)) {
            return;
        }

        ziXingBeannew = text;
        mCurPageIndex = 1;
        requestIndoorMendListData();
    }
}
