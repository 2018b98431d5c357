package com.dortefen.xxzl.vcode.util;

import org.json.JSONTokener;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Crypto of the captcha protocol: request values are AES-encrypted (CBC, the key as IV, hex
 * text) with a 16-character key cut from a server id; responses are JSON text.
 */
public class CryptoUtil {

    private static final int KEY_LENGTH = 16;

    /**
     * The first 16 characters of the id, or the id itself when it is shorter (or null).
     */
    public static String truncateKey(String id) {
        // A null or short id is returned as it is. aesEncrypt then needs exactly 16 bytes of
        // UTF-8, or it returns null.
        if (id == null || id.length() <= KEY_LENGTH) {
            return id;
        }
        return id.substring(0, KEY_LENGTH);
    }

    /**
     * Returns upper-case hex of the cipher text, or null when the key cannot be used.
     */
    public static String aesEncrypt(String key, String data) {
        try {
            // A null key or data throws here and ends in the catch, so the method returns null
            // instead of throwing.
            byte[] rawKey = key.getBytes("UTF-8");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key doubles as the IV, and an AES CBC IV must be 16 bytes, so only a key of
            // exactly 16 UTF-8 bytes gets past init.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(rawKey, "AES"), new IvParameterSpec(rawKey));
            byte[] encrypted = cipher.doFinal(data.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(encrypted.length * 2);
            for (byte b : encrypted) {
                // Each byte becomes two upper-case hex digits, e.g. 0x0A gives "0A". 16 bytes of
                // input pad to 32 bytes of cipher text, which is 64 characters.
                hex.append(String.format("%02X", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            Logger2.logError("CryptoUtil", "aesEncrypt: " + e);
            return null;
        }
    }

    /**
     * The decoded response body as a JSON value (a JSONObject for the protocol's answers).
     */
    public static Object parseResponse(byte[] data, String charset) throws Exception {
        // Throws on an unknown charset name or on text that is not JSON; nextValue reads only the
        // first value.
        return new JSONTokener(new String(data, Charset.forName(charset))).nextValue();
    }
}
