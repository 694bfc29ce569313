/*
 * Creates an outdoor inspection record for the logged-in user and then hands the new record to
 * OutdoorUpdateSpotActivity. The inspection line can be set in three ways: from beans passed in
 * the intent, from a scanned QR code resolved through checkOutdoorBinding, or by picking from the
 * list returned by select_list. Every path writes the same shared fields (lineid, is_emphasis,
 * pointId, qrcodeId, type) and the region views. outdoorAdd reads those fields and posts them.
 * initData writes into views that initView looks up, so it depends on initView having run first.
 * Both the back icon and the hardware back key go through one confirmation dialog.
 */
package com.ky.luancheng.activity.outdoor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.model.OutdoorCheckLineResp;
import com.ky.luancheng.model.SelectUserOutdoorBean;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.req.OutdoorCheckAdd;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.DrawableTextView;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.TimeUtil;
import com.ky.luancheng.utils.YincangJianpan;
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

public class OutdoorAddSecurityCheckActivity extends BaseActivity {

    private TextView checkPersonName_tv;
    private TextView phoneNum_tv;

    private ImageView scanCodeIv;
    private DrawableTextView selectRegionTv;
    //周界是否重点
    private DrawableTextView isImportRegionTv;
    private TextView finishTimeTv;
    private DrawableTextView isNeedMendTv;
    private DrawableTextView checkResultTv;

    int deptId = -1;
    /**
     * Empty until an intent bean or a successful binding lookup sets it; passed unchanged to
     * OutdoorUpdateSpotActivity along with type.
     */
    private String qrcodeId = "";
    /**
     * Set only by the binding response or the intent bean; picking a line by hand leaves it as it
     * was.
     */
    private String pointId = "";//试用返回的poiintID
    private String type = "";
    /**
     * Holds the rows from the last select_list response; the picker's selected index is used
     * directly as an index into this list.
     */
    private List<OutdoorCheckLineResp.RowsDTO> rowsDTO;
    private LoginUserInfo info;
    /**
     * Display names for the picker, cleared and rebuilt on each successful fetch so positions
     * match rowsDTO.
     */
    List<String> list = new ArrayList<>();

    private CommonDialog mFinishDialog;
    /**
     * Zero means no line has been chosen yet, and outdoorAdd refuses to submit in that state.
     */
    private int lineid = 0;
    List<Integer> integerslist = new ArrayList<>();
    /**
     * Shown as "是" when 0 and "否" for any other value, the same mapping at every place it is
     * displayed.
     */
    private int is_emphasis;
    private ZiXingBean ziXingBean;
    private SelectUserOutdoorBean selectUserOutdoorBean;

    /**
     * Puts both beans in the extras under the keys that initData reads back; isitspecial is not
     * set here, so it stays null when launched this way.
     */
    public static void toOutdoorAddSecurityCheckActivity(BaseActivity currentActivity, ZiXingBean ziXingBean, SelectUserOutdoorBean selectUserOutdoorBean) {
        Intent intent = new Intent(currentActivity, OutdoorAddSecurityCheckActivity.class);
        intent.putExtra("ziXingBean", ziXingBean);
        intent.putExtra("selectUserOutdoorBean", selectUserOutdoorBean);
        currentActivity.toActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outdoor_add_security_check;
    }

    /**
     * Filled by myLocation only when the fix is network based.
     */
    private String longitude;
    private String latitude;
    private String isitspecial;

    @Override
    protected void initView() {

        // The flag 1 makes the location callback only store coordinates, without starting a scan.
        if (XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)) {
            myLocation(1);
        } else {
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }
        // Forwarded as-is to OutdoorUpdateSpotActivity after a successful submit.
        isitspecial = getIntent().getStringExtra("isitspecial");
        findTextView(R.id.page_title_tv, "新增户外检修记录");

        LoginUserInfo loginUserInfo = BaseApplication.getLoginUserInfo();
        checkPersonName_tv = findTextView(R.id.check_person_name_tv, (loginUserInfo == null ? "" : loginUserInfo.nickName));
        phoneNum_tv = findTextView(R.id.check_person_tel_tv, (loginUserInfo == null ? "" : loginUserInfo.userName));

        // Routes through the same confirmation dialog as the hardware back key instead of closing
        // directly.
        findView(R.id.back_iv, view -> {
            showfinishDialog();
        });

