/*
 * Builds and drives a live-streaming session: a renderer sized by the session parameters, a camera
 * capture that draws into the renderer's SurfaceTexture, a voice capture, and two outputs, RTMP
 * and RTC, that both share that renderer. init() must run first; until then every field is null,
 * so each public call is a no-op or returns a fixed default. After init, captured audio reaches
 * both protocols as audio listeners, and camera events reach the renderer and the RTC side as
 * camera listeners. release() detaches those listeners, stops and releases every part, then
 * flushes the report managers and uploads the logs.
 */
package com.zenvelor.pusherwrapper.sessionlive.api;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.Surface;

import com.zenvelor.core.AndroidGlobalResource;
import com.zenvelor.pusher.report.OpportunityReportManager;
import com.zenvelor.pusher.report.QualityReportManager;
import com.zenvelor.pusher.report.RealTimeReporter;
import com.zenvelor.pusher.rtmp.util.LogUtils;
import com.zenvelor.pusherwrapper.sessionlive.api.param.SessionLiveParam;
import com.zenvelor.pusherwrapper.sessionlive.capture.IAudioCapture;
import com.zenvelor.pusherwrapper.sessionlive.capture.IVideoCapture;
import com.zenvelor.pusherwrapper.sessionlive.capture.camera.CameraCapture;
import com.zenvelor.pusherwrapper.sessionlive.capture.camera.CameraStatusCallback;
import com.zenvelor.pusherwrapper.sessionlive.capture.voice.AudioStatusCallback;
import com.zenvelor.pusherwrapper.sessionlive.capture.voice.VoiceCapture;
import com.zenvelor.pusherwrapper.sessionlive.protocol.rtc.RtcProtocol;
import com.zenvelor.pusherwrapper.sessionlive.protocol.rtmp.RtmpCallback;
import com.zenvelor.pusherwrapper.sessionlive.protocol.rtmp.RtmpProtocol;
import com.zenvelor.pusherwrapper.sessionlive.renderer.IRenderer;
import com.zenvelor.pusherwrapper.sessionlive.renderer.VideoRenderer;
import com.dortefen.wmrtc.api.CallParameters;
import com.dortefen.wmrtc.api.Client;
import com.dortefen.wmrtc.api.WMRTCCallback;

import java.util.Map;

import org.json.JSONObject;
import org.wrtc.SurfaceViewRenderer;

/**
 * Most public methods are guarded one-line delegations to the capture, renderer or protocol
 * objects built in init().
 */
public class SessionLiveClient {

    private final static String TAG = "SessionLiveClient";
    /**
     * Set only by setQualityReportParam. It decides whether startRtmpPusher starts the reporters
     * and whether release sends a final quality report, and release resets it to false.
     */
    protected boolean mQualityParam = false;
    private IVideoCapture mVideoCapture;
    private IRenderer mRenderer;
    private IAudioCapture mVoiceCapture;
    private RtcProtocol rtcProtocol;
    private RtmpProtocol rtmpProtocol;
    /**
     * Supplies the output width and height, the front-camera flag, the frame rate and the bit
     * rate; setQualityReportParam reads it without a null check.
     */
    private SessionLiveParam mParam;
    private Context mContext;

    /**
     * Only stores the inputs and registers the context globally; no capture, renderer or protocol
     * exists until init() is called.
     */
    public SessionLiveClient(Context context, SessionLiveParam param) {
        mContext = context;
        mParam = param;
        AndroidGlobalResource.registerApplication(context);
    }

