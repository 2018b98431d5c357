package com.dortefen.android.wmrtckit.utils;

import android.os.Build;

/**
 * Which maker's system the device runs.
 */
public class WMRTCRomUtils {
    public static boolean isVivo() {
        // Case is ignored, so "vivo" and "VIVO" both match.
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
