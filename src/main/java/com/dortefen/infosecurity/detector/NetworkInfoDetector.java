package com.dortefen.infosecurity.detector;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The current network: its type, this device's address on it and, on Wi-Fi, its name.
 */
public class NetworkInfoDetector {
    private final Context mContext;

    public NetworkInfoDetector(Context context) {
        mContext = context;
    }

    /** "WIFI", "MOBILE", another type's name, or "NONE". */
    public String getNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // A network that is still connecting counts as none.
            if (info == null || !info.isConnected()) {
                return "NONE";
            }
            return info.getTypeName().toUpperCase();
        } catch (Exception e) {
            return "NONE";
        }
    }

    /** The first non-loopback IPv4 address, "" when there is none. */
    public String getIPAddress() {
        try {
            // A null interface list fails in Collections.list and ends in the catch, giving "".
            // The first match in the system's interface order wins, even if it is not the active
            // network's.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // IPv6 is skipped, while link-local and private IPv4 addresses still qualify.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no address
        }
        return "";
    }

    /** The Wi-Fi network's name as the system gives it, "" when it gives none. */
    public String getSSID() {
        try {
            // Taken from the application context so the Wi-Fi service does not hold an activity.
            WifiManager wm = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            String ssid = info == null ? null : info.getSSID();
            // Returned unchanged: the system gives the name in double quotes, such as "\"MyNet\"",
            // or "<unknown ssid>" when it cannot be read.
            return ssid == null ? "" : ssid;
        } catch (Exception e) {
            return "";
        }
    }
}
