/*
 * Collects a client's signature for an indoor rectification recheck record and submits it with the
 * device's coordinates. A location fix is requested when the screen opens and again on confirm
 * while the latitude is still empty; confirm does nothing else until coordinates exist. The yes/no
 * choice sets type: "1" requires a drawn signature, which is saved as a PNG, uploaded, and its URL
 * submitted, while "0" submits without an image. A loading dialog opened before saving is hidden
 * on every failure path and when the submit responds. The back key and back icon both go through a
 * close-confirmation dialog.
 */
package com.ky.luancheng.activity.indoor.mendcheck;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.constant.OverallData;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.SignatureView;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.FileUtil;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.TimeUtil;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.address.BdLocationUtil;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

//户内整改核查-客户签字
public class IndoorMendCheckClientSignActivity extends BaseActivity {

    private SignatureView signatureView;
    /**
     * Record id taken from the launching intent and sent with the submit.
     */
    private String recordRecheckId = "";
    /**
     * Filled from the intent's "type" extra, falling back to security-check signing when the extra
     * is absent.
     */
    private int mType = SIGN_INDOOR_SECURITY_CHECK;
    public static final int SIGN_INDOOR_SECURITY_CHECK = 1;//安检签字
    public static final int SIGN_INDOOR_MEND = 2;//整改签字
    private CommonDialog mFinishDialog;
    private TextView statetv;
    /**
     * Coordinates kept as strings, filled only by an accepted location callback. An empty latitude
     * blocks the confirm action.
     */
    private String longitude = "";
    private String latitude = "";
    /**
     * Sent as noSign. The default "1" matches the "是" shown initially; the other option sets "0".
     */
    private String type = "1";



