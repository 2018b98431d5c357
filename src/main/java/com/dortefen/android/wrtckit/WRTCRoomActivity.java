/*
 * Runs the full-screen call screen: it reads the call state held by the WRTCManager singleton,
 * subscribes to its callbacks, and swaps overlay fragments as the call moves between inviting
 * (status 7 and 8) and connected (status 9). Call type 1 goes to the audio fragments, 2 to the
 * video fragments over the local and remote renderers, and 3 to the IP call fragment. A weakly
 * held Handler runs delayed timers for unanswered invites, the mixed audio fallback and
 * auto-hiding video controls, each re-checking live state when it fires. Switches requested while
 * paused are deferred and replayed from onPostResume.
 */
package com.dortefen.android.wrtckit;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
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
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.dortefen.android.wrtckit.api.UserInfoRequestProvider;
import com.dortefen.android.wrtckit.controller.FloatingViewController;
import com.dortefen.android.wrtckit.controller.WRTCManager;
import com.dortefen.android.wrtckit.delegate.FinishDelegate;
import com.dortefen.android.wrtckit.model.State;
import com.dortefen.android.wrtckit.util.ShowDialogUtil;
import com.dortefen.android.wrtckit.util.ToastUtil;
import com.dortefen.android.wrtckit.util.WRTCEnvi;
import com.dortefen.android.wrtckit.util.WRTCNetworkUtil;
import com.dortefen.android.wrtckit.util.WRTCPermissionUtil;
import com.dortefen.android.wrtckit.view.AudioConnectedFragment;
import com.dortefen.android.wrtckit.view.AudioInviteFragment;
import com.dortefen.android.wrtckit.view.BaseFragment;
import com.dortefen.android.wrtckit.view.IPCallFragment;
import com.dortefen.android.wrtckit.view.PercentFrameLayout;
import com.dortefen.android.wrtckit.view.VideoConnectedFragment;
import com.dortefen.android.wrtckit.view.VideoInviteFragment;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.wrtc.RendererCommon;
import org.wrtc.SurfaceViewRenderer;

