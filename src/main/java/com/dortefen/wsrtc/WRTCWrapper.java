package com.dortefen.wsrtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dortefen.wrtm.bean.WRTMConnectState;
import com.dortefen.wrtm.listener.WRTMEventListener;
import com.dortefen.wsrtc.api.OnJoinRoomCallback;
import com.dortefen.wsrtc.api.WRTCConfiguration;
import com.dortefen.wsrtc.api.WRTCStatusCallback;
import com.dortefen.wsrtc.api.WRTCSurfaceView;
import com.dortefen.wsrtc.network.CommonBean;
import com.dortefen.wsrtc.network.CreateMeetingBean;
import com.dortefen.wsrtc.network.CreateMeetingRequest;
import com.dortefen.wsrtc.network.ParseRequestBean;
import com.dortefen.wsrtc.network.SignalRequestManager;
import com.dortefen.wsrtc.network.base.NetworkRequest;
import com.dortefen.wsrtc.network.listener.MeetingMessageListener;
import com.dortefen.wsrtc.util.Constants;
import com.dortefen.wsrtc.util.UrlUtils;
import com.dortefen.wsrtc.util.WLogUtils;
import com.zenvelor.wbrtckit.boot.params.ZenveLorCanvas;

import org.wrtc.RendererCommon;

/**
 * The one-to-one call behind WRTCContext. Joining asks the meeting server for the room (as
 * caller when the configuration names no room, else as callee) and opens the room's signalling
 * channel; accept, refuse, cancel, hang-up and busy are sent to the meeting server, and the
 * other side's answers arrive on the channel and are reported through WRTCStatusCallback. A
 * caller whose invite is not answered within INVITE_TIMEOUT_MS cancels it (207). The media
 * engine is not part of this tree: renderers, camera and microphone settings are only kept.
 */
public class WRTCWrapper {
    private static final String TAG = WRTCWrapper.class.getSimpleName();
    /**
     * Starts when a caller's join succeeds: 60 * 1000 ms is 60 s.
     */
    public static final long INVITE_TIMEOUT_MS = 60 * 1000;

