/*
 * Shows a paged list of outdoor inspection records from the server's getOutdoorList endpoint. The
 * list is reloaded on pull-down, load-more, resume, a QR scan, and a successful return from the
 * add screen. The paging state in mCurPageIndex, mCurListCnt and mIsReqListData is shared by the
 * refresh listeners, onResume, onActivityResult and the response handler. mIsReqListData keeps
 * requests from overlapping and is cleared in both HTTP callbacks. A scanned QR code fills
 * ziXingBean, whose id and type then filter later list requests. Tapping an item opens the
 * spot-update screen, and two buttons open the add screen with isitspecial "0" or "1".
 */
package com.ky.luancheng.activity.outdoor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.OutdoorModifyTabAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.model.SelectUserOutdoorBean;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.response.OutdoorMendListResp;
import com.ky.luancheng.permission.AndPermissionUtils;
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
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class OutdoorSecurityCheckActivity extends BaseActivity {

    /**
     * Next page number to request; it is reset to 1 for a fresh load and incremented only after a
     * page arrives while more rows remain.
     */
    private int mCurPageIndex = 1;
    /**
     * Running count of rows loaded so far, compared with the server's total to decide whether
     * another page exists.
     */
    private int mCurListCnt;
    /**
     * True while a list request is in flight; refresh, load-more and onResume return early while
     * it is set.
     */
    private boolean mIsReqListData = false;

    private OutdoorModifyTabAdapter mAdapter;

    private ImageView mToTopIv;

    private RecyclerView recyclerView;

    private RefreshLayout refreshLayout;

    /**
     * Shared by both submit buttons and holds the most recently built add-screen intent.
     */
    private Intent intent;

    /**
     * QR data from the last scan; while non-null, its id and type are sent as qrcodeId and type
     * with every list request.
     */
    private ZiXingBean ziXingBean;
    /**
     * Set to "1" by the scan button; a scan result reloads the list only when this equals "1".
     */
    private String scan = "1";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_outdoor_security_check;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "户外巡检");
        ImageView scanQrCodeIv = (ImageView) findView(R.id.scan_code_iv);
        scanQrCodeIv.setVisibility(View.VISIBLE);
        scanQrCodeIv.setOnClickListener(v -> {
            scan = "1";
            // The scanner starts only inside the granted callback of the camera permission
            // request.
            AndPermissionUtils.getInstance().cameraPermission(this, () -> doScan());
        });
        findView(R.id.back_iv, v -> finish());
        // Opens the add screen with isitspecial "0" (the next button passes "1") under request
        // code 100, so onActivityResult reloads page 1 when it returns RESULT_OK.
        TextView submitCheckLogTv = (TextView) findView(R.id.submit_check_log, v -> {
            intent = new Intent(this, OutdoorAddSecurityCheckActivity.class);
            intent.putExtra("isitspecial","0");
            startActivityForResult(intent, 100);
        });
        findView(R.id.submit_check_other, v -> {
            intent = new Intent(this, OutdoorAddSecurityCheckActivity.class);
            intent.putExtra("isitspecial","1");
            startActivityForResult(intent, 100);
        });
        // Scrolls back to the first row and hides itself; load-more shows it again once
        // mCurPageIndex exceeds 2.
        mToTopIv = (ImageView) findView(R.id.to_top_iv, v -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });
        // RecycleView
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        // 添加分隔线
        recyclerView.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(10), getColor(R.color.gray_light)));

        mAdapter = new OutdoorModifyTabAdapter(this, R.layout.layout_outdoor_modify_item, new ArrayList<>());
        // Passes the row's outdoorId, lineName, lineId, isitspecial and finishTime with the mode
        // string "jiance"; the remaining arguments are empty strings or null.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            OutdoorMendListResp.OutdoorMendInfo curItemData = mAdapter.getItem(position);
            OutdoorUpdateSpotActivity.toOutdoorUpdateSpotActivity(this, curItemData.outdoorId,
                    "", "", "", curItemData.lineName, "jiance", "",
                    null, curItemData.lineId, curItemData.isitspecial, curItemData.finishTime);
        });
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.autoRefresh();
        // Restarts from page 1; while another request runs it returns without finishing the
        // header.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (mIsReqListData) {
                return;
            }
            mCurPageIndex = 1;
            requestOutdoorSecurityCheckListData();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The footer is finished right away here so it does not stay spinning while the
            // earlier request completes.
            if (mIsReqListData) {
                refreshlayout.finishLoadMore();
                return;
            }
            // Example: after two pages have loaded mCurPageIndex is 3, so the to-top button
            // appears before page 3 is requested.
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            requestOutdoorSecurityCheckListData();
        });
        LoginUserInfo loginUserInfo = BaseApplication.getLoginUserInfo();
        // Users whose roleIdGroup contains "999999" or "114" lose the first submit button; the
        // second button stays visible.
        if (loginUserInfo.roleIdGroup.contains("999999") || loginUserInfo.roleIdGroup.contains("114")) {
            submitCheckLogTv.setVisibility(View.GONE);

        }
    }

    /**
     * Clears the adapter rows and installs the empty-data layout; called only when page 1 comes
     * back with no rows.
     */
    private void showEmptyView() {
        mAdapter.getData().clear();
        mAdapter.setEmptyView(R.layout.layout_empty_data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unless a request is running, the list is fetched again from page 1 each time the screen
        // comes to the foreground.
        if (mIsReqListData) {
            return;
        }
        mCurPageIndex = 1;
        requestOutdoorSecurityCheckListData();
    }


    /**
     * 请求安全检查数据
     */
    private void requestOutdoorSecurityCheckListData() {
        LoginUserInfo userInfo = BaseApplication.getLoginUserInfo();
        // With no logged-in user or no network, header and footer are both finished so neither
        // indicator keeps spinning, and mIsReqListData stays false.
        if (userInfo == null || !ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        // Set before the asynchronous call and cleared at the end of onFailure and onSuccess, so
        // each path must reach those lines.
        mIsReqListData = true;
        RequestParams httpParams = new RequestParams();
        // The scanned code's id and type are added only after a scan has set ziXingBean.
        if (ziXingBean != null) {
            httpParams.put("qrcodeId", ziXingBean.id);
            httpParams.put("type", ziXingBean.type);
        }
        httpParams.put("pageNum", mCurPageIndex);
        // Fixed page size of 15, which drives the paging example below.
        httpParams.put("pageSize", 15);

        ZyUtils.getInstance().insertLog("requestOutdoorSecurityCheckListData", "req mCurPageIndex = " + mCurPageIndex
                + ", httpParams = " + ObjectUtil.objectToString(httpParams));
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getOutdoorList", httpParams, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestOutdoorSecurityCheckListData", "onFailure statusCode = " + statusCode +
                        ", errorResponse = " + responseString + ", throwable = " + throwable.getMessage());
                ToastUtils.showRoundRectToast(throwable.getMessage() != null ? throwable.getMessage() : "获取列表数据失败");
                // mCurPageIndex is left unchanged on failure, so the next attempt requests the
                // same page again.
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
                Log.d("zy97", "requestOutdoorSecurityCheckListData onSuccess response = " + responseString);
                OutdoorMendListResp mainResp = BusinessHttpReqUtils.getInstance()
                        .parseJsonObj(responseString, OutdoorMendListResp.class);
                if (mainResp != null) {
                    if (mainResp.code == 200) {
                        // A null rows list is treated as an empty page.
                        int curPageDataCnt = (mainResp.rows == null ? 0 : mainResp.rows.size());
                        ZyUtils.getInstance().insertLog("requestOutdoorSecurityCheckListData",
                                "onSuccess mCurPageIndex = " + mCurPageIndex + ", curPageDataCnt = " + curPageDataCnt);
                        // Page 1 replaces the whole list and resets mCurListCnt, and later pages
                        // append. Example with total 40: page 1 brings 15 rows, 15 < 40, so the
                        // index becomes 2. Page 2 brings 15 more, making 30 and index 3. Page 3
                        // brings 10, making 40 >= 40, so the footer reports no more data and the
                        // index stays 3.
                        if (mCurPageIndex == 1) {
                            mAdapter.setList(curPageDataCnt == 0 ? new ArrayList<>() : mainResp.rows);
                            mCurListCnt = curPageDataCnt;
                            // An empty first page, or one that already holds all rows, finishes
                            // with no more data so load-more is disabled.
                            if (mCurListCnt == 0 || mCurListCnt >= mainResp.total) {
                                refreshLayout.finishRefreshWithNoMoreData();
                                if (mCurListCnt == 0) {
                                    showEmptyView();
                                }
                            } else {
                                refreshLayout.finishRefresh();
                                mCurPageIndex++;
                            }
                        } else {
                            if (curPageDataCnt > 0) {
                                mAdapter.addData(mainResp.rows);
                            }
                            mCurListCnt += curPageDataCnt;
                            // An empty later page also ends paging, even if the running count is
                            // still below the server total.
                            if (curPageDataCnt == 0 || mCurListCnt >= mainResp.total) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestOutdoorSecurityCheckListData", "没有更多数据");
                            } else {
                                refreshLayout.finishLoadMore();
                                mCurPageIndex++;
                                ZyUtils.getInstance().insertLog("requestOutdoorSecurityCheckListData", "有更多数据");
                            }
                        }

                    } else {
                        // Codes 401 and 502 trigger an automatic password re-login instead of a
                        // toast; any other non-200 code shows the server's msg.
                        boolean reLogin = (mainResp.code == 401 || mainResp.code == 502);
                        if (reLogin) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                        } else {
                            ToastUtils.showRoundRectToast("获取列表数据失败: " + mainResp.msg);
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    // Reached when the response body cannot be parsed into OutdoorMendListResp.
                    ToastUtils.showRoundRectToast("获取列表数据失败");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                mIsReqListData = false;
            }
        });
    }

    private void doScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // Request code 101 routes the scanner's result to the scan branch of onActivityResult.
        startActivityForResult(intent, 101);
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
                // The scanner returns its outcome under result_type and the decoded text under
                // result_string.
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString("result_string");
                    // Text without "http" is parsed as JSON into ZiXingBean; if parsing yields
                    // null, ziXingBean becomes null and the list filter is dropped.
                    if (!result.contains("http")) {
                        ziXingBean = BusinessHttpReqUtils.getInstance().parseJsonObj(result, ZiXingBean.class);
                        if (ziXingBean == null) {
                            ToastUtils.showRoundRectToast("二维码错误");
                            return;
                        }
                        if (scan.equals("1")) {
                            mCurPageIndex = 1;
                            requestOutdoorSecurityCheckListData();
                        }
                    } else {
                        // ziXingBean is replaced before parsing, so a link that fails to parse
                        // leaves a new bean with id and type unset.
                        ziXingBean = new ZiXingBean();
                        try {
                            String newLink = result.substring(result.indexOf("?"));
                            String[] split = newLink.split("&");
                            String id = split[0].substring(split[0].indexOf("=") + 1);
                            String type = split[1].substring(split[1].indexOf("=") + 1);
                            ziXingBean.id = id;
                            ziXingBean.type = type;
                            if (scan.equals("1")) {
                                mCurPageIndex = 1;
                                requestOutdoorSecurityCheckListData();
                            }
                        } catch (Exception e) {//异常二维码
                            ToastUtils.showRoundRectToast("二维码错误");
                        }
                    }
                }

            } else {
                // A scan result with no intent data shows a long toast.
                Toast toast = Toast.makeText(this, "数据为空", Toast.LENGTH_LONG);
                toast.show();
            }
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The add screen returned RESULT_OK, so the list is reloaded from page 1 to include
            // the new record.
            mCurPageIndex = 1;
            requestOutdoorSecurityCheckListData();
        }
    }

    /**
     * Posts qrcodeId and type to checkOutdoorBinding and hides the loading dialog in both
     * callbacks. On code 200 it opens the add screen with the current ziXingBean and the parsed
     * response; otherwise it shows the server's msg.
     */
    private void postZixingUserInfo(String id, String typenew) {
        RequestParams httpParams = new RequestParams();
        httpParams.put("qrcodeId", id);
        httpParams.put("type", typenew);
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkOutdoorBinding", httpParams,
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, final Throwable throwable) {
                        ZyUtils.getInstance().insertLog("createNewCheckLog",
                                "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();
                        ToastUtils.showRoundRectToast("接口异常，请重试");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        ZyUtils.getInstance().insertLog("createNewCheckLog",
                                "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();
                        SelectUserOutdoorBean selectUserInfo = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, SelectUserOutdoorBean.class);
                        if (selectUserInfo.code == 200) {
                            OutdoorAddSecurityCheckActivity.toOutdoorAddSecurityCheckActivity(mCurActivity, ziXingBean, selectUserInfo);
                        } else {
                            ToastUtils.showRoundRectToast(selectUserInfo.msg);
                        }
                    }
                });
    }
}
