/*
 * Video player view that layers a cover image, a loading spinner, a pause overlay, an error panel
 * and two replay panels over a WPlayerVideoView. Constructors inflate the layout, create a
 * WBPlayerPresenter, route player events into private handlers and start the spinner, so the view
 * opens in a loading state. Those handlers forward to optional listeners that callers register
 * through setters; without them, several handlers fall back to built-in behaviour, such as looping
 * on completion or hiding the spinner when rendering starts. State is shared across calls: pause
 * records a position and may freeze a frame as the cover, and start uses both to resume. A
 * render-start flag set in onInfo lets the playing callback hide the overlays later, and the
 * prepared player is kept for volume changes until stop releases it.
 */
package com.dortefen.bangjob.common.im.view.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.service.zenvelor.CFZenveLorService;
import com.dortefen.client.module.video.listener.PlayerVideoErrorLayoutStatusListener;
import com.dortefen.client.module.video.listener.PlayerVideoNextLayoutStatusListener;
import com.dortefen.client.module.video.vo.VideoModule;
import com.dortefen.client.module.video.vo.VideoStatusListener;
import com.dortefen.wplayer.api.WBPlayerPresenter;
import com.dortefen.wplayer.player.IMediaPlayer;
import com.dortefen.wplayer.widget.WPlayerVideoView;

/**
 * Implements the start, pause and stop calls of VideoStatusListener on top of the wrapped video
 * view, and owns every overlay view found in the inflated layout.
 */
public class AIStrategyWPlayerView extends FrameLayout implements VideoStatusListener {
    private final String TAG = "AIWPlayerVideoView";
    private WPlayerVideoView wPlayerVideoView;
    private SimpleDraweeView videoCoverIV;
    private ImageView videoLoadingIV;
    private IMTextView videoBackTv;
    private IMTextView videoNextTv;

    private View videoResetView;
    private View videoLoadingView;
    private View videoStopView;
    private View videoPlay;
    private View videoRepeatView;
    private View videoNextRepeatView;
    private IMTextView videoRepeatTv;
    private IMTextView videoNextRepeatTv;

    private Context mContext;
    /**
     * Cached from the prepared player in onPrepared; stays 0 until the first prepare completes.
     */
    private long durationTime;

    /**
     * Position from getCurrentPosition, written on every pause(boolean) call even when nothing is
     * playing; start() seeks back to it only when the cover is showing, then resets it to 0.
     */
    private long pausePosition;
    /**
     * When set, replaces the direct start and restart in playVideo and playRepeat; the clicked
     * view is tagged PLAY_VIDEO_START or PLAY_VIDEO_RESTART so one listener can tell the two
     * requests apart.
     */
    private View.OnClickListener playVideoListener;
    private View videoPlayLayout;
    private FrameLayout flVideoPlayDeal;
    private PlayerVideoErrorLayoutStatusListener playerVideoErrorLayoutStatusListener;
    private PlayerVideoNextLayoutStatusListener playerVideoNextLayoutStatusListener;

    /**
     * Read once in initialize and used as the cover width in reviseCoverWidthAndHeight.
     */
    private int mScreenWidth;
    /**
     * These six external listeners are called by the private handlers wired in initListener; any
     * left null is skipped or replaced by the handler's own behaviour.
     */
    private IMediaPlayer.OnPreparedListener onPreparedListener;//准备
    private IMediaPlayer.OnCompletionListener onCompletionListener;//完成
    private IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;//缓冲更新
    private IMediaPlayer.OnInfoListener onInfoListener;//信息
    private IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener;//拖动结束
    private IMediaPlayer.OnErrorListener onErrorListener;//错误

