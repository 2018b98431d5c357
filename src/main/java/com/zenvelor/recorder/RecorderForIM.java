/*
 * Wraps a camera controller and a clip-based video recorder behind one object that an Activity
 * drives, and forwards their events to a single IRecorderListener. Calls must go initialize()
 * first, then the camera, record and clip operations, then release(). initialize builds the
 * config, camera, recorder and orientation tracker in that order. The camera, record and clip
 * operations other than isFrontCamera and deleteClip first check isReady(), so before a successful
 * initialize or after release they return false, -1 or null, or do nothing. The nested
 * CameraListener and VideoRecorderListener take callbacks from the camera and recorder, update
 * shared state such as config.targetWidth, and pass selected events outward. An
 * OrientationEventListener keeps the rounded device angle in orientation, which goes to the
 * recorder when recording starts and with each taken photo.
 */
package com.zenvelor.recorder;

import android.app.Activity;
import android.graphics.Rect;
import android.view.OrientationEventListener;
import android.view.SurfaceView;

import com.zenvelor.capture.CameraController;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.ICamera;
import com.zenvelor.core.ICameraListener;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.other.ReadOnlyList;
import com.zenvelor.core.recorder.BaseFrame;
import com.zenvelor.core.struct.ErrorStruct;
import com.zenvelor.core.struct.RecorderConfig;
import com.zenvelor.core.util.LogUtils;
import com.zenvelor.core.util.VideoFileUtil;
import com.zenvelor.recorder.video.Clip;
import com.zenvelor.recorder.video.RecorderListener;
import com.zenvelor.recorder.video.VideoRecorder;
import com.zenvelor.recorder.video.VideoRecorder2;

/**
 * @className: RecorderForIM
 */
public class RecorderForIM {
    private static final String TAG = RecorderForIM.class.getSimpleName();
    protected Activity activity;
    protected SurfaceView surfaceView;

    /**
     * 相机，视频录制
     */
    protected VideoRecorder recorder;
    /**
     * Created by initCamera as a CameraController; startRecord casts it back to that class, so any
     * other ICamera here would make startRecord fall into its catch and return false.
     */
    protected ICamera camera;
    /**
     * Built by initConfig; targetWidth is later rewritten by CameraListener.onGetCameraOptimalSize
     * to match the preview's aspect ratio.
     */
    protected RecorderConfig config;
    protected IRecorderListener listener;
    protected RecorderParameters parameters;
    protected ICameraListener cameraListener;
    protected RecorderListener videoListener;
    protected OrientationEventListener orientationListener;
    /**
     * Device rotation rounded to 0, 90, 180 or 270 by the orientation listener; it stays 0 until
     * the first callback arrives.
     */
    protected int orientation;
    /**
     * initialized is set only at the end of a successful initialize(); released is set by
     * release() and never cleared, so an instance cannot be initialized again once released.
     */
    protected boolean initialized = false;
    protected boolean released = false;
    /**
     * Passed unchanged to VideoRecorder2 in initRecorder.
     */
    protected int recordMode;

