package com.zenvelor.softcodec.decoder;

import com.zenvelor.ffmpegloader.FFmpegLoader;
import com.zenvelor.softcodec.codec.CodecFrame;

/**
 * The software decoder over the SDK's native FFmpeg library (not served: the native methods need
 * it at run time). It opens a media file, reads its packets as frames and decodes them to raw
 * YUV and PCM.
 */
public class Decoder {
    static {
        // A failed load is only printed. The class still loads, and every native method then
        // throws UnsatisfiedLinkError when called.
        try {
            FFmpegLoader.loadLibrariesOnce();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    public native void init(int width, int height, String path);

    public native void setDecodeFormat(int format);

    public native void getMediaInfo();

    public native long getDuration();

    public native long getVideoDuration();

    public native CodecFrame readFrame();

    public native CodecFrame decodeAudioFrame(CodecFrame frame);

    public native CodecFrame decodeVideoFrame(CodecFrame frame);

    public native void seekFrame(long timestamp);

    public native void changeStation(int state);

    public native void startDecode();

    public native CodecFrame startDecodeVideoFrame();

    public native CodecFrame startDecodeAudioFrame();

    public native void stop();
}
