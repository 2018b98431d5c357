/*
 * Keeps one process-wide media player in a static field and starts itself as an Android service
 * that refuses binding. setCurrentMediaPlayer stops the previous player if it is playing, releases
 * it, and then stores the new one.
 */
package com.dortefen.wplayer.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dortefen.wplayer.cache.LogUtils;
import com.dortefen.wplayer.player.IMediaPlayer;

/**
 * Holds the single current {@link IMediaPlayer}. Setting a new player stops
 * and releases the previous one.
 */
public class MediaPlayerService extends Service {

  private static IMediaPlayer currentMediaPlayer;


  public static void launchService(Context context) {
    context.startService(createIntent(context));

    LogUtils.d("NYF", "====intentToStart====");

  }

  public static Intent createIntent(Context context) {
    return new Intent(context, MediaPlayerService.class);
  }



  public static void setCurrentMediaPlayer(IMediaPlayer mediaPlayer) {
    // Passing the same instance again skips the release, so re-registering a live player never
    // tears it down. Passing null releases the old player and leaves the field empty.
    if (currentMediaPlayer != null && currentMediaPlayer != mediaPlayer) {
      if (currentMediaPlayer.isPlaying())
        currentMediaPlayer.stop();
      currentMediaPlayer.release();
      currentMediaPlayer = null;
    }
    currentMediaPlayer = mediaPlayer;
  }

  public static IMediaPlayer getCurrentMediaPlayer() {
    return currentMediaPlayer;
  }



  @Override
  public IBinder onBind(Intent intent) {
    return null; // Don't allow binding to this service
  }
}
