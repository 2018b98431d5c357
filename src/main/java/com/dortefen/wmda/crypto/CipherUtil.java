/*
 * Encrypts and decrypts strings or byte arrays with AES in CBC mode with PKCS5 padding, using the
 * SHA-256 digest of the key string as the AES key. The string methods encode ciphertext as
 * uppercase hex and parse it back, while the byte methods pass raw bytes through. Each public
 * method returns its input unchanged when the key is null or empty.
 */
package com.dortefen.wmda.crypto;

import android.text.TextUtils;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {
    public static String sharedText = "";

    /**
     * AES加密，结果转为十六进制字符串
     */
    public static String encryptToHex(String key, String content)
            throws Exception {

        if (TextUtils.isEmpty(key)) {
            return content;
        }

        // Key and content become bytes in the platform default charset, and decryptFromHex builds
        // its String the same way, so both ends must share that charset.
        return CipherUtil.bytesToHex(CipherUtil
                .aesEncrypt(CipherUtil.sha256(key.getBytes()), content.getBytes()));
    }

    /**
     * AES解密十六进制字符串
     */
    public static String decryptFromHex(String key, String content)
            throws Exception {
        if (TextUtils.isEmpty(key)) {
            return content;
        }

        byte[] plainBytes = CipherUtil.aesDecrypt(sha256(key.getBytes()),
                hexToBytes(content));

        return new String(plainBytes);
    }

    /**
     * AES加密
     */
    public static byte[] encryptBytes(String key, byte[] content)
            throws Exception {

        if (TextUtils.isEmpty(key)) {
            return content;
        }

        return CipherUtil.aesEncrypt(CipherUtil.sha256(key.getBytes()), content);
    }

    /**
     * AES解密
     */
    public static byte[] decryptBytes(String key, byte[] content)
            throws Exception {
        if (TextUtils.isEmpty(key)) {
            return content;
        }

        byte[] plainBytes = CipherUtil.aesDecrypt(sha256(key.getBytes()),
                content);

        return plainBytes;
    }

    /**
     * SHA-256 yields 32 bytes, so the AES key is 256 bits whatever the length of the key string.
     */
    private static byte[] sha256(byte[] input) throws Exception {
        MessageDigest digest = MessageDigest
                .getInstance("SHA-256");
        digest.update(input, 0, input.length);
        return digest.digest();
    }

    private static byte[] aesEncrypt(byte[] keyBytes, byte[] input)
            throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Encryption and decryption both build the same one-block all-zero IV, so ciphertext
        // decrypts without carrying an IV.
        cipher.init(Cipher.ENCRYPT_MODE, keySpec,
                new IvParameterSpec(new byte[cipher.getBlockSize()]));
        return cipher.doFinal(input);
    }

    private static byte[] aesDecrypt(byte[] keyBytes,
                                     byte[] input) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(
                keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec,
                new IvParameterSpec(new byte[cipher.getBlockSize()]));
        return cipher.doFinal(input);
    }

    /**
     * Each pair of characters is parsed in base 16 and narrowed to a byte, e.g. "FF" gives 255 and
     * then -1. An odd trailing character is dropped by the halving, and a non-hex pair throws
     * NumberFormatException.
     */
    private static byte[] hexToBytes(String hex) {
        int i = hex.length() / 2;
        byte[] result = new byte[i];
        for (int j = 0; j < i; j++)
            result[j] = Integer.valueOf(
                    hex.substring(j * 2, 2 + j * 2), 16).byteValue();
        return result;
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuffer buffer = null;
        if (bytes == null)
            return "";
        buffer = new StringBuffer(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++)
            appendHexByte(buffer, bytes[i]);
        return buffer.toString();
    }

    private static void appendHexByte(StringBuffer buffer,
                                      byte value) {
        // The shift binds tighter than the mask, so a negative byte's sign extension is cut off:
        // -1 >> 4 is -1, and masking with 0xF gives 15, the digit F.
        buffer.append("0123456789ABCDEF".charAt(0xF & value >> 4));
        buffer.append("0123456789ABCDEF".charAt(value & 0xF));
    }

}
