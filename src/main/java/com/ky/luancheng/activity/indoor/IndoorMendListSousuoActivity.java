/*
 * Lists indoor remediation records page by page, with pull-to-refresh and load-more. The list can
 * be narrowed by a filter object from the intent, a phone keyword from searchBykeyword, or a
 * scanned QR code. Every path funnels into requestIndoorListData, which builds the query from
 * mCurPageIndex and the current filters. Its handler replaces the list for page 1 or appends later
 * pages, and advances mCurPageIndex only when rows remain. mIsReqListData keeps refresh, load-more
 * and onResume from starting a second request while the handler for the first is still pending.
 * Tapping a row opens either the edit screen or the read-only detail screen, depending on the
 * user's role group and the record status.
 */
package com.ky.luancheng.activity.indoor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.HomeAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.req.ShaixuanReq;
import com.ky.luancheng.model.response.IndoorMendListResp;
import com.ky.luancheng.permission.AndPermissionUtils;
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
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/*
户内整改列表
 */
public class IndoorMendListSousuoActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private ImageView mToTopIv;
    private RefreshLayout refreshLayout;
    private HomeAdapter mHomeAdapter;
    /**
     * Running count of rows loaded since the last page-1 load; it is compared with resp.total to
     * decide whether more pages exist.
     */
    private int mCurListCnt;
    /**
     * The 1-based page to request next. Refresh, search, scan and onResume reset it to 1, and it
     * grows only after a successful page that leaves rows unloaded.
     */
    private int mCurPageIndex = 1;
    /**
     * QR filter set in onActivityResult; once set, it is sent with every later request.
     */
    private ZiXingBean ziXingBean;
    /**
     * Filter passed in the intent's "data" extra; null means no filter parameters are sent.
     */
    private ShaixuanReq shaixuanReq;
    /**
     * Set when a request is sent and cleared at the end of each handler; the offline early return
     * never sets it.
     */
    private boolean mIsReqListData = false;

    @Override
    protected void initView() {
        shaixuanReq = (ShaixuanReq) getIntent().getSerializableExtra("data");
        findView(R.id.back_iv, v -> finish());
        findTextView(R.id.page_title_tv, "户内整改");
        // The permission callback sets scanName before launching the scanner, so onActivityResult
        // can tell the scan came from this button.
        findView(R.id.scan_code_iv, v -> AndPermissionUtils.getInstance().cameraPermission(IndoorMendListSousuoActivity.this, () -> {
            scanName = "tou";
            doScan();
        })).setVisibility(View.VISIBLE);
        mToTopIv = findView(R.id.to_top_iv, v -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });
        recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getCurActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(getCurActivity(), LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(10f), getCurActivity().getColor(R.color.gray_light)));
        mHomeAdapter = new HomeAdapter(IndoorMendListSousuoActivity.this, R.layout.layout_zheng_gai_log_item, new ArrayList<>());
        // A role group containing "999999" or "114" always opens the read-only detail. For
        // everyone else, status "1" opens the edit page and any other status opens the read-only
        // detail.
        mHomeAdapter.setOnItemClickListener((adapter, view, position) -> {
            IndoorMendListResp.IndoorMendInfo mendInfo = mHomeAdapter.getItem(position);
            LoginUserInfo userInfo = BaseApplication.getLoginUserInfo();
            if(userInfo.roleIdGroup.contains("999999") || userInfo.roleIdGroup.contains("114")){
                IndoorMendListDetailActivity.toIndoorMendListDetailPage(IndoorMendListSousuoActivity.this,mendInfo.recordId, mendInfo.indoorId);
            }else{
                if("1".equals(mendInfo.status)){
                    IndoorMendListEditDetailActivity.toIndoorMendEditDetailPage(IndoorMendListSousuoActivity.this,mendInfo.recordId, mendInfo.indoorId);
                }else{
                    IndoorMendListDetailActivity.toIndoorMendListDetailPage(IndoorMendListSousuoActivity.this,mendInfo.recordId, mendInfo.indoorId);
                }
            }
        });
        recyclerView.setAdapter(mHomeAdapter);
        mHomeAdapter.notifyDataSetChanged();
        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getCurActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getCurActivity()));
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // A refresh while a request is pending is ignored; otherwise it restarts from page 1.
            if(mIsReqListData) return;
            mCurPageIndex = 1;
            requestIndoorListData();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Load-more is finished at once when busy, so the footer does not hang waiting for a
            // request that will never be made.
            if (mIsReqListData) {
                refreshlayout.finishLoadMore();
                return;
            }
            // The check runs before the request. mCurPageIndex is 3 only after two pages have
            // loaded, so the to-top button appears from the third page on.
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            requestIndoorListData();
        });
    }

    /**
     * Only the scan button sets "tou"; onActivityResult reloads the list only when it matches.
     */
    private String scanName = "";
    private void doScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // Request code 101 is the one onActivityResult checks.
        startActivityForResult(intent, 101);
    }

    /**
     * Clearing the data before setting the empty layout lets the adapter show the empty view
     * instead of stale rows.
     */
    private void showEmptyView() {
        mHomeAdapter.getData().clear();
        mHomeAdapter.setEmptyView(R.layout.layout_empty_data);
        mHomeAdapter.notifyDataSetChanged();
    }
    private String mLastSearchWord = "";
    /**
     * An identical keyword is ignored, so repeating a search never refetches. The initial "" means
     * an empty first search is ignored too. A new keyword restarts at page 1.
     */
    public void searchBykeyword(String searchStr){
        ZyUtils.getInstance().insertLog("searchBykeyword", "searchStr = " + searchStr);
        if(mLastSearchWord.equals(searchStr)){
            return;
        }
        mLastSearchWord = searchStr;
        mCurPageIndex = 1;
        requestIndoorListData();
    }

    private void requestIndoorListData() {
        // With no logged-in user or no network, both animations are ended, the flag is left
        // unchanged and nothing is sent.
        if (BaseApplication.getLoginUserInfo() == null || !(ZyUtils.getInstance().isNetConnected())) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageNum", mCurPageIndex);
        // Page size is fixed at 15; resp.total decides when paging stops.
        requestParams.put("pageSize", 15);
        if (!TextUtils.isEmpty(mLastSearchWord)) {
            // The search keyword is sent as clientTel.
            requestParams.put("clientTel", mLastSearchWord);
        }
        if (ziXingBean != null) {
            requestParams.put("qrcodeId", ziXingBean.id);
            requestParams.put("type", ziXingBean.type);
        }
        if(shaixuanReq != null){
            requestParams.put("clientName", shaixuanReq.name);        //客户姓名
            // The filter's hiddenDangerLevel field goes out as the status parameter.
            requestParams.put("status", shaixuanReq.hiddenDangerLevel);      //状态标签
            requestParams.put("address", shaixuanReq.address);        //详细地址
            requestParams.put("deptId", shaixuanReq.deptId);
            requestParams.put("gasMeterNo", shaixuanReq.gasMeterNo);
            requestParams.put("finishTime", shaixuanReq.finishTime);   //结束时间
        }
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getIndoorMendList", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestIndoorListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : "获取列表数据失败");
                // mCurPageIndex advances only on success, so page 1 here means a refresh started
                // this request and anything else means load-more did.
                if(mCurPageIndex == 1){
                    refreshLayout.finishRefresh();
                }else{
                    refreshLayout.finishLoadMore();
                }
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "requestIndoorListData responseString = " + responseString);
                IndoorMendListResp resp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, IndoorMendListResp.class);
                if (resp == null) {
                    ToastUtils.show("获取列表数据失败");
                } else if (resp.code == 200) {
                    // Null rows count as 0.
                    int curPageDataCnt = resp.rows == null ? 0 : resp.rows.size();
                    ZyUtils.getInstance().insertLog("requestIndoorListData", "onSuccess mCurPageIndex = " + mCurPageIndex + ", curPageDataCnt = " + curPageDataCnt);
                    if (mCurPageIndex == 1) {
                        // Page 1 replaces the whole list instead of appending.
                        mHomeAdapter.setList(curPageDataCnt == 0 ? new ArrayList<>() : resp.rows);
                        mCurListCnt = curPageDataCnt;//首次加载
                        // Example: with total 40, a first page of 15 is below 40, so the index
                        // becomes 2. With total 10, a first page of 10 is not below 10, so the
                        // refresh ends with no more data.
                        if (mCurListCnt != 0 && mCurListCnt < resp.total) {
                            refreshLayout.finishRefresh();
                            mCurPageIndex++;
                        } else {
                            refreshLayout.finishRefreshWithNoMoreData();
                            if (mCurListCnt == 0)
                                showEmptyView();
                        }
                    } else {
                        if(curPageDataCnt > 0){
                            mHomeAdapter.addData(resp.rows);
                        }
                        // Example: with total 40 after two pages (30 rows, index 3), a third page
                        // of 10 brings the count to 40 >= 40, so load-more ends and the index
                        // stays 3.
                        mCurListCnt = mCurListCnt + curPageDataCnt;
                        // An empty page also ends paging, even if total claims more rows.
                        if (curPageDataCnt == 0 || mCurListCnt >= resp.total) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            ZyUtils.getInstance().insertLog("requestIndoorListData", "没有更多数据");
                        } else {
                            refreshLayout.finishLoadMore();
                            mCurPageIndex++;
                            ZyUtils.getInstance().insertLog("requestIndoorListData", "有更多数据");
                        }
                    }
                } else if (resp.code == 401 || resp.code == 502) {
                    // A body code of 401 or 502 triggers autoPwdLogin instead of an error toast.
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(getCurActivity());
                } else {
                    ToastUtils.show("获取列表数据失败: " + resp.msg);
                }
                // For every non-200 outcome, refresh is ended on page 1 and load-more is always
                // ended, so whichever gesture started the request stops animating.
                if (resp == null || resp.code != 200) {
                    if (mCurPageIndex == 1) {
                        refreshLayout.finishRefresh();
                    }
                    refreshLayout.finishLoadMore();
                }
                // Cleared last on every success path, so the next gesture can request again.
                mIsReqListData = false;
            }
        });
    }

    /**
     * Intentionally empty; all setup happens in initView.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rec;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 whenever the screen resumes and no request is pending, so edits made on
        // the detail screens show up on return.
        if (mIsReqListData) return;
        mCurPageIndex = 1;
        requestIndoorListData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // Only a result_type of CodeUtils.RESULT_SUCCESS is handled; a failed scan changes
                // nothing.
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString("result_string");
                    // A code without "http" is parsed as JSON into ZiXingBean, and a null parse
                    // result shows an error toast.
                    if (!result.contains("http")) {
                        ziXingBean = BusinessHttpReqUtils.getInstance().parseJsonObj(result, ZiXingBean.class);
                        if (null != ziXingBean) {
                            if (scanName.equals("tou")) {
                                mCurPageIndex = 1;
                                requestIndoorListData();
                                return;
                            }
                        } else {
                            ToastUtils.show("二维码错误");
                        }
                        return;
                    }
                    // The URL form keeps the text from '?' and splits it on '&', taking the value
                    // after '=' in the first two parts. Example: "x?id=7&type=2" gives "?id=7" and
                    // "type=2", so id is "7" and type is "2".
                    ziXingBean = new ZiXingBean();
                    try {
                        result = result.substring(result.indexOf("?"));
                        String[] params = result.split("&");
                        String id = params[0].substring(params[0].indexOf("=") + 1);
                        String type = params[1].substring(params[1].indexOf("=") + 1);
                        ziXingBean.id = id;
                        ziXingBean.type = type;
                        if (scanName.equals("tou")) {
                            mCurPageIndex = 1;
                            requestIndoorListData();
                        }
                    } catch (Exception e) {
                        ToastUtils.show("二维码错误");
                    }
                }

            } else {
                // A null result intent, such as from backing out of the scanner, shows a long
                // Toast instead.
                Toast.makeText(this, "数据为空", Toast.LENGTH_LONG).show();
            }
        }
    }
}
