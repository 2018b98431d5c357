/*
 * Runs the full-screen screen for one audio or video call whose state is held by the WRTCHelper
 * singleton. onCreate reads that state and subscribes as its StateSubscriber, and the helper then
 * drives the screen through the callbacks below; most of them swap the stage fragment with
 * switchFragment or close the activity. While a call rings, a looping ringtone plays, and the
 * callee's phone also vibrates, until a connected fragment is shown. Video goes to two
 * SurfaceViewRenderer views whose position and mirroring change with the stage and with the swap
 * of large and small views; that swap is kept in the static
 * VideoConnectedFragment.isLocalRendererLarger, so it outlives this activity. Delayed messages on
 * TimeCountHandler mark, clear and cancel an unanswered outgoing call and hide the controls of a
 * video call, and the proximity sensor turns the screen off during a connected audio call.
 */
package com.dortefen.bangjob.common.im.imsdk.wrtckit;

import android.Manifest;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import com.dortefen.android.wrtckit.util.WRTCNetworkUtil;
import com.dortefen.android.wrtckit.util.WRTCNetworkUtil.NetworkConnectType;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.helper.WRTCHelper;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.controller.FloatingViewController;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.model.State;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.view.AudioConnectedFragment;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.view.AudioInviteFragment;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.view.BaseFragment;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.view.PercentFrameLayout;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.view.VideoConnectedFragment;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.view.VideoInviteFragment;
import com.dortefen.bangjob.common.im.utils.TimeUtil;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.utils.PermissionAllowDialog;
import com.dortefen.client.framework.utils.ZCMPermissionTextUtils;
import com.dortefen.client.framework.utils.ZCMPermissions;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import org.wrtc.RendererCommon;
import org.wrtc.SurfaceViewRenderer;

public class WRTCRoomActivity extends RxActivity implements WRTCHelper.StateSubscriber {

    public static final int REQUEST_CODE_VIDEO_CALL_REMOTE = 3;
    public static final int REQUEST_CODE_AUDIO_CALL_REMOTE = 4;

    private static final int REQUEST_CODE_VIDEO_CALL_LOCAL = 1;
    private static final int REQUEST_CODE_AUDIO_CALL_LOCAL = 2;

    /**
     * These four values are only message ids for mTimeCountHandler; the delays are set where the
     * messages are sent: 30 s, 35 s and 60 s after joining for the three invite messages, and 5 s
     * for hiding the controls.
     */
    private static final int INVITE_NO_RESPONSE_SHOW_MSG_TIME_COUNT = 31;
    private static final int INVITE_NO_RESPONSE_MSG_DISAPPEAR_TIME_COUNT = 47;
    private static final int CONNECTED_HIDE_UI_TIME_COUNT = 79;
    private static final int INVITE_NO_RESPONSE_CANCEL_TIME_COUNT = 63;

    /**
     * Stage ids passed to switchFragment: the invite ones are shown while the call rings (status 7
     * or 8), the connected ones at status 9.
     */
    private static final int FRAGMENT_AUDIO_INVITE = 1;
    private static final int FRAGMENT_VIDEO_INVITE = 2;
    private static final int FRAGMENT_AUDIO_CONNECTED = 3;
    private static final int FRAGMENT_VIDEO_CONNECTED = 4;

    /**
     * Local view position while ringing. These values equal the remote ones below, so the local
     * preview covers the same area as the remote view until the call connects.
     */
    private static final int LOCAL_X_CONNECTING = 0;

    private static final int LOCAL_Y_CONNECTING = 0;

    private static final int LOCAL_WIDTH_CONNECTING = 100;
    private static final int LOCAL_HEIGHT_CONNECTING = 100;

    private static final int REMOTE_X = 0;
    private static final int REMOTE_Y = 0;
    private static final int REMOTE_WIDTH = 100;
    private static final int REMOTE_HEIGHT = 100;

    /**
     * Once status 9 is reached, refreshVideoView gives the local layout setPosition(72, 3, 25, 25)
     * instead of the 0, 0, 100, 100 it shares with the remote view while ringing. In the connected
     * video stage it also becomes draggable.
     */
    private static final int LOCAL_X_CONNECTED = 72;

    private static final int LOCAL_Y_CONNECTED = 3;

