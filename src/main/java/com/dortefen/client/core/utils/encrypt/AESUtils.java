/*
 * Offers two ways to run AES. An instance holds one encrypt Cipher and one decrypt Cipher, each
 * set up from a string key by encryptKey or decryptKey, which must run before encrypt or decrypt.
 * The static methods take a SecretKey from loadKeyAES and use "AES/ECB/PKCS5Padding" on each call,
 * returning ciphertext as Base64 text and plaintext as UTF-8 text. generateEncryptKey and
 * genKeyAES produce 16-character printable keys for them.
 */
package com.dortefen.client.core.utils.encrypt;

import android.util.Base64;

import java.security.Key;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Description:android 加解密实现的AES
 *
 */
public class AESUtils {
    /**
     * Null until encryptKey succeeds, so encrypt needs that call first.
     */
    private Cipher encryptCipher = null;
    /**
     * Null until decryptKey succeeds, so decrypt needs that call first.
     */
    private Cipher decryptCipher = null;

    /**
     * 加密的一种算法
     */
    public static final String AES_ALGORITHM = "AES/ECB/PKCS5Padding";

    /**
     * Bare algorithm name, used for the key specs and for the instance Ciphers, whose mode and
     * padding therefore come from the provider's defaults.
     */
    public static final String AES = "AES";

    /**
     * 公开方法。用密钥进行加密对象实例化。
     * @param key
     * @throws Exception
     */
    public void encryptKey(String key) throws Exception {
        // 生成指定算法密钥
        Key sk = this.getKey(key.getBytes());
        // 生成Cipher对象,指定其支持的AES算法
        this.encryptCipher = Cipher.getInstance(AES);
        // 根据密钥，对Cipher对象进行初始化，ENCRYPT_MODE表示加密模式
        this.encryptCipher.init(Cipher.ENCRYPT_MODE, sk);
    }

    /**
     * 公开方法。用密钥进行解密对象实例化。
     * @param key
     * @throws Exception
     */
    public void decryptKey(String key) throws Exception {
        // 生成指定算法密钥
        Key sk = this.getKey(key.getBytes());
        // 生成Cipher对象,指定其支持的AES算法
        this.decryptCipher = Cipher.getInstance(AES);
        // 根据密钥，对Cipher对象进行初始化，DECRYPT_MODE表示解密模式
        this.decryptCipher.init(Cipher.DECRYPT_MODE, sk);
    }

    /**
     * 私有方法。按指定算法将指定字节转为Key。
     * @param key
     * @return
     * @throws Exception
     */
    private Key getKey(byte[] key) throws Exception {
        // 声明一个初始化的字节数组，值为0
        byte[] arrBTmp = new byte[16];
        // 循环赋值字节数字
        for (int i = 0; i < key.length && i < arrBTmp.length; i++) {
            // Copies the key into a zero-filled 16-byte array, giving a 128-bit key: "abc" becomes
            // its 3 bytes plus 13 zeros, and a 20-byte key keeps only its first 16 bytes.
            arrBTmp[i] = key[i];
        }
        // 生成密钥
        Key sk = new SecretKeySpec(arrBTmp, AES);
        return sk;
    }

    /**
     * 公开方法。加密
     * @param data
     * @return
     * @throws Exception
     */
    public byte[] encrypt(byte[] data) throws Exception {
        return encryptCipher.doFinal(data);
    }

    /**
     * 公开方法。解密
     * @param data
     * @return
     * @throws Exception
     */
    public byte[] decrypt(byte[] data) throws Exception {
        return decryptCipher.doFinal(data);
    }

    /**
     * 生成AES密钥字符串
     */
    public static String genKeyAES() throws Exception {
        // All 16 bytes lie in 33 to 125, so UTF-8 maps them one to one to 16 characters.
        return new String(generateEncryptKey(), "utf-8");
    }

    /**
     * 根据密钥生成AES密钥
     */
    public static SecretKey loadKeyAES(String key) throws Exception {
        // No padding or trimming happens here, so the key's byte length must itself be a valid AES
        // size of 16, 24 or 32 bytes.
        return new SecretKeySpec(key.getBytes(), AES);
    }

    /**
     * 利用AES密钥进行加密
     */
    public static String encryptAES(byte[] data, SecretKey key) throws Exception {
        Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, key);// 初始化
        byte[] result = cipher.doFinal(data);
        // Base64.DEFAULT inserts line breaks into the encoded text.
        return new String(Base64.encode(result, Base64.DEFAULT), "utf-8");
    }

    /**
     * 利用AES密钥进行解密
     */
    public static String decryptAES(byte[] data, SecretKey key) throws Exception {
        Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, key);// 初始化
        // data must be raw ciphertext, so output from encryptAES has to be Base64-decoded before
        // it is passed here.
        byte[] result = cipher.doFinal(data);
        return new String(result, "utf-8");
    }

    public static byte[] generateEncryptKey() {
        byte[] key = new byte[16];
        Random random = new SecureRandom();
        // 每个字节取可打印ASCII字符(33 到 125)
        for(int i = 0; i < key.length; i++) {
            // nextInt(93) gives 0 to 92, so each byte falls between 33 and 125.
            key[i] = (byte)(33 + random.nextInt(93));
        }
        return key;
    }
}
