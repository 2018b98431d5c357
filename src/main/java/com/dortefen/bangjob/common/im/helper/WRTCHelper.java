/*
 * Coordinates one-to-one audio and video calls on top of the WRTC call library, holding at most
 * one active call at a time in mCurrentState. Incoming call commands arrive through the IM command
 * listener and are queued. A background dispatcher thread then joins each room as the callee, one
 * command at a time, and waits for the join callback before taking the next. Outgoing calls go
 * through startCall, requestRoomInfo and joinToRoom. Library callbacks move the state's status (7
 * after setup, 8 once joined or accepted, 9 once audio connects) and notify a StateSubscriber and
 * a JSStateSubscriber. Most endings pass through notifyWRTCFinalState or onWRTCFinalState, which
 * write a local call message, report the final call state to the server and clear the shared
 * state.
 */
package com.dortefen.bangjob.common.im.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.common.gmacs.core.ClientManager;
import com.common.gmacs.core.CommandManager;
import com.common.gmacs.core.Gmacs;
import com.common.gmacs.msg.data.IMCallMsg;
import com.common.gmacs.parse.command.Command;
import com.common.gmacs.parse.message.Message;
import com.common.gmacs.utils.GLog;
import com.dortefen.android.wrtckit.api.WRTCListener;
import com.dortefen.android.wrtckit.command.WRTCCallCommand;
import com.dortefen.android.wrtckit.command.WRTCCommand;
import com.dortefen.android.wrtckit.command.WRTCEventCommand;
import com.dortefen.android.wrtckit.command.WRTCRunningModeCommand;
import com.dortefen.android.wrtckit.util.WRTCEnvi;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.AppLike;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.conf.media.SoundPlayer;
import com.dortefen.bangjob.common.im.core.IMMessageMgr;
import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.FaceWRTCRoomActivity;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.WRTCRoomActivity;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.model.State;
import com.dortefen.bangjob.common.im.interfaces.IMLoginStatusListener;
import com.dortefen.bangjob.common.im.refer.IMReferMgr;
import com.dortefen.bangjob.common.im.refer.ReferBean;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.bangjob.common.im.utils.IMWorker;
import com.dortefen.bangjob.job.proxy.JobGetVideoInterTask;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.wrtc.api.OnEnterRoomCallback;
import com.dortefen.wrtc.api.OnLoggingCallback;
import com.dortefen.wrtc.api.OnRequestRoomCallback;
import com.dortefen.wrtc.api.WRTCContext;
import com.dortefen.wrtc.util.WRTCUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;

import org.json.JSONException;
import org.json.JSONObject;
import org.wrtc.SurfaceViewRenderer;

public class WRTCHelper {

    public static final String TAG = "WRTCHelper";

    //VideoChatRoomActivity中正跟一个用户聊天的时间
    private static final int CHAT_TIME_COUNT = 0x01;

    /**
     * Message code for the delayed fallback that reports video as connected if the first remote
     * frame has not been rendered within one second.
     */
    private static final int SHOW_REMOTE_RENDERER = 0x02;

    /**
     * Message code for the 20-second network watchdog; each keep-alive status from the library
     * pushes it back, and if it ever fires the call is ended.
     */
    private static final int NETWORK_STATUS = 0x03;

    /**
     * When non-empty, an outgoing call registers the room through JobGetVideoInterTask before
     * joining; when empty, it joins directly. setVideoId normalises null to an empty string.
     */
    private String videoId;

    /**
     * Copied into the invitation's cate_extra field in joinToRoom, but only for face calls.
     */
    private String cateExtra;

    /**
     * Server-info message text that, when received during a call, turns the video off and switches
     * the call to audio via onVideoEnabled(false).
     */
    public static final String VIDEO_TO_IP_PHONE = "招聘直面通过cateExtra转的ip电话";

    /**
     * Passed to FaceWRTCRoomActivity as the "zcm_face_resume" extra when a face call is started.
     */
    private String faceResume;

    /**
     * Chooses FaceWRTCRoomActivity over WRTCRoomActivity in startCall. It also stops startCall
     * from reopening the room screen, and in joinToRoom it causes cate_extra to be added.
     */
    private boolean isFace;

    /**
     * Unbounded queue of incoming call commands; onReceivedCall adds to it and the dispatcher
     * thread takes from it, so incoming calls are handled strictly one after another.
     */
    private LinkedBlockingDeque<WRTCCallCommand> mBlockingDeque = new LinkedBlockingDeque<>();

    private WRTCListener wrtcListener;

    /**
     * Private because the class is an eagerly built singleton. The constructor ties the helper to
     * the IM login cycle: the command listener is registered before login, the library is
     * initialised after a successful login, and the listener is removed on logout.
     */
    private WRTCHelper() {
        IMLoginStatusListener imLoginStatusListener = new IMLoginStatusListener() {
            @Override
            public void onLoginBefore() {
                //login之前,注册onReceivedCommand监听
                registerOnReceivedCommandListener();
            }

            @Override
            public void onLoginSucceed() {
                //login成功,适配一些参数
                initWRTCManager();
            }

            @Override
            public void onLogout(int reason) {
                //会话断开
                unRegisterOnReceivedCommandListener();
            }
        };
        // Registered once, when the singleton is created, so every later login and logout passes
        // through these callbacks.
        IMSDKMgr.getInstance().registerIMLoginStatusListener(imLoginStatusListener);
    }

    /**
     * Pulls app id, client type, token, user id, source and device id from the IM SDK manager, so
     * the library always starts with the credentials of the user who just logged in.
     */
    private static void initWRTCManager() {
        WRTCHelper.getInstance().init(IMSDKMgr.getInstance().getAppId(), IMSDKMgr.getInstance().getClientType(),
                IMSDKMgr.getIMToken(), IMSDKMgr.getInstance().getUserId(), IMSDKMgr.getInstance().getSource(),
                IMSDKMgr.getInstance().getDeviceId(), App.getApp());
    }

    /**
     * Built when the class loads, which also registers the login listener at that time.
     */
    private static WRTCHelper instance = new WRTCHelper();

    public static WRTCHelper getInstance() {
        return instance;
    }

    //当前在IP电话或者视频通话中
    private volatile State mCurrentState;

    /**
     * Used for starting activities, showing notifications and reading strings, so none of these
     * depend on an activity being alive.
     */
    private Context getAppContext() {
        return Docker.getGlobalContext();
    }

