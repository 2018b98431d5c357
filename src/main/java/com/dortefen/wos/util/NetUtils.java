package com.dortefen.wos.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dortefen.wos.api.DeviceInfo2;

/**
 * Whether an upload can reach the network.
 */
public final class NetUtils {

    private NetUtils() {
    }

    public static boolean isNetworkAvailable() {
        Context context = DeviceInfo2.appContext;
        // With no context set yet, the network counts as unavailable.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that is only connecting does not count.
        return info != null && info.isConnected();
    }
}
