package com.dortefen.wmda.analysis.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Device facts that requests carry.
 */
public final class DeviceInfo2 {

    private DeviceInfo2() {
    }

    /** "wifi", "mobile", another network's type name, or "none" when there is no connection. */
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "mobile";
            }
            return info.getTypeName().toLowerCase();
        } catch (Exception e) {
            AnalysisLogger.error("getNetworkType " + e);
            return "none";
        }
    }
}
