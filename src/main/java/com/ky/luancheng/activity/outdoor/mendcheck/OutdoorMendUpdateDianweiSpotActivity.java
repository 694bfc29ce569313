/*
 * Shows a paged list of inspection points for one outdoor mend recheck record, and submits that
 * recheck. The list is loaded page by page through requestListData, which is shared by
 * pull-to-refresh, load-more, a QR scan and a return from a launched screen. All of them work
 * through mCurPageIndex, mCurListCnt and mIsReqListData. A scan replaces the type and qrcodeId
 * filters and reloads from page 1. Tapping a point asks the server for the distance between the
 * device's last location fix and the point, and opens the detail screen only if the server allows
 * it, so myLocation must have produced a fix before any tap can proceed.
 */
package com.ky.luancheng.activity.outdoor.mendcheck;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.OutdoorUpdateSpotAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.DistanceBean;
import com.ky.luancheng.model.PointListBean;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.response.OutdoorMendListResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.RecycleViewDivider;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.address.BdLocationUtil;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.ky.luancheng.utils.log.ObjectUtil;
import com.ky.luancheng.x5Webview.WebXitongUtil;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * Implements the adapter's DeleteListner so that per-row map requests arrive in Ondinwei.
 */
public class OutdoorMendUpdateDianweiSpotActivity extends BaseActivity implements OutdoorUpdateSpotAdapter.DeleteListner{


    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private OutdoorUpdateSpotAdapter outdoorUpdateSpotAdapter;
    private ImageView mToTopIv;
    /**
     * Next page to request, 1-based. It is reset to 1 for a refresh and moves forward only after a
     * successful page that leaves rows still to load.
     */
    private int mCurPageIndex=1;
    /**
     * Running count of rows shown, compared with the server's total to decide whether more pages
     * exist.
     */
    private int mCurListCnt;
    /**
     * Busy flag that keeps a refresh or load-more from starting while a list request is in flight.
     * It is set in requestListData and cleared in both callbacks.
     */
    private boolean mIsReqListData=false;
    private ImageView scanCodeIv;
    private int outdoorId;
    /**
     * Sent with every list request to tie the points to this record.
     */
    private String recordId;
    private ZiXingBean ziXingBean;
    /**
     * Stays empty until a scan succeeds. While empty, the list request sends the intent's id in
     * its place.
     */
    private String qrcodeId="";
    /**
     * Starts as the intent's type and is overwritten by each successful scan.
     */
    private String type="";
    /**
     * The only parameter the submit request sends.
     */
    private String recordRecheckId;
    /**
     * Kept as text, as is latitude, and stays null until a network or GPS fix arrives. Item taps
     * check it before asking for a distance.
     */
    private String longitude;
    private String latitude;
    private OutdoorMendListResp.OutdoorMendInfo info;
    private String pointId;
    private String id="";

    /**
     * Packs the record info, type and id under the keys initView reads back. The 100 passed along
     * matches the request code whose RESULT_OK reloads the list in onActivityResult.
     */
    public static void toOutdoorMendUpdateDianweiSpotActivity(BaseActivity context, OutdoorMendListResp.OutdoorMendInfo info , String type , String id) {
        Intent intent = new Intent(context, OutdoorMendUpdateDianweiSpotActivity.class);
        intent.putExtra("outdoormendinfo",info);
        intent.putExtra("type",type);
        intent.putExtra("id",id);
        context.toActivity(intent, 100);
    }

    @Override
    protected void initData() {
        // Fires the refresh listener, which loads page 1. It relies on refreshLayout and its
        // listeners being set in initView.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initView() {
        // The info extra is required: its fields are read on the next lines, so a launch without
        // it fails at once.
        info = (OutdoorMendListResp.OutdoorMendInfo) getIntent().getSerializableExtra("outdoormendinfo");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");

        outdoorId = info.outdoorId;
        recordId = info.recordId;
        recordRecheckId = info.recordRecheckId;
        // When permission is missing, no location request is made here, so longitude stays null
        // and item taps only show the location toast.
        if (XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)) { // 已经同意过定位权限

            myLocation();

        } else {
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }

