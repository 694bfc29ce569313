/*
 * Keeps a process-wide record of live activities as weak references in a stack, so an entry never
 * stops its activity from being garbage-collected. Lifecycle callbacks push each activity when it
 * is created and remove it when it is destroyed. The other methods find entries by exact class or
 * by identity, read the top or bottom entry, or finish activities and drop their entries. An entry
 * whose activity has been collected stays in the stack with a null referent, so lookups skip such
 * entries and the top and bottom accessors can return null.
 */
package com.ky.luancheng.activityLifecycle;

import android.app.Activity;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

/**
 *
 * activity生命周期管理类
 *
 */
public class ActivityManagerUtil {
    /**
     * Activity 栈
     */
    private Stack<WeakReference<Activity>> mActivityStack = new Stack<>();
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile ActivityManagerUtil activityManagerUtil ;

    private ActivityManagerUtil() {
    }

    public static ActivityManagerUtil getInstance(){
        // The first check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if(activityManagerUtil == null){
            synchronized (ActivityManagerUtil.class){
                if(activityManagerUtil == null){
                    activityManagerUtil = new ActivityManagerUtil();
                }
            }
        }
        return activityManagerUtil;
    }

    /**
     * 获取页面实例
     * @param cls activity.class
     * @return Activity
     */
    public Activity getActivity(Class<?> cls) {
        if(cls != null && !isActivityStackEmpty()){
            for(WeakReference<Activity> activityWeakReference : mActivityStack){
                if(activityWeakReference != null){
                    Class<?> obj = null;
                    Activity activity = null;
                    if(activityWeakReference.get() != null){
                        obj = activityWeakReference.get().getClass();
                        activity = activityWeakReference.get();
                    }
                    // Matching uses Class.equals, so a subclass of cls does not match; iteration
                    // starts at the bottom of the stack, so the oldest pushed instance of that
                    // class is returned.
                    if(cls.equals(obj)){
                        return activity;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Activity栈是否为空
     * @return  true 为空
     */
    public boolean isActivityStackEmpty(){
        return mActivityStack == null || mActivityStack.isEmpty();
    }

    /**
     * 添加 Activity   入栈
     * @param activity
     */
    public void push(Activity activity){
        if (activity == null) {
            return;
        }
        // Guards against a null stack, matching the null check in isActivityStackEmpty.
        if (mActivityStack == null) {
            mActivityStack = new Stack<>();
        }
        WeakReference<Activity> mWeakActivity = new WeakReference<Activity>(activity);
        mActivityStack.push(mWeakActivity);
    }

    /**
     * @param activity      出栈
     */
    public void remove(Activity activity){
        if(activity ==  null || isActivityStackEmpty()){
            return;
        }
        for(WeakReference<Activity> activityWeakReference : mActivityStack){
            if(activityWeakReference == null){
                continue;
            }
            // Comparison is by reference identity, so only the exact instance passed in is
            // removed, and only its first entry.
            if(activityWeakReference.get() == activity){
                mActivityStack.remove(activityWeakReference);
                // Returning right after the removal matters: continuing the for-each loop after
                // changing the stack would throw ConcurrentModificationException.
                return;
            }
        }
    }

    /**
     * 返回栈顶 Activity
     * @return
     */
    public Activity lastActivity(){
        if(isActivityStackEmpty()){
            return null;
        }else{
            // Returns the referent of the most recently pushed entry, which is null if that
            // activity has already been collected.
            return mActivityStack.lastElement().get();
        }
    }

    /**
     * 返回栈底 Activity
     * @return
     */
    public Activity firstActivity(){
        if(isActivityStackEmpty()){
            return null;
        }else {
            return mActivityStack.firstElement().get();
        }
    }

    /**
     * 该页面是否存在
     */
    public boolean isHaveActivity(Class<?> cls){
        if(cls != null && !isActivityStackEmpty()){
            for(WeakReference<Activity> activityWeakReference : mActivityStack){
                if(activityWeakReference != null){
                    Class<?> obj = null;
                    if(activityWeakReference.get() != null){
                        obj = activityWeakReference.get().getClass();
                    }

                    if(cls.equals(obj)){
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 删除 并销毁 该 Activity
     * @param activity
     */
    public void finishAndRemoveActivity(Activity activity){
        if(activity ==  null || isActivityStackEmpty()){
            return;
        }

        for(WeakReference<Activity> activityWeakReference : mActivityStack){
            if(activityWeakReference == null){
                continue;
            }

            if(activityWeakReference.get() == activity){
                mActivityStack.remove(activityWeakReference);
                // The entry is dropped before finish(), so the later removal in
                // onActivityDestroyed finds nothing left to remove.
                activity.finish();
                return;
            }
        }
    }

    /**
     * 销毁指定 Activity
     * @param cls
     */
    public void finishActivity(Class<?> cls){
        if(cls != null && !isActivityStackEmpty()){
            Iterator<WeakReference<Activity>> iterator = mActivityStack.iterator();
            while (iterator.hasNext()) {
                WeakReference<Activity> activityWeakReference = iterator.next();
                if(activityWeakReference != null){
                    Class<?> obj = null;
                    if(activityWeakReference.get() != null){
                        obj = activityWeakReference.get().getClass();
                    }

                    if(cls.equals(obj)){
                        // Iterator.remove lets every matching instance be removed during the walk
                        // without ConcurrentModificationException; the referent is read again and
                        // finished only if it is still present.
                        iterator.remove();
                        Activity activity = activityWeakReference.get();
                        if(activity != null){
                            activity.finish();
                        }
                    }
                }
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        if(isActivityStackEmpty()){
            return;
        }
        while (!mActivityStack.isEmpty()) {
            WeakReference<Activity> weakActivity = mActivityStack.pop();
            if (weakActivity == null) {
                // Entries are popped from the top, so activities finish newest first; a null entry
                // ends the loop and leaves any entries below it in the stack.
                break;
            }
            if(weakActivity.get() != null){
                weakActivity.get().finish();
            }
        }
    }

    public boolean isActivityDestroy(Activity activity){

        if(activity == null){
            return true;
        }

        boolean activityDestroy;

        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older versions rely on
        // isFinishing alone; a null activity counts as destroyed.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){

            activityDestroy = activity.isFinishing() || activity.isDestroyed();

        }else{

            activityDestroy = activity.isFinishing();

        }

        return activityDestroy;
    }
}
