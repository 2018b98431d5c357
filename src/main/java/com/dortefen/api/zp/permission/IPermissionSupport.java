/*
 * Permission-request backend, looked up through ServiceProvider by ZpPermission.
 */
package com.dortefen.api.zp.permission;

import android.content.Context;

public interface IPermissionSupport {
    void requestPermission(Context context, String[] permissions, IPermissionCallback callback);
}
