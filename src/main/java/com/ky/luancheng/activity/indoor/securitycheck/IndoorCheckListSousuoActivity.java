/*
 * Lists indoor safety-check records page by page, filtered by a search word, a scanned QR code and
 * optional criteria passed in the intent. requestIndoorListData is the only network call. The
 * refresh, load-more, onResume, search and scan handlers set mCurPageIndex and then call it, and
 * mIsReqListData marks a request in flight so that refresh, resume and load-more skip overlapping
 * calls. A successful page 1 replaces the list, while later pages are appended. The page only
 * advances while the running row count stays below the server total. Tapping a row opens either
 * the add page or the detail page, depending on the user's roles and the record's state.
 */
package com.ky.luancheng.activity.indoor.securitycheck;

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
import com.ky.luancheng.adapter.IndoorSecurityCheckTabAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.req.ShaixuanReq;
import com.ky.luancheng.model.response.IndoorSecurityCheckListResp;
import com.ky.luancheng.permission.AndPermissionUtils;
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
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 复检页面：
 * 1、没有复检进入新增界面
 * 2、已经复检进入查看详情界面
 */
public class IndoorCheckListSousuoActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private IndoorSecurityCheckTabAdapter mSecurityCheckAdapter;
    /**
     * Page number to request next. A value of 1 means a full reload that replaces the list. It
     * only advances after a successful page that leaves rows remaining, so after a failure,
     * load-more requests the same page again.
     */
    private int mCurPageIndex = 1;
    private RefreshLayout refreshLayout;
    /**
     * Set when a request is sent and cleared in both callbacks. While it is true, refresh and
     * onResume return at once, and load-more just closes its footer.
     */
    private boolean mIsReqListData = false;
    private ImageView mToTopIv;
    /**
     * Rows loaded so far across all pages, compared with resp.total to decide whether more rows
     * exist.
     */
    private int mCurListCnt;

    /**
     * Set by a successful scan and kept afterwards, so its qrcodeId and type are sent with every
     * later request.
     */
    private ZiXingBean ziXingBean;
    /**
     * Set to "tou" just before scanning; onActivityResult only reloads the list when it holds this
     * value.
     */
    private String scanName = "";
    /**
     * Optional filter criteria from the "data" extra; when present, all six of its fields are
     * added to every request.
     */
    private ShaixuanReq shaixuanReq;

    @Override
    protected void initView() {
        shaixuanReq = (ShaixuanReq) getIntent().getSerializableExtra("data");
        findView(R.id.back_iv, view -> {
            finish();
        });
        findTextView(R.id.page_title_tv, "户内安检");
        findView(R.id.scan_code_iv, view -> {  //扫码录入
            // The scanner is only launched from the permission-granted callback.
            AndPermissionUtils.getInstance().cameraPermission(IndoorCheckListSousuoActivity.this, () -> {  //征求相机权限
                scanName = "tou";
                doScan();
            });
        }).setVisibility(View.VISIBLE);
        // Shown by load-more once past page 2; tapping it scrolls to the first row and hides the
        // button again.
        mToTopIv = (ImageView) findView(R.id.to_top_iv, v -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getCurActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(getCurActivity(), LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(10), getCurActivity().getColor(R.color.gray_light)));

        mSecurityCheckAdapter = new IndoorSecurityCheckTabAdapter(this,R.layout.layout_indoor_security_check_item, new ArrayList<>());
        mSecurityCheckAdapter.setOnItemClickListener((adapter, view, position) -> {
            IndoorSecurityCheckListResp.IndoorSecurityCheckInfo indoorBean = mSecurityCheckAdapter.getItem(position);

            LoginUserInfo loginUserInfo = BaseApplication.getLoginUserInfo();
            // Users whose roleIdGroup contains 999999 or 114 always get the read-only detail page,
            // whatever state the record is in.
            if(loginUserInfo.roleIdGroup.contains("999999")||loginUserInfo.roleIdGroup.contains("114")){ //这些角色直接进入查看页面
                IndoorSecurityCheckDetailActivity.toIndoorSecurityDetailPage(this, indoorBean.indoorId);
            }else {
                // Other users get the add page only when finishTime is null or empty and status is
                // not "4". For example, a record with status "4" and no finishTime opens the
                // detail page.
                if(TextUtils.isNullorEmpty(indoorBean.finishTime) && !indoorBean.status.equals("4")){  //未复检进入新增界面
                    IndoorSecurityCheckDetailAddActivity.toIndoorSecurityCheckDetailAddActivity(this, indoorBean.indoorId);
                }else { //已经复检进入查看详情界面
                    IndoorSecurityCheckDetailActivity.toIndoorSecurityDetailPage(this, indoorBean.indoorId);
                }
            }

        });

        recyclerView.setAdapter(mSecurityCheckAdapter);
        mSecurityCheckAdapter.notifyDataSetChanged();
        //刷新控件
        refreshLayout = (RefreshLayout)findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getCurActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getCurActivity()));

        refreshLayout.autoRefresh();//自动刷新
        refreshLayout.setOnRefreshListener(refreshlayout -> { //刷新
            if (mIsReqListData) { //正在请求网络中
                return;
            }
            // Refresh always restarts from page 1 so the adapter list is replaced, not appended.
            mCurPageIndex = 1;
            requestIndoorListData();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> { //加载更多
            if (mIsReqListData) { //正在请求网络中
                refreshlayout.finishLoadMore();
                return;
            }
            // Checked before the request, so the button appears when page 3 or later is about to
            // load.
            mToTopIv.setVisibility(mCurPageIndex>2?View.VISIBLE:View.GONE);
            requestIndoorListData();
        });

    }

    private void doScan() {
        Intent scanIntent = new Intent(this,CaptureActivity.class);
        startActivityForResult(scanIntent,101);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_rec;
    }

    @Override
    protected void initData() {

    }

    /**
     * 显示无数据视图
     */
    private void showEmptyView() {
        // The data is cleared before the empty layout is set, so the placeholder is what the
        // adapter shows.
        mSecurityCheckAdapter.getData().clear();
        mSecurityCheckAdapter.setEmptyView(R.layout.layout_empty_data);
        mSecurityCheckAdapter.notifyDataSetChanged();
    }

    private String mLastSearchWord = "";
    public void searchBykeyword(String searchStr) {
        ZyUtils.getInstance().insertLog("searchBykeyword", "searchStr = " + searchStr);
        // A word equal to the previous one does nothing. Since mLastSearchWord starts as "", an
        // initial empty search is ignored; a new word restarts at page 1.
        if (mLastSearchWord.equals(searchStr)) {
            return;
        }
        mLastSearchWord = searchStr;
        mCurPageIndex = 1;
        requestIndoorListData();
    }

    private void requestIndoorListData() {
        // With no logged-in user or no network, nothing is sent. Both indicators are closed so
        // neither keeps spinning, and mIsReqListData is left unchanged.
        if (BaseApplication.getLoginUserInfo() == null || !ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }

        mIsReqListData = true;

        RequestParams requestParams = new RequestParams();
        //请求参数
        requestParams.put("pageNum", mCurPageIndex);
        // Each page holds at most 15 rows; together with pageNum this decides which rows come
        // back.
        requestParams.put("pageSize", 15);
        // The search word is sent as clientTel, and only when it is non-empty.
        if (!TextUtils.isNullorEmpty(mLastSearchWord)) {
            requestParams.put("clientTel", mLastSearchWord);
        }

        //二维码扫码数据
        if(ziXingBean !=null){
            requestParams.put("qrcodeId", ziXingBean.id);
            requestParams.put("type",ziXingBean.type);
        }


        if(shaixuanReq !=null){
            requestParams.put("clientName",shaixuanReq.name);
            requestParams.put("hiddenDangerLevel",shaixuanReq.hiddenDangerLevel);
            requestParams.put("address",shaixuanReq.address);
            requestParams.put("deptId",shaixuanReq.deptId);
            requestParams.put("gasMeterNo",shaixuanReq.gasMeterNo);
            requestParams.put("finishTime",shaixuanReq.finishTime);

        }



        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getIndoorList", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestIndoorListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : "获取列表数据失败");
                // A page-1 request may have been started by either gesture, so both indicators are
                // closed; later pages only come from load-more.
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
                Log.d("lhm","requestIndoorListData responseString = "+ responseString );

                IndoorSecurityCheckListResp resp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, IndoorSecurityCheckListResp.class);
                if (resp != null) {
                    if(resp.code==200){
                        int curPageDataCnt;
                        if (resp.rows == null) {
                            curPageDataCnt = 0;
                        } else {
                            curPageDataCnt = resp.rows.size();
                        }
                        ZyUtils.getInstance().insertLog("requestIndoorListData", "onSuccess mCurPageIndex = " + mCurPageIndex + ", curPageDataCnt = " + curPageDataCnt);
                        if (mCurPageIndex == 1) {//刷新页面
                            // A count of 0 covers a null rows field, so the adapter gets a fresh
                            // empty list instead of null.
                            mSecurityCheckAdapter.setList(curPageDataCnt == 0 ? new ArrayList<>() : resp.rows);
                            mCurListCnt = curPageDataCnt;

                            // Example with total 40: page 1 returns 15, and 15 < 40, so the page
                            // becomes 2. After page 2 the count is 30, and the page becomes 3.
                            // Page 3 adds 10, making 40 >= 40, so no-more-data is shown and the
                            // page stays at 3.
                            if (mCurListCnt == 0 || mCurListCnt >= resp.total) {  //没有更多数据
                                refreshLayout.finishRefreshWithNoMoreData();
                                if (mCurListCnt == 0) {
                                    showEmptyView();
                                }
                            } else {
                                refreshLayout.finishRefresh();
                                ++mCurPageIndex;
                            }
                        }else { //加载更多
                            if(curPageDataCnt > 0){
                                mSecurityCheckAdapter.addData(resp.rows);
                            }
                            mCurListCnt += curPageDataCnt;
                            // An empty page also ends paging, even when the running count is still
                            // below total.
                            if (curPageDataCnt == 0 || mCurListCnt >= resp.total) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestIndoorListData", "没有更多数据");
                            } else {
                                refreshLayout.finishLoadMore();
                                ++mCurPageIndex;
                                ZyUtils.getInstance().insertLog("requestIndoorListData", "有更多数据");
                            }
                        }
                    }else if(resp.code == 401 || resp.code == 502){ //登录过期重新登录
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(getCurActivity());
                    } else {
                        ToastUtils.show("获取列表数据失败: "+resp.msg);
                    }
                } else {
                    ToastUtils.show("获取列表数据失败");
                }
                // The branches above only close the indicators on a 200 response, so any other
                // code or an unparsable body closes them here.
                if (resp == null || resp.code != 200) {
                    if (mCurPageIndex == 1) {
                        refreshLayout.finishRefresh();
                    }
                    refreshLayout.finishLoadMore();
                }
                // Cleared on every success path, including error codes, so later refresh or
                // load-more gestures are not blocked.
                mIsReqListData = false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume, including returning from the add or detail page, reloads from page 1 unless
        // a request is already running.
        if (mIsReqListData) { //正在请求网络中
            return;
        }
        //重新加载列表
        mCurPageIndex = 1;
        requestIndoorListData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used by doScan.
        if(requestCode == 101){

            String result_string="";


            //处理扫描结果（在界面上显示）
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return ;
                }
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {

                    result_string = bundle.getString("result_string");
                    //如果包含http，需要截取id和类别，再发送请求
                    if(result_string.contains("http")){

                        ziXingBean = new ZiXingBean();
                        try {

                            String idspilit = result_string.substring(result_string.indexOf("?"));
                            String[] spilit = idspilit.split("&");

                            String id1 = spilit[0].substring(spilit[0].indexOf("=")+1);
                            String type1 = spilit[1].substring(spilit[1].indexOf("=")+1);
                            ziXingBean.id = id1;
                            ziXingBean.type = type1;

                            if(scanName.equals("tou")){
                                mCurPageIndex = 1;
                                requestIndoorListData();
                            }

                        } catch (Exception e) {

                            ToastUtils.show("二维码错误");
                        }

                    }else {//如果不包含http，需要解析
                        // Non-URL results are parsed as JSON into ZiXingBean; a null result shows
                        // the error toast and stops without reloading.
                        ziXingBean = BusinessHttpReqUtils.getInstance().parseJsonObj(result_string,ZiXingBean.class);
                        if(ziXingBean==null){
                            ToastUtils.show("二维码错误");
                            return;
                        }
                        if(scanName.equals("tou")){
                            mCurPageIndex = 1;
                            requestIndoorListData();
                        }

                    }
                }
            }else {
                Toast.makeText(this,"数据为空",Toast.LENGTH_LONG).show();
            }

        }
    }
}
