/*
 * Shows a paged list of outdoor recheck records and lets the user narrow it, or start a new check,
 * by scanning a QR code. The pull-to-refresh layout, the two list requests and the scan result
 * share one set of paging fields, and `mIsReqListData` keeps a second request from starting while
 * one is in flight. A scan stores its decoded id and type in `ziXingBean`, and `scanName`, set by
 * whichever button started the scan, decides what `changeScanName` does with them. `typetype`
 * records which list endpoint last succeeded, so load-more pages keep using that endpoint.
 */
package com.ky.luancheng.activity.outdoor.outdoorcheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import com.ky.luancheng.adapter.OutdoorModifyTabAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.response.OutdoorMendListResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.RecycleViewDivider;
import com.ky.luancheng.ui.dialog.CommonDialog;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 户外安检核查
 */
public class OutdoorCheckListActivity extends BaseActivity {

    private ImageView mToTopIv;
    private RecyclerView recyclerView;
    private OutdoorModifyTabAdapter mAdapter;
    private RefreshLayout refreshLayout;
    /**
     * 1-based page number of the next page to request; reset to 1 before a fresh load and raised
     * only after a page that still leaves more rows on the server.
     */
    private int mCurPageIndex = 1;
    /**
     * Rows received so far across all pages; compared with the server's `total` to decide whether
     * more pages remain.
     */
    private int mCurListCnt;
    /**
     * True from the moment a list request is sent until either callback runs; the refresh and
     * load-more listeners return early while it is set.
     */
    private boolean mIsReqListData = false;
    private ImageView scan_code_iv;

    /**
     * Id and type from the last decoded QR code, or null if nothing has been scanned or the JSON
     * form failed to parse; sent as `qrcodeId`/`type` by both list requests.
     */
    private ZiXingBean ziXingBean;

