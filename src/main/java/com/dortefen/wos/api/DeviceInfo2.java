/*
 * Keeps process-wide upload settings in static fields (environment flag, base URL, debug flag,
 * chunk size, app context) and builds an encoded device fingerprint. generateDeviceFingerprint
 * collects device values once through configDeviceFingerprint, guarded by a lock on the class and
 * the deviceInfoReady flag. It then joins them with '#' and passes the string to
 * DeviceInfoEncoder.encode. appContext must be set first; without it both methods log an error,
 * and the fingerprint comes back null.
 */
package com.dortefen.wos.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.dortefen.wos.util.DeviceIdUtils;
import com.dortefen.wos.util.DeviceInfoEncoder;
import com.dortefen.wos.util.LogUtils;
import com.dortefen.wos.util.PackageUtils;
import com.dortefen.wos.util.WLogControlCenter;

import java.util.UUID;

public class DeviceInfo2 {

    public static String baseUrl;
    /**
     * true selects the production base URL; only setEnvironment changes it.
     */
    private static boolean production = true;

    public static boolean debugEnabled;
    // 分片大小
    public static int chunkSize = 4 * 1024 * 1024;

    /**
     * private_storage_name
     */
    public static String devInfoName = "wosdevinfo";


    /**
     * app context
     */
    public static Context appContext;
    public static String deviceId;
    public static String sessionId;
    private static boolean deviceInfoReady;
    private static String deviceUuid = "";
    private static String imei = "";
    private static String androidId = "";
    private static String hardwareId = "";
    private static String cpuAbi = "";
    private static String brand = "";
    private static String model = "";
    private static String osName = "";
    private static String osVersion = "";
    private static String deviceExtra1 = "";
    private static String macAddress = "";
    private static String appVersion = "";
    private static String deviceExtra2 = "";
    private static String deviceExtra3 = "";
    private static String deviceExtra4 = "";
    private static String fingerprintKey = "";

    public static void setEnvironment(boolean endabled) {
        // Equal flags make the XOR false, so nothing changes; only a real switch is applied and
        // logged.
        if (!(production ^ endabled)) {
            return;
        }
        if (debugEnabled) {
            Log.d("[WUpload]", "环境状态切换，之前是" + (production ? "" : "") + "" + (!endabled ? "" : ""));
        }
        production = endabled;
    }

    public static String getBaseUrl() {
        // A non-empty baseUrl is returned as cached; otherwise it is chosen by the production flag
        // and stored, the non-production value starting with WLogControlCenter.serverUrl.
        if (!TextUtils.isEmpty(baseUrl)) {
            return baseUrl;
        }
        if (production) {
            baseUrl = "";
        } else {
            baseUrl = WLogControlCenter.serverUrl + "";
        }
        return baseUrl;
    }

    public static boolean isDebug() {
        return debugEnabled;
    }

    public static void setDebug(boolean debug) {
        debugEnabled = debug;
    }

    public static String generateDeviceFingerprint() {
        if (appContext == null) {
            LogUtils.error("[WUpload]", "generateDeviceFingerprint check Context is null");
            return null;
        }
        if (!deviceInfoReady) {
            synchronized (DeviceInfo2.class) {
                // Checked again inside the lock so two first callers don't both collect device
                // values.
                if (!deviceInfoReady) {
                    configDeviceFingerprint();
                }
            }
        }
        // Values are joined by '#' in a fixed order with a trailing '#', so every slot keeps its
        // position even when a value is empty.
        StringBuilder sb = new StringBuilder();
        sb.append(deviceUuid);
        sb.append("#").append(imei);
        sb.append("#").append(androidId);
        sb.append("#").append(hardwareId);
        sb.append("#").append(cpuAbi);
        sb.append("#").append(brand);
        sb.append("#").append(model);
        sb.append("#").append(osName);
        sb.append("#").append(osVersion);
        sb.append("#");
        String packageMd5 = PackageUtils.getPackageMd5();
        // The package MD5 slot stays empty instead of holding "null" when no digest is available.
        if (!TextUtils.isEmpty(packageMd5)) {
            sb.append(packageMd5);
        }
        sb.append("#").append(macAddress);
        sb.append("#").append(appVersion);
        sb.append("#").append(deviceExtra2);
        sb.append("#").append(deviceExtra3);
        sb.append("#");
        String deviceInfo = sb.toString();
        LogUtils.debug("[WUpload]", "deviceInfo : " + deviceInfo);//获取设备的各种信息
        return DeviceInfoEncoder.encode(deviceInfo, fingerprintKey);
    }

    private static void configDeviceFingerprint() {
        if (appContext == null) {
            LogUtils.error("[WUpload]", "configDeviceFingerprint check Context is null");
            return;
        }
        PackageManager packageManager = appContext.getPackageManager();
        StringBuilder ext = new StringBuilder();
        // A random UUID is generated once and kept in default shared preferences under "dev_uuid",
        // so later launches reuse it.
        deviceUuid = PreferenceManager.getDefaultSharedPreferences(appContext).getString("dev_uuid", null);
        if (TextUtils.isEmpty(deviceUuid)) {
            deviceUuid = UUID.randomUUID().toString();
            PreferenceManager.getDefaultSharedPreferences(appContext).edit().putString("dev_uuid", deviceUuid).apply();
        }
        deviceUuid = deviceUuid == null ? "" : deviceUuid;
        imei = DeviceIdUtils.getImei(appContext);
        // Null results become empty strings because StringBuilder.append would write "null" into
        // the fingerprint.
        imei = imei == null ? "" : imei;
        androidId = Settings.Secure.getString(appContext.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        androidId = androidId == null ? "" : androidId;
        brand = Build.BRAND;
        model = Build.MODEL;
        osName = "android";
        osVersion = Build.VERSION.RELEASE;
        macAddress = DeviceIdUtils.getMacAddress();
        macAddress = macAddress == null ? "" : macAddress;
        try {
            // On NameNotFoundException appVersion keeps its previous value, and a null is turned
            // into an empty string below.
            appVersion = packageManager.getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appVersion = appVersion == null ? "" : appVersion;
        // Once set, later fingerprint calls skip collecting device values again.
        deviceInfoReady = true;
    }
}
