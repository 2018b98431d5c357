/*
 * Defines the Encryptor encrypt/decrypt contract; getEncryptorEx returns the Encryptor that
 * JniLib1682500762.cL yields for code 51.
 */
package com.dortefen.xxzl.fingerprint.decrypt;

import com.fort.andJni.JniLib1682500762;

public class EncryptFactory {
    public interface Encryptor {
        byte[] encrypt(byte[] raw_data);

        byte[] decrypt(byte[] enc_data);
    }

    public EncryptFactory() {
        JniLib1682500762.cV(this, 50);
    }

    public static Encryptor getEncryptorEx() {
        return (Encryptor) JniLib1682500762.cL(51);
    }
}
