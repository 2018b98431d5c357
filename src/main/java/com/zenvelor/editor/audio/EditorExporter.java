/*
 * Exports a video in one of two ways and writes the result as an mp4 into the configured
 * directory: it renders a timeline description on a GL thread, or it grabs an existing video
 * file's frames and re-encodes them. startExport checks its input, marks the export as running,
 * queues MSG_START and hands a ProcessRunnable or CompressRunnable to the thread pool by way of
 * the main looper. Each runnable clears the error flags, builds a recorder through createRecorder
 * and feeds it video and audio frames while sending progress. It then releases its resources and
 * calls sendResult, which deletes the output on failure or cancel. Listener callbacks arrive on
 * the main thread through ExportHandler, and PTS statistics gathered in shared fields go to the
 * report manager.
 */
package com.zenvelor.editor.audio;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.IEncoderPtsCallback;
import com.zenvelor.core.IGrabber;
import com.zenvelor.core.codec.YUVToRGBTexture;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.other.MemorySafetyHandler;
import com.zenvelor.core.other.ThreadPoolHelper;
import com.zenvelor.core.preview.Preview;
import com.zenvelor.core.recorder.BaseFrame;
import com.zenvelor.core.recorder.BaseRecorder;
import com.zenvelor.core.struct.ActionMessage;
import com.zenvelor.core.struct.ErrorStruct;
import com.zenvelor.core.struct.ExportInfo;
import com.zenvelor.core.struct.ImageInfo;
import com.zenvelor.core.struct.MusicInfo;
import com.zenvelor.core.struct.RecorderConfig;
import com.zenvelor.core.struct.RenderResult;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.struct.VideoInfo;
import com.zenvelor.core.util.LogUtils;
import com.zenvelor.core.util.VideoFileUtil;
import com.zenvelor.editor.EditorCodecManager;
import com.zenvelor.editor.EditorErrorConstant;
import com.zenvelor.editor.ExportConfig;
import com.zenvelor.report.EditorReportManager;
import com.zenvelor.report.IEditorReportManager;
import com.zenvelor.report.ReportUtils;
import com.zenvelor.report.TrscodeReportManager;
import com.zenvelor.report.bean.ImageRaw;
import com.zenvelor.report.bean.VideoPreset;
import com.zenvelor.report.bean.VideoRaw;
import com.zenvelor.report.bean.VideoRawEditor;
import com.zenvelor.timeline.EmptyAudioFrame;
import com.zenvelor.timeline.FrameReleaser;
import com.zenvelor.timeline.Timeline;

import java.io.File;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * startExport rejects a new export while isProcessing or isExporting is set. Fields are written on
 * the worker and GL threads and read by the main-thread handler.
 */
public class EditorExporter {

    private static final String TAG = "EditorExporter";

    /**
     * Each code maps to one ExportListener2 callback in ExportHandler.handleMessage.
     */
    private static final int MSG_START = 0;
    private static final int MSG_PROCESSING = 1;
    private static final int MSG_COMPLETE = 2;
    private static final int MSG_ERROR = 3;
    private static final int MSG_CANCEL = 4;

    /**
     * Only CompressRunnable creates this, in initGrabber. Its releaseResources releases and nulls
     * it, and reportVideoRaw reads it before that happens.
     */
    private IGrabber grabber = null;

    /**
     * initTimeline sets this on the GL thread. ProcessRunnable.releaseResources releases and nulls
     * it after reportTimeline has read it.
     */
    private Timeline timeline;

    /**
     * Decides which runnable startExport launches: true when timeline data was given.
     */
    private volatile boolean isJsonExport = false;
    /**
     * CompressRunnable sets this before preparing and updates it after every grab from
     * grabber.isAlreadyAtEnd. Both runnables clear it when they finish.
     */
    private volatile boolean isProcessing = false;
    /**
     * Set by render or grab failures. Together with exportFailed and isCancelled, it makes
     * sendResult report failure and delete the output.
     */
    private volatile boolean hasError = false;
    /**
     * beginExport sets this and the worker clears it when done. Because startExport is
     * synchronized, a second call sees it set and is rejected.
     */
    private volatile boolean isExporting = false;
    private volatile boolean exportFailed = false;
    /**
     * resetState clears this when the worker starts, so only a cancel() arriving after that point
     * stops the frame loops.
     */
    private volatile boolean isCancelled = false;

    /**
     * Written by either runnable's computeOutputSize, always rounded up to a multiple of 16. Read
     * by createRecorder, the preview and the GL conversion.
     */
    private int outputWidth;
    private int outputHeight;
    /**
     * The denominator for sendProgress: the timeline length for renders, or the container duration
     * for transcodes.
     */
    private long totalDuration;

    // statistics of grabbed video PTS gaps and encoder PTS per second, used for reporting
    private long lastPts;
    /**
     * The previous grabbed video PTS, compared by countBlock to detect gaps over 100.
     */
    private long lastFramePts;
    /**
     * The number of gaps over 100 between consecutive grabbed video frames, reported in VideoRaw.
     */
    private int blockCount;
    /**
     * The second currently being counted by countBlock, and how many video frames fell into it so
     * far.
     */
    private int currentSecond;
    private int secondBlockCount;
    /**
     * The number of gaps over 100 between sorted encoder PTS, accumulated by EncoderPtsListener
     * and countSegments.
     */
    private int ptsJumpCount;

    /**
     * currentPtsList buffers encoder PTS of second segmentIndex and nextPtsList those of the
     * following second. Both are recreated by each EncoderPtsListener.
     */
    private List<Long> currentPtsList;
    private List<Long> nextPtsList;

    /**
     * Per-second counts keyed by a 1-based second index: resetState creates secondBlockCounts, the
     * EncoderPtsListener constructor creates segmentCounts.
     */
    private HashMap<Integer, Integer> secondBlockCounts;
    private HashMap<Integer, Integer> segmentCounts;
    /**
     * The second whose PTS sit in currentPtsList. It advances by one on each flush in onEncoderPts
     * and by two in countSegments.
     */
    private int segmentIndex;

    /**
     * Every frame obtained from EditorCodecManager.getFrame is handed back here after use, whether
     * or not it was recorded.
     */
    private final FrameReleaser frameReleaser = FrameReleaser.getInstance();
    /**
     * Bound to the main looper, so listener callbacks run on the main thread whichever thread
     * sends the message.
     */
    private final ExportHandler handler = new ExportHandler(this, Looper.getMainLooper());
    /**
     * Used only to post the worker start onto the main thread, which then submits it to the thread
     * pool.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Null selects the transcode path for inputPath.
     */
    private JSONObject timelineJson;
    /**
     * Kept across exports and applied after parsing in initTimeline. CompressRunnable never reads
     * it.
     */
    private JSONObject textParams;
    private ExportConfig exportConfig;

