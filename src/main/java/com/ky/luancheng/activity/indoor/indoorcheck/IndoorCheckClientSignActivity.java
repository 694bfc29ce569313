/*
 * Lets a customer sign, or decline to sign, an indoor recheck record, then submits that choice
 * together with the device's coordinates. Tapping confirm first checks for a location fix. If the
 * choice is "1" and something is drawn, it saves the pad to a PNG, uploads it, and passes the
 * returned URL to submitIndoorSignInfo. If the choice is "0", it submits at once with an empty
 * picture URL. The coordinates are filled in asynchronously by myLocation, type is set by the
 * yes/no picker, and fileNameWithPath is set before upload and deleted after a successful submit.
 * Both the back key and the back icon go through a confirm-to-leave dialog.
 */
package com.ky.luancheng.activity.indoor.indoorcheck;

import android.content.DialogInterface;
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
import com.ky.luancheng.ui.dialog.AbstractBaseDialog;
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
 * @desc 用户签字
 */
public class IndoorCheckClientSignActivity extends BaseActivity {


    /**
     * Drawing surface for the signature; its getSigstatus result decides whether clear and save do
     * anything.
     */
    private SignatureView signatureView;
    private TextView statetv;

    /**
     * Created lazily on the first request to leave; hideEditDialog sets it back to null, so the
     * next request builds a new dialog.
     */
    private CommonDialog mFinishDialog;

    /**
     * Overwritten in initData from the intent extra, which is null if the caller left it out, and
     * sent to the server unchanged.
     */
    private String indoorRecheckId = "";
    private int mType = SIGN_INDOOR_SECURITY_CHECK; //安检
    /**
     * Values a caller passes as the "type" extra; initData falls back to
     * SIGN_INDOOR_SECURITY_CHECK when the extra is absent.
     */
    public static final int SIGN_INDOOR_SECURITY_CHECK = 1;//安检
    public static final int SIGN_INDOOR_MEND = 2;//整改

    /**
     * Puts the record id and sign type into the extras that initData reads back, then starts this
     * screen through BaseActivity.toActivity.
     */
    public static void toClientSignActivity(BaseActivity activity, String indoorRecheckId, int type) {
        Intent intent = new Intent(activity, IndoorCheckClientSignActivity.class);
        intent.putExtra("indoorRecheckId", indoorRecheckId);
        intent.putExtra("type", type);
        activity.toActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_sign;
    }

    /**
     * Empty until a network or GPS fix arrives; the confirm button refuses to submit while
     * latitude is still empty.
     */
    private String longitude = "";
    private String latitude = "";
    /**
     * Holds "1" when the customer agrees to sign and "0" when they decline; the default "1"
     * matches the "是" label set in initView.
     */
    private String type = "1";

