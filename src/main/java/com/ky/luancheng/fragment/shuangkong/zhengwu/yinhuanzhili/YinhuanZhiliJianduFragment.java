/*
 * Shows a paged, pull-to-refresh list of hidden-danger management records under supervision,
 * filtered by a status derived from the "id" argument. initView converts that id into the server's
 * supervisionStatus value and wires the RecyclerView, adapter and refresh layout. initData and
 * pull-to-refresh restart at page 1, while load-more requests the page mCurPageIndex points to.
 * requestListData shares the page index, the row count and the busy flag with those listeners,
 * advancing the page only when more rows remain. Tapping a row opens its detail screen; an OK
 * result posts a FengxianEvent, which onFengxianEvent answers by reloading page 1.
 */
package com.ky.luancheng.fragment.shuangkong.zhengwu.yinhuanzhili;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.shuangkong.zhengfuguanli.yinhuanzhilijiandu.YinhuanzhiliJianduInfoActivity;
import com.ky.luancheng.adapter.shuangkong.zhengwuguanli.yinhuanzhili.YinhuanZhilijianduItemAdapter;
import com.ky.luancheng.base.BaseFragment;
import com.ky.luancheng.event.FengxianEvent;
import com.ky.luancheng.model.shuangkong.LstOfHiddenDangerManagementBean;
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

public class YinhuanZhiliJianduFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    private ImageView mToTopIv;


    private YinhuanZhilijianduItemAdapter mYinhuanZhilijianduItemAdapter;

    private String name;
    private String tagId;
    private LstOfHiddenDangerManagementBean lstOfHiddenDangerManagementBean;

    /**
     * Next page to request, starting at 1; it advances only after a page arrives and total says
     * more rows remain.
     */
    private int mCurPageIndex = 1;
    /**
     * Rows loaded since the last page-1 load, compared with the server's total.
     */
    private int mCurListCnt;
    /**
     * True while a request is in flight, so the listeners start no second one.
     */
    private boolean mIsReqListData = false;

    @Override
    protected int layoutId() {
        return R.layout.fragment_rec;
    }

    @Override
    protected void initView(View rootView) {
        Bundle bundle = getArguments();
        name = bundle.getString("name");
      // From here on, tagId holds the status value, not the tab id: "0" becomes "", "1" becomes
      // "0", "2" becomes "1", "3" becomes "2", and any other id passes through unchanged.
      tagId = bundle.getString("id");
      // Map the tab id to the server's supervisionStatus value
      if ("0".equals(tagId)){
          tagId="";
      }else if (tagId.equals("1")){
          tagId="0";
      }else if (tagId.equals("2")){
          tagId="1";
      }else if (tagId.equals("3")){
          tagId="2";
      }

        // The lambda uses recyclerView, assigned on the next line; that is fine because it only
        // runs on a later tap.
        mToTopIv = (ImageView) findView(R.id.to_top_iv, (View view) -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(10.0F), ContextCompat.getColor(mContext, R.color.gray_light)));

        // The adapter gets the already mapped status value, not the original tab id.
        mYinhuanZhilijianduItemAdapter = new YinhuanZhilijianduItemAdapter(mContext, R.layout.item_fengxian_guankong_jiandu_adapter, new ArrayList<>(),tagId);

        // Each row passes its hiddenId. Request code 100 must match the check in onActivityResult.
        mYinhuanZhilijianduItemAdapter.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
            LstOfHiddenDangerManagementBean.RowsDTO hiddenDangerItem = mYinhuanZhilijianduItemAdapter.getItem(position);
            Intent intent = new Intent(mContext, YinhuanzhiliJianduInfoActivity.class);
            intent.putExtra("hiddenId", hiddenDangerItem.hiddenId);
            startActivityForResult(intent,100);
        });
        recyclerView.setAdapter(mYinhuanZhilijianduItemAdapter);
        mYinhuanZhilijianduItemAdapter.notifyDataSetChanged();


        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Ignored while a request is in flight; otherwise page 1 is fetched so the result replaces
        // the list.
        refreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            if (mIsReqListData) {
                return;
            }
            mCurPageIndex = 1;
            requestListData();
        });

        // While busy, the footer is closed at once instead of starting an overlapping request.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                refreshlayout.finishLoadMore();
                return;
            }
            // The to-top button appears once two pages are loaded: the index is 2 after page 1 and
            // 3 after page 2.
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
        // Offline: both indicators close without touching the busy flag or page index.
        if (!ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }

        // Set before the async call; every callback branch clears it.
        mIsReqListData = true;

        RequestParams httpParams = new RequestParams();
        httpParams.put("pageNum", mCurPageIndex);
        // Page size is fixed at 15. With a total of 20, page 1 brings 15 rows (index becomes 2)
        // and page 2 brings 5, reaching 20 and ending with no more data.
        httpParams.put("pageSize", 15);
        // Both branches send tagId as supervisionStatus; the empty case is the one tab "0" maps
        // to.
        if (tagId.equals("")) {
            httpParams.put("supervisionStatus","");

        }else {
            httpParams.put("supervisionStatus",tagId);
        }
        ZyUtils.getInstance().insertLog("requestListData", "req mCurPageIndex = " + mCurPageIndex + ", httpParams = " + ObjectUtil.objectToString(httpParams));

        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/hazardInspectionPlan/listOfHiddenDangerManagementzhengwu", httpParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestListData","onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                ToastUtils.show("获取列表数据失败：" + throwable.getMessage());

                // Page-1 requests can come from initData or a refresh, so both indicators are
                // closed; later pages only close the footer.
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
                Log.d("listdebug", "requestListData onSuccess rsp = " + responseString);
                // A null parse result is reported as a plain failure in the outer else branch.
                lstOfHiddenDangerManagementBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, LstOfHiddenDangerManagementBean.class);
                if (lstOfHiddenDangerManagementBean != null) {
                    if (lstOfHiddenDangerManagementBean.code == 200) {
                        int curPageDataCnt = lstOfHiddenDangerManagementBean.rows == null ? 0 : lstOfHiddenDangerManagementBean.rows.size();
                        ZyUtils.getInstance().insertLog("requestListData","onSuccess mCurPageIndex = " + mCurPageIndex + ", curPageDataCnt = " + curPageDataCnt);
                        // Page 1 replaces the adapter list, treating a missing rows array as
                        // empty; later pages append.
                        if (mCurPageIndex == 1) {
                            mYinhuanZhilijianduItemAdapter.setList(curPageDataCnt == 0 ? new ArrayList<>() : lstOfHiddenDangerManagementBean.rows);
                            mCurListCnt = curPageDataCnt;
                            // Stops when the first page is empty or already covers total; an empty
                            // result also shows the empty-data layout.
                            if (mCurListCnt == 0 || mCurListCnt >= lstOfHiddenDangerManagementBean.total) {
                                refreshLayout.finishRefreshWithNoMoreData();
                                if (mCurListCnt == 0) {
                                    showEmptyView();
                                }
                            } else {
                                refreshLayout.finishRefresh();
                                mCurPageIndex++;
                            }
                        } else {
                            if (curPageDataCnt > 0 ) {
                                mYinhuanZhilijianduItemAdapter.addData(lstOfHiddenDangerManagementBean.rows);
                            }
                            mCurListCnt += curPageDataCnt;
                            // An empty page ends loading regardless of total, so a wrong total
                            // cannot keep load-more going.
                            if (curPageDataCnt == 0 || mCurListCnt >= lstOfHiddenDangerManagementBean.total) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestListData","没有更多数据");
                            } else {
                                refreshLayout.finishLoadMore();
                                mCurPageIndex++;
                                ZyUtils.getInstance().insertLog("requestListData","有更多数据");
                            }
                        }

                    } else if (lstOfHiddenDangerManagementBean.code == 401 || lstOfHiddenDangerManagementBean.code == 502) {
                        // Codes 401 or 502 start autoPwdLogin and leave the list and page index
                        // unchanged.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);
                    } else {

                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtils.show("获取列表数据失败: " + lstOfHiddenDangerManagementBean.msg);
                    }
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    ToastUtils.show("获取列表数据失败");
                }
                // Cleared after every branch so later refreshes are accepted.
                mIsReqListData = false;
            }
        });
    }

    /**
     * Runs after an empty page-1 result: clears the adapter's data list, sets the empty-data
     * layout and redraws.
     */
    private void showEmptyView() {
        mYinhuanZhilijianduItemAdapter.getData().clear();


        mYinhuanZhilijianduItemAdapter.setEmptyView(R.layout.layout_empty_data);
        mYinhuanZhilijianduItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 100 leads to a reload.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(new FengxianEvent());
        }
    }
    /**
     * Delivered on the main thread. It only reloads from page 1 and posts no further event, so
     * appended pages are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFengxianEvent(FengxianEvent event) {
        Log.e( "onActivityResult: " ,"刷新2");
        mCurPageIndex = 1;
        requestListData();
    }
}
