package com.dortefen.loginsdk.permission;

/**
 * The answer to a permission request: all granted, or some denied (with whether any of them was
 * denied for good, so that only the system settings can grant it now).
 */
public interface PermissionCallback {
    void onGranted();

    /**
     * permissionList holds only the denied permissions, and is empty when the request was
     * interrupted.
     */
    void onDenied(boolean hasPermissionDismiss, String[] permissionList);
}
