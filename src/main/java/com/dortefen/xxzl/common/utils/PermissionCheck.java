/*
 * Checks Android runtime permissions and, when a request is needed, starts PermissionActivity with
 * the requested names in an intent extra and the callback in a static field on that activity;
 * otherwise it reports success at once. On API 23 and later, Xiaomi devices need the app-op to be
 * allowed as well as the plain permission check. The remaining helpers test rationale display and
 * grant-result arrays.
 */
package com.dortefen.xxzl.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.PermissionChecker;

import com.dortefen.xxzl.common.PermissionActivity;

/**
 * 6.0以上检查权限授权
 */

public class PermissionCheck {

    /**
     * Intent extra key under which the String[] of requested permissions is passed to
     * PermissionActivity.
     */
    public static final String KEY_PERS = "PERMISSION";


    public static void checkAndrequestPermission(Context ctx, PermissionCallback callback, String... permission) {

        // A request starts only if names were given, the API level is 23 or higher, and at least
        // one name is not held; on API 21, for example, the callback gets true at once.
        if (permission != null && permission.length > 0 && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && !PermissionCheck.hasSelfPermissions(ctx, permission)) {
            // 需要动态申请权限，且未获得授权
            PermissionActivity.callback = callback;
            Intent intent = new Intent(ctx, PermissionActivity.class);
            intent.putExtra(KEY_PERS, permission);
            ctx.startActivity(intent);
        } else {
            // 不需要申请权限或者已经获得了权限
            if (callback != null) {
                callback.onResult(true);
            }
        }
    }

    /**
     * Returns false for a null context or if the package manager throws anything.
     */
    public static boolean checkPermission(final Context ctx,
                                          final String permName) {
        if (null == ctx) {
            return false;
        }

        boolean result = false;
        try {
            final PackageManager pm = ctx.getPackageManager();
            final String pkgName = ctx.getPackageName();
            if (PackageManager.PERMISSION_GRANTED == pm.checkPermission(
                    permName, pkgName)) {
                result = true;
            }
        } catch (final Throwable e) {
        }

        return result;
    }

    private static boolean hasSelfPermission(Context context, String permission) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
                && "Xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
            // On these devices the app-op result also has to allow the permission.
            return hasSelfPermissionForXiaomi(context, permission);
        }

        try {
            return PermissionChecker.checkSelfPermission(context, permission)
                    == PermissionChecker.PERMISSION_GRANTED;
        } catch (RuntimeException t) {
            // A RuntimeException from the checker counts as not granted.
            return false;
        }
    }

    private static boolean hasSelfPermissionForXiaomi(Context context, String permission) {
        String op = AppOpsManagerCompat.permissionToOp(permission);
        if (op == null) {
            // A permission with no matching app-op counts as granted without the plain check.
            return true;
        } else {
            // noteOp also records this use of the op against the app's uid; both it and the plain
            // check must pass.
            return AppOpsManagerCompat.noteOp(context, op, android.os.Process.myUid(), context.getPackageName()) == AppOpsManagerCompat.MODE_ALLOWED &&
                    PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
        }
    }

    /**
     * Stops at the first missing permission; an empty list returns true.
     */
    public static boolean hasSelfPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (!hasSelfPermission(context, perm)) {
                return false;
            }
        }

        return true;
    }

    public static boolean shouldShowRequestPermissionRationale(Activity host, String... perms) {
        for (String perm : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(host, perm)) {
                return true;
            }
        }

        return false;
    }

    /**
     * An empty result array counts as failure, even though no entry was denied.
     */
    public static boolean verifyPermissions(int... grantResults) {
        if (grantResults.length == 0) {
            return false;
        }

        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    public interface PermissionCallback {

        public void onResult(boolean success);

    }

}