    public void init() {
        LogUtils.d(TAG, "init()");

        long begin = SystemClock.elapsedRealtime();
        int outputWidth = mParam.getWidth();
        int outputHeight = mParam.getHeight();

        // The renderer is created and initialized before the camera capture so that its
        // SurfaceTexture can be handed to the capture's config, which runs before the capture's
        // own init.
        mRenderer = new VideoRenderer(outputWidth, outputHeight);
        mRenderer.init();
        mVideoCapture = new CameraCapture(mContext, outputWidth, outputHeight, mParam.isFront());
        mVideoCapture.config(mRenderer.getSurfaceTexture());
        mVideoCapture.init();

        mVoiceCapture = new VoiceCapture(mContext, mParam);
        mVoiceCapture.init();

        // The RTMP side takes the audio info from the voice capture, so the voice capture must
        // already be initialized at this point; it also receives the video capture itself.
        rtmpProtocol = new RtmpProtocol(mContext, mParam, mVoiceCapture.getAudioInfo(), mVideoCapture);
        rtmpProtocol.init();

        rtcProtocol = new RtcProtocol(mContext, mVideoCapture);
        rtcProtocol.init();

        // Both protocols bind the same renderer instance, so they share one rendered video source.
        rtmpProtocol.bindRenderer(mRenderer);

        rtcProtocol.bindRenderer(mRenderer);

        // The voice capture fans each audio callback out to both protocols, and the renderer and
        // the RTC side both follow the camera; release removes each of these four registrations.
        mVoiceCapture.addAudioListener(rtmpProtocol);
        mVoiceCapture.addAudioListener(rtcProtocol);
        mVideoCapture.addCameraListener(mRenderer.getCameraListener());
        mVideoCapture.addCameraListener(rtcProtocol.getCameraListener());

        // Logs the wall time of the whole setup in milliseconds, measured with the
        // elapsed-realtime clock.
        long end = SystemClock.elapsedRealtime();
        LogUtils.d(TAG, "init time: " + (end - begin) + " Ms");
    }

    public void release() {
        LogUtils.d(TAG, "release()");

        // The renderer and RTC camera listeners are detached first, the camera is then closed and
        // released, and the field is cleared so that later camera calls fall into their
        // null-guarded defaults.
        if (mVideoCapture != null) {

            if (mRenderer != null) {
                mVideoCapture.removeCameraListener(mRenderer.getCameraListener());
            }

            if (rtcProtocol != null) {
                mVideoCapture.removeCameraListener(rtcProtocol.getCameraListener());
            }

            mVideoCapture.close();
            mVideoCapture.release();
            mVideoCapture = null;
        }

        if (mRenderer != null) {
            mRenderer.release();
            mRenderer = null;
        }

        // Each protocol is stopped before it is released, whether or not a push was started.
        if (rtmpProtocol != null) {
            rtmpProtocol.stop();
            rtmpProtocol.release();
        }

        if (rtcProtocol != null) {
            rtcProtocol.stop();
            rtcProtocol.release();
        }

        // The protocol references still hold the objects released above, so the same listener
        // instances that init() added are the ones removed here.
        if (mVoiceCapture != null) {
            mVoiceCapture.removeAudioListener(rtmpProtocol);
            mVoiceCapture.removeAudioListener(rtcProtocol);
            mVoiceCapture.release();
        }

        // The final quality report is sent only when reporting parameters were set, but the
        // quality and real-time reporters are released or stopped in every case, even if init()
        // never ran.
        if (mQualityParam) {//质量上报
            QualityReportManager.getInstance().report();
        }
        QualityReportManager.getInstance().release();
        RealTimeReporter.getInstance().stop();
        mQualityParam = false;

        // Records an opportunity event with code 7 and a fixed label, then releases that manager.
        OpportunityReportManager.getInstance().report(7, "结束直播");
        OpportunityReportManager.getInstance().release();

        LogUtils.d(TAG, "release()");
        // Uploads the logs after the last log line of the session has been written.
        LogUtils.upload();
    }

    /**
     * Does nothing before init() or after release(), because the capture field is then null.
     */
    public void openCamera() {
        if (mVideoCapture != null) {
            mVideoCapture.open();
            LogUtils.d(TAG, "openCamera()");
        }
    }

    public void closeCamera() {
        if (mVideoCapture != null) {
            mVideoCapture.close();
            LogUtils.d(TAG, "closeCamera()");
        }
    }

    public void startAudioRecord() {
        if (mVoiceCapture != null) {
            mVoiceCapture.open();
            LogUtils.d(TAG, "startAudioRecord()");
        }
    }

    public void stopAudioRecord() {
        if (mVoiceCapture != null) {
            mVoiceCapture.close();
            LogUtils.d(TAG, "stopAudioRecord()");
        }
    }

