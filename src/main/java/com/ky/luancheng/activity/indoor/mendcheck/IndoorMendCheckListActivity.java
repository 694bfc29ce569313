/*
 * Shows a paged list of indoor mend recheck records loaded from the server and opens a record's
 * detail page when it is tapped. Pull-to-refresh, onResume, a new search keyword and returns from
 * other pages restart at page 1. Load-more asks for the next page. The fields mCurPageIndex,
 * mCurListCnt and mIsReqListData are shared by all of these paths and by the response callbacks. A
 * scanned QR code is turned into a ZiXingBean, which either filters this list or is handed to the
 * scan list page, depending on which button started the scan.
 */
package com.ky.luancheng.activity.indoor.mendcheck;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.SousuoActivity;
import com.ky.luancheng.adapter.HomeAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.response.IndoorMendListResp;
import com.ky.luancheng.permission.AndPermissionUtils;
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
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

//入户复查
@SuppressLint({"NotifyDataSetChanged"})
public class IndoorMendCheckListActivity extends BaseActivity {
    // Page number sent on the next request. It is advanced only after a successful response shows
    // that more rows remain, so a failed load-more retries the same page.
    private int mCurPageIndex = 1; // 当前请求的表格数据页数
    // Running count of rows received so far. It is compared with the server's total to decide
    // whether another page exists.
    private int mCurListCnt; // 表格中当前数据条数
    // Set just before a request is sent and cleared in both callbacks. Refresh, load-more and
    // onResume check it so two list requests never overlap; an early return for no login or no
    // network never sets it.
    private boolean mIsReqListData = false;

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HomeAdapter mHomeAdapter;
    private EditText searchEt;
    private ImageView mToTopIv;
    // Scan filter. While non-null, its id and type are sent as qrcodeId and type on every list
    // request, so with the "tou" path later refreshes stay filtered.
    private ZiXingBean ziXingBean;
    private String scanName = ""; //"tou"刷新当前列表   "1"跳转到扫码列表页面
    // Sent as clientTel when non-empty, and compared in searchBykeyword so that repeating the same
    // keyword does not reload.
    private String mLastSearchWord = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_check_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "户内整改核查");
        findView(R.id.back_iv, view -> finish());

        // Opens the search page with type "2" under request code 100; if it returns RESULT_OK,
        // onActivityResult reloads page 1.
        findView(R.id.search_rt, view -> {
            Intent intent = new Intent(this, SousuoActivity.class);
            intent.putExtra("type", "2");
            toActivity(intent, 100);
        });

        // Both scan buttons set scanName before asking for camera permission, so handleScanResult
        // knows what to do when the scanner returns later.
        findView(R.id.msg_iv, view -> {
            scanName = "tou";
            AndPermissionUtils.getInstance().cameraPermission(this, this::doScan);
        });
        findView(R.id.tv_submit, view -> {
            scanName ="1";
            AndPermissionUtils.getInstance().cameraPermission(this, this::doScan);
        });
        mToTopIv = (ImageView) findView(R.id.to_top_iv, view -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getCurActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(getCurActivity(), LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(10), getCurActivity().getColor(R.color.gray_light)));
        // The adapter starts empty and is filled only by setList or addData in the response
        // handler.
        mHomeAdapter = new HomeAdapter(getCurActivity(), R.layout.layout_zheng_gai_log_item, new ArrayList<>());
        // Passes the tapped record's recordId, indoorId and indoorRecheckId to the detail page.
        mHomeAdapter.setOnItemClickListener((adapter, view, position) -> {
            IndoorMendListResp.IndoorMendInfo resModelsBean = mHomeAdapter.getItem(position);
            IndoorMendChenckListEditDetailActivity.toIndoorMendChenckListEditDetailActivity(IndoorMendCheckListActivity.this, resModelsBean.recordId, resModelsBean.indoorId,resModelsBean.indoorRecheckId);
        });
        recyclerView.setAdapter(mHomeAdapter);
        mHomeAdapter.notifyDataSetChanged();

        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getCurActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getCurActivity()));
        refreshLayout.autoRefresh();
        // Ignored while a request is in flight; otherwise the list restarts from page 1.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (mIsReqListData) {
                return;
            }
            mCurPageIndex = 1;
            requestIndoorMendListData();
        });

        // A busy load-more must still finish the footer, or its spinner stays up. The to-top
        // button appears once mCurPageIndex exceeds 2, e.g. when it is 3, two pages have already
        // been loaded.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                refreshlayout.finishLoadMore();
                return;
            }
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            requestIndoorMendListData();
        });
    }

    // Drops the current rows and shows the empty layout instead.
    private void showEmptyView() {
        mHomeAdapter.getData().clear();
        mHomeAdapter.setEmptyView(R.layout.layout_empty_data);
        mHomeAdapter.notifyDataSetChanged();
    }

    public void searchBykeyword(String searchStr){
        ZyUtils.getInstance().insertLog("searchBykeyword", "searchStr = " + searchStr);
        if(mLastSearchWord.equals(searchStr)){
            return;
        }
        mLastSearchWord = searchStr;
        mCurPageIndex = 1;
        requestIndoorMendListData();

    }

    /**
     * 请求入户复查列表数据
     */
    private void requestIndoorMendListData() {
        // Without a logged-in user or a network connection, both indicators are stopped and
        // nothing is sent.
        if (BaseApplication.getLoginUserInfo() == null || !ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;

        RequestParams httpParams = new RequestParams();
        httpParams.put("pageNum", mCurPageIndex);
        // Page size is fixed at 15, which the total check below relies on only through the row
        // counts returned.
        httpParams.put("pageSize", 15);
        if (!TextUtils.isEmpty(mLastSearchWord)) { // 条件
            httpParams.put("clientTel", mLastSearchWord);
        }
        if(ziXingBean!=null){//扫码
            httpParams.put("qrcodeId", ziXingBean.id);
            httpParams.put("type", ziXingBean.type);
        }

        Log.d("lhm", "req mCurPageIndex = " + mCurPageIndex + ", httpParams = " + ObjectUtil.objectToString(httpParams));
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/check_mend/recheckIndoorMendList", httpParams,
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                        ZyUtils.getInstance().insertLog("requestIndoorMendListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                        ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : "获取列表数据失败");

                        // A page-1 request may come from refresh, onResume or search, so both
                        // indicators are stopped. A later page can only come from load-more.
                        if (mCurPageIndex == 1) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        mIsReqListData = false;
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Log.d("lhm", "requestIndoorMendListData responseString = " + responseString);
                        IndoorMendListResp changeResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, IndoorMendListResp.class);
                        if (changeResp != null) {
                            if (changeResp.code == 200) {
                                // A null rows list counts as zero records.
                                int resRecordCnt = changeResp.rows == null ? 0 : changeResp.rows.size();
                                if (mCurPageIndex == 1) {
                                    // Page 1 replaces the whole list instead of appending.
                                    mHomeAdapter.setList(resRecordCnt == 0 ? new ArrayList<>() : changeResp.rows);
                                    mCurListCnt = resRecordCnt;

                                    // Example with total 20: page 1 returns 15, 15 < 20, so the
                                    // refresh finishes and the page becomes 2. Page 2 then returns
                                    // 5, the count reaches 20 >= 20, and the footer shows no more
                                    // data.
                                    if (mCurListCnt == 0 || mCurListCnt >= changeResp.total) { // 没有更多数据了
                                        refreshLayout.finishRefreshWithNoMoreData();
                                        if (mCurListCnt == 0) {
                                            showEmptyView();
                                        }
                                    } else {
                                        refreshLayout.finishRefresh();
                                        ++mCurPageIndex;
                                    }
                                } else {
                                    // Later pages are appended, and an empty page also ends
                                    // paging.
                                    if (resRecordCnt > 0) {
                                        mHomeAdapter.addData(changeResp.rows);
                                    }
                                    mCurListCnt += resRecordCnt;

                                    if (resRecordCnt == 0 || mCurListCnt >= changeResp.total) { // 没有更多数据了
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                        ZyUtils.getInstance().insertLog("requestIndoorMendListData", "没有更多数据");
                                    } else {
                                        refreshLayout.finishLoadMore();
                                        ++mCurPageIndex;
                                        ZyUtils.getInstance().insertLog("requestIndoorMendListData", "有更多数据");
                                    }
                                }
                            } else if(changeResp.code == 401 || changeResp.code == 502){
                                //token失效,自动登录
                                BusinessHttpReqUtils.getInstance().autoPwdLogin(getCurActivity());
                            }else {
                                ToastUtils.show("获取列表数据失败: " + changeResp.msg);
                            }
                        } else {
                            ToastUtils.show("获取列表数据失败");
                        }
                        // Only the code-200 branch finishes the indicators itself, so every other
                        // outcome stops them here.
                        if (changeResp == null || changeResp.code != 200) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        mIsReqListData = false;
                    }
                });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this page, for example from a detail page, reloads page 1 unless a request
        // is still running.
        if (mIsReqListData) {
            return;
        }
        mCurPageIndex = 1;
        requestIndoorMendListData();
    }
    private void doScan() {
        Intent intent = new Intent(IndoorMendCheckListActivity.this, CaptureActivity.class);
        // Request code 101 routes the scanner's result to the scan branch of onActivityResult.
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (data == null) {
                Toast.makeText(IndoorMendCheckListActivity.this, "数据为空", Toast.LENGTH_LONG).show();
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }

            // The scanner reports success in result_type and the decoded text in result_string.
            if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                String result = bundle.getString("result_string");
                // For a URL, the part from "?" is split on "&". The value after "=" in the first
                // parameter becomes id, and in the second, type. For example "...?a=5&b=2" gives
                // id "5" and type "2". A missing "?" or fewer than two parameters throws, and the
                // error is shown as a toast.
                if (result.contains("http")) {
                    //地址赋值
                    ziXingBean = new ZiXingBean();
                    try {
                        String urlparams = result.substring(result.indexOf("?"));
                        String[] split = urlparams.split("&");
                        String id = split[0].substring(split[0].indexOf("=") + 1);
                        String type = split[1].substring(split[1].indexOf("=") + 1);
                        ziXingBean.id = id;
                        ziXingBean.type = type;
                        handleScanResult();
                    } catch (Exception e) {
                        ToastUtils.show("二维码错误");
                    }
                } else {
                    // Any other text is parsed as JSON into a ZiXingBean; a failed parse shows a
                    // toast and goes no further.
                    ziXingBean = BusinessHttpReqUtils.getInstance().parseJsonObj(result, ZiXingBean.class);
                    if (ziXingBean == null) {
                        ToastUtils.show("二维码错误");
                        return;
                    }
                    handleScanResult();
                }
            }
        } else if (requestCode == 100) {
            // 搜索页或扫码列表页返回刷新
            if (resultCode == RESULT_OK) {
                // Either page returning RESULT_OK restarts the list from page 1.
                mCurPageIndex = 1;
                requestIndoorMendListData();
            }
        }
    }

    // With "tou", the bean stays as a filter and page 1 is reloaded. With "1", the bean and
    // scanName go to the scan list page under request code 100, and the bean is then cleared so
    // this list's later requests are not filtered. Any other scanName does nothing.
    private void handleScanResult() {
        if (scanName.equals("tou")) {
            mCurPageIndex = 1;
            requestIndoorMendListData();
        } else if (scanName.equals("1")) {
            Intent intent = new Intent(this, IndoorMendChecScankListActivity.class);
            intent.putExtra("ziXingBean", ziXingBean);
            intent.putExtra("scanName", scanName);
            toActivity(intent,100);
            ziXingBean = null;
        }
    }

}
