/*
 * Ties a camera controller, an optional audio capture, a GL camera renderer and a clip-based video
 * recorder into one object that an activity drives through its public methods. The constructor
 * only stores its inputs and creates a handler on the main looper. initialize() checks the
 * parameters, builds the parts in dependency order and sets the initialized flag, and most public
 * operations then call isReady() before delegating to one of the parts. Video reaches the recorder
 * either as camera preview frames (input pixel format 21) or as rendered textures (format 43), and
 * audio frames arrive through AudioListener. Events from every part are turned into numbered
 * messages by postMessage, and MainHandler hands them to IRecorderListener on the main thread;
 * error messages also go to the report manager once it exists. release() tears everything down
 * once.
 */
package com.zenvelor.recorder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;

import com.zenvelor.capture.Audio;
import com.zenvelor.capture.CameraController;
import com.zenvelor.capture.CameraRenderer;
import com.zenvelor.capture.ICameraPictureCallback;
import com.zenvelor.capture.IRendererListener;
import com.zenvelor.core.AndroidGlobalResource;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.IAudio;
import com.zenvelor.core.IAudioListener;
import com.zenvelor.core.ICamera;
import com.zenvelor.core.ICameraListener;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.other.MemorySafetyHandler;
import com.zenvelor.core.other.ReadOnlyList;
import com.zenvelor.core.preview.CustomGLSurfaceView;
import com.zenvelor.core.recorder.BaseFrame;
import com.zenvelor.core.struct.ActionMessage;
import com.zenvelor.core.struct.ErrorStruct;
import com.zenvelor.core.struct.RecorderConfig;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.util.LogUtils;
import com.zenvelor.core.util.VideoFileUtil;
import com.zenvelor.recorder.video.Clip;
import com.zenvelor.recorder.video.VideoRecorder;
import com.zenvelor.recorder.video.RecorderListener;
import com.zenvelor.recorder.video.VideoRecorder2;
import com.zenvelor.report.RecorderReportManager;
import com.zenvelor.report.bean.VideoPresetRecord;
import com.zenvelor.report.bean.VideoSection;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Recorder.
 * 相机，录音，录制，预览的管理类  初始化完成才能调用其他API
 */
public class Recorder {

    public static final int RECORD_STATE_IDLE = 0;			         //录制  就绪
    public static final int RECORD_STATE_RECORDING = 1;                           //录制中 状态
    public static final int RECORDER_STATE_COMPOSING = 2;		 //合成操作

    public static final int CAMERA_STATE_IDLE = 256;			//没有操作状态
    public static final int CAMERA_STATE_FOCUSING = 257;		//对焦中 状态
    public static final int CAMERA_STATE_OPEN_DONE = 258;			//开启摄像头成功
    public static final int CAMERA_STATE_OPEN_FAIL = 259;			//开启摄像头失败
    public static final int CAMERA_STATE_DISABLED = 260;			//无可用摄像头
    public static final int CAMERA_STATE_CLOSED = 261;			//摄像头 关闭
    public static final int CAMERA_STATE_PREVIEW_STOPPED = 262;		//预览停止
    public static final int CAMERA_STATE_PREVIEW_STARTED = 263;		//预览启动

    protected RecorderParameters params; //录制参数
    protected IRecorderListener listener;       //监听录制的回调接口

    protected ICamera camera;                   //相机、录音的接口
    protected IAudio audio;
    protected ICameraListener cameraListener;     //相机回调接口
    protected IAudioListener audioListener;       //音频监听 audio 采集到一帧   音频对应的 错误

                                                 //surfaceView 外部传入进来 Renderer和preview 提供surface
    protected CustomGLSurfaceView surfaceView;
    protected SurfaceHolder.Callback surfaceCallback;
    protected CameraRenderer cameraRenderer;
    protected RecorderListener videoRecordEventListener;     //录制的回调接口 --clip
    protected VideoRecorder videoRecorder;

    /**
     * Main-looper handler that every postMessage call goes through; it is created in the
     * constructor, so errors can be posted even before initialize() runs.
     */
    protected MemorySafetyHandler handler;

    /**
     * Only copied into the preset report, scaled by 1000; nothing in this class enforces it.
     */
    protected long minTime;

    /**
     * Compared against the summed clip durations in VideoRecorderListener.onRecording, where
     * reaching it pauses recording.
     */
    protected long maxTime;

    protected OrientationEventListener orientationListener;
    /**
     * Device rotation rounded to 0, 90, 180 or 270 by the orientation listener; it keeps the int
     * default 0 until the first accepted change.
     */
    protected int deviceOrient;

    /**
     * Camera preview size as reported by onPreviewSizeConfirmed; 0 until then, and used in the
     * unsupported-resolution error text.
     */
    protected int previewWidth;
    protected int previewHeight;
    /**
     * Stays false from the constructor until onPreviewSizeConfirmed computes it, so startRecord
     * and startRecordAt fail until the camera has reported a preview size.
     */
    protected boolean encoderFormatSupported;
    protected RecorderConfig recorderConfig;
    /**
     * Wall-clock time stored by onComposJointBegin; onComposeFinished subtracts it from the
     * current time to get the compose duration it reports.
     */
    protected long composeJointTime;
    protected RecorderReportManager reportManager;  //上报类

    /**
     * Together with released, this decides what isReady() returns: false before initialize() (with
     * an error posted), false after release() (silently), otherwise true.
     */
    protected boolean initialized = false;       //录制 相应方法 中都有isReady()判断
    protected boolean released = false;


    protected Activity activity;      //视屏录制Activity
    /**
     * 构造方法。
     *
     * @param activity    视频录制Activity
     * @param surfaceView 预览用的surfaceView
     * @param params      视频录制/合成/存储参数，不可为空
     * @param maxTime     最大录制时长
     * @param listener    录制/合成/存储回调接口，可以为空
     */
    public Recorder(Activity activity, CustomGLSurfaceView surfaceView, RecorderParameters params, long maxTime, IRecorderListener listener){
        // Construction touches no camera, audio or surface; those parts exist only after
        // initialize(). The preview size and encoder support start cleared because they are filled
        // in by camera callbacks.
        LogUtils.i("Construct the Recorder");
        AndroidGlobalResource.registerApplication(activity);  //在 application中注册application
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.params = params;
        this.maxTime = maxTime;
        this.listener = listener;              //回调函数接口

        handler = new MainHandler(this, Looper.getMainLooper());
        previewWidth = 0;
        previewHeight = 0;
        encoderFormatSupported = false;
    }


