/*
 * Collects hardware, memory, storage, network, SIM, audio, sensor, accessibility and
 * system-setting attributes through independent static getters, mostly returning strings. Some
 * getters just pass an argument and a selector number to JniLib1682500762. The rest query Android
 * system services, read sysfs and proc files, or walk the network interfaces directly. The class
 * holds no fields, so calls need no particular order. Most Java-side getters catch their failures
 * and return an empty string (getScreenRes returns null) instead of throwing.
 */
package com.dortefen.xxzl.fingerprint.gather;

import android.Manifest;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaDrm;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import com.fort.andJni.JniLib1682500762;
import com.dortefen.bangjob.permission.NetworkInterfaceProxy;
import com.dortefen.bangjob.permission.SensorProxy;
import com.dortefen.bangjob.permission.TelephonyManagerProxy;
import com.dortefen.xxzl.fingerprint.utils.EncryptArithmetic;
import com.dortefen.xxzl.fingerprint.utils.FileUtil;
import com.dortefen.xxzl.fingerprint.utils.LogUtil;
import com.dortefen.xxzl.fingerprint.utils.PermissionUtil;
import com.dortefen.xxzl.fingerprint.utils.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;

public class SystemParam {
    public SystemParam() {
        JniLib1682500762.cV(this, 66);
    }

    public static String getAvailableMemory(Context cont) {
        return (String) JniLib1682500762.cL(cont, 70);
    }

    public static String getTotalMemory(Context cont) {
        return (String) JniLib1682500762.cL(cont, 82);
    }

    // CPU 序列号
    public static String getCPUSerial() {
        return (String) JniLib1682500762.cL(72);
    }

    // CPU 类型
    public static String getCpuType() {
        return (String) JniLib1682500762.cL(74);
    }

    public static String getCpuHardware() {
        return (String) JniLib1682500762.cL(73);
    }

    // 获得基带版本
    public static String getBasebandVersion() {
        return (String) JniLib1682500762.cL(71);
    }

    // CPU 最小频率
    public static String getCpuMinFrequency() {
        // The value is read by running cat on the sysfs cpufreq file for cpu0 and collecting its
        // standard output. If the process cannot start or the read fails, the IOException is
        // logged and whatever text was gathered so far is returned trimmed, which may be empty.
        String cpuMinFrequency = "";
        try {
            String[] args = {"/system/bin/cat",
                    "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"
            };
            ProcessBuilder cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            InputStream ins = process.getInputStream();
            // Output is read in 24-byte chunks, and each chunk is converted with the platform
            // charset and appended. The final trim removes the surrounding whitespace and newline.
            byte[] re = new byte[24];
            while (ins.read(re) != -1) {
                cpuMinFrequency = cpuMinFrequency + new String(re);
            }
            ins.close();
        } catch (IOException e) {
            LogUtil.e("采集CpuMinFrequency异常：" + e.getMessage());
        }

        return cpuMinFrequency.trim();
    }

    // CPU 频率
    public static String getCpuFrequency() {
        String cpuFrequency = "";
        try {

            // Same approach as getCpuMinFrequency, but it reads cpuinfo_max_freq for cpu0, so only
            // the first core's maximum is reported.
            String[] args = {"/system/bin/cat",
                    "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"
            };
            ProcessBuilder cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            InputStream ins = process.getInputStream();
            byte[] re = new byte[24];
            while (ins.read(re) != -1) {
                cpuFrequency = cpuFrequency + new String(re);
            }
            ins.close();
        } catch (IOException e) {
            LogUtil.e("采集CpuFrequency字段异常：" + e.getMessage());
        }
        return cpuFrequency != null ? cpuFrequency.trim() : "";
    }

    //Google Aid
    public static String getGoogleAid(Context context) {
        return (String) JniLib1682500762.cL(context, 76);
    }

