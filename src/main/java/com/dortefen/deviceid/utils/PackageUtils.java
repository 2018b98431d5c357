package com.dortefen.deviceid.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The host app as the device-id SDK reports it: its context, name, package, version and install
 * times (ms, as text; "" when unknown).
 */
public class PackageUtils {

    private static Context appContext;

    /**
     * Keeps the application context of the first non-null context, so an activity is never held.
     * Later calls change nothing.
     */
    public static void init(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Gives "" before init rather than throwing, as the other getters do.
     */
    public static String getPackageName2() {
        return appContext == null ? "" : appContext.getPackageName();
    }

    public static String getAppName() {
        if (appContext == null) {
            return "";
        }
        CharSequence label = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager());
        return label == null ? "" : label.toString();
    }

    /**
     * Also gives null before init, because the NullPointerException is caught along with a missing
     * package.
     */
    private static PackageInfo packageInfo() {
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getFirstInstallTime() {
        PackageInfo info = packageInfo();
        return info == null ? "" : String.valueOf(info.firstInstallTime);
    }

    public static String getLastUpdateTime() {
        PackageInfo info = packageInfo();
        return info == null ? "" : String.valueOf(info.lastUpdateTime);
    }

    /**
     * False before init. checkCallingOrSelfPermission also counts a permission held by the calling
     * process.
     */
    public static boolean hasPermission(String permission) {
        return appContext != null && appContext.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
