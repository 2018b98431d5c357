package com.dortefen.wmda.analysis.util;

import android.content.Context;

import com.dortefen.wmda.util.LogUtil2;

/**
 * Device facts that requests carry.
 */
public final class DeviceInfo2 {

    private DeviceInfo2() {
    }

    /** "wifi", "mobile", another network's type name, or "none" when there is no connection. */
    public static String getNetworkType(Context context) {
        // Plain delegation: this class adds no caching or defaults of its own.
        return LogUtil2.getNetworkType(context);
    }
}
