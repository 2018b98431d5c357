/*
 * A FrameLayout that stacks a WPlayerVideoView under a cover image, a spinning loading indicator,
 * a play/stop overlay, an error/reset overlay and two end-of-video overlays (repeat/back and
 * repeat/next). Player callbacks enter private handlers, which switch those overlays and then
 * forward to listeners the host registered; a registered info or completion listener replaces the
 * default handling instead of adding to it. pausePosition carries the position from pause to
 * start. VIDEO_RENDERIN carries the rendering-start event to the next playing status. mMediaPlayer
 * holds the prepared player until stop. Hosts are expected to call setVideoData, then prepare and
 * start, and finally stop to release the player.
 */
package com.dortefen.client.module.video.recorder.commonview;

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
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.service.zenvelor.CFZenveLorService;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.listener.PlayerVideoErrorLayoutStatusListener;
import com.dortefen.client.module.video.listener.PlayerVideoNextLayoutStatusListener;
import com.dortefen.client.module.video.vo.VideoModule;
import com.dortefen.client.module.video.vo.VideoStatusListener;
import com.dortefen.wplayer.api.WBPlayerPresenter;
import com.dortefen.wplayer.player.IMediaPlayer;
import com.dortefen.wplayer.widget.WPlayerVideoView;

/**
 * Function：本地视频播放组件
 */
public class AIWPlayerVideoView extends FrameLayout implements VideoStatusListener {

    /**
     * Log tag used by every Log call in this view.
     */
    private final String TAG = "AIWPlayerVideoView";

    private Context mContext;
    private WBPlayerPresenter wbPlayerPresenter;
    private WPlayerVideoView wPlayerVideoView;
    private SimpleDraweeView videoCoverIV;
    /**
     * Captured in onPrepared and cleared in stop; setMute does nothing while it is null, so muting
     * before preparation leaves both volumes untouched.
     */
    private IMediaPlayer mMediaPlayer;
    /**
     * Read once in initialize from the application context; reviseCoverWidthAndHeight uses it as
     * the cover width.
     */
    private int mScreenWidth;
    private View videoResetView;
    private View videoStopView;
    private View videoPlay;
    private View videoLoadingView;
    private ImageView videoLoadingIV;
    private View videoRepeatView;
    private IMTextView videoRepeatTv;
    private IMTextView videoBackTv;
    private View videoNextRepeatView;
    private IMTextView videoNextRepeatTv;
    private IMTextView videoNextTv;
    private View videoPlayLayout;

    /**
     * Written by every pause(boolean) call, even when nothing is playing; start() seeks back to it
     * only on the paused-with-visible-cover path and then resets it to 0.
     */
    private long pausePosition;
    /**
     * Filled from the player in onPrepared and returned by getDurationTime; it stays 0 until the
     * first preparation.
     */
    private long durationTime;
    /**
     * Set to true in onInfo when rendering starts, then read by the next onMediaPlayerPlaying,
     * which hides the overlays and resets it, so that hide runs once per rendering start.
     */
    private boolean VIDEO_RENDERIN = false;
    public int currentStateType = 0;

    /**
     * Tags placed on the clicked view before it is handed to playVideoListener, so the host can
     * tell a plain start from a restart.
     */
    public static final String PLAY_VIDEO_START = "PLAY_VIDEO_START";
    public static final String PLAY_VIDEO_RESTART = "PLAY_VIDEO_RESTART";
    private View.OnClickListener playVideoListener;  //点击播放视频操作监听
    /**
     * callStart fires at the end of every start(); callPause fires only when pause(boolean) finds
     * the player playing.
     */
    private VideoActionCallBack videoActionCallBack;
    /**
     * Volume ratio from 0 to 1 computed by updateCurrentVoice and applied by setMute.
     */
    private float currentVoice;

    /**
     * Told whenever the reset overlay is shown or hidden, and receives that overlay's clicks.
     */
    private PlayerVideoErrorLayoutStatusListener playerVideoErrorLayoutStatusListener;
    /**
     * Receives clicks on the repeat, back and next buttons of the end-of-video overlays.
     */
    private PlayerVideoNextLayoutStatusListener playerVideoNextLayoutStatusListener;
    /**
     * Milliseconds to wait after playback starts before hiding the stop overlay and the cover.
     */
    private static final int DELAYED_PREVIEW_DIMISS_TIME = 500;
    private PageInfo pageInfo;

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * Host hook that is told when this view actually starts or pauses playback.
     */
    public interface VideoActionCallBack{
        void callPause();
        void callStart();
    }

