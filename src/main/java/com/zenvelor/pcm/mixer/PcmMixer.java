/*
 * Declares native byte-level PCM mixing and channel-count conversion from the mixer library, which
 * is loaded when the class is first initialised.
 */
package com.zenvelor.pcm.mixer;

public class PcmMixer {
    static {
        System.loadLibrary("mixer");
    }

    private static native void mix(byte[] bufAudio, byte[] localBuffer, double inAudioVolume, double inBufferVolume);

    private static native byte[] changeChannelConut(int inAudioSetChannelCount, byte[] audioArray);
}
