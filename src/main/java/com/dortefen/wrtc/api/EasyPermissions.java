package com.dortefen.wrtc.api;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the app holds runtime permissions.
 */
public final class EasyPermissions {
    private EasyPermissions() {
    }

    /**
     * True only if every listed permission is granted to this process and user; an empty list
     * gives true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
