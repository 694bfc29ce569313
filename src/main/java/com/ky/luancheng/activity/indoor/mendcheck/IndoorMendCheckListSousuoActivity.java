/*
 * Shows a paged list of indoor rectification recheck records fetched from the server, with
 * pull-to-refresh reloading page 1 and load-more fetching the next page into a HomeAdapter. Each
 * request combines the page number with optional filters: a search word sent as clientTel, the
 * criteria passed in the "data" intent extra, and the id and type from the last scanned QR code.
 * requestIndoorMendListData sets mIsReqListData while a request is in flight; the refresh and
 * load-more listeners check it before starting another. Scan results come back through
 * onActivityResult and are parsed into ziXingBean before page 1 is reloaded; onResume also reloads
 * page 1.
 */
package com.ky.luancheng.activity.indoor.mendcheck;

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
import com.ky.luancheng.adapter.HomeAdapter;
import com.ky.luancheng.base.BaseActivity;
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
import com.ky.luancheng.utils.log.ObjectUtil;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class IndoorMendCheckListSousuoActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private ImageView mToTopIv; // 滚动RecyclerView至顶部
    private HomeAdapter mHomeAdapter;
    /**
     * Next page to request, counted from 1: reset to 1 for a fresh load, set to 2 after a first
     * page that leaves more rows, then incremented after each later page that still leaves more.
     */
    private int mCurPageIndex = 1;
    /**
     * Rows loaded so far, compared with the server's total to decide whether more pages exist.
     */
    private int mCurListCnt;
    /**
     * True from the start of a request until its response is handled; only the refresh and
     * load-more listeners check it.
     */
    private boolean mIsReqListData = false;
    /**
     * Set to "tou" when the scan icon is tapped; handleScanResult reloads only for that value.
     */
    private String scanName = "";
    private EditText searchEt; // 关键字搜索
    /**
     * Sent as clientTel when non-empty; starts empty, so searching for "" before any other word
     * does nothing.
     */
    private String mLastSearchWord = "";
    /**
     * Filter criteria from the intent; when null, none of the filter fields are sent.
     */
    private ShaixuanReq shaixuanReq;
    /**
     * Holds the last scanned code's id and type, which are sent with every later request until
     * another scan replaces them.
     */
    private ZiXingBean ziXingBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rec;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        shaixuanReq = (ShaixuanReq) getIntent().getSerializableExtra("data");
        findTextView(R.id.page_title_tv, "户内整改核查");
        findView(R.id.back_iv, v -> finish());

        findView(R.id.scan_code_iv, v -> {
            scanName = "tou";
            // doScan is passed as the callback to the camera permission helper instead of being
            // called directly.
            AndPermissionUtils.getInstance().cameraPermission(IndoorMendCheckListSousuoActivity.this, this::doScan);
        }).setVisibility(View.VISIBLE);
        // The button scrolls back to the first row and hides itself until load-more shows it
        // again.
        mToTopIv = (ImageView) findView(R.id.to_top_iv, v -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getCurActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(getCurActivity(), LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(10f), getCurActivity().getColor(R.color.gray_light)));
        mHomeAdapter = new HomeAdapter(getCurActivity(), R.layout.layout_zheng_gai_log_item, new ArrayList<>());
        // The tapped row's recordId, indoorId and indoorRecheckId are passed to the edit detail
        // screen.
        mHomeAdapter.setOnItemClickListener((adapter, view, position) -> {
            IndoorMendListResp.IndoorMendInfo indoorMendInfo = mHomeAdapter.getItem(position);
            IndoorMendChenckListEditDetailActivity.toIndoorMendChenckListEditDetailActivity(this, indoorMendInfo.recordId, indoorMendInfo.indoorId, indoorMendInfo.indoorRecheckId);
        });
        recyclerView.setAdapter(mHomeAdapter);
        mHomeAdapter.notifyDataSetChanged();

        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getCurActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getCurActivity()));
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Ignored while a request is running; otherwise a refresh always restarts from page 1.
            if (this.mIsReqListData) {
                return;
            }
            mCurPageIndex = 1;
            this.requestIndoorMendListData();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (this.mIsReqListData) {
                refreshlayout.finishLoadMore();
                return;
            }
            // The to-top button appears once mCurPageIndex is above 2, meaning at least pages 1
            // and 2 are already loaded.
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            requestIndoorMendListData();
        });
    }

    /**
     * Clears the rows and shows the empty-data layout instead.
     */
    private void showEmptyView() {
        mHomeAdapter.getData().clear();
        mHomeAdapter.setEmptyView(R.layout.layout_empty_data);
        mHomeAdapter.notifyDataSetChanged();
    }
    /**
     * Reloads from page 1 only when the word differs from the previous search.
     */
    public void searchBykeyword(String searchStr) {
        ZyUtils.getInstance().insertLog("searchBykeyword", "searchStr = " + searchStr);
        if (this.mLastSearchWord.equals(searchStr)) {
            return;
        }
        this.mLastSearchWord = searchStr;
        mCurPageIndex = 1;
        requestIndoorMendListData();
    }

    private void requestIndoorMendListData() {
        // Without a logged-in user or a network connection, the indicators are stopped and no
        // request is sent; mIsReqListData stays unchanged.
        if (BaseApplication.getLoginUserInfo() == null || !ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        this.mIsReqListData = true;
        // The page number is captured so the response is handled as the page it actually
        // requested, even if mCurPageIndex is reset before it returns.
        final int reqPageIndex = mCurPageIndex;
        RequestParams httpParams = new RequestParams();
        httpParams.put("pageNum", mCurPageIndex);
        httpParams.put("pageSize", 15);
        if (!TextUtils.isEmpty(this.mLastSearchWord)) {
            httpParams.put("clientTel", this.mLastSearchWord);
        }

        if (this.ziXingBean != null) {
            httpParams.put("qrcodeId", ziXingBean.id);
            httpParams.put("type", ziXingBean.type);
        }


        if(this.shaixuanReq != null){
            //客户名称
            httpParams.put("clientName", shaixuanReq.name);
            //隐患等级
            httpParams.put("hiddenDangerLevel", shaixuanReq.hiddenDangerLevel);
            //地址
            httpParams.put("address", shaixuanReq.address);
            //机构id
            httpParams.put("deptId",shaixuanReq.deptId);
            //燃气表编号
            httpParams.put("gasMeterNo",shaixuanReq.gasMeterNo);
            //完成日期
            httpParams.put("finishTime",shaixuanReq.finishTime);
        }

        Log.d("lhm", "req mCurPageIndex = " + this.mCurPageIndex + ", httpParams = " + ObjectUtil.objectToString(httpParams));
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/check_mend/recheckIndoorMendList",
                httpParams, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                        ZyUtils.getInstance().insertLog("requestIndoorMendListData",
                                "onFailure statusCode = " + statusCode
                                        + ", errorResponse = " + errorResponse
                                        + ", throwable = " + throwable.getMessage());
                        ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : "获取列表数据失败");
                        // A page-1 failure may come from either gesture, so both indicators are
                        // stopped; a later page only needs load-more stopped.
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
                        IndoorMendListResp indoorMendListResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, IndoorMendListResp.class);
                        if (indoorMendListResp != null) {
                            if (indoorMendListResp.code == 200) {
                                // Missing rows count as zero.
                                int curPageSize = indoorMendListResp.rows == null ? 0 : indoorMendListResp.rows.size();

                                // Page 1 replaces the list. Example with total 40: page 1 returns
                                // 15 rows, so 15 < 40 and the next page is 2; page 2 brings the
                                // count to 30 and the next page to 3; page 3 adds 10, and 40 >= 40
                                // ends paging.
                                if(reqPageIndex == 1) {
                                    mHomeAdapter.setList(curPageSize == 0 ? new ArrayList<>()
                                            : indoorMendListResp.rows);
                                    mCurListCnt = curPageSize;
                                    // No rows, or every row already loaded, disables further
                                    // load-more; an empty result also shows the empty view.
                                    if (mCurListCnt == 0 || mCurListCnt >= indoorMendListResp.total) {
                                        // 已经加载完全部数据
                                        refreshLayout.finishRefreshWithNoMoreData();

                                        if (mCurListCnt == 0) {
                                            showEmptyView();
                                        }
                                    } else {
                                        refreshLayout.finishRefresh();
                                        mCurPageIndex = 2;
                                    }
                                } else {
                                    // Later pages append, and an empty page also ends paging even
                                    // if the total is not reached.
                                    if (curPageSize > 0) {
                                        mHomeAdapter.addData(indoorMendListResp.rows);
                                    }
                                    mCurListCnt += curPageSize;
                                    if(curPageSize == 0 || mCurListCnt >= indoorMendListResp.total) {
                                        // 已经加载完全部数据
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                        ZyUtils.getInstance().insertLog("requestIndoorMendListData",
                                                "没有更多数据");
                                    } else {
                                        refreshLayout.finishLoadMore();
                                        mCurPageIndex++;
                                        ZyUtils.getInstance().insertLog("requestIndoorMendListData",
                                                "有更多数据");
                                    }
                                }
                            } else if (indoorMendListResp.code == 401
                                    || indoorMendListResp.code == 502) {
                                BusinessHttpReqUtils.getInstance().autoPwdLogin(getCurActivity());
                            } else {
                                ToastUtils.show("获取列表数据失败: " + indoorMendListResp.msg);
                            }
                        } else {
                            ToastUtils.show("获取列表数据失败");
                        }
                        // Any unparsable or non-200 response stops both indicators so neither
                        // spinner keeps running.
                        if (indoorMendListResp == null || indoorMendListResp.code != 200) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // Cleared after every success-path response so the next refresh or
                        // load-more can run.
                        mIsReqListData = false;
                    }
                });
    }

    /**
     * Opens the QR capture screen with request code 101, whose result is handled in
     * onActivityResult.
     */
    private void doScan() {
        Intent openCameraIntent = new Intent(this, CaptureActivity.class);
        startActivityForResult(openCameraIntent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // Only a successful capture is handled; any other result type is ignored without a
                // message.
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String data1;
                    data1 = bundle.getString("result_string");

                    // Text without "http" is treated as JSON for ZiXingBean; if parsing yields
                    // null, an error toast is shown.
                    if(!data1.contains("http")){
                        ziXingBean =
                                BusinessHttpReqUtils.getInstance().parseJsonObj(data1, ZiXingBean.class);
                        if (ziXingBean == null) {
                            ToastUtils.show("二维码错误");
                            return;
                        }
                        handleScanResult();
                    }else{
                        // 链接形式：...?id=xxx&type=x
                        ziXingBean = new ZiXingBean();
                        try {
                            // Takes the text from "?", splits it on "&", and reads the first
                            // parameter as the id and the second as the type, each taken after its
                            // first "=". Example: "…?id=12&type=3" becomes ["?id=12", "type=3"],
                            // giving id "12" and type "3". A missing "?" or a missing second
                            // parameter throws, and the catch shows the error toast.
                            data1 = data1.substring(data1.indexOf("?"));
                            String[] data1Arr = data1.split("&");
                            String qrcodeId = data1Arr[0].substring(data1Arr[0].indexOf("=") + 1);
                            String qrcodeType = data1Arr[1].substring(data1Arr[1].indexOf("=") + 1);

                            ziXingBean.id = qrcodeId;
                            ziXingBean.type = qrcodeType;
                            handleScanResult();
                        }catch (Exception ex){
                            ToastUtils.show("二维码错误");
                            return;
                        }



                    }

                }
            } else {
                // No result intent at all produces a "data is empty" toast.
                Toast.makeText(this, "数据为空", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 100) {
            // Returning from a request-100 screen with RESULT_OK reloads from page 1.
            if (resultCode == RESULT_OK) {
                mCurPageIndex = 1;
                requestIndoorMendListData();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every time the screen comes to the front, including its first display, the list reloads
        // from page 1.
        mCurPageIndex = 1;
        requestIndoorMendListData();
    }

    private void handleScanResult() {
        // Only scans started from the toolbar scan icon trigger a reload with the new code.
        if (scanName.equals("tou")) {
            mCurPageIndex = 1;
            requestIndoorMendListData();
        }
    }
}
