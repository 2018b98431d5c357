/*
 * Wraps camera, microphone, screen and still-picture capture, a GL preview renderer and an RTMP
 * encoder behind one push-streaming object. Its life runs: construct, initialize once, operate,
 * release once. Most public calls pass the checkReady gate and then delegate to the camera, audio,
 * renderer or encoder objects, and startPush builds a fresh muxer and encoder for every push.
 * Video frames flow from the capture sources through renderer listeners into the encoder, and
 * audio flows through AudioListener, which can swap in zeroed bytes while muted. Each callback
 * from capture, encoder, muxer and renderer becomes a message on a main-looper handler that relays
 * it to the IPusherListener, while singleton reporters record events and quality along the way.
 */
package com.zenvelor.pusher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.zenvelor.capture.Audio;
import com.zenvelor.capture.CameraController;
import com.zenvelor.capture.CameraRenderer;
import com.zenvelor.capture.IRendererListener;
import com.zenvelor.capture.picture.PictureCapture;
import com.zenvelor.capture.screen.IScreenCaptureListener;
import com.zenvelor.capture.screen.ScreenCaptureNew;
import com.zenvelor.core.AndroidGlobalResource;
import com.zenvelor.core.IAudio;
import com.zenvelor.core.IAudioListener;
import com.zenvelor.core.ICamera;
import com.zenvelor.core.ICameraListener;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.other.MemorySafetyHandler;
import com.zenvelor.core.preview.CustomGLSurfaceView;
import com.zenvelor.core.struct.ErrorStruct;
import com.zenvelor.core.struct.RecorderConfig;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.pusher.report.OpportunityReportManager;
import com.zenvelor.pusher.report.QualityReportManager;
import com.zenvelor.pusher.report.RealTimeReporter;
import com.zenvelor.pusher.rtmp.ISrsListener;
import com.zenvelor.pusher.rtmp.RtmpPublisher;
import com.zenvelor.pusher.rtmp.SrsEncoderWrapper;
import com.zenvelor.pusher.rtmp.SrsFlvMuxer;
import com.zenvelor.pusher.rtmp.bitrate.BitrateController;
import com.zenvelor.pusher.rtmp.util.LogUtils;

import org.json.JSONObject;

public class Pusher {

    /**
     * These four states reuse the encoder's own values, so a result from getPushState can be
     * compared with them directly. STATE_UNKNOWN is also what getPushState returns before any
     * encoder exists.
     */
    public static final int STATE_UNKNOWN = SrsEncoderWrapper.STATE_UNKNOWN;

    public static final int STATE_STOPPED = SrsEncoderWrapper.STATE_STOPPED;

    public static final int STATE_WORKING = SrsEncoderWrapper.STATE_WORKING;

    public static final int STATE_PAUSED = SrsEncoderWrapper.STATE_PAUSED;

    protected RecorderConfig recorderConfig;

    /**
     * Replaced by startPush and set to null by release, while audio and render callbacks read it
     * from their own threads. Being volatile, each new reference becomes visible to those readers.
     */
    protected volatile SrsEncoderWrapper encoder;

    /**
     * A new muxer is built alongside every encoder in createEncoder and handed to it. It reports
     * RTMP connection events through FlvListener.
     */
    protected SrsFlvMuxer flvMuxer;

    protected ICamera camera;

    protected CustomGLSurfaceView previewView;

    protected IPusherListener pusherListener;

    protected CameraRenderer renderer; // 预览画面渲染器

    protected IAudio audio;

    protected IAudioListener audioListener;

    protected ICameraListener cameraListener;

    protected SurfaceHolder.Callback surfaceCallback;

    protected Activity activity;

    protected PusherParameters pusherParams;

    /**
     * Bound to the main looper in the constructor, so every listener callback sent through
     * postMessage runs on the main thread, whatever thread raised the event.
     */
    protected MemorySafetyHandler handler;

    /**
     * Set only at the end of a successful initialize. checkReady refuses every delegated call
     * until then.
     */
    protected boolean initialized = false; // 是否已经初始化

    /**
     * Set once by release and never cleared. A released pusher therefore cannot be initialized
     * again, and checkReady turns every later call into a no-op.
     */
    protected boolean released = false;  // 是否已经释放

    /**
     * Volatile so that a change made by setMute is seen by whichever thread delivers audio frames
     * to AudioListener.
     */
    private volatile boolean muted = false;

    private byte[] muteBuffer;

    /**
     * Created by the first prepareScreenCapture and reused after that. While it reports capturing,
     * camera and picture frames are dropped and only screen frames reach the encoder.
     */
    private ScreenCaptureNew screenCapture;

    /**
     * Exists only between a pause and the following resume or release. It turns pauseImage into a
     * video stream plus its own audio output.
     */
    private PictureCapture pictureCapture;

    /**
     * Read only when a picture stream starts, so a setPauseImage call made during a pause takes
     * effect at the next pause.
     */
    private Bitmap pauseImage;

    /**
     * Only stores references and registers the activity globally. No camera, audio or renderer
     * exists until initialize runs, and release later sets the activity and preview view back to
     * null.
     */
    public Pusher(Activity inActivity, CustomGLSurfaceView inPreviewView,
                  PusherParameters inPusherParams, IPusherListener inPusherListener) {
        AndroidGlobalResource.registerApplication(inActivity);
        activity = inActivity;
        previewView = inPreviewView;
        pusherParams = inPusherParams;
        pusherListener = inPusherListener;
        // The handler keeps this pusher so that queued messages can reach pusherListener on the
        // main thread.
        handler = new MainHandler(this, Looper.getMainLooper());
    }

    // ============= 公共操作方法 ============

    public boolean initialize() {
        // initialize runs at most once. A second call, or any call after release, returns false
        // without side effects.
        if (initialized || released) {
            return false;
        }
        try {
            // preInitialize is an empty hook for subclasses and runs before any capture object
            // exists. If it throws, the init error code is posted and initialized stays false, so
            // initialize may be called again.
            preInitialize();
        } catch (Exception e) { // 前置初始化
            reportError(e, PusherErrorConstant.ERROR_CODE_INIT_ERROR, "Pusher initialize error：");
            return false;
        }
        // Order matters here: recorderConfig must exist before createAudio hands it to Audio, and
        // the camera must exist before createRenderer passes it to the renderer.
        configureRecorder();

        createCamera();

        createRenderer();

        // createAudio reports its own failure instead of throwing, so initialize still returns
        // true when audio initialization fails.
        createAudio();

        initialized = true;

        // The notice is posted instead of called directly. When initialize runs on the main
        // thread, onInitialized therefore arrives after initialize has returned.
        postMessage(MainHandler.MAIN_MSG_INITIALIZED, null);

        return true;
    }

