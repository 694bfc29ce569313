/*
 * Shows one category of news as a paged vertical list. The launching intent's "newsType" extra
 * picks both the page title and the server query. A pull-to-refresh, onResume or a new search
 * keyword resets the page index to 1 before calling requestNewsListData, while load-more asks for
 * whatever page the index holds. The shared flag mIsReqListData is set before each request and
 * cleared in both network callbacks, so triggers that arrive while a request is in flight are
 * dropped. Tapping an item opens a web page keyed by that item's summaryId.
 */
package com.ky.luancheng.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.web.X5WebActivity;
import com.ky.luancheng.adapter.NewsAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.NewsListBean;
import com.ky.luancheng.model.ZiXingBean;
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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends BaseActivity {

    /**
     * One-based page number sent as pageNum. After a successful page that leaves more rows on the
     * server, it points at the next page to fetch.
     */
    private int mCurPageIndex = 1;
    private RecyclerView recyclerView;
    private ImageView mToTopIv;
    private NewsAdapter mNewsAdapter;
    /**
     * Running count of rows loaded since the last page-1 response, compared against the server's
     * total to decide whether another page exists.
     */
    private int mCurListCnt;
    private RefreshLayout refreshLayout;
    /**
     * True from the moment a request is sent until either callback finishes handling it. The
     * refresh, load-more and onResume paths check it to avoid overlapping requests.
     */
    private boolean mIsReqListData = false;

    /**
     * Category code taken from the intent and sent unchanged as the newsType query parameter.
     */
    private String newsType;
    private ZiXingBean ziXingBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rec;
    }

    @Override
    protected void initView() {
        findView(R.id.back_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        newsType = getIntent().getStringExtra("newsType");
        // Codes "1" to "17" each map to one title. Any other code calls nothing, so page_title_tv
        // keeps the text it already has.
        switch (newsType) {
            case "1":
                findTextView(R.id.page_title_tv, "科普信息");
                break;
            case "2":
                findTextView(R.id.page_title_tv, "事故案例");
                break;
            case "3":
                findTextView(R.id.page_title_tv, "法律法规");
                break;
            case "4":
                findTextView(R.id.page_title_tv, "新闻列表");
                break;
            case "5":
                findTextView(R.id.page_title_tv, "办事流程");
                break;
            case "6":
                findTextView(R.id.page_title_tv, "服务指南");
                break;
            case "7":
                findTextView(R.id.page_title_tv, "收费标准");
                break;
            case "8":
                findTextView(R.id.page_title_tv, "政策解读");
                break;
            case "9":
                findTextView(R.id.page_title_tv, "政务服务");
                break;
            case "10":
                findTextView(R.id.page_title_tv, "税务信息");
                break;
            case "11":
                findTextView(R.id.page_title_tv, "法律服务");
                break;
            case "12":
                findTextView(R.id.page_title_tv, "小区物业");
                break;
            case "13":
                findTextView(R.id.page_title_tv, "房产信息");
                break;
            case "14":
                findTextView(R.id.page_title_tv, "公交卡");
                break;
            case "15":
                findTextView(R.id.page_title_tv, "高速资讯");
                break;
            case "16":
                findTextView(R.id.page_title_tv, "在线移车");
                break;
            case "17":
                findTextView(R.id.page_title_tv, "企业服务");
                break;
        }


        mToTopIv = (ImageView) findView(R.id.to_top_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button hides itself after scrolling up. It becomes visible again only from
                // the load-more listener.
                recyclerView.smoothScrollToPosition(0);
                mToTopIv.setVisibility(View.GONE);
            }
        });
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // 设置布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(getCurActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Draws a 10dp light-gray divider between items.
        recyclerView.addItemDecoration(new RecycleViewDivider(
                getCurActivity(), RecyclerView.VERTICAL, ScreenUtils.dp2px(10), getCurActivity().getColor(R.color.gray_light)));
        // 设置适配器
        List<NewsListBean.RowsDTO> itemList = new ArrayList<>();
        mNewsAdapter = new NewsAdapter(this, itemList);
        mNewsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // summaryId is concatenated with an empty string so that a String is passed to the web
            // page.
            X5WebActivity.toWebActivity(this,""+ mNewsAdapter.getItem(position).summaryId);
        });
        recyclerView.setAdapter(mNewsAdapter);
        mNewsAdapter.notifyDataSetChanged();

        // 刷新、加载更多
        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getCurActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getCurActivity()));
        // Puts the header into its refreshing state when the view is built. The listener
        // registered below starts a request from page 1 for each refresh.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 刷新请求中，不进行重复请求
                if (mIsReqListData) {
                    return;
                } else {
                    // Resetting to page 1 makes the success handler replace the list rather than
                    // append to it.
                    mCurPageIndex = 1;
                    requestNewsListData();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // 刷新请求中，不进行重复请求
                if (mIsReqListData) {
                    // The footer has to be finished even when the request is skipped; otherwise
                    // the load-more spinner would stay visible.
                    refreshlayout.finishLoadMore();
                    return;
                } else {
                    // The index already points at the next page to fetch, so a value above 2 means
                    // at least two pages are on screen. For example, after page 2 succeeds the
                    // index is 3 and the button shows.
                    mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
                    requestNewsListData();
                }
            }
        });
    }

    /**
     * Used when the first page comes back with no rows. It clears the adapter's data, installs the
     * empty-data layout and redraws the list.
     */
    private void showEmptyView() {
        mNewsAdapter.getData().clear();
        mNewsAdapter.setEmptyView(R.layout.layout_empty_data);
        mNewsAdapter.notifyDataSetChanged();
    }

    // 关键字搜索
    private String mLastSearchWord = "";

    @Override
    protected void initData() {

    }

    public void searchBykeyword(String searchStr) {
        ZyUtils.getInstance().insertLog("searchBykeyword", "searchStr = " + searchStr);
        // The same keyword twice in a row triggers no request. A different keyword restarts from
        // page 1.
        if (mLastSearchWord.equals(searchStr)) {
            return;
        }
        mLastSearchWord = searchStr;
        mCurPageIndex = 1;
        requestNewsListData();
    }

    // 获取新闻列表数据
    private void requestNewsListData() {
        // With no logged-in user or no network, both spinners are stopped and the method returns
        // before the in-flight flag is set, so later triggers are not blocked.
        if (BaseApplication.getLoginUserInfo() == null || !ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }

        mIsReqListData = true;
        RequestParams params = new RequestParams();
        params.put("pageNum", mCurPageIndex);
        // Each page holds up to 15 rows. That fixes how mCurListCnt grows per page when compared
        // with the server's total.
        params.put("pageSize", 15);
        params.put("newsType", newsType);

        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/newsList", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestIndoorMendListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + responseString + ", throwable = " + throwable.getMessage());
                ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : "获取列表数据失败");
                // Page 1 means a refresh, or a load-more after a failed first page. The page
                // index is not advanced, so the next attempt asks for the same page.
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
                Log.d("lhm", "requestIndoorMendListData responseString = " + responseString);
                // A null result falls through to the final else branch, which stops both spinners
                // and shows a generic failure toast.
                NewsListBean newsListBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, NewsListBean.class);
                if (newsListBean != null) {
                    if (newsListBean.code == 200) {
                        // A missing rows array counts as zero rows, so the branches below never
                        // read from a null list.
                        int curListCnt = newsListBean.rows == null ? 0 : newsListBean.rows.size();
                        // 刷新
                        if (mCurPageIndex == 1) {
                            if (curListCnt > 0) {
                                // Only page 1 gets these marks: its first one, two or three rows
                                // receive idcode "1", "2" and "3" in order. For example, a two-row
                                // page gets "1" and "2", and rows from later pages keep whatever
                                // idcode the server sent.
                                if (newsListBean.rows.size() == 1) {
                                    newsListBean.rows.get(0).idcode = "1";
                                } else if (newsListBean.rows.size() == 2) {
                                    newsListBean.rows.get(0).idcode = "1";
                                    newsListBean.rows.get(1).idcode = "2";
                                } else if (newsListBean.rows.size() > 2) {
                                    newsListBean.rows.get(0).idcode = "1";
                                    newsListBean.rows.get(1).idcode = "2";
                                    newsListBean.rows.get(2).idcode = "3";
                                } }
                            // setList replaces the adapter contents with this page, and an empty
                            // response installs a fresh empty list. mCurListCnt is then reset to
                            // this page's size.
                            mNewsAdapter.setList(curListCnt == 0 ? new ArrayList<>() : newsListBean.rows);
                            mCurListCnt = curListCnt;
                            // 加载更多数据
                            if (mCurListCnt != 0 && mCurListCnt < newsListBean.total) {
                                refreshLayout.finishRefresh();
                                mCurPageIndex += 1;
                            } else {
                                refreshLayout.finishRefreshWithNoMoreData();
                                if (mCurListCnt == 0) {
                                    showEmptyView();
                                }
                            }
                        } else {
                            // 加载更多
                            if (curListCnt > 0) {
                                // addData appends the rows after those already shown. Empty pages
                                // are skipped.
                                mNewsAdapter.addData(newsListBean.rows);
                            }
                            mCurListCnt += curListCnt;
                            // 加载更多数据
                            if (curListCnt != 0 && mCurListCnt < newsListBean.total) {
                                refreshLayout.finishLoadMore();
                                mCurPageIndex += 1;
                                ZyUtils.getInstance().insertLog("requestIndoorMendListData", "有更多数据");
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestIndoorMendListData", "没有更多数据");
                            }
                        }
                    } else if (newsListBean.code == 401 || newsListBean.code == 502) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(getCurActivity());
                    } else {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Any other code shows the server's msg text, and the page index is not
                        // advanced.
                        ToastUtils.show("获取列表数据失败: " + newsListBean.msg);
                    }
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    ToastUtils.show("获取列表数据失败");
                }
                // Runs after every branch of the success path, so a later refresh or load-more can
                // send a new request.
                mIsReqListData = false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground reloads from page 1, which replaces any appended pages,
        // unless a request is still in flight.
        if (mIsReqListData) {
            return;
        }
        mCurPageIndex = 1;
        requestNewsListData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && data != null && data.getExtras() == null) {

        }
    }
}
