package com.dortefen.client.core.utils;

import android.app.Activity;
import android.app.ActivityManager;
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
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * Facts about the app, the device and its network, and small actions on them.
 */
public class AndroidUtil {
    /**
     * Milliseconds, compared against elapsedRealtime, which keeps counting through sleep and does
     * not jump when the user changes the clock.
     */
    private static final long FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * True when the previous call was less than half a second ago, so a double tap runs once.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        // The time is stored even when the call counts as fast, so taps kept under 500 ms apart
        // are all rejected until a gap of 500 ms. All callers share this one timestamp, so a tap
        // on one button also makes a tap on another within 500 ms count as fast.
        lastClickTime = now;
        return fast;
    }

    /**
     * False for null and for an activity that is finishing or destroyed, so late callbacks can
     * skip work on its views.
     */
    public static boolean isActive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before this returns. On any other thread
        // it is only queued, so the caller cannot rely on it having run.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /**
     * Null only when the package manager does not know the app's own package.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // Never null: "" when the info or its version name is missing.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersionName(Context context) {
        return getVersionName(context);
    }

    public static boolean isApkDebugable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebugModel(Context context) {
        return isApkDebugable(context);
    }

    public static String getProcessName(Context context) {
        return getProcessName(context, android.os.Process.myPid());
    }

    public static String getProcessName(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Either the manager or its list can be null. Both cases fall through to the null result.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        // Null when the pid is not among the listed processes.
        return null;
    }

    /**
     * True when no activity of the app is in the foreground.
     */
    public static boolean isBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only the process named exactly as the package is looked at. Processes such as
                // "package:remote" are skipped.
                if (process.processName.equals(context.getPackageName())) {
                    // Any importance other than IMPORTANCE_FOREGROUND counts as background,
                    // including a process that is only visible.
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        // No list, or no entry for the package, also counts as background.
        return true;
    }

    public static boolean isAppAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void call(String phone, Context context) {
        // ACTION_DIAL only opens the dialer with the number. It places no call and needs no call
        // permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets the context be an application or service context. Without it,
        // startActivity throws for a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void sendSmsByLocalApp(String phone, Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when no view has focus.
        if (view != null && manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isSdcardReady() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isSdcardAvailable() {
        return isSdcardReady();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getRom() {
        return Build.DISPLAY;
    }

    /**
     * The kernel's version line, from /proc/version.
     */
    public static String getLinuxKernalInfo() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/version"))) {
            String line = reader.readLine();
            return line == null ? "" : line;
        } catch (Exception e) {
            // Falls back to the os.version property when /proc/version cannot be read.
            return System.getProperty("os.version", "");
        }
    }

    /**
     * The first IPv4 address of the device that is not the loopback, or "".
     */
    public static String getIP(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // A 4-byte address is IPv4, while IPv6 addresses are 16 bytes. Which address
                    // wins depends on the order the interfaces are listed in.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Also "" when listing the interfaces throws.
        return "";
    }

    /**
     * The hardware address of the wlan interface as aa:bb:..., or "".
     */
    public static String getLocalMacAddress(Context context) {
        try {
            // Only the interface named wlan0 is read. Devices without one give "".
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : mac) {
                if (builder.length() > 0) builder.append(':');
                // %02x prints a negative byte as unsigned, so -86 becomes "aa" and 5 becomes "05".
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The network's state for traces: connected, type and address.
     */
    public static JSONObject getNetInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            // A put that fails leaves the fields put before it, so the object comes back partly
            // filled rather than null.
            info.put("connected", NetworkDetection.getIsConnected(context));
            info.put("type", NetworkDetection.getNetworkType(context));
            info.put("ip", getIP(context));
        } catch (Exception ignored) {
        }
        return info;
    }
}
