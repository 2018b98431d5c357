/*
 * Holds helpers for outgoing log data: RSA encryption with a built-in public key, SHA-1 and MD5
 * hex digests, and Base64 text. rsaEncrypt cuts the input into blocks small enough for PKCS#1
 * padding, encrypts each one on its own, and joins the results. The methods share no state, and
 * each call gets a new digest or cipher instance.
 */
package com.dortefen.wblog.net;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class CryptoUtils {
    /**
     * Base64 text of an X.509-encoded public key, decoded again on every rsaEncrypt call.
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDptS5F/PUz+h0Lil978CrbRNXx\r" +
            "5oVH1Xdb0wNXx+epIMxmOgyy86PhMO9jVstTvN8arqnsgxMOb8eSWOkYMPE/5C9J\r" +
            "1xtm1Xw7n1clEcahRLKUN5blJBgqCU+JyXg4p9+DCabaRpGjz1N2ya25uB+npTn2\r" +
            "mKbnc27ecsvYKcLvYQIDAQAB\r";

    /**
     * Returns null on any failure, including a null input array, so callers must check the result.
     * An empty array skips the loop and returns an empty array. For 250 bytes the blocks are 117,
     * 117 and 16 bytes, giving three cipher blocks in order.
     */
    public static byte[] rsaEncrypt(byte[] b) {
        ByteArrayOutputStream out = null;
        try {
            //加密——使用公钥
            //获取公钥，从公钥内容，组合公钥
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY.getBytes(), Base64.DEFAULT));

            //获取公钥对象
            PublicKey publicKey = keyFactory.generatePublic(publicKeySpec);
            //密码实例
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            //初始化为加密模式
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            //---------------------------公钥加密过程--------------------------------------

            // 每段明文最多117字节，超出则分段加密
            int MAX_SIZE = 117;
            int inputLen = b.length;
            out = new ByteArrayOutputStream();
            int offSet = 0;
            int i = 0;
            while (inputLen - offSet > 0) {
                byte[] encryptedData;
                if (inputLen - offSet > MAX_SIZE) {
                    encryptedData = cipher.doFinal(b, offSet, MAX_SIZE);
                } else {
                    encryptedData = cipher.doFinal(b, offSet, inputLen - offSet);
                }
                out.write(encryptedData, 0, encryptedData.length);
                i++;
                // The offset is derived from the block count, so it moves by exactly MAX_SIZE for
                // each block.
                offSet = i * MAX_SIZE;
            }

            //----------------------------公钥加密完成-------------------------------------------
            byte[] encryptedData = out.toByteArray();
            out.close();
            return encryptedData;
        } catch (Exception e) {
        }
        return null;
    }

    //SHA-1摘要
    public static String sha1(String data) {
        // Null input returns null, but a missing algorithm or encoding is rethrown as an unchecked
        // exception rather than returned as a value.
        if (data == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(data.getBytes("UTF-8"));
            //返回大写十六进制字符串
            return toUpperHex(md.digest());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    //Base64编码
    public static String base64Encode(byte[] b) {
        return Base64.encodeToString(b,Base64.DEFAULT);
    }

    /**
     * Null or empty input gives "" rather than a digest. The bytes use the platform default
     * charset, unlike sha1, which uses UTF-8, so the same non-ASCII text can hash differently on
     * different platforms. The result is 32 lowercase hex characters.
     */
    public static String md5(String par) {
        String key = null;
        if (TextUtils.isEmpty(par)) {
            return "";
        }
        try {
            byte[] source = par.getBytes();
            // 使用MessageDigest对象
            MessageDigest md = MessageDigest.getInstance("MD5");
            key = toHex(md.digest(source));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            key = "";
        }
        return key;
    }

    /**
     * Byte -1 masked with 0xFF becomes 255 and gives "ff"; byte 10 gives "a", padded to "0a". Null
     * or empty input gives "".
     */
    private static String toHex(byte[] input) {
        StringBuilder builder = new StringBuilder("");
        if (input == null || input.length <= 0) {
            return builder.toString();
        }
        // 与0xFF做位与运算，只保留低8位
        for (byte temp : input) {
            String hexStr = Integer.toHexString(temp & 0xFF);
            // 不足两位补0处理
            if (hexStr.length() < 2) {
                builder.append(0);
            }
            builder.append(hexStr);
        }
        return builder.toString();
    }

    /**
     * Gives the same digits as toHex but in upper case, and reads data.length without a null
     * check; sha1 passes it a 20-byte digest, giving 40 characters.
     */
    private static String toUpperHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            String hex = Integer.toHexString(data[i] & 255);
            if (hex.length() == 1) {
                sb.append("0");
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }
}
