/*
 * Shows a paged list of inspection points for one outdoor record and lets the user open a point's
 * detail page only after the device location passes a server distance check. initView reads the
 * intent extras and wires the scanner, submit button, add-point dialog, item clicks and the
 * refresh layout; initData's autoRefresh then drives requestListData. requestListData uses meed
 * ("jiance" or "zhenggai") to choose the endpoint, and the shared fields mCurPageIndex,
 * mCurListCnt and mIsReqListData carry paging state between calls. A tapped row is stored in
 * rowsDTO, then myLocation(2) gets a fix and calls postDistance, which opens the detail page. A
 * scanned code sets qrcodeId and type and reloads page 1, and a RESULT_OK return under request 100
 * clears that filter and reloads.
 */
package com.ky.luancheng.activity.outdoor;

import android.app.Activity;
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
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.adapter.OutdoorUpdateSpotAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.DistanceBean;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.model.PointListBean;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.response.CommonResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.RecycleViewDivider;
import com.ky.luancheng.ui.dialog.AbstractBaseDialog;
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
 * Implements the adapter's listener so that the adapter can hand a row to Ondinwei, which opens
 * that row's coordinates in a browser.
 */
public class OutdoorUpdateSpotActivity extends BaseActivity implements OutdoorUpdateSpotAdapter.DeleteListner {
    private RecyclerView recyclerView;
    private OutdoorUpdateSpotAdapter outdoorUpdateSpotAdapter;

    /**
     * Lazily built add-point dialog. hideBingdingDialog sets it back to null, so each later call
     * to bingdianwei builds a new dialog with a cleared input field.
     */
    private CommonDialog BingDialog;
    private ImageView mToTopIv;
    /**
     * Read from the extras with a default of 0. In "jiance" mode it is the submit path segment and
     * a list query parameter, and bingdianwei passes it on as the reported outdoorId.
     */
    private int outdoorId;
    private String lineId;
    private ZiXingBean ziXingBean;
    private ImageView scanCodeIv;
    /**
     * Used only in "zhenggai" mode, both as a list query parameter and as the submit path segment.
     */
    private String recordId;


    private RefreshLayout refreshLayout;

    /**
     * mCurPageIndex is the next page to ask for. It moves forward only after a page leaves more
     * rows on the server. mCurListCnt counts the rows loaded so far and is compared against the
     * server total.
     */
    private int mCurPageIndex = 1, mCurListCnt;
    /**
     * Blocks overlapping list requests. It is set true just before a request goes out and set
     * false at the end of every network callback.
     */
    private boolean mIsReqListData = false;
    private LoginUserInfo info;
    /**
     * Filled as decimal strings by the location callback. An empty or null value means no usable
     * fix yet, and the add-point button checks for that.
     */
    private String longitude;
    private String latitude;
    /**
     * Scanned-code filter sent with "jiance" list requests. An empty string means no code has been
     * scanned.
     */
    private String qrcodeId = "";

    /**
     * Sent as the list's type filter. It is set from a scan and cleared when a child page returns
     * RESULT_OK.
     */
    private String type = "";

    //最终上传的id
    private String ziXingBeanid;

    /**
     * Starts this screen with every argument stored as an intent extra under its parameter name,
     * with ziXingBean passed as a Serializable. Request code 100 is what the caller receives when
     * this screen finishes with setResult after a successful submit.
     */
    public static void toOutdoorUpdateSpotActivity(BaseActivity context, int outdoorId
            , String qrcodeId, String pointId, String type, String name, String meed, String recordId, ZiXingBean ziXingBean
            , String lineId, String isitspecial,
                                                   String finishTime
    ) {
        Intent intent = new Intent(context, OutdoorUpdateSpotActivity.class);
        intent.putExtra("outdoorId", outdoorId);
        intent.putExtra("qrcodeId", qrcodeId);
        intent.putExtra("name", name);
        intent.putExtra("pointId", pointId);
        intent.putExtra("type", type);
        intent.putExtra("meed", meed);
        intent.putExtra("recordId", recordId);
        intent.putExtra("ziXingBean", ziXingBean);
        intent.putExtra("lineId", lineId);
        intent.putExtra("isitspecial", isitspecial);

        intent.putExtra("finishTime", finishTime);

        context.toActivity(intent, 100);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_outdor_update_spot;
    }


