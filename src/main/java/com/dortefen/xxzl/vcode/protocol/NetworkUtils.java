/*
 * Network helpers for HttpConnection: opening a URL through the device's default HTTP proxy when
 * one is configured, and a connectivity check.
 */
package com.dortefen.xxzl.vcode.protocol;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;

import com.dortefen.xxzl.vcode.Captcha;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;

public class NetworkUtils {

    public static URLConnection openConnection(URL url) throws IOException {
        String proxyHost = Proxy.getDefaultHost();
        int proxyPort = Proxy.getDefaultPort();
        // An empty host or a port of -1 means no default proxy, so the URL is opened directly.
        if (TextUtils.isEmpty(proxyHost) || proxyPort == -1) {
            return url.openConnection();
        }
        return url.openConnection(new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort)));
    }

    /**
     * Leans toward reporting a network. It returns true when no context is available or when
     * ACCESS_NETWORK_STATE is not granted. It returns false only when the connectivity service is
     * missing, or when the permission is granted and there is no available active network.
     */
    public static boolean isNetworkAvailable() {
        Context context = Captcha.getContext();
        if (context == null) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        boolean result = true;

        if (Captcha.checkPermission("android.permission.ACCESS_NETWORK_STATE")) {
            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                result = false;
            }
        }
        return result;
    }

}