    /**
     * Initialize boolean.
     * 初始化
     * 创建包括camera、videoRecorder、cameraRenderer在内的多个部件
     * @return the boolean
     */
    public boolean initialize(){
        // Runs only while the object is neither initialized nor released; otherwise it returns
        // false with no side effects. If checkParameters throws, initialized stays false, so a
        // later call can try again with a new report manager.
        if (!initialized && !released) {

            // Created before the parameter check so that an error from checkParameters reaches
            // reportManager.reportError through postMessage, which skips reporting while
            // reportManager is null.
            reportManager = new RecorderReportManager();  //创建上报类
            reportManager.init("3.6.2.0");     //版本号

            try {
                // A CodeMessageException from here carries its own code, which reportException
                // prefers over the generic init error code.
                checkParameters();      //检查录制参数  通过异常检查
            } catch (Exception e) {
                reportException(e, RecorderErrorConstant.ERROR_CODE_INIT_ERROR, "Recorder initialize error：");
                return false;
            }

            // The order matters: the config comes first because audio and the video recorder read
            // recorderConfig, and the camera must exist before the renderer because CameraRenderer
            // is given the camera instance.
            createConfig();         //参数设置 宽高、帧率、码率
            createCamera();         //创建 ICamera相机和ICameraListener监听
            createRenderer();       //创建CameraRenderer相机预览

            // SimpleRecorder封装且Simple编码时不需要创建音频
            boolean noAudioNeeded = "SimpleRecorder".equals(RecorderCodecManager.getCurrentMuxerName())
                    && RecorderCodecManager.getCurrentCodecType().equals(RecorderCodecManager.CodecType.SIMPLE);
            if (!noAudioNeeded) {
                createAudio();
            }

            // Runs after createAudio because VideoRecorder2 is given the audio sample rate, or 0
            // when no audio part was built.
            createVideoRecorder(); //创建录制视屏的部件 (包含音频)
            // Runs last because its callback reads videoRecorder and cameraRenderer, which must
            // already exist.
            setupOrientationListener();        //方向监听
            // The flag is set before message 1 is posted, so code run from onInitialized on the
            // main thread already passes isReady().
            initialized = true; //初始化
            postMessage(1, null);

            // 上报预设置信息添加
            VideoPresetRecord videoPresetRecord = new VideoPresetRecord();
            // Long division truncates: a minTime of 15500 is reported as 15.
            videoPresetRecord.min_time = minTime / 1000;    //最小录制时间
            videoPresetRecord.max_time = maxTime / 1000;  //最大录制时间
            // Reported as 0 when encoding follows the device orientation, 1 otherwise.
            videoPresetRecord.record_device_rotate = params.isEncodeDeviceOrient() ? 0 : 1;
            videoPresetRecord.resolution = recorderConfig.targetWidth + "*" + recorderConfig.targetHeight;
            // 0 for the FFMPEG codec type, 1 for any other type.
            videoPresetRecord.code_type = RecorderCodecManager.getCurrentCodecType() == RecorderCodecManager.CodecType.FFMPEG ? 0 : 1;
            videoPresetRecord.video_bitrate = recorderConfig.videoBitrate;  //码率
            videoPresetRecord.audio_bitrate = recorderConfig.audioBitrate;
            videoPresetRecord.fps = recorderConfig.frameRate;
            videoPresetRecord.audio_simple_rate = recorderConfig.audioSampleRateInHz; //采样率
            // Only a videoCodec of 28 is labelled "h264" and every other value "mpeg4"; an
            // audioCodec of 86018 is labelled "aac", and any other value gets an empty label.
            videoPresetRecord.video_mime = recorderConfig.videoCodec == 28 ? "h264" : "mpeg4";
            videoPresetRecord.audio_mime = recorderConfig.audioCodec == 86018 ? "aac" : "";
            reportManager.setVideoPreset(videoPresetRecord);
            return true;
        }
        return false;
    }


    /**
     * Update recorder params.
     * 录制帧率 码率 编码格式需要重新设置
     * @param newParams  the new params
     * @param useBitRate the flag passed to openCamera
     */
    public void updateRecorderParams(RecorderParameters newParams, boolean useBitRate) {
        // Has no isReady() check. createConfig builds a fresh recorderConfig from the new
        // parameters, so every field it does not overwrite comes back as the factory sets it for
        // the encoder format. The video recorder is then prepared again, and the camera and
        // renderer get the new width and height.
        params = newParams;
        createConfig();

        if (videoRecorder != null) {
            videoRecorder.prepare(params, recorderConfig);
        }

        if (camera != null) {  //改变高 宽
            camera.updateRefWidthAndHeight(params.getWidth(), params.getHeight());
        }

        if (cameraRenderer != null) {
            cameraRenderer.updateWidthAndHeight(params.getWidth(), params.getHeight());
        }
        // The camera is closed and reopened after the size updates, with useBitRate passed
        // straight to openCamera; both calls go through isReady(), so before initialize they only
        // post not-initialized errors.
        closeCamera();
        openCamera(useBitRate);    //重新开启相机

        // Built the same way as in initialize() so that the report matches the new parameters; it
        // needs reportManager, which initialize() sets.
        VideoPresetRecord videoPresetRecord = new VideoPresetRecord();
        videoPresetRecord.min_time = minTime / 1000;
        videoPresetRecord.max_time = maxTime / 1000;
        videoPresetRecord.record_device_rotate = params.isEncodeDeviceOrient() ? 0 : 1;

        videoPresetRecord.resolution = recorderConfig.targetWidth + "*" + recorderConfig.targetHeight;
        videoPresetRecord.code_type = RecorderCodecManager.getCurrentCodecType() == RecorderCodecManager.CodecType.FFMPEG ? 0 : 1;

        videoPresetRecord.video_bitrate = recorderConfig.videoBitrate;
        videoPresetRecord.audio_bitrate = recorderConfig.audioBitrate;
        videoPresetRecord.fps = recorderConfig.frameRate;
        videoPresetRecord.audio_simple_rate = recorderConfig.audioSampleRateInHz;

        videoPresetRecord.video_mime = recorderConfig.videoCodec == 28 ? "h264" : "mpeg4";
        videoPresetRecord.audio_mime = recorderConfig.audioCodec == 86018 ? "aac" : "";

        reportManager.setVideoPreset(videoPresetRecord);
    }

    /**
     * 设置录制速度的方法
     * Set record speed boolean.
     *
     * @param factor the factor
     * @return the boolean
     */
    public boolean setRecordSpeed(float factor){
        // Returns false when not ready; otherwise it returns what the video recorder reports for
        // this factor.
        if(!isReady())return false;

        return videoRecorder.setRecordSpeed(factor);
    }

    /**
     * Only recorded in the preset report; a change after initialize() appears in the report only
     * through a later updateRecorderParams call.
     */
    public void setMinTime(long time) {
        minTime = time;
    }

    /**
     * Takes effect on the next onRecording callback, which compares the summed clip length against
     * this value.
     */
    public void setMaxTime(long time) {
        maxTime = time;
    }


    /**
     * Gets record speed.
     * 获取录制是的速率
     * @return the record speed
     */
    public float getRecordSpeed(){
        // Returns -1 when not ready, which no real speed can be mistaken for; onClipAdded also
        // reads this value for its report entry.
        if(!isReady())return -1;

        return videoRecorder.getRecordSpeed();
    }



    /**
     * Gets device orient.
     * 旋转方向
     * @return the device orient
     */
    public int getDeviceOrient(){
        // Not guarded by isReady(), so it returns 0 before initialization.
        return deviceOrient;
    }



    /**
     * Load json boolean.
     * 加载特效
     *
     * @param json       the json
     * @param resPathMap the res path map
     * @return the boolean
     */
    public synchronized boolean loadJson(final JSONObject json, final String resPathMap){
        // Synchronized on this Recorder, so two threads calling loadJson cannot both pass the
        // isParsing check at the same time. The parse result is returned directly, and when the
        // renderer finishes loading, the listener is also told through onJsonLoaded as message
        // 1280.
        if(!isReady())return false;

        if (!cameraRenderer.isParsing()) {
            try {
                LogUtils.i("Recorder", "loadJson：" + json);
                return cameraRenderer.parse(json, resPathMap);
            } catch (Exception e) {
                reportException(e, RecorderErrorConstant.ERROR_CODE_LOAD_ERROR, "Effect load error\uff1a");
                return false;
            }
        } else {
            // While a parse is already running, the call is refused and a load error is posted to
            // the listener; the new JSON is not queued.
            ErrorStruct error = new ErrorStruct();
            error.code = RecorderErrorConstant.ERROR_CODE_LOAD_ERROR;
            error.msg = "\u6b63\u5728\u52a0\u8f7d\u7279\u6548\uff0c\u8bf7\u52ff\u91cd\u590d\u8c03\u7528\u3002";
            LogUtils.e("Recorder", "Special effects are loading. Do not repeat\u3002");
            postMessage(0, error);
            return false;
        }
    }

