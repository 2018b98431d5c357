/*
 * Exposes native encryption, V4 encryption and decryption from the whitebox library, each driven
 * by a version number, input bytes and an extra string. The overloads that take a WBKey forward to
 * the native method of the same name with only version, input and extra.
 */
package com.dortefen.xxzl.wb;

import javax.crypto.BadPaddingException;

public final class WBCrypto {

    static {
        // Encrypt loads the same library, and System.loadLibrary ignores repeat calls for one
        // name, so class init order does not matter.
        System.loadLibrary("whitebox");
    }

    public static byte[] encrypt(int version, WBKey key, byte[] input, String extra)
            throws IllegalArgumentException {

        return encrypt(version, input, extra);
    }

    public static byte[] encryptV4(int version, WBKey key, byte[] input, String extra)
            throws IllegalArgumentException {
        return encryptV4(version, input, extra);
    }

    public static byte[] decrypt(int version, WBKey key, byte[] input, String extra)
            throws IllegalArgumentException, BadPaddingException {
        return decrypt(version, input, extra);
    }

    public static native byte[] encrypt(int version, byte[] input, String extra)
            throws IllegalArgumentException;

    public static native byte[] encryptV4(int version, byte[] input, String extra)
            throws IllegalArgumentException;

    public static native byte[] decrypt(int version, byte[] input, String extra)
            throws IllegalArgumentException, BadPaddingException;
}
