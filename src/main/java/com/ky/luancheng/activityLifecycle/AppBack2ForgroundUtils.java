/*
 * A single, lazily created instance offering hooks for the app entering the foreground or the
 * background; both method bodies are empty, so calling them has no effect.
 */
package com.ky.luancheng.activityLifecycle;

/**
 *
 * 应用 前后台切换
 *
 */
public class AppBack2ForgroundUtils{
    private static volatile AppBack2ForgroundUtils instance ;

    private AppBack2ForgroundUtils(){
    }

    public static AppBack2ForgroundUtils getInstance(){
        if(instance == null){
            synchronized (AppBack2ForgroundUtils.class){
                if(instance == null){
                    instance = new AppBack2ForgroundUtils();
                }
            }
        }

        return instance;
    }

    public void onApp2Foreground() {

    }
    public void onApp2Background() {

    }
}
