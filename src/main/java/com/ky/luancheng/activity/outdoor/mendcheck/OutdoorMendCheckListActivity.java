/*
 * Shows a paged list of outdoor rectification records to recheck, filled by pull-to-refresh and
 * load-more through two GET endpoints: a general recheck list and a list filtered by the id and
 * type read from a scanned QR code. Both request methods share the paging state (mCurPageIndex,
 * mCurListCnt) and the in-flight flag mIsReqListData. They also share the same page-merging rules.
 * scanName records which button started the scan, and ziXingBean holds the parsed code; together
 * they decide what a scan result loads and which endpoint load-more calls. Tapping a row opens the
 * spot update screen, passing the scanned type and id when a code is known.
 */
package com.ky.luancheng.activity.outdoor.mendcheck;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.OutdoorModifyTabAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.response.OutdoorMendListResp;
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

public class OutdoorMendCheckListActivity extends BaseActivity {

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private OutdoorModifyTabAdapter mAdapter;
    private ImageView mToTopIv;
    /**
     * 1-based number of the next page to request. It is reset to 1 before every first-page load
     * and is incremented only after a successful page that leaves more rows on the server.
     */
    private int mCurPageIndex = 1;
    /**
     * Running count of rows loaded so far, compared with the response total to detect the last
     * page. Example with pageSize 15 and total 40: pages 1 and 2 give a count of 30, which is
     * below 40, so page 3 is requested; its 10 rows bring the count to 40 and the footer shows no
     * more data.
     */
    private int mCurListCnt;
    /**
     * True while a list request is in flight. The refresh and load-more handlers return early
     * while it is set, and every response callback clears it.
     */
    private boolean mIsReqListData = false;

