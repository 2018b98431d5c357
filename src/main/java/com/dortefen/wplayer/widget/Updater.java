/*
 * Handler that drives the player view's timed work by posting messages to itself and dispatching
 * them in handleMessage by their what code: a 100 ms progress tick, a standalone fps sampling
 * loop, a one-second combined bitrate and fps loop, a repeating five-second callback, and one-shot
 * buffer-check and buffering-timeout timers. Each start method stores its listener, removes
 * pending messages of its code and posts a new one; the repeating handlers post their own next
 * message. While a bitrate listener is set, the standalone fps loop is not started and the fps
 * listener is instead fed from every ninth bitrate tick. Counters come from the media player,
 * which may be null.
 */
package com.dortefen.wplayer.widget;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.dortefen.wplayer.player.IMediaPlayer;

final class Updater extends Handler {
    private static final int BITRATE_OBTAIN_MILLIS = 1000;
    private static final int BITRATE_OBTAIN_WHAT = 2;
    private static final int FIVE_SECONDS_WHAT = 3;
    private static final int FPS_OBTAIN_GAP_MILLIS = 10000;
    private static final int FPS_OBTAIN_MILLIS = 1000;
    private static final int FPS_OBTAIN_WHAT = 1;
    private static final int MSG_BUFFERING_TIME_OUT = 5;
    private static final int MSG_CHECKING_BUFFER = 4;
    private static final int PROGRESS_UPDATE_WHAT = 0;
    /**
     * May be null, including after stop(); the enable helpers then do nothing and the getters
     * report 0.
     */
    private IMediaPlayer mediaPlayer = null;
    private VideoProgress mVideoProgress = null;
    private FpsBitrateStatistics mFpsStatistics = null;
    private FpsBitrateStatistics mBitrateFpsStatistics = null;
    private CommonCallback mCommonCallback = null;
    private OnBufferCheckListener mOnBufferCheckListener = null;
    private OnBufferTimeoutListener mOnBufferTimeoutListener = null;

    /**
     * No-op base class; callers override only the method they need.
     */
    public static class CommonCallback {
        public void callbackOnFiveSeconds() {
        }
    }

    public interface FpsBitrateStatistics {
        /**
         * seconds is the measured time since the previous sample, in seconds, taken from
         * SystemClock.elapsedRealtime.
         */
        void statisticsBitrateAndFps(int fpsCount, int videoBitrate, int audioBitrate, float seconds);

        void statisticsFps(int fpsCount, float seconds);
    }

    public static class OnBufferCheckListener {
        public void checkBuffer() {
        }
    }

    public static class OnBufferTimeoutListener {
        public void bufferTimeout() {
        }
    }

    /**
     * Empty adapter so a caller can override only one of the two statistics methods.
     */
    public static class StatisticsCallback implements FpsBitrateStatistics {
        @Override
        public void statisticsBitrateAndFps(int fpsCount, int videoBitrate, int audioBitrate, float seconds) {
        }

        @Override
        public void statisticsFps(int fpsCount, float seconds) {
        }
    }

    public interface VideoProgress {
        void updateVideoProgress();
    }

    public Updater(IMediaPlayer iMediaPlayer) {
        setMediaPlayer(iMediaPlayer);
    }

    public void setMediaPlayer(IMediaPlayer iMediaPlayer) {
        this.mediaPlayer = iMediaPlayer;
    }

    /**
     * Pending ticks are removed before the immediate send, so repeated calls keep a single tick
     * chain instead of speeding it up.
     */
    public void startProgressUpdate(VideoProgress videoProgress) {
        this.mVideoProgress = videoProgress;
        removeMessages(PROGRESS_UPDATE_WHAT);
        sendEmptyMessage(PROGRESS_UPDATE_WHAT);
    }

    public void stopProgressUpdate() {
        this.mVideoProgress = null;
        removeMessages(PROGRESS_UPDATE_WHAT);
    }

