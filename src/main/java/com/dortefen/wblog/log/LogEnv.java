/*
 * Holds process-wide state for the logging library: the application context and package name set
 * by init, plus a process name, preferences file name and device id that are computed on first
 * use. init must run first, because the other methods read appContext. init also installs a crash
 * handler and an activity callback that both call WLog.flush, and it queues a background task that
 * clears an older preferences file. Key-value storage goes through putValue and getValue, whose
 * file name depends on whether this is the process named after the package.
 */
package com.dortefen.wblog.log;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.dortefen.wblog.WLog;

import java.util.List;
import java.util.UUID;

public class LogEnv {
    /**
     * Set only by init. Until then it is null, so putValue does nothing and getValue returns "".
     */
    public static Context appContext;
    public static String packageName;
    private static String processName;
    private static String deviceId;
    private static String prefsName;

    public static void init(Context context) {
        Log.d("WLogInfo", "wlog sdk build time 2021-04-14 16:50 version 1.1.1");
        // The cast to Application two lines below relies on this being the application context.
        appContext = context.getApplicationContext();
        // CrashFlusher's constructor reads the current default handler before this call replaces
        // it, so the earlier handler is still called after the flush.
        Thread.setDefaultUncaughtExceptionHandler(new CrashFlusher());
        ((Application) appContext).registerActivityLifecycleCallbacks(new LifecycleFlusher());
        packageName = appContext.getPackageName();
        // Queued after packageName is set, because PrefsCleaner uses it to pick the file name.
        LogExecutors.backgroundExecutor.execute(new PrefsCleaner());
    }


    /**
     * Double-checked under the class lock. On the first call it scans the running processes for
     * the one whose pid matches this process. If the list is null or nothing matches, it caches
     * "unknown_process_name". Later calls skip the scan once a non-empty name is cached.
     */
    public static String getProcessName() {
        if (TextUtils.isEmpty(processName)) {
            synchronized (LogEnv.class) {
                if (TextUtils.isEmpty(processName)) {
                    int pid = android.os.Process.myPid();
                    ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
                    List procList = am.getRunningAppProcesses();
                    processName = "unknown_process_name";
                    if (procList != null) {
                        for (Object o : procList) {
                            ActivityManager.RunningAppProcessInfo pi = ((ActivityManager.RunningAppProcessInfo) o);
                            if (pi.pid == pid) {
                                processName = pi.processName;
                                break;
                            }
                        }
                    }
                }
            }

        }
        return processName;
    }

    /**
     * Example: with package "com.example.app", the main process uses "wlog_shared_data_v1", while
     * a process named "com.example.app:remote" uses "com.example.app_data_v1". That second file is
     * shared by all non-main processes.
     */
    private static String getPrefsName() {
        if (TextUtils.isEmpty(prefsName)) {
            synchronized (LogEnv.class) {
                if (TextUtils.isEmpty(prefsName)) {
                    prefsName = isMainProcess() ? "wlog_shared_data_v1" : packageName + "_data_v1";
                }
            }
        }
        return prefsName;
    }

    /**
     * The main process is the one whose name equals the package name. Any exception, such as a
     * null packageName before init, gives false.
     */
    public static boolean isMainProcess() {
        try {
            String mainProcessName = LogEnv.packageName;
            String processName = LogEnv.getProcessName();
            return mainProcessName.equals(processName);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sources are tried in this order: the in-memory value, the stored "wlog_android_id", the
     * system Android id, then a random UUID. The result is written back to preferences, so a
     * generated UUID survives restarts until that file is cleared.
     */
    public static synchronized String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) return deviceId;
        String id = LogEnv.getValue("wlog_android_id");
        if (TextUtils.isEmpty(id)) {
            id = Settings.System.getString(appContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
        }
        LogEnv.putValue("wlog_android_id", id);
        deviceId = id;
        return id;
    }

    /**
     * The first parameter is the preference key. apply saves without waiting for the disk write.
     */
    public static void putValue(String value, String data) {
        if (appContext == null) return;
        SharedPreferences sp = appContext.getSharedPreferences(getPrefsName(), android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(value, data);
        editor.apply();
    }

    public static String getValue(String key) {
        if (appContext == null) return "";
        SharedPreferences sp = appContext.getSharedPreferences(getPrefsName(), android.content.Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    /**
     * Clears the preferences file whose name lacks the "_v1" suffix used by getPrefsName, choosing
     * the file by the same main-or-other process rule.
     */
    private static class PrefsCleaner implements Runnable {

        @Override
        public void run() {
            if (appContext != null) {
                String prefsName = LogEnv.isMainProcess() ? "wlog_shared_data" : LogEnv.packageName + "_data";
                SharedPreferences sp = appContext.getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE);
                sp.edit().clear().apply();
            }
        }
    }

    /**
     * Installed as the default handler. It flushes buffered logs and then hands the crash to the
     * handler that was in place before init.
     */
    private static class CrashFlusher implements Thread.UncaughtExceptionHandler {

        final Thread.UncaughtExceptionHandler defaultHandler;

        CrashFlusher() {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            WLog.flush();
            if (defaultHandler != null) defaultHandler.uncaughtException(t, e);
        }
    }

    /**
     * Only onActivityStopped does work: whenever any activity of the app stops, buffered logs are
     * flushed.
     */
    private static class LifecycleFlusher
            implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            WLog.flush();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }


}
