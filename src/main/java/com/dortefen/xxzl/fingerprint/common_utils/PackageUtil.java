/*
 * Checks a permission only on API levels above 28, returning true when it is denied. On API 28 and
 * below, or if the check throws, it returns false.
 */
package com.dortefen.xxzl.fingerprint.common_utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.fort.andJni.JniLib1682500762;

public class PackageUtil {
    private static final String TAG = "PackageUtil";

    private static Context sContext;

    public static boolean checkPermission(String perm, Context ctx) {
        boolean hasPermission = false;
        if (Build.VERSION.SDK_INT > 28) {
            try {
                // true when the permission is denied
                hasPermission = ContextCompat.checkSelfPermission(ctx, perm) == PackageManager.PERMISSION_DENIED;
            } catch (Throwable e) {
            }
        }
        return hasPermission;
    }

    public PackageUtil() {
        JniLib1682500762.cV(this, 46);
    }
}
