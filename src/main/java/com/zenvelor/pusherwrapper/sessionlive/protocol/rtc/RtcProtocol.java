/*
 * Connects a camera and renderer pipeline to the WMRTC call engine. It runs a small state machine:
 * init() moves state 0 to 1, start() needs 1 or 3 and moves to 2, stop() needs 2 and moves to 3,
 * and release() sets 4 from any state. Camera controls go to the injected capture object. Audio
 * produced elsewhere is routed into the engine's recorder through an interceptor hook. Engine
 * events are logged and relayed to a single registered listener. The audio callback field is
 * shared between the recorder hooks and frame delivery, and every access to it is synchronized on
 * this instance.
 */
package com.zenvelor.pusherwrapper.sessionlive.protocol.rtc;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;

import com.zenvelor.core.IAudioListener;
import com.zenvelor.pusher.rtmp.util.LogUtils;
import com.zenvelor.pusherwrapper.sessionlive.capture.IVideoCapture;
import com.zenvelor.pusherwrapper.sessionlive.protocol.IProtocol;
import com.zenvelor.pusherwrapper.sessionlive.protocol.StateProtocol;
import com.zenvelor.pusherwrapper.sessionlive.renderer.IRenderer;
import com.dortefen.wmrtc.api.CallParameters;
import com.dortefen.wmrtc.api.Client;
import com.dortefen.wmrtc.api.RoomInfo;
import com.dortefen.wmrtc.api.WMRTC;
import com.dortefen.wmrtc.api.WMRTCCallback;

import java.util.Locale;
import java.util.Map;

import org.wrtc.Camera3Event;
import org.wrtc.ICameraListener;
import org.wrtc.SurfaceViewRenderer;
import org.wrtc.VideoRenderer;
import org.wrtc.voiceengine.WebRtcAudioRecord;

/**
 * One instance serves as the protocol endpoint and as the listener for camera events, audio
 * interception, produced audio and engine callbacks, so it is the object registered with each of
 * those sources.
 */
