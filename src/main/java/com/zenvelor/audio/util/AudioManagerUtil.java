/*
 * Trims audio files by time. trimMusic opens the source through CheapSoundFile and turns its
 * millisecond bounds into frame indexes with secondsToFrames. It then writes that frame range to a
 * path prepared by createOutFile and notifies an Mp3CutCallback. getExtensionFromFilename and
 * isSupportable check file names against the EXTENSION suffixes.
 */
package com.zenvelor.audio.util;

import java.io.File;
import java.io.IOException;

/**
 * 音频裁剪工具类，CheapSoundFile.create create时需传入的ProgressListener 为了不show progress dialog，可以传入null
 *
 */
public class AudioManagerUtil {

    public static final String[] EXTENSION = new String[]{".mp3", ".aac", ".amr", ".wav"};
    public static final int FILE_KIND_MUSIC = 0;

    public static final int FILE_KIND_ALARM = 1;
    public static final int FILE_KIND_RINGTONE = 3;

    public static final int FILE_KIND_NOTIFICATION = 2;

    public static final Object[] lock = new Object[]{};

    /**
     * @param filename 文件名称
     * @return 扩展名（含点）
     */
    public static String getExtensionFromFilename(String filename) {
        // A name without a dot makes lastIndexOf return -1, and substring(-1) then throws
        // StringIndexOutOfBoundsException; "a.b.mp3" returns ".mp3".
        return filename.substring(filename.lastIndexOf('.'), filename.length());
    }

    /**
     * @param filename 文件名称
     * @return 是否为支持的扩展名
     */
    public static boolean isSupportable(String filename) {
        // endsWith is case-sensitive, so "song.MP3" is rejected.
        for (String ext : EXTENSION) {
            if (filename.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param mFilename     原文件名称
     * @param outFilepath   输出文件
     * @param startpostion  开始位置（毫秒）
     * @param endpostion    结束位置（毫秒）
     * @param cutListerner  剪切回调
     * @return 是否成功
     */
    public static boolean trimMusic(String mFilename, String outFilepath, double startpostion, double endpostion, Mp3CutCallback cutListerner) {
        try {
            long mLoadingLastUpdateTime = System.currentTimeMillis();
            File mFileTemp = new File(mFilename);
            CheapSoundFile f = CheapSoundFile.create(mFileTemp.getAbsolutePath(), null);
            // Milliseconds to seconds: 2500 ms becomes 2.5.
            double startTime = startpostion / 1000.0d;
            double endTime = endpostion / 1000.0d;

            int startFrame = secondsToFrames(startTime, f.getSampleRate(), f.getSamplesPerFrame());
            int endFrame = secondsToFrames(endTime, f.getSampleRate(), f.getSamplesPerFrame());
            // A frame count, not an end frame, is passed to WriteFile; equal bounds give 0.
            int outFileDuration = endFrame - startFrame;
            f.WriteFile(createOutFile(outFilepath), startFrame, outFileDuration);
            // Runs only after the write returns without an IOException; other exceptions are not
            // caught and propagate to the caller.
            cutListerner.onCutFinish(outFilepath);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }


    }

    /**
     * 生成 剪切后临时文件
     */
    public static File createOutFile(String path) {
        // The shared lock serializes path preparation. Missing parent directories are created and
        // any existing file is deleted, so the writer starts from an absent file.
        synchronized (lock) {
            File mOutputFile = new File(path);
            if (!mOutputFile.getParentFile().exists()) {
                mOutputFile.getParentFile().mkdirs();
            }

            if (mOutputFile.exists()) {
                mOutputFile.delete();
            }
            return mOutputFile;
        }
    }


    /**
     * 将秒数换算为帧数（四舍五入）
     */
    public static int secondsToFrames(double seconds, double sampleRate,
                                      double samplesPerFrame) {
        // Adding 0.5 before truncating rounds to the nearest frame: 2.5 s at 44100 Hz with 1152
        // samples per frame gives 95.7 + 0.5, which truncates to 96.
        return (int) (1.0 * seconds * sampleRate / samplesPerFrame + 0.5);
    }

    /**
     * Mp3剪切回调
     *
     */
    public static interface Mp3CutCallback {
        void onCutFinish(String outfilepath);
    }
}
