package com.dortefen.hrg.utils;

import java.security.MessageDigest;

public class MD5Utils {

    /**
     * Upper-case hex md5 of the bytes, null for null.
     */
    public static String Md5(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Two digits per byte even below 16, so a result is always 32 characters.
                builder.append(String.format("%02X", b));
            }
            return builder.toString();
        } catch (Exception e) {
            // Also null when MD5 is unavailable, which PackageManager treats as a mismatch.
            return null;
        }
    }
}
