/*
 * Describes one recorded segment: its id, state, duration, file path, frame size, rotation, and
 * first and last frame snapshots, read through getters. The fields have package access, so
 * recorders in this package set them directly. For example, ClipRecorder fills in path, duration
 * and state once the clip file is written.
 */
package com.zenvelor.recorder.video;

import android.graphics.Bitmap;

import java.util.HashMap;

public class Clip {
    /**
     * Equals the int default 0, so a new Clip counts as idle until its state is set.
     */
    public static final int STATE_IDLE = 0;
    /** 录制中 */
    public static final int STATE_RECORDING = 1;
    /** 处理中 */
    public static final int STATE_COMPOSING = 2;
    /** 已完成 */
    public static final int STATE_COMPOSED = 3;

    /** Clip 的唯一标识 */
    String id;
    /** 状态 */
    int state;
    /** 时长（毫秒） */
    long duration;
    /** 文件路径 */
    String path;
    /** 视频宽度 */
    int width;
    /** 视频高度 */
    int height;

    /** 旋转角度 */
    int orientation;
    // duration in seconds and bit rate that the clip's file reports
    float clipDur;
    int clipBitrate;
    /** 第一帧截图 */
    Bitmap firstFrame;
    /** 最后一帧截图 */
    Bitmap lastFrame;

    /**
     * Integer-to-integer map that is stored and returned as-is by its setter and getter.
     */
    HashMap<Integer, Integer> block_count_one_seconds;
    int interval_block_count;

    public int getInterval_block_count() {
        return interval_block_count;
    }

    public void setInterval_block_count(int interval_block_count) {
        this.interval_block_count = interval_block_count;
    }

    public HashMap<Integer, Integer> getBlock_count_one_seconds() {
        return block_count_one_seconds;
    }

    public void setBlock_count_one_seconds(HashMap<Integer, Integer> block_count_one_seconds) {
        this.block_count_one_seconds = block_count_one_seconds;
    }

    public String getId() { return id; }
    public int getState() { return state; }
    public long getDuration() { return duration; }
    public String getPath() { return path; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getOrientation() { return orientation; }
    /**
     * Either bitmap may be null; ClipRecorder's cleanup recycles both, and a recycled bitmap can
     * no longer be drawn.
     */
    public Bitmap getFirstFrame() { return firstFrame; }
    public Bitmap getLastFrame() { return lastFrame; }
}
