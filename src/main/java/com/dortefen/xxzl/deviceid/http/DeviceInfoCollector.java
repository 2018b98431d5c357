/*
 * Gathers device, system, SIM, storage, app and runtime-environment values into one flat map, with
 * each value keyed by a short string. collectInfo first seeds a sorted map with an SDK version
 * tag, the emulator state and process fingerprint data. fillInfo then runs every registered
 * ValueProvider and adds config-supplied extra entries last, so later writes win when keys are
 * equal. The providers table is static and is built once, on the first fillInfo call, and each
 * provider keeps that call's Context. Values use string codes: "-2" when reading threw, "-3" when
 * empty, "-4" when configuration turns the field off, and "null" when a provider returned null.
 */
package com.dortefen.xxzl.deviceid.http;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.dortefen.deviceid.utils.CameraSizeUtil;
import com.dortefen.deviceid.utils.DeviceUtils2;
import com.dortefen.deviceid.utils.NetworkUtil2;
import com.dortefen.deviceid.utils.PackageUtils;
import com.dortefen.deviceid.utils.ProcFingerprint;
import com.dortefen.deviceid.utils.SystemInfoUtils;
import com.dortefen.xxzl.deviceid.DeviceIdConfig;
import com.dortefen.xxzl.deviceid.check.EmulatorDetector;
import com.dortefen.xxzl.deviceid.config.CommonsConfig;
import com.dortefen.xxzl.deviceid.config.ConfigManager;
import com.dortefen.xxzl.deviceid.config.ReportConfig;
import com.dortefen.xxzl.deviceid.env.AppChecker;
import com.dortefen.xxzl.deviceid.env.ConfigStore;
import com.dortefen.xxzl.deviceid.env.MoInfoUtil;
import com.dortefen.xxzl.deviceid.task.GetDeviceidTask;
import com.dortefen.xxzl.security.XzSec;

import java.util.HashMap;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * 用于采集默认设备信息
 * 包括key: acc、audio_output、audio_input、root、uid、sim_state、sdcard、storage、alarm、notification、
 * ringtone、android_id、adb_enable、sdk_int、osv、sim_operator、os、app_version、r、
 * mcc_code、phone_type、screen、network_type、sim_mcc、storage_a、cpu_min_freq、cpu_max_freq、build_fingerprint、
 * build_board、build_device、build_bootloader、build_manufacturer、build_id、boottime、uuid、first_install_time、
 * last_update_time、icc_card、bluetooth、country、hook_env、imsi 等
 */
public class DeviceInfoCollector {
    /**
     * One lazily read value. Entries in the private providers map are read only by fillInfo,
     * inside a try block, so any Throwable from get becomes "-2" instead of escaping.
     */
    public interface ValueProvider {
        String get();
    }

    /**
     * Key-to-provider registry shared by all calls. initProviders fills it once and nothing clears
     * it, so a non-empty map also serves as the already-built flag.
     */
    private static HashMap<String, ValueProvider> providers = new HashMap<>();
    /**
     * Commons config, fetched again on every fillInfo. Any key whose field it contains is reported
     * as "-4" instead of being read.
     */
    private static CommonsConfig blocker;
    /**
     * Report config, fetched again on every fillInfo. It blocks keys the same way as blocker, and
     * a key listed in either one is blocked.
     */
    private static ReportConfig filter;

    /**
     * Returns "-2" if the simulator config cannot be read, "-4" if that config is disabled, and
     * otherwise "1" or "0" from EmulatorDetector. A detector failure is swallowed and reported as
     * "0", not as an error code.
     */
    private static String getSimulatorState() {
        boolean enabled;
        try {
            enabled = ConfigManager.getInstance().getSimulatorConfig().isEnabled();
        } catch (Throwable e) {
            return "-2";
        }
        // The disabled check comes before detection, so no emulator probe runs when the config
        // turns it off.
        if (!enabled) {
            return "-4";
        }
        boolean simulator = false;
        try {
            // Uses the application context from PackageUtils rather than the caller's context, so
            // this result does not depend on which Context collectInfo received.
            simulator = new EmulatorDetector().isEmulator(PackageUtils.getAppContext());
        } catch (Throwable e) {
        }
        return simulator ? "1" : "0";

    }

