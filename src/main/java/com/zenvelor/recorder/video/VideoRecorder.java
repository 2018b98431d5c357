/*
 * Defines a multi-clip video recorder that addresses clips by index. The recorder is set up with
 * parameters, preview size, camera and output path. Camera frames, textures or raw bytes and audio
 * samples are then fed into a given clip. Recording can be paused, stopped per clip, and
 * controlled in speed. Clips can be deleted, removed, moved, imported or trimmed, and the clip
 * list is exposed read-only.
 */
package com.zenvelor.recorder.video;

import android.hardware.Camera;

import com.zenvelor.core.other.ReadOnlyList;
import com.zenvelor.core.struct.RecorderConfig;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.recorder.RecorderParameters;

/**
 * 视频录制器接口
 * <p>
 * 定义多片段视频录制的核心功能
 */
public interface VideoRecorder {

    // ==================== 初始化 ====================
    void prepare(RecorderParameters params, RecorderConfig config);
    void setPreviewSize(int width, int height);
    void setCamera(Camera camera, int orientation, boolean mirror);
    void setOutputPath(String path);

    // ==================== 生命周期 ====================
    void release() throws Exception;
    /**
     * Pauses or resumes recording; it may throw.
     */
    void setRecordingPaused(boolean paused) throws Exception;

    // ==================== 数据输入 ====================
    void pushPreviewFrame(byte[] data, int width, int height, int rotation, boolean isMirror);
    void recordVideoBytes(int clipIndex, byte[] data);
    void recordTexture(int clipIndex, TextureBundle bundle);
    /**
     * Audio enters this interface only as 16-bit short samples.
     */
    void recordAudioSamples(int clipIndex, short[] samples);

    // ==================== Clip 管理 ====================
    int getRecordState();
    float getRecordSpeed();
    boolean setRecordSpeed(float speed);
    ReadOnlyList getClips();
    Clip getClip(int clipIndex);

    // ==================== 录制控制 ====================
    void stopRecording(int clipIndex) throws Exception;
    void deleteClip() throws Exception;
    void removeClip(int clipIndex) throws Exception;
    void moveClip(int clipIndex, int targetIndex) throws Exception;
    void importClip(String path) throws Exception;
    void trimClip(int clipIndex, int length) throws Exception;
}
