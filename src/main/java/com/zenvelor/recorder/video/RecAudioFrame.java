/*
 * Queued audio chunk; the recording loop prefers shortData over byteData.
 */
package com.zenvelor.recorder.video;

public class RecAudioFrame {
    public int count;
    public short[] shortData;
    public byte[] byteData;
    public String clipId;
}
