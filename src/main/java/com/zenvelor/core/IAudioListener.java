/*
 * Receives audio errors and output buffers as short or byte arrays, each with its length.
 */
package com.zenvelor.core;

public interface IAudioListener {

    void onAudioError(int errorCode, String errorMsg);

    void onAudioOutput(short[] data, int length);

    void onAudioOutput(byte[] data, int length);

}
