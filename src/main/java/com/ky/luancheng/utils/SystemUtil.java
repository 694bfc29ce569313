/*
 * Static readers of app and device data: the version name through the package manager of
 * BaseApplication's context, an id from Settings.Secure, and fields of android.os.Build.
 */
package com.ky.luancheng.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.ky.luancheng.BaseApplication;

/**
 * Device and app information.
 */
public class SystemUtil {

    /**
     * 当前应用版本名，例如 "1.1.0"
     */
    public static String getAppVersion() {
        Context context = BaseApplication.getContext();
        try {
            // Looks up the app's own package; if it is not found the caller gets "" rather than an
            // exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 设备标识。IMEI 对普通应用不可读，使用 ANDROID_ID；取不到时为 ""
     */
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.Secure.getString may give null, which is turned into "".
        return id == null ? "" : id;
    }

    /**
     * 设备名称
     */
    public static String getDeviceName() {
        return Build.DEVICE;
    }

    /**
     * 手机型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 手机厂商
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 系统版本号，例如 "13"
     */
    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }
}