    private String pointId;

    /**
     * Mode string read from the extras. "jiance" and "zhenggai" each choose their own list and
     * submit endpoints, and any other value sends no list request and no submit request.
     */
    private String meed;

    /**
     * Empty or null means the record is not finished yet. In "jiance" mode that is the only case
     * where the add-point button is shown.
     */
    private String finishTime = "";

    private String fangshi = "";

    /**
     * Runs the setup in this order: extras, a first location fix, the buttons, the list and then
     * the refresh layout. initData relies on refreshLayout having been assigned here.
     */
    @Override
    protected void initView() {

        // Kept so that the add-point dialog can prefill the user's nickname and phone.
        info = BaseApplication.getLoginUserInfo();

        outdoorId = getIntent().getIntExtra("outdoorId", 0);
        qrcodeId = getIntent().getStringExtra("qrcodeId");
        pointId = getIntent().getStringExtra("pointId");
        type = getIntent().getStringExtra("type");
        meed = getIntent().getStringExtra("meed");
        lineId = getIntent().getStringExtra("lineId");
        ziXingBean = (ZiXingBean) getIntent().getSerializableExtra("ziXingBean");
        recordId = getIntent().getStringExtra("recordId");
        finishTime = getIntent().getStringExtra("finishTime");


        //定位

        boolean isgranted = XXPermissions.isGrantedPermissions(OutdoorUpdateSpotActivity.this, AndPermissionUtils.LOCATION);
        // Mode 1 only stores the coordinates and does no distance check. This gets a fix ready
        // early for the add-point button.
        if (isgranted) {
            myLocation(1);
        } else {
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }


        //返回
        findView(R.id.back_iv, view -> finish());
        // The scanner starts only after the camera permission is granted. The scan result comes
        // back in onActivityResult under request 101.
        scanCodeIv = findView(R.id.scan_code_iv, view -> {
            AndPermissionUtils.getInstance().cameraPermission(this, () -> doScan());
        });
        scanCodeIv.setVisibility(View.VISIBLE);
        findTextView(R.id.page_title_tv, "点位列表");
        recyclerView = findView(R.id.recyclerView);
        mToTopIv = findView(R.id.to_top_iv, view -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });

        // 提交
        TextView submit_tv = findView(R.id.submit_tv);

        // The submit button is hidden when the user's role group string contains either of the two
        // role codes below. Otherwise it submits the whole record through postsubmitOutdoor.
        LoginUserInfo loginUserInfo = BaseApplication.getLoginUserInfo();

        //角色 999999 或 114 不显示提交按钮
        if (loginUserInfo.roleIdGroup.contains("999999") || loginUserInfo.roleIdGroup.contains("114")) {
            submit_tv.setVisibility(View.GONE);
        }

        submit_tv.setOnClickListener(v -> {
            postsubmitOutdoor();
        });


        // The add-point button exists only in "jiance" mode, and in every other mode it is hidden
        // outright.
        if (meed.equals("jiance")) {

            TextView submit_check_other_tv = findView(R.id.submit_check_other, view -> {
                //绑定点位

                if (TextUtils.isNullorEmpty(outdoorId + "")) {
                    ToastUtils.show("无线路");
                    return;
                }

                // A fix counts as missing while longitude is still empty. This holds until
                // myLocation's callback runs, and also after an item tap clears the value.
                if (TextUtils.isNullorEmpty(longitude)) {
                    ToastUtils.show("请打开定位");
                } else {
                    // The record id goes in as linePointId, and postreportSpecialPoints sends it
                    // under the outdoorId key.
                    bingdianwei(outdoorId);
                }
            });
            if (TextUtils.isNullorEmpty(finishTime)) {
                submit_check_other_tv.setVisibility(View.VISIBLE);
            } else {
                submit_check_other_tv.setVisibility(View.GONE);
            }
        } else {
            findView(R.id.submit_check_other).setVisibility(View.GONE);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mCurActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(mCurActivity, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(10), mCurActivity.getColor(R.color.gray_light)));
        // The adapter starts with an empty list that requestListData fills. Passing this wires the
        // Ondinwei callback.
        outdoorUpdateSpotAdapter = new OutdoorUpdateSpotAdapter(mCurActivity, R.layout.layout_outdor_update_spot_item, new ArrayList<>(), this);