    /**
     * Sets encryption id.
     *
     * @param encryptionId the encryption id
     * @return the encryption id
     */
    public boolean setEncryptionId(final String encryptionId) {
        // The id is handed as is to videoRecorder.setOutputPath, and the method returns true
        // whenever the recorder is ready.
        if(!isReady())return false;
        videoRecorder.setOutputPath(encryptionId);
        LogUtils.d("Recorder", "setEncryptionId success");
        Log.e("Recorder", "setEncryptionId");
        return true;
    }


    /**
     * Check audio permission boolean.
     * 检查声音权限
     * @return the boolean
     */
    public boolean checkAudioPermission() {
        // When initialize() skipped audio for the SimpleRecorder muxer with SIMPLE codecs, or when
        // the Audio constructor failed, audio is null and permission is reported as granted.
        if (!isReady()) return false;
        // With no audio part, no audio permission is needed.
        if (audio == null) return true;
        return audio.checkAudioPermission();
    }


    /**
     * Start audio boolean.
     * 开启声音录制
     * @return the boolean
     */
    public boolean startAudio() {
        // Returns true without doing anything when there is no audio part, so callers handle the
        // audio-free setup the same way as a started one.
        LogUtils.i("Recorder", "startAudio");
        if (!isReady()) return false;
        if (audio != null) {
            try {
                audio.start();
                return true;
            } catch (Exception e) {
                // A failure to start becomes a START_AUDIO error message, and the method returns
                // false.
                reportException(e, RecorderErrorConstant.ERROR_CODE_START_AUDIO_ERROR, "Audio start error\uff1a");
                return false;
            }
        }
        return true;
    }


    /**
     * Stop audio boolean.
     *
     * @return the boolean
     */
    public boolean stopAudio() {
        // Mirrors startAudio: true with no audio part, and false with a STOP_AUDIO error when stop
        // throws.
        LogUtils.i("Recorder", "stopAudio");
        if (!isReady()) return false;
        if (audio != null) {
            try {
                audio.stop();
                return true;
            } catch (Exception e) {
                reportException(e, RecorderErrorConstant.ERROR_CODE_STOP_AUDIO_ERROR, "Audio stop error\uff1a");
                return false;
            }
        }
        return true;
    }


    /**
     * Open camera boolean.
     *
     * @param useBitRate the flag passed to the camera
     * @return the boolean
     */
    public boolean openCamera(boolean useBitRate){
        LogUtils.i("Recorder", "openCamera");
        if(!isReady())return false;

        // Returns the camera's immediate result; CameraListener also forwards the camera's
        // onCameraOpened callback to the listener as message 256.
        return camera.openCamera(useBitRate);
    }


    /**
     * Close camera boolean.
     *
     * @return the boolean
     */
    public boolean closeCamera(){
        LogUtils.i("Recorder", "closeCamera");
        if(!isReady())return false;

        // Also called from release(), which calls camera.closeCamera() directly, before it
        // releases the camera.
        return camera.closeCamera();
    }


    /**
     * Switch camera boolean.
     *
     * @return the boolean
     */
    public boolean switchCamera(){
        LogUtils.i("Recorder", "switchCamera");
        if (!isReady()) return false;

        // Returns the camera's immediate result; CameraListener forwards onCameraSwitched to the
        // listener as message 258.
        return camera.switchCamera();
    }


    /**
     * Gets camera state.
     *
     * @return the camera state
     */
    public int getCameraState(){
        // Returns -1 when not ready; otherwise the camera controller's own state value.
        if(!isReady())return -1;

        return camera.getCameraState();
    }


    /**
     * Is camera front boolean.
     *
     * @return the boolean
     */
    public boolean isCameraFront(){
        if(!isReady())return false;

        return camera.isCameraFront();
    }


    /**
     * Is camera supported boolean.
     *
     * @return the boolean
     */
    public boolean isCameraSupported(){
        if(!isReady())return false;

        return camera.isCameraSupported();
    }


    /**
     * Is front camera supported boolean.
     *
     * @return the boolean
     */
    public boolean isFrontCameraSupported(){
        if(!isReady())return false;

        return camera.isFrontCameraSupported();
    }


    /**
     * Check camera permission boolean.
     *
     * @return the boolean
     */
    public boolean checkCameraPermission() {
        if (!isReady()) return false;
        return camera.checkCameraPermission();
    }


    /**
     * Autofocus.
     */
    public void autofocus(){
        if(!isReady())return;

        camera.autofocus();
    }


    /**
     * Focus boolean.
     *
     * @param focusRect the focus rect
     * @return the boolean
     */
    public boolean focus(Rect focusRect){
        // A null rectangle is refused here and never reaches the camera.
        if(!isReady() || focusRect == null)return false;

        return camera.focus(focusRect);
    }


    /**
     * Zoom boolean.
     *
     * @param zoom the zoom
     * @return the boolean
     */
    public boolean zoom(int zoom){
        if(!isReady())return false;

        return camera.zoom(zoom);
    }


    /**
     * Gets max zoom.
     *
     * @return the max zoom
     */
    public int getMaxZoom(){
        // Returns 0 when not ready, so callers see no zoom range.
        if(!isReady())return 0;

        return camera.getMaxZoom();
    }


    /**
     * Sets exposure compensation.
     *
     * @param level the level
     */
    public void setExposureCompensation(float level){
        if(!isReady())return;

        camera.setExposureCompensation(level);
    }


    /**
     * Sets display landscape mode.
     *
     * @param predicate the predicate
     */
    public void setDisplayLandscapeMode(boolean predicate){
        if(!isReady())return;

        camera.setDisplayLandscapeMode(predicate);
    }


    /**
     * Take photo boolean.
     *
     * @param callback the callback
     * @return the boolean
     */
    public boolean takePhoto(ICameraPictureCallback callback) {
        LogUtils.i("Recorder", "takePhoto");
        if (!isReady()) return false;
        // The photo goes through the renderer; the JPEG bytes reach it through
        // CameraListener.onTakenPhoto, which passes them to setTakePhotoData.
        return cameraRenderer.takePhoto(callback);
    }


    /**
     * Open flash boolean.
     *
     * @return the boolean
     */
    public boolean openFlash(){
        LogUtils.i("Recorder", "openFlash");
        if(!isReady())return false;

        return camera.openFlash();
    }

    /**
     * Close flash boolean.
     *
     * @return the boolean
     */
    public boolean closeFlash() {
        LogUtils.i("Recorder", "closeFlash");
        if (!isReady()) return false;

        return camera.closeFlash();
    }

    /**
     * Is flash open boolean.
     *
     * @return the boolean
     */
    public boolean isFlashOpen(){
        if(!isReady())return false;

        return camera.isFlashOpen();
    }

    /**
     * Is flash supported boolean.
     *
     * @return the boolean
     */
    public boolean isFlashSupported(){
        if(!isReady())return false;

        return camera.isFlashSupported();
    }

    /**
     * Change global filter boolean.
     *
     * @param args    the args
     * @param anyway  the anyway
     * @return the boolean
     */
    public boolean changeGlobalFilter(JSONObject args, boolean anyway) {
        // This method and the three after it skip isReady() and check only cameraRenderer. They
        // work once initialize() has built the renderer, and return false before that or after
        // release() has set it to null.
        if (cameraRenderer != null) {
            return cameraRenderer.changeGlobalFilter(args, anyway);
        }
        return false;
    }


