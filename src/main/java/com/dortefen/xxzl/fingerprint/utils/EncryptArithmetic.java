package com.dortefen.xxzl.fingerprint.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptArithmetic {

    /**
     * Lower-case hex MD5 of the UTF-8 text; "" for null.
     */
    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            // 16 digest bytes become 32 hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The mask keeps negative bytes to two digits: byte -1 prints "ff", not a
                // sign-extended value.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
