package com.dortefen.wplayer.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dortefen.wplayer.api.WBPlayerPresenter;
import com.dortefen.wplayer.player.IMediaPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class WPlayerVideoViewTest {

    @Test
    public void playerGoesThroughPreparePlayPauseAndError() throws Exception {
        // The shadow player has no decoder: each path must be registered with media info (duration
        // 5000 ms, no prepare delay) or with an exception to throw.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/clip.mp4"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/broken.mp4"), new IOException("unreadable"));
        Context context = RuntimeEnvironment.getApplication();
        new WBPlayerPresenter(context).initPlayer();
        WPlayerVideoView view = new WPlayerVideoView(context);
        final List<String> states = new ArrayList<>();
        view.setOnPlayerStatusListener(new IMediaPlayer.OnPlayerStatusListener() {
            @Override
            public void onMediaPlayerIdle() {
                states.add("idle");
            }

            @Override
            public void onMediaPlayerPreparing(IMediaPlayer mp) {
                states.add("preparing");
            }

            @Override
            public void onMediaPlayerPlaying(IMediaPlayer mp) {
                states.add("playing");
            }

            @Override
            public void onMediaPlayerPaused(IMediaPlayer mp) {
                states.add("paused");
            }

            @Override
            public void onMediaPlayerRelease() {
                states.add("released");
            }
        });
        view.setOnPreparedListener(mp -> states.add("prepared " + mp.getDuration()));
        view.setOnErrorListener((mp, what, extra) -> states.add("error " + what));

        view.setVideoPath("/sdcard/clip.mp4");
        view.start();
        // Preparation finishes on the main looper, so it must be idled before isPlaying is true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.isPlaying());
        view.pause();
        assertTrue(view.isPaused());
        assertEquals(5000, view.getDuration());

        // Setting a new path releases the current player, so "released" comes before the broken
        // source's error. The IOException surfaces as error what 1.
        view.setVideoPath("/sdcard/broken.mp4");
        view.start();
        assertFalse(view.isPlaying());
        // Order is asserted exactly: no "idle" event, and no "preparing" for the broken path.
        assertEquals(List.of("preparing", "prepared 5000", "playing", "paused", "released", "error 1"), states);
    }
}
