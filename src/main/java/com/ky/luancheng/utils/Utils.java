/*
 * Unrelated static helpers: a phone-number check passed on to TextUtils.isMobile, opening the
 * dialer, checking whether this app's process is in the foreground, writing an ANR stack trace to
 * a file under OverallData.sdkPath, and restarting the app by launching its start screen and then
 * killing the process.
 */
package com.ky.luancheng.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.util.Log;

import com.github.anrwatchdog.ANRError;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.constant.OverallData;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Miscellaneous helpers: phone numbers, dialing, foreground check, ANR log and restart.
 */
public class Utils {
    private static final String TAG = "Utils";

    /**
     * 校验手机号：中国大陆 11 位手机号
     */
    public static boolean CheckMobilePhoneNum(String phoneNum) {
        return TextUtils.isMobile(phoneNum);
    }

    /**
     * 打开拨号界面并填入号码
     */
    public static void callPhone(Context context, String phoneNum) {
        // A null context or a blank number does nothing; the number is trimmed before it goes into
        // the tel: URI.
        if (context == null || TextUtils.isNullorEmpty(phoneNum)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum.trim()));
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * True when this app's process is in the foreground.
     */
    public static boolean isTopActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Finds the process whose name equals the package name and answers from its importance
            // alone; no match gives false.
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * 记录 ANR 堆栈到 sdkPath/zyANR/ 目录
     */
    public static void collectANRError(ANRError error) {
        Log.e(TAG, "ANR", error);
        // sdkPath is joined to "zyANR" with no separator added, so it has to end with one.
        File dir = new File(OverallData.sdkPath + "zyANR");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // The name comes from the current local time, e.g. 20240501_083000_anr.txt.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + "_anr.txt";
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, name)))) {
            error.printStackTrace(writer);
        } catch (Exception e) {
            Log.e(TAG, "collectANRError: " + e);
        }
    }

    /**
     * 重启应用：启动首页后结束当前进程
     */
    public static void restartApplication() {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // CLEAR_TASK together with NEW_TASK starts the launch screen in a fresh task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        // The process is killed whether or not a launch intent was found.
        Process.killProcess(Process.myPid());
    }
}