    private static final int LOCAL_WIDTH_CONNECTED = 25;
    private static final int LOCAL_HEIGHT_CONNECTED = 25;

    /**
     * Created with the activity and holding it only weakly, so messages still queued after finish
     * find either a null reference or a finishing activity and do nothing.
     */
    private WRTCRoomActivity.TimeCountHandler mTimeCountHandler = new WRTCRoomActivity.TimeCountHandler(this);

    /**
     * Snapshot of the helper's state taken in onCreate. Its status and currentCallType choose the
     * starting fragment, and later methods read it without a null check; when it is null, onCreate
     * finishes at once and sets no content.
     */
    private State mCurrentState;

    private Vibrator mVibrator;
    /**
     * Set together with mSensorManager, mProximitySensor and mSensorEventListener by
     * prepareSensor. All four stay null where proximity wake locks are unsupported, which
     * registerSensor and onPause check for.
     */
    private PowerManager.WakeLock mWakeLock;
    private SensorManager mSensorManager;
    private Sensor mProximitySensor;
    /**
     * Ringtone player, created only in the ringing stages. It is stopped on connect or by a volume
     * key and released in onDestroy.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * The fragment added last by switchFragment. The next swap removes it, and the timers and
     * render click listeners hide or show it.
     */
    private BaseFragment mCurrentFragment;
    private SensorEventListener mSensorEventListener;

    /**
     * Handed to the helper by start or changeRender; switchRender swaps which stream each of them
     * shows.
     */
    private SurfaceViewRenderer localRender;
    private SurfaceViewRenderer remoteRender;

    private PercentFrameLayout localRenderLayout;
    private PercentFrameLayout remoteRenderLayout;

    private boolean shouldSwitchFragment;
    /**
     * Set by onSwitchUI just before finish, so that the following onPause leaves the call running
     * for the floating view instead of pausing it; onResume clears it.
     */
    private boolean shouldSwitchToFloatingView;

    /**
     * True between onPause and onResume. While it is set, switchFragment defers its swap and the
     * hide-controls timer does nothing.
     */
    private boolean isBackground;

    @Override
    public void onIPCallRingtone() {

    }

    @Override
    public void onJoinedToRoom() {
        // Only the caller arms the no-answer timers. At 30 s the fragment shows a no-response
        // text, at 35 s the text is cleared, and at 60 s the call is cancelled. They are not
        // removed on connect, so the handler checks for status 9 itself.
        if (mCurrentState != null && mCurrentState.isInitiator) {
            mTimeCountHandler.sendEmptyMessageDelayed(INVITE_NO_RESPONSE_SHOW_MSG_TIME_COUNT, 30_000);
            mTimeCountHandler.sendEmptyMessageDelayed(INVITE_NO_RESPONSE_MSG_DISAPPEAR_TIME_COUNT, 35_000);
            mTimeCountHandler.sendEmptyMessageDelayed(INVITE_NO_RESPONSE_CANCEL_TIME_COUNT, 60_000);
        }
    }

    @Override
    public void onAudioConnected() {
        switchFragment(FRAGMENT_AUDIO_CONNECTED);
    }

    @Override
    public void onAudioModeChanged(int mode) {
        // Mode changes can arrive before any fragment has been added, so without a fragment the
        // change is dropped.
        if (mCurrentFragment != null) {
            mCurrentFragment.updateAudioMode(mode);
        }
    }

    @Override
    public void onVideoConnected() {
        // refreshVideoView reads mCurrentState.status, so the local view only moves to its small
        // connected position if that state already reports 9.
        refreshVideoView();
        switchFragment(FRAGMENT_VIDEO_CONNECTED);
    }

    @Override
    public void onVideoInvitingSwitchToAudioInvitingRemote() {
        // The three switches below show the same toasts as their counterparts and differ only in
        // which stage fragment they show.
        switchFragment(FRAGMENT_AUDIO_INVITE);
        IMCustomToast.makeText(App.getApp(), getString(R.string.im_wrtc_toast_chat_to_audio_inviting), IMCustomToast.TYPE_SUCCESS).show();
    }

