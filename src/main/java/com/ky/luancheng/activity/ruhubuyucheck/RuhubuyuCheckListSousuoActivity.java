/*
 * Shows a paged, pull-to-refresh list of recheck records fetched from the server. The list can be
 * filtered by a phone keyword, by a scanned QR code and by a filter object passed in the Intent.
 * initView wires the RecyclerView, adapter and refresh layout. Refresh, load-more, onResume, scan
 * results and keyword searches all call requestIndoorUnseenListData, which shares the paging
 * fields mCurPageIndex and mCurListCnt and the mIsReqListData in-flight guard with them. The
 * success callback replaces the list for page 1 or appends to it otherwise, and advances the page
 * only while rows remain; tapping a row opens one of two detail screens chosen by the row's
 * isType.
 */
package com.ky.luancheng.activity.ruhubuyucheck;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.adapter.RecheckIndoorUnseenListAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.req.ShaixuanReq;
import com.ky.luancheng.model.unseen.RecheckIndoorUnseenListBean;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.RecycleViewDivider;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.ToastUtils;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 入户不遇核查列表
 */
public class RuhubuyuCheckListSousuoActivity extends BaseActivity {

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RecheckIndoorUnseenListAdapter mAdapter;
    private ImageView mToTopIv;
    /**
     * Next page to request, 1-based; reset to 1 for a fresh load and incremented only after a page
     * arrives while the server's total has not yet been reached.
     */
    private int mCurPageIndex = 1;
    /**
     * Running count of rows loaded so far, compared with the server's total to decide whether
     * another page exists.
     */
    private int mCurListCnt;
    /**
     * True while a request is in flight so refresh, load-more and onResume do not start a second
     * one; cleared in both HTTP callbacks.
     */
    private boolean mIsReqListData = false;
    private EditText searchEt;
    private CommonDialog mCheckModeDialog;
    /**
     * QR filter from the last successful scan; once set it is sent as qrcodeId and type with every
     * later request.
     */
    private ZiXingBean ziXingBean;
    /**
     * Filter criteria from the "data" Intent extra; when null, none of its fields are sent.
     */
    private ShaixuanReq shaixuanReq;
    /**
     * Only the value "1" makes a scan result reload the list in onActivityResult.
     */
    String scan = "1";//扫码来源：1 标题栏扫码，2 弹窗入户安检

    /**
     * Sent as clientTel only when non-empty, so the starting empty value means no phone filter.
     */
    private String mLastSearchWord = "";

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
        findView(R.id.back_iv, (v -> {
            finish();
        }));
        findTextView(R.id.page_title_tv, "入户不遇核查");

        // The scan button asks for camera permission first; the callback marks the scan as
        // title-bar sourced so its result reloads the list.
        findView(R.id.scan_code_iv, (v) -> AndPermissionUtils.getInstance().cameraPermission(this, () -> {
            scan = "1";
            doScan();
        })).setVisibility(View.VISIBLE);