    public static String getScreenRes(Context con) {
        // Stays null unless a display is found. Callers must handle a null result when the context
        // is null, when no display is available, or when the navigation bar is shown but its
        // height resolves to zero.
        String resolution = null;
        Display d = null;
        if (con != null) {
            // From Android R on, the display comes from the context itself. Context.getDisplay can
            // throw for a context that is not tied to a display, and the empty catch then leaves d
            // null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    d = con.getDisplay();
                } catch (Exception e) {
                }
            } else {
                WindowManager wm = (WindowManager) con.getSystemService(Context.WINDOW_SERVICE);
                d = wm.getDefaultDisplay();
            }
            if (d != null) {
                Resources resources = con.getResources();
                //判断底部虚拟键盘是否显示
                if (JudgeType.isNavigationBarShow(con, d)) {
                    //获取底部虚拟键盘高度
                    int navigationHeight = resources.getDimensionPixelSize(resources.getIdentifier("navigation_bar_height", "dimen", "android"));
                    // When the navigation bar is visible, its height is added back so the full
                    // physical height is reported. Example: a 1080 by 2034 usable area with a
                    // 126-pixel bar gives "1080X2160".
                    if (navigationHeight > 0) {
                        resolution = d.getWidth() + "X" + (d.getHeight() + navigationHeight);
                    }
                } else {
                    // Format is width, capital X, height, with no spaces.
                    resolution = d.getWidth() + "X" + d.getHeight();
                }
            }
        }
        return resolution;
    }

    public static String getMobileOrientation(Context context) {
        return (String) JniLib1682500762.cL(context, 78);
    }

    public static String getRam(Context context) {
        // Total RAM in bytes as a decimal string. It is empty when the context is null, below
        // Jelly Bean, or when no ActivityManager is available.
        String totalRam = "";
        if (context == null) {
            LogUtil.e("采集Ram异常：context为空");
            return totalRam;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();

            if (activityManager != null) {
                activityManager.getMemoryInfo(memoryInfo);
                // totalMem is the kernel-visible total, not the free amount; the free amount is
                // what getAvailableMemory is for.
                long memSize = memoryInfo.totalMem;
                totalRam = String.valueOf(memSize);
            }
        }
        return totalRam;
    }

    public static String getTotalStorage() {
        String totalStorage = "";
        final File filePath = Environment.getDataDirectory();
        if (filePath != null) {
            // Both storage getters measure the partition that holds Environment.getDataDirectory
            // and return bytes as a decimal string.
            long l = 0L;
            StatFs stat = new StatFs(filePath.getPath());
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // The operands are cast to long before multiplying because the int product can
                // overflow. Example: 4096-byte blocks times 2,000,000 blocks is 8,192,000,000,
                // above the int maximum of about 2.1 billion.
                l = (long) stat.getBlockSize() * (long) stat.getBlockCount();
            } else {
                // API 18 added the long-returning variants, so the casts here only make the two
                // branches match.
                l = (long) stat.getBlockSizeLong() * (long) stat.getBlockCountLong();
            }
            totalStorage = String.valueOf(l);
        }
        return totalStorage;
    }

    public static String getAvailableStorage() {
        String availableStorage = "";
        final File filePath = Environment.getDataDirectory();
        if (filePath != null) {
            long l = 0L;
            StatFs stat = new StatFs(filePath.getPath());
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // Counts only blocks available to the app, which can be fewer than the free blocks
                // reserved for the system.
                l = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
            } else {
                l = (long) stat.getBlockSizeLong() * (long) stat.getAvailableBlocksLong();
            }
            availableStorage = String.valueOf(l);
        }
        return availableStorage;
    }

    public static String getRingtone(Context context) {
        return (String) JniLib1682500762.cL(context, 81);
    }

    public static String getNotification(Context context) {
        return (String) JniLib1682500762.cL(context, 80);
    }

    public static String getAlarm(Context context) {
        return (String) JniLib1682500762.cL(context, 68);
    }

    /**
     * 返回音量
     */
    public static String getVolume(Context con) {
        return (String) JniLib1682500762.cL(con, 84);
    }

    public static String getAndroidId(Context context) {
        return (String) JniLib1682500762.cL(context, 69);
    }

    /**
     * Returns a map keyed by interface or query name, and it is empty without the INTERNET
     * permission. Only name[0] is examined. "gprs_ip" gives every non-loopback IPv4 address on
     * every interface, comma separated. "all" gives the interface names. Entries for ppp0 and
     * tun0, with their masks, are added whatever name is passed. A SocketException ends the walk
     * and returns the entries gathered so far.
     */
    private static Map<String, String> getNetworkByname(Context context, String... name) {
        Map<String, String> result = new HashMap<>();
        if (PermissionUtil.checkPermission(context, Manifest.permission.INTERNET)) {

            List<String> names = new ArrayList<>();
            try {
                Enumeration<NetworkInterface> enumeration = NetworkInterfaceProxy.getNetworkInterfaces();
                String ip = "";

                String ipGprs = "";

                NetworkInterface networkInterface;

                while (enumeration.hasMoreElements()) {
                    networkInterface = enumeration.nextElement();

                    String networkName = networkInterface.getName();

                    names.add(networkName);

                    List<InetAddress> inetAddresses = Collections.list(networkInterface.getInetAddresses());

                    // ip is declared outside the interface loop and keeps the last non-loopback
                    // address seen. That value is what the ppp0 and tun0 entries store.
                    for (InetAddress addr : inetAddresses) {
                        if (!addr.isLoopbackAddress()) {
                            ip = addr.getHostAddress();

                            // Only IPv4 text is added to the gprs list, each followed by a comma
                            // that is trimmed after the loop.
                            if (StringUtils.isIPv4Address(ip)) {
                                ipGprs += ip + ",";
                            }
                        }
                    }

                    if ("ppp0".equals(networkName)) {
                        result.put("ppp0_mask", getVpnNetmask(networkInterface));
                        result.put("ppp0", ip);
                    } else if ("tun0".equals(networkName)) {
                        result.put("tun0_mask", getVpnNetmask(networkInterface));
                        result.put("tun0", ip);
                    }
                }
                if ("gprs_ip".equals(name[0])) {
                    if (!StringUtils.isEmpty(ipGprs)) {
                        // Drops the trailing comma. Example: "a,b," becomes "a,b". An empty list
                        // stays empty.
                        ipGprs = ipGprs.substring(0, ipGprs.length() - 1);
                    }
                    result.put("gprs_ip", ipGprs);
                } else if ("all".equals(name[0])) {
                    String allNetworkName = names.toString();
                    // List.toString gives "[wlan0, lo]", and removing the first and last
                    // characters leaves "wlan0, lo", comma and space separated.
                    allNetworkName = allNetworkName.substring(1, allNetworkName.length() - 1);
                    result.put("all", allNetworkName);
                }

            } catch (SocketException e) {
            }
        }
        return result;
    }

    public static String getVpnNetmask(Context context) {
        return (String) JniLib1682500762.cL(context, 86);
    }

    private static String getVpnNetmask(NetworkInterface networkInterface) {
        String mask = "";
        // Adds one mask per IPv4 interface address, each produced by StringUtils.mask2Ip from the
        // prefix length and followed by a comma. IPv6 addresses are skipped.
        for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
            String ip = interfaceAddress.getAddress().getHostAddress();
            if (StringUtils.isIPv4Address(ip)) {
                int networkPrefixLength = interfaceAddress.getNetworkPrefixLength();
                mask += StringUtils.mask2Ip(networkPrefixLength) + ",";
            }
        }

        // Removes the trailing comma. With no IPv4 address the result stays empty.
        if (mask.length() > 1) {
            mask = mask.substring(0, mask.length() - 1);
        }

        return mask;
    }

    public static String getVpnIP(Context context) {
        return (String) JniLib1682500762.cL(context, 85);
    }

    public static String getNetworkNames(Context context) {
        return (String) JniLib1682500762.cL(context, 79);
    }


    public static String getKernelVersion() {
        // On Android M and later the kernel release comes from the os.version system property.
        // Older versions return whatever FileUtil.readFile gives for /proc/version, which is a
        // longer line.
        String kernelVersion = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            kernelVersion = System.getProperty("os.version");
        } else {
            kernelVersion = FileUtil.readFile("/proc/version");
        }
        return kernelVersion;
    }

    public static int getKeyboard(Context context) {
        return JniLib1682500762.cI(context, 77);
    }

    public static boolean allowMockLocation(Context context) {
        return JniLib1682500762.cZ(context, 67);
    }

    public static String getAccessbt(Context context) {

        if (context == null) {
            return "";
        }

        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        PackageManager pm = context.getPackageManager();

        if (am == null) {
            return "";
        }

        // -1 sets every bit of the feedback-type mask, so enabled services of all feedback types
        // are listed.
        List<AccessibilityServiceInfo> list = am.getEnabledAccessibilityServiceList(-1);

        if (list == null || list.size() == 0) {
            return "";
        }
        ArrayList<String> accessbtList = new ArrayList<>();
        Set<String> appNodeSet = new HashSet<>();
        // Services without resolve or service info are skipped. A service name already seen is
        // skipped too, so each service appears once even if several entries share it.
        for (AccessibilityServiceInfo info : list) {
            ResolveInfo resolveInfo = info.getResolveInfo();
            if (resolveInfo == null || resolveInfo.serviceInfo == null) {
                continue;
            }
            String pkgName = resolveInfo.serviceInfo.packageName;
            String serviceName = resolveInfo.serviceInfo.name;
            String targetPkgNames = "";
            if (info.packageNames != null) {
                // The target package filter, joined with underscores. It stays empty when the
                // service listens to all packages.
                targetPkgNames = TextUtils.join("_", info.packageNames);
            }

            if (!TextUtils.isEmpty(serviceName) && !appNodeSet.contains(serviceName)) {
                appNodeSet.add(serviceName);
                String appName = "";
                if (pm != null) {
                    appName = resolveInfo.loadLabel(pm).toString();
                }
                List<String> builder = new ArrayList<>();
                builder.add(pkgName);
                builder.add(serviceName);
                builder.add(appName);
                builder.add(targetPkgNames);
                // Each entry is the List.toString of package, service class, label and targets.
                // Example: "[com.x, com.x.Svc, Label, ]".
                accessbtList.add(builder.toString());
            }
        }
        // Returns the outer list's toString, e.g. "[[...], [...]]". This is "[]" only if every
        // service was skipped; an empty enabled list already returned "".
        return accessbtList.toString();
    }

    public static String getSensorList(Context context) {
        if (context == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();

        SensorManager sensorManager = (SensorManager)
                context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return "";
        }

        // The sensor list comes through SensorProxy for all sensor types. Only the numeric type of
        // each sensor is kept, in list order, comma separated, e.g. "1,4,2". Duplicates are kept.
        List<Sensor> list = SensorProxy.getSensorList(sensorManager, Sensor.TYPE_ALL);
        if (list != null) {
            for (Sensor s : list) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(String.valueOf(s.getType()));
            }
        }
        return sb.toString();
    }

    public static String getTrafficStats() {
        return (String) JniLib1682500762.cL(83);
    }

    public static String getSimState(Context context) {
        if (context == null) return "";
        String simState = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Below Android M this returns an empty string. Otherwise it returns a JSON array with one
        // state per slot, where -1 means the state could not be read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int phoneCount = telephonyManager.getPhoneCount();
            JSONArray stateJsonArray = new JSONArray();

            // Dual-SIM slots are queried by index. Below Android O the per-slot query is not
            // attempted, so both stay -1. Example: slot 0 ready and slot 1 absent gives "[5,1]".
            if (phoneCount == 2) {
                int simState_0 = -1;
                int simState_1 = -1;

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Each slot has its own try block, so a failure on one slot still leaves
                        // the other's value in place.
                        simState_0 = TelephonyManagerProxy.getSimState(telephonyManager, 0);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        simState_1 = TelephonyManagerProxy.getSimState(telephonyManager, 1);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                stateJsonArray.put(simState_0);
                stateJsonArray.put(simState_1);
            } else if (phoneCount == 1) {
                int simState_0 = -1;

                try {
                    // Single-slot devices use the no-index form.
                    simState_0 = TelephonyManagerProxy.getSimState(telephonyManager);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                stateJsonArray.put(simState_0);
            } else {
                // Any phone count other than 1 or 2, including 0, produces the string marker
                // ["other options"] instead of numbers.
                stateJsonArray.put("other options");
            }

            simState = stateJsonArray.toString();
        }

        return simState;
    }

    public static String getTarpList() {
        String tarpList = "";
        int tarpListSize = 0;
        BufferedReader br = null;
        try {
            // Parses the kernel ARP table by fixed character columns. It returns up to 20 entries
            // joined by underscores, each the MAC with colons removed followed directly by the IP.
            // Any failure to open or read the file returns an empty string.
            br = new BufferedReader(new FileReader("/proc/net/arp"));
            String lineTxt = "";
            String ip = "";
            String mac = "";
            String device = "";
            while ((lineTxt = br.readLine()) != null) {
                try {
                    lineTxt = lineTxt.trim();
                    // Lines shorter than 63 characters cannot hold the MAC column that ends at
                    // index 63, so they are skipped before the substring calls.
                    if (lineTxt.length() < 63)
                        continue;
                    // Skips the header row, which is the line containing "IP". This runs
                    // case-insensitively under Locale.US.
                    if (lineTxt.toUpperCase(Locale.US).contains("IP"))
                        continue;
                    // Column slices used: IP from 0 to 17, flags from 29 to 32 (stored in device
                    // but never used afterwards), MAC from 41 to 63. Each slice is trimmed of
                    // padding.
                    ip = lineTxt.substring(0, 17).trim();
                    device = lineTxt.substring(29, 32).trim();
                    mac = lineTxt.substring(41, 63).trim();
                    // Entries with an all-zero MAC are unresolved neighbours and are not counted.
                    if (mac.contains("00:00:00:00:00:00"))
                        continue;
                    tarpListSize++;
                    tarpList += mac.replace(":", "") + ip + "_";
                    if (tarpListSize >= 20) {
                        break;
                    }
                } catch (Exception e) {
                    continue;
                }
            }
            br.close();
            if (tarpList.length() > 0) {
                tarpList = tarpList.substring(0, tarpList.length() - 1);
            }
        } catch (Exception e) {
            tarpList = "";
        }
        return tarpList;
    }

    public static String getAdbstate(Context context) {
        if (context == null) return "";

        int adbEnabled = 0;
        int adbopt = Build.VERSION.SDK_INT;

        ContentResolver contentResolver = context.getContentResolver();

        // ADB_ENABLED is read from Settings.Global above API 17 and from Settings.Secure
        // otherwise. It defaults to 0 when unset, so the result is "1" or "0".
        if (adbopt > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            adbEnabled = Settings.Global.getInt(contentResolver, Settings.Global.ADB_ENABLED, 0);
        } else {
            adbEnabled = Settings.Secure.getInt(contentResolver, Settings.Secure.ADB_ENABLED, 0);
        }
        return String.valueOf(adbEnabled);
    }

    public static boolean isHarmonyOs() {
        return JniLib1682500762.cZ(87);
    }

    public static String getAudioOutput(Context context) {
        if (context == null) return "";
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Lists product names of the current output devices, each followed by a semicolon, the
            // last one included. Below Android M, or when the device array is null, it returns "".
            AudioDeviceInfo[] audioDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            if (audioDevices != null) {
                StringBuilder audioDevicesName = new StringBuilder();
                for (AudioDeviceInfo info :
                        audioDevices) {
                    audioDevicesName.append(info.getProductName()).append(";");
                }
                return audioDevicesName.toString();
            }
        }

        return "";
    }

    public static String getAudioInput(Context context) {
        if (context == null) return "";
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Same format as getAudioOutput, for input devices.
            AudioDeviceInfo[] audioDevices = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
            if (audioDevices != null) {
                StringBuilder audioDevicesName = new StringBuilder();
                for (AudioDeviceInfo info :
                        audioDevices) {
                    audioDevicesName.append(info.getProductName()).append(";");
                }
                return audioDevicesName.toString();
            }
        }

        return "";
    }

    public static String getSimSlotState(Context context) {
        if (context == null) return "";
        String result = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The result is "phoneCount|activeSubscriptions". Example: a dual-slot phone with one
            // active SIM gives "2|1". Without READ_PHONE_STATE the second part stays "-1", and
            // below Android M the whole result is "-1".
            int mNumPhones = tm.getPhoneCount();

            String subId = "-1";
            if (PermissionUtil.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                int dynamicSimCount = SubscriptionManager.from(context).getActiveSubscriptionInfoCount();
                subId = String.valueOf(dynamicSimCount);
            }

            result = mNumPhones + "|" + subId;
        } else {
            result = "-1";
        }
        return result;
    }

    public static String getDefaultInputMethodPkgName(Context context) {
        return (String) JniLib1682500762.cL(context, 75);
    }

    public static String getDrmId() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Widevine DRM scheme
            UUID widevineUuid = new UUID(-1301668207276963122L, -6645017420763422227L);
            try {
                // When the scheme is supported, its deviceUniqueId property is hex-encoded. Any
                // Throwable, including an unsupported scheme at construction, is logged and the
                // method returns "".
                if (MediaDrm.isCryptoSchemeSupported(widevineUuid)) {
                    byte[] deviceUniqueId = new MediaDrm(widevineUuid).getPropertyByteArray("deviceUniqueId");
                    StringBuilder drmIdBuilder = new StringBuilder();
                    for (int i = 0; i < deviceUniqueId.length; i++) {
                        // %02x with a Byte argument formats negative bytes unsigned, so each byte
                        // always becomes two characters. Example: -1 becomes "ff" and 10 becomes
                        // "0a".
                        drmIdBuilder.append(String.format("%02x", Byte.valueOf(deviceUniqueId[i])));
                    }
                    LogUtil.e("DrmId：" + drmIdBuilder.toString());
                    return drmIdBuilder.toString();
                }
            } catch (Throwable e) {
                LogUtil.e("采集DrmId字段异常：" + e.getMessage());
            }
        }
        return "";
    }

    public static String getFontHash() {
        // /system/fonts
        StringBuilder fontHashStringBuilder = new StringBuilder();

        // If /system/fonts cannot be listed, the empty builder is returned as "" without hashing.
        // A directory with no .ttf files instead gives the MD5 of an empty string.
        File systemFonts = new File("/system/fonts");
        String[] fonts = systemFonts.list();
        if (fonts == null) {
            return fontHashStringBuilder.toString();
        }
        String fontSingle;
        for (String font : fonts) {
            if (font != null && font.endsWith(".ttf")) {
                fontSingle = new String(font);
                if (fontHashStringBuilder.length() > 0) {
                    fontHashStringBuilder.append(",");
                }
                // Removes the ".ttf" suffix, which is four characters. Example:
                // "Roboto-Regular.ttf" becomes "Roboto-Regular". Names are joined with commas in
                // the order File.list returns them.
                fontHashStringBuilder.append(fontSingle.substring(0, fontSingle.length() - 4));
            }
        }

        return EncryptArithmetic.md5(fontHashStringBuilder.toString());
    }

    public static String getIpAddress(Context context) {
        if (context == null) return "";
        try {
            // Needs ACCESS_NETWORK_STATE and an active, connected network. Otherwise it returns
            // "".
            if (!PermissionUtil.checkPermission(context, Manifest.permission.ACCESS_NETWORK_STATE))
                return "";
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "";
            }

            // On mobile or Ethernet it returns the first non-loopback IPv4 address found while
            // walking all interfaces. That address may belong to an interface other than the
            // active network's.
            if (info.getType() == ConnectivityManager.TYPE_MOBILE
                    || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                try {
                    Enumeration<NetworkInterface> nis = NetworkInterfaceProxy.getNetworkInterfaces();
                    while (nis.hasMoreElements()) {
                        NetworkInterface ni = nis.nextElement();
                        Enumeration<InetAddress> addrs = ni.getInetAddresses();
                        while (addrs.hasMoreElements()) {
                            InetAddress addr = addrs.nextElement();
                            if (!addr.isLoopbackAddress()) {
                                if (addr instanceof Inet4Address) {
                                    return addr.getHostAddress();
                                }
                            }
                        }
                    }
                } catch (Throwable ex) {
                    LogUtil.e("采集IpAddress异常：" + ex.getMessage());
                }
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ipAddress = wifiInfo.getIpAddress();
                return (ipAddress & 0xFF) + "." +
                        ((ipAddress >> 8) & 0xFF) + "." +
                        ((ipAddress >> 16) & 0xFF) + "." +
                        (ipAddress >> 24 & 0xFF);
            }
        } catch (Throwable e) {
            LogUtil.e("采集IpAddress异常：" + e.getMessage());
        }
        return "";
    }


    /**
     * Returns the first non-loopback IPv6 address whose text contains "%wlan0", with the scope
     * suffix removed. It returns "" when none is found or when the interface walk throws.
     */
    public static String getLocalIpV6() {
        try {
            String ipV6 = null;
            Enumeration<NetworkInterface> enumNet = NetworkInterfaceProxy.getNetworkInterfaces();
            while (enumNet.hasMoreElements()) {
                NetworkInterface nif = enumNet.nextElement();
                Enumeration<InetAddress> inetAddresses =
                        nif.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress instanceof Inet6Address) {
                        String h = inetAddress.getHostAddress();
                        if (h != null && h.contains("%wlan0")) {
                            // Removes the last six characters, the length of "%wlan0". This
                            // assumes the scope suffix is at the end of the address text.
                            ipV6 = h.substring(0, h.length() - 6);
                            return ipV6;
                        }
                    }
                }
            }
            return "";
        } catch (Exception err) {
            LogUtil.e("采集IPv6字段异常：" + err.getMessage());
        }
        return "";
    }

}
