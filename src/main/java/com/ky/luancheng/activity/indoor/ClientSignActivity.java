/*
 * Collects a customer's handwritten signature for an indoor safety check record or its
 * rectification record, attaches the device's location, and submits the result to the server. The
 * confirm button drives the chain: it needs a location fix first, then either saves the drawing as
 * a PNG, uploads it through uploadLoadImg and hands the returned URL to submitIndoorSignInfo, or,
 * when the customer chose "否", submits straight away with an empty picture URL. The shared state
 * is latitude and longitude from the myLocation callback, ischeck from the yes/no picker, and mId
 * and mType from the launching intent. Both the back icon and the hardware back key go through a
 * close-confirmation dialog.
 */
package com.ky.luancheng.activity.indoor;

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
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ClientSignActivity extends BaseActivity {

    /**
     * These two values choose the endpoint and the id parameter name in submitIndoorSignInfo; a
     * missing type extra falls back to the first one.
     */
    public static final int SIGN_INDOOR_SECURITY_CHECK = 1;//签字单类型：室内安检
    public static final int SIGN_INDOOR_MEND = 2;//签字单类型：室内安检（整改）

    /**
     * Stores the record id and type under the keys "id" and "type", which initData reads back; the
     * id is later parsed as a number when the record is submitted.
     */
    public static void toClientSignActivity(BaseActivity activity, String id, int type) {
        Intent intent = new Intent(activity, ClientSignActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        activity.toActivity(intent);
    }

    /**
     * Receives the upload URL after backslashes are stripped; here the callback is
     * submitIndoorSignInfo, passed as a method reference.
     */
    public interface UploadAllImgCallback {
        public void onUploadSuccess(String imgUrl);
    }

    private TextView statetv;
    private String mId = "";//签字单记录id
    private int mType = SIGN_INDOOR_SECURITY_CHECK;//签字单类型

    /**
     * Holds "1" or "0". showConfirmDialog sets it, the confirm button branches on it, and it is
     * sent as the noSign query value.
     */
    private String ischeck = "1";//是否同意检测
    private SignatureView signatureView;
    /**
     * Remembered so the saved PNG can be deleted once submission succeeds; it stays null when the
     * "0" path submits without saving.
     */
    private String fileNameWithPath;
    /**
     * Built lazily in showfinishDialog and set back to null in hideEditDialog, so each later call
     * builds a fresh dialog.
     */
    private CommonDialog mFinishDialog; // 关闭页面确认框

    /**
     * Strings filled by the myLocation callback and null until a usable fix arrives; the confirm
     * button checks latitude only.
     */
    private String latitude;
    private String longitude;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_sign;
    }

    @Override
    protected void initView() {
        // With permission granted, a fix is requested at once; otherwise the user is sent to the
        // permission settings page and no fix is requested.
        boolean isGranted = XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION);
        if (isGranted) {
            myLocation();
        } else {
            ToastUtils.show("请打开定位权限");
            XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
        }

        findView(R.id.back_iv, v -> {
            showfinishDialog();
        });
        findTextView(R.id.page_title_tv, "检测记录-客户签字");
        RelativeLayout checkRl = (RelativeLayout) findView(R.id.question_state_rl);
        checkRl.setVisibility(View.VISIBLE);
        signatureView = (SignatureView) findView(R.id.signature_view);

        statetv = (TextView) findView(R.id.question_state_tv);
        // The initial "是" label matches the initial ischeck value of "1".
        statetv.setText("是");
        statetv.setOnClickListener(v -> {
            showConfirmDialog();
        });

        findView(R.id.reset_sign_tv, v -> {
            // Clears the pad only when something has been drawn.
            if (signatureView.getSigstatus()) {
                signatureView.clear();
            }
        });
        findView(R.id.confirm_sign_tv, v -> {
            // Location is asynchronous, so this branch only starts a new request and returns; the
            // user has to tap confirm again once the fix has been stored.
            if (TextUtils.isNullorEmpty(latitude)) {//未定位成功重新请求定位
                if (XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)) {
                    myLocation();
                } else {
                    ToastUtils.show("请打开定位权限");
                    XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
                }
                return;
            }
            if (ischeck.equals("1")) {
                // When ischeck is "1" and nothing has been drawn, the tap does nothing.
                if (signatureView.getSigstatus()) {
                    // Storage permission is requested before the signature is written to disk; the
                    // save-and-upload steps are inside the granted callback.
                    AndPermissionUtils.getInstance().requestStoragePermissionGroup(this, () -> {
                        try {
                            ZyUtils.getInstance().showLoadingDialog(this, "");
                            String path = OverallData.sdkPath + "ky" + "/";
                            // The file name is TimeUtil's date string for the current time plus
                            // "_sign.png", and the file goes in the "ky/" folder under
                            // OverallData.sdkPath.
                            String fileName = TimeUtil.getDate(System.currentTimeMillis()) + "_sign.png";
                            fileNameWithPath = FileUtil.createMkdirsFile(path, fileName);
                            boolean isSuccess = signatureView.save(fileNameWithPath);
                            if (isSuccess) {
                                // The loading dialog stays up through both requests; the upload
                                // failure paths or the submission response hide it.
                                uploadLoadImg(fileNameWithPath, this::submitIndoorSignInfo);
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
            } else if (ischeck.equals("0")) {
                // Declining the signature skips saving and uploading, so signPic is sent as an
                // empty string.
                submitIndoorSignInfo("");
            }
        });
    }


    /**
     * The picker offers "是" and "否". "是" maps ischeck to "1" and any other choice maps it to "0",
     * and the label shows the chosen text.
     */
    private void showConfirmDialog() {
        List<String> items = new ArrayList<>();
        items.add("是");
        items.add("否");
        AddressRegionSelectUtils.getInstance().showCheckSelect(this, items, new AddressRegionSelectUtils.OnRegionSelect() {
            @Override
            public void onSelect(int index, String name) {
                statetv.setText(name);
                if ("是".equals(name)) {
                    ischeck = "1";
                } else {
                    ischeck = "0";
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * A failed request, an unparseable body, or any code other than 200 hides the loading dialog
     * and shows a toast. Codes 401 and 502 instead start an automatic password login.
     */
    private void uploadLoadImg(String imgPath, UploadAllImgCallback uploadAllImgCallback) {
        ZyUtils.getInstance().insertLog("uploadLoadImg", "imgPath = " + imgPath);
        BusinessHttpReqUtils.getInstance().uploadFile(new File(imgPath), new TextHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.show("上传文件失败：" + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + statusCode + ", response = " + responseString);
                UploadFileInfoResp uploadFileInfoResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, UploadFileInfoResp.class);
                Log.d("lhm", "sign uploadLoadImg resp= " + responseString);
                if (uploadFileInfoResp == null || uploadFileInfoResp.code != 200) {
                    if (uploadFileInfoResp != null && (uploadFileInfoResp.code == 401 || uploadFileInfoResp.code == 502)) {//登录失效，重新登录
                        ZyUtils.getInstance().hideLoadingDialog();
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        ToastUtils.show("上传文件失败");
                        ZyUtils.getInstance().hideLoadingDialog();
                    }
                } else {
                    String imgUrl = uploadFileInfoResp.url;
                    // Strips every backslash from the returned path, so "a\/b.png" becomes
                    // "a/b.png".
                    imgUrl = imgUrl.replace("\\", "");// 后台返回给路径去除 \ 符号
                    if (uploadAllImgCallback != null) {
                        uploadAllImgCallback.onUploadSuccess(imgUrl);
                        // The local PNG is deleted as soon as its URL has been passed on, and only
                        // when a callback was supplied.
                        FileUtil.deleteFile(new File(imgPath));
                    }
                }
            }
        });
    }

    /**
     * All values go into the query string of a POST URL, with only signPic URL-encoded; longitude
     * is sent as jValue and latitude as wValue.
     */
    private void submitIndoorSignInfo(String signImgUrl) {
        String url=BusinessHttpReqUtils.SERVICE_DOMAIN;
        RequestParams params = new RequestParams();

        try {
            if (mType == SIGN_INDOOR_SECURITY_CHECK) {
                params.put("indoorId", Long.parseLong(mId));
                params.put("signPic", signImgUrl);
                params.put(" noSign", ischeck);

                // Example: mId "42", an empty signImgUrl and ischeck "0" give SERVICE_DOMAIN +
                // "/appApi/submitIndoor?indoorId=42&signPic=&jValue=<lng>&wValue=<lat>&noSign=0".
                url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/submitIndoor?indoorId="+ Long.parseLong(mId)+"&signPic="+URLEncoder.encode(signImgUrl, "UTF-8")+"&jValue="+longitude+"&wValue="+latitude+"&noSign="+ischeck;

            } else if (mType == SIGN_INDOOR_MEND) {
                params.put("recordId", Integer.parseInt(mId));
                Log.d("submitIndoorSignInfo: ",signImgUrl);
                params.put("signPic", signImgUrl);
                params.put(" noSign", ischeck);
                url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/submitIndoorMend?recordId="+ Long.parseLong(mId)+"&signPic="+URLEncoder.encode(signImgUrl, "UTF-8")+"&jValue="+longitude+"&wValue="+latitude+"&noSign="+ischeck;
            }
        }catch (Exception e){
            Log.d("submitIndoorSignInfo", "e = " + e.toString());
        }
        Log.d("lhm","url="+url);
        // On code 200 the saved file is removed if a path was recorded, a toast appears and the
        // activity finishes. Codes 401 and 502 trigger re-login, and anything else shows the
        // server error toast. The loading dialog is hidden on both success and failure.
        AsyncHttpUtils.getInstance().post(url, new TextHttpResponseHandler(){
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
                ZyUtils.getInstance().hideLoadingDialog();
                BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                if (baseBean != null && baseBean.code == 200) {
                    if (!TextUtils.isNullorEmpty(fileNameWithPath)) {
                        FileUtil.deleteFile(new File(fileNameWithPath));
                    }
                    ToastUtils.show("提交成功");
                    finish();
                } else {
                    if (baseBean != null && (baseBean.code == 401 || baseBean.code == 502)) {//登录失效，重新登录
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        ToastUtils.show("服务器异常，请稍候重试");
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Reads back the extras set by toClientSignActivity; type defaults to
        // SIGN_INDOOR_SECURITY_CHECK.
        mId = getIntent().getStringExtra("id");
        mType = getIntent().getIntExtra("type", SIGN_INDOOR_SECURITY_CHECK);
    }

    //实体按键拦截
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity closes only from the dialog's
        // confirm button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showfinishDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示退出检测记录提示框
     */
    private void showfinishDialog() {
        // Avoids building or showing a dialog for an activity that has already been destroyed.
        if (ActivityManagerUtil.getInstance().isActivityDestroy(ClientSignActivity.this)) {
            return;
        }
        if (mFinishDialog == null) {
            // The view listener checks the reference before binding views, so it does nothing once
            // the activity is finishing.
            WeakReference<FragmentActivity> reference = new WeakReference<>(ClientSignActivity.this);
            mFinishDialog = CommonDialog.create(reference.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_confirm)
                    .setViewListener((v, baseDialog) -> {
                        if (reference == null ||
                                reference.get() == null ||
                                reference.get().isFinishing()) {
                            return;
                        }
                        TextView cancelTv = v.findViewById(R.id.cancel_tv);
                        TextView labelTv = v.findViewById(R.id.label_tv);
                        labelTv.setText("是否关闭此页面");
                        // Cancel dismisses the dialog and drops it through hideEditDialog.
                        cancelTv.setOnClickListener(v1 -> hideEditDialog());
                        TextView okTv = v.findViewById(R.id.ok_tv);
                        okTv.setOnClickListener(v1 -> {
                            // Confirming closes the page without submitting anything.
                            finish();
                        });
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> hideEditDialog())
                    .setDialogWidth(ScreenUtils.dp2px(300))
                    .setDimAmount(0.2f)
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setTag("finish");
        }
        // Repeated back presses do not stack a second dialog.
        if (mFinishDialog.isShowing()) {
            return;
        }
        mFinishDialog.show();
    }

    private void hideEditDialog() {
        if (mFinishDialog != null) {
            // dismissAllowingStateLoss lets the dialog close even after the activity state has
            // been saved; setting the field to null makes the next call rebuild it.
            mFinishDialog.dismissAllowingStateLoss();
            mFinishDialog = null;
        }
    }

    /*
    * 我的定位逻辑
    * */
    private void myLocation() {
        try {
            // The callback runs later. Only network or GPS fixes update the coordinates; any other
            // fix type shows a toast and keeps the previous values, and a null location is
            // ignored.
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation location) {
                    if (location == null) return;
                    if (location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeGpsLocation) {
                        // The doubles become strings by concatenation, so 116.4 becomes "116.4" in
                        // the query string.
                        longitude = location.getLongitude() + "";
                        latitude = location.getLatitude() + "";
                    } else {

                        ToastUtils.show("请打开定位功能");

                        return;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
