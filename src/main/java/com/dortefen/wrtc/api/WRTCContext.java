package com.dortefen.wrtc.api;

import android.content.Context;

import com.dortefen.wrtc.WRTCSession;
import com.dortefen.wrtc.report.ReportUtils;
import com.dortefen.wrtc.util.ServerConfig;
import com.dortefen.wrtc.util.WRTCUtils;

import org.wrtc.SurfaceViewRenderer;

import java.util.Map;

/**
 * The one-to-one call's entry: one session for the call in progress, addressed as the app's
 * screens name its steps.
 */
public final class WRTCContext {
    private static final WRTCContext INSTANCE = new WRTCContext();

    /** What a call tells the app (called on the main thread). */
    public interface WRTCStatusCallback {
        void onCallConnected(WRTCUtils.CALL_STATE state);

        void onVideoFirstFrameRendered();

        /** A room or call status code (101-104, 201-210, 301, 1000-1002, 2001-2004). */
        void onRoomStatus(int status, String message);

        /** 3001 speaker, 3002 earpiece, 3003 wired headset, 3004 Bluetooth. */
        void onAudioModeStatus(int status);

        /** 4001/4002 network good/poor, 4003/4004 frame rate normal/low. */
        void onNetworkAndFrameRateStats(int status);

        void onReceivedTransmitMessage(String message);

        void onReceivedServerInfoMessage(String message);

        void didChangeVideoSize(SurfaceViewRenderer remote, int width, int height);
    }

    private final WRTCSession session = new WRTCSession();

    private WRTCContext() {
    }

    public static WRTCContext getInstance() {
        return INSTANCE;
    }

    public static void setContext(Context context) {
        WRTCSession.setContext(context);
    }

    public static void setWRTCServeURL(String url) {
        if (url != null) {
            ServerConfig.setServerUrl(url);
        }
    }

    public static String getWRTCServeURL() {
        return ServerConfig.getServerUrl();
    }

    public static void initWithUserInfo(Map<String, String> userInfo) {
        WRTCSession.setUserInfo(userInfo);
    }

    public void setWRTCCallback(WRTCStatusCallback callback) {
        session.setWRTCCallback(callback);
    }

    public void setLoggingListener(OnLoggingCallback listener) {
        session.setLoggingListener(listener);
        ReportUtils.getInstance().setLoggingCallback(listener);
    }

    public void requestRoomInfo(OnRequestRoomCallback callback) {
        session.requestRoomInfo(callback);
    }

    public void resetRoomWith(String roomId) {
        session.resetRoomWith(roomId);
    }

    /** Enters the room set by resetRoomWith (or requestRoomInfo). */
    public void joinToRoom(boolean isCaller, OnEnterRoomCallback callback, Map<String, String> params) {
        session.joinToRoom(isCaller, callback, params);
    }

    /** Makes the call's peer connection, once it is taken (callee) or rings (caller). */
    public void enableOnConnectedToRoomInternal() {
        session.onConnectedToRoomInternal();
    }

    /**
     * Tells the caller of another room that this side is busy: a session of its own enters that
     * room, sends busy and leaves; the call in progress is not touched.
     */
    public void busy(String roomId, Map<String, String> params, final String addon) {
        final WRTCSession busySession = new WRTCSession();
        busySession.resetRoomWith(roomId);
        busySession.joinToRoom(false, new OnEnterRoomCallback() {
            @Override
            public void onConnectedRoom() {
                busySession.sendBusy(addon);
            }

            @Override
            public void onJoinToRoomError(int status, String msg) {
            }
        }, params);
    }

    public void initVideoRenderer(SurfaceViewRenderer local, SurfaceViewRenderer remote) {
        session.initRenderers(local, remote);
    }

    public void changeRender(SurfaceViewRenderer local, SurfaceViewRenderer remote) {
        session.updateRenderers(local, remote);
    }

    public void switchRender() {
        session.switchRender();
    }

    public void setVideoResolution(int width, int height) {
        session.setVideoSize(width, height);
    }

    public void initVideoEnable(boolean enable) {
        session.initVideoEnabled(enable);
    }

    public void onVideoEnabled(boolean enable) {
        session.onVideoEnabled(enable);
    }

    public void setCameraEnable(boolean enable) {
        session.setCameraEnable(enable);
    }

    public void accept(String addon) {
        session.accept(addon);
    }

    public void audioAccept(String addon) {
        session.audioAccept(addon);
    }

    public void refuse(String addon) {
        session.refuse(addon);
    }

    public void cancel(String addon) {
        session.cancel(addon);
    }

    public void hangup(String addon) {
        session.hangup(addon);
    }

    public boolean inputKeypadNumber(int number) {
        return session.inputKeypadNumber(number);
    }

    public void switchCamera() {
        session.switchCamera();
    }

    /** @return whether the microphone is on now */
    public boolean onToggleMicMute() {
        return session.onToggleMicMute();
    }

    /** Speaker and earpiece in turn; false when the route is a headset or did not change. */
    public boolean onToggleMicMode() {
        return session.toggleSpeaker();
    }

    public void sendTransmitMessage(String content) {
        session.sendTransmitMessage(content);
    }

    public void onResume() {
        session.resume();
    }

    public void onPause() {
        session.pause();
    }
}
