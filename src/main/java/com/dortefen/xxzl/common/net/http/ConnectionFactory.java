/*
 * Opens URL connections through the system's default HTTP proxy when android.net.Proxy reports a
 * non-empty host and a port other than -1. Otherwise it connects directly.
 */
package com.dortefen.xxzl.common.net.http;

import android.net.Proxy;
import android.text.TextUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;

public class ConnectionFactory {

    private static ExecutorService executor;

    public static URLConnection openConnection(URL url) throws IOException {
        String host = Proxy.getDefaultHost();
        int port = Proxy.getDefaultPort();
        if (!TextUtils.isEmpty(host) && port != -1)
            return url.openConnection(new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(host, port)));
        return url.openConnection();
    }


}
