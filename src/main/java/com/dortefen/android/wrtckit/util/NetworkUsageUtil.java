package com.dortefen.android.wrtckit.util;

import android.net.TrafficStats;
import android.os.Process;
import android.util.Log;

/**
 * Measures the app's network traffic while a call screen shows and logs it when it closes.
 */
public final class NetworkUsageUtil {
    private static final String TAG = "NetworkUsageUtil";
    private static String tag;
    private static long startBytes;
    private static long startTime;

    private NetworkUsageUtil() {
    }

    public static void start(String name) {
        tag = name;
        startBytes = totalBytes();
        startTime = System.currentTimeMillis();
    }

    public static void stop() {
        // A stop without a start, or a second stop, logs nothing.
        if (tag == null) {
            return;
        }
        long bytes = totalBytes() - startBytes;
        // At least one second, so a call shorter than a second does not divide by zero.
        long seconds = Math.max(1, (System.currentTimeMillis() - startTime) / 1000);
        Log.d(TAG, tag + ": " + bytes + " bytes in " + seconds + " s (" + bytes / seconds + " B/s)");
        tag = null;
    }

    private static long totalBytes() {
        long rx = TrafficStats.getUidRxBytes(Process.myUid());
        long tx = TrafficStats.getUidTxBytes(Process.myUid());
        // TrafficStats gives a negative value when counts are unsupported; that counts as zero
        // here.
        return Math.max(0, rx) + Math.max(0, tx);
    }
}