    /**
     * Each of the three constructors hands off to initialize, so the same view tree and listeners
     * exist however the view is created.
     */
    public AIWPlayerVideoView(Context context) {
        super(context);
        initialize(context);
    }

    public AIWPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public AIWPlayerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * The layout is inflated without a parent, so the root's layout_* attributes are ignored and
     * addView gives it this FrameLayout's default params. All child lookups must happen before
     * initListener, because it dereferences them. The spinner is started last, so it stays visible
     * until onInfo, stop or showNextRepeatView hides it.
     */
    private void initialize(Context context){
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.video_ai_palyer_video_view, null);
        addView(view);

        wPlayerVideoView = view.findViewById(R.id.video_view);
        videoCoverIV = view.findViewById(R.id.wbvideoapp_play_cover);

        videoLoadingView = view.findViewById(R.id.video_loading_container);
        videoLoadingIV = view.findViewById(R.id.video_loading);

        videoStopView = view.findViewById(R.id.video_play_container);
        videoPlay = view.findViewById(R.id.video_play);

        videoRepeatView = view.findViewById(R.id.video_repeat_container);
        videoRepeatTv = view.findViewById(R.id.video_repeat_tv);
        videoBackTv = view.findViewById(R.id.video_repeat_back_tv);

        videoNextRepeatView = view.findViewById(R.id.video_repeat_next_container);
        videoNextRepeatTv = view.findViewById(R.id.video_next_repeat_tv);
        videoNextTv = view.findViewById(R.id.video_repeat_next_tv);

        videoPlayLayout = view.findViewById(R.id.video_play_layout);

        videoResetView = view.findViewById(R.id.video_reset_container);

