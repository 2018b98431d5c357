package com.zenvelor.editor.wrapper.music;

/**
 * A piece of music for the edited video: its name, its file and where in it to start (ms).
 */
public class MusicCutConfig {
    public final String name;
    public final String path;
    /**
     * Milliseconds into the music file; SimpleMusicCutConfigMaker clamps negative values to 0.
     */
    public final long startTime;

    public MusicCutConfig(String name, String path, long startTime) {
        this.name = name;
        this.path = path;
        this.startTime = startTime;
    }
}
