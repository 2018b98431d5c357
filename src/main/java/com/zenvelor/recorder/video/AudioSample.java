/*
 * Holds one audio chunk, as 16-bit samples or raw bytes, with its count.
 */
package com.zenvelor.recorder.video;

/**
 * 音频数据
 */

public class AudioSample {
    public short[] samples;
    public byte[] bytes;
    public int count;
    public String label;
}