    /**
     * Holds the invite timer on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private WRTCStatusCallback mCallback;
    private CommonBean mCommonBean;
    private SignalRequestManager mSignal;
    private boolean mIsCaller;
    private boolean mConnected;
    private boolean mVideoOn;
    private boolean mLocalRenderSwap;
    private boolean mMicEnabled = true;
    private boolean mSpeakerOn = true;
    private boolean mCameraEnabled = true;
    private boolean mFrontCamera = true;
    private boolean mPaused;
    private int mVideoWidth;
    private int mVideoHeight;
    private String mAecModel;
    private WRTCSurfaceView mLocalRender;
    private WRTCSurfaceView mRemoteRender;

    private final Runnable mInviteTimeout = new Runnable() {
        @Override
        public void run() {
            // Acts only on an unanswered call: this side is the caller, the channel is open and
            // nothing has connected.
            if (mSignal != null && mIsCaller && !mConnected) {
                // Cancel goes out before leave, because leave releases the channel.
                mSignal.sendCancelRequest();
                leave(Constants.STATUS_INVITE_NO_ANSWER, "no answer");
            }
        }
    };

    public void setContext(Context context) {
        mContext = context;
    }

    public void setENV(UrlUtils.ENV env) {
        UrlUtils.setEnv(env);
    }

    public void setRTCAECModel(String modelName) {
        mAecModel = modelName;
    }

    public void setWRTCCallback(WRTCStatusCallback callback) {
        mCallback = callback;
    }

    public void initVideoRenderer(WRTCSurfaceView largeRender, WRTCSurfaceView smallRender) {
        // The large view shows the remote side and the small view the local one.
        mRemoteRender = largeRender;
        mLocalRender = smallRender;
    }

    public void setLocalRendererMode(ZenveLorCanvas.RENDERMODE renderMode, ZenveLorCanvas.MIRRORMODE mirror) {
        applyRenderMode(mLocalRender, renderMode, mirror);
    }

    public void setRemoteRendererMode(ZenveLorCanvas.RENDERMODE renderMode, ZenveLorCanvas.MIRRORMODE mirror) {
        applyRenderMode(mRemoteRender, renderMode, mirror);
    }

    private void applyRenderMode(WRTCSurfaceView view, ZenveLorCanvas.RENDERMODE renderMode, ZenveLorCanvas.MIRRORMODE mirror) {
        if (view == null) {
            return;
        }
        // Any mode other than fit fills the view.
        view.setScalingType2(renderMode == ZenveLorCanvas.RENDERMODE.RENDER_MODE_FIT
                ? RendererCommon.ScalingType.SCALE_ASPECT_FIT : RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        // Auto mirrors only the local view, and only while the front camera is selected.
        view.setMirror2(mirror == ZenveLorCanvas.MIRRORMODE.VIDEO_MIRROR_MODE_ENABLED
                || (mirror == ZenveLorCanvas.MIRRORMODE.VIDEO_MIRROR_AUTO && view == mLocalRender && mFrontCamera));
    }

    public void initVideoEnable(boolean localRenderSwap) {
        // Only stored here.
        mLocalRenderSwap = localRenderSwap;
    }

    public void setVideoResolution(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
    }

    public void joinRoom(boolean videoOn, final OnJoinRoomCallback joinRoomCallback, WRTCConfiguration configuration) {
        if (configuration == null) {
            if (joinRoomCallback != null) {
                joinRoomCallback.onJoinRoomFail(Constants.ERROR_CONFIGURATION_IS_NULL, "configuration is null");
            }
            return;
        }
        mVideoOn = videoOn;
        mConnected = false;
        // No room in the configuration makes this side the caller; a given room makes it the
        // callee.
        mIsCaller = TextUtils.isEmpty(configuration.getRoomId());
        final CommonBean bean = new CommonBean();
        bean.setRTCAppid(configuration.getRtcAppId());
        bean.setImAppid(configuration.getImAppId());
        bean.setUserId(configuration.getUserId());
        bean.setSource(configuration.getSource());
        bean.setClientType(configuration.getClientType());
        bean.setImToken(configuration.getImToken());
        bean.setBiz(configuration.getBiz());
        bean.setCateId(configuration.getCateId());
        bean.setScene(configuration.getScene());
        bean.setRoomId(configuration.getRoomId());
        bean.setDeviceId(configuration.getDeviceId());
        bean.setRoomExt(configuration.getBsParam());
        bean.setRole(mIsCaller ? Constants.VALUE_ROLE_CALLER : Constants.VALUE_ROLE_CALLEE);
        // The bean marks this join. A later join or leave replaces it, and then this join's reply
        // is ignored.
        mCommonBean = bean;
        new CreateMeetingRequest(bean).postData(new NetworkRequest.RequestCallback<CreateMeetingBean>() {
            @Override
            public void onSuccess(int code, String message, CreateMeetingBean data) {
                // Stale reply: another join or a leave has happened since this request.
                if (mCommonBean != bean) {
                    return;
                }
                // The server's room and token replace the configured ones; a caller learns its
                // room here.
                bean.setRoomId(data.getData().getRoomId());
                bean.setRtcToken(data.getData().getRtcToken());
                mSignal = new SignalRequestManager();
                mSignal.setConfiguration(UrlUtils.getSignalWsUrl(), UrlUtils.getSignalHttpUrl());
                // The channel is set up before success is reported, so accept, refuse and the rest
                // have something to send on.
                mSignal.init(bean, mChannelListener, mMessageListener);
                if (joinRoomCallback != null) {
                    joinRoomCallback.onJoinRoomSuccess(bean.getRoomId());
                }
                if (mIsCaller) {
                    // Only the caller's invite can time out.
                    mHandler.postDelayed(mInviteTimeout, INVITE_TIMEOUT_MS);
                }
                if (mCallback != null) {
                    // Both sides report ringing once the room is joined.
                    mCallback.onCallConnected(Constants.CALL_STATE.WRTC_CALL_STATE_RINGTONE);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                WLogUtils.e(TAG, "joinRoom -> code : " + code + ", msg : " + message);
                // Clears the bean only if no newer join has replaced it.
                if (mCommonBean == bean) {
                    mCommonBean = null;
                }
                if (joinRoomCallback != null) {
                    joinRoomCallback.onJoinRoomFail(code, message);
                }
            }
        });
    }

    public void busy(String msg) {
        if (mSignal != null) {
            mSignal.sendBusyRequest(msg);
        }
    }

    public WRTCSurfaceView createSurfaceViewRender(Context context) {
        return new WRTCSurfaceView(context);
    }

    public void accept(String msg) {
        // Only the callee can accept. A caller, or a call with no channel, sends nothing.
        if (mSignal != null && !mIsCaller) {
            mSignal.sendAcceptRequest();
            onConnected();
        }
    }

    public void audioAccept(String msg) {
        if (mSignal != null && !mIsCaller) {
            // The callee takes the call as audio only.
            mVideoOn = false;
            mSignal.sendAudioAcceptRequest();
            onConnected();
        }
    }

    /**
     * refuse, cancel and hangup each send their request, then leave with status 0, so no room
     * status is reported.
     */
    public void refuse(String msg) {
        if (mSignal != null) {
            mSignal.sendRefuseRequest();
            leave(0, null);
        }
    }

