/*
 * Wraps a WPlayerVideoView in a FrameLayout with a cover image, a rotating loading spinner and a
 * play icon, and drives them from the player's callbacks. Construction inflates the layout,
 * creates the player presenter, routes every player callback to a private handler and starts the
 * spinner. Callers then pass a VideoModule to setVideoData, call prepare, and control playback
 * through start, pause and stop. setMute only works after onPrepared has stored the player, and
 * stop clears it again. Each callback goes on to the matching outer listener when one is set;
 * without the info or completion listener, the view hides the spinner and cover and loops playback
 * itself.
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
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.service.zenvelor.CFZenveLorService;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.vo.VideoModule;
import com.dortefen.client.module.video.vo.VideoStatusListener;
import com.dortefen.wplayer.api.WBPlayerPresenter;
import com.dortefen.wplayer.player.IMediaPlayer;
import com.dortefen.wplayer.widget.WPlayerVideoView;

public class MWPlayerVideoView extends FrameLayout implements VideoStatusListener {
    private final String TAG = "MWPlayerVideoView";
    private WBPlayerPresenter wbPlayerPresenter;
    private Context mContext;
    private WPlayerVideoView wPlayerVideoView;
    private SimpleDraweeView videoCoverIV;
    private ImageView videoLoadingIV;
    private ImageView videoPlayIV;
    private long durationTime;
    /**
     * Position in milliseconds recorded by the last pause call; start seeks back to it when the
     * cover is showing, then resets it to 0.
     */
    private long pausePosition;
    private View videoPlayLayout;
    private int mScreenWidth;
    private float currentVoice;
    private IMediaPlayer mMediaPlayer;
    /**
     * Delay in milliseconds between the playing callback that follows a first rendered frame and
     * hiding the cover and play icon.
     */
    private static final int DELAYED_PREVIEW_DIMISS_TIME = 500;
    /**
     * Set by onInfo when the first frame renders and cleared by the playing callback once it
     * schedules the hide, so the delayed hide runs once per render start.
     */
    private boolean VIDEO_RENDERIN = false;

    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener;
    private IMediaPlayer.OnErrorListener onErrorListener;

    public MWPlayerVideoView(Context context) {
        super(context);
        initialize(context);
    }

    public MWPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public MWPlayerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        mContext = context;
        // Inflated without a parent and added as the only child, so the lookups below search that
        // child.
        addView(LayoutInflater.from(context).inflate(R.layout.video_wpalyer_video_view, null));
        wPlayerVideoView = (WPlayerVideoView) findViewById(R.id.video_view);
        videoCoverIV = findViewById(R.id.wbvideoapp_play_cover);
        videoLoadingIV = findViewById(R.id.video_loading);
        videoPlayIV = findViewById(R.id.video_play);
        videoPlayLayout = findViewById(R.id.video_play_layout);
        // Screen width in pixels, used by setVideoData to size the cover for videos that are not
        // tall.
        mScreenWidth = DensityUtil.gettDisplayWidth(mContext.getApplicationContext());

        videoPlayIV.setVisibility(View.GONE);

        initPlayerVideo();
        initListener();
        // The spinner shows from construction on, and playVideo ignores taps while it is visible.
        startLoadingAnimation();
    }

    private void initPlayerVideo() {
        wbPlayerPresenter = new WBPlayerPresenter(mContext);
        wbPlayerPresenter.initPlayer();
        wPlayerVideoView.enableAccurateSeek(true);
    }

    private void initListener() {
        wPlayerVideoView.setOnCompletionListener(MWPlayerVideoView.this::onCompletion);
        wPlayerVideoView.setOnPreparedListener(MWPlayerVideoView.this::onPrepared);
        wPlayerVideoView.setOnBufferingUpdateListener(MWPlayerVideoView.this::onBufferingUpdate);
        wPlayerVideoView.setOnErrorListener(MWPlayerVideoView.this::onError);
        wPlayerVideoView.setOnSeekCompleteListener(MWPlayerVideoView.this::onSeekComplete);
        // The video surface, the play icon and its layout all toggle playback through playVideo.
        wPlayerVideoView.setOnClickListener(MWPlayerVideoView.this::playVideo);
        videoPlayIV.setOnClickListener(MWPlayerVideoView.this::playVideo);
        videoPlayLayout.setOnClickListener(MWPlayerVideoView.this::playVideo);
        wPlayerVideoView.setOnInfoListener(MWPlayerVideoView.this::onInfo);
        wPlayerVideoView.setOnPlayerStatusListener(new IMediaPlayer.OnPlayerStatusListener() {
            @Override
            public void onMediaPlayerIdle() {
                Log.d(TAG,"onMediaPlayerIdle: ");
            }

            @Override
            public void onMediaPlayerPreparing(IMediaPlayer iMediaPlayer) {
                Log.d(TAG,"onMediaPlayerPreparing: ");

            }

            @Override
            public void onMediaPlayerPlaying(IMediaPlayer iMediaPlayer) {
                Log.d(TAG,"onMediaPlayerPlaying: ");
                // Only the first playing report after a first-frame render hides the cover, and it
                // waits DELAYED_PREVIEW_DIMISS_TIME before doing so.
                if (VIDEO_RENDERIN) {
                    MWPlayerVideoView.this.postDelayed(() -> {
                        MWPlayerVideoView.this.videoPlayIV.setVisibility(View.GONE);
                        MWPlayerVideoView.this.videoCoverIV.setVisibility(View.GONE);
                    }, DELAYED_PREVIEW_DIMISS_TIME);
                    VIDEO_RENDERIN = false;
                }
            }

            @Override
            public void onMediaPlayerPaused(IMediaPlayer iMediaPlayer) {
                Log.d(TAG,"onMediaPlayerPaused: ");
            }

            @Override
            public void onMediaPlayerRelease() {

            }
        });
    }

    public void setIsUseBuffing(boolean isUseBuffing, int buffingDuration) {
        wPlayerVideoView.setIsUseBuffing(isUseBuffing, buffingDuration);
    }


    public void setUserMeidacodec(boolean useMediacodec) {
        wPlayerVideoView.setUserMeidacodec(useMediacodec);
    }

    public void setPlayer(int playtype) {
        wPlayerVideoView.setPlayer(playtype);
    }


    @Override
    public void start() {
        Log.d(TAG, "start " + pausePosition + " isPaused:" + wPlayerVideoView.isPaused());
        // When paused with the cover visible, the cover is hidden and playback resumes from
        // pausePosition. Otherwise it resumes in place and reports a seek completion to the outer
        // listener with the stored player, which is null before onPrepared.
        if (wPlayerVideoView.isPaused()) {
            if (videoCoverIV.getVisibility() == View.VISIBLE) {
                videoPlayIV.setVisibility(View.GONE);
                videoCoverIV.setVisibility(View.GONE);
                seekTo((int) pausePosition);
                pausePosition = 0;
                wPlayerVideoView.start();
            } else {
                videoPlayIV.setVisibility(View.GONE);
                videoCoverIV.setVisibility(View.GONE);
                wPlayerVideoView.start();
                if (onSeekCompleteListener != null)
                    onSeekCompleteListener.onSeekComplete(mMediaPlayer);
            }
        } else {
            wPlayerVideoView.start();
        }
    }

    @Override
    public void pause(boolean setCoverView) {
        Log.d(TAG, "pause    visible=" + setCoverView);
        Log.d(TAG, "pause    isPlaying=" + wPlayerVideoView.isPlaying());
        // The position is recorded even when nothing is playing, so a later start can still seek
        // to it.
        pausePosition = getCurrentTime();
        if (wPlayerVideoView.isPlaying()) {
            // Only pause(false) captures the current texture frame as a still cover; pause()
            // passes true and leaves the cover as it is.
            if (!setCoverView) {
                if (wPlayerVideoView.getTextureView() != null) {
                    Bitmap bitmap = wPlayerVideoView.getTextureView().getBitmap();
                    if (bitmap != null) {
                        Bitmap cover;
                        // Rotates the frame by 90 degrees when view and frame orientations differ,
                        // e.g. a 1080x608 cover view holding a 720x1280 frame. A square view or
                        // square frame is never rotated.
                        if ((videoCoverIV.getWidth() > videoCoverIV.getHeight() && bitmap.getWidth() < bitmap.getHeight()) ||
                                (videoCoverIV.getWidth() < videoCoverIV.getHeight() && bitmap.getWidth() > bitmap.getHeight())) {//横竖屏问题
                            // rotaingImageView recycles the captured bitmap, so only cover is used
                            // after this.
                            cover = rotaingImageView(90, bitmap);
                        } else {
                            cover = bitmap;
                        }
                        videoCoverIV.setImageBitmap(cover);
                        videoCoverIV.setVisibility(View.VISIBLE);
                    }
                }
            }
            wPlayerVideoView.pause();
        }
    }

    public void pause() {
        pause(true);
    }

    @Override
    public void stop() {
        Log.d(TAG, "stop");
        // The spinner's endless animation is cancelled before the player is torn down.
        if (videoLoadingIV.getAnimation() != null) {
            videoLoadingIV.getAnimation().cancel();
            videoLoadingIV.clearAnimation();
        }
        wPlayerVideoView.stopPlayback();
        wPlayerVideoView.release(true);
        wPlayerVideoView.stopBackgroundPlay();
        // Clearing the player makes setMute a no-op until the next onPrepared.
        mMediaPlayer = null;
        if (wbPlayerPresenter != null)
            wbPlayerPresenter.onEndPlayerNative();
    }

    public WPlayerVideoView getwPlayerVideoView() {
        return wPlayerVideoView;
    }

    public void setVideoData(VideoModule videoModule) {
        int widthVideo = videoModule.getWidth();
        int heightVideo = videoModule.getHeight();
        // Height over width: 720x1280 gives 1.78 and takes the first branch, 1280x720 gives 0.56
        // and takes the second. A zero width with a positive height gives an infinite ratio, which
        // takes the first branch.
        double ratioImage = heightVideo * 1.0 / widthVideo;
        if (ratioImage > 1.4) {
            wPlayerVideoView.setAspectRatio(1);
            videoCoverIV.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            wPlayerVideoView.setAspectRatio(0);
            FrameLayout.LayoutParams layoutParams = (LayoutParams) videoCoverIV.getLayoutParams();
            // The cover takes the screen width and the video's aspect, e.g. a 1080-pixel screen
            // and a 1280x720 video give 1080*720/1280 = 607 pixels.
            layoutParams.height = getHeight(mScreenWidth, videoModule.getWidth(), videoModule.getHeight());
            layoutParams.width = mScreenWidth;
            videoCoverIV.setLayoutParams(layoutParams);
        }
        videoCoverIV.setImageURI(Uri.parse(videoModule.getVideoCoverImg()));
        // The stored URL goes through the service obtained from Docker, and its result is what the
        // player loads.
        String videoUrl = Docker.getService(CFZenveLorService.class).getVideoUrl(videoModule.getVideoUrl());

        wPlayerVideoView.setVideoPath(videoUrl);
    }

    public void prepare() {
        wPlayerVideoView.prepare();
    }

    public void seekTo(int msec) {
        Log.d(TAG, "seekTo:" + msec);
        // Seeks only when canSeekForward reports true; a target before or after the current
        // position takes the same call, and when it reports false the request is dropped without
        // notice.
        if (msec > wPlayerVideoView.getCurrentPosition() && wPlayerVideoView.canSeekForward())
            wPlayerVideoView.seekTo(msec);
        else
            if (wPlayerVideoView.canSeekForward())
            wPlayerVideoView.seekTo(msec);
    }


    public void seekPercentage(double percentage) {
        // Fraction of the duration, e.g. 0.25 of 60000 ms seeks to 15000 ms; the cast truncates
        // toward zero.
        int seekPosition = (int) (percentage * wPlayerVideoView.getDuration());
        seekTo(seekPosition);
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

    private boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        Log.d(TAG, "onError:" + what + " " + extra);
        if (onErrorListener != null)
            onErrorListener.onError(iMediaPlayer, what, extra);
        // The outer listener's result is not used; this handler returns true every time.
        return true;
    }

    private boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        Log.d(TAG, "onInfo:" + what + " " + extra);
        // An outer info listener takes over completely: the spinner and cover are then never
        // hidden here and VIDEO_RENDERIN is never set, so the delayed hide in the playing callback
        // never runs either.
        if (onInfoListener != null) {
            onInfoListener.onInfo(iMediaPlayer, what, extra);
        } else {
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END: // buffering finished
                    if (videoLoadingIV != null) {
                        if (videoLoadingIV.getAnimation() != null) {
                            videoLoadingIV.getAnimation().cancel();
                        }
                        videoLoadingIV.setVisibility(View.GONE);
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: // first video frame rendered
                    if (videoLoadingIV != null) {
                        if (videoLoadingIV.getAnimation() != null) {
                            videoLoadingIV.getAnimation().cancel();
                        }
                        videoLoadingIV.setVisibility(View.GONE);
                    }

                    if (videoCoverIV != null)
                        videoCoverIV.setVisibility(View.GONE);

                    if (videoPlayIV != null)
                        videoCoverIV.setVisibility(View.GONE);
                    VIDEO_RENDERIN = true;
                    break;
            }
        }
        return true;
    }

    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // Without an outer completion listener the video restarts, so playback loops.
        if (onCompletionListener == null && wPlayerVideoView != null) {
            wPlayerVideoView.restart();
        } else
            onCompletionListener.onCompletion(iMediaPlayer);
    }

    private void onSeekComplete(IMediaPlayer iMediaPlayer) {
        if (onSeekCompleteListener != null)
            onSeekCompleteListener.onSeekComplete(iMediaPlayer);
    }

    private void onPrepared(IMediaPlayer iMediaPlayer) {
        Log.d(TAG, "onPrepared: ");
        // The player is kept for setMute and for the seek-completion report in start; its duration
        // is cached for getDurationTime.
        mMediaPlayer = iMediaPlayer;
        durationTime = mMediaPlayer.getDuration();
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(iMediaPlayer);
        }
    }

    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
        Log.d(TAG, "onBufferingUpdate: " + percent + "  " + getCurrentTime());
        if (onBufferingUpdateListener != null)
            onBufferingUpdateListener.onBufferingUpdate(iMediaPlayer, percent);
    }

    public void playVideo(View view) {
        if (videoLoadingIV != null) {
            // Only onInfo's own handling hides the spinner, so with an outer info listener set
            // every tap is ignored here. Taps that AndroidUtil reports as fast clicks are dropped
            // too.
            if (videoLoadingIV.getVisibility() == View.VISIBLE) {
                return;
            }
        }
        if (AndroidUtil.isFastClick()) {
            return;
        }
        if (wPlayerVideoView.isPlaying()) {
            videoPlayIV.setVisibility(View.VISIBLE);
            pause();
        } else {
            videoPlayIV.setVisibility(View.GONE);
            start();
        }
    }

    public long getDurationTime() {
        return durationTime;
    }

    public long getCurrentTime() {
        return wPlayerVideoView.getCurrentPosition();
    }

    public void setMute(boolean mute) {
        // The system volume is read again on every call, so unmuting applies the current level
        // rather than an older one.
        updateCurrentVoice();
        if (mMediaPlayer != null) {
            if (!mute) {
                wPlayerVideoView.setVolume(currentVoice, currentVoice);
                mMediaPlayer.setVolume(currentVoice, currentVoice);
            } else {
                wPlayerVideoView.setVolume(0f, 0f);
                mMediaPlayer.setVolume(0f, 0f);
            }
        }
    }

    private float updateCurrentVoice() {
        AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Music-stream level as a fraction from 0 to 1, e.g. 6 of 15 gives 0.4.
        currentVoice = (float) (currentVolume * 1.0 / maxVolume);
        return currentVoice;
    }


    private void startLoadingAnimation() {
        videoLoadingIV.setVisibility(View.VISIBLE);
        // One full turn about the view's centre per 1000 ms, linear and repeating
        // Integer.MAX_VALUE times.
        Animation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setRepeatCount(Integer.MAX_VALUE);
        anim.setDuration(1000);
        anim.setInterpolator(new LinearInterpolator());
        videoLoadingIV.setAnimation(anim);
        videoLoadingIV.getAnimation().start();
    }

    /**
     * 让图片按照规定的角度旋转
     *
     * @param angle 要旋转的角度
     * @param bmp   要旋转的图片
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bmp) {
        //旋转图片 动作
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        // Bitmap.createBitmap can return the source itself; only a distinct result leads to
        // recycling the source, and after that callers must not use bmp.
        if (resizedBitmap != bmp) {
            if (bmp != null && !bmp.isRecycled())
                bmp.recycle();
        }
        return resizedBitmap;
    }

    /**
     * Returns the first argument scaled by infoHeight/infoWidth and truncated, e.g. 1080 with
     * 1280x720 gives 607. A non-positive infoWidth returns infoHeight unchanged.
     */
    private int getHeight(int height, int infoWidth, int infoHeight) {
        int width;
        if (infoWidth > 0) {
            width = (int) (height * infoHeight * 1.0 / infoWidth);
        } else {
            width = infoHeight;
        }
        return width;
    }
}
