/*
 * Holds process-wide environment values and small helpers for the call kit. initialize stores the
 * application context and caches screen size, density, status-bar and navigation-bar heights in
 * static fields that other classes read directly. dipToPixel and appIsForeground read appContext
 * without a null check, so initialize must run before them, while setParam and getParam do nothing
 * or return the default while it is null. The remaining helpers format clock time, add size
 * parameters to URLs and read or write typed values in one private SharedPreferences file.
 */
package com.dortefen.android.wrtckit.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.lang.reflect.Method;
import java.util.Formatter;
import java.util.List;

public class WRTCEnvi {
    private static final String FILE_NAME = "wrtc_share_data";
    /**
     * Holds the application context rather than the one passed in, so keeping it in a static field
     * does not keep an Activity alive.
     */
    public static Context appContext;
    public static int screenWidth;
    public static int screenHeight;
    public static int statusBarHeight;
    public static int navigationBarHeight;
    public static float density;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
        statusBarHeight = getStatusBarHeight();
        navigationBarHeight = getNavigationBarHeight();
    }

    private static int getStatusBarHeight() {
        Resources resources = appContext.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    private static int getNavigationBarHeight() {
        // With no navigation bar the height is 0 instead of the platform's dimension value.
        if (!hasNavigationBar()) {
            return 0;
        }
        Resources resources = appContext.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Starts from the platform's config_showNavigationBar boolean, which stays false if that
     * resource is absent, then lets the qemu.hw.mainkeys system property override it: "1" forces
     * false, "0" forces true, and any other value keeps the resource result.
     */
    private static boolean hasNavigationBar() {
        boolean hasNavigationBar = false;
        Resources rs = appContext.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        // SystemProperties is reached by reflection; any failure is printed and the resource-based
        // answer is returned.
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasNavigationBar;
    }

    public static int dipToPixel(float dipValue) {
        float scale = appContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for non-negative input, e.g. 10
        // dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dipValue * scale + 0.5f);
    }

    public static String secondsToClockTime(int secondsTime) {
        // Splits the total, e.g. 3725 gives seconds 5, minutes 62 % 60 = 2 and hours 1; the hour
        // field appears only when nonzero, so 3725 formats as 01:02:05 and 125 as 02:05.
        int seconds = secondsTime % 60;
        int minutes = (secondsTime / 60) % 60;
        int hours = secondsTime / 3600;
        Formatter timeFormat = null;
        String result;
        try {
            timeFormat = new Formatter();
            if (hours > 0) {
                result = timeFormat.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
            } else {
                result = timeFormat.format("%02d:%02d", minutes, seconds).toString();
            }
        } finally {
            try {
                if (timeFormat != null)
                    timeFormat.close();
            } catch (Exception e) {
                // ignore
            }
        }
        return result;
    }

    public static String makeUpUrl(String url, int h, int w) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // A '?' after the last '/' means the URL already has a query, so the sizes are appended
        // with '&': a/b?x=1 becomes a/b?x=1&h=80&w=80, while a/b becomes a/b?h=80&w=80.
        if (url.lastIndexOf('/') < url.lastIndexOf('?')) {
            return url + "&h=" + h + "&w=" + w;
        } else {
            return url + "?h=" + h + "&w=" + w;
        }
    }

    public static void setParam(String key, Object object) {
        if (object == null || appContext == null) {
            return;
        }
        SharedPreferences sp = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The value's simple class name picks the putter, so a String, Integer, Boolean, Float or
        // Long is stored under its own type; apply writes asynchronously.
        String type = object.getClass().getSimpleName();
        switch (type) {
            case "String":
                editor.putString(key, (String) object);
                break;

            case "Integer":
                editor.putInt(key, (Integer) object);
                break;

            case "Boolean":
                editor.putBoolean(key, (Boolean) object);
                break;

            case "Float":
                editor.putFloat(key, (Float) object);
                break;

            case "Long":
                editor.putLong(key, (Long) object);
                break;

            default:
                editor.putString(key, (String) object);
                break;
        }
        editor.apply();
    }

    public static Object getParam(String key, Object defaultObject) {
        if (appContext == null) {
            return defaultObject;
        }
        Object result = defaultObject;
        SharedPreferences sp = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The default's class picks the getter, so callers must pass a default of the stored type,
        // e.g. Boolean true to read a Boolean; types outside the five return the default
        // unchanged.
        String type = defaultObject.getClass().getSimpleName();
        switch (type) {
            case "String":
                result = sp.getString(key, (String) defaultObject);
                break;

            case "Integer":
                result = sp.getInt(key, (Integer) defaultObject);
                break;

            case "Boolean":
                result = sp.getBoolean(key, (Boolean) defaultObject);
                break;

            case "Float":
                result = sp.getFloat(key, (Float) defaultObject);
                break;

            case "Long":
                result = sp.getLong(key, (Long) defaultObject);
                break;

            default:
                break;
        }
        return result;
    }

    public static boolean appIsForeground() {
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = am != null ? am.getRunningAppProcesses() : null;
        if (procInfos == null)
            return false;
        String pkgName = appContext.getPackageName();
        // True only when some running process whose name equals the package name has
        // IMPORTANCE_FOREGROUND; a missing ActivityManager or process list gives false.
        for (ActivityManager.RunningAppProcessInfo info : procInfos) {
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && info.processName.equals(pkgName)) {
                return true;
            }
        }
        return false;
    }
}
