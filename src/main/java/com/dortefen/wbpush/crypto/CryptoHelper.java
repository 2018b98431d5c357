/*
 * Encrypts strings with AES/CBC/PKCS5Padding under a key derived from a seed string, using an IV
 * of zero bytes, and exchanges the ciphertext as uppercase hex. Below API level N the key comes
 * from a SHA1PRNG seeded with the seed and feeding a 128-bit KeyGenerator; from N on it is the
 * 32-byte SHA-256 digest of the seed. Because the two routes give different keys for the same
 * seed, text only decrypts on a device on the same side of that level as the one that encrypted
 * it. Errors are thrown to the caller.
 */
package com.dortefen.wbpush.crypto;

import android.os.Build;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {

    /**
     * The second argument must be hex text as produced by encrypt; a wrong seed or damaged text
     * usually fails in doFinal with a padding exception.
     */
    public static String decrypt(String seed, String cleartext) throws Exception {
        byte[] rawKey = deriveKey(seed.getBytes());
        byte[] enc = toByte(cleartext);
        return new String(decryptBytes(rawKey, enc));
    }

    public static String encrypt(String seed, String cleartext) throws Exception {
        byte[] rawKey = deriveKey(seed.getBytes());
        return toHex(encryptBytes(rawKey, cleartext.getBytes()));
    }

    private static byte[] deriveKey(byte[] seed) throws Exception {
        byte[] key = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            // The "Crypto" provider is requested by name; if the platform has no such provider,
            // getInstance throws and the exception reaches the caller.
            SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
            sr.setSeed(seed);
            kgen.init(128, sr);
            SecretKey skey = kgen.generateKey();
            key = skey.getEncoded();
        } else {
            // On this branch the key is 256 bits, so the same seed gives a longer key than on the
            // older branch.
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            sha256.update(seed, 0, seed.length);
            key = sha256.digest();
        }
        return key;
    }

    private static byte[] encryptBytes(byte[] raw, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV is one block long, 16 bytes for AES, and must match the IV built in decryptBytes
        // or decryption fails.
        IvParameterSpec iv = new IvParameterSpec(new byte[cipher.getBlockSize()]);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    private static byte[] decryptBytes(byte[] raw, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec(new byte[cipher.getBlockSize()]);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

    /**
     * Same hex parsing as in AesCipher: two digits per byte, an odd final digit ignored, and
     * non-hex input throwing NumberFormatException.
     */
    private static byte[] toByte(String hexString) {
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        return result;
    }

    private static String toHex(byte[] buf) {
        // A null array gives an empty string rather than an exception.
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static final String HEX = "0123456789ABCDEF";

    private static void appendHex(StringBuffer sb, byte b) {
        // Masking with 0x0f removes sign extension: for (byte) 0xA7, which is -89, b >> 4 is -6
        // and & 0x0f gives 10, so 'A'; b & 0x0f gives 7, so the result is "A7".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

}
