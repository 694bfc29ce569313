/*
 * Handles the storage permission result for the signature screen. When every permission is
 * granted, it saves the drawing as a timestamped PNG under the app's external files "ky" folder,
 * checks the file, shows a loading dialog and starts the upload. Otherwise it shows a message, and
 * opens the system permission page when access is permanently denied.
 */
package com.ky.luancheng.activity.equipmentInstallation;

import android.util.Log;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.utils.TimeUtil;
import com.ky.luancheng.utils.ZyUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

class SignPermissionCallback implements OnPermissionCallback {
    final AnjianyanshouClientSignActivity signActivity;

    SignPermissionCallback(final AnjianyanshouClientSignActivity signActivity) {
        this.signActivity = signActivity;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // A partial grant stops here, before anything is saved.
        if (!all) {
            ToastUtils.show("部分权限未授予，请重新授权");
            return;
        }

        try {
            File externalFilesDir = signActivity.getExternalFilesDir(null);
            File file = new File(externalFilesDir, "ky");
            // The "ky" folder is created on first use so that saving into it can succeed.
            if (!file.exists()) {
                file.mkdirs();
            }

            // 生成签名图片的完整文件路径
            signActivity.fileNameWithPath = new File(file, TimeUtil.getDate(System.currentTimeMillis()) + "_sign.png").getAbsolutePath();
            boolean saveResult = signActivity.signatureView.save(signActivity.fileNameWithPath);

            // 验证文件是否存在且大小不为0
            File verifyFile = new File(signActivity.fileNameWithPath);
            // A missing or zero-length file stops the flow before upload, even if save reported
            // success.
            if (!verifyFile.exists() || verifyFile.length() <= 0) {
                ToastUtils.show("保存失败");
                Log.e("Signature", "File save failed or is empty: " + signActivity.fileNameWithPath);
                return;
            }

            Log.d("Signature", "File saved successfully: " + signActivity.fileNameWithPath);
            if (saveResult) {
                // 弹出加载框
                ZyUtils.getInstance().showLoadingDialog(signActivity.mCurActivity, "上传中...");
                //上传签字图片
                signActivity.uploadLoadImg(signActivity.fileNameWithPath);
            } else {
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("提交失败");
            }

        } catch (IOException e) {
            e.printStackTrace();
            // An IOException while saving is printed, and the loading dialog is hidden.
            ZyUtils.getInstance().hideLoadingDialog();
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // When access is permanently denied, the system settings page for the app's permissions is
        // opened.
        if (never) {
            ToastUtils.show("被永久拒绝授权，请手动授予储存权限");
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.startPermissionActivity(signActivity.getCurActivity(), permissions);
        } else {
            ToastUtils.show("被永久拒绝授权，请手动授予储存权限");
        }
    }

}
