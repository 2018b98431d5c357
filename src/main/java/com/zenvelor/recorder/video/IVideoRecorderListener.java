/*
 * Callbacks a recorder fires when its clip list changes (added, deleted, moved, data or state), as
 * recording starts, progresses per frame and stops, while composing runs and finishes with a file
 * path, and on errors.
 */
package com.zenvelor.recorder.video;

import com.zenvelor.core.recorder.BaseFrame;

public interface IVideoRecorderListener {

    void onClipAdded(int clipId);

    void onClipDeleted(int clipId);

    void onClipMoved(int from, int to);

    void onClipDataChanged(int clipId, String path);

    void onClipStateChanged(int clipId);

    void onError(int errorCode, String errorMsg);

    void onRecordStarted(int clipId);

    void onRecording(int clipId, long time);

    void onRecordStopped(int clipId);

    void onRecordingFrame(BaseFrame frame);

    void onComposeBegin();

    void onComposing(int progress);

    void onComposJointBegin();

    void onComposeFinished(String finalFilePath);

}