    /**
     * The listener is stored even when a bitrate listener exists, because the bitrate loop then
     * feeds it; the message posted here has arg1 0 and no obj, so the first tick enables counting.
     */
    public void startFpsObtain(FpsBitrateStatistics fpsBitrateStatistics) {
        this.mFpsStatistics = fpsBitrateStatistics;
        removeMessages(FPS_OBTAIN_WHAT);
        if (needObtainBitrateAndFps()) {
            return;
        }
        sendEmptyMessage(FPS_OBTAIN_WHAT);
    }

    /**
     * While bitrate sampling runs, fps counting stays enabled because the bitrate loop still reads
     * the fps count.
     */
    public void stopFpsObtain() {
        this.mFpsStatistics = null;
        if (needObtainBitrateAndFps()) {
            return;
        }
        enableStatisticsFps(false);
        removeFpsMsg();
    }

    private boolean needObtainFps() {
        return this.mFpsStatistics != null;
    }

    public boolean needObtainBitrateAndFps() {
        return this.mBitrateFpsStatistics != null;
    }

    private void removeFpsMsg() {
        removeMessages(FPS_OBTAIN_WHAT);
    }

    /**
     * The first tick comes one second later with step 0 and the current time, which becomes the
     * start of the first measured interval.
     */
    public void startBitrateObtain(FpsBitrateStatistics fpsBitrateStatistics) {
        removeFpsMsg();
        this.mBitrateFpsStatistics = fpsBitrateStatistics;
        removeMessages(BITRATE_OBTAIN_WHAT);
        enableObtainFpsAndBitratte(true);
        Message bitrateMessage = obtainMessage(BITRATE_OBTAIN_WHAT);
        bitrateMessage.arg1 = 0;
        bitrateMessage.obj = Long.valueOf(SystemClock.elapsedRealtime());
        sendMessageDelayed(bitrateMessage, BITRATE_OBTAIN_MILLIS);
    }

    public void enableObtainFpsAndBitratte(boolean enable) {
        enableStatisticsFps(enable);
        enableStatisticsVideoBitrate(enable);
        enableStatisticsAudioBitrate(enable);
    }

    /**
     * The pending bitrate message is not removed; when it arrives the listener is null, so it
     * reports nothing and posts no successor, which ends the chain.
     */
    public void stopBitrateObtain() {
        this.mBitrateFpsStatistics = null;
        enableObtainFpsAndBitratte(false);
        removeMessages(FPS_OBTAIN_WHAT);
    }

    /**
     * Removing all messages halts every loop and timer at once; only the player, fps, progress and
     * five-second references are cleared here.
     */
    public void stop() {
        removeCallbacksAndMessages(null);
        this.mediaPlayer = null;
        this.mFpsStatistics = null;
        this.mVideoProgress = null;
        this.mCommonCallback = null;
    }

    /**
     * A null callback only cancels; handeleFiveSeconds calls back into this method, so a non-null
     * callback fires every five seconds until stopFiveSeconds clears it.
     */
    public void startFiveSeconds(CommonCallback commonCallback) {
        removeMessages(FIVE_SECONDS_WHAT);
        this.mCommonCallback = commonCallback;
        if (commonCallback != null) {
            sendEmptyMessageDelayed(FIVE_SECONDS_WHAT, 5000L);
        }
    }

    public void stopFiveSeconds() {
        this.mCommonCallback = null;
        removeMessages(FIVE_SECONDS_WHAT);
    }

    /**
     * One-shot: cancelling first means calling again restarts the delay rather than adding a
     * second check.
     */
    public void startCheckBuffer(long delayMillis, OnBufferCheckListener onBufferCheckListener) {
        cancelCheckBuffer();
        this.mOnBufferCheckListener = onBufferCheckListener;
        sendEmptyMessageDelayed(MSG_CHECKING_BUFFER, delayMillis);
    }

