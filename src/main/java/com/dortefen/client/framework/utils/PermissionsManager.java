/*
 * Builds the signature permission name from the flavor's package name plus a fixed suffix and
 * caches it in a static field.
 */
package com.dortefen.client.framework.utils;

import android.text.TextUtils;

import com.dortefen.client.framework.protoconfig.flavor.IProductFlavorConfig;
import com.dortefen.wand.spi.android.ServiceProvider;

public class PermissionsManager {
    private static String signaturePermission;

    public static String getSignaturePermission() {
        // An empty cache triggers the lookup; for example, package "a.b" yields
        // "a.b.signature.permission".
        if(TextUtils.isEmpty(signaturePermission)) {
            signaturePermission =  ServiceProvider.getService(IProductFlavorConfig.class).getPackageName() + ".signature.permission";
        }
        return signaturePermission;
    }
}
