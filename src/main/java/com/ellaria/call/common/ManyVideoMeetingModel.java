package com.ellaria.call.common;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.dortefen.wmrtc.api.CallParameters;
import com.dortefen.wmrtc.api.Client;
import com.dortefen.wmrtc.api.RoomInfo;
import com.dortefen.wmrtc.api.WMRTC;
import com.dortefen.wmrtc.api.WMRTCCallback;
import com.ellaria.call.common.bean.MeetingUserBean;
import com.ellaria.call.common.listener.ISetLocalSurfaceCallback;
import com.ellaria.call.common.listener.OnTimerCountListener;
import com.zenvelor.wbrtckit.boot.enums.ELLARIAConnectionReason;
import com.zenvelor.wbrtckit.boot.enums.ELLARIAConnectionState;

import java.util.HashMap;
import java.util.Map;

import org.wrtc.SurfaceViewRenderer;

/**
 * The meeting's channel, held in a multi-person WMRTC room: joining shows the local video and
 * enters the room with this user's id and token; the room's events are handed to the screen's
 * ISetLocalSurfaceCallback on the main thread. It also keeps the meeting's timer.
 */
public class ManyVideoMeetingModel {
    private final Context context;
    private final String appId;
    private final int channelSource;
    private final String token;
    private final String uid;
    /**
     * Room events are posted here, so the screen's callback is only called from them on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, SurfaceViewRenderer> remoteViews = new HashMap<>();
    private String roomId;
    private String roomCode;
    private String hostCode;
    private String biz;
    private boolean capture;
    /**
     * Changed by the posted room events and by leaveChannel. It decides whether an error is a
     * reconnect or a failed join, and whether pause and resume touch the camera.
     */
    private boolean joined;
    private long joinStart;
    private CountDownTimer timer;
    private ISetLocalSurfaceCallback callback;

    public ManyVideoMeetingModel(Context context, String appId, String roomId, int channelSource, String token, String uid) {
        this.context = context;
        this.appId = appId;
        this.roomId = roomId;
        this.channelSource = channelSource;
        this.token = token;
        this.uid = uid;
        // WMRTC is set up once, when the model is built, and released in leaveChannel; joining
        // again does not set it up again.
        WMRTC.init(context);
    }

    public void setIsCaptue(boolean capture) {
        this.capture = capture;
    }

    /**
     * joinChannel reads roomId when it is called, so a new room must be set before joining.
     */
    public void updateRoomInfo(String roomId, String roomCode, String hostCode) {
        this.roomId = roomId;
        this.roomCode = roomCode;
        this.hostCode = hostCode;
    }

    /**
     * The room callback is set before joinRoom so the room's events reach it. The local view is
     * handed to the screen before CONNECTING is reported.
     */
    public void joinChannel(String biz, ISetLocalSurfaceCallback callback) {
        this.biz = biz;
        this.callback = callback;
        // onJoinChannelSuccess reports the time since this, e.g. 1500 for a join confirmed 1.5
        // seconds later.
        joinStart = System.currentTimeMillis();
        WMRTC.setCallParameters(new CallParameters.Build().enableVideoCall(true).build());
        WMRTC.setWMRTCCallback(roomCallback);
        SurfaceViewRenderer local = new SurfaceViewRenderer(context);
        WMRTC.initLocalViewRenderer(local);
        callback.onSetLocalVideo(local);
        // Reported on the caller's thread, unlike the room events, which are posted to the main
        // thread.
        callback.onConnectionChangedToState(ELLARIAConnectionState.CONNECTING, ELLARIAConnectionReason.CONNECTING);
        Map<String, String> room = new HashMap<>();
        room.put(WMRTC.Params.KEY_ROOM_ID, roomId);
        room.put(WMRTC.Params.KEY_CLIENT_ID, uid);
        room.put(WMRTC.Params.KEY_TOKEN, token);
        room.put(WMRTC.Params.KEY_BIZ, biz);
        WMRTC.joinRoom(room);
    }

    public void setRemoteVideo(MeetingUserBean bean, String uid, boolean cameraOpen, boolean micEnable) {
        SurfaceViewRenderer view = new SurfaceViewRenderer(context);
        // Kept by uid so that stopRemotePreview and leaveChannel can release it.
        remoteViews.put(uid, view);
        WMRTC.startRemoteView(new Client(false, biz, uid), view);
    }

    public void stopRemotePreview(String uid) {
        // An unknown uid does nothing.
        SurfaceViewRenderer view = remoteViews.remove(uid);
        if (view != null) {
            view.release();
        }
    }

    public void switchCamera() {
        WMRTC.switchCamera();
    }

    public void muteLocalVideo(boolean mute) {
        // mute true turns the local camera off.
        WMRTC.onCameraEnable(!mute);
    }

    /**
     * @param speaker true for the loudspeaker, false for the earpiece or a headset
     */
    public void setAudioRoute(boolean speaker) {
        WMRTC.enableSpeaker(speaker);
    }

