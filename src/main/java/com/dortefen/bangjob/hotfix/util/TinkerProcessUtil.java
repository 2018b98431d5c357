/*
 * Resolves the name of the running process and uses it to tell whether code runs in the main
 * process or in the patch process. getCurrentProcessName tries three sources from cheapest to most
 * costly: the static Application API, reflection on ActivityThread, and an ActivityManager lookup
 * by pid. It moves to the next source only when the previous one gives null or an empty string.
 * The two checks compare that name with the patch suffix or the application's process name, and
 * hand over to Tinker's own ShareTinkerInternals checks when no name can be found.
 */
package com.dortefen.bangjob.hotfix.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

import java.lang.reflect.Method;
import java.util.List;

public class TinkerProcessUtil {

    /**
     * Any process whose name ends with this suffix, such as "app:patch", counts as the patch
     * process in isInPatchProcess.
     */
    public static final String PATCH_PROCESS_NAME = ":patch";

    /**
     * 获取当前进程名
     */
    public static String getCurrentProcessName(Context context) {
        String processName = getCurrentProcessNameByApplication();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = getCurrentProcessNameByActivityThread();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        // The ActivityManager lookup needs a Context and an IPC round trip, and it can still
        // return null.
        return getCurrentProcessNameByActivityManager(context);
    }

    /**
     * 通过Application新的API获取进程名，无需反射，无需IPC，效率最高。
     */
    public static String getCurrentProcessNameByApplication() {
        // Application.getProcessName is static and exists only from API 28, so older devices get
        // null and the caller falls through to reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return null;
    }

    /**
     * 通过反射ActivityThread获取进程名，避免了ipc
     */
    public static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        try {
            // Loads ActivityThread without running its static initializers (the false argument)
            // and looks up its no-argument currentProcessName; any reflection failure is caught
            // and printed, and null is returned.
            @SuppressLint("PrivateApi")
            Method declaredMethod = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader())
                    .getDeclaredMethod("currentProcessName", (Class<?>[]) new Class[0]);
            declaredMethod.setAccessible(true);
            // The method is static, so the receiver passed to invoke is null.
            Object invoke = declaredMethod.invoke(null, new Object[0]);
            // The instanceof check also rejects a null result, so processName stays null in that
            // case.
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }

    /**
     * 通过ActivityManager 获取进程名，需要IPC通信
     */
    public static String getCurrentProcessNameByActivityManager(Context context) {
        if (context == null) {
            return null;
        }
        // Finds the running-process entry whose pid equals this process's pid.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> list = mActivityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : list) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        // Reached when there is no context, no ActivityManager, or no entry matching the pid.
        return null;
    }

    /**
     * 判断是否运行在patch进程
     */
    public static boolean isInPatchProcess(Context context) {
        String currentProcessName = getCurrentProcessName(context);
        if (!TextUtils.isEmpty(currentProcessName)) {
            return currentProcessName.endsWith(PATCH_PROCESS_NAME);
        } else {
            // Used only when no name could be resolved by any of the three sources.
            return ShareTinkerInternals.isInPatchProcess(context);
        }
    }

    /**
     * 判断是否是运行在主进程
     */
    public static boolean isTinkerInMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Falls back to an empty string when ApplicationInfo is missing, so the equals check below
        // gives false instead of throwing.
        String processName = applicationInfo != null ? applicationInfo.processName : "";
        String currentProcessName = getCurrentProcessName(context);
        if (!TextUtils.isEmpty(currentProcessName)) {
            // The main process runs under ApplicationInfo.processName (the package name by
            // default), so an exact match means main and a name such as "app:patch" does not.
            return currentProcessName.equals(processName);
        } else {
            return ShareTinkerInternals.isInMainProcess(context);
        }
    }
}
