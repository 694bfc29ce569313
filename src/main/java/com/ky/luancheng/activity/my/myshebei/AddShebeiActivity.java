/*
 * Adds, edits or deletes a user device, depending on the "type" intent extra: "0" means add, and
 * any other value means edit the RowsDTO passed as "resp". Device type names and ids are fetched
 * from the server into two parallel lists that back the type picker. Pickers fill the type, the
 * dual-device flag and the install date. Save builds one JSON body and POSTs it when adding, or
 * PUTs it with the device id when editing. In edit mode, a delete action opens a confirmation
 * dialog and then sends a DELETE request. Any request whose response has code 200 returns
 * RESULT_OK and closes the screen.
 */
package com.ky.luancheng.activity.my.myshebei;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.model.QueryAppDeviceTypesBean;
import com.ky.luancheng.model.QueryMyDeviceBean;
import com.ky.luancheng.ui.DrawableTextView;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.YincangJianpan;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddShebeiActivity extends BaseActivity {
    DrawableTextView etvTime;
    String deviceType;
    /**
     * Sent as "0" (no) or "1" (yes). It is the picker position turned into a string, so its order
     * must match the picker list.
     */
    String dualDevice = "0";
    DrawableTextView etvName;
    DrawableTextView tvShuangdai;
    private EditText etvShebeiPinpai;
    private EditText etvShebeiXinghao;
    private CommonDialog mFinishDialog;
    /**
     * Device id, filled only in edit mode; the PUT body and the delete query use it.
     */
    private String id = "";
    /**
     * Set just before a save request and cleared in both callbacks, so repeated taps cannot send a
     * second save while one is pending.
     */
    private boolean mSaving;
    private String type;
    private QueryAppDeviceTypesBean queryAppDeviceTypesBean;
    /**
     * Display names for the type picker. Index i matches the id at index i in leeixingid.
     */
    private List<String> leixingname = new ArrayList();
    List<String> leeixingid = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addshebei;
    }


    @Override
    protected void initView() {
        // The type list loads in the background; until it returns, taps on the type field do
        // nothing.
        getqueryAppDeviceTypesdata();
        // Picked dates are shown in this format, and the same text is sent as installationTime.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        type = getIntent().getStringExtra("type");
        etvName = (DrawableTextView) findView(R.id.etv_name, v -> {
            if (queryAppDeviceTypesBean==null)
            return;
                AddressRegionSelectUtils.getInstance().showCheckSelect(this, leixingname, new AddressRegionSelectUtils.OnRegionSelect() {
                    @Override
                    public void onSelect(int pos, String checkValue) {
                        etvName.setText(checkValue);
                        // The picker position maps the chosen name to its id through the parallel
                        // list.
                        deviceType = leeixingid.get(pos);
                    }

                    @Override
                    public void onCancel() {

                    }

                });
        });
        etvShebeiXinghao = (EditText) findView(R.id.etv_shebei_xinghao);
        etvShebeiPinpai = (EditText) findView(R.id.etv_shebei_pinpai);
        tvShuangdai = (DrawableTextView) findView(R.id.tv_shuangdai,v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), findView(R.id.ly));
            List<String> leixing = new ArrayList<>();
            leixing.add("否");
            leixing.add("是");
            // The keyboard is hidden before the picker opens, so the picker is not drawn under it.
            YincangJianpan.yinchangjianpan(getCurActivity(), findView(R.id.ly));
            AddressRegionSelectUtils.getInstance().showCheckSelect(this, leixing, new AddressRegionSelectUtils.OnRegionSelect() {
                @Override
                public void onSelect(int pos, String checkValue) {
                    tvShuangdai.setText(checkValue);
                    // Position 0 ("否") becomes "0" and position 1 ("是") becomes "1".
                    dualDevice = pos + "";
                }

                @Override
                public void onCancel() {

                }

            });
        });
        etvTime = (DrawableTextView) findView(R.id.etv_time,v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), findView(R.id.ly));
            new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    etvTime.setText(format.format(date));

                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .isCyclic(true)
                    .setLabel("年", "月", "日", "", "", "")
                    .isCenterLabel(false).build().show();
        });

        // Add mode sets the dual-device flag to yes by default. Edit mode fills every field from
        // the passed row and shows the delete action.
        if (type.equals("0")) {
            findTextView(R.id.page_title_tv, "添加设备");
            tvShuangdai.setText("是");
            dualDevice = "1";
        } else {
            QueryMyDeviceBean.RowsDTO resp = (QueryMyDeviceBean.RowsDTO) getIntent().getSerializableExtra("resp");
            findTextView(R.id.page_title_tv, "修改设备");
            findTextView(R.id.del_right, "删除", v -> {
                showfinishDialog();
            }).setVisibility(View.VISIBLE);
            etvName.setText(resp.deviceType);
            // Any value other than "0" is shown as yes, while the raw value is kept for the
            // request.
            tvShuangdai.setText(resp.dualDevice.equals("0") ? "否" : "是");
            dualDevice = resp.dualDevice;
            // The row's type id is kept so that saving without choosing a new type still sends the
            // existing type.
            deviceType = resp.deviceTypeid;
            etvShebeiXinghao.setText(TextUtils.isNullorEmpty(resp.deviceModel) ? "" : resp.deviceModel);
            etvShebeiPinpai.setText(resp.brand);
            id = resp.id;
            etvTime.setText(TextUtils.isNullorEmpty(resp.installationTime) ? "" : resp.installationTime);
        }
        findView(R.id.back_iv, v -> {
            finish();
        });
        findView(R.id.tv_save, v -> {
            if (mSaving) {
                return;
            }
            String nameText = etvName.getText().toString();
            String modelText = etvShebeiXinghao.getText().toString();
            String brandText = etvShebeiPinpai.getText().toString();
            String timeText = etvTime.getText().toString();
            // Type name, model and date are required. Brand is optional and is sent as an empty
            // string when blank.
            if (TextUtils.isNullorEmpty(nameText) || TextUtils.isNullorEmpty(modelText) || TextUtils.isNullorEmpty(timeText)) {
                ToastUtils.show("请填写完整信息");
            } else {
                LoginUserInfo loginUserInfo = BaseApplication.getLoginUserInfo();
                // With no logged-in user or no network connection, the save returns without any
                // message.
                if (loginUserInfo == null) {
                    return;
                } else {
                    if (!ZyUtils.getInstance().isNetConnected())
                        return;
                }
                JSONObject deviceReq = new JSONObject();
                try {
                    deviceReq.put("deviceType", deviceType);
                    deviceReq.put("deviceModel", modelText);
                    deviceReq.put("brand", TextUtils.isNullorEmpty(brandText) ? "" : brandText);
                    deviceReq.put("installationTime", timeText);
                    deviceReq.put("dualDevice", dualDevice);
                    // Adding POSTs the body without an id. Editing adds the id and sends a PUT to
                    // the same path.
                    if (type.equals("0")) {
                        mSaving = true;
                        postsave(deviceReq);
                    } else {
                        deviceReq.put("id", id);
                        mSaving = true;
                        putsave(deviceReq);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void putsave(JSONObject deviceReq) {
        AsyncHttpUtils.getInstance().put(AddShebeiActivity.this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/appdevice", deviceReq, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                mSaving = false;
                ToastUtils.show("保存失败，请稍后重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                mSaving = false;
                Log.d("lhm", "postsave onSuccess responseString = " + responseString);
                try {
                    JSONObject o = new JSONObject(responseString);
                    // A body without "code" is ignored. Code 200 closes the screen with RESULT_OK,
                    // and any other code shows the server's "msg".
                    if (o.has("code")) {
                        if (o.getInt("code") == 200) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.show(o.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * On success with code 200, every row is appended to the parallel name and id lists. Code 401
     * or 502 starts an automatic login. Failures are ignored, so the type picker stays disabled.
     */
    private void getqueryAppDeviceTypesdata() {
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/appdevice/queryAppDeviceTypes", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "getqueryAppDeviceTypesdata = " + responseString);
                Gson gson = new Gson();
                queryAppDeviceTypesBean = gson.fromJson(responseString, QueryAppDeviceTypesBean.class);
                if (queryAppDeviceTypesBean != null && queryAppDeviceTypesBean.code == 200) {
                    if (queryAppDeviceTypesBean.rows.size() > 0) {
                        for (int i = 0; i < queryAppDeviceTypesBean.rows.size(); i++) {
                            leixingname.add(queryAppDeviceTypesBean.rows.get(i).devicesTypeName);
                            leeixingid.add(queryAppDeviceTypesBean.rows.get(i).id);
                        }
                    }
                } else if (queryAppDeviceTypesBean != null
                        && (queryAppDeviceTypesBean.code == 401 || queryAppDeviceTypesBean.code == 502)) {
                    //自动登录
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void postsave(JSONObject deviceReq) {

        AsyncHttpUtils.getInstance().postJson(AddShebeiActivity.this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/appdevice", deviceReq, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                mSaving = false;
                ToastUtils.show("保存失败，请稍后重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                mSaving = false;
                Log.d("lhm", "postsave onSuccess responseString = " + responseString);
                try {
                    JSONObject o = new JSONObject(responseString);
                    if (o.has("code")) {
                        if (o.getInt("code") == 200) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.show(o.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 显示删除设备提示框
     */
    private void showfinishDialog() {

        // No dialog is shown once the activity has been destroyed.
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }
        WeakReference<AddShebeiActivity> activityRef;
        AddShebeiActivity activity = null;
        activityRef = new WeakReference<>(this);
        // The dialog is built only when the field is null. hideEditDialog sets it back to null, so
        // each new showing builds a fresh instance.
        if (mFinishDialog == null) {
            activity = activityRef.get();
            mFinishDialog = CommonDialog.create(activity.getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_del)
                    .setViewListener((ViewHolder, baseDialog) -> {
                        // The dialog's views are bound only while the activity behind the weak
                        // reference still exists and is not finishing.
                        if (activityRef == null
                                || activityRef.get() == null
                                || activityRef.get().isFinishing()) {
                            return;
                        } else {
                            TextView cancel_tv = (TextView) ViewHolder.findViewById(R.id.cancel_tv);
                            TextView tv_title = (TextView) ViewHolder.findViewById(R.id.tv_title);
                            tv_title.setText("是否要删除该设备？");
                            cancel_tv.setOnClickListener(view -> hideEditDialog());
                            ViewHolder.findViewById(R.id.ok_tv).setOnClickListener(v1 -> {
                                // Confirming only starts the DELETE request; the dialog stays open
                                // until the user cancels or the activity finishes after a 200
                                // response.
                                deldata();
                            });
                        }
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> hideEditDialog())
                    .setDialogWidth(ScreenUtils.dp2px(275))
                    .setDimAmount(0.2f)
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setTag("finish");
        }
        // This guard stops a second show while the dialog is already visible.
        if (mFinishDialog.isShowing()) {
            return;
        }
        mFinishDialog.show();
    }

    /**
     * Both cancel and dismiss lead here. The null check makes a repeat call harmless, since the
     * first call has already cleared the field.
     */
    private void hideEditDialog() {
        if (mFinishDialog != null) {
            mFinishDialog.dismissAllowingStateLoss();
            mFinishDialog = null;
        }
    }

    private void deldata() {
        // The device id is passed as a query parameter, and the response is handled the same way
        // as a save.
        AsyncHttpUtils.getInstance().delete(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/appdevice" + "?id=" + id, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtils.show("删除失败，请稍后重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "postsave onSuccess responseString = " + responseString);
                try {
                    JSONObject o = new JSONObject(responseString);
                    if (o.has("code")) {
                        if (o.getInt("code") == 200) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.show(o.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
