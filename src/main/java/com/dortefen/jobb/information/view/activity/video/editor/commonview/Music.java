/*
 * Mutable track record; EditorSelectMusicView overwrites path with the local file once the track
 * is downloaded.
 */
package com.dortefen.jobb.information.view.activity.video.editor.commonview;

public class Music {
    public String name;
    public String path;
    public String url;
    public String iconUrl;
}