    /**
     * Adds an extra output surface to the renderer, with the two z-order flags passed through in
     * the same order; removeLocalSurface takes the same Surface object back out.
     */
    public void setLocalSurface(Surface surface, int zOrderMediaOverlay, int zOrderOnTop) {
        if (mRenderer != null) {
            mRenderer.addSurface(zOrderMediaOverlay, zOrderOnTop, surface);
        }
    }

    public void removeLocalSurface(Surface surface) {
        if (mRenderer != null) {
            mRenderer.removeSurface(surface);
        }
    }

    /**
     * Same as the Surface overload, but takes a SurfaceTexture target that is removed with the
     * matching overload below.
     */
    public void setLocalSurface(SurfaceTexture surface, int zOrderMediaOverlay, int zOrderOnTop) {
        if (mRenderer != null) {
            mRenderer.addSurface(zOrderMediaOverlay, zOrderOnTop, surface);
        }
    }

    public void removeLocalSurface(SurfaceTexture surface) {
        if (mRenderer != null) {
            mRenderer.removeSurface(surface);
        }
    }

    //设置质量上报所需参数
    public void setQualityReportParam(String user_id, String room_id, String business_id, String mac_address, String sdk_version, String os_type, String extra) {
        LogUtils.d(TAG, "setQualityReportParam 设置质量上报参数");
        // Must be called before startRtmpPusher; otherwise the reporters are not started for that
        // push.
        mQualityParam = true;
        // The quality manager receives the bit rate divided by 1000 and then by 8 in integer
        // steps, so 2,000,000 becomes 2000 and then 250. The opportunity manager receives the raw
        // bit rate along with the width and height.
        QualityReportManager.getInstance().setParam(user_id, room_id, business_id, mac_address, sdk_version, os_type, mParam.getFrameRate(), mParam.getBitRate() / 1000 / 8, extra);
        OpportunityReportManager.getInstance().setOpportunityParam(mParam.getFrameRate(), mParam.getBitRate(), mParam.getWidth(), mParam.getHeight(), mac_address, sdk_version, os_type, room_id, business_id, user_id, extra);
        RealTimeReporter.getInstance().setParam(mContext, user_id, room_id, business_id, mac_address, sdk_version, os_type, extra);
    }

    public void startRtmpPusher(String url, String channelId) {
        // Tags all later log output with the channel id followed by a fixed suffix.
        LogUtils.setUserInfo(channelId + "--" + "SessionLive");
        LogUtils.d(TAG, "startRtmpPusher " + " channelId:" + channelId);
        if (rtmpProtocol != null) {
            // The URL is set before start, and the same URL is given to the quality and
            // opportunity managers when reporting is enabled; the quality manager's third argument
            // is always null here.
            rtmpProtocol.setUrl(url);
            rtmpProtocol.start();
            if (mQualityParam) {
                QualityReportManager.getInstance().start(mContext, url, null);
                OpportunityReportManager.getInstance().start(mContext, url);
                RealTimeReporter.getInstance().start();
            }
            LogUtils.d(TAG, "startRtmpPusher " + " url:" + url);
        }
    }

    /**
     * Stops only the RTMP push; reporters started in startRtmpPusher keep running until release().
     */
    public void stopRtmpPush() {
        if (rtmpProtocol != null) {
            rtmpProtocol.stop();
            LogUtils.d(TAG, "stopRtmpPush " + " ");
        }
    }

    /**
     * Starts the RTC push independently of the RTMP push; both can run from the same capture and
     * renderer.
     */
    public void startRtcPush() {
        if (rtcProtocol != null) {
            rtcProtocol.start();
            LogUtils.d(TAG, "startRtcPush " + " ");
        }
    }

    public void stopRtcPush() {
        if (rtcProtocol != null) {
            rtcProtocol.stop();
            LogUtils.d(TAG, "stopRtcPush " + " ");
        }
    }

    /**
     * Despite its name, this forwards to the RTC protocol's add method.
     */
    public void setWMRTCCallback(WMRTCCallback callback) {
        if (rtcProtocol != null) {
            rtcProtocol.addWMRTCCallback(callback);
        }
    }

