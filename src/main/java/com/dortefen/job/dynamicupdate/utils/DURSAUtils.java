package com.dortefen.job.dynamicupdate.utils;

import java.security.PublicKey;

import javax.crypto.Cipher;

/**
 * RSA for the script updates: their info is encrypted with the update server's private key and
 * read with its public key. That key is not part of this app's source, so loadPublicKey fails
 * and no update is taken.
 */
public final class DURSAUtils {

    private DURSAUtils() {
    }

    public static PublicKey loadPublicKey() throws Exception {
        throw new IllegalStateException("the update server's public key is not shipped");
    }

    public static byte[] decryptData(byte[] data, PublicKey key) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // In DECRYPT_MODE with the public key, this reverses an encryption made with the private
        // key. With PKCS1 padding, data longer than one key-sized block makes doFinal throw.
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}