    public void onPause() {
        // Before the join succeeds, pause and resume leave the camera alone.
        if (joined) {
            WMRTC.onCameraEnable(false);
        }
    }

    public void onResume() {
        if (joined) {
            WMRTC.onCameraEnable(true);
        }
    }

    public void leaveChannel() {
        // The room is exited only after a successful join; the remote views and WMRTC are released
        // either way.
        if (joined) {
            WMRTC.exitRoom();
        }
        joined = false;
        for (SurfaceViewRenderer view : remoteViews.values()) {
            view.release();
        }
        remoteViews.clear();
        WMRTC.release();
    }

    public void startTimerCount(long millisInFuture, final OnTimerCountListener listener) {
        // A running timer is cancelled first, so only one counts at a time. Ticks come about once
        // a second, e.g. 60000 gives about 60 ticks and then onFinish.
        stopTimerCount();
        timer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        }.start();
    }

    public void stopTimerCount() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void post(Runnable task) {
        mainHandler.post(task);
    }

    private final WMRTCCallback roomCallback = new WMRTCCallback() {
        @Override
        public void onRoomStatus(int status, String message) {
        }

        @Override
        public void onError(final int status, final int msgCode, final String message) {
            post(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("msgCode", msgCode);
                    bundle.putString("message", message);
                    // After joining, an error is shown as a reconnect; before it, the screen gets
                    // onError with msgCode and message in the bundle.
                    if (joined) {
                        callback.onConnectionChangedToState(ELLARIAConnectionState.RECONNECTING, ELLARIAConnectionReason.INTERUPTED);
                    } else {
                        callback.onError(status, bundle);
                    }
                }
            });
        }

        @Override
        public void onJoinRoomCheckIn(int msgCode, String message) {
        }

        @Override
        public void onJoinRoomConfirm(String iosid, String android) {
        }

        @Override
        public void onJoinRoomApply(Client serveId) {
        }

        @Override
        public void onAgreeRemoteUserJoinRoom(int code, Client serveId) {
        }

        @Override
        public void onApplicantConfirmResult(Client serveId, String result) {
        }

        @Override
        public void onRemoteUserCameraState(Client serveId, String state) {
        }

        @Override
        public void onRemoteUserInRoom(final Client serveId) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onRemoteUserJoinChannel(serveId.getClientId());
                }
            });
        }

        @Override
        public void onRemoteUserOutRoom(final Client serveId) {
            post(new Runnable() {
                @Override
                public void run() {
                    // The leave reason is always 0 here.
                    callback.onRemoteUserLeaveChannel(serveId.getClientId(), 0);
                }
            });
        }

        @Override
        public void onReJoinRoom(RoomInfo roomInfo) {
            post(new Runnable() {
                @Override
                public void run() {
                    // A rejoin is shown to the screen as a reconnect.
                    callback.onConnectionChangedToState(ELLARIAConnectionState.RECONNECTING, ELLARIAConnectionReason.INTERUPTED);
                }
            });
        }

        @Override
        public void onCallConnected(final Client serveId) {
            // Only the local client connecting means this user has joined; remote clients'
            // connections are ignored.
            if (!serveId.isLocal()) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    // CONNECTED is reported on every connect, but onJoinChannelSuccess only on the
                    // first, not after a reconnect.
                    boolean first = !joined;
                    joined = true;
                    callback.onConnectionChangedToState(ELLARIAConnectionState.CONNECTED, ELLARIAConnectionReason.JOIN_SUCCESS);
                    if (first) {
                        callback.onJoinChannelSuccess(roomId, uid, (int) (System.currentTimeMillis() - joinStart));
                    }
                }
            });
        }

        @Override
        public void onPenetrateInfo(Client serveId, String info) {
        }

        @Override
        public void onAudioLevelChange(Client serveId, int audioLevel) {
        }

        @Override
        public void onFirstFrameRendered(SurfaceViewRenderer renderer) {
        }

        @Override
        public void didChangeVideoSize(SurfaceViewRenderer renderer, int width, int height) {
        }

        @Override
        public void onExitedRoom() {
            post(new Runnable() {
                @Override
                public void run() {
                    // Once cleared, pause and resume leave the camera alone and later errors go to
                    // onError.
                    joined = false;
                    callback.onConnectionChangedToState(ELLARIAConnectionState.DISCONNECTED, ELLARIAConnectionReason.LEAVE_CHANNEL);
                }
            });
        }

        @Override
        public void onCoerciveLeaveRoom() {
            post(new Runnable() {
                @Override
                public void run() {
                    joined = false;
                    // A forced leave is reported as FAILED, banned by the server, not as a normal
                    // disconnect.
                    callback.onConnectionChangedToState(ELLARIAConnectionState.FAILED, ELLARIAConnectionReason.BANNED_BY_SERVER);
                }
            });
        }
    };
}
