/*
 * Controls telephony lookups. Subscriber and device identifiers, phone numbers, the SIM serial and
 * the network operator come back as empty strings without touching TelephonyManager. Cell
 * information is returned only when HookManager reports location enabled, and is null otherwise.
 * SIM state and SIM operator are read from TelephonyManager and kept in public static fields that
 * later calls return.
 */
package com.dortefen.bangjob.permission;

import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dortefen.bangjob.permission.control.HookManager;
import com.dortefen.client.core.logger.core.Logger;

import java.util.List;

/**
 * 电话相关信息获取
 */
public class TelephonyManagerProxy {
    public static String TAG = "ASM:HOOK:TelephonyManagerProxy";

    public static String getImei(TelephonyManager telephonyManager) {
        Logger.d(TAG, " getImei: ");
        return "";
    }

    public static String getDeviceId(TelephonyManager telephonyManager) {
        Logger.d(TAG, "getDeviceId: ");
        return "";
    }

    public static String getLine1Number(TelephonyManager telephonyManager, int subId) {
        Logger.d(TAG, "getLine1Number1: ");
        return "";
    }

    public static String getLine1Number(TelephonyManager telephonyManager) {
        Logger.d(TAG, "getLine1Number: ");
        return "";
    }


    /**
     * Unlike its neighbours, this overload is an instance method, so a caller needs a
     * TelephonyManagerProxy object to reach it.
     */
    public String getSubscriberId(TelephonyManager telephonyManager, int subId) {
        Logger.d(TAG, "getSubscriberId: " + subId);
        return "";
    }

    public static String getSubscriberId(TelephonyManager telephonyManager) {
        Logger.d(TAG, "getSubscriberId: ");
        return "";
    }

    /**
     * -1 marks a state not read yet. The first getSimState call replaces it with the platform
     * value, and every later call returns that value, even if the SIM changes meanwhile.
     */
    public static int currentSimState = -1;

    public static int getSimState(TelephonyManager telephonyManager) {
        LogProxy.d(TAG, "getSimState:" + currentSimState);
        if (currentSimState == -1) {
            currentSimState = telephonyManager.getSimState();
        }
        return currentSimState;
    }

    public static int getSimState(TelephonyManager telephonyManager, int slotIndex) {
        LogProxy.d(TAG, "getSimState: " + slotIndex);
        // The per-slot overload is not cached and queries TelephonyManager on each call.
        return telephonyManager.getSimState(slotIndex);
    }

    public static String getSimSerialNumber(TelephonyManager telephonyManager) {
        Logger.d(TAG, "getSimSerialNumber: ");
        return "";
    }

    public static List<CellInfo> getAllCellInfo(TelephonyManager telephonyManager) {
        LogProxy.d(TAG, "getAllCellInfo: " + HookManager.isLocationEnable());
        if (HookManager.isLocationEnable()) {
            return telephonyManager.getAllCellInfo();
        }
        // Callers receive null here, not an empty list, when location is off, and must check for
        // it.
        return null;
    }

    public static CellLocation getCellLocation(TelephonyManager telephonyManager) {
        LogProxy.d(TAG, "getCellLocation: " + HookManager.isLocationEnable());
        if (HookManager.isLocationEnable()) {
            return telephonyManager.getCellLocation();
        }
        return null;
    }

    public static String currentSimOperator;

    public static String getSimOperator(TelephonyManager telephonyManager) {
        LogProxy.d(TAG, "getSimOperator: " + currentSimOperator);
        // Only a non-empty operator is kept: if the first read returns an empty string, the next
        // call queries TelephonyManager again.
        if (TextUtils.isEmpty(currentSimOperator)) {
            currentSimOperator = telephonyManager.getSimOperator();
        }
        return currentSimOperator;
    }

    public static String getNetworkOperator(TelephonyManager telephonyManager) {
        Logger.d(TAG, "getNetworkOperator: ");
        return "";
    }

}
