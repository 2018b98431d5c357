/*
 * Passes Wi-Fi queries through to WifiManager only while HookManager reports location enabled.
 * Otherwise configured networks, scan results and connection info all come back null. The MAC
 * address read always yields an empty string.
 */
package com.dortefen.bangjob.permission;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.dortefen.bangjob.permission.control.HookManager;
import com.dortefen.client.core.logger.core.Logger;

import java.util.List;

public class WifiManagerProxy {
    public static String TAG = "ASM:HOOK:WifiManagerProxy";

    public static List<WifiConfiguration> getConfiguredNetworks(WifiManager manager) {
        LogProxy.d(TAG, "getConfiguredNetworks: " + HookManager.isLocationEnable());
        if (HookManager.isLocationEnable()) {
            return manager.getConfiguredNetworks();
        }
        // The result is null rather than an empty list, so callers must check it before iterating.
        return null;
    }

    public static List<ScanResult> getScanResults(WifiManager manager) {
        LogProxy.d(TAG, "getScanResults: " + HookManager.isLocationEnable());
        if (HookManager.isLocationEnable()) {
            return manager.getScanResults();
        }
        return null;
    }

    public static WifiInfo getConnectionInfo(WifiManager manager) {
        LogProxy.d(TAG, "getConnectionInfo: " + HookManager.isLocationEnable());
        if (HookManager.isLocationEnable()) {
            return manager.getConnectionInfo();
        }
        return null;
    }

    /**
     * Whatever WifiInfo is passed, including one from the real getConnectionInfo, the address
     * comes back empty.
     */
    public static String getMacAddress(WifiInfo wifiInfo) {
        Logger.d(TAG, "getMacAddress");
        return "";
    }
}
