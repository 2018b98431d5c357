/*
 * Static helpers that name an object's class and check whether the calling process is the app's
 * main process. isMainProcess compares the process name declared in the ApplicationInfo with the
 * name ActivityManager reports for this pid. Each lookup catches its exception and returns an
 * empty string in its place.
 */
package com.dortefen.zp.dataanalysis.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;

/**
 * 通用工具类
 */
public final class CommUtils {

    /**
     * 提取类名
     *
     * @param targetObj 目标对象
     * @return 类名
     */
    public static String getClassName(Object targetObj) {
        if (targetObj == null) {
            return "";
        }
        String className = targetObj.getClass().getSimpleName();
        // An anonymous class has an empty simple name, and a '$' marks a nested or generated name,
        // so the canonical name is tried next; for an anonymous class that is null, which isEmpty
        // treats as empty.
        if (TextUtils.isEmpty(className) || TextUtils.equals("null", className) || className.contains("$")) {
            className = targetObj.getClass().getCanonicalName();
        }
        if (TextUtils.isEmpty(className) || TextUtils.equals("null", className)) {
            // getName never returns null, so this is the last real fallback; for an anonymous
            // class it gives something like Outer$1.
            className = targetObj.getClass().getName();
        }
        if (TextUtils.isEmpty(className) || TextUtils.equals("null", className)) {
            className = "";
        }

        return className;
    }

    /**
     * 提取全路径类名
     *
     * @param targetObj 目标对象
     * @return 全路径类名
     */
    public static String getFullClassName(Object targetObj) {
        if (targetObj == null) {
            return "";
        }
        try {
            // getPackage() can return null; the NullPointerException is caught, and the method
            // returns an empty string.
            return targetObj.getClass().getPackage().getName() + "." + getClassName(targetObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取当前app的主进程名字
     *
     * @param context the context
     * @return processName
     */
    public static String getMainProcessName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), 0);
            return info.processName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getProcessName(Context context, int pid) {
        String processName = "";
        try {
            // Scans every running process and keeps the name of the one whose pid matches. It
            // stays empty when none matches or when the lookup throws, including when the list is
            // null.
            for (ActivityManager.RunningAppProcessInfo processInfo : ((ActivityManager) context
                    .getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE))
                    .getRunningAppProcesses()) {
                if (processInfo.pid == pid) {
                    processName = processInfo.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }

    public static boolean isMainProcess(Context context) {
        String mainProcessName = getMainProcessName(context);
        // Process.myPid() identifies the process that runs this code, so each process gets its own
        // answer.
        String currentProcessName = getProcessName(context, Process.myPid());
        return TextUtils.equals(mainProcessName, currentProcessName);
    }
}
