/*
 * Encrypts a string in a single PKCS#1 v1.5 block with an RSA public key supplied as Base64 X.509
 * data, and returns the result as Base64 text. Any failure inside the try block is printed and
 * yields null.
 */
package com.zenvelor.encryptscheme.encryption;

import android.text.TextUtils;
import android.util.Base64;

import com.dortefen.bangjob.permission.LogProxy;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAEncryption implements IEncryption {

    private static final String TAG = "RSAEncryption";

    @Override
    public String encrypt(final String input, final String key) {
        if (TextUtils.isEmpty(input) || TextUtils.isEmpty(key)) {
            LogProxy.e(TAG, "input :" + input);
            return null;
        }
        LogProxy.d(TAG, "input length:" + input.length());
        String result = null;
        try {
            // The key must be a Base64 SubjectPublicKeyInfo; bad Base64 or a malformed key throws
            // and ends in the catch.
            byte[] binaryKey = Base64.decode(key, Base64.DEFAULT);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(binaryKey);
            KeyFactory factory = KeyFactory.getInstance("RSA");
            PublicKey pubKey = factory.generatePublic(keySpec);
            Cipher cp = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cp.init(Cipher.ENCRYPT_MODE, pubKey);
            // PKCS#1 padding leaves room for the modulus size minus 11 bytes of data, which is 245
            // bytes with a 2048-bit key. Longer input makes doFinal throw, leaving result null.
            // The input bytes use the platform default charset.
            result = Base64.encodeToString(cp.doFinal(input.getBytes()), Base64.DEFAULT);
            LogProxy.d(TAG, "ret:" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
