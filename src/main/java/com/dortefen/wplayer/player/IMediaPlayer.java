package com.dortefen.wplayer.player;

import android.view.Surface;

import java.io.IOException;

/**
 * A media player as the player views drive it: data source, asynchronous prepare, playback
 * control, and listeners for its events. Info codes follow android.media.MediaPlayer.
 */
public interface IMediaPlayer {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;

    /**
     * MEDIA_ERROR_UNKNOWN comes as what and MEDIA_ERROR_IO as extra to OnErrorListener, as in
     * android.media.MediaPlayer.
     */
    int MEDIA_ERROR_UNKNOWN = 1;
    int MEDIA_ERROR_IO = -1004;

    void setDataSource(String path) throws IOException;

    /**
     * Returns at once. OnPreparedListener tells when the player is ready for start or seekTo.
     */
    void prepareAsync() throws IllegalStateException;

    void start() throws IllegalStateException;

    void pause() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void release();

    void reset();

    /**
     * Seek targets, durations and positions are all in milliseconds.
     */
    void seekTo(long msec) throws IllegalStateException;

    boolean isPlaying();

    long getDuration();

    long getCurrentPosition();

    int getVideoWidth();

    int getVideoHeight();

    void setVolume(float leftVolume, float rightVolume);

    void setSurface(Surface surface);

    MediaInfo getMediaInfo();

    void enableStatisticsFps(boolean enable);

    int getFpsCount();

    void enableStatisticsVideoBitrate(boolean enable);

    int getVideoBitrate();

    void enableStatisticsAudioBitrate(boolean enable);

    int getAudioBitrate();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        /**
         * percent is how much of the media is buffered, from 0 to 100.
         */
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnErrorListener {
        /**
         * Returning true marks the error as handled.
         */
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        /**
         * Returning true marks the info event as handled.
         */
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    /** The state of the player behind a view: idle, preparing, playing, paused, released. */
    interface OnPlayerStatusListener {
        void onMediaPlayerIdle();

        void onMediaPlayerPreparing(IMediaPlayer mp);

        void onMediaPlayerPlaying(IMediaPlayer mp);

        void onMediaPlayerPaused(IMediaPlayer mp);

        void onMediaPlayerRelease();
    }
}
