/*
 * Declares the callbacks a recorder screen receives while previewing, recording clips and
 * composing them into one file. It also supplies the recorder's parameters and the preview surface
 * the recorder draws into, so it is both a source of settings and a sink of events.
 */
package com.zenvelor.recorder.wrapper;

import com.zenvelor.core.mvp.IBaseView;
import com.zenvelor.core.preview.CustomGLSurfaceView;
import com.zenvelor.core.recorder.BaseFrame;
import com.zenvelor.recorder.RecorderParameters;

import org.json.JSONObject;

/**
 * Recorder 事件回调接口
 */

public interface IRecorderView extends IBaseView {
    RecorderParameters getRecorderParameters();

    CustomGLSurfaceView getPreview();

    void onCameraOpened(boolean isSuccess);

    void onCameraPreviewed(boolean isSuccess);

    void onCameraClosed(boolean isSuccess);

    void onCameraSwitched(boolean isSuccess);

    void onFlashChanged(boolean isFlashOpen);

    void onFocused(boolean isSuccess);

    void onJsonLoaded(JSONObject json);

    void onRecordStart(int clipIndex);

    void onRecordingFrame(BaseFrame frame);

    void onRecording(int clipIndex, long length);

    void onRecordStop(int clipIndex);

    void onClipAdded(int clipIndex);

    void onClipDeleted(int clipIndex);

    /**
     * The state value comes from the clip's own getState(), looked up by the presenter because the
     * recorder reports only the index.
     */
    void onClipStateChanged(int clipIndex, int state);

    void onComposeBegin();

    void onComposing(int progress);

    void onComposeFinish(String filePath);

    void onError(int errorCode, String errorMsg);
}
