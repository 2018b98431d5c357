package com.dortefen.xxzl.common.kolkie;

/**
 * 申请权限结果回调
 */
public interface PermissionApplyResultCallback {

    /**
     * @param result true 代表获取到所需权限了
     *               false 代表没有获取到所需权限
     */
    void permissionApplyResult(boolean result);
}