    @Override
    public void onVideoInvitingSwitchToAudioInvitingLocal() {
        switchFragment(FRAGMENT_AUDIO_INVITE);
        IMCustomToast.makeText(App.getApp(), getString(R.string.im_wrtc_toast_chat_to_audio_inviting), IMCustomToast.TYPE_SUCCESS).show();
    }

    @Override
    public void onVideoConnectedSwitchToAudioConnectedLocal() {
        switchFragment(FRAGMENT_AUDIO_CONNECTED);
        IMCustomToast.makeText(App.getApp(), getString(R.string.im_wrtc_toast_chat_to_audio_connected), IMCustomToast.TYPE_SUCCESS).show();
    }

    @Override
    public void onVideoConnectedSwitchToAudioConnectedRemote() {
        switchFragment(FRAGMENT_AUDIO_CONNECTED);
        IMCustomToast.makeText(App.getApp(), getString(R.string.im_wrtc_toast_chat_to_audio_connected), IMCustomToast.TYPE_SUCCESS).show();
    }

    @Override
    public void onVideoInvitingSwitchToAudioConnectedRemote() {
        switchFragment(FRAGMENT_AUDIO_CONNECTED);
        IMCustomToast.makeText(App.getApp(), getString(R.string.im_wrtc_toast_chat_to_audio_connected), IMCustomToast.TYPE_SUCCESS).show();
    }

    @Override
    public void onFinishedWithState(State newState) {
        // Picks the end toast from the status and from whether this side ended the call. For
        // example, status 1 shows the cancel text for a self action and the remote-refused text
        // otherwise. A status outside 0, 1, 2, 3 and 5 ends the call with no toast.
        switch (newState.status) {
            case 1:
                if (newState.isSelfAction) {
                    IMCustomToast.makeText(App.getApp(), getString(R.string.im_wrtc_toast_chat_cancel), IMCustomToast.TYPE_ALERT).show();
                } else {
                    IMCustomToast.makeText(App.getApp(), getString(R.string.im_wrtc_toast_chat_refuse_remote), IMCustomToast.TYPE_ALERT).show();
                }
                break;
            case 0:
                IMCustomToast.makeText(App.getApp(), newState.isSelfAction ? getString(R.string.im_wrtc_toast_chat_cancel) : getString(R.string.im_wrtc_toast_chat_cancel_remote), IMCustomToast.TYPE_ALERT).show();
                break;
            case 2:
                IMCustomToast.makeText(App.getApp(), getString(R.string.im_wrtc_toast_chat_invite_time_out), IMCustomToast.TYPE_ALERT).show();
                break;
            case 3:
                IMCustomToast.makeText(App.getApp(), newState.isSelfAction ? getString(R.string.im_wrtc_toast_chat_cancel) : getString(R.string.im_wrtc_toast_chat_hang_up_remote), IMCustomToast.TYPE_ALERT).show();
                break;
            case 5:
                IMCustomToast.makeText(App.getApp(), getString(R.string.im_wrtc_toast_other_busy), IMCustomToast.TYPE_ALERT).show();
                break;
        }
        // Resets the shared statics so the next call starts with audio mode 2 and with the local
        // view not enlarged.
        AudioConnectedFragment.sPreferAudioMode = 2;
        VideoConnectedFragment.isLocalRendererLarger = false;
        // Gives up the audio focus that was requested with a null listener when the ringtone was
        // prepared, using the same null listener.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(null);
        finish();
    }

    @Override
    public void onSwitchUI() {
        // The flag is set before finish because onPause runs after finish begins; with it set,
        // onPause skips WRTCHelper.pause, so the call carries on in the floating view.
        showFloatingView();
        shouldSwitchToFloatingView = true;
        finish();
    }

    @Override
    public void onChatTimeChanged(int chatTime) {
        if (mCurrentFragment != null) {
            // chatTime arrives in seconds and is formatted by TimeUtil before the fragment shows
            // it.
            mCurrentFragment.chatTimeCounting(TimeUtil.secondsToChatTime(chatTime));
        }
    }

    @Override
    public void onError(String errorInfo) {
        // Releases focus the same way as onFinishedWithState, then shows the helper's error text
        // and closes the screen.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(null);
        IMCustomToast.makeText(App.getApp(), errorInfo, IMCustomToast.TYPE_ALERT).show();
        finish();
    }