    /**
     * Captured in onPrepared and set back to null by stop; setMute changes volume only while it is
     * non-null.
     */
    private IMediaPlayer mMediaPlayer;
    /**
     * Set by onInfo on the first rendered frame and cleared by onMediaPlayerPlaying after it
     * schedules the delayed hide, so one render start yields one hide.
     */
    private boolean VIDEO_RENDERIN = false;// 是否已开始渲染
    /**
     * Media stream volume as a fraction from 0 to 1, recomputed on every setMute call.
     */
    private float currentVoice;
    public interface PlayerStateType {
        //状态
        int STATE_LOADING = 0;//加载中
        int STATE_NORMAL = 1;//播放中
        int STATE_STOP = 2;//停止播放
        int STATE_FINISH = 3;//已播放完毕
        int STATE_ERROR = -1;//错误
    }

    /**
     * Starts at 0, which equals PlayerStateType.STATE_LOADING; no method here writes it
     * afterwards.
     */
    public int currentStateType = 0;
    public static final String PLAY_VIDEO_START = "PLAY_VIDEO_START";
    public static final String PLAY_VIDEO_RESTART = "PLAY_VIDEO_RESTART";
    /**
     * Milliseconds between the player entering the playing state and the cover and pause overlay
     * being hidden.
     */
    private static final int DELAYED_PREVIEW_DIMISS_TIME = 500; // 定义延时执行隐藏预览界面的时间
    private WBPlayerPresenter wbPlayerPresenter;
    /**
     * Mirrors the visibility of flVideoPlayDeal; because it starts false, initialize hides that
     * container.
     */
    private boolean isVideoPlayerExpand = false; // 背景播放器是否展开

    /**
     * All three constructors funnel into initialize, so the view is wired the same way whether
     * built in code or inflated from XML.
     */
    public AIStrategyWPlayerView(Context context) {
        super(context);
        initialize(context);
    }

