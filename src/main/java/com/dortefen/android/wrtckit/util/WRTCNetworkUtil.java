/*
 * Classifies the device's current network connection from ConnectivityManager data, using
 * WRTCEnvi.appContext. getNetworkStatus maps the active network to an internal level (none, wap,
 * 2G, 3G, 4G/LTE or wifi), and isNetworkAvailable only asks whether that level differs from none.
 * getNetworkConnectType separately reports MOBILE, WIFI or null, with a different lookup before
 * and after Android M.
 */
package com.dortefen.android.wrtckit.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * 网络相关工具类。
 *
 */
public class WRTCNetworkUtil {

    private static final String TAG = WRTCNetworkUtil.class.getSimpleName();

    // 默认无网络
    private static final int NETWORK_STATUS_NONE = 0;
    private static final int NETWORK_STATUS_WAP = 1;
    private static final int NETWORK_STATUS_2G = 2;
    private static final int NETWORK_STATUS_3G = 3;
    private static final int NETWORK_STATUS_4GLTE = 4;
    private static final int NETWORK_STATUS_WIFI = 5;

    public enum NetworkConnectType {
        MOBILE,
        WIFI
    }

    /**
     * 判断当前连接到网络
     *
     * @return true/false;
     */
    public static boolean isNetworkAvailable() {
        // Any level other than none counts as available, so a connecting network and the WAP
        // fallback both return true.
        return getNetworkStatus() != NETWORK_STATUS_NONE;
    }

    /**
     * 返回当前网络的状态。
     */
    private static int getNetworkStatus() {
        // Without an initialized context the status is none rather than an exception.
        if (WRTCEnvi.appContext == null) {
            return NETWORK_STATUS_NONE;
        }
        ConnectivityManager cm = (ConnectivityManager) WRTCEnvi.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        // A failure from getActiveNetworkInfo is printed and treated like having no active
        // network.
        try {
            info = cm.getActiveNetworkInfo();
            Log.d(TAG, info + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info != null) {
            Log.d(TAG, info.getState().toString());
            // Connecting counts the same as connected. Only wifi and mobile types get a level;
            // other connection types fall through to none.
            if (info.isConnectedOrConnecting()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    return NETWORK_STATUS_WIFI;
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    int subType = info.getSubtype();
                    String subType_name = info.getSubtypeName();
                    // Mobile subtypes are bucketed by TelephonyManager constant: 1xRTT, CDMA,
                    // EDGE, GPRS and IDEN are 2G, the EVDO, HSPA-family, EHRPD and UMTS types are
                    // 3G, and LTE is 4G.
                    switch (subType) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            return NETWORK_STATUS_2G;
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            return NETWORK_STATUS_3G;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            return NETWORK_STATUS_4GLTE;

                        default:
                            // 3G standards that may only be reported by subtype name
                            if (subType_name.equalsIgnoreCase("TD-SCDMA") || subType_name.equalsIgnoreCase("WCDMA")
                                    || subType_name.equalsIgnoreCase("CDMA2000")) {
                                return NETWORK_STATUS_3G;
                            } else {
                                return NETWORK_STATUS_WAP;
                            }
                    }
                }
            }
        }
        return NETWORK_STATUS_NONE;
    }

    /**
     * get current network connection type.
     */
    public static NetworkConnectType getNetworkConnectType() {
        // Stays null when no mobile or wifi network is connected or connecting.
        NetworkConnectType result = null;
        ConnectivityManager cm = (ConnectivityManager) WRTCEnvi.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // deprecated
                NetworkInfo mobNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (mobNetInfo != null && mobNetInfo.isConnectedOrConnecting()) {
                    result = NetworkConnectType.MOBILE;
                } else if (wifiNetInfo != null && wifiNetInfo.isConnectedOrConnecting()) {
                    result = NetworkConnectType.WIFI;
                }
            } else {
                // From M on only the active network counts, so with both up the result follows
                // whichever network the system made active.
                NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
                if (activeNetInfo != null && activeNetInfo.isConnectedOrConnecting()) {
                    if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        result = NetworkConnectType.MOBILE;
                    } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        result = NetworkConnectType.WIFI;
                    }
                }
            }
        }
        return result;
    }
}
