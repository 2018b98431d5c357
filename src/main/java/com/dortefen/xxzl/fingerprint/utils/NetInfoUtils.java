package com.dortefen.xxzl.fingerprint.utils;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.dortefen.bangjob.permission.NetworkInterfaceProxy;
import com.dortefen.bangjob.permission.WifiManagerProxy;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * The device's network as the system reports it (Wi-Fi through the privacy proxies).
 */
public class NetInfoUtils {

    private static WifiManager wifi(Context context) {
        // Taken from the application context so the manager holds no activity.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * An IPv4 address in an int, lowest byte first as DhcpInfo and WifiInfo give it, as dotted text.
     */
    private static String intToIp(int ip) {
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >>> 24) & 0xff);
    }

    private static DhcpInfo dhcp(Context context) {
        // Without Wi-Fi state permission the system is never asked, and every Wi-Fi value becomes
        // "".
        if (!PermissionUtil.checkPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
            return null;
        }
        WifiManager manager = wifi(context);
        return manager == null ? null : manager.getDhcpInfo();
    }

    private static WifiInfo wifiInfo(Context context) {
        if (!PermissionUtil.checkPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
            return null;
        }
        WifiManager manager = wifi(context);
        return manager == null ? null : WifiManagerProxy.getConnectionInfo(manager);
    }

    public static String getWifiIP(Context context) {
        WifiInfo info = wifiInfo(context);
        // An address of 0 means none is assigned and gives "".
        return info == null || info.getIpAddress() == 0 ? "" : intToIp(info.getIpAddress());
    }

    public static String getSsid(Context context) {
        WifiInfo info = wifiInfo(context);
        // The SSID as WifiInfo gives it; no quotes are removed.
        return info == null || info.getSSID() == null ? "" : info.getSSID();
    }

    public static String getGateway(Context context) {
        DhcpInfo info = dhcp(context);
        // A gateway of 0 means DHCP gave none and gives "".
        return info == null || info.gateway == 0 ? "" : intToIp(info.gateway);
    }

    public static String getNetmask(Context context) {
        DhcpInfo info = dhcp(context);
        return info == null || info.netmask == 0 ? "" : intToIp(info.netmask);
    }

    public static String getProxyHost() {
        // The JVM's proxy property, not the system's Wi-Fi proxy setting.
        String host = System.getProperty("http.proxyHost");
        return host == null ? "" : host;
    }

    public static String getProxyPort() {
        String port = System.getProperty("http.proxyPort");
        return port == null ? "" : port;
    }

    /**
     * The DNS servers of the active network, comma separated.
     */
    public static String getDNSAddress(Context context) {
        // Without network state permission "" is returned; no active network or link properties
        // also give "".
        if (!PermissionUtil.checkPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            return "";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        LinkProperties properties = network == null ? null : cm.getLinkProperties(network);
        if (properties == null) {
            return "";
        }
        List<String> servers = new ArrayList<>();
        for (InetAddress address : properties.getDnsServers()) {
            servers.add(address.getHostAddress());
        }
        return android.text.TextUtils.join(",", servers);
    }

    /**
     * The first IPv4 address that is no loopback, through the privacy proxy.
     */
    public static String getLocalIpAddress() {
        try {
            // Interfaces are taken through the privacy proxy. Any failure is logged and gives "".
            Enumeration<NetworkInterface> interfaces = NetworkInterfaceProxy.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                for (InetAddress address : Collections.list(interfaces.nextElement().getInetAddresses())) {
                    String ip = address.getHostAddress();
                    // IPv6 addresses are skipped by the pattern; the first match in interface
                    // order wins.
                    if (!address.isLoopbackAddress() && StringUtils.isIPv4Address(ip)) {
                        return ip;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e("getLocalIpAddress: " + e.getMessage());
        }
        return "";
    }

    /**
     * The type of the connected network ("WIFI", "MOBILE", ...); "NONE" when offline, "" when not
     * allowed to know.
     */
    @SuppressWarnings("deprecation")
    public static String getNetworkState(Context context) {
        // "" tells apart "not allowed to ask" from "NONE", which means offline.
        if (!PermissionUtil.checkPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            return "";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }
}
