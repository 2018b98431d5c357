/*
 * Runs one WRTC call at a time as a singleton on top of WRTCContext, and reports each finished
 * call to the host app. Host setters hold configuration until init passes it to the engine, and
 * the active call lives in the single State object mCurrentState from initState until
 * notifyWRTCFinalState reports and clears it. Outgoing calls begin on the UI thread in
 * startWRTCCall, then request a room (with a pid for IP calls) and join it. Incoming call commands
 * are queued and handled one at a time by a CallCommandDispatcher thread that waits up to 30
 * seconds for each join result. Engine events arrive through WRTCContextStatusCallback, which
 * moves the status forward and ends the call on terminal codes, while TimeCountHandler on the main
 * looper drives the call timer and the delayed renderer and disconnect checks.
 */
package com.dortefen.android.wrtckit.controller;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.core.app.NotificationCompat;

import com.dortefen.android.wrtckit.R;
import com.dortefen.android.wrtckit.WRTCRoomActivity;
import com.dortefen.android.wrtckit.api.ImageLoaderProvider;
import com.dortefen.android.wrtckit.api.PidRequestProvider;
import com.dortefen.android.wrtckit.api.UserInfoRequestProvider;
import com.dortefen.android.wrtckit.api.WRTCListener;
import com.dortefen.android.wrtckit.command.WRTCCallCommand;
import com.dortefen.android.wrtckit.command.WRTCCommand;
import com.dortefen.android.wrtckit.command.WRTCEventCommand;
import com.dortefen.android.wrtckit.command.WRTCIPCallCommand;
import com.dortefen.android.wrtckit.command.WRTCRunningModeCommand;
import com.dortefen.android.wrtckit.model.State;
import com.dortefen.android.wrtckit.model.WRTCCallInfo;
import com.dortefen.android.wrtckit.util.ToastUtil;
import com.dortefen.android.wrtckit.util.WRTCEnvi;
import com.dortefen.android.wrtckit.util.WRTCExecutorUtil;
import com.dortefen.android.wrtckit.util.WRTCNetworkUtil;
import com.dortefen.wrtc.api.OnEnterRoomCallback;
import com.dortefen.wrtc.api.OnLoggingCallback;
import com.dortefen.wrtc.api.OnRequestRoomCallback;
import com.dortefen.wrtc.api.WRTCContext;
import com.dortefen.wrtc.util.WRTCUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.wrtc.SurfaceViewRenderer;

/**
 * 微聊通话核心类
 */
public class WRTCManager implements WRTCListener.OnStartCallBack, PidRequestProvider.GetPidListener {
    private static final String TAG = WRTCManager.class.getSimpleName();

    /**
     * Message codes handled by TimeCountHandler; notifyWRTCFinalState removes all three when a
     * call ends, so none of them can fire into the next call.
     */
    private static final int CHAT_TIME_COUNT = 1;
    private static final int SHOW_REMOTE_RENDERER = 2;
    private static final int DISCONNECT = 3;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile WRTCManager instance;

    /**
     * The active call, or null when idle; most public methods do nothing while it is null. It is
     * assigned only in initState and cleared only in notifyWRTCFinalState, and volatile because
     * the dispatcher thread reads it while the UI thread and engine callbacks write it.
     */
    private volatile State mCurrentState;
    private WRTCListener wrtcListener;

    /**
     * These three are held here only until wrtcInit passes them to the engine, so their setters
     * must be called before init or startCall to take effect.
     */
    private String mServerURL;
    private String mAppId;
    private String mClientType;
    private ImageLoaderProvider mImageLoaderProvider;
    private UserInfoRequestProvider mUserInfoRequestProvider;
    private PidRequestProvider mPidRequestProvider;
    /**
     * Pid for the callee of a mixed call, paired with the user id it was fetched for; stored by
     * onGetPid, matched against the current callee by switchToIPCall and cleared when the call
     * ends.
     */
    private Pair<String, String> mPid;

    private StateSubscriber mStateSubscriber;

    /**
     * Created for each call in initState on the main looper and set to null in
     * notifyWRTCFinalState, so anything posted to it only runs while a call exists.
     */
    private TimeCountHandler mTimeCountHandler;
    /**
     * Seconds counted by CHAT_TIME_COUNT ticks; copied into State.durationInSeconds and reset to
     * zero when the call ends.
     */
    private int chatTimeInSeconds;
    /**
     * Failed room requests retried so far; requestRoomInfo retries while it is below 3, so one
     * request plus three retries gives at most four attempts. Reset in initState and
     * switchFromIPCall2AudioCall.
     */
    private int mRequestRoomCount;
    /**
     * Started on the first incoming call command and then reused, so every later command goes
     * through the same thread.
     */
    private Thread mCallCommandDispatcher;
    /**
     * Unbounded queue between onReceivedCall and the dispatcher; put never waits for space.
     */
    private LinkedBlockingQueue<WRTCCallCommand> mBlockingQueue = new LinkedBlockingQueue<>();

    /**
     * The unsynchronized check skips the lock once the instance exists; the second check inside
     * the lock stops two threads that both saw null from creating two instances.
     */
    public static WRTCManager getInstance() {
        if (instance == null) {
            synchronized (WRTCManager.class) {
                if (instance == null) {
                    instance = new WRTCManager();
                }
            }
        }
        return instance;
    }

    private WRTCManager() {
    }

    public void setWRTCServeURL(String serverURL) {
        mServerURL = serverURL;
    }

