/*
 * Encrypts a string with Triple DES (DESede) in ECB mode and returns the ciphertext as Base64 with
 * Android's default line wrapping. Failures inside the cipher step are printed and yield null.
 */
package com.zenvelor.encryptscheme.encryption;

import android.text.TextUtils;

import com.dortefen.bangjob.permission.LogProxy;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class DESEncryption implements IEncryption {

    private static final String TAG = "DESEncryption";

    @Override
    public String encrypt(final String input, final String key) {
        if (TextUtils.isEmpty(input) || TextUtils.isEmpty(key)) {
            LogProxy.e(TAG, "input :" + input);
            return null;
        }
        LogProxy.d(TAG, "input length :" + input.length());
        String result = null;
        try {
            // The input is encoded as UTF-8, while the key uses the platform default charset.
            // DESedeKeySpec uses the first 24 key bytes and throws InvalidKeyException if there
            // are fewer, which the catch turns into a null result.
            byte[] resultByte = des3EncodeECB(key.getBytes(), input.getBytes("UTF-8"));
            result = android.util.Base64.encodeToString(resultByte,
                    android.util.Base64.DEFAULT);
            LogProxy.d(TAG, "ret:" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Decrypts data that was encrypted with the same key in ECB mode.
     */
    private static byte[] des3DecodeECB(byte[] key, byte[] data) throws Exception {
        DESedeKeySpec spec = new DESedeKeySpec(key);
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
        SecretKey deskey = keyfactory.generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, deskey);
        return cipher.doFinal(data);
    }

    private static byte[] des3EncodeECB(byte[] key, byte[] data) throws Exception {
        DESedeKeySpec spec = new DESedeKeySpec(key);
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
        SecretKey deskey = keyfactory.generateSecret(spec);
        // Triple DES works on 8-byte blocks, so a 20-byte input is padded to 24 bytes and then
        // Base64-encodes to 32 characters plus a line break.
        Cipher cipher = Cipher.getInstance("desede/ECB/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, deskey);
        return cipher.doFinal(data);
    }
}
