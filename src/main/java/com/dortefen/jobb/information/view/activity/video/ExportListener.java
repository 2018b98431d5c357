/*
 * Gives empty bodies for the playback callbacks and onJsonParsed of IEditorListener. Playback
 * events are therefore ignored unless overridden, and a subclass only has to supply the
 * IEditorListener methods not stubbed here.
 */
package com.dortefen.jobb.information.view.activity.video;

import com.zenvelor.editor.IEditorListener;

import org.json.JSONObject;

/**
 * 自定义导出视频监听
 */
public abstract class ExportListener implements IEditorListener {
    @Override
    public void onPlayPrepared() {
    }

    @Override
    public void onPlayStarted() {
    }

    @Override
    public void onAudioTrackStarted() {
    }

    @Override
    public void onPlayResumed() {
    }

    @Override
    public void onPlaying(long percent) {
    }

    @Override
    public void onPlayPaused() {

    }

    @Override
    public void onPlayStopped() {

    }

    @Override
    public void onPlayFinished() {
    }

    @Override
    public void onJsonParsed(JSONObject json) {
    }
}
