/*
 * Callback that receives the permission names and their integer grant results after a request.
 */
package com.dortefen.hrg.platform.api.permission;

public interface OnPermissionResultListener {

    void onPermissionResult(String[] permissions, int[] grantResults);

}
