/*
 * Gates PackageManager queries that reveal other installed apps. Installed-application,
 * installed-package and intent-activity lookups always return a new empty list. Receiver,
 * content-provider, instrumentation and intent-service queries reach PackageManager only when the
 * SDK level is above M, and return an empty list otherwise. PermissionCheckerProxy forwards its
 * receiver and activity queries here.
 */
package com.dortefen.bangjob.permission;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描所有应用权限
 */
public class ScanAllpermissionProxy {

    public static String TAG = "ASM:HOOK:ScanAllpermissionProxy";

    public static List<ApplicationInfo> getInstalledApplications(PackageManager packageManager, int flags) {
        LogProxy.d(TAG, "getInstalledApplications: ");
        return new ArrayList<>();
    }

    public static List<PackageInfo> getInstalledPackages(PackageManager packageManager, int flags) {
        LogProxy.d(TAG, "getInstalledPackages: ");
        return new ArrayList<>();
    }

    public static List<ResolveInfo> queryBroadcastReceivers(PackageManager manager, Intent intent, int flags) {
        LogProxy.i(TAG, "queryBroadcastReceivers: " + flags);
        // Example: on API 23 (M) the condition is false and an empty list comes back; on API 24 or
        // later the real receiver list is returned.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return manager.queryBroadcastReceivers(intent, flags);
        }

        return new ArrayList<>();
    }


    public static List<ProviderInfo> queryContentProviders(PackageManager manager, String processName, int uid, int flags) {
        LogProxy.i(TAG, "queryContentProviders: " + flags);
        // When forwarded, the provider list comes straight from PackageManager with no filtering
        // applied here.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return manager.queryContentProviders(processName, uid, flags);
        }

        return new ArrayList<>();
    }


    public static List<InstrumentationInfo> queryInstrumentation(PackageManager manager, String targetPackage, int flags) {
        LogProxy.i(TAG, "queryInstrumentation: " + flags);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return manager.queryInstrumentation(targetPackage, flags);
        }

        return new ArrayList<>();
    }


    /**
     * There is no SDK check here: activity resolution returns an empty list on every level. This
     * also fixes the result of PermissionCheckerProxy.queryIntentActivities.
     */
    public static List<ResolveInfo> queryIntentActivities(PackageManager manager, Intent intent,
                                                          int flags) {
        LogProxy.i(TAG, "queryIntentActivities: " + flags);
        return new ArrayList<>();
    }


    public static List<ResolveInfo> queryIntentServices(PackageManager manager, Intent intent, int flags) {
        LogProxy.i(TAG, "queryIntentServices: " + flags);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return manager.queryIntentServices(intent, flags);
        }
        return new ArrayList<>();
    }
}
