package com.dortefen.client.core.xmpermission;

import android.Manifest;

/**
 * Permissions that are asked for together.
 */
public final class Permission {

    /**
     * A group counts as granted only when every member of it is, as in
     * XMPermissions.isHasPermission(Context, String[]...).
     */
    public static final class Group {
        public static final String[] STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        public static final String[] LOCATION = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};

        public static final String[] PHONE = {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE};
    }
}
