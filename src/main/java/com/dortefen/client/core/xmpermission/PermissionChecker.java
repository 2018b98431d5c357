package com.dortefen.client.core.xmpermission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionChecker {

    /**
     * True when every given permission is granted.
     */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        // An empty list gives true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
