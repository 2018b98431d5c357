/*
 * Runs RSA operations with keys given as Base64 text, public keys in X.509 encoding and private
 * keys in PKCS#8, decoded through the project's Base64 wrapper. Each method decodes its key,
 * builds it with a KeyFactory, creates a new "RSA/ECB/PKCS1Padding" Cipher and runs one doFinal on
 * the whole input, so the input must fit in one RSA block. Data from encryptByPrivateKey is
 * recovered by decryptByPublicKey with the matching public key, and data from either
 * encryptByPublicKey overload is recovered by decryptByPrivateKey.
 */
package com.dortefen.client.core.utils.encrypt;

import com.dortefen.client.core.utils.Base64.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Has no state; every method builds its key and Cipher anew, so calls do not depend on one
 * another.
 */
public class RSAUtils {
    /**
     * 密钥算法
     */
    public static final String KEY_ALGORITHM = "RSA";

    /**
     * 加解密算法
     */
    private static String RSA_ANDROID = "RSA/ECB/PKCS1Padding";

    /**
     * 用公钥解密
     *
     * @param encryptedData 已经过加密的数据
     * @param publicKey     公钥(BASE64编码)
     * @return
     * @throws Exception
     */
    public static byte[] decryptByPublicKey(byte[] encryptedData, String publicKey)
            throws Exception {
        // A null or empty key string makes decodeBase64 return null, and building the key spec
        // then fails with an exception.
        byte[] keyBytes = Base64.decodeBase64(publicKey);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(RSAUtils.KEY_ALGORITHM);
        PublicKey key = keyFactory.generatePublic(x509KeySpec);
        Cipher cipher = Cipher.getInstance(RSA_ANDROID);

        cipher.init(Cipher.DECRYPT_MODE, key);
        // Ciphertext must be exactly one block as long as the key modulus, for example 256 bytes
        // for a 2048-bit key.
        return cipher.doFinal(encryptedData);
    }

    /**
     * 用公钥加密
     *
     * @param data   源数据
     * @param pubkey 公钥(BASE64编码)
     * @return
     * @throws Exception
     */
    public static byte[] encryptByPublicKey(byte[] data, String pubkey)
            throws Exception {
        byte[] keyBytes = Base64.decodeBase64(pubkey);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(RSAUtils.KEY_ALGORITHM);
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
        Cipher cipher = Cipher.getInstance(RSA_ANDROID);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        // PKCS#1 v1.5 padding uses 11 bytes of each block, so a 2048-bit key encrypts at most 245
        // bytes, and longer input makes doFinal throw.
        return cipher.doFinal(data);
    }

    /**
     * Works like the byte overload but encodes the text as UTF-8 first, so the size limit counts
     * UTF-8 bytes, and a non-ASCII character takes two to four of them.
     */
    public static byte[] encryptByPublicKey(String content, String pubkey)
            throws Exception {
        byte[] keyBytes = Base64.decodeBase64(pubkey);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(RSAUtils.KEY_ALGORITHM);
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
        Cipher cipher = Cipher.getInstance(RSA_ANDROID);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        // 加密后的密文
        return cipher.doFinal(content.getBytes("utf-8"));
    }

    /**
     * 用私钥加密
     *
     * @param data       源数据
     * @param privateKey 私钥(BASE64编码)
     * @return
     * @throws Exception
     */
    public static byte[] encryptByPrivateKey(byte[] data, String privateKey)
            throws Exception {
        byte[] keyBytes = Base64.decodeBase64(privateKey);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(RSAUtils.KEY_ALGORITHM);
        // Expects a PKCS#8 private key, the same encoding that decryptByPrivateKey uses.
        PrivateKey privateKeyStr = keyFactory.generatePrivate(pkcs8KeySpec);
        Cipher cipher = Cipher.getInstance(RSA_ANDROID);
        cipher.init(Cipher.ENCRYPT_MODE, privateKeyStr);
        // The output can be read with the matching public key through decryptByPublicKey.
        return cipher.doFinal(data);
    }

    public static byte[] decryptByPrivateKey(byte[] encryptedData,
                                             String privateKey) throws Exception {
        byte[] keyBytes = Base64.decodeBase64(privateKey);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(RSAUtils.KEY_ALGORITHM);
        PrivateKey privateKeyStr = keyFactory.generatePrivate(pkcs8KeySpec);
        Cipher cipher = Cipher.getInstance(RSA_ANDROID);
        cipher.init(Cipher.DECRYPT_MODE, privateKeyStr);
        // Reverses either encryptByPublicKey overload with the matching private key; a wrong key
        // or damaged data makes doFinal throw.
        return cipher.doFinal(encryptedData);
    }


}
