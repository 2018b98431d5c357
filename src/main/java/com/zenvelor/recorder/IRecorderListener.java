/*
 * Declares the callbacks through which the recorder reports camera, photo, clip, recording,
 * composing, focus, flash, JSON and error events. It holds no state and fixes neither the calling
 * thread nor the order of calls. Clip events name clips by integer index. Recorded frames arrive
 * as BaseFrame objects, and failures arrive as an error code plus a message.
 */
package com.zenvelor.recorder;

import com.zenvelor.core.recorder.BaseFrame;

import org.json.JSONObject;

/**
 * 相机接口回调
 */

public interface IRecorderListener {

    void onInitialized();

    void onCameraPreviewed(boolean isSuccess);

    void onTakenPhoto(byte[] bytes, int orientation, int frontOrientation);

    void onCameraOpened(boolean isSuccess);

    void onCameraClosed(boolean isSuccess);

    void onCameraSwitched(boolean isSuccess);

    void onCameraPreviewSize(int width, int height);

    void onClipAdded(int clipIndex);

    void onClipDeleted(int clipIndex);

    void onClipMoved(int fromClipIndex, int toClipIndex);

    void onClipDataChanged(int clipIndex, String changedValue);

    void onClipStateChanged(int clipIndex);

    void onReleased();

    void onRecordStarted(int clipIndex);

    void onRecording(int clipIndex, long duration);

    void onRecordingFrame(BaseFrame frame);

    void onRecordStopped(int clipIndex);

    void onComposeBegin();

    void onComposing(int progress);

    void onComposeFinished(String fullVideoPath);

    void onError(int errorCode, String errorMsg);

    void onFocused(boolean isSuccess);

    void onFlashOpened();

    void onFlashClosed();

    void onJsonLoaded(JSONObject jsonObject);
}
