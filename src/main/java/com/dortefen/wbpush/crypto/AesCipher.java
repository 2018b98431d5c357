/*
 * AES in CBC mode with PKCS5 padding, where the key string, cut to at most 16 characters, supplies
 * the bytes for both the key and the IV. encrypt returns the raw cipher bytes, and decrypt takes
 * hex text when encType is 0 and Base64 text otherwise. An empty key passes the text through as
 * its bytes. Failures are logged rather than thrown.
 */
package com.dortefen.wbpush.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.dortefen.wbpush.logging.PushUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    /**
     * 加密，当key为空时，则返回原始数据，不加密
     */
    public static byte[] encrypt(String key, String plaintext) {
        if (TextUtils.isEmpty(key)) {
            return plaintext.getBytes();
        }
        byte[] original = null;
        try {
            // A 20-character key keeps its first 16 characters, and 16 bytes select AES-128; key
            // bytes of a length AES does not accept make the cipher setup throw, which ends in the
            // catch below.
            String cutKey = key.length() > 16 ? key.substring(0, 16) : key;
            byte[] iv = cutKey.getBytes();
            original = encryptCbc(iv, iv, plaintext.getBytes());
        } catch (Exception e) {
            PushUtils.logError("enc", e.toString());
        }
        // Null when encryption threw.
        return original;
    }

    private static byte[] encryptCbc(byte[] key, byte[]
            iv, byte[] cleartext) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv));
        return cipher.doFinal(cleartext);
    }

    /**
     * 解密，当key为空时，则返回原始数据，不解密
     *
     * @param encType   0:hex,1:base64
     */
    public static byte[] decrypt(String key, String plaintext, int
            encType) {
        if (TextUtils.isEmpty(key)) {
            return plaintext.getBytes();
        }
        byte[] content = null;
        try {
            // Any encType other than 0 is treated as Base64.
            if (0 == encType) {
                content = toByte(plaintext);
            } else {
                content = Base64.decode(plaintext.getBytes(), Base64.DEFAULT);
            }
            String cutKey = key.length() > 16 ? key.substring(0, 16) : key;
            byte[] iv = cutKey.getBytes();
            return decryptCbc(iv, iv, content);
        } catch (Exception e) {
            PushUtils.logError("dec", e.toString());
        }
        // Reached only after an exception: this returns the decoded bytes that are still
        // encrypted, or null if hex or Base64 decoding itself failed.
        return content;
    }

    private static byte[] decryptCbc(byte[] key, byte[]
            iv, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv));
        return cipher.doFinal(encrypted);
    }

    /**
     * Reads two hex digits per byte and ignores an odd trailing digit; "0aFF" gives {0x0A, (byte)
     * 0xFF}, since 255 narrows to -1. A non-hex pair throws NumberFormatException, which decrypt
     * catches.
     */
    private static byte[] toByte(String hexString) {
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        return result;
    }
}
