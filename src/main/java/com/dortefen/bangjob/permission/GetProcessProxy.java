/*
 * Puts ActivityManager queries about running tasks, services and processes behind
 * AgreePrivacyHelper's privacy-consent flag. With consent, each method forwards to the real
 * ActivityManager call and returns its result unchanged. Without consent, no system query is made.
 * In that case tasks come back as an empty list, while services and processes come back as a
 * one-element list that names only this app's package, taken from the IProductFlavorConfig
 * service.
 */
package com.dortefen.bangjob.permission;

import android.app.ActivityManager;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.protoconfig.flavor.IProductFlavorConfig;
import com.dortefen.client.framework.utils.AgreePrivacyHelper;
import com.dortefen.wand.spi.android.ServiceProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用获取包名
 */
public class GetProcessProxy {

    public static String TAG = "ASM:HOOK:PermissionChActivityManagerecker";

    /**
     * maxNum reaches ActivityManager only on the consent path; the fallback is always an empty
     * list, whatever maxNum is.
     */
    public static List<ActivityManager.RunningTaskInfo> getRunningTasks(ActivityManager activityManager, int maxNum) throws SecurityException {
        Logger.d(TAG, "getRunningTasks: " + AgreePrivacyHelper.isAgreePrivacyPermission());
        if (AgreePrivacyHelper.isAgreePrivacyPermission()) {
            return activityManager.getRunningTasks(maxNum);
        }
        return new ArrayList<>();
    }

    public static List<ActivityManager.RunningServiceInfo> getRunningServices(ActivityManager activityManager, int maxNum) throws SecurityException {
        Logger.d(TAG, "getRunningServices: " + AgreePrivacyHelper.isAgreePrivacyPermission());
        if (AgreePrivacyHelper.isAgreePrivacyPermission()) {

            return activityManager.getRunningServices(maxNum);
        }
        // Fallback example: with consent off, a caller scanning the result finds exactly one entry
        // whose process equals the app's own package name, so a lookup for this app still finds
        // it. The other RunningServiceInfo fields stay as the no-argument constructor sets them.
        List<ActivityManager.RunningServiceInfo> list = new ArrayList<>();
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.process = ServiceProvider.getService(IProductFlavorConfig.class).getPackageName();
        list.add(info);
        return list;
    }

    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(ActivityManager activityManager) {
        Logger.d(TAG, "getRunningAppProcesses: " + AgreePrivacyHelper.isAgreePrivacyPermission());
        if (AgreePrivacyHelper.isAgreePrivacyPermission()) {

            return activityManager.getRunningAppProcesses();
        }
        // Same one-entry fallback as for services, but it fills processName. Every other field
        // stays as the no-argument constructor sets it.
        List<ActivityManager.RunningAppProcessInfo> list = new ArrayList<>();
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = ServiceProvider.getService(IProductFlavorConfig.class).getPackageName();
        list.add(info);
        return list;
    }
}
