package com.dortefen.wplayer.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.dortefen.wplayer.WMediaPlayer;
import com.dortefen.wplayer.cache.LogUtils;
import com.dortefen.wplayer.player.IMediaPlayer;
import com.dortefen.wplayer.services.MediaPlayerService;

import java.io.IOException;

/**
 * A video view: shows a WMediaPlayer on a TextureView and keeps its state (idle, preparing,
 * prepared, playing, paused, completed, error), which it reports to the status listener. start()
 * before the player is prepared plays as soon as it is.
 */
public class WPlayerVideoView extends FrameLayout {
    private static final String TAG = "WPlayerVideoView";

    /**
     * currentState is what the player is in; targetState is what the caller asked for. They differ
     * while preparing, where a start() waits in targetState.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    /** setAspectRatio: fit the video inside the view, or fill the view. */
    public static final int AR_ASPECT_FIT_PARENT = 0;
    public static final int AR_ASPECT_FILL_PARENT = 1;

    private final TextureView textureView;
    private Surface surface;
    private IMediaPlayer mediaPlayer;
    private String path;
    private int currentState = STATE_IDLE;
    private int targetState = STATE_IDLE;
    /**
     * The ms to seek to once prepared. 0 means none, so a seek to 0 asked before prepare is not
     * kept.
     */
    private long seekWhenPrepared;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private boolean useBuffing;
    private int bufferSize = -1;
    private boolean useMediaCodec;
    private int playerType;
    private boolean accurateSeek;
    private int aspectRatio = AR_ASPECT_FIT_PARENT;

    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    private IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnPlayerStatusListener onPlayerStatusListener;

    public WPlayerVideoView(Context context) {
        this(context, null);
    }

