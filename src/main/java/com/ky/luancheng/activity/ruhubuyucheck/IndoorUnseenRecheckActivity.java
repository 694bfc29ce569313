/*
 * Collects the customer's confirmation for an unseen-visit recheck and submits it with the device
 * position. initView checks the location permission and starts a Baidu location request whose
 * callback fills longitude and latitude, and the state selector sets type to "1" (signature
 * needed) or "0" (no signature). The confirm button first needs a latitude; with type "1" it saves
 * the drawn signature to a PNG, uploads it and submits the returned URL, and with type "0" it
 * submits an empty signature. A successful submit sets result 1000 and finishes, while both the
 * back key and the back arrow go through a close-confirmation dialog.
 */
package com.ky.luancheng.activity.ruhubuyucheck;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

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

/**
 * 入户不遇签字
 */
public class IndoorUnseenRecheckActivity extends BaseActivity {

    private SignatureView signatureView;
    /**
     * Filled from the intent in initData and sent as unseenRecheckId on submit.
     */
    private String unseenRecheckId = "";
    private TextView statetv;
    private CommonDialog mFinishDialog;
    private int mType = SIGN_INDOOR_SECURITY_CHECK;
    /**
     * Stays empty until a network or GPS fix arrives; the confirm button reads an empty latitude
     * as "no fix yet".
     */
    private String longitude = "";
    private String latitude="";
    /**
     * "1" requires a drawn signature and "0" submits without one; it starts as "1" to match the
     * initial "是" label, and only showConfirmDialog changes it.
     */
    private String type = "1";
    public static final int  SIGN_INDOOR_SECURITY_CHECK = 1;
    public static final int  SIGN_INDOOR_MEND = 2;

