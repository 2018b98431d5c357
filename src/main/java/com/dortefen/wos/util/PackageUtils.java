package com.dortefen.wos.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.dortefen.wos.api.DeviceInfo2;

import java.security.MessageDigest;

/**
 * The app's signing identity for the device fingerprint.
 */
public final class PackageUtils {

    private PackageUtils() {
    }

    /** Hex MD5 of the app's first signing certificate, "" when it cannot be read. */
    public static String getPackageMd5() {
        Context context = DeviceInfo2.appContext;
        if (context == null) {
            return "";
        }
        try {
            // GET_SIGNATURES is needed for the signatures field to be filled.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            // Only the first signature counts, even when the app has several.
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
