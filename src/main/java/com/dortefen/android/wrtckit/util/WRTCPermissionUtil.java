/*
 * Requests the runtime permissions an activity still lacks, and reports the outcome through
 * PermissionCallBack when it can be decided at once.
 */
package com.dortefen.android.wrtckit.util;

import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import java.util.ArrayList;

public class WRTCPermissionUtil {

    public static void requestPermissions(Activity act, String[] permissions, int requestCode, PermissionCallBack cb) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> notPermitted = null;
            ArrayList<String> forbidden = null;
            // Each permission is sorted into denied by an app-op (forbidden) or plainly denied
            // (notPermitted), and granted ones are skipped; the lists are created only on first
            // use, so null means empty.
            for (String permission : permissions) {
                int res = PermissionChecker.checkSelfPermission(act, permission);
                if (res == PermissionChecker.PERMISSION_DENIED_APP_OP) {
                    if (forbidden == null) {
                        forbidden = new ArrayList<>();
                    }
                    forbidden.add(permission);
                } else if (res == PermissionChecker.PERMISSION_DENIED) {
                    if (notPermitted == null) {
                        notPermitted = new ArrayList<>();
                    }
                    notPermitted.add(permission);
                }
            }
            if (forbidden != null || notPermitted != null) {
                // Plainly denied permissions are requested even if some others are app-op denied.
                // On that path cb is not called, and the result reaches the activity's
                // permission-result callback under requestCode; only app-op denials alone give cb
                // false.
                if (notPermitted != null) {
                    ActivityCompat.requestPermissions(act, notPermitted.toArray(new String[notPermitted.size()]), requestCode);
                } else {
                    if (cb != null) {
                        cb.onCheckedPermission(false);
                    }
                }
            } else {
                if (cb != null) {
                    cb.onCheckedPermission(true);
                }
            }
        } else {
            // Below M permissions are granted at install, so cb gets true.
            if (cb != null) {
                cb.onCheckedPermission(true);
            }
        }
    }

    public interface PermissionCallBack {
        void onCheckedPermission(boolean success);
    }
}