    /**
     * Started with request code 99; the caller gets result code 1000 after a successful submit.
     */
    public static void toClientSignActivity(BaseActivity activity, String id, int type) {
        Intent intent = new Intent(activity, IndoorUnseenRecheckActivity.class);
        intent.putExtra("unseenRecheckId", id);
        intent.putExtra("type",type);
        activity.toActivity(intent,99);
    }
    /**
     * Only network or GPS fix types update the coordinates; a null location or any other fix type
     * keeps the previous values, and an exception while requesting is printed and swallowed,
     * leaving them empty.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(com.baidu.location.BDLocation location) {
                    if (location == null) {
                        return;
                    }
                    if (location.getLocType() == BDLocation.TypeNetWorkLocation
                            || location.getLocType() == BDLocation.TypeGpsLocation) {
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
    protected void initView() {
        // Without the permission, the settings page is opened and the coordinates stay empty until
        // the confirm button retries.
        boolean correctLocatPermission = XXPermissions.isGrantedPermissions(IndoorUnseenRecheckActivity.this, AndPermissionUtils.LOCATION);
        if (correctLocatPermission) {
            myLocation();
        } else {
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }
        // The back arrow asks for confirmation instead of finishing at once.
        findView(R.id.back_iv, v ->{
            showfinishDialog();
        });

        findTextView(R.id.page_title_tv, "检测记录-客户签字");

        RelativeLayout rl_statue = findView(R.id.question_state_rl);
        rl_statue.setVisibility(View.VISIBLE);
        signatureView = findView(R.id.signature_view);
        statetv = findView(R.id.question_state_tv);
        statetv.setText("是");
        statetv.setOnClickListener(view->{
            showConfirmDialog();
        });

        findView(R.id.reset_sign_tv, View -> {
            // Clearing happens only when getSigstatus reports something drawn.
            if (signatureView.getSigstatus()) {
                signatureView.clear();
            }
        });

        findView(R.id.confirm_sign_tv, View -> {
            // A missing fix blocks submission: the tap retries location or asks for the permission
            // and returns, so the user must tap again once the callback has set the coordinates.
            if(TextUtils.isNullorEmpty(latitude)){
                if (XXPermissions.isGrantedPermissions(IndoorUnseenRecheckActivity.this, AndPermissionUtils.LOCATION)) {
                    myLocation();
                } else {
                    ToastUtils.show("请打开定位权限");
                    XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
                }
                return;
            }
            if(type.equals("1")){

                // With type "1" and nothing drawn, the tap does nothing.
                if (signatureView.getSigstatus()) {
                    AndPermissionUtils.getInstance().requestStoragePermissionGroup(this, () -> {
                        try {
                            ZyUtils.getInstance().showLoadingDialog(this, "");
                            // The signature file goes under sdkPath + "ky/" and is named from the
                            // current date plus "_sign.png".
                            String signPath = OverallData.sdkPath + "ky/";
                            String signFileName = FileUtil.createMkdirsFile(signPath, TimeUtil.getDate(System.currentTimeMillis()) + "_sign.png");
                            // If saving fails, the loading dialog is hidden and a failure toast is
                            // shown; an IOException from creating the file only hides the dialog.
                            if (signatureView.save(signFileName)) {
                                //上传签字
                                uploadLoadImg(signFileName, new UploadAllImgCallback() {
                                    @Override
                                    public void onUploadSuccess(String signImgUrl) {
                                        submitIndoorSignInfo(signImgUrl);
                                    }
                                });
                            } else {
                                ZyUtils.getInstance().hideLoadingDialog();
                                ToastUtils.show("提交失败");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            ZyUtils.getInstance().hideLoadingDialog();
                        }
                    });
                }
            }else if(type.equals("0")){
                // With type "0" the request carries an empty signPic but still the coordinates.
                submitIndoorSignInfo("");
            }

        });

    }

    /**
     * Choosing "是" sets type "1" and any other option sets "0"; cancelling keeps the current label
     * and type.
     */
    private void showConfirmDialog() {
        List<String> yiList = new ArrayList<>();
        yiList.add("是");
        yiList.add("否");
        AddressRegionSelectUtils.getInstance().showCheckSelect(IndoorUnseenRecheckActivity.this, yiList, new AddressRegionSelectUtils.OnRegionSelect() {
            @Override
            public void onSelect(int ops, String str) {
                statetv.setText(str);
                if ("是".equals(str)) {
                    type = "1";
                }else{
                    type = "0";
                }

            }

            @Override
            public void onCancel() {

            }
        });

    }


    /**
     * 上传签字图片
     *
     * @param path
     * @param uploadAllImgCallback
     */
    private void uploadLoadImg(String path, UploadAllImgCallback uploadAllImgCallback) {
        // The log records the local path so a failed upload can be matched to its file.
        ZyUtils.getInstance().insertLog("uploadLoadImg", "imgPath = " + path);
        BusinessHttpReqUtils.getInstance().uploadFile(new File(path), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + i + ", responseString = " + s);
                ToastUtils.show("上传文件失败：" + s);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + i + ", response = " + s);
                UploadFileInfoResp uploadFileInfoResp = BusinessHttpReqUtils.getInstance().parseJsonObj(s, UploadFileInfoResp.class);
                Log.d("devtag", "sign uploadLoadImg resp= " + s);
                // Only code 200 counts as success. Backslashes are stripped from the returned URL,
                // so "a\/b.png" becomes "a/b.png". The loading dialog stays up because the submit
                // request hides it.
                if (uploadFileInfoResp != null && uploadFileInfoResp.code == 200) {
                    String uploadImgUrl = uploadFileInfoResp.url;
                    uploadImgUrl = uploadImgUrl.replace("\\", "");
                    // The local signature file is deleted only after the callback has been handed
                    // the URL.
                    if (uploadAllImgCallback != null) {
                        uploadAllImgCallback.onUploadSuccess(uploadImgUrl);
                        //删除手签图片
                        FileUtil.deleteFile(new File(path));
                    }
                } else {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }

    /**
     * Called only on a successful upload; failures are handled inside uploadLoadImg.
     */
    public interface UploadAllImgCallback {
        void onUploadSuccess(String imgUrl);
    }