    /**
     * Reads from WRTCContext, not mServerURL; a value given to setWRTCServeURL reaches WRTCContext
     * only when wrtcInit runs.
     */
    public String getWRTCServeURL() {
        return WRTCContext.getWRTCServeURL();
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public void setClientType(String clientType) {
        mClientType = clientType;
    }

    public void setImageLoaderProvider(ImageLoaderProvider imageLoaderProvider) {
        mImageLoaderProvider = imageLoaderProvider;
    }

    public void setPidRequestProvider(PidRequestProvider pidRequestProvider) {
        mPidRequestProvider = pidRequestProvider;
    }

    public void setUserInfoRequestProvider(UserInfoRequestProvider userInfoRequestProvider) {
        mUserInfoRequestProvider = userInfoRequestProvider;
    }

    public void setWRTCListener(WRTCListener wrtcListener) {
        this.wrtcListener = wrtcListener;
    }

    /**
     * Delegates to the host loader; with no provider set, the listener is never called.
     */
    public void loadImage(String url, ImageLoaderProvider.ImageListener imageListener) {
        if (mImageLoaderProvider != null) {
            mImageLoaderProvider.loadImage(url, imageListener);
        }
    }

    /**
     * With no provider set the callback is never called, so callers get no result at all.
     */
    public void getUserInfoAsync(String userId, int source, String cateCode, int scene, UserInfoRequestProvider.GetUserInfoCb getUserInfoCb) {
        if (mUserInfoRequestProvider != null) {
            mUserInfoRequestProvider.requestUserInfoAsync(userId, source, cateCode, scene, getUserInfoCb);
        }
    }

    /**
     * Maps keypad labels to engine key codes: "*" gives 10, "#" gives 11 and a digit gives its
     * value. Any other text, for example "A", goes through parseInt and is sent as 0, the same
     * code as digit 0.
     */
    public void inputKeypadNumber(String key) {
        if ("*".equals(key)) {
            WRTCContext.getInstance().inputKeypadNumber(10);
        } else if ("#".equals(key)) {
            WRTCContext.getInstance().inputKeypadNumber(11);
        } else {
            WRTCContext.getInstance().inputKeypadNumber(parseInt(key));
        }
    }

    /**
     * Entry for commands from the host's message channel: call commands go to the dispatcher queue
     * and event commands update the active call. Null and any other command type are ignored.
     */
    public void onReceiveWRTCCommand(WRTCCommand command) {
        if (command != null) {
            if (command instanceof WRTCCallCommand) {
                WRTCManager.getInstance().onReceivedCall((WRTCCallCommand) command);
            } else if (command instanceof WRTCEventCommand) {
                WRTCManager.getInstance().updateCallState((WRTCEventCommand) command);
            }
        }
    }

    /**
     * Returns 0 instead of throwing on null or non-numeric text; "7" gives 7 and "x" gives 0.
     */
    private int parseInt(String numberString) {
        int number = 0;
        try {
            number = Integer.parseInt(numberString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }

    /**
     * Requests lasting focus on the music stream without a listener, so later focus changes are
     * not observed here.
     */
    private void requestAudioFocus() {
        AudioManager audioManager = (AudioManager) WRTCEnvi.appContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * 初始化
     *
     * @param tk         IM Token
     * @param userId     当前用户id
     * @param userSource 当前用户source
     * @param device     设备号
     * @param appid      应用id,未使用
     * @param context    当前环境
     */
    @Deprecated
    public void init(String tk, String userId, int userSource, String device, int appid, Context context) {
        // The appid argument is ignored; both overloads end in wrtcInit.
        wrtcInit(context, tk, userId, userSource, device);
    }

    /**
     * 初始化
     *
     * @param tk         IM Token
     * @param userId     当前用户id
     * @param userSource 当前用户source
     * @param device     设备号
     * @param context    当前环境
     */
    public void init(String tk, String userId, int userSource, String device, Context context) {
        wrtcInit(context, tk, userId, userSource, device);
    }

    /**
     * Order matters: the environment, context, server URL and status callback are set before
     * initWithUserInfo, so the engine starts with all of them in place. The map combines the
     * values from the setters with this user's token, id, source and device; rtc_appid is always
     * "1".
     */
    private void wrtcInit(Context context, String tk, String userId, int userSource, String deviceId) {
        WRTCEnvi.initialize(context);
        WRTCContext.setContext(context);
        WRTCContext.setWRTCServeURL(mServerURL);
        WRTCContext.getInstance().setWRTCCallback(new WRTCContextStatusCallback());

        Map<String, String> params = new HashMap<>();
        params.put("im_appid", mAppId);
        params.put("client_type", mClientType);
        params.put("im_token", tk);
        params.put("userid", userId);
        params.put("source", String.valueOf(userSource));
        params.put("deviceid", deviceId);
        params.put("rtc_appid", "1");
        WRTCContext.initWithUserInfo(params);
    }

    public void setLoggingListener(OnLoggingCallback loggingCallback) {
        if (loggingCallback != null) {
            WRTCContext.getInstance().setLoggingListener(loggingCallback);
        }
    }

    /**
     * Hands the local and remote views to the engine; changeRender replaces them later during a
     * call.
     */
    public void start(SurfaceViewRenderer local, SurfaceViewRenderer remote) {
        WRTCContext.getInstance().initVideoRenderer(local, remote);
    }

    /**
     * Lifecycle calls reach the engine only while a call is active.
     */
    public void resume() {
        if (mCurrentState != null) {
            WRTCContext.getInstance().onResume();
        }
    }

    public void pause() {
        if (mCurrentState != null) {
            WRTCContext.getInstance().onPause();
        }
    }

    /**
     * 发起通话
     *
     * @param tk            IM Token
     * @param device        设备号
     * @param calltype      通话类型,未使用
     * @param context       当前环境
     * @param command       拨号命令
     */
    @Deprecated
    public void startCall(String tk, String device, int calltype, Context context, WRTCCallCommand command) {
        // calltype is ignored; both overloads end in startWRTCCall.
        startWRTCCall(context, tk, device, command);
    }

    /**
     * 给指定用户id&source发起通话
     *
     * @param tk      IM Token
     * @param device  设备号
     * @param context 当前环境
     * @param command 拨号命令
     */
    public void startCall(String tk, String device, Context context, WRTCCallCommand command) {
        startWRTCCall(context, tk, device, command);
    }

    /**
     * Runs init again with the command's sender as the current user, then does the state check and
     * screen launch on the UI thread. A null command does nothing.
     */
    private void startWRTCCall(Context context, String tk, String device, final WRTCCallCommand callCommand) {
        if (callCommand != null) {
            init(tk, callCommand.getSenderId(), callCommand.getSenderSource(), device, context);
            WRTCExecutorUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Idle path: needs a network, then takes audio focus, creates the State with
                    // status 7, asks for a pid for mixed calls and opens the call screen. No room
                    // is requested here; that happens later through requestRoomInfo or onGetPid.
                    if (WRTCManager.this.mCurrentState == null) {
                        if (WRTCNetworkUtil.isNetworkAvailable()) {
                            requestAudioFocus();
                            initState(callCommand);
                            if (callCommand.isMixed) {
                                requestPid(callCommand.toId);
                            }
                            Intent activityIntent = new Intent(WRTCEnvi.appContext, WRTCRoomActivity.class);
                            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            WRTCEnvi.appContext.startActivity(activityIntent);
                        } else {
                            ToastUtil.showToast(R.string.no_network);
                        }
                    } else {
                        // 同一用户
                        if (TextUtils.equals(mCurrentState.callCommand.toId, callCommand.toId)
                                && mCurrentState.callCommand.toSource == callCommand.toSource) {
                            // 可切换回UI
                            if (mCurrentState.status == 9 && mStateSubscriber != null) {
                                // Same callee as the active call: in status 9 with a subscriber
                                // the existing screen is asked to switch back, otherwise in status
                                // 7, 8 or 9 the call screen is opened again; other statuses do
                                // nothing. A different callee only gets a toast naming the current
                                // call type.
                                mStateSubscriber.onSwitchUI();//切换回UI
                            } else if (mCurrentState.status == 9 ||
                                    mCurrentState.status == 8 ||
                                    mCurrentState.status == 7) {
                                Intent activityIntent = new Intent(WRTCEnvi.appContext, WRTCRoomActivity.class);
                                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                WRTCEnvi.appContext.startActivity(activityIntent);
                            }
                        } else {
                            // 不同用户
                            ToastUtil.showToast(WRTCEnvi.appContext.getString(R.string.calling, mCurrentState.currentCallType == 2 ? "视频" : "音频"));
                        }
                    }
                }
            });

        }
    }

    /**
     * 当前通话类型，未通话时返回-1
     */
    public int getChattingType() {
        // Values set in this class are 1 for audio, 2 for video and 3 for IP calls.
        if (mCurrentState != null) {
            return mCurrentState.currentCallType;
        }
        return -1;
    }

    /**
     * Queues the command and starts the dispatcher on first use; because one thread drains the
     * queue, commands are handled in arrival order.
     */
    private void onReceivedCall(final WRTCCallCommand callCommand) {
        try {
            mBlockingQueue.put(callCommand);
            if (mCallCommandDispatcher == null) {
                mCallCommandDispatcher = new CallCommandDispatcher();
                mCallCommandDispatcher.start();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理事件命令
     */
    private void updateCallState(final WRTCEventCommand command) {
        // 标记对方已显示邀请界面
        if (command instanceof WRTCRunningModeCommand && mCurrentState != null) {
            // A non-mixed call, a different room id or a running mode other than 1 leaves the
            // state unchanged, as does any other event command type.
            WRTCCallCommand currentCallCommand = mCurrentState.callCommand;
            if (currentCallCommand.isMixed) {
                String currentRoomId = currentCallCommand.roomId;
                if (TextUtils.equals(currentRoomId, ((WRTCRunningModeCommand) command).roomId)) {
                    if (((WRTCRunningModeCommand) command).runningMode == 1) {
                        mCurrentState.calleeShownInvitingActivity = true;
                    }
                }
            }
        }
    }

    /**
     * Picks the end action from status and role: in status 7 or 8 the caller cancels and the
     * callee refuses, and in any other status the call is hung up. Each path signals the engine
     * and then reports the final state; an idle manager does nothing.
     */
    public void finishCall() {
        if (mCurrentState != null) {
            if (mCurrentState.status == 7 || mCurrentState.status == 8) {
                if (mCurrentState.isInitiator) {
                    cancel();
                } else {
                    refuse();
                }
            } else {
                hangup();
            }
        }
    }

    /**
     * Asks the engine for a room. On success the returned message becomes the room id and the call
     * joins it, passing pid on to joinToRoom. On failure it retries recursively until
     * mRequestRoomCount reaches 3, then ends the call with status 6. A result that arrives after
     * the call ended is dropped.
     */
    private void requestRoomInfo(final String pid) {
        WRTCContext.getInstance().requestRoomInfo(new OnRequestRoomCallback() {
            @Override
            public void onRequestRoom(boolean connected, String message) {
                if (connected) {
                    if (WRTCManager.this.mCurrentState != null) {
                        WRTCManager.this.mCurrentState.callCommand.roomId = message;
                        WRTCManager.this.joinToRoom(WRTCManager.this.mCurrentState, pid);
                    }
                } else {
                    // 最多重试3次
                    if (mRequestRoomCount < 3) {
                        mRequestRoomCount++;
                        requestRoomInfo(pid);
                    } else {
                        if (WRTCManager.this.mCurrentState != null) {
                            WRTCManager.this.mCurrentState.status = 6;
                            WRTCManager.this.mCurrentState.errorMessage = "发起聊天失败，请重新尝试";
                            WRTCManager.this.notifyWRTCFinalState();
                        }
                    }
                }
            }
        });
    }

    /**
     * Room request without a pid, so joinToRoom adds neither pid nor voipType.
     */
    public void requestRoomInfo() {
        requestRoomInfo(null);
    }

    /**
     * Status 8 is what onCallConnected requires before it moves the call to 9 and starts the
     * timer; the call type stays as invited.
     */
    public void accept() {
        if (mCurrentState != null) {
            mCurrentState.isSelfAction = true;
            mCurrentState.status = 8;
            WRTCContext.getInstance().accept(null);
            WRTCContext.getInstance().enableOnConnectedToRoomInternal();
        }
    }

    /**
     * Same as accept but forces call type 1 first, so a video invite is answered as audio and
     * onCallConnected takes the audio branches.
     */
    public void audioAccept() {
        if (mCurrentState != null) {
            mCurrentState.currentCallType = 1;
            mCurrentState.isSelfAction = true;
            mCurrentState.status = 8;
            WRTCContext.getInstance().audioAccept(null);
            WRTCContext.getInstance().enableOnConnectedToRoomInternal();
        }
    }

    /**
     * Reached from finishCall for a callee still in status 7 or 8; records status 1 with the
     * callee-refuse code before the final report.
     */
    private void refuse() {
        if (mCurrentState != null) {
            WRTCContext.getInstance().refuse(null);
            mCurrentState.status = 1;
            mCurrentState.statusCode = WRTCUtils.STATUS_INVITE_CALLEE_REFUSE;
            mCurrentState.isSelfAction = true;
            notifyWRTCFinalState();
        }
    }

    /**
     * Caller counterpart of refuse: records status 0 with the caller-cancel code before the final
     * report.
     */
    private void cancel() {
        if (mCurrentState != null) {
            WRTCContext.getInstance().cancel(null);
            mCurrentState.status = 0;
            mCurrentState.statusCode = WRTCUtils.STATUS_INVITE_CALLER_CANCEL;
            mCurrentState.isSelfAction = true;
            notifyWRTCFinalState();
        }
    }

    /**
     * 通话界面中，切换为IP通话
     */
    public boolean switchToIPCall() {
        // Works only after onGetPid has stored a pid for the current callee; otherwise returns
        // false and nothing changes. On success it cancels the current invite with the call's
        // extend data, turns video off, goes back to status 7 with type 3 and requests a room with
        // the pid, so joinToRoom adds pid and voipType.
        boolean result = false;
        if (mCurrentState != null) {
            String otherId = mCurrentState.callCommand != null ? mCurrentState.callCommand.toId : "";
            if (!TextUtils.isEmpty(otherId) && mPid != null && mPid.first.equals(otherId)) {
                WRTCContext.getInstance().cancel(mCurrentState.callCommand.extend);
                WRTCManager.getInstance().initVideoEnable(false);
                mCurrentState.status = 7;
                mCurrentState.currentCallType = 3;
                mCurrentState.isSelfAction = true;
                result = true;
                requestRoomInfo(mPid.second);
            }
        }
        return result;
    }

    /**
     * IP通话界面中，重新切换为音频通话
     */
    public void switchFromIPCall2AudioCall() {
        // Reverse of switchToIPCall: the retry counter is zeroed and callType rewritten to "audio"
        // before a room is requested without a pid.
        if (mCurrentState != null) {
            WRTCContext.getInstance().cancel(null);//挂断IP通话
            WRTCManager.getInstance().initVideoEnable(false);//状态机初始化为语音通话
            mCurrentState.status = 7;//状态切换为呼叫状态
            mCurrentState.currentCallType = 1;//通话类型切换为音频通话
            mCurrentState.isSelfAction = true;
            mRequestRoomCount = 0;
            mCurrentState.callCommand.callType = "audio";
            requestRoomInfo();
        }
    }

    /**
     * Status 3 in both roles; only the status code says which side hung up.
     */
    private void hangup() {
        if (mCurrentState != null) {
            WRTCContext.getInstance().hangup(null);
            mCurrentState.status = 3;
            if (mCurrentState.isInitiator) {
                mCurrentState.statusCode = WRTCUtils.STATUS_CALLER_HANGUP;
            } else {
                mCurrentState.statusCode = WRTCUtils.STATUS_CALLEE_HANGUP;
            }

            mCurrentState.isSelfAction = true;
            notifyWRTCFinalState();
        }
    }

    /**
     * Flips the stored flag, asks the engine to switch, then tells the subscriber which camera is
     * now in use.
     */
    public void switchCamera() {
        if (mCurrentState != null) {
            mCurrentState.isRearCamera = !mCurrentState.isRearCamera;
            WRTCContext.getInstance().switchCamera();
            if (mStateSubscriber != null) {
                mStateSubscriber.onCameraSwitch(mCurrentState.isRearCamera);
            }
        }
    }

    public void switchUI() {
        if (mCurrentState != null) {
            if (mStateSubscriber != null) {
                mStateSubscriber.onSwitchUI();
            }
        }
    }

    /**
     * Stores the inverse of the engine's return value and returns the stored flag, or false when
     * idle. For example, if the engine returns false the mic is recorded as muted and true is
     * returned.
     */
    public boolean onToggleMicMute() {
        if (mCurrentState != null) {
            boolean isMicMute = WRTCContext.getInstance().onToggleMicMute();
            mCurrentState.isMicMute = !isMicMute;
        }
        return mCurrentState != null && mCurrentState.isMicMute;
    }

    /**
     * Posted to the main-looper handler so the engine call runs on the main thread; with no active
     * call the handler is null and nothing happens.
     */
    public void onToggleMicMode() {
        if (mTimeCountHandler != null) {
            mTimeCountHandler.post(new Runnable() {
                @Override
                public void run() {
                    WRTCContext.getInstance().onToggleMicMode();
                }
            });
        }
    }

    public void initVideoEnable(boolean enable) {
        if (mCurrentState != null) {
            WRTCContext.getInstance().initVideoEnable(enable);
        }
    }

    /**
     * Sets call type 2 or 1 to match. Turning video off also tells the subscriber which local
     * downgrade happened: invite to audio invite in status 7 or 8, connected video to connected
     * audio in status 9.
     */
    public void onVideoEnabled(boolean enable) {
        if (mCurrentState != null) {
            WRTCContext.getInstance().onVideoEnabled(enable);
            mCurrentState.currentCallType = enable ? 2 : 1;
            if (!enable) {
                if (mCurrentState.status == 7 || mCurrentState.status == 8) {
                    mStateSubscriber.onVideoInvitingSwitchToAudioInvitingLocal();
                } else if (mCurrentState.status == 9) {
                    mStateSubscriber.onVideoConnectedSwitchToAudioConnectedLocal();
                }
            }
        }
    }

    public void changeRender(SurfaceViewRenderer localRenderer, SurfaceViewRenderer remoteRenderer) {
        WRTCContext.getInstance().changeRender(localRenderer, remoteRenderer);
    }

    public void switchRender() {
        WRTCContext.getInstance().switchRender();
    }

    public void setWRTCStateSubscriber(StateSubscriber stateSubscriber) {
        mStateSubscriber = stateSubscriber;
    }

    /**
     * Clears the subscriber only if it is the one passed in, so a screen being torn down does not
     * remove a newer screen's registration.
     */
    public void release(StateSubscriber stateSubscriber) {
        if (mStateSubscriber == stateSubscriber) {
            mStateSubscriber = null;
        }
    }

    public State getCurrentState() {
        return mCurrentState;
    }

    /**
     * Besides toggling the camera, sends the peer a transmit message; in this class a received
     * transmit message is shown as a toast.
     */
    public void setCameraEnable(boolean isEnable) {
        if (mCurrentState != null) {
            WRTCContext.getInstance().setCameraEnable(isEnable);
            if (isEnable){
                WRTCContext.getInstance().sendTransmitMessage("对方已打开摄像头");
            }else {
                WRTCContext.getInstance().sendTransmitMessage("对方已关闭摄像头");
            }
        }
    }

    /**
     * Starts a fresh call record with status 7, role and self-action copied from the command, the
     * retry count zeroed and a new main-looper handler for timers. Any previous State is replaced
     * without being reported.
     */
    private void initState(WRTCCallCommand callCommand) {
        mCurrentState = new State(callCommand.callType);
        mRequestRoomCount = 0;
        mCurrentState.callCommand = callCommand;
        mCurrentState.isInitiator = callCommand.isInitiator;
        mCurrentState.isSelfAction = callCommand.isInitiator;
        mCurrentState.status = 7;

        mTimeCountHandler = new TimeCountHandler(Looper.getMainLooper());
    }

    /*　重置房间号 */
    private void resetRoomWith(String roomId) {
        WRTCContext.getInstance().resetRoomWith(roomId);
    }

    /**
     * 加入房间后开始通话
     */
    private void joinToRoom(final State currentState, String pid) {
        // Builds the join parameters from the call command; pid and voipType "0" are added only
        // when pid is non-empty, and isMixCall is "true" or "false".
        Map<String, String> params = new HashMap<>();
        params.put("fromId", currentState.callCommand.getSenderId());
        params.put("fromSource", String.valueOf(currentState.callCommand.getSenderSource()));
        params.put("toId", mCurrentState.callCommand.getToId());
        params.put("toSource", String.valueOf(mCurrentState.callCommand.getToSource()));
        if (!TextUtils.isEmpty(pid)) {
            params.put("pid", pid);
            params.put("voipType", "0");
        }
        params.put("bs_para", mCurrentState.callCommand.extend);
        params.put("isMixCall", mCurrentState.callCommand.isMixed ? "true" : "false");
        // On connect, the host listener gets a WRTCCallInfo together with this manager, so its
        // answer comes back through onStartCall; on error the call ends with status 6 and the
        // engine's code.
        WRTCContext.getInstance().joinToRoom(true, new OnEnterRoomCallback() {
            @Override
            public void onConnectedRoom() {
                if (WRTCManager.this.mCurrentState != null) {
                    WRTCCallCommand callCommand = mCurrentState.callCommand;
                    if (callCommand != null && wrtcListener != null) {
                        WRTCCallInfo callInfo = new WRTCCallInfo();
                        callInfo.setCallType(mCurrentState.currentCallType);
                        callInfo.setInitiator(mCurrentState.isInitiator);
                        callInfo.setSenderId(callCommand.getSenderId());
                        callInfo.setSenderSource(callCommand.getSenderSource());
                        callInfo.setReceiverId(callCommand.getToId());
                        callInfo.setReceiverSource(callCommand.getToSource());
                        callInfo.setRoomId(callCommand.roomId);
                        callInfo.setExtend(callCommand.extend);
                        wrtcListener.sendCallCommand(callInfo, WRTCManager.this);
                    }

                    if (WRTCManager.this.mStateSubscriber != null) {
                        WRTCManager.this.mStateSubscriber.onJoinedToRoom();
                    }
                }
            }

            @Override
            public void onJoinToRoomError(int status, String msg) {
                if (WRTCManager.this.mCurrentState != null) {
                    WRTCManager.this.mCurrentState.status = 6;
                    mCurrentState.statusCode = status;
                    WRTCManager.this.mCurrentState.errorMessage = "发起聊天失败，请重新尝试";
                    WRTCManager.this.notifyWRTCFinalState();
                }
            }
        }, params);
    }

    /**
     * Tells the caller of another room that this side is busy, without joining that room.
     */
    private void busy(String roomId, Map<String, String> params) {
        WRTCContext.getInstance().busy(roomId, params, null);
    }

    private void setVideoResolution(int width, int height) {
        WRTCContext.getInstance().setVideoResolution(width, height);
    }

    /**
     * Turns a received IP-call command into a local record of type 3 for the host; nothing happens
     * without a listener.
     */
    private void onReceivedIPCall(WRTCIPCallCommand callCommand) {
        if (wrtcListener != null) {
            Log.d(TAG, "" + callCommand);
            String senderId = callCommand.getSenderId();
            int senderSource = callCommand.getSenderSource();
            String receiverId = callCommand.getToId();
            int receiverSource = callCommand.getToSource();
            int callDuration = callCommand.duration;
            int state = callCommand.msg_status;
            // Statuses up to 6 are kept; above 6 the record becomes 0 when no time was talked and
            // 3 otherwise. For example msg_status 9 with 45 seconds gives 3, and with 0 seconds
            // gives 0.
            int status = state <= 6 ? state : (callDuration == 0 ? 0 : 3);
            WRTCCallInfo callInfo = new WRTCCallInfo();
            callInfo.setCallType(3);
            callInfo.setMix(callCommand.isMixed);
            callInfo.setInitiator(callCommand.isInitiator);
            callInfo.setSenderId(senderId);
            callInfo.setSenderSource(senderSource);
            callInfo.setReceiverId(receiverId);
            callInfo.setReceiverSource(receiverSource);
            callInfo.setDuration(callDuration);
            callInfo.setStatusCode(status);
            wrtcListener.insertLocalMessage(callInfo);
        }
    }

    /**
     * Builds the host's local record for a finished State.
     */
    private void insertLocalMessage(State currentState) {
        if (wrtcListener != null) {
            WRTCCallCommand callCommand = currentState.callCommand;
            int duration = currentState.durationInSeconds;
            int state = currentState.status;
            // Same mapping as onReceivedIPCall: status 10 becomes 0 with no talk time and 3 after
            // 30 seconds, while status 5 stays 5.
            int status = state <= 6 ? state : (duration == 0 ? 0 : 3);
            String senderId;
            int senderSource;
            String receiverId;
            int receiverSource;
            if (currentState.isInitiator) {
                senderId = callCommand.getSenderId();
                senderSource = callCommand.getSenderSource();
                receiverId = callCommand.getToId();
                receiverSource = callCommand.getToSource();
            } else {
                senderId = callCommand.getSenderId();
                senderSource = callCommand.getSenderSource();
                receiverId = callCommand.getToId();
                receiverSource = callCommand.getToSource();
            }
            WRTCCallInfo callInfo = new WRTCCallInfo();
            callInfo.setCallType(currentState.currentCallType);
            callInfo.setInitiator(currentState.isInitiator);
            callInfo.setMix(callCommand.isMixed);
            callInfo.setSenderId(senderId);
            callInfo.setSenderSource(senderSource);
            callInfo.setReceiverId(receiverId);
            callInfo.setReceiverSource(receiverSource);
            callInfo.setDuration(duration);
            callInfo.setStatusCode(status);
            wrtcListener.insertLocalMessage(callInfo);
        }
    }

    /**
     * Reports a finished State to the host listener. Unlike insertLocalMessage it carries the room
     * id and the raw status code, and it has no mix flag.
     */
    private void updateCallState(State currentState) {
        WRTCCallCommand callCommand = currentState.callCommand;
        if (currentState.currentCallType == 3) {
            String senderId = callCommand.getSenderId();
            int senderSource = callCommand.getSenderSource();
            String receiverId = callCommand.getToId();
            int receiverSource = callCommand.getToSource();
            // IP calls rebuild the extend data from duration, status and the original extend;
            // other types send the command's extend as is.
            String extend = WRTCIPCallCommand.getExtends(currentState.durationInSeconds, currentState.status, callCommand.extend);
            if (wrtcListener != null) {
                WRTCCallInfo callInfo = new WRTCCallInfo();
                callInfo.setCallType(currentState.currentCallType);
                callInfo.setSenderId(senderId);
                callInfo.setSenderSource(senderSource);
                callInfo.setReceiverId(receiverId);
                callInfo.setReceiverSource(receiverSource);
                callInfo.setInitiator(currentState.isInitiator);
                callInfo.setRoomId(callCommand.roomId);
                callInfo.setDuration(currentState.durationInSeconds);
                callInfo.setStatusOrErrorCode(currentState.statusCode);
                callInfo.setExtend(extend);
                wrtcListener.updateCallState(callInfo);
            }
        } else {
            String senderId = callCommand.getSenderId();
            int senderSource = callCommand.getSenderSource();
            String receiverId = callCommand.getToId();
            int receiverSource = callCommand.getToSource();
            if (wrtcListener != null) {
                WRTCCallInfo callInfo = new WRTCCallInfo();
                callInfo.setCallType(currentState.currentCallType);
                callInfo.setSenderId(senderId);
                callInfo.setSenderSource(senderSource);
                callInfo.setReceiverId(receiverId);
                callInfo.setReceiverSource(receiverSource);
                callInfo.setInitiator(currentState.isInitiator);
                callInfo.setRoomId(callCommand.roomId);
                callInfo.setDuration(currentState.durationInSeconds);
                callInfo.setStatusOrErrorCode(currentState.statusCode);
                callInfo.setExtend(callCommand.extend);
                wrtcListener.updateCallState(callInfo);
            }
        }
    }

    /**
     * Default final report, which also inserts a local message.
     */
    private void notifyWRTCFinalState() {
        notifyWRTCFinalState(true);
    }

    /**
     * Single end point for a call, and it dereferences mCurrentState, so every caller checks that
     * first. The subscriber sees the state, then the timer value is frozen into it, the host gets
     * the local record if asked and the state update. Synchronized on the same monitor the
     * dispatcher waits on.
     */
    private synchronized void notifyWRTCFinalState(boolean isNeedInsert) {
        if (mStateSubscriber != null) {
            mStateSubscriber.onFinishedWithState(mCurrentState);
        }
        mCurrentState.durationInSeconds = chatTimeInSeconds;
        chatTimeInSeconds = 0;
        if (isNeedInsert) {
            insertLocalMessage(mCurrentState);
        }
        updateCallState(mCurrentState);

        // Clearing these makes the manager idle, so the next startCall or incoming command creates
        // a new State.
        mStateSubscriber = null;
        mCurrentState = null;
        mPid = null;

        // Removing pending messages stops a late tick, renderer check or disconnect from acting
        // after the call ended.
        if (mTimeCountHandler != null) {
            mTimeCountHandler.removeMessages(CHAT_TIME_COUNT);
            mTimeCountHandler.removeMessages(SHOW_REMOTE_RENDERER);
            mTimeCountHandler.removeMessages(DISCONNECT);
            mTimeCountHandler = null;
        }
    }

    /**
     * Answer from the host after joinToRoom asked it to send the call command, handled on the UI
     * thread. It is ignored unless it matches the active call's room id. A non-zero error cancels
     * the invite and ends with status 6 and that code; zero moves to status 8 so onCallConnected
     * can later move to 9.
     */
    @Override
    public void onStartCall(final int errorCode, final String errorMessage, final String roomId) {
        WRTCExecutorUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mCurrentState != null && mCurrentState.callCommand != null) {
                    if (TextUtils.equals(mCurrentState.callCommand.roomId, roomId)) {
                        if (errorCode != 0) {
                            WRTCContext.getInstance().cancel(null);
                            mCurrentState.statusCode = errorCode;
                            mCurrentState.errorMessage = errorMessage;
                            mCurrentState.isSelfAction = true;
                            mCurrentState.status = 6;
                            notifyWRTCFinalState();
                        } else {
                            mCurrentState.status = 8;
                            WRTCContext.getInstance().enableOnConnectedToRoomInternal();
                        }
                    }
                }
            }
        });
    }

