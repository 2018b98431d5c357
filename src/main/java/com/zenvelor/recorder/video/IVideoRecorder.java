/*
 * Declares the operations of a clip-based video recorder. They cover binding a camera and preview
 * size, applying recorder configuration, and looking up, moving, deleting and keeping clips.
 * Recording into a clip is started by id, optionally at a position, and stopped with a close flag.
 * Video arrives as texture bundles or raw byte buffers and audio as byte or short samples; the
 * interface also covers record speed and composing to a save path.
 */
package com.zenvelor.recorder.video;

import android.hardware.Camera;

import com.zenvelor.core.other.ReadOnlyList;
import com.zenvelor.core.struct.RecorderConfig;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.recorder.RecorderParameters;

public interface IVideoRecorder {

    int getRecordState();

    void setEncryptionId(String encryptionId);

    void setCamera(Camera camera, int cameraId, boolean isAutoFocusWhenCancel);

    void setPreviewSize(int previewW, int previewH);

    void updateRecorderConfig(RecorderParameters recorderParameters, RecorderConfig recorderConfig);

    Clip getClip(int clipId);

    ReadOnlyList getClips();

    void moveClip(int begin, int end) throws Exception;

    void deleteClip() throws Exception;

    void deleteClip(int clipId) throws Exception;

    void keepClip(String path) throws Exception;

    void startRecord(int clipId) throws Exception;

    void startRecordAt(int clipId, int position) throws Exception;

    float getRecordSpeed();

    boolean setRecordSpeed(float recSpeed);

    void release() throws Exception;

    void compose(String savePath) throws Exception;

    void stopCompose();

    void inputVideo(int clipId, TextureBundle textureBundle);

    void inputVideo(byte[] yuv, int clipId, int offset, int length, boolean flipHorizontal);

    void inputAudio(int clipId, byte[] audio);

    void inputAudio(int clipId, short[] audio);

    void stopRecord(boolean close) throws Exception;
}