    /**
     * 采集默认设备信息
     */
    public static TreeMap<String, String> collectInfo(Context context) {
        // A TreeMap keeps the final report sorted by key, whatever order entries are added in here
        // and in fillInfo.
        TreeMap<String, String> tmp = new TreeMap<>();
        tmp.put("sdkv", "2.4.8.7");
        // Simulator state is not a provider, so the report and commons blocklists in fillInfo
        // never replace it with "-4"; only the simulator config governs it.
        tmp.put("simulator", getSimulatorState());
        try {
            // Process fingerprint entries go in before fillInfo, so a provider or an extra-info
            // entry with the same key overwrites them. A failure here is ignored and the rest of
            // the collection still runs.
            ProcFingerprint.collectProcInfo(tmp);
        } catch (Throwable e) {

        }
        // Reads every provider into the same map, then merges in extra info, in that order.
        fillInfo(context, tmp);
        return tmp;
    }

    private static void initProviders(final Context context) {
        // Returns at once when providers already has entries. The Context given on the first call
        // is therefore the one every provider closure keeps, and contexts passed on later calls
        // are not used for these values.
        if (providers.size() != 0) return;

        providers.put("os", new ValueProvider() {
            @Override
            public String get() {
                return "android";
            }
        });

        providers.put("sdk_int", new ValueProvider() {

            @Override
            public String get() {
                return Integer.toString(Build.VERSION.SDK_INT);
            }
        });

        providers.put("osv", new ValueProvider() {

            @Override
            public String get() {
                return Build.VERSION.SDK;
            }
        });

        providers.put("network_type", new ValueProvider() {

            @Override
            public String get() {
                return NetworkUtil2.getNetworkTypeName();
            }
        });

        providers.put("language", new ValueProvider() {

            @Override
            public String get() {
                String ret = java.util.Locale.getDefault().getLanguage();
                // An empty language string from the default locale becomes "-3", the same code
                // fillInfo uses for empty values.
                return TextUtils.isEmpty(ret) ? "-3" : ret;
            }
        });

        providers.put("country", new ValueProvider() {

            @Override
            public String get() {
                String ret = java.util.Locale.getDefault().getCountry();
                return TextUtils.isEmpty(ret) ? "-3" : ret;
            }
        });

        providers.put("r", new ValueProvider() {

            @Override
            public String get() {
                // Screen size as width*height; for example, a 1080 by 2340 screen gives
                // "1080*2340".
                return DeviceUtils2.getScreenWidth(context) + "*" + DeviceUtils2.getScreenHeight(context);
            }
        });

        providers.put("app_name", new ValueProvider() {

            @Override
            public String get() {
                return PackageUtils.getAppName();
            }
        });

        providers.put("app_version", new ValueProvider() {

            @Override
            public String get() {
                return PackageUtils.getVersionName();
            }
        });

        providers.put("imsi", new ValueProvider() {

            @Override
            public String get() {
                return DeviceUtils2.getImsi(context);
            }
        });
        providers.put("uuid", new ValueProvider() {

            @Override
            public String get() {
                return DeviceUtils2.getUuid();
            }
        });

        providers.put("sim_operator", new ValueProvider() {

            @Override
            public String get() {
                return DeviceUtils2.getSimOperator(context);
            }
        });

        providers.put("sim_mcc", new ValueProvider() {

            @Override
            public String get() {
                return DeviceUtils2.getSimMcc(context);
            }
        });

        providers.put("mcc_code", new ValueProvider() {

            @Override
            public String get() {
                // For an operator code "46001", the first three characters give "460".
                String simCode = DeviceUtils2.getOperatorCode(context);
                // Codes shorter than 3 characters, or empty, give "-3"; otherwise the first 3
                // characters are returned.
                return TextUtils.isEmpty(simCode) || simCode.length() < 3 ? "-3" : simCode.substring(0, 3);
            }
        });

        providers.put("mnc_code", new ValueProvider() {

            @Override
            public String get() {
                String simCode = DeviceUtils2.getOperatorCode(context);
                // Takes only the single character at index 3. For "46001" that is "0", and a code
                // shorter than 4 characters, such as "460", gives "-3".
                return TextUtils.isEmpty(simCode) || simCode.length() < 4 ? "-3" : simCode.substring(3, 4);
            }
        });

        providers.put("phone_type", new ValueProvider() {

            @Override
            public String get() {
                return DeviceUtils2.getPhoneType(context);
            }
        });

        providers.put("bluetooth", new ValueProvider() {

            @Override
            public String get() {
                return DeviceUtils2.getBluetoothInfo();
            }
        });
        providers.put("root", new ValueProvider() {

            @Override
            public String get() {
                return DeviceUtils2.getRootState();
            }
        });
        providers.put("uid", new ValueProvider() {

            @Override
            public String get() {
                return GetDeviceidTask.getAppId();
            }
        });
        providers.put("timezone", new ValueProvider() {


            @Override
            public String get() {
                // Display name of the default time zone in the default locale, so the same zone
                // can read differently on devices set to different languages.
                return TimeZone.getDefault().getDisplayName();
            }
        });
        providers.put("android_id", new ValueProvider() {

            @Override
            public String get() {
                return DeviceUtils2.getAndroidId(context);
            }
        });
        providers.put("cpu_number", new ValueProvider() {
            @Override
            public String get() {
                return DeviceUtils2.getCpuCount();
            }
        });
        providers.put("camera_size", new ValueProvider() {
            @Override
            public String get() {
                return CameraSizeUtil.getResolution();
            }
        });
        providers.put("build_id", new ValueProvider() {

            @Override
            public String get() {
                return android.os.Build.ID;
            }
        });
        providers.put("build_display", new ValueProvider() {
            @Override
            public String get() {
                return android.os.Build.DISPLAY;
            }
        });

        providers.put("screen", new ValueProvider() {

            @Override
            public String get() {
                // The float density is turned into text; for example, 2.75 becomes "2.75".
                return Float.toString(DeviceUtils2.getScreenDensity(context));
            }
        });
        providers.put("intranet_ip", new ValueProvider() {

            @Override
            public String get() {
                return DeviceUtils2.getIntranetIp(context);
            }
        });
        providers.put("build_product", new ValueProvider() {

            @Override
            public String get() {
                return android.os.Build.PRODUCT;
            }
        });
        providers.put("build_device", new ValueProvider() {

            @Override
            public String get() {
                return Build.DEVICE;
            }
        });
        providers.put("build_board", new ValueProvider() {

            @Override
            public String get() {
                return Build.BOARD;
            }
        });
        providers.put("cpu_abi", new ValueProvider() {

            @Override
            public String get() {
                return Build.CPU_ABI;
            }
        });
        providers.put("build_manufacturer", new ValueProvider() {

            @Override
            public String get() {
                return Build.MANUFACTURER;
            }
        });
        providers.put("build_brand", new ValueProvider() {

            @Override
            public String get() {
                return android.os.Build.BRAND;
            }
        });
        providers.put("build_model", new ValueProvider() {

            @Override
            public String get() {
                return android.os.Build.MODEL;
            }
        });

        providers.put("build_bootloader", new ValueProvider() {

            @Override
            public String get() {
                return android.os.Build.BOOTLOADER;
            }
        });
        providers.put("build_radio", new ValueProvider() {

            @Override
            public String get() {
                return Build.getRadioVersion();
            }
        });
        providers.put("build_hardware", new ValueProvider() {

            @Override
            public String get() {
                return Build.HARDWARE;
            }
        });
        providers.put("build_serial", new ValueProvider() {

            @Override
            public String get() {
                return DeviceUtils2.getSerial();
            }
        });
        providers.put("build_fingerprint", new ValueProvider() {

            @Override
            public String get() {
                return android.os.Build.FINGERPRINT;
            }
        });
        providers.put("cpu_model", new ValueProvider() {

            @Override
            public String get() {
                return DeviceUtils2.getCpuModel();
            }
        });
        providers.put("cpu_min_freq", new ValueProvider() {

            @Override
            public String get() {
                return DeviceUtils2.getCpuMinFreq();
            }
        });
        providers.put("cpu_max_freq", new ValueProvider() {

            @Override
            public String get() {
                return DeviceUtils2.getCpuMaxFreq();
            }
        });
        providers.put("ram", new ValueProvider() {

            @Override
            public String get() {
                // Total RAM from DeviceUtils2, turned into a string. Its unit is whatever that
                // helper returns.
                return String.valueOf(DeviceUtils2.getTotalRam(context));
            }
        });
        providers.put("font", new ValueProvider() {

            @Override
            public String get() {
                return SystemInfoUtils.getDefaultFontName();
            }
        });
        providers.put("ringtone", new ValueProvider() {

            @Override
            public String get() {
                return SystemInfoUtils.getRingtonePath(context);
            }
        });
        providers.put("notification", new ValueProvider() {

            @Override
            public String get() {
                return SystemInfoUtils.getNotificationPath(context);
            }
        });
        providers.put("alarm", new ValueProvider() {

            @Override
            public String get() {
                return SystemInfoUtils.getAlarmPath(context);
            }
        });
        providers.put("input", new ValueProvider() {

            @Override
            public String get() {
                return SystemInfoUtils.getInputMethodPackages(context);
            }
        });
        providers.put("boottime", new ValueProvider() {

            @Override
            public String get() {
                return String.valueOf(DeviceUtils2.getBootTime());
            }
        });
        providers.put("storage", new ValueProvider() {

            @Override
            public String get() {
                // Total size of the system root directory. storage_a below reports free space on
                // the data directory, so storage and storage_a measure different paths.
                return String.valueOf(DeviceUtils2.getTotalSpace(Environment.getRootDirectory().getAbsolutePath()));
            }
        });
        providers.put("sdcard", new ValueProvider() {

            @Override
            public String get() {
                // sdcard and sdcard_a both use the external storage directory, for total and
                // available space respectively.
                return String.valueOf(DeviceUtils2.getTotalSpace(Environment.getExternalStorageDirectory().getPath()));
            }
        });
        providers.put("storage_a", new ValueProvider() {

            @Override
            public String get() {
                return String.valueOf(DeviceUtils2.getAvailableSpace(Environment.getDataDirectory().getPath()));
            }
        });
        providers.put("sdcard_a", new ValueProvider() {

            @Override
            public String get() {
                return String.valueOf(DeviceUtils2.getAvailableSpace(Environment.getExternalStorageDirectory().getPath()));
            }
        });
        providers.put("baseband_version", new ValueProvider() {

            @Override
            public String get() {
                return SystemInfoUtils.getBasebandVersion();
            }
        });
        providers.put("icc_card", new ValueProvider() {

            @Override
            public String get() {
                return DeviceUtils2.getIccCard(context);
            }
        });
        providers.put("is_vpn", new ValueProvider() {

            @Override
            public String get() {
                return NetworkUtil2.isVpnUsed2();
            }
        });
        providers.put("sim_count", new ValueProvider() {

            @Override
            public String get() {
                return DeviceUtils2.getSimCount(context);
            }
        });
        providers.put("adb_enable", new ValueProvider() {

            @Override
            public String get() {
                // Booleans are encoded as "1" or "0", the same as in app_dbging, hook_env and
                // injected.
                return SystemInfoUtils.isAdbEnabled(context) ? "1" : "0";
            }
        });
        providers.put("app_dbging", new ValueProvider() {

            @Override
            public String get() {
                return SystemInfoUtils.isDebuggerConnected() ? "1" : "0";
            }
        });
        providers.put("local_time", new ValueProvider() {

            @Override
            public String get() {
                // Read at collection time, so this entry changes on every call, unlike most of the
                // others.
                return Long.toString(System.currentTimeMillis());
            }
        });
        providers.put("audio_input", new ValueProvider(){

            @Override
            public String get() {
                return SystemInfoUtils.getAudioDeviceNames(context,true);
            }
        });
        providers.put("audio_output", new ValueProvider(){

            @Override
            public String get() {
                return SystemInfoUtils.getAudioDeviceNames(context,false);
            }
        });
        providers.put("hook_env", new ValueProvider(){

            @Override
            public String get() {
                // A new AppChecker is built on each call and given two names: a fixed string and
                // the package name from PackageUtils.getPackageName2.
                return new AppChecker().isHooked(new String[]{
                        "anjuke",
                        PackageUtils.getPackageName2()
                }) ? "1" : "0";
            }
        });
        providers.put("injected", new ValueProvider(){

            @Override
            public String get() {
                // Passes the same two names as hook_env, but asks the injection check instead of
                // the hook check.
                return new AppChecker().isInjected(new String[]{
                        "anjuke",
                        PackageUtils.getPackageName2()
                }) ? "1" : "0";
            }
        });
        providers.put("sensors", new ValueProvider() {

            @Override
            public String get() {
                return DeviceUtils2.getSensors(context);
            }
        });
        providers.put("usb_charging", new ValueProvider() {

            @Override
            public String get() {
                DeviceUtils2.BatteryState usb= DeviceUtils2.getBatteryState(context);
                // When the battery status is "0", the result is the usbCharging flag as "1" or
                // "0". Any other status string is passed through as it is.
                if(usb.status.equals("0")){
                    return usb.usbCharging ? "1" : "0";
                }else{
                    return usb.status;
                }

            }
        });
        providers.put("first_install_time", new ValueProvider() {

            @Override
            public String get() {
                return PackageUtils.getFirstInstallTime();
            }
        });

        providers.put("last_update_time", new ValueProvider() {

            @Override
            public String get() {
                return PackageUtils.getLastUpdateTime();
            }
        });
        providers.put("acc", new ValueProvider() {

            @Override
            public String get() {
                return DeviceUtils2.getAccessibilityState(context);
            }
        });
        providers.put("acc_srvs", new ValueProvider() {

            @Override
            public String get() {
                return DeviceUtils2.getAccessibilityServices(context);
            }
        });
        providers.put("sim_state", new ValueProvider() {

            @Override
            public String get() {
                return DeviceUtils2.getSimState();
            }
        });
        providers.put("usb_state", new ValueProvider() {

            @Override
            public String get() {
                return DeviceUtils2.getUsbState();
            }
        });
        providers.put("mo_pp", new ValueProvider() {

            @Override
            public String get() {
                return MoInfoUtil.getMoPp(context);
            }
        });
        providers.put("mo_uid", new ValueProvider() {

            @Override
            public String get() {
                return MoInfoUtil.getMoUid();
            }
        });
        providers.put("mo_pau", new ValueProvider() {

            @Override
            public String get() {
                return MoInfoUtil.getMoPau();
            }
        });

        providers.put("mo_ms", new ValueProvider() {

            @Override
            public String get() {
                return MoInfoUtil.getMoMs();
            }
        });
        providers.put("mo_clz", new ValueProvider() {

            @Override
            public String get() {
                return MoInfoUtil.getMoClz();
            }
        });
        providers.put("mo_pn", new ValueProvider() {

            @Override
            public String get() {
                return MoInfoUtil.getMoPn();
            }
        });
        providers.put("mo_ps", new ValueProvider() {

            @Override
            public String get() {
                return MoInfoUtil.getMoPs();
            }
        });
        providers.put("mo_puid", new ValueProvider() {

            @Override
            public String get() {
                return XzSec.getMou();
            }
        });
        providers.put("mo_j", new ValueProvider() {

            @Override
            public String get() {
                return MoInfoUtil.getMoJ();
            }
        });

        providers.put("mo_ex", new ValueProvider() {

            @Override
            public String get() {
                // MoInfoUtil.getMoEx is called only on API level 26 (Android O) or later. Older
                // devices report "-3" without calling it.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    return MoInfoUtil.getMoEx();
                }else{
                    return "-3";
                }

            }
        });

