/*
 * Exposes static native entry points that stitch several videos into one output file or cut a part
 * out of a single video, each returning an int status code from native code.
 */
package com.zenvelor.codec.ffmpeg;

public class FFmpegClip {
    static {
        Frame.loadLibrary();
    }
    public static final String TAG="FFmpegClip";

    // 合成
    public static native int stitchVideos(String[] videoPaths, String outPath);

    public static native int stitchVideosWithRotate(String[] videoPaths, String outPath, String rotate);

    // 截取
    public static native int shortenVideo(String videoPath, String outPath, long secondOffset);

    public static native int shortenVideo2(String videoPath, String outPath, String pcmPath, long startTime, long endTime);

    public static native int stitchVideos2(String[] videoPaths, long[] times, String outPath);

    public static native int stitchVideos4(String[] videoPaths, long[] times, String outPath);
}
