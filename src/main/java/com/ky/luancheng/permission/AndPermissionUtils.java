/*
 * Requests groups of Android runtime permissions through the XXPermissions library and reports
 * success to a caller-supplied callback. A lazily created singleton holds fixed permission arrays.
 * Each request method asks for one array with new interceptor and description objects. It calls
 * handleBusiness only when every permission is granted. On denial it shows either a toast or, if
 * the user chose not to be asked again, a dialog whose positive button opens the app's system
 * permission page. Smaller helpers check storage grants, query AppOps through reflection, cache
 * the AppOpsManager and target SDK, and close a guide dialog.
 */
package com.ky.luancheng.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.utils.PermissionDescription;
import com.ky.luancheng.utils.PermissionInterceptor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public class AndPermissionUtils {
    private static final String TAG = AndPermissionUtils.class.getSimpleName();
    /**
     * Single shared instance, created by getInstance on first use.
     */
    private static AndPermissionUtils andPermissionUtils;

    /**
     * Guide dialog references; dismissPermissionDialog closes and clears only the first one.
     */
    private PermissionDialog mPermissionGuideDialog, mOverlayGuideDialog;//权限引导对话框

    private NotificationManager mNotificationManager;

    /**
     * Broadest set: storage read and write, camera, both location levels and phone calls,
     * requested together by requestAllPermissions.
     */
    public static String[] ALL_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE
    };
    public static String[] CALL = new String[]{
            Manifest.permission.CALL_PHONE

    };
    /**
     * Storage read and write, both location levels and camera.
     */
    public static String[] LOCATION = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA
    };
    /**
     * Same five entries as LOCATION, in the same order.
     */
    public static String[] LOCATION_WRITE = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA
    };
    /**
     * Only the coarse and fine location entries.
     */
    public static String[] LOCATIONOley = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Storage read and write plus camera; requested by cameraPermission.
     */
    public static String[] ALL_PERMISSIONS_new = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,

    };
    /**
     * Storage read and write only; used by requestStoragePermissionGroup and hasStoragePermission.
     */
    public static String[] ALL_PERMISSIONS_DUXIE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,


    };

    /**
     * Same two storage entries as ALL_PERMISSIONS_DUXIE; requested by zhiyoucameraPermission.
     */
    public static String[] ALL_PERMISSIONS_paizhaoxiangce = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,

    };
    public static final int KEEP_APP_ALIVE_REQ_CODE = 10;
    public static final int REQUEST_CODE_SETTING = 1;
    public static final int REQUEST_CODE_WRITE_SETTINGS = 2;
    /**
     * Names of AppOpsManager members for reflection: two op field names here and, next, the check
     * method name used by reflectionOps.
     */
    private static final String OP_WRITE_SETTINGS = "OP_WRITE_SETTINGS";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    /**
     * Second mode that reflectionOps accepts as allowed, next to AppOpsManager.MODE_ALLOWED.
     */
    private static final int MODE_ASK = 4;

    private AppOpsManager mAppOpsManager;
    private int mTargetSdkVersion;
    private String mPackageName;

    private AndPermissionUtils() {
    }

    /**
     * Creates the instance lazily. The repeated null check under the class lock lets only the
     * first thread to take the lock construct it, and later calls return the stored object without
     * locking.
     */
    public static AndPermissionUtils getInstance() {
        if (andPermissionUtils == null) {
            synchronized (AndPermissionUtils.class) {
                if (andPermissionUtils == null) {
                    andPermissionUtils = new AndPermissionUtils();
                }
            }
        }
        return andPermissionUtils;
    }

    /**
     * 监听器
     */
    public interface PermissionRequestListener {
        /**
         * 允许了权限执行
         */
        void onGranted();

        /**
         * 没有允许权限执行
         */
        void onDenied(List<String> permission);
    }

    /**
     * 监听器
     */
    public interface NormalPermissionListener {
        /**
         * 允许了权限执行
         */
        void handleBusiness();
    }

    /**
     * 注册必要权限
     */
    public void requestAllPermissions(Context mContext, NormalPermissionListener listener) {
        // The interceptor and description objects are new for each request, and the anonymous
        // callback below decides what the caller sees.
        XXPermissions.with(mContext)
                .permission(ALL_PERMISSIONS)

                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // A partial grant gives allGranted false and nothing happens here, so
                        // handleBusiness runs only when every permission in the array is granted;
                        // a null listener is skipped.
                        if (allGranted) {
                            if (listener != null) {
                                listener.handleBusiness();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // doNotAskAgain means the system will no longer prompt, so the dialog
                        // offers the app's permission settings page instead; Cancel only closes
                        // it.
                        if (doNotAskAgain) {
                            new AlertDialog.Builder(mContext)
                                    .setTitle("权限被永久拒绝")
                                    .setMessage("请前往设置中手动开启相机、读取、定位权限")
                                    .setPositiveButton("去设置", (dialogInterface, i) -> {
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(mContext, permissions);
                                    })
                                    .setNegativeButton("取消", null)
                                    .show();
                        } else {
                            // Ordinary denial shows only a toast, and the listener is not called.
                            ToastUtils.show("您已拒绝相机、读取、定位权限");
                        }
                    }

                });
    }

    public void zhiyoucameraPermission(Context mContext, NormalPermissionListener listener) {
        // The static array is read through getInstance, which gives the same shared array and may
        // create the singleton as a side effect.
        XXPermissions.with(mContext)
                .permission(getInstance().ALL_PERMISSIONS_paizhaoxiangce)

                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            if (listener != null) {
                                listener.handleBusiness();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // Shown on every denial before the branch, so the user sees two toasts on
                        // an ordinary denial, or a toast plus the dialog on a permanent one.
                        ToastUtils.show("您已拒绝打开相册，读写等权限");
                        if (doNotAskAgain) {
                            new AlertDialog.Builder(mContext)
                                    .setTitle("权限被永久拒绝")
                                    .setMessage("请前往设置中手动开启相机")
                                    .setPositiveButton("去设置", (dialogInterface, i) -> {
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(mContext, permissions);
                                    })
                                    .setNegativeButton("取消", null)
                                    .show();
                        } else {
                            ToastUtils.show("您已拒绝打开相机权限");
                        }
                    }

                });
    }

    /**
     * 注册必要权限
     */
    public void cameraPermission(Context mContext, NormalPermissionListener listener) {
        // Requests storage read, storage write and camera. Grant and deny handling matches
        // requestAllPermissions, with different messages.
        XXPermissions.with(mContext)
                .permission(getInstance().ALL_PERMISSIONS_new)

                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            if (listener != null) {
                                listener.handleBusiness();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            new AlertDialog.Builder(mContext)
                                    .setTitle("权限被永久拒绝")
                                    .setMessage("请前往设置中手动开启相机、读取权限")
                                    .setPositiveButton("去设置", (dialogInterface, i) -> {
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(mContext, permissions);
                                    })
                                    .setNegativeButton("取消", null)
                                    .show();
                        } else {
                            ToastUtils.show("您已拒绝相机、读取权限");
                        }
                    }

                });
    }

    public void requestStoragePermissionGroup(Context mContext, NormalPermissionListener listener) {
        // Requests only storage read and write, with the same grant-only-when-all and
        // toast-or-settings-dialog pattern.
        XXPermissions.with(mContext)
                .permission(ALL_PERMISSIONS_DUXIE)

                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            if (listener != null) {
                                listener.handleBusiness();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            new AlertDialog.Builder(mContext)
                                    .setTitle("权限被永久拒绝")
                                    .setMessage("请前往设置中手动开启读写权限")
                                    .setPositiveButton("去设置", (dialogInterface, i) -> {
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(mContext, permissions);
                                    })
                                    .setNegativeButton("取消", null)
                                    .show();
                        } else {
                            ToastUtils.show("您已拒绝读写权限");
                        }
                    }

                });
    }

    /**
     * 通过反射检查AppOps中的权限状态
     */
    private boolean reflectionOps(Context mContext, String opString) {
        // The uid, together with the package name, identifies this app to the AppOps check.
        int uid = mContext.getApplicationInfo().uid;//获取对应包的uid

        // Starts true, so any failure below (missing method or field, wrong type, access error)
        // leaves the op reported as allowed.
        boolean result = true;
        try {
            // Finds the checkOpNoThrow overload that takes an int op code, an int uid and a
            // package name.
            Method method = AppOpsManager.class.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            //得到对应的权限标记
            Field field = AppOpsManager.class.getDeclaredField(opString);

            // opString names a static int field on AppOpsManager; for a static field the object
            // passed to get is ignored, so Integer.class only fills the slot.
            int value = (int) field.get(Integer.class);
            //得到模式
            int mode = (int) method.invoke(getAppOpsManager(mContext), value, uid, mContext.getPackageName());

            // Example: a returned mode equal to MODE_ALLOWED or to MODE_ASK gives true; any other
            // mode, such as MODE_IGNORED, gives false.
            result = mode == AppOpsManager.MODE_ALLOWED || mode == MODE_ASK;
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * 获取AppOpsManager
     *
     * @param mContext mContext
     */
    private AppOpsManager getAppOpsManager(Context mContext) {
        // Cached on the first call; later calls return the same manager whatever context they
        // pass.
        if (this.mAppOpsManager == null) {
            this.mAppOpsManager = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
        }
        return this.mAppOpsManager;
    }

    /**
     * 获取应用的目标版本
     */
    private int getTargetSdkVersion() {
        // mTargetSdkVersion starts at 0, below ICE_CREAM_SANDWICH (14), so the first call reads it
        // from the application info. A value of 14 or more is kept, while a target below 14 is
        // read again on every call.
        if (mTargetSdkVersion < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mTargetSdkVersion = BaseApplication.getContext().getApplicationInfo().targetSdkVersion;
        }
        return mTargetSdkVersion;
    }


    /**
     * 是否有读写权限
     */
    public boolean hasStoragePermission() {
        // True only when both storage entries are granted, checked against the application context
        // so no Activity is needed.
        return XXPermissions.isGrantedPermissions(BaseApplication.getContext(), Arrays.asList(ALL_PERMISSIONS_DUXIE));
    }


    public void dismissPermissionDialog() {
        // Only a showing dialog is dismissed and cleared; one that exists but is hidden keeps its
        // reference.
        if (mPermissionGuideDialog != null && mPermissionGuideDialog.isShowing()) {
            mPermissionGuideDialog.dismiss();
            mPermissionGuideDialog = null;
        }
    }

    private void showActivity(Activity mContext, String packageName, String activityDir) {
        // Opens an explicit component by package and class name with NEW_TASK added; startActivity
        // throws ActivityNotFoundException if no such component exists.
        Intent intent = new Intent();
        ComponentName comp = new ComponentName(packageName, activityDir);
        intent.setComponent(comp);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

}