    /**
     * Synchronized on the pusher, the same monitor used by release and by frame forwarding. Only
     * one caller at a time reaches the isParsing check, and it cannot interleave with teardown.
     */
    public synchronized boolean loadEffectConfig(JSONObject inputJson, String name) {
        if (!checkReady()) {
            return false;
        }

        // A null config is reported as event 9 "close" and any other config as "open".
        // reportBeauty then receives the config either way, null included.
        if (null == inputJson) {
            OpportunityReportManager.getInstance().report(9, "close");
        } else {
            OpportunityReportManager.getInstance().report(9, "open");
        }

        OpportunityReportManager.getInstance().reportBeauty(inputJson);

        // A load is refused while the renderer is still parsing an earlier one. Listeners hear of
        // a loaded effect through the renderer's onJsonLoaded, which is relayed as
        // MAIN_MSG_EFFECT_CONFIG_CHANGED.
        if (!renderer.isParsing()) {
            try {
                return renderer.parse(inputJson, name);
            } catch (Exception error) {
                // A parse exception is reported with the load error code, unless it is a
                // CodeMessageException carrying its own code, and the call then returns false.
                reportError(error, PusherErrorConstant.ERROR_CODE_LOAD_ERROR, "Effect load error：");
            }
            return false;
        } else {
            // A repeated call during parsing posts an error with the load error code and returns
            // false without touching the renderer.
            ErrorStruct errorStruct = new ErrorStruct();
            errorStruct.code = PusherErrorConstant.ERROR_CODE_LOAD_ERROR;
            errorStruct.msg = "正在加载特效，请勿重复调用。";
            LogUtils.e("Pusher", "Special effects are loading. Do not repeat。");
            postMessage(MainHandler.MAIN_MSG_ERROR, errorStruct);
            return false;
        }
    }

    /**
     * Reports the same way as loadEffectConfig but is neither synchronized nor guarded by
     * isParsing. It returns whatever the renderer's changeBeautyFilter returns, with false as the
     * second argument.
     */
    public boolean changeBeautyFilter(JSONObject inputJson) {
        LogUtils.e("Pusher", "changeBeautyFilter   inputJson： " + inputJson);
        if (!checkReady()) {
            return false;
        }

        if (null == inputJson) {
            OpportunityReportManager.getInstance().report(9, "close");
        } else {
            OpportunityReportManager.getInstance().report(9, "open");
        }

        OpportunityReportManager.getInstance().reportBeauty(inputJson);

        if (null != renderer) {
            return renderer.changeBeautyFilter(inputJson, false);
        } else {
            ErrorStruct errorStruct = new ErrorStruct();
            // The literal code 8585731 is the one listeners receive when no renderer exists.
            errorStruct.code = 8585731;
            errorStruct.msg = "mRenderer 未初始化";
            postMessage(MainHandler.MAIN_MSG_ERROR, errorStruct);
        }
        return false;
    }

    /**
     * Mirrors changeBeautyFilter, except the config goes to reportFilter and then to the
     * renderer's global filter.
     */
    public boolean changeGlobalFilter(JSONObject inputJson) {
        LogUtils.e("Pusher", "changeGlobalFilter   inputJson： " + inputJson);
        if (!checkReady()) {
            return false;
        }

        if (null == inputJson) {
            OpportunityReportManager.getInstance().report(9, "close");
        } else {
            OpportunityReportManager.getInstance().report(9, "open");
        }

        OpportunityReportManager.getInstance().reportFilter(inputJson);

        if (null != renderer) {
            return renderer.changeGlobalFilter(inputJson, false);
        } else {
            ErrorStruct errorStruct = new ErrorStruct();
            errorStruct.code = 8585731;
            errorStruct.msg = "mRenderer 未初始化";
            postMessage(MainHandler.MAIN_MSG_ERROR, errorStruct);
        }
        return false;
    }


    // ================音频设备操作===========================

    public boolean checkAudioPermission() {
        if (!checkReady()) {
            return false;
        }

        return audio.checkAudioPermission();
    }

    /**
     * When no audio object exists, this returns true without recording. When the audio parameters
     * fail their check, it returns false without posting an error.
     */
    public boolean startAudio() {
        LogUtils.i("Pusher", "startAudio");

        if (!checkReady()) {
            return false;
        }

        if (null != audio) {
            if (!audio.checkAudioParams()) {
                return false;
            }

            try {
                audio.stop(); //先关闭audio的录制，再重新开启
                audio.start();
            } catch (Exception e) {
                // A failure in stop or start is posted with the audio start error code, or with
                // the exception's own code if it carries one, and the call returns false.
                reportError(e, PusherErrorConstant.ERROR_CODE_START_AUDIO_ERROR, "Audio start error：");
                return false;
            }
        }
        return true;
    }

    /**
     * Succeeds trivially when no audio object exists. Otherwise a stop failure is posted with the
     * audio stop error code.
     */
    public boolean stopAudio() {
        LogUtils.i("Pusher", "stopAudio");

        if (!checkReady()) {
            return false;
        }

        if (null != audio) {
            try {
                audio.stop();
            } catch (Exception e) {
                reportError(e, PusherErrorConstant.ERROR_CODE_STOP_AUDIO_ERROR, "Audio stop error：");
                return false;
            }
        }
        return true;
    }

    // =================摄像设备功能操作===========
    public boolean openCamera(boolean isFront) {
        // The return value comes from the camera call. The camera's own asynchronous outcome
        // reaches the listener separately, as MAIN_MSG_CAMERA_OPENED through CameraListener.
        LogUtils.i("Pusher", "openCamera-->isFront:" + isFront);
        if (!checkReady()) {
            return false;
        }

        return camera.openCamera(isFront);
    }

    public boolean closeCamera() {
        LogUtils.i("Pusher", "closeCamera");
        if (!checkReady()) {
            return false;
        }

        return camera.closeCamera();
    }

    public boolean switchCamera() {
        LogUtils.i("Pusher", "switchCamera");
        if (!checkReady()) {
            return false;
        }
        // The facing is read after the switch, so event 8 records the facing in effect afterwards,
        // as "front" or "back", whatever switchCamera returned.
        boolean cameraChanged = camera.switchCamera();

        OpportunityReportManager.getInstance().report(8, isCameraFront() ? "front" : "back");

        return cameraChanged;
    }

    public int getCameraState() {
        LogUtils.i("Pusher", "getCameraState");
        if (!checkReady()) {
            // -1 is returned when the pusher is not initialized or has been released.
            return -1;
        }
        return camera.getCameraState();
    }

    public boolean isCameraFront() {
        if (!checkReady()) {
            return false;
        }
        return camera.isCameraFront();
    }

    public boolean isCameraSupported() {
        if (!checkReady()) {
            return false;
        }
        return camera.isCameraSupported();
    }

    public boolean isFrontCameraSupported() {
        if (!checkReady()) {
            return false;
        }
        return camera.isFrontCameraSupported();
    }

    public boolean checkCameraPermission() {
        if (!checkReady()) {
            return false;
        }
        return camera.checkCameraPermission();
    }

    public void autofocus() {
        if (!checkReady()) {
            return;
        }
        camera.autofocus();
    }

    public boolean focus(Rect rect) {
        LogUtils.i("Pusher", "focus");
        if (!checkReady()) {
            return false;
        }
        return camera.focus(rect);
    }

    public boolean zoom(int level) {
        LogUtils.i("Pusher", "zoom");
        if (!checkReady()) {
            return false;
        }
        return camera.zoom(level);
    }

    public int getMaxZoom() {
        LogUtils.i("Pusher", "getMaxZoom");
        if (!checkReady()) {
            // 0 is returned when the pusher is not ready, as if zoom were unsupported.
            return 0;
        }
        return camera.getMaxZoom();
    }

    public void setExposureCompensation(float exposureValue) {
        LogUtils.i("Pusher", "setExposureCompensation-->value:" + exposureValue);
        if (!checkReady()) {
            return;
        }
        camera.setExposureCompensation(exposureValue);
    }