    /**
     * Acts only for the active call's callee. For mixed calls a successful pid is only stored for
     * switchToIPCall. For "freecall" a pid leads straight to a room request, error 50013 raises
     * onCalleeNoPhoneNumber, and any other error ends the call and toasts the message. Other call
     * types ignore the result.
     */
    @Override
    public void onGetPid(int errorCode, String errorMessage, String toId, final String pid) {
        if (mCurrentState != null) {
            WRTCCallCommand callCommand = mCurrentState.callCommand;
            if (callCommand.toId.equals(toId)) {
                if (callCommand.isMixed) {
                    if (errorCode == 0) {
                        mPid = new Pair<>(toId, pid);
                    }
                } else if ("freecall".equals(callCommand.callType)) {
                    if (errorCode == 0) {
                        requestRoomInfo(pid);
                    } else if (errorCode == 50013) {
                        if (mCurrentState != null) {
                            if (mStateSubscriber != null) {
                                mStateSubscriber.onCalleeNoPhoneNumber();
                            }
                        }
                    } else {
                        finishCall();
                        ToastUtil.showToast(errorMessage);
                    }
                }
            }
        }
    }

    /**
     * The answer arrives through onGetPid; with no provider set, onGetPid is never reached.
     */
    public void requestPid(String friendUserId) {
        if (mPidRequestProvider != null) {
            mPidRequestProvider.onRequestPid(friendUserId, WRTCManager.this);
        }
    }

