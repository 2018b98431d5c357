package com.dortefen.certify.helper;

import android.content.Context;
import android.media.MediaPlayer;

import com.dortefen.certify.R;

/**
 * Plays the short sound that marks the start of a video recording.
 */
public class SoundPlayer2 {

    private final Context context;
    private MediaPlayer player;

    public SoundPlayer2(Context context) {
        // The application context, so a held player does not keep a screen alive.
        this.context = context.getApplicationContext();
    }

    public int getSoundResId() {
        return R.raw.certify_record_beep;
    }

    public void playRawResource(int resId) {
        // The previous sound is stopped and released first, so at most one player exists.
        stop();
        // create returns null when the resource cannot be prepared; then nothing plays.
        player = MediaPlayer.create(context, resId);
        if (player != null) {
            player.start();
        }
    }

    public void stop() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }

    /**
     * The same as stop: the object can play again afterwards.
     */
    public void release() {
        stop();
    }
}
