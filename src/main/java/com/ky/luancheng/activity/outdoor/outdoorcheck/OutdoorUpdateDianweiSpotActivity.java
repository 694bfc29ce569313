/*
 * Shows a paginated list of check points for an outdoor recheck task and lets the user open a
 * point's detail page only after a server distance check against the device's location. The list
 * is loaded either by route, using outdoorId and the id extra, or by a QR code the user scans.
 * initView reads the launch extras, starts a location request and wires the clicks and the
 * pull-to-refresh layout; initData then calls autoRefresh, which runs the first page query.
 * typetype chooses which of the two list requests runs, and a successful scan switches it to scan
 * mode. The fields mCurPageIndex, mCurListCnt and mIsReqListData carry paging state across the
 * refresh, load-more and result callbacks, while outdoorRecheckId can be replaced from a loaded
 * page and is posted on submit. A dialog lets the user report an extra point at the current
 * coordinates, after which the list reloads from page 1.
 */
package com.ky.luancheng.activity.outdoor.outdoorcheck;

import android.content.Intent;
import android.os.Bundle;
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

import com.baidu.location.BDLocation;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.adapter.OutdoorUpdateSpotAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.DistanceBean;
import com.ky.luancheng.model.PointListBean;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.response.CommonResp;
import com.ky.luancheng.model.response.OutdoorMendListResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.RecycleViewDivider;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.TextUtils;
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
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the adapter's row listener, so the adapter calls Ondinwei below with a row to open
 * that row's coordinates on a map page.
 */
public class OutdoorUpdateDianweiSpotActivity extends BaseActivity implements OutdoorUpdateSpotAdapter.DeleteListner {

    private ImageView mToTopIv;
    private RecyclerView recyclerView;
    private OutdoorUpdateSpotAdapter outdoorUpdateSpotAdapter;
    private RefreshLayout refreshLayout;

    /**
     * Next page number to request, starting at 1; reset to 1 on refresh or reload, and incremented
     * only after a page succeeds and the server total says more rows remain.
     */
    private int mCurPageIndex = 1;
    /**
     * Rows loaded so far across pages; it is compared with the server's total to decide whether
     * another page exists.
     */
    private int mCurListCnt;
    /**
     * Set while a list request is in flight, so the refresh and load-more listeners don't start a
     * second request. Each callback path clears it at the end; the offline early return never sets
     * it.
     */
    private boolean mIsReqListData = false;
    /**
     * Id from the last scanned code; it stays empty until a scan, and until then requestListData
     * sends the id extra instead.
     */
    private String qrcodeId = "";
    /**
     * Starts as the launch extra and is overwritten by a scanned code's type; it is sent with both
     * list queries and copied onto a row before its detail page opens.
     */
    private String type = "";
    private String id = "";

    /**
     * Task passed by the launcher; it supplies outdoorId, recordId, the initial outdoorRecheckId,
     * finishTime, lineId and the contact fields shown in the dialog.
     */
    private OutdoorMendListResp.OutdoorMendInfo info;
    private int outdoorId;
    /**
     * Starts from info and may be replaced by the first row of a loaded page 1; postsubmitOutdoor
     * posts whatever value it holds at that moment.
     */
    private String outdoorRecheckId = "";
    private String checkType = "";
    /**
     * List mode: "扫码" selects the scan-code query and "线路" the route query; scanning forces it to
     * "扫码".
     */
    private String typetype = "";
    /**
     * Last parsed scan result; when set, postreportSpecialPoints adds its type and id to the
     * report body.
     */
    private ZiXingBean ziXingBean;
    private ImageView scanCodeIv;
    /**
     * Cached report dialog: built on first open and set back to null whenever it is dismissed, so
     * the next open builds a fresh one.
     */
    private CommonDialog BingDialog;

