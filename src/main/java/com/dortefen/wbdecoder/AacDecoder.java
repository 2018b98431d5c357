/*
 * Native AAC decoding; the static block loads the faad library when the class initializes.
 */
package com.dortefen.wbdecoder;

public class AacDecoder {

    static {
        System.loadLibrary("faad");
    }

    public native int initAACDecoder();

    public native int stopAACDecoder();

    public native byte[] startAACDecoder(byte[] AACData, int length);
}
