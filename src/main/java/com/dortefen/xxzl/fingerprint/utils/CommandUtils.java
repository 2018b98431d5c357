package com.dortefen.xxzl.fingerprint.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class CommandUtils {

    /**
     * The installed package's info, or null when it is not installed.
     */
    public static PackageInfo isInstall(PackageManager pm, String packageName) {
        // Null arguments mean not installed.
        if (pm == null || packageName == null) {
            return null;
        }
        // Any failure, including a missing package, gives null.
        try {
            return pm.getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }
}