    /**
     * Packs the five extras that initView reads back under the same keys, and hands request code
     * 100 to toActivity along with the intent.
     */
    public static void toOutdoorUpdateSpotActivity(BaseActivity curAct, OutdoorMendListResp.OutdoorMendInfo info, String type, String id, String checkType, String typetype) {
        Intent intent = new Intent(curAct, OutdoorUpdateDianweiSpotActivity.class);
        intent.putExtra("outdoormendinfo", info);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("checkType", checkType);
        intent.putExtra("typetype", typetype);
        curAct.toActivity(intent, 100);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outdor_update_spot;
    }

    @Override
    protected void initView() {
        // The info extra is required: its fields are read just below without a null check.
        info = (OutdoorMendListResp.OutdoorMendInfo) getIntent().getSerializableExtra("outdoormendinfo");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        checkType = getIntent().getStringExtra("checkType");
        typetype = getIntent().getStringExtra("typetype");
        outdoorId = info.outdoorId;
        recordId = info.recordId;
        outdoorRecheckId = info.outdoorRecheckId;
        // myLocation is only started here, so if permission is missing now, longitude stays unset
        // and tapping a row only shows the reopen-location toast.
        if (XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)) {
            myLocation();
        } else {
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }
        findView(R.id.back_iv, view -> finish());
        // Asks for camera permission first and runs doScan only through the permission callback.
        scanCodeIv = (ImageView) findView(R.id.scan_code_iv, view -> {
            AndPermissionUtils.getInstance().cameraPermission(this, this::doScan);
        });
        // The extra-point button is visible only while info.finishTime is empty, and it opens the
        // report dialog for this outdoorId.
        findView(R.id.submit_check_other, view -> {
            if (com.ky.luancheng.utils.TextUtils.isNullorEmpty(outdoorId + "")) {
                ToastUtils.show("无线路");
                return;
            }
            bingdianwei(outdoorId);
        }).setVisibility(com.ky.luancheng.utils.TextUtils.isNullorEmpty(info.finishTime) ? View.VISIBLE : View.GONE);
        //显示扫码入口
        scanCodeIv.setVisibility(View.VISIBLE);

