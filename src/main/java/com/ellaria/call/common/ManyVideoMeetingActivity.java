/*
 * Runs a video meeting screen: onCreate copies intent extras into the MeetingManager singleton and
 * builds a ManyVideoMeetingModel, and onPermissionGranted leads through initView, initData and
 * onGetRoomInfoSucc to joinChannel. SDK events come back through setLocalSurfaceCallback, whose
 * handlers post work to the UI thread and skip it once the activity is finishing. A successful
 * join sets the audio route and starts the elapsed-time clock, and a 10-second handler timeout
 * ends the session if a reconnect does not complete. Leaving goes through roomClose, and onDestroy
 * leaves the channel, stops the timer and unregisters the headset receiver.
 */
package com.ellaria.call.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ellaria.call.common.bean.MeetingRoomBean;
import com.ellaria.call.common.bean.MeetingUserBean;
import com.ellaria.call.common.bean.MeetingUserBeanWrapper;
import com.ellaria.call.common.listener.ISetLocalSurfaceCallback;
import com.ellaria.call.common.listener.OnTimerCountListener;
import com.ellaria.call.common.utils.CommonUtils;
import com.ellaria.call.common.utils.ToastUtil;
import com.ellaria.call.common.utils.UserArrayList;
import com.ellaria.call.common.view.UserBeanView;
import com.ellaria.call.video.R;
import com.zenvelor.wbrtckit.boot.enums.ELLARIAConnectionReason;
import com.zenvelor.wbrtckit.boot.enums.ELLARIAConnectionState;
import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Implements OnClickListener so the hang-up and switch-camera views share one onClick that
 * dispatches by view identity.
 */
public class ManyVideoMeetingActivity extends FragmentActivity implements View.OnClickListener {

    private static final String TAG = "ManyVideoMeeting";

    protected boolean checkPermission(Context context) {
        return true;
    }

    /**
     * One day in milliseconds, 86,400,000, which fits in an int; it is the countdown length, so
     * length minus remaining time gives the elapsed call time.
     */
    private final int MILLIS_IN_FUTURE = (int) TimeUnit.DAYS.toMillis(1);
    private ManyVideoMeetingModel manyVideoMeetingModel;
    private UserBeanView userBeanView;
    private boolean isJoinSuccess;
    /**
     * Local user list that UserBeanView is built from; a remote leave removes entries from it by
     * uid.
     */
    private UserArrayList mUserArrayList = new UserArrayList();
    /**
     * Keyed by sdk uid; LinkedHashMap keeps insertion order, so the main user put on join success
     * stays first. It is created in initData and is null before that.
     */
    private LinkedHashMap<String, MeetingUserBeanWrapper> mUserBean;
    /**
     * Grace period of 10,000 ms for a reconnect before onReconnectingFail ends the session.
     */
    private static final int RECONNECTING_MAX_TIME = 10 * 1000;

    /**
     * Intent extra keys read in onCreate; package-private so launchers in this package can use
     * them.
     */
    static final String KEY_APPID = "key_appid";
    static final String KEY_CHANNELID = "key_channelid";
    static final String KEY_TOKEN = "key_token";
    static final String KEY_ROOM_ID = "room_id";
    static final String KEY_UID = "uid";
    static final String KEY_CHANNELSOURCE = "key_channelsource";
    static final String KEY_BIZ = "key_biz";

    private String mRoomId;
    private String token;
    private String mUid;
    private String mBiz;
    private String mAppid;
    private int channelSource;
    private TextView mMeetingTime;
    private View mCloseRoom;
    private View mLayoutCamera;
    private View mLayoutTime;
    /**
     * Bound to the main looper, so netErrorEvent runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private RelativeLayout videoview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the display awake while this window is visible, so the screen does not time out
        // during a call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_many_video_meeting);
        // Without an intent none of the extras can be read, so the screen closes after a toast;
        // manyVideoMeetingModel then stays null, which onDestroy checks for.
        if (getIntent() == null) {
            ToastUtil.showToast(this, "参数错误");
            finish();
            return;
        }
        mUid = getIntent().getStringExtra(KEY_UID);
        mRoomId = getIntent().getStringExtra(KEY_ROOM_ID);
        token = getIntent().getStringExtra(KEY_TOKEN);
        mBiz = getIntent().getStringExtra(KEY_BIZ);
        mAppid = getIntent().getStringExtra(KEY_APPID);
        // Channel source defaults to 2 when the extra is absent.
        channelSource = getIntent().getIntExtra(KEY_CHANNELSOURCE, 2);
        // The singleton holds the session values so later callbacks and other classes read the
        // same room, source, app id and token.
        MeetingManager.getInstance().setRoomId(mRoomId);
        MeetingManager.getInstance().setChannelSource(channelSource);
        MeetingManager.getInstance().setAppId(mAppid);
        MeetingManager.getInstance().getMainUser().setToken(token);
        MeetingManager.getInstance().getMainUser().setCameraOpen(true);
        manyVideoMeetingModel = new ManyVideoMeetingModel(getApplicationContext(), mAppid, mRoomId, channelSource, token, mUid);
        checkPermission(this);
    }

    /**
     * Registers the headset receiver, then binds views before initData starts the join, because
     * join callbacks write to videoview and mMeetingTime.
     */
    protected void onPermissionGranted() {
        registerHeadsetPlugReceiver();
        initView();
        initData();

    }

