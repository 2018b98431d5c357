/*
 * Encrypts strings with AES into uppercase hex text and turns that hex back into the original
 * string, deriving the AES key from a passphrase. encrypt runs deriveKey, aesEncrypt and
 * bytesToHex in that order, and decrypt runs deriveKey, hexToBytes and aesDecrypt, so a round trip
 * works only when both sides derive the same key.
 */
package com.dortefen.wmdalite.b;

import android.os.Build;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    public static String encrypt(String cipherKey, String content) throws Exception {
        // getBytes with no charset uses the platform default for both the key and the content, and
        // decrypt builds its String with that same default.
        byte[] encryptResult = aesEncrypt(deriveKey(cipherKey.getBytes()), content.getBytes());
        return bytesToHex(encryptResult);
    }

    public static String decrypt(String cipherKey, String encryContent) throws Exception {
        byte[] decryptResult = aesDecrypt(deriveKey(cipherKey.getBytes()), hexToBytes(encryContent));
        return new String(decryptResult);
    }

    /**
     * AES key generate
     *
     * @return AES key
     * @throws Exception
     */
    private static byte[] deriveKey(byte[] seed) throws Exception {

        // Before Android N the key is 128 bits drawn from a SHA1PRNG seeded with the passphrase;
        // from N on it is the 32-byte SHA-256 digest, so the AES key is 256 bits. The two branches
        // give different keys, so text encrypted on one cannot be decrypted on the other.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
            sr.setSeed(seed);
            kgen.init(128, sr);
            SecretKey skey = kgen.generateKey();
            return skey.getEncoded();
        } else {
            // android N及之后使用 SHA-256 摘要作为 key
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(seed, 0, seed.length);
            byte[] keyBytes = md.digest();
            return keyBytes;
        }
    }

    /**
     * AES encrypt
     *
     * @param key     AES key
     * @param cSrc    source content
     * @return encrypted bytes
     * @throws Exception
     */
    private static byte[] aesEncrypt(byte[] key, byte[] cSrc) throws Exception {
        byte[] raw = key;
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // A bare "AES" transformation leaves mode and padding to the provider's defaults, and
        // aesDecrypt asks for the same string.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);//AES方式加密
        byte[] encrypted = cipher.doFinal(cSrc);
        return encrypted;

    }

    /**
     * AES decrypt
     *
     * @param key     AES key
     * @param encrypted   encrypt content
     * @return decrypted bytes
     * @throws Exception
     */
    private static byte[] aesDecrypt(byte[] key, byte[] encrypted) throws Exception {
        SecretKeySpec skey = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skey);// 初始化
        return cipher.doFinal(encrypted);
    }

    private static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Each pair of hex digits becomes one byte: "FF" parses to 255 and byteValue wraps it
            // to -1. An odd last digit is ignored because the length is halved.
            bytes[i] = Integer.valueOf(hex.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return bytes;
    }

    //byte 数组按照16进制的形式输出到stringbuffer
    private static String bytesToHex(byte[] b) {
        char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

        if (b == null){
            return "";
        }

        StringBuffer buf = new StringBuffer(b.length * 2);

        int i;

        for (i = 0; i < b.length; i++) {
            // The high nibble is written first, so byte 0x3C gives '3' then 'C'. Masking before
            // the shift keeps negative bytes in range, so -1 gives "FF".
            buf.append(HEX_DIGITS[(b[i] & 0xf0) >> 4]);
            buf.append(HEX_DIGITS[b[i] & 0x0f]);
        }

        return buf.toString();
    }

}
