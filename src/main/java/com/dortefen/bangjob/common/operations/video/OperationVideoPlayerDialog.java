/*
 * Plays a local video file in a full-screen dialog and reports when it ends through an Rx stream.
 * The static show method checks that the file exists, builds the dialog and returns a
 * PublishSubject that emits true and completes once dismiss(View) runs; for an empty or missing
 * path it returns a stream of a single false instead. onCreate wires the views and a loading
 * animation, then initVideoView sets the path and listeners: on prepare, playback starts with the
 * saved mute state and the controls appear after a short delay. Completion, a player error or the
 * close button each end in dismiss(View). ifMute is shared by the voice button, the volume keys
 * and the prepare callback.
 */
package com.dortefen.bangjob.common.operations.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.v2.custom.IMCustomerVideoView;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;

import java.io.File;

import rx.Observable;
import rx.subjects.PublishSubject;

public class OperationVideoPlayerDialog extends RxDialog implements View.OnClickListener {
    private static final String TAG = "OperationVideoPlayer";
    /**
     * Delay in milliseconds, used both before hiding the cover and loading animation after prepare
     * and before dismissing after completion.
     */
    private static final int DELAYED_PREVIEW_DIMISS_TIME = 500;
    private Context mContext;
    private String localVideoPath;
    private PublishSubject<Boolean> subject;
    /**
     * Starts true, so playback begins silent; changeMediaVoice keeps it in step with the icon and
     * the player volume.
     */
    private boolean ifMute = true;
    private MediaPlayer mediaPlayer;
    private IMCustomerVideoView videoView;
    /**
     * Music-stream volume as a fraction, refreshed by updateCurrentVoice before every volume
     * change.
     */
    private float currentVoice;

    private IMImageView voiceView, closeView;
    private ImageView tipImageView;
    private View preView, animator_view;
    private String videoName;

    /**
     * Private, so dialogs are made only through show(), which checks the file first; the subject
     * is created here so show can return it.
     */
    private OperationVideoPlayerDialog(final Context context, int themeResId, String path, String name) {
        super(context, themeResId);
        this.mContext = context;
        this.localVideoPath = path;
        this.videoName = name;
        this.subject = PublishSubject.create();
    }