    /**
     * Set to "线路" by a successful `outdoorRecheckList` and to "扫码" by a successful
     * `requestCheckOutdoorList`; load-more picks its endpoint from this, and it is passed on to
     * the detail screen.
     */
    private String typetype="线路";
    private CommonDialog mCheckTypeDialog;
    /**
     * Which button started the scan: "tou" for the title-bar scan icon, "1" and "2" for the two
     * dialog options; read by `changeScanName` after the scan returns.
     */
    private String scanName="";
    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "户外核查线路记录");
        findView(R.id.back_iv,v -> finish());
        submitCheckLog=(TextView) findView(R.id.submit_check_log);
        // The scan icon asks for camera permission first and only scans once it is granted,
        // marking the scan so its result reloads the record list.
        scan_code_iv = (ImageView) findView(R.id.scan_code_iv, v -> {
            AndPermissionUtils.getInstance().cameraPermission(OutdoorCheckListActivity.this, () -> {
               scanName="tou";
               doScan();
            });
        });

        findView(R.id.tv_submit,v -> {
            showCheckTypeDialog();
        });
        scan_code_iv.setVisibility(View.VISIBLE);


        mToTopIv = (ImageView) findView(R.id.to_top_iv,v -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(10), getColor(R.color.gray_light)));

        // Adapter starts empty; rows arrive only through the request callbacks.
        mAdapter = new OutdoorModifyTabAdapter(this,R.layout.layout_outdoor_modify_item, new ArrayList<>());
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            OutdoorMendListResp.OutdoorMendInfo item = mAdapter.getItem(position);


            // Without a scanned code the detail screen gets empty type and id strings instead of
            // the scan values.
            if(ziXingBean!=null) {
                OutdoorUpdateDianweiSpotActivity.toOutdoorUpdateSpotActivity(OutdoorCheckListActivity.this, item,ziXingBean.type,ziXingBean.id,"1",typetype);
            }else{
                OutdoorUpdateDianweiSpotActivity.toOutdoorUpdateSpotActivity(OutdoorCheckListActivity.this, item,"","","1",typetype);
            }
        });

        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        submitCheckLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a blank record (zero outdoor id, empty ids) so the detail screen is
                // opened for a new entry; it does nothing until a code has been scanned.
                OutdoorMendListResp.OutdoorMendInfo item = new OutdoorMendListResp.OutdoorMendInfo();
                item.outdoorId=0;
                item.recordId="";
                item.outdoorRecheckId="";
                if(ziXingBean!=null) {
                    OutdoorUpdateDianweiSpotActivity.toOutdoorUpdateSpotActivity(OutdoorCheckListActivity.this, item,ziXingBean.type,ziXingBean.id,"3",typetype);
                }
            }
        });

        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);

        //下拉刷新样式
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.autoRefresh();

        // A pull-down always restarts from page 1 of the recheck list, whichever endpoint filled
        // the list before.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (mIsReqListData) {
                return;
            }
            mCurPageIndex = 1;
            outdoorRecheckList();
        });
        // Load-more must still call `finishLoadMore` when it is ignored, or the footer would keep
        // spinning.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                refreshlayout.finishLoadMore();
                return;
            }
            // The back-to-top button shows once the next page index is past 2, i.e. after at least
            // two pages are loaded.
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);

            // Keeps paging the endpoint that produced the current list, so scan results are not
            // mixed with the general recheck list.
            if ("扫码".equals(typetype) && ziXingBean != null) {
                requestCheckOutdoorList(ziXingBean.id, ziXingBean.type);
            } else {
                outdoorRecheckList();
            }


        });


    }
    /**
     * Clears the rows in place and shows the empty layout; used when page 1 comes back with no
     * rows.
     */
    private void showEmptyView() {
        mAdapter.getData().clear();
        mAdapter.setEmptyView(R.layout.layout_empty_data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outdoor_check_list;
    }

    private TextView submitCheckLog;
    /**
     * Requests one 15-row page of recheck records for `mCurPageIndex`, filtered by the scanned
     * code when there is one. Page 1 replaces the list and later pages append to it. Example with
     * total 40: page 1 gives 15 (count 15, index 2), page 2 gives 15 (count 30, index 3), page 3
     * gives 10, count reaches 40 and the footer shows no more data.
     */
    private void outdoorRecheckList() {
        // With no logged-in user or no network the spinners are stopped and no request is made, so
        // the busy flag is never set on this path.
        if (BaseApplication.getLoginUserInfo() == null || !ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }

        mIsReqListData = true;
        RequestParams httpParams = new RequestParams();
        httpParams.put("pageNum", mCurPageIndex);
        httpParams.put("pageSize", 15);
        if(ziXingBean!=null){
            httpParams.put("qrcodeId",ziXingBean.id);
            httpParams.put("type",ziXingBean.type);
        }


        ZyUtils.getInstance().insertLog("requestOutdoorSecurityCheckListData", "req mCurPageIndex = " + mCurPageIndex + ", httpParams = " + ObjectUtil.objectToString(httpParams));

        // The handler's callbacks update views and the shared paging fields directly.
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkOutdoor/outdoorRecheckList", httpParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestOutdoorSecurityCheckListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : "获取列表数据失败");
                // On page 1 either a refresh or a load-more may be running, so both are stopped;
                // later pages can only come from load-more.
                if (mCurPageIndex == 1) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMore();
                }
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                Log.d("zy97", "requestOutdoorSecurityCheckListData onSuccess response = " + response);
                // `parseJsonObj` may return null, which is handled as a failed load below.
                OutdoorMendListResp resp = BusinessHttpReqUtils.getInstance().parseJsonObj(response, OutdoorMendListResp.class);
                if (resp == null) {
                    ToastUtils.show( "获取列表数据失败");
                } else if (resp.code == 200) {
                    typetype="线路";
                    // A missing `rows` array counts as zero rows.
                    int curPageDataCnt = (resp.rows == null ? 0 : resp.rows.size());
                    ZyUtils.getInstance().insertLog("requestOutdoorSecurityCheckListData", "onSuccess mCurPageIndex = " + mCurPageIndex + ", curPageDataCnt = " + curPageDataCnt);
                    if (mCurPageIndex == 1) {
                        mAdapter.setList(curPageDataCnt == 0 ? new ArrayList<>() : resp.rows);
                        mCurListCnt = curPageDataCnt;
                        // Page 1 alone may already cover the server total, in which case no
                        // load-more is offered.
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
                        if (curPageDataCnt > 0) {
                            mAdapter.addData(resp.rows);
                        }
                        mCurListCnt += curPageDataCnt;
                        // An empty later page also stops paging, even if the running count is
                        // still below the total, so a server total that is too high cannot cause
                        // endless load-more.
                        if (curPageDataCnt == 0 || mCurListCnt >= resp.total) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            ZyUtils.getInstance().insertLog("requestOutdoorSecurityCheckListData", "没有更多数据");
                        } else {
                            refreshLayout.finishLoadMore();
                            mCurPageIndex++;
                            ZyUtils.getInstance().insertLog("requestOutdoorSecurityCheckListData", "有更多数据");
                        }
                    }
                }  else if(resp.code == 401 || resp.code == 502){
                    // Codes 401 and 502 trigger an automatic re-login instead of an error toast.
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                } else {
                    ToastUtils.show( "获取列表数据失败: " + resp.msg);
                }
                // Every non-success path ends the spinner here, because only the code-200 branch
                // finishes it above.
                if (resp == null || resp.code != 200) {
                    if (mCurPageIndex == 1) {
                        refreshLayout.finishRefresh();
                    }
                    refreshLayout.finishLoadMore();
                }
                // Cleared after each outcome so the next refresh or load-more can run.
                mIsReqListData = false;
            }
        });
    }

    /**
     * 执行扫码
     */
    private void doScan() {
        // Request code 101 marks the scan result for `onActivityResult`.
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that does not contain "http" is parsed as JSON into the bean. Otherwise it is
        // treated as a URL whose query holds id then type.
        if(requestCode==101){//扫一扫二维码
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras == null){
                    return;
                }
                if (extras.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String result = extras.getString("result_string");
                    // If the JSON form does not parse, `ziXingBean` becomes null and any earlier
                    // scan is dropped.
                    if(!result.contains("http")){
                        ziXingBean= BusinessHttpReqUtils.getInstance().parseJsonObj(result,ZiXingBean.class);

                        if(ziXingBean==null){
                            ToastUtils.show("二维码错误");
                        }else{
                            changeScanName();
                        }

                    }else{
                        // A new bean replaces the old one before parsing, so after a parse failure
                        // it stays in place with id and type unset.
                        ziXingBean=new ZiXingBean();
                        String url=result;
                        try{
                            url=url.substring(url.indexOf("?"));
                            String ids[]=url.split("&");
                            String id=ids[0].substring(ids[0].indexOf("=")+1);
                            String type=ids[1].substring(ids[1].indexOf("=")+1);
                            ziXingBean.id=id;
                            ziXingBean.type=type;
                            changeScanName();
                        }catch (Exception e){
                            ToastUtils.show("二维码错误");
                        }
                    }


                }
            }else{
                Toast.makeText(this, "数据为空", Toast.LENGTH_LONG).show();
            }
        }
        else if(  requestCode ==100){
            // On request code 100 with RESULT_OK, the recheck list is reloaded from page 1 and the
            // new-entry button is hidden.
            if(Activity.RESULT_OK == resultCode){
                mCurPageIndex = 1;
                submitCheckLog.setVisibility(View.GONE);
                outdoorRecheckList();

            }
        }

    }

    /**
     * Sends the scanned code on according to `scanName`: "tou" reloads the filtered recheck list,
     * "1" loads the check list for that code, "2" opens the detail screen for a new record. Any
     * other value does nothing.
     */
    private void changeScanName() {
        if(scanName.equals("tou")){
            mCurPageIndex = 1;
            outdoorRecheckList();
        }else if(scanName.equals("1")){
            mCurPageIndex = 1;
            requestCheckOutdoorList(ziXingBean.id, ziXingBean.type);
        }else if(scanName.equals("2")){
            OutdoorMendListResp.OutdoorMendInfo item = new OutdoorMendListResp.OutdoorMendInfo();
            item.outdoorId=0;
            item.recordId="";
            item.outdoorRecheckId="";
            if(ziXingBean!=null) {
                OutdoorUpdateDianweiSpotActivity.toOutdoorUpdateSpotActivity(OutdoorCheckListActivity.this, item,ziXingBean.type,ziXingBean.id,"3",typetype);
            }
        }
    }

    /**
     * Same paging scheme as `outdoorRecheckList`, but against the check list for one scanned code,
     * with a blocking loading dialog. Success switches `typetype` so later load-more calls come
     * back here.
     */
    private void requestCheckOutdoorList(String qrcodeId,String typeId) {

        if (BaseApplication.getLoginUserInfo() == null || !ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;
        RequestParams httpParams = new RequestParams();
        httpParams.put("qrcodeId",qrcodeId);
        httpParams.put("type",typeId);
        httpParams.put("pageNum", mCurPageIndex);
        httpParams.put("pageSize", 15);


        // The dialog is hidden in both callbacks; the early return above happens before it is
        // shown.
        ZyUtils.getInstance().showLoadingDialog(this,"请求中，请稍候");

        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkOutdoor/checkOutdoorList",httpParams,new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog","onFailure statusCode = " + statusCode + ", responseString = " + responseString);

                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
                if (mCurPageIndex == 1) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // A failed request also hides the new-entry button.
                submitCheckLog.setVisibility(View.GONE);
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog","onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();

                OutdoorMendListResp resp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, OutdoorMendListResp.class);
                if (resp == null) {
                    // Unlike the recheck request, a failed parse here also clears the current
                    // rows.
                    mAdapter.setList(null);
                    ToastUtils.show("获取列表数据失败");
                } else if (resp.code == 200) {
                    typetype="扫码";
                    int curPageDataCnt = (resp.rows == null ? 0 : resp.rows.size());
                    ZyUtils.getInstance().insertLog("requestOutdoorSecurityCheckListData", "onSuccess mCurPageIndex = " + mCurPageIndex + ", curPageDataCnt = " + curPageDataCnt);
                    if (mCurPageIndex == 1) {
                        mAdapter.setList(curPageDataCnt == 0 ? new ArrayList<>() : resp.rows);
                        mCurListCnt = curPageDataCnt;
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
                        if (curPageDataCnt > 0) {
                            mAdapter.addData(resp.rows);
                        }
                        mCurListCnt += curPageDataCnt;
                        if (curPageDataCnt == 0 || mCurListCnt >= resp.total) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            ZyUtils.getInstance().insertLog("requestOutdoorSecurityCheckListData", "没有更多数据");
                        } else {
                            refreshLayout.finishLoadMore();
                            mCurPageIndex++;
                            ZyUtils.getInstance().insertLog("requestOutdoorSecurityCheckListData", "有更多数据");
                        }
                    }
                }  else if(resp.code == 401 || resp.code == 502){
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                } else {
                    // Server errors other than re-login also clear the list, so rows from an
                    // earlier code are not left on screen.
                    mAdapter.setList(null);
                    ToastUtils.show( "获取列表数据失败: " + resp.msg);
                }
                // As in the recheck request, only the code-200 branch finishes the spinner itself,
                // so all other outcomes end it here.
                if (resp == null || resp.code != 200) {
                    if (mCurPageIndex == 1) {
                        refreshLayout.finishRefresh();
                    }
                    refreshLayout.finishLoadMore();
                }

                mIsReqListData = false;
            }
        });
    }

    /**
     * 显示完工弹框
     */
    private void showCheckTypeDialog() {
        // Does nothing once the activity is destroyed, since the dialog needs its fragment
        // manager.
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }
        // The dialog is built lazily. Hiding it also drops the reference, so each show after a
        // dismiss builds a fresh one.
        if (mCheckTypeDialog == null) {
            WeakReference<FragmentActivity> fragmentActivityWeakReference = new WeakReference<>(this);
            mCheckTypeDialog = CommonDialog.create(fragmentActivityWeakReference.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_shaxuan)         // 设置dialog布局文件
                    .setViewListener((view, dialog) -> {
                        // Skips wiring the dialog's views once the activity is gone or finishing.
                        if (fragmentActivityWeakReference == null || fragmentActivityWeakReference.get() == null || fragmentActivityWeakReference.get().isFinishing()) {
                            return;
                        }
                        TextView type = (TextView) view.findViewById(R.id.tv_type);
                        TextView type1 = (TextView) view.findViewById(R.id.tv_type1);
                        TextView type2 = (TextView) view.findViewById(R.id.tv_type2);
                        // Only two options are used: each one records its `scanName` code, starts
                        // a scan, then closes the dialog.
                        type2.setVisibility(View.GONE);
                        type.setText("安检核查");
                        type.setOnClickListener(view1 -> {
                            scanName="1";
                            doScan();
                            hideCheckTypeDialog();
                        });

                        type1.setText("无记录核查");
                        type1.setOnClickListener(view1 -> {
                            scanName="2";
                            doScan();
                            hideCheckTypeDialog();

                        });

                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)       // 设置dialog动画
                    .setGravity(Gravity.CENTER)                            // 设置dialog 重心
                    .setOnDismissListener(dialog -> hideCheckTypeDialog())    // dialog dismiss监听
                    .setDialogWidth(ScreenUtils.dp2px(300))               // 设置dialog宽度
                    .setDimAmount(0.2f)                                     // 设置灰色度
                    .setCancelOutside(false)                                // 点击dialog外部消失
                    .setKeyBackDismiss(false)                      // 点击物理返回键dimiss
                    .setTag("finish");   // 设置dialog tag
        }
        // Keeps a second tap from showing the dialog twice.
        if (mCheckTypeDialog.isShowing()) {
            return;
        }
        mCheckTypeDialog.show();
    }
    /**
     * Dismisses with state loss allowed and clears the field. The null check means repeat calls,
     * such as the dismiss listener running after a button tap, do nothing.
     */
    private void hideCheckTypeDialog() {
        if (mCheckTypeDialog != null) {
            mCheckTypeDialog.dismissAllowingStateLoss();
            mCheckTypeDialog = null;
        }
    }

}