    /**
     * Launch helper. The extras it sets are read back in initData.
     */
    public static void toIndoorMendCheckClientSignActivity(BaseActivity curActivity, String recordRecheckId, int type) {
        Intent intent = new Intent(curActivity, IndoorMendCheckClientSignActivity.class);
        intent.putExtra("recordRecheckId", recordRecheckId);
        intent.putExtra("type", type);
        curActivity.toActivity(intent);
    }

    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation location) {
                    // Only network or GPS fixes set the coordinates; any other fix type leaves
                    // them empty and asks the user to enable location.
                    if (location == null) {
                        return;
                    }
                    if (location.getLocType() == BDLocation.TypeNetWorkLocation
                            || location.getLocType() == BDLocation.TypeGpsLocation) {
                        longitude = location.getLongitude() + "";
                        latitude = location.getLatitude() + "";
                    } else {
                        ToastUtils.show("请打开定位功能");
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while starting the location request are printed and swallowed, so
            // the coordinates simply stay empty.
            e.printStackTrace();
        }
    }
    private void showConfirmDialog() {
        List<String> options = new ArrayList<>();
        options.add("是");
        options.add("否");
        AddressRegionSelectUtils.getInstance().showCheckSelect(this, options, new AddressRegionSelectUtils.OnRegionSelect() {
            @Override
            public void onSelect(int ops, String names) {
                statetv.setText(names);
                // Any selection other than "是" sets type to "0".
                if("是".equals(names)){
                    type="1";
                }else{
                    type="0";
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_sign;
    }

    @Override
    protected void initView() {
        // Location permission is checked up front. Without it the permission settings page is
        // opened and no fix is requested until confirm is tapped again.
        boolean locpermission = XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION);
        if (locpermission) {
            myLocation();
        } else {
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }
        findView(R.id.back_iv, v -> {
            showfinishDialog();
        });
        findTextView(R.id.page_title_tv, "整改核查记录-客户签字");
        RelativeLayout relativeLayouts = findView(R.id.question_state_rl);
        relativeLayouts.setVisibility(View.VISIBLE);
        signatureView = (SignatureView) findView(R.id.signature_view);
        statetv = findView(R.id.question_state_tv);
        // The initial label agrees with the default type "1".
        statetv.setText("是");
        statetv.setOnClickListener(v -> {
            showConfirmDialog();
        });
        findView(R.id.reset_sign_tv, v -> {
            // Clearing is skipped when nothing has been drawn.
            if (signatureView.getSigstatus()) {
                signatureView.clear();
            }
        });
        findView(R.id.confirm_sign_tv, v -> {
            // The fix arrives asynchronously, so this tap only starts the location request and
            // returns; the user must tap confirm again once latitude is set.
            if (TextUtils.isNullorEmpty(latitude)) {
                if (XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)) {
                    myLocation();
                } else {
                    ToastUtils.show("请打开定位权限");
                    XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
                }
                return;
            }
            if(type.equals("1")){
                // In signing mode a blank pad makes confirm do nothing.
                if (signatureView.getSigstatus()) {
                    AndPermissionUtils.getInstance().requestStoragePermissionGroup(this, () -> {
                        try {
                            ZyUtils.getInstance().showLoadingDialog(this, "");
                            // The signature file name is built from the current date plus
                            // "_sign.png" under the ky/ folder of the SDK path.
                            String signPath = FileUtil.createMkdirsFile(OverallData.sdkPath + "ky/", TimeUtil.getDate(System.currentTimeMillis()) + "_sign.png");
                            if (signatureView.save(signPath)) {
                                // The submit runs only from the upload's success callback, so the
                                // record is never posted without a signature URL in this mode.
                                uploadLoadImg(signPath, (allImgUrls) -> {
                                    submitIndoorSignInfo(allImgUrls);
                                });
                            } else {
                                ZyUtils.getInstance().hideLoadingDialog();
                                ToastUtils.show("提交失败");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            ZyUtils.getInstance().hideLoadingDialog();
                            ToastUtils.show("提交失败");
                        }
                    });
                }
            }else if(type.equals("0")){
                // Declining submits an empty signPic directly, with no loading dialog.
                submitIndoorSignInfo("");
            }
        });
    }

    /**
     * Receives the uploaded image URL once the upload succeeds.
     */
    public interface UploadAllImgCallback {
        void onUploadSuccess(String allImgUrls);
    }

    private void uploadLoadImg(String currentImgFile, UploadAllImgCallback uploadAllImgCallback) {
        ZyUtils.getInstance().insertLog("uploadLoadImg", "imgPath = " + currentImgFile);
        BusinessHttpReqUtils.getInstance().uploadFile(new File(currentImgFile), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.show("上传文件失败：" + responseString);
                // An upload failure hides the loading dialog, ending the attempt without
                // submitting.
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + statusCode + ", response = " + responseString);
                UploadFileInfoResp uploadFileInfoResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, UploadFileInfoResp.class);
                Log.d("lhm", "sign uploadLoadImg resp= " + responseString);
                if (uploadFileInfoResp != null && uploadFileInfoResp.code == 200) {
                    // Backslashes are stripped from the returned URL, so "a\/b.png" becomes
                    // "a/b.png".
                    String imgUrl = uploadFileInfoResp.url.replace("\\", "");
                    //去提交资料
                    if (uploadAllImgCallback != null) {
                        // The loading dialog stays up here and is hidden by the submit's response.
                        uploadAllImgCallback.onUploadSuccess(imgUrl);
                    }
                } else {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }

    private void submitIndoorSignInfo(String imgUrls) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("recordRecheckId", recordRecheckId);
        requestParams.put("signPic", imgUrls);
        requestParams.put("jValue", longitude);
        requestParams.put("wValue", latitude);
        // The yes/no choice travels as noSign, with the coordinates as jValue and wValue.
        requestParams.put("noSign", type);


        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/check_mend/submitIndoorMendRecheck", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("submitIndoorSignInfo", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                Log.d("lhm", "submitIndoorSignInfo  onFailure = " + responseString);
                ToastUtils.show("服务器异常，请稍候重试");
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("submitIndoorSignInfo", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                Log.d("lhm", "submitIndoorSignInfo  onSuccess = " + responseString);
                // The dialog is hidden before parsing, so every outcome below leaves it closed.
                ZyUtils.getInstance().hideLoadingDialog();
                BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                // Only code 200 closes the screen. Codes 401 and 502 trigger auto re-login, and
                // anything else, including an unparsable body, shows a retry message.
                if (baseBean != null && baseBean.code == 200) {
                    ToastUtils.show("提交成功");
                    finish();
                } else if (baseBean != null && (baseBean.code == 401 || baseBean.code == 502)) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                } else {
                    ToastUtils.show("服务器异常，请稍候重试");
                }
            }
        });
    }

    @Override
    protected void initData() {
        recordRecheckId = getIntent().getStringExtra("recordRecheckId");
        mType = getIntent().getIntExtra("type", SIGN_INDOOR_SECURITY_CHECK);
    }


    /**
     * 系统返回键点击监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed and routed to the close dialog, so the page never
        // closes without confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showfinishDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示关闭弹框
     */
    private void showfinishDialog() {
        // No dialog is shown for an activity already destroyed.
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }
        // The dialog is built lazily and reused while the field is non-null. hideEditDialog nulls
        // it, so the next show builds a fresh one.
        if (mFinishDialog == null) {
            final WeakReference<BaseActivity> baseActivityWeakReference = new WeakReference<>(this);
            mFinishDialog = CommonDialog.create(baseActivityWeakReference.get().getSupportFragmentManager()).setLayoutRes(R.layout.dialog_confirm).setViewListener((v, baseDialog) -> {
                // The view callback bails out if the activity is gone or finishing.
                if (baseActivityWeakReference == null || baseActivityWeakReference.get() == null || baseActivityWeakReference.get().isFinishing()) {
                    return;
                }
                TextView cancelTv = (TextView) v.findViewById(R.id.cancel_tv);
                TextView labelTv = (TextView) v.findViewById(R.id.label_tv);
                labelTv.setText("是否关闭此页面");
                cancelTv.setOnClickListener(v1 -> hideEditDialog());
                // Confirming leaves the page without submitting anything.
                v.findViewById(R.id.ok_tv).setOnClickListener(v1 -> finish());
            }).setDialogAnimationRes(R.style.Center_Zoom_Dialog).setGravity(Gravity.CENTER).setOnDismissListener(dialog -> hideEditDialog()).setDialogWidth(ScreenUtils.dp2px(300)).setDimAmount(0.2f).setCancelOutside(false).setKeyBackDismiss(false).setTag("finish");
        }
        // Prevents showing the same dialog twice.
        if (mFinishDialog.isShowing()) {
            return;
        }
        mFinishDialog.show();
    }

    /**
     * 隐藏关闭弹框
     */
    private void hideEditDialog() {
        if (mFinishDialog != null) {
            // Dismissing while allowing state loss avoids the fragment exception thrown after the
            // activity state has been saved.
            mFinishDialog.dismissAllowingStateLoss();
            mFinishDialog = null;
        }
    }
}
