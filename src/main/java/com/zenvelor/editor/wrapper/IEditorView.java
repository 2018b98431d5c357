/*
 * The contract between EditorPresenter and its screen: getPreview and getEditorParameters supply
 * the surface and output size the presenter uses to build its Editor. The other methods receive
 * playback, export and error events relayed from the Editor.
 */
package com.zenvelor.editor.wrapper;

import com.zenvelor.core.mvp.IBaseView;
import com.zenvelor.core.preview.CustomGLSurfaceView;
import com.zenvelor.editor.EditorParameters;

import org.json.JSONObject;

public interface IEditorView extends IBaseView{
    CustomGLSurfaceView getPreview();
    EditorParameters getEditorParameters();
    void onJsonParsed(JSONObject targetJson);
    void onPlayPrepared();
    void onPlayStarted();
    void onPlayPaused();
    void onPlaying(long playedTime);
    void onPlayResumed();
    void onPlayStopped();
    void onPlayFinished();
    void onExportStarted();
    void onExporting(int progress);
    void onExportEnded(JSONObject result);
    void onExportCanceled();
    void onAudioTrackStarted();
    void onError(int errorCode, String errorStackTrace);
}