    public boolean takePhoto() {
        if (!checkReady()) {
            return false;
        }
        return camera.takePhoto();
    }

    public boolean openFlash() {
        LogUtils.i("Pusher", "openFlash");
        if (!checkReady()) {
            return false;
        }
        return camera.openFlash();
    }

    public boolean closeFlash() {
        LogUtils.i("Pusher", "closeFlash");
        if (!checkReady()) {
            return false;
        }
        return camera.closeFlash();
    }

    public boolean isFlashOpen() {
        if (!checkReady()) {
            return false;
        }
        return camera.isFlashOpen();
    }

    public boolean isFlashSupported() {
        if (!checkReady()) {
            return false;
        }
        return camera.isFlashSupported();
    }

    // =================质量上报=======================

    protected boolean qualityParamSet = false;

    /**
     * 注意： 用户信息参数，请调用前设置好，上报信息结束前，请勿篡改参数值。
     * 说明： anchorID  主播信息
     *      streamID  流ID
     *      appID 应用ID
     *      channelID 渠道ID
     *      liveID  直播ID
     *      broadcastingID 开播操作记录ID
     */
    public void setQualityReportParam(String anchorID, String streamID, String appID, String channelID, String
            liveID, String broadcastingID, String extra) {
        LogUtils.d("Pusher", " setQualityReportParam -> 设置质量上报参数 ");
        qualityParamSet = true;
        // The bitrate is divided by 1000 and then by 8 using integer division, so a getBitRate of
        // 1,600,000 passes 200 to the quality reporter, while the opportunity reporter gets the
        // raw 1,600,000. Values are read from pusherParams at call time, so a later
        // orientationChange does not update what was passed here.
        QualityReportManager.getInstance().setParam(anchorID, streamID, appID, channelID, liveID, broadcastingID,
                pusherParams.getFrameRate(), pusherParams.getBitRate() / 1000 / 8, extra);

        OpportunityReportManager.getInstance().setOpportunityParam(pusherParams.getFrameRate(), pusherParams.getBitRate(),
                pusherParams.getWidth(), pusherParams.getHeight(), channelID, liveID, broadcastingID,
                streamID, appID, anchorID, extra);

        RealTimeReporter.getInstance().setParam(activity, anchorID, streamID, appID, channelID, liveID, broadcastingID, extra);

        // The log user info is the anchor ID followed by "--Live", for example "a1--Live" for an
        // anchor ID of "a1".
        LogUtils.setUserInfo(anchorID + "--Live");
    }

    public void setIReportCpuMemListener(RealTimeReporter.IReportCpuMemListener listener) {
        RealTimeReporter.getInstance().setListener(listener);
    }

    /**
     * Acts only on the encoder that exists now and skips checkReady. Each startPush builds a new
     * encoder from pusherParams, so a bitrate set here does not carry over to the next push.
     */
    public void setEncoderBitrate(int bitrate) {
        if (encoder != null) {
            encoder.onChangeBitrate(bitrate);
        }
    }

    /**
     * Skips checkReady and only needs a renderer. After release the renderer is null, so this
     * returns false.
     */
    public boolean updateFeatureParams(String funcName, String params) {
        if (renderer != null) {
            com.zenvelor.core.util.LogUtils.i("Pusher", "updateFeatureParams");
            return renderer.updateFeatureParams(funcName, params);
        }
        return false;
    }

    /**
     * With the front camera the requested flag is inverted before it reaches the renderer. For
     * example, mirror(true) sends false for the front camera and true for the back camera. With no
     * camera the flag passes through unchanged.
     */
    public void mirror(boolean mirror) {
        LogUtils.d("Pusher", " mirror: " + mirror);
        if (camera != null) {
            if (camera.isCameraFront()) { //前置摄像头时取反
                mirror = !mirror;
            }
        }
        if (renderer != null) {
            renderer.mirror(mirror);
        }
    }


    // ================推流操作============================

    public boolean startPush(String outputUrl) {
        LogUtils.d("Pusher", " startPush -> 开始推流");
        // Both permission checks go through checkReady, so before initialize or after release
        // startPush already returns false here and records a camera-permission event.
        if (!checkPermissions()) {
            return false;
        }

        if (!checkReady()) {
            return false;
        }

        //开启码率控制
        BitrateController.getInstance().init(pusherParams.isUseAdaptiveBitrate(), pusherParams.getBitRate());
        // The bitrate controller has just been reset from pusherParams, before any encoder exists,
        // and this happens on every start. The stopPush call below posts MAIN_MSG_STOP_PUSH, so
        // when a live push is restarted the listener sees a stop notice before the start notice.
        if (encoder != null) {
            // A paused encoder is resumed before it is stopped, which also stops the pause picture
            // stream; the old encoder is then stopped and released and a fresh one is always built,
            // so every start begins from a new muxer and encoder.
            if (STATE_PAUSED == getPushState()) {
                resumePush();
            }
            stopPush();
            try {
                // A failure to release the old encoder is reported, but the start goes on with a
                // new encoder regardless.
                encoder.release();
            } catch (Exception e) {
                reportError(e, PusherErrorConstant.ERROR_CODE_RELEASE_ERROR, "Video release error：");
            }
        }
        // The first attempt builds an encoder with isReplace false. createEncoder reads the audio
        // info, which is available because checkReady has confirmed initialize ran.
        createEncoder(false);

        if (encoder != null) {
            try {
                encoder.start(outputUrl);
            } catch (Exception error) {
                // If the first start throws, the failed encoder is released (release errors are
                // only printed) and one retry is made with an encoder built with isReplace true.
                // If that retry also throws, the error reported is the first attempt's, with the
                // start-push error code, and the call returns false.
                error.printStackTrace();
                try {
                    try {
                        encoder.release();
                    } catch (Exception releaseError) {
                        releaseError.printStackTrace();
                    }
                    createEncoder(true);
                    encoder.start(outputUrl);
                } catch (Exception e) {
                    reportError(error, PusherErrorConstant.ERROR_CODE_START_PUSH_ERROR, "Record video, default video location is the end of the queue error：");
                    return false;
                }
            }

            // Success here means only that the encoder started. Connection progress arrives
            // separately through FlvListener's RTMP callbacks, after which the three reporters
            // start with the output URL.
            postMessage(MainHandler.MAIN_MSG_START_PUSH, null);

            QualityReportManager.getInstance().start(activity, outputUrl, pusherListener);

            OpportunityReportManager.getInstance().start(activity, outputUrl);

            RealTimeReporter.getInstance().start();
        } else {
            return false;
        }

        return true;
    }

    /**
     * Does not use checkReady and needs only an encoder. The picture stream starts first; its
     * frames reach the same encoder through PictureRendererListener and its audio through a
     * separate AudioListener. The pause message, the bitrate controller pause and event 4 "2" are
     * issued only when encoder.pause returns true.
     */
    public boolean pausePush() {
        LogUtils.d("Pusher", " pausePush");
        if (encoder != null) {
            startPictureStream();
            boolean pauseSuccess = encoder.pause();
            if (pauseSuccess) {
                postMessage(MainHandler.MAIN_MSG_PAUSE_PUSH, null);
                BitrateController.getInstance().onPause();
                OpportunityReportManager.getInstance().report(4, "2");
            }
            return pauseSuccess;
        }
        return false;
    }

