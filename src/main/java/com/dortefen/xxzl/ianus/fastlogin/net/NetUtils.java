/*
 * Network helpers for HttpConnection: opening a URL connection through the system HTTP proxy when
 * one is set, and a connectivity check that leans toward reporting the network as available.
 */
package com.dortefen.xxzl.ianus.fastlogin.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;

public class NetUtils
{
    public static URLConnection openConnection(final URL url) throws IOException {
        final String hostname = Proxy.getDefaultHost();
        final int port = Proxy.getDefaultPort();
        // The proxy is used only when the host is non-empty and the port is not -1, the value
        // meaning no port is set.
        if (!TextUtils.isEmpty(hostname) && port != -1) {
            return url.openConnection(new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(hostname, port)));
        }
        return url.openConnection();
    }

    /**
     * Returns true when no context is known or the ACCESS_NETWORK_STATE permission is missing, so
     * the request is still tried. Returns false only when the connectivity service is missing or
     * there is no available active network.
     */
    public static boolean isNetworkAvailable() {
        final Context c = FastLoginClient.getInstance((Context)null).getContext();
        if (c == null) {
            return true;
        }
        final ConnectivityManager connectivityManager = (ConnectivityManager)c.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        boolean available;
        if (!FastLoginClient.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
            available = true;
        }
        else {
            final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isAvailable()) {
                available = false;
            }
            else {
                available = true;
            }
        }
        return available;
    }
}