    /**
     * Call screen callbacks. The manager holds one subscriber and drops it when a call ends; the
     * Local variants come from onVideoEnabled and the Remote ones from onRoomStatus.
     */
    public interface StateSubscriber {

        void onJoinedToRoom();

        void onVideoInvitingSwitchToAudioInvitingRemote();

        void onVideoConnectedSwitchToAudioConnectedRemote();

        void onVideoInvitingSwitchToAudioConnectedRemote();

        void onVideoConnectedSwitchToAudioConnectedLocal();

        void onVideoInvitingSwitchToAudioInvitingLocal();

        void onCameraSwitch(boolean isRear);

        void onAudioModeChanged(int currentAudioMode);

        void onAudioConnected();

        void onVideoConnected();

        void onFinishedWithState(State currentState);

        void onChatTimeChanged(int chatTime);

        void onNetworkStats(int networkStatus);

        void onCalleeNoPhoneNumber();

        void onSwitchUI();

        void onIPCallRingtone();
    }

    /**
     * Runs on the main looper. CHAT_TIME_COUNT reschedules itself every second while it increments
     * the counter, so one started tick keeps the timer running until notifyWRTCFinalState removes
     * it. SHOW_REMOTE_RENDERER shows video when no first frame beat its delay, and DISCONNECT ends
     * the call with a no-network message.
     */
    private class TimeCountHandler extends Handler {

        TimeCountHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CHAT_TIME_COUNT) {
                chatTimeInSeconds++;
                sendMessageDelayed(obtainMessage(CHAT_TIME_COUNT), TimeUnit.SECONDS.toMillis(1));
                if (mStateSubscriber != null) {
                    mStateSubscriber.onChatTimeChanged(chatTimeInSeconds);
                }
            } else if (msg.what == SHOW_REMOTE_RENDERER) {
                if (mCurrentState != null && mStateSubscriber != null) {
                    mStateSubscriber.onVideoConnected();
                }
            } else if (msg.what == DISCONNECT) {
                if (mCurrentState != null) {
                    mCurrentState.errorMessage = WRTCEnvi.appContext.getString(R.string.toast_chat_no_netwrok);
                    finishCall();
                }
            }
        }
    }

    /**
     * The only consumer of mBlockingQueue, so incoming calls are processed one at a time.
     */
    private class CallCommandDispatcher extends Thread {
        private volatile boolean mQuit = false;

        CallCommandDispatcher() {
            super("CallCommandDispatcher");
        }

        /**
         * Used when an incoming call arrives while the app is in the background. On Android O and
         * later the high-importance channel is created before notifying, since notifications there
         * need a channel. The id hashes both users' ids and sources, so a repeated call between
         * the same pair replaces the earlier notification, and the full-screen intent can bring up
         * the call screen directly.
         */
        private void showCalledNotification(WRTCCallCommand callCommand) {
            Intent activityIntent = new Intent(WRTCEnvi.appContext, WRTCRoomActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(WRTCEnvi.appContext, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager notificationManager = (NotificationManager) WRTCEnvi.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("wchat_message",
                        "微聊消息",
                        NotificationManager.IMPORTANCE_HIGH);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
            int notifyId = (callCommand.senderId + callCommand.senderSource
                    + callCommand.toId + callCommand.toSource).hashCode();
            NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(WRTCEnvi.appContext, "wchat_message")
                    .setSmallIcon(R.drawable.wrtc_ic_to_phone_normal)
                    .setContentTitle("微聊来电")
                    .setContentText(callCommand.getSenderName() + "正在呼叫您")
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_CALL)
                    .setContentIntent(pendingIntent)
                    .setFullScreenIntent(pendingIntent, true);
            if (notificationManager != null) {
                notificationManager.notify(notifyId, notifyBuilder.build());
            }
        }

        /**
         * Takes commands forever. IP-call commands only become local records. While idle, a call
         * command joins its room as callee and then waits on the manager's monitor for up to 30
         * seconds for a join callback's notifyAll before taking the next command. While a call is
         * active, a command for another room gets a busy reply and a status 5 record, and one for
         * the same room is dropped.
         */
        @Override
        public void run() {
            super.run();
            while (true) {
                try {
                    final WRTCCallCommand callCommand = mBlockingQueue.take();
                    Log.d(TAG, callCommand.toString());
                    if (callCommand instanceof WRTCIPCallCommand) {
                        onReceivedIPCall((WRTCIPCallCommand) callCommand);
                    } else {
                        // Read once so both branches see the same value even if another thread
                        // ends the call in between.
                        com.dortefen.android.wrtckit.model.State currentState = mCurrentState;
                        if (currentState == null) {
                            // Points the engine at the caller's room before joining as
                            // non-initiator.
                            resetRoomWith(callCommand.roomId);
                            Map<String, String> params = new HashMap<>();
                            params.put("fromId", callCommand.getSenderId());
                            params.put("fromSource", String.valueOf(callCommand.getSenderSource()));
                            params.put("toId", callCommand.getToId());
                            params.put("toSource", String.valueOf(callCommand.getToSource()));
                            params.put("bs_para", callCommand.extend);
                            WRTCContext.getInstance().joinToRoom(false, new OnEnterRoomCallback() {
                                @Override
                                public void onConnectedRoom() {
                                    // The State is created only after the join succeeds, so a
                                    // failed join leaves the manager idle.
                                    WRTCManager.getInstance().initState(callCommand);
                                    requestAudioFocus();
                                    Intent activityIntent = new Intent(WRTCEnvi.appContext, WRTCRoomActivity.class);
                                    activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // Foreground opens the call screen directly; background posts
                                    // the full-screen notification instead.
                                    boolean isForegroundAlive = WRTCEnvi.appIsForeground();
                                    if (isForegroundAlive) {
                                        WRTCEnvi.appContext.startActivity(activityIntent);
                                    } else {
                                        showCalledNotification(callCommand);
                                    }

                                    // For mixed calls, tells the other side that this side has
                                    // shown the invitation; updateCallState handles this command
                                    // on the receiving side.
                                    if (callCommand.isMixed && wrtcListener != null) {
                                        WRTCRunningModeCommand runningModeCommand = new WRTCRunningModeCommand();
                                        runningModeCommand.runningMode = 1;
                                        runningModeCommand.extend = callCommand.extend;
                                        runningModeCommand.roomId = callCommand.roomId;
                                        runningModeCommand.otherId = callCommand.toId;
                                        runningModeCommand.otherSource = callCommand.toSource;
                                        runningModeCommand.senderId = callCommand.senderId;
                                        runningModeCommand.senderSource = callCommand.senderSource;
                                        runningModeCommand.isInitiator = callCommand.isInitiator;
                                        wrtcListener.sendEventCommand(runningModeCommand);
                                    }
                                    // Wakes the dispatcher's wait below; notifyAll needs this
                                    // monitor held.
                                    synchronized (WRTCManager.this) {
                                        WRTCManager.this.notifyAll();
                                    }
                                }

                                @Override
                                public void onJoinToRoomError(int status, String msg) {
                                    // Join failed: nothing becomes active, but the host still gets
                                    // a status 0 record carrying the failure code.
                                    com.dortefen.android.wrtckit.model.State state = new com.dortefen.android.wrtckit.model.State(callCommand.callType);
                                    state.callCommand = callCommand;
                                    state.isInitiator = false;
                                    state.isSelfAction = false;
                                    state.status = 0;
                                    state.statusCode = status;
                                    insertLocalMessage(state);
                                    updateCallState(state);
                                    synchronized (WRTCManager.this) {
                                        WRTCManager.this.notifyAll();
                                    }
                                }
                            }, params);
                            // 等待进房结果，最多30秒
                            synchronized (WRTCManager.this) {
                                // wait releases the monitor while waiting, so the join callbacks
                                // and notifyWRTCFinalState can take it.
                                WRTCManager.this.wait(30000);
                            }
                        } else {
                            // Another room while a call is active: reply busy to that caller and
                            // record a busy missed call, leaving the active call untouched.
                            if (!TextUtils.equals(currentState.callCommand.roomId, callCommand.roomId)) {
                                Map<String, String> params = new HashMap<>();
                                params.put("fromId", callCommand.getSenderId());
                                params.put("fromSource", String.valueOf(callCommand.getSenderSource()));
                                params.put("toId", callCommand.getToId());
                                params.put("toSource", String.valueOf(callCommand.getToSource()));
                                WRTCManager.this.busy(callCommand.roomId, params);

                                com.dortefen.android.wrtckit.model.State state = new com.dortefen.android.wrtckit.model.State(callCommand.callType);
                                state.callCommand = callCommand;
                                state.isInitiator = false;
                                state.isSelfAction = false;
                                state.status = 5;
                                state.statusCode = WRTCUtils.STATUS_INVITE_BUSY;
                                insertLocalMessage(state);
                                updateCallState(state);
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt ends the loop only when mQuit is set; otherwise the loop goes
                    // back to taking commands.
                    if (mQuit) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Receives engine events for the active call after wrtcInit registers it; most handlers do
     * nothing while idle.
     */
    private class WRTCContextStatusCallback implements WRTCContext.WRTCStatusCallback {

        /**
         * Handles the start of communication and the IP-call ringtone event.
         */
        @Override
        public void onCallConnected(WRTCUtils.CALL_STATE state) {
            Log.i(TAG, "call_state=" + state);
            // Communication counts only from status 8, so a repeated report does not restart the
            // timer. The call moves to 9 and connectMsg, set earlier by onRoomStatus, picks the UI
            // signal: 1 waits for video or announces audio at once, 2 always waits for video, and
            // 3 announces audio only for audio calls.
            if (state == WRTCUtils.CALL_STATE.WRTC_CALL_STATE_COMMUNICATION) {
                if (mCurrentState != null && mCurrentState.status == 8) {
                    mCurrentState.status = 9;
                    // Removing before sending keeps a single one-second chain; two chains would
                    // count each second twice.
                    mTimeCountHandler.removeMessages(CHAT_TIME_COUNT);
                    mTimeCountHandler.sendEmptyMessage(CHAT_TIME_COUNT);
                    switch (mCurrentState.connectMsg) {
                        case 1: {
                            if (mStateSubscriber != null) {
                                if (mCurrentState.currentCallType == 2) {
                                    // One second of delay; onVideoFirstFrameRendered cancels it
                                    // and shows video sooner if a frame arrives first.
                                    mTimeCountHandler.sendEmptyMessageDelayed(SHOW_REMOTE_RENDERER, 1000);
                                } else if (mCurrentState.currentCallType == 1) {
                                    mStateSubscriber.onAudioConnected();
                                }
                            }
                        }
                        break;
                        case 2: {
                            if (mStateSubscriber != null) {
                                mTimeCountHandler.sendEmptyMessageDelayed(SHOW_REMOTE_RENDERER, 1000);
                            }
                        }
                        break;
                        case 3: {
                            if (mCurrentState.currentCallType == 1) {
                                if (mStateSubscriber != null) {
                                    mStateSubscriber.onAudioConnected();
                                }
                            }
                        }
                        break;
                        default:
                            Log.e(TAG, "P2P连接成功，但是没有收到信令回调！");
                    }
                }
            } else if (state == WRTCUtils.CALL_STATE.WRTC_CALL_STATE_RINGTONE) {
                // Records that the IP call is ringing so the screen can show it even if it
                // subscribes later.
                if (mCurrentState != null) {
                    mCurrentState.isIPCallRinging = true;
                    if (mStateSubscriber != null) {
                        mStateSubscriber.onIPCallRingtone();
                    }
                }
            }
        }

        /**
         * Acts only while SHOW_REMOTE_RENDERER is pending, so onVideoConnected fires once, from
         * whichever comes first, the first frame or the delay.
         */
        @Override
        public void onVideoFirstFrameRendered() {
            if (mTimeCountHandler != null && mTimeCountHandler.hasMessages(SHOW_REMOTE_RENDERER)) {
                mTimeCountHandler.removeMessages(SHOW_REMOTE_RENDERER);
                if (mCurrentState != null && mStateSubscriber != null) {
                    mStateSubscriber.onVideoConnected();
                }
            }
        }

        /**
         * Stores every code, then maps known ones either to a connectMsg for onCallConnected or to
         * a final status and report. Hangup, refuse and cancel codes count only when they describe
         * the other side, so a code for this side's own action leaves the call alone.
         */
        @Override
        public void onRoomStatus(int status, String message) {
            Log.e(TAG, "status=" + status + ",message=" + message);
            if (mCurrentState != null) {
                mCurrentState.statusCode = status;
                switch (status) {
                    case WRTCUtils.STATUS_INVITE_CALLEE_ACCEPT:
                        mCurrentState.connectMsg = 1;
                        break;
                    case WRTCUtils.STATUS_INVITE_VIDEO_ACCEPT_TO_CALLER:
                        mCurrentState.connectMsg = 2;
                        break;
                    case WRTCUtils.STATUS_INVITE_FULLED:
                        // Ends with status 10 and reports without inserting a local message.
                        mCurrentState.status = 10;
                        mCurrentState.errorMessage = "通话取消";
                        notifyWRTCFinalState(false);
                        break;
                    case WRTCUtils.STATUS_INVITE_AUDIO_ACCEPT_TO_CALLER:
                        mCurrentState.connectMsg = 3;
                        // The callee answered a video invite with audio: drop to type 1 and tell
                        // the screen.
                        if (mCurrentState.currentCallType == 2) {
                            mCurrentState.isSelfAction = false;
                            mCurrentState.currentCallType = 1;
                            if (mStateSubscriber != null) {
                                mStateSubscriber.onVideoInvitingSwitchToAudioConnectedRemote();
                            }
                        }
                        break;
                    case WRTCUtils.STATUS_INVITE_CALLER_CANCEL:
                        if (!mCurrentState.isInitiator) {
                            mCurrentState.status = 0;
                            mCurrentState.isSelfAction = false;
                            // For mixed calls the cancel is reported without a local message.
                            if (WRTCCallCommand.isMixed(message)) {
                                notifyWRTCFinalState(false);
                            } else {
                                notifyWRTCFinalState();
                            }
                        }
                        break;
                    case WRTCUtils.STATUS_INVITE_CALLEE_REFUSE: {
                        if (mCurrentState.isInitiator) {
                            mCurrentState.status = 1;
                            mCurrentState.isSelfAction = false;
                            notifyWRTCFinalState();
                        }
                    }
                    break;
                    case WRTCUtils.STATUS_CALLER_HANGUP:
                        if (!mCurrentState.isInitiator) {
                            mCurrentState.status = 3;
                            mCurrentState.isSelfAction = false;
                            notifyWRTCFinalState();
                        }
                        break;
                    case WRTCUtils.STATUS_CALLEE_HANGUP: {
                        if (mCurrentState.isInitiator) {
                            mCurrentState.status = 3;
                            mCurrentState.isSelfAction = false;
                            notifyWRTCFinalState();
                        }
                    }
                    break;
                    case WRTCUtils.STATUS_CALLER_UNKOWN_INTERRUPT:
                        mCurrentState.status = 10;
                        if (mCurrentState.isInitiator) {
                            mCurrentState.errorMessage = "通话异常，通话取消";
                        } else {
                            mCurrentState.errorMessage = "对方通话异常，通话取消";
                        }
                        notifyWRTCFinalState();
                        break;
                    case WRTCUtils.STATUS_CALLEE_UNKOWN_INTERRUPT:
                        mCurrentState.status = 10;
                        if (mCurrentState.isInitiator) {
                            mCurrentState.errorMessage = "对方通话异常，通话取消";
                        } else {
                            mCurrentState.errorMessage = "通话异常，通话取消";
                        }
                        notifyWRTCFinalState();
                        break;
                    case WRTCUtils.STATUS_INVITE_NO_ANSWER:
                        // No answer ends with status 2, keeping the current self-action flag.
                        mCurrentState.status = 2;
                        notifyWRTCFinalState();
                        break;
                    case WRTCUtils.STATUS_INVITE_BUSY: {
                        mCurrentState.status = 5;
                        mCurrentState.isSelfAction = false;
                        notifyWRTCFinalState();
                        break;
                    }
                    case WRTCUtils.STATUS_UNKOWN_INTERRUPT:
                        mCurrentState.status = 10;
                        mCurrentState.errorMessage = "通话异常，通话取消";
                        notifyWRTCFinalState();
                        break;
                    case WRTCUtils.STATUS_JANUS_INTERRUPT:
                        mCurrentState.status = 10;
                        mCurrentState.errorMessage = "通话异常，通话取消";
                        notifyWRTCFinalState();
                        break;
                    case WRTCUtils.STATUS_CHANNEL_ERROR:
                    case WRTCUtils.STATUS_DISCONNECT_ERROR:
                        mCurrentState.status = 3;
                        mCurrentState.isSelfAction = false;
                        notifyWRTCFinalState();
                        break;
                    case WRTCUtils.STATUS_CAMERA_ERROR: {
                        // 无权限，结束通话
                        if (mCurrentState.isInitiator) {
                            // The caller cancels and the callee hangs up, split by role only and
                            // not by status as in finishCall.
                            WRTCContext.getInstance().cancel(null);
                            mCurrentState.status = 0;
                        } else {
                            WRTCContext.getInstance().hangup(null);
                            mCurrentState.status = 3;
                        }
                        mCurrentState.isSelfAction = true;
                        mCurrentState.errorMessage = WRTCEnvi.appContext.getString(R.string.toast_chat_no_permission);
                        notifyWRTCFinalState();
                    }
                    break;
                    case WRTCUtils.STATUS_KEEP_ALIVE: {
                        // 22秒内未恢复则按断网结束通话
                        mTimeCountHandler.removeMessages(DISCONNECT);
                        mTimeCountHandler.sendEmptyMessageDelayed(DISCONNECT, 22 * 1000);
                    }
                    break;
                    case WRTCUtils.STATUS_CALL_AUDIO: {
                        // The other side switched to audio: drop to type 1 and pick the connected
                        // or inviting variant from status 9.
                        if (mCurrentState.currentCallType == 2) {
                            mCurrentState.isSelfAction = false;
                            mCurrentState.currentCallType = 1;
                            if (mStateSubscriber != null) {
                                if (mCurrentState.status == 9) {
                                    mStateSubscriber.onVideoConnectedSwitchToAudioConnectedRemote();
                                } else {
                                    mStateSubscriber.onVideoInvitingSwitchToAudioInvitingRemote();
                                }
                            }
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        }

        /**
         * Maps engine routes to 1 speaker, 2 earpiece and 3 headset, with 0 for unknown codes; the
         * subscriber is told even when no call is active.
         */
        @Override
        public void onAudioModeStatus(int status) {
            int audioMode = 0;
            switch (status) {
                case WRTCUtils.STATUS_AUDIO_SPEAKER:
                    audioMode = 1;
                    break;
                case WRTCUtils.STATUS_AUDIO_EAR:
                    audioMode = 2;
                    break;
                case WRTCUtils.STATUS_AUDIO_HEADSET:
                    audioMode = 3;
                    break;
                default:
                    break;
            }
            if (mStateSubscriber != null) {
                mStateSubscriber.onAudioModeChanged(audioMode);
            }
            if (mCurrentState != null) {
                mCurrentState.audioMode = audioMode;
            }
        }

        /**
         * Maps normal to 0 and low to 1.
         */
        @Override
        public void onNetworkAndFrameRateStats(int status) {
            if (mCurrentState != null) {
                switch (status) {
                    case WRTCUtils.STATUS_NETWORK_NORMAL:
                        mCurrentState.networkStatus = 0;
                        break;
                    case WRTCUtils.STATUS_NETWORK_LOW:
                        mCurrentState.networkStatus = 1;
                        break;
                }

                // Other codes keep the previous networkStatus but still notify the subscriber.
                if (mStateSubscriber != null) {
                    mStateSubscriber.onNetworkStats(mCurrentState.networkStatus);
                }
            }
        }

        /**
         * Shown as a toast whether or not a call is active.
         */
        @Override
        public void onReceivedTransmitMessage(String message) {
            ToastUtil.showToast(message);
        }

        @Override
        public void onReceivedServerInfoMessage(String message) {
            ToastUtil.showToast(message);
        }

        /**
         * Remote size changes are ignored.
         */
        @Override
        public void didChangeVideoSize(SurfaceViewRenderer remote, int width, int height) {

        }
    }

}
