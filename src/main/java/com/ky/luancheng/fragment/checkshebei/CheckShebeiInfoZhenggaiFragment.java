/*
 * Shows a paged list of equipment installation records, filtered by the status id passed in the
 * fragment arguments, with pull-to-refresh and load-more. Every load goes through requestListData,
 * which reads mCurPageIndex and mIsReqListData and updates them together with mCurListCnt when the
 * response arrives. Page 1 replaces the adapter contents and later pages append to them. Tapping a
 * row opens the rectification screen for that record, and an OK result posts an event whose
 * handler reloads the list from page 1.
 */
package com.ky.luancheng.fragment.checkshebei;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.equipmentInstallation.check.zhenggai.CheckShebeiInfoanzhuangZhenggaiActivity;
import com.ky.luancheng.adapter.CheckShebeiAdapter;
import com.ky.luancheng.adapter.fuwu.FuwuJliluitemAdapter;
import com.ky.luancheng.base.BaseFragment;
import com.ky.luancheng.event.ChenckSheibeiInfoEvent;
import com.ky.luancheng.model.CheckShebeiListBean;
import com.ky.luancheng.model.fuwu.FuwuYonghuListBean;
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

public class CheckShebeiInfoZhenggaiFragment extends BaseFragment implements FuwuJliluitemAdapter.DeleteListner {
    private CheckShebeiAdapter mChencShebeiAdapter;

    /**
     * One-based number of the next page to request; it advances only after a successful response
     * that leaves more rows on the server.
     */
    private int mCurPageIndex = 1;
    private String name;
    private String tagId;
    /**
     * Running count of rows loaded so far, compared with the server's total to decide whether more
     * pages remain.
     */
    private int mCurListCnt;
    /**
     * Set while a request is in flight so that refresh and load-more gestures do not start an
     * overlapping request.
     */
    private boolean mIsReqListData = false;
    private CheckShebeiListBean checkShebeiListBean;
    private ImageView mToTopIv;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    @Override
    protected int layoutId() {
        return R.layout.layout_fuwujilu_fragment;
    }