    /**
     * Only stores the arguments; nothing is opened or allocated until initialize() is called.
     */
    public RecorderForIM (Activity activity, SurfaceView surfaceView, RecorderParameters parameters, int RECORD_MODE, IRecorderListener listener) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.parameters = parameters;
        this.recordMode = RECORD_MODE;
        this.listener = listener;
    }

    /**
     * Gate for the public operations: true only after initialize() has succeeded and before
     * release(); it returns false rather than throwing, so callers see false, -1 or null instead
     * of an exception.
     */
    protected boolean isReady(){
        if (!initialized){
            ErrorStruct error = new ErrorStruct();
            error.code = RecorderErrorConstant.ERROR_CODE_INIT_RELEASE_ERROR;
            error.msg = "Recorder未初始化，请先调用initialize()方法。";
            return false;
        }

        if(released) {
            return false;
        }
        return true;
    }

    /**
     * 打开摄像头
     */
    public boolean openCamera(boolean isFront) {
        if(!isReady()) {
            return false;
        }
        // Only the controller's boolean comes back here; open, preview and error outcomes are also
        // reported through the CameraListener callbacks.
        return camera.openCamera(isFront);
    }

    /**
     * 关闭摄像头
     */
    public boolean closeCamera() {
        if(!isReady()) {
            return false;
        }
        return camera.closeCamera();
    }

    /**
     * 切换摄像头
     */
    public boolean switchCamera() {
        if(!isReady()) {
            return false;
        }
        return camera.switchCamera();
    }

    /**
     * 拍照
     */
    public boolean takePhoto() {
        if(!isReady()) {
            return false;
        }
        // Returns only the controller's boolean; image bytes reach the outer listener through
        // CameraListener.onTakenPhoto together with the current device orientation.
        return camera.takePhoto();
    }

    /**
     * 获取当前相机状态
     */
    public boolean isFrontCamera() {
        // Skips isReady(), so it can be called before initialize or after release, and it answers
        // false whenever camera is null.
        return camera != null ? camera.isCameraFront() : false;
    }

    /**
     * 自动聚焦
     */
    public void autofocus() {
        if(!isReady()) {
            return ;
        }
        camera.autofocus();
    }

    /**
     * 手动聚焦
     */
    public boolean focus(Rect focusArea) {
        if(!isReady()) {
            return false;
        }
        return camera.focus(focusArea);
    }

    /**
     * 获取这次录制的状态
     */
    public int getRecordState() {
        if(!isReady()) {
            // -1 is the result whenever the recorder is not usable, either before initialize or
            // after release.
            return -1;
        }
        return recorder.getRecordState();
    }

    /**
     * 终止录制
     */
    public boolean stopRecord(boolean finished) {
        if(!isReady()) {
            return false;
        }
        try {
            // The finished flag is passed straight to setRecordingPaused; true means only that the
            // call returned without throwing.
            recorder.setRecordingPaused(finished);
            return true;
        } catch (Exception ex) {
            ErrorStruct error = new ErrorStruct();
            // An exception that carries its own code keeps it; any other exception falls back to
            // this operation's generic code, here ERROR_CODE_STOP_RECORD_ERROR.
            if(ex instanceof CodeMessageException) {
                error.code = ((CodeMessageException)ex).getCode();
            } else {
                error.code = RecorderErrorConstant.ERROR_CODE_STOP_RECORD_ERROR;
            }
            error.msg = ex.getMessage();
            return false;
        }
    }

    /**
     * 合成视频
     */
    public boolean compose(String outfile) {
        if(!isReady()) {
            return false;
        }
        try {
            // outfile is handed to recorder.importClip, and true is returned as soon as that call
            // returns without throwing.
            recorder.importClip(outfile);
            return true;
        } catch (Exception ex) {
            ErrorStruct error = new ErrorStruct();
            if(ex instanceof CodeMessageException) {
                error.code = ((CodeMessageException)ex).getCode();
            } else {
                error.code = RecorderErrorConstant.ERROR_CODE_COMPOSE_CLIP_ERROR;
            }
            error.msg = ex.getMessage();
            // A failure here is also pushed to the outer listener's onError with the resolved code
            // and message, which stopRecord and startRecord do not do.
            listener.onError(error.code, error.msg);
            return false;
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Repeated calls return at once; release() also runs on an instance that was never
        // initialized, after which initialize() refuses to run.
        if(released) {
            return ;
        }
        // The null checks let release run after a partial or absent initialize, when some of these
        // objects were never created.
        if(orientationListener != null) {
            orientationListener.disable();
        }
        if(camera != null) {
            camera.release();
            camera = null;
        }
        cameraListener = null;
        if(recorder != null) {
            // A failing recorder.release is caught so that recorder, activity and surfaceView are
            // still cleared and released is still set.
            try {
                recorder.release();
            } catch (Exception ex) {
                ErrorStruct error = new ErrorStruct();
                if(ex instanceof CodeMessageException) {
                    error.code = ((CodeMessageException)ex).getCode();
                } else {
                    error.code = RecorderErrorConstant.ERROR_CODE_RELEASE_ERROR;
                }
                error.msg = ex.getMessage();
            }
            recorder = null;
        }
        activity = null;
        surfaceView = null;
        released = true;
    }

    /**
     * 初始化资源
     */
    public boolean initialize() {

        // One-shot: a second call, or a call after release(), returns false without touching
        // anything.
        if(initialized || released) {
            return false;
        }

        try {
            // Only failures from checkEnvironment are caught and turned into false; an exception
            // from the later init steps reaches the caller with initialized still false.
            checkEnvironment();
        } catch (Exception ex) {
            ErrorStruct error = new ErrorStruct();
            if(ex instanceof CodeMessageException) {
                error.code = ((CodeMessageException)ex).getCode();
            } else {
                error.code = RecorderErrorConstant.ERROR_CODE_INIT_ERROR;
            }
            error.msg = ex.getMessage();
            return false;
        }
        // Order matters: config must exist before the camera can write its optimal size into it,
        // and config must exist before initRecorder hands it to VideoRecorder2.
        initConfig();
        initCamera();
        // onCodecSetup is skipped only when the current muxer is named SimpleRecorder and the
        // codec type is SIMPLE; in every other case the hook runs before the recorder is built.
        if(!("SimpleRecorder".equals(RecorderCodecManager.getCurrentMuxerName()) && RecorderCodecManager.getCurrentCodecType().equals(RecorderCodecManager.CodecType.SIMPLE))) {
            onCodecSetup();
        }
        initRecorder();
        initOrientation();

        initialized = true;
        return true;
    }

    /**
     * Throws a CodeMessageException with ERROR_CODE_PARAMETERS_ERROR when no codec manager is
     * registered, or when effects or SoundTouch are requested but their generator is absent from
     * EntityGeneratorProtocol.
     */
    protected void checkEnvironment() throws Exception {
        if(!RecorderCodecManager.isRegisted()) {
            throw new CodeMessageException(RecorderErrorConstant.ERROR_CODE_PARAMETERS_ERROR, "无法找到编码混合生成器，请确认是否已经注册RecorderCodecManager");
        }
        if(parameters.isUseEffect() && EntityGeneratorProtocol.getGenerator("Timeline") == null) {
            throw new CodeMessageException(RecorderErrorConstant.ERROR_CODE_PARAMETERS_ERROR, "无法找到Timeline生成器，请确认是否已经注册到EntityGeneratorProtocol中");
        }
        if(parameters.isUseSoundTouch() && EntityGeneratorProtocol.getGenerator("SoundTouch") == null) {
            throw new CodeMessageException(RecorderErrorConstant.ERROR_CODE_PARAMETERS_ERROR, "无法找到SoundTouch生成器，请确认是否已经注册到EntityGeneratorProtocol中");
        }
    }

    protected void initConfig() {
        // Starts from the MPEG-4 high preset and overrides size, frame rate and bitrate from the
        // parameters.
        config = RecorderConfig.createMPEG4HighConfig();
        config.targetWidth = parameters.getWidth();
        config.targetHeight = parameters.getHeight();
        config.frameRate = parameters.getFrameRate();
        config.videoBitrate = parameters.getBitRate();
    }

    protected void initCamera() {
        // The listener is created first because the controller takes it in its constructor.
        cameraListener = new CameraListener();
        camera = new CameraController(activity, cameraListener, parameters.getWidth(), parameters.getHeight(), false);
        camera.setVideoStabilizationEnable(false);
    }

    protected void initRecorder() {
        videoListener = new VideoRecorderListener();
        // Temporary recording files go under zenvelor_recorder/temp in the app-specific external
        // files directory returned by VideoFileUtil.
        String outDir = VideoFileUtil.getExternalFilesDir(activity.getApplicationContext()).getAbsolutePath()+"/zenvelor_recorder/temp";
        recorder = new VideoRecorder2(parameters, outDir, config, recordMode, 0, videoListener);
    }

    protected void initOrientation() {
        orientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int _orientation) {
                // Rounds to the nearest quarter turn: 100 gives 145/90*90 = 90, and 330 gives
                // 375/90*90 = 360, which % 360 folds to 0; the unknown value -1 gives 44/90 = 0.
                orientation = ((_orientation + 45) / 90 * 90) % 360;
            }
        };
        //detect beginning if orientation can be detected.
        if (orientationListener.canDetectOrientation()) {
            // If no sensor can report orientation, the listener stays disabled and orientation
            // keeps its default of 0.
            orientationListener.enable();
        }
    }

    /**
     * 开始此次录制
     */
    public boolean startRecord() {
        if(!isReady()) {
            return false;
        }
        try {
            // The recorder receives the raw camera, its preview rotation and its facing, and then
            // the current device orientation through removeClip.
            recorder.setCamera(((CameraController) camera).getCamera(), camera.getPreviewDegree(), camera.isCameraFront());
            recorder.removeClip(orientation);
            return true;
        } catch (Exception ex) {
            ErrorStruct error = new ErrorStruct();
            if(ex instanceof CodeMessageException) {
                error.code = ((CodeMessageException)ex).getCode();
            } else {
                error.code = RecorderErrorConstant.ERROR_CODE_START_RECORD_ERROR;
            }
            error.msg = ex.getMessage();
            return false;
        }
    }

    public void deleteClip() throws Exception {
        // Unlike the other clip methods it skips isReady() and only checks for a recorder, so it
        // does nothing after release, and recorder exceptions propagate to the caller.
        if(recorder != null) {
            recorder.deleteClip();
        }
    }
    /**
     * 获取此次录制的视频片段
     */
    public ReadOnlyList<Clip> getClips() {
        // Both clip getters return null when not ready, so callers must handle null.
        if(!isReady()) {
            return null;
        }
        return recorder.getClips();
    }

    /**
     * 获取此次录制的某个视频片段
     */
    public Clip getClip(int index) {
        if(!isReady()) {
            return null;
        }
        return recorder.getClip(index);
    }


    /**
     * 相机的事件回调
     */
    protected class CameraListener implements ICameraListener {
        @Override
        public void onCameraPreOpen() {
            // Attaches the constructor's SurfaceView holder just before the camera opens;
            // surfaceView becomes null only in release, after which isReady() blocks openCamera
            // and switchCamera.
            camera.setSurfaceHolder(surfaceView.getHolder());
        }

        @Override
        public void onCameraOpened(boolean isFront) {
            LogUtils.d(TAG, "onCameraOpened isFront="+isFront);
        }

        @Override
        public void onCameraPreviewed(boolean isPreview) {
            listener.onCameraPreviewed(isPreview);
        }

        @Override
        public void onCameraClosed(boolean isClose) {
            listener.onCameraClosed(isClose);
        }

        @Override
        public void onCameraSwitched(boolean isSwitch) {
            listener.onCameraSwitched(isSwitch);
        }

        @Override
        public void onFlashOpened() {
            listener.onFlashOpened();
        }

        @Override
        public void onFlashClosed() {
            listener.onFlashClosed();
        }

        @Override
        public void onAutoFocus(boolean success) {
            listener.onFocused(success);
        }

        @Override
        public void onError(int code,String msg) {
            ErrorStruct error = new ErrorStruct();
            error.code = code;
            error.msg = msg;
            listener.onError(code, msg);
        }
        @Override
        public void onTakenPhoto(byte[] data, int degree) {
            // Adds the device orientation tracked by initOrientation to the camera's own degree,
            // so the receiver gets both rotations.
            listener.onTakenPhoto(data, degree, orientation);
        }

        @Override
        public void onGetCameraOptimalSize(int width, int height) {
            // Keeps config.targetHeight and recomputes targetWidth from the preview's aspect
            // ratio, swapping width and height when the preview is rotated 90 or 270 degrees; with
            // targetHeight 360 and a 1280x720 preview, rotation 90 gives 360*720/1280 = 202 after
            // truncation, and rotation 0 gives 360*1280/720 = 640.
            if(camera.getPreviewDegree() == 90 || camera.getPreviewDegree() == 270) {
                config.targetWidth = (int)(config.targetHeight*height*1.0f/width);
            } else {
                config.targetWidth = (int)(config.targetHeight*width*1.0f/height);
            }
            listener.onCameraPreviewSize(width, height);
        }

        @Override
        public void onPreviewFrame(byte[] data, int width, int height, int format, boolean isFront) {
        }

        @Override
        public void onPreviewSizeConfirmed(int width, int height, int sensorOrientation) {
        }
    }

    /**
     * 录制的事件回调
     */
    protected class VideoRecorderListener implements RecorderListener {
        /**
         * Frame, start, progress, add, delete, move and compose-progress events are dropped; only
         * stop, filtered clip state, clip data, compose finish and errors reach the outer
         * listener.
         */
        @Override
        public void onRecordingFrame(BaseFrame frame) { }

        @Override
        public void onRecordStarted(int clipIndex) { }

        @Override
        public void onRecording(int clipIndex, long duration) { }

        @Override
        public void onRecordStopped(int clipIndex) {
            listener.onRecordStopped(clipIndex);
        }

        @Override
        public void onClipAdded(int clipIndex) { }

        @Override
        public void onClipDeleted(int clipIndex) { }

        @Override
        public void onClipStateChanged(int clipIndex) {
            // recorder is null after release(), so a late callback is ignored instead of failing.
            if(recorder == null) {
                return ;
            }
            Clip clip = recorder.getClip(clipIndex);
            // Forwards the change only when the clip exists and its state equals 3; other states
            // are not reported outward.
            if(clip != null && clip.getState() == 3) {
                listener.onClipStateChanged(clipIndex);

            }
        }

        @Override
        public void onClipDataChanged(int clipIndex, String file) {
            listener.onClipDataChanged(clipIndex, file);
        }

        @Override
        public void onClipMoved(int originIndex, int targetIndex) { }

        @Override
        public void onComposeBegin()  { }

        @Override
        public void onComposing(int progress) { }

        @Override
        public void onComposJointBegin() { }

        @Override
        public void onComposeFinished(String outfile) {
            LogUtils.d(TAG,"onComposeFinished"+outfile);
            listener.onComposeFinished(outfile);

        }

        @Override
        public void onError(int errorCode, String message) {
            ErrorStruct error = new ErrorStruct();
            error.code = errorCode;
            error.msg = message;
            listener.onError(errorCode, message);
        }
    }

    /**
     * Hook run by initialize() between camera and recorder setup, except with the SimpleRecorder
     * muxer and SIMPLE codec type; empty here, and a subclass can override it.
     */
    protected void onCodecSetup() { }
}