    /**
     * Asynchronous: the result lands in the listener later, not before this method returns.
     * Coordinates are stored as strings by concatenation, so 116.4 becomes "116.4". A fix of any
     * other type leaves the old values and shows a toast, and a thrown exception is printed and
     * swallowed.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation location) {
                    // A null result is ignored without any message, and the coordinates stay as
                    // they were.
                    if (location == null) {
                        return;
                    }

                    if (location.getLocType() == BDLocation.TypeNetWorkLocation
                            || location.getLocType() == BDLocation.TypeGpsLocation) {

                        longitude = "" + location.getLongitude();
                        latitude = "" + location.getLatitude();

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
     * Offers 是 and 否. Picking 是 sets type to "1", any other value sets "0", and the label shows
     * the picked text. Cancelling keeps the previous choice.
     */
    private void showConfirmDialog() {
        List<String> items = new ArrayList<>();
        items.add("是");
        items.add("否");
        AddressRegionSelectUtils.getInstance().showCheckSelect(this, items, new AddressRegionSelectUtils.OnRegionSelect() {
            @Override
            public void onSelect(int id, String valueName) {
                statetv.setText(valueName);
                if ("是".equals(valueName)) {
                    type = "1";

                } else {
                    type = "0";

                }
            }


            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void initView() {
        // The location permission is checked once at startup; if it is missing, the settings page
        // opens and the coordinates stay empty until a later confirm tap retries.
        boolean appNetworkB = XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION);
        if (appNetworkB) {

            myLocation();
        } else {
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }
        findView(R.id.back_iv, (v) -> {
            showfinishDialog();
        });
        findTextView(R.id.page_title_tv, "检测记录-客户签字");
        RelativeLayout questionStateRl = (RelativeLayout) findView(R.id.question_state_rl);
        questionStateRl.setVisibility(View.VISIBLE);
        signatureView = (SignatureView) findView(R.id.signature_view);
        statetv = (TextView) findView(R.id.question_state_tv);
        statetv.setText("是");

        statetv.setOnClickListener((View v) -> {
            showConfirmDialog();
        });


        // Clears the pad only when something has been drawn; a blank pad is left untouched.
        findView(R.id.reset_sign_tv, (v) -> { //清除
            if (signatureView.getSigstatus()) {//非空白页
                signatureView.clear();
            }
        });

        findView(R.id.confirm_sign_tv, (v) -> { //确认提交


            // Without a fix, this tap only starts locating or asks for the permission, then
            // returns; the user must tap again once the coordinates have arrived.
            if (TextUtils.isNullorEmpty(latitude)) {
                if (XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)) {
                    myLocation();
                } else {
                    ToastUtils.show("请打开定位权限");
                    XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
                }

                return;
            }
            // With type "1" and a blank pad, nothing happens and no message is shown.
            if (type.equals("1")) {
                if (signatureView.getSigstatus()) {//非空白页
                    AndPermissionUtils.getInstance().requestStoragePermissionGroup(this, () -> {
                        try {
                            ZyUtils.getInstance().showLoadingDialog(this, "");
                            // The file goes under OverallData.sdkPath + "ky/" and is named from
                            // the current date plus "_sign.png". The loading dialog opened above
                            // is closed on each failure path or in the submit callbacks.
                            fileNameWithPath = FileUtil.createMkdirsFile(OverallData.sdkPath + "ky/", TimeUtil.getDate(System.currentTimeMillis()) + "_sign.png");
                            boolean isSave = signatureView.save(fileNameWithPath);
                            if (isSave) {
                                // Chains the two requests: the submit starts only after the upload
                                // returns a usable URL.
                                uploadLoadImg(fileNameWithPath, (UploadAllImgCallback) (imgUrl) -> {
                                    submitIndoorSignInfo(imgUrl);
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
            } else if (type.equals("0")) {
                // Submits without a picture. If an earlier signed attempt left fileNameWithPath
                // set, a successful submit here deletes that file too.
                submitIndoorSignInfo("");
            }
        });

    }


    /**
     * Set just before the pad is saved and read after a successful submit to remove the local
     * copy; it stays null if no save was ever tried.
     */
    private String fileNameWithPath;

    /**
     * Posts the file and parses the reply as UploadFileInfoResp. Only code 200 passes the URL on.
     * On success the loading dialog stays open, because the submit callbacks close it.
     */
    private void uploadLoadImg(String filePath, UploadAllImgCallback uploadAllImgCallback) {
        ZyUtils.getInstance().insertLog("uploadLoadImg", "imgPath = " + filePath);
        BusinessHttpReqUtils.getInstance().uploadFile(new File(filePath), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.show("上传文件失败：" + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + statusCode + ", response = " + response);
                UploadFileInfoResp uploadFileInfoResp = BusinessHttpReqUtils.getInstance().parseJsonObj(response, UploadFileInfoResp.class);
                Log.d("lhm", "sign uploadLoadImg resp= " + response);
                if (null != uploadFileInfoResp && uploadFileInfoResp.code == 200) {
                    // Removes every backslash from the returned URL, so "a\/b.png" becomes
                    // "a/b.png".
                    String imgUrl = uploadFileInfoResp.url.replace("\\", "");
                    if (uploadAllImgCallback != null) {
                        uploadAllImgCallback.onUploadSuccess(imgUrl);
                    }
                } else {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }


    /**
     * Called once per successful upload, with the URL after backslashes are removed.
     */
    public interface UploadAllImgCallback {
        void onUploadSuccess(String imgUrl);
    }

    /**
     * Sends the fields as form parameters: jValue carries longitude, wValue carries latitude, and
     * signPic is empty when the customer declined.
     */
    private void submitIndoorSignInfo(String imgUrl) {
        RequestParams params = new RequestParams();
        params.put("indoorRecheckId", indoorRecheckId);
        params.put("signPic", imgUrl);
        params.put("jValue", longitude);
        params.put("wValue", latitude);
        params.put("noSign", type);//1有签
        String url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/check/submitIndoorRecheck";


        AsyncHttpUtils.getInstance().post(url, params, new TextHttpResponseHandler() {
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

                // Closed before parsing, so every reply, whatever its code, ends the loading
                // state.
                ZyUtils.getInstance().hideLoadingDialog();
                BaseBean response = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                if (response != null && response.code == 200) {
                    ToastUtils.show("提交成功");
                    // 未签字提交时没有签名文件
                    if (fileNameWithPath != null) {
                        FileUtil.deleteFile(new File(fileNameWithPath));
                    }
                    finish();
                } else if (response != null && (response.code == 401 || response.code == 502)) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                } else {
                    ToastUtils.show("服务器异常，请稍候重试");
                }
            }
        });

    }

    @Override
    protected void initData() {
        indoorRecheckId = getIntent().getStringExtra("indoorRecheckId");
        // Read here, but nothing else in this class reads it.
        mType = getIntent().getIntExtra("type", SIGN_INDOOR_SECURITY_CHECK);


    }


    /**
     * The back key is consumed and opens the leave dialog instead of finishing at once; other keys
     * keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showfinishDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示离开页面的确认dialog
     */
    private void showfinishDialog() {
        // No dialog is built or shown once the activity has been destroyed.
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }
        if (mFinishDialog == null) {
            WeakReference<FragmentActivity> weakReferenceActivity = new WeakReference<>(this);//弱引用，防止内存溢出
            // The dialog can be closed only by its two buttons, because tapping outside and
            // pressing back are both disabled. Its layout is wired in the view listener below.
            mFinishDialog = CommonDialog.create(weakReferenceActivity.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_confirm)
                    .setViewListener((View v, AbstractBaseDialog abstractBaseDialog) -> {
                        // The labels and buttons are wired only while the activity is still alive
                        // and not finishing.
                        if (weakReferenceActivity != null && weakReferenceActivity.get() != null && !weakReferenceActivity.get().isFinishing()) {
                            TextView cancel_tv = (TextView) v.findViewById(R.id.cancel_tv);
                            TextView label_tv = (TextView) v.findViewById(R.id.label_tv);
                            label_tv.setText("是否关闭此页面");
                            cancel_tv.setOnClickListener(v1 -> {
                                hideEditDialog();
                            });
                            TextView ok_tv = (TextView) v.findViewById(R.id.ok_tv);
                            // Confirming leaves without submitting; anything drawn on the pad is
                            // not saved.
                            ok_tv.setOnClickListener(v12 -> {
                                finish();
                            });
                        }
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener((DialogInterface dialog) -> {
                        // However the dialog closes, the field is cleared. The cancel button
                        // reaches hideEditDialog too, and the second call does nothing because the
                        // field is already null.
                        hideEditDialog();
                    })
                    .setDialogWidth(ScreenUtils.dp2px(300))
                    .setDimAmount(0.2f)
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setTag("finish");
        }
        if (mFinishDialog.isShowing()) {
            return;
        }
        mFinishDialog.show();
    }

    /**
     * 隐藏关闭页面的确认dialog
     */
    private void hideEditDialog() {
        // Setting the field to null makes showfinishDialog build a new dialog next time rather
        // than reuse one that was dismissed.
        if (mFinishDialog != null) {
            mFinishDialog.dismissAllowingStateLoss();
            mFinishDialog = null;
        }
    }
}
