/*
 * Finds the current process name and caches it in a static field. It tries the Application API on
 * Android P and later, then the hidden ActivityThread.currentProcessName through reflection, and
 * finally /proc/<pid>/cmdline, returning the first non-empty result. isProcess and isMainProcess
 * compare that name with a given name or with the package name.
 */
package com.dortefen.zp.dataanalysis.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

@SuppressLint("PrivateApi")
public final class ProcessUtils {

    private static String currentProcessName;


    /**
     * 获取进程名
     */
    @Deprecated
    public static String getProcessName() {
        return getCurrentProcessName();
    }


    public static String getCurrentProcessName() {
        // An empty cached value counts as missing, so every strategy is tried again.
        if (!TextUtils.isEmpty(currentProcessName)) {
            return currentProcessName;
        }

        currentProcessName = getCurrentProcessNameByApplication();
        if (!TextUtils.isEmpty(currentProcessName)) {
            return currentProcessName;
        }

        currentProcessName = getCurrentProcessNameByActivityThread();
        if (!TextUtils.isEmpty(currentProcessName)) {
            return currentProcessName;
        }

        // The last resort; the value may still be null or empty when all three strategies fail.
        currentProcessName = getProcessNameByCmdline();

        return currentProcessName;
    }

    /**
     * only for API >= 28
     */
    public static String getCurrentProcessNameByApplication() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return null;
    }

    public static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        try {
            @SuppressLint("PrivateApi")
            Class<?> activityThread = Class.forName("android.app.ActivityThread",false,
                    Application.class.getClassLoader());
            Method declaredMethod
                    = activityThread.getDeclaredMethod("currentProcessName");
            declaredMethod.setAccessible(true);
            // The method is static, so the receiver is null; any failure, including a missing
            // method, is caught and yields null.
            Object invoke = declaredMethod.invoke(null);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }


    public static String getProcessNameByCmdline() {

        try (
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(
                                new FileInputStream("/proc/" +
                                        Process.myPid() + "/" + "cmdline"),
                                "iso-8859-1"));) {
            int c;
            final StringBuilder processName = new StringBuilder();
            // cmdline holds NUL-separated arguments, and read returns 0 at the first NUL or -1 at
            // end of file, so only the first argument, the process name, is kept.
            while ((c = reader.read()) > 0) {
                // ISO-8859-1 maps each byte to one char, so the cast keeps the bytes unchanged.
                processName.append((char) c);
            }
            processName.trimToSize();
            // Writes the shared cache directly, so calling this method on its own also fills it.
            currentProcessName = processName.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentProcessName;
    }


    public static boolean isProcess(String processName) {
        return TextUtils.equals(processName, getCurrentProcessName());
    }


    /**
     * 判断当前进程是否是主进程
     */
    public static boolean isMainProcess(Context context) {
        // Android names the main process after the package by default, so this is true only in
        // that process.
        return isProcess(context.getPackageName());
    }

}
