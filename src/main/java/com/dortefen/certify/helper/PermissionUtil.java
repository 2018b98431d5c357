package com.dortefen.certify.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: true when all are granted already; otherwise the missing ones are asked
 * for with the request code, the answer comes to onRequestPermissionsResult, and false is given.
 */
public final class PermissionUtil {

    private PermissionUtil() {
    }

    public static boolean requestFragmentPermissions(Fragment fragment, String[] permissions, int requestCode) {
        Context context = fragment.getContext();
        // A fragment not attached to an activity has no context: nothing is asked, false comes
        // back, and no result callback follows.
        if (context == null) {
            return false;
        }
        String[] missing = missing(context, permissions);
        if (missing.length == 0) {
            return true;
        }
        // Only the missing permissions are asked for; the answer arrives in the fragment's
        // onRequestPermissionsResult.
        fragment.requestPermissions(missing, requestCode);
        return false;
    }

    public static boolean requestActivityPermissions(Activity activity, String[] permissions, int requestCode) {
        String[] missing = missing(activity, permissions);
        if (missing.length == 0) {
            return true;
        }
        // Before API 23 no request can be made, so false comes back with no callback to follow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(missing, requestCode);
        }
        return false;
    }

    private static String[] missing(Context context, String[] permissions) {
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Empty when every permission is granted, or when none were passed.
        return missing.toArray(new String[0]);
    }
}
