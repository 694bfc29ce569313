/*
 * Shows a non-touchable popup at the top of the activity that explains the requested permissions
 * while the permission library asks for them, and removes it when the request ends.
 * onRequestPermissionStart builds the text with describe and posts the showing to the decor view,
 * while onRequestPermissionEnd dismisses the popup. Both share the single mPopupWindow field, so
 * at most one popup is held at a time.
 */
package com.ky.luancheng.utils;

import android.Manifest;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.hjq.permissions.OnPermissionDescription;
import com.ky.luancheng.databinding.PermissionDescriptionPopupBinding;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * While the system permission dialog is up, a popup at the top of the screen says what the
 * requested permissions are used for.
 */
public class PermissionDescription implements OnPermissionDescription {

    /**
     * The popup of the request in progress, or null when none is pending or showing.
     */
    private PopupWindow mPopupWindow;

    @Override
    public void askWhetherRequestPermission(Activity activity, List<String> requestPermissions,
                                            Runnable continueRequest, Runnable breakRequest) {
        // No question is asked beforehand; the request always goes ahead.
        continueRequest.run();
    }

    @Override
    public void onRequestPermissionStart(Activity activity, List<String> requestPermissions) {
        // A finishing or destroyed activity cannot host a popup window.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        PermissionDescriptionPopupBinding binding = PermissionDescriptionPopupBinding.inflate(activity.getLayoutInflater());
        binding.tvPermissionDescriptionMessage.setText(describe(requestPermissions));
        // Any earlier popup is closed before this one replaces it in the field.
        dismissPopup();
        mPopupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setTouchable(false);
        // Shown after a post because showAtLocation needs the decor view attached to a window. The
        // checks skip showing it if the request has already ended, which nulls the field, or if
        // the activity is finishing.
        decorView.post(() -> {
            if (mPopupWindow != null && !activity.isFinishing() && decorView.getWindowToken() != null) {
                mPopupWindow.showAtLocation(decorView, Gravity.TOP, 0, 0);
            }
        });
    }

    @Override
    public void onRequestPermissionEnd(Activity activity, List<String> requestPermissions) {
        dismissPopup();
    }

    private void dismissPopup() {
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            mPopupWindow = null;
        }
    }

    /**
     * One sentence per kind of permission, e.g. camera and storage give two sentences.
     */
    static String describe(List<String> permissions) {
        // The set keeps insertion order, so fine and coarse location together give one location
        // sentence, and the sentences follow the order in which each kind is first requested.
        Set<String> uses = new LinkedHashSet<>();
        for (String permission : permissions) {
            switch (permission) {
                case Manifest.permission.CAMERA:
                    uses.add("相机权限：用于拍摄检查、安装等现场照片和扫描二维码");
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    uses.add("定位权限：用于获取当前位置，记录检查地点和照片水印");
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    uses.add("存储权限：用于选择、保存图片和文件");
                    break;
                case Manifest.permission.CALL_PHONE:
                    uses.add("电话权限：用于拨打客户或客服电话");
                    break;
                default:
                    uses.add("该权限用于应用的正常功能");
                    break;
            }
        }
        // The heading comes first, then one line per use.
        StringBuilder sb = new StringBuilder("权限使用说明");
        for (String use : uses) {
            sb.append('\n').append(use);
        }
        return sb.toString();
    }
}
