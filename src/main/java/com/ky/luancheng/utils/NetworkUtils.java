/*
 * Reports the device's connection state and lets the caller toggle Wi-Fi and mobile data, using
 * the connectivity, telephony and Wi-Fi system services obtained from the application context
 * OverallData.app. The class also acts as its own ConnectivityManager.NetworkCallback.
 * registerNetworkCallback stores a listener and registers this instance. From then on, each
 * onAvailable or onLost is forwarded to that listener and posted as a NetworkStateChangeEvent on
 * the default EventBus. unregisterNetworkCallback must be called on the same instance, because it
 * relies on the connectivityManager field that registration set.
 */
package com.ky.luancheng.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ky.luancheng.constant.OverallData;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

public class NetworkUtils extends ConnectivityManager.NetworkCallback {
    private static final String TAG = NetworkUtils.class.getSimpleName();

    /**
     * Raw subtype numbers that getNetworkType matches alongside the TelephonyManager constants in
     * its switch.
     */
    private static final int NETWORK_TYPE_GSM = 16;
    private static final int NETWORK_TYPE_TD_SCDMA = 17;
    private static final int NETWORK_TYPE_IWLAN = 18;

    /**
     * Null until registerNetworkCallback runs; the callbacks check it before forwarding.
     */
    private NetworkConnectInterface networkConnectInterface;
    /**
     * Assigned only by registerNetworkCallback on API 21 and above, so unregisterNetworkCallback
     * does nothing if registration never happened.
     */
    private ConnectivityManager connectivityManager;



