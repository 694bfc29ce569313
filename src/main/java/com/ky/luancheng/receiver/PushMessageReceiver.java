/*
 * Forwards each JPush custom message as an in-app broadcast. The message text and the extras go
 * into an Intent under BaseActivity's action and keys, and any receiver registered for that action
 * gets it.
 */
package com.ky.luancheng.receiver;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ky.luancheng.base.BaseActivity;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/** JPush's custom messages, handed on to the open screen (BaseActivity.MessageReceiver) as a local broadcast. */
public class PushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Intent intent = new Intent(BaseActivity.MESSAGE_RECEIVED_ACTION);
        intent.putExtra(BaseActivity.KEY_MESSAGE, customMessage.message);
        intent.putExtra(BaseActivity.KEY_EXTRAS, customMessage.extra);
        // LocalBroadcastManager keeps the broadcast inside this app; if no receiver is registered,
        // the message goes nowhere.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
