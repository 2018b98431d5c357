package com.dortefen.client.core.xmpermission;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.dortefen.client.core.logger.core.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionUtils {

    /**
     * The given permissions that are not granted, in their order.
     */
    public static ArrayList<String> getFailPermissions(Context context, List<String> permissions) {
        ArrayList<String> fail = new ArrayList<>();
        for (String permission : permissions) {
            // Checked one at a time, so every missing permission is listed.
            if (!PermissionChecker.hasSelfPermissions(context, permission)) {
                fail.add(permission);
            }
        }
        return fail;
    }

    /**
     * The given permissions, each marked granted.
     */
    public static List<PermissionState> getGrantedPermissions(List<String> permissions) {
        // Used when nothing needs asking, so every state is true.
        return getGrantedPermissions(permissions, true);
    }

    public static List<PermissionState> getGrantedPermissions(List<String> permissions, boolean granted) {
        List<PermissionState> states = new ArrayList<>();
        for (String permission : permissions) {
            states.add(new PermissionState(permission, granted));
        }
        return states;
    }

    /**
     * Logs each permission that the manifest does not declare: the system denies those without
     * asking the user.
     */
    public static void checkPermissions(Context context, List<String> permissions) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest declares none. Then every given
            // permission is logged.
            List<String> declared = info.requestedPermissions == null
                    ? new ArrayList<String>() : Arrays.asList(info.requestedPermissions);
            for (String permission : permissions) {
                if (!declared.contains(permission)) {
                    // Only logs: the request still goes on.
                    Logger.e("PermissionUtils", "not declared in the manifest: " + permission);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only logs; nothing is thrown to the caller.
            Logger.e("PermissionUtils", "checkPermissions", e);
        }
    }

    /**
     * The overlay permission is granted in system settings, not by a runtime request, so it is
     * checked on its own.
     */
    public static boolean isHasOverlaysPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