    /**打开无线网络设置*/
    public void openWirelessSettings() {
        // Above API 10 this opens the wireless settings screen, otherwise the general settings
        // screen. FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
        // application context rather than from an Activity.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            OverallData.app.startActivity(
                    new Intent(Settings.ACTION_WIRELESS_SETTINGS)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            OverallData.app.startActivity(new Intent(Settings.ACTION_SETTINGS)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**得到网络线路*/
    private NetworkInfo getActiveNetworkInfo() {
        // Looks up the service on every call; getActiveNetworkInfo returns null when no network is
        // active.
        ConnectivityManager cm = (ConnectivityManager) OverallData.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }


    /**返回网络是否连接线路,Wifi或者是数据*/
    public boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        // A null info means there is no active network, so the result is false.
        return info != null && info.isConnected();
    }


    /**获得数据是否打开*/
    public boolean getDataEnabled() {
        try {
            TelephonyManager tm = (TelephonyManager) OverallData.app.getSystemService(Context.TELEPHONY_SERVICE);
            // The method is found by reflection on the runtime class of the service. Any failure
            // (missing method, access or invocation error) is printed and falls through to return
            // false.
            Method getDataEnabled = tm.getClass().getDeclaredMethod("getDataEnabled");
            if (null != getDataEnabled) {
                return (boolean) getDataEnabled.invoke(tm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }




    /**设置网络数据 开关*/
    public void setDataEnabled(boolean enabled) {
        TelephonyManager tm = (TelephonyManager) OverallData.app.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Found by reflection as in getDataEnabled. Failures are only printed, so the caller
            // gets no sign of whether the switch happened.
            Method setDataEnabled = tm.getClass().getDeclaredMethod("setDataEnabled", boolean.class);
            if (null != setDataEnabled) {
                setDataEnabled.invoke(tm, enabled);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**判断是否是4G网络*/
    public boolean is4G() {
        NetworkInfo info = getActiveNetworkInfo();
        // True only when an active network exists, is available and reports the LTE subtype.
        return info != null && info.isAvailable() && info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE;
    }


    /**获得Wifi是否打开*/
    public boolean getWifiEnabled() {
        WifiManager wifiManager = (WifiManager) OverallData.app.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }


    /**设置Wifi 开关*/
    public void setWifiEnabled(boolean enabled) {
        // Any exception from the Wi-Fi service is swallowed silently.
        try {
            WifiManager wifiManager = (WifiManager) OverallData.app.getSystemService(Context.WIFI_SERVICE);
            if (enabled) {
                // setWifiEnabled is called only when the radio's current state differs from the
                // requested one.
                if (!wifiManager.isWifiEnabled()) {
                    wifiManager.setWifiEnabled(true);
                }
            } else {
                if (wifiManager.isWifiEnabled()) {
                    wifiManager.setWifiEnabled(false);
                }
            }
        } catch (Exception e) {
        }
    }


    /**判断Wifi网络是否连接*/
    public boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) OverallData.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // False when the service or the active network is missing; otherwise it compares the
        // active network's type with TYPE_WIFI.
        return null != connectivityManager
                && null != connectivityManager.getActiveNetworkInfo()
                && connectivityManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;
    }


    /**Wifi是否可用*/
    public boolean isWifiAvailable() {
        // Reports whether the Wi-Fi radio is switched on, not whether it is connected.
        return getWifiEnabled();
    }


    /**获取网络运营商名称*/
    public String getNetworkOperatorName() {
        TelephonyManager telephonyManager = (TelephonyManager) OverallData.app.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns null when the telephony service is unavailable.
        return null != telephonyManager ? telephonyManager.getNetworkOperatorName() : null;
    }



    /**获取网络类型：
     * 获取网络状态（2G、3G、4G、WiFi、以太网、未知）
     */
    public String getNetworkType() {
        // This default "未知" is returned for a missing or unavailable network, for types other than
        // ethernet, Wi-Fi and mobile, and for mobile subtypes that neither the switch nor the name
        // check recognise.
        String netType = "未知";
        NetworkInfo info = getActiveNetworkInfo();
        if (null == info || !info.isAvailable()) {
            return netType;
        }
        int nType = info.getType();
        if (nType == ConnectivityManager.TYPE_ETHERNET) {
            netType = "以太网";
            return netType;
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = "WiFi";
            return netType;
        } else if (nType != ConnectivityManager.TYPE_MOBILE) {
            return netType;
        }
        // Maps the mobile subtype to a generation. For example, a subtype equal to
        // NETWORK_TYPE_LTE gives "4G", HSDPA gives "3G", and EDGE gives "2G".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_LTE:
                netType = "4G";
                break;
            case NETWORK_TYPE_TD_SCDMA:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPA:
                netType = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case NETWORK_TYPE_GSM:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
                netType = "2G";
                break;
            default:
                // Fallback for unlisted subtypes: a subtype name of "WCDMA", "TD-SCDMA" or
                // "CDMA2000" (case ignored) yields "3G". Any other name leaves "未知".
                String subtypeName = info.getSubtypeName();
                if (!TextUtils.isEmpty(subtypeName) && (subtypeName.equalsIgnoreCase("TD-SCDMA") || subtypeName.equalsIgnoreCase("WCDMA") || subtypeName.equalsIgnoreCase("CDMA2000"))) {
                    netType = "3G";
                    break;
                }
        }
        return netType;
    }


    /**
     * Receiver for the network objects passed to this callback; it is supplied through
     * registerNetworkCallback.
     */
    public interface NetworkConnectInterface {
        void onAvailable(Network network);
        void onLost(Network network);
    }

    /**
     * The listener is stored before the API check, but callbacks only arrive on API 21 and above,
     * where this instance is registered with a request built with no added criteria.
     */
    public void registerNetworkCallback(NetworkConnectInterface networkConnectInterface) {
        this.networkConnectInterface = networkConnectInterface;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            NetworkRequest request = new NetworkRequest.Builder().build();
            connectivityManager = (ConnectivityManager) OverallData.app.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                connectivityManager.registerNetworkCallback(request, this);
            }
        }
    }

    /**
     * The listener is notified first, then the superclass, then an event with available = true
     * goes to the default EventBus.
     */
    @Override
    public void onAvailable(Network network) {
        if (networkConnectInterface != null) {
            networkConnectInterface.onAvailable(network);
        }
        super.onAvailable(network);
        EventBus.getDefault().post(new NetworkStateChangeEvent(true));
    }

    /**
     * Mirrors onAvailable, posting an event with available = false.
     */
    @Override
    public void onLost(Network network) {
        if (networkConnectInterface != null) {
            networkConnectInterface.onLost(network);
        }
        super.onLost(network);
        EventBus.getDefault().post(new NetworkStateChangeEvent(false));
    }


    /**
     * Uses the manager saved at registration and must be called on the instance that was
     * registered.
     */
    public void unregisterNetworkCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && connectivityManager != null) {
            connectivityManager.unregisterNetworkCallback(this);
        }
    }


    /**网络状态改变，例如wifi连接或断开事件*/
    public static class NetworkStateChangeEvent {
        /**
         * True when posted from onAvailable, false when posted from onLost.
         */
        public boolean available;

        public NetworkStateChangeEvent(boolean available) {
            this.available = available;
        }
    }


}
