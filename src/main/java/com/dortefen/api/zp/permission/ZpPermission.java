/*
 * Static entry point that looks up the IPermissionSupport from ServiceProvider on each call and
 * forwards the context, permission array and callback to it unchanged.
 */
package com.dortefen.api.zp.permission;

import android.content.Context;

import com.dortefen.wand.spi.android.ServiceProvider;

public class ZpPermission {
    public static void requestPermission(Context context, String[] permissions, IPermissionCallback callback){
        ServiceProvider.getService(IPermissionSupport.class).requestPermission(context,permissions,callback);
    }
}
