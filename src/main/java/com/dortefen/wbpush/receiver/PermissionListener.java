/*
 * Single-method callback that receives an array of required permission names.
 */
package com.dortefen.wbpush.receiver;

public interface PermissionListener {
    void onPermissionsRequired(String[] permissions);
}
