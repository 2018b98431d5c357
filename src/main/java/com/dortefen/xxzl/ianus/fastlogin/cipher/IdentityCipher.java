/*
 * Passthrough transform that returns the same array instance it was given.
 */
package com.dortefen.xxzl.ianus.fastlogin.cipher;

public class IdentityCipher implements CipherFactory.Cipher2
{
    @Override
    public byte[] transform(final byte[] text) {
        return text;
    }
}
