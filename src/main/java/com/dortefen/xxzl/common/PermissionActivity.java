/*
 * Requests the permissions passed in the "PERMISSION" string-array extra and reports the outcome
 * through the static callback, then finishes. A caller sets callback before starting the activity.
 * A missing intent or an empty permission list makes the activity finish at once without calling
 * back.
 */
package com.dortefen.xxzl.common;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.dortefen.xxzl.common.utils.PermissionCheck;

public class PermissionActivity extends Activity {

    /**
     * The field is static, so one callback is shared by every instance. Whichever callback is set
     * when a result arrives receives it.
     */
    public static PermissionCheck.PermissionCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() == null) {
            finish();
            return;
        }
        String[] permissionArrayExtra = getIntent().getStringArrayExtra("PERMISSION");
        if (permissionArrayExtra == null || permissionArrayExtra.length == 0) {
            finish();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionRequestCode = 3;
            // The system dialog is requested only when at least one permission is not yet granted.
            // The result handler does not check the request code 3.
            if (!PermissionCheck.hasSelfPermissions(this, permissionArrayExtra)) {
                requestPermissions(permissionArrayExtra, permissionRequestCode);
            }
        } else {
            // Below API 23 (M) the activity finishes without invoking the callback.
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCheck.PermissionCallback callback = PermissionActivity.callback;
        if (callback != null) {
            // The callback receives the verdict from verifyPermissions over grantResults. The
            // activity finishes whether or not a callback is set.
            callback.onResult(PermissionCheck.verifyPermissions(grantResults));
        }
        finish();
    }
}
