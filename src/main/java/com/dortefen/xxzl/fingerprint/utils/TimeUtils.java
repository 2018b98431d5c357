package com.dortefen.xxzl.fingerprint.utils;

import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Clock values of the fingerprint SDK.
 */
public class TimeUtils {

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Milliseconds since the boot, deep sleep included.
     */
    public static long getUpTime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Milliseconds since the boot that the device was awake.
     */
    public static long getActiveTime() {
        return SystemClock.uptimeMillis();
    }

    /**
     * When the device booted, in milliseconds since the epoch.
     */
    public static long getBTime() {
        // Boot time is now minus the elapsed time: now 1,000,000 and 300,000 elapsed give 700,000.
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The screen brightness setting (0-255); -1 when unknown.
     */
    public static int getBrightness(Context context) {
        try {
            // A missing setting or a failed read gives -1.
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
        } catch (Exception e) {
            return -1;
        }
    }
}
