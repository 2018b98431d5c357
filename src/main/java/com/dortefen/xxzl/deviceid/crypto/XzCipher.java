package com.dortefen.xxzl.deviceid.crypto;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The device-id protocol's body cipher: AES/CBC with a key made from the key text (its MD5), the
 * 16-byte IV sent in front of the cipher text. Requests and their answers use the same key.
 */
public class XzCipher {

    private static final SecureRandom RANDOM = new SecureRandom();

    private SecretKeySpec key;

    public void setKey(String key) {
        try {
            // The MD5 of the key text is 16 bytes, an AES-128 key.
            this.key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8")), "AES");
        } catch (Exception e) {
            // With no key, encode and decode fail at init and return null.
            this.key = null;
        }
    }

    /**
     * @return IV + cipher text, null on failure
     */
    public byte[] encode(byte[] data) {
        try {
            byte[] iv = new byte[16];
            // A fresh random IV per call, so the same data encrypts differently each time.
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(data);
            byte[] out = new byte[16 + body.length];
            System.arraycopy(iv, 0, out, 0, 16);
            System.arraycopy(body, 0, out, 16, body.length);
            return out;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @return the clear bytes, null when the data is missing, too short or not of this key
     */
    public byte[] decode(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The first 16 bytes are the IV; null or shorter data throws and gives null.
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(data, 0, 16));
            // The rest is the cipher text; under another key the padding check usually fails,
            // giving null.
            return cipher.doFinal(data, 16, data.length - 16);
        } catch (Exception e) {
            return null;
        }
    }
}
