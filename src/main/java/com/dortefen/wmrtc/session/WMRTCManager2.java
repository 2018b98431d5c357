/*
 * Process-wide entry point that owns one WMRTCSession at a time and forwards call operations to
 * it. The synchronized setup methods create the session on demand and remember the call parameters
 * and callback, so a replacement session gets them too. joinRoom records which session has joined,
 * and the next setup call releases that session and builds a fresh one. Most other methods do
 * nothing, or return false, while no session exists, so a setup method must run before joinRoom.
 * init should come first, because the session is built with the stored application context.
 */
package com.dortefen.wmrtc.session;

import android.content.Context;

import com.dortefen.wmrtc.api.CallParameters;
import com.dortefen.wmrtc.api.Client;
import com.dortefen.wmrtc.api.OnLoggingCallback;
import com.dortefen.wmrtc.api.WMRTCCallback;

import java.util.Map;

import org.wrtc.Camera3Event;
import org.wrtc.SurfaceViewRenderer;
import org.wrtc.VideoRenderer;
import org.wrtc.voiceengine.WebRtcAudioTrack;

public class WMRTCManager2 {

    private int sessionHash;
    private WMRTCSession callSession;

    private WMRTCCallback wmrtcCallback;




    private CallParameters callParameters;
    private Context mContext;

    /**
     * Volatile, paired with double-checked locking in getInstance, so the instance is created once
     * and other threads see it fully built.
     */
    private static volatile WMRTCManager2 instance;
    private String TAG =  WMRTCManager2.class.getSimpleName();

    public static WMRTCManager2 getInstance() {
        if (instance == null) {
            synchronized (WMRTCSession.class) {
                if (instance == null) {
                    instance = new WMRTCManager2();
                }
            }
        }
        return instance;
    }

    public void init(Context appContext) {
        if (appContext != null) {
            // Only the application context is kept. A null argument leaves any earlier context in
            // place.
            mContext = appContext.getApplicationContext();
        }
    }

    public synchronized void initLocalViewRenderer(SurfaceViewRenderer surfaceView) {
        ensureSession();
        callSession.initLocalViewRenderer(surfaceView);
    }

    public synchronized void addVideoRenderer(final VideoRenderer.Callbacks callbacks,
                                              Camera3Event cameraEventsHandler) {
        ensureSession();
        callSession.startLocalCapture(callbacks, cameraEventsHandler);
    }

    public synchronized void setCallParameters(CallParameters callParameters) {
        // The session is ensured before the field changes, so a replacement session first receives
        // the old parameters and then these.
        ensureSession();
        this.callParameters = callParameters;
        callSession.setCallParameters(callParameters);
    }

    public synchronized void setWMRTCCallback(final WMRTCCallback wmrtcCallback) {
        ensureSession();
        this.wmrtcCallback = wmrtcCallback;
        callSession.setWMRTCCallback(wmrtcCallback);
    }

    // A session that has already joined a room is released and replaced by a fresh one
    private void ensureSession(){
        // sessionHash is set only by joinRoom. After joinRoom the stored hash equals the current
        // session's, so the next setup call releases that session and the null check below builds
        // a new one.
        if (callSession != null && sessionHash == callSession.hashCode()) {
            release();
        }
        if (callSession == null) {
            callSession = new WMRTCSession(mContext);
            callSession.setCallParameters(callParameters);
            callSession.setWMRTCCallback(wmrtcCallback);
        }
    }

    public void joinRoom(Map<String, String> urlParameters) {
        if (callSession == null) {
            return;
        }
        // Recorded before joining so that ensureSession can tell this session has already been
        // used for a room.
        sessionHash = callSession.hashCode();
        callSession.joinRoom(urlParameters);
    }

    public void startRemoteAudio(final Client client) {
        if (callSession == null) {
            return;
        }
        callSession.startRemoteAudio(client);
    }

    public void startRemoteView(Client client, SurfaceViewRenderer surfaceView) {
        if (callSession == null) {
            return;
        }
        callSession.startRemoteView(client, surfaceView);
    }

    public void startLocalView(String streamId) {
        if (callSession == null) {
            return;
        }
        callSession.startLocalView(streamId);
    }

    /**
     * Leaves the room but keeps the session. Because its hash was recorded at join, the next setup
     * call replaces it.
     */
    public void stopCall() {
        if (callSession == null) {
            return;
        }
        callSession.leaveRoom();

    }

    public void setClientEnabled(Client client, boolean enable) {
        if (callSession == null) {
            return;
        }
        callSession.agreeRemoteUserInRoom(client, enable);
    }

    public void applicantConfirmJoinRoom(boolean shouldIn) {
        if (callSession == null) {
            return;
        }
        callSession.applicantConfirmJoinRoom(shouldIn);
    }

    public void switchCamera() {
        if (callSession == null) {
            return;
        }
        callSession.switchCamera();
    }

    public boolean onToggleMicMute() {
        if (callSession == null) {
            return false;
        }
        return callSession.onToggleMicMute();
    }

    public void setSpeakerMute(boolean mute) {
        // Applied through a static call, so it works with or without a session.
        WebRtcAudioTrack.setSpeakerMute(mute);
    }

    public void setOnLoggingCallback(OnLoggingCallback callback) {
    }

    public void enableSpeaker(boolean enable) {
        if (callSession == null) {
            return;
        }
        callSession.enableSpeaker(enable);
    }

    public void onCameraEnable(boolean enable) {
        if (callSession == null) {
            return;
        }
        callSession.onCameraEnable(enable);
    }

    public void sendPenetrateMessage(String message) {
        if (callSession == null) {
            return;
        }
        callSession.sendPenetrateMessage(message);
    }

    public void release() {
        if (callSession == null) {
            return;
        }
        callSession.leaveRoom();
        // Dropping the reference makes the next setup call create a new session.
        callSession.release();
        callSession = null;
    }


}
