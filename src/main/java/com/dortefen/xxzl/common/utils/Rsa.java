/*
 * Decrypts an RSA-encrypted stream, one block at a time, with a public key built from embedded
 * Base64 text, and returns the plaintext as a UTF-8 string. Any failure, including a bad key, bad
 * padding or output larger than the buffer, is printed and gives null.
 */
package com.dortefen.xxzl.common.utils;

import com.dortefen.xxzl.deviceid.http.Base642;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class Rsa {

    public static String decrypt(InputStream ins) {

        try {

            // Capacity is twice the bytes available at the start; only the written part of the
            // array is decoded.
            ByteBuffer bf = ByteBuffer.allocate(ins.available() * 2);
            Cipher cipher = null;
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, getPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDmq/13OvrUGSVtxJKrGIqvuHwY\ny3pzlV3yaGqfzvMljHIULFnTLSwKmJMWIMaQdqWEh3UmCZlVfVPdU6OuwDvF9unJ\n/WcuTTdT7s8ngm+wEao0Sw0rBJDgnZg3rROkRrPH335SiEYOFPQrI3y7NkQd2k68\np7zFvEf9QI0RX2i8+wIDAQAB\n"));
            // Each read is passed to doFinal as one complete ciphertext block, so the stream must
            // deliver whole blocks per read or that block fails to decrypt.
            byte[] buffer = new byte[128];
            int length = -1;

            while ((length = ins.read(buffer)) != -1) {
                byte[] b = cipher.doFinal(buffer, 0, length);
                bf.put(b);
            }

            // Only the bytes up to position were written, so the unused rest of the array is left
            // out.
            return new String(bf.array(), 0, bf.position(), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The decoded bytes must be an X.509 encoded RSA public key, or generatePublic throws
     * InvalidKeySpecException to the caller.
     */
    public static PublicKey getPublicKey(String key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] keyBytes;
        keyBytes = Base642.decode(key);

        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(keySpec);
    }
}