    public WPlayerVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WPlayerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                // A player made before the texture was ready gets its surface here. openVideo
                // covers the other order.
                surface = new Surface(texture);
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                // The surface is detached from the player before it is released, so the player is
                // not left holding a released surface.
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                // true lets TextureView release the SurfaceTexture now, since the Surface on it is
                // already gone.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public void setVideoPath(String path) {
        this.path = path;
        // A new path drops a seek saved for the previous video.
        seekWhenPrepared = 0;
        openVideo();
    }

    /** Prepares the current video again. */
    public void prepare() {
        openVideo();
    }

    private void openVideo() {
        // Nothing to open until setVideoPath has given a path.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // false keeps targetState, so a start() asked before this open still plays once prepared.
        release(false);
        WMediaPlayer player = new WMediaPlayer(useBuffing, bufferSize);
        mediaPlayer = player;
        player.setOnPreparedListener(preparedListener);
        player.setOnCompletionListener(completionListener);
        player.setOnErrorListener(errorListener);
        player.setOnInfoListener(infoListener);
        player.setOnBufferingUpdateListener(bufferingUpdateListener);
        player.setOnSeekCompleteListener(seekCompleteListener);
        try {
            player.setDataSource(path);
            if (surface != null) {
                player.setSurface(surface);
            }
            player.setVolume(leftVolume, rightVolume);
            player.prepareAsync();
            // Set only after prepareAsync has returned without throwing.
            currentState = STATE_PREPARING;
            if (onPlayerStatusListener != null) {
                onPlayerStatusListener.onMediaPlayerPreparing(player);
            }
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            LogUtils.e(TAG, "openVideo " + path + ": " + e);
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            // Setup failures go through the view's own errorListener, so the outside listener sees
            // them like player errors.
            errorListener.onError(player, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private final IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            currentState = STATE_PREPARED;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
            // The seek comes before start, so play begins at the saved position.
            if (seekWhenPrepared != 0) {
                seekTo(seekWhenPrepared);
            }
            // A start() asked while preparing is carried out here.
            if (targetState == STATE_PLAYING) {
                start();
            }
        }
    };

    private final IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            currentState = STATE_PLAYBACK_COMPLETED;
            // targetState leaves PLAYING too, so a later prepare() does not start on its own.
            targetState = STATE_PLAYBACK_COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
        }
    };

    private final IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            LogUtils.e(TAG, "error " + what + "," + extra + " playing " + path);
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            // With no outside listener, the error counts as handled.
            return onErrorListener == null || onErrorListener.onError(mp, what, extra);
        }
    };

    private final IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            // With no outside listener, the info counts as not handled.
            return onInfoListener != null && onInfoListener.onInfo(mp, what, extra);
        }
    };

    private final IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(mp, percent);
            }
        }
    };

    private final IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(mp);
            }
        }
    };

    /**
     * Only PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED pass, with a player present.
     */
    private boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
            if (onPlayerStatusListener != null) {
                onPlayerStatusListener.onMediaPlayerPlaying(mediaPlayer);
            }
        }
        // Set even before the player is prepared, so that onPrepared starts playback.
        targetState = STATE_PLAYING;
    }

    public void pause() {
        // On a player that is not playing, only targetState changes and no paused status is
        // reported.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
            if (onPlayerStatusListener != null) {
                onPlayerStatusListener.onMediaPlayerPaused(mediaPlayer);
            }
        }
        targetState = STATE_PAUSED;
    }

    /** Plays the video again from its start. */
    public void restart() {
        // When idle or in error, the video is opened again and plays once prepared.
        if (isInPlaybackState()) {
            seekTo(0);
            start();
        } else {
            targetState = STATE_PLAYING;
            openVideo();
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public boolean isPaused() {
        return currentState == STATE_PAUSED;
    }

    /**
     * A seek is possible once the media is prepared (as MediaPlayerControl's canSeekForward).
     */
    public boolean canSeekForward() {
        return isInPlaybackState();
    }

    public void seekTo(long msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public int getDuration() {
        // The int cast holds up to Integer.MAX_VALUE ms, about 24.8 days. -1 means no duration is
        // known yet.
        return isInPlaybackState() ? (int) mediaPlayer.getDuration() : -1;
    }

    public int getCurrentPosition() {
        // 0 while no player is in a playback state.
        return isInPlaybackState() ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        // Also kept in fields, so a player opened later gets the same volume.
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(left, right);
        }
    }

    /** Stops playing and lets the player go. */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            if (isInPlaybackState()) {
                // stop() only in a playback state; release() happens in every state.
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            // With no player left the view is IDLE, and isInPlaybackState stays false until
            // openVideo runs.
            currentState = STATE_IDLE;
            targetState = STATE_IDLE;
            if (onPlayerStatusListener != null) {
                onPlayerStatusListener.onMediaPlayerIdle();
            }
        }
    }

    /** Lets the player go; with clearTargetState, a pending start is forgotten too. */
    public void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
            if (onPlayerStatusListener != null) {
                onPlayerStatusListener.onMediaPlayerRelease();
            }
        }
    }

    /** Ends playback that was kept on in the background. */
    public void stopBackgroundPlay() {
        MediaPlayerService.setCurrentMediaPlayer(null);
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public int getAspectRatio() {
        return aspectRatio;
    }

    /** Whether the stream is buffered, and how much (bytes; -1 for the default). */
    public void setIsUseBuffing(boolean useBuffing, int bufferSize) {
        this.useBuffing = useBuffing;
        // Read only by the next openVideo; a player that already exists keeps its settings.
        this.bufferSize = bufferSize;
    }

    public void setUserMeidacodec(boolean useMediaCodec) {
        this.useMediaCodec = useMediaCodec;
    }

    public boolean isUseMediaCodec() {
        return useMediaCodec;
    }

    public void setPlayer(int playerType) {
        this.playerType = playerType;
    }

    public int getPlayer() {
        return playerType;
    }

    public void enableAccurateSeek(boolean enable) {
        this.accurateSeek = enable;
    }

    public boolean isAccurateSeek() {
        return accurateSeek;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnPlayerStatusListener(IMediaPlayer.OnPlayerStatusListener listener) {
        onPlayerStatusListener = listener;
    }
}