    /**
     * The picture stream is stopped before the permission check. Once permissions pass, the call
     * always returns true, because the encoder's resume result is not consulted. Event 5 "stop"
     * pairs with the "resume" that startPictureStream reported.
     */
    public boolean resumePush() {
        LogUtils.d("Pusher", " resumePush");
        if (encoder != null) {
            stopPictureStream();
            if (!checkPermissions()) {
                return false;
            }
            encoder.resume();
            postMessage(MainHandler.MAIN_MSG_RESUME_PUSH, null);
            BitrateController.getInstance().onResume();
            OpportunityReportManager.getInstance().report(4, "1");
            OpportunityReportManager.getInstance().report(5, "stop");
            return true;
        } else {
            return false;
        }
    }

    /**
     * The encoder is stopped but kept, so getPushState still reads its state and the next
     * startPush releases it. MAIN_MSG_STOP_PUSH is posted whenever an encoder exists, even if it
     * was already stopped.
     */
    public boolean stopPush() {
        LogUtils.d("Pusher", " stopPush");
        if (encoder != null) {
            encoder.stop(false);
            postMessage(MainHandler.MAIN_MSG_STOP_PUSH, null);
            return true;
        }
        return false;
    }

    /**
     * Returns the live encoder's state, or STATE_UNKNOWN until the first startPush. After release
     * the encoder is null, so this returns STATE_UNKNOWN again.
     */
    public int getPushState() {
        if (encoder != null) {
            LogUtils.d("Pusher", "getPushState:" + encoder.getState());
            return encoder.getState();
        }
        LogUtils.d("Pusher", "getPushState:" + Pusher.STATE_UNKNOWN);
        return Pusher.STATE_UNKNOWN;
    }

    public void setPauseImage(Bitmap bitmap) {
        // Only the reference is stored. It is used when the next picture stream starts in
        // pausePush.
        pauseImage = bitmap;
    }

    // ==================其他操作========================

    /**
     * 横竖屏切换
     */
    public void orientationChange(PusherParameters params) {
        // The whole parameter set is replaced, so later encoders and picture streams use the new
        // sizes. The running encoder and any screen capture that already exists keep the sizes
        // they were built with.
        pusherParams = params;
        boolean isCameraFront = false;
        if (camera != null) {
            camera.updateRefWidthAndHeight(params.getWidth(), params.getHeight());
            isCameraFront = camera.isCameraFront();
        }
        if (renderer != null) {
            renderer.updateWidthAndHeight(params.getWidth(), params.getHeight());
        }

        // Closing and reopening go through checkReady, so they act only on an initialized,
        // unreleased pusher. When no camera exists, the facing defaults to false, that is, the
        // back camera.
        closeCamera();
        openCamera(isCameraFront);
    }

    public void setMute(boolean mute) {
        // Capture keeps running. The flag only decides, for each frame in AudioListener, whether
        // the real bytes or the zero buffer go to the encoder.
        muted = mute;
    }

