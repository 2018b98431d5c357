/*
 * Hex and AES/CBC helpers; SdkConfig uses decryptAes to read the server config. The bytes of the
 * key string serve as both the AES key and the IV, so a key must encode to 16 bytes. Cipher output
 * is rendered as upper-case hex by toHexUpper and read back by hexToBytes.
 */
package com.dortefen.xxzl.ianus.fastlogin.util;

import android.text.TextUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    /**
     * Each byte comes from two hex digits parsed one at a time, so "1aF0" gives {0x1A, (byte)
     * 0xF0}, which is {26, -16}. With an odd length the last digit is dropped. An empty string
     * returns null, and a non-hex digit throws NumberFormatException.
     */
    public static byte[] hexToBytes(String sHex) {
        if (sHex.length() < 1)
            return null;
        else {
            byte[] bytes = new byte[sHex.length() / 2];
            for (int i = 0; i < sHex.length() / 2; i++) {
                int high = Integer.parseInt(
                        sHex.substring(i * 2, i * 2 + 1), 16);
                int low = Integer.parseInt(
                        sHex.substring(i * 2 + 1, i * 2 + 2), 16);
                bytes[i] = (byte) (high * 16 + low);
            }
            return bytes;
        }
    }

    /**
     * Each byte is masked to 0..255 and padded to two digits, so {0x0A, -1} gives "0AFF".
     */
    public static String toHexUpper(byte[] bytes) {
        StringBuilder ret = new StringBuilder("");
        for (int i = 0; i < bytes.length; ++i) {
            int v = bytes[i] & 0xFF;
            String s = Integer.toHexString(v);
            if (s.length() == 1)
                ret.append("0");
            ret.append(s);
        }
        return ret.toString().toUpperCase().trim();
    }

    /**
     * Keys of 32 or more characters are cut to characters 0 to 15. Shorter, empty or null keys are
     * returned unchanged.
     */
    public static String getLeadingKey(String key) {
        return !TextUtils.isEmpty(key) && key.length() >= 32 ? key.substring(0, 16) : key;
    }

    /**
     * For keys of 32 or more characters this returns characters 8 to 23. A 32-character MD5 hex
     * string therefore yields its middle 16 characters, which is 16 bytes.
     */
    public static String getMiddleSegment(String key) {

        return !TextUtils.isEmpty(key) && key.length() >= 32 ? key.substring(8, 24) : key;
    }

    /**
     * The key bytes use the platform default charset. Any exception, such as a wrong key length,
     * returns null instead of throwing.
     */
    public static String encryptAes(String enKey, String data) {
        try {
            byte[] rawKey = enKey.getBytes();
            byte[] clear = data.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            IvParameterSpec iv = new IvParameterSpec(rawKey);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] encrypted = cipher.doFinal(clear);
            return toHexUpper(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * getLeadingKey is applied first, so a 32-character key decrypts with its first 16 characters.
     * The 16-character key SdkConfig passes in is left as it is. Bad hex, padding or key errors
     * all return null.
     */
    public static String decryptAes(String enKey, String data) {
        String leadingKey = getLeadingKey(enKey);
        try {
            byte[] encrypted1 = hexToBytes(data);

            byte[] raw = leadingKey.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            IvParameterSpec iv = new IvParameterSpec(raw);

            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] original = cipher.doFinal(encrypted1);
            return new String(original);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
