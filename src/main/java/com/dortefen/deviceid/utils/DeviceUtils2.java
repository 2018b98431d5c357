package com.dortefen.deviceid.utils;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.app.ActivityManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.accessibility.AccessibilityManager;

import com.dortefen.xxzl.deviceid.check.EmulatorDetector;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Reads the device's hardware, system and SIM values for the device-id requests. A value that
 * cannot be read throws or comes back empty: the collectors turn that into their "-2"/"-3" codes.
 */
public class DeviceUtils2 {

    /** Battery as the timer report gives it: percent ("0" when the scale is unknown), raw level. */
    public static class BatteryInfo {
        public String percent = "0";
        public int level;
        public boolean usbCharging;
    }

    /** Battery plug state: status "0" when read, "-2" when the system gave none. */
    public static class BatteryState {
        public String status = "-2";
        public boolean usbCharging;
    }

    private static Intent batteryIntent(Context context) {
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public static BatteryInfo getBatteryInfo(Context context) {
        BatteryInfo info = new BatteryInfo();
        Intent battery = batteryIntent(context);
        if (battery != null) {
            info.level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            info.percent = scale > 0 ? String.valueOf(info.level * 100 / scale) : "0";
            info.usbCharging = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) == BatteryManager.BATTERY_PLUGGED_USB;
        }
        return info;
    }

    public static BatteryState getBatteryState(Context context) {
        BatteryState state = new BatteryState();
        Intent battery = batteryIntent(context);
        if (battery != null) {
            state.status = "0";
            state.usbCharging = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) == BatteryManager.BATTERY_PLUGGED_USB;
        }
        return state;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAccessibilityState(Context context) {
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return am.isEnabled() ? "1" : "0";
    }

    /** @return the ids of the enabled accessibility services, joined by ',' */
    public static String getAccessibilityServices(Context context) {
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        StringBuilder sb = new StringBuilder();
        for (AccessibilityServiceInfo info : am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)) {
            sb.append(sb.length() > 0 ? "," : "").append(info.getId());
        }
        return sb.toString();
    }

    public static long getTotalSpace(String path) {
        StatFs stat = new StatFs(path);
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    public static long getAvailableSpace(String path) {
        StatFs stat = new StatFs(path);
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    public static String getBasebandVersion() {
        return SystemInfoUtils.getBasebandVersion();
    }

    /** @return "-1" without an adapter, else "1" when on and "0" when off */
    public static String getBluetoothInfo() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null ? "-1" : adapter.isEnabled() ? "1" : "0";
    }

    public static String getBootId() {
        return FileUtils2.readText("/proc/sys/kernel/random/boot_id").trim();
    }

    /** @return when the device booted, ms since the epoch */
    public static long getBootTime() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    public static String getCpuCount() {
        return String.valueOf(Runtime.getRuntime().availableProcessors());
    }

    public static String getCpuMaxFreq() {
        return FileUtils2.readText("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq").trim();
    }

    public static String getCpuMinFreq() {
        return FileUtils2.readText("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq").trim();
    }

    public static String getCpuModel() {
        String cpu = FileUtils2.readText("/proc/cpuinfo");
        String hardware = ProcFingerprint.findLine(cpu, "Hardware");
        return "-3".equals(hardware) ? ProcFingerprint.findLine(cpu, "model name") : hardware;
    }

    public static String getHostName() {
        String host = ShellUtil.getSystemProperty("net.hostname");
        return host == null || host.isEmpty() ? Build.HOST : host;
    }

    public static String getKernelVersion() {
        return System.getProperty("os.version");
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** @return "1" with a SIM card, else "0" */
    public static String getIccCard(Context context) {
        return telephony(context).hasIccCard() ? "1" : "0";
    }

    @SuppressWarnings("MissingPermission")
    public static String getImsi(Context context) {
        return telephony(context).getSubscriberId();
    }

    @SuppressWarnings("MissingPermission")
    public static String getSimSerialNumber(Context context) {
        return telephony(context).getSimSerialNumber();
    }

    /** @return the SIM operator's MCC+MNC, e.g. "46001" */
    public static String getOperatorCode(Context context) {
        return telephony(context).getSimOperator();
    }

    public static String getSimOperator(Context context) {
        return telephony(context).getSimOperatorName();
    }

    /** @return the SIM's country code (MCC), "" without a SIM */
    public static String getSimMcc(Context context) {
        String code = getOperatorCode(context);
        return code == null || code.length() < 3 ? "" : code.substring(0, 3);
    }

    public static String getPhoneType(Context context) {
        return String.valueOf(telephony(context).getPhoneType());
    }

    public static String getSimCount(Context context) {
        return String.valueOf(telephony(context).getPhoneCount());
    }

    public static String getSimState() {
        return String.valueOf(telephony(PackageUtils.getAppContext()).getSimState());
    }

    /** @return the first IPv4 address other than loopback */
    public static String getIntranetIp(Context context) {
        Enumeration<NetworkInterface> interfaces;
        try {
            interfaces = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            return "-2";
        }
        for (NetworkInterface ni : Collections.list(interfaces)) {
            for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                    return address.getHostAddress();
                }
            }
        }
        return "";
    }

    /** @return "1" when an su binary is on the device, else "0" */
    public static String getRootState() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/data/local/bin/"}) {
            if (new File(dir + "su").exists()) {
                return "1";
            }
        }
        return "0";
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static float getScreenDensity(Context context) {
        return metrics(context).density;
    }

    /** @return "type:name" of every sensor, joined by ',' */
    public static String getSensors(Context context) {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        StringBuilder sb = new StringBuilder();
        for (Sensor sensor : sm.getSensorList(Sensor.TYPE_ALL)) {
            sb.append(sb.length() > 0 ? "," : "").append(sensor.getType()).append(':').append(sensor.getName());
        }
        return sb.toString();
    }

    @SuppressWarnings("MissingPermission")
    public static String getSerial() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
    }

    public static long getTotalRam(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.totalMem;
    }

    /** @return the USB state the system property gives, e.g. "mtp,adb" */
    public static String getUsbState() {
        String state = ShellUtil.getSystemProperty("sys.usb.state");
        return state == null ? "" : state;
    }

    /** @return this process's random id (the one each request carries as requestId) */
    public static String getUuid() {
        return StringUtils2.uuid;
    }

    /** @return the ring, music and alarm volumes, "ring|music|alarm" */
    public static String getVolume(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am.getStreamVolume(AudioManager.STREAM_RING) + "|" + am.getStreamVolume(AudioManager.STREAM_MUSIC)
                + "|" + am.getStreamVolume(AudioManager.STREAM_ALARM);
    }

    private static WifiInfo wifi(Context context) {
        return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
    }

    public static String getWifiBssid(Context context) {
        return wifi(context).getBSSID();
    }

    public static String getWifiSsid(Context context) {
        return wifi(context).getSSID();
    }

    public static boolean isEmulator() {
        return new EmulatorDetector().isEmulator(PackageUtils.getAppContext());
    }
}
