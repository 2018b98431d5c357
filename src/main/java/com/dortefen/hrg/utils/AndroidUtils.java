package com.dortefen.hrg.utils;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.dortefen.wand.spi.android.ServiceProvider;

/**
 * Facts about the running app, read from its package.
 */
public class AndroidUtils {
    /**
     * Bound to the main looper, so runnables run on the UI thread whichever thread posts them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    private static PackageInfo packageInfo() {
        // Any exception, a null app included, gives null, and the callers then give "" or 0.
        Application app = ServiceProvider.getApplication();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        // Deprecated field; from API 28 it holds the lower 32 bits of the long version code.
        return info == null ? 0 : info.versionCode;
    }

    public static Drawable getAppIcon() {
        Application app = ServiceProvider.getApplication();
        return app.getApplicationInfo().loadIcon(app.getPackageManager());
    }

    /**
     * Compares dotted versions part by part as numbers: negative when the first is older, 0 when
     * equal, positive when newer. "1.10" is newer than "1.9"; a missing part counts as 0.
     */
    public static int compareVersion(String version1, String version2) {
        // null compares as an empty version, which is equal to "0".
        String[] a = version1 == null ? new String[0] : version1.split("\\.");
        String[] b = version2 == null ? new String[0] : version2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // A part that does not parse counts as 0, so "1.2-beta" compares equal to "1.0".
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