        // Scrolls back to the first row and hides itself; load-more makes it visible again once
        // deep enough in the list.
        mToTopIv = (ImageView) findView(R.id.to_top_iv, (v) -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getCurActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        RecycleViewDivider divider = new RecycleViewDivider(getCurActivity(), LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(10), getCurActivity().getColor(R.color.gray_light));
        recyclerView.addItemDecoration(divider);
        mAdapter = new RecheckIndoorUnseenListAdapter(getCurActivity(), R.layout.layout_zheng_gai_log_item, new ArrayList<>());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            RecheckIndoorUnseenListBean.RowsDTO itemData = mAdapter.getItem(position);
            // isType "1" opens the detail screen, "2" opens the info screen with a view mode
            // label; any other value does nothing.
            if (itemData.isType.equals("1")) {
                IndoorUnseenDetailActivity.toDetailActivity(this, itemData.unseenId);
            } else if (itemData.isType.equals("2")) {
                IndoorUnseenInfoEditDetailActivity.togetIndoorUnseenInfo(this, itemData.unseenId, "查看");
            }

        });
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getCurActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getCurActivity()));
        refreshLayout.autoRefresh();   //刷新;
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // A pull-to-refresh restarts paging at page 1 and is dropped while another request is
            // running.
            if (mIsReqListData) {
                return;
            }
            mCurPageIndex = 1;
            requestIndoorUnseenListData();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                // The footer is closed here so its loading indicator does not stay visible when
                // the request is skipped.
                refreshlayout.finishLoadMore();
                return;
            }
            // mCurPageIndex already points at the page about to load, so the button appears when
            // requesting page 3 or later, i.e. after at least 30 rows are shown.
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            requestIndoorUnseenListData();
        });

    }

    /**
     * Request code 101 is what onActivityResult matches to read the scanner's result.
     */
    private void doScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, 101);
    }

    /**
     * Clears the adapter's rows and switches it to the empty-data layout.
     */
    private void showEmptyView() {
        mAdapter.getData().clear();
        mAdapter.setEmptyView(R.layout.layout_empty_data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Repeating the current keyword is a no-op; a new keyword restarts paging at page 1, so
     * searching the same number twice sends only one request.
     */
    public void searchBykeyword(String searchStr) {
        ZyUtils.getInstance().insertLog("searchBykeyword", "searchStr = " + searchStr);
        if (mLastSearchWord.equals(searchStr)) {
            return;
        }
        mLastSearchWord = searchStr;

        mCurPageIndex = 1;
        //请求搜索数据
        requestIndoorUnseenListData();
    }

    private void requestIndoorUnseenListData() {
        // With no logged-in user or no network nothing is sent, but both refresh states are closed
        // so the header and footer stop spinning.
        if (BaseApplication.getLoginUserInfo() == null || !ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }

        mIsReqListData = true;
        RequestParams params = new RequestParams();
        // Pages hold 15 rows each.
        params.put("pageNum", mCurPageIndex);
        params.put("pageSize", 15);
        if (!TextUtils.isEmpty(mLastSearchWord)) {
            params.put("clientTel", mLastSearchWord);
        }
        if (ziXingBean != null) {
            params.put("qrcodeId", ziXingBean.id);
            params.put("type", ziXingBean.type);
        }
        if (shaixuanReq != null) {
            params.put("clientName", shaixuanReq.name);
            params.put("hiddenDangerLevel", shaixuanReq.hiddenDangerLevel);
            params.put("address", shaixuanReq.address);
            params.put("deptId", shaixuanReq.deptId);
            params.put("gasMeterNo", shaixuanReq.gasMeterNo);
            params.put("finishTime", shaixuanReq.finishTime);
        }

        // mCurPageIndex still equals the page just requested inside these callbacks, because it
        // only advances in onSuccess.
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/unseen_recheck/recheckIndoorUnseenList", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestIndoorMendListData", "onFailure" +
                        " statusCode = " + statusCode + ", errorResponse = " + responseString + ", throwable = " + throwable.getMessage());
                ToastUtils.showRoundRectToast("获取列表数据失败：" + throwable.getMessage());
                // On page 1 the request may have come from either the header or the footer, so
                // both are closed.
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
                Log.d("lhm", "requestIndoorMendListData" +
                        " responseString = " + responseString);

                RecheckIndoorUnseenListBean res = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, RecheckIndoorUnseenListBean.class);
                if (res != null) {
                    if (res.code == 200) {
                        // A null rows field is treated as an empty page.
                        int listSize = res.rows == null ? 0 : res.rows.size();
                        if (mCurPageIndex == 1) {
                            mAdapter.setList(listSize == 0 ? new ArrayList<>() : res.rows);
                            mCurListCnt = listSize;
                            // Example: total 40 and a first page of 15 rows gives 15 < 40, so the
                            // header finishes normally and the page becomes 2; with total 10 and
                            // 10 rows, no-more-data is set and paging stops.
                            if (mCurListCnt == 0 || mCurListCnt >= res.total) {
                                refreshLayout.finishRefreshWithNoMoreData();
                                if (mCurListCnt == 0) {
                                    // An empty first page also shows the empty-data layout.
                                    showEmptyView();
                                }
                            } else {
                                refreshLayout.finishRefresh();
                                mCurPageIndex++;
                            }
                        } else {
                            if (listSize > 0) {
                                mAdapter.addData(res.rows);
                            }
                            // Example: total 40, count 30 after page 2, page 3 returns 10, so the
                            // count reaches 40 >= 40, the footer reports no more data and the page
                            // index stays 3.
                            mCurListCnt += listSize;
                            if (listSize == 0 || mCurListCnt >= res.total) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestIndoorMendListData", "没有更多数据");
                            } else {
                                refreshLayout.finishLoadMore();
                                mCurPageIndex++;
                                ZyUtils.getInstance().insertLog("requestIndoorMendListData", "有更多数据");
                            }
                        }
                    } else if (res.code == 401 || res.code == 502) {
                        // For codes 401 and 502 the indicators are closed and an automatic
                        // password login is started.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        //密码登录
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(getCurActivity());
                    } else {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtils.showRoundRectToast("获取列表数据失败: " + res.msg);
                    }
                } else {
                    // Reached when the response body could not be parsed into the list bean.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    ToastUtils.showRoundRectToast("获取列表数据失败");
                }
                // Cleared after every branch so the next refresh or load-more can run.
                mIsReqListData = false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen, for example from a detail page, reloads from page 1 unless a
        // request is still running.
        if (mIsReqListData) {
            return;
        }
        mCurPageIndex = 1;
        requestIndoorUnseenListData();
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
                // The scanned text is either JSON parsed into ZiXingBean or a link whose query
                // carries the id and type.
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String string = bundle.getString("result_string");
                    if (!string.contains("http")) {
                        ziXingBean = BusinessHttpReqUtils.getInstance().parseJsonObj(string, ZiXingBean.class);
                        if (ziXingBean == null) {
                            ToastUtils.showRoundRectToast("二维码错误");
                            return;
                        } else {
                            if (scan.equals("1")) {
                                mCurPageIndex = 1;
                                requestIndoorUnseenListData();
                            }

                        }
                    } else {
                        ziXingBean = new ZiXingBean();
                        try {
                            // 从链接参数中取出二维码 id 和类型
                            string = string.substring(string.indexOf("?"));
                            String[] str = string.split("&");
                            String qrcodeId = str[0].substring(str[0].indexOf("=") + 1);
                            String qrcodeType = str[1].substring(str[1].indexOf("=") + 1);
                            ziXingBean.id = qrcodeId;
                            ziXingBean.type = qrcodeType;
                            if (scan.equals("1")) {
                                mCurPageIndex = 1;
                                requestIndoorUnseenListData();
                            }
                        } catch (Exception e) {
                            ToastUtils.showRoundRectToast("二维码错误");
                            return;
                        }

                    }
                }
            }
        } else if (requestCode == 99) {
            // A result for request code 99 reloads the list from page 1.
            mCurPageIndex = 1;
            requestIndoorUnseenListData();
        }
    }

    /**
     * Builds the dialog once and reuses it while cached; it returns early if the activity is
     * already destroyed.
     */
    private void showCheckModeDialog() {
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }
        if (mCheckModeDialog == null) {
            WeakReference<FragmentActivity> weakReference = new WeakReference<>(this);
            mCheckModeDialog = CommonDialog.create(weakReference.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_shaxuan)
                    .setViewListener((view, baseDialog) -> {
                        // The view listener does nothing if the activity is gone or finishing.
                        if (weakReference == null || weakReference.get() == null || weakReference.get().isFinishing()) {
                            return;
                        }
                        TextView type1 = view.findViewById(R.id.tv_type);
                        TextView type2 = view.findViewById(R.id.tv_type1);
                        TextView type3 = view.findViewById(R.id.tv_type2);
                        type3.setVisibility(View.GONE);
                        type1.setText("入户安检");
                        // This option marks the scan as "2", so its result stores the QR filter
                        // without reloading the list.
                        type1.setOnClickListener((v) -> {
                            scan = "2";
                            doScan();
                            hideCheckModeDialog();
                        });
                        type2.setText("入户不遇");
                        // This option opens the scan list screen with request code 100 and a
                        // "youorWu" extra.
                        type2.setOnClickListener((v) -> {
                            Intent intent = new Intent(this, RuhubuyuChecScankListActivity.class);
                            intent.putExtra("youorWu", "无人");
                            toActivity(intent, 100);
                        });
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> hideCheckModeDialog())
                    .setDialogWidth(ScreenUtils.dp2px(300))
                    .setDimAmount(0.2f)
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setTag("finish");
        }
        if (mCheckModeDialog.isShowing()) {
            return;
        }
        mCheckModeDialog.show();
    }

    private void hideCheckModeDialog() {
        if (mCheckModeDialog != null) {
            mCheckModeDialog.dismissAllowingStateLoss();
            // Nulling the field makes the next showCheckModeDialog build a fresh dialog.
            mCheckModeDialog = null;
        }
    }
}
