package com.zenvelor.softcodec.encoder;

import com.zenvelor.ffmpegloader.FFmpegLoader;
import com.zenvelor.softcodec.codec.FrameData;

/**
 * The software H.264 encoder (x264 in the SDK's native FFmpeg library, which is not served: the
 * native methods need it at run time). Raw frames in the set encode mode (e.g. 21 NV21, 43 RGBA)
 * are scaled from the source to the output size, turned by their degree and encoded.
 */
public class Encoder {
    static {
        // A failed load is only printed. The class still loads, but its native methods throw
        // UnsatisfiedLinkError when called.
        try {
            FFmpegLoader.loadLibrariesOnce();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept so the no-argument initVideoEncoder() can hand them to the native init.
     */
    private final int bitrate;
    private final int fps;

    public Encoder(int bitrate, int fps) {
        this.bitrate = bitrate;
        this.fps = fps;
    }

    public native void setSourceSize(int srcWidth, int srcHeight, int outWidth, int outHeight);

    public native void setEncodeMode(int mode);

    public void initVideoEncoder() {
        initVideoEncoder(bitrate, fps);
    }

    private native void initVideoEncoder(int bitrate, int fps);

    /**
     * One frame in, its H.264 NAL units (Annex B) out; null for no frame or no output yet.
     */
    public synchronized byte[] encodeFrameSafe(FrameData frame) {
        // Keeps null out of the native call. Being synchronized with stop(), no frame is encoded
        // while the encoder stops.
        if (frame == null || frame.data == null) {
            return null;
        }
        return encodeFrame(frame.data, frame.degree, frame.keyFrame, frame.timestamp);
    }

    private native byte[] encodeFrame(byte[] data, int degree, boolean flip, long timestamp);

    /** Whether the last encoded frame is a key frame. */
    public native boolean checkKeyFrame();

    public synchronized native void stop();
}
