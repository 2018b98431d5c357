package com.dortefen.bangjob.common.im.conf.media;

/**
 * The chat's sound output as the call screens see it: a call stops the voice message playing.
 */
public final class SoundPlayer {

    private static final SoundPlayer INSTANCE = new SoundPlayer();

    private SoundPlayer() {
    }

    public static SoundPlayer getInstance() {
        return INSTANCE;
    }

    /**
     * Stops the voice message playing, and with it the row's playing animation.
     */
    public void stopPlayAndAnimation() {
        // stop posts the status change only if something was playing; the rows redraw on that
        // event, which ends their animation.
        AudioPlayer.INSTANCE.stop();
    }
}
