/*
 * Creates response ciphers: create and createWithMode both return a new DefaultCipher, which
 * implements Cipher2's byte-array transform.
 */
package com.dortefen.xxzl.common.net.crypto;

/**
 * factory for response ciphers.
 */
public class CipherFactory {

    public static interface Cipher2 {

        public byte[] transform(byte[] input);

    }

    public static Cipher2 create() {
        return new DefaultCipher();
    }

    public static Cipher2 createWithMode(byte flag) {
        return CipherFactory.create();
    }

}