    public void cancel(String msg) {
        if (mSignal != null) {
            mSignal.sendCancelRequest();
            leave(0, null);
        }
    }

    public void hangup(String msg) {
        if (mSignal != null) {
            mSignal.sendHangUpRequest();
            leave(0, null);
        }
    }

    private void onConnected() {
        // Stops the invite timer, so an answered call is not cancelled.
        mHandler.removeCallbacks(mInviteTimeout);
        mConnected = true;
        if (mCallback != null) {
            mCallback.onCallConnected(Constants.CALL_STATE.WRTC_CALL_STATE_COMMUNICATION);
        }
    }

    /**
     * Ends the call here; a status other than 0 is reported to the callback.
     */
    private void leave(int status, String reason) {
        // Stops the timer, releases the channel and drops the bean, so late replies for this call
        // are ignored.
        mHandler.removeCallbacks(mInviteTimeout);
        if (mSignal != null) {
            mSignal.release();
            mSignal = null;
        }
        mCommonBean = null;
        mConnected = false;
        // Status 0 means this side ended the call, and it is not reported.
        if (status != 0 && mCallback != null) {
            mCallback.onRoomStatus(status, reason);
        }
    }

    private final WRTMEventListener mChannelListener = new WRTMEventListener() {
        @Override
        public void onWRTMChannelChangeState(WRTMConnectState state) {
            // Only a channel that has given up reconnecting ends the call. A null mSignal means
            // the call has already ended.
            if (state == WRTMConnectState.ERROR && mSignal != null) {
                leave(Constants.STATUS_CHANNEL_ERROR, "signalling channel lost");
            }
        }
    };

