/*
 * Shows a paged, pull-to-refresh list of recheck records for households not found at home, loaded
 * 15 rows at a time, and lets the user open a record, filter by meter number or start a new check
 * by scanning a QR code. initView wires the views, the refresh and load-more listeners and the row
 * click routing. requestIndoorUnseenListData is the one loader; it reads mCurPageIndex and
 * mLastSearchWord and shares the mIsReqListData busy flag with onResume and the listeners. Callers
 * set mCurPageIndex to 1 before calling it to replace the list instead of appending, and the scan
 * field set before each doScan decides what onActivityResult does with a scanned code.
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
import com.ky.luancheng.activity.SousuoActivity;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.adapter.RecheckIndoorUnseenListAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.ZiXingBean;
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
 * Screen whose layout, views and lifecycle hooks come through the BaseActivity template methods
 * getLayoutId, initView and initData.
 */
public class RuhubuyuCheckListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    /**
     * Running total of rows loaded over all pages so far, compared with the server's total to tell
     * whether another page exists.
     */
    private int mCurListCnt;        // 当前列表中的数量
    private RecheckIndoorUnseenListAdapter mAdapter;
    private ImageView mToTopIv;

    /**
     * Page number the next request asks for; 1 means the response replaces the list, higher values
     * append.
     */
    private int mCurPageIndex = 1;
    /**
     * True while a list request is in flight; refresh, load-more and onResume skip starting a
     * second one while it is set.
     */
    private boolean mIsReqListData = false;

    private CommonDialog mCheckModeDialog;
    /**
     * Scan mode read in onActivityResult: "1" reloads the list after a scan, "2" opens the scan
     * list screen with the decoded code.
     */
    String scan="1";
    private EditText searchEt;
    /**
     * Keyword sent as gasMeterNo; while empty the request carries no filter, and an unchanged
     * keyword is ignored by searchBykeyword.
     */
    private String mLastSearchWord = "";
    /**
     * Holds the most recently decoded scan result.
     */
    private ZiXingBean ziXingBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_check_list;
    }

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "入户不遇核查");
        findView(R.id.back_iv, v -> finish());
        // The submit button opens the dialog that picks a check mode instead of submitting
        // directly.
        findView(R.id.tv_submit, v -> {
            Log.e("initView: ","1111" );
            showCheckModeDialog();
        });
        // The search screen is opened with type "3" under request code 100; the list is reloaded
        // by onResume when it returns.
        findView(R.id.search_rt, v -> {
            Intent intent = new Intent(this, SousuoActivity.class);
            intent.putExtra("type", "3");

            toActivity(intent, 100);
        });

        // Scanning starts from the permission helper's callback, in mode "1".
        findView(R.id.msg_iv, v ->
                AndPermissionUtils.getInstance().cameraPermission(RuhubuyuCheckListActivity.this,
                        () -> {
                            scan="1";
                            doScan();
                        }));
        // The back-to-top button scrolls to the first row and hides itself; load-more decides when
        // it reappears.
        mToTopIv = (ImageView) findView(R.id.to_top_iv, v -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getCurActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Rows are separated by a 10dp light gray divider.
        recyclerView.addItemDecoration(new RecycleViewDivider(getCurActivity(), LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(10), getCurActivity().getColor(R.color.gray_light)));
        mAdapter = new RecheckIndoorUnseenListAdapter(getCurActivity(), R.layout.layout_zheng_gai_log_item, new ArrayList<>());
        // Routes by the row's isType: "1" opens the read-only detail, "2" opens the edit detail
        // with the "查看" mode label, and any other value does nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            RecheckIndoorUnseenListBean.RowsDTO item =  mAdapter.getItem(position);
         if(item.isType.equals("1")){
             IndoorUnseenDetailActivity
                     .toDetailActivity(this, item.unseenId);

         }else if(item.isType.equals("2")){
             IndoorUnseenInfoEditDetailActivity.togetIndoorUnseenInfo(this, item.unseenId, "查看");
         }

        });
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);//获取刷新布局
        refreshLayout.setRefreshHeader(new ClassicsHeader(getCurActivity()));//设置刷新头
        refreshLayout.setRefreshFooter(new ClassicsFooter(getCurActivity()));//设置加载尾
        refreshLayout.autoRefresh();
        // A pull-down reload always restarts at page 1 so the response replaces the list.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (mIsReqListData) {
                return;
            }
            mCurPageIndex = 1;
            requestIndoorUnseenListData();
        });
        // When a request is already running the footer is closed at once so it does not stay
        // spinning. The page index is only incremented after a non-final page, so after pages 1
        // and 2 it is 3 and the back-to-top button shows.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                refreshlayout.finishLoadMore();
                return;
            }
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            requestIndoorUnseenListData();
        });


    }

    @Override
    protected void initData() {

    }

    /**
     * Request code 101 is the one onActivityResult treats as a scan result.
     */
    private void doScan() {
        Intent intent = new Intent(RuhubuyuCheckListActivity.this, CaptureActivity.class);
        startActivityForResult(intent, 101);
    }

    /**
     * Clears the rows and shows the empty-data layout.
     */
    private void showEmptyView() {
        mAdapter.getData().clear();
        mAdapter.setEmptyView(R.layout.layout_empty_data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Repeating the current keyword does nothing; a new keyword, including an empty one that
     * clears the filter, restarts at page 1.
     */
    public void searchBykeyword(String searchStr) {
        ZyUtils.getInstance().insertLog("searchBykeyword", "searchStr = " + searchStr);
        if (mLastSearchWord.equals(searchStr)) {
            return;
        }
        mLastSearchWord = searchStr;
        mCurPageIndex = 1;
        requestIndoorUnseenListData();
    }

    private void requestIndoorUnseenListData() {
        // Without a logged-in user or a network connection both indicators are closed and no
        // request is sent; the busy flag is left untouched.
        if (BaseApplication.getLoginUserInfo() == null || !ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        // Set before sending and cleared at the end of both callbacks, so a second load cannot
        // start while this one is pending.
        mIsReqListData = true;
        RequestParams params = new RequestParams();
        params.put("pageNum", mCurPageIndex);
        params.put("pageSize", 15);
        if (!TextUtils.isEmpty(mLastSearchWord)) {
            params.put("gasMeterNo", mLastSearchWord);
        }
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/unseen_recheck/recheckIndoorUnseenList", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headerArray, String errorResponse, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestIndoorMendListData",
                        "onFailure statusCode = " + statusCode
                                + ", errorResponse = " + errorResponse
                                + ", throwable = " + throwable.getMessage());
                ToastUtils.showRoundRectToast("获取列表数据失败："+ throwable.getMessage());
                // Page 1 may have been started by refresh, search, scan or onResume, so both
                // indicators are closed; later pages only came from load-more.
                if (mCurPageIndex == 1) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMore();
                }
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headerArray, String responseString) {
                Log.d("dev", "requestIndoorMendListData responseString = " + responseString);
                RecheckIndoorUnseenListBean bean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, RecheckIndoorUnseenListBean.class);
                if (bean != null) {
                    if (bean.code == 200) {
                        // A missing rows array counts as zero rows.
                        int cnt = bean.rows == null ? 0 : bean.rows.size();
                        if (mCurPageIndex == 1) {
                            mAdapter.setList(cnt == 0 ? new ArrayList<>() : bean.rows);
                            mCurListCnt = cnt;

                            // 已加载未全部完成，刷新，更新下一次要加载的页码，否则表示加载完毕
                            if (mCurListCnt != 0 && mCurListCnt < bean.total) {
                                refreshLayout.finishRefresh();
                                mCurPageIndex++;
                            } else {
                                refreshLayout.finishRefreshWithNoMoreData();
                                if (mCurListCnt == 0) {
                                    showEmptyView();
                                }
                            }
                        } else {
                            // Later pages append to what is shown and add their count to the
                            // running total.
                            if (cnt > 0) {
                                mAdapter.addData(bean.rows);
                            }
                            mCurListCnt += cnt;
                            // 已加载未全部完成，加载更多，更新下一次要加载的页码，否则表示加载完毕
                            if (cnt != 0 && mCurListCnt < bean.total) {
                                refreshLayout.finishLoadMore();
                                mCurPageIndex++;
                                ZyUtils.getInstance().insertLog("requestIndoorMendListData", "有更多数据");
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestIndoorMendListData", "没有更多数据");
                            }
                        }
                    } else if (bean.code == 401 || bean.code == 502) {
                        finishRefreshOrLoadMore();
                        // 自动用账号密码重新登录
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(getCurActivity());
                    } else {
                        finishRefreshOrLoadMore();
                        ToastUtils.showRoundRectToast("获取列表数据失败: " + bean.msg);
                    }
                } else {
                    finishRefreshOrLoadMore();
                    ToastUtils.showRoundRectToast("获取列表数据失败");
                }
                // Cleared only after every branch has closed its indicators.
                mIsReqListData = false;
            }
        });
    }

    /**
     * Closes both indicators, because these error paths do not check which one is active.
     */
    private void finishRefreshOrLoadMore() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onResume() {
        // The list reloads from page 1 each time the screen comes back to the front, unless a
        // request is already running; this also covers returns from detail, search and scan list
        // screens.
        super.onResume();
        if (mIsReqListData) {
            return;
        }
        mCurPageIndex = 1;
        requestIndoorUnseenListData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 carries the scanner's result bundle.
        if (requestCode == 101) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                //是否是二维码
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String result_string = bundle.getString("result_string");
                    // Text without "http" is parsed as JSON into ZiXingBean; a parse that yields
                    // null shows a QR code error toast.
                    if (!result_string.contains("http")) {
                        ziXingBean= BusinessHttpReqUtils.getInstance().parseJsonObj(result_string, ZiXingBean.class);
                        if(ziXingBean==null){
                            ToastUtils.showRoundRectToast("二维码错误");
                            return;
                        }
                        if(scan.equals("1")){
                            mCurPageIndex = 1;
                            requestIndoorUnseenListData();
                        }else if(scan.equals("2")){
                            Intent in=new Intent(RuhubuyuCheckListActivity.this, RuhubuyuChecScankListActivity.class);
                            in.putExtra("zixing",ziXingBean);
                            in.putExtra("youorWu","有人");
                            toActivity(in,100);
                        }
                    } else {
                        // A link takes the value after the first "=" of its first two query
                        // parameters as id and type. Example: "...?id=7&type=2" splits into
                        // "?id=7" and "type=2", giving id "7" and type "2". A link with no "?" or
                        // fewer than two parameters throws and lands in the catch.
                        ziXingBean = new ZiXingBean();
                        try {
                            // 从链接参数中取出 id 和 type
                            String substring = result_string
                                    .substring(result_string.indexOf("?"));
                            String[] parts = substring.split("&");
                            String id = parts[0].substring(parts[0].indexOf("=") + 1);
                            String type = parts[1].substring(parts[1].indexOf("=") + 1);
                            ziXingBean.id=id;
                            ziXingBean.type=type;
                            if(scan.equals("1")){
                                mCurPageIndex = 1;
                                requestIndoorUnseenListData();
                            }else if(scan.equals("2")){
                                Intent in=new Intent(RuhubuyuCheckListActivity.this,
                                        RuhubuyuChecScankListActivity.class);
                                in.putExtra("zixing",ziXingBean);
                                in.putExtra("youorWu","有人");
                                toActivity(in,100);
                            }


                        }catch (Exception e){
                            ToastUtils.showRoundRectToast("二维码错误");
                        }

                    }

                }
            }
        } else if (requestCode == 99) {
            mCurPageIndex = 1;
            requestIndoorUnseenListData();
        }
    }

    /**
     * The dialog is built lazily and cached; hideCheckModeDialog clears the field, so each showing
     * after a dismissal builds a fresh dialog.
     */
    private void showCheckModeDialog() {

        // Showing a dialog on a destroyed activity is skipped.
        if (ActivityManagerUtil.getInstance().isActivityDestroy(RuhubuyuCheckListActivity.this)) {
            return;
        }
        if (mCheckModeDialog == null) {
            WeakReference<FragmentActivity> reference = new WeakReference<>(RuhubuyuCheckListActivity.this);
            mCheckModeDialog = CommonDialog.create(reference.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_shaxuan) // 布局
                    .setViewListener((v, baseDialog) -> {
                        // The view callback checks the activity is still alive before touching any
                        // controls.
                        if (reference == null || reference.get() == null || reference.get().isFinishing()) {
                            return;
                        }
                        // 获取页面控件
                        TextView homeCheckTv = v.findViewById(R.id.tv_type);
                        TextView unseenTv = v.findViewById(R.id.tv_type1);
                        TextView unusedTypeTv = v.findViewById(R.id.tv_type2);
                        // The third option is hidden, leaving two modes.
                        unusedTypeTv.setVisibility(View.GONE);
                        homeCheckTv.setText("入户安检");
                        // The home-check option sets scan mode "2" before scanning, so the result
                        // opens the scan list screen with "有人".
                        homeCheckTv.setOnClickListener(view -> {
                            scan="2";
                            doScan();
                            hideCheckModeDialog();
                        });
                        unseenTv.setText("入户不遇");
                        // The not-at-home option opens the scan list screen with "无人" directly,
                        // without scanning.
                        unseenTv.setOnClickListener(view -> {
                            Intent in=new Intent(RuhubuyuCheckListActivity.this
                                    , RuhubuyuChecScankListActivity.class);
                            in.putExtra("youorWu","无人");
                            toActivity(in,100);
                            hideCheckModeDialog();
                        });


                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> hideCheckModeDialog())
                    .setDialogWidth(ScreenUtils.dp2px(300)) // 宽度
                    .setDimAmount(0.2f)             // 灰色度
                    .setCancelOutside(false)         // 外部是否可点击取消窗口显示
                    .setKeyBackDismiss(false)         // 是否允许返回键隐藏
                    .setTag("finish"); // 自定义tag标识
        }
        // A dialog that is already showing is not shown twice.
        if (mCheckModeDialog.isShowing()) {
            return;
        }
        mCheckModeDialog.show();
    }

    private void hideCheckModeDialog() {
        if (mCheckModeDialog != null) {
            // Dismissing while allowing state loss keeps this from failing after the activity has
            // saved its state.
            mCheckModeDialog.dismissAllowingStateLoss();
            mCheckModeDialog = null;
        }
    }

}
