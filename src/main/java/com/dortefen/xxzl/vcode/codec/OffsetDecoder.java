/*
 * Like the keyed decoder, but src[0] is ignored: after skipping src[1] bytes past the header, each
 * byte is added to its output index, wrapping as a byte.
 */
package com.dortefen.xxzl.vcode.codec;

import com.dortefen.xxzl.vcode.protocol.DecoderFactory;

public class OffsetDecoder implements DecoderFactory.Decoder {

    @Override
    public byte[] decode(byte[] src) {
        if (src == null || src.length < 2) {
            return new byte[0];
        }
        int offset = src[1];
        if (offset < 0 || offset > src.length - 2) {
            return new byte[0];
        }
        int dataLen = src.length - 2 - offset;
        byte[] result = new byte[dataLen];
        int start = 2 + offset;
        for (int i = 0; i < result.length; i++) {
            // For {0,1,9,10,20}: start 3, output {10,21}.
            result[i] = (byte) (src[start + i] + i);
        }
        return result;
    }
}
