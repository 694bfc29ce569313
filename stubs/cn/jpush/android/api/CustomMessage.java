/* Stand-in for the unserved JPush SDK (push host service): a custom message as JPushMessageReceiver.onMessage gets it.
 * Only the members this app reads. */
package cn.jpush.android.api;

public class CustomMessage {

    public String message;
    public String extra;
}
