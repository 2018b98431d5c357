/*
 * Records camera video into a timeline of clips, each with its own recorder, and joins them into
 * one output file. The timeline operations (start, stop, move, delete, compose, release) each hold
 * a single atomic operation lock and check recordState first. Frames and audio arrive from capture
 * threads, get timestamps, and are queued into the clip that is currently recording. An encoder
 * PTS callback sorts timestamps into one-second buckets to count stalls, and a background thread
 * reports progress every 40 ms while recording. Composition runs on a thread pool and either
 * copies a single clip or hands all clip paths to a composer, then optionally encrypts the result.
 */
package com.zenvelor.recorder.video;

import android.hardware.Camera;
import android.text.TextUtils;
import android.util.Log;

import com.zenvelor.capture.CameraUtil;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.IEncoderPtsCallback;
import com.zenvelor.core.ISoundTouch;
import com.zenvelor.core.IVideoEncryption;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.other.ReadOnlyList;
import com.zenvelor.core.other.ThreadPoolHelper;
import com.zenvelor.core.recorder.BaseFrame;
import com.zenvelor.core.recorder.BaseRecorder;
import com.zenvelor.core.recorder.IRecorderMuxerApi;
import com.zenvelor.core.struct.RecorderConfig;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.util.LogUtils;
import com.zenvelor.core.util.MediaSaveUtil;
import com.zenvelor.core.util.VideoFileUtil;
import com.zenvelor.recorder.RecorderCodecManager;
import com.zenvelor.recorder.RecorderErrorConstant;
import com.zenvelor.recorder.RecorderParameters;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoRecorder2 implements VideoRecorder{
    private final String TAG = "VideoRecorder";
    private RecorderConfig recorderConfig;
    private int sampleRate;
    protected String encryptionId;
    private ISoundTouch soundTouch;
    private String outputPath;
    private RecorderListener listener;
    private RecorderParameters recordParameters;
    private String outputDir;
    /**
     * Last encoder pts examined by the stall count; it starts at 0 for each segment, so a first
     * pts above 100 already counts as one stall.
     */
    private long lastPts;
    /**
     * Number of gaps over 100 between consecutive sorted pts values in the current segment;
     * computeBlockStats copies it to the clip.
     */
    private int blockCount;
    private int currentSecond;                      //记录编码pts当前帧属于第几秒
    private List<Long> currentSecondPts;            //记录当前秒内所有帧pts
    private List<Long> nextSecondPts;               //记录下一秒内所有帧pts
    /**
     * Maps a bucket key to how many pts fell in that bucket; keys are currentSecond after its
     * increment, so the count for bucket 0 is stored under key 1.
     */
    private HashMap<Integer,Integer> blockCountPerSecond;
    /**
     * Segment that receives frame and audio input; createSegment replaces it on each start, and
     * the capture paths take a local copy before using it.
     */
    private ClipRecorder currentSegment;

    /**
     * Holds one of RECORD_STATE_IDEL, RECORD_STATE_RECORDING or RECORD_STATE_JOINING; volatile
     * because capture threads and the compose thread read or write it outside the operation lock.
     */
    private volatile int recordState = 0;
    private Camera camera;
    private int cameraOrientation;
    private int previewWidth, previewHeight;
    /**
     * clipsReadOnly and clips are two views of one list made by ReadOnlyListGenerator; only clips
     * is changed here, and its order is the timeline order used when composing.
     */
    private final ReadOnlyList<Clip> clipsReadOnly;
    private final LinkedList<Clip> clips;
    /**
     * Segments keyed by clip id (outputLabel), kept in insertion order; trimClip does not reorder
     * this map.
     */
    private final LinkedHashMap<String, ClipRecorder> segmentsById;
    private RecordingProgressTask progressTask;
    private Thread recordingThread;
    /**
     * Holds -1 when free, otherwise the ACTION_ code of the operation in progress; acquireLock and
     * unlock pair around each timeline operation.
     */
    private final AtomicInteger operationLock = new AtomicInteger(-1);
    private int orientationMode;
    /**
     * The static block below can name the ACTION_ constants declared at the bottom because they
     * are compile-time constants.
     */
    private static final HashMap<Integer, String> ACTION_NAMES = new HashMap<>();
    static {
        ACTION_NAMES.put(VideoRecorder2.ACTION_START_RECORD, "startRecord");
        ACTION_NAMES.put(VideoRecorder2.ACTION_STOP_RECORD, "stopRecord");
        ACTION_NAMES.put(VideoRecorder2.ACTION_MOVE_CLIP, "moveClip");
        ACTION_NAMES.put(VideoRecorder2.ACTION_DELETE_CLIP, "deleteClip");
        ACTION_NAMES.put(VideoRecorder2.ACTION_COMPOSE, "compose");
        ACTION_NAMES.put(VideoRecorder2.ACTION_RELEASE, "release");
    }
    /**
     * Serializes frameCounter updates and frame appends between the preview-buffer and texture
     * input paths.
     */
    private final Object frameLock = new Object();
    /**
     * When non-null at stop time, a clone goes to the stopping segment if it has no pendingVideo,
     * and this field is then cleared.
     */
    private byte[] pendingHeader;
    /**
     * Wall-clock time at which the current segment started; frame timestamps are measured from it.
     */
    private long startTime = 0L;
    private volatile float recordSpeed = 1.0f;
    /**
     * Counts incoming frames for speed-based dropping; a reset to -1 makes the next frame number
     * 0, which is always kept.
     */
    private volatile int frameCounter = -1;
    private FrameDropStrategy frameFlowController;
    private boolean frontFacing;
    /**
     * Orientation of the first segment; at compose time it decides the copy shortcut and the
     * composer rotation.
     */
    private int firstOrientation;
    /**
     * lastElapsed is the previous frame's wall time relative to startTime, and lastTimestamp is
     * its scaled output timestamp; both reset to 0 on each start.
     */
    private long lastElapsed = 0;
    private long lastTimestamp = 0;


    /**
     * Creates the output directory if it is absent. SoundTouch is built only when params ask for
     * it; if creation fails, the listener is told and soundTouch stays null, so audio then passes
     * through untouched.
     */
    public VideoRecorder2(RecorderParameters params, String outputDir, RecorderConfig config, int orientationMode,int sampleRate, RecorderListener listener) {
        recordParameters = params;
        this.outputDir = outputDir;
        File outDir = new File(this.outputDir);
        if (!outDir.exists()) {
            outDir.mkdirs();
        }
        recorderConfig = config;
        this.orientationMode = orientationMode;
        this.sampleRate = sampleRate;
        this.listener = listener;
        final ReadOnlyList.ReadOnlyListGenerator<Clip> itemsListGenerator = new ReadOnlyList.ReadOnlyListGenerator<>();
        clipsReadOnly = itemsListGenerator.readOnlyList;
        clips = itemsListGenerator.realList;
        segmentsById = new LinkedHashMap<>();
        progressTask = new RecordingProgressTask();
        frameFlowController = new FrameDropStrategy();
        if (params.isUseSoundTouch()) {
            try {
                soundTouch = (ISoundTouch) EntityGeneratorProtocol.generateEntity("SoundTouch",
                        new Object[]{this.sampleRate, config.audioChannels});
            } catch (Exception e) {
                LogUtils.e(TAG,"soundTouch generate exception:" + e.getMessage());
                if (this.listener != null) {
                    // Uses the exception's own code when it is a CodeMessageException, otherwise a
                    // fixed fallback code.
                    this.listener.onError((e instanceof CodeMessageException) ? ((CodeMessageException)e).getCode() : 8454416, e.getMessage());
                }
            }
        }
    }

    /**
     * Sorts encoder pts into two open buckets (pts / 1000). When a pts lands two buckets ahead,
     * the current bucket is closed: it is sorted, each step over 100 from the previous pts counts
     * as a stall, its size is recorded, and the window shifts. Values below currentSecond, or
     * three or more buckets ahead, are ignored. Example: with currentSecond 0, pts 2050 closes
     * bucket 0, stores its size under key 1, makes the old next bucket current and starts a new
     * next bucket holding 2050.
     */
    class EncoderPtsCallback implements IEncoderPtsCallback {

        @Override
        public void onEncoderPts(long pts) {
            // Integer division picks the bucket: pts 1999 falls in bucket 1 and pts 2000 in bucket
            // 2.
            int second = ((int)pts) / 1000;
            if(second == currentSecond) {//当前秒
                currentSecondPts.add(pts);
            }else if(second == currentSecond + 1){//下一秒
                nextSecondPts.add(pts);
            }else if(second == currentSecond + 2){//下下一秒，第一次进入
                Collections.sort(currentSecondPts);
                for (int i = 0; i < currentSecondPts.size(); i++) {
                    long e = currentSecondPts.get(i);
                    // lastPts carries over from the previous bucket, so a gap across a bucket
                    // boundary also counts.
                    if (e - lastPts > 100) {
                        blockCount++;
                    }
                    lastPts = e;
                }
                blockCountPerSecond.put(++currentSecond, currentSecondPts.size());//记入当前秒

                currentSecondPts.clear();
                currentSecondPts.addAll(nextSecondPts);//原下一秒存入当前秒

                nextSecondPts.clear();
                nextSecondPts.add(pts);//将当前帧记入下下秒
            }
        }
    }

    @Override
    public void setCamera(Camera camera, int orientation, boolean frontFacing) {
        this.camera = camera;
        cameraOrientation = orientation;
        this.frontFacing = frontFacing;
    }

    @Override
    public void prepare(RecorderParameters params, RecorderConfig config) {
        recordParameters = params;
        recorderConfig = config;
    }

    @Override
    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    @Override
    public boolean setRecordSpeed(float currentSpeed) {
        recordSpeed = currentSpeed;
        if (soundTouch != null) {
            soundTouch.setTempo(currentSpeed);
        }
        frameCounter = -1;
        return false;
    }

    @Override
    public void setOutputPath(String encryptionId) {
        this.encryptionId = encryptionId;
        LogUtils.d(TAG, "setEncryptionId success");
        Log.e(TAG, "setEncryptionId");
    }

    @Override
    public float getRecordSpeed() {
        return recordSpeed;
    }

    @Override
    public int getRecordState() {
        return recordState;
    }

    @Override
    public void removeClip(int position) throws Exception {
         moveClip( position, clips.size());
    }

    @Override
    public void moveClip(int orientation, int position) throws Exception {
        try {
            if (!checkEncryption()) {
                return;
            }
            acquireLock(ACTION_START_RECORD);
            checkState("视频必须在空闲状态下才可以录制", RECORD_STATE_IDEL);

            // With the SimpleRecorder muxer only one clip may exist, so a second start is refused.
            if ("SimpleRecorder".equals(RecorderCodecManager.getCurrentMuxerName()) && clips.size() > 0) {
               throw  new CodeMessageException(RecorderErrorConstant.ERROR_CODE_VIDEO_MEDIA_ONLY_ONE,"SimpleRecorder只可录制一段视频");
            }

            if (position > clips.size()) {
                position = clips.size();
            }
            if (position < 0) {
                position = 0;
            }

            // 记录第一段视频的方向
            if(segmentsById.size() < 1){
                firstOrientation = orientation;
            }

            // Segment creation and insertion run under the clips monitor, which getClip,
            // stopRecording and releaseResources also take.
            synchronized (clips) {
                Log.d(TAG, "createClip index=" + position + " orient=" + orientation +
                        " mFirstOrientation=" + (firstOrientation));
                createSegment(orientation);
                addSegmentToTimeline(position);
            }

            if (progressTask != null) {
                progressTask.setRunning(true);
            }
            if (frameFlowController != null) {
                frameFlowController.init();
            }
            // Resetting the timing base makes each segment's frame timestamps start near 0.
            startTime = System.currentTimeMillis();
            lastElapsed = 0;
            lastTimestamp = 0;
        } catch (Exception e) {
            LogUtils.e(TAG,"startRecordAt exception:" + e.getMessage());
            e.printStackTrace();
            unlock();
            throw e;
        }

        // Set before unlock so the next operation to acquire the lock sees the recording state.
        recordState = RECORD_STATE_RECORDING;
        if (currentSegment != null) {
            currentSegment.clip.state = 1;
            if (listener != null) {
                // indexOfClip returns 0 when the id is not found.
                listener.onClipStateChanged(indexOfClip(currentSegment.clip.id));
            }
        }
        unlock();

        if (listener != null) {
            listener.onRecordStarted(position);
        }
    }

    private boolean checkEncryption() throws Exception {
        //判断是否设置了加密id值
        if (recordParameters.isDefaultUseVideoEncryption() && TextUtils.isEmpty(encryptionId)) {
            throw new CodeMessageException(8454677,"请检查是否设置校验id，开启视频校验服务必须调用 setEncryptionId() 进行校验id设置");
        }
        return true;
    }


    @Override
    public void setRecordingPaused(boolean saveHeader) throws Exception {
        int position;
        try {
            acquireLock(ACTION_STOP_RECORD);
            checkState("视频必须在录制状态下才可以停止录制", RECORD_STATE_RECORDING);
            position = stopSegment(saveHeader);
        } catch (Exception e) {
            LogUtils.e(TAG,"stopRecord exception:" + e.getMessage());
            unlock();
            recordState = RECORD_STATE_IDEL;
            if (listener != null) {
                listener.onRecordStopped(-1);
            }
            throw e;
        }
        recordState = RECORD_STATE_IDEL;
        unlock();
        if (listener != null) {
            listener.onRecordStopped(position);
        }
    }

    @Override
    public void release() throws Exception {
        try {
            acquireLock(ACTION_RELEASE);
            releaseResources();
        } catch (Exception e) {
            LogUtils.e(TAG,"release exception:" + e.getMessage());
            unlock();
            throw e;
        }
        recordState = RECORD_STATE_IDEL;
        unlock();
    }

    @Override
    public void pushPreviewFrame(byte[] data, int width, int height, int orientation, boolean flipVertical) {
        final ClipRecorder segment = currentSegment;
        if (recordState != RECORD_STATE_RECORDING || segment == null) {
            return;
        }
        synchronized (frameLock) {
            frameCounter++;
            // 1.fast up
            if (recordSpeed > 1.0 && frameCounter % recordSpeed != 0) {
                Log.d(TAG, "inputVideo bytearray current speed=" + recordSpeed + " --drop!!! video frame");
                return;
            }

            BaseFrame frame;
            try {
                frame = RecorderCodecManager.getFrame();
            } catch (Exception e) {
                LogUtils.e(TAG,"generate frame exception:" + e.getMessage());
                if (listener != null) {
                    int code = (e instanceof CodeMessageException) ? ((CodeMessageException)e).getCode() : RecorderErrorConstant.ERROR_CODE_FRAME_NOT_FOUND;
                    listener.onError(code, "找不到Frame：" + e.getMessage());
                }
                return;
            }
            try {
                // A copy failure is only logged; the frame is still appended.
                frame.copyYUVData(data, width, height, 26, orientation, flipVertical);
            } catch (Exception e) {
                LogUtils.e(TAG,"frame copyYUVData exception:" + e.getMessage());
                e.printStackTrace();
            }
            appendFrame(segment, frame, width, height, orientation);
        }
    }

    @Override
    public void recordTexture(int textureId, TextureBundle textureBundle) {
        final ClipRecorder segment = currentSegment;
        if (recordState != RECORD_STATE_RECORDING || segment == null) {
            return;
        }
        synchronized (frameLock) {
            frameCounter++;
            // 1.fast up
            if (recordSpeed > 1.0 && frameCounter % recordSpeed != 0) {
                Log.d(TAG, "inputVideo fbo currentSpeed=" + recordSpeed + " --drop!!! video frame");
                return;
            }

            if (frameFlowController != null && frameFlowController.shouldDrop()) {
                LogUtils.d(TAG, "inputVideo isDropVideoFrame!!!");
                return;

            }

            BaseFrame frame;
            try {
                frame = RecorderCodecManager.getFrame();
            } catch (Exception e) {
                LogUtils.e(TAG,"generate frame exception:" + e.getMessage());
                if (listener != null) {
                    int code = (e instanceof CodeMessageException) ? ((CodeMessageException)e).getCode() : RecorderErrorConstant.ERROR_CODE_FRAME_NOT_FOUND;
                    listener.onError(code, "找不到Frame：" + e.getMessage());
                }
                return;
            }
            try {
                frame.gatherFromGL(textureId, textureBundle.textureId, textureBundle.width, textureBundle.height);
            } catch (Exception e) {
                LogUtils.e(TAG,"frame gatherFromGl exception:" + e.getMessage());
                e.printStackTrace();
            }
            appendFrame(segment, frame, textureBundle.width, textureBundle.height, textureBundle.orientation);
        }
    }

    /**
     * Builds a VideoFrame stamped relative to startTime, sets the clip duration to that timestamp,
     * queues the frame and reports the new queue length to frameFlowController.
     */
    private void appendFrame(ClipRecorder segment, BaseFrame frame, int width, int height, int orientation) {
        if (segment == null) {
            return;
        }
        final long timeStamp = System.currentTimeMillis() - startTime;
        VideoFrame videoFrame = new VideoFrame();
        videoFrame.frame = frame;
        // Advances by wall time since the previous frame divided by recordSpeed, so a speed change
        // mid-clip keeps timestamps continuous; at speed 2, 100 ms between frames adds 50.
        videoFrame.timestamp = (long) (lastTimestamp + (timeStamp - lastElapsed) / recordSpeed);
        videoFrame.width = width;
        videoFrame.height = height;
        videoFrame.rotation = orientation;
        lastElapsed = timeStamp;
        lastTimestamp = videoFrame.timestamp;

        videoFrame.label = segment.outputLabel;
        if (segment.clip != null) {
            segment.clip.duration = videoFrame.timestamp;
        }
        if (segment.videoQueue != null) {
            segment.videoQueue.add(videoFrame);
        }
        if (frameFlowController != null) {
            frameFlowController.onFrameDequeued(segment.videoQueue.size());
        }
        if(listener != null){
            listener.onRecordingFrame(frame);
        }
    }


    @Override
    public void recordAudioSamples(int length, short[] samples) {
        final ClipRecorder segment = currentSegment;
        try {
            if (length > 0) {
                if (recordState == RECORD_STATE_RECORDING && segment != null) {
                    if (soundTouch != null) {
                        samples = soundTouch.processChunk(samples, samples.length);
                    }

                    AudioSample audioSample = new AudioSample();
                    audioSample.label = segment.outputLabel;
                    audioSample.samples = samples;
                    audioSample.count = audioSample.samples.length;
                    segment.audioQueue.add(audioSample);
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG,"inputAudio short exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void recordVideoBytes(int length, byte[] pcmData) {
        final ClipRecorder segment = currentSegment;
        try {
            if (length > 0) {
                if (recordState == RECORD_STATE_RECORDING && segment != null) {
                    AudioSample audioSample = new AudioSample();
                    audioSample.label = segment.outputLabel;

                    if (soundTouch == null || recordSpeed == 1.0f) { //没有变速

                        audioSample.bytes = pcmData;
                        audioSample.count = audioSample.bytes.length;
                    } else {
                        // byte[] 转short[]
                        ByteBuffer byteBuffer = ByteBuffer.wrap(pcmData);
                        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        ShortBuffer shortBuffer = byteBuffer.asShortBuffer();
                        int size = shortBuffer.remaining();
                        short[] t = new short[size];
                        shortBuffer.get(t);

                        if (soundTouch != null) {
                            t = soundTouch.processChunk(t, t.length); // 变速
                        }

                        //short[]转byte[]
                        byte[] bBuffer = new byte[t.length * 2];
                        ByteBuffer.wrap(bBuffer).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(t);

                        audioSample.bytes = bBuffer;
                        audioSample.count = audioSample.bytes.length;
                    }
                    segment.audioQueue.add(audioSample);
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG,"inputAudio byte exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public ReadOnlyList<Clip> getClips(){
        return clipsReadOnly;
    }


    @Override
    public Clip getClip(int position) {
        Clip clip = null;
        try {
            synchronized (clips) {
                if (position >= 0 && position < clipsReadOnly.size()) {

                    clip = clipsReadOnly.get(position);
                } else {
                    LogUtils.e(TAG,"index 非法");
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG,"获取clip异常: " + e.toString());
        }
        return clip;
    }

    @Override
    public void deleteClip() throws Exception {
        if(clips.size()>0) {
            stopRecording(clips.size() - 1);
        }
    }

    @Override
    public void trimClip(int fromPosition, int toPosition) throws Exception {
        try {
            acquireLock(ACTION_MOVE_CLIP);
            checkState("视频必须在空闲状态下才可以移动", RECORD_STATE_IDEL);

            if (fromPosition < 0 || fromPosition >= clips.size() || toPosition < 0 || toPosition >= clips.size()) {
                throw new CodeMessageException(RecorderErrorConstant.ERROR_CODE_VIDEO_INDEX_ILLEGAL,"移动失败，index非法");
            }

            Clip removeClip = clips.remove(fromPosition);
            clips.add(toPosition, removeClip);
            if(listener != null) {
                listener.onClipMoved(fromPosition, toPosition);
            }
        } catch (Exception e) {
            LogUtils.e(TAG,"moveClip exception from:" + fromPosition + " to:" + toPosition + e.getMessage());
            unlock();
            throw e;
        }

        unlock();
    }


    @Override
    public void stopRecording(int index) throws Exception {
        try {
            acquireLock(ACTION_DELETE_CLIP);
            checkState("视频必须在空闲状态下才可以进行删除", RECORD_STATE_IDEL);
            if(index < 0 || index >= clips.size()){
                throw new CodeMessageException(RecorderErrorConstant.ERROR_CODE_VIDEO_INDEX_ILLEGAL,"删除失败，index非法");
            }
            synchronized (clips) {
                removeClipAt(index);
            }
        } catch (Exception e) {
            LogUtils.e(TAG,"delete Clip exception index:" + index + e.getMessage());
            unlock();
            throw e;
        }
        unlock();
    }

    @Override
    public void importClip(String outPath) throws Exception {
        try {
            acquireLock(ACTION_COMPOSE);
            checkState("视频必须在空闲状态下才可以进行合成", RECORD_STATE_IDEL);
            recordState = RECORD_STATE_JOINING;

            outputPath = outPath;
            File dstPath = new File(outputPath);
            if (!dstPath.exists() || !dstPath.isDirectory()) {
                throw new CodeMessageException(RecorderErrorConstant.ERROR_CODE_OUT_PATH_ILLEGAL,"文件路径不存在：" + outputPath);
            }
            if (listener != null) {
                listener.onComposeBegin();
            }

            ThreadPoolHelper.getThreadPool().execute(new ComposeTask());
        } catch (Exception e) {
            LogUtils.e(TAG,"compose exception " + e.getMessage());
            unlock();
            throw e;
        }

        unlock();
    }

    /**
     * Builds a recorder through RecorderCodecManager and gives it the camera and preview size. For
     * the SIMPLE codec type, the target size is replaced by a supported camera video size, or a
     * preview size if the camera lists none. chooseSize picks it, and it is swapped back for
     * orientation 90 or 270. Example: target 720x1280 at orientation 90 is requested as 1280x720,
     * and a chosen 1280x720 gives width 720 and height 1280.
     */
    private BaseRecorder createRecorder(String outputPath,
                                                    int width,
                                                    int height,
                                                    int channelCount,
                                                    int frameRate,
                                                    int videoBitRate,
                                                    int videoQuality,
                                                    int videoCodec,
                                                    int audioCodec,int sampleRate,int gravity, int orientationMode) throws Exception {
        if (RecorderCodecManager.CodecType.SIMPLE == RecorderCodecManager.getCurrentCodecType()) {
            // This path reads camera directly, so setCamera must have been called before a
            // SIMPLE-type segment starts.
            Camera.Parameters cameraParameters = camera.getParameters();

            List<Camera.Size> list = cameraParameters.getSupportedVideoSizes();
            if(list == null){
                list = cameraParameters.getSupportedPreviewSizes();
            }

            Camera.Size previewSize  = chooseSize(
                    list, width, height, cameraOrientation);
            if (previewSize == null) {
                throw new CodeMessageException(RecorderErrorConstant.ERROR_CODE_VIDEO_RECORDER_ERROR,"recorder实例化失败，无法找到合适的相机尺寸");
            }
            Log.d(TAG, "createRecorder imageWidth=" + width + " imageHeight=" + height + " size.width=" + previewSize.width + " size.height=" + previewSize.height);
            if ((cameraOrientation == 90 || cameraOrientation == 270)) {
                width = previewSize.height;
                height = previewSize.width;
            } else {
                width = previewSize.width;
                height = previewSize.height;
            }
        }
        Log.d(TAG, "createRecorder " + width + " " + height );
        BaseRecorder baseRecorder = (BaseRecorder) RecorderCodecManager.getRecorder(new BaseRecorder.InfoEvents() {
            @Override
            public void onState(int state) {
                // State 256 from the recorder stops the current segment. setRecordingPaused takes
                // the operation lock, so if another operation holds it, the stop fails and is only
                // logged.
                if(256 == state){
                    try {
                        setRecordingPaused(true);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }, new BaseRecorder.ErrorEvents() {
            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onError(code, message);
                }
            }
        }, outputPath, width, height, channelCount,frameRate,videoBitRate,videoQuality,videoCodec,audioCodec,sampleRate,gravity,orientationMode,recordParameters.getInputPixelFormat());

        if (baseRecorder == null) {
            LogUtils.e(TAG,"recorder 实例化失败");
            throw new CodeMessageException(RecorderErrorConstant.ERROR_CODE_VIDEO_RECORDER_ERROR,"recorder实例化失败");
        }
        IRecorderMuxerApi muxerApi = (IRecorderMuxerApi) baseRecorder;
        muxerApi.setCamera(camera, cameraOrientation, frontFacing);
        muxerApi.setPreviewSize(previewWidth, previewHeight);
        return baseRecorder;
    }

    /**
     * Prepares a new segment without starting it: an id from the current time, the file
     * outputDir/id.mp4, a clip in state 0 sized to the config target, and a recorder. It resets
     * the per-segment stall statistics before attaching a fresh EncoderPtsCallback. currentSegment
     * is assigned only after the recorder exists. orientation goes to createRecorder as its
     * gravity argument.
     */
    private void createSegment(int orientation) throws Exception {

        final ClipRecorder segment;
        segment = new ClipRecorder(new ClipStateListener());

        final String segmentId = VideoFileUtil.createName(System.currentTimeMillis());
        final Clip clip = new Clip();
        clip.id = segmentId;
        clip.state = 0;
        clip.width = recorderConfig.targetWidth;
        clip.height = recorderConfig.targetHeight;

        segment.outputName = outputDir;
        segment.path = outputDir + "/" + segmentId + ".mp4";
        segment.startTime = System.currentTimeMillis();

        segment.outputLabel = segmentId;
        segment.clip = clip;
        segment.recorder = createRecorder(segment.path, recorderConfig.targetWidth, recorderConfig.targetHeight, recorderConfig.audioChannels,
                recorderConfig.frameRate, recorderConfig.videoBitrate, recorderConfig.videoQuality, recorderConfig.videoCodec, recorderConfig.audioCodec, recorderConfig.audioSampleRateInHz, orientation, orientationMode);
        currentSecondPts = new ArrayList<>();
        nextSecondPts = new ArrayList<>();
        blockCountPerSecond = new HashMap<>();

        lastPts = 0;
        currentSecond = 0;
        blockCount = 0;

        segment.recorder.setEncoderPtsCallback(new EncoderPtsCallback());


        if (segment.recorder == null) {
            throw new CodeMessageException(RecorderErrorConstant.ERROR_CODE_VIDEO_RECORDER_ERROR,"recorder实例化失败！");
        }
        currentSegment = segment;
    }

    /**
     * The recorder is initialized and started, and the segment started, before the segment is
     * registered and inserted; an exception during startup leaves both collections unchanged.
     */
    private void addSegmentToTimeline(int position) throws Exception {
        if (currentSegment == null) {

            throw new CodeMessageException(RecorderErrorConstant.ERROR_CODE_CUR_CLIP_NULL,"找不到当前正在录制的片段");
        }

        currentSegment.recorder.initialize();
        currentSegment.recorder.startRecording();
        currentSegment.start();
        segmentsById.put(currentSegment.outputLabel, currentSegment);
        clips.add(position, currentSegment.clip);
        if(listener != null) {
            listener.onClipAdded(position);
        }
    }

    /**
     * Ends the progress loop, stops the segment, marks its clip state 2 and returns the clip's
     * index, which is 0 if the id is not found.
     */
    private int stopSegment(boolean saveHeader) throws Exception {
        if (currentSegment == null) {
            throw new CodeMessageException(RecorderErrorConstant.ERROR_CODE_CUR_CLIP_NULL,"找不到当前正在录制的片段");
        }
        if (pendingHeader != null) {
            if (currentSegment.pendingVideo == null) {
                currentSegment.pendingVideo = pendingHeader.clone();
                pendingHeader = null;
            }
        }

        progressTask.setRunning(false);

        currentSegment.stop(saveHeader);

        currentSegment.clip.state = 2;
        final int segmentIndex = indexOfClip(currentSegment.outputLabel);
        if (listener != null) {
            listener.onClipStateChanged(segmentIndex);
        }
        return segmentIndex;
    }

    private void removeClipAt(int position) {
        // Removes the segment from both collections, releases it, and reports the old position to
        // the listener.
        final ClipRecorder segment = segmentsById.remove(clips.get(position).id);
        clips.remove(position);
        segment.release();
        if(listener != null) {
            listener.onClipDeleted(position);
        }
    }

    /**
     * Releases each clip's segment through segmentsById and clears the map, then stops and joins
     * the progress thread. running is cleared before the interrupt, so the loop, which swallows
     * InterruptedException, can exit and join can return.
     */
    private void releaseResources() throws Exception {
        if (soundTouch != null) {
            soundTouch.close();
            soundTouch = null;
        }
        synchronized (clips) {
            for (int i = 0; i < clips.size(); i++) {
                final Clip clip = clips.get(i);
                final ClipRecorder segment = segmentsById.get(clip.id);
                segment.release();
            }
            segmentsById.clear();
        }
        if (progressTask != null) {
            progressTask.setRunning(false);
        }
        if (recordingThread != null) {
            recordingThread.interrupt();
            recordingThread.join();
            recordingThread = null;
        }
    }

    /**
     * Sum of clip durations; it is the denominator of compose progress.
     */
    private long getLength() {
        long length = 0;
        for (Clip clip : clips) {
            length += clip.duration;
        }
        return length;
    }

    /**
     * True only when every clip is in state 3; an empty list counts as all stopped.
     */
    private boolean allClipsStopped() {
        for (Clip clip : clips) {
            if (clip.state != 3) {
                return false;
            }
        }
        return true;
    }

    /**
     * Linear search by id; returns 0, not -1, when no clip matches.
     */
    private int indexOfClip(String id) {
        for (int i = 0; i < clips.size(); i++) {
            final Clip clip = clips.get(i);
            if (clip.id.equals(id)) {
                return i;
            }
        }
        return 0;
    }


    /**
     * Each segment's ClipRecorder calls this when its clip finishes. Stall statistics are filled
     * in only when the clip reached state 3 and a listener is set, since the computation sits
     * inside the listener check.
     */
    private class ClipStateListener implements ClipRecorder.ClipFinishListener {
        @Override
        public void onClipFinished(Clip clip) {
            int clipIndex = indexOfClip(clip.id);
            if (listener != null) {
                if(clip.getState() == 3) {
                    computeBlockStats(clip);
                }
                listener.onClipDataChanged(clipIndex, "duration");
                listener.onClipDataChanged(clipIndex, "path");
                listener.onClipStateChanged(clipIndex);
            }
        }
    }

    //计算卡顿信息
    public void computeBlockStats(Clip clip){
        Collections.sort(currentSecondPts);
        for (int i = 0; i < currentSecondPts.size(); i++) {
            long e = currentSecondPts.get(i);
            if (e - lastPts > 100) {
                blockCount++;//卡顿次数
            }
            lastPts = e;
        }
        blockCountPerSecond.put(++currentSecond, currentSecondPts.size());

        Collections.sort(nextSecondPts);
        for (int i = 0; i < nextSecondPts.size(); i++) {
            long e = nextSecondPts.get(i);
            if (e - lastPts > 100) {
                blockCount++;
            }
            lastPts = e;
        }
        blockCountPerSecond.put(++currentSecond, nextSecondPts.size());
        clip.interval_block_count = blockCount;
        // The clip gets a reference to the map, not a copy; createSegment later assigns a new map,
        // so this clip's map is not cleared.
        clip.block_count_one_seconds = blockCountPerSecond;
    }

    /**
     * While running, polls the current segment every 40 ms and reports its index and duration.
     */
    private class RecordingProgressTask implements Runnable {

        private boolean running;

        /**
         * Each call with true creates and starts a new thread running the shared progressTask and
         * stores it in recordingThread.
         */
        void setRunning(boolean running) {
            this.running = running;
            if (running) {
                recordingThread = new Thread(progressTask, "video_record");
                recordingThread.start();
            }
        }

        @Override
        public void run() {
            int clipIndex;
            while (running) {
                if (listener != null && currentSegment != null) {
                    clipIndex = indexOfClip(currentSegment.clip.id);
                    listener.onClipDataChanged(clipIndex, "duration");
                    listener.onRecording(clipIndex, currentSegment.clip.duration);
                }
                try {
                    Thread.sleep(40);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null for an empty list or a non-positive target. For orientation 90 or 270 the
     * target is swapped to match camera sizes, and createRecorder swaps the result back.
     */
    private Camera.Size chooseSize(List<Camera.Size> supportedSizes, int outputWidth, int outputHeight, int orientation) {
        if(supportedSizes.isEmpty() || outputWidth <=0 || outputHeight <=0 ) return null;
        if (orientation == 90 || orientation == 270) {
            int tmp = outputWidth;
            outputWidth = outputHeight;
            outputHeight = tmp;
        }
        return CameraUtil.getOptimalSize(supportedSizes, outputWidth, outputHeight);
    }


    /**
     * Operation codes stored in operationLock; ACTION_NAMES maps them to names for the busy
     * message.
     */
    private static final int ACTION_START_RECORD = 1;
    private static final int ACTION_STOP_RECORD = 2;
    private static final int ACTION_COMPOSE = 33;
    private static final int ACTION_DELETE_CLIP = 18;
    private static final int ACTION_MOVE_CLIP = 17;
    private static final int ACTION_RELEASE = 49;

    /**
     * Values of recordState that checkState compares against.
     */
    private static final int RECORD_STATE_IDEL = 0;
    private static final int RECORD_STATE_RECORDING = 1;
    private static final int RECORD_STATE_JOINING = 2;

    /**
     * Passes when recordState equals any of the given states; otherwise throws with the message
     * and the current state.
     */
    private void checkState(String msg, int... states) throws Exception {
        int count = 0;
        for (int state : states) {
            if (state == recordState) {
                count++;
            }
        }
        if (count <= 0) {
            throw new CodeMessageException(RecorderErrorConstant.ERROR_CODE_VIDEO_STATE_ERROR,msg + "\n状态值不符合条件，当前状态值："+ recordState);
        }
    }

    /**
     * Claims the lock only when it holds -1. On failure it rereads the value: a negative value
     * means it was freed in between, so a generic busy error is thrown; otherwise the message
     * names the operation holding it. Every successful acquire must be matched by unlock on both
     * the success and exception paths.
     */
    private void acquireLock(int operation) throws Exception {
        if (!operationLock.compareAndSet(-1, operation)) {
            int value = operationLock.get();
            if (value < 0) {
                throw new CodeMessageException(RecorderErrorConstant.ERROR_CODE_VIDEO_LOCK_ERROR,"Timeline正忙，请稍后重试");
            } else {
                throw new CodeMessageException(RecorderErrorConstant.ERROR_CODE_VIDEO_LOCK_ERROR,"Timeline正在执行：" + ACTION_NAMES.get(value) + "方法，请稍后重试");
            }
        }
    }

    private void unlock() {
        operationLock.set(-1);
    }

    /**
     * Runs on the thread pool after importClip and waits until every clip reaches state 3.
     * Progress is the sum of segment composeTime over total duration, scaled to 99. It then writes
     * a new mp4 in outputPath by copying the single file or composing all clip paths in timeline
     * order. The finally block reports 100, optionally encrypts, sends a JSON result and returns
     * state to idle.
     */
    private class ComposeTask implements Runnable {
        @Override
        public void run() {
            boolean success = false;
            String targetPath = "";
            try {
                File dstPath = new File(outputPath);
                if (!dstPath.exists()) {
                    dstPath.mkdirs();
                }
                int lastProgress = 0;

                while (!allClipsStopped()) {
                    long composeTotalTime = 0, composedTime = 0;
                    composeTotalTime = getLength();
                    for (Map.Entry<String, ClipRecorder> entry : segmentsById.entrySet()) {
                        ClipRecorder segment = entry.getValue();
                        composedTime += segment.composeTime;
                    }
                    if (listener != null) {
                        // Example: 5000 composed out of 10000 total gives 49.
                        lastProgress = (int) (composedTime * 99 / composeTotalTime);
                        listener.onComposing(lastProgress);
                    }
                    Thread.sleep(50);
                }
                // If no progress was reported, for example because all clips were already stopped,
                // 99 is sent once so the listener still sees 99 before 100.
                if (lastProgress == 0) {
                    if (listener != null) {
                        listener.onComposing(99);
                    }
                }

                if (listener != null) {
                    listener.onComposJointBegin();
                }
                targetPath = dstPath.getAbsolutePath() + "/" + VideoFileUtil.createName(System.currentTimeMillis()) + ".mp4";

                //判断视频是不是只有一个，且放向一致，直接copy，效率高
                if (segmentsById.size() == 1 &&(firstOrientation == 0 || !recordParameters.isEncodeDeviceOrient())) {
                    File srcfile = new File(clips.getFirst().path);
                    if(!srcfile.exists()){
                        throw new CodeMessageException(RecorderErrorConstant.ERROR_CODE_FILE_NOT_FOUND,"找不到录制的文件。");
                    }
                    success = MediaSaveUtil.copyVideoFile(srcfile, new File(targetPath));
                } else {
                    String[] sources = new String[clips.size()];
                    for (int i = 0; i < clips.size(); i++) {
                        sources[i] = clips.get(i).path;
                    }

                    // The rotation argument is firstOrientation only when device-orientation
                    // encoding is on, otherwise 0.
                    success = RecorderCodecManager.getComposer(sources, targetPath,
                            (recordParameters.isEncodeDeviceOrient() ? firstOrientation : 0)).compose();
                }
            } catch (Exception e) {
                success = false;
                if (listener != null) {
                    int code = (e instanceof CodeMessageException) ? ((CodeMessageException)e).getCode() : RecorderErrorConstant.ERROR_CODE_COMPOSE_ERROR;
                    LogUtils.e(TAG,"Video composition error:" + e.getMessage());
                    listener.onError(code, e.getMessage());
                }
            } finally {
                // Results are reported only when a listener is set, but recordState is reset to
                // idle in every case.
                if (listener != null) {
                    listener.onComposing(100);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        //视频校验加密
                        if (recordParameters.isDefaultUseVideoEncryption()) {
                            if (TextUtils.isEmpty(encryptionId)) {
                                LogUtils.e(TAG,"Video encrypt error: encryptId is empty");
                                if (listener != null) {
                                    listener.onError(8454409,"已开启加密校验，但是校验id为空，加密失败！");
                                }
                            } else {
                                IVideoEncryption videoEncryption = (IVideoEncryption) EntityGeneratorProtocol.getGenerator("VideoEncryption")
                                        .generateEntity(new Object[]{});
                                videoEncryption.initEncipher();
                                if (!videoEncryption.videoEncryption(targetPath, encryptionId)) {
                                    LogUtils.e(TAG,"Video encrypt error: videoEncryption()");
                                    listener.onError(8454409,"视频校验加密过程出错");
                                    success = false;
                                }
                                videoEncryption.releaseEncipher();
                            }
                        }
                        jsonObject.put("success", success);
                        if (success) {
                            jsonObject.put("out_path", targetPath);
                        }
                    } catch (JSONException e) {
                        LogUtils.e(TAG,"The video output has been synthesized incorrectly:" + e.getMessage());
                        if (listener != null) {
                            listener.onError(8454409,"视频输出结果合成出错");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e(TAG," VideoEncryption: " + e.getMessage());
                        if (listener != null) {
                            listener.onError(8454409,"视频校验加密失败");
                        }
                    }
                    // Sent in every case, carrying whatever fields were written before any
                    // exception.
                    listener.onComposeFinished(jsonObject.toString());
                }
                recordState = RECORD_STATE_IDEL;
            }
        }
    }


}
