package com.dortefen.xxzl.fingerprint.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the app holds a permission; nothing is ever requested from here.
 */
public class PermissionUtil {

    public static boolean checkPermission(Context context, String permission) {
        // Null arguments count as not held.
        if (context == null || permission == null) {
            return false;
        }
        try {
            // Also true when the calling process holds the permission, not only this app.
            return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True only when every one of the permissions is held.
     */
    public static boolean hasPmsAnd(Context context, String... permissions) {
        // An empty list gives true.
        for (String permission : permissions) {
            if (!checkPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }
}
