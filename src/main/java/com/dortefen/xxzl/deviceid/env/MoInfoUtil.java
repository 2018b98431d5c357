package com.dortefen.xxzl.deviceid.env;

import android.content.Context;
import android.os.Looper;
import android.os.Process;

import com.dortefen.deviceid.utils.FileUtils2;
import com.dortefen.deviceid.utils.PackageUtils;

import java.io.File;

/**
 * Values that tell whether the app runs inside a multi-open (app cloning) container, which gives
 * it another data path, uid, class loader or starter than the system would.
 */
public class MoInfoUtil {

    public static String getMoPp(Context context) {
        return context.getApplicationInfo().dataDir;
    }

    public static String getMoUid() {
        // Read beside getMoPau: the process uid and the package's uid differ when a container
        // hosts the app.
        return String.valueOf(Process.myUid());
    }

    /** @return the uid the system gave the app's package */
    public static String getMoPau() {
        return String.valueOf(PackageUtils.getAppContext().getApplicationInfo().uid);
    }

    /** @return how many of the mapped files belong to another app's install or data dir */
    public static String getMoMs() {
        String own = PackageUtils.getPackageName2();
        int count = 0;
        for (String line : FileUtils2.readText("/proc/self/maps").split("\n")) {
            // This counts lines, not files, so a file mapped in several regions counts once per
            // region. A line is the app's own when the package name appears anywhere in it.
            if ((line.contains("/data/app/") || line.contains("/data/data/") || line.contains("/data/user/"))
                    && !line.contains(own)) {
                count++;
            }
        }
        return String.valueOf(count);
    }

    public static String getMoClz() {
        return String.valueOf(MoInfoUtil.class.getClassLoader());
    }

    /** @return this process's name */
    public static String getMoPn() {
        // cmdline separates arguments with NUL bytes; they become spaces, and the trailing one is
        // trimmed.
        return FileUtils2.readText("/proc/self/cmdline").replace('\0', ' ').trim();
    }

    /** @return how many processes this one can see (its own uid's, where /proc is hidden) */
    public static String getMoPs() {
        int count = 0;
        String[] names = new File("/proc").list();
        // list() gives null when /proc cannot be read, which counts 0.
        for (int i = 0; names != null && i < names.length; i++) {
            // Only numeric entries are processes; self, stat and the like are skipped.
            if (names[i].matches("\\d+")) {
                count++;
            }
        }
        return String.valueOf(count);
    }

    /** @return the frame the main thread started from */
    public static String getMoJ() {
        StackTraceElement[] stack = Looper.getMainLooper().getThread().getStackTrace();
        // The last element is the outermost frame, where the thread began. An empty stack gives
        // "".
        return stack.length == 0 ? "" : stack[stack.length - 1].toString();
    }

    /** @return the app's external files dir */
    public static String getMoEx() {
        File dir = PackageUtils.getAppContext().getExternalFilesDir(null);
        return dir == null ? "" : dir.getPath();
    }
}
