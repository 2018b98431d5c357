package com.dortefen.wmdalite;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Shared state of the lite tracker: its switches, the send state, its log, the collection
 * server's address and the device facts that reports carry.
 */
public final class Core {

    /**
     * Controls log and debug only; error lines always print.
     */
    public static volatile boolean DEBUG = false;

    /** Whether page durations are tracked from activity resume and pause. */
    public static volatile boolean activityDurationTrackEnable = true;

    public static volatile boolean trackingDisabled = false;

    /** 0: idle; 1: a report is on its way. Written under the event store's lock. */
    public static volatile int sendState = 0;

    public static final String logSuffix = "";

    private static final String TAG_PREFIX = "WmdaLite.";

    /**
     * reportUrl and deviceIdUrl read this at each call, so setBaseUrl affects every later request.
     */
    private static volatile String baseUrl = "https://mda.example";

    private static volatile Context appContext;

    private Core() {
    }

    public static void initContext(Context context) {
        // Only the application context is kept, so no activity is held.
        appContext = context.getApplicationContext();
    }

    /** Points the report and device-id requests at one collection server. */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String reportUrl() {
        return baseUrl + "/sdk/report";
    }

    public static String deviceIdUrl() {
        return baseUrl + "/sdk/devid";
    }

    public static void log(String tag, String msg) {
        if (DEBUG) {
            Log.d(TAG_PREFIX + tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(TAG_PREFIX + tag, msg);
    }

    public static void logError(String tag, String msg, Throwable throwable) {
        Log.e(TAG_PREFIX + tag, msg, throwable);
    }

    public static void error(String tag, String msg) {
        logError(tag, msg);
    }

    /** Time of an event as the report sends it, e.g. "2024-01-31 08:05:09". */
    public static String eventTime() {
        // A new formatter each call, because SimpleDateFormat cannot be shared between threads;
        // Locale.US keeps ASCII digits. The time is in the device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static long reportTime() {
        return System.currentTimeMillis();
    }

    public static SharedPreferences getPrefs(Context context) {
        // One private preferences file, "wmdalite", for all of the tracker's stored state.
        return context.getSharedPreferences("wmdalite", Context.MODE_PRIVATE);
    }

    public static String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    /** Apps cannot read the IMEI; it is sent empty. */
    public static String getImei(Context context) {
        return "";
    }

    /** Apps cannot read the hardware address; it is sent empty. */
    public static String getMac(Context context) {
        return "";
    }

    /** The device's first non-loopback IPv4 address, "" when there is none. */
    public static String getIp(Context context) {
        try {
            // The system's interface order decides which address is first; a failure, including a
            // null interface list, gives "".
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            log("Core", "getIp " + e);
        }
        return "";
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The tracker keeps no user (WmdaLiteAPI.setUserId does nothing), so none is sent. */
    public static String getUserId(Context context) {
        return "";
    }

    public static boolean isWifiType(String type) {
        // Case-insensitive, and a null type gives false.
        return "wifi".equalsIgnoreCase(type);
    }
}
