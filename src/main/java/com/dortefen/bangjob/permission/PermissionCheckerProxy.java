/*
 * Replaces permission checks and PackageManager queries with controlled versions. Permission
 * checks answer for this app's own context through ContextCompat. The installed-application and
 * installed-package lists are always empty. The query methods forward only when the SDK level is
 * above M and return an empty list below that. Receiver and activity queries go through
 * ScanAllpermissionProxy instead of calling PackageManager directly.
 */
package com.dortefen.bangjob.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.dortefen.client.core.logger.core.Logger;

import java.util.ArrayList;
import java.util.List;

public class PermissionCheckerProxy {
    public static String TAG = "ASM:HOOK:PermissionChecker";

    /**
     * The answer is the grant state of permission for the app owning context, as
     * ContextCompat.checkSelfPermission reports it, either PERMISSION_GRANTED or
     * PERMISSION_DENIED.
     */
    public static int checkPermission(Context context, String permission, int pid, int uid, String packageName) {
        Logger.d(TAG, "checkPermission: ");
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int checkSelfPermission(Context context, String permission) {
        Logger.d(TAG, "checkSelfPermission: ");
        return ContextCompat.checkSelfPermission(context, permission);
    }
    /**
     * Returns a new empty list whatever the flags, so no installed application is ever reported
     * through this method.
     */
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
        // SDK_INT above M means API 24 or later, so on API 23 or lower the result is an empty
        // list. The forwarded call checks the same level again before querying.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return ScanAllpermissionProxy.queryBroadcastReceivers(manager, intent, flags);
        }
        return new ArrayList<>();
    }


    public static List<ProviderInfo> queryContentProviders(PackageManager manager, String processName, int uid, int flags) {
        LogProxy.i(TAG, "queryContentProviders: " + flags);
        // Unlike the receiver and activity queries, this one calls PackageManager directly once
        // the level check passes.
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


    public static List<ResolveInfo> queryIntentActivities(PackageManager manager, Intent intent,
                                                          int flags) {
        LogProxy.i(TAG, "queryIntentActivities: " + flags);
        // Forwards to ScanAllpermissionProxy.queryIntentActivities, which returns an empty list
        // without querying, so this method yields an empty list on every SDK level.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return ScanAllpermissionProxy.queryIntentActivities(manager, intent, flags);
        }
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
