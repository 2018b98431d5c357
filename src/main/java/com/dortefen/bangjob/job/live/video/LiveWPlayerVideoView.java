/*
 * Wraps a third-party video player surface in a FrameLayout with three overlays: a cover image, a
 * spinning loading image and a play button. It drives playback through start, pause, stop and
 * seek. The player's callbacks are wired once to private handlers here, which update the overlays
 * and then forward to any listeners the host has set. Some state is shared across calls: pause
 * saves pausePosition and start uses it, onPrepared captures mMediaPlayer and stop clears it, and
 * VIDEO_RENDERIN links the render-start info event to the next playing status. setVideoData
 * supplies the path and cover that prepare and start then act on.
 */
package com.dortefen.bangjob.job.live.video;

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
import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.service.zenvelor.CFZenveLorService;
import com.dortefen.client.module.video.vo.VideoModule;
import com.dortefen.client.module.video.vo.VideoStatusListener;
import com.dortefen.wplayer.api.WBPlayerPresenter;
import com.dortefen.wplayer.player.IMediaPlayer;
import com.dortefen.wplayer.widget.WPlayerVideoView;

public class LiveWPlayerVideoView extends FrameLayout implements VideoStatusListener {

    private WPlayerVideoView wPlayerVideoView;

    private SimpleDraweeView videoCoverIV;

    private ImageView videoLoadingIV;

    private ImageView videoPlayIV;

    private View videoPlayLayout;

    /**
     * Position in milliseconds, recorded by every pause call; start seeks back to it when the
     * cover is showing and then resets it to 0.
     */
    private long pausePosition;

    /**
     * Read from the player in onPrepared, so it stays 0 until the first prepared callback.
     */
    private long durationTime;

    /**
     * Display width in pixels, used by setVideoData to size the cover of videos that are not tall.
     */
    private int mScreenWidth;

    private final String TAG = "MWPlayerVideoView";

    /**
     * Host listeners; each private handler below forwards to its listener only when it is
     * non-null, so any of them may be left unset.
     */
    private IMediaPlayer.OnPreparedListener onPreparedListener;

    private IMediaPlayer.OnCompletionListener onCompletionListener;

    private IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;

    private IMediaPlayer.OnInfoListener onInfoListener;

    private IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener;

    private IMediaPlayer.OnErrorListener onErrorListener;

    /**
     * Music-stream volume as a fraction from 0 to 1, recomputed by updateCurrentVoice on every
     * setMute call.
     */
    private float currentVoice;

    private Context mContext;

    /**
     * Player received in onPrepared; it is null before preparation and after stop, and while null
     * setMute does nothing.
     */
    private IMediaPlayer mMediaPlayer;

    private WBPlayerPresenter wbPlayerPresenter;

    /**
     * Set when the info event reports that rendering has started; the next playing status consumes
     * it, so the delayed hiding of the cover and play button runs once per render start.
     */
    private boolean VIDEO_RENDERIN = false;

    /**
     * Delay in milliseconds before the cover and play button are hidden after playback begins.
     */
    private static final int DELAYED_PREVIEW_DIMISS_TIME = 500;

    public LiveWPlayerVideoView(Context context) {
        super(context);
        initialize(context);
    }

    public LiveWPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public LiveWPlayerVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    /**
     * The order matters here: the child views must be looked up before initListener and
     * startLoadingAnimation use them. The spinner starts at once and keeps running until a
     * render-start or buffering-end info event, or stop.
     */
    private void initialize(Context context) {
        mContext = context;
        // The layout is inflated without a parent, so its root's XML size is not applied; addView
        // then gives it FrameLayout's default, which is match_parent in both directions.
        View videoLayout = LayoutInflater.from(context).inflate(R.layout.video_wpalyer_video_view, null);
        addView(videoLayout);
        wPlayerVideoView = videoLayout.findViewById(R.id.video_view);
        videoCoverIV = videoLayout.findViewById(R.id.wbvideoapp_play_cover);
        videoLoadingIV = videoLayout.findViewById(R.id.video_loading);
        videoPlayIV = videoLayout.findViewById(R.id.video_play);
        videoPlayLayout = videoLayout.findViewById(R.id.video_play_layout);
        mScreenWidth = DensityUtil.gettDisplayWidth(mContext.getApplicationContext());
        // The play button starts hidden and only appears when a tap pauses playback.
        videoPlayIV.setVisibility(GONE);
        initPlayerVideo();
        initListener();
        startLoadingAnimation();
    }

