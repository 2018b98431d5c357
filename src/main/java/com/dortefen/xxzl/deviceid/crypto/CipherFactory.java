package com.dortefen.xxzl.deviceid.crypto;

/**
 * Ciphers of the inner "data" payloads: each byte shifted by an offset that the first byte of the
 * output carries, so the receiver can undo it.
 */
public class CipherFactory {

    public interface Codec {
        byte[] encode(byte[] data);
    }

    public static Codec createCipher(final byte offset) {
        return new Codec() {
            @Override
            public byte[] encode(byte[] data) {
                byte[] out = new byte[data.length + 1];
                // The first byte carries the offset so the receiver can subtract it.
                out[0] = offset;
                for (int i = 0; i < data.length; i++) {
                    // The sum wraps at 256, e.g. 0xFF with offset 2 gives 0x01; the output is one
                    // byte longer.
                    out[i + 1] = (byte) (data[i] + offset);
                }
                return out;
            }
        };
    }
}
