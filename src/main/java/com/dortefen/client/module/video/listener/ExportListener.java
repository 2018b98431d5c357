/*
 * Gives the editor's JSON-parsed, audio-track and playback callbacks empty bodies. A subclass then
 * implements only the IEditorListener methods left abstract here, which suits listening to an
 * export.
 */
package com.dortefen.client.module.video.listener;

import com.zenvelor.editor.IEditorListener;

import org.json.JSONObject;

public abstract class ExportListener implements IEditorListener {

    @Override
    public void onJsonParsed(JSONObject json) {

    }

    @Override
    public void onAudioTrackStarted() {

    }

    @Override
    public void onPlayPrepared() {

    }

    @Override
    public void onPlayStarted() {

    }

    @Override
    public void onPlaying(long time) {

    }

    @Override
    public void onPlayPaused() {

    }

    @Override
    public void onPlayStopped() {

    }

    @Override
    public void onPlayResumed() {

    }

    @Override
    public void onPlayFinished() {

    }
}