        providers.put("an_db", new ValueProvider() {

            @Override
            public String get() {

                // Passes a fixed argument string to XzSec.getDg and reports its result directly.
                return XzSec.getDg("1|1|0|9|A");

            }
        });

    }

    /**
     * Merges extra key-value pairs from ConfigStore into the report. putAll overwrites any entry
     * with the same key, and any Throwable is printed and dropped, so the values already collected
     * are still returned.
     */
    private static void addExtraInfo(TreeMap<String, String> collectInfo) {
        try {
            ConfigStore store = new ConfigStore();
            TreeMap<String, String> extMap = store.getExtraInfo(null);
            // A null map from getExtraInfo adds nothing.
            if (extMap != null) {
                collectInfo.putAll(extMap);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs every provider, applies the two blocklists, turns each result into a string or code,
     * then adds extra info. The providers must be built before the loop, and extra info must come
     * after it.
     */
    private static void fillInfo(Context context, TreeMap<String, String> collectInfo) {
        long start = System.currentTimeMillis();
        // Must run before the loop. On the first call it fills providers; without it, the loop
        // would find an empty map and add no provider values.
        initProviders(context);
        // Both configs are fetched on each call and stored in the static fields, so a config
        // change takes effect on the next collection.
        filter = ConfigManager.getInstance().getReportConfig();
        blocker = ConfigManager.getInstance().getCommonsConfig();
        // HashMap iteration order is not fixed. Each key is still written once per pass and the
        // TreeMap sorts the keys, so the order does not change the result.
        for (HashMap.Entry<String, ValueProvider> entry : providers.entrySet()) {
            String key = entry.getKey();
            // 被配置屏蔽的字段上报 -4
            if (filter.containsField(key) || blocker.containsField(key)) {
                // A blocked "location" key is reported as two entries, lat and lon, both "-4",
                // matching the lat/lon split used for values that are read.
                if (key.equals("location")) {
                    collectInfo.put("lat", "-4");
                    collectInfo.put("lon", "-4");
                } else {
                    collectInfo.put(key, "-4");
                }
                continue;
            }
            // Null, empty and thrown results each get their own marker below: "null", "-3" and
            // "-2".
            String value = "";
            try {
                value = entry.getValue().get();
                if (value == null) {
                    value = "null";
                } else if (value.isEmpty()) {
                    value = "-3";
                }
            } catch (Throwable e) {
                value = "-2";
                // Stack traces are printed only when DeviceIdConfig.ENABLED is set; otherwise the
                // failure leaves only the "-2" value.
                if (DeviceIdConfig.ENABLED) {
                    e.printStackTrace();
                }
            }
            if (key.equals("location")) {
                // The location value is split on a literal '|', escaped because split takes a
                // regex. For example, "31.2|121.4" gives lat "31.2" and lon "121.4".
                String[] strings = value.split("\\|");
                collectInfo.put("lat", strings[0]);
                collectInfo.put("lon", strings[1]);
            } else {
                collectInfo.put(key, value);
            }
        }
        // Runs after all providers, so configured extra entries take precedence over collected
        // values with the same key.
        addExtraInfo(collectInfo);
    }
}
