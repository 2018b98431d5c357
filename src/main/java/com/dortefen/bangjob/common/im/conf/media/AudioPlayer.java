package com.dortefen.bangjob.common.im.conf.media;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.client.core.rx.module.bus.RxBus;

/**
 * Plays one voice message at a time; starting another stops the one playing. Each start and stop
 * is told to the chat pages ("im_from_audio_player_status_change"), which redraw the voice rows.
 */
public final class AudioPlayer {

    private static final String TAG = "AudioPlayer";

    private static final String STATUS_CHANGE_EVENT = "im_from_audio_player_status_change";

    public static final AudioPlayer INSTANCE = new AudioPlayer();

    private MediaPlayer mPlayer;

    private String mPlayingPath;

    private AudioPlayer() {
    }

    public synchronized boolean isThisURLPlaying(String path) {
        // mPlayer is non-null only between a successful start and the next stop.
        return mPlayer != null && !TextUtils.isEmpty(path) && path.equals(mPlayingPath);
    }

    public synchronized void start(String path) {
        // Stops first, so at most one player exists; a start that then fails still leaves nothing
        // playing.
        stop();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // Completion and error both go through stop, which releases the player and posts the
            // event so the rows stop animating.
            player.setOnCompletionListener(mp -> stop());
            player.setOnErrorListener((mp, what, extra) -> {
                stop();
                // Returning true marks the error as handled, so MediaPlayer does not call the
                // completion listener as well.
                return true;
            });
            // prepare is synchronous, so a slow source blocks the caller while it holds the lock.
            player.prepare();
            player.start();
            // Assigned only after start succeeds, so a failed start leaves mPlayer null and posts
            // no start event.
            mPlayer = player;
            mPlayingPath = path;
            RxBus.getInstance().postEmptyEvent(STATUS_CHANGE_EVENT);
        } catch (Exception e) {
            IMLog.logD(TAG, "start failed: " + e);
            player.release();
        }
    }

    public synchronized void stop() {
        boolean wasPlaying = mPlayer != null;
        if (mPlayer != null) {
            try {
                mPlayer.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            mPlayer.release();
            mPlayer = null;
        }
        mPlayingPath = null;
        // Posted only when something was actually stopped; a stop while idle stays silent.
        if (wasPlaying) {
            RxBus.getInstance().postEmptyEvent(STATUS_CHANGE_EVENT);
        }
    }
}
