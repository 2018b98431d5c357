package com.dortefen.xxzl.fingerprint.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.dortefen.bangjob.permission.TelephonyManagerProxy;

/**
 * What the system build and the app tell of the device.
 */
public class BuildUtils {

    /**
     * The device serial as the build gives it ("unknown" on current systems).
     */
    @SuppressWarnings("deprecation")
    public static String getClientId1() {
        return Build.SERIAL;
    }

    /**
     * The phone's device id, through the privacy proxy.
     */
    public static String getClientId2(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // No telephony service gives "".
        return tm == null ? "" : TelephonyManagerProxy.getDeviceId(tm);
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * The host app's version name; "" when unknown.
     */
    public static String getAppVersion(Context context) {
        try {
            // Any failure, including a missing package, gives "".
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDisPlay() {
        return Build.DISPLAY;
    }

    public static String getHost() {
        return Build.HOST;
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getHardWare() {
        return Build.HARDWARE;
    }

    public static String getTags() {
        return Build.TAGS;
    }

    public static String getFingerprint() {
        return Build.FINGERPRINT;
    }

    public static String getBuildBootloader() {
        return Build.BOOTLOADER;
    }

    public static String getBuildID() {
        return Build.ID;
    }

    /**
     * The app's files folder: a cloned or virtualised app sees another path than its own.
     */
    public static String getFileAbsolutePath(Context context) {
        // No files folder gives "".
        return context.getFilesDir() == null ? "" : context.getFilesDir().getAbsolutePath();
    }

    /**
     * The processor's name from /proc/cpuinfo ("model name", else "Processor"), else the board's
     * hardware name.
     */
    public static String getCpuModel() {
        // "model name" (x86) wins at once. A "Processor" line (ARM) is kept only as a fallback,
        // the last one seen wins.
        String processor = "";
        for (String line : FileUtil.readFile("/proc/cpuinfo").split("\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String key = line.substring(0, colon).trim();
            if (key.equals("model name")) {
                return line.substring(colon + 1).trim();
            }
            if (key.equals("Processor")) {
                processor = line.substring(colon + 1).trim();
            }
        }
        // Nothing readable in cpuinfo falls back to the hardware name.
        return processor.isEmpty() ? Build.HARDWARE : processor;
    }
}