    protected void onPermissionDenied() {
        finish();
    }

    /**
     * Only the hang-up and camera-switch views get click handling.
     */
    protected void initView() {
        mLayoutTime = findViewById(R.id.layout_time);
        mMeetingTime = (TextView) findViewById(R.id.tv_header_time);
        mCloseRoom = findViewById(R.id.cb_meeting_hangup);
        mLayoutCamera = findViewById(R.id.layout_switch_camera);
        videoview = (RelativeLayout)findViewById(R.id.video_container);
        mCloseRoom.setOnClickListener(this);
        mLayoutCamera.setOnClickListener(this);
    }

    /**
     * Creates mUserBean before the join starts, because onJoinChannelSuccess writes to it. The
     * room bean is built locally from the intent's room id and biz, with room code and host code
     * left unset, and handed straight to onGetRoomInfoSucc.
     */
    protected void initData() {
        mUserBean = new LinkedHashMap<>();
        manyVideoMeetingModel.setIsCaptue(false);
        {
            MeetingRoomBean meetingRoomBean = new MeetingRoomBean();
            meetingRoomBean.setRoomId(mRoomId);
            meetingRoomBean.setBiz(mBiz);
            onGetRoomInfoSucc(meetingRoomBean);
        }

    }

    /**
     * Back goes through roomClose, so after a successful join the user must confirm leaving
     * instead of the screen simply closing.
     */
    @Override
    public void onBackPressed() {
        roomClose();
    }

    /**
     * Before a successful join the screen just closes; after it, a confirmation dialog decides.
     */
    private void roomClose() {
        LogProxy.d(TAG, "roomClose -> ");
        if (!isJoinSuccess) {
            finish();
        } else {
            showNormalOperate();
        }
    }

