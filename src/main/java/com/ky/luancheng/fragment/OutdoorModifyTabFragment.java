/*
 * Shows a paged, pull-to-refresh list of rectification records from the /appApi/getOutdoorMendList
 * endpoint, filtered by the status given at construction and by the search bean set through
 * searchzixing. initView wires up the RecyclerView, adapter and refresh layout. Pulls, load-more,
 * onResume, a result with request code 100 and a changed search each reset or keep mCurPageIndex
 * and then call requestOutdoorMendListData. That method sets mIsReqListData and a new sequence
 * number before sending the GET. Its handler drops stale replies, replaces the list on page 1 or
 * appends on later pages, and moves the page on only while fewer than total records are held.
 */
package com.ky.luancheng.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.outdoor.OutdoorUpdateSpotActivity;
import com.ky.luancheng.adapter.OutdoorModifyTabAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.base.BaseFragment;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.response.OutdoorMendListResp;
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

public class OutdoorModifyTabFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private OutdoorModifyTabAdapter mModifyTabAdapter;
    private ImageView mToTopIv;
    private ZiXingBean ziXingBeannew;

    // 上次请求数据后，列表记录总数
    private int mCurListCnt;
    // 当前页码
    private int mCurPageIndex = 1;
    // 是否已发送请求列表数据请求
    private boolean mIsReqListData = false;
    /**
     * Incremented for each request sent; a reply whose captured number differs from it belongs to
     * an earlier request, and its data is not used.
     */
    private int mReqSeq = 0;
    /**
     * Sent as the status parameter; when null or empty, no status filter is sent.
     */
    private String mStatus;

    public OutdoorModifyTabFragment(){}

    public OutdoorModifyTabFragment(String status){
        this.mStatus=status;
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_outdoor_modify_tab_fragment;
    }

    @Override
    protected void initView(View rootView) {
        // Starts as a fresh bean so that searchzixing can call equals on it; its id and type go
        // out as qrcodeId and type on every request.
        ziXingBeannew = new ZiXingBean();
        // Scrolls back to the first row and hides the button until load-more shows it again.
        mToTopIv = (ImageView) findView(R.id.to_top_iv, v -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, RecyclerView.VERTICAL,
                ScreenUtils.dp2px(10), mContext.getColor(R.color.gray_light)));

        mModifyTabAdapter = new OutdoorModifyTabAdapter(mContext, R.layout.layout_outdoor_modify_item,
                new ArrayList<>());
        // Opens the update screen for the tapped record, passing its recordId in two argument
        // positions along with the fixed mode string and the record's line, special flag and
        // finish time.
        mModifyTabAdapter.setOnItemClickListener((adapter, view, position) -> {
            OutdoorMendListResp.OutdoorMendInfo item = mModifyTabAdapter.getItem(position);
            OutdoorUpdateSpotActivity.toOutdoorUpdateSpotActivity(((BaseActivity)getActivity()), item.outdoorId, item.recordId, "", "", item.lineName,"zhenggai",item.recordId,null,item.lineId,item.isitspecial,item.finishTime);
        });
        recyclerView.setAdapter(mModifyTabAdapter);
        mModifyTabAdapter.notifyDataSetChanged();

        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Only these two listeners check the flag; onResume, onActivityResult and searchzixing
            // send a request anyway and rely on the sequence number to drop the older reply.
            if (mIsReqListData) {
                // 更新上次请求数据完成后，不响应其他请求重新更新
                refreshlayout.finishRefresh();
                return;
            }

            // 从第1页开始加载
            mCurPageIndex = 1;

            requestOutdoorMendListData();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                // 更新上次请求数据完成后，不响应其他请求重新更新
                refreshlayout.finishLoadMore();
                return;
            }

            // Load-more keeps mCurPageIndex because a successful page already advanced it to the
            // next page. The to-top button shows once that index is above 2, for example when
            // asking for page 3 after 30 records.
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);

            requestOutdoorMendListData();
        });
    }

    @Override
    protected void initData() {
    }

    private void showEmptyView() {
        mModifyTabAdapter.getData().clear();
        mModifyTabAdapter.setEmptyView(R.layout.layout_empty_data);
        mModifyTabAdapter.notifyDataSetChanged();
    }

    private void requestOutdoorMendListData() {
        // Nothing is sent here and mIsReqListData is left as it was, so only the refresh header
        // and footer are closed.
        if ((BaseApplication.getLoginUserInfo() == null) || (!ZyUtils.getInstance().isNetConnected())) {
            // 未登录或网络不可用，主动关闭刷新头
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }

        mIsReqListData = true;
        // Captured by the handler below so its reply can be compared with whatever mReqSeq holds
        // when the reply arrives.
        final int reqSeq = ++mReqSeq;

        RequestParams httpParams = new RequestParams();
        if(ziXingBeannew!=null){
            //整改查询时传参 qrcodeId和type
            httpParams.put("qrcodeId", ziXingBeannew.id);
            httpParams.put("type", ziXingBeannew.type);
        }
        httpParams.put("pageNum", mCurPageIndex);
        // With 15 per page and a total of 40, pages 1 to 3 return 15, 15 and 10 rows, so
        // mCurListCnt reaches 40 and loading stops.
        httpParams.put("pageSize", 15);

        if(mStatus!=null&&!"".equals(mStatus)){
            // 整改状态
            httpParams.put("status", mStatus);
        }

        ZyUtils.getInstance().insertLog("requestOutdoorMendListData",
                "req mCurPageIndex = " + mCurPageIndex + ", httpParams = "
                        + ObjectUtil.objectToString(httpParams));
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getOutdoorMendList", httpParams,
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String errorResponse,
                                          Throwable throwable) {
                        // A stale failure only closes the footer; it leaves mIsReqListData and the
                        // toast to the current request.
                        if (reqSeq != mReqSeq) {
                            refreshLayout.finishLoadMore();
                            return;
                        }
                        ZyUtils.getInstance().insertLog("requestOutdoorMendListData",
                                "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                        ToastUtils.showRoundRectToast("获取列表数据失败：" + throwable.getMessage());
                        // A first-page failure may come from either a pull or load-more, so both
                        // indicators are closed; later pages only come from load-more.
                        if (mCurPageIndex == 1) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMore();
                        }

                        // Clears the flag so the refresh and load-more listeners accept new pulls.
                        mIsReqListData = false;
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        if (reqSeq != mReqSeq) {
                            refreshLayout.finishLoadMore();
                            return;
                        }
                        OutdoorMendListResp resp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString,
                                OutdoorMendListResp.class);
                        if (resp != null) {
                            if (resp.code == 200) {
                                // A null rows list counts as zero records.
                                int curPageDataCnt = ((resp.rows == null) ? 0 : resp.rows.size());
                                ZyUtils.getInstance().insertLog("requestOutdoorMendListData", "onSuccess mCurPageIndex = " + mCurPageIndex + ", curPageDataCnt = " + curPageDataCnt);
                                if (mCurPageIndex == 1) {
                                    // 刷新
                                    mModifyTabAdapter.setList(curPageDataCnt == 0 ? new ArrayList<>() : resp.rows);
                                    mCurListCnt = curPageDataCnt;
                                    // For example, if total is 12 and page 1 returns 12 rows,
                                    // nothing more is offered. If total is 40, the header closes
                                    // normally and the next load asks for page 2.
                                    if ((mCurListCnt == 0) || (mCurListCnt >= resp.total)) {
                                        // 没有更多数据
                                        refreshLayout.finishRefreshWithNoMoreData();
                                        // showEmptyView clears the adapter's data, so the empty
                                        // layout shows in place of rows.
                                        if (mCurListCnt == 0) {
                                            // 获取不到数据
                                            showEmptyView();
                                        }
                                    } else {
                                        // 下次去请求更多的数据从第2页开始
                                        refreshLayout.finishRefresh();
                                        mCurPageIndex++;
                                    }
                                } else {
                                    // 更多
                                    if (curPageDataCnt > 0) {
                                        mModifyTabAdapter.addData(resp.rows);
                                    }
                                    // For example, with 30 held, page 3 returns 10 and total is
                                    // 40, so 40 >= 40 marks the end; a page with no rows ends
                                    // loading whatever total says.
                                    mCurListCnt += curPageDataCnt;
                                    if ((curPageDataCnt == 0) || (mCurListCnt >= resp.total)) {
                                        // 没有更多数据
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                        ZyUtils.getInstance().insertLog("requestOutdoorMendListData", "没有更多数据");
                                    } else {
                                        // 下次请求下一页数据
                                        refreshLayout.finishLoadMore();
                                        mCurPageIndex++;
                                        ZyUtils.getInstance().insertLog("requestOutdoorMendListData", "有更多数据");
                                    }
                                }
                            } else if ((resp.code == 401) || (resp.code == 502)) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                // On 401 or 502 the list is left as it was and an automatic
                                // password login is started with the fragment's context.
                                BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);
                            } else {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                ToastUtils.showRoundRectToast("获取列表数据失败: " + resp.msg);
                            }
                        } else {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            ToastUtils.showRoundRectToast("获取列表数据失败");
                        }

                        // Reached for every reply that is not stale, whatever its code, so a bad
                        // response cannot leave the listeners blocked.
                        mIsReqListData = false;
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();

        // 加载第1页的整改列表
        mCurPageIndex = 1;
        // Runs on every resume, including the first one. Because each call bumps mReqSeq, a reply
        // to any request sent earlier is then ignored.
        requestOutdoorMendListData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 100 with RESULT_OK reloads; other results leave the list as it is.
        if ((requestCode == 100) && (resultCode == Activity.RESULT_OK)) {
            // 整改后返回，刷新本页面的整改列表
            mCurPageIndex = 1;
            requestOutdoorMendListData();
        }
    }
    public void searchzixing(ZiXingBean ziXingBean){
        // A search that ZiXingBean.equals reports as the same as the current one sends no request
        // and keeps the current page.
        if(ziXingBeannew.equals(ziXingBean)){
            return;//搜索项没变
        }
        ziXingBeannew = ziXingBean;
        mCurPageIndex = 1;
        requestOutdoorMendListData();//搜索后重新请求数据
    }
}
