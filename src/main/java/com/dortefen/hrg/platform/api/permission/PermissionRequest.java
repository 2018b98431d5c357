/*
 * Checks whether a Context holds one or several permissions, and requests permissions from an
 * Activity with the outcome sent to an OnPermissionResultListener.
 */
package com.dortefen.hrg.platform.api.permission;

import android.app.Activity;
import android.content.Context;

public interface PermissionRequest {

    boolean hasPermission(Context context, String permissionStr);

    boolean hasAllPermissions(Context context, String... permissionStrs);

    void request(Activity activity, OnPermissionResultListener listener, String... permissions);

}
