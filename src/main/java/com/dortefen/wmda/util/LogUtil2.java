package com.dortefen.wmda.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.dortefen.wmda.api.EventLogCallBack;
import com.dortefen.wmda.utils.WmdaUtils;

import java.util.Calendar;
import java.util.UUID;

/**
 * The WMDA SDK's log, its server addresses and the device facts that its requests carry.
 */
public final class LogUtil2 {

    private static final String TAG = "WMDA";

    /** Console log of the SDK, from WMDAConfig.isDebug. */
    public static volatile boolean debug = false;

    /** The priority at which debug, info and event lines are printed. */
    public static volatile int logLevel = Log.DEBUG;

    /** Whether fragments are tracked by the SDK itself. */
    public static volatile boolean autoTrackFragment = true;

    /** Whether every fragment counts as a page, visible or not. */
    public static volatile boolean trackAllFragments = false;

    /** Whether views that can be selected are marked on screen. */
    public static volatile boolean showCirclableView = false;

    public static volatile String registerUrl;
    public static volatile String reportUrl;

    private static volatile EventLogCallBack eventLogCallBack;

    private static final String ONLINE_BASE_URL = "https://analytics.example";
    private static final String TEST_BASE_URL = "https://analytics-test.example";

    static {
        // Fills all three addresses when the class loads; WmdaUtils.CONF_URL stays null until
        // then.
        applyBaseUrl(ONLINE_BASE_URL);
    }

    private LogUtil2() {
    }

    /** A collection server set by setBaseUrl, which the environment switch leaves in place. */
    private static volatile String customBaseUrl;

    public static void setEnvOnline(boolean online) {
        applyBaseUrl(customBaseUrl != null ? customBaseUrl : online ? ONLINE_BASE_URL : TEST_BASE_URL);
    }

    /** Points registration, report and strategy requests at one collection server. */
    public static void setBaseUrl(String baseUrl) {
        customBaseUrl = baseUrl;
        applyBaseUrl(baseUrl);
    }

    private static void applyBaseUrl(String baseUrl) {
        registerUrl = baseUrl + "/wmda/regist";
        reportUrl = baseUrl + "/wmda/report";
        WmdaUtils.CONF_URL = baseUrl + "/wmda/conf";
    }

    public static void setEventLogCallBack(EventLogCallBack callBack) {
        eventLogCallBack = callBack;
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        // debug, info, warn and error print only when debug is on; logInfo, logError and
        // logException always print.
        if (debug) {
            Log.println(logLevel, tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (debug) {
            Log.println(logLevel, tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (debug) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        error(tag, msg, throwable);
    }

    public static void error(String tag, String msg) {
        if (debug) {
            Log.e(tag, msg);
        }
    }

    public static void error(String tag, String msg, Throwable throwable) {
        if (debug) {
            Log.e(tag, msg, throwable);
        }
    }

    /** Lines for the app's developer: printed, and handed to the app's event log callback. */
    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
        // Read once into a local so that a concurrent setEventLogCallBack(null) cannot clear it
        // between the check and the call.
        EventLogCallBack callBack = eventLogCallBack;
        if (callBack != null) {
            callBack.onEventLog(msg);
        }
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
        EventLogCallBack callBack = eventLogCallBack;
        if (callBack != null) {
            callBack.onEventLog(msg);
        }
    }

    public static void logException(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
        EventLogCallBack callBack = eventLogCallBack;
        if (callBack != null) {
            callBack.onEventLog(msg, throwable);
        }
    }

    public static void logEvent(String tag, String kind, Object event) {
        if (debug) {
            Log.println(logLevel, tag, kind + ": " + event);
        }
        // The callback gets the event line even when debug is off.
        EventLogCallBack callBack = eventLogCallBack;
        if (callBack != null) {
            callBack.onEventLog(kind + ": " + event);
        }
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static long startTiming() {
        return System.currentTimeMillis();
    }

    public static void logCost(String tag, String what, long start) {
        // Wall-clock difference in ms; it can be negative when the device clock is set back.
        debug(tag, what + " took " + (System.currentTimeMillis() - start) + "ms");
    }

    public static void logElapsed(String tag, String what, long start) {
        logCost(tag, what, start);
    }

    public static String newActionId() {
        return UUID.randomUUID().toString();
    }

    /** The page id of an event that names none. */
    public static String getDefaultPageId() {
        return "0";
    }

    public static boolean isToday(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        // Compares year and day of year in the default time zone, so a time just before local
        // midnight is not today after midnight.
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    public static String getAppVersion(Context context) {
        return WmdaUtils.getAppVersion(context);
    }

    /** "wifi", "mobile", another network's type name, or "none" when there is no connection. */
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // No connection at all, or an exception below, gives "none".
            if (info == null || !info.isConnected()) {
                return "none";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "mobile";
            }
            return info.getTypeName().toLowerCase();
        } catch (Exception e) {
            return "none";
        }
    }

    public static String getOperator(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = tm == null ? null : tm.getNetworkOperatorName();
            return operator == null ? "" : operator;
        } catch (Exception e) {
            return "";
        }
    }

    /** Screen size as "height x width" in pixels, e.g. "1280x720". */
    public static String getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixels follow the current orientation, so in landscape the same screen gives "720x1280".
        return metrics.heightPixels + "x" + metrics.widthPixels;
    }

    /** Apps cannot read the hardware address; the system answers with a fixed one, sent as "". */
    public static String getMacAddress(Context context) {
        return "";
    }

    /** Apps cannot read the IMEI; the app may hand its own device id (WMDAConfig extra id). */
    public static String getImei(Context context) {
        return "";
    }

    public static String getAndroidId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Never null; an empty id or a failure gives "".
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