    public void addRTMPCallback(RtmpCallback callback) {
        if (rtmpProtocol != null) {
            rtmpProtocol.addRTMPCallback(callback);
        }
    }

    public void addCameraStatusCallback(CameraStatusCallback cameraStatusCallback) {
        if (mVideoCapture != null) {
            mVideoCapture.setCameraStatusCallback(cameraStatusCallback);
        }
    }


    public void addAudioStatusCallback(AudioStatusCallback audioStatusCallback) {
        if (mVoiceCapture != null) {
            mVoiceCapture.setAudioStatusCallback(audioStatusCallback);
        }
    }

    public void setCallParameters(CallParameters callParameters) {
        if (rtcProtocol != null) {
            rtcProtocol.setCallParameters(callParameters);
        }
    }

    /**
     * roomInfo must not be null, because its values are logged after the join call.
     */
    public void joinRoom(final Map<String, String> roomInfo) {
        if (rtcProtocol != null) {
            rtcProtocol.joinRoom(roomInfo);
            LogUtils.d(TAG, "joinRoom ---> roomInfo: " + roomInfo.values());
        }
    }

    public void startRemoteAudio(Client remoteUser) {
        if (rtcProtocol != null) {
            rtcProtocol.startRemoteAudio(remoteUser);
        }
    }

    public void startRemoteView(Client remoteUser, SurfaceViewRenderer remoteView) {
        if (rtcProtocol != null) {
            rtcProtocol.startRemoteView(remoteUser, remoteView);
        }
    }

    public void startLocalView(String peerId) {
        if (rtcProtocol != null) {
            rtcProtocol.startLocalView(peerId);
        }
    }

    public void exitRoom() {
        if (rtcProtocol != null) {
            rtcProtocol.exitRoom();
        }
    }

    public void agreeRemoteUserJoinRoom(Client remoteUser, boolean agree) {
        if (rtcProtocol != null) {
            rtcProtocol.agreeRemoteUserJoinRoom(remoteUser, agree);
        }
    }

    public void applicantConfirmJoinRoom(boolean decline) {
        if (rtcProtocol != null) {
            rtcProtocol.applicantConfirmJoinRoom(decline);
        }
    }

    /**
     * Returns the RTC protocol's result, or true when init() has not created the RTC protocol.
     */
    public boolean onToggleMicMute() {
        if (rtcProtocol != null) {
            return rtcProtocol.onToggleMicMute();
        }
        return true;
    }

    public void configServerWithSocketURL(String httpUrl, String socketUrl) {
        if (rtcProtocol != null) {
            rtcProtocol.configServerWithSocketURL(httpUrl, socketUrl);
        }
    }

    /**
     * 切换摄像头
     */
    public boolean switchCamera() {
        // Mirroring is cleared on the renderer before the switch, even if the switch then fails or
        // no capture exists; call mirror() afterwards to turn it back on.
        if (mRenderer != null) {
            mRenderer.setMirror(false);
        }
        if (mVideoCapture != null) {
            return mVideoCapture.switchCamera();
        }
        return false;
    }

    /**
     * 获取相机状态
     */
    public int getCameraState() {
        // Returns 0 when there is no capture, so callers cannot tell an uninitialized client from
        // a capture that reports state 0.
        if (mVideoCapture != null) {
            return mVideoCapture.getCameraState();
        }
        return 0;
    }

    /**
     * Returns 0 when no capture exists, the same value as an unrotated preview.
     */
    public int getPreviewDegree() {
        if (mVideoCapture != null) {
            return mVideoCapture.getPreviewDegree();
        }
        return 0;
    }

    /**
     * 当前是否是前置摄像头
     *
     * @return 前置摄像头返回true，否则返回false
     */
    public boolean isCameraFront() {
        if (mVideoCapture != null) {
            return mVideoCapture.isCameraFront();
        }
        return false;
    }

    /**
     * 是否支持摄像头
     *
     * @return 支持返回true，否则返回false
     */
    public boolean isCameraSupported() {
        if (mVideoCapture != null) {
            return mVideoCapture.isCameraSupported();
        }
        return false;
    }

