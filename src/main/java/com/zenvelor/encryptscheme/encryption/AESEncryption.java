/*
 * Encrypts a string with AES in ECB mode and returns the ciphertext as Base64 with Android's
 * default line wrapping.
 */
package com.zenvelor.encryptscheme.encryption;

import android.text.TextUtils;
import android.util.Base64;

import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.bangjob.permission.PrintStreamProxy;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AESEncryption implements IEncryption {

    private static final String TAG = "AESEncryption";

    @Override
    public String encrypt(final String input, final String key) {
        if (TextUtils.isEmpty(input) || TextUtils.isEmpty(key)) {
            LogProxy.e(TAG, "input :" + input);
            return null;
        }
        // The first 24 characters become the key, which gives a 24-byte AES-192 key when they are
        // single-byte characters. A key shorter than 24 characters makes substring throw
        // StringIndexOutOfBoundsException, and because this line sits outside the try block the
        // exception leaves encrypt.
        String key2jksString = key.substring(0, 24);
        LogProxy.d(TAG, "input length :" + input.length());
        String result = null;
        try {
            SecretKey desKey = new SecretKeySpec(key2jksString.getBytes(), "AES");
            // 真正开始加密操作
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, desKey);
            // Both the key and the input are turned into bytes with the platform default charset.
            byte[] resultBytes = cipher.doFinal(input.getBytes());
            result = Base64.encodeToString(resultBytes, Base64.DEFAULT);
        } catch (Exception e) {
            PrintStreamProxy.println(System.out, e.toString());
            e.printStackTrace();
        }
        LogProxy.d(TAG, "ret :" + result);
        return result;
    }
}