    private final MeetingMessageListener mMessageListener = new MeetingMessageListener() {
        @Override
        public void onBye(ParseRequestBean requestBean) {
            // The other side's code and text become the reported room status.
            leave(requestBean.getMsgCode(), requestBean.getBody());
        }

        @Override
        public void onFulled(ParseRequestBean requestBean) {
            int code = requestBean.getMsgCode();
            // A full room ends the call. Other codes are reported, and the three accept codes also
            // connect the call.
            if (code == Constants.STATUS_INVITE_FULLED) {
                leave(code, requestBean.getBody());
                return;
            }
            if (code == Constants.STATUS_INVITE_AUDIO_ACCEPT_TO_CALLER) {
                // The callee answered with audio only.
                mVideoOn = false;
            }
            if (mCallback != null) {
                mCallback.onRoomStatus(code, requestBean.getBody());
            }
            // Reported first, then connected, so the callback sees the accept code before
            // communication starts.
            if (code == Constants.STATUS_INVITE_CALLEE_ACCEPT || code == Constants.STATUS_INVITE_VIDEO_ACCEPT_TO_CALLER
                    || code == Constants.STATUS_INVITE_AUDIO_ACCEPT_TO_CALLER) {
                onConnected();
            }
        }

        @Override
        public void onAudio(ParseRequestBean requestBean) {
            mVideoOn = false;
            if (mCallback != null) {
                mCallback.onRoomStatus(Constants.STATUS_CALL_AUDIO, requestBean.getBody());
            }
        }

        @Override
        public void onVideo(ParseRequestBean requestBean) {
            mVideoOn = true;
            if (mCallback != null) {
                mCallback.onRoomStatus(Constants.STATUS_CALL_VIDEO, requestBean.getBody());
            }
        }

        @Override
        public void onExtend(ParseRequestBean requestBean) {
            if (mCallback != null) {
                mCallback.onRoomStatus(requestBean.getMsgCode(), requestBean.getBody());
            }
        }

        @Override
        public void onServerInfo(ParseRequestBean requestBean) {
            if (mCallback != null) {
                mCallback.onReceivedServerInfoMessage(requestBean.getBody());
            }
        }

        @Override
        public void onTransmit(ParseRequestBean requestBean) {
            if (mCallback != null) {
                mCallback.onReceivedTransmitMessage(requestBean.getBody());
            }
        }
    };

    public void switchRender() {
        // Swaps which view counts as local for later render-mode and mirror settings. Nothing is
        // redrawn here.
        WRTCSurfaceView local = mLocalRender;
        mLocalRender = mRemoteRender;
        mRemoteRender = local;
    }

    public void changeRender(WRTCSurfaceView localRender, WRTCSurfaceView remoteRender) {
        mLocalRender = localRender;
        mRemoteRender = remoteRender;
    }

    public void enableLog(boolean enable) {
        WLogUtils.setsDebugLogEnable(enable);
    }

    public void switchCamera() {
        // Only flips the flag that auto mirror reads. The local view's mirror is not reapplied
        // here.
        mFrontCamera = !mFrontCamera;
    }

    /**
     * @return whether the microphone is on after the toggle
     */
    public boolean onToggleMicMute() {
        mMicEnabled = !mMicEnabled;
        return mMicEnabled;
    }

    /**
     * Switches between speaker and earpiece. @return whether the speaker is on after the toggle
     */
    public boolean onToggleMicMode() {
        mSpeakerOn = !mSpeakerOn;
        // Every toggle is reported, as speaker or earpiece.
        if (mCallback != null) {
            mCallback.onAudioModeStatus(mSpeakerOn ? Constants.STATUS_AUDIO_SPEAKER : Constants.STATUS_AUDIO_EAR);
        }
        return mSpeakerOn;
    }

    public void onVideoEnabled(boolean enabled) {
        // Stored even without a channel; the request goes out only when there is one.
        mVideoOn = enabled;
        if (mSignal != null) {
            if (enabled) {
                mSignal.sendToVideoRequest();
            } else {
                mSignal.sendToAudioRequest();
            }
        }
    }

    public void setCameraEnable(boolean enable) {
        mCameraEnabled = enable;
    }

    public void sendTransmitMessage(String customMsg) {
        if (mSignal != null) {
            mSignal.sendTransmitRequest(customMsg);
        }
    }

    public void onPause() {
        // Only the flag changes.
        mPaused = true;
    }

    public void onResume() {
        mPaused = false;
    }
}