        // The tapped row is kept in a field because the asynchronous location callback reads it
        // later through postDistance.
        outdoorUpdateSpotAdapter.setOnItemClickListener((adapter1, view, positionq) -> {
            rowsDTO = outdoorUpdateSpotAdapter.getItem(positionq);


            //未完成的 isitspecial 为 "0" 的点位需先扫码
            if (TextUtils.isNullorEmpty(rowsDTO.finishTime)) {
                if (rowsDTO.isitspecial.equals("0") && ziXingBean == null) {
                    ToastUtils.show("请扫描智能巡检系统");
                    return;
                }
            }


            // Clearing the old fix makes the add-point button report "no location" until the new
            // callback stores fresh coordinates.
            longitude = "";
            String pointId = rowsDTO.pointId;
            Log.e("initViewpointId: ", rowsDTO.pointId + "dsf");
            // Mode 2 makes the location callback call postDistance with the row stored above.
            if (XXPermissions.isGrantedPermissions(OutdoorUpdateSpotActivity.this, AndPermissionUtils.LOCATION)) {
                myLocation(2);
            } else {
                ToastUtils.show("请打开定位权限");
                XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
            }

        });
        recyclerView.setAdapter(outdoorUpdateSpotAdapter);
        outdoorUpdateSpotAdapter.notifyDataSetChanged();


        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mCurActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mCurActivity));
        // A pull-to-refresh that arrives while a request is running is dropped. Otherwise paging
        // restarts at page 1.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mIsReqListData) {
                return;
            }
            mCurPageIndex = 1;
            requestListData();
        });
        // A load-more that arrives during a request just closes the footer. The to-top arrow
        // appears once mCurPageIndex is above 2. For example, after pages 1 and 2 both left more
        // data, the index is 3 and the arrow shows.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mIsReqListData) {
                refreshLayout.finishLoadMore();
                return;
            }
            mToTopIv.setVisibility((mCurPageIndex > 2) ? View.VISIBLE : View.GONE);
            requestListData();
        });


    }

    /**
     * Safe to call more than once: the cancel button, the dismiss listener and both network
     * callbacks all call it, and only the first call finds a dialog. Dismissing with state loss
     * allowed lets it run from a network callback even if the activity's state has already been
     * saved.
     */
    private void hideBingdingDialog() {
        if (BingDialog != null) {
            BingDialog.dismissAllowingStateLoss();
            BingDialog = null;
        }
    }

    //绑定点位的dialog弹出框
    private void bingdianwei(int linePointId) {
        // Does nothing once the activity is destroyed. Otherwise it builds the dialog on first use
        // and shows it unless it is already showing.
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }
        if (BingDialog == null) {
            // bindView can run after the activity is gone, so it checks this reference and returns
            // if the activity is null or finishing.
            WeakReference<FragmentActivity> weakReference = new WeakReference<FragmentActivity>(this);
            BingDialog = CommonDialog.create(weakReference.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_pointadd_other_edit)
                    .setViewListener(new AbstractBaseDialog.ViewListener() {
                        @Override
                        public void bindView(View v, AbstractBaseDialog baseDialog) {
                            if (weakReference == null || weakReference.get() == null || weakReference.get().isFinishing()) {
                                return;
                            }
                            TextView cancel_tv = v.findViewById(R.id.cancel_tv);

                            // The layout's fields are relabelled here: name, then phone, then the
                            // point-name input, the first two prefilled from the login info.
                            TextView principal_label_tv = v.findViewById(R.id.label_tv);
                            principal_label_tv.setText("负责人");
                            TextView edit_tv = v.findViewById(R.id.edit_tv);
                            edit_tv.setText(info.nickName);

                            TextView phone_label_tv = v.findViewById(R.id.principalname_tv);
                            phone_label_tv.setText("手机号");
                            TextView phone_tv = v.findViewById(R.id.principal_tv);
                            phone_tv.setText(info.phone);


                            TextView point_name_label_tv = v.findViewById(R.id.phonenum_tv);
                            point_name_label_tv.setText("点位名称");

                            EditText edit_text = v.findViewById(R.id.remarks_et);

                            cancel_tv.setOnClickListener(view -> hideBingdingDialog());

                            TextView ok_tv = v.findViewById(R.id.ok_tv);
                            // Requires a non-empty trimmed point name. The dialog stays open while
                            // the report is sent and is closed by either network callback.
                            ok_tv.setOnClickListener(view -> {
                                String pointName = edit_text.getText().toString().trim();
                                if (TextUtils.isNullorEmpty(pointName)) {
                                    ToastUtils.show("请填写备注信息");
                                    return;
                                }
                                postreportSpecialPoints(linePointId, pointName);
                            });
                        }
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> hideBingdingDialog())
                    .setDialogWidth(ScreenUtils.dp2px(300))
                    .setDimAmount(0.2f).setCancelOutside(false).setKeyBackDismiss(false)
                    .setTag("finish");
        }
        // A second tap while the dialog is up does not show it again.
        if (BingDialog.isShowing()) {
            return;
        }
        BingDialog.show();
    }


    //启动扫二维码
    private void doScan() {
        // Opens the scanner under request 101, which onActivityResult handles.
        Intent intent = new Intent(OutdoorUpdateSpotActivity.this, CaptureActivity.class);
        startActivityForResult(intent, 101);
    }


    /**
     * @Description: 接受二维码返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles two request codes: 101 for scan results and 100 for child pages that report a
        // change.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101) {
            if (data != null) {
                Bundle b = data.getExtras();
                if (b == null) {
                    return;
                }

                // Only a successful scan is handled. Any other result type is ignored without a
                // message.
                int resultType = b.getInt("result_type");
                if (resultType == CodeUtils.RESULT_SUCCESS) {
                    String result = b.getString("result_string");
                    // Text without "http" is parsed as a JSON ZiXingBean. Anything containing
                    // "http" is read as a web address whose query carries the id and type.
                    if (!result.contains("http")) {
                        ziXingBean = BusinessHttpReqUtils.getInstance().parseJsonObj(result, ZiXingBean.class);
                        if (ziXingBean != null) {
                            qrcodeId = ziXingBean.id;
                            Log.e("onActivityResult: ", qrcodeId);

                            ziXingBeanid = ziXingBean.id;
                            type = ziXingBean.type;


                            // Reloads from page 1 so that the list is filtered by the newly
                            // scanned code.
                            mCurPageIndex = 1;
                            requestListData();
                        } else {
                            ToastUtils.show("二维码错误");
                        }
                    } else {
                        //扫描网页二维码走这里
                        ziXingBean = new ZiXingBean();
                        try {
                            // Reads the values by position, not by name. For "x?id=5&type=2" the
                            // tail is "?id=5&type=2", the parts are "?id=5" and "type=2", and the
                            // result is qrcodeId "5" and type "2". A missing "?" or a missing
                            // second parameter throws, and the catch shows the error message.
                            String strs = result.substring(result.indexOf("?"));
                            String[] spilt = strs.split("&");
                            qrcodeId = spilt[0].substring(spilt[0].indexOf("=") + 1);
                            type = spilt[1].substring(spilt[1].indexOf("=") + 1);
                            ziXingBean.id = qrcodeId;
                            ziXingBean.type = type;

                            qrcodeId = ziXingBean.id;
                            Log.e("onActivityResult: ", qrcodeId);
                            ziXingBeanid = ziXingBean.id;
                            type = ziXingBean.type;
                            mCurPageIndex = 1;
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
            // A child page that returns RESULT_OK clears the scan filter and reloads from page 1.
            if (resultCode == Activity.RESULT_OK) {
                mCurPageIndex = 1;
                qrcodeId = "";
                ziXingBeanid = "";
                type = "";
                requestListData();
            }
        }
    }

    /**
     * Builds the special-point report. The longitude goes under jValue and the latitude under
     * wValue, and type and qrcodeId are added only when a code has been scanned. A JSONException
     * is ignored, so the request is still sent with whatever keys were already put.
     */
    private void postreportSpecialPoints(int linePointId, String pointname) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("outdoorId", linePointId);
            jsonObject.put("lineId", lineId);
            jsonObject.put("pointName", pointname);
            jsonObject.put("jValue", longitude);
            jsonObject.put("wValue", latitude);

            // Shows the coordinates about to be sent as a toast.
            ToastUtils.show("longitude" + longitude + "latitude" + latitude);
            if (ziXingBean != null) {
                jsonObject.put("type", TextUtils.isNullorEmpty(ziXingBean.type) ? "" : ziXingBean.type);
                jsonObject.put("qrcodeId", TextUtils.isNullorEmpty(ziXingBean.id) ? "" : ziXingBean.id);
            }
        } catch (JSONException e) {
        }

        AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/reportSpecialPoints", jsonObject, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("updateUserInfo", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                com.ky.luancheng.utils.ToastUtils.showRoundRectToast("添加失败");
                hideBingdingDialog();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("updateUserInfo", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                CommonResp commonResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, CommonResp.class);
                hideBingdingDialog();
                // Success needs HTTP 200 and body code 200, and then the list reloads from page 1.
                // Body codes 401 or 502 start the automatic re-login. Any parsed message is shown
                // in both cases.
                if (statusCode == 200 && commonResp != null && commonResp.code == 200) {
                    mCurPageIndex = 1;
                    requestListData();
                } else if (commonResp != null && (commonResp.code == 401 || commonResp.code == 502)) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(OutdoorUpdateSpotActivity.this.getCurActivity());
                }
                if (commonResp != null) {
                    ToastUtils.show(commonResp.msg);
                }

            }
        });

    }


    /**
     * The loading dialog is shown before the mode check. Each branch hides it in both callbacks
     * and, on body code 200, sets RESULT_OK and finishes so that the launcher can refresh.
     */
    private void postsubmitOutdoor() {
        ZyUtils.getInstance().showLoadingDialog(this, "请求中，请稍候");

        if (meed.equals("jiance")) {
            // "jiance" mode submits the whole record by outdoorId.
            AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/submitOutdoor/" + outdoorId, new TextHttpResponseHandler() {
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
                    BaseBean rsp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                    if (rsp != null && rsp.code == 200) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.show(rsp != null ? rsp.msg : "接口异常，请重试");
                    }
                }
            });
        } else if (meed.equals("zhenggai")) {
            // "zhenggai" mode submits the rectification by recordId.
            AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/submitOutdoorMend/" + recordId, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                    ZyUtils.getInstance().hideLoadingDialog();
                    ToastUtils.show("接口异常，请重试");
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                    BaseBean rsp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                    ZyUtils.getInstance().hideLoadingDialog();
                    if (rsp != null && rsp.code == 200) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.show(rsp != null ? rsp.msg : "接口异常，请重试");
                    }
                }
            });
        }

    }


    //距离测算接口
    private void postDistance(PointListBean.RowsDTO rowsDTO) {
        // Pairs the current fix (latitude1/longitude1) with the row's stored position, wValue as
        // latitude2 and jValue as longitude2, for the server's distance check.
        RequestParams requestParams = new RequestParams();
        requestParams.put("latitude1", latitude);
        requestParams.put("latitude2", rowsDTO.wValue);
        requestParams.put("longitude1", longitude);
        requestParams.put("longitude2", rowsDTO.jValue);

        ZyUtils.getInstance().showLoadingDialog(this, "请求中，正在测算距离");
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
                ZyUtils.getInstance().hideLoadingDialog();

                if (statusCode == 200) {
                    DistanceBean distanceBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, DistanceBean.class);
                    // State 1 means the check passed. Any other state with a parsed body only
                    // shows the server's message.
                    if (distanceBean != null && distanceBean.data.state == 1) {
                        int status = rowsDTO.status;
                        Log.e("onSuccessqrcodeId: ", qrcodeId);
                        // The row carries the current scan context into the detail page.
                        // ziXingBean is then cleared, so the next unfinished row with isitspecial
                        // "0" needs a new scan.
                        rowsDTO.qrcodeId = qrcodeId;
                        rowsDTO.type = type;
                        ziXingBean = null;
                        // Statuses 0 and 1 and every other status open the same detail page. Only
                        // the other statuses also show a toast saying the point was rejected and
                        // can be edited.
                        if (status == 0) {
                            OutdoorAddDetailActivity.toDetailPage(OutdoorUpdateSpotActivity.this, rowsDTO, meed);
                        } else if (status == 1) {
                            OutdoorAddDetailActivity.toDetailPage(OutdoorUpdateSpotActivity.this, rowsDTO, meed);

                        } else {

                            OutdoorAddDetailActivity.toDetailPage(OutdoorUpdateSpotActivity.this, rowsDTO, meed);
                            ToastUtils.show("驳回,可以修改");
                        }
                    } else if (distanceBean != null) {
                        ToastUtils.show(distanceBean.msg);
                    }

                } else {
                    ToastUtils.show("接口异常，请重试");
                }
            }
        });
    }

    /**
     * The parameter named type shadows the field of the same name. A value of 1 only stores the
     * coordinates, and any other value also runs the distance check on rowsDTO. Only GPS or
     * network fixes are accepted, and a null location is ignored without a message.
     */
    private void myLocation(int type) {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation location) {
                    if (location == null) {
                        return;
                    }
                    if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                        longitude = "" + location.getLongitude();
                        latitude = "" + location.getLatitude();


                        // The empty check after the assignment sits in front of postDistance,
                        // which is sent with the stored row.
                        if (type != 1) {
                            if (TextUtils.isNullorEmpty(longitude)) {
                                ToastUtils.show("请打开定位权限，重新定位");
                            } else {
                                postDistance(rowsDTO);
                            }
                        }
                    } else {
                        ToastUtils.show("请打开定位功能");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * autoRefresh fires the refresh listener, which resets to page 1 and calls requestListData.
     */
    @Override
    protected void initData() {
        refreshLayout.autoRefresh();

    }

    /**
     * When offline it closes both indicators and returns without changing mIsReqListData, so a
     * later refresh can still start.
     */
    private void requestListData() {
        if (!ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;
        RequestParams httpParams = new RequestParams();
        httpParams.put("pageNum", mCurPageIndex);
        // Pages hold 15 rows, and the page index starts at 1.
        httpParams.put("pageSize", 15);
        httpParams.put("type", type);

        // "jiance" lists by record and scanned code. "zhenggai" (below) lists by recordId and uses
        // ziXingBeanid as its qrcodeId.
        if (meed.equals("jiance")) {
            httpParams.put("qrcodeId", qrcodeId);
            httpParams.put("outdoorId", outdoorId);

            ZyUtils.getInstance().insertLog("requestListData", "req mCurPageIndex = " + mCurPageIndex + ", httpParams = " + ObjectUtil.objectToString(httpParams));

            AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getPointList", httpParams, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {

                    ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                    ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : "获取列表数据失败");
                    // 如果是下拉刷新一定会调用这个finishRefresh方法
                    if (mCurPageIndex == 1) {
                        // A first-page failure closes both the header and the footer. Later pages
                        // only close the footer.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    mIsReqListData = false;
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    Log.d("appdev", "requestListData onSuccess rsp = " + responseString);
                    PointListBean rsp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, PointListBean.class);
                    if (rsp != null) {
                        if (rsp.code == 200) {
                            List<PointListBean.RowsDTO> listDatas = rsp.rows;
                            int curPageDataCnt = (listDatas == null ? 0 : listDatas.size());
                            ZyUtils.getInstance().insertLog("requestListData", "onSuccess mCurPageIndex = " + mCurPageIndex + ", curPageDataCnt = " + curPageDataCnt);
                            // Page 1 replaces the list and later pages append. For a total of 40:
                            // page 1 returns 15 rows (15 < 40, index becomes 2), page 2 brings the
                            // count to 30 (index 3), and page 3 returns 10, so the count reaches
                            // 40 and no more data is marked.
                            if (mCurPageIndex == 1) {
                                outdoorUpdateSpotAdapter.setList((curPageDataCnt == 0) ? new ArrayList<>() : listDatas);
                                mCurListCnt = curPageDataCnt;
                                // An empty first page also shows the empty-state layout.
                                if ((mCurListCnt == 0) || mCurListCnt >= rsp.total) {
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
                                    outdoorUpdateSpotAdapter.addData(listDatas);
                                }
                                mCurListCnt += curPageDataCnt;
                                if ((curPageDataCnt == 0) || mCurListCnt >= rsp.total) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                    ZyUtils.getInstance().insertLog("requestListData", "没有更多数据");
                                } else {
                                    refreshLayout.finishLoadMore();
                                    mCurPageIndex++;
                                    ZyUtils.getInstance().insertLog("requestListData", "有更多数据");
                                }
                            }
                        } else if (rsp.code == 401 || rsp.code == 502) {
                            finishListLoading();
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(OutdoorUpdateSpotActivity.this.mCurActivity);
                        } else {
                            finishListLoading();
                            ToastUtils.show("获取列表数据失败: " + rsp.msg);
                        }
                    } else {
                        finishListLoading();
                        ToastUtils.show("获取列表数据失败");
                    }
                    mIsReqListData = false;
                }
            });
        } else if (meed.equals("zhenggai")) {
            // The rectification list filters by ziXingBeanid, which is set only by a scan, instead
            // of by qrcodeId.
            httpParams.put("qrcodeId", ziXingBeanid);

            httpParams.put("recordId", recordId);
            AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getPointMendList", httpParams, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {

                    ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                    ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : "获取列表数据失败");
                    // 如果是下拉刷新一定会调用这个finishRefresh方法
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
                    Log.d("appdev", "requestListData onSuccess rsp = " + responseString);
                    PointListBean rsp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, PointListBean.class);
                    if (rsp != null) {
                        if (rsp.code == 200) {
                            List<PointListBean.RowsDTO> listDatas = rsp.rows;
                            int curPageDataCnt = (listDatas == null ? 0 : listDatas.size());
                            ZyUtils.getInstance().insertLog("requestListData", "onSuccess mCurPageIndex = " + mCurPageIndex + ", curPageDataCnt = " + curPageDataCnt);
                            if (mCurPageIndex == 1) {
                                outdoorUpdateSpotAdapter.setList((curPageDataCnt == 0) ? new ArrayList<>() : listDatas);
                                mCurListCnt = curPageDataCnt;
                                if ((mCurListCnt == 0) || mCurListCnt >= rsp.total) {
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
                                    outdoorUpdateSpotAdapter.addData(listDatas);
                                }
                                mCurListCnt += curPageDataCnt;
                                if ((curPageDataCnt == 0) || mCurListCnt >= rsp.total) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                    ZyUtils.getInstance().insertLog("requestListData", "没有更多数据");
                                } else {
                                    refreshLayout.finishLoadMore();
                                    mCurPageIndex++;
                                    ZyUtils.getInstance().insertLog("requestListData", "有更多数据");
                                }
                            }
                        } else if (rsp.code == 401 || rsp.code == 502) {
                            finishListLoading();
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(OutdoorUpdateSpotActivity.this.mCurActivity);
                        } else {
                            finishListLoading();
                            ToastUtils.show("获取列表数据失败: " + rsp.msg);
                        }
                    } else {
                        finishListLoading();
                        ToastUtils.show("获取列表数据失败");
                    }
                    mIsReqListData = false;
                }
            });
        }

    }

    /**
     * Closes both indicators on any outcome where paging state is not changed.
     */
    private void finishListLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Clears the adapter's backing list before setting the empty layout, so that the empty view is
     * what gets displayed.
     */
    private void showEmptyView() {
        outdoorUpdateSpotAdapter.getData().clear();
        outdoorUpdateSpotAdapter.setEmptyView(R.layout.layout_empty_data);
        outdoorUpdateSpotAdapter.notifyDataSetChanged();
    }


    /**
     * Builds a map geocoder web address from the row's wValue as latitude and jValue as longitude,
     * in that order, and opens it in the system browser.
     */
    @Override
    public void Ondinwei(PointListBean.RowsDTO rowsDTO) {

        String str = "http://api.map.baidu.com/geocoder?location=" + rowsDTO.wValue + "," +
                rowsDTO.jValue + "&coord_type=gcj02&output=html&src=webapp.baidu.openAPIdemo";

        WebXitongUtil.jumpUriToBrowser(this, str);
    }

    /**
     * Last tapped row. It is set by the item click before the location request and read by the
     * mode-2 location callback. It stays null until the first tap, and mode 1 never reads it.
     */
    private PointListBean.RowsDTO rowsDTO;
}
