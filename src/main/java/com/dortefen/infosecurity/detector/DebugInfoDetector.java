/*
 * Runs local checks for debugging, root and runtime hooking for DebugCollector. The public checks
 * each return a boolean. isDeviceRooted and isHooked OR together private probes that look at build
 * tags, file paths, a child process, the installed-package list, this thread's stack and this
 * process's memory map. The child-process and memory-map probes catch errors and report false, so
 * a failed probe reads as a negative result.
 */
package com.dortefen.infosecurity.detector;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DebugInfoDetector {

    private Context mContext;

    public DebugInfoDetector(Context context) {
        mContext = context;
    }

    /**
     * True when the ADB_ENABLED setting is above zero; an absent setting counts as 0, meaning off.
     */
    public boolean checkAdbStatus() {
        boolean adbEnabled = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            adbEnabled = Settings.Secure.getInt(mContext.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
        } else {
            adbEnabled = Settings.Secure.getInt(mContext.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
        }
        return adbEnabled;
    }

    // Root检测
    public boolean isDeviceRooted() {
        // Short-circuits: the build-tag check runs first, and the file scan and the child process
        // run only when the earlier checks report false.
        return checkRootMethod1() || checkRootMethod2() || checkRootMethod3();
    }

    // 调试器检测
    public boolean isDebuggerConnected() {
        return Debug.isDebuggerConnected();
    }

    // Monkey测试检测
    public boolean isUserAMonkey() {
        return ActivityManager.isUserAMonkey();
    }

    /**
     * Hook检测
     * 1. 检测Hook包名
     * 2. 检测Hook栈帧
     * 3. 检测Jar包
     */
    public boolean isHooked() {
        return isHookByPackageName() || isHookByStack() || isHookByJar();
    }

    private boolean checkRootMethod1(){
        String detectStr = Build.TAGS;
        // A Build.TAGS value containing test-keys counts as rooted; a null TAGS value counts as
        // not rooted.
        if(detectStr != null && detectStr.contains("test-keys")){
            return true;
        }
        return false;
    }

    private boolean checkRootMethod2(){
        // Any one of these paths existing counts as rooted, and the loop stops at the first hit.
        String[] path = { "/system/app/Superuser.apk", "/sbin/su",
                "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
                "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        for(String cur : path){
            if (new File(cur).exists()){
                return true;
            }
        }
        return false;
    }

    private boolean checkRootMethod3(){
        Process process = null;
        BufferedReader in = null;
        try{
            // Runs which su and treats any output line as a hit. If the binary cannot be started,
            // exec throws and the catch reports false.
            process = Runtime.getRuntime().exec(new String[] { "/system/xbin/which", "su"});
            in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if(in.readLine() != null){
                return true;
            } else {
                return false;
            }
        } catch (Throwable t){
            return false;
        } finally {
            // The finally block kills the child and closes its stream whether the try returned or
            // threw.
            if(process != null){
                process.destroy();
            }
            if(in != null){
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 根据已知包名检查是否安装Xposed或Substrate的APP
     */
    private boolean isHookByPackageName() {
        boolean hookExist = false;
        PackageManager pm = mContext.getPackageManager();
        List<ApplicationInfo> appsList = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        if (appsList == null) return false;
        // The loop does not stop on a match, so every installed app is compared against both
        // package names.
        for (ApplicationInfo appinfo:appsList) {
            if ("de.robv.android.xposed.installer".equals(appinfo.packageName)) hookExist = true;
            if ("com.saurik.substrate".equals(appinfo.packageName)) hookExist = true;
        }
        return hookExist;
    }

    /**
     * 根据已知的Hook函数栈信息进行检查
     */
    private boolean isHookByStack() {
        boolean hookExist = false;
        try {
            // Throwing and catching a local exception captures this thread's current call stack as
            // StackTraceElements.
            throw new Exception("blah");
        } catch (Exception e) {
            StackTraceElement[] stackList = e.getStackTrace();
            int zygoteInitCount = 0;
            for (StackTraceElement stackElement : stackList) {
                // The flag is set only at the second ZygoteInit frame, so a single occurrence
                // passes. The other three tests match specific class and method pairs.
                if (stackElement.getClassName().equals("com.android.internal.os.ZygoteInit"))
                    if (++zygoteInitCount == 2) hookExist = true;
                if (stackElement.getClassName().equals("com.saurik.substrate.MS$2") &&
                        stackElement.getMethodName().equals("invoked")) hookExist = true;
                if (stackElement.getClassName().equals("de.robv.android.xposed.XposedBridge") &&
                        stackElement.getMethodName().equals("main")) hookExist = true;
                if (stackElement.getClassName().equals("de.robv.android.xposed.XposedBridge") &&
                        stackElement.getMethodName().equals("handleHookedMethod")) hookExist = true;
            }
        }
        return hookExist;
    }

    /**
     * 根据特定的Jar包进行检查
     */
    private boolean isHookByJar() {
        boolean hookExist = false;
        BufferedReader reader = null;
        // This process's own memory map lists the files mapped into it.
        String maps = "/proc/" + android.os.Process.myPid() + "/maps";
        List<String> lineList = new ArrayList<>();
        try {
            reader = new BufferedReader(new FileReader(maps));
            String line;
            while ((line = reader.readLine()) != null) {
                // Only lines for mapped .so or .jar files are kept, and only the text after the
                // last space; for example, a line ending in " /data/app/x/lib.so" keeps
                // "/data/app/x/lib.so".
                if (line.endsWith(".so") || line.endsWith(".jar")) {
                    lineList.add(line.substring(line.lastIndexOf(" ") + 1));
                }
            }
            // Paths are matched by substring, so the names may appear anywhere in the path.
            for (String str : lineList) {
                if (str.contains("com.saurik.substrate")) {
                    hookExist = true;
                }
                if (str.contains("XposedBridge.jar")) {
                    hookExist = true;
                }
            }
        } catch (Exception e) {
        } finally {
            try {
                if (reader != null) reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return hookExist;
    }
}
