/*
 * Shows a paged, pull-to-refresh list of indoor check records loaded from the recheckIndoorList
 * endpoint. The list can be narrowed by filter criteria passed in the intent, by a keyword sent as
 * the client phone number, and by a code scanned with the camera. Refresh, load-more, keyword
 * search, onResume and a scan result all end in requestIndoorMendListData. That method builds its
 * query from the shared filter fields and pages with mCurPageIndex and mCurListCnt, while
 * mIsReqListData stops a second request from starting while one is pending. Tapping a row opens
 * the detail edit screen for that record.
 */
package com.ky.luancheng.activity.indoor.indoorcheck;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.adapter.HomeAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.SelectUserInfoBean;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.req.ShaixuanReq;
import com.ky.luancheng.model.response.IndoorMendListResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.RecycleViewDivider;
import com.ky.luancheng.ui.dialog.CommonDialog;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class IndoorCheckListsousuoActivity extends BaseActivity {

    private EditText searchEt;
    private ImageView mToTopIv;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HomeAdapter mHomeAdapter;

    /**
     * One-based number of the next page to request; it is reset to 1 for a fresh load and advanced
     * only after a response shows more rows remain.
     */
    private int mCurPageIndex = 1;
    /**
     * Running count of rows loaded across all pages so far, compared against the server's total to
     * decide whether more pages exist.
     */
    private int mCurListCnt;
    /**
     * Set just before a list request is sent and cleared in both callbacks, so overlapping
     * refresh, load-more and resume requests are skipped.
     */
    private boolean mIsReqListData = false;
    /**
     * Marks which entry point started a scan; the list reloads after a scan only when it was set
     * to "tou" by the header scan icon.
     */
    private String scanName = "";
    /**
     * Filter from the last scanned code; once set it is sent with every later request until
     * another scan replaces it.
     */
    private ZiXingBean ziXingBean;
    /**
     * Filter criteria read once from the "data" intent extra; when present, all six of its fields
     * are sent with each request.
     */
    private ShaixuanReq shaixuanReq;
    /**
     * Last keyword searched, starting empty so that no phone filter is sent until a search
     * supplies a non-empty word.
     */
    private String mLastSearchWord = "";
    private CommonDialog mCheckModeDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rec;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Read before any request can be built, because requestIndoorMendListData reads this field
        // on every call.
        shaixuanReq = (ShaixuanReq) getIntent().getSerializableExtra("data");
        findView(R.id.back_iv, v -> finish());
        findTextView(R.id.page_title_tv, "户内核查");
        // The camera permission must be granted before the scanner opens; the callback then tags
        // the scan as coming from this icon.
        findView(R.id.scan_code_iv, v-> AndPermissionUtils.getInstance().cameraPermission(this, () -> {
            scanName = "tou";
            doScan();
        })).setVisibility(View.VISIBLE);

        // Scrolls back to the first row and hides itself until load-more shows it again.
        mToTopIv = findView(R.id.to_top_iv, v -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });

        recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getCurActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(getCurActivity(), LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(10), getCurActivity().getColor(R.color.gray_light)));
        mHomeAdapter = new HomeAdapter(getCurActivity(), R.layout.layout_zheng_gai_log_item, new ArrayList<>());
        // Opens the detail editor with the tapped row's record, indoor, recheck, check type and
        // user ids, passing an empty string as the last argument.
        mHomeAdapter.setOnItemClickListener((adapter, view, position) -> {
            IndoorMendListResp.IndoorMendInfo info = mHomeAdapter.getItem(position);
            IndoorChenckListEditDetailActivity.todoorChenckListEditDetailActivity(IndoorCheckListsousuoActivity.this, info.recordId, info.indoorId, info.indoorRecheckId, info.checkType, info.userId, "");
        });
        recyclerView.setAdapter(mHomeAdapter);
        mHomeAdapter.notifyDataSetChanged();
        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getCurActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getCurActivity()));
        refreshLayout.autoRefresh();
        // A pull-down refresh always restarts at page 1, unless a request is already running, in
        // which case the gesture is ignored.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (mIsReqListData) {
                return;
            }
            mCurPageIndex = 1;
            requestIndoorMendListData();
        });
        // When a request is already running, load-more only stops its indicator so the footer does
        // not spin forever.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                refreshlayout.finishLoadMore();
                return;
            }
            // The back-to-top button appears only from the third page on. For example, after two
            // successful pages mCurPageIndex is 3, so the button shows before page 3 is requested.
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            requestIndoorMendListData();
        });
    }

    /**
     * Opens the scanner; request code 101 is what onActivityResult checks to handle its result.
     */
    private void doScan() {
        Intent intent = new Intent(IndoorCheckListsousuoActivity.this, CaptureActivity.class);
        startActivityForResult(intent, 101);
    }

    /**
     * Drops any rows already shown and swaps in the empty-data layout.
     */
    private void showEmptyView() {
        mHomeAdapter.getData().clear();
        mHomeAdapter.setEmptyView(R.layout.layout_empty_data);
        mHomeAdapter.notifyDataSetChanged();
    }

    /**
     * Repeating the same keyword does nothing, so the list is not reloaded needlessly; a new word
     * restarts from page 1 and is sent as clientTel.
     */
    public void searchBykeyword(String searchStr) {
        ZyUtils.getInstance().insertLog("searchBykeyword", "searchStr = " + searchStr);
        if (mLastSearchWord.equals(searchStr)) {
            return;
        }
        mLastSearchWord = searchStr;
        mCurPageIndex = 1;
        requestIndoorMendListData();
    }

    /**
     * Builds one page request from the current page index, keyword, scanned code and intent
     * filters. It then replaces the list on page 1 or appends on later pages.
     */
    private void requestIndoorMendListData() {
        // With no logged-in user or no network, only the indicators are stopped; the busy flag is
        // never set, so a later retry is not blocked.
        if (BaseApplication.getLoginUserInfo() == null || !ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;
        RequestParams params = new RequestParams();
        params.put("pageNum", mCurPageIndex);
        // The page size is fixed at 15, and the more-data test in onSuccess relies on the server's
        // total rather than on this size.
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
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/check/recheckIndoorList", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestIndoorMendListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : "获取列表数据失败");
                // A first-page failure may come from either a refresh or an initial load, so both
                // indicators are stopped; later pages come only from load-more.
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
                // A null result means the body could not be parsed, and it falls to the generic
                // failure toast below.
                IndoorMendListResp resp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, IndoorMendListResp.class);
                if (resp != null) {
                    if (resp.code == 200) {
                        // Missing rows count as zero, so an empty page is handled the same as a
                        // null list.
                        int curListCnt = resp.rows == null ? 0 : resp.rows.size();
                        if (mCurPageIndex == 1) {
                            mHomeAdapter.setList(curListCnt == 0 ? new ArrayList<>() : resp.rows);
                            mCurListCnt = curListCnt;
                            // Page-1 end check. For example, with a total of 40, page 1 returns 15
                            // rows; 15 < 40, so refresh finishes normally and the index moves to
                            // 2.
                            if (mCurListCnt == 0 || mCurListCnt >= resp.total) {
                                refreshLayout.finishRefreshWithNoMoreData();
                                if (mCurListCnt == 0) {
                                    showEmptyView();
                                }
                            } else {
                                refreshLayout.finishRefresh();
                                mCurPageIndex++;
                            }
                        } else {
                            // Later pages append rows. Continuing the example, page 2 adds 15 for
                            // 30 < 40 and moves to page 3, then page 3 adds 10 for 40 >= 40, which
                            // marks no more data. An empty page also ends paging.
                            if (curListCnt > 0) {
                                mHomeAdapter.addData(resp.rows);
                            }
                            mCurListCnt += curListCnt;
                            if (curListCnt == 0 || mCurListCnt >= resp.total) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestIndoorMendListData", "没有更多数据");
                            } else {
                                refreshLayout.finishLoadMore();
                                mCurPageIndex++;
                                ZyUtils.getInstance().insertLog("requestIndoorMendListData", "有更多数据");
                            }
                        }
                    } else if (resp.code == 401 || resp.code == 502) {
                        // Codes 401 and 502 start an automatic re-login instead of showing an
                        // error.
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(getCurActivity());
                    } else {
                        ToastUtils.show("获取列表数据失败: " + resp.msg);
                    }
                } else {
                    ToastUtils.show("获取列表数据失败");
                }
                // Every non-200 or unparsed response still has to stop the indicators, because
                // only the 200 branch above finishes them.
                if (resp == null || resp.code != 200) {
                    if (mCurPageIndex == 1) {
                        refreshLayout.finishRefresh();
                    }
                    refreshLayout.finishLoadMore();
                }
                // Cleared last, so a refresh or load-more that arrives while the response is being
                // handled is still ignored.
                mIsReqListData = false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen reloads from page 1, for example after coming back from the
        // detail editor, unless a request is already pending.
        if (mIsReqListData) {
            return;
        }
        mCurPageIndex = 1;
        requestIndoorMendListData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (data != null) {
                //显示扫描到的内容
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String str = bundle.getString("result_string");
                    //区分扫描结果的类型
                    if (!str.contains("http")) {
                        ziXingBean = BusinessHttpReqUtils.getInstance().parseJsonObj(str, ZiXingBean.class);
                        if (ziXingBean == null) {
                            ToastUtils.show("二维码错误");
                            return;
                        }
                        //不是http链接,二维码是后台内部的信息的字符串
                        if (scanName.equals("tou")) {
                            mCurPageIndex = 1;
                            requestIndoorMendListData();
                        }
                    } else {
                        // Link form: the first two query parameters hold the qrcode id and the type
                        ziXingBean = new ZiXingBean();
                        try {
                            // Example: for "x?qrcodeId=7&type=2" the substring is
                            // "?qrcodeId=7&type=2", which splits into "?qrcodeId=7" and "type=2",
                            // giving id "7" and type "2". Any text after the second parameter is
                            // ignored.
                            String ss = str.substring(str.indexOf("?"));
                            String[] params = ss.split("&");
                            String param1_qrcodeId = params[0];
                            String id = param1_qrcodeId.substring(param1_qrcodeId.indexOf("=") + 1);
                            String param2_type = params[1];
                            String type = param2_type.substring(param2_type.indexOf("=") + 1);
                            ziXingBean.id = id;
                            ziXingBean.type = type;
                            if (scanName.equals("tou")) {
                                mCurPageIndex = 1;
                                requestIndoorMendListData();
                            }
                        } catch (Exception e) {
                            ToastUtils.show("二维码错误");
                        }
                    }
                }
            } else {
                // Reached when the scanner returns without data, for example when it is closed
                // without scanning.
                Toast.makeText(this, "数据为空", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void postZixingUserInfo(String id, String type) {
        ZyUtils.getInstance().insertLog("ClientInfoEditActivity", "req id = " + id);
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkUserBinding?qrcodeId=" + id + "&type=" + type, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                SelectUserInfoBean selectUserInfoBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, SelectUserInfoBean.class);
                if (selectUserInfoBean.code == 200) {
                    IndoorChenckListEditDetailActivity.todoorChenckListEditDetailActivity(IndoorCheckListsousuoActivity.this, "", "", "", scanName, selectUserInfoBean.data.userId, "");
                } else if (selectUserInfoBean.code == 401 || selectUserInfoBean.code == 502) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(getApplicationContext());
                } else {
                    ToastUtils.show(selectUserInfoBean.msg);
                }
            }
        });
    }

    private void showCheckModeDialog() {
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }
        if (mCheckModeDialog == null) {
            WeakReference<FragmentActivity> weakActivity = new WeakReference<>(this);
            mCheckModeDialog = CommonDialog.create(weakActivity.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_shaxuan)
                    .setViewListener((viewHolder, baseDialog) -> {
                        if (weakActivity == null || weakActivity.get() == null || weakActivity.get().isFinishing()) {
                            return;
                        }
                        TextView tv_type = viewHolder.findViewById(R.id.tv_type);
                        TextView tv_type1 = viewHolder.findViewById(R.id.tv_type1);
                        TextView tv_type2 = viewHolder.findViewById(R.id.tv_type2);
                        tv_type.setText("安检核查");
                        tv_type.setOnClickListener(v -> {
                            scanName = "1";
                            doScan();
                            hideCheckModeDialog();
                        });
                        tv_type1.setText("无记录核查");
                        tv_type1.setOnClickListener(v -> {
                            scanName = "2";
                            doScan();
                            hideCheckModeDialog();
                        });
                        tv_type2.setText("二维码核查");
                        tv_type2.setOnClickListener(v -> {
                            scanName = "3";
                            doScan();
                            hideCheckModeDialog();
                        });
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> hideCheckModeDialog())
                    .setDialogWidth(ScreenUtils.dp2px(300))
                    .setDimAmount(0.2f)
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
            mCheckModeDialog = null;
        }
    }
}