    /**
     * 提交入户不遇签字信息
     *
     * @param signImgUrl
     */
    private void submitIndoorSignInfo(String signImgUrl) {
        // jValue carries the longitude and wValue the latitude, both as the text set by the
        // location callback.
        RequestParams params = new RequestParams();
        params.put("unseenRecheckId", unseenRecheckId);
        params.put("signPic", signImgUrl);
        params.put("jValue", longitude);
        params.put("wValue", latitude);
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/unseen_recheck/submitIndoorUnseenRecheck", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                ZyUtils.getInstance().insertLog("submitIndoorSignInfo", "onFailure statusCode = " + i + ", responseString = " + s);
                Log.d("devtag", "submitIndoorSignInfo  onFailure = " + s);
                ToastUtils.show("服务器异常，请稍候重试");
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ZyUtils.getInstance().insertLog("submitIndoorSignInfo", "onSuccess statusCode = " + i + ", responseString = " + s);
                Log.d("devtag", "submitIndoorSignInfo  onSuccess = " + s);
                ZyUtils.getInstance().hideLoadingDialog();
                BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(s, BaseBean.class);
                // Code 200 finishes with result 1000; 401 or 502 starts an automatic password
                // login and leaves the user on this screen; anything else, including an unparsable
                // reply, shows a retry toast.
                if (baseBean != null && baseBean.code == 200) {
                    ToastUtils.show("提交成功");
                    setResult(1000);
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
        unseenRecheckId = getIntent().getStringExtra("unseenRecheckId");
        // Defaults to SIGN_INDOOR_SECURITY_CHECK when the extra is absent.
        mType = getIntent().getIntExtra("type",SIGN_INDOOR_SECURITY_CHECK);
    }

    /**
     * Returning true for the back key stops the default finish, so leaving always goes through the
     * dialog.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
           showfinishDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 关闭页面确认弹窗
     */
    private void showfinishDialog() {
        // No dialog is shown for an activity already destroyed.
        if (ActivityManagerUtil.getInstance().isActivityDestroy(IndoorUnseenRecheckActivity.this)) {
            return;
        }

        // The dialog is built lazily and reused while the field is non-null; hideEditDialog clears
        // the field, so the next call builds a fresh one.
        if (mFinishDialog == null) {
            WeakReference reference = new WeakReference(IndoorUnseenRecheckActivity.this);
            mFinishDialog = CommonDialog.create(((FragmentActivity) reference.get()).getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_confirm) //布局
                    .setViewListener((v, baseDialog) -> {
                        // The view listener does nothing if the referenced activity is gone or
                        // finishing.
                        if (reference == null || reference.get() == null || ((FragmentActivity) reference.get()).isFinishing()) {
                            return;
                        }
                        TextView cancelTv = v.findViewById(R.id.cancel_tv);
                        TextView labelTv = v.findViewById(R.id.label_tv);
                        labelTv.setText("是否关闭此页面");
                        cancelTv.setOnClickListener(view -> {
                           hideEditDialog();
                        });
                        TextView okTv = v.findViewById(R.id.ok_tv);
                        okTv.setOnClickListener(view -> {

                                // Confirming closes the screen and drops any unsent signature.
                                finish();
                        });

                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> {
                        // Dismissing in any way also clears the stored dialog.
                        hideEditDialog();
                    })
                    .setDialogWidth(ScreenUtils.dp2px(300))
                    .setDimAmount(0.2f).setCancelOutside(false).setKeyBackDismiss(false).setTag("finish");
        }

        // Guards against showing the same dialog twice on repeated taps.
        if (mFinishDialog.isShowing()) {
            return;
        }
        mFinishDialog.show();

    }

    private void hideEditDialog() {
        if (mFinishDialog != null) {
            // dismissAllowingStateLoss lets the dialog close even after the activity state has
            // been saved.
            mFinishDialog.dismissAllowingStateLoss();
            mFinishDialog = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_sign;
    }
}
