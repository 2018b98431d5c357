/*
 * Finds the current process name through a chain of fallbacks and uses it to tell whether this is
 * the main process. On API 28 and later the framework call answers alone; earlier versions try
 * /proc/<pid>/cmdline, then reflection into the application's loaded APK, then the ActivityManager
 * process list. Each helper swallows its exceptions and returns an empty string, which the chain
 * treats as a miss.
 */
package com.dortefen.client.framework.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dortefen.bangjob.permission.GetProcessProxy;
import com.dortefen.client.framework.protoconfig.flavor.IProductFlavorConfig;
import com.dortefen.wand.spi.android.ServiceProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.List;

public class ProcessUtils {


    public static String getCurrentProcessName(Application context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        String procNameFromFile = getCurrentProcessNameByFile();
        // TextUtils.isEmpty treats both null and "" as a miss, so the next source is tried.
        if (!TextUtils.isEmpty(procNameFromFile)) {
            return procNameFromFile;
        }
        String processName = getCurrentProcessNameByReflect(context);
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        // Last source; its result is returned unchanged, so the method can end up returning "".
        processName = getCurrentProcessNameByAms(context);
        return processName;
    }

    /**
     * 通过AMS获取进程名，最后再使用
     */
    private static String getCurrentProcessNameByAms(Application context) {
        try {
            ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            if (am == null) {
                return "";
            }
            List<ActivityManager.RunningAppProcessInfo> procInfos = GetProcessProxy.getRunningAppProcesses(am);
            if (procInfos == null || procInfos.size() == 0) {
                return "";
            }
            int pid = android.os.Process.myPid();
            int N = procInfos.size();
            for (int i = 0; i < N; ++i) {
                ActivityManager.RunningAppProcessInfo procInfo = procInfos.get(i);
                // Only the entry whose pid equals ours counts; an entry with a null name is
                // skipped rather than returned.
                if (procInfo.pid == pid && procInfo.processName != null) {
                    return procInfo.processName;
                }
            }
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * 优先使用读取文件方式
     */
    private static String getCurrentProcessNameByFile() {
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            BufferedReader reader = new BufferedReader(new FileReader(file));
            // cmdline holds NUL-separated arguments; trim() strips characters up to U+0020, NUL
            // included. An empty file makes readLine() return null, and the resulting NPE ends in
            // the catch.
            String procName = reader.readLine().trim();
            reader.close();
            return procName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 通过反射 mLoadedApk.mActivityThread.getProcessName() 获取进程名
     */
    private static String getCurrentProcessNameByReflect(Application context) {
        String processName;
        try {
            // getField resolves only public fields, including inherited ones, while the lookups
            // below use getDeclared*, which search only the runtime class itself; any missing
            // member lands in the catch.
            Field loadedApkField = context.getClass().getField("mLoadedApk");
            loadedApkField.setAccessible(true);
            Object loadedApk = loadedApkField.get(context);
            Field activityThreadField = loadedApk.getClass().getDeclaredField("mActivityThread");
            activityThreadField.setAccessible(true);
            Object activityThread = activityThreadField.get(loadedApk);
            processName = (String) activityThread.getClass().getDeclaredMethod("getProcessName").invoke(activityThread);
        } catch (Exception e) {
            e.printStackTrace();
            processName = "";
        }
        return processName;
    }

    public static boolean isMainProcess(Application context) {
        // Exact match with the flavor's package name, so a "" result, or a process named with a
        // suffix after the package, gives false.
        return ServiceProvider.getService(IProductFlavorConfig.class).getPackageName().equals(getCurrentProcessName(context));
    }
}
