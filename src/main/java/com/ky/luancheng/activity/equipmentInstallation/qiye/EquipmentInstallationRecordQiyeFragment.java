/*
 * Shows one paged, searchable list of installation records inside a pull-to-refresh layout,
 * grouped in an expandable list. The fragment arguments set the status and device-category
 * filters. Refresh, search and the list-refresh event all reset paging to page 1 and call
 * requestListData, while load-more fetches the next page. Each response rebuilds the adapter
 * (first page) or appends to it (later pages), then rebinds the item-click handler that opens a
 * detail screen chosen by category and status. A detail screen that returns with RESULT_OK
 * triggers a reload through EventBus.
 */
package com.ky.luancheng.activity.equipmentInstallation.qiye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseFragment;
import com.ky.luancheng.interf.SearchableFragment;
import com.ky.luancheng.model.EmployeeQueryQiyeRecordBean;
import com.ky.luancheng.model.RefreshEquipmentInstallationListEvent;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.ky.luancheng.utils.log.ObjectUtil;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EquipmentInstallationRecordQiyeFragment extends BaseFragment  implements SearchableFragment {

    private ExpandableListView expandablelistview;
    private SmartRefreshLayout refreshLayout;
    private EmployeeQueryQiyeRecordBean employeeQueryQiyeRecordBean;
    /**
     * The page number the next request will send; it starts at 1 and advances only after a page is
     * shown successfully.
     */
    private int mCurPageIndex = 1;
    /**
     * Set while a request is in flight and cleared when the latest request finishes or fails, so
     * refresh and load-more don't start overlapping requests.
     */
    private boolean mIsReqListData = false;
    /**
     * Counter stamped on each request so callbacks from superseded requests can recognise
     * themselves and bail out.
     */
    private int mReqSeq;
    /**
     * Running total of rows shown across loaded pages, compared with the server's total to detect
     * the last page.
     */
    private int mCurListCnt;
    private List<EmployeeQueryQiyeRecordBean.RowsDTO> rowsDTOList = new ArrayList<>();
    private EquipmentInstallationRecordQiyeAdapter mAdapter;
    private List<EmployeeQueryQiyeRecordBean.RowsDTO> rows;
    private String name;
    private String tagId;
    private Intent intent;
    // 搜索
    private String mLastSearchWord = "";
    /**
     * Inflated once and reused; it is rebuilt only when its parent no longer matches the list's
     * parent.
     */
    private View emptyView;
    private String deviceCategoryId;
    @Override
    protected int layoutId() {
        return R.layout.fragment_equipment_installation_record;
    }

    @Override
    protected void initView(View rootView) {
        // The arguments are expected to carry "id" and "deviceCategoryId", because both are later
        // compared with equals() and sent as request filters.
        Bundle arguments = getArguments();
        name = arguments.getString("name");
        tagId = arguments.getString("id");
        deviceCategoryId = arguments.getString("deviceCategoryId");


            expandablelistview = (ExpandableListView) findView(R.id.expandablelistview);
        // Removes the default group arrow so groups show only the adapter's own views.
        expandablelistview.setGroupIndicator(null);

        // 下拉刷新控件 refreshLayout
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        // 下拉刷新头
        refreshLayout.setRefreshHeader(new ClassicsHeader(this.mContext));
        // 上拉加载
        refreshLayout.setRefreshFooter(new ClassicsFooter(this.mContext));
        // 刷新事件回调
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // While a request runs, the pull is ignored; the running request's callback ends the
            // refresh animation.
            if (mIsReqListData) {
                return;
            } else {
                mCurPageIndex = 1;
                requestListData();
            }
        });
        // 加载更多事件回调
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Unlike refresh, load-more is ended at once here, because the running request may be
            // a page-1 reload that would not stop the footer.
            if (mIsReqListData) {
                refreshlayout.finishLoadMore();
                return;
            } else {
                requestListData();
            }
        });
    }
    @Override
    protected void initData() {
        // The first load always starts from page 1, so the response replaces any rows rather than
        // appending them.
        mCurPageIndex = 1;
        requestListData();
    }




    /**
     * Fetches page mCurPageIndex with the current filters and search word, and updates the list
     * according to whether the page is the first or a later one.
     */
    private void requestListData(){
        // When offline, the spinners are stopped and no request is sent, so mIsReqListData stays
        // false and a later pull can retry.
        if (!ZyUtils.getInstance().isNetConnected()) {

            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;
        // The request and page numbers are captured here so the callbacks can tell whether a newer
        // request has started since this one.
        final int reqSeq = ++mReqSeq;
        final int reqPage = mCurPageIndex;

        //请求参数
        final RequestParams httpParams = new RequestParams();
        httpParams.put("pageNum", mCurPageIndex);
        // The page size of 15 is only sent to the server; the end of the list is detected from the
        // returned row count and the server total, not from this value.
        httpParams.put("pageSize", 15);
        httpParams.put("bindingStatus",tagId);
        httpParams.put("deviceCategoryId",deviceCategoryId);
        Log.e("tagId: ",tagId);

        // With no search word, an empty workOrderId is still sent, so the parameter is always
        // present.
        if(!TextUtils.isNullorEmpty(mLastSearchWord)){
            httpParams.put("workOrderId", mLastSearchWord);
        }  else {
            httpParams.put("workOrderId", "");
        }

        ZyUtils.getInstance().insertLog("requestListData", "req mCurPageIndex = " + mCurPageIndex + ", httpParams = " + ObjectUtil.objectToString(httpParams));
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/eqInstallationRecord/queryList", httpParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                // A stale failure still ends the load-more footer it may have started, but it
                // leaves the flag and the toast to the newer request.
                if (reqSeq != mReqSeq) {
                    if (reqPage != 1) {
                        refreshLayout.finishLoadMore();
                    }
                    return;
                }
                // 从失败回调中可以获取状态码和错误信息
                ZyUtils.getInstance().hideLoadingDialog();
                ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : "获取列表数据失败");
                // On page 1 both animations may be active, so both are stopped; later pages only
                // use the footer.
                if (mCurPageIndex == 1) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMore();
                }
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rsp) {
                // Same stale-response guard as in onFailure: the response is dropped so it can't
                // overwrite rows loaded by a newer request.
                if (reqSeq != mReqSeq) {
                    if (reqPage != 1) {
                        refreshLayout.finishLoadMore();
                    }
                    return;
                }
                // 请求成功时服务器返回的结果，这里测试打印一下
                Log.d("applog", "requestListData onSuccess rsp = " + rsp);
                // A null result from parsing falls through to the generic failure toast at the end
                // of this method.
                employeeQueryQiyeRecordBean = BusinessHttpReqUtils.getInstance().parseJsonObj(rsp, EmployeeQueryQiyeRecordBean.class);
                mIsReqListData = false;
                ZyUtils.getInstance().hideLoadingDialog();
                if (employeeQueryQiyeRecordBean != null) {
                    if(employeeQueryQiyeRecordBean.code ==200){
                        int curListSize = 0;
                        if (null == employeeQueryQiyeRecordBean.rows) {
                            curListSize = 0;
                        } else {
                            curListSize = employeeQueryQiyeRecordBean.rows.size();
                        }
                        // Page 1 replaces the adapter completely instead of appending, so a
                        // refresh or a new search never mixes in old rows.
                        if (mCurPageIndex == 1) {
                            rows =employeeQueryQiyeRecordBean.rows;
                            // An empty first page binds an adapter with no data and shows the
                            // empty view, and refresh is finished with no-more-data so load-more
                            // is disabled.
                            if (rows == null || rows.size()==0){
                                refreshLayout.finishRefreshWithNoMoreData();
                                mAdapter = new EquipmentInstallationRecordQiyeAdapter(mContext, null,"",mCurPageIndex);
                                expandablelistview.setAdapter(mAdapter);
                                showEmptyView();
                                mAdapter.notifyDataSetChanged();
                            }else {
                                rowsDTOList = employeeQueryQiyeRecordBean.rows;
                            // The title of the last row is passed to the adapter; the list is
                            // known to be non-empty here, so the index is valid.
                            String s = rowsDTOList.get(rowsDTOList.size() - 1).title;
                            // 更新数据适配器
                            mAdapter = new EquipmentInstallationRecordQiyeAdapter(mContext, null,s,mCurPageIndex);
                            mAdapter.setData(s,rowsDTOList);
                            expandablelistview.setAdapter(mAdapter);
                            // Every group is expanded after binding, because a new adapter starts
                            // with all groups collapsed.
                            for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                                expandablelistview.expandGroup(i);
                            }
                            mCurListCnt = curListSize;

                            // 下拉刷新完成
                            refreshLayout.finishRefresh();
                            mCurPageIndex++;}
                        } else {

                            // 追加数据适配器
                            if (curListSize > 0) {

                                // The number of rows already shown is passed so the adapter can
                                // place the appended rows after them.
                                mAdapter.loadMoreData(employeeQueryQiyeRecordBean.rows, mCurListCnt);
                            }

                            // 通知UI线程刷新数据显示
                            mAdapter.notifyDataSetChanged();
                            // Example with a total of 32: page 1 gives 15 (count 15), page 2 gives
                            // 15 (count 30, below 32, so next page 3), page 3 gives 2 (count 32),
                            // and the footer switches to no-more-data.
                            mCurListCnt = mCurListCnt + curListSize; // 累加历史记录数量
                            if (curListSize == 0 || mCurListCnt >= employeeQueryQiyeRecordBean.total) { // 从后台上分页获取数据的方式，没有更多历史数据的判判断，加载完成-
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestListData", "没有更多数据");
                            } else {
                                // 上拉加载完成
                                refreshLayout.finishLoadMore();
                                mCurPageIndex++;
                                ZyUtils.getInstance().insertLog("requestListData", "有更多数据");
                            }
                        }
                        // The click handler is set again after every successful page, because page
                        // 1 replaces mAdapter with a new instance.
                        toactivity();
                    } else if (employeeQueryQiyeRecordBean.code == 401 || employeeQueryQiyeRecordBean.code == 502) { //401登陆信息失效,自动帮用户登陆
                        // The current page is not retried here; the user must refresh again after
                        // the re-login.
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    } else {
                        ToastUtils.show("获取列表数据失败: " + employeeQueryQiyeRecordBean.msg);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    ToastUtils.show("获取列表数据失败");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });


    }

    /**
     * Sets the adapter's click callback to open a detail screen with the clicked child row, its
     * workOrderId and the status id, using request code 100.
     */
    private void toactivity() {
        if (mAdapter == null) {
            return;
        }

        // 列表项点击后按设备类别和状态跳转详情页
        mAdapter.setInitUrl(new EquipmentInstallationRecordQiyeAdapter.InitUrl() {
            @Override
            public void initUrl(View view, EmployeeQueryQiyeRecordBean.RowsDTO.RowsDTO1 indexData) {
                // Category "2" opens one of two screens depending on status "0"/"2" or any other;
                // category "3" has a single screen; any other category ignores the click.
                if (deviceCategoryId.equals("2")) {
                    if (tagId.equals("0")||(tagId.equals("2"))) {
                        intent = new Intent(getContext(), EquipmentInstallationfamenjingInfoActivity.class);
                        intent.putExtra("data", indexData);
                        intent.putExtra("workOrderId",indexData.workOrderId);
                        intent.putExtra("id",tagId);
                        Log.e("onSuccessid: ", tagId);
                        startActivityForResult(intent,100);
                    } else {
                        intent = new Intent(getContext(), EquipmentInstallationQiyeInfoActivity.class);
                        intent.putExtra("data", indexData);
                        intent.putExtra("workOrderId",indexData.workOrderId);
                        Log.e("onSuccessid: ", tagId);
                        intent.putExtra("id",tagId);
                        startActivityForResult(intent,100);
                    }
                }else if (deviceCategoryId.equals("3")) {
                    intent = new Intent(getContext(), EquipmentInstallationChangzhanInfoActivity.class);
                    intent.putExtra("data", indexData);
                    intent.putExtra("workOrderId",indexData.workOrderId);
                    Log.e("onSuccessid: ", tagId);
                    intent.putExtra("id",tagId);
                    startActivityForResult(intent,100);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 100, which every detail launch in toactivity uses, together with
        // RESULT_OK, counts as a change that needs a reload.
        if(requestCode==100&&resultCode== Activity.RESULT_OK){
            // 详情页处理成功返回时，发布刷新列表的消息
            EventBus.getDefault().post(new RefreshEquipmentInstallationListEvent());
        }
    }

    /**
     * Runs on the main thread, so it can reset paging and touch the views directly; it reloads
     * page 1 and discards the appended pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEquipmentInstallationListEvent(RefreshEquipmentInstallationListEvent event){
        Log.e("onActivityResult: ","刷新2");
        mCurPageIndex = 1;
        requestListData();
    }

    private void showEmptyView() {
        // 当适配器绑定的数据为空时，系统会自动显示这个空视图
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The view is added to the list's parent so that setEmptyView can toggle it, and it is
            // inflated again if that parent has changed.
            if (emptyView == null || emptyView.getParent() != expandablelistview.getParent()) {
                emptyView = activity.getLayoutInflater().inflate(R.layout.layout_empty_data, expandablelistview, false);
                ((ViewGroup) expandablelistview.getParent()).addView(emptyView);
            }
            expandablelistview.setEmptyView(emptyView);
            // The refresh is finished here as well, so an empty result never leaves the header
            // spinning.
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume does not reload; it only logs, and skips even that while a request is in
        // flight.
        if(mIsReqListData){
            return;
        }
        Log.e("onActivityResult: ","刷新1");
    }


    @Override
    public void onSearchKeyword(String keyword) {
        // Repeating the current keyword does nothing; because mLastSearchWord starts empty, a
        // first search with an empty keyword does nothing either.
        if(mLastSearchWord.equals(keyword)){
            return;
        }
        mLastSearchWord = keyword;
        mCurPageIndex = 1;
        requestListData();
    }
}
