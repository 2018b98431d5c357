/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding. The String pair exchanges Base64
 * text without line wraps, and the byte[] pair works on raw bytes. Key and IV arrive as strings
 * and are turned into UTF-8 bytes on every call. Each call builds its own Cipher, so nothing is
 * shared between calls, and every caught failure is printed and returned as null.
 */
package com.dortefen.xxzl.sauron.util;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    public static String encrypt(final String sSrc, final String sKey, final String iv) {
        // Null or empty input gives an empty string here, while the String decrypt gives null for
        // the same input.
        if (TextUtils.isEmpty(sSrc)) {
            return "";
        }
        try {
            // CBC needs the IV to be 16 bytes once encoded as UTF-8; any other length makes init
            // throw, and that ends in a null result.
            final IvParameterSpec zeroIv = new IvParameterSpec(iv.getBytes("UTF-8"));
            // The key's UTF-8 byte length picks the AES variant (16, 24 or 32 bytes); other
            // lengths make init throw and the method returns null.
            final SecretKeySpec key = new SecretKeySpec(sKey.getBytes("UTF-8"), "AES");
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
            final byte[] encrypted = cipher.doFinal(sSrc.getBytes());
            // NO_WRAP keeps the Base64 on one line, which matches the NO_WRAP decode in decrypt.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] encrypt(final byte[] bytes, final String sKey, final String iv) {
        if (bytes == null || bytes.length == 0) {
            // Null or empty input yields null rather than an empty array.
            return null;
        }
        try {
            final IvParameterSpec zeroIv = new IvParameterSpec(iv.getBytes("UTF-8"));
            final SecretKeySpec key = new SecretKeySpec(sKey.getBytes("UTF-8"), "AES");
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
            return cipher.doFinal(bytes);
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decrypt(final String sSrc, final String sKey, final String iv) {
        if (TextUtils.isEmpty(sSrc)) {
            return null;
        }
        try {
            final IvParameterSpec zeroIv = new IvParameterSpec(iv.getBytes("UTF-8"));
            final SecretKeySpec key = new SecretKeySpec(sKey.getBytes("UTF-8"), "AES");
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
            // Input must be unwrapped Base64 as produced by encrypt; a wrong key or IV usually
            // surfaces as a padding failure in doFinal and returns null.
            final byte[] encrypted1 = Base64.decode(sSrc, Base64.NO_WRAP);
            final byte[] original = cipher.doFinal(encrypted1);
            return new String(original);
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] decrypt(final byte[] bytes, final String sKey, final String iv) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        try {
            final IvParameterSpec zeroIv = new IvParameterSpec(iv.getBytes("UTF-8"));
            final SecretKeySpec key = new SecretKeySpec(sKey.getBytes("UTF-8"), "AES");
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
            return cipher.doFinal(bytes);
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
