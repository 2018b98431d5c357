package com.dortefen.bangjob.job.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.databinding.ActivityLiveVideoPlayerBinding;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.module.video.vo.VideoModule;

/**
 * Plays the video of a live message (routed from the live message assistant) with its title and
 * text, a progress bar that can be dragged, the time, and a mute switch.
 */
public class LiveVideoPlayerActivity extends RxActivity {

    private static final String EXTRA_VIDEO_URL = "videoUrl";
    private static final String EXTRA_TITLE = "titleStr";
    private static final String EXTRA_CONTENT = "contentStr";
    /**
     * The bar runs from 0 to 1000, so one step is a tenth of a percent of the video.
     */
    private static final int PROGRESS_MAX = 1000;
    private static final long PROGRESS_INTERVAL = 100;

    private ActivityLiveVideoPlayerBinding mBinding;
    /**
     * The handler runs on the main looper, so the ticker updates views on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mMute = false;

    private final Runnable mProgressTicker = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // The ticker re-posts only while playing, so it stops by itself on pause or at the
            // end. Prepared, seek complete and onResume start it again.
            if (mBinding.liveVideoPlayer.getwPlayerVideoView().isPlaying()) {
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public static void startActivity(Context context, String videoUrl, String title, String content) {
        Intent intent = new Intent(context, LiveVideoPlayerActivity.class);
        intent.putExtra(EXTRA_VIDEO_URL, videoUrl);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        // A Context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityLiveVideoPlayerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        Intent intent = getIntent();
        mBinding.liveVideoPlayerTitle.setText(intent.getStringExtra(EXTRA_TITLE));
        mBinding.liveVideoPlayerContent.setText(intent.getStringExtra(EXTRA_CONTENT));
        mBinding.liveVideoPlayerShareIv.setVisibility(View.GONE);
        mBinding.liveVideoPlayerBackIv.setOnClickListener(v -> finish());
        mBinding.liveVideoPlayerVoice.setOnClickListener(v -> {
            mMute = !mMute;
            mBinding.liveVideoPlayer.setMute(mMute);
            mBinding.liveVideoPlayerVoice.setImageResource(mMute ? R.drawable.video_mute_icon : R.drawable.video_voice_icon);
        });

        mBinding.liveHorizontalProgress.setMax(PROGRESS_MAX);
        mBinding.liveHorizontalProgress.setProgress(0);
        mBinding.liveHorizontalProgress.setOnProgressUpdateListener(
                (current, total) -> mBinding.liveVideoPlayer.seekPercentage(current * 1.0 / total));
        mBinding.liveVideoPlayer.setOnPreparedListener(mp -> startTicker());
        mBinding.liveVideoPlayer.setOnSeekCompleteListener(mp -> startTicker());

        VideoModule video = new VideoModule();
        video.setVideoUrl(intent.getStringExtra(EXTRA_VIDEO_URL));
        video.setVideoCoverImg("");
        mBinding.liveVideoPlayer.setVideoData(video);
        mBinding.liveVideoPlayer.prepare();
    }

    private void startTicker() {
        // Removing before posting keeps a single ticker chain when several triggers fire close
        // together.
        mHandler.removeCallbacks(mProgressTicker);
        mHandler.post(mProgressTicker);
    }

    /**
     * Shows "mm:ss/mm:ss" and moves the bar to the playing position.
     */
    private void updateProgress() {
        long current = mBinding.liveVideoPlayer.getCurrentTime();
        long duration = mBinding.liveVideoPlayer.getDurationTime();
        // Times come in milliseconds and are shown in seconds: 75000 ms shows as "01:15".
        mBinding.liveVideoPlayerTime.setText(formatTime(current / 1000) + "/" + formatTime(duration / 1000));
        if (duration > 0) {
            // The multiply happens before the divide in long arithmetic, so 30000 of 120000 ms
            // gives 250 rather than 0. The duration check avoids dividing by zero before the
            // length is known.
            mBinding.liveHorizontalProgress.changeProgress((int) (PROGRESS_MAX * current / duration));
        }
    }

    private static String formatTime(long seconds) {
        // Minutes are not wrapped into hours: 3725 s shows as "62:05".
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback starts on every resume, including the first one after onCreate.
        mBinding.liveVideoPlayer.start();
        startTicker();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Once paused, isPlaying is false, so the ticker stops at its next run.
        mBinding.liveVideoPlayer.pause(false);
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are dropped first, so none runs against the stopped player.
        mHandler.removeCallbacksAndMessages(null);
        mBinding.liveVideoPlayer.stop();
        super.onDestroy();
    }
}
