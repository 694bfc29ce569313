/*
 * Shows a paged, pull-to-refresh list from the selectIndoorAppInspectionInfo endpoint, filtered by
 * the "idposition" and "villageCode" arguments and by a completion filter derived from the "id"
 * argument. The refresh and load-more listeners and initData call requestListData, which asks for
 * a 15-row page. Its callback replaces the adapter's list for page 1 and appends rows for later
 * pages. The three paging fields are shared by these calls: the busy flag blocks overlapping
 * requests, and the page index advances only after a page that still leaves rows to fetch. The
 * adapter's onClick opens map navigation to the row's coordinates.
 */
package com.ky.luancheng.fragment.indoor;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.web.WebXitongUtil;
import com.ky.luancheng.adapter.indoorspotcheck.IndoorSpotCheckCunInfoAdapter;
import com.ky.luancheng.base.BaseFragment;
import com.ky.luancheng.model.fuwu.indoor.SelectIndoorAppInspectionInfoBean;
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

/**
 * Passes itself to the adapter as its DeleteListner; that interface's callback here is onClick.
 */
public class IndoorSpotCheckCunInfoListFragment extends BaseFragment implements IndoorSpotCheckCunInfoAdapter.DeleteListner {

    private ImageView mToTopIv;
    private RecyclerView recyclerView;


    private RefreshLayout refreshLayout;
    private String villageCode;
    private String name;
    /**
     * Kept as a String; the values "1" and "2" choose the completion filter in requestListData.
     */
    private String tagId;
    /**
     * Read from the "idposition" argument and sent as the "id" query parameter.
     */
    private String id;

    private IndoorSpotCheckCunInfoAdapter mIndoorSpotCheckCunInfoAdapter;
    private SelectIndoorAppInspectionInfoBean selectIndoorAppInspectionInfoBean;

    /**
     * Holds the page to request next. Example with total 20: page 1 gives 15 rows and the index
     * moves to 2. Page 2 gives 5, the count reaches 20, and the index stays at 2 with no more
     * data.
     */
    private int mCurPageIndex = 1;      // 当前第几页
    private int mCurListCnt = 0;        // 当前已经加载了The number of pieces of data in the list
    /**
     * Set just before the HTTP call and cleared at the end of both callbacks; refresh and
     * load-more do nothing while it is true.
     */
    private boolean mIsReqListData = false; // 是否正在请求列表数据

    @Override
    protected int layoutId() {

        return R.layout.fragment_rec;
    }

