package com.dortefen.xxzl.common.kolkie;

import android.content.Context;

/**
 * 权限申请的监听器，由外部提供权限申请的实现。
 */
public interface PermissionApplyListener {

    /**
     * 申请权限，结果通过callback回调
     */
    void permissionApply(Context context, String[] permissions, PermissionApplyResultCallback callback);
}
