package com.dortefen.xxzl.ianus.fastlogin.cipher;

public class KeyedCipher implements CipherFactory.Cipher2
{
    @Override
    public byte[] transform(final byte[] text) {
        // Byte 1 is the header length. With 3, the payload starts at index 5 and the result is
        // length minus 5.
        final int headerLength = text[1];
        // Byte 0 selects the key's index; both bytes are signed, so values above 127 read as
        // negative.
        final int key = text[text[0] + 2];
        final int length = text.length - headerLength - 2;
        final int offset = headerLength + 2;
        final byte[] result = new byte[length];
        // each payload byte is shifted by the key byte taken from the header
        for (int i = 0; i < length; ++i) {
            result[i] = (byte)(text[i + offset] + key);
        }
        return result;
    }
}
