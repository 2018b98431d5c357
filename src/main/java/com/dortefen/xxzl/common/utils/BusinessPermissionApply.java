/*
 * Holds one process-wide PermissionApplyListener and forwards permission requests to it. Until
 * getInstance has stored a listener, permissionApplyEnabled returns false and applyPermission
 * drops requests without calling the callback.
 */
package com.dortefen.xxzl.common.utils;

import android.content.Context;

import com.dortefen.xxzl.common.kolkie.PermissionApplyListener;
import com.dortefen.xxzl.common.kolkie.PermissionApplyResultCallback;

/**
 * 权限处理工具类
 */
public class BusinessPermissionApply {

    /**
     * Static, so every caller shares it; it is set only by the constructor, which runs once.
     */
    private static PermissionApplyListener mPermissionApplyListener;

    private static volatile BusinessPermissionApply instance;

    private BusinessPermissionApply(PermissionApplyListener listener) {
        mPermissionApplyListener = listener;
    }

    /**
     * Only the first call's listener is stored; later calls return the existing instance and
     * ignore their argument.
     */
    public static BusinessPermissionApply getInstance(PermissionApplyListener listener) {
        if (instance == null) {
            synchronized (BusinessPermissionApply.class) {
                if (instance == null) {
                    instance = new BusinessPermissionApply(listener);
                }
            }
        }
        return instance;
    }

    public static boolean permissionApplyEnabled() {
        return mPermissionApplyListener != null;
    }

    public static void applyPermission(Context getContext, String[] permissions,
                                       PermissionApplyResultCallback listener) {
        // The field is copied to a local so the null check and the call use the same value.
        PermissionApplyListener permissionApplyListener = mPermissionApplyListener;
        if (permissionApplyListener != null) {
            permissionApplyListener.permissionApply(getContext, permissions, listener);
        }
    }
}
