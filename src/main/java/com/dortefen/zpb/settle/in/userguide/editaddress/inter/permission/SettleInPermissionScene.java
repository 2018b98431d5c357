package com.dortefen.zpb.settle.in.userguide.editaddress.inter.permission;

import android.Manifest;

/**
 * The permissions that each settle-in scene asks for.
 */
public class SettleInPermissionScene {

    /**
     * The address map: the location permissions.
     */
    public static final String[] ZPB_SCENE_SETTLE_IN_BD_MAP = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
}
