/*
 * Loads the native library once, when the class initializes, then exposes two native string
 * conversions.
 */
package com.dortefen.wrtm.util;

public class AesUtils {
    static {
        System.loadLibrary("rtmAESEncrypt");
    }

    public static native String getEncryptText(String encryptText);

    public static native String getDecryptText(String decryptText);

}
