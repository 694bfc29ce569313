/*
 * Collects a customer signature on a drawing view plus a yes/no problem state, then saves the
 * signature as an image, uploads it and returns the uploaded URL to the caller. The confirm button
 * requests storage permissions; SignPermissionCallback saves the PNG into fileNameWithPath and
 * then calls uploadLoadImg. On a 200 response the local file is deleted and RESULT_OK is set with
 * a "url" extra before the screen finishes. Both the back arrow and the hardware back key go
 * through a confirmation dialog instead of closing directly. myLocation stores coordinates only
 * from network location fixes.
 */
package com.ky.luancheng.activity.equipmentInstallation;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.SignatureView;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.FileUtil;
import com.ky.luancheng.utils.PermissionDescription;
import com.ky.luancheng.utils.PermissionInterceptor;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.address.BdLocationUtil;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AnjianyanshouClientSignActivity extends BaseActivity {

    /**
     * Created on demand and set back to null on dismiss, so each showing builds a fresh dialog.
     */
    private CommonDialog mFinishDialog;
    /**
     * Package-private so SignPermissionCallback can save the drawing.
     */
    SignatureView signatureView;
    private TextView statetv;
    private String mId = "";
    private String longitude;
    private String latitude;
    private int mType = 1;
    /**
     * Problem state: "1" for yes and "0" for no. It starts at "0" to match the initial "否" label.
     */
    private String type = "0";
    /**
     * Absolute path of the saved signature image. SignPermissionCallback writes it before passing
     * it to uploadLoadImg.
     */
    String fileNameWithPath;

    public static final int SIGN_INDOOR_SECURITY_CHECK = 1;
    public static final int SIGN_INDOOR_MEND = 2;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_sign;
    }

    @Override
    protected void initView() {
        // The back arrow asks for confirmation, just like the hardware back key.
        findView(R.id.back_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showfinishDialog();
            }
        });
        findTextView(R.id.page_title_tv, "安检验收-客户签字");
        signatureView = (SignatureView) findView(R.id.signature_view);
        statetv = (TextView) findView(R.id.question_state_tv);
        statetv.setText("否");
        statetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog();
            }
        });
        findView(R.id.reset_sign_tv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawing is cleared only when getSigstatus reports a signature; the confirm
                // button uses the same check.
                if (signatureView.getSigstatus()) {
                    signatureView.clear();
                }
            }
        });

        //确认签字：保存签名为图片
        findView(R.id.confirm_sign_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a signature, a prompt is shown instead. With one, the read/write
                // permission group is requested, and saving and upload happen only in the callback
                // once every permission is granted.
                if (signatureView.getSigstatus()) {
                    XXPermissions permissions = XXPermissions.with(AnjianyanshouClientSignActivity.this);
                    AndPermissionUtils.getInstance();
                    permissions.permission(AndPermissionUtils.ALL_PERMISSIONS_DUXIE)
                            .interceptor(new PermissionInterceptor())
                            .description(new PermissionDescription())
                            .request(new SignPermissionCallback(AnjianyanshouClientSignActivity.this));
                } else {
                    ToastUtils.show("请签名");
                }
            }
        });
    }

    //选择问题状态（是/否）
    private void showConfirmDialog() {
        // The selection handler maps the returned text, not the index, to type, so the two labels
        // must match the comparison below.
        List<String> selectData = new ArrayList<>();
        selectData.add("是");
        selectData.add("否");
        AddressRegionSelectUtils.getInstance().showCheckSelect(this, selectData, new AddressRegionSelectUtils.OnRegionSelect() {
            @Override
            public void onSelect(int ops, String result) {
                statetv.setText(result);
                if ("是".equals(result)) {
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
    /**
     * Package-private so the permission callback can call it. It expects the loading dialog to be
     * showing already and hides it whether the upload fails or succeeds.
     */
    final void uploadLoadImg(String imgPath) {
        ZyUtils.getInstance().insertLog("uploadLoadImg", "imgPath = " + imgPath);

        BusinessHttpReqUtils.getInstance().uploadFile(new File(imgPath), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.show("上传文件失败：" + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + statusCode + ", response = " + response);
                ZyUtils.getInstance().hideLoadingDialog();

                UploadFileInfoResp rspData = BusinessHttpReqUtils.getInstance().parseJsonObj(response, UploadFileInfoResp.class);
                Log.d("signlog", "sign uploadLoadImg resp= " + response);
                // The local image is deleted before the result is set. The caller reads the URL
                // from the "url" extra.
                if ((rspData != null) && (rspData.code == 200)) {
                    Intent intent = new Intent();
                    intent.putExtra("url", rspData.url);
                    FileUtil.deleteFile(new File(imgPath));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (rspData != null && (rspData.code == 401 || rspData.code == 502)) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(getApplicationContext());
                } else {
                    ToastUtils.show("上传文件失败");
                }
            }
        });
    }


    @Override
    protected void initData() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key means the page closes only through the dialog's confirm button or
        // the upload success path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showfinishDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void showfinishDialog() {
        // Skips showing a dialog on an activity that is already destroyed.
        if (ActivityManagerUtil.getInstance().isActivityDestroy(AnjianyanshouClientSignActivity.this)) {
            return;
        }

        // Built only when no dialog is held. The view listener exits if the weakly held activity
        // is gone or finishing.
        if (mFinishDialog == null) {
            final WeakReference<AnjianyanshouClientSignActivity> reference = new WeakReference<>(AnjianyanshouClientSignActivity.this);
            mFinishDialog = CommonDialog.create(reference.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_confirm)     // 布局
                    .setViewListener((v, baseDialog) -> {
                        if ((reference == null) || (reference.get() == null) || reference.get().isFinishing()) {
                            return;
                        }

                        TextView CancelTv = (TextView) v.findViewById(R.id.cancel_tv);
                        TextView tvLabel = (TextView) v.findViewById(R.id.label_tv);
                        tvLabel.setText("是否关闭此页面");
                        CancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                hideEditDialog();
                            }
                        });
                        TextView okTv = (TextView) v.findViewById(R.id.ok_tv);
                        okTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)     // 动画
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // Any dismissal, including the cancel button, clears the field so the
                            // next request rebuilds the dialog.
                            hideEditDialog();
                        }
                    })
                    .setDialogWidth(ScreenUtils.dp2px(300))
                    .setDimAmount(0.2f)
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setTag("finish");
        }
        // Stops a second show while the dialog is already visible.
        if (mFinishDialog.isShowing()) {
            return;
        }
        mFinishDialog.show();
    }

    private void hideEditDialog() {
        if (mFinishDialog != null) {
            // Allowing state loss lets the dismiss go through even after the activity's state has
            // been saved.
            mFinishDialog.dismissAllowingStateLoss();
            mFinishDialog = null;
        }
    }

    public interface UploadAllImgCallback {
        void onUploadSuccess(String fileName);
    }

    /**
     * Only network-based fixes update longitude and latitude. Any other fix type shows a prompt to
     * enable location and leaves the stored values unchanged.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {
                    // A null result is ignored without any prompt.
                    if (bdLocation == null) return;
                    if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                        longitude = bdLocation.getLongitude() + "";
                        latitude = bdLocation.getLatitude() + "";
                    } else {
                        ToastUtils.show("请打开定位功能");
                    }
                }
            });
        } catch (Exception e) {
            // An exception from the location request is printed and swallowed, so the screen
            // carries on without coordinates.
            e.printStackTrace();

        }
    }

}