    private void initPlayerVideo() {
        // The presenter is created and initialised here, and stop later ends it with
        // onEndPlayerNative.
        wbPlayerPresenter = new WBPlayerPresenter(mContext);
        wbPlayerPresenter.initPlayer();
        wPlayerVideoView.enableAccurateSeek(true);
    }

    private void initListener() {
        // Player callbacks are routed to this class's handlers rather than to host listeners
        // directly, so the host setters can be called at any time and still take effect.
        wPlayerVideoView.setOnCompletionListener(this::onCompletion);

        wPlayerVideoView.setOnPreparedListener(iMediaPlayer -> {
            onPrepared(iMediaPlayer);
        });
        wPlayerVideoView.setOnBufferingUpdateListener(this::onBufferingUpdate);
        wPlayerVideoView.setOnErrorListener((mp, what, extra) -> onError(mp, what, extra));
        wPlayerVideoView.setOnSeekCompleteListener(iMediaPlayer -> {
            onSeekComplete(iMediaPlayer);
        });
        // Taps on the surface, the play button and the play layout all go to playVideo, which
        // toggles between playing and paused.
        wPlayerVideoView.setOnClickListener(this::playVideo);
        videoPlayIV.setOnClickListener(this::playVideo);
        videoPlayLayout.setOnClickListener(this::playVideo);
        wPlayerVideoView.setOnInfoListener((mp, what, extra) -> onInfo(mp, what, extra));
        //监听播放器的状态
        wPlayerVideoView.setOnPlayerStatusListener(new IMediaPlayer.OnPlayerStatusListener(){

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
                // Hiding the cover as soon as rendering starts may leave a blank frame, so it is
                // hidden again after the delay once the player reports that it is playing.
                if(VIDEO_RENDERIN) {
                    postDelayed(() -> {
                        videoPlayIV.setVisibility(GONE);
                        videoCoverIV.setVisibility(GONE);
                    }, DELAYED_PREVIEW_DIMISS_TIME);
                    VIDEO_RENDERIN = false;
                }
            }

            @Override
            public void onMediaPlayerRelease() {

            }

        });
    }

    /**
     * 设置在播放前是否使用缓冲策略
     *
     * @param isUseBuffing
     */
    public void setIsUseBuffing(boolean isUseBuffing, int buffingTime) {
        // Pass-through to the player view; buffingTime is forwarded unchanged.
        wPlayerVideoView.setIsUseBuffing(isUseBuffing, buffingTime);
    }

    public void setUserMeidacodec(boolean isUserMeidacodec) {
        wPlayerVideoView.setUserMeidacodec(isUserMeidacodec);
    }

    public void setPlayer(int type) {
        wPlayerVideoView.setPlayer(type);
    }

    @Override
    public void start() {
        Log.d(TAG, "start " + pausePosition + " isPaused:" + wPlayerVideoView.isPaused());
        // When paused, the cover's visibility decides the path. A visible cover, either the
        // initial one or a snapshot from pause(false), means the view first seeks back to the
        // saved position, and the cover stays until rendering or the playing status hides it.
        // Otherwise the overlays are hidden and the host is sent a seek-complete with the last
        // prepared player, even though no seek was made.
        if (wPlayerVideoView.isPaused()) {
            if (videoCoverIV.getVisibility() == View.VISIBLE) {
                videoPlayIV.setVisibility(GONE);
                seekTo((int) pausePosition);
                pausePosition = 0;
                wPlayerVideoView.start();
            } else {
                videoPlayIV.setVisibility(GONE);
                videoCoverIV.setVisibility(GONE);
                wPlayerVideoView.start();
                onSeekComplete(mMediaPlayer);
            }
        } else {
            // When the player is not paused it is simply started; pausePosition is left as it is.
            wPlayerVideoView.start();
        }
    }

    /**
     *
     * @param visibility false 时,暂停会截取当前画面作为封面显示
     */
    @Override
    public void pause(boolean visibility) {
        Log.d(TAG, "pause    visible=" + visibility);
        Log.d(TAG, "pause    isPlaying=" + wPlayerVideoView.isPlaying());
        // The position is recorded even when the player is not playing, so the value start uses is
        // always the one from the most recent pause call.
        pausePosition = getCurrentTime();
        if (wPlayerVideoView.isPlaying()) {
            // With visibility set to false, the current frame is copied from the texture view and
            // shown as the cover, so the paused image stays on screen.
            if (!visibility && wPlayerVideoView.getTextureView() != null) {
                Bitmap bitmap = wPlayerVideoView.getTextureView().getBitmap();
                if (bitmap != null) {
                    // When the cover and the frame differ in orientation, the frame is turned 90
                    // degrees. For example, a 1080x600 cover with a 720x1280 frame gives a
                    // 1280x720 bitmap. Because the comparisons are strict, a square cover or frame
                    // never triggers the rotation.
                    if ((videoCoverIV.getWidth() > videoCoverIV.getHeight() && bitmap.getWidth() < bitmap.getHeight()) ||
                            (videoCoverIV.getWidth() < videoCoverIV.getHeight() && bitmap.getWidth() > bitmap.getHeight())) {
                        bitmap = rotaingImageView(90, bitmap);
                    }
                    videoCoverIV.setImageBitmap(bitmap);
                    videoCoverIV.setVisibility(VISIBLE);
                }
            }
            wPlayerVideoView.pause();
        }
    }

    /**
     * This form takes no snapshot; playVideo pauses through it.
     */
    public void pause() {
        pause(true);
    }

    @Override
    public void stop() {
        Log.d(TAG, "stop");
        // The spinner is cancelled first so it does not keep animating after playback is torn
        // down.
        if (null != videoLoadingIV.getAnimation()) {
            videoLoadingIV.getAnimation().cancel();
            videoLoadingIV.clearAnimation();
        }
        wPlayerVideoView.stopPlayback();
        wPlayerVideoView.release(true);
        wPlayerVideoView.stopBackgroundPlay();
        // Clearing the player makes setMute do nothing until a later onPrepared supplies a new
        // one.
        mMediaPlayer = null;
        if (null != wbPlayerPresenter) {
            wbPlayerPresenter.onEndPlayerNative();
        }
    }

    public WPlayerVideoView getwPlayerVideoView() {
        return wPlayerVideoView;
    }

    public void setVideoData(VideoModule videoModule) {
        // The ratio is height over width. For 720x1280 it is 1.78, which is above 1.4, so aspect
        // mode 1 is used and the cover is stretched with FIT_XY. For 1280x720 it is 0.56, so
        // aspect mode 0 is used and the cover is sized to the screen width. A zero width with a
        // non-zero height gives Infinity, which takes the tall branch; 0x0 gives NaN, which takes
        // the other branch.
        double videoRatio = videoModule.getHeight() * 1.0 / videoModule.getWidth();
        if (videoRatio > 1.4) {
            wPlayerVideoView.setAspectRatio(1);
            videoCoverIV.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            wPlayerVideoView.setAspectRatio(0);
            // The cast requires the cover's parent in the inflated layout to be a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoCoverIV.getLayoutParams();
            layoutParams.height = getHeight(mScreenWidth, videoModule.getWidth(), videoModule.getHeight());
            layoutParams.width = mScreenWidth;
            videoCoverIV.setLayoutParams(layoutParams);
        }
        videoCoverIV.setImageURI(Uri.parse(videoModule.getVideoCoverImg()));
        CFZenveLorService service = Docker.getService(CFZenveLorService.class);
        // The stored URL is passed through CFZenveLorService before playback, and the result is
        // what the player opens.
        String realVideoUrl = service.getVideoUrl(videoModule.getVideoUrl());
        wPlayerVideoView.setVideoPath(realVideoUrl);
    }

    public void prepare() {
        wPlayerVideoView.prepare();
    }

    public void seekTo(int mSec) {
        Log.d(TAG, "seekTo:" + mSec);
        // Both branches seek only when the player reports canSeekForward, whatever mSec is
        // compared with the current position; otherwise the request is dropped.
        if (mSec > wPlayerVideoView.getCurrentPosition() && wPlayerVideoView.canSeekForward()) {
            wPlayerVideoView.seekTo(mSec);
        } else if (wPlayerVideoView.canSeekForward()) {
            wPlayerVideoView.seekTo(mSec);
        }
    }

    public void seekPercentage(double percentage) {
        // The percentage is a fraction of the duration and the product is truncated: for example,
        // 0.25 of 200000 ms seeks to 50000.
        seekTo((int) (percentage * wPlayerVideoView.getDuration()));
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

    private boolean onError(IMediaPlayer mp, int what, int extra) {
        Log.d(TAG, "onError:" + what + " " + extra);
        if (null != onErrorListener) {
            onErrorListener.onError(mp, what, extra);
        }
        // Returns true whether or not a listener is set; the host listener's own return value is
        // ignored.
        return true;
    }

    private boolean onInfo(IMediaPlayer mp, int what, int extra) {
        Log.d(TAG, "onInfo:" + what + " " + extra);
        // Once the host sets an info listener, the built-in overlay handling below is skipped, and
        // the spinner and cover stay up unless the host hides them.
        if (null != onInfoListener) {
            onInfoListener.onInfo(mp, what, extra);
        } else {
            if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                //视频开始渲染，此时应该隐藏loading
                if (videoLoadingIV != null) {
                    if (videoLoadingIV.getAnimation() != null) {
                        videoLoadingIV.getAnimation().cancel();
                    }
                    videoLoadingIV.setVisibility(GONE);
                }
                if (videoCoverIV != null) {
                    videoCoverIV.setVisibility(GONE);
                }

                if(videoPlayIV != null) {
                    videoPlayIV.setVisibility(GONE);
                }
                // Marks that rendering has begun, so the next playing status runs the delayed
                // hiding of the cover and play button.
                VIDEO_RENDERIN = true;
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                //缓冲结束，隐藏loading
                if (videoLoadingIV != null) {
                    if (videoLoadingIV.getAnimation() != null) {
                        videoLoadingIV.getAnimation().cancel();
                    }
                    videoLoadingIV.setVisibility(GONE);
                }
            }
        }
        return true;
    }

    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // With no completion listener, playback loops by restarting the player view.
        if (null == onCompletionListener) {
            if (null != wPlayerVideoView) {
                wPlayerVideoView.restart();
                return;
            }
        }
        onCompletionListener.onCompletion(iMediaPlayer);
    }

    private void onSeekComplete(IMediaPlayer iMediaPlayer) {
        if (null != onSeekCompleteListener) {
            onSeekCompleteListener.onSeekComplete(iMediaPlayer);
        }
    }

    private void onPrepared(IMediaPlayer iMediaPlayer) {
        Log.d(TAG, "onPrepared: ");
        // The player and its duration are stored before the host is notified, so getDurationTime
        // is already valid inside the host's callback.
        mMediaPlayer = iMediaPlayer;
        durationTime = mMediaPlayer.getDuration();
        if (null != onPreparedListener) {
            onPreparedListener.onPrepared(iMediaPlayer);
        }
    }

    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
        Log.d(TAG, "onBufferingUpdate: " + i + "  " + getCurrentTime());
        if (null != onBufferingUpdateListener) {
            onBufferingUpdateListener.onBufferingUpdate(iMediaPlayer, i);
        }
    }

    public void playVideo(View v) {
        // Taps are ignored while the spinner is visible.
        if (null != videoLoadingIV && videoLoadingIV.getVisibility() == View.VISIBLE) {

        } else {
            if (wPlayerVideoView.isPlaying()) {
                // The play button is shown before pausing; pause() keeps the live frame rather
                // than capturing a cover.
                videoPlayIV.setVisibility(VISIBLE);
                pause();
            } else {
                videoPlayIV.setVisibility(GONE);
                start();
            }
        }
    }

    public long getDurationTime() {
        return durationTime;
    }

    public long getCurrentTime() {
        return wPlayerVideoView.getCurrentPosition();
    }

    public void setMute(boolean isMute) {
        // The volume is recomputed on every call, and the same value is applied to both the view
        // and the player.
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

    private float updateCurrentVoice() {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        float maxVoice = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // For example, a stream volume of 6 out of a maximum of 15 gives 0.4.
        currentVoice = (float) (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 1d / maxVoice);
        return currentVoice;
    }

    private void startLoadingAnimation() {
        videoLoadingIV.setVisibility(View.VISIBLE);
        // The spinner turns about its centre once per second at a steady speed, repeated
        // Integer.MAX_VALUE times.
        Animation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Integer.MAX_VALUE);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        videoLoadingIV.setAnimation(rotateAnimation);
        videoLoadingIV.getAnimation().start();
    }

    /**
     * 旋转图片
     *
     * @param angle
     * @param bitmap
     * @return Bitmap
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        // 旋转图片 动作
        Matrix matrix = new Matrix();
        // createBitmap returns the input itself when nothing changes, for example at angle 0; only
        // when it returns a new bitmap is the input recycled, and callers must not use the input
        // after that.
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (resizedBitmap != bitmap && bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return resizedBitmap;
    }

    private int getHeight(int screenWidth, int mVideoWidth, int mVideoHeight) {
        // Scales the video height to the screen width. For example, a 1080 px screen with a
        // 1280x720 video gives 1080*720/1280 = 607. A width of 0 or less returns the video height
        // unchanged.
        return mVideoWidth > 0 ? (int) (screenWidth * mVideoHeight * 1.0 / mVideoWidth) : mVideoHeight;
    }
}
