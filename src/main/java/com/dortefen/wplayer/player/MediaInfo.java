package com.dortefen.wplayer.player;

/**
 * What a player learned about the played media: its frame rate and bit rate (bits per second).
 */
public class MediaInfo {
    private final float fps;
    private final long bitrate;

    /**
     * Both values are fixed once the object is made.
     */
    public MediaInfo(float fps, long bitrate) {
        this.fps = fps;
        this.bitrate = bitrate;
    }

    public float getFps() {
        return fps;
    }

    public long getBitrate() {
        return bitrate;
    }
}
