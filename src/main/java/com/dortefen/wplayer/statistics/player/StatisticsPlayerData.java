/*
 * Records timing and quality figures for one playback and turns them into strings for reporting.
 * Lifecycle calls (openVideo or restart, preparedVideo, playingVideo, pause and resume,
 * stopViewingVideo) read SystemClock.elapsedRealtime. They turn the time since openMillis into
 * seconds, and openMillis is the shared anchor: a value of zero or below means no session is open,
 * and several hooks then do nothing. Stall time builds up between startStick and stopStick. Paused
 * time is taken off the viewing total at stop, which also sets the success flag. Frame-rate
 * samples from addFps are averaged, and their variance is worked out lazily when the getters run.
 */
package com.dortefen.wplayer.statistics.player;

import android.os.SystemClock;
import android.text.TextUtils;

import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.wplayer.statistics.pipeline.PipelineManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StatisticsPlayerData {
    private static final String TAG = "StatisticsPlayerData";

    public static final int DEFAULT_VALUE = 0;
    public static final String PROXY_HOST = "127.0.0.1";
    public static final String UNKNOWN = "unknown";

    private static final String INVALID_VALUE = "0";

    /**
     * Minimum total seconds (pauses included) that a playback needs before a missing first frame
     * counts as a failure rather than invalid data: 9 for on-demand, 6 for live.
     */
    private static final int VIDEO_ERROR_MIN_TIME = 9;
    private static final int LIVE_ERROR_MIN_TIME = 6;

    /**
     * 播放ID
     */
    private String play_id;

    /**
     * 视频地址
     */
    private String url_video;

    /**
     * Seconds from open to prepared. Zero until preparedVideo sees a positive interval.
     */
    private float playerReadyDuration = DEFAULT_VALUE;

    /**
     * Seconds from open to the first drawn frame. A value of zero or below means no frame was
     * drawn, which drives both isInvalidData and the failure flag.
     */
    private float videoReadyDuration = DEFAULT_VALUE;

    /**
     * Stall seconds built up by stopStick and setLiveStickTime.
     */
    private float stickDuration = DEFAULT_VALUE;

    /**
     * Viewing seconds with pauses removed, written by stopViewingVideo. It is also the base that
     * the next open-to-stop interval is added to.
     */
    private float totalViewingDuration = DEFAULT_VALUE;

    private float totalVideoDuration = DEFAULT_VALUE;

    private float fpsVideo = DEFAULT_VALUE;

    private long bitRateVideo = DEFAULT_VALUE;

    private int widthVideo = DEFAULT_VALUE;

    private int heightVideo = DEFAULT_VALUE;

    private String clientVersion = "4.4.0.4";

    /**
     * Stays "unknown" until statisticsError sets "0" for success or "1" for failure.
     */
    private String playeSuccess = UNKNOWN;

    private int stickTimes = DEFAULT_VALUE;

    private int videoType = DEFAULT_VALUE;

    /**
     * 是否是直播
     * true直播
     * false点播
     */
    private boolean isLive = false;

    /**
     * A value of -1 means not yet computed, and getVideoFpsShake reports "unknown" while it stays
     * negative.
     */
    private float videoFpsShake = -1.0F;

    /**
     * A value of -1 means no average yet. It stays -1 as long as no samples have been added.
     */
    private float videoFpsAvg = -1.0F;

    /**
     * Frame-rate samples appended by addFps. Nothing in this class removes them.
     */
    private List<Float> fpsList = new ArrayList<Float>();

    /**
     * Only setPlayAll changes this, to 0. No call in this class sets it back to 1.
     */
    private int play_all_without_forward_seek = 1; //是否播放到结束 1代表没播放结束，没播放结束不一定代表中途有快进操作

    private int auto_replay_time = DEFAULT_VALUE; //是否重播过

    /**
     * 扩展参数
     */
    private String extraData;

    private int playerType;

    /**
     * 是否发生过解码错误
     */
    private boolean mDecodeError = false;

    private String mUIType = "0";

    //音视频第一次数据包接收到解包时间，承载视频清晰度信息,单位s
    private float unpack_first_video_duration = 0.0F;
    private float unpack_first_audio_duration = 0.0F;
    //音视频第一次数据包从处于解码队列到拿出来开始解码的时间，单位s
    private float decode_first_video_duration = 0.0F;
    private float decode_first_audio_duration = 0.0F;
    //第一次因卡顿或者其他原因进入buffering状态后缓冲到能够播放所需的时间，单位s
    private float buffering_enough_duration = 0.0F;
    //视频音频第一次开始render到显示外面根据时间差得到，单位s
    private float render_first_video_duration = 0.0F;
    private float render_first_audio_duration = 0.0F;

    /**
     * Timestamps of the latest video and audio milestones. Each decode or render step measures
     * from the previous milestone and then moves it forward, so unpack, decode and render form a
     * chain. Zero means no milestone yet, and openMillis is used instead.
     */
    private long mLastVideoMillis = 0L;
    private long mLastAudioMillis = 0L;
    //记录打开视频的时间
    private long openMillis = -1L;
    //记录卡顿开始的时间
    private long stickStartMillis = -1L;
    //暂停播放的时间
    private long pauseViewMillis = -1L;
    //暂停播放的时长
    private float pauseViewDuration = 0.0F;
    //包含暂停时长的总时长
    private float mTotalTime = 0.0F;


    /**
     * Threshold in seconds, chosen from isLive when called, so setIsLive must be called before
     * stop for the right threshold to apply.
     */
    private int getMinTotalTime() {
        return isLive ? LIVE_ERROR_MIN_TIME : VIDEO_ERROR_MIN_TIME;
    }

    /**
     * 计算帧率平均值
     */
    private void calculateFpsAvg() {
        // An empty list leaves videoFpsAvg unchanged, so it stays -1. Example: samples 24, 25, 26
        // give 75 / 3 = 25.
        if (fpsList != null && fpsList.size() > 0) {
            int size = fpsList.size();
            float sum = 0;
            for (float value : fpsList) {
                sum += value;
            }
            videoFpsAvg = sum / size;
        }
    }

    /**
     * 计算帧率方差
     */
    private void calculateFpsShake() {
        // Reuses the stored average and recomputes it here only while it is still negative.
        if (isVideoFpsAvgInvalid()) {
            calculateFpsAvg();
        }
        if (fpsList != null && fpsList.size() > 0 && videoFpsAvg >= 0) {
            int size = fpsList.size();
            double sum = 0;
            for (float value : fpsList) {
                sum += Math.pow(value - videoFpsAvg, 2);
            }
            // Population variance (divided by n). Example: 24, 25, 26 with average 25 give (1 + 0
            // + 1) / 3 ≈ 0.67.
            videoFpsShake = (float) (sum / size);
        }
    }

    private boolean isVideoReadyDurationInvaild() {
        // True when no positive first-frame time was recorded.
        return (videoReadyDuration - DEFAULT_VALUE) <= 0;
    }

    private boolean isVideoFpsAvgInvalid() {
        return videoFpsAvg < 0;
    }

    /**
     * 将默认格式的double类型转成字符串格式
     */
    public static String formatDouble(double value) {
        // Two decimals with DecimalFormat's default HALF_EVEN rounding and the default locale's
        // separator. Example: 1.5 gives "1.50".
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * 将3位精度的double数字转成字符串格式
     */
    public static String formatDouble3(double value) {
        // Three decimals, used for the unpack, decode, buffer and render durations. Example: 0.15
        // gives "0.150".
        return new DecimalFormat("0.000").format(value);
    }

    public String getUrl_video() {
        return url_video;
    }

    public void setUrl_video(String urlVideo) {
        // Stores the URL as returned by PipelineManager.getRealUrl, not the raw argument.
        url_video = PipelineManager.getInstance().getRealUrl(urlVideo);
    }

    public String getPlayId() {
        return play_id;
    }

    public void setPlayId(String playId) {
        play_id = playId;
    }

    public String getPlayerReadyDuration() {
        return formatDouble(playerReadyDuration);
    }

    /**
     * 设置播放器准备时长
     */
    public void setPlayerReadyDuration(float playerReadyDuration) {
        this.playerReadyDuration = playerReadyDuration;
    }

    public String getVideoReadyDuration() {
        return formatDouble(videoReadyDuration);
    }

    /**
     * 设置视频启动时长，
     * 即开始画图的时间
     */
    public void setVideoReadyDuration(float videoReadyDuration) {
        this.videoReadyDuration = videoReadyDuration;
    }

    public String getStickDuration() {
        return formatDouble(stickDuration);
    }

    /**
     * 设置卡顿总时长
     */
    public void setStickDuration(float stickDuration) {
        this.stickDuration = stickDuration;
    }

    public String getTotalViewingDuration() {
        return formatDouble(totalViewingDuration);
    }

    /**
     * 设置用户观看视频的时长
     */
    public void setTotalViewingDuration(float totalViewingDuration) {
        this.totalViewingDuration = totalViewingDuration;
    }

    public String getTotalVideoDuration() {
        return formatDouble(totalVideoDuration);
    }

    public void setTotalVideoDuration(float totalVideoDuration) {
        this.totalVideoDuration = totalVideoDuration;
    }

    public String getFpsVideo() {
        // With no positive rate set, falls back to the sample average and writes it into fpsVideo,
        // so later calls keep that value even after more samples arrive. Example: samples 30 and
        // 30 give "30.00". With no samples the result stays "0.00".
        if (fpsVideo <= 0) {
            // 先计算一下
            calculateFpsAvg();
            LogProxy.d(TAG, "getFpsVideo, fpsVideo:" + fpsVideo + ",videoFpsAvg:" + videoFpsAvg);
            if (!isVideoFpsAvgInvalid()) {
                fpsVideo = videoFpsAvg;
            }
        }
        return formatDouble(fpsVideo);
    }

    /**
     * 设置视频帧率
     */
    public void setFpsVideo(float fpsVideo) {
        this.fpsVideo = fpsVideo;
    }

    public long getBitRateVideo() {
        return bitRateVideo;
    }

    /**
     * 设置视频码率
     */
    public void setBitRateVideo(long bitRateVideo) {
        this.bitRateVideo = bitRateVideo;
    }

    public int getWidthVideo() {
        return widthVideo;
    }

    /**
     * 设置视频分辨率宽
     */
    public void setWidthVideo(int widthVideo) {
        this.widthVideo = widthVideo;
    }

    public int getHeightVideo() {
        return heightVideo;
    }

    /**
     * 设置视频分辨率高
     */
    public void setHeightVideo(int heightVideo) {
        this.heightVideo = heightVideo;
    }

    /**
     * 设置客户端版本号
     */
    public void setClientVersion(String version) {
        clientVersion = version;
    }

    public String getClientVersion() {
        // A null or empty version is reported as "unknown".
        return TextUtils.isEmpty(clientVersion) ? UNKNOWN : clientVersion;
    }

    public String getPlayeSuccess() {
        return playeSuccess;
    }

    /**
     * 设置是否播放失败
     */
    public void setPlayeSuccess(String playeSuccess) {
        this.playeSuccess = playeSuccess;
    }

    public int getStickTimes() {
        return stickTimes;
    }

    public int getVideoType() {
        // Derived from isLive: 1 for live, 0 for on-demand.
        return isLive ? 1 : 0;
    }

    public int getPlayerType() {
        return playerType;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    /**
     * 设置是否是直播视频
     *
     * @param isLive true直播，false点播
     */
    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    /**
     * 设置路径类型
     */
    public void setUIType(String uiPlayer) {
        this.mUIType = uiPlayer;
    }

    public String getUIType() {
        return this.mUIType;
    }

    public String getVideoFpsShake() {
        calculateFpsShake();
        // Negative means the list was empty, so "unknown" is returned instead of a number.
        return videoFpsShake < 0 ? UNKNOWN : formatDouble(videoFpsShake);
    }

    public String getVideoFpsAvg() {
        calculateFpsAvg();
        return isVideoFpsAvgInvalid() ? UNKNOWN : formatDouble(videoFpsAvg);
    }

    public void addFps(float fps) {
        fpsList.add(fps);
    }

    public void setAutoReplayTime(int n) {
        auto_replay_time = n;
    }

    public void setPlayAll() {
        play_all_without_forward_seek = 0;
    }

    public int GetPlayAll() {
        return play_all_without_forward_seek;
    }

    public int GetAutoReplayTime() {
        return auto_replay_time;
    }

    public void setDecodeError(boolean decodeError) {
        this.mDecodeError = decodeError;
    }

    public boolean isDecodeError() {
        return mDecodeError;
    }

    /**
     * 记录打开视频播放的时间
     */
    public void openVideo() {
        // Always resets the anchor, unlike restart.
        openMillis = SystemClock.elapsedRealtime();
        LogProxy.d(TAG, "openVideo, openMillis:" + openMillis);
    }

    public void restart() {
        // Keeps a running session's anchor and only starts a new one after stopViewingVideo has
        // cleared it to -1.
        if (openMillis > 0) {
            return;
        }
        openMillis = SystemClock.elapsedRealtime();
    }

    /**
     * 开始卡顿时长记录
     */
    public void startStick() {
        // Counts a stall on each call. A second start without a stop overwrites the start time, so
        // only the last interval is measured.
        stickStartMillis = SystemClock.elapsedRealtime();
        stickTimes++;
    }

    /**
     * 停止卡顿时长记录
     */
    public void stopStick() {
        // No stall in progress, so nothing is added. This also stops a second stopStick from
        // counting the same stall twice.
        if (stickStartMillis <= 0) {
            return;
        }
        long currentMillis = SystemClock.elapsedRealtime();
        long millis = currentMillis - stickStartMillis;
        // A negative interval is dropped and the marker cleared.
        if (millis < 0) {
            stickStartMillis = -1L;
            return;
        }
        // Example: 1500 ms adds 1.5 s to the running total.
        float seconds = millis / 1000.0F;
        float old = stickDuration;
        setStickDuration(old + seconds);
        stickStartMillis = -1L;
    }

    public void setLiveStickTime(long stickTime_ms) {
        // Live stalls arrive as a finished length with no start/stop pairing. Example: 2500 ms
        // adds 2.5 s and one stall.
        stickDuration += (stickTime_ms / 1000.0F);
        stickTimes++;
    }


    /**
     * 暂停播放视频
     */
    public void pauseViewingVideo() {
        // Closes any running stall so that paused time is not counted as stalling.
        pauseViewMillis = SystemClock.elapsedRealtime();
        // 暂停之后停止卡顿计算
        stopStick();
    }

    /**
     * 开始播放视频
     */
    public void startViewingVideo() {
        // Does nothing unless a pause is pending.
        if (pauseViewMillis <= 0) {
            return;
        }
        long currentMillis = SystemClock.elapsedRealtime();
        long millis = currentMillis - pauseViewMillis;
        if (millis > 0) {
            float seconds = millis / 1000.0F;
            pauseViewDuration += seconds;
        }
        pauseViewMillis = -1L;
    }

    /**
     * 停止播放视频
     */
    public void stopViewingVideo() {
        if (openMillis <= 0) {
            return;
        }
        // Closes a pending pause first, so its length is part of pauseViewDuration before it is
        // subtracted.
        startViewingVideo();
        long currentMillis = SystemClock.elapsedRealtime();
        long millis = currentMillis - openMillis;
        // Returns with openMillis still set, so a later stop can retry.
        if (millis <= 0) {
            return;
        }
        float seconds = millis / 1000.0F;
        float old = totalViewingDuration;
        // The previous total plus this open-to-stop interval, pauses still included.
        float time = old + seconds;
        // Failure is judged on time with pauses included, before the pause time is taken off.
        // Example: a live session opened 10 s ago with 5 s paused and no frame gives 10 ≥ 6, so
        // "1", and 5 s of viewing is recorded.
        statisticsError(time);
        if (pauseViewDuration > 0) {
            time -= pauseViewDuration;
            pauseViewDuration = 0.0F;
        }
        // A non-positive result leaves the earlier total untouched.
        if (time > 0) {
            setTotalViewingDuration(time);
        }
        // Clearing the anchor makes later stop, prepared, unpack and buffer calls do nothing until
        // openVideo or restart.
        openMillis = -1L;
        LogProxy.d(TAG, "stopViewingVideo, old:" + old + "--new:" + seconds + "--pauseViewDuration:"
                + pauseViewDuration + "--totalTime:" + time);
    }

    /**
     * 播放器准备完成
     */
    public void preparedVideo() {
        if (openMillis <= 0) {
            return;
        }
        long currentMillis = SystemClock.elapsedRealtime();
        long millis = currentMillis - openMillis;
        if (millis > 0) {
            float seconds = millis / 1000.0F;
            setPlayerReadyDuration(seconds);
        }
    }

    /**
     * 视频开始显示
     */
    public void playingVideo() {
        // Sets the ready time and, at the same instant, the first video render step.
        calculateVideoReadyDuration();
    }

    /**
     * 音视频第一次数据包接收到解包时间，承载视频清晰度信息,单位s
     */
    public void unpackFirstVideo() {
        // Unpack is timed from open and becomes the base for decodeFirstVideo.
        if (openMillis <= 0) {
            return;
        }
        long currentMillis = SystemClock.elapsedRealtime();
        if (currentMillis < openMillis) {
            return;
        }
        mLastVideoMillis = currentMillis;
        unpack_first_video_duration = (currentMillis - openMillis) / 1000.0F;
    }

    public String getUnpack_first_video_duration() {
        return formatDouble3(unpack_first_video_duration);
    }

    /**
     * 音视频第一次数据包接收到解包时间，承载视频清晰度信息,单位s
     */
    public void unpackFirstAudio() {
        // The audio counterpart: timed from open and then the base for decodeFirstAudio.
        if (openMillis <= 0) {
            return;
        }
        long currentMillis = SystemClock.elapsedRealtime();
        if (currentMillis < openMillis) {
            return;
        }
        mLastAudioMillis = currentMillis;
        unpack_first_audio_duration = (currentMillis - openMillis) / 1000.0F;
    }

    public String getUnpack_first_audio_duration() {
        return formatDouble3(unpack_first_audio_duration);
    }

    /**
     * 音视频第一次数据包从处于解码队列到拿出来开始解码的时间，单位s
     */
    public void decodeFirstVideo() {
        // Without an unpack milestone, the decode step is timed from open.
        if (mLastVideoMillis <= 0) {
            mLastVideoMillis = openMillis;
        }
        long currentMillis = SystemClock.elapsedRealtime();
        long lastMillis = mLastVideoMillis;
        if (currentMillis < lastMillis) {
            return;
        }
        mLastVideoMillis = currentMillis;
        // Example: unpack at open + 400 ms and decode at open + 550 ms give 0.150. The milestone
        // moves to +550, so the render step is timed from there.
        decode_first_video_duration = (currentMillis - lastMillis) / 1000.0F;
    }

    public String getDecode_first_video_duration() {
        return formatDouble3(decode_first_video_duration);
    }

    /**
     * 音视频第一次数据包从处于解码队列到拿出来开始解码的时间，单位s
     */
    public void decodeFirstAudio() {
        // The audio chain works like the video one: unpack, then decode, then render, each timed
        // from the previous step.
        if (mLastAudioMillis <= 0) {
            mLastAudioMillis = openMillis;
        }
        long currentMillis = SystemClock.elapsedRealtime();
        long lastMillis = mLastAudioMillis;
        if (currentMillis < lastMillis) {
            return;
        }
        mLastAudioMillis = currentMillis;
        decode_first_audio_duration = (currentMillis - lastMillis) / 1000.0F;
    }

    public String getDecode_first_audio_duration() {
        return formatDouble3(decode_first_audio_duration);
    }

    /**
     * 第一次因卡顿或者其他原因进入buffering状态后缓冲到能够播放所需的时间，单位s
     * 从打开视频开始计算
     */
    public void bufferEnough() {
        if (openMillis <= 0) {
            return;
        }
        long currentMillis = SystemClock.elapsedRealtime();
        if (currentMillis < openMillis) {
            return;
        }
        // Timed from open rather than from the buffering start, and each call overwrites the
        // value.
        buffering_enough_duration = (currentMillis - openMillis) / 1000.0F;
    }

    public String getBuffering_enough_duration() {
        return formatDouble3(buffering_enough_duration);
    }

    /**
     * 视频音频第一次开始render到显示外面根据时间差得到，单位s
     */
    private void renderFirstVideo(long currentMillis) {
        // Uses the timestamp passed in by calculateVideoReadyDuration, so the ready time and the
        // render step share one clock reading.
        if (mLastVideoMillis <= 0) {
            mLastVideoMillis = openMillis;
        }
        long lastMillis = mLastVideoMillis;
        if (currentMillis < lastMillis) {
            return;
        }
        mLastVideoMillis = currentMillis;
        render_first_video_duration = (currentMillis - lastMillis) / 1000.0F;
    }

    public String getRender_first_video_duration() {
        return formatDouble3(render_first_video_duration);
    }

    /**
     * 视频音频第一次开始render到显示外面根据时间差得到，单位s
     */
    public void renderFirstAudio() {
        // Without earlier audio milestones, timed from open.
        if (mLastAudioMillis <= 0) {
            mLastAudioMillis = openMillis;
        }
        long currentMillis = SystemClock.elapsedRealtime();
        long lastMillis = mLastAudioMillis;
        if (currentMillis < lastMillis) {
            return;
        }
        mLastAudioMillis = currentMillis;
        render_first_audio_duration = (currentMillis - lastMillis) / 1000.0F;
    }

    public String getRender_first_audio_duration() {
        return formatDouble3(render_first_audio_duration);
    }

    /**
     * 未画出画面且播放时间未达到最小要求时为无效数据
     */
    public boolean isInvalidData() {
        // Invalid only when no frame was drawn and the total is below the threshold. mTotalTime is
        // 0 until stop, so before that any session without a frame counts as invalid. Example
        // (on-demand): 5 s without a frame is invalid, while 12 s is a failure.
        return isVideoReadyDurationInvaild() && mTotalTime < getMinTotalTime();
    }

    /**
     * 计算VideoReadyDuration
     * 播放器显示画面时间
     */
    private void calculateVideoReadyDuration() {
        // Without an open anchor, neither the ready time nor the render step is recorded.
        if (openMillis <= 0) {
            return;
        }
        long currentMillis = SystemClock.elapsedRealtime();
        long millis = currentMillis - openMillis;
        LogProxy.d(TAG, "calculateVideoReadyDuration, millis:" + millis);
        if (millis > 0) {
            float seconds = millis / 1000.0F;
            setVideoReadyDuration(seconds);
        }
        // 视频音频第一次开始render
        renderFirstVideo(currentMillis);
    }

    /**
     * 停止播放时判断这次播放是否失败
     * 失败即播放时间达到最小要求但播放器未画出画面
     */
    private void statisticsError(float time) {
        // Keeps the pause-inclusive total for isInvalidData.
        mTotalTime = time;
        long minTime = getMinTotalTime();
        boolean playeFail = mTotalTime >= minTime && isVideoReadyDurationInvaild();
        // 是否播放失败 0 成功 1失败
        LogProxy.d(TAG, "statisticsError, time:" + time + "-minTime:" + minTime + "-videoReadyDuration:" + videoReadyDuration + "--playeFail:" + playeFail);
        // Anything short of the threshold, or with a drawn frame, is recorded as "0".
        setPlayeSuccess(playeFail ? "1" : "0");
    }

    /**
     * 设置扩展数据
     */
    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getExtraData() {
        return extraData;
    }

}