    @Override
    protected void initView(View rootView) {
        // The arguments must carry "id", whose value is sent as the checkStatus filter of every
        // request.
        Bundle bundle = getArguments();
        name = bundle.getString("name");
        tagId = bundle.getString("id");

        // Scrolls back to the first row and hides the button again until load-more shows it.
        mToTopIv = (ImageView) findView(R.id.to_top_iv, v -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mChencShebeiAdapter = new CheckShebeiAdapter(mContext, R.layout.item_check_shebei, new ArrayList<>());
        mChencShebeiAdapter.setOnItemClickListener((adapter, view, position) -> {
            CheckShebeiListBean.RowsDTO item = mChencShebeiAdapter.getItem(position);
            Intent intent = new Intent(getContext(), CheckShebeiInfoanzhuangZhenggaiActivity.class);
            intent.putExtra("item", item);
            // Request code 100 is matched in onActivityResult to trigger a reload after the record
            // is changed.
            startActivityForResult(intent, 100);
        });
        recyclerView.setAdapter(mChencShebeiAdapter);
        mChencShebeiAdapter.notifyDataSetChanged();

        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // A refresh gesture during a running request is ignored.
            if (mIsReqListData) {
                return;
            }
            mCurPageIndex = 1;
            requestListData();
        });
        // Loads mCurPageIndex, which already points past the last page loaded, so no increment is
        // needed here.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                // The load-more indicator must be closed here, because no request will close it.
                refreshlayout.finishLoadMore();
                return;
            }
            // The back-to-top button appears once the next page is 3 or higher, so at least two
            // pages are already loaded.
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            requestListData();
        });
    }

    @Override
    protected void initData() {
        mCurPageIndex = 1;
        requestListData();

    }

    private void requestListData() {
        // When offline, the indicators are closed and the in-flight flag is left unset, so the
        // user can retry.
        if (!ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;
        RequestParams httpParams = new RequestParams();
        httpParams.put("pageNum", mCurPageIndex);
        // Fixed page size of 15; with a total of 40 rows, pages 1 and 2 give 15 each and page 3
        // gives the last 10.
        httpParams.put("pageSize", 15);
        httpParams.put("checkStatus",tagId);
        Log.e("tagId: ",tagId);
        // insertLog lines record each request and outcome under the "requestListData" tag.
        ZyUtils.getInstance().insertLog("requestListData", "req mCurPageIndex = " + mCurPageIndex +", httpParams = " + ObjectUtil.objectToString(httpParams));
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/installationRecordList", httpParams,
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + responseString
                                + ", throwable = " + throwable.getMessage());
                        ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : "获取列表数据失败");
                        // A failed first page may have come from the initial load or from a
                        // refresh, so both indicators are closed.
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
                        Log.d("devuser", "requestListData onSuccess rsp = " + responseString);
                        // A body that cannot be parsed gives null and takes the generic failure
                        // branch at the bottom.
                        checkShebeiListBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, CheckShebeiListBean.class);
                        if (checkShebeiListBean != null) {
                            if (checkShebeiListBean.code == 200) {
                                // A null rows field counts as an empty page.
                                int curPageDataCnt = checkShebeiListBean.rows == null ? 0 : checkShebeiListBean.rows.size();
                                ZyUtils.getInstance().insertLog("requestListData", "onSuccess mCurPageIndex = " + mCurPageIndex + ", curPageDataCnt = " + curPageDataCnt);
                                if (mCurPageIndex == 1) {
                                    // An empty first page installs a fresh empty list instead of
                                    // the server's rows.
                                    mChencShebeiAdapter.setList(curPageDataCnt == 0 ? new ArrayList<>() : checkShebeiListBean.rows);
                                    mCurListCnt = curPageDataCnt;
                                    // Example: total 40 and 15 rows on page 1 gives 15 < 40, so
                                    // the refresh finishes normally and the next page becomes 2;
                                    // total 10 with 10 rows ends with no more data.
                                    if (mCurListCnt == 0 || mCurListCnt >= checkShebeiListBean.total) {
                                        refreshLayout.finishRefreshWithNoMoreData();
                                        if (mCurListCnt == 0) {
                                            showEmptyView();
                                        }
                                    } else {
                                        refreshLayout.finishRefresh();
                                        ++mCurPageIndex;
                                    }
                                } else {
                                    // Later pages are appended, not replaced.
                                    if (curPageDataCnt > 0) {
                                        mChencShebeiAdapter.addData(checkShebeiListBean.rows);
                                    }
                                    mCurListCnt += curPageDataCnt;
                                    // An empty page stops loading even if the reported total
                                    // claims more rows. Example: after 30 rows, a page of 10
                                    // reaches 40 >= 40 and marks the end.
                                    if (curPageDataCnt == 0 || mCurListCnt >= checkShebeiListBean.total) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                        ZyUtils.getInstance().insertLog("requestListData", "没有更多数据");
                                    } else {
                                        refreshLayout.finishLoadMore();
                                        ++mCurPageIndex;
                                        ZyUtils.getInstance().insertLog("requestListData", "有更多数据");
                                    }
                                }
                            } else if (checkShebeiListBean.code == 401 || checkShebeiListBean.code == 502) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);
                            } else {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                ToastUtils.show("获取列表数据失败: " + checkShebeiListBean.msg);
                            }
                        } else {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            ToastUtils.show("获取列表数据失败");
                        }
                        // The flag is cleared on every response path, success or not, so that
                        // later gestures work again.
                        mIsReqListData = false;
                    }
                });
    }
    private void showEmptyView() {
        // Clears the backing list before the empty layout is set, so no stale rows remain when the
        // placeholder is shown.
        mChencShebeiAdapter.getData().clear();
        mChencShebeiAdapter.setEmptyView(R.layout.layout_empty_data);
        mChencShebeiAdapter.notifyDataSetChanged();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the rectification screen opened at row tap, finished with RESULT_OK,
        // trigger a reload.
        if(requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The reload itself runs in onFuwuEventEvent, where mCurPageIndex is reset again
            // before the request is made.
            mCurPageIndex = 1;
            Log.e("onActivityResult: ","刷新");
            EventBus.getDefault().post(new ChenckSheibeiInfoEvent());
        }
    }
    /**
     * Runs on the main thread when a ChenckSheibeiInfoEvent is delivered to this fragment, whether
     * posted from onActivityResult or from elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFuwuEventEvent(ChenckSheibeiInfoEvent checkShebeiEvent) {
        //刷新列表
        Log.e("onActivityResult: ","刷新2");
        // Resetting to page 1 makes the next response replace the whole list and recount
        // mCurListCnt.
        mCurPageIndex = 1;
        // No mIsReqListData check is made here, so this reload can start while another request is
        // still running.
        requestListData();
    }
    @Override
    public void OnPingjia(FuwuYonghuListBean.RowsDTO rowsDTO) {
        //暂不实现
    }
}