    @Override
    protected void initView(View rootView) {
        // Needs a non-null arguments Bundle, since it is used directly; "id", "idposition" and
        // "villageCode" are all read as strings.
        Bundle bundle = getArguments();
        name = bundle.getString("name");
        tagId = bundle.getString("id");
        id = bundle.getString("idposition");
        villageCode= bundle.getString("villageCode");

        // Scrolls back to the first row and hides the button until a later load-more shows it
        // again.
        mToTopIv = (ImageView) findView(R.id.to_top_iv, v -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });
        recyclerView = (RecyclerView) findView(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // 设置布局管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(10),
                ContextCompat.getColor(mContext, R.color.gray_light)));

        // Starts empty, with this fragment passed in as the row listener; rows arrive only from
        // the request callback.
        mIndoorSpotCheckCunInfoAdapter = new IndoorSpotCheckCunInfoAdapter(R.layout.item_indoor_spot_check_cun_info, new ArrayList<>(),this);



        recyclerView.setAdapter(mIndoorSpotCheckCunInfoAdapter);

        mIndoorSpotCheckCunInfoAdapter.notifyDataSetChanged();

        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pull-to-refresh restarts from page 1 unless a request is already running.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (mIsReqListData) {  // 有数据在加载，则不重复加载
                return;
            }
            mCurPageIndex = 1;
            requestListData();
        });
        // Ignores a load-more while a request is running; otherwise it requests the page at
        // mCurPageIndex.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {   // 有数据在加载，则不重复加载
                return;
            }
            // The button shows when the page about to be fetched is 3 or later, that is, once at
            // least two pages are on screen.
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            requestListData();
        });
    }

    @Override
    protected void initData() {
        // Get the list data
        mCurPageIndex = 1;
        requestListData();
    }

    /**
     * 获取列表数据
     */
    private void requestListData() {
        // With no network, both indicators are closed and nothing is sent; the busy flag is never
        // set.
        Boolean isNetConnected = ZyUtils.getInstance().isNetConnected();
        if (!isNetConnected) {

            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;

        RequestParams httpParams = new RequestParams();
        httpParams.put("pageNum", mCurPageIndex);
        httpParams.put("pageSize", 15); // Number of data per page
        // Both values are sent as they were read from the arguments.
        httpParams.put("id", id);
        httpParams.put("villageCode", villageCode);


        // tagId "1" sends complete=0 and "2" sends complete=1; "0" or any other value leaves out
        // the complete parameter.
        if (!tagId.equals("0")) {
            if (tagId.equals("1")) {
                httpParams.put("complete", "0");
            } else if (tagId.equals("2")) {
                httpParams.put("complete", "1");
            }
        }

        Log.e("tagId: ", tagId+"");
        ZyUtils.getInstance().insertLog("requestListData",
                "req mCurPageIndex = " + mCurPageIndex + ", httpParams = " + ObjectUtil.objectToString(httpParams));
        String url=BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/samplingInspection/selectIndoorAppInspectionInfo";

        AsyncHttpUtils.getInstance().get(url, httpParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode
                        + ", errorResponse = " + responseString + ", throwable = " + throwable.getMessage());
                // 获取列表数据失败
                ToastUtils.show("获取列表数据失败：" + throwable.getMessage());
                // A failed page 1 may come from refresh or from load-more, so both indicators are
                // closed; later pages close only the footer.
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
                // 获取列表数据返回数据
                Log.d("lihua", "requestListData onSuccess rsp = " + responseString);
                // A null parse result falls through to the generic failure toast in the last else
                // branch; a null rows list counts as 0 rows.
                selectIndoorAppInspectionInfoBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, SelectIndoorAppInspectionInfoBean.class);
                if (selectIndoorAppInspectionInfoBean != null) {
                    if (selectIndoorAppInspectionInfoBean.code ==
                            200) { // 成功
                        int curPageDataCnt = selectIndoorAppInspectionInfoBean.rows == null ? 0 : selectIndoorAppInspectionInfoBean.rows.size();
                        ZyUtils.getInstance().insertLog("requestListData",
                                "onSuccess mCurPageIndex = " + mCurPageIndex + ", curPageDataCnt = " + curPageDataCnt);
                        if (mCurPageIndex == 1) {   // 如果是第一页
                            // Page 1 replaces the whole list, so earlier appended pages are
                            // dropped.
                            mIndoorSpotCheckCunInfoAdapter.setList(curPageDataCnt == 0 ? new ArrayList<>() :  selectIndoorAppInspectionInfoBean.rows);
                            mCurListCnt = curPageDataCnt;
                            // Example: with total 8 and 8 rows, the footer is set to no-more-data.
                            // With 0 rows, the empty view is shown as well. With total 20 and 15
                            // rows, the index moves to 2.
                            if (mCurListCnt == 0 || (mCurListCnt >=selectIndoorAppInspectionInfoBean.total)) { // 如果当前没有数据或数据已经全部加载完毕，则停止加载更多数据
                                refreshLayout.finishRefreshWithNoMoreData();
                                if (mCurListCnt == 0) {
                                    showEmptyView();
                                }
                            } else {
                                refreshLayout.finishRefresh();
                                mCurPageIndex++;    // 加载下一页数据
                            }
                        } else {    // 加载更多   Load More
                            // Later pages are appended. An empty page ends paging even if the
                            // count is still below total.
                            if (curPageDataCnt > 0) {
                                mIndoorSpotCheckCunInfoAdapter.addData(selectIndoorAppInspectionInfoBean.rows);
                            }
                            mCurListCnt += curPageDataCnt;
                            if (curPageDataCnt == 0 || (mCurListCnt >=selectIndoorAppInspectionInfoBean.total)) {
                                // 如果当前页没有数据或数据已经全部加载完毕，则停止加载更多数据
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestListData", "没有更多数据");
                            } else {
                                refreshLayout.finishLoadMore();
                                mCurPageIndex++;    // 加载下一页数据
                                ZyUtils.getInstance().insertLog("requestListData", "有更多数据");
                            }
                        }
                    } else if (selectIndoorAppInspectionInfoBean.code == 401
                            || selectIndoorAppInspectionInfoBean.code == 502 ) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);

                    } else {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtils.show("获取列表数据失败: " + selectIndoorAppInspectionInfoBean.msg);
                    }
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    ToastUtils.show("获取列表数据失败");
                }
                // Cleared on every onSuccess outcome so the next refresh or load-more can run.
                mIsReqListData = false;
            }
        });
    }

    /**
     * 显示空View
     */
    private void showEmptyView() {
        // Runs after setList with an empty list; it clears the adapter's data list, sets the
        // empty-data layout and redraws.
        mIndoorSpotCheckCunInfoAdapter.getData().clear();
        mIndoorSpotCheckCunInfoAdapter.setEmptyView(R.layout.layout_empty_data);
        mIndoorSpotCheckCunInfoAdapter.notifyDataSetChanged();
    }



    @Override
    public void onClick(SelectIndoorAppInspectionInfoBean.RowsDTO rowsDTO) {
        // The latitude and longitude strings must parse as decimal numbers; otherwise
        // Double.valueOf throws before navigation starts.
        WebXitongUtil.navigateToBaiduMaps(this.getContext(), Double.valueOf(rowsDTO.latitude), Double.valueOf(rowsDTO.longitude));
    }


}
