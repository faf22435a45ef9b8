/*
 * Provides network state checks: an asynchronous reachability probe of a host, a Wi-Fi connection
 * test and a general connectivity test. The probe runs HostPingTask on a new thread, which writes
 * the static reachable flag that PingResultNotifier later reads on the UI thread. The two
 * connectivity tests read ConnectivityManager directly and return at once.
 */
package com.prisadex.ClassClockRoom.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.prisadex.ClassClockRoom.listener.BooleanCallback;

public class NetworkUtils {
    /**
     * Written by HostPingTask on its worker thread and read by PingResultNotifier on the UI
     * thread. Probes running at the same time share this one flag.
     */
    static boolean reachable;

    public static void checkHostReachable(String host, BooleanCallback callback) {
        // Each call starts its own thread, and the callback arrives later on the UI thread.
        new Thread(new HostPingTask(host, callback)).start();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            // Every network the manager reports is scanned, not only the active one, and matched
            // by the type name "WIFI".
            NetworkInfo[] info = connMgr.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo anInfo : info) {
                    if (anInfo.getTypeName().equals("WIFI") && anInfo.isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断网络有效性
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) ContextUtils.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // With no active network, or with background data turned off in settings, the result is
        // false.
        if (networkInfo != null && cm.getBackgroundDataSetting()) {

            int nClassify = networkInfo.getType();
            int nSubClassify = networkInfo.getSubtype();
            // WIFI连接
            if (nClassify == ConnectivityManager.TYPE_WIFI) {
                // Wi-Fi counts only when it reports connected.
                return networkInfo.isConnected();
            }
            // mobile连接
            else if (nClassify == ConnectivityManager.TYPE_MOBILE) {


                //telephony接口是判断网络的详细类型的工具类
                System.out.println("" + nSubClassify);
                // Each listed mobile subtype returns true as soon as an active network of that
                // subtype exists, whether or not it reports connected.
                switch (nSubClassify) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        // The UNKNOWN subtype gives false, and any subtype not listed falls back
                        // to isConnected.
                        return false;
                    default:
                        return networkInfo.isConnected();
                }
            }
        }
        // Network types other than Wi-Fi and mobile also end here with false.
        return false;
    }

}
