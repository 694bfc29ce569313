/*
 * Sets up process-wide services when the Android process starts, and holds session state that
 * other code reads through static methods. onCreate registers Bouncy Castle as a security
 * provider. It then calls init, which stores the instance in static fields and configures HTTP,
 * screen helpers, activity callbacks, toasts and update checks. The static mApp is set before any
 * other setup, so getContext and initBaiduMapSDK work after that. Login state lives in MMKV under
 * the "userInfo" key: updateLoginUserInfo writes or clears it and broadcasts the change on
 * EventBus, while getLoginUserInfo and isValidLogin read it. saveObject and readObject persist
 * Serializable objects in the app's private files.
 */
package com.ky.luancheng;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.github.anrwatchdog.ANRWatchDog;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.activity.MainActivity;
import com.ky.luancheng.activityLifecycle.CommonActivityLifecycleCallbacksImp;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.constant.OverallData;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.model.MsgCntChangeEvent;
import com.ky.luancheng.utils.MMKVUtil;
import com.ky.luancheng.utils.OKHttpUpdateHttpService;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.SharedPreferencesUtil;
import com.ky.luancheng.utils.Utils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.utils.UpdateUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.Security;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.greenrobot.eventbus.EventBus;

import xcrash.ICrashCallback;
import xcrash.XCrash;

public class BaseApplication extends Application implements Serializable {
    /**
     * Threshold in milliseconds that both the watchdog constructor and its interceptor use.
     */
    private static final int ANR_TIME_OUT_INTERVAL = 8000;

    /**
     * Process-wide instance, null until setGlobalFields runs during onCreate; getContext returns
     * it as it is.
     */
    private static Application mApp;

    public static Application getContext() {
        return mApp;
    }

