/*
 * Wraps a native resampler: the constructor creates it, resample runs it on ByteBuffers, and close
 * releases it.
 */
package com.zenvelor.pcm.libsamplerate;

import java.nio.ByteBuffer;

public class SamplerateTool {
    /**
     * Handle returned by init and passed back on every native call; close leaves this field
     * unchanged.
     */
    private long nativeHandle;

    public SamplerateTool(int channels, double src_ratio, double dst_ratio) {
        nativeHandle = init(channels, src_ratio, dst_ratio);
    }
    public int resample(ByteBuffer in, ByteBuffer out, int frames) {
        return process(nativeHandle, in, out, frames);
    }
    public void close() {
        release(nativeHandle);
    }
    static {
        System.loadLibrary("samplerate");
    }
    private native long init(int channels, double src_ratio, double dst_ratio);
    private native int process(long nativeHandle, ByteBuffer in, ByteBuffer out, int frames);
    private native void release(long nativeHandle);
}
