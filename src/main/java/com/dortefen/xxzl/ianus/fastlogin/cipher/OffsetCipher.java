/*
 * Drops the two leading bytes plus a header whose length is stored in byte 1, then transforms the
 * remaining payload.
 */
package com.dortefen.xxzl.ianus.fastlogin.cipher;

public class OffsetCipher implements CipherFactory.Cipher2
{
    @Override
    public byte[] transform(final byte[] text) {
        final int headerLength = text[1];
        // Example: text {0,1,9,5,5} has header length 1, so offset is 3, length is 2 and the
        // result is {5,6}.
        final int length = text.length - headerLength - 2;
        final int offset = headerLength + 2;
        final byte[] result = new byte[length];
        // each payload byte is shifted by its own index
        for (int i = 0; i < length; ++i) {
            result[i] = (byte)(text[i + offset] + i);
        }
        return result;
    }
}