        // doScan is passed as the callback of the camera permission request.
        scanCodeIv = (ImageView) findView(R.id.scan_code_iv, view -> {
            AndPermissionUtils.getInstance().cameraPermission(OutdoorAddSecurityCheckActivity.this, this::doScan);
        });
        findView(R.id.submit_tv, view -> {
            outdoorAdd();
        });

        // Hides the soft keyboard before the picker opens; the chosen date is written in the
        // format that TimeUtil.getYmdHmsTimeFromDate returns.
        finishTimeTv = (TextView) findView(R.id.finish_time_tv, view -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), findView(R.id.ly));
            AddressRegionSelectUtils.getInstance().showTimePicker(this, (date, v) -> {
                finishTimeTv.setText(TimeUtil.getYmdHmsTimeFromDate(date));
            });
        });

        selectRegionTv = (DrawableTextView) findView(R.id.select_region_tv);

        // This second lookup of the same view is the one that attaches the click listener; tapping
        // it fetches the line list.
        selectRegionTv = (DrawableTextView) findView(R.id.select_region_tv, view -> {
            getCheckLine();
        });
        // Starts empty and is filled once a line is known from the intent, a scan or the picker.
        isImportRegionTv = (DrawableTextView) findTextView(R.id.is_import_region_tv, "");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the scanner result started by doScan.
        if (requestCode == 101) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString("result_string");
                    // Two QR formats are accepted: a payload without "http" is parsed as a JSON
                    // ZiXingBean, and a URL has id and type read from its query string.
                    if (!result.contains("http")) {
                        ziXingBean = BusinessHttpReqUtils.getInstance().parseJsonObj(result, ZiXingBean.class);
                        if (ziXingBean == null) {
                            ToastUtils.show("二维码错误");
                            return;
                        }

                        postZixingUserInfo(ziXingBean.id, ziXingBean.type);

                    } else {
                        String id, typenew;
                        ziXingBean = new ZiXingBean();
                        try {
                            // Example: a result ending in "?id=12&type=3" gives the substring
                            // "?id=12&type=3", which splits into "?id=12" and "type=3", so id is
                            // "12" and type is "3". A missing '?' or fewer than two parameters
                            // throws, and the catch reports a QR error.
                            String substring = result.substring(
                                    result.indexOf("?"));
                            String[] split = substring.split("&");
                            id = split[0].substring(split[0].indexOf("=") + 1);
                            typenew = split[1].substring(split[1].indexOf("=") + 1);
                            ziXingBean.id = id;
                            ziXingBean.type = typenew;
                            Log.e("onActivityResult: ", id + ";" + typenew);
                            postZixingUserInfo(ziXingBean.id, ziXingBean.type);
                        } catch (Exception e) {
                            ToastUtils.show("二维码错误");
                            return;
                        }
                    }

                }
            } else {
                Toast.makeText(this, "数据为空", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }

    }

    /**
     * Asks the server which inspection point is bound to a QR code id and type. On code 200 it
     * fills the line, area, emphasis and point state and their views.
     */
    private void postZixingUserInfo(String id, String typenew) {
        RequestParams params = new RequestParams();
        params.put("qrcodeId", id);
        params.put("type", typenew);
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkOutdoorBinding", params, new TextHttpResponseHandler() {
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

                // A null parse result (unparseable body) is reported the same way as a network
                // failure.
                SelectUserOutdoorBean selectUserOutdoorBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, SelectUserOutdoorBean.class);
                if (selectUserOutdoorBean == null) {
                    ToastUtils.show("接口异常，请重试");
                    return;
                }
                if (selectUserOutdoorBean.code == 200) {
                    lineid = selectUserOutdoorBean.data.lineId;
                    selectRegionTv.setText(selectUserOutdoorBean.data.repairArea);
                    is_emphasis = selectUserOutdoorBean.data.isEmphasis;
                    pointId = selectUserOutdoorBean.data.pointId;
                    isImportRegionTv.setText(is_emphasis == 0 ? "是" : "否");
                    // qrcodeId and type are committed only after a successful lookup, so a failed
                    // scan keeps the previous values.
                    qrcodeId = id;
                    type = typenew;


                } else {

                    ToastUtils.show(selectUserOutdoorBean.msg);
                }
            }
        });
    }

    private void doScan() {

        Intent intent = new Intent(OutdoorAddSecurityCheckActivity.this, CaptureActivity.class);
        // The result comes back through onActivityResult with request code 101.
        startActivityForResult(intent, 101);

    }

    @Override
    protected void initData() {

        // When a bean is passed in, its id and type become the record's QR identity before any
        // network call.
        ziXingBean = (ZiXingBean) getIntent().getSerializableExtra("ziXingBean");
        if (ziXingBean != null) {
            qrcodeId = ziXingBean.id;
            type = ziXingBean.type;
        }

        selectUserOutdoorBean = (SelectUserOutdoorBean) getIntent().getSerializableExtra("selectUserOutdoorBean");

        // Point details from the caller fill the form at once, and the binding is then queried
        // again with ziXingBean's id and type. This branch expects ziXingBean to be passed
        // together with selectUserOutdoorBean.
        if (selectUserOutdoorBean != null) {
            lineid = selectUserOutdoorBean.data.lineId;
            selectRegionTv.setText(selectUserOutdoorBean.data.repairArea);

            is_emphasis = selectUserOutdoorBean.data.isEmphasis;
            pointId = selectUserOutdoorBean.data.pointId;
            isImportRegionTv.setText(is_emphasis == 0 ? "是" : "否");
            postZixingUserInfo(ziXingBean.id, ziXingBean.type);
        } else {

            //未传入点位信息时显示扫码入口
            scanCodeIv.setVisibility(View.VISIBLE);
        }


        // Reapplies the logged-in user's name and phone, which initView already set, and keeps the
        // user in info.
        info = BaseApplication.getLoginUserInfo();
        if (info != null) {
            checkPersonName_tv.setText(info.nickName);
            phoneNum_tv.setText(info.userName);
        }

    }


    /**
     * 获取巡检周界
     */
    private void getCheckLine() {
        // Fetches the selectable inspection lines and opens a single-column picker over their area
        // names. A response whose code is not 200 is ignored without any message.
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/lineApp/select_list", new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "getCheckLine onSuccess = " + responseString);
                OutdoorCheckLineResp outdoorCheckLineResp = new Gson().fromJson(responseString, OutdoorCheckLineResp.class);
                if (outdoorCheckLineResp != null && outdoorCheckLineResp.getCode() == 200) {

                    rowsDTO = outdoorCheckLineResp.getRows();

                    list.clear();

                    // An empty row list shows "no inspection area" instead of opening an empty
                    // picker.
                    if (rowsDTO.size() > 0) {
                        for (int i = 0; i < rowsDTO.size(); i++) {
                            list.add(rowsDTO.get(i).getRepairArea());
                            integerslist.add(rowsDTO.get(i).getLineId());
                        }
                        AddressRegionSelectUtils.getInstance().showCheckSelect(OutdoorAddSecurityCheckActivity.this, list, new AddressRegionSelectUtils.OnRegionSelect() {
                            @Override
                            public void onSelect(int options1, String result) {
                                selectRegionTv.setText(result);
                                // options1 indexes rowsDTO because list was filled from rowsDTO in
                                // the same order; pointId is not changed here.
                                lineid = rowsDTO.get(options1).getLineId();
                                is_emphasis = rowsDTO.get(options1).getIsEmphasis();
                                isImportRegionTv.setText(is_emphasis == 0 ? "是" : "否");
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        ToastUtils.show("暂无检查区域");

                    }


                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtils.show("接口异常，请重试");
            }
        });
    }

    /**
     * 检修记录添加
     */
    private void outdoorAdd() {
        // Builds the record from the shared state and the displayed text, posts it as JSON, and on
        // code 200 opens OutdoorUpdateSpotActivity with the new record id.
        OutdoorCheckAdd outdoorCheckAdd = new OutdoorCheckAdd();

        if (lineid == 0) {
            ToastUtils.show("请选择检查区域");
            return;
        }
        outdoorCheckAdd.setLineId(lineid);
        // Reads userId from the current login info, so this assumes a user is logged in when
        // submitting.
        outdoorCheckAdd.setCheckPersonId(BaseApplication.getLoginUserInfo().userId);
        outdoorCheckAdd.setLineName(selectRegionTv.getText().toString().trim());
        outdoorCheckAdd.setCheckPersonTel(phoneNum_tv.getText().toString());
        outdoorCheckAdd.setIsEmphasis(is_emphasis);


        // The request object is serialized with Gson and re-parsed into a JSONObject because
        // postJson takes a JSONObject; a parse failure is only logged and nothing is sent.
        Gson gson = new Gson();
        String json = gson.toJson(outdoorCheckAdd);
        Log.d("lhm", "outdoorAdd json = " + json);

        try {
            JSONObject jsonObject = new JSONObject(json);
            AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/outdoorAdd", jsonObject, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    Log.d("lhm", "outdoorAdd onFailure = " + responseString);
                    ToastUtils.show("接口异常，请重试");
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    Log.d("lhm", "outdoorAdd onSuccess = " + responseString);
                    try {
                        JSONObject jsonObject1 = new JSONObject(responseString);
                        if (jsonObject1.getInt("code") == 200) {
                            // On success, the data field holds the id of the newly created record.
                            int id = jsonObject1.getInt("data");
                            //跳转到更新点位页面
                            OutdoorUpdateSpotActivity.toOutdoorUpdateSpotActivity(OutdoorAddSecurityCheckActivity.this, id, qrcodeId, pointId, type, selectRegionTv.getText().toString(), "jiance", "", ziXingBean, lineid + "", isitspecial, "");
                        } else {
                            ToastUtils.show(jsonObject1.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the activity closes only through the dialog's
        // confirm button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showfinishDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a centered confirmation dialog. It is built lazily and reused while it exists, and
     * touching outside or pressing back does not dismiss it.
     */
    private void showfinishDialog() {
        // Skips the dialog once the activity is destroyed, since a FragmentManager transaction
        // would fail then.
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }
        if (mFinishDialog == null) {
            WeakReference<FragmentActivity> activityWeakReference = new WeakReference<>(this);
            // The dismiss listener calls hideFinishDialog, which clears mFinishDialog, so each
            // dismissal causes a fresh build on the next call.
            mFinishDialog = CommonDialog.create(activityWeakReference.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_confirm)
                    .setViewListener((view, baseDialog) -> {
                        // The view listener checks that the activity still exists and is not
                        // finishing before it binds the buttons.
                        if (activityWeakReference == null) {
                            return;
                        }

                        if (activityWeakReference.get() == null) {
                            return;
                        }
                        if (activityWeakReference.get().isFinishing()) {
                            return;
                        }
                        TextView clearTv = view.findViewById(R.id.cancel_tv);

                        TextView labelView = view.findViewById(R.id.label_tv);
                        labelView.setText("是否关闭此页面");

                        clearTv.setOnClickListener(v -> {
                            hideFinishDialog();
                        });
                        view.findViewById(R.id.ok_tv).setOnClickListener(v -> {
                            finish();

                        });

                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> hideFinishDialog())
                    .setDialogWidth(ScreenUtils.dp2px(300))
                    .setDimAmount(0.2f)
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setTag("finish");

        }

        // Guards against showing the same dialog instance twice.
        if (mFinishDialog.isShowing()) {
            return;
        }

        mFinishDialog.show();

    }

    /**
     * dismissAllowingStateLoss avoids the exception a normal dismiss throws after the state is
     * saved. Clearing the field forces the next showfinishDialog call to rebuild the dialog.
     */
    private void hideFinishDialog() {
        if (mFinishDialog != null) {
            mFinishDialog.dismissAllowingStateLoss();
            mFinishDialog = null;
        }
    }

    /**
     * Requests one location from BdLocationUtil. With a flag other than 1, a network fix with a
     * non-empty longitude also starts a scan behind the camera permission; this activity only ever
     * calls it with 1.
     */
    private void myLocation(int GET_MYLOCATION) {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation location) {
                    if (location == null) {
                        return;
                    }
                    // Fixes of any other type leave longitude and latitude untouched.
                    if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                        longitude = "" + location.getLongitude();
                        latitude = "" + location.getLatitude();

                        if (GET_MYLOCATION != 1) {
                            if (TextUtils.isNullorEmpty(longitude)) {
                                ToastUtils.show("请打开定位权限，重新定位");

                            } else {
                                AndPermissionUtils.getInstance().cameraPermission(getCurActivity(), OutdoorAddSecurityCheckActivity.this::doScan);
                            }
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the confirmation dialog when the activity is destroyed.
        hideFinishDialog();
    }
}
