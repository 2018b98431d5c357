/*
 * Records the metrics of one playback session from the player's lifecycle calls and formats them
 * as strings for reporting. openVideo stamps a start time with SystemClock.elapsedRealtime().
 * preparedVideo, playingVideo and stopViewingVideo measure from that stamp and return early until
 * it is set. Stalls and pauses are summed between their start and stop calls. stopViewingVideo
 * subtracts the paused time from the viewing time and sets the failure flag. FPS samples fed
 * through addFps give a mean and a variance only when the matching getters are called.
 */
package com.dortefen.wplayer.statistics;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.dortefen.wplayer.player.IMediaPlayer;
import com.dortefen.wplayer.player.MediaInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 描述 上报字段
 */
public class StatisticsPlayerData {

    private final static String INVALID_VALUE = "0";
    // 播放器准备耗时
    private float playerReadyDuration = 0f;
    // 视频准备耗时
    private float videoReadyDuration = 0f;
    // 视频卡顿耗时
    private float stickDuration = 0f;
    // 视频实际观看时长
    private float totalViewingDuration = 0f;
    // 视频总时长
    private float totalVideoDuration = 0f;
    // 播放内核类型
    private int playerType;
    // 视频地址
    private String url_video;
    // 常见的：每秒传输帧数(fps), 或信号单位bps(每秒比特), 理论上看当然是数值越大视频的画质也就越细腻, 值越高,能够展示的动作也就越丰富,画面也就越流畅.
    private float fpsVideo = 0;
    // 码率 视频里单位时间内取样率的多少
    private long bitRateVideo = 0;
    // 视频宽
    private int widthVideo = DEFAULT_VALUE;
    // 视频高
    private int heightVideo = DEFAULT_VALUE;
    // 宿主版本号
    private String clientVersion = "2.4.8.6";
    // 播放结果，"1" 表示播放失败
    private String playeSuccess = UNKNOWN;
    // 卡顿次数
    private int stickTimes = 0;
    // 视频类型
    private int videoType = 0;
    // 是否是直播流
    private boolean isLive = false;
    // fps波动率
    private float videoFpsShake = -1;
    // fps平均值
    private float videoFpsAvg = -1;
    // fps所有
    private List<Float> fpsList = new ArrayList<>();
    /**
     * Seconds of viewing after which an on-demand session that never reached playing counts as
     * failed; live streams use the shorter threshold below.
     */
    private final static int VIDEO_ERROR_MIN_TIME = 9;
    private final static int LIVE_ERROR_MIN_TIME = 6;

    /**
     * Session start in elapsedRealtime milliseconds; -1 means openVideo has not run, and every
     * timing method checks this before using it.
     */
    private long openMillis = -1;
    /**
     * Start of the stall in progress, or -1 when none is open; stopStick resets it so one stall is
     * never added twice.
     */
    private long stickStartMillis = -1;
    private long pauseViewMillis = -1;

    /**
     * Total paused time in seconds, summed by startViewingVideo and subtracted from the viewing
     * time at stop.
     */
    private float pauseViewDuration = 0;

    /**
     * Unpaused-plus-paused session length in seconds, set only by statisticsError, so it stays 0
     * until stopViewingVideo runs.
     */
    private float mTotalTime = 0;

    public String getUrl_video() {
        return url_video;
    }

    public void setUrl_video(String url_video) {
        this.url_video = getRealUrl(url_video);
    }


