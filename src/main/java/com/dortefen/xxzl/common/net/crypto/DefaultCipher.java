package com.dortefen.xxzl.common.net.crypto;

/**
 * The cipher that every mode gets: the bytes pass as they are.
 */
class DefaultCipher implements CipherFactory.Cipher2 {

    @Override
    public byte[] transform(byte[] input) {
        // The same array comes back, not a copy; changing one changes the other.
        return input;
    }
}
