package com.dortefen.wplayer;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Surface;

import com.dortefen.wplayer.frame.FirstFrameCallback;
import com.dortefen.wplayer.frame.VideoImage;
import com.dortefen.wplayer.player.IMediaPlayer;
import com.dortefen.wplayer.player.MediaInfo;

import java.io.IOException;

/**
 * The app's media player. It plays through the platform's media player; buffering settings are
 * kept for the stream cache, and the first frame of a video can be taken without playing it.
 */
public class WMediaPlayer implements IMediaPlayer {
    /**
     * One platform player for this wrapper's whole life. After release() it cannot be used again.
     */
    private final MediaPlayer player = new MediaPlayer();
    private final boolean useBuffing;
    private final long bufferSize;
    private String dataSource;
    private MediaInfo mediaInfo;
    private boolean statisticsFps;
    private boolean statisticsVideoBitrate;
    private boolean statisticsAudioBitrate;

    public WMediaPlayer() {
        this(false, -1);
    }

    /**
     * The buffering values are only stored here and are never given to the platform player.
     */
    public WMediaPlayer(boolean useBuffing, long bufferSize) {
        this.useBuffing = useBuffing;
        this.bufferSize = bufferSize;
    }

    public boolean isUseBuffing() {
        return useBuffing;
    }

    public long getBufferSize() {
        return bufferSize;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        // Clearing mediaInfo makes getMediaInfo read the new source's metadata. The platform
        // player takes a new source only after reset() or when newly made.
        dataSource = path;
        mediaInfo = null;
        player.setDataSource(path);
    }

    @Override
    public void prepareAsync() {
        player.prepareAsync();
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public void reset() {
        player.reset();
    }

    @Override
    public void seekTo(long msec) {
        // Narrowed to int because the platform player seeks in int milliseconds.
        player.seekTo((int) msec);
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        player.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    /** Frame rate and bit rate of the data source, as its metadata gives them. */
    @Override
    public MediaInfo getMediaInfo() {
        // Read once per source and cached. A failed read leaves the cache null, so the next call
        // tries again.
        if (mediaInfo == null && !TextUtils.isEmpty(dataSource)) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(dataSource);
                // A key the file lacks, or one that is not a number, gives 0.
                mediaInfo = new MediaInfo(parseFloat(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE)),
                        (long) parseFloat(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)));
            } catch (RuntimeException e) {
                return null;
            } finally {
                // The retriever is freed even when reading failed.
                try {
                    retriever.release();
                } catch (IOException e) {
                    // nothing held
                }
            }
        }
        return mediaInfo;
    }

    private static float parseFloat(String value) {
        try {
            return value == null ? 0 : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void enableStatisticsFps(boolean enable) {
        statisticsFps = enable;
    }

    /** The platform player counts no frames, so there is no frame count to give. */
    @Override
    public int getFpsCount() {
        // 0 until statistics are enabled and getMediaInfo has read the metadata.
        return statisticsFps && mediaInfo != null ? Math.round(mediaInfo.getFps()) : 0;
    }

    @Override
    public void enableStatisticsVideoBitrate(boolean enable) {
        statisticsVideoBitrate = enable;
    }

    @Override
    public int getVideoBitrate() {
        // Taken from the metadata, not measured. It stays 0 until statistics are enabled and
        // getMediaInfo has run.
        return statisticsVideoBitrate && mediaInfo != null ? (int) mediaInfo.getBitrate() : 0;
    }

    @Override
    public void enableStatisticsAudioBitrate(boolean enable) {
        statisticsAudioBitrate = enable;
    }

    @Override
    public int getAudioBitrate() {
        // Always 0; the enable flag is only stored.
        return 0;
    }

    @Override
    public void setOnPreparedListener(final OnPreparedListener listener) {
        // Listeners receive this wrapper rather than the platform player. A null listener clears
        // the platform's listener.
        player.setOnPreparedListener(listener == null ? null : new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                listener.onPrepared(WMediaPlayer.this);
            }
        });
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        player.setOnCompletionListener(listener == null ? null : new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion(WMediaPlayer.this);
            }
        });
    }

    @Override
    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        player.setOnBufferingUpdateListener(listener == null ? null : new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                listener.onBufferingUpdate(WMediaPlayer.this, percent);
            }
        });
    }

    @Override
    public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(listener == null ? null : new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                listener.onSeekComplete(WMediaPlayer.this);
            }
        });
    }

    @Override
    public void setOnErrorListener(final OnErrorListener listener) {
        player.setOnErrorListener(listener == null ? null : new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false lets the platform player go on to call the completion listener.
                return listener.onError(WMediaPlayer.this, what, extra);
            }
        });
    }

    @Override
    public void setOnInfoListener(final OnInfoListener listener) {
        player.setOnInfoListener(listener == null ? null : new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return listener.onInfo(WMediaPlayer.this, what, extra);
            }
        });
    }

    /** The first frame of the video at path, with an error code when it cannot be had. */
    public void getFirstFrame(String path, FirstFrameCallback callback) {
        // Decodes on the caller's thread, and the callback runs before this returns.
        VideoImage image = new VideoImage();
        image.setVideoUrl(path);
        if (TextUtils.isEmpty(path)) {
            image.setErrorCode(VideoImage.ERROR_CODE_VIDEOPATH_EMPTY);
        } else {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                // Time 0 in microseconds. With the default option this gives the sync frame
                // closest to it.
                Bitmap frame = retriever.getFrameAtTime(0);
                image.setBitmap(frame);
                // 0 means a frame was had, and -1 means none.
                image.setErrorCode(frame != null ? 0 : -1);
            } catch (RuntimeException e) {
                image.setErrorCode(-1);
                image.setMsg(e.getMessage());
            } finally {
                try {
                    retriever.release();
                } catch (IOException e) {
                    // nothing held
                }
            }
        }
        // With no callback the frame is decoded and then dropped.
        if (callback != null) {
            callback.callback(image);
        }
    }
}
