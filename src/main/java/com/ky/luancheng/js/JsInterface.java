/*
 * Bridges page JavaScript to the app. handleMessage takes a string from the page and moves onto
 * the main thread. It then re-sends the string as a broadcast with action Guangbo_address_web and
 * the extra key data, so receivers in the app get the page's payload.
 */
package com.ky.luancheng.js;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;

/**
 * @说明： js 与 java 交互的业务类
 */
public class JsInterface {
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread rather than on the
     * thread that calls handleMessage.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());

    private AgentWeb agent;
    private Activity context;


    public JsInterface(AgentWeb agent, Activity context) {
        this.agent = agent;
        this.context = context;
    }

    @JavascriptInterface
    public void handleMessage(final String msg) {
        // 切到主线程，把网页传来的数据以广播形式发出
        deliver.post(new Runnable() {
            @Override
            public void run() {

                 Intent intent = new Intent();
                    intent.setAction("Guangbo_address_web");
                    // Limits delivery to receivers in this app's own package.
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("data",msg);
                    context.sendBroadcast(intent);
                Log.e("run: ",msg+"");
            }
        });


    }
}