    /**
     * Builds, but does not start, the thread that serialises incoming calls. The thread loops
     * forever, blocking on the queue, and handles one command fully, including the asynchronous
     * room join, before taking the next.
     */
    private Thread obtainCallCommandDispatcher() {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        final WRTCCallCommand callCommand = mBlockingDeque.take();
                        IMLog.log("[WRTCHelper.mPrivateCallCommandDispatcher]" + callCommand.toString());
                        // No call in progress: this command becomes the current incoming call.
                        if (mCurrentState == null) { // 空闲
                            // Points the library at the caller's room before joining it as the
                            // callee.
                            resetRoomWith(callCommand.roomId);
                            // The flag is reset under the helper's monitor so that the wait below
                            // cannot miss a callback that arrives quickly.
                            synchronized (WRTCHelper.this) {
                                mJoinFinished = false;
                            }

                            // Seen from the callee's side: the peer (the command's "to" fields) is
                            // recorded as the sender and the logged-in user as the receiver, which
                            // mirrors joinToRoom for outgoing calls.
                            Map<String, String> participants = new HashMap<>(); //记录被叫方的信息
                            participants.put("fromId", callCommand.getToId());
                            participants.put("fromSource", String.valueOf(callCommand.getToSource()));
                            participants.put("toId", IMSDKMgr.getInstance().getUserId());
                            participants.put("toSource", String.valueOf(IMSDKMgr.getInstance().getSource()));

                            // The first argument is false here and true in joinToRoom, so it marks
                            // this side as the joining callee rather than the initiator.
                            WRTCContext.getInstance().joinToRoom(false, new OnEnterRoomCallback() {
                                @Override
                                public void onConnectedRoom() {
                                    // State is created only after the room is joined, so
                                    // mCurrentState stays null while the join is pending.
                                    initState(callCommand);

                                    SoundPlayer.getInstance().stopPlayAndAnimation();

                                    // Above Android 9 with the app in the background, a
                                    // full-screen notification is shown instead of starting the
                                    // activity directly; otherwise WRTCRoomActivity is opened as a
                                    // new task.
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !AppLike.isAppInForeground()) {  // 高于9.0 触发通知栏提示
                                        showNotification(getAppContext());
                                    } else {
                                        Intent intent = new Intent(getAppContext(), WRTCRoomActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        getAppContext().startActivity(intent);
                                    }

                                    // Releases the dispatcher thread waiting below so it can take
                                    // the next queued command.
                                    synchronized (WRTCHelper.this) {
                                        mJoinFinished = true;
                                        WRTCHelper.this.notifyAll();
                                    }
                                }

                                @Override
                                public void onJoinToRoomError(int statusCode, String status) {
                                    // A failed join never sets mCurrentState. A throwaway state
                                    // with status 0 and the library's status code is built so the
                                    // missed call is still recorded as a message and reported to
                                    // the server.
                                    State tempState = new State(callCommand.callType);
                                    tempState.callCommand = callCommand;
                                    tempState.isInitiator = false;
                                    tempState.isSelfAction = false;
                                    tempState.status = 0;
                                    tempState.statusCode = statusCode;

                                    // Calls onWRTCFinalState directly instead of
                                    // notifyWRTCFinalState, because there is no current state,
                                    // subscriber or timer handler to clean up.
                                    onWRTCFinalState(tempState);

                                    // Must run on the error path too, or the dispatcher would wait
                                    // forever and no later incoming call would be processed.
                                    synchronized (WRTCHelper.this) {
                                        mJoinFinished = true;
                                        WRTCHelper.this.notifyAll();
                                    }
                                }
                            }, participants);

                            // wait() releases the monitor, so the join callbacks can take it and
                            // set the flag; the loop guards against wakeups that arrive before the
                            // flag is set.
                            synchronized (WRTCHelper.this) {
                                while (!mJoinFinished) {
                                    WRTCHelper.this.wait();
                                }
                            }
                        } else if (!TextUtils.equals(mCurrentState.callCommand.roomId, callCommand.roomId)) {
                            // 判断 房间号 是否相同
                            Map<String, String> participants = new HashMap<>();
                            // A call to a different room while another call is active. A command
                            // for the room already in progress matches neither branch and is
                            // dropped.
                            participants.put("fromId", callCommand.getToId());
                            participants.put("fromSource", String.valueOf(callCommand.getToSource()));
                            participants.put("toId", IMSDKMgr.getInstance().getUserId());
                            participants.put("toSource", String.valueOf(IMSDKMgr.getInstance().getSource()));

                            // Tells the library and the caller that this user is busy in that
                            // room.
                            busy(callCommand.roomId, participants);

                            // Records the rejected call locally and on the server without touching
                            // mCurrentState. For example, status 0 with statusCode 208 on the
                            // callee side gives finalState 0, and the message is neither counted
                            // as unread nor synced.
                            State tempState = new State(callCommand.callType);
                            tempState.callCommand = callCommand;
                            tempState.isInitiator = false;
                            tempState.isSelfAction = false;
                            tempState.status = 0;
                            tempState.statusCode = 208;
                            onWRTCFinalState(tempState);
                        }
                    } catch (Exception exception) {
                    }
                }
            }
        });
    }

    /**
     * Created lazily by init or onReceivedCall. init replaces it only when it is null or no longer
     * alive.
     */
    private Thread mCallCommandDispatcher = null;

    /**
     * Guarded by the helper's own monitor; it is false while the dispatcher waits for an incoming
     * join to finish, and true once either join callback has run.
     */
    private boolean mJoinFinished;

    /**
     * Receives raw command JSON from the IM layer. Only text that parses as a WRTC command is
     * passed on; anything else is ignored.
     */
    private CommandManager.OnReceivedCommandListener mPrivateOnReceivedCommandListener = new CommandManager.OnReceivedCommandListener() {

        @Override
        public void onReceivedJSONString(String jsonString) {
            WRTCCommand wrtcCommand = WRTCCommand.parseWRTCCommand(jsonString);
            if (wrtcCommand != null) {
                Logger.d(TAG, "initWrtc");
                Logger.d(TAG, jsonString);
                onReceiveWRTCCommand(wrtcCommand);
            }
        }

        @Override
        public void onReceivedCommand(Command command) {
        }
    };

    /**
     * Result of reporting an outgoing call to the server after joining the room. It runs on the UI
     * thread and acts only on a non-zero error code for the room that is still current.
     */
    private CommandManager.OnStartCallCb mPrivateOnStartCallCb = new CommandManager.OnStartCallCb() {

        @Override
        public void onStartCall(final int errCode, final String errMsg, final String roomId) {
            IMWorker.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The room-id check keeps a late error from an earlier call from ending a
                    // newer one.
                    if (mCurrentState != null && mCurrentState.callCommand != null
                            && TextUtils.equals(mCurrentState.callCommand.roomId, roomId)
                            && errCode != 0) {
                        // The call is cancelled in the library before the state is finalised, so
                        // the peer stops being invited.
                        WRTCContext.getInstance().cancel(null);
                        String tips = "";
                        mCurrentState.statusCode = errCode;
                        mCurrentState.isSelfAction = true;
                        // Most codes end with status 6 and a tip text, which is reported through
                        // onError. Code 42024 leaves tips empty with status 0, so the subscriber
                        // receives onFinishedWithState instead.
                        switch (errCode) {
                            case 41102:
                                mCurrentState.status = 6;
                                tips = "您已被拉黑";
                                break;
                            case 41103:
                                mCurrentState.status = 6;
                                tips = "您已将对方拉黑";
                                break;
                            case 42024:
                                Docker.getApplication().getString(R.string.im_wrtc_toast_callee_unsupported);
                                mCurrentState.status = 0;
                                tips = "";
                                break;
                            default:
                                mCurrentState.status = 6;
                                tips = "呼叫失败，请重试";
                                break;
                        }
                        // Whether errorMessage is empty decides between onError and
                        // onFinishedWithState in notifyWRTCFinalState.
                        mCurrentState.errorMessage = tips;
                        notifyWRTCFinalState();
                    }
                }
            });
        }
    };

    /**
     * Called from onLoginBefore, so commands that arrive during or right after login are already
     * received.
     */
    public void registerOnReceivedCommandListener() {
        CommandManager.getInstance().registerOnReceivedCommandListener(this.mPrivateOnReceivedCommandListener);
    }

    public void unRegisterOnReceivedCommandListener() {
        CommandManager.getInstance().unRegisterOnReceivedCommandListener(this.mPrivateOnReceivedCommandListener);
    }

    /**
     * Main bridge from the library's call events into mCurrentState and the subscribers. Most
     * handlers do nothing when no call is current.
     */
    private WRTCContext.WRTCStatusCallback mPrivateWRTCStatusCallback = new WRTCContext.WRTCStatusCallback() {
        @Override
        public void onCallConnected(WRTCUtils.CALL_STATE call_state) {
            // The two states tested here separate the audio link being established from the peer's
            // phone ringing on an IP call.
            boolean isConnectAudio = call_state == WRTCUtils.CALL_STATE.WRTC_CALL_STATE_COMMUNICATION;  //通讯
            boolean isConnectRing = call_state == WRTCUtils.CALL_STATE.WRTC_CALL_STATE_RINGTONE; //响铃
            IMLog.log("[WRTCHelper.onCallConnected]" + isConnectAudio);

            if (isConnectAudio) {

                // 已释放mCurrentState或不在等待接通状态时不处理,做个保护
                if (mCurrentState == null || mCurrentState.status != 8) {
                    return;
                }

                // Moving from 8 to 9 marks the call as connected; the guard above stops a repeated
                // or late callback from restarting the timer.
                mCurrentState.status = 9;

                // Removing before sending keeps a single one-second chain of CHAT_TIME_COUNT
                // messages, even if this callback runs twice.
                mTimeCountHandler.removeMessages(CHAT_TIME_COUNT);
                mTimeCountHandler.sendEmptyMessage(CHAT_TIME_COUNT);
                // connectMsg was set earlier by onRoomStatus from the accept signal: 1 when the
                // callee accepted, 2 when a video accept reached the caller, 3 when an audio
                // accept reached the caller. It decides which connected callback fires.
                switch (mCurrentState.connectMsg) {
                    case 1:
                        if (mStateSubscriber != null) {

                            if (mCurrentState.currentCallType == 2) {
                                // Video is reported one second later at the latest;
                                // onVideoFirstFrameRendered reports it earlier if a remote frame
                                // arrives first.
                                mTimeCountHandler.sendEmptyMessageDelayed(SHOW_REMOTE_RENDERER, 1000L);
                            } else if (mCurrentState.currentCallType == 1) {
                                mStateSubscriber.onAudioConnected();
                            }
                        }

                        if (mJSStateSubscriber != null && mCurrentState.currentCallType == 1) {
                            mJSStateSubscriber.onAudioConnected();
                        }
                        break;
                    // A video accept reaching the caller follows the same delayed-report path,
                    // regardless of currentCallType.
                    case 2:
                        if (mStateSubscriber != null) {
                            mTimeCountHandler.sendEmptyMessageDelayed(SHOW_REMOTE_RENDERER, 1000L);
                        }
                        break;
                    // After an audio accept, onRoomStatus has already switched the call type to
                    // audio, so audio connected is reported.
                    case 3:
                        if (mCurrentState.currentCallType == 1) {
                            if (mStateSubscriber != null) {
                                mStateSubscriber.onAudioConnected();
                            }

                            if (mJSStateSubscriber != null) {
                                mJSStateSubscriber.onAudioConnected();
                            }
                        }
                        break;
                    default:
                        IMLog.log("P2P连接成功，但是没有收到信令回调！");
                        break;
                }
            } else if (isConnectRing) {
                // Only marks the ringing flag and tells the main subscriber; the call status is
                // not changed.
                if (mCurrentState != null) {
                    mCurrentState.isIPCallRinging = true;
                    if (mStateSubscriber != null) {
                        mStateSubscriber.onIPCallRingtone();
                    }
                }
            }
        }

        @Override
        public void onVideoFirstFrameRendered() {
            if (mTimeCountHandler != null) {
                // The pending SHOW_REMOTE_RENDERER message shows that video is still due to be
                // reported. Removing it and reporting here makes sure onVideoConnected fires once,
                // whichever comes first.
                if (mTimeCountHandler.hasMessages(SHOW_REMOTE_RENDERER)) {
                    mTimeCountHandler.removeMessages(SHOW_REMOTE_RENDERER);

                    if (mCurrentState != null) {
                        if (mStateSubscriber != null) {
                            mStateSubscriber.onVideoConnected();
                        }

                        if (mJSStateSubscriber != null) {
                            mJSStateSubscriber.onVideoConnected();
                        }
                    }
                }
            }
        }

        @Override
        public void didChangeVideoSize(SurfaceViewRenderer remoteRenderer, int width, int height) {
        }

        // Every status code is stored in statusCode before the switch, so the code reported to the
        // server at the end is the last status the library sent.
        @Override
        public void onRoomStatus(int status, String content) {
            IMLog.log("[WRTCHelper.onRoomStatus] status ： " + status);
            if (mCurrentState != null) {
                mCurrentState.statusCode = status;
                switch (status) {
                    case WRTCUtils.STATUS_KEEP_ALIVE:
                        // Restarts the 20-second watchdog on each heartbeat; if heartbeats stop,
                        // NETWORK_STATUS fires and ends the call.
                        mTimeCountHandler.removeMessages(NETWORK_STATUS);
                        // 超过20秒没有收到心跳的回调，则将提示用户没有网络正在通话中断
                        mTimeCountHandler.sendEmptyMessageDelayed(NETWORK_STATUS, 20000L);
                        break;
                    case WRTCUtils.STATUS_CALL_AUDIO:
                        IMLog.log("[WRTCHelper.onRoomStatus] onRoomStatus ： " + status + ":STATUS_CALL_AUDIO");
                        // The remote side dropped to audio. A connected call (status 9) and a call
                        // still inviting get different switch callbacks, and only the main
                        // subscriber is told.
                        if (mCurrentState.currentCallType == 2) {
                            mCurrentState.isSelfAction = false;
                            mCurrentState.currentCallType = 1;
                            if (mStateSubscriber != null) {
                                if (mCurrentState.status == 9) {
                                    mStateSubscriber.onVideoConnectedSwitchToAudioConnectedRemote();
                                } else {  //视频邀请中
                                    mStateSubscriber.onVideoInvitingSwitchToAudioInvitingRemote();
                                }
                            }
                        }
                        break;
                    // Both channel and disconnect errors end the call as a remote-caused hangup
                    // with status 3.
                    case WRTCUtils.STATUS_CHANNEL_ERROR:
                    case WRTCUtils.STATUS_DISCONNECT_ERROR:
                        mCurrentState.status = 3;
                        mCurrentState.isSelfAction = false;
                        notifyWRTCFinalState();
                        break;
                    // Without camera access, an initiator cancels (status 0) and a callee hangs up
                    // (status 3). Both get the permission error text, so the subscriber receives
                    // onError.
                    case WRTCUtils.STATUS_CAMERA_ERROR:
                        if (mCurrentState.isInitiator) {
                            WRTCContext.getInstance().cancel(null);
                            mCurrentState.status = 0;
                        } else {
                            WRTCContext.getInstance().hangup(null);
                            mCurrentState.status = 3;
                        }
                        mCurrentState.isSelfAction = true;
                        mCurrentState.errorMessage = Docker.getApplication().getString(R.string.im_wrtc_toast_chat_no_permission);
                        notifyWRTCFinalState();
                        break;
                    // The next three cases only record which accept signal arrived, for use when
                    // onCallConnected fires.
                    case WRTCUtils.STATUS_INVITE_CALLEE_ACCEPT:
                        mCurrentState.connectMsg = 1;
                        break;
                    case WRTCUtils.STATUS_INVITE_VIDEO_ACCEPT_TO_CALLER:
                        mCurrentState.connectMsg = 2;
                        break;
                    // Status 10 with a non-empty message is reported to the main subscriber
                    // through onError.
                    case WRTCUtils.STATUS_INVITE_FULLED:
                        IMLog.log("[WRTCHelper.onRoomStatus] onRoomStatus ： " + status + ":STATUS_INVITE_FULLED");
                        mCurrentState.status = 10;
                        mCurrentState.errorMessage = "通话取消";
                        notifyWRTCFinalState();
                        break;
                    // Also switches a video call to audio right away, so the case 3 branch of
                    // onCallConnected later reports audio connected.
                    case WRTCUtils.STATUS_INVITE_AUDIO_ACCEPT_TO_CALLER:
                        mCurrentState.connectMsg = 3;
                        if (mCurrentState.currentCallType == 2) {
                            mCurrentState.isSelfAction = false;
                            mCurrentState.currentCallType = 1;
                            if (mStateSubscriber != null) {
                                mStateSubscriber.onVideoInvitingSwitchToAudioConnectedRemote();
                            }
                        }
                        break;
                    // A cancel from the caller is acted on only by the callee, and a refusal from
                    // the callee only by the caller. An echo of one's own action is ignored.
                    case WRTCUtils.STATUS_INVITE_CALLER_CANCEL:      // 取消
                        if (!mCurrentState.isInitiator) {
                            mCurrentState.status = 0;
                            mCurrentState.isSelfAction = false;
                            notifyWRTCFinalState();
                        }
                        break;
                    case WRTCUtils.STATUS_INVITE_CALLEE_REFUSE:
                        if (mCurrentState.isInitiator) {            // 主动发起者
                            mCurrentState.status = 1;               // 被叫拒绝
                            mCurrentState.isSelfAction = false;
                            notifyWRTCFinalState();
                        }
                        break;
                    case WRTCUtils.STATUS_CALLER_HANGUP:
                        IMLog.log("[WRTCHelper.onRoomStatus] onRoomStatus ： " + status + ":STATUS_CALLER_HANGUP");
                        if (!mCurrentState.isInitiator) { // 被叫
                            mCurrentState.status = 3;
                            mCurrentState.isSelfAction = false;
                            notifyWRTCFinalState();
                        }
                        break;
                    case WRTCUtils.STATUS_CALLEE_HANGUP:
                        IMLog.log("[WRTCHelper.onRoomStatus] onRoomStatus ： " + status + ":STATUS_CALLER_HANGUP");
                        if (mCurrentState.isInitiator) { //主叫
                            mCurrentState.status = 3;
                            mCurrentState.isSelfAction = false;
                            notifyWRTCFinalState();
                        }
                        break;
                    // Both interrupt statuses end with status 10. The message text depends on
                    // whether the interrupted side is this user or the peer, worked out from
                    // isInitiator.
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
                    // For example, the caller times out with status 2, while the callee records
                    // status 0, which onWRTCFinalState turns into an uncounted, unsynced message.
                    case WRTCUtils.STATUS_INVITE_NO_ANSWER:
                        if (mCurrentState.isInitiator) {
                            mCurrentState.status = 2;
                        } else {
                            mCurrentState.status = 0;
                        }
                        notifyWRTCFinalState();
                        break;
                    // Busy and generic interruptions are final states reported like the others.
                    case WRTCUtils.STATUS_INVITE_BUSY:
                        mCurrentState.status = 5;
                        mCurrentState.isSelfAction = false;
                        notifyWRTCFinalState();
                        break;
                    case WRTCUtils.STATUS_UNKOWN_INTERRUPT:
                    case WRTCUtils.STATUS_JANUS_INTERRUPT:
                        mCurrentState.status = 10;
                        mCurrentState.errorMessage = "通话异常，通话取消";
                        notifyWRTCFinalState();
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onAudioModeStatus(int audioMode) {
            // Maps library audio-route constants to 1 for speaker, 2 for earpiece and 3 for
            // headset; any other value gives 0. The main subscriber is told even when no call is
            // current.
            int playAudioMode = 0;
            switch (audioMode) {
                case WRTCUtils.STATUS_AUDIO_SPEAKER:
                    playAudioMode = 1;
                    break;
                case WRTCUtils.STATUS_AUDIO_EAR:
                    playAudioMode = 2;
                    break;
                case WRTCUtils.STATUS_AUDIO_HEADSET:
                    playAudioMode = 3;
                    break;
            }
            if (mStateSubscriber != null) {
                mStateSubscriber.onAudioModeChanged(playAudioMode);
            }

            if (mCurrentState != null) {
                mCurrentState.audioMode = playAudioMode;
            }
        }

        @Override
        public void onNetworkAndFrameRateStats(int status) {
            if (mCurrentState != null) {
                // 4001 sets networkStatus to 0 and 4002 sets it to 1; other codes leave the
                // previous value, which is still sent to the subscriber.
                if (status == 4001) {
                    mCurrentState.networkStatus = 0;
                } else if (status == 4002) {
                    mCurrentState.networkStatus = 1;
                }

                if (mStateSubscriber != null) {
                    mStateSubscriber.onNetworkStats(mCurrentState.networkStatus);
                }
            }
        }

        @Override
        public void onReceivedTransmitMessage(String message) {
            IMLog.logD(TAG, "onReceivedTransmitMessage-->" + message);
        }

        @Override
        public void onReceivedServerInfoMessage(String message) {
            IMLog.logD(TAG, "onReceivedServerInfoMessage-->" + message);
            if (StringUtils.isEmpty(message)) {
                return;
            }
            // Exact match against VIDEO_TO_IP_PHONE; empty messages returned above.
            if (VIDEO_TO_IP_PHONE.equals(message)) {     //直面变成ip电话的信令
                onVideoEnabled(false);
            }
        }
    };

    /**
     * Must run before any call: it picks the server URL, registers the status and logging
     * callbacks, passes the user identity to the library and makes sure the dispatcher thread is
     * running. It is called after each successful login, so it may run several times.
     */
    public void init(String appId, String clientType, String imToken, String userId, int deviceType, String deviceId, Context context) {
        final int ENVI = ClientManager.getInstance().getServerEnvi();
        String ServerURL = null;
        // Server environment values 0 and 3 select the first server URL; any other value selects
        // the second.
        if (ENVI == 0 || ENVI == 3) {
            ServerURL = "https://chatonline.example";
        } else {
            ServerURL = "https://videochat.example";
        }
        WRTCEnvi.initialize(context);
        WRTCContext.setContext(context);
        WRTCContext.setWRTCServeURL(ServerURL);
        WRTCContext.getInstance().setWRTCCallback(mPrivateWRTCStatusCallback);
        WRTCContext.getInstance().setLoggingListener(new OnLoggingCallback() {
            @Override
            public void onLogCallBack(String content) {
                GLog.nativeLog(content);
            }

            @Override
            public void onLogEventCallBack(Map<String, String> eventMap) {
                // The latest event map from the library is kept on the current call's state;
                // events with no call in progress are dropped.
                if (mCurrentState != null) {
                    mCurrentState.wmdaData = eventMap;
                }
            }
        });

        // The deviceType argument is sent as "source" and rtc_appid is fixed to "1".
        HashMap<String, String> userInfoMap = new HashMap<>();
        userInfoMap.put("im_appid", appId);
        userInfoMap.put("client_type", clientType);
        userInfoMap.put("im_token", imToken);
        userInfoMap.put("userid", userId);
        userInfoMap.put("source", String.valueOf(deviceType));
        userInfoMap.put("deviceid", deviceId);
        userInfoMap.put("rtc_appid", "1");
        WRTCContext.initWithUserInfo(userInfoMap);

        // Unlike onReceivedCall, this also replaces a thread that has stopped.
        if (mCallCommandDispatcher == null || !mCallCommandDispatcher.isAlive()) {
            mCallCommandDispatcher = obtainCallCommandDispatcher();
            mCallCommandDispatcher.start();
        }
    }

    /**
     * Gives the library the two views to draw into; it is called by the room screen once its
     * renderers exist.
     */
    public void start(SurfaceViewRenderer remoteRenderer, SurfaceViewRenderer localRenderer) {
        WRTCContext.getInstance().initVideoRenderer(remoteRenderer, localRenderer);
    }

    /**
     * Resume and pause are forwarded to the library only while a call exists, so screens can call
     * them at any time.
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
     * Starts or reopens an outgoing call screen on the UI thread. A null command is ignored.
     */
    public void startCall(final WRTCCallCommand ipCallCommand) {
        if (ipCallCommand == null) {
            return;
        }

        IMWorker.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no call in progress, a new outgoing call begins here, unless the network is
                // unavailable, in which case a failure toast is shown and no state is created.
                if (mCurrentState == null) {

                    if (!NetworkDetection.isNetworkAvailable(getAppContext())) {
                       IMCustomToast.showFail(App.getApp(), ResultCode.getError(ResultCode.FAIL_OTHER_SERVER));
                        return;
                    }

                    SoundPlayer.getInstance().stopPlayAndAnimation();
                    // initState moves status to 7 before the room activity opens, so the screen
                    // sees a current call when it starts.
                    initState(ipCallCommand);

                    Intent intent = null;
                    if (!isFace) {
                        intent = new Intent(getAppContext(), WRTCRoomActivity.class);
                    } else {
                        intent = new Intent(getAppContext(), FaceWRTCRoomActivity.class);
                        intent.putExtra("zcm_face_resume", faceResume);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getAppContext().startActivity(intent);
                } else {
                    // The same peer matches on both id and source. A connected call with a
                    // subscriber just switches UI; a connected call without one, or a call still
                    // waiting (8), reopens the normal room screen, except for face calls.
                    if (TextUtils.equals(mCurrentState.callCommand.getToId(), ipCallCommand.getToId())
                            && mCurrentState.callCommand.getToSource() == ipCallCommand.getToSource()) {
                        if (mCurrentState.status == 9
                                && mStateSubscriber != null) {
                            mStateSubscriber.onSwitchUI();
                        } else if (mCurrentState.status == 9
                                || mCurrentState.status == 8) {
                            if (isFace) {
                                return;
                            }
                            Intent intent = new Intent(getAppContext(), WRTCRoomActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getAppContext().startActivity(intent);
                        }
                    } else {
                        // A call to a different peer while one is active is refused with a toast,
                        // and the current call is left as it is.
                        IMCustomToast.makeText(App.getApp(),
                                App.getApp().getString(R.string.im_wrtc_calling),
                                IMCustomToast.TYPE_ALERT).show();
                    }
                }
            }
        });
    }

    /**
     * Ends the current call the way that fits its phase: while inviting or waiting (7 or 8), the
     * initiator cancels and the callee refuses; in any other status the call is hung up.
     */
    public void finishCall() {
        // getChattingType returns -1 when there is no current call, so this returns early in that
        // case.
        if (getChattingType() < 0) {
            return;
        }
        if (mCurrentState != null) {
            if (mCurrentState.status != 7
                    && mCurrentState.status != 8) {
                hangup();
            } else {
                if (mCurrentState.isInitiator) {
                    cancel();
                } else {
                   refuse();
                }
            }
        }
    }

    /**
     * Asks the library for an outgoing room id and stores it on the current command, then joins
     * directly, or first registers the room through getVideoInterView when videoId is set.
     */
    public void requestRoomInfo() {
        WRTCContext.getInstance().requestRoomInfo(new OnRequestRoomCallback() {
            @Override
            public void onRequestRoom(boolean success, String roomNum) {
                if (success) {
                    if (mCurrentState != null) {
                        mCurrentState.callCommand.roomId = roomNum;

                        if (StringUtils.isEmpty(videoId)) {
                            joinToRoom();
                        } else {
                            getVideoInterView();
                        }
                    }
                } else {
                    // initState resets the counter to 0, so a failing request is retried three
                    // more times. The fourth failure, seen with the counter at 3, ends the call
                    // through requestFailedCancel.
                    if (mRequestRoomCount < 3) {
                        mRequestRoomCount++;
                        requestRoomInfo();
                    } else {
                        requestFailedCancel();
                    }
                }
            }
        }); // 申请 roomId
    }

    /**
     * Retry count for requestRoomInfo, reset per call by initState.
     */
    private int mRequestRoomCount;
    /**
     * Ends a call that could not be set up with status 6 and an error text, so the subscriber
     * receives onError.
     */
    private void requestFailedCancel() {
        if (mCurrentState != null) {
            mCurrentState.status = 6;
            mCurrentState.errorMessage = "发起聊天失败，请重新尝试";
            notifyWRTCFinalState();
        }
    }

    /**
     * Registers the room with the server before joining when a videoId was given. A missing state,
     * videoId, roomId or peer id ends the call instead of joining.
     */
    private void getVideoInterView() {
        if (mCurrentState == null || mCurrentState.callCommand == null) {
            requestFailedCancel();
            return;
        }

        String roomId = mCurrentState.callCommand.roomId;
        String userId = mCurrentState.callCommand.getToId();
        if (StringUtils.isEmpty(videoId) || StringUtils.isEmpty(roomId) || StringUtils.isEmpty(userId)) {
            requestFailedCancel();
            return;
        }

        // The JS subscriber learns the videoId and roomId pair before the server request is sent.
        if (mJSStateSubscriber != null) {
            mJSStateSubscriber.onRequestRoomInfo(videoId, roomId);
        }


        JobGetVideoInterTask task = new JobGetVideoInterTask(userId, videoId, roomId);
        task.exeForObservable().subscribe(new SimpleSubscriber<Wrapper02>() {
            @Override
            public void onNext(Wrapper02 bean) {
                super.onNext(bean);
                // Only resultcode 0 leads to joining; a null result, any other code or an error
                // ends the call.
                if (bean != null && bean.resultcode == 0) {
                    joinToRoom();
                } else {
                    requestFailedCancel();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                requestFailedCancel();
            }
        });
    }

    /**
     * Callee answers with video. Status 8 means onCallConnected can move it to 9 once audio
     * connects.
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
     * Same as accept, but the call type is forced to audio first and the library's audio-only
     * accept is used.
     */
    public void audioAccept(){
        if (mCurrentState != null) {
            mCurrentState.currentCallType = 1;

            mCurrentState.isSelfAction = true;
            mCurrentState.status = 8;
            WRTCContext.getInstance().audioAccept(null);
            WRTCContext.getInstance().enableOnConnectedToRoomInternal();
        }
    }

    /**
     * Callee declines: status 1 with statusCode 202. The library is told first, then the state is
     * finalised and cleared.
     */
    public void refuse() {
        if (mCurrentState != null) {
            WRTCContext.getInstance().refuse(null);

            mCurrentState.status = 1;
            mCurrentState.statusCode = 202;
            mCurrentState.isSelfAction = true;

            notifyWRTCFinalState();
        }
    }

    /**
     * Initiator withdraws before connection: status 0 with statusCode 201. This is also used by
     * the network watchdog when the call is not yet connected.
     */
    public void cancel() {
        if (mCurrentState != null) {
            WRTCContext.getInstance().cancel(null);

            mCurrentState.status = 0;
            mCurrentState.statusCode = 201;
            mCurrentState.isSelfAction = true;

            notifyWRTCFinalState();
        }
    }

    /**
     * Ends the call with status 11 and clears state like notifyWRTCFinalState, but does not tell
     * the library or the JS subscriber, and does not write a call message or update the server.
     */
    public void noPermissionCancel() {
        if (mCurrentState == null) {
            return;
        }
        if (mCurrentState != null) {
            mCurrentState.status = 11;
            mCurrentState.statusCode = 201;
            mCurrentState.isSelfAction = true;
        }

        if (mStateSubscriber != null) {
            if (TextUtils.isEmpty(mCurrentState.errorMessage)) {
                mStateSubscriber.onFinishedWithState(mCurrentState);
            } else {
                mStateSubscriber.onError(mCurrentState.errorMessage);
            }
        }

        if (mTimeCountHandler != null) {
            mTimeCountHandler.removeMessages(CHAT_TIME_COUNT);
        }
        // The elapsed seconds are kept on the state before the counter is reset, even though the
        // state is dropped right after.
        mCurrentState.durationInSeconds = chatTimeInSeconds;
        chatTimeInSeconds = 0;

        mStateSubscriber = null;
        mJSStateSubscriber = null;
        mCurrentState = null;

        if (mTimeCountHandler != null) {
            mTimeCountHandler.removeMessages(CHAT_TIME_COUNT);
            mTimeCountHandler.removeMessages(SHOW_REMOTE_RENDERER);
            mTimeCountHandler.removeMessages(NETWORK_STATUS);
            mTimeCountHandler = null;
        }

        // Removes any incoming-call notification left from showNotification.
        cancelNotification(getAppContext());
    }

    /**
     * Ends a connected call: status 3, with statusCode 203 when this user started the call and 204
     * when this user was called.
     */
    public void hangup() {
        if (mCurrentState != null) {
            WRTCContext.getInstance().hangup(null);

            mCurrentState.status = 3;
            if (mCurrentState.isInitiator) {
                mCurrentState.statusCode = 203;
            } else {
                mCurrentState.statusCode = 204;
            }

            mCurrentState.isSelfAction = true;

            notifyWRTCFinalState();
        }
    }

    /**
     * Flips the stored camera flag and then asks the library to switch, so the flag tracks the
     * number of switches, not a camera state read back from the library.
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
     * Stores the inverse of the library's return value as the muted flag. Returns false when there
     * is no call.
     */
    public boolean onToggleMicMute() {
        if (mCurrentState != null) {
            mCurrentState.isMicMute = !WRTCContext.getInstance().onToggleMicMute();
        }
        return mCurrentState != null ? mCurrentState.isMicMute : false;
    }

    /**
     * Posted to the main-thread handler, which exists only during a call, so the toggle does
     * nothing when no call is active.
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

    public void initVideoEnable(boolean enable){
        if (mCurrentState != null) {
            WRTCContext.getInstance().initVideoEnable(enable);
        }
    }


    /**
     * Turns local video on or off and sets the call type to 2 or 1 to match. Only turning video
     * off notifies subscribers.
     */
    public void onVideoEnabled(boolean enabled) {
        if (mCurrentState != null) {
            WRTCContext.getInstance().onVideoEnabled(enabled);
            mCurrentState.currentCallType = enabled ? 2 : 1;

            // 本端动作，只会点击关闭摄像头，所以只是切换为语音通话
            if (!enabled) {
                // While inviting or waiting (7 or 8), the inviting-to-audio callbacks fire; when
                // connected (9), the connected-to-audio callbacks fire.
                if (mCurrentState.status == 7
                        || mCurrentState.status == 8) {
                    if (mStateSubscriber != null) {
                        mStateSubscriber.onVideoInvitingSwitchToAudioInvitingLocal();
                    }

                    if (mJSStateSubscriber != null) {
                        mJSStateSubscriber.onVideoInvitingSwitchToAudioInvitingLocal();
                    }
                } else if (mCurrentState.status == 9) {
                    if (mStateSubscriber != null) {
                        mStateSubscriber.onVideoConnectedSwitchToAudioConnectedLocal();
                    }

                    if (mJSStateSubscriber != null) {
                        mJSStateSubscriber.onVideoConnectedSwitchToAudioConnectedLocal();
                    }
                }
            }
        }
    }

    public void changeRender(final SurfaceViewRenderer remoteRenderer, final SurfaceViewRenderer localRenderer) {
        WRTCContext.getInstance().changeRender(remoteRenderer, localRenderer);
    }

    public void switchRender() {
        WRTCContext.getInstance().switchRender();
    }

    /**
     * Each call screen sets its subscriber; notifyWRTCFinalState and noPermissionCancel clear both
     * subscribers when a call ends.
     */
    public void setWRTCStateSubscriber(StateSubscriber stateSubscriber) {
        mStateSubscriber = stateSubscriber;
    }

    public void setJSWRTCStateSubscriber(JSStateSubscriber stateSubscriber) {
        mJSStateSubscriber = stateSubscriber;
    }

    /**
     * Clears the subscriber only if it is still the one given, so an older screen being destroyed
     * cannot detach a newer screen's subscriber.
     */
    public void release(StateSubscriber stateSubscriber) {
        if (mStateSubscriber == stateSubscriber) {
            mStateSubscriber = null;
        }
    }

    private StateSubscriber mStateSubscriber;

    private JSStateSubscriber mJSStateSubscriber;

    /**
     * Null when no call is in progress; the same object is changed in place by the callbacks.
     */
    public State getCurrentState() {
        return mCurrentState;
    }

    /**
     * Starts a new call record in status 7. The initiator flag also serves as the first
     * isSelfAction value, the room retry count goes back to zero, and a new timer handler is made.
     */
    private void initState(WRTCCallCommand callCommand) {
        mCurrentState = new State(callCommand.callType);
        mRequestRoomCount = 0;
        mCurrentState.callCommand = callCommand;
        mCurrentState.isInitiator = callCommand.isInitiator;
        mCurrentState.isSelfAction = callCommand.isInitiator;
        mCurrentState.status = 7;

        // The handler is made together with the state; notifyWRTCFinalState relies on it being
        // non-null whenever mCurrentState is.
        mTimeCountHandler = newTimeCountHandler();
    }

    private void resetRoomWith(String roomID) {
        WRTCContext.getInstance().resetRoomWith(roomID);
    }

    /**
     * Null and empty inputs are both stored as an empty string, which sends requestRoomInfo down
     * the direct-join path.
     */
    public void setVideoId(String videoId) {
        if (videoId == null || StringUtils.isEmpty(videoId)) {
            this.videoId = "";
        } else {
            this.videoId = videoId;
        }
    }

    public void setFace(boolean isFace) {
        this.isFace = isFace;
    }

    public boolean isFace() {
        return isFace;
    }

    public void setZcmResume(String resume) {
        this.faceResume = resume;
    }

    public String getZcmResume() {
        return faceResume;
    }

    public void setCateExtra(String cateExtra) {
        this.cateExtra = cateExtra;
    }

    /**
     * Joins the room as the initiator with the current user as sender and the peer as receiver,
     * adding the invitation as "bs_para" JSON. Once joined it reports the call to the server.
     */
    private void joinToRoom() {
        Map<String, String> participants = new HashMap<>();
        participants.put("fromId", IMSDKMgr.getInstance().getUserId());
        participants.put("fromSource", String.valueOf(IMSDKMgr.getInstance().getSource()));
        participants.put("toId", mCurrentState.callCommand.getToId());
        participants.put("toSource", String.valueOf(mCurrentState.callCommand.getToSource()));

        try {
            //组装bs的参数
            JSONObject jsonObject = new JSONObject();

            // The invitation comes from the refer data for the peer id; for face calls, a null or
            // empty cateExtra is sent as an empty string.
            ReferBean.InvitationBean invitationBean = IMReferMgr.getInstance().getNonNullRefer(mCurrentState.callCommand.getToId()).getInvitation();
            if (isFace) {
                invitationBean.setCate_extra(TextUtils.isEmpty(cateExtra) ? "" : cateExtra);
            }
            // If building this JSON fails, the exception is printed and the join goes ahead
            // without bs_para.
            jsonObject.put("invitation", new JSONObject(JsonUtils.toJson(invitationBean)));
            participants.put("bs_para", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        WRTCContext.getInstance().joinToRoom(true, new OnEnterRoomCallback() {
            @Override
            public void onConnectedRoom() {
                if (mCurrentState != null) {
                    // Status 8 lets onCallConnected move the call to 9 when audio connects.
                    mCurrentState.status = 8; // 主动端进入和等待

                    WRTCContext.getInstance().enableOnConnectedToRoomInternal();
					/*
					 * 将信息告诉给服务端
					 * */
                    WRTCCallCommand callCommand = mCurrentState.callCommand;
                    if (callCommand != null) {
                        // The server reply arrives in mPrivateOnStartCallCb, which ends the call
                        // only on a non-zero error code for this room.
                        CommandManager.getInstance().startCall(callCommand.getToId(),
                                callCommand.getToSource(), callCommand.roomId, State.getCallType(mCurrentState.currentCallType),
                                callCommand.extend, mPrivateOnStartCallCb);
                    }

                    if (mStateSubscriber != null) {
                        mStateSubscriber.onJoinedToRoom();
                    }
                }
            }

            @Override
            public void onJoinToRoomError(int statusCode, String status) {
                if (mCurrentState != null) {
                    mCurrentState.status = 6;
                    mCurrentState.statusCode = statusCode;
                    mCurrentState.errorMessage = "发起聊天失败，请重新尝试";
                    notifyWRTCFinalState();
                }
            }
        }, participants);
    }

    /**
     * Refuses a second incoming call by telling the library this user is busy in that room.
     */
    private void busy(String roomId, Map<String, String> participants) {
        WRTCContext.getInstance().busy(roomId, participants, null);
    }

    //切换分辨率
    private void setVideoResolution(int width, int height) {
        WRTCContext.getInstance().setVideoResolution(width, height);
    }

    /**
     * Writes the finished call as a local IM message and reports it to the server. Statuses 0 to 6
     * are copied as the message's final state; any higher status becomes 0 with no talk time, or 3
     * otherwise. For example, status 9 with 42 seconds becomes 3, and status 10 with 0 seconds
     * becomes 0.
     */
    private void onWRTCFinalState(State tempState) {
        IMCallMsg ipCallMsg = new IMCallMsg();
        ipCallMsg.durationInSeconds = tempState.durationInSeconds;
        ipCallMsg.callType = tempState.currentCallType;// 调用的是哪种方式

        if (tempState.status <= 6) {
            ipCallMsg.finalState = tempState.status; //状态的枚举值和消息的枚举值保持一致
        } else {
            if (ipCallMsg.durationInSeconds == 0) {
                ipCallMsg.finalState = 0;
            } else {
                ipCallMsg.finalState = 3;
            }
        }

        WRTCCallCommand callCommand = tempState.callCommand;

        // The peer is the recipient when this user started the call and the sender when this user
        // was called.
        Message.MessageUserInfo peerUser = new Message.MessageUserInfo();
        peerUser.mUserId = callCommand.getToId();
        peerUser.mUserSource = callCommand.getToSource();

        Message.MessageUserInfo sender = null;
        Message.MessageUserInfo recipient = null;

        boolean isCountUnread = true;
        boolean isSyncMessage = true;

        if (tempState.isInitiator) {
            sender = Message.MessageUserInfo.createLoginUserInfo(IMSDKMgr.getInstance().getClient());
            recipient = peerUser;
        } else {
            sender = peerUser;
            recipient = Message.MessageUserInfo.createLoginUserInfo(IMSDKMgr.getInstance().getClient());
            // On the callee side, a call that ended with final state 0 is inserted without raising
            // the unread count and without syncing.
            if (ipCallMsg.finalState == 0) {
                isCountUnread = false;
                isSyncMessage = false;
            }
        }

        IMMessageMgr.realInsertLocalMessage(Gmacs.TalkType.TALKTYPE_NORMAL.getValue(), sender,
                recipient, "", ipCallMsg, false, isCountUnread, isSyncMessage, IMMessageMgr.getInsertLocalMessageListener());

        // 更新通话状态
        String caller, callee;
        int callerSource, calleeSource;
        // Caller and callee are worked out from the initiator flag, so the server receives the
        // same orientation from both ends of a call.
        if (tempState.isInitiator) {
            caller = IMSDKMgr.getInstance().getUserId();
            callerSource = IMSDKMgr.getInstance().getSource();
            callee = callCommand.getToId();
            calleeSource = callCommand.getToSource();
        } else { // 被叫
            caller = callCommand.getToId();
            callerSource = callCommand.getToSource();
            callee = IMSDKMgr.getInstance().getUserId();
            calleeSource = IMSDKMgr.getInstance().getSource();
        }

        CommandManager.getInstance().updateCallState(caller, callerSource, callee, calleeSource,
                callCommand.roomId, tempState.durationInSeconds, "", tempState.statusCode,
                State.getCallType(tempState.currentCallType), callCommand.extend);
    }

    /**
     * Finalises mCurrentState and requires it, and its timer handler, to be non-null. It runs on
     * the helper's monitor, the same one the dispatcher thread waits on.
     */
    private synchronized void notifyWRTCFinalState() {
        // Whether errorMessage is empty decides between onFinishedWithState and onError for the
        // main subscriber. The JS subscriber below is called only when there is no error.
        if (mStateSubscriber != null) {
            if (TextUtils.isEmpty(mCurrentState.errorMessage)) {
                mStateSubscriber.onFinishedWithState(mCurrentState);
            } else {
                mStateSubscriber.onError(mCurrentState.errorMessage);
            }
        }

        // The timer is stopped and the count copied to the state after the main subscriber is
        // called, and before the JS subscriber and the stored message read it.
        mTimeCountHandler.removeMessages(CHAT_TIME_COUNT);
        mCurrentState.durationInSeconds = chatTimeInSeconds;

        if (mJSStateSubscriber != null && TextUtils.isEmpty(mCurrentState.errorMessage)) {
            mJSStateSubscriber.onFinishedWithState(mCurrentState);
        }

        chatTimeInSeconds = 0;

        // Must come before mCurrentState is cleared, since it reads the state's fields.
        onWRTCFinalState(mCurrentState);

        // Clearing the state lets startCall and the dispatcher thread accept a new call.
        mStateSubscriber = null;
        mJSStateSubscriber = null;
        mCurrentState = null;

        if (mTimeCountHandler != null) {
            mTimeCountHandler.removeMessages(CHAT_TIME_COUNT);
            mTimeCountHandler.removeMessages(SHOW_REMOTE_RENDERER);
            mTimeCountHandler.removeMessages(NETWORK_STATUS);
            mTimeCountHandler = null;
        }

        cancelNotification(getAppContext());
    }

    /**
     * Returns -1 when no call is current, which finishCall uses as its "nothing to end" test.
     */
    private int getChattingType() {
        if (mCurrentState != null) {
            return mCurrentState.currentCallType;
        }
        return -1;
    }

    private static final int NOTIFICATION_ID = 1001;

    /**
     * Shows the incoming-call alert used when the app is in the background on Android 10 or later.
     * Its full-screen intent opens WRTCRoomActivity under a fixed id, so cancelNotification can
     * remove it.
     */
    private synchronized void showNotification(Context context) {
        // Intent
        Intent notificationIntent = new Intent(context, WRTCRoomActivity.class);
        PendingIntent fullScreenPendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String NOTIFICATION_CHANNEL_ID_VOICE_ = "com.dortefen.bangjob.wrtc";
        // Android 8 and later need a channel; a high-importance channel with its own sound and
        // vibration is created under a fixed id.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel voiceChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID_VOICE_, "Channel WRTC", NotificationManager.IMPORTANCE_HIGH);
            voiceChannel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.im_audio_notification), Notification.AUDIO_ATTRIBUTES_DEFAULT);
            voiceChannel.enableVibration(true);
            // Android reads the first value as a delay and then alternates vibrate and pause times
            // in milliseconds: wait 1 s, vibrate 1 s, then repeated 3 s pauses and 1 s vibrations.
            voiceChannel.setVibrationPattern(new long[]{1000, 1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000,
                    3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000});
            voiceChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            manager.createNotificationChannel(voiceChannel);
        }
        //弹出Notification
        androidx.core.app.NotificationCompat.Builder voiceBuilder = new androidx.core.app.NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID_VOICE_)
                .setSmallIcon(R.drawable.client_framework_app_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.client_framework_app_icon))
                .setContentTitle("视频面试")
                .setContentText("邀请您视频面试...")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_CALL)
                .setAutoCancel(true)
                .setFullScreenIntent(fullScreenPendingIntent, true);

        if (manager != null) {
            manager.notify(NOTIFICATION_ID, voiceBuilder.build());
        }
    }

    private synchronized void cancelNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    /**
     * Main-thread handler for the talk timer, the delayed video report and the network watchdog.
     * It exists from initState until the call ends.
     */
    private Handler mTimeCountHandler = null;

    /***
     * 这个Handler 只在主线程中运行
     */
    private Handler newTimeCountHandler() {
        // Runs on the main looper, so subscriber callbacks from these messages reach the UI on the
        // main thread.
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                if (msg.what == CHAT_TIME_COUNT) {
                    chatTimeInSeconds++;

                    // Schedules the next tick after counting this one, so the displayed time goes
                    // up by one second per tick until the message is removed.
                    sendMessageDelayed(obtainMessage(CHAT_TIME_COUNT), 1000L);
                    if (mStateSubscriber != null) {
                        mStateSubscriber.onChatTimeChanged(chatTimeInSeconds);
                    }
                } else if (msg.what == SHOW_REMOTE_RENDERER) {
                    // Fallback video report, fired one second after connect unless
                    // onVideoFirstFrameRendered removed it first.
                    if (mCurrentState != null) {
                        if (mStateSubscriber != null) {
                            mStateSubscriber.onVideoConnected();
                        }

                        if (mJSStateSubscriber != null) {
                            mJSStateSubscriber.onVideoConnected();
                        }
                    }
                } else if (msg.what == NETWORK_STATUS) {
                    // Triggered when no keep-alive arrived for 20 seconds. The network error text
                    // is set first, so the subscriber gets onError.
                    if (mCurrentState != null) {
                        mCurrentState.errorMessage = getAppContext().getString(R.string.im_wrtc_toast_chat_no_netwrok);
                        // A connected call is hung up; in any other status the call is cancelled.
                        if (mCurrentState.status == 9) {
                            WRTCHelper.getInstance().hangup();
                        } else {
                            WRTCHelper.getInstance().cancel();
                        }
                    }
                }
            }
        };
    }

    /**
     * Seconds of talk time counted by the timer handler and moved to the state when the call ends.
     */
    private int chatTimeInSeconds;

    /**
     * Call commands go to the incoming-call queue; event commands only update flags on the current
     * call. Null and other types are ignored.
     */
    public void onReceiveWRTCCommand(WRTCCommand command) {
        if (command != null) {
            if (command instanceof WRTCCallCommand) {
                onReceivedCall((WRTCCallCommand) command);
            } else if (command instanceof WRTCEventCommand) {
                updateCallState((WRTCEventCommand) command);
            }
        }
    }

    /**
     * Queues the call for the dispatcher and starts the dispatcher if none has been created yet.
     */
    private void onReceivedCall(WRTCCallCommand callCommand) {
        try {
            mBlockingDeque.put(callCommand);

            if (mCallCommandDispatcher == null) {
                mCallCommandDispatcher = obtainCallCommandDispatcher();
                mCallCommandDispatcher.start();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void updateCallState(WRTCEventCommand eventCommand) {
        if (eventCommand instanceof WRTCRunningModeCommand) {
            if (mCurrentState != null) {
                WRTCCallCommand callCommand = mCurrentState.callCommand;
                WRTCRunningModeCommand runningModeCommand = (WRTCRunningModeCommand) eventCommand;
                // Flags that the callee showed the inviting screen, but only for a mixed call
                // whose room matches the current one and only when the running mode is 1.
                if (callCommand.isMixed && TextUtils.equals(callCommand.roomId, runningModeCommand.roomId)
                        && runningModeCommand.runningMode == 1) {
                    mCurrentState.calleeShownInvitingActivity = true;
                }
            }
        }
    }

    /**
     * Callbacks for the call screen. They are cleared when the call ends, so a screen must
     * register again for each call.
     */
    public static interface StateSubscriber {
        void onJoinedToRoom();
        void onError(String error);
        void onFinishedWithState(State state);
        void onVideoConnected();
        void onAudioConnected();
        void onChatTimeChanged(int chatTimeInSeconds);
        void onIPCallRingtone();
        void onVideoConnectedSwitchToAudioConnectedRemote();
        void onVideoConnectedSwitchToAudioConnectedLocal();
        void onVideoInvitingSwitchToAudioConnectedRemote();
        void onVideoInvitingSwitchToAudioInvitingRemote();
        void onVideoInvitingSwitchToAudioInvitingLocal();
        void onAudioModeChanged(int audioMode);
        void onNetworkStats(int networkStatus);
        void onSwitchUI();
        void onCameraSwitch(boolean rearCamera);
    }

    /**
     * A smaller set of callbacks for a JS-based listener. It receives onFinishedWithState only for
     * endings without an error message, and onRequestRoomInfo before the video room is registered.
     */
    public static interface JSStateSubscriber {
        void onFinishedWithState(State state);
        void onVideoConnected();
        void onAudioConnected();
        void onRequestRoomInfo(String videoId, String roomId);
        void onVideoConnectedSwitchToAudioConnectedLocal();
        void onVideoInvitingSwitchToAudioInvitingLocal();
    }
}
