/*
 * Decoder that returns its input unchanged, the same array instance, null included.
 */
package com.dortefen.xxzl.vcode.codec;

import com.dortefen.xxzl.vcode.protocol.DecoderFactory;

public class IdentityDecoder implements DecoderFactory.Decoder {
    @Override
    public byte[] decode(byte[] request) {
        return request;
    }
}