    public AIStrategyWPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public AIStrategyWPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }


    /**
     * init player
     */
    private void initialize(Context context) {
        // The layout must be added before any findViewById below can resolve, and every view must
        // be found before setPlayerState and initListener touch them.
        mContext = context;

        // Inflating with a null root and then calling addView gives the child FrameLayout's
        // default params, which fill this view.
        addView(LayoutInflater.from(context).inflate(R.layout.video_ai_strategy_palyer_video_view, null));
        wPlayerVideoView = findViewById(R.id.video_view);
        videoCoverIV = findViewById(R.id.wbvideoapp_play_cover);
        videoLoadingView = findViewById(R.id.video_loading_container);
        videoLoadingIV = findViewById(R.id.video_loading);
        videoStopView = findViewById(R.id.video_play_container);
        videoPlay = findViewById(R.id.video_play);
        videoRepeatView = findViewById(R.id.video_repeat_container);
        videoRepeatTv = findViewById(R.id.video_repeat_tv);
        videoBackTv = findViewById(R.id.video_repeat_back_tv);
        videoNextRepeatView = findViewById(R.id.video_repeat_next_container);
        videoNextRepeatTv = findViewById(R.id.video_next_repeat_tv);
        videoNextTv = findViewById(R.id.video_repeat_next_tv);
        videoPlayLayout = findViewById(R.id.video_play_layout);

        videoResetView = findViewById(R.id.video_reset_container);

        flVideoPlayDeal = findViewById(R.id.fl_video_play_deal);

        // Uses the field's initial false, so the flVideoPlayDeal container starts hidden.
        setPlayerState(isVideoPlayerExpand);
        mScreenWidth = DensityUtil.gettDisplayWidth(mContext.getApplicationContext());
        initPlayerVideo();
        initListener();
        startLoadingAnimation();
    }


    private void initPlayerVideo() {
        wbPlayerPresenter = new WBPlayerPresenter(mContext);
        wbPlayerPresenter.initPlayer();
        wPlayerVideoView.enableAccurateSeek(true);
    }


    /**
     * The same playVideo toggle is bound to the video surface, the pause overlay and the play
     * layout, so a tap on any of them pauses or resumes.
     */
    private void initListener() {
        wPlayerVideoView.setOnCompletionListener(this::onCompletion);
        wPlayerVideoView.setOnPreparedListener(this::onPrepared);
        wPlayerVideoView.setOnBufferingUpdateListener(this::onBufferingUpdate);
        wPlayerVideoView.setOnErrorListener(this::onError);
        wPlayerVideoView.setOnSeekCompleteListener(this::onSeekComplete);
        wPlayerVideoView.setOnClickListener(this::playVideo);
        videoStopView.setOnClickListener(this::playVideo);
        videoPlayLayout.setOnClickListener(this::playVideo);
        wPlayerVideoView.setOnInfoListener(this::onInfo);

        wPlayerVideoView.setOnPlayerStatusListener(new IMediaPlayer.OnPlayerStatusListener() {

            @Override
            public void onMediaPlayerIdle() {
                Log.d(TAG, "onMediaPlayerIdle: ");
            }

            @Override
            public void onMediaPlayerPaused(IMediaPlayer mp) {
                Log.d(TAG, "onMediaPlayerPaused: ");
            }

            @Override
            public void onMediaPlayerPreparing(IMediaPlayer mp) {
                Log.d(TAG, "onMediaPlayerPreparing: ");
            }

            @Override
            public void onMediaPlayerPlaying(IMediaPlayer mp) {
                Log.d(TAG, "onMediaPlayerPlaying: ");
                // Runs only after onInfo armed the flag; clearing it keeps later pause and resume
                // cycles from scheduling another hide.
                if (VIDEO_RENDERIN) {
                    // The hide goes through this view's handler and runs 500 ms later on the UI
                    // thread; nothing cancels it if the video is paused within that window.
                    postDelayed(() -> {
                        videoStopView.setVisibility(GONE);
                        videoCoverIV.setVisibility(GONE);
                    },DELAYED_PREVIEW_DIMISS_TIME);
                    VIDEO_RENDERIN = false;
                }
            }

            @Override
            public void onMediaPlayerRelease() {

            }
        });
        videoRepeatTv.setOnClickListener(this::playRepeat);
        videoNextRepeatTv.setOnClickListener(this::playRepeat);
        videoBackTv.setOnClickListener(this::playBack);
        videoNextTv.setOnClickListener(this::nextPlay);
        videoResetView.setOnClickListener(this::onErrorClick);
        // Setting a null listener still makes the repeat containers clickable, so taps on the
        // panel background are consumed instead of reaching the video surface underneath.
        videoRepeatView.setOnClickListener(null);
        videoNextRepeatView.setOnClickListener(null);
    }

    public void setPlayVideoListener(OnClickListener playVideoListener) {
        this.playVideoListener = playVideoListener;
    }

    /**
     * Only the surface is detached; the pause overlay and play layout keep their playVideo
     * listener.
     */
    public void addOrDeleteListener(boolean isAdd) {
        if (isAdd) {
            wPlayerVideoView.setOnClickListener(this::playVideo);
        } else {
            wPlayerVideoView.setOnClickListener(null);
        }
    }

    public View getVideoPlay() {
        return videoPlay;
    }

    public void setIsUseBuffing(boolean isUseBuffing, int bufferSize) {
        wPlayerVideoView.setIsUseBuffing(isUseBuffing, bufferSize);
    }

    public void setUserMeidacodec(boolean isUserMediacodec) {
        wPlayerVideoView.setUserMeidacodec(isUserMediacodec);
    }

    public void setPlayer(int player) {
        wPlayerVideoView.setPlayer(player);
    }


    public void setPlayerVideoErrorLayoutStatusListener(PlayerVideoErrorLayoutStatusListener playerVideoErrorLayoutStatusListener) {
        this.playerVideoErrorLayoutStatusListener = playerVideoErrorLayoutStatusListener;
    }

    public void setPlayerVideoNextLayoutStatusListener(PlayerVideoNextLayoutStatusListener playerVideoNextLayoutStatusListener) {
        this.playerVideoNextLayoutStatusListener = playerVideoNextLayoutStatusListener;
    }

    /**
     * Three paths: paused with the cover showing resumes from the saved position, paused without a
     * cover starts and sends the external seek listener a completion event, and otherwise it
     * simply starts. Every path then hides the error and replay panels and reports callStart.
     */
    @Override
    public void start() {
        Log.d(TAG, "start " + pausePosition + " isPaused:" + wPlayerVideoView.isPaused());
        if (wPlayerVideoView.isPaused()) {
            // A visible cover here means pause(false) froze a frame, so playback is first moved
            // back to the position recorded at that moment.
            if (videoCoverIV.getVisibility() == View.VISIBLE) {
                videoStopView.setVisibility(View.GONE);
                seekTo((int) pausePosition);
                videoCoverIV.setVisibility(GONE);
                pausePosition = 0;
                wPlayerVideoView.start();
            } else {
                videoStopView.setVisibility(View.GONE);
                videoCoverIV.setVisibility(GONE);
                wPlayerVideoView.start();
                // No seek was issued on this path; the event carries mMediaPlayer, which is null
                // if onPrepared has not run.
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(mMediaPlayer);
                }
            }
        } else {
            wPlayerVideoView.start();
        }
        videoResetView.setVisibility(View.GONE);
        // The error listener hears GONE on every start, even when the panel was already hidden.
        if (playerVideoErrorLayoutStatusListener != null) {
            playerVideoErrorLayoutStatusListener.visiableChanged(View.GONE);
        }

        videoRepeatView.setVisibility(View.GONE);
        videoNextRepeatView.setVisibility(View.GONE);
        if (videoActionCallBack != null) {
            videoActionCallBack.callStart();
        }
    }

    @Override
    public void pause(boolean isShowPause) {
        Log.d(TAG, "pause    visible=" + isShowPause);
        Log.d(TAG, "pause    isPlaying=" + wPlayerVideoView.isPlaying());
        pausePosition = getCurrentTime();
        if (wPlayerVideoView.isPlaying()) {
            if (!isShowPause && wPlayerVideoView.getTextureView() != null) {
                // TextureView.getBitmap returns null when its surface is not available, in which
                // case no cover is shown but the pause still happens.
                Bitmap bitmap = wPlayerVideoView.getTextureView().getBitmap();
                if (bitmap != null) {
                    if ((videoCoverIV.getWidth() <= videoCoverIV.getHeight() || bitmap.getWidth() >= bitmap.getHeight())
                            && videoCoverIV.getWidth() < videoCoverIV.getHeight()) {
                        bitmap.getWidth();
                        bitmap.getHeight();
                    }
                    videoCoverIV.setImageBitmap(bitmap);
                    videoCoverIV.setVisibility(View.VISIBLE);
                }
            }
            wPlayerVideoView.pause();

            if (videoActionCallBack != null) {
                videoActionCallBack.callPause();
            }
        }
    }

    /**
     * Pauses without freezing a frame as the cover; playVideo and suspendPlayVideo use this form.
     */
    public void pause() {
        pause(true);
    }

    @Override
    public void stop() {
        Log.d(TAG, "stop");
        // An animation is attached only between startLoadingAnimation and a clearAnimation call,
        // so the spinner container is hidden only in that case.
        if (videoLoadingIV.getAnimation() != null) {
            videoLoadingIV.getAnimation().cancel();
            videoLoadingIV.clearAnimation();
            videoLoadingView.setVisibility(GONE);
            Log.d(TAG, "stop+清除动画效果");
        }
        wPlayerVideoView.stopPlayback();
        wPlayerVideoView.release(true);
        wPlayerVideoView.stopBackgroundPlay();
        mMediaPlayer = null;
        if (wbPlayerPresenter != null) {
            wbPlayerPresenter.onEndPlayerNative();
        }
    }

    public WPlayerVideoView getwPlayerVideoView() {
        return wPlayerVideoView;
    }

    /**
     * callStart follows every start(); callPause follows only a pause that actually stopped a
     * playing video.
     */
    public interface VideoActionCallBack {
        void callPause();

        void callStart();

    }

    private VideoActionCallBack videoActionCallBack;

    public void setVideoActionCallBack(VideoActionCallBack videoActionCallBack) {
        this.videoActionCallBack = videoActionCallBack;
    }

    /**
     * 设置视频封面和播放地址
     *
     * @param videoStyle 视频数据
     */
    public void setVideoData(VideoModule videoStyle) {
        wPlayerVideoView.setAspectRatio(1);
        videoCoverIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoCoverIV.setImageURI(Uri.parse(videoStyle.getVideoCoverImg()));
        String videoUrl = Docker.getService(CFZenveLorService.class).getVideoUrl(videoStyle.getVideoUrl());
        wPlayerVideoView.setVideoPath(videoUrl);
    }

    /**
     * 设置封面的宽高
     */
    private void reviseCoverWidthAndHeight(int width, int height) {
        FrameLayout.LayoutParams params = (LayoutParams) videoCoverIV.getLayoutParams();
        params.height = getHeight(mScreenWidth, width, height);
        params.width = mScreenWidth;
        videoCoverIV.setLayoutParams(params);
    }

    /**
     * 准备播放
     */
    public void prepare() {
        wPlayerVideoView.prepare();
    }

    /**
     * 跳转到指定的开始位置
     */
    public void seekTo(int startPosition) {
        Log.d(TAG, "seekTo:" + startPosition);
        if (startPosition > wPlayerVideoView.getCurrentPosition() && wPlayerVideoView.canSeekForward()) {
            wPlayerVideoView.seekTo(startPosition);
        } else if (wPlayerVideoView.canSeekForward()) {
            wPlayerVideoView.seekTo(startPosition);
        }
    }

    /**
     * 根据比例跳转
     */
    public void seekPercentage(double percentage) {
        Log.d(TAG, "进行视频播放时间拖动:" + (wPlayerVideoView.getDuration()) * percentage);
        seekTo((int) (wPlayerVideoView.getDuration() * percentage));
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
        this.onBufferingUpdateListener = onBufferingUpdateListener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
    }

    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener) {
        this.onSeekCompleteListener = onSeekCompleteListener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    /**
     * 错误
     */
    private boolean onError(IMediaPlayer mp, int what, int extra) {
        Log.d(TAG, "onError:" + what + " " + extra);
        if (onErrorListener != null) {
            onErrorListener.onError(mp, what, extra);
        }
        showErrorView();
        return true;
    }

    /**
     * 是否播放
     */
    public boolean isPlaying() {
        return wPlayerVideoView.isPlaying();
    }

    public boolean isPause() {
        return wPlayerVideoView.isPaused();
    }

    /**
     * 显示错误界面
     */
    public void showErrorView() {
        videoResetView.setVisibility(View.VISIBLE);
        if (playerVideoErrorLayoutStatusListener != null) {
            playerVideoErrorLayoutStatusListener.visiableChanged(View.VISIBLE);
        }

    }

    /**
     * 错误界面点击
     */
    private void onErrorClick(View v) {
        if (playerVideoErrorLayoutStatusListener != null) {
            playerVideoErrorLayoutStatusListener.onClick(v);
        }
    }

    /**
     * 播放信息回调
     */
    private boolean onInfo(IMediaPlayer mp, int what, int extra) {
        Log.d(TAG, "onInfo:" + what + " " + extra);
        if (onInfoListener != null) {
            onInfoListener.onInfo(mp, what, extra);
        } else {
            // The first rendered frame stops the spinner, hides the cover and arms the flag that
            // onMediaPlayerPlaying consumes.
            if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                Log.d(TAG, "MEDIA_INFO_VIDEO_RENDERING_START缓存开始");
                if (videoLoadingIV != null && videoLoadingView != null) {
                    if (videoLoadingIV.getAnimation() != null) {
                        videoLoadingIV.getAnimation().cancel();
                    }
                    videoLoadingView.setVisibility(GONE);
                    videoLoadingIV.setVisibility(GONE);
                }

                if (videoCoverIV != null) {
                    videoCoverIV.setVisibility(GONE);
                }
                if (videoStopView != null) {
                    videoCoverIV.setVisibility(GONE);
                }
                VIDEO_RENDERIN = true;

            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                Log.d(TAG, "MEDIA_INFO_BUFFERING_END缓存结束");
                if (videoLoadingIV != null && videoLoadingView != null) {
                    if (videoLoadingIV.getAnimation() != null) {
                        videoLoadingIV.getAnimation().cancel();
                    }

                    videoLoadingView.setVisibility(GONE);
                    videoLoadingIV.setVisibility(GONE);
                }
            }
        }
        return true;
    }

    /**
     * Without a completion listener the clip loops through restart; with one, the listener decides
     * what follows.
     */
    public void onCompletion(IMediaPlayer mp) {
        if (onCompletionListener == null && wPlayerVideoView != null) {
            Log.d(TAG, "onCompletion: wPlayerVideoView.restart()");
            wPlayerVideoView.restart();
        } else {
            if (onCompletionListener != null) {
                Log.d(TAG, "onCompletionListener.onCompletion(iMediaPlayer);");
                onCompletionListener.onCompletion(mp);
            }
        }
    }

    private void onSeekComplete(IMediaPlayer mp) {
        if (onSeekCompleteListener != null) {
            onSeekCompleteListener.onSeekComplete(mp);
        }
    }

    /**
     * 视频准备完毕
     */
    private void onPrepared(IMediaPlayer mp) {
        mMediaPlayer = mp;
        durationTime = mp.getDuration();
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(mp);
        }
        Log.d(TAG, "onPrepared: durationTime：" + durationTime);
    }

    /**
     * 缓存更新
     */
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        Log.d(TAG, "onBufferingUpdate: " + percent + "  " + getCurrentTime());
        if (onBufferingUpdateListener != null) {
            onBufferingUpdateListener.onBufferingUpdate(mp, percent);
        }
    }

    /**
     * 播放
     */
    public void playVideo(View v) {
        if (videoLoadingIV != null && videoLoadingIV.getVisibility() == VISIBLE) {
            Log.d(TAG, "playVideo+清除动画效果");
            return;
        }
        if (wPlayerVideoView.isPlaying()) {
            Log.d(TAG, "playVideo+触发暂停");
            videoStopView.setVisibility(View.VISIBLE);
            pause();
        } else {
            Log.d(TAG, "playVideo+触发开始暂停");
            videoStopView.setVisibility(View.GONE);
            if (playVideoListener == null) {
                start();
            } else {
                v.setTag(PLAY_VIDEO_START);
                playVideoListener.onClick(v);
            }
        }
    }

    /**
     * One-way form of playVideo: it only pauses, never starts, and also ignores calls while the
     * spinner is visible.
     */
    public void suspendPlayVideo() {
        if (videoLoadingIV != null && videoLoadingIV.getVisibility() == VISIBLE) {
            Log.d(TAG, "suspendPlayVideo+清除动画效果");
            return;
        }
        if (!wPlayerVideoView.isPlaying()) {
            return;
        }
        videoStopView.setVisibility(View.VISIBLE);
        pause();
    }

    /**
     * 重播
     */
    public void playRepeat(View v) {
        if (playerVideoNextLayoutStatusListener != null) {
            playerVideoNextLayoutStatusListener.onRepeatClick(v);
        }
        if (playVideoListener == null) {
            if (wPlayerVideoView != null) {
                wPlayerVideoView.restart();
            }
        } else {
            v.setTag(PLAY_VIDEO_RESTART);
            playVideoListener.onClick(v);
        }

        if (videoRepeatView != null) {
            videoRepeatView.setVisibility(View.GONE);
        }
        if (videoNextRepeatView != null) {
            videoNextRepeatView.setVisibility(View.GONE);
        }
    }

    /**
     * 点击返回
     */
    public void playBack(View v) {
        if (playerVideoNextLayoutStatusListener != null) {
            playerVideoNextLayoutStatusListener.onBackClick(v);
        }
    }

    /**
     * 点击下一个
     */
    public void nextPlay(View v) {
        if (playerVideoNextLayoutStatusListener != null) {
            playerVideoNextLayoutStatusListener.onNextClick(v);
        }
    }

    /**
     * 是否展示重播界面
     */
    public void showNextRepeatView(boolean isShow) {
        if (isShow) {
            if (videoRepeatView != null) {
                videoRepeatView.setVisibility(GONE);
            }
            if (videoNextRepeatView != null) {
                videoNextRepeatView.setVisibility(View.VISIBLE);
            }
        } else {
            if (videoRepeatView != null) {
                videoRepeatView.setVisibility(View.VISIBLE);
            }
            if (videoNextRepeatView != null) {
                videoNextRepeatView.setVisibility(GONE);
            }
        }

        if (videoStopView != null) {
            videoStopView.setVisibility(GONE);
        }
        if (videoLoadingIV.getAnimation() != null) {
            videoLoadingIV.getAnimation().cancel();
            videoLoadingIV.clearAnimation();
            videoLoadingView.setVisibility(GONE);
        }
    }

    //隐藏重播界面
    public void hideNextRepeatView() {
        videoNextRepeatView.setVisibility(GONE);
        videoRepeatView.setVisibility(GONE);
    }

    public long getDurationTime() {
        return durationTime;
    }

    /**
     * Reads the live position from the player rather than a cached value.
     */
    public long getCurrentTime() {
        return wPlayerVideoView.getCurrentPosition();
    }

    /**
     * 设置静音
     *
     * @param isMute 静音
     */
    public void setMute(boolean isMute) {
        // The volume restored on unmute is the media stream level as a fraction, e.g. 5 of 7
        // gives about 0.714.
        updateCurrentVoice();
        if (mMediaPlayer != null) {
            if (!isMute) {
                wPlayerVideoView.setVolume(currentVoice, currentVoice);
                mMediaPlayer.setVolume(currentVoice, currentVoice);
            } else {
                wPlayerVideoView.setVolume(0, 0);
                mMediaPlayer.setVolume(0, 0);
            }
        }
    }

    /**
     * Reads both volumes fresh on each call, so a change made with the hardware keys is picked up
     * on the next setMute.
     */
    private float updateCurrentVoice() {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // STREAM_MUSIC, the media stream, is read; if its maximum were 0 the division
        // would give NaN or infinity.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        currentVoice = (float) ((double) currVolume * 1.0 / (double) maxVolume);
        return currentVoice;
    }

    /**
     * 开启加载动画
     */
    public void startLoadingAnimation() {
        Log.d(TAG, "startLoadingAnimation+开启动画效果");
        videoLoadingView.setVisibility(View.VISIBLE);
        videoLoadingIV.setVisibility(View.VISIBLE);
        Animation animation = new RotateAnimation(0f, 360f, 1, 0.5f, 1, 0.5f);
        animation.setRepeatCount(Integer.MAX_VALUE);
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        videoLoadingIV.setAnimation(animation);
        videoLoadingIV.getAnimation().start();
    }

    /**
     * Returns a rotated copy; when createBitmap builds a new bitmap, the input is recycled, so
     * callers must use only the returned one. A 640x360 bitmap turned by 90 degrees becomes
     * 360x640.
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (resizedBitmap != bitmap && bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return resizedBitmap;
    }

    /**
     * 设置背景播放器是否展开
     *
     * @param isVideoPlayerExpand 是否展开
     */
    public void setPlayerState(boolean isVideoPlayerExpand) {
        this.isVideoPlayerExpand = isVideoPlayerExpand;
        flVideoPlayDeal.setVisibility(isVideoPlayerExpand ? VISIBLE : GONE);
    }

    /**
     * 背景播放器是否展开
     */
    public boolean getPlayerState() {
        return isVideoPlayerExpand;
    }

    /**
     * 获取高度
     */
    private int getHeight(int maxWidth, int originImageWidth, int originImageHeight) {
        if (originImageWidth > 0) {
            return (int) (maxWidth * originImageHeight * 1.0 / originImageWidth);
        } else {
            return originImageHeight;
        }
    }

}
