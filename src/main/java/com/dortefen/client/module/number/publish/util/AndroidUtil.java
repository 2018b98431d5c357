/*
 * Groups static helpers for device, package, process and thread queries, plus a few intent
 * launchers. Each process lookup walks the list from GetProcessProxy.getRunningAppProcesses and
 * matches on pid or package name. Two static fields keep state across calls: mLastClickTime for
 * click throttling, and mIsSdcardAvailable, which caches the storage check after its first run.
 * Several helpers catch exceptions and fall back to null, "", 0 or false instead of throwing.
 */
package com.dortefen.client.module.number.publish.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;

import com.dortefen.bangjob.permission.GetProcessProxy;
import com.dortefen.bangjob.permission.ScanAllpermissionProxy;

import java.io.File;
import java.util.List;

public class AndroidUtil {
    /**
     * Milliseconds a later click must wait, counted from the last accepted click.
     */
    private static final int MIN_CLICK_INTERVAL = 1000;
    /**
     * -1 means not yet checked, 0 means unavailable and 1 means available; once it is 0 or 1 it is
     * never recomputed.
     */
    private static int mIsSdcardAvailable = -1;
    private static long mLastClickTime;

    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call. A
     * failure to start, such as no activity to handle it, is printed and ignored.
     */
    public static void call(String number, Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + number));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getAppVersionName(Context cxt) {
        return getVersionName(cxt);
    }

    public static String[] getConnectionWiFiInfo(Context context) {
        return null;
    }

    /**
     * Returns null when no running process has this pid, or when anything throws, including a null
     * ActivityManager, because the empty catch swallows it.
     */
    public static String getCurProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : GetProcessProxy.getRunningAppProcesses(am)) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {
            
        }
        return null;
    }

    /**
     * Spaces are removed from both parts and a null part becomes "unknown"; for example, BRAND
     * "foo" and MODEL "Bar 5" give "foo_Bar5".
     */
    public static String getDeviceBrand() {
        return (android.os.Build.BRAND != null ? android.os.Build.BRAND.replace(" ", "") : "unknown") + '_' + (android.os.Build.MODEL != null ? android.os.Build.MODEL.replace(" ", "") : "unknown");
    }

    public static String getLocalMacAddress(final Context context) {
        return "";
    }

    public static String getModel() {
        return android.os.Build.MODEL != null ? android.os.Build.MODEL.replace(" ", "") : "unknown";
    }

    /**
     * Same lookup as getCurProcessName, but it checks for a null manager and an empty list first
     * and prints exceptions. It still returns null when no pid matches.
     */
    public static String getProcessName(Context context) {
        String processName = null;
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && GetProcessProxy.getRunningAppProcesses(am).size() > 0) {
                for (ActivityManager.RunningAppProcessInfo appProcess : GetProcessProxy.getRunningAppProcesses(am)) {
                    if (appProcess.pid == pid) {
                        processName = appProcess.processName;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }

    /**
     * Unlike the one-argument form, this returns "" rather than null when nothing matches or the
     * context is null. It has no try/catch, so exceptions reach the caller, and it fetches the
     * running-process list up to three times.
     */
    public static String getProcessName(Context context, int pid) {
        String processName = "";
        if (context == null) {
            return processName;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && GetProcessProxy.getRunningAppProcesses(am) != null && GetProcessProxy.getRunningAppProcesses(am).size() > 0) {
            for (ActivityManager.RunningAppProcessInfo appProcess : GetProcessProxy.getRunningAppProcesses(am)) {
                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                    break;
                }
            }
        }
        return processName;
    }

    public static String getRom() {
        String rom = android.os.Build.BRAND;
        return TextUtils.isEmpty(rom) ? "unknown" : rom;
    }

    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Returns 0 when the package lookup fails, or when cxt is null, because both catches swallow
     * the error.
     */
    public static int getVersionCode(Context cxt) {
        int version = 0;
        try {
            PackageManager pm = cxt.getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(cxt.getPackageName(), 0);
            version = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Returns "" when the lookup throws, including for a null cxt.
     */
    public static String getVersionName(Context cxt) {
        String version = "";
        try {
            PackageManager pm = cxt.getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(cxt.getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 检测当前的Activity实例是否处于活动状态
     */
    public static boolean isActive(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        
        // isDestroyed only exists from API 17 (JELLY_BEAN_MR1); on older versions an activity that
        // is not finishing counts as active.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !activity.isDestroyed();
        }
        return true;
    }
    
    /**
     * Reads FLAG_DEBUGGABLE from the app's own ApplicationInfo; isDebugModel performs the same
     * check.
     */
    public static boolean isApkDebugable(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Scans every installed package in turn for an exact name match. A null list or no match gives
     * false, but a null context throws.
     */
    public static boolean isAppAvilible(Context context, String pkgName) {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        List<PackageInfo> pinfo = ScanAllpermissionProxy.getInstalledPackages(packageManager, 0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals(pkgName))
                    return true;
            }
        }
        return false;
    }
    
    /**
     * Finds the process whose name equals the package name and returns true only if its importance
     * is exactly IMPORTANCE_BACKGROUND. No match, a null manager or an exception gives false.
     */
    public static boolean isBackground(Application application) {
        boolean isBg = false;
        try {
            ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
            if(am == null) {
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> processInfos = GetProcessProxy.getRunningAppProcesses(am);
            if (processInfos != null && processInfos.size() > 0) {
                for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : processInfos) {
                    if (runningAppProcessInfo.processName.equals(application.getPackageName())) {
                        isBg = runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isBg;
    }

    public static boolean isDebugModel(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Inside the window this returns true and leaves mLastClickTime unchanged, so the window runs
     * from the last accepted click. After an accepted click, clicks 500 ms and 1200 ms later
     * return true and then false.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - mLastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }

    /**
     * Compares the pid-matched process name with the package name, so a null lookup result makes
     * this false.
     */
    public static boolean isMainProcess(Context context) {
        final String processName = getProcessName(context);
        return TextUtils.equals(processName, context.getPackageName());
    }

    public static boolean isSdcardAvailable() {

        // Only the first call measures storage; later calls return the cached verdict even if
        // storage has changed since.
        if (mIsSdcardAvailable < 0) {
            mIsSdcardAvailable = 0;
            if (android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File path = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(path.getPath());
                long blockSize = stat.getBlockSize();
                long availableBlocks = stat.getAvailableBlocks();
                long available = blockSize * availableBlocks;
                // The threshold is 3 * 1024 KiB, i.e. 3 MiB free: 4096-byte blocks with 768
                // available give 3,145,728 bytes, or 3072 KiB, which passes.
                if (available / 1024L >= (long) 3 * 1024) {
                    mIsSdcardAvailable = 1;
                }
            }
        }

        return mIsSdcardAvailable == 1;
    }

    public static boolean isSdcardReady() {
        return android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isUIThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Same test as isUIThread with the operands swapped.
     */
    public static boolean isUiThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * On the main thread the runnable runs at once, inside this call; from any other thread it is
     * posted to the main looper and runs later.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (isUiThread()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * Always posts, even when called from the main thread, so the runnable never runs inline.
     */
    public static void runOnUiThread(Runnable runnable, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
    }

    /**
     * ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the given recipient;
     * failures to start are printed and ignored.
     */
    public static void sendSmsByLocalApp(String address, Context context) {
        Uri uri = Uri.parse("smsto:" + address);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