        mScreenWidth = DensityUtil.gettDisplayWidth(view.getContext().getApplicationContext());
        initPlayerVideo();
        initListener();
        startLoadingAnimation();
    }

    /**
     * Creates and initialises the presenter, whose native side is ended in stop, and turns on
     * accurate seeking on the view.
     */
    private void initPlayerVideo() {
        wbPlayerPresenter = new WBPlayerPresenter(mContext);
        wbPlayerPresenter.initPlayer();
        wPlayerVideoView.enableAccurateSeek(true);
    }

    /**
     * Player events are routed into private handlers that update the overlays and then call the
     * host listeners. The video surface, the stop container and the play layout all share the
     * playVideo toggle.
     */
    private void initListener() {
        wPlayerVideoView.setOnCompletionListener(this::onCompletion);
        wPlayerVideoView.setOnPreparedListener(player -> onPrepared(player));
        wPlayerVideoView.setOnBufferingUpdateListener(this :: onBufferingUpdate);
        wPlayerVideoView.setOnErrorListener((player, what, extra) -> onError(player, what, extra));
        wPlayerVideoView.setOnSeekCompleteListener(player -> onSeekComplete(player));

        wPlayerVideoView.setOnClickListener(this::playVideo);    //视频区域点击播放
        videoStopView.setOnClickListener(this::playVideo); //播放/暂停按钮
        videoPlayLayout.setOnClickListener(this::playVideo);  //播放视频区域点击播放
        wPlayerVideoView.setOnInfoListener((player, what, extra) -> onInfo(player, what, extra));
        // Of the status callbacks, only the playing state changes any UI; the others only log.
        wPlayerVideoView.setOnPlayerStatusListener(new IMediaPlayer.OnPlayerStatusListener() {
            @Override
            public void onMediaPlayerIdle() {
                Log.d(TAG, "onMediaPlayerIdle: ");
            }

            @Override
            public void onMediaPlayerPreparing(IMediaPlayer player) {
                Log.d(TAG, "onMediaPlayerPreparing: ");

            }

            @Override
            public void onMediaPlayerPlaying(IMediaPlayer player) {
                Log.d(TAG, "onMediaPlayerPlaying: ");
                // The overlays are hidden only after rendering has started and the player reports
                // playing, with a 500 ms delay, so the cover does not disappear before a frame is
                // on screen.
                if(VIDEO_RENDERIN){
                    postDelayed(() -> {
                        videoStopView.setVisibility(View.GONE);
                        videoCoverIV.setVisibility(GONE);
                    }, DELAYED_PREVIEW_DIMISS_TIME);
                    VIDEO_RENDERIN = false;
                }
            }

            @Override
            public void onMediaPlayerPaused(IMediaPlayer player) {
                Log.d(TAG, "onMediaPlayerPaused: ");

            }

            @Override
            public void onMediaPlayerRelease() {

            }
        });

        videoRepeatTv.setOnClickListener(this::playRepeat);
        videoNextRepeatTv.setOnClickListener(this::playRepeat);
        videoBackTv.setOnClickListener(this::playBack);
        videoNextTv.setOnClickListener(this::nextPlay);

        videoResetView.setOnClickListener(this :: onErrorClick);

        // Setting a listener, even a null one, marks these containers clickable, so taps on their
        // background are consumed instead of reaching the play area beneath.
        videoRepeatView.setOnClickListener(null);
        videoNextRepeatView.setOnClickListener(null);
    }


    /**
     * 设置视频播放组件点击监听
     */
    public void setPlayVideoListener(View.OnClickListener playVideoListener) {
        // When set, playVideo and playRepeat hand the click to this listener instead of starting
        // or restarting playback themselves.
        this.playVideoListener = playVideoListener;
    }

    /**
     * 添加或删除视频播放组件点击事件监听
     */
    public void addOrDeleteListener(boolean isAdd) {
        // Only the video surface is toggled; the stop container and the play layout keep their
        // playVideo listeners.
        if(isAdd) {
            wPlayerVideoView.setOnClickListener(this::playVideo);    //视频区域点击播放
        } else {
            wPlayerVideoView.setOnClickListener(null);
        }
    }

    public View getVideoPlay() {
        return videoPlay;
    }

    /**
     * Pass-through to the player view; no state is kept here.
     */
    public void setIsUseBuffing(boolean isUseBuffing, int maxTime){
        wPlayerVideoView.setIsUseBuffing(isUseBuffing, maxTime);
    }

    public void setUserMeidacodec(boolean userMeidacodec) {
        wPlayerVideoView.setUserMeidacodec(userMeidacodec);
    }

    public void setPlayer(int playerType) {
        wPlayerVideoView.setPlayer(playerType);
    }

    public void setPlayerVideoErrorLayoutStatusListener(PlayerVideoErrorLayoutStatusListener playerVideoErrorLayoutStatusListener) {
        this.playerVideoErrorLayoutStatusListener = playerVideoErrorLayoutStatusListener;
    }

    public void setPlayerVideoNextLayoutStatusListener(PlayerVideoNextLayoutStatusListener playerVideoNextLayoutStatusListener) {
        this.playerVideoNextLayoutStatusListener = playerVideoNextLayoutStatusListener;
    }

    /**
     * Three paths: paused with the cover visible seeks back to pausePosition before starting;
     * paused without the cover starts and then calls the host seek-complete listener directly; not
     * paused just calls start. Every path then hides the error and end-of-video overlays and
     * notifies callStart.
     */
    @Override
    public void start() {
        Log.d(TAG, "start " + pausePosition + " isPaused:" + wPlayerVideoView.isPaused());
        if(wPlayerVideoView.isPaused()){
            // A visible cover means either the frame snapshot taken by pause(false) or the initial
            // cover image is showing. Example: paused at 12345 ms, start seeks to 12345, hides the
            // cover, resets pausePosition to 0, then plays.
            if (videoCoverIV.getVisibility() == View.VISIBLE) {
                videoStopView.setVisibility(GONE);
                seekTo((int) pausePosition);
                videoCoverIV.setVisibility(GONE);
                pausePosition = 0;
                wPlayerVideoView.start();
            }else{
                // No seek happens here. The seek-complete listener receives mMediaPlayer, which is
                // null if onPrepared has not run yet.
                videoStopView.setVisibility(GONE);
                videoCoverIV.setVisibility(GONE);
                wPlayerVideoView.start();
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(mMediaPlayer);
                }
            }
        } else {
            wPlayerVideoView.start();
        }
        // These overlays are cleared on all paths, so starting always dismisses a shown error or
        // end-of-video state.
        videoResetView.setVisibility(GONE);
        if(playerVideoErrorLayoutStatusListener != null) {
            playerVideoErrorLayoutStatusListener.visiableChanged(View.GONE);
        }
        videoRepeatView.setVisibility(GONE);
        videoNextRepeatView.setVisibility(GONE);
        if(videoActionCallBack != null) {
            videoActionCallBack.callStart();
        }
    }

    /**
     * The position is recorded first, whatever the player state. Only a playing player is paused
     * and reported through callPause. When autoShowStopIcon is false, the current texture frame is
     * copied into the cover so the paused image stays on screen.
     */
    @Override
    public void pause(boolean autoShowStopIcon) {
        Log.d(TAG, "pause    visible=" + autoShowStopIcon);
        Log.d(TAG, "pause    isPlaying=" + wPlayerVideoView.isPlaying());
        pausePosition = getCurrentTime();
        if(wPlayerVideoView.isPlaying()){
            if(!autoShowStopIcon && wPlayerVideoView.getTextureView() != null) {
                Bitmap bitmap = wPlayerVideoView.getTextureView().getBitmap();
                if(bitmap != null) {
                    // The frame is turned 90 degrees when its orientation differs from the
                    // cover's. Example: cover 1080x608 (landscape), frame 720x1280 (portrait), so
                    // it is rotated to 1280x720.
                    if((videoCoverIV.getWidth() > videoCoverIV.getHeight() && bitmap.getWidth() < bitmap.getHeight())
                            || (videoCoverIV.getWidth() < videoCoverIV.getHeight() && bitmap.getWidth() > bitmap.getHeight())) {
                        bitmap = rotaingImageView(90, bitmap);
                    }
                    videoCoverIV.setImageBitmap(bitmap);
                    videoCoverIV.setVisibility(VISIBLE);
                }
            }
            wPlayerVideoView.pause();
            if(videoActionCallBack != null) {
                videoActionCallBack.callPause();
            }
        }
    }

    /**
     * Pauses without a frame snapshot; playVideo and suspendPlayVideo show the stop overlay
     * themselves before calling this.
     */
    public void pause() {
        pause(true);
    }

    /**
     * Cancels the spinner only if an animation is attached. It then stops, releases and ends
     * background play on the view, drops mMediaPlayer so setMute becomes a no-op, and ends the
     * presenter's native side.
     */
    @Override
    public void stop() {
        Log.d(TAG, "stop");
        if (videoLoadingIV.getAnimation() != null) {
            videoLoadingIV.getAnimation().cancel();
            videoLoadingIV.clearAnimation();
            videoLoadingView.setVisibility(View.GONE);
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

    public void setVideoActionCallBack(VideoActionCallBack videoActionCallBack) {
        this.videoActionCallBack = videoActionCallBack;
    }

    /**
     * The aspect ratio is fixed to 1 and the cover stretches with FIT_XY. The stored video URL is
     * resolved through the CFZenveLorService obtained from Docker before being set as the path.
     * Nothing is prepared or started here.
     */
    public void setVideoData(VideoModule videoModule) {
        wPlayerVideoView.setAspectRatio(1);
        videoCoverIV.setScaleType(ImageView.ScaleType.FIT_XY);
        videoCoverIV.setImageURI(Uri.parse(videoModule.getVideoCoverImg()));
        String videoUrl = Docker.getService(CFZenveLorService.class).getVideoUrl(videoModule.getVideoUrl());
        wPlayerVideoView.setVideoPath(videoUrl);
    }

    /**
     * 重置播放的背景图的宽度和高度
     *
     * @param width  视频宽度
     * @param height 视频高度
     */
    private void reviseCoverWidthAndHeight(int width, int height) {
        // The cover takes the full screen width and a height scaled by getHeight. Example: screen
        // 1080, video 1920x1080, gives a height of 1080*1080/1920 = 607.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoCoverIV.getLayoutParams();
        layoutParams.height = getHeight(mScreenWidth, width, height);
        layoutParams.width = mScreenWidth;
        videoCoverIV.setLayoutParams(layoutParams);
    }

    public void prepare() {
        wPlayerVideoView.prepare();
    }

    /**
     * Both branches call the same seekTo and both require canSeekForward(); when it returns false,
     * nothing happens, whichever direction the target lies.
     */
    public void seekTo(int position) {
        Log.d(TAG, "seekTo:" + position);
        if(position  > wPlayerVideoView.getCurrentPosition() && wPlayerVideoView.canSeekForward()) {
            wPlayerVideoView.seekTo(position);
        } else if(wPlayerVideoView.canSeekForward()) {
            wPlayerVideoView.seekTo(position);
        }
    }

    /**
     * percent is a fraction of the duration. Example: 0.25 of 80000 ms seeks to 20000 ms, with the
     * product truncated by the int cast.
     */
    public void seekPercentage(double percent) {
        Log.d(TAG, "进行视频播放时间拖动:" + (wPlayerVideoView.getDuration() * percent));
        seekTo((int) (percent * wPlayerVideoView.getDuration()));
    }

    /**
     * Host listeners: the private handlers below call them after (or instead of) the view's own
     * handling.
     */
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener;
    private IMediaPlayer.OnErrorListener onErrorListener;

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

    //视频播放异常
    private boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        // The host is notified first, and the reset overlay is shown whatever the host does.
        // Returning true reports the error as handled.
        Log.d(TAG, "onError:" + what + " " + extra);
        if (onErrorListener != null) {
            onErrorListener.onError(iMediaPlayer, what, extra);
        }
        showErrorView();
        return true;
    }

    public boolean isPlaying() {
        return wPlayerVideoView.isPlaying();
    }

    public boolean isPause() {
        return wPlayerVideoView.isPaused();
    }

    /**
     * Shows the reset overlay and reports the visibility change, the counterpart of the hiding
     * done in start().
     */
    public void showErrorView() {
        videoResetView.setVisibility(View.VISIBLE);
        if(playerVideoErrorLayoutStatusListener != null) {
            playerVideoErrorLayoutStatusListener.visiableChanged(View.VISIBLE);
        }
    }

    /**
     * Reset overlay clicks only reach the error listener; no retry happens here.
     */
    private void onErrorClick(View view) {
        if(playerVideoErrorLayoutStatusListener != null) {
            playerVideoErrorLayoutStatusListener.onClick(view);
        }
    }

    /**
     * With a host info listener set, none of the default handling runs, including the
     * VIDEO_RENDERIN flag, so the spinner and cover remain until the host hides them. The method
     * returns true in every case.
     */
    private boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        Log.d(TAG, "onInfo:" + what + " " + extra);
        if (onInfoListener != null) {
            onInfoListener.onInfo(iMediaPlayer, what, extra);
        } else {
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:   //缓存结束
                    Log.d(TAG, "MEDIA_INFO_BUFFERING_END缓存结束");
                    if (videoLoadingIV != null && videoLoadingView != null) {
                        if (videoLoadingIV.getAnimation() != null) {
                            videoLoadingIV.getAnimation().cancel();
                        }
                        videoLoadingView.setVisibility(View.GONE);
                        videoLoadingIV.setVisibility(View.GONE);
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:   //开始渲染视频
                    Log.d(TAG, "MEDIA_INFO_VIDEO_RENDERING_START缓存开始");
                    if (videoLoadingIV != null && videoLoadingView != null) {
                        if (videoLoadingIV.getAnimation() != null) {
                            videoLoadingIV.getAnimation().cancel();
                        }
                        videoLoadingView.setVisibility(View.GONE);
                        videoLoadingIV.setVisibility(View.GONE);
                    }
                    if (videoCoverIV != null) {
                        videoCoverIV.setVisibility(View.GONE);
                    }

                    if(videoStopView != null) {
                        videoCoverIV.setVisibility(GONE);
                    }
                    // Picked up by onMediaPlayerPlaying to hide the stop overlay after the delay.
                    VIDEO_RENDERIN = true;
                    break;
            }
        }
        return true;
    }

    /**
     * 播放完成
     */
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // Without a host completion listener, the video loops by restarting; with one, the host
        // alone decides what follows.
        if (onCompletionListener == null && wPlayerVideoView != null) {
            Log.d(TAG, "onCompletion: wPlayerVideoView.restart()");
            wPlayerVideoView.restart();
        } else if(onCompletionListener != null) {
            Log.d(TAG, "onCompletionListener.onCompletion(iMediaPlayer);");
            onCompletionListener.onCompletion(iMediaPlayer);
        }
    }

    /**
     * Forwards only; start() also calls the same host listener directly on one of its paths.
     */
    private void onSeekComplete(IMediaPlayer iMediaPlayer) {
        if (onSeekCompleteListener != null) {
            onSeekCompleteListener.onSeekComplete(iMediaPlayer);
        }
    }

    private void onPrepared(IMediaPlayer iMediaPlayer) {
        // The player and duration are stored before the host is called, so the host can read
        // getDurationTime and use setMute inside its callback.
        mMediaPlayer = iMediaPlayer;
        durationTime = iMediaPlayer.getDuration();
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(iMediaPlayer);
        }
        Log.d(TAG, "onPrepared: durationTime：" + durationTime);
    }

    /**
     * 缓存百分比
     */
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
        // Logs the percentage with the current position and forwards it to the host.
        Log.d(TAG, "onBufferingUpdate: " + percent + "  " + getCurrentTime());
        if (onBufferingUpdateListener != null) {
            onBufferingUpdateListener.onBufferingUpdate(iMediaPlayer, percent);
        }
    }

    /**
     * Integer codes for playback states, with -1 for error.
     */
    public interface PlayerStateType{
        int STATE_LOADING = 0;   //加载中
        int STATE_NORMAL = 1;    //正常播放
        int STATE_STOP = 2;      //暂停
        int STATE_FINISH = 3;    //播放完成
        int STATE_ERROR = -1;     //播放异常
    }

    /**
     * 播放/暂停按钮监听
     */
    public void playVideo(View view) {
        // Taps are ignored while the spinner image is visible. Only the onInfo branches set that
        // image to GONE; stop and showNextRepeatView hide only its container.
        if (videoLoadingIV != null && videoLoadingIV.getVisibility() == View.VISIBLE) {
            Log.d(TAG, "playVideo+清除动画效果");
            return;
        }
        if (wPlayerVideoView.isPlaying()) {
            Log.d(TAG, "playVideo+触发暂停");
            videoStopView.setVisibility(VISIBLE);
            pause();
        } else {
            Log.d(TAG, "playVideo+触发开始暂停");
            videoStopView.setVisibility(GONE);
            // With a host listener, the clicked view (surface, stop container or play layout) is
            // tagged PLAY_VIDEO_START and passed on instead of calling start().
            if (playVideoListener == null) {
                start();
            } else {
                view.setTag(PLAY_VIDEO_START);
                playVideoListener.onClick(view);
            }
        }
    }

    /**
     * 暂停正在播放的视频
     */
    public void suspendPlayVideo() {
        // A one-way pause: it never starts playback, and it is skipped while loading or when
        // nothing is playing.
        if(videoLoadingIV != null && videoLoadingIV.getVisibility() == View.VISIBLE) {
            Log.d(TAG, "suspendPlayVideo+清除动画效果");
            return;
        }
        if (!wPlayerVideoView.isPlaying()) {
            return;
        }
        videoStopView.setVisibility(VISIBLE);
        pause();
    }

    /**
     * 从头播放按钮监听
     */
    public void playRepeat(View view) {
        // Logs the replay click to the trace with the page info set through setPageInfo.
        ZCMTrace.trace(pageInfo, "bjob_ai_inter_room_player_play_finish_replay_click");
        // The next-layout listener is told first. Then playback restarts, or the host gets a view
        // tagged PLAY_VIDEO_RESTART. Both end-of-video overlays are hidden afterwards.
        if (playerVideoNextLayoutStatusListener != null) {
            playerVideoNextLayoutStatusListener.onRepeatClick(view);
        }
        if (playVideoListener == null) {
            if (wPlayerVideoView != null) {
                wPlayerVideoView.restart();
            }
        } else {
            view.setTag(PLAY_VIDEO_RESTART);
            playVideoListener.onClick(view);
        }
        if (videoRepeatView != null) {
            videoRepeatView.setVisibility(GONE);
        }
        if (videoNextRepeatView != null) {
            videoNextRepeatView.setVisibility(GONE);
        }
    }

    //视频播放完成后返回操作
    public void playBack(View view) {
        // Forwards only; unlike repeat and next, no trace event is sent.
        if (playerVideoNextLayoutStatusListener != null) {
            playerVideoNextLayoutStatusListener.onBackClick(view);
        }
    }

    //视频播放完成后下一步操作
    public void nextPlay(View view) {
        // Sends the next-click trace before forwarding to the listener.
        ZCMTrace.trace(pageInfo, "bjob_ai_inter_room_player_play_finish_next_click");
        if (playerVideoNextLayoutStatusListener != null) {
            playerVideoNextLayoutStatusListener.onNextClick(view);
        }
    }

    //视频播放完成后切换重播/下一步按钮的展示
    public void showNextRepeatView(boolean isLastQuestion) {
        // true shows the repeat/next overlay and false the repeat/back overlay; either way the
        // stop overlay is hidden and the spinner stopped.
        if (isLastQuestion) {
            if (videoRepeatView != null) {
                videoRepeatView.setVisibility(GONE);
            }
            if (videoNextRepeatView != null) {
                videoNextRepeatView.setVisibility(VISIBLE);
            }
        } else {
            if (videoRepeatView != null) {
                videoRepeatView.setVisibility(VISIBLE);
            }
            if (videoNextRepeatView != null) {
                videoNextRepeatView.setVisibility(GONE);
            }
        }
        if (videoStopView != null) {
            videoStopView.setVisibility(View.GONE);
        }
        if (videoLoadingIV.getAnimation() != null) {
            videoLoadingIV.getAnimation().cancel();
            videoLoadingIV.clearAnimation();
            videoLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides both end-of-video overlays without touching playback.
     */
    public void hideNextRepeatView() {
        videoNextRepeatView.setVisibility(GONE);
        videoRepeatView.setVisibility(GONE);
    }

    public long getDurationTime() {
        return durationTime;
    }

    /**
     * Read live from the player view; pause stores this value in pausePosition.
     */
    public long getCurrentTime() {
        return wPlayerVideoView.getCurrentPosition();
    }

    /**
     * 静音或按系统媒体音量恢复声音
     */
    public void setMute(boolean isMute) {
        // The volume ratio is recomputed on every call, so unmuting follows the current system
        // media volume. Both the view and the player get the same value.
        currentVoice = updateCurrentVoice();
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
     * 获取当前系统音乐播放音量
     *
     * @return 当前音量与最大音量之比
     */
    private float updateCurrentVoice() {
        // Ratio of the current STREAM_MUSIC volume to its maximum. Example: 9 of 15 gives 0.6. It
        // also stores the ratio in currentVoice.
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);//获取系统媒体音量
        float volume = (float) (currentVolume * 1.0 / maxVolume);
        currentVoice = volume;
        return volume;
    }

    /**
     * 开始旋转动画
     */
    public void startLoadingAnimation() {
        Log.d(TAG, "startLoadingAnimation+开启动画效果");
        videoLoadingView.setVisibility(View.VISIBLE);
        videoLoadingIV.setVisibility(View.VISIBLE);
        // Rotates about the image centre from 0 to 360 degrees once per 1000 ms at constant speed,
        // repeating Integer.MAX_VALUE times, so it runs until cancelled.
        Animation rotateAnimation = new RotateAnimation(0, 360,
                RotateAnimation.RESTART, 0.5f,
                RotateAnimation.RESTART, 0.5f);
        rotateAnimation.setRepeatCount(Integer.MAX_VALUE);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        videoLoadingIV.setAnimation(rotateAnimation);
        videoLoadingIV.getAnimation().start();
    }

    /**
     * 旋转图片
     *
     * @param orientation 旋转角度
     * @param bitmap      原图
     * @return 旋转后的图片
     */
    public static Bitmap rotaingImageView(int orientation, Bitmap bitmap) {
        // The bitmap is rotated by the given degrees with filtering; a 720x1280 bitmap turned by
        // 90 becomes 1280x720. When a new bitmap is returned, the source is recycled, so callers
        // must use only the return value.
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        if (rotateBitmap != bitmap) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return rotateBitmap;
    }

    private int getHeight(int width, int videoWidth, int videoHeight) {
        // Scales videoHeight to the given width while keeping the aspect ratio. A non-positive
        // videoWidth returns videoHeight unchanged, which avoids dividing by zero.
        if (videoWidth > 0) {
            return (int) (width * videoHeight * 1.0d / videoWidth);
        }
        return videoHeight;
    }
}