    /**
     * Created per export: the editor variant when timeline data is given, the transcode variant
     * otherwise.
     */
    private IEditorReportManager reportManager;

    private String inputPath;
    /**
     * Holds the config directory until createRecorder replaces it with the full file path.
     * sendResult deletes that file on failure or cancel.
     */
    private String savePath;
    private ExportListener2 listener;

    /**
     * startTime is set in beginExport and endTime on success in sendResult. reportComposite
     * reports their difference in milliseconds.
     */
    private long startTime;
    private long endTime;

    /**
     * Starts an export. With timeline data the timeline is rendered, otherwise the video at videoPath is transcoded.
     * @param timelineData  timeline description, or null to transcode videoPath
     * @param config        export configuration
     */
    public synchronized boolean startExport(String videoPath, JSONObject timelineData, ExportConfig config) {

        // Validation failures are thrown as plain exceptions and handled in the catch below. There
        // they get the fallback code, reach the listener as MSG_ERROR and make the method return
        // false.
        try {
            if (timelineData != null) {
                // Created before any check so that even early validation failures are forwarded
                // through reportError.
                reportManager = new EditorReportManager();
            } else {
                reportManager = new TrscodeReportManager();
            }
            reportManager.init("3.6.2.0");

            if (config == null) {
                LogUtils.e(TAG, " exportConfig is null");
                throw new Exception("\u8f93\u5165\u7684\u7279\u6548\u6216\u914d\u7f6e\u4e3a\u7a7a");
            }

            // The save path must be an existing directory; createRecorder adds the file name
            // later.
            File file = new File(config.getVideoSavePath());
            if (!file.exists() || !file.isDirectory()) {
                LogUtils.e(TAG, "file is not exist/directory");
                throw new Exception("\u6587\u4ef6\u8def\u5f84\u4e0d\u5b58\u5728\uff1a" + config.getVideoSavePath());
            }

            // Reached only by one caller at a time because the method is synchronized, and
            // beginExport sets isExporting before returning.
            if (isProcessing || isExporting) {
                LogUtils.e(TAG, " export is running, cannot reExport");
                throw new Exception("\u76ee\u524d\u6b63\u5728\u8fdb\u884c\u5bfc\u51fa\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }

            this.inputPath = videoPath;
            this.timelineJson = timelineData;
            this.exportConfig = config;
            isJsonExport = timelineData != null;

            // MSG_START is queued before the input file is checked, so a missing input produces
            // onExportStart and then onExportError. That branch clears isExporting so the next
            // export is not blocked.
            beginExport();

            if(!isJsonExport){
                file = new File(this.inputPath);
                if (!file.exists()) {
                    LogUtils.e(TAG, " export file not exist");
                    isExporting = false;
                    throw new Exception("\u8f93\u5165\u89c6\u9891\u4e0d\u5b58\u5728\uff1a" + this.inputPath);
                }
            }

            // Both runnables share the exporter's fields, and only one runs per export.
            final Runnable task = isJsonExport ? new ProcessRunnable() : new CompressRunnable();
            // Work starts asynchronously: the method returns true as soon as the runnable is
            // posted, and success or failure arrives later through the listener.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ThreadPoolHelper.getThreadPool().execute(task);
                }
            });
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, " export is exception:" + e.getMessage());
            reportException(8520195, e);
            return false;
        }
    }

    /**
     * Only sets the flag. The frame loops stop at their next check, and sendResult then deletes
     * the output and sends MSG_CANCEL instead of MSG_COMPLETE.
     */
    public void cancel(){
        LogUtils.i(TAG, "cancel");
        isCancelled = true;
    }


    /**
     * @param textJson text parameters applied to the timeline after parsing
     */
    public boolean setTextParams(JSONObject textJson){
        if(textJson != null) {
            this.textParams = textJson;
            return true;
        }
        return false;
    }

    /**
     * Reads outputWidth and outputHeight, so computeOutputSize must already have run. It also
     * turns savePath from a directory into a unique file path.
     */
    private BaseRecorder createRecorder(ExportInfo exportInfo, boolean videoAlreadyExist, boolean audioAlreadyExist) throws Exception{
        savePath = exportConfig.getVideoSavePath();
        int audioChannel = exportInfo.audioChannels;
        int frameRate = (int)exportInfo.frameRate;
        int bitrate = exportConfig.getBitRate();
        int audioSampleRate = exportInfo.sampleAudioRateInHz;

        // The frame rate is cast to int first, then anything outside 15 to 30 becomes 24. For
        // example, 29.97 becomes 29 and is kept, while 60 becomes 24.
        if (frameRate > 30 || frameRate < 15) {
            frameRate = 24;
        }

        // Throws CodeMessageException so that reportException keeps the directory-not-found code
        // instead of the fallback.
        File file = new File(savePath);
        if(!file.exists()) {
            throw new CodeMessageException(EditorErrorConstant.ERROR_CODE_DIR_NOT_FOUND, "\u6587\u4ef6\u8def\u5f84\u4e0d\u5b58\u5728\uff1a" + savePath);
        }
        // The file name comes from the current time through VideoFileUtil, inside the configured
        // directory.
        savePath = file.getAbsolutePath() +
                "/" + VideoFileUtil.createName(System.currentTimeMillis()) + ".mp4";


        RecorderConfig recorderConfig;
        // Only encoderFormat 1 picks the H264 config; any other value falls back to MPEG4.
        int encoderFormat = exportConfig.getEncoderFormat();
        if (encoderFormat == 1) {
            recorderConfig = RecorderConfig.createH264Config();
        } else {
            recorderConfig = RecorderConfig.createMPEG4Config();
        }

        // Records the chosen output parameters for the report. code_type is 0 for the FFMPEG codec
        // type and 1 otherwise.
        if (reportManager != null) {
            VideoPreset videoPreset = new VideoPreset();
            videoPreset.resolution = outputWidth + "*" + outputHeight;
            videoPreset.video_bitrate = bitrate;
            videoPreset.audio_bitrate = recorderConfig.audioBitrate;
            videoPreset.fps = frameRate;
            videoPreset.audio_simple_rate = audioSampleRate;
            videoPreset.video_mime = recorderConfig.videoCodec == 28 ? "h264" : "mpeg4";
            videoPreset.audio_mime = recorderConfig.audioCodec == 86018 ? "aac" : "";
            videoPreset.code_type = EditorCodecManager.getCurrentCodecType() == EditorCodecManager.CodecType.FFMPEG ? 0 : 1;
            reportManager.setVideoPreset(videoPreset);
        }

        LogUtils.i(TAG,"createRecorder " + savePath + " " + outputWidth + "*" + outputHeight + " "
                + audioChannel + " " + frameRate + " " + bitrate + " " + audioSampleRate);
        // The two exist flags come from the caller: ProcessRunnable always passes true,
        // CompressRunnable passes the source's metadata.
        BaseRecorder recorder = (BaseRecorder) EditorCodecManager.getRecorder(savePath, outputWidth, outputHeight, audioChannel,
                frameRate, bitrate, recorderConfig.videoQuality, recorderConfig.videoCodec, recorderConfig.audioCodec, audioSampleRate, videoAlreadyExist, audioAlreadyExist);

        return recorder;
    }

    /**
     * Delivers export events to the listener on the main thread.
     */
    private static class ExportHandler extends MemorySafetyHandler<EditorExporter> {

        ExportHandler(EditorExporter actClass, Looper looper) {
            super(actClass, looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the exporter is no longer available or no listener is set, the message is
            // dropped. A listener set after startExport can therefore miss the first events.
            EditorExporter actClass = mOperatedEntityReference.get();
            if (actClass == null || actClass.listener == null) {
                return;
            }
            switch (msg.what) {
                case MSG_START:
                    actClass.listener.onExportStart();
                    break;
                case MSG_PROCESSING:
                    // obj is the 0 to 100 percentage built by sendProgress.
                    actClass.listener.onExporting((Integer) msg.obj);
                    break;
                case MSG_COMPLETE:
                    // obj is the result JSON from sendResult; MSG_CANCEL carries the same object
                    // but the callback ignores it.
                    actClass.listener.onExportEnd((JSONObject) msg.obj);
                    break;
                case MSG_ERROR:
                    // obj is the ErrorStruct built by reportException.
                    ErrorStruct errorStruct = (ErrorStruct)msg.obj;
                    actClass.listener.onExportError(errorStruct.code, errorStruct.msg);
                    break;
                case MSG_CANCEL:
                    actClass.listener.onExportCancel();
                    break;
            }
        }
    }

    /**
     * Each recorder gets a new instance, and its constructor replaces the shared lists and
     * segmentCounts, so PTS statistics restart per export.
     */
    class EncoderPtsListener implements IEncoderPtsCallback {
        EncoderPtsListener (){
            currentPtsList = new ArrayList<>();
            nextPtsList = new ArrayList<>();
            segmentCounts = new HashMap<>();
        }
        @Override
        public void onEncoderPts(long pts) {
            // Encoder PTS are grouped by second, with two seconds buffered so out-of-order
            // arrivals within them can be sorted. For example, with segmentIndex 0, 300 goes to
            // current, 1200 to next, and 2100 triggers a flush.
            int ptsSecond = (int)pts / 1000;
            if (ptsSecond == segmentIndex) {
                currentPtsList.add(pts);
            } else if (ptsSecond == segmentIndex + 1) {
                nextPtsList.add(pts);
            } else if(ptsSecond == segmentIndex + 2) {
                Collections.sort(currentPtsList);
                for (int i = 0; i < currentPtsList.size(); i ++) {
                    long ptsTemp = currentPtsList.get(i);
                    // lastPts carries over between seconds, so the gap between the last PTS of one
                    // second and the first of the next is also checked.
                    if (ptsTemp - lastPts > 100) {
                        ptsJumpCount ++;
                    }
                    lastPts = ptsTemp;
                }
                // The key is the incremented index, so the count for second 0 is stored under key
                // 1. For example, after the flush above, current holds 1200 and next holds 2100.
                segmentCounts.put(++segmentIndex, currentPtsList.size());

                currentPtsList.clear();
                currentPtsList.addAll(nextPtsList);
                nextPtsList.clear();
                nextPtsList.add(pts);
            }
        }
    }

    /**
     * The handler reads this field when each message is dispatched, not when it is sent.
     */
    public void setListener(ExportListener2 listener) {
        this.listener = listener;
    }

    /**
     * onExporting gets 0 to 100. onExportEnd gets a JSON with "success" and, on success,
     * "videoSavePath". A cancelled export calls onExportCancel instead of onExportEnd.
     */
    public interface ExportListener2 {
        void onExportStart();

        void onExporting(int progress);

        void onExportError(int errorCode, String errorMsg);

        void onExportCancel();

        void onExportEnd(JSONObject info);
    }

    /**
     * Called inside synchronized startExport, so the flag is set before another caller can check
     * it.
     */
    private void beginExport(){
        isExporting = true;
        startTime = System.currentTimeMillis();
        sendMessage(MSG_START, null);
    }

    /**
     * Runs at the start of each worker. It queues a second MSG_START after the one from
     * beginExport, so listeners see onExportStart twice per export.
     */
    private void resetState() {
        hasError = false;
        exportFailed = false;
        isCancelled = false;
        secondBlockCounts = new HashMap<>();
        sendMessage(MSG_START, null);

    }

    /**
     * Multiplies before dividing to keep integer precision and clamps at total. For example, 1500
     * of 3000 gives 50, and 4500 of 3000 gives 100.
     */
    private void sendProgress(long currentPts, long total) {
        long progress = (100 * Math.min(currentPts, total)) / total;
        sendMessage(MSG_PROCESSING, (int)progress);
    }

    /**
     * Cancel takes precedence in the message type: a cancelled export sends MSG_CANCEL even if
     * hasError is also set.
     */
    private void sendResult(){

        JSONObject result = new JSONObject();
        try {
            if(hasError || exportFailed || isCancelled){
                result.put("success", false);

                // delete the unfinished output
                if (savePath != null) {
                    File file = new File(savePath);
                    if (file.exists()) {
                        // The result of the delete is not checked.
                        file.delete();
                    }
                }
            }else {
                endTime = System.currentTimeMillis();
                result.put("success", true);
                result.put("videoSavePath",savePath);
                // Reporting happens only on success; failures were already reported through
                // reportException.
                reportComposite();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "sendExportResult exception:" + e.getMessage());
            e.printStackTrace();
        }

        sendMessage(isCancelled ? MSG_CANCEL : MSG_COMPLETE, result);
    }

    /**
     * A CodeMessageException keeps its own code, and any other exception uses the given fallback.
     * The listener is notified before the report manager.
     */
    private void reportException(int code, Exception e) {
        ErrorStruct res = new ErrorStruct();
        if (e instanceof CodeMessageException) {
            res.code = ((CodeMessageException) e).getCode();
        } else {
            res.code = code;
        }
        res.msg = e.getMessage();
        sendMessage(MSG_ERROR, res);

        reportError(res);
    }


    /**
     * countSegments must run first so that PTS still buffered in the two lists are included in
     * ptsJumpCount and segmentCounts.
     */
    private void reportComposite() {
        if (reportManager != null) {
            countSegments();
            reportManager.setVideoComposite(savePath, endTime - startTime, ptsJumpCount, segmentCounts);
            reportManager.report();
        }
    }

    private void reportError(ErrorStruct errorStruct) {
        if (reportManager != null) {
            reportManager.reportError(errorStruct.code, errorStruct.msg);
        }
    }

    /**
     * Called only from ProcessRunnable, where reportManager is the editor variant. It must run
     * before releaseResources nulls the timeline.
     */
    private void reportTimeline(Timeline timeline) {
        if (timeline != null) {
            // 1. music
            if (timeline.getMusicMessage().size() >= 1) {
                // Only the first music entry is reported, and its start is divided by 1000.
                reportManager.setMusics(timeline.getMusicMessage().get(0).url, timeline.getMusicMessage().get(0).music_start / 1000.0f);
            }

            // 2. volume and display mode
            reportManager.setEditorVolume(timeline.getVideoVolume(), timeline.getMusicVolume());
            reportManager.setEditorDisplayMode(timeline.getDisplayMode());

            // 3.actions
            int actionsNum = timeline.getActionMessage().size();
            for (int i = 0; i < actionsNum; ++i) {
                reportManager.setActions(timeline.getActionMessage().get(i).name, timeline.getActionMessage().get(i).extend_json);
            }

            // 4. images
            int imageNum = timeline.getImageMessage().size();
            for (int i = 0; i < imageNum; ++i) {
                ImageInfo imageInfo = timeline.getImageMessage().get(i);
                ImageRaw imageRaw = new ImageRaw(imageInfo.width + "*" + imageInfo.height, imageInfo.size, imageInfo.url);
                reportManager.addImageRaw(imageRaw);
            }

            // 5. videos
            int videoNum = timeline.getVideoMessage().size();
            for (int i = 0; i < videoNum; ++i) {
                VideoInfo videoInfo = timeline.getVideoMessage().get(i);
                VideoRawEditor videoInfoEditor = new VideoRawEditor();
                videoInfoEditor.resolution = videoInfo.width + "*" + videoInfo.height;
                videoInfoEditor.url = videoInfo.url;
                videoInfoEditor.orient = ReportUtils.getInterpretOrient(videoInfo.orient);
                // Durations are divided by 1000 and bitrates multiplied by 1000, the same
                // conversions reportVideoRaw applies.
                videoInfoEditor.duration = videoInfo.duration / 1000.0f;
                videoInfoEditor.video_bitrate = videoInfo.video_bitrate * 1000;
                videoInfoEditor.audio_bitrate = videoInfo.audio_bitrate * 1000;
                videoInfoEditor.fps = (int) videoInfo.fps;
                videoInfoEditor.audio_sample_rate = videoInfo.audio_sample_rate;
                videoInfoEditor.video_mine = ReportUtils.getInterpretVideoMime(videoInfo.video_mine);
                videoInfoEditor.audio_mine = ReportUtils.getInterpretAudioMime(videoInfo.audio_mine);
                videoInfoEditor.preset_speed = videoInfo.preset_speed;
                videoInfoEditor.preset_orient = ReportUtils.getInterpretOrient(videoInfo.preset_orient);
                videoInfoEditor.crop_duration = videoInfo.crop_duration / 1000.0f;
                videoInfoEditor.interval_block_count = videoInfo.interval_block_count;
                videoInfoEditor.video_block_count_one_seconds = videoInfo.block_count_one_seconds;
                reportManager.addVideoRaw(videoInfoEditor);
            }
        }
    }

    /**
     * Reads the grabber, so CompressRunnable calls it before its releaseResources nulls the
     * grabber.
     */
    private void reportVideoRaw(int imageWidth, int imageHeight, int orientation, float duration) {
        if (reportManager != null) {
            VideoRaw videoRaw = new VideoRaw();
            videoRaw.resolution = imageWidth + "*" + imageHeight;
            videoRaw.orient = orientation;
            videoRaw.duration = duration/1000.0f;
            videoRaw.url = inputPath;
            // Bitrates are multiplied by 1000 before being stored.
            videoRaw.video_bitrate = grabber.getVideoBitrate() * 1000; //bps
            videoRaw.audio_bitrate = grabber.getAudioBitrate() * 1000; //bps
            videoRaw.fps = (int)grabber.getFrameRate();
            videoRaw.audio_sample_rate = grabber.getSelfSampleRate();
            videoRaw.video_mine = ReportUtils.getInterpretVideoMime(grabber.getVideoMime());
            videoRaw.audio_mine = ReportUtils.getInterpretAudioMime(grabber.getAudioMime());
            // Both statistics come from countBlock during the grab loop.
            videoRaw.interval_block_count = blockCount;
            videoRaw.video_block_count_one_seconds = secondBlockCounts;
            reportManager.setVideoRaw(videoRaw);
        }
    }

    /**
     * Counts the encoder PTS still buffered in the current and next second.
     */
    public void countSegments(){
        Collections.sort(currentPtsList);
        for (int i = 0; i < currentPtsList.size(); i ++){
            long pts = currentPtsList.get(i);
            // Same gap rule as onEncoderPts: a step over 100 between sorted PTS counts as one
            // jump.
            if (pts - lastPts > 100){
                ptsJumpCount ++;
            }
            lastPts = pts;
        }
        segmentCounts.put(++segmentIndex, currentPtsList.size());

        Collections.sort(nextPtsList);
        for (int i = 0; i < nextPtsList.size(); i ++){
            long pts = nextPtsList.get(i);
            if (pts - lastPts > 100){
                ptsJumpCount ++;
            }
            lastPts = pts;
        }
        segmentCounts.put(++segmentIndex, nextPtsList.size());
    }

    /**
     * Counts gaps over 100 ms between grabbed video frames and frames per second.
     */
    private void countBlock(long pts){
        if (pts - lastFramePts > 100){
            blockCount ++;
        }

        lastFramePts = pts;

        long second = pts / 1000;
        if (second == currentSecond){
            secondBlockCount ++;
            secondBlockCounts.put(currentSecond + 1, secondBlockCount);
        }else {
            // Here pts is cast to int before dividing, unlike the comparison above.
            currentSecond = (int)pts / 1000;
            secondBlockCount = 1;
        }
    }

    private void sendMessage(int what, Object obj) {
        // Message.obtain reuses pooled messages; the handler delivers them in the order sent.
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        handler.sendMessage(message);
    }

    /**
     * Renders the timeline and records the result.
     */
    private class ProcessRunnable implements Runnable {
        /**
         * Recorder, mixer and GL thread are created anew for each run and released in
         * releaseResources.
         */
        private BaseRecorder recorder = null;
        private AudioMixer audioMixRunner;
        private RenderThread glThread;

        @Override
        public void run() {
            // The mixer is created and cleared before the GL thread starts, because renderLoop and
            // renderFrame use it.
            resetState();
            audioMixRunner = new AudioMixer();
            audioMixRunner.clear();

            // The worker waits on the latch without a timeout. Every path on the GL thread
            // therefore has to count it down, or sendResult is never reached.
            final CountDownLatch latch = new CountDownLatch(1);
            glThread = new RenderThread("ProcessThread");
            // Timeline setup and recorder start happen on the GL thread in onReady, and the render
            // loop is queued as an event on that same thread.
            glThread.start(new RenderThread.OnReadyListener() {
                @Override
                public void onReady(RenderThread renderThread) {
                    try {
                        initTimeline();
                        startRecording(timeline.getExportInfo());
                        renderThread.queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                // Order matters: reportTimeline needs the timeline that
                                // releaseResources nulls, and countDown comes last so the result
                                // is sent only after the recorder has stopped.
                                renderLoop();
                                reportTimeline(timeline);
                                releaseResources();
                                latch.countDown();
                            }
                        });
                    } catch (Exception e) {
                        // Setup failures set exportFailed, release what was created and still
                        // count down, so the worker can send a failed result.
                        LogUtils.e(TAG, "onGLInitialized err:" + e.getMessage());
                        exportFailed = true;
                        reportException(EditorErrorConstant.ERROR_CODE_SYNTHESIZE_ERROR, e);

                        releaseResources();
                        latch.countDown();
                    }
                }
            });

            try {
                latch.await();
            } catch (InterruptedException e) {
                // An interrupt only logs. The worker then clears isExporting and sends the result
                // without waiting further.
                LogUtils.e(TAG, "finishSyncLock err:" + e.getMessage());
                e.printStackTrace();
            }

            isExporting = false;

            sendResult();
        }

        /**
         * Output size, volumes and display mode are set before parseJson, and text parameters are
         * applied after it. totalDuration is taken from the parsed timeline.
         */
        private void initTimeline() throws Exception{
            timeline = new Timeline();
            timeline.setExport(true);
            timeline.setOutputSize(exportConfig.getWidth(), exportConfig.getHeight());
            timeline.setVideoVolume(exportConfig.getVideoVolume());
            timeline.setMusicVolume(exportConfig.getMusicVolume());
            timeline.setDisplayMode(exportConfig.getDisplayMode());

            timeline.parseJson(timelineJson, "export");

            if(textParams != null){
                timeline.updateTextTexture(textParams, false);
            }

            totalDuration = timeline.getLength();
        }

        private void startRecording(ExportInfo exportInfo) throws Exception{
            // Output size must be computed before createRecorder reads outputWidth and
            // outputHeight.
            computeOutputSize(exportConfig.getDegree(), exportInfo.videoOutputWidth, exportInfo.videoOutputHeight);

            recorder = createRecorder(exportInfo, true, true);
            recorder.setTimeTotal(totalDuration);
            recorder.initialize();
            // Attaching a new listener resets the shared PTS lists before recording starts.
            recorder.setEncoderPtsCallback(new EncoderPtsListener());
            recorder.startRecording();
        }

        /**
         * @param degree             rotation degree
         * @param timelineOutWidth   timeline output width
         * @param timelineOutHeight  timeline output height
         */
        private void computeOutputSize(int degree, int timelineOutWidth, int timelineOutHeight) {
            boolean isAdaptiveResolution = exportConfig.isAdaptiveResolution();
            if (degree == 90 || degree == 270) {
                outputWidth = isAdaptiveResolution ? timelineOutHeight : exportConfig.getHeight();
                outputHeight = isAdaptiveResolution ? timelineOutWidth : exportConfig.getWidth();
            } else {
                outputWidth = isAdaptiveResolution ? timelineOutWidth : exportConfig.getWidth();
                outputHeight = isAdaptiveResolution ? timelineOutHeight : exportConfig.getHeight();
            }

            // round up to a multiple of 16
            outputWidth = (outputWidth + 15) / 16 * 16;
            outputHeight = (outputHeight + 15) / 16 * 16;
        }

        /**
         * The preview is sized to the output, and the recorder reads its FBO for every frame.
         */
        private void renderLoop() {
            Preview previewCompress = new Preview(true);
            previewCompress.onAdded(outputWidth, outputHeight);
            try {
                long startTimestamp = System.nanoTime();
                timeline.prepare();
                timeline.renderStart();
                if (timeline.needLoadResource()) {
                    timeline.loadResource();
                }

                int state = timeline.getState();
                // Frames are produced only while the timeline state stays 17 and no cancel
                // arrives.
                while (!isCancelled && state == 17) {
                    long current = System.nanoTime();
                    timeline.beforeRender();
                    RenderResult renderResult = timeline.render();
                    state = timeline.getState();
                    // A frame is recorded only if the state after render is 17, 20 or 21 and the
                    // render succeeded. Otherwise the iteration just runs afterRender.
                    boolean isEffectState = 17 == state
                            || 21 == state
                            || 20 == state;
                    boolean isRenderResultOK = RenderResult.RESULT_SUCCESS == renderResult.resultCode;

                    if (isEffectState && isRenderResultOK) {
                        renderFrame(previewCompress, renderResult);

                        long millis = (System.nanoTime() - current) / 1000000L;
                        Log.e(TAG, "ProcessRunnable time onRender:" + millis);
                    }
                    // afterRender and refreshAdaptiveTimestamp run every iteration, including ones
                    // that recorded no frame.
                    timeline.afterRender();

                    timeline.refreshAdaptiveTimestamp();
                    Log.e(TAG, "ProcessRunnable time :" + (System.nanoTime() - current) / 1000000L);
                }

                Log.e(TAG, "ProcessRunnable total cost :" + (System.nanoTime() - startTimestamp) / 1000000L
                        + " sec: " + ((System.nanoTime() - startTimestamp) / 1000000000L));
                // stopClear runs only when the loop ends normally; an exception skips to the
                // catch.
                timeline.stopClear();
            } catch (Exception e) {
                LogUtils.e(TAG, "renderLoop exception:" + e.getMessage());
                // Any exception, including an empty render result, ends the loop with hasError
                // set, so the output is deleted.
                hasError = true;
                reportException(EditorErrorConstant.ERROR_CODE_PROCESS_ERROR, e);
            } finally {
                // The preview is released on this GL thread, after the mixer has dumped its state.
                isProcessing = false;
                audioMixRunner.dump();
                previewCompress.release();
            }
        }

        /**
         * An empty result throws, which renderLoop turns into hasError and an error report.
         */
        private void renderFrame(Preview preview, RenderResult renderResult) throws Exception {
            if (renderResult.frameSegments == null || renderResult.frameSegments.size() < 1
                    || renderResult.renderContext == null) {
                throw new Exception("\u5904\u7406\u5931\u8d25\uff0cRenderResult\u65e0\u5185\u5bb9");
            }

            // Audio is queued with the mixer before the video frame is recorded, so drainResults
            // can first write the audio that is ready.
            audioMixRunner.addRenderResult(renderResult);

            TextureBundle textureBundle = renderResult.renderContext.getDefaultTexture();
            preview.onRenderPrepare(renderResult.renderContext);
            preview.onRender(textureBundle, outputWidth, outputHeight);

            glThread.swap();

            // Without an FBO, neither video is recorded nor audio drained for this frame; queued
            // audio waits for the next frame.
            if (preview.getFboId() > 0) {
                BaseFrame videoFrame = EditorCodecManager.getFrame();
                videoFrame.gatherFromGL(preview.getFboId(),
                        preview.getTextureBundle().textureId,
                        outputWidth, outputHeight);

                // The frame takes the render context's timestamp, which drives both recording
                // order and progress.
                videoFrame.setTimeStamp(renderResult.renderContext.getTimestamp());

                drainResults();
                recordFrame(videoFrame);
            }
        }

        private void recordFrame(BaseFrame frame) {
            if (frame != null) {
                // Frames older than the recorder's current timestamp are skipped without error,
                // but still released below.
                if (frame.hasVideoFrame() && recorder.getTimeStamp() <= frame.getTimeStamp()) {
                    recorder.recordFrameNoException(frame);
                    sendProgress(frame.getTimeStamp(), totalDuration);
                }
            }
            frameReleaser.release(frame);
        }

        /**
         * Stops as soon as pollReadyPack returns null even if packs are pending; those are written
         * with a later frame.
         */
        private void drainResults() {
            while (audioMixRunner.hasPendingPacks()) {
                FramePack pack = audioMixRunner.pollReadyPack();
                if (pack == null) {
                    return;
                }
                mixAndRecord(pack);
                pack.clear();
            }
        }

        /**
         * Gain is applied to each non-empty frame. A single empty frame becomes recordEmptyFrame
         * at its timestamp, a single real frame is written as it is, and several frames are mixed
         * from their non-empty data.
         */
        public void mixAndRecord(FramePack pack) {
            ArrayList<BaseFrame> audioFrames = pack.takeFrames();
            final int size = audioFrames.size();
            ArrayList<BaseFrame> releaseFrames = new ArrayList<>();
            ArrayList<short[]> validAudioDatas = new ArrayList<>();

            for (int i = 0; i < size; ++i) {
                BaseFrame frame = audioFrames.get(i);
                releaseFrames.add(frame);
                if (!(frame instanceof EmptyAudioFrame)) {
                    validAudioDatas.add(PcmUtils.applyGain(frame.getVolume(), frame.getAudioData()));
                }
            }

            if (releaseFrames.size() == 1) {
                if (releaseFrames.get(0) instanceof EmptyAudioFrame) {
                    recorder.recordEmptyFrame(releaseFrames.get(0).getTimeStamp());
                } else {
                    short[] pcm = validAudioDatas.get(0);
                    recorder.recordAndMixAudioSample(pcm, 1, pcm.length);
                }
            } else {
                short sources[][] = new short[validAudioDatas.size()][];
                for (int i = 0; i < validAudioDatas.size(); ++i) {
                    sources[i] = validAudioDatas.get(i);
                }
                short[] mixedPcm = PcmUtils.mixSamples(sources);
                recorder.recordAndMixAudioSample(mixedPcm, 1, mixedPcm.length);
            }

            // All frames of the pack are released, empty ones included. The caller then clears the
            // pack.
            for (int i = 0; i < releaseFrames.size(); ++i) {
                frameReleaser.release(releaseFrames.get(i));
            }

            audioFrames.clear();
        }

        /**
         * Runs on the GL thread. A failing stopRecording is only printed so the recorder, mixer,
         * GL thread and timeline are still released.
         */
        private void releaseResources() {
            if (recorder != null) {
                try {
                    recorder.stopRecording();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                recorder.release();
            }

            audioMixRunner.release();

            if (glThread != null) {
                glThread.release();
                glThread = null;
            }

            if (timeline != null) {
                timeline.release();
                timeline = null;
            }
        }
    }

    /**
     * Transcodes the input video file.
     */
    private class CompressRunnable implements Runnable {
        /**
         * The number of samples written per recordAndMixAudioSample call on this path.
         */
        private final int audioBufferSize = 2048;

        private int sourceWidth;
        private int sourceHeight;

        private RenderThread glThread;
        private YUVToRGBTexture yuvTexture;
        private BaseRecorder recorder = null;

        /**
         * Collects samples across calls; a partly filled buffer carries over to the next audio
         * frame.
         */
        private ShortBuffer audioBuffer = ShortBuffer.allocate(audioBufferSize);

        /**
         * hardwareCodec decides whether frames are recorded directly on the worker or converted on
         * a GL thread. useYuvFormat skips the GL conversion.
         */
        private boolean hardwareCodec = false;
        private boolean useYuvFormat = false;

        @Override
        public void run() {

            resetState();

            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(inputPath);
                // Rotation is normalised into 0 to 359 degrees; for example, -90 becomes 270.
                // Missing or non-numeric metadata throws and is handled as a setup failure.
                int degree = (Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)) + 360) % 360;
                sourceWidth = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                sourceHeight = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                // Duration is read twice: totalDuration drives progress, and the local copy goes
                // to the raw-video report.
                totalDuration = Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                long duration = Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));


                // String.valueOf turns missing metadata into "null", which fails the "yes" test,
                // so the track counts as absent.
                String hasAudio = String.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
                String hasVideo = String.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO));
                retriever.release();

                LogUtils.i(TAG, "video info:" + sourceWidth + "*" + sourceHeight + " " + degree + " "
                +totalDuration +" "+ hasVideo +" "+ hasAudio);

                // Set before preparing so the frame loops start; grabFrame clears it once the
                // grabber reaches the end.
                isProcessing = true;

                prepareAndRecord(duration, degree, "yes".equals(hasVideo), "yes".equals(hasAudio));

                // Reports 0 percent before the first frame is grabbed.
                sendProgress(0, totalDuration);
                if (!hardwareCodec) {
                    final CountDownLatch latch = new CountDownLatch(1);
                    glThread = new RenderThread("CompressProcessThread");
                    glThread.start(new RenderThread.OnReadyListener() {
                        @Override
                        public void onReady(RenderThread renderThread) {
                            try {

                                int width, height;
                                // Reverses the swap made by computeOutputSize, so width and height
                                // follow the source's unrotated layout while the texture receives
                                // the degree.
                                boolean isCW90 = (degree == 90 || degree == 270);
                                if(isCW90) {
                                    width = outputHeight;
                                    height = outputWidth;
                                } else {
                                    width = outputWidth;
                                    height = outputHeight;
                                }
                                TextureBundle textureBundle = null;
                                byte[] buffer = null;
                                if (!useYuvFormat) {
                                    yuvTexture = new YUVToRGBTexture(true,degree);
                                    yuvTexture.setDisplayMode(0);
                                    // Sized for a 4:2:0 frame of the source; for example,
                                    // 1920*1080 needs 3110400 bytes.
                                    buffer = new byte[sourceWidth * sourceHeight * 3/2];

                                    yuvTexture.setSourceWidthAndHeight(sourceWidth, sourceHeight);
                                    yuvTexture.onAdded(width, height);
                                    textureBundle = new TextureBundle(
                                            -1,
                                            width,
                                            height,
                                            degree);
                                }

                                // The loop ends at stream end, on an error or on cancel, each
                                // checked once per frame.
                                while (isProcessing && !hasError && !isCancelled) {
                                   BaseFrame frame = EditorCodecManager.getFrame();
                                    grabFrame(frame);

                                    // A null frame ends the loop immediately.
                                    if (frame == null) {
                                        frameReleaser.release(frame);
                                        break;
                                    } else {
                                        Log.e(TAG, "\u5408\u6210\u5faa\u73af\uff0cmIsProcessing\uff1a" + isProcessing + "\uff0cPTS\uff1a" + frame.getTimeStamp());
                                    }
                                    // The same ordering rule as the render path: video older than
                                    // the recorder's timestamp is dropped.
                                    if (frame.hasVideoFrame() && recorder.getTimeStamp() <= frame.getTimeStamp()) {
                                        if (!useYuvFormat) {
                                            frame.copyDataToParam(buffer);
                                            if (yuvTexture != null) {
                                                yuvTexture.setViewportWidthAndHeight(width, height);
                                                yuvTexture.setPreviewDegree(degree);
                                                yuvTexture.setData(buffer);
                                                yuvTexture.onRender(textureBundle, width, height);
                                                glThread.swap();
                                            }

                                            BaseFrame videoFrame = null;
                                            try {
                                                videoFrame = EditorCodecManager.getFrame();
                                                videoFrame.gatherFromGL(yuvTexture.getFboId(),  textureBundle.textureId,
                                                        width, height);
                                                // The converted frame carries the grabbed frame's
                                                // timestamp. It is released right after recording,
                                                // and the grabbed frame is released at the end of
                                                // the iteration.
                                                videoFrame.setTimeStamp(frame.getTimeStamp());
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            recordVideoFrame(videoFrame);
                                            frameReleaser.release(videoFrame);
                                        } else {
                                            recordVideoFrame(frame);
                                        }
                                    } else if (frame.hasAudioFrame()) {
                                        recordAudioFrame(frame);
                                    } else if (frame instanceof EmptyAudioFrame) {
                                        Log.e(TAG, "\u5408\u6210 \u97f3\u9891\u5e27\uff0c\u7a7a\u97f3\u9891\u5e27");
                                    }

                                    frameReleaser.release(frame);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Errors inside the GL loop only set hasError; no MSG_ERROR is
                                // sent, but sendResult reports failure.
                                hasError = true;
                            } finally {
                                // Counted down in finally, so the worker never stays blocked on
                                // the latch.
                                latch.countDown();
                            }
                        }
                    });

                    try {
                        latch.await();
                    } catch (InterruptedException e) {
                        LogUtils.e(TAG, "finishSyncLock err:" + e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    // Hardware decoding records frames directly on the worker thread, without a GL
                    // thread.
                    while (isProcessing && !hasError && !isCancelled) {
                        BaseFrame frame = EditorCodecManager.getFrame();
                        grabFrame(frame);
                        processFrame(frame);
                    }
                }

                // Runs before the finally block releases the grabber it reads.
                reportVideoRaw(sourceWidth, sourceHeight, degree, duration);
            } catch (Exception e) {
                // Setup failures such as bad metadata, grabber or recorder errors set exportFailed
                // and reach the listener as MSG_ERROR.
                LogUtils.e(TAG, "CompressSynchronizeRunnable run exception:" + e.getMessage());
                isProcessing = false;
                exportFailed = true;
                reportException(EditorErrorConstant.ERROR_CODE_SYNTHESIZE_ERROR, e);
            } finally {
                // The finally block runs on every path, so each run ends with exactly one
                // sendResult.
                isProcessing = false;
                isExporting = false;
                releaseResources();
                sendResult();
            }
        }

        /**
         * Asks the generator registered as "grabber_codec"; any exception, including a non-Boolean
         * result, falls back to the soft path.
         */
        private boolean isHardwareCodec() {
            EntityGeneratorProtocol.EntityGenerator entityGenerator
                    = EntityGeneratorProtocol.getGenerator("grabber_codec");
            try{
                return (Boolean) entityGenerator.generateEntity(null);
            }catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Order matters: output size needs the metadata size, buildExportInfo reads the grabber,
         * and the recorder needs both.
         */
        private void prepareAndRecord(long duration, int degree, boolean videoAlreadyExist, boolean audioAlreadyExist) throws Exception{
            computeOutputSize(degree);
            initGrabber(outputWidth, outputHeight, degree);
            ExportInfo info = buildExportInfo();
            startRecorder(degree, info, videoAlreadyExist, audioAlreadyExist);
        }

        /**
         * Same rule as the timeline path, but adaptive mode uses the source size. For example,
         * 1920*1080 at 90 degrees gives 1088*1920 after rounding.
         */
        private void computeOutputSize(int degree) {
            boolean isAdaptiveResolution = exportConfig.isAdaptiveResolution();
            if (degree == 90 || degree == 270) {
                outputWidth = isAdaptiveResolution ? sourceHeight : exportConfig.getHeight();
                outputHeight = isAdaptiveResolution ? sourceWidth : exportConfig.getWidth();
            } else {
                outputWidth = isAdaptiveResolution ? sourceWidth : exportConfig.getWidth();
                outputHeight = isAdaptiveResolution ? sourceHeight : exportConfig.getHeight();
            }

            // round up to a multiple of 16
            outputWidth = (outputWidth + 15) / 16 * 16;
            outputHeight = (outputHeight + 15) / 16 * 16;
        }

        /**
         * Rates and channels come from the grabber; createRecorder later clamps the frame rate.
         */
        private ExportInfo buildExportInfo() {
            ExportInfo info = new ExportInfo();
            info.videoOutputWidth = outputWidth;
            info.videoOutputHeight = outputHeight;
            info.sampleAudioRateInHz = grabber.getSampleRate();
            info.audioChannels = grabber.getAudioChannels();
            info.frameRate = grabber.getFrameRate();
            return info;
        }

        // with a soft codec a probe grabber reads the source size and pixel format first
        private void initGrabber(int outputWidth, int outputHeight, int degree) throws Exception{
            if (isHardwareCodec()) {
                hardwareCodec = true;
                LogUtils.i(TAG, "initComGrab hardcodec");
            } else {
                IGrabber grabberSocket = EditorCodecManager.getGrabber(inputPath, outputWidth, outputHeight,true,true);

                grabberSocket.setAudioChannels(2);
                grabberSocket.setSampleFormat(6);
                grabberSocket.setGrabEnable(true,true);
                grabberSocket.setOrientation(degree);
                grabberSocket.restart(0);
                boolean isCW90 = (degree == 90 || degree == 270);
                if (grabberSocket != null) {
                    sourceWidth = isCW90 ? grabberSocket.getImageHeight() : grabberSocket.getImageWidth();
                    sourceHeight = isCW90 ? grabberSocket.getImageWidth() : grabberSocket.getImageHeight();
                }
                if(grabberSocket.getPixelFormat() == 0) {
                    useYuvFormat = true;
                }
                grabberSocket.release();
            }

            // Created on both paths with the same settings as the probe. When useYuvFormat is set,
            // it also gets the output size as its image size.
            grabber = EditorCodecManager.getGrabber(inputPath, outputWidth, outputHeight,true,true);
            grabber.setAudioChannels(2);
            grabber.setSampleFormat(6);
            grabber.setGrabEnable(true,true);

            if (useYuvFormat) {
                grabber.setImageWidth(outputWidth);
                grabber.setImageHeight(outputHeight);
            }

            grabber.setOrientation(degree);

            grabber.setImageMode(0);
            grabber.restart(0);

            LogUtils.i(TAG, "initComGrab softcodec yuv420p:" + useYuvFormat + " " + sourceWidth + "*" + sourceHeight);
        }

        /**
         * Hardware decoding gets both setRotate and swapWAndH. The soft YUV path gets only
         * setRotate, and the soft converted path only swapWAndH.
         */
        private void startRecorder(int degree, ExportInfo info, boolean videoAlreadyExist, boolean audioAlreadyExist) throws Exception {
            recorder = createRecorder(info, videoAlreadyExist, audioAlreadyExist);
            recorder.setTimeTotal(totalDuration);
            if(isHardwareCodec() || useYuvFormat){
                recorder.setRotate(degree);
            }
            if(isHardwareCodec() || !useYuvFormat){
                recorder.swapWAndH(degree);
            }
            recorder.initialize();
            recorder.setEncoderPtsCallback(new EncoderPtsListener());
            recorder.startRecording();
        }

        /**
         * Only video frames feed countBlock. A false grab is only logged, and an exception sets
         * hasError, which stops the loops.
         */
        private void grabFrame(BaseFrame frame) {
            try {
                if (grabber.grabFrame(frame)) {
                    if (frame.hasVideoFrame()) {
                        countBlock(frame.getTimeStamp());
                    }
                } else {
                    Log.d(TAG, "\u6293\u53d6\u5931\u8d25" );
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "doUpdateFrame exception:" + e.getMessage());
                hasError = true;
                frameReleaser.release(frame);
                reportException(EditorErrorConstant.ERROR_CODE_PROCESS_ERROR, e);
            } finally {
                // Runs even after an exception, so the loops stop once the grabber reports the end
                // of the stream.
                isProcessing = !grabber.isAlreadyAtEnd();
            }
        }

        /**
         * Used only by the hardware loop, and applies the same record rules as the GL loop without
         * conversion.
         */
        private void processFrame(BaseFrame frame) {
            if (frame != null) {
                Log.e(TAG, "\u5408\u6210\u5faa\u73af\uff0cmIsProcessing\uff1a" + isProcessing + "\uff0cPTS\uff1a" + frame.getTimeStamp());
                if (frame.hasVideoFrame() && recorder.getTimeStamp() <= frame.getTimeStamp()) {
                    recordVideoFrame(frame);
                } else if (frame.hasAudioFrame()) {
                    recordAudioFrame(frame);
                } else if (frame instanceof EmptyAudioFrame) {
                    Log.e(TAG, "\u5408\u6210 \u97f3\u9891\u5e27\uff0c\u7a7a\u97f3\u9891\u5e27");
                }
            }
            frameReleaser.release(frame);
        }

        private void recordVideoFrame(BaseFrame frame) {
            long tempTime = System.currentTimeMillis();
            if (recorder != null) {
                recorder.recordFrameNoException(frame);
            }
            Log.e(TAG, "\u5408\u6210 \u89c6\u9891\u5e27\uff0c\u65f6\u95f4\u6233\uff1a" + frame.getTimeStamp() + " cost = "
                    + (System.currentTimeMillis() - tempTime));
            // Progress follows the video timestamp; audio frames never update it.
            sendProgress(frame.getTimeStamp(), totalDuration);
        }

        /**
         * Example: with 1500 samples buffered and a 1000-sample frame, 548 fill the buffer to
         * 2048, which is recorded and cleared, and the other 452 stay buffered for the next frame.
         */
        private void recordAudioFrame(BaseFrame frame) {
            Log.e(TAG, "\u5408\u6210 \u97f3\u9891\u5e27\uff0c\u65f6\u95f4\u6233\uff1a" + frame.getTimeStamp());
            if (recorder != null) {
                short[] audioData = frame.getAudioData();
                int remaining = audioData.length;

                // fill the buffer and record it in chunks of audioBufferSize samples
                int copyLength = Math.min(remaining, audioBufferSize - audioBuffer.position());
                int offset = 0;
                if (audioBuffer.position() <= audioBufferSize) {
                    audioBuffer.put(audioData, offset, copyLength);
                    offset += copyLength;
                    remaining -= copyLength;
                }

                while (audioBuffer.position() >= audioBufferSize) {
                    // A copy of the full array is recorded, because the buffer is cleared and
                    // refilled right after.
                    short[] processedAudioData = Arrays.copyOf(audioBuffer.array(),audioBuffer.array().length);
                    recorder.recordAndMixAudioSample(processedAudioData, 1, processedAudioData.length);
                    audioBuffer.clear();

                    if (remaining > 0) {
                        copyLength = Math.min(audioBufferSize, remaining);
                        audioBuffer.put(audioData, offset, copyLength);
                        offset += copyLength;
                        remaining -= copyLength;
                    }
                }
            }
        }

        /**
         * Releases the recorder, grabber, GL thread and texture in that order. A failing
         * stopRecording is only logged, and each member is nulled after release.
         */
        private void releaseResources() {
            if (recorder != null) {
                try {
                    recorder.stopRecording();
                } catch (Exception e) {
                    LogUtils.e(TAG, "doCompressRecRelease exception:" + e.getMessage());
                    e.printStackTrace();
                }
                recorder.release();
            }

            if(grabber != null){
                grabber.release();
                grabber = null;
            }
            if (glThread != null) {
                glThread.release();
                glThread = null;
            }
            if (yuvTexture != null) {
                yuvTexture.release();
                yuvTexture = null;
            }
        }

    }
}
