package com.dortefen.wplayer.statistics.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's network as the player's reports name it.
 */
public class NetWorkUtil {

    /** The active network: its ConnectivityManager type (-1 for none) and the device's IPv4 address. */
    public static class NetWrokInfo {
        /**
         * Stays -1 when no network is connected.
         */
        public int netWorkType = -1;
        /**
         * Stays empty when no non-loopback IPv4 address is found.
         */
        public String ip = "";
    }

    public static NetWrokInfo getNetWrokInfo(Context context) {
        NetWrokInfo info = new NetWrokInfo();
        NetworkInfo active = activeNetwork(context);
        if (active != null && active.isConnected()) {
            info.netWorkType = active.getType();
        }
        // Looked up even with no active network. The address comes from the interfaces, not from
        // the active network, so it may belong to a different one.
        info.ip = localIpAddress();
        return info;
    }

    /** "none", "Wifi", "2G", "3G", "4G", "5G", "mobile" (unknown generation) or "other". */
    public static String getNetWorkType(Context context) {
        NetworkInfo active = activeNetwork(context);
        if (active == null || !active.isConnected()) {
            return "none";
        }
        if (active.getType() == ConnectivityManager.TYPE_WIFI) {
            return "Wifi";
        }
        if (active.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "other";
        }
        // Subtypes are TelephonyManager network types. One this list does not name is reported as
        // "mobile".
        switch (active.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "mobile";
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager == null ? null : manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    private static String localIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Takes the first non-loopback IPv4 address of the first interface that has
                    // one. IPv6 addresses are skipped.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }
}
