/*
 * Chooses a byte transform by mode: values below 10 get KeyedCipher, exactly 10 gets OffsetCipher,
 * and anything above gets the passthrough.
 */
package com.dortefen.xxzl.ianus.fastlogin.cipher;

public class CipherFactory
{
    public static Cipher2 getPassthroughCipher() {
        return new IdentityCipher();
    }
    
    public static Cipher2 getCipher(final byte mode) {
        // byte is signed, so negative modes also select KeyedCipher.
        if (mode < 10) {
            return new KeyedCipher();
        }
        if (mode == 10) {
            return new OffsetCipher();
        }
        return CipherFactory.getPassthroughCipher();
    }
    
    public interface Cipher2
    {
        byte[] transform(byte[] source);
    }
}