    @Override
    protected void initView() {

        findTextView(R.id.page_title_tv, "户外整改核查");
        findView(R.id.back_iv, v -> finish());
        // The header scan icon sets scanName to "tou", so a successful scan reloads the general
        // list. The scan only starts once camera permission is granted.
        scan_code_iv = findView(R.id.scan_code_iv, v-> {
            scanName = "tou";
            AndPermissionUtils.getInstance().cameraPermission(this, () -> doScan());
        });
        // The submit button sets scanName to "1", so a successful scan runs the query filtered by
        // the scanned code.
        findView(R.id.tv_submit, v-> {
            scanName = "1";
            AndPermissionUtils.getInstance().cameraPermission(this, () -> doScan());
        });
        scan_code_iv.setVisibility(View.VISIBLE);
        // Scrolls back to the first row and hides itself until load-more shows it again.
        mToTopIv = findView(R.id.to_top_iv, v -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });
        recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        //设置分隔线
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(10F), getColor(R.color.gray_light)));

        mAdapter = new OutdoorModifyTabAdapter(this, R.layout.layout_outdoor_modify_item, new ArrayList<>());
        // Without a scanned code, the detail screen gets empty strings for type and id instead of
        // null.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            OutdoorMendListResp.OutdoorMendInfo outdoorMendInfo = mAdapter.getItem(position);
            if (ziXingBean != null) {
                OutdoorMendUpdateDianweiSpotActivity.toOutdoorMendUpdateDianweiSpotActivity(this, outdoorMendInfo, ziXingBean.type, ziXingBean.id);
            } else {
                OutdoorMendUpdateDianweiSpotActivity.toOutdoorMendUpdateDianweiSpotActivity(this, outdoorMendInfo, "", "");
            }
        });
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.autoRefresh();
        // A pull is ignored while a request is running. Otherwise it always reloads the general
        // list from page 1, even after a code was scanned.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (mIsReqListData) {
                return;
            }
            mCurPageIndex = 1;
            outdoorMendRecheckList();
        });
        // When busy, the footer is finished at once so it does not keep spinning. The to-top
        // button appears once mCurPageIndex exceeds 2, meaning at least two pages are already
        // shown.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                refreshlayout.finishLoadMore();
                return;
            }
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            // Load-more continues the filtered query only while scanName is still "1" and a code
            // is held; any other state pages the general list.
            if ("1".equals(scanName) && ziXingBean != null) {
                requestCheckOutdoorMendList(ziXingBean.id, ziXingBean.type);
            } else {
                outdoorMendRecheckList();
            }
        });
    }

    /**
     * Called after an empty first page. It clears whatever the adapter holds and installs the
     * empty-data layout.
     */
    private void showEmptyView() {
        mAdapter.getData().clear();
        mAdapter.setEmptyView(R.layout.layout_empty_data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 户外整改核查列表
     */
    private void outdoorMendRecheckList() {
        // Without a logged-in user or a network connection, both indicators are stopped so the
        // spinner does not hang. The busy flag stays untouched.
        if (BaseApplication.getLoginUserInfo() == null || !ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }

        mIsReqListData = true;
        // Clearing scanName makes later load-more calls page this general list rather than the
        // filtered one.
        scanName = "";

        RequestParams httpParams = new RequestParams();
        httpParams.put("pageNum", mCurPageIndex);
        httpParams.put("pageSize", 15);
        ZyUtils.getInstance().insertLog("requestOutdoorSecurityCheckListData", "req mCurPageIndex = " + mCurPageIndex + ", httpParams = " + ObjectUtil.objectToString(httpParams));
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkOutdoorMend/outdoorMendRecheckList", httpParams, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestOutdoorSecurityCheckListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : "获取列表数据失败");
                // On page 1, the request may have come from the header or the footer, so both are
                // finished; later pages only use the footer.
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
                OutdoorMendListResp respBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, OutdoorMendListResp.class);
                if (respBean != null) {
                    if (respBean.code == 200) {
                        // A null rows field counts as an empty page.
                        int curPageDataCnt = respBean.rows == null ? 0 : respBean.rows.size();
                        ZyUtils.getInstance().insertLog("requestOutdoorSecurityCheckListData", "onSuccess mCurPageIndex = " + mCurPageIndex + ", curPageDataCnt = " + curPageDataCnt);
                        // The first page replaces the adapter list, and later pages are appended
                        // to it.
                        if (mCurPageIndex == 1) {
                            mAdapter.setList(curPageDataCnt == 0 ? new ArrayList<>() : respBean.rows);
                            mCurListCnt = curPageDataCnt;
                            // No more pages when the first page is empty or already covers the
                            // total; otherwise the page index advances for the next load-more.
                            if (mCurListCnt == 0 || mCurListCnt >= respBean.total) {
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
                                mAdapter.addData(respBean.rows);
                            }
                            mCurListCnt += curPageDataCnt;
                            // An empty later page also ends paging, so a stale total cannot cause
                            // endless load-more.
                            if (curPageDataCnt == 0 || mCurListCnt >= respBean.total) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestOutdoorSecurityCheckListData", "没有更多数据");
                            } else {
                                refreshLayout.finishLoadMore();
                                mCurPageIndex++;
                                ZyUtils.getInstance().insertLog("requestOutdoorSecurityCheckListData", "有更多数据");
                            }
                        }
                    } else if (respBean.code == 401 || respBean.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        ToastUtils.show("获取列表数据失败: " + respBean.msg);
                    }
                } else {
                    ToastUtils.show("获取列表数据失败");
                }
                // The non-200 and unparsable branches above leave the indicators running, so they
                // are finished here.
                if (respBean == null || respBean.code != 200) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                mIsReqListData = false;
            }
        });
    }


    private ImageView scan_code_iv;
    /**
     * Holds "tou", "1" or "". It is set by the button that started the scan and cleared by each
     * general-list request.
     */
    private String scanName = "";
    /**
     * The last scanned code. Its id and type feed the filtered query and the detail screen.
     */
    private ZiXingBean ziXingBean;
    /**
     * 开始扫码
     */
    private void doScan() {
        // Starts the scanner with request code 101, which onActivityResult matches to read the
        // scanned text.
        Intent intent = new Intent(OutdoorMendCheckListActivity.this, CaptureActivity.class);
        startActivityForResult(intent, 101);
        //requestCode 为 二维码的请求码 来确认调用的是扫描
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101) {//101 为二维码扫描的请求码
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // Only a successful decode is handled; any other result type is ignored without a
                // message.
                int resultType = bundle.getInt("result_type");
                if (resultType == CodeUtils.RESULT_SUCCESS) {//返回的是二维码中的文字信息
                    String result = bundle.getString("result_string");
                    // Text without "http" is parsed as JSON into the bean. If parsing yields null,
                    // a toast is shown and nothing is loaded.
                    if (!result.contains("http")) {
                        ziXingBean = BusinessHttpReqUtils.getInstance().parseJsonObj(result, ZiXingBean.class);
                        if (ziXingBean == null) {
                            ToastUtils.show("二维码错误");
                            return;
                        }
                        changeScanName();
                    } else {
                        ziXingBean = new ZiXingBean();
                        try {
                            // 链接形式：取查询串中的前两个参数值，依次为 id 和 type
                            int index = result.indexOf("?");
                            String substring = result.substring(index);
                            String[] split = substring.split("&");
                            String id = split[0];
                            id = id.substring(id.indexOf("=") + 1);
                            String type = split[1];
                            type = type.substring(type.indexOf("=") + 1);
                            ziXingBean.id = id;
                            ziXingBean.type = type;
                            Log.e("onActivityResult: ", id + ";" + type);
                            changeScanName();
                        } catch (Exception e) {
                            ToastUtils.show("二维码错误");
                        }
                    }
                }
            } else {
                Toast.makeText(this, "数据为空", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 100) {
            mCurPageIndex = 1;
            outdoorMendRecheckList();
        }
    }
    /**
     * 按扫码得到的二维码 id 和类型查询户外整改列表
     */
    private void requestCheckOutdoorMendList(String id, String type) {
        if (BaseApplication.getLoginUserInfo() == null || !ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;
        RequestParams httpParams = new RequestParams();
        httpParams.put("qrcodeId", id);
        httpParams.put("type", type);
        httpParams.put("pageNum", mCurPageIndex);
        httpParams.put("pageSize", 15);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkOutdoorMend/checkOutdoorMendList", httpParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");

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
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                OutdoorMendListResp respBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, OutdoorMendListResp.class);
                if (respBean != null) {
                    if (respBean.code == 200) {
                        int curPageDataCnt = respBean.rows == null ? 0 : respBean.rows.size();
                        ZyUtils.getInstance().insertLog("requestOutdoorSecurityCheckListData", "onSuccess mCurPageIndex = " + mCurPageIndex + ", curPageDataCnt = " + curPageDataCnt);
                        if (mCurPageIndex == 1) {
                            mAdapter.setList(curPageDataCnt == 0 ? new ArrayList<>() : respBean.rows);
                            mCurListCnt = curPageDataCnt;
                            if (mCurListCnt == 0 || mCurListCnt >= respBean.total) {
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
                                mAdapter.addData(respBean.rows);
                            }
                            mCurListCnt += curPageDataCnt;
                            if (curPageDataCnt == 0 || mCurListCnt >= respBean.total) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestOutdoorSecurityCheckListData", "没有更多数据");
                            } else {
                                refreshLayout.finishLoadMore();
                                mCurPageIndex++;
                                ZyUtils.getInstance().insertLog("requestOutdoorSecurityCheckListData", "有更多数据");
                            }
                        }
                    } else if (respBean.code == 401 || respBean.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        // Unlike the general list, a server error or an unparsable response clears
                        // the shown rows.
                        mAdapter.setList(null);
                        ToastUtils.show("获取列表数据失败: " + respBean.msg);
                    }
                } else {
                    mAdapter.setList(null);
                    ToastUtils.show("获取列表数据失败");
                }
                if (respBean == null || respBean.code != 200) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                mIsReqListData = false;

            }

        });
    }

    /**
     * Dispatches a fresh scan result to the list matching the button that started it. With any
     * other scanName, the code is only stored.
     */
    private void changeScanName() {
        if (scanName.equals("tou")) {
            mCurPageIndex = 1;
            outdoorMendRecheckList();
        } else if (scanName.equals("1")) {
            mCurPageIndex = 1;
            requestCheckOutdoorMendList(ziXingBean.id, ziXingBean.type);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outdoor_check_list;
    }
}
