package com.dortefen.client.core.xmpermission;

import java.util.List;

/**
 * Result of a permission request: all granted, or the ones that were denied.
 */
public interface OnPermission {
    void hasPermission();

    /**
     * Holds only the denied permissions, and at least one.
     */
    void noPermission(List<PermissionState> denied);
}