    /**
     * Change beauty filter boolean.
     *
     * @param args    the args
     * @param forward the forward
     * @return the boolean
     */
    public boolean changeBeautyFilter(JSONObject args, boolean forward) {
        if (cameraRenderer != null) {
            return cameraRenderer.changeBeautyFilter(args, forward);
        }
        return false;
    }


    /**
     * Update feature params boolean.
     *
     * @param key   the key
     * @param value the value
     * @return the boolean
     */
    public boolean updateFeatureParams(String key, String value) {
        if (cameraRenderer != null) {
            LogUtils.i("Recorder", "updateFeatureParams");
            // key and value go to the renderer unchanged; this method only logs and forwards them.
            return cameraRenderer.updateFeatureParams(key, value);
        }
        return false;
    }


    /**
     * Change global watermark boolean.
     *
     * @param args   the args
     * @param anyway the anyway
     * @return the boolean
     */
    public boolean changeGlobalWatermark(JSONObject args, boolean anyway) {
        if (cameraRenderer != null) {
            // Like changeGlobalFilter, this forwards args and anyway to the renderer and returns
            // its result.
            return cameraRenderer.changeGlobalWatermark(args, anyway);
        }
        return false;
    }


    /**
     * Start record boolean.
     *     开始录制
     * @return the boolean
     */
    public boolean startRecord(){
        // Fails early with an OUT_SIZE error until onPreviewSizeConfirmed has marked the
        // resolution as supported. The recorder is then given the current camera, preview degree
        // and facing, and the current deviceOrient is handed to removeClip.
        if(!isReady())return false;
        if(!checkEncoderFormat())return false;

        try {
            // The camera details are read again on every start, so a switch between clips is
            // picked up by the next clip.
            videoRecorder.setCamera(camera.getCamera(), camera.getPreviewDegree(), camera.isCameraFront());
            videoRecorder.removeClip(deviceOrient);
            return true;
        } catch (Exception e) {
            reportException(e, RecorderErrorConstant.ERROR_CODE_START_RECORD_ERROR, "Record video, default video location is the end of the queue error：");
            return false;
        }
    }


    /**
     * Start record at boolean.
     * 在指定位置开始录制
     * @param positionId the position id
     * @return the boolean
     */
    public boolean startRecordAt(int positionId){
        // Same steps as startRecord, except that the recorder's moveClip receives positionId along
        // with deviceOrient.
        LogUtils.i("Recorder", "startRecordAt：" + positionId);
        if(!isReady())return false;
        if(!checkEncoderFormat())return false;

        try {
            videoRecorder.setCamera(camera.getCamera(), camera.getPreviewDegree(), camera.isCameraFront());
            videoRecorder.moveClip(deviceOrient, positionId);
            return true;
        } catch (Exception e) {
            reportException(e, RecorderErrorConstant.ERROR_CODE_START_RECORD_ERROR, "Error specifying the location to begin recording video：");
            return false;
        }
    }


    /**
     * Stop record boolean.
     * 停止录制
     * @return the boolean
     */
    public boolean stopRecord(){
        LogUtils.i("Recorder", "stopRecord");
        if(!isReady())return false;

        try{
            // Recording is paused rather than torn down; onRecording calls this same method when
            // the total length reaches maxTime.
            videoRecorder.setRecordingPaused(true);
            return true;
        }catch (Exception e){
            reportException(e, RecorderErrorConstant.ERROR_CODE_STOP_RECORD_ERROR, "There was an error in stopping video recording：");
            return false;
        }
    }

    /**
     * Gets record state.
     *
     * @return the record state
     */
    public int getRecordState(){
        if(!isReady())return -1;

        // Returns -1 when not ready; otherwise the recorder's own state value.
        return videoRecorder.getRecordState();
    }

    /**
     * Gets clips.
     *
     * @return the clips
     */
    public ReadOnlyList<Clip> getClips(){
        // Returns null when not ready; before initialize(), isReady() also posts a not-initialized
        // error, so each caller of this method triggers one.
        if(!isReady())return null;

        if(videoRecorder!= null){
            return videoRecorder.getClips();
        }
        return null ;
    }

    /**
     * Gets record length.
     *
     * @return the record length
     */
    public long getRecordLength(){
        // Adds up the clip durations: clips of 3000 and 4500 give 7500. It returns 0 when
        // getClips() returns null, for example when the recorder is not ready.
        long totalTime = 0;
        ReadOnlyList<Clip> clips = getClips();
        if (clips == null) {
            return totalTime;
        }
        for(int i = 0; i < clips.size(); i++){
            totalTime += clips.get(i).getDuration();
        }
        return totalTime ;
    }

    /**
     * Delete clip boolean.
     * 删除最后一个片段
     * @return the boolean
     */
    public boolean deleteClip(){//删除栈顶
        // The report entry for the last clip is removed only after the recorder's deletion
        // succeeded; a failure returns false and leaves the report unchanged.
        LogUtils.i("Recorder", "deleteClip：The line segment");
        if(!isReady())return false;
        try {
            videoRecorder.deleteClip();
        } catch (Exception e) {
            reportException(e, RecorderErrorConstant.ERROR_CODE_DELETE_CLIP_ERROR, "There was an error deleting the last segment of the team：");
            return false;
        }
        reportManager.deleteVideoSectionClip();
        return true;
    }

    /**
     * Delete clip boolean.
     * 删除 clipId 位置，队列中的数据
     * @param clipId the clip id
     * @return the boolean
     */
    public boolean deleteClip(int clipId){
        LogUtils.i("Recorder", "deleteClip：" + clipId);
        if(!isReady())return false;
        try {
            // clipId is passed to videoRecorder.stopRecording; on success the report entry with
            // the same id is removed.
            videoRecorder.stopRecording(clipId);
        } catch (Exception e) {
            reportException(e, RecorderErrorConstant.ERROR_CODE_DELETE_CLIP_ERROR, "There was an error deleting the specified location fragment：");
            return false;
        }
        reportManager.deleteVideoSectionClip(clipId);
        return true;
    }

    /**
     * Move clip boolean.
     * 移动位置
     * @param oldId the old id
     * @param newId the new id
     * @return the boolean
     */
    public boolean moveClip(int oldId, int newId) {

        if (!isReady()) {
            return false;
        }

        try {
            // oldId and newId are passed to videoRecorder.trimClip; the report manager is not
            // updated, and the listener hears of moves through onClipMoved as message 769.
            videoRecorder.trimClip(oldId, newId);
        } catch (Exception e) {
            reportException(e, RecorderErrorConstant.ERROR_CODE_MOVE_CLIP_ERROR, "Moving fragment error：");
            return false;
        }
        return true;
    }

    /**
     * Compose boolean.
     * 合成方法
     * @param ids the ids
     * @return the boolean
     */
    public boolean compose(String ids) {
        if (!isReady()) {
            return false;
        }

        try {
            LogUtils.i("Recorder", "compose");

            // The ids string is passed unchanged to importClip. Progress and the result arrive
            // later through onComposeBegin, onComposing and onComposeFinished.
            videoRecorder.importClip(ids);
            return true;
        } catch (Exception e) {
            reportException(e, RecorderErrorConstant.ERROR_CODE_COMPOSE_CLIP_ERROR, "compose video error：");
            return false;
        }
    }


