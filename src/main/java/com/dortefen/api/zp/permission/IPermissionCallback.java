/*
 * Receives the outcome of a permission request: granted flag, cancellation, or denied list.
 */
package com.dortefen.api.zp.permission;

import java.util.List;

public interface IPermissionCallback {
    void onGranted(boolean allow);

    void onCancel();

    void onDenied(List<String> denyList);
}
