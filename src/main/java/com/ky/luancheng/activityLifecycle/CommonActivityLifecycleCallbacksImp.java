/*
 * An application-wide activity lifecycle listener that keeps ActivityManagerUtil's stack in step
 * with created and destroyed activities and tracks whether the app is in the background. A count
 * of started minus stopped activities drives the background flag. When the count reaches zero or
 * below, the app is marked as background and the background hook is called. Pausing any activity
 * hides a floating window, and destroying one also dismisses the permission dialog.
 */
package com.ky.luancheng.activityLifecycle;

import android.app.Activity;
import android.os.Bundle;

import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.ZyUtils;

/**
 * 类描述：公共生命周期监听
 */
public class CommonActivityLifecycleCallbacksImp  extends EmptyActivityLifecycleCallbacks {

    private static final String TAG = "ActivityLifecycle";

    /**
     * Activity 的 count
     */
    private int mActivityCnt = 0;
    /**
     * 是否处于后台
     */
    private boolean mIsBackground = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity,savedInstanceState);
        ActivityManagerUtil.getInstance().push(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);

        // Only the start that brings the count back to 1 while the app is marked as background
        // clears the flag.
        if (++mActivityCnt == 1 && mIsBackground) {
            // 由后台进入到前台
            mIsBackground = false;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);

    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);

        ZyUtils.getInstance().hideFloatWindow("see_log_float");

    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);

        if (--mActivityCnt <= 0 && !mIsBackground) {
            // 由前台进入到后台
            mIsBackground = true;
            AppBack2ForgroundUtils.getInstance().onApp2Background();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);

        ActivityManagerUtil.getInstance().remove(activity);

        //销毁动态权限申请页面
        AndPermissionUtils.getInstance().dismissPermissionDialog();
    }
}