        // Sets the page title to the station-list caption.
        findTextView(R.id.page_title_tv, "站点列表");

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // Scrolls back to the top and hides the button until load-more shows it again.
        mToTopIv = (ImageView) findView(R.id.to_top_iv, view -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });
        findView(R.id.submit_tv, view -> {
            postsubmitOutdoor();
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mCurActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(mCurActivity, LinearLayoutManager.VERTICAL,
                ScreenUtils.dp2px(10), mCurActivity.getColor(R.color.gray_light)));

        outdoorUpdateSpotAdapter = new OutdoorUpdateSpotAdapter(mCurActivity,R.layout.layout_outdor_update_spot_item, new ArrayList<>(),this);
        // A row tap records pointId and needs a location fix; postDistance then decides whether
        // the detail page opens.
        outdoorUpdateSpotAdapter.setOnItemClickListener((adapter, view, position) -> {
            PointListBean.RowsDTO rowsDTO = outdoorUpdateSpotAdapter.getItem(position);
            pointId = rowsDTO.pointId;
            Log.e("initView: ", pointId + "");
            if (com.ky.luancheng.utils.TextUtils.isNullorEmpty(longitude)) {
                ToastUtils.show("请打开定位权限，重新定位");
            } else {
                postDistance(rowsDTO);
            }
        });
        recyclerView.setAdapter(outdoorUpdateSpotAdapter);
        // The adapter starts with an empty list; rows only arrive from the first list request.
        outdoorUpdateSpotAdapter.notifyDataSetChanged();

        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mCurActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mCurActivity));

        // Pull-to-refresh is ignored while a request is running; otherwise paging restarts at page
        // 1.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mIsReqListData) {
                return;
            }
            mCurPageIndex = 1;
            // The scan query runs when typetype is a substring of "扫码", which includes the empty
            // string, so a blank mode falls into the scan query. Only an exact "线路" runs the route
            // query, and any other value issues no request.
            if ("扫码".contains(typetype)) {
                requestListData();
            } else if ("线路".equals(typetype)) {
                requestListDataxianlu();
            }

        });

        // When a request is already running, the footer is finished at once so its loading
        // animation does not keep spinning.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mIsReqListData) {
                refreshLayout.finishLoadMore();
                return;
            }
            // mCurPageIndex is the next page to fetch, so a value above 2 means at least two pages
            // are shown. For example, after pages 1 and 2 the index is 3 and the to-top button
            // appears.
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            if ("扫码".contains(typetype)) {
                requestListData();
            } else if ("线路".equals(typetype)) {
                requestListDataxianlu();
            }
        });
    }

    /**
     * Request code 101 is the code onActivityResult matches to read the scanner's result bundle.
     */
    private void doScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            //处理扫描结果
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // Only a successful decode is handled; any other result_type is dropped without a
                // message.
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString("result_string");
                    // The QR code comes in two formats: text without "http" is parsed as JSON into
                    // ZiXingBean, and anything else is read as a link.
                    if (!result.contains("http")) {//JSON格式二维码
                        ZiXingBean jsonObj = BusinessHttpReqUtils.getInstance().parseJsonObj(result, ZiXingBean.class);
                        ziXingBean = jsonObj;
                        if (jsonObj == null) {
                            ToastUtils.show("二维码错误");
                        } else {
                            // A valid JSON code replaces qrcodeId and type, switches to scan mode
                            // and reloads from page 1.
                            qrcodeId = jsonObj.id;
                            type = ziXingBean.type;
                            mCurPageIndex = 1;
                            typetype = "扫码";
                            requestListData();
                        }
                    } else {//链接格式二维码
                        ziXingBean = new ZiXingBean();
                        try {
                            // The first two query parameters are taken by position, with names
                            // ignored. For "...?id=12&type=3", the substring from "?" splits into
                            // "?id=12" and "type=3", giving qrcodeId "12" and type "3". A link
                            // without "?" or with fewer than two parameters throws, and the catch
                            // below shows the error toast.
                            String[] split = result.substring(result.indexOf("?")).split("&");
                            qrcodeId = split[0].substring(split[0].indexOf("=") + 1);
                            type = split[1].substring(split[1].indexOf("=") + 1);
                            ziXingBean.id = qrcodeId;
                            ziXingBean.type = type;
                            Log.e("onActivityResult: ", qrcodeId + ";" + type);
                            mCurPageIndex = 1;
                            typetype = "扫码";
                            requestListData();
                        } catch (Exception e) {
                            ToastUtils.show("二维码错误");
                        }
                    }
                }
            } else {
                Toast.makeText(this, "数据为空", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                mCurPageIndex = 1;
                if ("扫码".contains(typetype)) {
                    requestListData();
                } else if ("线路".equals(typetype)) {
                    requestListDataxianlu();
                }
            }
        }
    }

    /**
     * Posts only outdoorRecheckId. Code 200 sets RESULT_OK and finishes this screen, 401 or 502
     * starts the automatic password login, and any other code shows the server message.
     */
    private void postsubmitOutdoor() {
        RequestParams params = new RequestParams();
        params.put("outdoorRecheckId", outdoorRecheckId);

        String url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkOutdoor/submitOutdoorRecheck";
        ZyUtils.getInstance().showLoadingDialog(this, "请求中，请稍候");
        AsyncHttpUtils.getInstance().post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode
                        + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(final int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode
                        + ", responseString = " + responseString);
                BaseBean baseResp =
                        BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                ZyUtils.getInstance().hideLoadingDialog();
                // An unparsable body is treated the same as a failed request.
                if (baseResp == null) {
                    ToastUtils.show("接口异常，请重试");
                } else if (baseResp.code == 200) {
                    setResult(RESULT_OK);
                    finish();
                } else if (baseResp.code == 401 || baseResp.code == 502) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(OutdoorUpdateDianweiSpotActivity.this.mCurActivity);
                } else {
                    ToastUtils.show(baseResp.msg);
                }
            }
        });
    }

    /**
     * Sends the device position as latitude1 and longitude1 and the point's wValue and jValue as
     * the second pair. Only a reply whose data.state is 1 opens the detail page; otherwise the
     * server message is shown.
     */
    private void postDistance(PointListBean.RowsDTO rowsDTO) {
        RequestParams params = new RequestParams();
        params.put("latitude1", latitude);
        params.put("latitude2", rowsDTO.wValue);
        params.put("longitude1", longitude);
        params.put("longitude2", rowsDTO.jValue);

        String url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/getDistance";
        AsyncHttpUtils.getInstance().post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode
                        + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(final int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode
                        + ", responseString = " + responseString);
                if (statusCode == 200) {
                    DistanceBean distanceBean =
                            BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, DistanceBean.class);

                    if (distanceBean != null && distanceBean.data != null && distanceBean.data.state == 1) {
                        int status = rowsDTO.status;
                        // The row carries the current qrcodeId and type into the detail page. In
                        // route mode qrcodeId stays empty unless a code was scanned.
                        rowsDTO.qrcodeId = qrcodeId;
                        rowsDTO.type = type;
                        OutdoorAddCheckDetailActivity.toDetailPage(OutdoorUpdateDianweiSpotActivity.this, rowsDTO);
                    } else {
                        ToastUtils.show(distanceBean != null ? distanceBean.msg : "接口异常，请重试");
                    }
                } else {
                    ToastUtils.show("接口异常，请重试");
                }
            }
        });
    }

    /**
     * Device coordinates as strings, filled by the myLocation callback and null until then; they
     * are sent to getDistance and as jValue and wValue in the point report.
     */
    private String longitude;
    private String latitude;
    /**
     * Point id of the last tapped row.
     */
    private String pointId;
    private String recordId;

    /**
     * Keeps only network or GPS fixes; any other location type leaves the previous coordinates
     * unchanged. An exception thrown while starting the request is printed and ignored.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation location) {
                    if (location == null) {
                        return;
                    }
                    int locationTpe = location.getLocType();
                    if (locationTpe == BDLocation.TypeNetWorkLocation || locationTpe == BDLocation.TypeGpsLocation) {
                        longitude = location.getLongitude() + "";
                        latitude = location.getLatitude() + "";
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // autoRefresh fires the refresh listener set in initView, so refreshLayout must already be
        // assigned when this runs.
        refreshLayout.autoRefresh();
    }

    private void requestListData() {
        // When offline, the spinners are stopped and nothing is requested, and the busy flag is
        // left unset.
        if (!ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;

        RequestParams params = new RequestParams();
        params.put("pageNum", mCurPageIndex);
        params.put("pageSize", 15);
        params.put("type", type);
        // Until a code is scanned, the id extra is sent as qrcodeId.
        params.put("qrcodeId", TextUtils.isNullorEmpty(qrcodeId) ? id : qrcodeId);
        // The log is written before outdoorId and checkType are added, so those two fields are
        // missing from it.
        ZyUtils.getInstance().insertLog("requestListData", "req mCurPageIndex = " + mCurPageIndex
                + ", httpParams = " + ObjectUtil.objectToString(params));
        params.put("outdoorId", outdoorId);
        params.put("checkType", checkType);
        String url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkOutdoor/getPointList";
        AsyncHttpUtils.getInstance().get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse,
                                  Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode
                        + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : "获取列表数据失败");
                if (mCurPageIndex == 1) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMore();
                }
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rsp) {
                Log.d("chenhao", "requestListData outdoorRecheckId = " + rsp);

                PointListBean pointListResp =
                        BusinessHttpReqUtils.getInstance().parseJsonObj(rsp, PointListBean.class);

                if (pointListResp == null) {
                    ToastUtils.show("获取列表数据失败");
                } else if (pointListResp.code == 200) {
                    // A missing rows array counts as an empty page.
                    int curPageDataCnt = pointListResp.rows == null ? 0 : pointListResp.rows.size();
                    ZyUtils.getInstance().insertLog("requestListData", "onSuccess mCurPageIndex = "
                            + mCurPageIndex + ", curPageDataCnt = " + curPageDataCnt);
                    // Page 1 replaces the adapter's list, and later pages append to it.
                    if (mCurPageIndex == 1) {
                        List<PointListBean.RowsDTO> rowsDTOS = curPageDataCnt == 0 ? new ArrayList<>() :
                                pointListResp.rows;
                        outdoorUpdateSpotAdapter.setList(rowsDTOS);
                        mCurListCnt = curPageDataCnt;
                        if (curPageDataCnt != 0) {
                            // In scan mode, any non-empty first page replaces outdoorRecheckId
                            // with the first row's value.
                            outdoorRecheckId = pointListResp.rows.get(0).outdoorRecheckId;
                        }
                        // Example with total 40 and page size 15: page 1 gives 15 < 40, so the
                        // index becomes 2. Page 2 brings the count to 30 < 40, so it becomes 3.
                        // Page 3 adds 10, making 40, which ends paging. An empty first page ends
                        // paging and shows the empty view.
                        if ((mCurListCnt != 0) && (mCurListCnt < pointListResp.total)) {
                            refreshLayout.finishRefresh();
                            mCurPageIndex++;
                        } else {
                            refreshLayout.finishRefreshWithNoMoreData();
                            if (mCurListCnt == 0) {
                                showEmptyView();
                            }
                        }
                    } else {
                        if (curPageDataCnt > 0) {
                            outdoorUpdateSpotAdapter.addData(pointListResp.rows);
                        }
                        mCurListCnt += curPageDataCnt;
                        // An empty later page also ends paging, even if the total claims more
                        // rows.
                        if ((curPageDataCnt != 0) && (mCurListCnt < pointListResp.total)) {
                            refreshLayout.finishLoadMore();
                            mCurPageIndex++;
                            ZyUtils.getInstance().insertLog("requestListData", "有更多数据");
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            ZyUtils.getInstance().insertLog("requestListData", "没有更多数据");
                        }
                    }
                    Log.e("outdoorRecheckId: ", outdoorRecheckId);
                } else if (pointListResp.code == 401 || pointListResp.code == 502) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(OutdoorUpdateDianweiSpotActivity.this.mCurActivity);
                } else {
                    ToastUtils.show("获取列表数据失败: " + pointListResp.msg);
                }
                // For an unparsable body or a non-200 code, the header and footer are stopped here
                // so they don't keep loading.
                if (pointListResp == null || pointListResp.code != 200) {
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
     * Route-mode query: it always sends the id extra as qrcodeId and also sends outdoorRecheckId.
     * Page 1 replaces outdoorRecheckId only when more pages remain after it.
     */
    private void requestListDataxianlu() {
        if (!ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;

        RequestParams params = new RequestParams();
        params.put("pageNum", mCurPageIndex);
        params.put("pageSize", 15);
        params.put("type", type);
        params.put("qrcodeId", id);
        params.put("outdoorId", outdoorId);
        params.put("outdoorRecheckId", outdoorRecheckId);
        params.put("checkType", checkType);
        ZyUtils.getInstance().insertLog("requestListData", "req mCurPageIndex = " + mCurPageIndex
                + ", httpParams = " + ObjectUtil.objectToString(params));
        String url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkOutdoor/getPointList";
        AsyncHttpUtils.getInstance().get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse,
                                  Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode
                        + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : "获取列表数据失败");
                if (mCurPageIndex == 1) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMore();
                }
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rsp) {
                Log.d("chenhao", "requestListData onSuccess rsp = " + rsp);

                PointListBean pointListResp =
                        BusinessHttpReqUtils.getInstance().parseJsonObj(rsp, PointListBean.class);

                // An unparsable body stops the spinners, clears the busy flag and returns early.
                if (pointListResp == null) {
                    if (mCurPageIndex == 1) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    mIsReqListData = false;
                    ToastUtils.show("获取列表数据失败");
                    return;
                }
                if (pointListResp.code == 200) {
                    int curPageDataCnt = pointListResp.rows == null ? 0 : pointListResp.rows.size();
                    ZyUtils.getInstance().insertLog("requestListData", "onSuccess mCurPageIndex = "
                            + mCurPageIndex + ", curPageDataCnt = " + curPageDataCnt);
                    if (mCurPageIndex == 1) {
                        List<PointListBean.RowsDTO> rowsDTOS = curPageDataCnt == 0 ? new ArrayList<>() :
                                pointListResp.rows;
                        outdoorUpdateSpotAdapter.setList(rowsDTOS);
                        mCurListCnt = curPageDataCnt;
                        if ((mCurListCnt != 0) && (mCurListCnt < pointListResp.total)) {
                            outdoorRecheckId = pointListResp.rows.get(0).outdoorRecheckId;
                            refreshLayout.finishRefresh();
                            mCurPageIndex++;
                        } else {
                            refreshLayout.finishRefreshWithNoMoreData();
                            if (mCurListCnt == 0) {
                                showEmptyView();
                            }
                        }
                    } else {
                        if (curPageDataCnt > 0) {
                            outdoorUpdateSpotAdapter.addData(pointListResp.rows);
                        }
                        mCurListCnt += curPageDataCnt;
                        if ((curPageDataCnt != 0) && (mCurListCnt < pointListResp.total)) {
                            refreshLayout.finishLoadMore();
                            mCurPageIndex++;
                            ZyUtils.getInstance().insertLog("requestListData", "有更多数据");
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            ZyUtils.getInstance().insertLog("requestListData", "没有更多数据");
                        }
                    }
                    Log.e("onSuccess: ", outdoorRecheckId);
                } else if (pointListResp.code == 401 || pointListResp.code == 502) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(OutdoorUpdateDianweiSpotActivity.this.mCurActivity);
                } else {
                    if (mCurPageIndex == 1) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    mIsReqListData = false;
                    ToastUtils.show("获取列表数据失败: " + pointListResp.msg);
                    return;
                }
                mIsReqListData = false;
            }
        });
    }

    /**
     * Clears the adapter's backing list before installing the empty layout, so only the empty view
     * is drawn.
     */
    private void showEmptyView() {
        outdoorUpdateSpotAdapter.getData().clear();
        outdoorUpdateSpotAdapter.setEmptyView(R.layout.layout_empty_data);
        outdoorUpdateSpotAdapter.notifyDataSetChanged();
    }

    /**
     * Opens a map geocoder page in the browser with the row's wValue as latitude first and jValue
     * as longitude, using gcj02 coordinates.
     */
    @Override
    public void Ondinwei(PointListBean.RowsDTO bean) {
        String url = "http://api.map.baidu.com/geocoder?location=" + bean.wValue + "," + bean.jValue + "&coord_type=gcj02&output=html&src=webapp.baidu.openAPIdemo";
        WebXitongUtil.jumpUriToBrowser(this, url);
    }
    /**
     * Dismisses with state loss allowed, so it can run after the activity has saved its state.
     * Nulling the field makes the next bingdianwei build a new dialog.
     */
    private void hideBingdingDialog() {
        if (BingDialog != null) {
            BingDialog.dismissAllowingStateLoss();
            BingDialog = null;
        }
    }
    /**
     * Does nothing once the activity is destroyed. The dialog is built once and shown only if it
     * isn't already showing. An outside tap or the back key can't close it; only cancel or the end
     * of the report request does.
     */
    private void bingdianwei(int outdoorId) {
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) { return; }
        if (BingDialog == null) {
            WeakReference weakContext = new WeakReference(this);
            BingDialog = CommonDialog.create(((FragmentActivity) weakContext.get()).getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_pointadd_other_edit)
                    .setViewListener((view, baseDialog) -> {
                        // The view listener checks again that the activity is still alive before
                        // binding views.
                        if (weakContext != null && weakContext.get() != null && !((FragmentActivity) weakContext.get()).isFinishing()) {
                            TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
                            TextView label_tv = (TextView) view.findViewById(R.id.label_tv);
                            // Labels and values are paired by layout position, not by id: edit_tv
                            // shows the principal, principal_tv shows the phone number, and
                            // phonenum_tv holds the point-name label.
                            label_tv.setText("负责人");

                            TextView edit_tv = (TextView) view.findViewById(R.id.edit_tv);
                            edit_tv.setText(info.principal);

                            TextView principalname_tv = (TextView) view.findViewById(R.id.principalname_tv);
                            principalname_tv.setText("手机号");

                            TextView principal_tv = (TextView) view.findViewById(R.id.principal_tv);
                            principal_tv.setText(info.phoneNum);

                            TextView phonenum_tv = (TextView) view.findViewById(R.id.phonenum_tv);
                            phonenum_tv.setText("点位名称");

                            EditText remarks_et = (EditText) view.findViewById(R.id.remarks_et);
                            cancel_tv.setOnClickListener(view1 -> {
                                hideBingdingDialog();
                            });
                            TextView ok_tv = (TextView) view.findViewById(R.id.ok_tv);
                            // A blank trimmed name only shows a toast. Otherwise the report is
                            // posted, and the dialog stays open until the response arrives.
                            ok_tv.setOnClickListener(view1 -> {
                                String pointName = remarks_et.getText().toString().trim();
                                if (com.ky.luancheng.utils.TextUtils.isNullorEmpty(pointName)) {
                                    ToastUtils.show("请填写备注信息");
                                    return;
                                }
                                postreportSpecialPoints(outdoorId, pointName);
                            });
                        }
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> hideBingdingDialog())
                    .setDialogWidth(ScreenUtils.dp2px(300))
                    .setDimAmount(0.2f)
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setTag("finish");
        }
        if (BingDialog.isShowing()) { return; }
        BingDialog.show();
    }

    /**
     * Builds a JSON body with the current longitude as jValue and latitude as wValue, the same
     * fields that postDistance and Ondinwei read from rows. outdoorRecheckId here comes from info,
     * not from the field that list loads may replace.
     */
    private void postreportSpecialPoints(int outdoorId, String pointname) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("outdoorId", outdoorId);
            jsonObject.put("lineId", info.lineId);
            jsonObject.put("pointName", pointname);
            jsonObject.put("jValue", longitude);
            jsonObject.put("wValue", latitude);
            jsonObject.put("outdoorRecheckId", info.outdoorRecheckId);
            // The log is written before type and qrcodeId are added, so a scanned code's values
            // don't appear in it.
            ZyUtils.getInstance().insertLog("requestListData", "req mCurPageIndex = "
                    + mCurPageIndex + ", httpParams = " + ObjectUtil.objectToString(jsonObject));
            // type and qrcodeId are sent only after a scan, with blank values sent as empty
            // strings.
            if (ziXingBean != null) {
                jsonObject.put("type", TextUtils.isNullorEmpty(ziXingBean.type) ? "" : ziXingBean.type);
                jsonObject.put("qrcodeId", TextUtils.isNullorEmpty(ziXingBean.id) ? "" : ziXingBean.id);
            }
        } catch (JSONException e) {
        }
        String url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkOutdoor/reportSpecialPoints";
        AsyncHttpUtils.getInstance().postJson(this, url, jsonObject, new
                TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        ZyUtils.getInstance().insertLog("updateUserInfo", "onFailure statusCode = " + statusCode
                                + ", responseString = " + responseString);
                        com.ky.luancheng.utils.ToastUtils.showRoundRectToast("添加失败");
                        hideBingdingDialog();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        ZyUtils.getInstance().insertLog("updateUserInfo", "onSuccess statusCode = " + statusCode
                                + ", responseString = " + responseString);
                        CommonResp baseResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, CommonResp.class);
                        // The dialog closes on any response. Success reloads page 1 in the current
                        // mode, and the toast shows the server message whenever the body parsed.
                        hideBingdingDialog();
                        if (statusCode == 200 && baseResp != null && baseResp.code == 200) {
                            mCurPageIndex = 1;
                            if ("扫码".contains(typetype)) {
                                requestListData();
                            } else if ("线路".equals(typetype)) {
                                requestListDataxianlu();
                            }
                        } else if (baseResp != null && (baseResp.code == 401 || baseResp.code == 502)) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(getCurActivity());
                        }
                        ToastUtils.show(baseResp != null ? baseResp.msg : "添加失败");
                    }
                });
    }
}
