/*
 * Shows a paged, pull-to-refresh list of risk control rows fetched from the riskControlList
 * endpoint, filtered by the "id" argument sent as controlStatus. The refresh and load-more
 * listeners, initData and onFengxianEvent all go through requestListData. That method shares
 * mCurPageIndex, mCurListCnt and mIsReqListData with the HTTP callbacks, which replace or append
 * adapter rows and decide whether more pages remain. Tapping a row opens a detail screen; a
 * RESULT_OK from it posts FengxianEvent, whose handler reloads from page 1 and posts
 * GuankongEvent.
 */
package com.ky.luancheng.fragment.shuangkong.qiyeguanli.guankong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.shuangkong.qiyeguanli.guankong.FengxianGuankongInfoActivity;
import com.ky.luancheng.adapter.shuangkong.qiyeguanli.fengxianguankong.FengxianguankongItemAdapter;
import com.ky.luancheng.base.BaseFragment;
import com.ky.luancheng.event.FengxianEvent;
import com.ky.luancheng.event.GuankongEvent;
import com.ky.luancheng.model.shuangkong.RiskControlListBean;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FengxianGuankongFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private ImageView mToTopIv;

    private RefreshLayout refreshLayout;
    private FengxianguankongItemAdapter mFengxianguankongItemAdapter;
    /**
     * Page number sent on the next request. It is reset to 1 for a refresh and advanced only after
     * a successful page that still leaves rows on the server.
     */
    private int mCurPageIndex = 1;
    /**
     * Rows loaded so far, compared against the server's total to decide when to stop paging.
     */
    private int mCurListCnt;
    /**
     * True while a request is in flight; both listeners check it so a second request cannot change
     * mCurPageIndex before the first one answers.
     */
    private boolean mIsReqListData = false;
    private RiskControlListBean riskControlListBean;

    private String name;
    private String tagId;


    @Override
    protected int layoutId() {
        return R.layout.fragment_rec;
    }

    @Override
    protected void initView(View rootView) {
        // The arguments must carry "id", because requestListData calls equals on tagId and would
        // throw if it were null.
        Bundle bundle = getArguments();
        name = bundle.getString("name");
        tagId = bundle.getString("id");
        // The to-top button scrolls back to the first row and hides itself; the load-more listener
        // shows it again.
        mToTopIv = findView(R.id.to_top_iv, v -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });

        recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(10), ContextCompat.getColor(mContext, R.color.gray_light)));

        mFengxianguankongItemAdapter = new FengxianguankongItemAdapter(mContext, R.layout.item_fengxian_guankong_adapter, new ArrayList<>(), tagId);
        // Opens the detail screen with the tapped row's id under request code 100, the same code
        // onActivityResult checks.
        mFengxianguankongItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            RiskControlListBean.RowsDTO rowsDTO = (RiskControlListBean.RowsDTO) adapter.getItem(position);
            Intent intent = new Intent(mContext, FengxianGuankongInfoActivity.class);
            intent.putExtra("riskAssessmentId", rowsDTO.id);
            startActivityForResult(intent, 100);
        });
        recyclerView.setAdapter(mFengxianguankongItemAdapter);
        mFengxianguankongItemAdapter.notifyDataSetChanged();

        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // A refresh while busy is ignored; otherwise it restarts from page 1 and also posts
        // GuankongEvent to other subscribers.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (mIsReqListData) {
                return;
            }
            mCurPageIndex = 1;
            requestListData();
            EventBus.getDefault().post(new GuankongEvent());

        });
        // While a request runs, the footer is closed at once so its spinner does not hang. The
        // button shows once the page about to be requested is 3 or higher, i.e. after two pages
        // are already loaded.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                refreshlayout.finishLoadMore();
                return;
            }
            mToTopIv.setVisibility((mCurPageIndex > 2) ? View.VISIBLE : View.GONE);
            requestListData();
        });
    }

    @Override
    protected void initData() {
        mCurPageIndex = 1;
        requestListData();
    }

    private void requestListData() {
        // When offline, both indicators are closed and no request is made, so mIsReqListData stays
        // false.
        if (!ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;
        int pageSize = 15;
        RequestParams httpParams = new RequestParams();
        httpParams.put("pageNum", mCurPageIndex);
        httpParams.put("pageSize", pageSize);
        // An empty tag id goes out as an empty controlStatus; any other value is sent as-is.
        if (tagId.equals("")) {
            httpParams.put("controlStatus", "");
        } else {
            httpParams.put("controlStatus", tagId);
        }

        Log.e("tagId: ",tagId );
        ZyUtils.getInstance().insertLog("requestListData", "req mCurPageIndex = " + mCurPageIndex + ", httpParams = " + ObjectUtil.objectToString(httpParams));
        // Every success and failure branch below closes the refresh or load-more indicator and
        // clears mIsReqListData at the end, so the listeners accept the next pull.
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/riskAssessment/riskControlList", httpParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                ToastUtils.show("获取列表数据失败：" + throwable.getMessage());
                // The page index is not advanced on failure, so index 1 is a refresh or a
                // load-more after a failed first page.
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
                Log.d("appdev", "requestListData onSuccess rsp = " + responseString);
                // A response that cannot be parsed gives null and falls to the plain failure
                // toast.
                riskControlListBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, RiskControlListBean.class);
                if (riskControlListBean != null) {
                    if (riskControlListBean.code == 200) {
                        // A null rows field counts as an empty page.
                        int curPageDataCnt = (riskControlListBean.rows == null ? 0 : riskControlListBean.rows.size());
                        ZyUtils.getInstance().insertLog("requestListData", "onSuccess mCurPageIndex = " + mCurPageIndex + ", curPageDataCnt = " + curPageDataCnt);
                        // Page 1 replaces the list instead of appending. With total 40 and 15
                        // rows, mCurListCnt becomes 15, the refresh finishes normally and the next
                        // request asks for page 2.
                        if (mCurPageIndex == 1) {
                            mFengxianguankongItemAdapter.setList((curPageDataCnt == 0 ? new ArrayList<>() : riskControlListBean.rows));
                            mCurListCnt = curPageDataCnt;
                            // An empty first page or one already holding the whole total disables
                            // load-more. Only the empty case swaps in the empty layout.
                            if (mCurListCnt == 0 || mCurListCnt >= riskControlListBean.total) {
                                refreshLayout.finishRefreshWithNoMoreData();
                                if (mCurListCnt == 0) {
                                    showEmptyView();
                                }
                            } else {
                                refreshLayout.finishRefresh();
                                mCurPageIndex++;
                            }
                        } else {
                            // Later pages append. In the same example, page 2 brings the count to
                            // 30 and moves to page 3. Page 3 returns 10 rows, reaching 40, so
                            // load-more is disabled.
                            if (curPageDataCnt > 0) {
                                mFengxianguankongItemAdapter.addData(riskControlListBean.rows);
                            }
                            mCurListCnt += curPageDataCnt;
                            if (curPageDataCnt == 0 || mCurListCnt >= riskControlListBean.total) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestListData", "没有更多数据");
                            } else {
                                refreshLayout.finishLoadMore();
                                mCurPageIndex++;
                                ZyUtils.getInstance().insertLog("requestListData", "有更多数据");
                            }
                        }
                    } else if (riskControlListBean.code == 401 || riskControlListBean.code == 502) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);
                    } else {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtils.show("获取列表数据失败: " + riskControlListBean.msg);
                    }
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    ToastUtils.show("获取列表数据失败");
                }
                mIsReqListData = false;
            }
        });

    }

    /**
     * Clears the adapter's rows so the empty layout is what the list shows.
     */
    private void showEmptyView() {
        //没有数据时，显示空布局，把list集合清空即可
        mFengxianguankongItemAdapter.getData().clear();
        mFengxianguankongItemAdapter.setEmptyView(R.layout.layout_empty_data);
        mFengxianguankongItemAdapter.notifyDataSetChanged();
    }


    /**
     * Restarts paging at page 1 and forwards the change as a GuankongEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFengxianEvent(FengxianEvent fengxianEvent) {
        EventBus.getDefault().post(new GuankongEvent());
        Log.e("onActivityResult: ", "刷新2");
        mCurPageIndex = 1;
        requestListData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from the detail screen is broadcast as FengxianEvent instead of reloading here;
        // the reload happens in onFengxianEvent.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(new FengxianEvent());
        }
    }
}
