/*
 * Decodes a buffer whose first byte puts a key at index 2 plus its value and whose second byte
 * counts bytes to skip after the header; every remaining byte is added to the key. A bad header
 * gives an empty array.
 */
package com.dortefen.xxzl.vcode.codec;

import com.dortefen.xxzl.vcode.protocol.DecoderFactory;

public class KeyedOffsetDecoder implements DecoderFactory.Decoder {

    @Override
    public byte[] decode(byte[] src) {
        if (src == null || src.length < 2) {
            return new byte[0];
        }
        int offset = src[1];
        int keyIndex = 2 + src[0];
        if (offset < 0 || offset > src.length - 2 || keyIndex < 0 || keyIndex >= src.length) {
            return new byte[0];
        }
        // For {0,1,5,10,20}: offset 1, key 5, output {15,25}.
        int key = src[keyIndex];
        int dataLen = src.length - 2 - offset;
        byte[] result = new byte[dataLen];
        int start = 2 + offset;
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) (src[start + i] + key);
        }
        return result;
    }
}
