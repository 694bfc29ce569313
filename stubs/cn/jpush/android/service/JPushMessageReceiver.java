/* Stand-in for the unserved JPush SDK (push host service): the base of the app's manifest receiver; a custom message
 * sent by JPushInterface.pushMessage arrives as onMessage. Only the members this app overrides. */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        CustomMessage customMessage = new CustomMessage();
        customMessage.message = intent.getStringExtra("message");
        customMessage.extra = intent.getStringExtra("extra");
        onMessage(context, customMessage);
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }
}
