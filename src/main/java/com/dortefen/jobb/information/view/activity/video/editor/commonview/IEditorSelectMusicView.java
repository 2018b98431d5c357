/*
 * Listener for EditorSelectMusicView: onMusicClickView receives the default Music and each Music
 * the presenter accepted.
 */
package com.dortefen.jobb.information.view.activity.video.editor.commonview;

public interface IEditorSelectMusicView {
    void onMusicClickView(Music music);
    void onMusicVolumeChange(float realVolume);
    void onVideoVolumeChange(float realVolume);
}