public class RtcProtocol extends StateProtocol implements Camera3Event, IProtocol,
        WebRtcAudioRecord.AudioInterceptor, IAudioListener, WMRTCCallback {
    private static final String TAG = "RtcProtocol";
    private IRenderer mRenderer;
    private IVideoCapture mCamera;
    private Context mContext;
    /**
     * Adapter returned by getCameraListener; it forwards capture events to rtcCameraListener.
     */
    private CameraListener mCameraListener;
    /**
     * Last texture received in onCreateSurfaceTexture, kept so removeSurface can detach that same
     * texture from the renderer during stop or release.
     */
    private SurfaceTexture mSurfaceTexture;
    /**
     * Set by onStartRecord and cleared by onStopRecord; null means produced audio frames are
     * dropped.
     */
    private volatile WebRtcAudioRecord.IAudioDataCallback audioDataCallback;
    /**
     * Listener that receives the engine events relayed by this class; while it is null those
     * events are only logged.
     */
    private com.dortefen.wmrtc.api.WMRTCCallback callback;
    /**
     * Receives translated camera, flash and focus events; it may stay null and is checked on every
     * event.
     */
    private ICameraListener rtcCameraListener;

    public RtcProtocol(Context context, IVideoCapture camera) {
        mContext = context;
        mCamera = camera;
        mCameraListener = new CameraListener();
    }

    @Override
    public void init() {
        // Only a fresh instance in state 0 may initialise; a repeated call logs an error and
        // returns without touching the engine.
        if (getProtocolState() != 0) {
            LogUtils.e(TAG, "初始化rtc推流调用错误，protocolState:" + getProtocolState());
            return;
        }
        WMRTC.init(mContext);
        // State 1 is the first-time precondition that start() accepts.
        setProtocolState(1);
        LogUtils.e(TAG, "RtcProtocol init()");
    }

    @Override
    public void bindRenderer(IRenderer renderer) {
        mRenderer = renderer;
        LogUtils.d(TAG, "RtcProtocol bindToRenderer()");
    }

    @Override
    public void onConstruct(Context context, long userdata) {

    }

    @Override
    public void onInitRecord(int sampleRate, int channels) {

    }

    @Override
    public void start() {
        // Start is accepted right after init (1) or after stop (3), so a stopped protocol can be
        // restarted; the engine is initialised again because stop() released it.
        if (1 != getProtocolState() && 3 != getProtocolState()) {
            LogUtils.e(TAG, "开启rtc推流调用错误，protocolState:" + getProtocolState());
            return;
        }
        WMRTC.init(mContext);
        // The local frame callback does not draw anything; it only hands each I420 frame back
        // through renderFrameDone. This instance is passed as the camera event sink.
        initLocalViewRendereCallbackr(new VideoRenderer.Callbacks() {
            @Override
            public void renderFrame(VideoRenderer.I420Frame i420Frame) {
                VideoRenderer.renderFrameDone(i420Frame);
            }
        }, RtcProtocol.this);
        // Registering as interceptor is what makes the recorder call onStartRecord and
        // onStopRecord on this object.
        WebRtcAudioRecord.addAudioInterceptor(this);
        enableSpeaker(true);
        setProtocolState(2);
        LogUtils.e(TAG, "RtcProtocol start()");
    }

    @Override
    public void stop() {
        // Only a running protocol in state 2 can stop. Teardown runs the start steps in reverse:
        // remove the interceptor, detach the surface, release the engine.
        if (2 != getProtocolState()) {
            LogUtils.e(TAG, "关闭rtc推流调用错误，protocolState:" + getProtocolState());
            return;
        }
        WebRtcAudioRecord.removeAudioInterceptor();
        removeSurface();
        WMRTC.release();
        setProtocolState(3);
        LogUtils.e(TAG, "RtcProtocol stop()");
    }

    @Override
    public void release() {
        // The state is set to 4 first and the teardown runs unconditionally. Afterwards init
        // (needs 0), start (needs 1 or 3) and stop (needs 2) all reject their calls.
        setProtocolState(4);
        WebRtcAudioRecord.removeAudioInterceptor();
        removeSurface();
        WMRTC.release();
        LogUtils.e(TAG, "RtcProtocol release()");
    }

    @Override
    public com.zenvelor.core.ICameraListener getCameraListener() {
        return mCameraListener;
    }

    @Override
    public boolean flashLamp() {
        return mCamera.openFlash();
    }

    @Override
    public boolean focus(Rect focusRect) {
        return mCamera.focus(focusRect);
    }

    @Override
    public boolean zoom(int multi) {
        return mCamera.zoom(multi);
    }

    @Override
    public int getMaxZoom() {
        return mCamera.getMaxZoom();
    }

    @Override
    public void setExposureCompensation(float value) {
        mCamera.setExposureCompensation(value);
    }

    @Override
    public void setICameraListener(ICameraListener cameraListener) {
        this.rtcCameraListener = cameraListener;
    }


    @Override
    public boolean isCameraFrontFacing() {
        return mCamera.isCameraFront();
    }

    @Override
    public void onCreateSurfaceTexture(int width, int height, int srcTexName, SurfaceTexture surfaceTexture) {
        addSurface(width, height, surfaceTexture);
    }

    /**
     * The texture is stored even when no renderer is bound. Its default buffer size is set, and it
     * is handed to the renderer, only when both the renderer and the texture are present.
     */
    private void addSurface(int width, int height, SurfaceTexture surfaceTexture) {
        mSurfaceTexture = surfaceTexture;
        if (mRenderer != null && mSurfaceTexture != null) {
            mSurfaceTexture.setDefaultBufferSize(width, height);
            mRenderer.addSurface(width, height, mSurfaceTexture);
        }
        LogUtils.e(TAG, "addSurface");
    }

    private void removeSurface() {
        // There is nothing to detach if no renderer was bound or no texture ever arrived. The
        // field still holds the texture after it is removed.
        if (mRenderer == null || mSurfaceTexture == null) {
            return;
        }
        mRenderer.removeSurface(mSurfaceTexture);
        LogUtils.e(TAG, "removeSurface");
    }

    @Override
    public synchronized boolean onStartRecord(WebRtcAudioRecord.IAudioDataCallback audioDataCallback) {
        this.audioDataCallback = audioDataCallback;
        return true;
    }

    @Override
    public synchronized boolean onStopRecord() {
        audioDataCallback = null;
        return true;
    }

    @Override
    public void onAudioOutput(byte[] data, int byteSize) {
        onAudioFrame(data, byteSize);
    }

    @Override
    public void onAudioOutput(short[] data, int length) {

    }

    /**
     * A frame is delivered only while a recorder callback is set, so frames arriving between
     * onStopRecord and the next onStartRecord are dropped. An Error thrown by the callback is
     * printed and swallowed, so the producing thread keeps running.
     */
    public synchronized void onAudioFrame(byte[] rawData, int size) {
        if (audioDataCallback != null) {
            try {
                audioDataCallback.onDataIsRecorded(rawData, size);
            } catch (Error e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAudioError(int errorCode, String errorMsg) {

    }

    /**
     * Translates capture events into the engine's camera listener. Open and switch both report
     * true as the first argument and close reports false. Flash open and close map to true and
     * false. Preview, photo, error and size events are not forwarded.
     */
    class CameraListener implements com.zenvelor.core.ICameraListener {

        @Override
        public void onCameraPreOpen() {
        }

        @Override
        public void onCameraOpened(boolean isSuccess) {
            if (null != rtcCameraListener) {
                rtcCameraListener.onCamera(true, isSuccess);
            }
        }

        @Override
        public void onCameraClosed(boolean isSuccess) {
            if (null != rtcCameraListener) {
                rtcCameraListener.onCamera(false, isSuccess);
            }
        }

        @Override
        public void onCameraSwitched(boolean isSuccess) {
            if (null != rtcCameraListener) {
                rtcCameraListener.onCamera(true, isSuccess);
            }
        }

        @Override
        public void onCameraPreviewed(boolean success) {

        }

        @Override
        public void onFlashOpened() {
            if (null != rtcCameraListener) {
                rtcCameraListener.onFlashStatus(true);
            }
        }

        @Override
        public void onFlashClosed() {
            if (null != rtcCameraListener) {
                rtcCameraListener.onFlashStatus(false);
            }
        }

        @Override
        public void onTakenPhoto(byte[] bytes, int result) {
        }

        @Override
        public void onPreviewFrame(byte[] bytes, int width, int height, int
                format, boolean needColor) {
        }

        @Override
        public void onError(int what, String msg) {

        }

        @Override
        public void onPreviewSizeConfirmed(int width, int height, int adjustWidth) {

        }

        @Override
        public void onGetCameraOptimalSize(int width, int height) {

        }

        @Override
        public void onAutoFocus(boolean success) {
            // The success flag is also embedded in the message, for example "onAutoFocus: true".
            if (null != rtcCameraListener) {
                rtcCameraListener.onAutoFocus(success, "onAutoFocus: " + success);
            }
        }
    }

    public void enableLog(boolean enable) {
        WMRTC.enableLog(enable);
    }


    /**
     * Passes the frame callback and the camera event sink straight to the engine; start() calls it
     * with a callback that only returns frames.
     */
    public void initLocalViewRendereCallbackr(VideoRenderer.Callbacks localViewRendereCallbackr, Camera3Event camera3Event) {
        LogUtils.d(TAG, "RtcProtocol initLocalViewRendereCallbackr()");
        WMRTC.initLocalViewRendereCallbackr(localViewRendereCallbackr, camera3Event);
    }

    public void setCallParameters(CallParameters callParameters) {
        LogUtils.d(TAG, "RtcProtocol setCallParameters()");
        WMRTC.setCallParameters(callParameters);
    }


    /**
     * Stores the caller's listener but registers this instance with the engine. Every engine event
     * therefore passes through the logging methods below before it is forwarded; a later call
     * replaces the stored listener.
     */
    public void addWMRTCCallback(com.dortefen.wmrtc.api.WMRTCCallback callback) {
        this.callback = callback;
        LogUtils.d(TAG, "RtcProtocol setWMRTCCallback()");
        WMRTC.setWMRTCCallback(this);
    }


    /**
     * Room parameters go to the engine unchanged. Room events then arrive through the callbacks
     * below.
     */
    public void joinRoom(Map<String, String> params) {
        LogUtils.d(TAG, "RtcProtocol joinRoom()");
        WMRTC.joinRoom(params);
    }


    public void startRemoteAudio(Client client) {
        LogUtils.d(TAG, "RtcProtocol startRemoteAudio()");
        WMRTC.startRemoteAudio(client);
    }


    public void startRemoteView(Client client, SurfaceViewRenderer viewRenderer) {
        LogUtils.d(TAG, "RtcProtocol startRemoteView() start");
        WMRTC.startRemoteView(client, viewRenderer);
        LogUtils.d(TAG, "RtcProtocol startRemoteView() end");
    }


    public void startLocalView(String streamType) {
        LogUtils.d(TAG, "RtcProtocol startLocalView()");
        WMRTC.startLocalView(streamType);
    }


    public void exitRoom() {
        LogUtils.d(TAG, "RtcProtocol exitRoom()");
        WMRTC.exitRoom();
    }


    /**
     * This is the host's answer to a request that arrived through onJoinRoomApply.
     */
    public void agreeRemoteUserJoinRoom(Client applicant, boolean join) {
        LogUtils.d(TAG, "RtcProtocol agreeRemoteUserJoinRoom()");
        WMRTC.agreeRemoteUserJoinRoom(applicant, join);
    }


    /**
     * This is the applicant's answer, the counterpart of the onJoinRoomConfirm event.
     */
    public void applicantConfirmJoinRoom(boolean join) {
        LogUtils.d(TAG, "RtcProtocol applicantConfirmJoinRoom()");
        WMRTC.applicantConfirmJoinRoom(join);
    }


    /**
     * Returns whatever the engine reports after toggling the microphone mute.
     */
    public boolean onToggleMicMute() {
        return WMRTC.onToggleMicMute();
    }


    /**
     * start() calls this with true, so the speaker is on after every start.
     */
    public void enableSpeaker(boolean enable) {
        WMRTC.enableSpeaker(enable);
    }


    public void configServerWithSocketURL(String serverURL, String socketURL) {
        LogUtils.d(TAG, "RtcProtocol configServerWithSocketURL()");
        WMRTC.configServerWithSocketURL(serverURL, socketURL);
    }


    @Override
    public void onCallConnected(Client client) {
        LogUtils.d(TAG, "RtcProtocol onCallConnected " + client);
        if (callback != null)
            callback.onCallConnected(client);
    }

    @Override
    public void onError(int type, int errcode, String description) {
        // Formatting uses the default locale; the %d placeholders take the two int codes, for
        // example "type:1, errcode:2, description:x".
        LogUtils.d(TAG, "RtcProtocol onError " + String.format(Locale.getDefault(), "type:%d, errcode:%d, description:%s", type, errcode, description));
        if (callback != null)
            callback.onError(type, errcode, description);
    }

    @Override
    public void onRoomStatus(int code, String description) {
        LogUtils.d(TAG, "RtcProtocol onRoomStatus " + String.format(Locale.getDefault(), "status:%d, message:%s", code, description));
        if (callback != null)
            callback.onRoomStatus(code, description);
    }

    @Override
    public void onJoinRoomCheckIn(int code, String message) {
        LogUtils.d(TAG, "RtcProtocol onJoinRoomCheckIn " + String.format(Locale.getDefault(), "code:%d, message:%s", code, message));
        if (callback != null)
            callback.onJoinRoomCheckIn(code, message);
    }

    @Override
    public void onRemoteUserInRoom(Client client) {
        LogUtils.d(TAG, "RtcProtocol onRemoteUserInRoom " + client);
        if (callback != null)
            callback.onRemoteUserInRoom(client);
    }

    @Override
    public void onRemoteUserOutRoom(Client client) {
        LogUtils.d(TAG, "RtcProtocol onRemoteUserOutRoom " + client);
        if (callback != null)
            callback.onRemoteUserOutRoom(client);
    }

    @Override
    public void onAudioLevelChange(Client client, int audioLevel) {
        // Level changes can be frequent, and each one produces a debug log line before it is
        // forwarded.
        LogUtils.d(TAG, "RtcProtocol onAudioLevelChange " + String.format(Locale.getDefault(), "client:%s, level:%d", client, audioLevel));
        if (callback != null)
            callback.onAudioLevelChange(client, audioLevel);
    }

    @Override
    public void onReJoinRoom(RoomInfo roomInfo) {
        LogUtils.d(TAG, "RtcProtocol onReJoinRoom " + roomInfo);
        if (callback != null)
            callback.onReJoinRoom(roomInfo);
    }

    /**
     * Forwarded with no arguments; only the event name is logged.
     */
    @Override
    public void onCoerciveLeaveRoom() {
        LogUtils.d(TAG, "RtcProtocol onCoerciveLeaveRoom ");
        if (callback != null)
            callback.onCoerciveLeaveRoom();
    }

    @Override
    public void onExitedRoom() {
        LogUtils.d(TAG, "RtcProtocol onExitedRoom ");
        if (callback != null)
            callback.onExitedRoom();
    }

    @Override
    public void onJoinRoomApply(Client applicant) {
        LogUtils.d(TAG, "RtcProtocol onJoinRoomApply " + applicant);
        if (callback != null)
            callback.onJoinRoomApply(applicant);
    }

    @Override
    public void onAgreeRemoteUserJoinRoom(int code, Client client) {
        // The log prints the client before the code, while the listener receives them in the
        // engine's order (code, client).
        LogUtils.d(TAG, "RtcProtocol onAgreeRemoteUserJoinRoom " + String.format(Locale.getDefault(), "client:%s, code:%d", client, code));
        if (callback != null)
            callback.onAgreeRemoteUserJoinRoom(code, client);
    }

    @Override
    public void onJoinRoomConfirm(String applicantSid, String applicantName) {
        // the second value is a secret and is not written to the log
        LogUtils.d(TAG, "RtcProtocol onJoinRoomConfirm " + String.format(Locale.getDefault(), "type:%s", applicantSid));
        if (callback != null)
            callback.onJoinRoomConfirm(applicantSid, applicantName);
    }

    @Override
    public void onRemoteUserCameraState(Client client, String streamId) {
        // The stream id is logged under the label "type".
        LogUtils.d(TAG, "RtcProtocol onRemoteUserCameraState " + String.format(Locale.getDefault(), "client:%s, type:%s", client, streamId));
        if (callback != null)
            callback.onRemoteUserCameraState(client, streamId);
    }

    @Override
    public void onPenetrateInfo(Client client, String description) {
        LogUtils.d(TAG, "RtcProtocol onPenetrateInfo " + String.format(Locale.getDefault(), "client:%s, penetrateMessage:%s", client, description));
        if (callback != null)
            callback.onPenetrateInfo(client, description);
    }

    @Override
    public void onApplicantConfirmResult(Client client, String applicantName) {
        // The applicant name is logged under the label "type" and forwarded together with the
        // client.
        LogUtils.d(TAG, "RtcProtocol onApplicantConfirmResult " + String.format(Locale.getDefault(), "client:%s, type:%s", client, applicantName));
        if (callback != null)
            callback.onApplicantConfirmResult(client, applicantName);
    }

    @Override
    public void didChangeVideoSize(SurfaceViewRenderer surfaceViewRenderer, int width, int height) {
        // The renderer whose video size changed is forwarded, but only the new width and height
        // are logged.
        LogUtils.d(TAG, "RtcProtocol didChangeVideoSize " + String.format(Locale.getDefault(), "width:%d, height:%d", width, height));
        if (callback != null)
            callback.didChangeVideoSize(surfaceViewRenderer, width, height);
    }

    /**
     * Like the other relayed events, this one is dropped silently after logging when no listener
     * is registered.
     */
    @Override
    public void onFirstFrameRendered(SurfaceViewRenderer surfaceViewRenderer) {
        LogUtils.d(TAG, "RtcProtocol onFirstFrameRendered ");
        if (callback != null)
            callback.onFirstFrameRendered(surfaceViewRenderer);
    }
}