    public void release() {
        LogUtils.d("Pusher", " release");

        // Holding the pusher's monitor means no render callback is in the middle of forwarding a
        // frame while teardown runs. The released check makes every later call return immediately.
        synchronized (this) {
            if (released) {
                return;
            }

            // Sources are torn down before the encoder they feed, and the encoder before the
            // renderer: camera and audio first, then the picture stream, then the encoder, then
            // the renderer.
            if (null != camera) {
                camera.release();
                camera = null;
            }

            if (null != audio) {
                try {
                    audio.release();
                } catch (Exception e) {
                    reportError(e, PusherErrorConstant.ERROR_CODE_RELEASE_ERROR, "Audio release error：");
                }
                audio = null;
            }
            audioListener = null;
            cameraListener = null;
            surfaceCallback = null;

            stopPictureStream();

            if (null != encoder) {
                try {
                    // The encoder is stopped before it is released. A failure in either step is
                    // reported, and the field is cleared anyway.
                    encoder.stop(false);
                    encoder.release();
                } catch (Exception e) {
                    reportError(e, PusherErrorConstant.ERROR_CODE_RELEASE_ERROR, "Video release error：");
                }
                encoder = null;
            }

            if (null != renderer) {
                renderer.release();
                renderer = null;
            }

            // After the handler is released, the activity and preview references are dropped.
            // onReleased is then called directly on the thread running release rather than through
            // MAIN_MSG_RELEASED.
            handler.release();

            // 解绑 Activity 防止内存泄露
            activity = null;
            previewView = null;
            released = true;
            if (null != pusherListener) {
                pusherListener.onReleased();
            }

            //释放码控模块
            BitrateController.getInstance().release();

            // The final quality report is sent only if setQualityReportParam was called. Every
            // reporter is then stopped or released, whichever way it ended, and event 7 marks the
            // end.
            if (qualityParamSet) {
                QualityReportManager.getInstance().report();
            }
            QualityReportManager.getInstance().release();

            RealTimeReporter.getInstance().stop();
            qualityParamSet = false;
            OpportunityReportManager.getInstance().report(7, "结束直播");

            OpportunityReportManager.getInstance().release();

            // Screen capture is released only on Lollipop and later, the same version gate used by
            // onActivityResult and isScreenCapturing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                releaseScreenCapture();
            }

            // Uploading the logs comes last, after every teardown step has logged.
            LogUtils.upload();
        }
    }

    // 检查权限操作
    protected boolean checkPermissions() {
        // The camera is checked before the microphone, and the first failure stops the check. Each
        // failure records event 10 with its reason text before returning false.
        if (!checkCameraPermission()) {
            OpportunityReportManager.getInstance().report(10, "摄像机权限被禁止");
            return false;
        }

        if (!checkAudioPermission()) {
            OpportunityReportManager.getInstance().report(10, "麦克风权限被禁止");
            return false;
        }

        return true;
    }

    //初始化配置信息
    protected void configureRecorder() {
        // Starts from the MPEG4 high preset and overrides only the output size, frame rate and
        // video bitrate. The audio bitrate and channel count stay as the preset set them and are
        // passed on to the opportunity reporter.
        recorderConfig = RecorderConfig.createMPEG4HighConfig();
        recorderConfig.targetWidth = pusherParams.getWidth();
        recorderConfig.targetHeight = pusherParams.getHeight();
        recorderConfig.frameRate = pusherParams.getFrameRate();
        recorderConfig.videoBitrate = pusherParams.getBitRate();

        OpportunityReportManager.getInstance().setAudioParams(recorderConfig.audioBitrate, recorderConfig.audioChannels);
    }

    protected void createRenderer() {
        // Needs the camera from createCamera and the preview view from the constructor. Its
        // CameraRendererListener is the path that rendered camera frames take to the encoder.
        renderer = new CameraRenderer(
                camera, //camera controller
                previewView, //glSurfaceView
                new CameraRendererListener(), //渲染监听器
                pusherParams.getWidth(), //输出视频（推流）宽
                pusherParams.getHeight());
    }

    protected void createCamera() {
        //处理从camera得到的数据
        cameraListener = new CameraListener();
        // The camera's events go to CameraListener, which relays most of them as main-thread
        // messages.
        camera = new CameraController(
                activity,
                cameraListener,
                pusherParams.getWidth(), //输出宽
                pusherParams.getHeight(), //输出高
                false);
    }

    protected void createAudio() {

        audioListener = new AudioListener();
        // Audio receives recorderConfig from configureRecorder, so configureRecorder must run
        // first. Captured frames are delivered to AudioListener.
        audio = new Audio(activity, recorderConfig, audioListener, 16, pusherParams.getAudioSource(),
                pusherParams.isUseAudioEffect());
        try {
            audio.initialize();
        } catch (Exception e) {
            // An initialization failure is reported rather than thrown, and the audio object stays
            // assigned.
            reportError(e, PusherErrorConstant.ERROR_CODE_INIT_AUDIO_ERROR, "Audio init error：");
        }
    }

    protected void createEncoder(boolean isReplace) {
        // Each call builds a new muxer and encoder and overwrites the field without releasing the
        // previous encoder, so any caller that already has an encoder must release it first, as
        // startPush does. All settings are copied from pusherParams as they stand at this moment.
        flvMuxer = new SrsFlvMuxer(new FlvListener());
        encoder = new SrsEncoderWrapper(
                flvMuxer,
                new SrsListener(),
                audio.getAudioInfo(),
                pusherParams, isReplace);

        //设置视频渲染的帧率
        encoder.setFrameRate(pusherParams.getFrameRate());
        //设置视频渲染的码率
        encoder.setBitrate(pusherParams.getBitRate());
        // 设置视频输出的宽
        encoder.setOutWidth(pusherParams.getWidth());
        // 设置视频输出的高
        encoder.setOutHeight(pusherParams.getHeight());
        // 设置重试时长和次数
        encoder.setRetryCount(pusherParams.getRetryCount());
        encoder.setRetryInterval(pusherParams.getRetryInterval());
    }

    /**
     * The host activity must forward its results here for the screen-capture permission flow to
     * complete. Results are ignored below Lollipop or when prepareScreenCapture has never run.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogUtils.d("Pusher", " onActivityResult");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (screenCapture != null) {
                screenCapture.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    public void prepareScreenCapture(Activity activity) {
        // The capture is built once, using the current output size and the dpi of the given
        // activity's default display. A later call reuses it even if the sizes have changed since.
        if (screenCapture == null) {
            // get screen information, need dpi
            DisplayMetrics metric = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
            int outWidth = pusherParams.getWidth();
            int outHeight = pusherParams.getHeight();
            int dpi = metric.densityDpi;
            screenCapture = new ScreenCaptureNew(outWidth, outHeight, dpi, new ScreenRendererListener(),
                    new ScreenCaptureListener());
        }
        // Permission is requested on every call, including when the capture object is reused. The
        // answer comes back through onActivityResult.
        screenCapture.requestScreenPermissions(activity);
    }

    public void stopScreenCapture() {
        // Stops capturing but keeps the object, so the next prepareScreenCapture reuses it. Only
        // release discards it.
        if (null != screenCapture) {
            screenCapture.stopScreenCapture();
        }
    }

    public boolean isScreenCapturing() {
        // Camera and picture render callbacks consult this while holding the pusher's monitor to
        // decide whether to drop their frames.
        if (null == screenCapture) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        return screenCapture.isScreenCapturing();
    }

    private void releaseScreenCapture() {
        // Stops, releases and clears the capture, so a later prepareScreenCapture would build a
        // fresh one.
        if (null != screenCapture) {
            screenCapture.stopScreenCapture();
            screenCapture.release();
            screenCapture = null;
        }
    }

    private void startPictureStream() {
        LogUtils.d("Pusher", " pushPictureStream");
        // Size and frame rate are read now from pusherParams, so a stream started after
        // orientationChange uses the new dimensions.
        int outWidth = pusherParams.getWidth();
        int outHeight = pusherParams.getHeight();
        int fps = pusherParams.getFrameRate();

        //释放已有Capture资源
        if (null != pictureCapture) {
            pictureCapture.stop();
            pictureCapture = null;
        }

        // 创建并开启新的Capture资源
        pictureCapture = new PictureCapture(pauseImage, outWidth, outHeight, fps, new PictureRendererListener(),
                new AudioListener());
        pictureCapture.start();

        OpportunityReportManager.getInstance().report(5, "resume");
    }

    private void stopPictureStream() {
        LogUtils.d("Pusher", " stopPictureStream");
        // Safe to call when no stream exists, which lets resumePush and release call it
        // unconditionally.
        if (null != pictureCapture) {
            pictureCapture.stop();
            pictureCapture = null;
        }
    }

    @SuppressWarnings("unchecked")
    protected static class MainHandler extends MemorySafetyHandler<Pusher> {

        /**
         * Codes are grouped by hexadecimal range: 0x0xx for lifecycle, 0x1xx for camera, 0x2xx for
         * effects, 0x3xx for push and RTMP, and 0x4xx for screen capture. Because 0x310 is
         * hexadecimal, it is unique among these values.
         */
        public static final int MAIN_MSG_ERROR = 0x000;

        public static final int MAIN_MSG_INITIALIZED = 0x001;

        public static final int MAIN_MSG_RELEASED = 0x002;

        public static final int MAIN_MSG_EFFECT_CONFIG_CHANGED = 0x200;

        public static final int MAIN_MSG_CAMERA_OPENED = 0x100;

        public static final int MAIN_MSG_CAMERA_CLOSED = 0x101;

        public static final int MAIN_MSG_CAMERA_SWITCHED = 0x102;

        public static final int MAIN_MSG_FLASH_OPENED = 0x103;

        public static final int MAIN_MSG_FLASH_CLOSED = 0x104;

        public static final int MAIN_MSG_AUTO_FOCUS = 0x106;

        public static final int MAIN_MSG_CAMERA_PREVIEWED = 0x105;


        public static final int MAIN_MSG_START_PUSH = 0x301;

        public static final int MAIN_MSG_PAUSE_PUSH = 0x302;

        public static final int MAIN_MSG_RESUME_PUSH = 0x303;

        public static final int MAIN_MSG_STOP_PUSH = 0x304;

        public static final int MAIN_MSG_DISCONNECT = 0x305;

        public static final int MAIN_MSG_RECONNECTING = 0x306;

        public static final int MAIN_MSG_RECORD_ERROR = 0x307;
        public static final int MAIN_MSG_BITRATE_CHANGE = 0x317;


        public static final int MAIN_MSG_RTMP_DISCONNECT = 0x308;

        public static final int MAIN_MSG_RTMP_CONNECTING = 0x309;

        public static final int MAIN_MSG_RTMP_CONNECTED = 0x310;

        public static final int MAIN_MSG_RTMP_STOPPED = 0x312;

        public static final int MAIN_MSG_RTMP_ERROR = 0x313;

        public static final int MAIN_MSG_RTMP_VIDEO_BYTES_RECEIVED = 0x315;

        public static final int MAIN_MSG_RTMP_AUDIO_BYTES_RECEIVED = 0x314;

        public static final int MAIN_MSG_RTMP_OUTPUT_FPS = 0x316;

        public static final int MAIN_MSG_SCREEN_CAPTURE_OPENED = 0x400;

        public static final int MAIN_MSG_SCREEN_CAPTURE_PREPARE = 0x402;

        public static final int MAIN_MSG_SCREEN_CAPTURE_CLOSED = 0x401;

        public static final int MAIN_MSG_SCREEN_CAPTURE_REFUSED = 0x403;

        MainHandler(Pusher record, Looper looper) {
            super(record, looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                Pusher tRecord = mOperatedEntityReference.get();
                if (null != tRecord) {
                    switch (msg.what) {
                        case MAIN_MSG_ERROR: {
                            if (null != tRecord.pusherListener) {
                                ErrorStruct errorStruct = (ErrorStruct) msg.obj;
                                tRecord.pusherListener.onError(errorStruct.code, errorStruct.msg);
                                LogUtils.e("Pusher", "mListener--> MAIN_MSG_ERROR : code:" + errorStruct.code + "  msg:" + errorStruct.msg);
                            }
                            break;
                        }

                        case MAIN_MSG_INITIALIZED: {
                            if (null != tRecord.pusherListener) {
                                tRecord.pusherListener.onInitialized();
                                LogUtils.d("Pusher", "mListener--> Initialized ");
                            }
                            break;
                        }

                        case MAIN_MSG_RELEASED: {
                            if (null != tRecord.pusherListener) {
                                tRecord.pusherListener.onReleased();
                                LogUtils.d("Pusher", "mListener--> Released ");
                            }
                            break;
                        }

                        case MAIN_MSG_EFFECT_CONFIG_CHANGED: {
                            if (null != tRecord.pusherListener) {
                                // A null config is passed on as a null argument, so onEffectLoaded
                                // must accept null.
                                JSONObject json = null;
                                if (null != msg.obj) {
                                    json = (JSONObject) msg.obj;
                                }
                                tRecord.pusherListener.onEffectLoaded(json);
                                LogUtils.d("Pusher", "mListener--> onEffectLoaded: " + json);
                            }
                            break;
                        }


                        case MAIN_MSG_CAMERA_OPENED: {
                            if (null != tRecord.pusherListener) {
                                Boolean isSuccess = (Boolean) msg.obj;
                                tRecord.pusherListener.onCameraOpened(isSuccess);
                                LogUtils.d("Pusher", "mListener--> onCameraOpened: " + isSuccess);
                            }
                            break;
                        }

                        case MAIN_MSG_CAMERA_PREVIEWED: {
                            if (null != tRecord.pusherListener) {
                                Boolean isFrontCamera = (Boolean) msg.obj;
                                tRecord.pusherListener.onCameraPreviewed(isFrontCamera);
                                LogUtils.d("Pusher", "mListener--> CameraListener  onCameraPreviewed:  " + isFrontCamera);
                            }
                            break;
                        }

                        case MAIN_MSG_CAMERA_CLOSED: {
                            if (null != tRecord.pusherListener) {
                                Boolean isSuccess = (Boolean) msg.obj;
                                tRecord.pusherListener.onCameraClosed(isSuccess);
                                LogUtils.d("Pusher", "mListener--> onCameraClosed: " + isSuccess);
                            }
                            break;
                        }

                        case MAIN_MSG_CAMERA_SWITCHED: {
                            if (null != tRecord.pusherListener) {
                                Boolean isSuccess = (Boolean) msg.obj;
                                tRecord.pusherListener.onCameraSwitched(isSuccess);
                                LogUtils.d("Pusher", "mListener--> onCameraSwitched: " + isSuccess);
                            }
                            break;
                        }

                        case MAIN_MSG_AUTO_FOCUS: {
                            if (null != tRecord.pusherListener) {
                                Boolean isSuccess = (Boolean) msg.obj;
                                tRecord.pusherListener.onFocused(isSuccess);
                                LogUtils.d("Pusher", "mListener--> onAutoFocused: " + isSuccess);
                            }
                            break;
                        }

                        case MAIN_MSG_FLASH_OPENED: {
                            if (null != tRecord.pusherListener) {
                                tRecord.pusherListener.onFlashOpened();
                                LogUtils.d("Pusher", "mListener--> onFlashOpened ");
                            }
                            break;
                        }

                        case MAIN_MSG_FLASH_CLOSED: {
                            if (null != tRecord.pusherListener) {
                                tRecord.pusherListener.onFlashClosed();
                                LogUtils.d("Pusher", "mListener--> onFlashClosed ");
                            }
                            break;
                        }

                        case MAIN_MSG_START_PUSH: {
                            if (null != tRecord.pusherListener) {
                                tRecord.pusherListener.onPushStarted();
                                LogUtils.d("Pusher", "mListener--> onStartPush ");
                            }
                            break;
                        }

                        case MAIN_MSG_PAUSE_PUSH: {
                            if (null != tRecord.pusherListener) {
                                tRecord.pusherListener.onPushPaused();
                                LogUtils.d("Pusher", "mListener--> onPausePush ");
                            }
                            break;
                        }

                        case MAIN_MSG_RESUME_PUSH: {
                            if (null != tRecord.pusherListener) {
                                tRecord.pusherListener.onPushResumed();
                                LogUtils.d("Pusher", "mListener--> onResumPush ");
                            }
                            break;
                        }

                        case MAIN_MSG_STOP_PUSH: {
                            if (null != tRecord.pusherListener) {
                                tRecord.pusherListener.onPushStopped();
                                LogUtils.d("Pusher", "mListener--> onStopPush ");
                            }
                            break;
                        }

                        case MAIN_MSG_DISCONNECT: {
                            if (null != tRecord.pusherListener) {
                                tRecord.pusherListener.onDisconnect();
                                LogUtils.d("Pusher", "mListener--> SrsListener  onDisconnect ");
                            }
                            break;
                        }

                        case MAIN_MSG_RTMP_DISCONNECT: {
                            // The address is logged even when no listener is set.
                            String address = (String) msg.obj;
                            if (null != tRecord.pusherListener) {
                                tRecord.pusherListener.onRtmpDisconnect(address);
                            }
                            LogUtils.e("Pusher", "mListener--> FlvListener  onRtmpDisconnect:  " + address);
                            break;
                        }

                        case MAIN_MSG_RTMP_CONNECTING: {
                            if (null != tRecord.pusherListener) {
                                String address = (String) msg.obj;
                                tRecord.pusherListener.onRtmpConnecting(address);
                                LogUtils.d("Pusher", "mListener--> FlvListener  onRtmpConnecting: " + address);
                            }
                            break;
                        }

                        case MAIN_MSG_RTMP_CONNECTED: {
                            if (null != tRecord.pusherListener) {
                                String address = (String) msg.obj;
                                tRecord.pusherListener.onRtmpConnected(address);
                                LogUtils.d("Pusher", "mListener--> FlvListener  onRtmpConnected: " + address);
                            }
                            break;
                        }


                        case MAIN_MSG_RTMP_STOPPED: {
                            if (null != tRecord.pusherListener) {
                                String address = (String) msg.obj;
                                tRecord.pusherListener.onRtmpStopped(address);
                                LogUtils.d("Pusher", "mListener--> FlvListener  onRtmpStopped: " + address);
                            }
                            break;
                        }

                        case MAIN_MSG_RTMP_ERROR: {
                            if (null != tRecord.pusherListener) {
                                ErrorStruct errorStruct = null;
                                if (null != msg.obj) {
                                    errorStruct = (ErrorStruct) msg.obj;
                                }
                                tRecord.pusherListener.onRtmpError(errorStruct.code);
                                LogUtils.e("Pusher", "mListener--> FlvListener  onRtmpError: code: " + errorStruct.code);
                            }
                            break;
                        }

                        case MAIN_MSG_RECONNECTING: {
                            if (null != tRecord.pusherListener) {
                                // The address may be null, for example when the encoder reported a
                                // reconnect with no address, and it is passed on as null.
                                String address = null;
                                if (null != msg.obj) {
                                    address = (String) msg.obj;
                                }
                                tRecord.pusherListener.onReconnect(address);
                                LogUtils.d("Pusher", "mListener--> SrsListener  onReconnect: " + address);
                            }
                            break;
                        }

                        case MAIN_MSG_RECORD_ERROR: {
                            if (null != tRecord.pusherListener) {
                                ErrorStruct errorStruct = null;
                                if (null != msg.obj) {
                                    errorStruct = (ErrorStruct) msg.obj;
                                }
                                tRecord.pusherListener.onRecordError(errorStruct.code, errorStruct.msg);
                                LogUtils.e("Pusher", "mListener--> SrsListener  onRecordError: code:" + errorStruct.code + " msg:" + errorStruct.msg);

                            }
                            break;
                        }

                        case MAIN_MSG_BITRATE_CHANGE: {
                            tRecord.pusherListener.onBitrateChanged((Integer) msg.obj);
                            LogUtils.d("Pusher", "mListener--> SrsListener  onBitrateChanged:  " + ((Integer) msg.obj).intValue());
                            break;
                        }

                        case MAIN_MSG_SCREEN_CAPTURE_OPENED: {
                            if (null != tRecord.pusherListener) {
                                tRecord.pusherListener.onScreenCaptureOpened();
                            }
                            break;
                        }

                        case MAIN_MSG_SCREEN_CAPTURE_PREPARE: {
                            if (null != tRecord.pusherListener) {
                                tRecord.pusherListener.onScreenCapturePrepare();
                            }
                            break;
                        }

                        case MAIN_MSG_SCREEN_CAPTURE_CLOSED: {
                            if (null != tRecord.pusherListener) {
                                tRecord.pusherListener.onScreenCaptureClosed();
                            }
                            break;
                        }

                        case MAIN_MSG_SCREEN_CAPTURE_REFUSED: {
                            if (null != tRecord.pusherListener) {
                                tRecord.pusherListener.onScreenCaptureRefused();
                            }
                            break;
                        }

                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs inside initialize before the recorder config and any capture objects exist. A subclass
     * can throw from it to abort initialization with the init error code.
     */
    protected void preInitialize() throws Exception {

    }

    /**
     * An uninitialized pusher posts an error and returns false. A released one returns false
     * silently, because initialized stays true after release. For example, openCamera called
     * before initialize yields the init error message and a false result.
     */
    protected boolean checkReady() {

        if (!initialized) {
            ErrorStruct errorStruct = new ErrorStruct();
            errorStruct.code = PusherErrorConstant.ERROR_CODE_INIT_RELEASE_ERROR;
            errorStruct.msg = "Recorder未初始化，请先调用initialize()方法。";
            postMessage(MainHandler.MAIN_MSG_ERROR, errorStruct);
            return false;
        }
        return !released;
    }

    /**
     * A CodeMessageException's own code takes precedence over the default code. The message is the
     * exception's message, and the prefix text appears only in the log.
     */
    private void reportError(Exception error, int defaultCode, String args) {
        ErrorStruct errorStruct = new ErrorStruct();
        if (error instanceof CodeMessageException) {
            errorStruct.code = ((CodeMessageException) error).getCode();
        } else {
            errorStruct.code = defaultCode;
        }
        errorStruct.msg = error.getMessage();
        LogUtils.e("Pusher", args + errorStruct.msg);
        postMessage(MainHandler.MAIN_MSG_ERROR, errorStruct);
    }

    protected void postMessage(int what, Object obj) {
        // Messages come from the platform's pool. obj is set only when it is non-null, and
        // booleans, integers and doubles arrive boxed. Messages sent from one thread are handled
        // in the order they were sent.
        Message msg = Message.obtain();
        msg.what = what;
        if (null != obj) {
            msg.obj = obj;
        }
        handler.sendMessage(msg);
    }

    /**
     * Each screen-capture event maps one to one onto a main-thread message. The pre-open event
     * becomes MAIN_MSG_SCREEN_CAPTURE_PREPARE.
     */
    class ScreenCaptureListener implements IScreenCaptureListener {

        @Override
        public void onScreenCaptureOpened() {
            postMessage(MainHandler.MAIN_MSG_SCREEN_CAPTURE_OPENED, null);
        }

        @Override
        public void onScreenCaptureClosed() {
            postMessage(MainHandler.MAIN_MSG_SCREEN_CAPTURE_CLOSED, null);
        }

        @Override
        public void onScreenCapturePreOpen() {
            postMessage(MainHandler.MAIN_MSG_SCREEN_CAPTURE_PREPARE, null);
        }

        @Override
        public void onScreenCaptureRefused() {
            postMessage(MainHandler.MAIN_MSG_SCREEN_CAPTURE_REFUSED, null);
        }
    }

    /**
     * Separate instances serve the microphone and each picture stream, but all of them share the
     * pusher's muted flag, muteBuffer and encoder.
     */
    protected class AudioListener implements IAudioListener {
        @Override
        public void onAudioOutput(short[] data, int size) {
            final SrsEncoderWrapper tEncoder = encoder;
        }

        @Override
        public void onAudioOutput(byte[] data, int size) {
            // A size of zero or less is only logged. The frame is still forwarded with that size.
            if (size <= 0) {
                LogUtils.d("Pusher", " onAudioOutput count:" + size);
            }
            // While muted, the encoder receives the zero buffer in place of the captured bytes,
            // with the original size. The first unmuted frame drops the buffer.
            if (muted) {
                if (null == muteBuffer) {
                    muteBuffer = new byte[data.length];
                }
                data = muteBuffer;
            } else {
                if (muteBuffer != null) {
                    muteBuffer = null;
                }
            }
            // The encoder field is read for each frame, so frames that arrive before startPush or
            // after release are discarded.
            if (null != encoder) {
                encoder.onGetAudioFrame(data, size);
            }
        }

        @Override
        public void onAudioError(int error, String msg) {
            // Audio errors reach the listener as generic errors carrying the audio layer's own
            // code and message.
            ErrorStruct errorStruct = new ErrorStruct();
            errorStruct.code = error;
            errorStruct.msg = msg;
            postMessage(MainHandler.MAIN_MSG_ERROR, errorStruct);
        }
    }

    /**
     * Camera state events are posted as main-thread messages. onPreviewSizeConfirmed is different:
     * it acts directly on the renderer and encoder on the camera's callback thread.
     */
    protected class CameraListener implements ICameraListener {
        @Override
        public void onCameraOpened(boolean isSuccess) {
            postMessage(MainHandler.MAIN_MSG_CAMERA_OPENED, isSuccess);
        }

        @Override
        public void onCameraPreviewed(boolean isFrontCamera) {
            postMessage(MainHandler.MAIN_MSG_CAMERA_PREVIEWED, isFrontCamera);

        }

        @Override
        public void onCameraClosed(boolean isSuccess) {
            postMessage(MainHandler.MAIN_MSG_CAMERA_CLOSED, isSuccess);

        }

        @Override
        public void onCameraPreOpen() {

        }

        @Override
        public void onCameraSwitched(boolean isFront) {
            postMessage(MainHandler.MAIN_MSG_CAMERA_SWITCHED, isFront);
        }

        @Override
        public void onFlashOpened() {
            postMessage(MainHandler.MAIN_MSG_FLASH_OPENED, null);

        }

        @Override
        public void onFlashClosed() {
            postMessage(MainHandler.MAIN_MSG_FLASH_CLOSED, null);

        }

        @Override
        public void onAutoFocus(boolean success) {
            postMessage(MainHandler.MAIN_MSG_AUTO_FOCUS, success);
        }


        @Override
        public void onTakenPhoto(byte[] buffer, int inputFormat) {

        }

        @Override
        public void onError(int errorCode, String msg) {
            ErrorStruct errorStruct = new ErrorStruct();
            errorStruct.code = errorCode;
            errorStruct.msg = msg;
            postMessage(MainHandler.MAIN_MSG_ERROR, errorStruct);
        }

        @Override
        public void onGetCameraOptimalSize(int width, int height) {
        }

        @Override
        public void onPreviewFrame(byte[] data, int w, int h, int inFormat, boolean isFront) {

        }

        @Override
        public void onPreviewSizeConfirmed(int width, int height, int rotation) {
            // A redraw is requested first. The renderer then learns the frame size, rotation and
            // current facing, and the encoder learns the preview size when an encoder exists.
            if (null != renderer) {
                previewView.requestRender(); // 组件就绪通知 合成组件渲染Frame
                renderer.updateCaptureImageSize(width, height, rotation, camera.isCameraFront()); // 通知合成组件帧尺寸和角度
            }

            if (null != encoder) {
                encoder.setPreviewSize(width, height);
            }
        }
    }

    /**
     * Encoder events (disconnect, reconnect, record errors and bitrate changes) become main-thread
     * messages. The bitrate is boxed as an Integer for the MAIN_MSG_BITRATE_CHANGE case.
     */
    protected class SrsListener implements ISrsListener {

        @Override
        public void onDisconnect() {
            postMessage(MainHandler.MAIN_MSG_DISCONNECT, null);
        }

        @Override
        public void onReconnect(String address) {
            postMessage(MainHandler.MAIN_MSG_RECONNECTING, address);
        }

        @Override
        public void onRecordError(int code, String msg) {
            ErrorStruct errorStruct = new ErrorStruct();
            errorStruct.code = code;
            errorStruct.msg = msg;
            postMessage(MainHandler.MAIN_MSG_RECORD_ERROR, errorStruct);
        }

        @Override
        public void onBitrateChanged(int bitrate) {
            postMessage(MainHandler.MAIN_MSG_BITRATE_CHANGE, bitrate);
        }
    }

    protected class FlvListener implements RtmpPublisher.EventHandler {
        @Override
        public void onRtmpConnecting(String address) {
            postMessage(MainHandler.MAIN_MSG_RTMP_CONNECTING, address);
        }

        /**
         * A connection resumes the bitrate controller and records event 1, and a disconnection
         * pauses the controller. The controller's running state therefore follows the link, not
         * only pausePush and resumePush.
         */
        @Override
        public void onRtmpConnected(String address) {
            postMessage(MainHandler.MAIN_MSG_RTMP_CONNECTED, address);
            BitrateController.getInstance().onResume();
            OpportunityReportManager.getInstance().report(1, null);
        }

        @Override
        public void onRtmpVideoStreaming(String address) {
            postMessage(MainHandler.MAIN_MSG_RTMP_VIDEO_BYTES_RECEIVED, address);
        }

        @Override
        public void onRtmpAudioStreaming(String address) {
            postMessage(MainHandler.MAIN_MSG_RTMP_AUDIO_BYTES_RECEIVED, address);
        }

        @Override
        public void onRtmpStopped(String address) {
            postMessage(MainHandler.MAIN_MSG_RTMP_STOPPED, address);
        }

        @Override
        public void onRtmpDisconnected(String address) {
            postMessage(MainHandler.MAIN_MSG_RTMP_DISCONNECT, address);
            BitrateController.getInstance().onPause();
        }

        @Override
        public void onRtmpOutputFps(double fps) {
            postMessage(MainHandler.MAIN_MSG_RTMP_OUTPUT_FPS, fps);
        }

        /**
         * The error struct carries only the code, with no message. The event text embeds the code,
         * so for example code 5 gives "connect_error: rtmpError->5".
         */
        @Override
        public void onRtmpError(int code) {
            ErrorStruct errorStruct = new ErrorStruct();
            errorStruct.code = code;
            postMessage(MainHandler.MAIN_MSG_RTMP_ERROR, errorStruct);
            OpportunityReportManager.getInstance().report(2, "connect_error: rtmpError->" + code);
        }

    }

    /**
     * Holds the handling that all three render paths share: loaded effect configs and render
     * errors. Each subclass decides which rendered frames reach the encoder.
     */
    protected abstract class AbstractRendererListener implements IRendererListener {

        @Override
        public void onJsonLoaded(JSONObject jsonObject) {
            postMessage(MainHandler.MAIN_MSG_EFFECT_CONFIG_CHANGED, jsonObject);
        }

        @Override
        public void onError(int code, String msg) {
            ErrorStruct errorStruct = new ErrorStruct();
            errorStruct.code = code;
            errorStruct.msg = msg;
            postMessage(MainHandler.MAIN_MSG_ERROR, errorStruct);
        }
    }

    protected class CameraRendererListener extends AbstractRendererListener {

        @Override
        public void onRendering(int displayId, TextureBundle bundle) {
            //滤镜耗时统计
            if (null != bundle) {
                // Filter time is collected before the lock is taken, so it is recorded even for
                // frames dropped below.
                RealTimeReporter.getInstance().collectFilterTime(bundle.filterTime);
            }

            // With the pusher locked, release cannot set the camera or encoder to null between
            // these checks and the forward. Camera frames are skipped while screen capture is
            // active.
            synchronized (Pusher.this) {
                if (isScreenCapturing()) {
                    return;
                }
                if (null == bundle) {
                    return;
                }
                if (null == camera) {
                    return;
                }
                if (null == encoder) {
                    return;
                }
                encoder.onGetYuvFrame(displayId, bundle, 0, camera.isCameraFront());
            }
        }
    }

    protected class ScreenRendererListener extends AbstractRendererListener {

        @Override
        public void onRendering(int displayId, TextureBundle bundle) {
            // Screen frames are not gated by isScreenCapturing, and they are always forwarded with
            // the non-front flag, so they are never treated as a front-camera frame.
            synchronized (Pusher.this) {
                if (null == bundle) {
                    return;
                }
                if (null == encoder) {
                    return;
                }
                encoder.onGetYuvFrame(displayId, bundle, 0, false);
            }
        }
    }

    protected class PictureRendererListener extends AbstractRendererListener {

        @Override
        public void onRendering(int displayId, TextureBundle bundle) {
            // Picture frames are dropped while screen capture is active, in the same way as camera
            // frames, and are otherwise forwarded with the non-front flag.
            synchronized (Pusher.this) {
                if (isScreenCapturing()) {
                    return;
                }

                if (null == bundle) {
                    return;
                }
                if (null == encoder) {
                    return;
                }
                encoder.onGetYuvFrame(displayId, bundle, 0, false);
            }
        }
    }
}
