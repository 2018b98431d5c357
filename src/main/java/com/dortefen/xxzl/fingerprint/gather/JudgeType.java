package com.dortefen.xxzl.fingerprint.gather;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;

import com.dortefen.bangjob.permission.PermissionCheckerProxy;
import com.dortefen.bangjob.permission.TelephonyManagerProxy;
import com.dortefen.xxzl.fingerprint.gather.cloud.AliyunJudgeType;
import com.dortefen.xxzl.fingerprint.gather.cloud.BaiduYunJudgeType;
import com.dortefen.xxzl.fingerprint.gather.cloud.HaiMaYunJudgeType;
import com.dortefen.xxzl.fingerprint.gather.cloud.RedFingerJudgeType;
import com.dortefen.xxzl.fingerprint.gather.cloud.UTestJudgeType;
import com.dortefen.xxzl.fingerprint.utils.CommandUtils;
import com.dortefen.xxzl.fingerprint.utils.FileUtil;
import com.dortefen.xxzl.fingerprint.utils.NetInfoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Judgements on the device's environment: cloud phones, test and script frameworks, risky ROMs,
 * properties and loaded code. Each answers with the names that it found, comma separated, or "".
 */
public class JudgeType {

    /** Files that only a rooted, hooked or emulated device holds. */
    private static final String[] RISK_FILES = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/app/Superuser.apk", "/data/local/tmp/frida-server", "/system/framework/XposedBridge.jar",
            "/dev/qemu_pipe", "/system/lib/libc_malloc_debug_qemu.so"};
    /** Properties with the value that only a debug or unlocked build has. */
    private static final String[][] RISK_PROPS = {{"ro.debuggable", "1"}, {"ro.secure", "0"},
            {"ro.kernel.qemu", "1"}, {"service.adb.root", "1"}, {"ro.boot.verifiedbootstate", "orange"}};
    /** Words of a custom or test ROM in the build's text. */
    private static final String[] RISK_ROMS = {"lineage", "cyanogen", "resurrection", "pixelexperience", "test-keys"};
    /** Words of the script (auto-click) frameworks in loaded code. */
    private static final String[] SCRIPT_FRAMES = {"autojs", "hamibot", "touchsprite", "easyclick", "fastclick"};
    /** Classes of the test frameworks. */
    private static final String[] TEST_FRAMES = {"androidx.test.runner.AndroidJUnitRunner",
            "android.support.test.runner.AndroidJUnitRunner", "androidx.test.uiautomator.UiDevice",
            "io.appium.uiautomator2.server.ServerInstrumentation", "org.robolectric.Robolectric"};
    /** Apps that run other apps in a virtual space. */
    private static final String[] VM_APPS = {"com.lody.virtual", "io.va.exposed", "com.excelliance.dualaid",
            "com.bly.dkplat", "com.lbe.parallel.intl", "com.qihoo.magic", "com.vmos.pro", "com.ludashi.dualspace"};
    /** Number segments that carriers give to virtual operators. */
    private static final String[] VIRTUAL_SEGMENTS = {"162", "165", "167", "170", "171"};

    /**
     * True when the display is shorter than the screen, i.e. a navigation bar takes room.
     */
    public static boolean isNavigationBarShow(Context context, Display display) {
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        return realSize.y != size.y || realSize.x != size.x;
    }

    /**
     * The risk files that exist, comma separated in list order; "" when none.
     */
    public static String isFileExist() {
        List<String> found = new ArrayList<>();
        for (String path : RISK_FILES) {
            // A missing file and a path the app may not read both count as absent.
            if (new File(path).exists()) {
                found.add(path);
            }
        }
        return TextUtils.join(",", found);
    }

    /**
     * The cloud-phone or test-cloud platforms that the device looks like.
     */
    public static String getCloudtype(Context context) {
        PackageManager pm = context.getPackageManager();
        // The SSID is read once and shared by the Aliyun, Red Finger and UTest checks.
        String ssid = NetInfoUtils.getSsid(context);
        List<String> types = new ArrayList<>();
        if (AliyunJudgeType.isTestPlatform(pm, ssid)) {
            types.add("aliyun");
        }
        if (BaiduYunJudgeType.isTestPlatform(pm)) {
            types.add("baiduyun");
        }
        if (HaiMaYunJudgeType.isHaiMaWan()) {
            types.add("haimayun");
        }
        if (RedFingerJudgeType.isRedFingerPlatform(context, ssid)) {
            types.add("redfinger");
        }
        if (UTestJudgeType.isTestPlatform(ssid)) {
            types.add("utest");
        }
        return TextUtils.join(",", types);
    }

    /**
     * "1" when the phone number is in a virtual operator's segment, "0" when not, "" when unknown.
     */
    public static String getVirtualNumber(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String number = tm == null ? "" : TelephonyManagerProxy.getLine1Number(tm);
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        // The +86 country code is removed first, so "+8617012345678" becomes "17012345678" and
        // matches "170".
        number = number.replace("+86", "");
        for (String segment : VIRTUAL_SEGMENTS) {
            if (number.startsWith(segment)) {
                return "1";
            }
        }
        return "0";
    }

    /**
     * Reads a property through the hidden SystemProperties class. Any failure gives "", which
     * equals no risk value, so it reads as not found.
     */
    private static String systemProperty(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Each property found, as "key=value", e.g. "ro.debuggable=1,ro.secure=0".
     */
    public static String getRiskProp() {
        List<String> found = new ArrayList<>();
        for (String[] prop : RISK_PROPS) {
            if (prop[1].equals(systemProperty(prop[0]))) {
                found.add(prop[0] + "=" + prop[1]);
            }
        }
        return TextUtils.join(",", found);
    }

    /**
     * The paths of the mapped files of this process whose path ends with the suffix and lies
     * under /data (loaded from outside the system).
     */
    private static Set<String> mappedFiles(String suffix) {
        // One file maps several regions, so the set keeps each path once, in first-seen order.
        Set<String> files = new LinkedHashSet<>();
        // A maps line reads "address perms offset dev inode path". Only the path holds a '/', so
        // the first '/' marks where it starts; anonymous regions have none and are skipped.
        for (String line : FileUtil.readFile("/proc/self/maps").split("\n")) {
            int start = line.indexOf('/');
            if (start < 0) {
                continue;
            }
            String path = line.substring(start).trim();
            if (path.startsWith("/data/") && path.endsWith(suffix)) {
                files.add(path);
            }
        }
        return files;
    }

    /** The app packages loaded into this process besides the system's. */
    public static String getMappkg() {
        return TextUtils.join(",", mappedFiles(".apk"));
    }

    /** The native libraries loaded into this process from outside the system. */
    public static String getMapso() {
        return TextUtils.join(",", mappedFiles(".so"));
    }

    /**
     * Lower-cased so the match ignores case; a word is reported once, however often it occurs.
     */
    public static String getRishrom() {
        String build = (Build.DISPLAY + " " + Build.FINGERPRINT + " " + Build.TAGS + " " + Build.HOST).toLowerCase();
        List<String> found = new ArrayList<>();
        for (String word : RISK_ROMS) {
            if (build.contains(word)) {
                found.add(word);
            }
        }
        return TextUtils.join(",", found);
    }

    public static String getScriptFrame() {
        // The whole maps text is lower-cased, so a word matches anywhere in a line, in any case.
        String maps = FileUtil.readFile("/proc/self/maps").toLowerCase();
        List<String> found = new ArrayList<>();
        for (String word : SCRIPT_FRAMES) {
            if (maps.contains(word)) {
                found.add(word);
            }
        }
        return TextUtils.join(",", found);
    }

    /**
     * The test-framework classes that this class's loader can resolve.
     */
    public static String getTestFrameGetter() {
        List<String> found = new ArrayList<>();
        for (String name : TEST_FRAMES) {
            try {
                // initialize is false so the probe runs no static code of the class. Throwable
                // also catches the linkage errors that a class missing dependencies throws.
                Class.forName(name, false, JudgeType.class.getClassLoader());
                found.add(name);
            } catch (Throwable e) {
                // not loaded
            }
        }
        return TextUtils.join(",", found);
    }

    /**
     * The first install time of each user-installed package, {"pkg":time,...}.
     */
    public static String getUPackagesTime(Context context) {
        JSONObject times = new JSONObject();
        for (PackageInfo info : PermissionCheckerProxy.getInstalledPackages(context.getPackageManager(), 0)) {
            // Packages without application info are kept; only those flagged as system apps are
            // skipped.
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            try {
                times.put(info.packageName, info.firstInstallTime);
            } catch (JSONException e) {
                // a package name is never null
            }
        }
        // No user packages gives "" instead of "{}".
        return times.length() == 0 ? "" : times.toString();
    }

    /** The installed apps that run other apps in a virtual space. */
    public static String getVMAppList(Context context) {
        PackageManager pm = context.getPackageManager();
        List<String> found = new ArrayList<>();
        for (String pkg : VM_APPS) {
            // Installed is any package that the package manager reports info for.
            if (CommandUtils.isInstall(pm, pkg) != null) {
                found.add(pkg);
            }
        }
        return TextUtils.join(",", found);
    }
}