    @Override
    public void onCreate() {
        setStrictMode();
        super.onCreate();
        // Any provider already registered as "BC" is removed first, then Security.addProvider
        // appends Bouncy Castle at the lowest priority. Default algorithm lookups keep their other
        // existing providers; asking for "BC" by name selects this one.
        Security.removeProvider(BouncyCastleProvider.PROVIDER_NAME);
        Security.addProvider(new BouncyCastleProvider());
        // The provider is registered before init, so it is already present when the services that
        // init starts are created.
        init();
    }
    /**
     * Call this only after onCreate has run, because several calls here go through getContext,
     * which returns null before then. Privacy consent for the map SDK and the location client is
     * given before the map SDK is initialized. The method then sets up QR scanning, crash
     * reporting, the rich-text cache, the WeChat API and push.
     */
    public static void initBaiduMapSDK(Context context){
        SDKInitializer.setAgreePrivacy(context.getApplicationContext(),true);
        SDKInitializer.initialize(context.getApplicationContext());
        LocationClient.setAgreePrivacy(true);
        ZXingLibrary.initDisplayOpinion(BaseApplication.getContext());
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false);
        RichText.initCacheDir(context);
        RichText.debugMode=true;
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        //初始化极光
        JPushInterface.init(BaseApplication.getContext());
        JCoreInterface.init(BaseApplication.getContext(), true);
        // The push library asks for notification permission only on API 33 and later, where
        // Android made it a runtime permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            JPushInterface.requestPermission(BaseApplication.getContext());
        }
    }

    /**
     * setGlobalFields must stay first, because the later steps and any code that reaches
     * getContext or OverallData.app rely on those fields being set.
     */
    private void init() {
        setGlobalFields();
        ScreenUtils.initScreen(this);
        registerActivityLifecycle();

        ToastUtils.init(this);
        ToastUtils.init(this);
        Xupdate();

    }

    /**
     * Configures the update checker once. Each check sends versionCode and the package name (as
     * appKey) with its request, and network calls go through OKHttpUpdateHttpService.
     */
    private void Xupdate() {
        XUpdate.get()
                .debug(true)
                .isWifiOnly(true)               //默认设置只在wifi下检查版本更新
                .isGet(true)                   //默认设置使用get请求检查版本
                .isAutoMode(false)              //默认设置非自动模式，可根据具体使用配置
                .param("versionCode", UpdateUtils.getVersionCode(this))        //设置默认公共请求参数
                .param("appKey", getPackageName())
                .setOnUpdateFailureListener(new OnUpdateFailureListener() {           //设置版本更新出错的监听
                    @Override
                    public void onFailure(UpdateError error) {
                        error.getCode();
                    }
                })
                .supportSilentInstall(true)     //设置是否支持静默安装
                .setIUpdateHttpService(new OKHttpUpdateHttpService())           //这个必须设置！实现网络请求功能。
                .init(this);
    }


    /**
     * Watches the main thread for blocks of ANR_TIME_OUT_INTERVAL ms and ignores them while a
     * debugger is attached. On a report it records the error and then restarts the app.
     */
    private void watchANR() {
        ANRWatchDog watchDog = new ANRWatchDog(ANR_TIME_OUT_INTERVAL);
        watchDog.setIgnoreDebugger(true);
        watchDog.setReportMainThreadOnly();
        // The interceptor returns how much of the 8000 ms is still missing for the measured
        // duration, for example 3000 for a 5000 ms block. Once 8000 ms have passed the value is
        // zero or less, and the report goes through.
        watchDog.setANRInterceptor(duration -> ANR_TIME_OUT_INTERVAL - duration);
        watchDog.setANRListener(error -> {
            Utils.collectANRError(error);
            Utils.restartApplication();
        });
        watchDog.start();
    }

    private void registerActivityLifecycle() {
        registerActivityLifecycleCallbacks(new CommonActivityLifecycleCallbacksImp());
    }

    /**
     * mApp and OverallData.app point to the same instance, so either one can serve as the
     * application context.
     */
    private void setGlobalFields() {
        mApp = this;
        OverallData.app = this;
        initOKHttpUtils();
    }

    private void initOKHttpUtils() {

        // Shared client for OkHttpUtils, with 20 seconds to connect and 20 seconds per read; every
        // other setting keeps the OkHttp default.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * Installs xCrash so that Java and native crashes are both logged without being rethrown, and
     * the same callback restarts the app after either kind. The log folder is OverallData.sdkPath
     * followed directly by "zyXCrash" with no separator added, so sdkPath must end in one. Logs
     * are capped at 10 for Java crashes and 10 for native crashes, and full-thread dumps cover
     * only threads that match the white lists.
     */
    private void initXcrash() {
        // Java callback
        ICrashCallback callback = new ICrashCallback() {
            @Override
            public void onCrash(String logPath, String emergency) {
                Utils.restartApplication();
            }
        };
        XCrash.init(this, new XCrash.InitParameters()
                .setAppVersion("zy_ky_1.1.0") // 手动设置 App 版本
                .setJavaRethrow(false) // Java 崩溃后不再抛出，继续活着
                /** 写入日志次数 */
                .setJavaLogCountMax(10)
                .setJavaDumpAllThreadsWhiteList(new String[]{
                        "^main$",
                        "^Binder:.*",
                        ".*Finalizer.*"
                })
                /**  dump 其他线程次数*/
                .setJavaDumpAllThreadsCountMax(10)
                .setJavaCallback(callback)  //  java 回调
                .setNativeRethrow(false) // Native 崩溃后不再抛出，继续活着
                /** 写入日志次数 */
                .setNativeLogCountMax(10)
                /** 白名单 */
                .setNativeDumpAllThreadsWhiteList(new String[]{
                        "^xcrash\\.sample$",
                        "^Signal Catcher$",
                        "^Jit thread pool$",
                        ".*(R|r)ender.*",
                        ".*Chrome.*"
                })
                /** dump 其他线程次数 */
                .setNativeDumpAllThreadsCountMax(10)
                .setNativeCallback(callback)   //  Native 回调
                /**
                 * 用户设置log日志的路径
                 */
                .setLogDir(OverallData.sdkPath + "zyXCrash")
                .setLogFileMaintainDelayMs(1000)
        );
    }


    /**
     * Same as isValidLogin(null, false): it only reports whether a user record is stored and never
     * navigates.
     */
    public static boolean isValidLogin() {
        return isValidLogin(null, false);
    }

    /**
     * A user counts as logged in when getLoginUserInfo returns non-null. Navigation to
     * MainActivity happens only when the user is not logged in, needJump2Login is true and
     * baseActivity is non-null; baseActivity is only null-checked. Every not-logged-in case
     * returns false, for example (null, true) returns false without jumping.
     */
    public static boolean isValidLogin(BaseActivity baseActivity, boolean needJump2Login) {
        boolean isValidLogin = (getLoginUserInfo() != null);
        if (!isValidLogin && needJump2Login) {
            if (baseActivity != null) {
                onConnectionConflict();//跳主页
                return false;
            }
        }

        return isValidLogin;
    }

    /**
     * 更新当前用户信息，传 null 表示退出登录
     */
    public static void updateLoginUserInfo(LoginUserInfo userInfo) {
        // Logout clears the stored user and user type and blanks the token in both MMKV and
        // SharedPreferences. It resets the message count to zero and posts a count event plus a
        // LoginUserInfo(false) event so listeners refresh, then stops push.
        if (userInfo == null) {
            MMKVUtil.getInstance().removeKey("userInfo");
            Log.e("userInfo: ", "\u9000\u51fa");
            MMKVUtil.getInstance().removeKey("userType");
            MMKVUtil.getInstance().saveStringToMMKV("token", "");
            SharedPreferencesUtil.saveStringData("token", "");
            OverallData.sMsgCnt = 0;
            EventBus.getDefault().post(new MsgCntChangeEvent());
            EventBus.getDefault().post(new LoginUserInfo(false));
            JPushInterface.stopPush(getContext());
        } else {
            // Login stores the whole object under "userInfo", the key getLoginUserInfo reads, and
            // keeps the phone number under "phoneCode". It then posts the same object on EventBus
            // and resumes push.
            MMKVUtil.getInstance().saveObjectToMMKV("userInfo", userInfo);
            Log.e("userInfo: ", "\u767b\u5f55");
            MMKVUtil.getInstance().saveStringToMMKV("phoneCode", userInfo.phone);
            EventBus.getDefault().post(userInfo);
            JPushInterface.resumePush(getContext());
        }
    }

    /**
     * 获取当前登录用户信息
     */
    public static LoginUserInfo getLoginUserInfo() {
        // Returns whatever MMKV holds under "userInfo"; isValidLogin treats a null result as
        // logged out.
        return MMKVUtil.getInstance().readObjectFromMMKV("userInfo", LoginUserInfo.class);
    }


    /*****
     * 跳转主页重新开启任务栈
     */
    public static void onConnectionConflict() {
        Intent launchIntent = new Intent(BaseApplication.getContext(),
                MainActivity.class);
        // The activity is started from the application context rather than from an activity, which
        // Android allows only with FLAG_ACTIVITY_NEW_TASK.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getContext().startActivity(launchIntent);

    }

    /**
     * 写文件到手机
     */
    public boolean saveObject(Serializable ser, String file) {
        // The result becomes true only if writing and flushing both finish without an exception; a
        // failure while closing afterwards does not change it.
        boolean isSuccess = false;

        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // MODE_PRIVATE replaces any existing file of that name in the app's private files
            // folder.
            fos = openFileOutput(file, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(ser);
            oos.flush();
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // If opening failed, oos or fos is still null and its close call throws, which the
            // empty catch absorbs. Closing each stream in its own try means one failure does not
            // skip the other.
            try {
                oos.close();
            } catch (Exception e) {
            }
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
        return isSuccess;
    }

    /**
     * 读取本地对象
     */
    public Serializable readObject(String file) {
        // A missing file returns null without opening any stream.
        if (!isExistDataCache(file))
            return null;
        Serializable data = null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = openFileInput(file);
            ois = new ObjectInputStream(fis);
            data = (Serializable) ois.readObject();
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
            // 反序列化失败 - 删除缓存文件
            if (e instanceof InvalidClassException) {
                File data_file = getFileStreamPath(file);
                data_file.delete();
            }
        } finally {
            try {
                ois.close();
            } catch (Exception e) {
            }
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return data;
    }

    /**
     * Uses getFileStreamPath to check the same private folder that openFileInput and
     * openFileOutput use.
     */
    private boolean isExistDataCache(String cachefile) {
        boolean exist = false;
        File data = getFileStreamPath(cachefile);
        if (data.exists())
            exist = true;
        return exist;
    }

    private void setStrictMode() {
    }
}
