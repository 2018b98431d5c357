package com.dortefen.wbpush.logging;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Huawei checks: whether the system is EMUI, and whether the HMS push SDK is in the app.
 */
public class HmsUtils {

    private static final String TAG = "HmsUtils";

    /** EMUI sets the system property ro.build.version.emui. */
    public static boolean isEmui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
    }

    /** True when the HMS push classes can be loaded. */
    public static boolean isHmsSupported() {
        try {
            // Loading by name keeps the HMS SDK optional; its absence shows up as a thrown error,
            // so the check returns false.
            Class.forName("com.huawei.hms.aaid.HmsInstanceId");
            return true;
        } catch (Throwable e) {
            PushUtils.logDebug(TAG, "HMS push SDK not found: " + e);
            return false;
        }
    }

    private static String getSystemProperty(String key) {
        try {
            // SystemProperties is not in the public SDK, so it is reached by reflection; any
            // failure counts as no property.
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            // get is static, hence the null receiver.
            return (String) get.invoke(null, key);
        } catch (Throwable e) {
            PushUtils.logDebug(TAG, "read " + key + " failed: " + e);
            return null;
        }
    }
}