    public void cancelCheckBuffer() {
        removeMessages(MSG_CHECKING_BUFFER);
    }

    /**
     * One-shot like startCheckBuffer; a repeat call restarts the countdown from delayMillis.
     */
    public void startBuferringTimer(long delayMillis, OnBufferTimeoutListener onBufferTimeoutListener) {
        stopBufferingTimer();
        this.mOnBufferTimeoutListener = onBufferTimeoutListener;
        sendEmptyMessageDelayed(MSG_BUFFERING_TIME_OUT, delayMillis);
    }

    public void stopBufferingTimer() {
        removeMessages(MSG_BUFFERING_TIME_OUT);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case PROGRESS_UPDATE_WHAT:
                VideoProgress videoProgress = this.mVideoProgress;
                if (videoProgress != null) {
                    videoProgress.updateVideoProgress();
                }
                // Clearing first keeps one pending tick even if startProgressUpdate posted one in
                // the meantime.
                removeMessages(PROGRESS_UPDATE_WHAT);
                // The tick reposts even when no listener is set; only stopProgressUpdate or stop
                // end the chain.
                sendEmptyMessageDelayed(PROGRESS_UPDATE_WHAT, 100L);
                return;
            case FPS_OBTAIN_WHAT:
                handleFpsObtain(message);
                return;
            case BITRATE_OBTAIN_WHAT:
                handeleBitrateObtain(message);
                return;
            case FIVE_SECONDS_WHAT:
                handeleFiveSeconds();
                return;
            case MSG_CHECKING_BUFFER:
                invokeBufferCheckCallback();
                return;
            case MSG_BUFFERING_TIME_OUT:
                invokeBufferTimeoutCallback();
                return;
            default:
                return;
        }
    }

    private void invokeBufferTimeoutCallback() {
        OnBufferTimeoutListener onBufferTimeoutListener = this.mOnBufferTimeoutListener;
        if (onBufferTimeoutListener != null) {
            onBufferTimeoutListener.bufferTimeout();
        }
    }

    private void handeleFiveSeconds() {
        CommonCallback commonCallback = this.mCommonCallback;
        if (commonCallback != null) {
            commonCallback.callbackOnFiveSeconds();
        }
        // Reposting through startFiveSeconds reads the field again, so a callback cleared inside
        // callbackOnFiveSeconds ends the cycle.
        startFiveSeconds(this.mCommonCallback);
    }

    /**
     * Runs only while a bitrate listener is set; clearing it stops the loop because nothing is
     * reposted. Example: a message carrying 10000 handled at elapsed time 11020 reports 1.02
     * seconds, and the next message carries 11020.
     */
    private void handeleBitrateObtain(Message message) {
        if (this.mBitrateFpsStatistics != null) {
            int videoBitrate = getVideoBitrate();
            int audioBitrate = getAudioBitrate();
            int fpsCount = getFpsCount();
            // obj is always a Long here, set by startBitrateObtain or by the previous tick.
            long startMillis = ((Long) message.obj).longValue();
            long nowMillis = SystemClock.elapsedRealtime();
            float seconds = ((float) (nowMillis - startMillis)) / 1000.0f;
            this.mBitrateFpsStatistics.statisticsBitrateAndFps(fpsCount, videoBitrate, audioBitrate, seconds);
            // Trace: the ticks carry arg1 0, 1, …, 8, then 9, and 9 % 9 is 0, so the fps listener
            // is fed on the first tick and then on every ninth tick, with that single tick's count
            // and seconds.
            int step = message.arg1 % 9;
            if (step == 0 && needObtainFps()) {
                this.mFpsStatistics.statisticsFps(fpsCount, seconds);
            }
            // The step advances on every tick; the advanced value is what the next message
            // carries.
            step++;
            removeMessages(BITRATE_OBTAIN_WHAT);
            Message nextMessage = obtainMessage(BITRATE_OBTAIN_WHAT);
            nextMessage.obj = Long.valueOf(nowMillis);
            nextMessage.arg1 = step;
            sendMessageDelayed(nextMessage, BITRATE_OBTAIN_MILLIS);
        }
    }

    // Alternates between enabling fps counting (step 0) and reporting the count one second later (step 1).
    private void handleFpsObtain(Message message) {
        int nextStep;
        Long startTime;
        // Standalone cycle: step 0 enables counting, step 1 one second later reports, and the next
        // step 0 follows after a ten-second gap. Example: enabled at 5000 ms, reported at 6010 ms
        // as 1.01 seconds, re-enabled at 16010 ms.
        int step = message.arg1 % 2;
        int delayMillis = FPS_OBTAIN_MILLIS;
        if (step == 0) {
            enableStatisticsFps(true);
            startTime = Long.valueOf(SystemClock.elapsedRealtime());
            nextStep = step + 1;
        } else {
            int fpsCount = getFpsCount();
            // obj holds the start time set by the preceding step-0 tick.
            long startMillis = ((Long) message.obj).longValue();
            float seconds = ((float) (SystemClock.elapsedRealtime() - startMillis)) / 1000.0f;
            FpsBitrateStatistics fpsBitrateStatistics = this.mFpsStatistics;
            if (fpsBitrateStatistics != null) {
                fpsBitrateStatistics.statisticsFps(fpsCount, seconds);
            }
            int previousStep = step - 1;
            // The next message carries no obj; step 0 does not read it.
            startTime = null;
            nextStep = previousStep;
            delayMillis = FPS_OBTAIN_GAP_MILLIS;
        }
        // Only one fps message stays queued, even if startFpsObtain posted one in between.
        removeMessages(FPS_OBTAIN_WHAT);
        Message nextMessage = obtainMessage(FPS_OBTAIN_WHAT);
        nextMessage.arg1 = nextStep;
        if (startTime != null) {
            nextMessage.obj = startTime;
        }
        sendMessageDelayed(nextMessage, delayMillis);
    }

    private void enableStatisticsFps(boolean enable) {
        IMediaPlayer iMediaPlayer = this.mediaPlayer;
        if (iMediaPlayer != null) {
            iMediaPlayer.enableStatisticsFps(enable);
        }
    }

    /**
     * 0 when no player is set; the bitrate getters below follow the same rule.
     */
    private int getFpsCount() {
        IMediaPlayer iMediaPlayer = this.mediaPlayer;
        if (iMediaPlayer != null) {
            return iMediaPlayer.getFpsCount();
        }
        return 0;
    }

    private void enableStatisticsAudioBitrate(boolean enable) {
        IMediaPlayer iMediaPlayer = this.mediaPlayer;
        if (iMediaPlayer != null) {
            iMediaPlayer.enableStatisticsAudioBitrate(enable);
        }
    }

    private int getAudioBitrate() {
        IMediaPlayer iMediaPlayer = this.mediaPlayer;
        if (iMediaPlayer != null) {
            return iMediaPlayer.getAudioBitrate();
        }
        return 0;
    }

    private void enableStatisticsVideoBitrate(boolean enable) {
        IMediaPlayer iMediaPlayer = this.mediaPlayer;
        if (iMediaPlayer != null) {
            iMediaPlayer.enableStatisticsVideoBitrate(enable);
        }
    }

    private int getVideoBitrate() {
        IMediaPlayer iMediaPlayer = this.mediaPlayer;
        if (iMediaPlayer != null) {
            return iMediaPlayer.getVideoBitrate();
        }
        return 0;
    }

    /**
     * No-op when no listener was given; cancelCheckBuffer leaves the stored listener in place.
     */
    private void invokeBufferCheckCallback() {
        OnBufferCheckListener onBufferCheckListener = this.mOnBufferCheckListener;
        if (onBufferCheckListener != null) {
            onBufferCheckListener.checkBuffer();
        }
    }
}
