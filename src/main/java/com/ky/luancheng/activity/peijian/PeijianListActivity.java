/*
 * Shows a paged, searchable list of parts fetched from the server, lets the user pick parts with
 * amounts, and posts the picked list back through EventBus on submit. Earlier selections arrive in
 * the intent bundle and are kept in mountingsListNew. Each fetched page is matched against that
 * list, and matching rows are marked checked with their stored amount before they reach the
 * adapter. The adapter calls the listener methods to add entries, remove them or change their
 * amounts in that same list. mIsReqListData blocks overlapping requests, and mCurPageIndex
 * advances only after a successful page that leaves rows still to load.
 */
package com.ky.luancheng.activity.peijian;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.peijianlist.PeijianListAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.MountingsListBean;
import com.ky.luancheng.model.event.PeijianEvent;
import com.ky.luancheng.ui.RecycleViewDivider;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.TextUtils;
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
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PeijianListActivity extends BaseActivity implements PeijianListAdapter.MoountingsCountListner {
    /**
     * True from the start of a request until either callback finishes; the offline early return in
     * requestGetMountingsListForDept never sets it.
     */
    private boolean mIsReqListData = false;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * 1-based page number sent as pageNum; search and refresh reset it to 1, and it only grows
     * after a page that leaves more rows on the server.
     */
    private int mCurPageIndex = 1;
    private PeijianListAdapter mAdapter;
    /**
     * Last parsed response; markSelectedRows reads its rows, so it must be assigned before that
     * method runs.
     */
    private MountingsListBean mountingsResp;
    /**
     * Running count of rows shown so far, compared with the server's total to decide whether
     * another page exists.
     */
    private int mCurListCnt;
    private EditText searchEt;
    private List<MountingsListBean.RowsDTO> listData;
    /**
     * The selection that the adapter callbacks edit and that submit posts; initView replaces this
     * initial empty list.
     */
    private List<MountingsListBean.RowsDTO> mountingsListNew = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_peijian_list_cart;
    }

    @Override
    protected void initView() {
        findView(R.id.back_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchEt = findView(R.id.search_et);
        Intent intent = getIntent();
        // When the bundle is missing or its list is empty, the selection starts empty; otherwise
        // mountingsListNew becomes the very list read from the bundle, so later edits change
        // listData too.
        Bundle bundle = intent.getBundleExtra("aaaa");
        mountingsListNew = new ArrayList<>();
        if (bundle != null){
            listData = (List<MountingsListBean.RowsDTO>) bundle.getSerializable("listData");
            if (listData != null && listData.size() > 0){
                mountingsListNew = listData;
            }
        }
        Log.e("addData初: ", mountingsListNew.size() + "");
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query, and a search during a running
                // request is dropped; false is returned either way.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    if (mIsReqListData) {
                        return false;
                    }
                    mCurPageIndex = 1;
                    // Starts again at page 1 with the trimmed search text, or an empty name when
                    // the text is blank.
                    requestGetMountingsListForDept(TextUtils.isNullorEmpty(searchEt.getText().toString().trim()) ? "" : searchEt.getText().toString().trim());
                }
                return false;
            }
        });
        findView(R.id.tv_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 1001 marks this event as a parts selection; the selection list itself is
                // attached, not a copy, and the screen closes right after posting.
                PeijianEvent peijianEvent = new PeijianEvent();
                Log.e("addData传: ", mountingsListNew.size() + "");
                peijianEvent.code = 1001;
                peijianEvent.listData = mountingsListNew;
                EventBus.getDefault().post(peijianEvent);
                finish();
            }
        });
        recyclerView = findView(R.id.recyclerView);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Vertical divider 10dp thick in the light gray color between items.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px( 10.0f),this.getResources().getColor(R.color.gray_light)));
        // The adapter starts empty and gets this activity as its listener, which is how checkbox
        // and amount changes reach mountingsListNew.
        mAdapter = new PeijianListAdapter(R.layout.item_peijian_list_adater, new ArrayList<MountingsListBean.RowsDTO>(),this);
        recyclerView.setAdapter(mAdapter);
        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mCurActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mCurActivity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh during a running request returns without starting another one.
                if (mIsReqListData) {
                    return;
                }
                mCurPageIndex = 1;
                requestGetMountingsListForDept(TextUtils.isNullorEmpty(searchEt.getText().toString().trim()) ? "" : searchEt.getText().toString().trim());
            }
        });

        // Load-more keeps mCurPageIndex, so it fetches the page that the last successful response
        // advanced to; if a request is already running, the footer is stopped so it does not keep
        // spinning.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (mIsReqListData) {
                    refreshlayout.finishLoadMore();
                    return;
                }
                requestGetMountingsListForDept(TextUtils.isNullorEmpty(searchEt.getText().toString().trim()) ? "" : searchEt.getText().toString().trim());
            }
        });
        findView(R.id.search_et_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsReqListData) {
                    return;
                }
                // The search icon behaves like the keyboard search action: reset to page 1 and
                // query with the current text.
                mCurPageIndex = 1;
                requestGetMountingsListForDept(TextUtils.isNullorEmpty(searchEt.getText().toString().trim()) ? "" : searchEt.getText().toString().trim());

            }
        });
    }

    /*
     * 重写BaseActivity的initData方法，以便使用
     */
    @Override
    protected void initData() {
        // The first load uses an empty name and page 1, since mCurPageIndex starts at 1.
        requestGetMountingsListForDept("");
    }

    /*
     * 请求配件列表数据
     */
    public void requestGetMountingsListForDept(String mountingsName) {
        // With no network, both animations are stopped and no request is sent; the page index and
        // the busy flag stay as they were.
        if (!ZyUtils.getInstance().isNetConnected()) {
            //刷新失败
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;
        RequestParams requestParams = new RequestParams();
        requestParams.put("mountingsName", mountingsName);
        requestParams.put("pageNum", mCurPageIndex);
        // Pages hold 10 rows. With a total of 23: page 1 gives 10 (count 10, index to 2), page 2
        // gives 10 (count 20, index to 3), page 3 gives 3 (count 23 reaches the total, so no more
        // data and the index stays 3).
        requestParams.put("pageSize", 10);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getMountingsList",
                requestParams, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                        ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " +
                                statusCode + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                        // Shows the exception message when there is one, else a generic load
                        // failure text.
                        ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : "获取列表数据失败");
                        // Index 1 means a refresh or search, or a load-more after a failed first page,
                        // because the index only moves past 1 after a successful page.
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
                        Log.d("zhaoyan", "requestListData onSuccess rsp = " + rsp);
                        // The parse result may be null, which the last else branch handles.
                        mountingsResp = BusinessHttpReqUtils
                                .getInstance().parseJsonObj(rsp, MountingsListBean.class);
                        if (mountingsResp != null) {
                            if (mountingsResp.code == 200) {
                                int curPageDataCnt = mountingsResp.rows == null ? 0 : mountingsResp.rows.size();
                                ZyUtils.getInstance().insertLog("requestListData", "onSuccess mCurPageIndex = " +
                                        mCurPageIndex + ", curPageDataCnt = " + curPageDataCnt);
                                // Page 1 replaces the whole list; markSelectedRows runs before
                                // setList so the rows carry their checked flags and amounts when
                                // they are bound.
                                if (mCurPageIndex == 1) {
                                    //标记已选择的
                                    markSelectedRows();
                                    Log.e("addDatashuaxin: ", mountingsListNew.size() + "");

                                    //下拉刷新
                                    mAdapter.setList(curPageDataCnt == 0 ? (new ArrayList<MountingsListBean.RowsDTO>()) : mountingsResp.rows);
                                    // The count restarts from this page alone, since the list was
                                    // just replaced.
                                    mCurListCnt = curPageDataCnt;
                                    // Zero rows, or a first page that already holds every row,
                                    // ends paging; for example 7 rows with a total of 7 marks no
                                    // more data.
                                    if (mCurListCnt == 0 || mCurListCnt >= mountingsResp.total) {
                                        //刷新完成，并且没有更多数据
                                        refreshLayout.finishRefreshWithNoMoreData();
                                        // Only a completely empty result shows the empty layout; a
                                        // full single page just disables load-more.
                                        if (mCurListCnt == 0) {
                                            //显示空布局
                                            showEmptyView();
                                        }
                                    } else {
                                        //未达到所有数据加载完
                                        refreshLayout.finishRefresh();
                                        // Moves to page 2 only when more rows remain, so the next
                                        // load-more asks for the following page.
                                        mCurPageIndex++;
                                    }
                                } else {
                                    //上拉加载
                                    if (curPageDataCnt > 0) {
                                        //标记已选择的
                                        markSelectedRows();
                                        // 本页数据记录数量>0
                                        mAdapter.addData(mountingsResp.rows);
                                    }
                                    // A zero-row page adds nothing to the count but still ends
                                    // paging in the check below.
                                    mCurListCnt += curPageDataCnt;
                                    if (curPageDataCnt == 0 || mCurListCnt >= mountingsResp.total) {
                                        //刷新完成，并且没有更多数据
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                        ZyUtils.getInstance().insertLog("requestListData", "没有更多数据");
                                    } else {
                                        //未达到所有数据加载完
                                        refreshLayout.finishLoadMore();
                                        mCurPageIndex++;
                                        ZyUtils.getInstance().insertLog("requestListData", "有更多数据");
                                    }
                                }
                            } else if (mountingsResp.code == 401 || mountingsResp.code == 502) {
                                // Codes 401 and 502 stop the animations and start an automatic
                                // login; the list request itself is not repeated here.
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                            } else {
                                // Any other code shows the server's msg after the failure text.
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                ToastUtils.show("获取列表数据失败" + ": " + mountingsResp.msg);
                            }
                        } else {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            ToastUtils.show("获取列表数据失败");
                        }
                        // Cleared on every success path, including bad codes and parse failures,
                        // so the next refresh or search can run.
                        mIsReqListData = false;
                    }
                });
    }

    /**
     * For each selected entry, finds the first row on the current page with the same mountingsId,
     * marks it checked and copies the stored amount. Rows with no match keep whatever check value
     * the server sent. Example: selection {id 5, amount 3} and rows with ids 4, 5, 6 leave row 5
     * checked with amount 3. Nothing happens if the selection is empty or rows is null.
     */
    private void markSelectedRows() {
        if (mountingsListNew.size() > 0 && mountingsResp.rows != null) {
            for (int i = 0; i < mountingsListNew.size(); i++) {
                Log.e("onSuccess: ", mountingsListNew.get(i).mountingsId + ",,," + mountingsListNew.size());
                Boolean check = mountingsListNew.get(i).check;
                int mountingsId = mountingsListNew.get(i).mountingsId;
                int amount = mountingsListNew.get(i).amount;
                for (int j = 0; j < mountingsResp.rows.size(); j++) {
                    if (mountingsId == mountingsResp.rows.get(j).mountingsId) {
                        Log.e("onSuccess: ", mountingsResp.rows.get(j).mountingsId + ",,," + mountingsId);
                        mountingsResp.rows.get(j).check = true;
                        mountingsResp.rows.get(j).amount = amount;
                        break;
                    }
                }

            }
        }
    }

    /**
     * Clears the adapter's data and installs the empty layout, then redraws so that layout shows.
     */
    private void showEmptyView() {
        mAdapter.getData().clear();
        mAdapter.setEmptyView(R.layout.layout_empty_data);
        //刷新列表以显示空布局
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Runs only for a checked row: every selection entry with the same id gets the new count. An
     * unchecked row, or a checked row with no matching entry, changes nothing and adds nothing.
     */
    @Override
    public void OnAddition(int count, MountingsListBean.RowsDTO data) {
        Log.d("OnAddition", data.mountingsName + " OnAddition = " + count);

        if (data.check) {
            if (mountingsListNew.size() > 0) {
                for (int i = 0; i < mountingsListNew.size(); i++) {
                    if (mountingsListNew.get(i).mountingsId == data.mountingsId) {
                        mountingsListNew.get(i).amount = count;
                        Log.d("OnAddition", mountingsListNew.get(i).amount + " countxuanzhong = " + count);
                    }
                }
            }
        }

    }

    /**
     * Unlike OnAddition, this updates matching entries whether or not the row is checked; rows
     * that are not in the selection are left alone.
     */
    @Override
    public void OnMinus(int count, MountingsListBean.RowsDTO data) {
        Log.d("OnMinus", data.mountingsName + " OnMinus = " + count);
        if (mountingsListNew.size() > 0) {
            for (int i = 0; i < mountingsListNew.size(); i++) {
                if (mountingsListNew.get(i).mountingsId == data.mountingsId) {
                    mountingsListNew.get(i).amount = count;
                    Log.d("OnAddition", mountingsListNew.get(i).amount + " countxuanzhong = " + count);
                }
            }
        }
    }

    /**
     * Appends the row when the selection is empty. Otherwise its id is compared with the first
     * entry only: with entries of ids 2 and 7, adding id 2 is ignored, while adding id 7 appends a
     * second id 7 entry.
     */
    @Override
    public void addData(MountingsListBean.RowsDTO data) {
        Log.e("addData: ", data.mountingsId + "");
        Log.e("addDatazong: ", mountingsListNew.size() + "");

        if (mountingsListNew != null && mountingsListNew.size() == 0) {
            mountingsListNew.add(data);
        } else if (mountingsListNew != null && mountingsListNew.size() > 0) {
            if (mountingsListNew.size() > 0) {
                Log.e("addDatanew: ", mountingsListNew.get(0).mountingsId + "");
                if (mountingsListNew.get(0).mountingsId != data.mountingsId) {
                    Log.e("addData: ", data.mountingsId + ",,," + mountingsListNew.get(0).mountingsId);
                    mountingsListNew.add(data);
                }
            }

        }


        Log.e("addDataxian: ", mountingsListNew.size() + "sss");

    }

    /**
     * Removes every entry whose id matches, not just the first. Removal goes through the iterator,
     * because calling the list's remove during this loop would throw
     * ConcurrentModificationException.
     */
    @Override
    public void addDel(MountingsListBean.RowsDTO data) {
        if (mountingsListNew != null && mountingsListNew.size() > 0) {
            Iterator<MountingsListBean.RowsDTO> iterator = mountingsListNew.iterator();
            while (iterator.hasNext()) {
                MountingsListBean.RowsDTO location = iterator.next();
                Log.e("addDelnew: ", location.mountingsId + "");
                if (location.mountingsId == data.mountingsId) {
                    Log.e("addDel: ", location.mountingsId + ",,," + data.mountingsId);
                    iterator.remove();
                }
            }
        }

        Log.e("addDel: ", mountingsListNew.size() + "dd");
    }

}
