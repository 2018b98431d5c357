/*
 * Plays one audio file at a time through a single MediaPlayer, created in init and released in
 * destory. start resets that player, so each call replaces whatever was playing. It then prepares
 * the file synchronously on the calling thread. mPlaying and the listener's startPlayer and
 * stopPlayer calls track playback: both are set when playback starts and cleared on completion or
 * stop. Setup exceptions are printed and swallowed, leaving mPlaying as it was.
 */
package com.dortefen.client.framework.service.audio;

import android.media.MediaPlayer;

import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.docker.BaseService;
import com.dortefen.client.framework.docker.ServiceConfig;

import java.io.IOException;

/**
 * 音频播放服务
 */
public class CFAudioPlayerService extends BaseService {

    private MediaPlayer mMediaPlayer;
    private boolean mPlaying;
    private IAudioPlayerListener mListener;

    @Override
    protected void init(ServiceConfig config) {
        mMediaPlayer = new MediaPlayer();
    }

    @Override
    protected void destory() {
        // Stops first so the listener still gets stopPlayer before the player and listener are
        // dropped.
        stop();
        mMediaPlayer.release();
        mListener = null;
        mMediaPlayer = null;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /**
     * 播放语音
     *
     * @param mPath 文件路径
     */
    public void start(String mPath, IAudioPlayerListener mListener) {
        if(StringUtils.isNullOrEmpty(mPath)) {
            return;
        }
        // The field is replaced even if the setup below fails, and the completion callback reads
        // this field, so only the latest listener is notified.
        this.mListener = mListener;
        try {
            // Puts the player back in its idle state, which setDataSource requires. This ends any
            // previous playback without a stopPlayer call to the old listener.
            mMediaPlayer.reset();
            mMediaPlayer
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            if(CFAudioPlayerService.this.mListener != null) {
                                CFAudioPlayerService.this.mListener.stopPlayer();
                            }
                            mPlaying = false;
                        }
                    });
            mMediaPlayer.setDataSource(mPath);
            // Blocks until the file is ready to play.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            mPlaying = true;
            if(mListener != null) {
                mListener.startPlayer();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        if(mMediaPlayer != null) {
            mMediaPlayer.stop();
            mPlaying = false;
            if(mListener != null) {
                mListener.stopPlayer();
            }
        }
    }

    public interface IAudioPlayerListener {
        void startPlayer();

        void stopPlayer();
    }
}
