package com.dortefen.wplayer.api;

import android.content.Context;

import com.dortefen.wplayer.services.MediaPlayerService;

/**
 * The player's side of a video screen: it starts the media player service the screen's players
 * run under, and ends the player kept on for background play when the screen is done.
 */
public class WBPlayerPresenter {

    /** Told how a video download for playback is going. */
    public interface DownloadCallback {
        void onDownloadStateUpdate();

        void onSeekBefore();

        void onSeekAfter();

        void onError(int code, String message);

        /** Enough of the video is cached to play from the cache file. */
        void onCacheReady();

        void onDownloadFinish(long totalSize, String filePath);
    }

    private final Context context;

    public WBPlayerPresenter(Context context) {
        // The application context is kept so that the presenter does not hold on to the screen's
        // Activity.
        this.context = context.getApplicationContext();
    }

    public void initPlayer() {
        MediaPlayerService.launchService(context);
    }

    /** Stops and releases the player kept for background play, if any. */
    public void onEndPlayerNative() {
        // Passing null is how the player kept for background play is ended.
        MediaPlayerService.setCurrentMediaPlayer(null);
    }
}