    /**
     * 是否支持前置摄像头
     *
     * @return 支持返回true，否则返回false
     */
    public boolean isFrontCameraSupported() {
        if (mVideoCapture != null) {
            return mVideoCapture.isFrontCameraSupported();
        }
        return false;
    }

    /**
     * 检查摄像头权限
     *
     * @return 有权限返回true，否则返回false
     */
    public boolean checkCameraPermission() {
        if (mVideoCapture != null) {
            return mVideoCapture.checkCameraPermission();
        }
        return false;
    }

    /**
     * 视频稳定开关
     */
    public void setVideoStabilizationEnable(boolean enable) {
        if (mVideoCapture != null) {
            mVideoCapture.setVideoStabilizationEnable(enable);
        }
    }

    /**
     * 自动对焦
     */
    public void autofocus() {
        if (mVideoCapture != null) {
            mVideoCapture.autofocus();
        }
    }

    /**
     * 点击对焦
     *
     * @param focusRect 区域范围
     * @return 成功返回true，否则返回false
     */
    public boolean focus(Rect focusRect) {
        if (mVideoCapture != null) {
            return mVideoCapture.focus(focusRect);
        }
        return false;
    }

    /**
     * 视频缩放
     *
     * @param zoomValue 缩放值
     * @return 成功返回true，否则返回false
     */
    public boolean zoom(int zoomValue) {
        if (mVideoCapture != null) {
            return mVideoCapture.zoom(zoomValue);
        }
        return false;
    }

    /**
     * 拍照
     *
     * @return 成功返回true，否则返回false
     */
    public boolean takePhoto() {
        if (mVideoCapture != null) {
            return mVideoCapture.takePhoto();
        }
        return false;
    }

    /**
     * 手电筒开
     *
     * @return 成功返回true，否则返回false
     */
    public boolean openFlash() {
        if (mVideoCapture != null) {
            return mVideoCapture.openFlash();
        }
        return false;
    }

    /**
     * 手电筒关
     *
     * @return 成功返回true，否则返回false
     */
    public boolean closeFlash() {
        if (mVideoCapture != null) {
            return mVideoCapture.closeFlash();
        }
        return false;
    }

    /**
     * 手电筒状态
     *
     * @return 开返回true，否则返回false
     */
    public boolean isFlashOpen() {
        if (mVideoCapture != null) {
            return mVideoCapture.isFlashOpen();
        }
        return false;
    }

    /**
     * 是否支持手电筒
     *
     * @return 支持返回true，否则返回false
     */
    public boolean isFlashSupported() {
        if (mVideoCapture != null) {
            return mVideoCapture.isFlashSupported();
        }
        return false;
    }

    /**
     * 获取相机句柄
     */
    public Camera getCamera() {
        // Returns null before init() or after release(), so callers must check before using the
        // Camera.
        if (mVideoCapture != null) {
            return mVideoCapture.getCamera();
        }
        return null;
    }

    /**
     * 获取可以缩放大小
     */
    public int getMaxZoom() {
        // Returns -1 as a sentinel when there is no capture, which is distinct from any zoom value
        // a capture could report.
        if (mVideoCapture != null) {
            return mVideoCapture.getMaxZoom();
        }
        return -1;
    }

    /**
     * 曝光补偿
     *
     * @param value “+”提高亮度,“-”降低亮度
     */
    public void setExposureCompensation(float value) {
        if (mVideoCapture != null) {
            mVideoCapture.setExposureCompensation(value);
        }
    }

    public void mirror(boolean mirror) {
        if (mRenderer != null) {
            mRenderer.setMirror(mirror);
        }
    }

    /**
     * Returns false both when there is no renderer and when the renderer's parse throws any
     * exception, so the exception itself is swallowed.
     */
    public boolean loadJson(JSONObject jsonObject, String dir) {
        if (mRenderer != null) {
            try {
                return mRenderer.parse(jsonObject, dir);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
    /**
     * Mutes at the voice capture, which feeds both protocols, unlike onToggleMicMute, which goes
     * through the RTC protocol only.
     */
    public void setAudioMute(boolean mute){
        if (mVoiceCapture != null) {
            mVoiceCapture.setAudioMute(mute);
        }
    }
}