    /**
     * Clear default cache boolean.
     * 清除缓存
     * @param ctx the ctx
     * @return the boolean
     */
    public static boolean clearDefaultCache(Context ctx) {
        // The same temp directory that createVideoRecorder gives the video recorder for its
        // intermediate files. The method is static, so it needs no Recorder, and it returns false
        // when the path is missing or is not a directory.
        String path = VideoFileUtil.getExternalFilesDir(ctx).getAbsolutePath() + "/zenvelor_recorder/temp/";
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            VideoFileUtil.deleteDir(file);
            return true;
        }
        return false;
    }


    /**
     * Release.
     * 释放 Audio、Camera、CameraRender、VideoRecorder 等部件
     */
    public void release(){
        LogUtils.i("Recorder", "release");
        // released is set first, so isReady() returns false for any call made during or after the
        // teardown, and a second release() returns at once.
        if(released)return;
        released = true;

        if(orientationListener != null) {
            // Orientation callbacks are stopped before videoRecorder and cameraRenderer are set to
            // null, because the callback dereferences both.
            orientationListener.disable();
        }

        if(camera != null){
            // The camera is closed before it is released; both calls go straight to the
            // controller, so they run even though released is already set.
            camera.closeCamera();
            camera.release();
            camera = null;
        }

        if(audio != null){
            try {
                audio.release();
            } catch (Exception e) {
                // A failure to release audio is reported, and the teardown still continues with
                // the video recorder and the renderer.
                reportException(e, RecorderErrorConstant.ERROR_CODE_RELEASE_ERROR, "Audio release error\uff1a");
            }
            audio = null;
        }
        audioListener = null;
        cameraListener = null;
        surfaceCallback = null;

        if(videoRecorder != null){
            try {
                videoRecorder.release();
            } catch (Exception e) {
                reportException(e, RecorderErrorConstant.ERROR_CODE_RELEASE_ERROR, "Video release error\uff1a");
            }
            videoRecorder = null;
        }
        videoRecordEventListener = null;

        if(cameraRenderer != null){
            cameraRenderer.release();
            cameraRenderer = null;
        }

        handler.release();
        activity = null;
        surfaceView = null;
        if(listener != null){
            // onReleased is called directly on the thread that called release(), not through the
            // handler.
            listener.onReleased();
        }
    }

    //检查 录制参数
    private void checkParameters() throws Exception {

        //帧率取值范围小于15 大于30
        if (params.getFrameRate() < 15 || params.getFrameRate() > 30) {
            // Checks run in order, and the first failure throws. Bounds are inclusive: frame rates
            // of 15 and 30 pass, 14 throws.
            LogUtils.d("Recorder", "Error:RecorderParameters.frame, is " + params.getFrameRate());
            throw new CodeMessageException(RecorderErrorConstant.ERROR_CODE_PARAMETERS_ERROR,
                    "\u5f55\u5236\u5e27\u7387\u53d6\u503c\u8303\u56f4\u5fc5\u987b\u5927\u4e8e\u7b49\u4e8e15,\u5c0f\u4e8e\u7b49\u4e8e30");
        }

        //码率取值范围小于 600000 和大于 5000000
        if (params.getBitRate() < 600000 || params.getBitRate() > 5000000) {
            // 600000 and 5000000 pass; 599999 or 5000001 throws.
            LogUtils.d("Recorder", "Error:RecorderParameters.bitrate, is " + params.getBitRate());
            throw new CodeMessageException(RecorderErrorConstant.ERROR_CODE_PARAMETERS_ERROR,
                    "\u5f55\u5236\u7801\u7387\u53d6\u503c\u8303\u56f4\u5fc5\u987b\u5927\u4e8e\u7b49\u4e8e600000,\u5c0f\u4e8e\u7b49\u4e8e5000000");
        }


        if (params.getEncoderFormat() != 0 && params.getEncoderFormat() != 1) {
            // Only 0 and 1 are accepted, and this value is what createConfig passes to
            // RecorderConfig.createRecorderConfig.
            LogUtils.d("Recorder", "Error:RecorderParameters.encoderformat, is " + params.getEncoderFormat());
            throw new CodeMessageException(RecorderErrorConstant.ERROR_CODE_PARAMETERS_ERROR,
                    "\u7f16\u7801\u683c\u5f0f\u8bbe\u7f6e\u9519\u8bef\uff0c\u8bf7\u9009\u62e9\u652f\u6301\u7684\u7f16\u7801\u683c\u5f0f");
        }


        //是否注册编码管理器
        if (!RecorderCodecManager.isRegisted()) {
            // The codec manager must be registered before initialize(), because initialize() and
            // isResolutionSupported read its current codec type and muxer name.
            LogUtils.d("Recorder", "Error:recordercodecmanager not registered!!!");
            throw new CodeMessageException(RecorderErrorConstant.ERROR_CODE_PARAMETERS_ERROR,
                    "\u65e0\u6cd5\u627e\u5230\u7f16\u7801\u6df7\u5408\u751f\u6210\u5668\uff0c\u8bf7\u786e\u8ba4\u662f\u5426\u5df2\u7ecf\u6ce8\u518cRecorderCodecManager");
        }

        //是否注册 时间线
        if (params.isUseEffect() && EntityGeneratorProtocol.getGenerator("Timeline") == null) {
            // The Timeline generator is required only when effects are turned on in the
            // parameters.
            LogUtils.d("Recorder", "Error:timeline generate failed!!!");
            throw new CodeMessageException(RecorderErrorConstant.ERROR_CODE_PARAMETERS_ERROR,
                    "\u65e0\u6cd5\u627e\u5230Timeline\u751f\u6210\u5668\uff0c\u8bf7\u786e\u8ba4\u662f\u5426\u5df2\u7ecf\u6ce8\u518c\u5230EntityGeneratorProtocol\u4e2d");
        }

        if (params.isUseSoundTouch() && EntityGeneratorProtocol.getGenerator("SoundTouch") == null) {
            // The SoundTouch generator is required only when isUseSoundTouch() is true.
            LogUtils.d("Recorder", "Error:soundtouch generate failed!!!");
            throw new CodeMessageException(RecorderErrorConstant.ERROR_CODE_PARAMETERS_ERROR,
                    "\u65e0\u6cd5\u627e\u5230SoundTouch\u751f\u6210\u5668\uff0c\u8bf7\u786e\u8ba4\u662f\u5426\u5df2\u7ecf\u6ce8\u518c\u5230EntityGeneratorProtocol\u4e2d");
        }
    }

    //设置 宽高、帧率、码率
    private void createConfig(){
        // The config starts from the factory for the encoder format, and only size, frame rate and
        // video bitrate are overwritten; the audio bitrate, sample rate and codec fields read in
        // initialize() keep their factory values.
        recorderConfig = RecorderConfig.createRecorderConfig(params.getEncoderFormat());
        recorderConfig.targetWidth = params.getWidth();
        recorderConfig.targetHeight = params.getHeight();
        recorderConfig.frameRate = params.getFrameRate();  //帧率
        recorderConfig.videoBitrate = params.getBitRate(); //码率
    }


    //创建CameraRenderer相机预览
    private void createRenderer(){
        // Needs camera to be set already; the output width and height come from params, and the
        // preview surface comes from surfaceView.
        cameraRenderer = new CameraRenderer(camera, surfaceView, new CameraRendererListener(), params.getWidth(), params.getHeight());
    }


    //创建 ICamera相机和ICameraListener监听
    private void createCamera() {
        cameraListener = new CameraListener();
        //输入像素格式为 21 时由预览帧录制，43 时由渲染纹理录制
        camera = new CameraController(activity, cameraListener, params.getWidth(), params.getHeight(), params.getInputPixelFormat() == 21);
    }


    //创建录制的audio
    private void createAudio() {
        // A failure here is reported but does not stop initialize(). If the Audio constructor
        // throws, audio stays null and the video recorder gets a sample rate of 0; if
        // audio.initialize() throws, audio stays set.
        audioListener = new AudioListener();

        try {
            audio = new Audio(activity, recorderConfig, audioListener, RecorderCodecManager.getCurrentAudioType(), params.getAudioSource(), params.isUseAudioEffect());
            audio.initialize();
        } catch (Exception e) {
            reportException(e, RecorderErrorConstant.ERROR_CODE_INIT_AUDIO_ERROR, "Audio init error：");
        }
    }


    //创建录制视屏的部件，中间文件存放在temp目录
    private void createVideoRecorder(){
        videoRecordEventListener = new VideoRecorderListener();
        // The same path that clearDefaultCache deletes.
        String avTmpDirPath = VideoFileUtil.getExternalFilesDir(activity.getApplicationContext()).getAbsolutePath() + "/zenvelor_recorder/temp/";
        // The sample rate is 0 when no audio part exists, either because it was skipped or because
        // its construction failed.
        videoRecorder = new VideoRecorder2(params, avTmpDirPath, recorderConfig, 0, audio == null ? 0 : audio.getAudioInfo().sampleRate, videoRecordEventListener);              //RecorderConfig配置
    }


    /**
     * 方向监听器
     * 尚未录制片段时，按设备方向更新编码方向
     */
    private void setupOrientationListener() {
        orientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Rounds to the nearest quarter turn: 44 gives 0, 46 gives 90, and 316 gives 360,
                // which % 360 turns into 0. The listener's unknown value of -1 also maps to 0.
                int newDeviceOrient = (((orientation + 45) / 90) * 90) % 360;
                // Updates happen only while device-orientation encoding is on, the clip list
                // exists and is empty, and the value has changed, so the orientation is frozen
                // once the first clip exists.
                if (params.isEncodeDeviceOrient() && videoRecorder.getClips() != null && videoRecorder.getClips().size() < 1 && deviceOrient != newDeviceOrient) {
                    deviceOrient = newDeviceOrient;
                    cameraRenderer.updateDeviceOrient(deviceOrient);
                }
            }
        };
        // On devices that cannot detect orientation the listener is never enabled, and
        // deviceOrient stays 0.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    //检查编码格式是否支持
    private boolean checkEncoderFormat(){
        // Posts an error on every call while the resolution is unsupported, including the call
        // made from onPreviewSizeConfirmed.
        if(!encoderFormatSupported){
            ErrorStruct error = new ErrorStruct();
            error.code = RecorderErrorConstant.ERROR_CODE_OUT_SIZE_ERROR;
            error.msg = "\u8be5\u5206\u8fa8\u7387\u4e0d\u652f\u6301\u6b64\u7f16\u7801\u683c\u5f0f\uff0c\u8f93\u51fa\u5bbd\u9ad8\uff1a"
                    + params.getWidth() + "*" + params.getHeight() + "\uff0c\u76f8\u673a\u5bbd\u9ad8\uff1a" + previewWidth + "*" + previewHeight;
            postMessage(0, error);
            LogUtils.e("Recorder", "checkEncoderFormat error：" + error.msg);
        }
        return encoderFormatSupported;
    }


    /**
     * 判断分辨率是否支持：宽高须为偶数；Simple编码时还须等于相机宽高
     * @param width         输出宽
     * @param height        输出高
     * @param previewWidth  相机预览宽
     * @param previewHeight 相机预览高
     * @param previewDegree 预览角度
     * @return 是否支持
     */
    private boolean isResolutionSupported(int width, int height, int previewWidth, int previewHeight, int previewDegree){
        int cameraWidth;
        int cameraHeight;

        // For a 90 or 270 degree preview the camera axes are swapped: a 1280x720 preview counts as
        // 720x1280.
        if(previewDegree == 90 || previewDegree == 270){
            cameraWidth = previewHeight;
            cameraHeight = previewWidth;
        }else{
            cameraWidth = previewWidth;
            cameraHeight = previewHeight;
        }

        boolean ret = false;

        // Odd output sizes fail whatever the codec; with a width of 721 the method returns false.
        if(width % 2 == 0 && height % 2 == 0){
            switch(RecorderCodecManager.getCurrentCodecType()){
                case FFMPEG:
                    ret = true;
                    break;
                case SIMPLE:
                    // SIMPLE needs an exact match with the rotated camera size: with the 720x1280
                    // example above, only a 720x1280 output passes.
                    ret = !(width != cameraWidth || height != cameraHeight);
                    break;
                case SOFT:
                case HARD:
                    ret = true;
                    break;
            }
        }
        return ret;
    }

    private boolean isReady(){
        // Before initialize() it posts a not-initialized error and returns false; after release()
        // it returns false without posting anything.
        if(!initialized){
            ErrorStruct error = new ErrorStruct();
            error.code = RecorderErrorConstant.ERROR_CODE_INIT_RELEASE_ERROR;
            error.msg = "Recorder\u672a\u521d\u59cb\u5316\uff0c\u8bf7\u5148\u8c03\u7528initialize()\u65b9\u6cd5\u3002";
            postMessage(0, error);
            LogUtils.e("Recorder", error.msg);
            return false;
        }
        return !released;
    }

    private void reportException(Exception e, int code, String header){  //用信息构造错误ErrorStruct
        ErrorStruct error = new ErrorStruct();
        // A code carried by the exception wins; the method's code argument is only the fallback.
        if (e instanceof CodeMessageException) {  //异常自带错误码时优先使用
            error.code = ((CodeMessageException) e).getCode();
        } else {
            error.code = code;
        }
        // The message is taken as is, so an exception without a message gives a null msg.
        error.msg = e.getMessage();
        LogUtils.e("Recorder", header + error.msg);
        postMessage(0, error);  //postMessage出去
    }

    private void postMessage(int what, Object arg){  //根据what类型 发送到主线程出现相应变化
        Message msg = Message.obtain();
        msg.what = what;
        // With a null argument, obj is left unset, which the handler cases for the flash and
        // compose-begin messages expect.
        if(arg != null){
            msg.obj = arg;
        }
        // The message is queued on the main looper, so the listener runs later even when this is
        // called on the main thread.
        handler.sendMessage(msg);

        // Only error messages go to the report manager. Every what-0 post in this class passes an
        // ErrorStruct, which this cast requires, and errors posted before initialize() creates
        // reportManager are not reported.
        if (what == 0 && reportManager != null) {
            ErrorStruct error = (ErrorStruct) msg.obj;
            reportManager.reportError(error.code, error.msg);
        }
    }

    /**
     * The type Main handler.
     */
    protected static class MainHandler extends MemorySafetyHandler<Recorder> {

        /**
         * Instantiates a new, memory-safety main handler.  实例化handler
         *
         * @param referent the referent
         * @param looper   the looper
         */
        MainHandler(Recorder referent, Looper looper) {
            // The constructor passes Looper.getMainLooper(), so every case below runs on the main
            // thread.
            super(referent, looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                // When the referenced Recorder is no longer available, the message is dropped.
                Recorder trueRecorder = mOperatedEntityReference.get();
                if (trueRecorder != null) {
                    // Codes: 0 error, 1 initialized, 256 to 262 camera events, 512 to 514
                    // recording, 768 to 772 clip events, 1024 to 1026 composing, 1280 effect
                    // loaded. Each case checks listener, because it may be null, and casts obj to
                    // the type its postMessage call supplied.
                    switch (msg.what) {

                        case 256:     //相机 开启

                            if (trueRecorder.listener != null) {
                                trueRecorder.listener.onCameraOpened((Boolean) msg.obj);
                            }
                            break;
                        case 257:  //关闭

                            if (trueRecorder.listener != null) {
                                trueRecorder.listener.onCameraClosed((Boolean) msg.obj);
                            }
                            break;
                        case 262:   //聚焦
                            if (trueRecorder.listener != null) {
                                trueRecorder.listener.onFocused((Boolean) msg.obj);
                            }
                            break;
                        case 258:   //switchCamera摄像头转换
                            if ((trueRecorder.listener != null)) {
                                trueRecorder.listener.onCameraSwitched((Boolean) msg.obj);
                            }
                            break;
                        case 259:  //opFlash打开闪光
                            if (trueRecorder.listener != null) {
                                trueRecorder.listener.onFlashOpened();
                            }
                            break;
                        case 260:  //关闭闪光
                            if (trueRecorder.listener != null) {
                                trueRecorder.listener.onFlashClosed();
                            }
                            break;
                        case 261:  //预览开启
                            if (trueRecorder.listener != null) {
                                trueRecorder.listener.onCameraPreviewed((Boolean) msg.obj);
                            }
                            break;
                        case 1:    //初始化完成

                            if (trueRecorder.listener != null) {
                                trueRecorder.listener.onInitialized();
                            }
                            break;
                        case 0:    //错误

                            if (trueRecorder.listener != null) {
                                ErrorStruct error = (ErrorStruct) msg.obj;
                                trueRecorder.listener.onError(error.code, error.msg);
                            }
                            break;
                        case 2:    //已释放

                            if (trueRecorder.listener != null) {
                                trueRecorder.listener.onReleased();
                            }
                            break;
                        case 512:  //开始录制

                            if (trueRecorder.listener != null) {
                                trueRecorder.listener.onRecordStarted((Integer) msg.obj);
                            }
                            break;
                        case 513:  //录制中

                            if (trueRecorder.listener != null) {
                                Object[] m = (Object[]) msg.obj;
                                trueRecorder.listener.onRecording((Integer) m[0], (Long) m[1]);
                            }
                            break;
                        case 514:  //停止录制

                            if (trueRecorder.listener != null) {
                                trueRecorder.listener.onRecordStopped((Integer) msg.obj);
                            }
                            break;
                        case 1024: //合成开始

                            if (trueRecorder.listener != null) {
                                trueRecorder.listener.onComposeBegin();
                            }
                            break;
                        case 1025: //合成中

                            if (trueRecorder.listener != null) {
                                int progress = (Integer) msg.obj;
                                trueRecorder.listener.onComposing(progress);
                            }
                            break;
                        case 1026: //合成完成

                            if (trueRecorder.listener != null) {
                                String outPath = (String) msg.obj;
                                trueRecorder.listener.onComposeFinished(outPath);
                            }
                            break;
                        case 1280: //特效加载完成

                            if (trueRecorder.listener != null) {
                                JSONObject info = msg.obj != null ? (JSONObject) msg.obj : null;
                                trueRecorder.listener.onJsonLoaded(info);
                            }
                            break;
                        case 768:  //片段添加

                            if (trueRecorder.listener != null) {
                                trueRecorder.listener.onClipAdded((Integer) msg.obj);
                            }
                            break;
                        case 769:  //片段移动

                            if (trueRecorder.listener != null) {
                                Integer[] index = (Integer[]) msg.obj;
                                trueRecorder.listener.onClipMoved(index[0], index[1]);
                            }
                            break;
                        case 770:  //片段删除

                            if (trueRecorder.listener != null) {
                                trueRecorder.listener.onClipDeleted((Integer) msg.obj);
                            }
                            break;
                        case 771:  //片段状态变化

                            if (trueRecorder.listener != null) {
                                trueRecorder.listener.onClipStateChanged((Integer) msg.obj);
                            }
                            break;
                        case 772:  //片段数据变化

                            if (trueRecorder.listener != null) {
                                Object[] details = (Object[]) msg.obj;
                                trueRecorder.listener.onClipDataChanged((Integer) details[0], (String) details[1]);
                            }
                            break;
                    }
                }
            } catch (Exception e) {
                // Exceptions from the listener or from a cast are printed and swallowed, so one
                // bad message does not stop later ones.
                e.printStackTrace();
            }
        }
    }


    /**
     * The type Audio listener. 继承自 IAudioListener
     */
    protected class AudioListener implements IAudioListener {
        @Override
        public void onAudioOutput(short[] audio, int frameNum) {
            // videoRecorder is null before createVideoRecorder runs and after release(), so audio
            // frames arriving then are dropped.
            if (videoRecorder != null) {
                videoRecorder.recordAudioSamples(frameNum, audio);
            }
        }

        @Override
        public void onAudioOutput(byte[] audio, int frameNum) {
            // Byte-array audio frames go to the recorder's recordVideoBytes, whereas short frames
            // go to recordAudioSamples.
            if (videoRecorder != null) {
                videoRecorder.recordVideoBytes(frameNum, audio);
            }
        }

        @Override
        public void onAudioError(int errorCode, String description) {
            // Audio errors become the same what-0 messages as every other error, so they are
            // reported and passed to onError.
            ErrorStruct error = new ErrorStruct();
            error.code = errorCode;
            error.msg = description;

            postMessage(0, error);
        }
    }


    /**
     * The type Camera listener.  继承自ICameraListener的 监听类
     */
    private class CameraListener implements ICameraListener {

        @Override
        public void onCameraOpened(boolean success) {   //开启
            LogUtils.i("Recorder", "Open camera successfully:" + success);
            // The boolean is boxed into obj, and handler case 256 unboxes it for onCameraOpened.
            postMessage(256, success);
        }


        @Override
        public void onCameraPreviewed(boolean success) {  //打开预览
            LogUtils.i("Recorder", "Camera Previewed successfully:" + success);
            postMessage(261, success);
        }

        @Override
        public void onCameraClosed(boolean success) {   //关闭
            LogUtils.i("Recorder", "Camera off successfully:" + success);
            postMessage(257, success);
        }

        @Override
        public void onCameraSwitched(boolean success) {  //转换摄像头
            LogUtils.i("Recorder", "Camera Switched successfully:" + success);
            postMessage(258, success);
        }

        @Override
        public void onFlashOpened() {    //打开闪光
            LogUtils.i("Recorder", "Camera FlashOpened successfully");
            postMessage(259, null);
        }

        @Override
        public void onFlashClosed() {  //关闭闪光
            LogUtils.i("Recorder", "Camera FlashClosed successfully");
            postMessage(260, null);
        }

        @Override
        public void onAutoFocus(boolean success) {
            postMessage(262, success);
        }

        @Override
        public void onError(int errorCode, String description) {   //错误信息
            ErrorStruct error = new ErrorStruct();
            error.code = errorCode;
            error.msg = description;

            postMessage(0, error);
        }

        @Override
        public void onPreviewFrame(byte[] frame, int width, int height, int size, boolean filpVertical) {
            // Preview frames feed the recorder only for input format 21; with format 43 the
            // renderer's textures are used instead.
            if (videoRecorder != null && params.getInputPixelFormat() == 21) {
                videoRecorder.pushPreviewFrame(frame, width, height, size, filpVertical);
            }
        }

        @Override
        public void onPreviewSizeConfirmed(int width, int height, int size) {
             //确认 摄像头尺寸
            previewWidth = width;  //摄像头尺寸
            previewHeight = height;
            if (cameraRenderer != null) {
                // The renderer also learns whether the front camera is active, because it reads
                // camera.isCameraFront() at this moment.
                cameraRenderer.updateCaptureImageSize(previewWidth, previewHeight, size, camera.isCameraFront());
            }
            if (videoRecorder != null) {
                videoRecorder.setPreviewSize(width, height);
            }
            // The callback's size value is passed as the preview degree, so the axis swap in
            // isResolutionSupported depends on it.
            encoderFormatSupported = isResolutionSupported(params.getWidth(), params.getHeight(), previewWidth, previewHeight, size);//size角度
            // Reports an unsupported resolution right away, without waiting for a record call.
            checkEncoderFormat();
        }

        @Override
        public void onTakenPhoto(byte[] jpegData, int degree) {  //摄影
            if (cameraRenderer != null) {
                LogUtils.i("Recorder", " TakenPhoto successfully");
                // Hands the JPEG and its rotation to the renderer, which serves the pending
                // takePhoto request.
                cameraRenderer.setTakePhotoData(jpegData, degree);
            }
        }

        /**
         * Nothing to do before the camera opens; this and onGetCameraOptimalSize are empty.
         */
        @Override
        public void onCameraPreOpen() {  //打开相机前
        }

        @Override
        public void onGetCameraOptimalSize(int width, int height) { //获取最好大小
        }
    }

    /**
     * The type Camera renderer listener.
     */
    protected class CameraRendererListener implements IRendererListener {
        @Override
        public void onRendering(int texture, TextureBundle bundle) {
            // Textures feed the recorder only for input format 43, the counterpart of the
            // format-21 check in onPreviewFrame.
            if (videoRecorder != null && params.getInputPixelFormat() == 43) {
                videoRecorder.recordTexture(texture, bundle);
            }
        }

        @Override
        public void onJsonLoaded(final JSONObject info) {
            LogUtils.i("Recorder", " JsonLoaded successfully");
            // info may be null; handler case 1280 passes it on as null.
            postMessage(1280, info);
        }

        @Override
        public void onError(int errorCode, String description) {
            ErrorStruct error = new ErrorStruct();
            error.code = errorCode;
            error.msg = description;

            postMessage(0, error);
        }
    }

    /**
     * The type Video recorder listener.
     */
    protected class VideoRecorderListener implements RecorderListener {

        @Override
        public void onRecordStarted(int state) {
            // The state value is boxed and handed to onRecordStarted by handler case 512.
            postMessage(512, state);
        }

        @Override
        public void onRecordingFrame(BaseFrame frame) {
            // Called directly, not through the handler, so the listener runs on whatever thread
            // the recorder uses for frames.
            if (listener != null) {
                listener.onRecordingFrame(frame);
            }
        }

        @Override
        public void onRecording(int state, long recordTime) {
            // The summed length is checked before each progress message: with maxTime 15000 and
            // clips totalling 15020, recording is paused and the progress is still posted.
            if (((int) getRecordLength()) >= maxTime) {
                stopRecord();
            }
            // State and time travel together in an Object array, which handler case 513 unpacks in
            // this order.
            Object[] m = new Object[]{state, recordTime};
            postMessage(513, m);
        }

        @Override
        public void onRecordStopped(int state) {  //回调
            postMessage(514, state);  //回调
        }

        @Override
        public void onClipAdded(int id) {
            LogUtils.i("Recorder", " onClipAdded successfully:" + id);
            postMessage(768, id);

            // Opens the report entry for the new clip with its start time, speed, camera side (1
            // for front) and the renderer's action messages as strings.
            VideoSection section = new VideoSection();
            section.composite_start_time = System.currentTimeMillis();
            section.speed = Recorder.this.getRecordSpeed();
            section.camera_side = Recorder.this.camera.isCameraFront() ? 1 : 0;
            List<String> tmp = new LinkedList<>();
            List<ActionMessage> actionMessage = Recorder.this.cameraRenderer.getActionMessage();
            if (actionMessage != null) {
                for (int j = 0; j < actionMessage.size(); j++) {
                    tmp.add(actionMessage.get(j).toString());
                }
                section.actions = tmp;
            }
            // The same clip id is used again in onClipStateChanged, which adds the end-of-clip
            // details.
            reportManager.addVideoSectionClip(id, section);

        }

        @Override
        public void onClipMoved(int oldId, int newId) {
            LogUtils.i("Recorder", " onClipMoved successfully:-from:" + oldId + "-to:" + newId);
            // The two ids travel in an Integer array, which handler case 769 unpacks in this
            // order.
            Integer[] index = new Integer[]{oldId, newId};
            postMessage(769, index);
        }

        @Override
        public void onClipDeleted(int id) {
            LogUtils.i("Recorder", " onClipDeleted successfully:" + id);

            postMessage(770, id);
        }

        @Override
        public void onClipStateChanged(int id) {
            // The listener message is posted before any report work, whatever the clip's state.
            postMessage(771, id);

            // The id is checked against the clip count, so an id past the end skips the report.
            if (getClips() != null && id < getClips().size()) {
                Clip clip = getClips().get(id);
                // End details are added only when the clip's state equals 3.
                if (clip != null && clip.getState() == 3) {

                    VideoSection section = new VideoSection();
                    section.composite_end_time = System.currentTimeMillis();
                    section.url = clip.getPath();
                    // The duration is divided by 1000 as a float: 2500 becomes 2.5.
                    section.duration = clip.getDuration() / 1000f;
                    section.interval_block_count = clip.getInterval_block_count();
                    section.video_block_count_one_seconds = clip.getBlock_count_one_seconds();

                    reportManager.addVideoSectionClip(id, section);
                }
            }
        }

        @Override
        public void onClipDataChanged(int id, String frame) {
            Object[] details = new Object[]{id, frame};
            postMessage(772, details);
        }

        @Override
        public void onComposeBegin() {
            LogUtils.i("Recorder", " onComposeBegin ");
            postMessage(1024, null);
        }

        @Override
        public void onComposing(int progress) {
            postMessage(1025, progress);
        }

        //记录拼接开始的时间
        @Override
        public void onComposJointBegin() {
            // The start mark that onComposeFinished subtracts from the finish time.
            composeJointTime = System.currentTimeMillis();
        }

        @Override
        public void onComposeFinished(String outPath) {
            LogUtils.i("Recorder", " onComposeFinished :" + outPath);
            JSONObject res;
            try {
                // The outPath argument is parsed as JSON text with a "success" flag and an
                // "out_path" field.
                res = new JSONObject(outPath);     //结果
                boolean success = res.getBoolean("success");   //是否成功

                if (success) {  //合成状态

                    String out_path = res.getString("out_path");   //合成地址
                    // The composed path and the time since onComposJointBegin are recorded, and
                    // report() is then called; a failed compose only logs and sends no report.
                    reportManager.setVideoComposite(out_path, System.currentTimeMillis() - composeJointTime);   //合成成功的状态
                    reportManager.report();
                } else {
                    LogUtils.e("Recorder", " onComposeFailed ");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtils.e("Recorder", " onComposeFailed: " + e.getMessage());
            }
            // The raw string, not the parsed path, goes to onComposeFinished, whether or not
            // parsing succeeded.
            postMessage(1026, outPath);
        }

        @Override
        public void onError(int errorCode, String description) {
            // Recorder errors take the same path as camera, audio and renderer errors: they are
            // posted as what 0 and reported.
            ErrorStruct error = new ErrorStruct();
            error.code = errorCode;
            error.msg = description;

            postMessage(0, error);
        }

    }
}