        findView(R.id.back_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findView(R.id.submit_check_other).setVisibility(View.GONE);
        scanCodeIv = (ImageView) findView(R.id.scan_code_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The scanner opens only from the permission callback, after camera access is
                // granted.
                AndPermissionUtils.getInstance().cameraPermission(OutdoorMendUpdateDianweiSpotActivity.this, () -> doScan());

            }
        });
        scanCodeIv.setVisibility(View.VISIBLE);
        findTextView(R.id.page_title_tv, "点位列表");

        recyclerView = (RecyclerView) findView(R.id.recyclerView);

        mToTopIv = (ImageView) findView(R.id.to_top_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls back to the first row and hides the button until load-more shows it
                // again.
                recyclerView.smoothScrollToPosition(0);
                mToTopIv.setVisibility(View.GONE);
            }
        });

        findView(R.id.submit_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postsubmitOutdoor();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mCurActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addItemDecoration(new RecycleViewDivider(mCurActivity, LinearLayoutManager.VERTICAL,
                ScreenUtils.dp2px(10), mCurActivity.getColor(R.color.gray_light)));

        // Starts empty and is filled by requestListData. Passing this routes the adapter's row
        // callbacks to Ondinwei.
        outdoorUpdateSpotAdapter = new OutdoorUpdateSpotAdapter(mCurActivity, R.layout.layout_outdor_update_spot_item, new ArrayList<PointListBean.RowsDTO>(),this);

        outdoorUpdateSpotAdapter.setOnItemClickListener(new OnItemClickListener() {


            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                PointListBean.RowsDTO item = outdoorUpdateSpotAdapter.getItem(position);


                // Rows without a pointId ignore taps.
                if (TextUtils.isEmpty(item.pointId)){
                    return;
                }

                // No fix yet means no coordinates to send, so the distance request is skipped.
                if (com.ky.luancheng.utils.TextUtils.isNullorEmpty(longitude)){
                    ToastUtils.show("请打开定位权限，重新定位");
                }else {
                    postDistance(item);
                }


            }
        });

        recyclerView.setAdapter(outdoorUpdateSpotAdapter);
        outdoorUpdateSpotAdapter.notifyDataSetChanged();

        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mCurActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mCurActivity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A request is already running, and its callbacks will finish the indicators.
                if (mIsReqListData) {
                    return;
                }
                // Page 1 makes onSuccess replace the list instead of appending to it.
                mCurPageIndex = 1;
                requestListData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mIsReqListData) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Because the index only advances after a success, a value above 2 means at least
                // two pages are already loaded. For example, after pages 1 and 2 succeed the index
                // is 3, and the button shows before page 3 loads.
                mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
                requestListData();
            }
        });
    }

    private void doScan() {
        Intent intent = new Intent(OutdoorMendUpdateDianweiSpotActivity.this, CaptureActivity.class);
        // Request code 101 marks the scanner result in onActivityResult.
        startActivityForResult(intent, 101);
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
                // Only successful scans are used. A result without "http" is parsed as JSON
                // holding id and type; any other result is read as a link.
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString("result_string");

                    if (!result.contains("http")){

                        ziXingBean = BusinessHttpReqUtils.getInstance().parseJsonObj(result, ZiXingBean.class);

                        // A null parse result means the text did not fit ZiXingBean.
                        if (ziXingBean==null){
                            ToastUtils.show("二维码错误");
                            return;
                        }

                        qrcodeId = ziXingBean.id;
                        type = ziXingBean.type;

                        // The new filters apply from page 1, replacing the current list.
                        mCurPageIndex = 1;
                        requestListData();


                    } else {

                        ziXingBean = new ZiXingBean();

                        try {
                            // 从链接参数中取出二维码 id 和类型
                            String substring = result.substring(result.indexOf("?"));

                            // Reads the first two query parameters by position, not by name. For
                            // example, "x?id=5&type=2" gives "?id=5" and "type=2", so qrcodeId is
                            // "5" and type is "2". A link without "?" or with fewer than two
                            // parameters throws, and the catch shows the error toast.
                            String[] split = substring.split("&");

                            String substring1 = split[0];
                            qrcodeId = substring1.substring(substring1.indexOf("=")+1);

                            String substring2 = split[1];
                            type = substring2.substring(substring2.indexOf("=")+1);

                            ziXingBean.id = qrcodeId;
                            ziXingBean.type = type;

                            mCurPageIndex = 1;
                            requestListData();

                        } catch (Exception e) {
                            ToastUtils.show("二维码错误");
                        }

                    }

                }
            } else {

                // Reached when the scanner returns no intent at all, for example when it is
                // cancelled.
                Toast.makeText(this, "数据为空", Toast.LENGTH_LONG).show();

            }
        } else if (requestCode == 100) {
            // Request 100 reloads from page 1 only when the result is RESULT_OK.
            if (resultCode == RESULT_OK) {

                mCurPageIndex = 1;
                requestListData();
            }
        }
    }

    private void postsubmitOutdoor(){
        RequestParams requestParams = new RequestParams();
        // Only code 200 in the response body counts as success. The activity then returns
        // RESULT_OK to its caller and closes. Otherwise the dialog is dismissed and the server
        // message is shown.
        requestParams.put("recordRecheckId",recordRecheckId);
        ZyUtils.getInstance().showLoadingDialog(this, "请求中，请稍候");
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkOutdoorMend/submitOutdoorMendRecheck", requestParams, new TextHttpResponseHandler() {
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
                BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                if (baseBean != null && baseBean.code==200){
                    setResult(RESULT_OK);
                    finish();
                }else {
                    // A body that cannot be parsed shows the generic error.
                    ToastUtils.show(baseBean == null ? "接口异常，请重试" : baseBean.msg);
                }
            }
        });
    }

    private void postDistance(PointListBean.RowsDTO rowsDTO){
        RequestParams requestParams = new RequestParams();
        // Point 1 is the device fix and point 2 is the row: wValue is sent as latitude and jValue
        // as longitude.
        requestParams.put("latitude1",latitude);
        requestParams.put("latitude2",rowsDTO.wValue);

        requestParams.put("longitude1",longitude);
        requestParams.put("longitude2",rowsDTO.jValue);

        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/getDistance", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                // The HTTP status is checked first, then the body's data.state.
                if (statusCode==200){
                    DistanceBean distanceBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, DistanceBean.class);
                    // Only state 1 opens the detail screen. Any other state shows the server's
                    // msg, and a missing body shows the generic error.
                    if (distanceBean != null && distanceBean.data != null && distanceBean.data.state == 1){

                        int status = rowsDTO.status;

                        // Stamps the current scan filters onto the row before handing it over.
                        // qrcodeId is still empty if nothing has been scanned.
                        rowsDTO.qrcodeId = qrcodeId;
                        rowsDTO.type = type;

                        OutdoorMendAddCheckDetailActivity.toOutdoorMendAddCheckDetailActivity(OutdoorMendUpdateDianweiSpotActivity.this,rowsDTO);
                    }else if (distanceBean != null) {
                        ToastUtils.show(distanceBean.msg);
                    }else {
                        ToastUtils.show("接口异常，请重试");
                    }
                }else {
                    ToastUtils.show("接口异常，请重试");
                }
            }
        });
    }

    /**
     * 开始定位
     */
    private void myLocation() {
        try {
            // The listener runs when a fix arrives, after this method has returned, and may run
            // again with later fixes, each time overwriting the stored coordinates.
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {

                    // A null result keeps any earlier coordinates.
                    if (bdLocation == null) return;
                    // Only network and GPS fixes fill the coordinates. Other fix types leave them
                    // unchanged, and they stay null until the first such fix.
                    if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation || bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                        longitude =  bdLocation.getLongitude() +"";
                        latitude = bdLocation.getLatitude()+ "";
                    }

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestListData() {

        // Offline: both indicators are stopped, and the busy flag is never set, so the next
        // gesture can retry.
        if (!ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        // Set before the request is sent; each callback clears it at its end.
        mIsReqListData = true;
        RequestParams httpParams = new RequestParams();
        httpParams.put("pageNum", mCurPageIndex);
        // Fixed page size of 15.
        httpParams.put("pageSize", 15);

        // type and qrcodeId come from the latest scan, or from the intent before any scan.
        httpParams.put("type", type);
        // The scanned code wins; the launch id is only a fallback.
        httpParams.put("qrcodeId", TextUtils.isEmpty(qrcodeId) ? id : qrcodeId);

        ZyUtils.getInstance().insertLog("requestListData", "req mCurPageIndex = " + mCurPageIndex + ", httpParams = " + ObjectUtil.objectToString(httpParams));
        // Added after the log line, so the logged parameters leave out recordId.
        httpParams.put("recordId",recordId);


        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkOutdoorMend/getPointMendList", httpParams, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responsString, Throwable error) {
                ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + responsString + ", throwable = " + error.getMessage());
                ToastUtils.show(error.getMessage() != null ? error.getMessage() : "获取列表数据失败");
                // The page index only moves after success, so index 1 here means a refresh or
                // a load-more after a failed first page.
                if (mCurPageIndex == 1) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMore();
                }
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responsString) {

                Log.d("ListDebug","requestListData onSuccess rsp = " + responsString);

                PointListBean pointListBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responsString, PointListBean.class);
                if (pointListBean != null) {
                    if (pointListBean.code == 200) {

                        int curPageDataCnt = pointListBean.rows == null ? 0 : pointListBean.rows.size();

                        ZyUtils.getInstance().insertLog("requestListData", "onSuccess mCurPageIndex = " + mCurPageIndex + ", curPageDataCnt = " + curPageDataCnt);

                        if (mCurPageIndex == 1) { // 刷新

                            // A refresh replaces the whole list, using an empty list when the
                            // server returns no rows.
                            outdoorUpdateSpotAdapter.setList(curPageDataCnt==0?new ArrayList<PointListBean.RowsDTO>(): pointListBean.rows);
                            mCurListCnt = curPageDataCnt;

                            // For example, with total 20 the first page brings 15 rows. 15 is less
                            // than 20, so the index becomes 2. The next load brings 5 rows, the
                            // count reaches 20, and no more data is flagged.
                            if (mCurListCnt == 0 || mCurListCnt >= pointListBean.total) {
                                refreshLayout.finishRefreshWithNoMoreData();
                                if (mCurListCnt == 0) {
                                    // With no rows, the adapter shows the empty layout instead of
                                    // a blank list.
                                    showEmptyView();
                                }
                            } else {
                                refreshLayout.finishRefresh();
                                mCurPageIndex += 1;
                            }

                        } else { // 加载更多

                            // Appends below the rows already shown; an empty page adds nothing.
                            if (curPageDataCnt > 0) {
                                outdoorUpdateSpotAdapter.addData(pointListBean.rows);
                            }
                            mCurListCnt = mCurListCnt + curPageDataCnt;

                            // An empty page also ends paging, even if the count is still below the
                            // server's total.
                            if (curPageDataCnt == 0 || (mCurListCnt >= pointListBean.total)) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestListData", "没有更多数据");
                            } else {
                                refreshLayout.finishLoadMore();
                                mCurPageIndex += 1;
                                ZyUtils.getInstance().insertLog("requestListData", "有更多数据");
                            }

                        }
                    } else if (pointListBean.code == 401 || pointListBean.code == 502) {
                        // Codes 401 and 502 start an automatic login instead of showing an error.
                        // The indicators are stopped by the check below.
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        ToastUtils.show("获取列表数据失败: " + pointListBean.msg);
                    }
                } else {
                    ToastUtils.show("获取列表数据失败");
                }
                // The branches above stop the indicators only when the code is 200. This catches
                // every other outcome, so no spinner is left running.
                if (pointListBean == null || pointListBean.code != 200) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                mIsReqListData = false;
            }
        });
    }

    private void showEmptyView() {
        // Clears the backing list directly before switching to the empty layout, so a stale row
        // cannot stay visible.
        outdoorUpdateSpotAdapter.getData().clear();
        outdoorUpdateSpotAdapter.setEmptyView(R.layout.layout_empty_data);
        outdoorUpdateSpotAdapter.notifyDataSetChanged();

    }

    @Override
    public void Ondinwei(PointListBean.RowsDTO rowsDTO) {
        WebXitongUtil.jumpUriToBrowser(OutdoorMendUpdateDianweiSpotActivity.this,"http://api.map.baidu.com/geocoder?location=" + rowsDTO.wValue + "," + rowsDTO.jValue + "&coord_type=gcj02&output=html&src=webapp.baidu.openAPIdemo");
        Log.e("Ondinwei: ","http://api.map.baidu.com/geocoder?location=" + rowsDTO.wValue + "," + rowsDTO.jValue + "&coord_type=gcj02&output=html&src=webapp.baidu.openAPIdemo");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outdor_update_spot;
    }
}
