package com.dortefen.wos.util;

import android.content.Context;

/**
 * Hardware ids for the device fingerprint. Apps can read neither the IMEI nor the hardware
 * address, so both are empty and the fingerprint rests on its other parts.
 */
public final class DeviceIdUtils {

    private DeviceIdUtils() {
    }

    /**
     * The context is not read, so null may be passed.
     */
    public static String getImei(Context context) {
        return "";
    }

    public static String getMacAddress() {
        return "";
    }
}
