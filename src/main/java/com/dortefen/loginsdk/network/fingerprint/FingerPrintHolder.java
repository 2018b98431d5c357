package com.dortefen.loginsdk.network.fingerprint;

import com.dortefen.loginsdk.utils.DeviceUtils;

/**
 * The device fingerprint that the passport requests join to the values they encrypt: this
 * install's id, read once at init (InitNetWork) or on first use.
 */
public final class FingerPrintHolder {
    /**
     * Volatile, so the double check below sees a value written by another thread without taking
     * the lock.
     */
    private static volatile String fingerPoint;

    private FingerPrintHolder() {
    }

    public static void init() {
        getFingerPoint();
    }

    public static String getFingerPoint() {
        if (fingerPoint == null) {
            synchronized (FingerPrintHolder.class) {
                // Checked again under the lock, so only the first of several racing threads calls
                // getUUID; a null result leaves it unset, and the next call tries again.
                if (fingerPoint == null) {
                    fingerPoint = DeviceUtils.getUUID();
                }
            }
        }
        return fingerPoint;
    }
}
