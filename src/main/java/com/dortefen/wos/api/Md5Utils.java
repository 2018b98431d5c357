package com.dortefen.wos.api;

import java.security.MessageDigest;

/**
 * The digest each uploaded chunk is checked with.
 */
final class Md5Utils {

    private Md5Utils() {
    }

    /** Lower-case hex MD5 of the bytes, null when the digest is unavailable. */
    static String md5(byte[] data) {
        try {
            // The 16-byte digest becomes 32 hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking keeps a negative byte as two digits, e.g. (byte) -1 gives "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