    private void showNormalOperate() {
        MeetingConfirmDialog.Builder builder = new MeetingConfirmDialog.Builder();
        builder.setDesc("退出远程认证");
        builder.setConfirmStr("确定退出");
        builder.setCancelStr("留下");
        MeetingConfirmDialog dialog = builder.create(this, new MeetingConfirmDialog.onConfirmCallBack() {
            @Override
            public void onSureExit() {
                // Finishing leads to onDestroy, which leaves the channel and stops the timer.
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        // Views are matched by reference against the fields set in initView.
        if (v == mCloseRoom) {
            roomClose();
        } else if (v == mLayoutCamera) {
            manyVideoMeetingModel.switchCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        manyVideoMeetingModel.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        manyVideoMeetingModel.onResume();
    }

    @Override
    protected void onDestroy() {
        LogProxy.d(TAG, "onDestroy -> ");
        super.onDestroy();
        // Null when onCreate returned early on a missing intent.
        if (null != manyVideoMeetingModel) {
            manyVideoMeetingModel.leaveChannel();
            manyVideoMeetingModel.stopTimerCount();
        }
        // Null unless onPermissionGranted registered it, so unregistering is skipped otherwise.
        if (null != headsetPlugReceiver) {
            unregisterReceiver(headsetPlugReceiver);
        }
    }


    /**
     * 获取房间信息成功
     */
    public void onGetRoomInfoSucc(MeetingRoomBean meetingRoomBean) {
        LogProxy.d(TAG, String.format("onGetRoomInfoSucc:%s", meetingRoomBean));
        MeetingManager.getInstance().setRoomBean(meetingRoomBean);
        manyVideoMeetingModel.updateRoomInfo(meetingRoomBean.getRoomId(), meetingRoomBean.getRoomCode(), meetingRoomBean.getHostCode());
        // setLocalSurfaceCallback routes every SDK event for this join back into this activity.
        manyVideoMeetingModel.joinChannel(mBiz, setLocalSurfaceCallback);
    }


    /**
     * 加入房间失败
     *
     * @param errorCode errorCode
     * @param errorMsg  errorMsg
     */
    public void onJoinChannelFailed(int errorCode, String errorMsg) {
        LogProxy.d(TAG, String.format("onJoinChannelFailed errorCode:%s, errorMsg:%s",errorCode, errorMsg));
        // SDK callbacks may arrive off the main thread, so UI work is posted; the isFinishing
        // check runs again inside because the activity can start finishing before the posted task
        // runs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                ToastUtil.showToast(ManyVideoMeetingActivity.this, getString(R.string.meeting_join_channel_fail));
                finish();
            }
        });
    }

    /**
     * 加入房间正在重连
     */
    public void onJoinChannelReconnecting() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                ToastUtil.showToast(ManyVideoMeetingActivity.this, getString(R.string.meeting_join_channel_reconnecting));
            }
        });
    }


    public void onBannedByServer() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                ToastUtil.showToast(ManyVideoMeetingActivity.this, getString(R.string.meeting_remove_by_server));
                finish();
            }
        });
    }

    /**
     * 加入房间成功
     */
    public void onJoinChannelSuccess(String uid, int elapsed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                // Marks the session as joined, so roomClose now asks for confirmation instead of
                // closing directly.
                isJoinSuccess = true;
                ToastUtil.showToast(ManyVideoMeetingActivity.this, getString(R.string.meeting_join_channel_succ));
                MeetingManager.getInstance().getMainUser().setSdkUid(uid);
                MeetingManager.getInstance().getMainUser().setRoomId(mRoomId);
                MeetingManager.getInstance().getMainUser().setToken(token);
                // Passes true when checkIsWired finds no wired headset or Bluetooth output.
                manyVideoMeetingModel.setAudioRoute(!checkIsWired());
                // A one-day countdown that serves to drive the elapsed-time display through
                // onTicking.
                manyVideoMeetingModel.startTimerCount(MILLIS_IN_FUTURE, new OnTimerCountListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        onTicking(millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {


                    }
                });
                //将主播放在第一个
                mUserBean.put(uid, MeetingManager.getInstance().getMainUser());
            }
        });
    }

    /**
     * 本地用户设置画布
     */
    public void onSetLocalVideo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                // Adds the main user, whose renderer the callback set just before, then builds a
                // UserBeanView from the first entry of getUserData only when mUserArrayList.get(0)
                // is non-empty.
                mUserArrayList.add(MeetingManager.getInstance().getMainUser());
                LogProxy.d(TAG, "onSetLocalVideo:" + mUserArrayList.getUserData());
                if (mUserArrayList.get(0).size() > 0) {
                    userBeanView = new UserBeanView(ManyVideoMeetingActivity.this, mUserArrayList.getUserData().get(0));
                    videoview.addView(userBeanView);
                }
            }
        });
    }
    /**
     * True if any output device is a wired headset, wired headphones, or Bluetooth A2DP or SCO.
     * API 23 and up scan AudioManager.getDevices; older versions fall back to the AudioManager
     * flag checks. Example: with only the built-in speaker present no type matches and the result
     * is false.
     */
    private boolean checkIsWired() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioDeviceInfo[] audioDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (AudioDeviceInfo deviceInfo : audioDevices) {
                int type = deviceInfo.getType();
                if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                        || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                        || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                    return true;
                }
            }
            return false;
        } else {
            return audioManager.isWiredHeadsetOn() || audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn();
        }
    }


    /**
     * 远端用户加入房间
     */
    public void onRemoteUserJoinChannel(String uid) {
        LogProxy.d(TAG, String.format("onRemoteUserJoinChannel:%s",uid));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                updateAdapter(uid);
            }
        });
    }

    /**
     * 远端用户离开房间
     */
    public void onRemoteUserLeaveChannel(String uid,int arg) {
        LogProxy.d(TAG, String.format("onRemoteUserLeaveChannel:%s,reason:%s",uid,arg));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                // Any remote leave is treated as the end of the session: the toast shows,
                // roomClose either finishes or opens the confirmation dialog, and the cleanup
                // below still runs in the same task.
                ToastUtil.showToast(ManyVideoMeetingActivity.this, "本次认证已结束!");
                roomClose();
                // Stops the remote view and drops the uid from both user collections.
                manyVideoMeetingModel.stopRemotePreview(uid);
                if (mUserBean != null) {
                    mUserBean.remove(String.valueOf(uid));
                }
                mUserArrayList.remove(String.valueOf(uid));
                adapterNotify();
            }
        });

    }

    /**
     * 倒计时
     */
    public void onTicking(long millisUntilFinished) {
        // Elapsed seconds are the countdown length minus the remaining time. Example: 86,335,000
        // ms remaining gives (86,400,000 - 86,335,000) / 1000 = 65 seconds.
        mMeetingTime.setText(CommonUtils.formatDateHMS((int) ((MILLIS_IN_FUTURE - millisUntilFinished) / 1000)));
    }

    public void onReconnectingFail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                ToastUtil.showToast(ManyVideoMeetingActivity.this, getString(R.string.meeting_connecting_time_out));
                finish();
            }
        });
    }

    public void onOutRoom() {
        LogProxy.d(TAG, "onOutRoom:%s");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                ToastUtil.showToast(ManyVideoMeetingActivity.this, getString(R.string.meeting_out_room));
                finish();
            }
        });
    }

    /**
     * True until finishing starts; every SDK callback checks it before doing work.
     */
    private boolean isViewAttach() {
        return !isFinishing();
    }



    /**
     * Bridges SDK events to the activity methods above; events are dropped once the activity is
     * finishing.
     */
    private ISetLocalSurfaceCallback setLocalSurfaceCallback = new ISetLocalSurfaceCallback() {
        @Override
        public void onJoinChannelSuccess(String channel, String uid, int elapsed) {
            if (!isViewAttach()) {
                return;
            }
            LogProxy.d(TAG, "rtc onJoinChannelSuccess");
            ManyVideoMeetingActivity.this.onJoinChannelSuccess(uid, elapsed);
        }

        @Override
        public void onRemoteUserJoinChannel(String peerId) {
            LogProxy.d(TAG, "rtc onRemoteUserJoinChannel");
            if (!isViewAttach()) {
                return;
            }
            ManyVideoMeetingActivity.this.onRemoteUserJoinChannel(peerId);
        }

        @Override
        public void onRemoteUserLeaveChannel(String peerId,int arg) {
            LogProxy.d(TAG, "rtc onRemoteUserLeaveChannel");
            if (!isViewAttach()) {
                return;
            }
            ManyVideoMeetingActivity.this.onRemoteUserLeaveChannel(peerId,arg);
        }

        @Override
        public void onSetLocalVideo(SurfaceView sv) {
            LogProxy.d(TAG, "rtc onSetLocalVideo");
            if (!isViewAttach()) {
                return;
            }
            // The main user gets a fixed sdk uid string here, while onJoinChannelSuccess sets it
            // to the SDK uid, so whichever of the two runs last decides the stored value.
            MeetingManager.getInstance().getMainUser().setSdkUid("WMRTC_OCCUPY_CLIENT");
            MeetingManager.getInstance().getMainUser().setRenderer(sv);
            ManyVideoMeetingActivity.this.onSetLocalVideo();
        }

        @Override
        public void onError(int error, Bundle bundle) {
            LogProxy.d(TAG, "rtc error:errorCode:" + error);
            if (!isViewAttach()) {
                return;
            }
            // Any SDK error is handled like a failed join, which shows a toast and finishes.
            ManyVideoMeetingActivity.this.onJoinChannelFailed(error, "");
        }

        @Override
        public void onLocalVideoStateChanged(int state, int error) {
            LogProxy.d(TAG, "onLocalVideoStateChanged() : localVideoState = [" + state + "], error = [" + error + "]");
        }

        @Override
        public void onConnectionChangedToState(ELLARIAConnectionState state, ELLARIAConnectionReason reason) {
            LogProxy.d(TAG, "onConnectionChangedToState() : state = [" + state + "], reason = [" + reason + "]");
            if (!isViewAttach()) {
                return;
            }
            // An interrupted connection starts the 10,000 ms timeout; a later CONNECTED state
            // cancels it through removeCallbacks, which removes every pending post of
            // netErrorEvent. Other state and reason pairs leave any pending timeout in place.
            if (state == ELLARIAConnectionState.RECONNECTING && reason == ELLARIAConnectionReason.INTERUPTED) {
                mHandler.postDelayed(netErrorEvent, RECONNECTING_MAX_TIME);
            } else if (state == ELLARIAConnectionState.CONNECTED) {
                // On connecting, local video is muted when the session is audio-only.
                if (MeetingManager.getInstance().isOnlyAudio()) {
                    manyVideoMeetingModel.muteLocalVideo(MeetingManager.getInstance().isOnlyAudio());
                }
                mHandler.removeCallbacks(netErrorEvent);
            } else if (state == ELLARIAConnectionState.FAILED) {
                // A server ban and any other failure reason both end the session, each with its
                // own message.
                if (reason == ELLARIAConnectionReason.BANNED_BY_SERVER) {
                    ManyVideoMeetingActivity.this.onBannedByServer();
                } else {
                    ManyVideoMeetingActivity.this.onOutRoom();
                }
            }
        }
    };

    /**
     * Runs only if no CONNECTED state arrived within the timeout, and then ends the session.
     */
    private Runnable netErrorEvent = new Runnable() {
        @Override
        public void run() {
            if (!isViewAttach()) {
                return;
            }
            ManyVideoMeetingActivity.this.onReconnectingFail();
        }
    };



    /**
     * Camera and mic default to on unless a wrapper for this uid is already stored; a fresh
     * MeetingUserBean with the uid as client id is passed to the model to set up the remote video.
     */
    private void updateAdapter(String uid) {
        boolean isCameraOpen = true;
        boolean isMicEnable = true;

        if (mUserBean.containsKey(uid)) {
            MeetingUserBeanWrapper meetingUserBeanWrapper = mUserBean.get(uid);
            isCameraOpen = meetingUserBeanWrapper.isCameraOpen();
            isMicEnable = meetingUserBeanWrapper.isMicEnable();
        }
        final MeetingUserBean bean = new MeetingUserBean();
        bean.setClientId(uid);
        manyVideoMeetingModel.setRemoteVideo(bean, uid, isCameraOpen, isMicEnable);
    }

    private void adapterNotify() {
    }

    /**
     * Returns false without changes when the uid is already in mUserArrayList; otherwise it
     * updates the stored wrapper's mic flag or stores a new wrapper keyed by its sdk uid, and
     * returns true.
     */
    private boolean addUserWithMic(String uid, boolean isEnable) {
        if (mUserArrayList.isExist(uid)) {
            return false;
        }
        if (mUserBean.containsKey(uid)) {
            mUserBean.get(uid).setMicEnable(isEnable);
        } else {
            MeetingUserBeanWrapper user = new MeetingUserBeanWrapper();
            user.setSdkUid(uid);
            user.setMicEnable(isEnable);
            mUserBean.put(user.getSdkUid(), user);
        }
        return true;
    }

    /**
     * Same flow as addUserWithMic, but it sets the camera flag instead of the mic flag.
     */
    private boolean addUserWithCamera(String uid, boolean isEnable) {
        if (mUserArrayList.isExist(uid)) {
            return false;
        }
        if (mUserBean.containsKey(uid)) {
            mUserBean.get(uid).setCameraOpen(isEnable);
        } else {
            MeetingUserBeanWrapper user = new MeetingUserBeanWrapper();
            user.setSdkUid(uid);
            user.setCameraOpen(isEnable);
            mUserBean.put(user.getSdkUid(), user);
        }
        return true;
    }

    private BroadcastReceiver headsetPlugReceiver = null;

    /**
     * ACTION_HEADSET_PLUG is a sticky broadcast, so the receiver also gets the current plug state
     * right after registering.
     */
    private void registerHeadsetPlugReceiver() {
        headsetPlugReceiver = new HeadsetPlugReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetPlugReceiver, intentFilter);
    }

    private class HeadsetPlugReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // State 1 means plugged, and 0 or any other value counts as unplugged; the route gets
            // the negation, matching the checkIsWired call on join. This broadcast covers wired
            // plugs only.
            if (intent.hasExtra("state")) {
                boolean isWired;
                if (intent.getIntExtra("state", 0) == 0) {
                    isWired = false;
                } else if (intent.getIntExtra("state", 0) == 1) {
                    isWired = true;
                } else {
                    isWired = false;
                }
                if (null != manyVideoMeetingModel) {
                    manyVideoMeetingModel.setAudioRoute(!isWired);
                }
            }
        }
    }

}
