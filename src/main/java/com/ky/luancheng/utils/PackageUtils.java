/*
 * Decides whether a downloaded APK may be installed by comparing its versionCode with that of the
 * running app. The running app's PackageInfo is cached in a static field after the first
 * successful lookup. The downloaded APK is parsed from a fixed file path on every call. The
 * getters return "" or 0 for a null PackageInfo, so a missing file or failed lookup turns into
 * version 0.
 */
package com.ky.luancheng.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.constant.OverallData;

import me.jessyan.autosize.utils.LogUtils;

public class PackageUtils {
    /**
     * Stays null if the lookup throws, so the next call tries again.
     */
    private static PackageInfo sCurRunningPackageInfo;

    public static PackageInfo getCurRunningAppPackageInfo(){
        if (sCurRunningPackageInfo == null){
            Context context = BaseApplication.getContext();
            PackageManager packageManager = context.getPackageManager();// 获取packagemanager
            try {
                sCurRunningPackageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);// 获取包对象信息
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sCurRunningPackageInfo;
    }

    public static PackageInfo getDownloadedAPKPackageInfo(){
        PackageInfo downloadApkInfo;
        Context context = BaseApplication.getContext();
        // Joined without a separator, so OverallData.sdkPath must end with one.
        String downloadApkPath = OverallData.sdkPath + "ky" + ".apk";
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager

        try {
            downloadApkInfo = packageManager.getPackageArchiveInfo(downloadApkPath, PackageManager.GET_ACTIVITIES);// 获取包对象信息
            if (downloadApkInfo != null && downloadApkInfo.applicationInfo != null){
                // Points the source paths at the archive so that getAppName's loadLabel can read
                // the label from the uninstalled file.
                downloadApkInfo.applicationInfo.sourceDir = downloadApkPath;
                downloadApkInfo.applicationInfo.publicSourceDir = downloadApkPath;
            }
        }catch (Exception e){
            // A parse failure gives null, and getVersionCode later maps that to 0.
            downloadApkInfo = null;
        }
        return downloadApkInfo;
    }

    /**versionName是在安装APP时，直接显示在后台的版本号，比如1.0.0, 2.0.0*/
    public static String getVersionName(PackageInfo info){
        String versionName = "";
        if (info != null){
            versionName = info.versionName;
        }
        return versionName;
    }

    /**versionCode则是内部表示，递增的数字，比如1,2,3,……。把app升级的时候，就会判断新升级的app的versionCode比老的app大，才知道需要升级。versionName只是显示出来给用户看，不会用来和老的比较。*/
    public static int getVersionCode(PackageInfo info){
        int versionCode = 0;
        if (info != null){
            versionCode = info.versionCode;
        }
        return versionCode;
    }

    public static String getAppName(PackageInfo info){
        String appName = "";
        if (info != null && info.applicationInfo != null){
            // The label is loaded through the application's PackageManager.
            appName = info.applicationInfo.loadLabel(BaseApplication.getContext().getPackageManager()).toString();
        }
        return appName;
    }

    /**下载的APK的版本号必须大于等于当前运行APP的版本号*/
    public static boolean isDownloadApkCanInstall(){
        int runningAppVersionCode = getVersionCode(getCurRunningAppPackageInfo());
        int downloadApkVersionCode = getVersionCode(getDownloadedAPKPackageInfo());
        LogUtils.d("isDownloadApkCanInstall runningAppVersionCode = " + runningAppVersionCode  +  ", downloadApkVersionCode = " + downloadApkVersionCode);
        // Equal codes are allowed: with 5 running and 5 downloaded the result is true. A missing
        // APK gives 0 and so is rejected whenever the running code is above 0.
        return downloadApkVersionCode >= runningAppVersionCode;
    }
}