    /**
     * Local file URLs and empty values pass through unchanged. Otherwise everything up to the
     * first '/' at index 10 or later is removed. If there is no such slash, indexOf returns -1,
     * the substring starts at 0, and the URL is kept whole.
     */
    private String getRealUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("file:")) {
            return url;
        }
        if (url.contains(PROXY_HOST)) {
            url = getRealUrlFromProxy(url);
        } else {
            return getRealUrlWhitoutProxy(url);
        }

        return url;
    }

    /**
     * converting url: http://127.0.0.1:port/-1_https://host.example/mov/a.mp4 -> -1_https://host.example/mov/a.mp4
     */
    private String getRealUrlFromProxy(String url) {
        url = url.substring(url.indexOf("/", 10) + 1);
        return url;
    }

    /**
     * https://host.example/mov/a.mp4 -> mov/a.mp4
     */
    private String getRealUrlWhitoutProxy(String url) {
        // https://
        url = url.substring(url.indexOf("/", 10) + 1);
        return url;
    }

    public String getPlayerReadyDuration() {
        return formatDouble(playerReadyDuration);
    }

    public void setPlayerReadyDuration(float playerReadyDuration) {
        this.playerReadyDuration = playerReadyDuration;
    }


    public String getVideoReadyDuration() {
        return formatDouble(videoReadyDuration);
    }

    public void setVideoReadyDuration(float videoReadyDuration) {
        this.videoReadyDuration = videoReadyDuration;
    }

    public String getStickDuration() {
        return formatDouble(stickDuration);
    }

    public void setStickDuration(float stickDuration) {
        this.stickDuration = stickDuration;
    }

    public String getTotalViewingDuration() {
        // 保留两位小数
        return formatDouble(totalViewingDuration);
    }

    public void setTotalViewingDuration(float totalViewingDuration) {
        this.totalViewingDuration = totalViewingDuration;
    }


    public String getTotalVideoDuration() {
        return formatDouble(totalVideoDuration);
    }

    public void setTotalVideoDuration(float totalVideoDuration) {
        this.totalVideoDuration = totalVideoDuration;
    }

    public int getPlayerType() {
        return playerType;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    /**
     * When the media info gave no positive FPS, this falls back to the mean of the collected
     * samples. With no samples it stays 0 and reports "0.00". A fallback value is cached in
     * fpsVideo, so later samples no longer change it.
     */
    public String getFpsVideo() {
        if (fpsVideo <= 0) {
            calculateFpsAvg();
            Log.d("StatisticsPlayerData", "getFpsVideo, fpsVideo:" + fpsVideo + ",videoFpsAvg:" + videoFpsAvg);
            if (!isVideoFpsAvgInvalid()) {
                fpsVideo = videoFpsAvg;
            }
        }
        return formatDouble(fpsVideo);
    }

    public void setFpsVideo(float fpsVideo) {
        this.fpsVideo = fpsVideo;
    }

    public long getBitRateVideo() {
        return bitRateVideo;
    }

    public void setBitRateVideo(long bitRateVideo) {
        this.bitRateVideo = bitRateVideo;
    }

    public int getWidthVideo() {
        return widthVideo;
    }

    public void setWidthVideo(int widthVideo) {
        this.widthVideo = widthVideo;
    }

    public int getHeightVideo() {
        return heightVideo;
    }

    public void setHeightVideo(int heightVideo) {
        this.heightVideo = heightVideo;
    }

    public String getClientVersion() {
        return TextUtils.isEmpty(clientVersion) ? UNKNOWN : clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void openVideo() {
        openMillis = SystemClock.elapsedRealtime();
    }

    /**
     * Player-ready time is the delay from openVideo to this call, for example 2350 ms stored as
     * 2.35 seconds. A non-positive delay leaves the old value.
     */
    public void preparedVideo() {
        if (openMillis <= 0) {
            return;
        }
        long preparedMillis = SystemClock.elapsedRealtime();
        long time = preparedMillis - openMillis;
        if (time > 0) {
            float duration = time / 1000f;
            setPlayerReadyDuration(duration);
        }
    }

    /**
     * Marks first playback. It records the open-to-playing delay, which later decides failure and
     * validity, and reads the video's size, duration, FPS and bitrate.
     */
    public void playingVideo(IMediaPlayer player) {
        calculateVideoReadyDuration();

        dealWithMediaInfo(player);
    }

    /**
     * Width, height and duration are read even when the player has no MediaInfo. The duration is
     * divided by 1000, and FPS and bitrate are set only when MediaInfo exists.
     */
    private void dealWithMediaInfo(IMediaPlayer player) {
        MediaInfo mediaInfo = player.getMediaInfo();
        setWidthVideo(player.getVideoWidth());
        setHeightVideo(player.getVideoHeight());
        setTotalVideoDuration(player.getDuration() / 1000f);


        if (mediaInfo == null) {
            return;
        }
        setFpsVideo(mediaInfo.getFps());
        setBitRateVideo(mediaInfo.getBitrate());
    }

    private void calculateVideoReadyDuration() {
        if (openMillis <= 0) {
            return;
        }
        // 视频展现耗时
        long preparedMillis = SystemClock.elapsedRealtime();
        long time = preparedMillis - openMillis;
        if (time > 0) {
            float duration = time / 1000f;
            setVideoReadyDuration(duration);
        }

    }

    /**
     * A ready duration of zero or less means playingVideo never ran after openVideo, so the video
     * was never shown.
     */
    private boolean isVideoReadyDurationInvaild() {
        // 相等认为无效
        return (videoReadyDuration - 0) <= 0;
    }

    /**
     * Each call counts a stall even when the previous one was never stopped; in that case only the
     * latest start time is kept for the duration.
     */
    public void startStick() {
        stickStartMillis = SystemClock.elapsedRealtime();
        stickTimes++;
    }

    /**
     * Adds the open stall to the total, for example 1500 ms adds 1.5 seconds. A missing start is
     * ignored, and a negative interval is dropped without being added.
     */
    public void stopStick() {
        if (stickStartMillis <= 0) {
            return;
        }
        long stopStickMillis = SystemClock.elapsedRealtime();
        long stickConsumer = stopStickMillis - stickStartMillis;
        if (stickConsumer < 0) {
            stickStartMillis = -1;
            return;
        }
        setStickDuration(stickDuration + stickConsumer / 1000f);
        stickStartMillis = -1;
    }

    /**
     * Takes an already measured stall in milliseconds, for example 800 adds 0.8 seconds. It counts
     * one stall without touching the start and stop timestamps.
     */
    public void setLiveStickTime(long stickConsumer) {

        stickDuration += stickConsumer / 1000f;

        stickTimes++;

    }

    /**
     * Closes a pause opened by pauseViewingVideo and adds its length to the paused total. It does
     * nothing if no pause is open.
     */
    public void startViewingVideo() {
        if (pauseViewMillis <= 0) {
            return;
        }
        long startViewMillis = SystemClock.elapsedRealtime();
        long consumer = startViewMillis - pauseViewMillis;
        if (consumer > 0) {
            pauseViewDuration = pauseViewDuration + consumer / 1000f;
        }
        pauseViewMillis = -1;
    }

    /**
     * Ending any running stall here keeps paused time from being counted as stall time.
     */
    public void pauseViewingVideo() {
        pauseViewMillis = SystemClock.elapsedRealtime();
        stopStick();
    }

    /**
     * Calling startViewingVideo first closes a pause still open at shutdown, so that pause is
     * subtracted too. The failure check uses the length before pauses are removed. For example, 20
     * s open with 5 s paused gives 20 for the check and 15 as the viewing time.
     */
    public void stopViewingVideo() {
        if (openMillis <= 0) {
            return;
        }
        startViewingVideo();
        long closeMillis = SystemClock.elapsedRealtime();
        long time = closeMillis - openMillis;
        if (time <= 0) {
            return;
        }
        float duration = totalViewingDuration + time / 1000f;
        statisticsError(duration);
        if (pauseViewDuration > 0) {
            duration -= pauseViewDuration;
        }
        if (duration > 0) {
            setTotalViewingDuration(duration);
        }
    }

    /**
     * Failure ("1") means the session lasted at least the threshold yet never reached playing. For
     * example, a live stream closed after 7 s without playingVideo gives "1", while a 5 s session
     * gives "0".
     */
    private void statisticsError(float time) {
        mTotalTime = time;
        int minTime = getMinTotalTime();
        boolean playeFail = mTotalTime >= minTime && isVideoReadyDurationInvaild();
        Log.d("test1234", "statisticsError, time:" + time + "-minTime:" + minTime + "-videoReadyDuration:" + videoReadyDuration + "--playeFail:" + playeFail);
        setPlayeSuccess(playeFail ? "1" : "0");
    }

    private int getMinTotalTime() {
        return isLive ? LIVE_ERROR_MIN_TIME : VIDEO_ERROR_MIN_TIME;
    }

    /**
     * True when the session never reached playing and was shorter than the threshold, too short to
     * call a failure. Before stopViewingVideo, mTotalTime is 0, so this is true whenever playback
     * has not started.
     */
    public boolean isInvalidData() {
        // 自己内部判断
        return isVideoReadyDurationInvaild() && mTotalTime < getMinTotalTime();
    }

    public String getPlayeSuccess() {
        return playeSuccess;
    }

    public void setPlayeSuccess(String playeSuccess) {
        this.playeSuccess = playeSuccess;
    }

    public int getStickTimes() {
        return stickTimes;
    }

    /**
     * Derived from the live flag only: 1 for live, 0 otherwise.
     */
    public int getVideoType() {
        return isLive ? 1 : 0;
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    /**
     * The variance is recomputed on each call. "unknown" is reported while it is still -1, which
     * happens when no FPS samples exist.
     */
    public String getVideoFpsShake() {
        calculateFpsShake();
        return videoFpsShake < 0 ? UNKNOWN : formatDouble(videoFpsShake);
    }

    /**
     * 本次fps波动值  值越小，波动越不明显
     * <p>
     * 1. 样本比较
     * 样本方差的除数是 (n-1)，而非总体方差的除数 n。
     * 换句话说，仅仅在大样本的条件下，样本方差才是总体方差的有效（无偏）的估计
     */
    private void calculateFpsShake() {
        // The cached mean is only computed when still unset, so samples added after the first
        // calculation do not move it here.
        if (isVideoFpsAvgInvalid()) {
            calculateFpsAvg();
        }
        if (fpsList == null || fpsList.size() <= 0 || videoFpsAvg < 0) {
            return;
        }
        int length = fpsList.size();
        double sum = 0;
        for (Float fps : fpsList) {
            sum += Math.pow(fps - videoFpsAvg, 2);
        }
        // Divides by the sample count n, for example samples 24 and 26 with mean 25 give (1 + 1) /
        // 2 = 1.00.
        videoFpsShake = (float) (sum / length);
    }

    public String getVideoFpsAvg() {
        calculateFpsAvg();
        return isVideoFpsAvgInvalid() ? UNKNOWN : formatDouble(videoFpsAvg);
    }

    private boolean isVideoFpsAvgInvalid() {
        return videoFpsAvg < 0;
    }

    /**
     * Leaves the previous mean in place when there are no samples, for example 24, 25 and 29
     * average to 26.
     */
    private void calculateFpsAvg() {
        if (fpsList  == null || fpsList.size() <= 0) {
            return;
        }
        int length = fpsList.size();
        float sum = 0;
        for (Float fps : fpsList) {
            sum += fps;
        }
        this.videoFpsAvg = sum / length;
    }

    public void addFps(float fps) {
        fpsList.add(fps);
    }

    public final static String UNKNOWN = "unknown";
    public final static String PROXY_HOST = "127.0.0.1";
    public final static int DEFAULT_VALUE = 0;

    /**
     * Rounds to two decimals, for example 1.5 becomes "1.50". DecimalFormat(String) takes its
     * symbols from the default locale, so the decimal separator follows the device settings.
     */
    public static String formatDouble(double time) {
        return new DecimalFormat("0.00").format(time);
    }
}