    @SuppressLint("NewApi")
    private void applyCompat() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (getWindow() != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private AnimationDrawable animationDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_operation_vidoe_player);
        preView = findViewById(R.id.preview);
        videoView = (IMCustomerVideoView) findViewById(R.id.videoView);
        voiceView = (IMImageView) findViewById(R.id.voiceView);
        voiceView.setOnClickListener(this);
        closeView = (IMImageView) findViewById(R.id.closeView);
        closeView.setOnClickListener(this);
        tipImageView = (ImageView) findViewById(R.id.tipImageView);
        animator_view = findViewById(R.id.animator_view);
        // The background resource is cast to AnimationDrawable, so it must be an animation list or
        // the cast fails.
        animator_view.setBackgroundResource(R.drawable.operation_video_preview_loading);
        animationDrawable = (AnimationDrawable) animator_view.getBackground();
        animationDrawable.start();
        initVideoView();
        // The buttons stay invisible until the delayed runnable in onPrepared reveals them, so
        // neither can be tapped before playback starts.
        voiceView.setVisibility(View.INVISIBLE);
        closeView.setVisibility(View.INVISIBLE);
        tipImageView.setVisibility(View.GONE);
        // Records a display event whose key ends with the video name.
        ZCMTrace.trace(pageInfo(), "zcm_kpdhzhanshi_" + videoName);
    }

    private void initVideoView() {
        try {
            // A null path, or any exception while setting it, closes the dialog at once, which
            // also emits to the subject; the listeners below are still attached afterwards.
            if (localVideoPath != null) {
                videoView.setVideoPath(localVideoPath);
                // If the video view supplies a preview bitmap, it becomes the cover background
                // until onPrepared's delayed runnable hides it.
                if (videoView.getPreView() != null) {
                    preView.setBackgroundDrawable(new BitmapDrawable(videoView.getPreView()));
                }
            } else {
                dismiss(null);
            }
        } catch (Exception e) {
            dismiss(null);
            Logger.td(TAG, e.toString());
        }

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Logger.td(TAG, "onPrepared");
                // The volume is read first so that changeMediaVoice has a current level; the
                // stream type is set to music, the same stream the volume is read from.
                updateCurrentVoice();
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // mediaPlayer is only non-null from here on; before prepare, changeMediaVoice only
                // records the mute state, which is applied here.
                mediaPlayer = mp;
                changeMediaVoice(ifMute);
                // Both the raw player and the view are started; after the delay the controls
                // appear and the cover and loading animation are removed.
                mediaPlayer.start();
                videoView.start();
                tipImageView.setVisibility(View.VISIBLE);//点击视频查看提示
                videoView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        voiceView.setVisibility(View.VISIBLE);
                        closeView.setVisibility(View.VISIBLE);
                        preView.setVisibility(View.GONE);
                        animationDrawable.stop();
                        animator_view.setVisibility(View.GONE);
                    }
                }, DELAYED_PREVIEW_DIMISS_TIME);
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Logger.td(TAG, "onCompletion");
                // Dismissal waits the same delay instead of happening on the last frame.
                videoView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss(null);
                    }
                }, DELAYED_PREVIEW_DIMISS_TIME);

            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                dismiss(null);
                // Returning false marks the error as unhandled to MediaPlayer.
                return false;
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The voice button toggles mute relative to ifMute, and the close button dismisses; each
        // records a trace event with the video name.
        switch (v.getId()) {
            case R.id.voiceView:
                ZCMTrace.trace(pageInfo(), "zcm_kpdh_ypandj_" + videoName);
                changeMediaVoice(!ifMute);
                break;
            case R.id.closeView:
                ZCMTrace.trace(pageInfo(), "zcm_kpdh_qxandj_" + videoName);
                dismiss(v);
                break;
        }
    }

    /**
     * Closes the dialog, releases the video view, then emits true and completes the subject, so a
     * subscriber to show() learns that playback ended whatever the cause. The View argument is not
     * used, and internal callers pass null.
     */
    public void dismiss(View v) {
        dismiss();
        videoView.viewDestory();
        subject.onNext(true);
        subject.onCompleted();
    }


    /**
     * 改变音量
     */
    private void changeMediaVoice(boolean checked) {
        updateCurrentVoice();
        if (!checked) {
            if (mediaPlayer != null) mediaPlayer.setVolume(currentVoice, currentVoice);
            voiceView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.operation_video_voice_on));
            ifMute = false;
        } else {
            if (mediaPlayer != null) mediaPlayer.setVolume(0, 0);
            voiceView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.operation_video_voice_off));
            ifMute = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume up and volume down both unmute, and the mute key mutes; the event still goes to
        // the superclass, so the system volume changes as well.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                changeMediaVoice(false);
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                changeMediaVoice(false);
                break;
            case KeyEvent.KEYCODE_VOLUME_MUTE:
                changeMediaVoice(true);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private float updateCurrentVoice() {
        //音量控制,初始化定义
        AudioManager mAudioManager;
        int currentVolume, maxVolume;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);  //获取系统最大音量
        currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);  //获取当前值
        // Computed in double so that integer division does not truncate: volume 7 of max 15 gives
        // about 0.467.
        currentVoice = (float) (currentVolume * 1.0 / maxVolume);
        return currentVoice;
    }

    private PublishSubject<Boolean> getmSubjects() {
        return subject;
    }


    public static Observable<Boolean> show(final Context mContext, String videoPath, String videoName) {
        // An empty path, or a file that is not on disk, yields a stream that emits false once, and
        // no dialog is created.
        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).exists()) {
            return Observable.just(false);
        }
        OperationVideoPlayerDialog dialog = new OperationVideoPlayerDialog(mContext, R.style.dialog_goku, videoPath, videoName);
        // Outside taps and the back key are both ignored, so the dialog ends through the close
        // button, completion or an error.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//返回按钮
                    return true;
                } else {
                    return false;
                }
            }
        });
        // A PublishSubject replays nothing, so a subscriber receives only the emissions that
        // happen after it subscribes.
        dialog.show();
        return dialog.getmSubjects();
    }
}