    @Override
    public void onNetworkStats(int stats) {
        // Only stats 1 has a message; any other value leaves showText empty, and no toast is
        // shown.
        String showText = "";
        switch (stats) {
            case 1:
                showText = getString(R.string.im_wrtc_network_state_0);
                break;
        }
        if (!TextUtils.isEmpty(showText)) {
            IMCustomToast.makeText(App.getApp(), showText, IMCustomToast.TYPE_ALERT).show();
        }
    }

    @Override
    public void onCameraSwitch(boolean toFront) {
        // The front camera image is mirrored and the rear one is not. While the local view is
        // enlarged the renders have been swapped, so the local camera is in remoteRender and that
        // view gets the mirroring.
        if (VideoConnectedFragment.isLocalRendererLarger) {
            remoteRender.setMirror(!toFront);
        } else {
            localRender.setMirror(!toFront);
        }
    }

    private void prepareSensor() {
        PowerManager powerManager;
        // Proximity screen-off wake locks need API 21 and device support. Because of the &&,
        // powerManager is only fetched on API 21 or later.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && (powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE)).isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
            this.mWakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "wakeLock");
            // Not reference counted, so a single release from onPause or the listener frees the
            // lock however often it was acquired.
            this.mWakeLock.setReferenceCounted(false);
            this.mSensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
            this.mProximitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            this.mSensorEventListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    State currentState = WRTCHelper.getInstance().getCurrentState();
                    // A reading at or above the sensor's maximum range means nothing is near, so
                    // the lock is released and the screen comes back. A closer reading takes the
                    // lock, which turns the screen off. Neither happens for call type 2, the type
                    // shown with video fragments.
                    if (event.values[0] >= mProximitySensor.getMaximumRange()) {
                        if (currentState != null && currentState.currentCallType != 2) {
                            if (mWakeLock.isHeld()) {
                                mWakeLock.release();
                            }
                        }
                    } else if (currentState != null && currentState.currentCallType != 2 && !mWakeLock.isHeld()) {
                        mWakeLock.acquire();
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            };

        } else {
            // Without support every sensor field is null, and registerSensor and onPause skip
            // their sensor work.
            this.mWakeLock = null;
            this.mSensorManager = null;
            this.mProximitySensor = null;
            this.mSensorEventListener = null;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity subscribes only when a state exists. A null state closes the activity with
        // no layout, so init, which reads mCurrentState, never runs without one.
        mCurrentState = WRTCHelper.getInstance().getCurrentState();
        if (mCurrentState != null) {
            WRTCHelper.getInstance().setWRTCStateSubscriber(this);
            // Lets the call screen appear over the lock screen, wake the display and keep it on.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            setContentView(getLayoutId());
            init();
            initWifiChange();
        } else {
            finish();
        }
    }

    private void init() {
        // Stores the current time under JOB_IM_CONNECT_TIME in shared preferences each time the
        // screen opens.
        SpManager.getSP().setLong(JobSharedKey.JOB_IM_CONNECT_TIME, System.currentTimeMillis());
        prepareSensor();
        localRender = findViewById(R.id.local_video_view);
        remoteRender = findViewById(R.id.remote_video_view);

        localRenderLayout = findViewById(R.id.local_video_layout);
        remoteRenderLayout = findViewById(R.id.remote_video_layout);

        // Statuses 7 and 8 both ring and show an invite fragment, status 9 shows a connected
        // fragment, and any other status adds no fragment.
        if (mCurrentState.status == 7 || mCurrentState.status == 8) {
            if (!mCurrentState.isInitiator) {
                mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // Pattern entries alternate pause and buzz, starting with a pause: 3 s off, then 1
                // s on, ten times. Repeat index 10 loops from the eleventh entry, so vibration
                // runs until switchFragment or onDestroy cancels it. Only the callee vibrates.
                mVibrator.vibrate(new long[]{3_000, 1_000, 3_000, 1_000, 3_000, 1_000, 3_000, 1_000, 3_000, 1_000, 3_000, 1_000, 3_000, 1_000, 3_000, 1_000, 3_000, 1_000, 3_000, 1_000}, 10);
            }
            mMediaPlayer = new MediaPlayer();
            AssetFileDescriptor afd = null;
            try {
                afd = getResources().openRawResourceFd(R.raw.im_wrtc_call_incoming);
                mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                mMediaPlayer.setLooping(true);
                // The caller hears the same looping tone at 0.3 volume; the callee hears it at
                // full volume.
                if (mCurrentState.isInitiator) {
                    mMediaPlayer.setVolume(0.3f, 0.3f);
                }
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Preparation is asynchronous. If the activity finished in the meantime,
                        // neither focus is taken nor playback started.
                        if (!isFinishing()) {
                            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                            mMediaPlayer.start();
                        }
                    }
                });
                mMediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The descriptor is closed whether or not setup threw. An IOException is only
                // printed, and prepareAsync is then never reached, so no tone plays.
                if (afd != null) {
                    try {
                        afd.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (mCurrentState.currentCallType == 2) {
                // Status 7 starts the helper with these views; status 8 only attaches them through
                // changeRender.
                if (mCurrentState.status == 7) {
                    WRTCHelper.getInstance().start(localRender, remoteRender);
                } else {
                    WRTCHelper.getInstance().changeRender(localRender, remoteRender);
                }
                refreshVideoView();
                switchFragment(FRAGMENT_VIDEO_INVITE);
                localRender.setMirror(true);
                remoteRender.setMirror(false);
            } else if (mCurrentState.currentCallType == 1) {
                switchFragment(FRAGMENT_AUDIO_INVITE);
                // For call type 1 the helper is told to keep video off.
                WRTCHelper.getInstance().initVideoEnable(false);
            }
            // Only a caller at status 7 fetches room info, and only after the network and
            // permission checks in requestRoomInfo.
            if (mCurrentState.status == 7 && mCurrentState.isInitiator) {
                requestRoomInfo();
            }
        } else if (mCurrentState.status == 9) {
            // Reopening a call that is already at status 9: the renders are reattached, and if the
            // static flag says the local view was enlarged they are swapped again so the layout
            // matches the previous screen. Mirroring then follows isRearCamera on whichever view
            // shows the local camera.
            if (2 == mCurrentState.currentCallType) {
                refreshVideoView();
                switchFragment(FRAGMENT_VIDEO_CONNECTED);
                WRTCHelper.getInstance().changeRender(localRender, remoteRender);
                if (!VideoConnectedFragment.isLocalRendererLarger) {
                    localRender.setMirror(!mCurrentState.isRearCamera);
                    remoteRender.setMirror(false);
                } else {
                    WRTCHelper.getInstance().switchRender();
                    remoteRender.setMirror(!mCurrentState.isRearCamera);
                    localRender.setMirror(false);
                }
            } else if (1 == mCurrentState.currentCallType) {
                switchFragment(FRAGMENT_AUDIO_CONNECTED);
            }
        }
    }

    private void refreshVideoView() {
        // The remote view always gets 0, 0, 100, 100. The local view shares that area except at
        // status 9, where it takes the connected box. requestLayout makes both renders pick up
        // their new positions.
        remoteRenderLayout.setPosition(REMOTE_X, REMOTE_Y, REMOTE_WIDTH, REMOTE_HEIGHT);
        remoteRender.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        localRender.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);

        if (mCurrentState.status == 9) {
            localRenderLayout.setPosition(LOCAL_X_CONNECTED, LOCAL_Y_CONNECTED, LOCAL_WIDTH_CONNECTED, LOCAL_HEIGHT_CONNECTED);
        } else {
            localRenderLayout.setPosition(LOCAL_X_CONNECTING, LOCAL_Y_CONNECTING, LOCAL_WIDTH_CONNECTING, LOCAL_HEIGHT_CONNECTING);
        }
        localRender.requestLayout();
        remoteRender.requestLayout();
    }

    /**
     * The back key is consumed with no effect, so the call screen cannot be left with it.
     */
    @Override
    public void onBackPressed() {

    }

    private void switchFragment(int type) {
        // Ringing and vibration stop for the connected stages before the deferral check, so they
        // end even when the swap itself waits for onPostResume.
        if (type == FRAGMENT_AUDIO_CONNECTED || type == FRAGMENT_VIDEO_CONNECTED) {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
            }
            if (mVibrator != null) {
                mVibrator.cancel();
            }
        }
        // While paused or finishing, no transaction is made; the flag lets onPostResume rebuild
        // the right fragment from the helper's state.
        if (isBackground || isFinishing()) {
            shouldSwitchFragment = true;
            return;
        }
        BaseFragment fragment = null;
        switch (type) {
            case FRAGMENT_AUDIO_INVITE:
                fragment = new AudioInviteFragment();
                break;
            case FRAGMENT_VIDEO_INVITE:
                fragment = new VideoInviteFragment();
                break;
            case FRAGMENT_AUDIO_CONNECTED:
                // Audio connected stage: the proximity listener is registered, and the hide timer
                // and render click listeners left by a video stage are removed, so the audio
                // controls stay shown.
                registerSensor();
                mTimeCountHandler.removeMessages(CONNECTED_HIDE_UI_TIME_COUNT);
                remoteRender.setOnClickListener(null);
                localRender.setOnClickListener(null);
                fragment = new AudioConnectedFragment();
                break;
            case FRAGMENT_VIDEO_CONNECTED:
                mTimeCountHandler.removeMessages(CONNECTED_HIDE_UI_TIME_COUNT);
                // The controls hide 5 s after this stage appears unless the remote view is tapped.
                mTimeCountHandler.sendEmptyMessageDelayed(CONNECTED_HIDE_UI_TIME_COUNT, 5_000);
                localRender.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the local view flips the static flag and swaps the large and
                        // small streams, then mirrors whichever view now shows the local camera. A
                        // null state skips the mirroring only.
                        VideoConnectedFragment.isLocalRendererLarger = !VideoConnectedFragment.isLocalRendererLarger;
                        WRTCHelper.getInstance().switchRender();
                        State state = WRTCHelper.getInstance().getCurrentState();
                        if (state == null) {
                            return;
                        }
                        if (VideoConnectedFragment.isLocalRendererLarger) {
                            remoteRender.setMirror(!state.isRearCamera);
                            localRender.setMirror(false);
                        } else {
                            localRender.setMirror(!state.isRearCamera);
                            remoteRender.setMirror(false);
                        }
                    }
                });
                remoteRender.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCurrentFragment != null) {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            // Tapping the remote view toggles the controls: hiding them drops the
                            // pending timer, and showing them restarts the 5 s countdown.
                            if (!mCurrentFragment.isHidden()) {
                                mTimeCountHandler.removeMessages(CONNECTED_HIDE_UI_TIME_COUNT);
                                transaction.hide(mCurrentFragment);
                            } else {
                                mTimeCountHandler.removeMessages(CONNECTED_HIDE_UI_TIME_COUNT);
                                mTimeCountHandler.sendEmptyMessageDelayed(CONNECTED_HIDE_UI_TIME_COUNT, 5_000);
                                transaction.show(mCurrentFragment);
                            }
                            transaction.commitAllowingStateLoss();
                        }
                    }
                });
                localRenderLayout.setDraggable(true);
                fragment = new VideoConnectedFragment();
                break;
        }
        // The subclass hook may replace or drop the fragment; null keeps the current fragment and
        // commits nothing.
        fragment = createFragment(fragment);
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The new fragment is added and the old one removed in one transaction.
            // commitAllowingStateLoss lets the commit go through even after the activity state has
            // been saved, where a plain commit would throw.
            transaction.add(R.id.fragment_container, fragment);
            if (mCurrentFragment != null) {
                transaction.remove(mCurrentFragment);
            }
            transaction.commitAllowingStateLoss();
            mCurrentFragment = fragment;
        }
    }

    /**
     * The room screen's layout; it holds the fragment container and the two video views.
     */
    protected int getLayoutId() {
        return R.layout.im_wrtc_main;
    }

    /**
     * The screen of a call stage; a room screen of another kind gives its own.
     */
    protected BaseFragment createFragment(BaseFragment fragment) {
        // Returning null makes switchFragment keep the current fragment.
        return fragment;
    }

    /**
     * The floating window the call goes on in when the screen is minimized.
     */
    protected void showFloatingView() {
        new FloatingViewController(getApplication()).show();
    }

    @Override
    protected void onDestroy() {
        // Stops ringing and vibration, frees the player and both renders, then passes this
        // subscriber to the helper's release.
        if (mVibrator != null) {
            mVibrator.cancel();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
        }
        if (localRender != null) {
            localRender.release();
            localRender = null;
        }
        if (remoteRender != null) {
            remoteRender.release();
            remoteRender = null;
        }
        WRTCHelper.getInstance().release(this);
        super.onDestroy();
    }

    private void requestRoomInfo() {
        // A video call on mobile data first asks in a dialog that cannot be dismissed: "继续使用" goes
        // on to the camera and microphone request, and "取消" cancels through noPermissionCancel.
        // Any other network type goes straight to the request.
        if (2 == mCurrentState.currentCallType) {
            NetworkConnectType connectType = WRTCNetworkUtil.getNetworkConnectType();
            if (NetworkConnectType.MOBILE == connectType) {
                IMAlert.Builder builder = new IMAlert.Builder(this);
                builder.setTitle(R.string.im_wrtc_mobile);
                builder.setEditable(false);
                builder.setPositiveButton("继续使用", new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View view, int requestCode) {
                        applyPermission();
                    }
                });
                builder.setNegativeButton("取消", new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View view, int requestCode) {
                        WRTCHelper.getInstance().noPermissionCancel();
                    }
                });
                IMAlert alert = builder.create();
                alert.setCancelable(false);
                alert.show();
            } else {
                applyPermission();
            }
        } else {
            // An audio call needs only the microphone permission.
            ZCMPermissions.with(this)
                    .permission(Manifest.permission.RECORD_AUDIO)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission() {
                            // Room info is requested from the helper only once the permission is
                            // granted.
                            WRTCHelper.getInstance().requestRoomInfo();
                        }

                        @Override
                        public void noPermission(List<PermissionState> permissions) {
                            String permissionStr = ZCMPermissionTextUtils.getPermissionStr(permissions);
                            PermissionAllowDialog.show(WRTCRoomActivity.this, view -> {
                                // Whatever the dialog result, the call is cancelled first. A null
                                // view then opens the system permission settings; otherwise a
                                // toast names the missing permissions.
                                WRTCHelper.getInstance().noPermissionCancel();
                                if (view == null) {
                                    ZCMPermissions.gotoPermissionSettings(WRTCRoomActivity.this);
                                    return;
                                }
                                IMCustomToast.makeText(App.getApp(), permissionStr, IMCustomToast.TYPE_ALERT).show();

                            }, permissionStr);
                        }
                    });
        }
    }


    private void applyPermission() {
        // A video call needs both camera and microphone; a denial is handled the same way as for
        // the audio-only request.
        ZCMPermissions.with(this)
                .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission() {
                        WRTCHelper.getInstance().requestRoomInfo();
                    }

                    @Override
                    public void noPermission(List<PermissionState> permissions) {
                        String permissionStr = ZCMPermissionTextUtils.getPermissionStr(permissions);
                        PermissionAllowDialog.show(WRTCRoomActivity.this, view -> {
                            WRTCHelper.getInstance().noPermissionCancel();
                            if (view == null) {
                                ZCMPermissions.gotoPermissionSettings(WRTCRoomActivity.this);
                                return;
                            }
                            IMCustomToast.makeText(App.getApp(), permissionStr, IMCustomToast.TYPE_ALERT).show();

                        }, permissionStr);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers the proximity listener removed in onPause; registerSensor does this only
        // for a connected audio call.
        registerSensor();
        isBackground = false;
        shouldSwitchToFloatingView = false;
        // On API 19 and later, sticky immersive mode hides both the status bar and the navigation
        // bar.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                    View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // Counterpart of the WRTCHelper.pause call in onPause.
        WRTCHelper.getInstance().resume();
    }

    private void registerSensor() {
        // Only call type 1 at status 9 uses the proximity sensor. Without sensor support
        // mSensorManager is null and nothing is registered.
        if (1 == mCurrentState.currentCallType && mCurrentState.status == 9) {
            if (mSensorManager != null) {
                mSensorManager.registerListener(mSensorEventListener, mProximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing the lock and unregistering the listener keeps the screen from staying off
        // while the activity is not in front.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
        }
        // The call is paused except when the screen is leaving for the floating view.
        if (!shouldSwitchToFloatingView) {
            WRTCHelper.getInstance().pause();
        }
        isBackground = true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (mMediaPlayer != null) {
                // A volume key silences the ringtone for the callee only; the caller's tone keeps
                // playing. The event still goes to super, so the volume changes as usual.
                if (mMediaPlayer.isPlaying() && !mCurrentState.isInitiator) {
                    mMediaPlayer.stop();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // shouldSwitchFragment is set by switchFragment when it skipped a swap, and is read and
        // reset here.
        if (shouldSwitchFragment) {
            // Uses the helper's latest status, which may have moved on while paused, for example
            // from 7 to 9, so the replay shows the connected fragment instead of the stale invite
            // one.
            State state = WRTCHelper.getInstance().getCurrentState();
            if (state != null) {
                if (state.status == 7 || state.status == 8) {
                    if (2 == mCurrentState.currentCallType) {
                        switchFragment(FRAGMENT_VIDEO_INVITE);
                    } else {
                        switchFragment(FRAGMENT_AUDIO_INVITE);
                    }
                } else if (state.status == 9) {
                    if (2 == mCurrentState.currentCallType) {
                        switchFragment(FRAGMENT_VIDEO_CONNECTED);
                    } else {
                        switchFragment(FRAGMENT_AUDIO_CONNECTED);
                    }
                }
            }
            shouldSwitchFragment = false;
        }
    }

    /**
     * Uses the no-argument Handler constructor while the activity is built, so messages run on the
     * main thread. Each branch first checks that the activity is still reachable and not
     * finishing.
     */
    private static class TimeCountHandler extends Handler {

        private WeakReference<WRTCRoomActivity> activityWeakReference;

        TimeCountHandler(WRTCRoomActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WRTCRoomActivity activity = activityWeakReference.get();
            // The no-response text is set only when a fragment exists and the call is not at
            // status 9; the next message clears it 5 s later under the same checks.
            if (msg.what == INVITE_NO_RESPONSE_SHOW_MSG_TIME_COUNT) {
                if (activity != null && !activity.isFinishing()) {
                    State state = WRTCHelper.getInstance().getCurrentState();
                    if (activity.mCurrentFragment != null && state != null && state.status != 9) {
                        activity.mCurrentFragment.setConnectionStatus(activity.getString(R.string.im_wrtc_video_inviting_no_response));
                    }
                }
            } else if (msg.what == INVITE_NO_RESPONSE_MSG_DISAPPEAR_TIME_COUNT) {
                if (activity != null && !activity.isFinishing()) {
                    State state = WRTCHelper.getInstance().getCurrentState();
                    if (activity.mCurrentFragment != null && state != null && state.status != 9) {
                        activity.mCurrentFragment.setConnectionStatus("");
                    }
                }
            } else if (msg.what == CONNECTED_HIDE_UI_TIME_COUNT) {
                // Hides the controls only when they are visible and the activity is in the
                // foreground; a timer that fires in the background leaves them shown.
                if (activity != null && !activity.isFinishing() && !activity.isBackground && activity.mCurrentFragment != null && !activity.mCurrentFragment.isHidden()) {
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.hide(activity.mCurrentFragment);
                    transaction.commitAllowingStateLoss();
                }
            } else if (msg.what == INVITE_NO_RESPONSE_CANCEL_TIME_COUNT) {
                if (activity != null && !activity.isFinishing()) {
                    State state = WRTCHelper.getInstance().getCurrentState();
                    // Cancels an unanswered call 60 s after joining; a call at status 9 is left
                    // alone.
                    if (state != null && state.status != 9) {
                        WRTCHelper.getInstance().cancel();
                    }
                }
            }
            super.handleMessage(msg);
        }
    }

    private void initWifiChange() {
        // On each wifi_status_changed event, delivered on the main thread, the network type is
        // read again and a toast warns when the device is now on mobile data. The subscription is
        // handed to RxActivity through addSubscription.
        addSubscription(RxBus.getInstance().toObservableOnMain("wifi_status_changed")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        NetworkConnectType connectType = WRTCNetworkUtil.getNetworkConnectType();
                        if (NetworkConnectType.MOBILE == connectType) {
                            IMCustomToast.makeText(App.getApp(), App.getApp().getString(R.string.im_wrtc_network_state_1), IMCustomToast.TYPE_ALERT).show();
                        }
                    }
                }));
    }
}
