/*
 * Chooses a body decoder from the first byte of a response.
 */
package com.dortefen.xxzl.vcode.protocol;

import com.dortefen.xxzl.vcode.codec.IdentityDecoder;
import com.dortefen.xxzl.vcode.codec.KeyedOffsetDecoder;
import com.dortefen.xxzl.vcode.codec.OffsetDecoder;

public class DecoderFactory {

    public interface Decoder {
        public byte[] decode(byte[] data);
    }

    public static Decoder createDecoder(byte encodeFirstByte) {
        // Java bytes are signed, so 0x80 to 0xFF are negative and also pick KeyedOffsetDecoder.
        // Exactly 10 picks OffsetDecoder, and a body starting with '{' (123) falls through to the
        // identity decoder.
        if (encodeFirstByte < 10) {
            return new KeyedOffsetDecoder();
        } else if (encodeFirstByte == 10) {
            return new OffsetDecoder();
        } else {
            return createDefaultDecoder();
        }
    }

    public static Decoder createDefaultDecoder() {
        return new IdentityDecoder();
    }
}
