/*
 * Shows the inspection points of one outdoor line and lets the user add a point to it. The line
 * arrives as a serialized intent extra, and its line ID keys both the point list request and the
 * add request. Adding runs as a chain of callbacks. The submit button takes a location fix, asks
 * for camera permission and opens a QR scanner. The scan result is parsed into a bean, an edit
 * dialog collects name, principal and phone, and the post carries those fields plus the
 * coordinates and QR data; a successful add reloads the list.
 */
package com.ky.luancheng.activity.outdoor.outdoorxianlu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.OutdoorCheckLineResp;
import com.ky.luancheng.model.PointListBean;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.response.CommonResp;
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
import com.loopj.android.http.RequestParams;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 户外巡检
 */
public class OutdoorLinePointListActivity extends BaseActivity {


    /**
     * At most one edit dialog exists at a time; hideEditDialog sets this back to null so the next
     * showEditDialog builds a new dialog around its current key and callback.
     */
    private CommonDialog mEditDialog;
    /**
     * The line chosen on the previous screen, read from the "item" extra in initData; getPointList
     * and postaddPoint both read its line ID, so it must be set before either runs.
     */
    private OutdoorCheckLineResp.RowsDTO item;
    private RecyclerView recyclerView;
    private OutdoorPointListAdapter adapter;
    private List<OutdoorCheckLineResp.RowsDTO> rows;
    private String fangshi = "";
    /**
     * Longitude and latitude of the last successful fix, kept as strings and posted as jValue and
     * wValue when a point is added.
     */
    private String longitude;
    private String latitude;
    /**
     * QR payload from the latest successful scan; its type and id go into the add request.
     */
    private ZiXingBean ziXingBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outdor_line_point_list;
    }


    /**
     * The line is passed as a Serializable extra, matching the getSerializableExtra call in
     * initData.
     */
    public static void toActivity(BaseActivity context, OutdoorCheckLineResp.RowsDTO item) {
        Intent intent = new Intent(context, OutdoorLinePointListActivity.class);
        intent.putExtra("item", item);
        context.toActivity(intent);

    }

    @Override
    protected void initView() {
        // Takes a fix on open (type 1) so coordinates are stored before any scan; without location
        // permission it shows a toast and opens the permission settings screen instead.
        boolean permision = XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION);
        if (permision) {
            myLocation(1);
        } else {
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }
        findTextView(R.id.page_title_tv, "户外点位列表");
        findView(R.id.back_iv, v -> {
            finish();
        });

        recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                ScreenUtils.dp2px(10), getColor(R.color.gray_light)));

        // Starts with an empty list; getPointList later replaces this adapter with one holding the
        // server rows.
        adapter = new OutdoorPointListAdapter(this, R.layout.layout_outdor_update_spot_item, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        findView(R.id.submit_tv, v -> {
            // Clears the longitude of any earlier fix before asking for a new one; only a network
            // or GPS fix sets it again and goes on to the scanner.
            longitude = "";
            if (XXPermissions.isGrantedPermissions(OutdoorLinePointListActivity.this, AndPermissionUtils.LOCATION)) {
                myLocation(2);
            } else {
                ToastUtils.show("请打开定位权限");
                XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
            }
        });
    }


    //触发扫描二维码
    private void doScan() {
        Intent intent = new Intent(OutdoorLinePointListActivity.this, CaptureActivity.class);
        // Request code 101 is the one onActivityResult matches to handle the scan result.
        startActivityForResult(intent, 101);
    }


    /**
     * Requests one location from the Baidu wrapper; the result comes back through the listener.
     * Type 1 only stores the coordinates, while any other type also asks for camera permission
     * and, once it is granted, opens the scanner. A null location, or any location type other than
     * network or GPS, is dropped without a message. Exceptions thrown while starting the request
     * are printed and swallowed.
     */
    private void myLocation(int type) {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {

                @Override
                public void myLocation(BDLocation bdLocation) {
                    if (bdLocation == null) {
                        return;
                    }
                    if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation
                            || bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                        //定位成功
                        longitude = bdLocation.getLongitude() + "";
                        latitude = bdLocation.getLatitude() + "";
                        if (type != 1) {
                            if (TextUtils.isNullorEmpty(longitude)) {
                                com.ky.luancheng.utils.ToastUtils.showRoundRectToast("请打开定位权限，重新定位");
                                return;
                            }
                            AndPermissionUtils.getInstance().cameraPermission(getCurActivity(), () -> {
                                doScan();

                            });
                        }
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the add-point dialog the first time it is needed and shows it; key is the JSON field
     * name that receives the entered point name. Nothing happens if the activity is already
     * destroyed or the dialog is already showing.
     */
    private void showEditDialog(String key, OnEditChange onEditChange) {


        if (ActivityManagerUtil.getInstance().isActivityDestroy(OutdoorLinePointListActivity.this)) {
            return;
        }
        if (mEditDialog == null) {
            WeakReference<OutdoorLinePointListActivity> activityWeakReference = new WeakReference<>(this);
            mEditDialog = CommonDialog.create(activityWeakReference.get().getSupportFragmentManager())

                    .setLayoutRes(R.layout.dialog_pointadd_edit)
                    .setViewListener((view, editDialog) -> {//内部view 操作
                        // The dialog's views are wired only while the activity is still alive and
                        // not finishing.
                        if (activityWeakReference == null || activityWeakReference.get() == null || activityWeakReference.get().isFinishing()) {
                            return;
                        }
                        //取消
                        TextView cancelTv = view.findViewById(R.id.cancel_tv);
                        cancelTv.setOnClickListener(view1 -> {
                            hideEditDialog();
                        });
                        TextView labelTv = view.findViewById(R.id.label_tv);
                        labelTv.setText("点位名称");
                        EditText editEt = view.findViewById(R.id.edit_et);

                        TextView principalTv = view.findViewById(R.id.principal_tv);
                        principalTv.setText("负责人");
                        EditText principalEt = view.findViewById(R.id.principal_et);
                        TextView phonenumtv = view.findViewById(R.id.phonenum_tv);
                        phonenumtv.setText("手机号");
                        EditText phonenumEt = view.findViewById(R.id.phonenum_et);

                        //确定
                        TextView okTv = view.findViewById(R.id.ok_tv);
                        okTv.setOnClickListener(view12 -> {
                            String editEtContent = editEt.getText().toString().trim();
                            String principalEtContent = principalEt.getText().toString().trim();
                            String phonenumEtContent = phonenumEt.getText().toString().trim();
                            // Rejects the input and leaves the dialog open when any field is blank
                            // or the phone number fails the mobile-number check.
                            if (TextUtils.isNullorEmpty(editEtContent) || TextUtils.isNullorEmpty(principalEtContent) || TextUtils.isNullorEmpty(phonenumEtContent) || !TextUtils.isMobile(phonenumEtContent)) {
                                com.ky.luancheng.utils.ToastUtils.showRoundRectToast("请填写完整内容");
                                return;
                            }

                            postaddPoint(key, editEtContent, principalEtContent, phonenumEtContent, onEditChange);
                        });


                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)//动画
                    .setGravity(Gravity.CENTER)//位置
                    .setOnDismissListener(dialog -> {
                        // Any dismissal also runs hideEditDialog, so the reference is dropped and
                        // the next show builds a fresh dialog.
                        hideEditDialog();
                    })
                    .setDialogWidth(ScreenUtils.dp2px(300))
                    .setDimAmount(0.2f)
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)//按返回是否取消
                    .setTag("Editialog");
        }
        if (mEditDialog.isShowing()) {
            return;
        }
        mEditDialog.show();
    }

    /**
     * Called after the server accepts a new point, with the point name that was sent.
     */
    public interface OnEditChange {
        void onEditSuccess(String pointName);
    }

    /**
     * Posts the new point as JSON to the add-point endpoint, using the coordinates stored by the
     * last successful fix. type and qrcodeId are added only when a QR bean exists, with null or
     * empty values sent as empty strings.
     */
    private void postaddPoint(String key, String editEtContent, String principalEtContent, String phonenumEtContent, OnEditChange onEditChange) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(key, editEtContent);
            jsonObject.put("lineId", item.getLineId());
            jsonObject.put("principal", principalEtContent);
            jsonObject.put("phoneNum", phonenumEtContent);
            jsonObject.put("jValue", longitude);
            jsonObject.put("wValue", latitude);
            if (ziXingBean != null) {
                jsonObject.put("type", TextUtils.isNullorEmpty(ziXingBean.type) ? "" : ziXingBean.type);
                jsonObject.put("qrcodeId", TextUtils.isNullorEmpty(ziXingBean.id) ? "" : ziXingBean.id);

            }
        } catch (JSONException e) {
        }
        AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/lineApp/addPoint", jsonObject, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("updateUserInfo", "onFailure statusCode = " + i + ", responseString = " + responseString);
                com.ky.luancheng.utils.ToastUtils.showRoundRectToast("添加失败");
                hideEditDialog();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("updateUserInfo", "onSuccess statusCode = " + i + ", responseString = " + responseString);
                CommonResp resp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, CommonResp.class);
                // The dialog is closed on every successful response, before the result is checked.
                hideEditDialog();
                // A point counts as added only when both the HTTP status and the body code are
                // 200. A null parsed body ends here silently. Codes 401 and 502 start an automatic
                // password login, and any other code shows the server message.
                if (i == 200 && resp != null && resp.code == 200) {
                    if (onEditChange != null) {
                        onEditChange.onEditSuccess(editEtContent);
                    }
                    com.ky.luancheng.utils.ToastUtils.showRoundRectToast(resp.msg);
                } else if (resp == null) {
                    return;
                } else if (resp.code == 401 || resp.code == 502) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                } else {
                    com.ky.luancheng.utils.ToastUtils.showRoundRectToast(resp.msg);
                }
            }
        });
    }

    /**
     * Dismisses the dialog, then clears the reference so showEditDialog creates a new one next
     * time.
     */
    private void hideEditDialog() {
        if (mEditDialog != null) {
            mEditDialog.dismissAllowingStateLoss();
            mEditDialog = null;
        }
    }

    @Override
    protected void initData() {
        // Must run before getPointList, which reads the line ID from item.
        item = (OutdoorCheckLineResp.RowsDTO) getIntent().getSerializableExtra("item");
        getPointList();
    }

    private void getPointList() {
        String url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/lineApp/pointList";
        RequestParams params = new RequestParams();
        // pageNum 1 with pageSize 999 fetches the line's points as a single page of up to 999
        // rows.
        params.put("lineId", item.getLineId());
        params.put("pageNum", 1);
        params.put("pageSize", 999);
        AsyncHttpUtils.getInstance().get(url, params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Log.d("lhm", "getCheckLine onSuccess = " + s);
                PointListBean pointListBean = BusinessHttpReqUtils.getInstance().parseJsonObj(s, PointListBean.class);


                // Each successful load builds a new adapter from the response rows and swaps it
                // in, replacing the empty adapter set up in initView.
                adapter = new OutdoorPointListAdapter(OutdoorLinePointListActivity.this, R.layout.layout_outdor_update_spot_item, pointListBean.rows);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                com.ky.luancheng.utils.ToastUtils.showRoundRectToast("加载失败");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == 101) {
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // Only RESULT_SUCCESS and RESULT_FAILED are handled; any other result type is
                // ignored.
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString("result_string");
                    // The scanned text is parsed as JSON into the QR bean, which postaddPoint
                    // later reads for type and qrcodeId.
                    ziXingBean = BusinessHttpReqUtils.getInstance().parseJsonObj(result, ZiXingBean.class);
                    showEditDialog("pointName", new OnEditChange() {
                        @Override
                        public void onEditSuccess(String pointName) {
                            // Reloads the list so the new point appears.
                            getPointList();

                        }
                    });
                } else if (bundle.getInt("result_type") == CodeUtils.RESULT_FAILED) {
                    Toast.makeText(OutdoorLinePointListActivity.this, "错误", Toast.LENGTH_LONG).show();
                }

            } else {
                // Reached when the scanner returns no intent at all.
                Toast.makeText(this, "数据为空", Toast.LENGTH_LONG).show();
            }


        }

    }


}
