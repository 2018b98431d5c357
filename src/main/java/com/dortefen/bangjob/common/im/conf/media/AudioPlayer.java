package com.dortefen.bangjob.common.im.conf.media;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.dortefen.bangjob.common.im.utils.IMLog;

/**
 * Plays one voice message at a time; starting another stops the one playing.
 */
public final class AudioPlayer {

    private static final String TAG = "AudioPlayer";

    public static final AudioPlayer INSTANCE = new AudioPlayer();

    private MediaPlayer mPlayer;

    private String mPlayingPath;

    private AudioPlayer() {
    }

    public synchronized boolean isThisURLPlaying(String path) {
        return mPlayer != null && !TextUtils.isEmpty(path) && path.equals(mPlayingPath);
    }

    public synchronized void start(String path) {
        stop();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> stop());
            player.setOnErrorListener((mp, what, extra) -> {
                stop();
                return true;
            });
            player.prepare();
            player.start();
            mPlayer = player;
            mPlayingPath = path;
        } catch (Exception e) {
            IMLog.logD(TAG, "start failed: " + e);
            player.release();
        }
    }

    public synchronized void stop() {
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
    }
}
