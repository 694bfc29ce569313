/*
 * Shows a paged list of indoor check records, filtered either by a scanned QR code (ziXingBean's
 * id and type) or by a typed gas meter number. The pull-to-refresh, load-more, resume, search and
 * scan-result paths all reset or advance mCurPageIndex and then call requestIndoorMendListData,
 * which sends one GET request at a time. The response handler either replaces or appends adapter
 * rows, advances the page, and tells the refresh layout whether more data remains. mIsReqListData
 * is shared by these paths and keeps refreshes from starting while a request is still in flight.
 */
package com.ky.luancheng.activity.indoor;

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
import com.ky.luancheng.activity.indoor.indoorcheck.IndoorChenckListEditDetailActivity;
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
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class IndoorChecScankListActivity extends BaseActivity {

    /**
     * Source of the qrcodeId and type filter. It comes from the intent extras, or it is replaced
     * by onActivityResult after a scan.
     */
    private ZiXingBean ziXingBean;
    private String scanName;
    private EditText searchEt;
    private ImageView mToTopIv;

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HomeAdapter mHomeAdapter;

    /**
     * Page number of the next request. Refresh paths set it to 1, and it is incremented only after
     * a successful page that leaves more rows to fetch.
     */
    private int mCurPageIndex = 1;
    /**
     * True from the moment a request is sent until either response callback finishes. The refresh,
     * load-more and resume paths check it so that pages are not fetched twice.
     */
    private boolean mIsReqListData = false;
    /**
     * Running total of rows loaded across pages, compared with the server's total to detect the
     * last page.
     */
    private int mCurListCnt;
    /**
     * Query mode: "1" means keyword search without the QR filter, and any other value adds the QR
     * filter.
     */
    private String type = "0";

    /**
     * Last keyword from searchBykeyword. It stays set, so later QR-filtered requests also send it
     * as gasMeterNo.
     */
    private String mLastSearchWord = "";

    @Override
    protected void initView() {

        // Either extra may be absent. In that case ziXingBean is null and requests carry no QR
        // filter.
        scanName = getIntent().getStringExtra("scanName");
        ziXingBean = (ZiXingBean) getIntent().getSerializableExtra("ziXingBean");

        findView(R.id.back_iv, v -> {
            finish();
        });
        findTextView(R.id.page_title_tv, "户内核查");
        findView(R.id.msg_iv, v -> {
            // The scanner is opened only from the callback, once camera permission has been
            // granted.
            AndPermissionUtils.getInstance().cameraPermission(this, () -> {
                doScan();
            });
        }).setVisibility(View.VISIBLE);

        mToTopIv = (ImageView) findView(R.id.to_top_iv, v -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getCurActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                getCurActivity(),
                RecyclerView.VERTICAL, ScreenUtils.dp2px(10.0F),
                getCurActivity().getColor(R.color.gray_light)
        ));
        // The adapter starts with an empty list. Rows arrive only through setList/addData in the
        // response handler.
        mHomeAdapter = new HomeAdapter(getCurActivity(), R.layout.layout_zheng_gai_log_item, new ArrayList<>());
        mHomeAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            IndoorMendListResp.IndoorMendInfo indoorMendInfo = mHomeAdapter.getItem(position);
            // Opens the detail screen using the ids of the tapped row and an empty final argument.
            IndoorChenckListEditDetailActivity.todoorChenckListEditDetailActivity(this, indoorMendInfo.recordId,
                    indoorMendInfo.indoorId, indoorMendInfo.indoorRecheckId, indoorMendInfo.checkType, indoorMendInfo.userId, "");
        });


        recyclerView.setAdapter(mHomeAdapter);
        mHomeAdapter.notifyDataSetChanged();

        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getCurActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getCurActivity()));
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // A refresh started while a request is in flight is ignored. Because mCurPageIndex is
            // left unchanged, the running request decides the result.
            if (mIsReqListData) return;
            mCurPageIndex = 1;
            requestIndoorMendListData(type);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The load-more spinner must be closed here, otherwise it keeps spinning because no
            // request will finish it.
            if (mIsReqListData) {
                refreshlayout.finishLoadMore();
                return;
            }
            // mCurPageIndex is already past the loaded pages. For example, after pages 1 and 2
            // load it is 3, so loading page 3 shows the to-top button.
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            requestIndoorMendListData(type);
        });
    }

    private void doScan() {
        Intent intent = new Intent(IndoorChecScankListActivity.this, CaptureActivity.class);
        startActivityForResult(intent, 101);
    }

    private void showEmptyView() {
        mHomeAdapter.getData().clear();
        mHomeAdapter.setEmptyView(R.layout.layout_empty_data);
        mHomeAdapter.notifyDataSetChanged();
    }

    public void searchBykeyword(String searchStr) {
        ZyUtils.getInstance().insertLog("searchBykeyword", "searchStr = " + searchStr);
        mLastSearchWord = searchStr;
        mCurPageIndex = 1;
        type = "1";
        requestIndoorMendListData("1");
    }

    private void requestIndoorMendListData(String type) {
        // Without a logged-in user or a network, both spinners are closed and nothing is sent.
        // mIsReqListData is not set, so a later call can still proceed.
        if (BaseApplication.getLoginUserInfo() == null || !ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;
        RequestParams params = new RequestParams();
        params.put("pageNum", mCurPageIndex);
        // Pages hold 15 rows, which the example in onSuccess uses.
        params.put("pageSize", 15);
        // type "1" is a keyword search, which is not limited to the scanned QR code
        if (!type.equals("1")) {
            if (ziXingBean != null) {
                params.put("qrcodeId", ziXingBean.id);
                params.put("type", ziXingBean.type);
            }
        }

        // Sent in both modes whenever a keyword has been entered.
        if (!TextUtils.isEmpty(mLastSearchWord)) {
            params.put("gasMeterNo", mLastSearchWord);
        }

        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/check/checkIndoorList", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestIndoorMendListData",
                        "onFailure statusCode = " + statusCode + ", errorResponse = " + responseString
                                + ", throwable = " + throwable.getMessage());

                // Shows the exception text if it has one, otherwise a generic failure message.
                ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : "获取列表数据失败");
                // A failed first page may have been started by either a refresh or a load, so both
                // spinners are closed.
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
                Log.d("tester", "requestIndoorMendListData responseString = " + responseString);
                IndoorMendListResp resp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, IndoorMendListResp.class);
                if (resp != null) {
                    if (resp.code == 200) {
                        // A null rows field is counted as an empty page.
                        int listCnt = resp.rows == null ? 0 : resp.rows.size();
                        // Example with total 32: page 1 returns 15 rows, so the count is 15, which
                        // is below 32, and the page becomes 2. Page 2 brings the count to 30 and
                        // the page to 3. Page 3 returns 2 rows, reaching 32 >= 32, so loading
                        // reports no more data.
                        if (mCurPageIndex == 1) {
                            mHomeAdapter.setList(listCnt == 0 ? new ArrayList<>() : resp.rows);
                            mCurListCnt = listCnt;
                            // An empty first page both ends loading and shows the empty layout,
                            // which also clears the rows that setList just placed.
                            if (mCurListCnt == 0 || mCurListCnt >= resp.total) {
                                refreshLayout.finishRefreshWithNoMoreData();
                                if (mCurListCnt == 0) showEmptyView();
                            } else {
                                refreshLayout.finishRefresh();
                                mCurPageIndex++;
                            }
                        } else {
                            // Later pages are appended rather than replacing the list. The count
                            // grows even when the page is empty, and an empty page ends loading.
                            if (listCnt > 0) mHomeAdapter.addData(resp.rows);
                            mCurListCnt += listCnt;
                            if (listCnt == 0 || mCurListCnt >= resp.total) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestIndoorMendListData", "没有更多数据");
                            } else {
                                refreshLayout.finishLoadMore();
                                mCurPageIndex++;
                                ZyUtils.getInstance().insertLog("requestIndoorMendListData", "有更多数据");
                            }
                        }
                    } else if (resp.code == 401 || resp.code == 502) {
                        // Codes 401 and 502 trigger an automatic password re-login instead of
                        // showing an error.
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(getCurActivity());
                    } else {
                        ToastUtils.show("获取列表数据失败: " + resp.msg);
                    }
                } else {
                    ToastUtils.show("获取列表数据失败");
                }
                // Every non-success path reaches this point, so any open spinner is closed
                // whatever branch was taken above.
                if (resp == null || resp.code != 200) {
                    if (mCurPageIndex == 1) {
                        refreshLayout.finishRefresh();
                    }
                    refreshLayout.finishLoadMore();
                }
                // Cleared last, after the adapter and page index are updated, so a new request
                // never sees half-applied state.
                mIsReqListData = false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_check_scank_list;
    }

    @Override
    protected void initData() {
        // Reads the same extras that initView reads.
        scanName = getIntent().getStringExtra("scanName");
        ziXingBean = (ZiXingBean) getIntent().getSerializableExtra("ziXingBean");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 matches the scanner launched by doScan. resultCode is not checked.
        if (requestCode == 101) {
            //处理扫描结果
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // A missing result_type reads as 0, so only a bundle that reports success is
                // handled.
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString("result_string");
                    // Any result containing "http" takes the URL branch. Any other result is
                    // parsed as JSON.
                    if (!result.contains("http")) {
                        //普通二维码，内容按JSON解析
                        ziXingBean = BusinessHttpReqUtils.getInstance().parseJsonObj(result, ZiXingBean.class);
                        if (ziXingBean == null) {
                            ToastUtils.show("二维码错误");
                            return;
                        } else {
                            // A successful JSON scan switches back to QR-filtered mode and reloads
                            // from page 1.
                            type = "0";
                            mCurPageIndex = 1;
                            requestIndoorMendListData("0");
                        }
                    } else {
                        //网址二维码，从参数中取出id和type
                        ziXingBean = new ZiXingBean();
                        // A result without "?" makes substring(-1) throw, and fewer than two
                        // parameters makes split[1] throw. Both are caught below and reported as a
                        // bad QR code.
                        try {
                            // Takes the value after "=" in the first two parameters. For example,
                            // "...?id=A&type=B" splits into "?id=A" and "type=B", giving id "A"
                            // and type "B".
                            String substring = result.substring(result.indexOf("?"));
                            String[] split = substring.split("&");
                            String id = split[0].substring(split[0].indexOf("=") + 1);
                            // This local type shadows the field, which is not changed in this
                            // branch.
                            String type = split[1].substring(split[1].indexOf("=") + 1);
                            ziXingBean.id = id;
                            ziXingBean.type = type;
                            mCurPageIndex = 1;
                            requestIndoorMendListData("0");
                        } catch (Exception e) {
                            ToastUtils.show("二维码错误");
                        }
                    }
                }
            } else {
                Toast.makeText(IndoorChecScankListActivity.this, "数据为空", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen, for example from the detail page, reloads page 1 in the current
        // mode unless a request is still running.
        if (mIsReqListData) return;
        mCurPageIndex = 1;
        requestIndoorMendListData(type);
    }
}
