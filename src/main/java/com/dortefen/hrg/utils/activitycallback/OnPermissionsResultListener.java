package com.dortefen.hrg.utils.activitycallback;

import androidx.annotation.NonNull;

/**
 * 替代{@link android.app.Activity#onRequestPermissionsResult(int, String[], int[])}
 */
public interface OnPermissionsResultListener {

    /**
     * @param permissions  The requested permissions.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either {@link android.content.pm.PackageManager#PERMISSION_GRANTED}
     *                     or {@link android.content.pm.PackageManager#PERMISSION_DENIED}.
     */
    void onPermissionsResult(@NonNull String permissions[], @NonNull int[] grantResults);

}