public class WRTCRoomActivity extends Activity implements WRTCManager.StateSubscriber,
    UserInfoRequestProvider.GetUserInfoCb {

  private static final String TAG = WRTCManager.class.getSimpleName();

  /**
   * Request codes passed to the permission helper and matched again in onRequestPermissionsResult;
   * each maps to one accept or room request path there.
   */
  private static final int REQUEST_CODE_VIDEO_CALL_LOCAL = 0x1;
  private static final int REQUEST_CODE_AUDIO_CALL_LOCAL = 0x2;
  public static final int REQUEST_CODE_VIDEO_CALL_REMOTE = 0x3;
  public static final int REQUEST_CODE_AUDIO_CALL_REMOTE = 0x4;
  public static final int REQUEST_CODE_IP_CALL_LOCAL = 0x5;

  /**
   * Message codes for TimeCountHandler; they must stay distinct so removeMessages can cancel one
   * timer without touching the others.
   */
  private static final int INVITE_NO_RESPONSE_SHOW_MSG_TIME_COUNT = 0x1f;
  private static final int INVITE_NO_RESPONSE_MSG_DISAPPEAR_TIME_COUNT = 0x2f;
  private static final int INVITE_NO_RESPONSE_CANCEL_TIME_COUNT = 0x3f;
  private static final int CONNECTED_HIDE_UI_TIME_COUNT = 0x4f;
  private static final int IP_CONNECTING = 0x5f;

  private static final int INVITE_IP_CALL_WARN_DISAPPEAR = 0x6f;

  private static final int INVITE_MIXED_AUDIO_CALL_SWITCH = 0x7f;

  /**
   * Identifiers understood only by switchFragment and the onPostResume replay; they are not
   * fragment tags or container ids.
   */
  private static final int FRAGMENT_AUDIO_INVITE = 0x1;
  private static final int FRAGMENT_VIDEO_INVITE = 0x2;
  private static final int FRAGMENT_AUDIO_CONNECTED = 0x3;
  private static final int FRAGMENT_VIDEO_CONNECTED = 0x4;
  private static final int FRAGMENT_IP_CALL = 0x5;

  /**
   * Created with the activity, so delayed messages can be queued from the first callback on;
   * removeCallbacksAndMessages(null) is called on every finish path to drop them.
   */
  private TimeCountHandler mTimeCountHandler = new TimeCountHandler(this);
  private BaseFragment mCurrentFragment = null;

  /**
   * Position values for the two PercentFrameLayouts as (x, y, width, height); the remote view
   * always gets 0, 0, 100, 100, and the local view shares that full area while inviting but
   * shrinks to a 25 by 25 inset at 72, 3 once status is 9.
   */
  private static final int REMOTE_X = 0;
  private static final int REMOTE_Y = 0;
  private static final int REMOTE_WIDTH = 100;
  private static final int REMOTE_HEIGHT = 100;
  private static final int LOCAL_X_CONNECTING = 0;
  private static final int LOCAL_Y_CONNECTING = 0;
  private static final int LOCAL_WIDTH_CONNECTING = 100;
  private static final int LOCAL_HEIGHT_CONNECTING = 100;
  private static final int LOCAL_X_CONNECTED = 72;
  private static final int LOCAL_Y_CONNECTED = 3;
  private static final int LOCAL_WIDTH_CONNECTED = 25;
  private static final int LOCAL_HEIGHT_CONNECTED = 25;

  /**
   * Snapshot taken once in onCreate; later code reads call type and initiator from it but re-reads
   * status from the manager where it can have changed.
   */
  private State mRoomCurrentState;

  private PercentFrameLayout localRenderLayout;
  private PercentFrameLayout remoteRenderLayout;
  private SurfaceViewRenderer localRender;
  private SurfaceViewRenderer remoteRender;

  private Vibrator mVibrator;
  private MediaPlayer mMediaPlayer;

  private SensorEventListener mSensorEventListener;
  private SensorManager mSensorManager;
  private Sensor mProximitySensor;

  private PowerManager.WakeLock mWakeLock;

  /**
   * Called when the room is joined; only the initiator arms timers. For an audio call that is not
   * IP: at 20 s a no-response message appears, at 30 s it is cleared, and at 60 s the call is
   * cancelled if still not connected.
   */
  @Override
  public void onJoinedToRoom() {
    if (mRoomCurrentState != null && mRoomCurrentState.isInitiator) {
      mTimeCountHandler.sendEmptyMessageDelayed(INVITE_NO_RESPONSE_SHOW_MSG_TIME_COUNT, 20000L);
      mTimeCountHandler.sendEmptyMessageDelayed(INVITE_NO_RESPONSE_MSG_DISAPPEAR_TIME_COUNT,
          30000L);

      // IP calls (type 3) get 120 s before the automatic cancel instead of 60 s.
      if (mRoomCurrentState.currentCallType == 3) {
        mTimeCountHandler.sendEmptyMessageDelayed(INVITE_NO_RESPONSE_CANCEL_TIME_COUNT, 120000L);
      } else {
        mTimeCountHandler.sendEmptyMessageDelayed(INVITE_NO_RESPONSE_CANCEL_TIME_COUNT, 60000L);
      }

      // IP calls show a connecting label at 3 s and clear the start warning at 5 s; a mixed audio
      // call tries the IP fallback at 10 s, well before the no-response message at 20 s.
      if (mRoomCurrentState.currentCallType == 3) {
        mTimeCountHandler.sendEmptyMessageDelayed(IP_CONNECTING, 3000L);
        mTimeCountHandler.sendEmptyMessageDelayed(INVITE_IP_CALL_WARN_DISAPPEAR, 5000L);
      } else if (mRoomCurrentState.currentCallType == 1) {
        if (mRoomCurrentState.callCommand.isMixed) {
          mTimeCountHandler.sendEmptyMessageDelayed(INVITE_MIXED_AUDIO_CALL_SWITCH, 10000L);
        }
      }
    }
  }

  @Override
  public void onAudioConnected() {
    switchFragment(FRAGMENT_AUDIO_CONNECTED);
  }

  @Override
  public void onAudioModeChanged(int audioMode) {
    if (mCurrentFragment != null) {
      mCurrentFragment.updateAudioMode(audioMode);
    }
  }

  /**
   * The renderer layout is refreshed before the fragment switch so the local view already has its
   * connected inset when the connected controls appear.
   */
  @Override
  public void onVideoConnected() {
    refreshVideoView();
    switchFragment(FRAGMENT_VIDEO_CONNECTED);
  }

  @Override
  public void onVideoInvitingSwitchToAudioInvitingRemote() {
    switchFragment(FRAGMENT_AUDIO_INVITE);
    ToastUtil.showToast(R.string.toast_chat_to_audio_inviting);
  }

  @Override
  public void onVideoInvitingSwitchToAudioInvitingLocal() {
    switchFragment(FRAGMENT_AUDIO_INVITE);
    ToastUtil.showToast(R.string.toast_chat_to_audio_inviting);
  }

  @Override
  public void onVideoConnectedSwitchToAudioConnectedLocal() {
    switchFragment(FRAGMENT_AUDIO_CONNECTED);
    ToastUtil.showToast(R.string.toast_chat_to_audio_connected);
  }

  @Override
  public void onVideoConnectedSwitchToAudioConnectedRemote() {
    switchFragment(FRAGMENT_AUDIO_CONNECTED);
    ToastUtil.showToast(R.string.toast_chat_to_audio_connected);
  }

  @Override
  public void onVideoInvitingSwitchToAudioConnectedRemote() {
    switchFragment(FRAGMENT_AUDIO_CONNECTED);
    ToastUtil.showToast(R.string.toast_chat_to_audio_connected);
  }

  /**
   * Hands the end state to FinishDelegate first, then drops pending timers so none fires against a
   * finishing activity.
   */
  @Override
  public void onFinishedWithState(State state) {
    FinishDelegate.finishWithState(this, state);
    mTimeCountHandler.removeCallbacksAndMessages(null);
    finish();
  }

  /**
   * May be called off the UI thread, so the dialog is posted with runOnUiThread and skipped when
   * the call state is already gone by then.
   */
  @Override
  public void onCalleeNoPhoneNumber() {
    if (!isFinishing()) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          if (WRTCManager.getInstance().getCurrentState() != null) {
            ShowDialogUtil.showDoubleButtonDialog(WRTCRoomActivity.this,
                R.string.no_phone_number_title, R.string.no_phone_number, 0, R.string.to_audio,
                new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    // First button ends the call outright.
                    WRTCManager.getInstance().finishCall();
                  }
                }, new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    // Second button downgrades the IP call to a plain audio call in the manager,
                    // then shows the audio inviting screen to match.
                    WRTCManager.getInstance().switchFromIPCall2AudioCall();
                    switchFragment(FRAGMENT_AUDIO_INVITE);
                  }
                });
          }
        }
      });
    }
  }

  /**
   * On Android M and later without the overlay permission it only opens the system settings screen
   * and the activity stays; otherwise it shows the floating window and finishes.
   */
  @Override
  public void onSwitchUI() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        && !Settings.canDrawOverlays(WRTCRoomActivity.this)) {
      Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
    } else {
      new FloatingViewController(getApplication()).show();
      // Set before finish so onPause skips WRTCManager.pause while the call moves to the floating
      // view.
      shouldSwitchToFloatingView = true;
      mTimeCountHandler.removeCallbacksAndMessages(null);
      finish();
    }
  }

  @Override
  public void onChatTimeChanged(int chatTime) {
    if (mCurrentFragment != null) {
      mCurrentFragment.chatTimeCounting(WRTCEnvi.secondsToClockTime(chatTime));
    }
  }

  /**
   * Only state 1 produces a toast; other values are ignored.
   */
  @Override
  public void onNetworkStats(int state) {
    switch (state) {
      case 1:
        ToastUtil.showToast(R.string.network_state);
        break;
    }
  }

  /**
   * Mirrors whichever renderer currently shows the local camera: the remote view when the two are
   * swapped, otherwise the local one. The front camera is mirrored, the rear one is not.
   */
  @Override
  public void onCameraSwitch(boolean isRearCamera) {
    if (VideoConnectedFragment.isLocalRendererLarger) {
      remoteRender.setMirror(!isRearCamera);
    } else {
      localRender.setMirror(!isRearCamera);
    }
  }

  /**
   * Silences the local ringtone and vibration; the player is stopped but not released, so
   * onDestroy still releases it.
   */
  @Override
  public void onIPCallRingtone() {
    Log.i(TAG, "onIPCallRingtone");
    if (mMediaPlayer != null) {
      mMediaPlayer.stop();
    }
    if (mVibrator != null) {
      mVibrator.cancel();
    }
  }

  /**
   * Without a current call state there is nothing to show, so the activity finishes before setting
   * any content.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mRoomCurrentState = WRTCManager.getInstance().getCurrentState();
    if (mRoomCurrentState != null) {
      // Registering as subscriber before building the UI routes every later state callback to this
      // instance.
      WRTCManager.getInstance().setWRTCStateSubscriber(this);
      // Add flags for lock screen.
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
          | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
          | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
          | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      setContentView(R.layout.wrtc_main);
      init();
      // Ids are ordered by role so the "from" pair is always the local user: the initiator is the
      // sender, the callee the command's target. The name lookup reports back through
      // onGetUserInfo.
      String fromId, toId;
      int fromSource, toSource;
      if (mRoomCurrentState.isInitiator) {
        fromId = mRoomCurrentState.callCommand.senderId;
        fromSource = mRoomCurrentState.callCommand.senderSource;
        toId = mRoomCurrentState.callCommand.toId;
        toSource = mRoomCurrentState.callCommand.toSource;
      } else {
        fromId = mRoomCurrentState.callCommand.toId;
        fromSource = mRoomCurrentState.callCommand.toSource;
        toId = mRoomCurrentState.callCommand.senderId;
        toSource = mRoomCurrentState.callCommand.senderSource;
      }
      WRTCManager.getInstance().getUserInfoAsync(fromId, fromSource, toId, toSource, this);
    } else {
      finish();
    }
  }

  /**
   * Builds the proximity machinery only on Lollipop or later when the device supports the
   * proximity screen-off wake lock; otherwise every related field is null and the sensor paths
   * become no-ops.
   */
  private void prepareSensor() {
    final PowerManager wakeManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && wakeManager
        .isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
      mWakeLock =
          wakeManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "wakeLock");
      // Not reference counted, so a single release undoes any number of acquires and isHeld
      // reflects one on or off state.
      mWakeLock.setReferenceCounted(false);

      mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
      mProximitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
      mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
          State currentState = WRTCManager.getInstance().getCurrentState();
          // A reading at the sensor's maximum range means nothing is near, so the wake lock is
          // released and the screen returns; a closer reading acquires it and blanks the screen.
          // Both happen only while connected (status 9) and never for video calls (type 2).
          if (event.values[0] >= mProximitySensor.getMaximumRange()) {
            if (currentState != null && currentState.currentCallType != 2
                && mWakeLock.isHeld() && currentState.status == 9) {
              mWakeLock.release();
            }
          } else {
            if (currentState != null && currentState.currentCallType != 2
                && !mWakeLock.isHeld() && currentState.status == 9) {
              mWakeLock.acquire();
            }
          }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
      };
    } else {
      mWakeLock = null;
      mSensorManager = null;
      mProximitySensor = null;
      mSensorEventListener = null;
    }
  }

  /**
   * Order matters: sensors are prepared first because registerSensor, reached through
   * switchFragment, uses them, and renderer views are looked up before any fragment or render call
   * touches them.
   */
  private void init() {
    prepareSensor();

    localRender = (SurfaceViewRenderer) findViewById(R.id.local_video_view);
    remoteRender = (SurfaceViewRenderer) findViewById(R.id.remote_video_view);
    localRenderLayout = (PercentFrameLayout) findViewById(R.id.local_video_layout);
    remoteRenderLayout = (PercentFrameLayout) findViewById(R.id.remote_video_layout);

    // Status 7 and 8 show the inviting screens, status 9 the connected ones.
    if (mRoomCurrentState.status == 7
        || mRoomCurrentState.status == 8) {
      // No ringtone or vibration is started when the manager reports the IP call already ringing.
      if (!mRoomCurrentState.isIPCallRinging) {
        if (!mRoomCurrentState.isInitiator) {
          mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
          // Callee only. Alternating off and on times of 3000 ms and 1000 ms; repeat index 10
          // restarts at the second half of the array, so it keeps vibrating until cancel is
          // called.
          mVibrator.vibrate(new long[] {
              3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000,
              3000, 1000, 3000, 1000, 3000, 1000
          }, 10);
        }

        // The same looping tone plays for both sides on the ring stream, but the initiator hears
        // it at 0.3 volume.
        mMediaPlayer = new MediaPlayer();
        AssetFileDescriptor assetFileDescriptor = null;
        try {
          // The raw resource descriptor gives the file, offset and length used by setDataSource;
          // the finally block closes it, which the player allows once setDataSource returns.
          assetFileDescriptor = getResources().openRawResourceFd(R.raw.wrtc_call_incoming);
          mMediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
              assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
          mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
          mMediaPlayer.setLooping(true);
          if (mRoomCurrentState.isInitiator) {
            mMediaPlayer.setVolume(0.3f, 0.3f);
          }
          // Playback starts in onPrepared because prepareAsync returns before the player is ready;
          // if the activity is already finishing by then, the tone never starts.
          mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
              if (!isFinishing()) {
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(null,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                mMediaPlayer.start();
              }
            }
          });
          mMediaPlayer.prepareAsync();
        } catch (IOException e) {
          // On an IOException the player stays unprepared and silent; the call screen continues
          // without a ringtone.
          e.printStackTrace();
        } finally {
          if (assetFileDescriptor != null) {
            try {
              assetFileDescriptor.close();
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
        }
      }
    }

    // Chooses the first fragment from call type and status; a combination not listed leaves no
    // fragment shown.
    switch (mRoomCurrentState.currentCallType) {
      case 1:
        if (mRoomCurrentState.status == 7
            || mRoomCurrentState.status == 8) {
          switchFragment(FRAGMENT_AUDIO_INVITE);
          // Audio invites start with video disabled in the manager.
          WRTCManager.getInstance().initVideoEnable(false);
        } else if (mRoomCurrentState.status == 9) {
          switchFragment(FRAGMENT_AUDIO_CONNECTED);
        }
        break;
      case 2:
        if (mRoomCurrentState.status == 9) {
          refreshVideoView();
          switchFragment(FRAGMENT_VIDEO_CONNECTED);
          // On re-entry into a connected video call the renderers are re-attached to the new
          // views, and the saved large-local layout is re-applied by switching the render targets
          // again.
          WRTCManager.getInstance().changeRender(localRender, remoteRender);
          if (VideoConnectedFragment.isLocalRendererLarger) {
            WRTCManager.getInstance().switchRender();
            remoteRender.setMirror(!mRoomCurrentState.isRearCamera);
            localRender.setMirror(false);
          } else {
            localRender.setMirror(!mRoomCurrentState.isRearCamera);
            remoteRender.setMirror(false);
          }
        } else if (mRoomCurrentState.status == 7
            || mRoomCurrentState.status == 8) {
          // Status 7 starts the media engine with these renderers; status 8 only re-attaches them
          // to an engine that is already running.
          if (mRoomCurrentState.status == 7) {
            WRTCManager.getInstance().start(localRender, remoteRender);
          } else {
            WRTCManager.getInstance().changeRender(localRender, remoteRender);
          }
          refreshVideoView();
          switchFragment(FRAGMENT_VIDEO_INVITE);
          // While inviting, the local preview is mirrored regardless of camera.
          localRender.setMirror(true);
          remoteRender.setMirror(false);
        }
        break;
      case 3:
        if (mRoomCurrentState.status == 9) {
          // A connected IP call has no ringing, so any tone or vibration started above is stopped.
          if (mMediaPlayer != null) {
            mMediaPlayer.stop();
          }
          if (mVibrator != null) {
            mVibrator.cancel();
          }
          switchFragment(FRAGMENT_IP_CALL);
        } else if (mRoomCurrentState.status == 7
            || mRoomCurrentState.status == 8) {
          switchFragment(FRAGMENT_IP_CALL);
          WRTCManager.getInstance().initVideoEnable(false);
        }
        break;
    }

    // Only the initiator at status 7 asks for permissions and then starts the room or number
    // lookup.
    if (mRoomCurrentState.status == 7 && mRoomCurrentState.isInitiator) {
      if (mRoomCurrentState.currentCallType == 3) {
        requestPid();
      } else {
        requestRoomInfo();
      }
    }
  }

  /**
   * Renderer layout for the current status: remote full area, local full area while inviting or a
   * small inset when connected, both filling their frame by aspect.
   */
  private void refreshVideoView() {
    remoteRenderLayout.setPosition(REMOTE_X, REMOTE_Y, REMOTE_WIDTH, REMOTE_HEIGHT);
    remoteRender.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
    localRender.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);

    if (mRoomCurrentState.status == 9) {
      localRenderLayout.setPosition(LOCAL_X_CONNECTED, LOCAL_Y_CONNECTED, LOCAL_WIDTH_CONNECTED,
          LOCAL_HEIGHT_CONNECTED);
    } else {
      localRenderLayout.setPosition(LOCAL_X_CONNECTING, LOCAL_Y_CONNECTING, LOCAL_WIDTH_CONNECTING,
          LOCAL_HEIGHT_CONNECTING);
    }
    // The local view is removed and re-added so the media-overlay z-order takes effect and it
    // draws above the remote surface.
    localRenderLayout.removeView(localRender);
    localRender.setZOrderMediaOverlay(true);
    localRenderLayout.addView(localRender);

    remoteRender.requestLayout();
  }

  /**
   * Replaces the overlay fragment and sets up touch handling for it. Moving to a connected screen
   * always stops ringtone and vibration, even when the switch itself is deferred.
   */
  private void switchFragment(int fragmentId) {
    if (fragmentId == FRAGMENT_VIDEO_CONNECTED || fragmentId == FRAGMENT_AUDIO_CONNECTED) {
      if (mMediaPlayer != null) {
        mMediaPlayer.stop();
      }
      if (mVibrator != null) {
        mVibrator.cancel();
      }
    }

    // Stays null when the activity is in the background or finishing, which turns into a deferred
    // switch below.
    BaseFragment fragment = null;
    // In the background the switch is deferred to onPostResume.
    if (!isBackground && !isFinishing()) {
      switch (fragmentId) {
        case FRAGMENT_AUDIO_INVITE:
          fragment = new AudioInviteFragment();
          break;
        case FRAGMENT_VIDEO_INVITE:
          fragment = new VideoInviteFragment();
          break;
        case FRAGMENT_AUDIO_CONNECTED:
          // Audio connected: the proximity sensor is enabled, the video auto-hide timer is
          // cancelled and renderer taps are disabled.
          registerSensor();
          mTimeCountHandler.removeMessages(CONNECTED_HIDE_UI_TIME_COUNT);
          remoteRender.setOnClickListener(null);
          localRender.setOnClickListener(null);
          fragment = new AudioConnectedFragment();
          break;
        case FRAGMENT_VIDEO_CONNECTED:
          mTimeCountHandler.removeMessages(CONNECTED_HIDE_UI_TIME_COUNT);
          // Controls hide after 5000 ms unless the remote view is tapped.
          mTimeCountHandler.sendEmptyMessageDelayed(CONNECTED_HIDE_UI_TIME_COUNT, 500 * 10);
          localRender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Tapping the small local view swaps which renderer shows which stream; the flag is
              // static, so the swapped layout survives a new activity instance and init reapplies
              // it.
              VideoConnectedFragment.isLocalRendererLarger =
                  !VideoConnectedFragment.isLocalRendererLarger;
              WRTCManager.getInstance().switchRender();
              State currentState = WRTCManager.getInstance().getCurrentState();
              if (currentState != null) {
                if (VideoConnectedFragment.isLocalRendererLarger) {
                  remoteRender.setMirror(!currentState.isRearCamera);
                  localRender.setMirror(false);
                } else {
                  localRender.setMirror(!currentState.isRearCamera);
                  remoteRender.setMirror(false);
                }
              }
            }
          });
          remoteRender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Tapping the remote view toggles the controls; showing them restarts the 5000 ms
              // hide timer, hiding them cancels it.
              if (mCurrentFragment != null) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                if (mCurrentFragment.isHidden()) {
                  mTimeCountHandler.removeMessages(CONNECTED_HIDE_UI_TIME_COUNT);
                  mTimeCountHandler.sendEmptyMessageDelayed(CONNECTED_HIDE_UI_TIME_COUNT, 500 * 10);
                  transaction.show(mCurrentFragment);
                } else {
                  mTimeCountHandler.removeMessages(CONNECTED_HIDE_UI_TIME_COUNT);
                  transaction.hide(mCurrentFragment);
                }
                transaction.commit();
              }
            }
          });
          localRenderLayout.setDraggable(true);
          fragment = new VideoConnectedFragment();
          break;
        case FRAGMENT_IP_CALL:
          registerSensor();
          mTimeCountHandler.removeMessages(CONNECTED_HIDE_UI_TIME_COUNT);
          remoteRender.setOnClickListener(null);
          localRender.setOnClickListener(null);
          fragment = new IPCallFragment();
          // A non-mixed IP call that is still at status 7 shows a start warning, which the 5 s
          // timer from onJoinedToRoom clears.
          if (mRoomCurrentState != null && !mRoomCurrentState.callCommand.isMixed
              && mRoomCurrentState.status == 7) {
            fragment.setConnectionStatus(getString(R.string.ip_call_start_warn));
          }
          break;
      }
    }
    // The new fragment is added and the old one removed in a single transaction.
    if (fragment != null) {
      FragmentTransaction transaction = getFragmentManager().beginTransaction();
      transaction.add(R.id.fragment_container, fragment);
      if (mCurrentFragment != null) {
        transaction.remove(mCurrentFragment);
      }
      transaction.commit();
      mCurrentFragment = fragment;
    } else {
      // Picked up by onPostResume, which rebuilds the fragment from the manager's current status
      // rather than this request's id.
      shouldSwitchFragment = true;
    }
  }

  /**
   * Releases the player, renderers and bitmaps, detaches from the manager and clears timers before
   * the superclass call.
   */
  @Override
  protected void onDestroy() {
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
    avatar = null;
    blur = null;

    WRTCManager.getInstance().release(this);
    mTimeCountHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // An empty result array carries no decision and is ignored; the call is left as it is.
    if (grantResults.length == 0) {
      return;
    }
    // For each request code, any single denied permission ends the call with a toast; only a full
    // grant continues to accept, audio accept or the room request.
    if (requestCode == REQUEST_CODE_VIDEO_CALL_REMOTE) {
      for (int grantResult : grantResults) {
        if (grantResult != PackageManager.PERMISSION_GRANTED) {
          WRTCManager.getInstance().finishCall();
          ToastUtil.showToast(R.string.toast_chat_no_permission);
          return;
        }
      }
      WRTCManager.getInstance().accept();
    } else if (requestCode == REQUEST_CODE_AUDIO_CALL_REMOTE) {
      for (int grantResult : grantResults) {
        if (grantResult != PackageManager.PERMISSION_GRANTED) {
          WRTCManager.getInstance().finishCall();
          ToastUtil.showToast(R.string.toast_chat_no_permission);
          return;
        }
      }
      WRTCManager.getInstance().audioAccept();
    } else if (requestCode == REQUEST_CODE_VIDEO_CALL_LOCAL) {
      for (int grantResult : grantResults) {
        if (grantResult != PackageManager.PERMISSION_GRANTED) {
          WRTCManager.getInstance().finishCall();
          ToastUtil.showToast(R.string.toast_chat_no_permission);
          return;
        }
      }
      WRTCManager.getInstance().requestRoomInfo();
    } else if (requestCode == REQUEST_CODE_AUDIO_CALL_LOCAL) {
      for (int grantResult : grantResults) {
        if (grantResult != PackageManager.PERMISSION_GRANTED) {
          WRTCManager.getInstance().finishCall();
          ToastUtil.showToast(R.string.toast_chat_no_permission);
          return;
        }
      }
      WRTCManager.getInstance().requestRoomInfo();
    } else if (requestCode == REQUEST_CODE_IP_CALL_LOCAL) {
      for (int grantResult : grantResults) {
        if (grantResult != PackageManager.PERMISSION_GRANTED) {
          if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
          }
          ShowDialogUtil.showSingleButtonDialog(this, R.string.no_audio_permissions_title,
              R.string.no_permissions, R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  WRTCManager.getInstance().finishCall();
                }
              });
          return;
        }
      }
      State state = WRTCManager.getInstance().getCurrentState();
      if (state != null) {
        WRTCManager.getInstance().requestPid(state.callCommand.toId);
      }
    }
  }

  /**
   * Video calls need microphone and camera, every other type only the microphone; all paths end
   * the call with a toast if any is refused.
   */
  private void requestRoomInfo() {
    if (mRoomCurrentState.currentCallType == 2) {
      // On a mobile connection a video call first asks for confirmation: the first button ends the
      // call, the second continues to the permission request.
      if (WRTCNetworkUtil.NetworkConnectType.MOBILE == WRTCNetworkUtil.getNetworkConnectType()) {
        ShowDialogUtil.showDoubleButtonDialog(this, 0, R.string.mobile, 0, 0,
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                WRTCManager.getInstance().finishCall();
              }
            }, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                WRTCPermissionUtil.requestPermissions(WRTCRoomActivity.this, new String[] {
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA
                }, REQUEST_CODE_VIDEO_CALL_LOCAL, new WRTCPermissionUtil.PermissionCallBack() {
                  @Override
                  public void onCheckedPermission(boolean isAllGranted) {
                    if (isAllGranted) {
                      WRTCManager.getInstance().requestRoomInfo();
                    } else {
                      WRTCManager.getInstance().finishCall();
                      ToastUtil.showToast(R.string.toast_chat_no_permission);
                    }
                  }
                });
              }
            });
      } else {
        WRTCPermissionUtil.requestPermissions(this, new String[] {
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA
        }, REQUEST_CODE_VIDEO_CALL_LOCAL, new WRTCPermissionUtil.PermissionCallBack() {
          @Override
          public void onCheckedPermission(boolean isAllGranted) {
            if (isAllGranted) {
              WRTCManager.getInstance().requestRoomInfo();
            } else {
              WRTCManager.getInstance().finishCall();
              ToastUtil.showToast(R.string.toast_chat_no_permission);
            }
          }
        });
      }
    } else {
      WRTCPermissionUtil.requestPermissions(this, new String[] {
          Manifest.permission.RECORD_AUDIO
      }, REQUEST_CODE_AUDIO_CALL_LOCAL, new WRTCPermissionUtil.PermissionCallBack() {
        @Override
        public void onCheckedPermission(boolean isAllGranted) {
          if (isAllGranted) {
            WRTCManager.getInstance().requestRoomInfo();
          } else {
            WRTCManager.getInstance().finishCall();
            ToastUtil.showToast(R.string.toast_chat_no_permission);
          }
        }
      });
    }
  }

  /**
   * Empty, so the back key does not close the call screen.
   */
  @Override
  public void onBackPressed() {
  }

  /**
   * Clears the background flag before anything else can call switchFragment, so switches work
   * again; onPostResume then replays any that were deferred.
   */
  @Override
  protected void onResume() {
    super.onResume();
    registerSensor();
    isBackground = false;
    shouldSwitchToFloatingView = false;
    // Immersive sticky fullscreen hides the status and navigation bars from KitKat on.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      View decorView = getWindow().getDecorView();
      decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
          | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
          | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
    WRTCManager.getInstance().resume();
  }

  /**
   * The proximity listener runs only for a connected audio call (type 1, status 9) or for any IP
   * call (type 3); the rate value 3 equals SensorManager.SENSOR_DELAY_NORMAL.
   */
  private void registerSensor() {
    if (mRoomCurrentState.currentCallType == 1
        && mRoomCurrentState.status == 9) {
      if (mSensorManager != null) {
        mSensorManager.registerListener(mSensorEventListener, mProximitySensor, 3);
      }
    } else if (mRoomCurrentState.currentCallType == 3) {
      if (mSensorManager != null) {
        mSensorManager.registerListener(mSensorEventListener, mProximitySensor, 3);
      }
    }
  }

  /**
   * Releases the wake lock so the screen is not left blank, stops the sensor, and marks the
   * activity as background so switches are deferred.
   */
  @Override
  protected void onPause() {
    super.onPause();
    if (mWakeLock != null && mWakeLock.isHeld()) {
      mWakeLock.release();
    }
    if (mSensorManager != null) {
      mSensorManager.unregisterListener(mSensorEventListener);
    }
    // The manager is paused unless the activity is leaving for the floating view.
    if (!shouldSwitchToFloatingView) {
      WRTCManager.getInstance().pause();
    }
    isBackground = true;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // A volume key silences the callee's ringing tone; the caller's tone keeps playing, and the
    // event still reaches super so volume changes as usual.
    if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
      if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
        if (!mRoomCurrentState.isInitiator) {
          mMediaPlayer.stop();
        }
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Replays a deferred switch using the manager's current status and the call type saved at
   * creation; if the state is gone, the flag is still cleared and nothing is shown.
   */
  @Override
  protected void onPostResume() {
    super.onPostResume();
    if (shouldSwitchFragment) {
      State currentState = WRTCManager.getInstance().getCurrentState();
      if (currentState != null) {
        switch (currentState.status) {
          case 9:
            switch (mRoomCurrentState.currentCallType) {
              case 1:
                switchFragment(FRAGMENT_AUDIO_CONNECTED);
                break;
              case 2:
                switchFragment(FRAGMENT_VIDEO_CONNECTED);
                break;
              case 3:
                switchFragment(FRAGMENT_IP_CALL);
                break;
            }
            break;
          case 7:
          case 8:
            switch (mRoomCurrentState.currentCallType) {
              case 1:
                switchFragment(FRAGMENT_AUDIO_INVITE);
                break;
              case 2:
                switchFragment(FRAGMENT_VIDEO_INVITE);
                break;
              case 3:
                switchFragment(FRAGMENT_IP_CALL);
                break;
            }
            break;
        }
      }
      shouldSwitchFragment = false;
    }
  }

  /**
   * IP calls need only the microphone; with it the number lookup starts for the callee id, without
   * it the ringtone stops and a dialog ends the call on confirmation.
   */
  private void requestPid() {
    WRTCPermissionUtil.requestPermissions(this, new String[] {
        Manifest.permission.RECORD_AUDIO
    }, REQUEST_CODE_IP_CALL_LOCAL, new WRTCPermissionUtil.PermissionCallBack() {
      @Override
      public void onCheckedPermission(boolean isAllGranted) {
        if (isAllGranted) {
          WRTCManager.getInstance().requestPid(mRoomCurrentState.callCommand.toId);
        } else {
          if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
          }
          ShowDialogUtil.showSingleButtonDialog(WRTCRoomActivity.this,
              R.string.no_audio_permissions_title, R.string.no_permissions, R.string.ok,
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  WRTCManager.getInstance().finishCall();
                }
              });
        }
      }
    });
  }

  /**
   * Flags shared by the lifecycle methods, switchFragment and the handler: background defers
   * fragment switches, shouldSwitchFragment marks one to replay, and shouldSwitchToFloatingView
   * keeps the manager running through onPause.
   */
  private boolean isBackground;
  private boolean shouldSwitchFragment;
  private boolean shouldSwitchToFloatingView;

  /**
   * Delivered from the async user lookup, so the name is posted to the UI thread; the update is
   * skipped when the activity is finishing.
   */
  @Override
  public void onGetUserInfo(final String otherName) {
    if (!isFinishing()) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          mCurrentFragment.updateOtherName(otherName);
        }
      });
    }
  }

  /**
   * Cleared in onDestroy along with blur.
   */
  public Bitmap avatar;

  public Bitmap blur;

  /**
   * Static with a weak reference so queued delayed messages do not hold the activity; a message
   * arriving after collection or during finishing does nothing.
   */
  private static class TimeCountHandler extends Handler {
    private WeakReference<WRTCRoomActivity> activityWeakReference;

    TimeCountHandler(WRTCRoomActivity activity) {
      activityWeakReference = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      WRTCRoomActivity activity = activityWeakReference.get();
      if (activity != null && !activity.isFinishing()) {
        // State is re-read at fire time, so a call that connected (status 9) or ended since the
        // timer was armed cancels the action.
        State state = WRTCManager.getInstance().getCurrentState();
        switch (msg.what) {
          case INVITE_NO_RESPONSE_SHOW_MSG_TIME_COUNT:
            if (activity.mCurrentFragment != null && state != null
                && state.status != 9) {
              activity.mCurrentFragment.setConnectionStatus(
                  activity.getString(R.string.video_inviting_no_response));
            }
            break;
          case INVITE_NO_RESPONSE_MSG_DISAPPEAR_TIME_COUNT:
            if (activity.mCurrentFragment != null && state != null
                && state.status != 9) {
              activity.mCurrentFragment.setConnectionStatus("");
            }
            break;
          // Ends any call still unconnected when the timeout expires, including calls still at
          // status 7 or 8.
          case INVITE_NO_RESPONSE_CANCEL_TIME_COUNT:
            if (state != null && state.status != 9) {
              WRTCManager.getInstance().finishCall();
            }
            break;
          case CONNECTED_HIDE_UI_TIME_COUNT:
            // Auto-hide skips the background, because committing a transaction there is not done.
            if (!activity.isBackground && activity.mCurrentFragment != null
                && !activity.mCurrentFragment.isHidden()) {
              FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
              transaction.hide(activity.mCurrentFragment);
              transaction.commit();
            }
            break;
          // Shows the connecting label only when status has reached 8 and the IP call screen is
          // current.
          case IP_CONNECTING:
            if (activity.mCurrentFragment != null && state != null
                && state.status == 8) {
              if (activity.mCurrentFragment instanceof IPCallFragment) {
                ((IPCallFragment) activity.mCurrentFragment)
                    .setActionStatus(activity.getString(R.string.ip_call_connecting));
              }
            }
            break;
          case INVITE_IP_CALL_WARN_DISAPPEAR:
            if (activity.mCurrentFragment instanceof IPCallFragment) {
              activity.mCurrentFragment.setConnectionStatus("");
            }
            break;
          // Fallback for a mixed audio invite: if the callee has not shown the inviting screen and
          // the manager switches to an IP call, the screen follows and the three no-response
          // timers are cancelled so the 60 s cancel does not end the new call.
          case INVITE_MIXED_AUDIO_CALL_SWITCH:
            if (state != null && state.currentCallType == 1
                && state.status != 9
                && !state.calleeShownInvitingActivity) {
              if (WRTCManager.getInstance().switchToIPCall()) {
                activity.switchFragment(FRAGMENT_IP_CALL);
                activity.mCurrentFragment
                    .setConnectionStatus(activity.getString(R.string.audio_inviting_switch_to_ip));
                activity.mTimeCountHandler.removeMessages(INVITE_NO_RESPONSE_SHOW_MSG_TIME_COUNT);
                activity.mTimeCountHandler.removeMessages(INVITE_NO_RESPONSE_MSG_DISAPPEAR_TIME_COUNT);
                activity.mTimeCountHandler.removeMessages(INVITE_NO_RESPONSE_CANCEL_TIME_COUNT);
              }
            }
            break;
        }
      }
      super.handleMessage(msg);
    }
  }

}
