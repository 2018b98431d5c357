/*
 * Exports video to an MP4 file on a pool thread and reports the outcome to an ExporterListener on
 * the main thread, with StateHandler turning queued messages into listener calls. There are three
 * routes. An editing JSON runs AdvancedSynchronizeRunnable, which renders a Timeline on a
 * FilterRenderer GL thread, mixes the audio packs and encodes the result. A single file without
 * JSON runs CompressSynchronizeRunnable, which re-encodes frames pulled from a grabber, either
 * directly or after a GL colour conversion. A path list is joined by VideoCompose. Volatile flags
 * are shared between the caller, worker and GL threads: startExport sets mIsSynthesizing, cancel
 * sets mInterrupt, and each route clears its flags when it finishes. Decoder and encoder
 * timestamps are also bucketed into per-second counts for the report manager.
 */
package com.zenvelor.editor.timeline;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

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
import com.zenvelor.core.struct.RecorderConfig;
import com.zenvelor.core.struct.RenderResult;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.struct.VideoInfo;
import com.zenvelor.core.util.LogUtils;
import com.zenvelor.core.util.VideoFileUtil;
import com.zenvelor.editor.EditorCodecManager;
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
import com.dortefen.bangjob.permission.LogProxy;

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
 * Runs one export at a time: both export overloads are synchronized and refuse to start while
 * mIsProcessing or mIsSynthesizing is set, so one instance can be reused only after its previous
 * run has cleared those flags.
 */
public class EditorExporter {
    private static final String TAG = "EditorExporter";

    /**
     * 回调message
     */
    private static final int MSG_ON_EXPORT_PREPARED = 0;

    /**
     * Message codes carried in Message.what; StateHandler maps each one to a single
     * ExporterListener callback, and sendOperateStep is the only place that queues them.
     */
    private static final int MSG_ON_EXPORTING = 1;

    private static final int MSG_ON_EXPORT_END = 2;

    private static final int MSG_ON_EXPORT_ERROR = 3;

    private static final int MSG_ON_EXPORT_CANCEL = 4;

    /**
     * 处理的输出接口
     */
    public interface ExporterListener {
        /**
         * Every callback here is invoked from StateHandler.handleMessage on the main looper, never
         * on the worker or GL thread that produced the event.
         */
        void onExportStart();

        /**
         * progress is an integer from 0 to 100 computed by sendProgress from a frame timestamp and
         * mTotalExportLength.
         */
        void onExporting(int progress);

        /**
         * retjson always holds "success". On success it also holds "videoSavePath" and, when an
         * input path was given, "videoInputPath". The concatenation route puts only "success":
         * true.
         */
        void onExportEnd(JSONObject retjson);

        /**
         * errorCode is the code from a CodeMessageException, or the default code passed to
         * doErrorReport for the step that failed, or -11 when concatenation fails.
         */
        void onExportError(int errorCode, String errorMessage);

        // 处理被取消
        void onExportCancel();
    }

    /**
     * 处理流程中的状态
     */
    private static final int MSG_ON_EXPORT_START = 0;

    /**
     * 队列的长度
     */
    private final static int FRAME_QUEUE_CAPACITY = 5;

    /**
     * 用于包装音频帧
     */
    private AudioFramePackageManager mAudioFramePackageManager;

    /**
     * 视频的输入路径
     */
    private String mInputPath;

    /**
     * 使用Title和贴纸等高级功能时传入的JSON
     */
    private JSONObject mInputJson;

    /**
     * 文字配置时传入的JSON
     */
    private JSONObject mTextConfig;

    /**
     * 特效合成时的解码器
     */
    private IGrabber mCompressGrabber = null;

    /**
     * 导出的配置
     */
    private ExportConfig mExportConfig;

    /**
     * 视频的输出路径
     */
    private String mVideoSavePath;

    /**
     * 视频的输出宽度
     */
    private int mVideoOutputWidth;

    /**
     * 视频的输出高度
     */
    private int mVideoOutputHeight;

    /**
     * 是否走高级流程
     */
    private volatile boolean mNeedUseTimeline = false;

    /**
     * 视频流程处理中
     */
    private volatile boolean mIsProcessing = false;

    /**
     * 视频流程出错
     */
    private volatile boolean mIsProcessError = false;

    /**
     * 视频合成中
     */
    private volatile boolean mIsSynthesizing = false;

    /**
     * 视频合成错误
     */
    private volatile boolean mIsSynthesizeError = false;

    /**
     * 当前操作被终止
     */
    private volatile boolean mInterrupt = false;

    /**
     * 视频总的时长
     */
    private long mTotalExportLength;

    /**
     * 时间轴对象
     */
    private Timeline mTimeline;

    /**
     * 处理的结果监听
     */
    private ExporterListener mListener;

    /**
     * Shared releaser for every frame taken from EditorCodecManager.getFrame; each route hands
     * frames back to it once they have been encoded or skipped.
     */
    private final FrameReleaser mFrameReleaser = FrameReleaser.getInstance();

    /**
     * 主线程处理的流程
     */
    private final StateHandler mStateHandler = new StateHandler(EditorExporter.this, Looper.getMainLooper());

    /**
     * Used only to post the thread-pool submission from the main looper, so export() returns
     * before any decoding or encoding starts.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /** ------- 数据上报 ------ */
    private IEditorReportManager mReportManager;

    /**
     * Set by startExport; reportResult subtracts it from exportEndWhen to report how long the
     * export took in milliseconds.
     */
    private long exportStartAt;

    /**
     * Set only on the success branch of sendExportResult, just before reportResult reads it.
     */
    private long exportEndWhen;

    /**
     * Encoder timestamp last visited during a gap scan in EncoderPts or
     * trimmingLeaveOverFrameList; the next sorted timestamp is compared against it.
     */
    private long lastPts;

    /**
     * Number of encoder timestamp gaps larger than SECONDTHRESHOLD, counted once each second is
     * closed.
     */
    private int blockCount;

    /**
     * Index of the second currently collected in current_FramePtsList; it is pre-incremented
     * before each put, so blockCountHashmap keys are one-based.
     */
    private int target;

    /**
     * Encoder timestamps that fall in second target; they are scanned and counted once a timestamp
     * two seconds later arrives.
     */
    private List<Long> current_FramePtsList;

    /**
     * Encoder timestamps that fall in second target + 1, held until that second becomes the
     * current one.
     */
    private List<Long> next_FramePtsList;

    /**
     * Per-second count of encoded frames, keyed by second number plus one; for example, frames
     * with timestamps 0 to 999 land under key 1.
     */
    private HashMap<Integer, Integer> blockCountHashmap;

    /**
     * Decoder-side second index, derived as pts / 1000 in setDecodeVideoFramePts.
     */
    private int decode_target;

    /**
     * Timestamp of the previously decoded video frame, starting at 0.
     */
    private long decode_lastPts;

    /**
     * Number of decoded video frames that arrived more than SECONDTHRESHOLD after the previous
     * one; reported as interval_block_count.
     */
    private int decode_blockCount;

    /**
     * Running count of decoded frames within the second decode_target.
     */
    private int decode_tragetCount;

    /**
     * Per-second decoded frame counts, keyed by second plus one; recreated by prepareExportState
     * at the start of each run.
     */
    private HashMap<Integer, Integer> decode_blockCountHashmap;

    /**
     * Gap threshold in timestamp units; since timestamps are divided by 1000 to get seconds, a gap
     * over 100 ms counts as a block.
     */
    private static final int SECONDTHRESHOLD = 100;

    /**
     * Delivers queued export events to the listener on the looper it is given, the main looper
     * here; it reaches the exporter through mOperatedEntityReference rather than a plain field.
     */
    private static class StateHandler extends MemorySafetyHandler<EditorExporter> {
        StateHandler(EditorExporter operatedEntity, Looper looper) {
            super(operatedEntity, looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EditorExporter operatedEntity = mOperatedEntityReference.get();
            // A message is dropped when the exporter can no longer be obtained or no listener is
            // set at the moment it is handled; dropped events are not replayed later.
            if (operatedEntity == null || operatedEntity.mListener == null) {
                return;
            }

            switch (msg.what) {
                case MSG_ON_EXPORT_START:
                    operatedEntity.mListener.onExportStart();
                    break;
                case MSG_ON_EXPORTING:
                    // Each obj cast must match what the sender queued: Integer for progress,
                    // JSONObject for the end result, ErrorStruct for errors, and null for start
                    // and cancel.
                    Integer progress = (Integer)msg.obj;
                    operatedEntity.mListener.onExporting(progress);
                    break;
                case MSG_ON_EXPORT_END:
                    JSONObject json = (JSONObject)msg.obj;
                    operatedEntity.mListener.onExportEnd(json);
                    break;
                case MSG_ON_EXPORT_ERROR:
                    ErrorStruct error = (ErrorStruct)msg.obj;
                    operatedEntity.mListener.onExportError(error.code, error.msg);
                    break;
                case MSG_ON_EXPORT_CANCEL:
                    operatedEntity.mListener.onExportCancel();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Starts a single-input export and returns true once the work is scheduled; the real outcome
     * arrives later through the listener. A non-null editingJsonObj selects the timeline route,
     * otherwise videoFilePath is re-encoded. The save path must be an existing directory, because
     * generateRecorder later adds a timestamped file name to it. Validation failures are sent to
     * onExportError with code 8520195 (or the exception's own code) and return false.
     */
    public synchronized boolean export(String videoFilePath, JSONObject editingJsonObj, ExportConfig exportConfig) {
        try {
            // 初始化数据上报
            if (editingJsonObj != null) {
                // The report manager is created before any check, so even a validation failure can
                // go through doErrorReport and reportError.
                mReportManager = new EditorReportManager();
            } else {
                mReportManager = new TrscodeReportManager();
            }
            mReportManager.init("4.0.9.2");
            // 检测导出参数
            if (exportConfig == null) {
                LogUtils.e(TAG,  " exportConfig is null");
                throw new Exception("输入的特效或配置为空");
            }
            File saveFile = new File(exportConfig.getVideoSavePath());
            if (!saveFile.exists() || !saveFile.isDirectory()) {
                LogUtils.e(TAG,  "file is not exist/directory");
                throw new Exception("文件路径不存在：" + exportConfig.getVideoSavePath());
            }

            // 检测当前的导出状态
            if (mIsProcessing || mIsSynthesizing) {
                // Refuses to start while a previous export still has its flags set; startExport
                // sets mIsSynthesizing before the task runs, so a second call made immediately is
                // refused as well.
                LogUtils.e(TAG,  " export is running, cannot reExport");
                throw new Exception("目前正在进行导出，请稍后再试");
            }

            // These fields are read later by the runnable on a pool thread, not in this call.
            mInputPath = videoFilePath;
            mInputJson = editingJsonObj;
            mExportConfig = exportConfig;

            // 是否使用高级模式
            mNeedUseTimeline = (editingJsonObj != null);

            // 记录导出开始的状态
            startExport();

            // 检测文件路径
            if (!mNeedUseTimeline && !new File(mInputPath).exists()) {
                LogUtils.e(TAG, " export file not exist");
                // startExport has already set mIsSynthesizing and queued onExportStart, so the
                // flag is cleared here; otherwise every later export would be refused as still
                // running.
                mIsSynthesizing = false;
                throw new Exception("输入视频不存在：" + mInputPath);
            }
            // 处理任务
            final Runnable operateRecorderTask = mNeedUseTimeline ? new AdvancedSynchronizeRunnable() : new CompressSynchronizeRunnable();

            // The task is posted to the main looper and only then submitted to the thread pool, so
            // nothing has run yet when true is returned.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    //开始 异步 处理
                    ThreadPoolHelper.getThreadPool().execute(operateRecorderTask);
                }
            });
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, " export is exception:" + e.getMessage());
            // 8520195 is the default code for failures while starting; a CodeMessageException
            // keeps its own code inside doErrorReport.
            doErrorReport(8520195, e);
            return false;
        }

    }

    /**
     * 直接将多段视频合成为1段
     *
     * @return 是否成功开始合成
     */
    public synchronized boolean export(final ArrayList<String> videoPathList, final ExportConfig exportConfig) {
        // Concatenates videoPathList into one file through VideoCompose. Here getVideoSavePath
        // names the output file itself, which is created if it does not exist, unlike the
        // single-input export where the path must be a directory. Only "success" is placed in the
        // end result, and concatenation progress is not forwarded to the listener.
        try {
            if (videoPathList == null || videoPathList.size() == 0) {
                LogUtils.e(TAG, " videoList is empty");
                throw new Exception("视频源为空");
            }
            // 检测导出参数
            if (exportConfig == null) {
                LogUtils.e(TAG, " exportConfig is null");
                throw new Exception("输入的配置为空");
            }
            File saveFile = new File(exportConfig.getVideoSavePath());
            if (!saveFile.exists()) {
                // An empty file is created up front; on compose error onComposeError deletes it
                // again, as long as it is not a directory.
                saveFile.createNewFile();
            }
            // 检测当前的导出状态
            if (mIsProcessing || mIsSynthesizing) {
                LogUtils.e(TAG, " export is running, cannot reExport");
                throw new Exception("目前正在进行导出，请稍后再试");
            }

            // Start time used only to log how long composeVideo took.
            final long time = System.currentTimeMillis();
            mExportConfig = exportConfig;

            //记录导出开始的状态
            startExport();

            // 任务
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    //开始异步处理
                    ThreadPoolHelper.getThreadPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Marks the export as processing, so an export() call made during
                            // concatenation is refused by the running check.
                            mIsProcessing = true;
                            // The flags below are cleared only after composeVideo returns, and the
                            // listener result is sent from these callbacks rather than from
                            // sendExportResult.
                            VideoCompose.getInstance().composeVideo(videoPathList, exportConfig.getVideoSavePath(), new VideoCompose.ComposeListeners() {
                                @Override
                                public void onComposeEnd() {
                                    JSONObject retJson = new JSONObject();
                                    try {
                                        retJson.put("success", true);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    sendOperateStep(MSG_ON_EXPORT_END, retJson);
                                }

                                @Override
                                public void onComposeError(String error) {
                                    // A failed concatenation leaves no partial output: the target
                                    // file is deleted before the error is sent.
                                    File file = new File(exportConfig.getVideoSavePath());
                                    if (file.exists() && !file.isDirectory()) {
                                        file.delete();
                                    }
                                    ErrorStruct es = new ErrorStruct();
                                    // Concatenation errors always use code -11, with a fixed
                                    // message when VideoCompose supplies an empty one.
                                    es.code = -11;
                                    es.msg = TextUtils.isEmpty(error) ? "合成失败" : error;

                                    sendOperateStep(MSG_ON_EXPORT_ERROR, es);
                                }

                                // Compose progress is ignored, so this route produces no
                                // onExporting callbacks.
                                @Override
                                public void onComposing(int progress) {
                                }
                            });
                            LogProxy.i(TAG, "compose time = " + (System.currentTimeMillis() - time));
                            mIsSynthesizing = false;
                            mIsProcessing = false;
                        }
                    });
                }
            });
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, " export is exception:" + e.getMessage());
            doErrorReport(8520195, e);
            return false;
        }
    }

    /**
     * 取消导出
     */
    public void cancel() {
        // Only raises a flag. The render and grab loops check it on each iteration, and
        // sendExportResult then deletes the output and reports onExportCancel. prepareExportState
        // clears the flag when a run starts, so only a cancel issued while the task is running has
        // an effect, and the concatenation route never reads it.
        LogUtils.i(TAG, "cancel");
        mInterrupt = true;
    }

    /**
     * 无需导出，直接修改当前的文字配置
     *
     * @param textConfigJson 文字配置
     * @return 是否设置成功
     */
    public boolean updateTextDirectly(JSONObject textConfigJson) {
        // The stored text config is applied only by initTimeline in the timeline route, and it
        // stays in place for later exports until replaced; a null argument leaves the previous
        // config unchanged and returns false.
        if (textConfigJson != null) {
            mTextConfig = textConfigJson;
            return true;
        }
        return false;
    }

    /**
     * 配置导出用的Recorder
     */
    private BaseRecorder generateRecorder(ExportInfo exportInfo, boolean hasVideo, boolean hasAudio) throws Exception {
        // Builds a recorder that is not yet initialized, sized from mVideoOutputWidth and
        // mVideoOutputHeight, so the route must set those fields first. mVideoSavePath holds the
        // configured directory until it is replaced below by the full output file path.
        mVideoSavePath = mExportConfig.getVideoSavePath();

        int audioChannel = exportInfo.audioChannels;
        // The cast truncates the frame rate before the range check (29.97 becomes 29), and any
        // rate outside 15 to 30 is replaced by 24: for example, 60 becomes 24 while 25 is kept.
        int frameRate = (int) exportInfo.frameRate;
        int videoBitRate = mExportConfig.getBitRate();
        int audioSampleRate = exportInfo.sampleAudioRateInHz;

        // 校验帧率
        frameRate = (frameRate > 30 || frameRate<15) ? 24 : frameRate;

        // 校验路径
        File outputPath = new File(mVideoSavePath);
        // The directory is checked again here because this runs on the worker thread; failure
        // throws CodeMessageException with its own code, which doErrorReport passes through.
        if (!outputPath.exists()) {
            throw new CodeMessageException(8520196, "文件路径不存在：" + mVideoSavePath);
        }
        // From here on mVideoSavePath is the full output file path, the one sendExportResult
        // reports on success and deletes on failure, error or cancel.
        mVideoSavePath = outputPath.getAbsolutePath() + "/" + VideoFileUtil.createName(System.currentTimeMillis()) + ".mp4";

        // The H.264 defaults supply the quality value and the codec ids passed to the recorder
        // below.
        RecorderConfig defaultConfig = RecorderConfig.createH264Config();

        // add report
        if (mReportManager != null) {
            // Bitrates are reported in thousands, so a 4,000,000 bitrate is reported as 4000. The
            // mime strings come from comparing the config's codec ids with fixed constants.
            VideoPreset videoPreset = new VideoPreset();
            videoPreset.resolution = mVideoOutputWidth + "*" + mVideoOutputHeight;
            videoPreset.video_bitrate = videoBitRate / 1000;
            videoPreset.audio_bitrate = defaultConfig.audioBitrate / 1000;
            videoPreset.fps = frameRate;
            videoPreset.audio_simple_rate = audioSampleRate;
            videoPreset.video_mime = (defaultConfig.videoCodec == 27) ? "h264" : "mpeg4";
            videoPreset.audio_mime = (defaultConfig.audioCodec == 86018) ? "aac" : "";
            videoPreset.code_type = (EditorCodecManager.getCurrentCodecType() == EditorCodecManager.CodecType.FFMPEG) ? 0 : 1;
            mReportManager.setVideoPreset(videoPreset);
        }
        LogUtils.i(TAG, "createRecorder " + mVideoSavePath + " " + mVideoOutputWidth + "*" + mVideoOutputHeight + " " + audioChannel + " " + frameRate + " " + videoBitRate + " " + audioSampleRate );
        return (BaseRecorder) EditorCodecManager.getRecorder(
                mVideoSavePath,
                mVideoOutputWidth,
                mVideoOutputHeight,
                audioChannel,
                frameRate,
                videoBitRate,
                defaultConfig.videoQuality,
                defaultConfig.videoCodec,
                defaultConfig.audioCodec,
                audioSampleRate,
                hasVideo,
                hasAudio);
    }

    /**
     * Runs on the calling thread inside the synchronized export, so the running flag is set before
     * export() returns.
     */
    private void startExport() {
        mIsSynthesizing = true;
        exportStartAt = System.currentTimeMillis();
        sendOperateStep(MSG_ON_EXPORT_START, null);
    }

    /**
     * 重置导出状态
     */
    private void prepareExportState() {
        // Runs first on the worker thread of either route. It clears the error and cancel flags
        // from any earlier run, recreates the decoder statistics map and queues a step message.
        // The encoder statistics lists are recreated separately, when EncoderPts is constructed.
        mIsProcessError = false;
        mIsSynthesizeError = false;
        mInterrupt = false;
        decode_blockCountHashmap = new HashMap<>();
        sendOperateStep(MSG_ON_EXPORT_PREPARED, null);
    }

    private void sendProgress(long when, long total) {
        // Clamps the timestamp to total before scaling: when 4500 of total 9000 gives 50, and a
        // timestamp past the end gives 100. The multiplication is done in long, and a total of 0
        // throws ArithmeticException.
        int progress = (int) ((Math.min(when, total) * 100) / total);
        sendOperateStep(MSG_ON_EXPORTING, progress);
    }

    /**
     * Final step of both runnable routes. Any error or cancel flag deletes the output file and
     * puts success=false. Otherwise the end time is stamped, the paths are added and the report is
     * sent. mInterrupt alone chooses between onExportCancel and onExportEnd, so an error without a
     * cancel is followed by onExportEnd with success=false after the earlier onExportError.
     */
    private void sendExportResult() {
        JSONObject retjson = new JSONObject();
        try {
            if (mIsProcessError || mIsSynthesizeError || mInterrupt) {
                LogUtils.i(TAG, "sendExportRet to del " + mVideoSavePath);
                retjson.put("success", false);
                if (mVideoSavePath != null) {
                    /* 报错或者取消后删除视频文件 */
                    File file = new File(mVideoSavePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            } else {
                LogUtils.i(TAG, "sendExportRet create retjson");
                exportEndWhen = System.currentTimeMillis();
                retjson.put("success", true);
                retjson.put("videoSavePath", mVideoSavePath);
                if (mInputPath != null) {
                    retjson.put("videoInputPath", mInputPath);
                }
                // report
                reportResult();
            }
        }  catch (Exception e) {
            LogUtils.e(TAG, "sendExportResult exception:" + e.getMessage());
            e.printStackTrace();
        }
        sendOperateStep(mInterrupt ? MSG_ON_EXPORT_CANCEL : MSG_ON_EXPORT_END, retjson);
    }

    /**
     * Sends the error to the listener first and then to the report manager; the code comes from a
     * CodeMessageException when there is one, otherwise from defaultErrorCode.
     */
    private void doErrorReport(int defaultErrorCode, Exception csc) {
        ErrorStruct es = new ErrorStruct();
        if (csc instanceof CodeMessageException) {
            es.code = ((CodeMessageException)csc).getCode();
        } else {
            es.code = defaultErrorCode;
        }
        es.msg = csc.getMessage();
        sendOperateStep(MSG_ON_EXPORT_ERROR, es);
        reportError(es);
    }

    /**
     * The last one or two seconds of encoder timestamps are still buffered in EncoderPts, so they
     * are flushed into blockCount and blockCountHashmap before the composite statistics are
     * reported.
     */
    private void reportResult() {
        if (mReportManager != null) {
            trimmingLeaveOverFrameList();
            mReportManager.setVideoComposite(mVideoSavePath, exportEndWhen - exportStartAt, blockCount, blockCountHashmap);
            mReportManager.report();
        }
    }

    private void reportError(ErrorStruct errorStruct) {
        if (mReportManager != null) {
            mReportManager.reportError(errorStruct.code, errorStruct.msg);
        }
    }

    /**
     * Copies the timeline's edit description into the report: only the first music entry, the
     * volumes, the display mode, every action, every image and every video clip. Millisecond
     * durations become seconds, so 2500 becomes 2.5.
     */
    private void reportAdvanced(Timeline timeline) {

        if(timeline != null) {
            //音乐数据填充
            if (timeline.getMusicMessage().size() >= 1) {
                mReportManager.setMusics(timeline.getMusicMessage().get(0).url,
                        timeline.getMusicMessage().get(0).music_start / (float)1000);
            }
            //编辑信息填充
            mReportManager.setEditorVolume(timeline.getVideoVolume(), timeline.getMusicVolume());
            mReportManager.setEditorDisplayMode(timeline.getDisplayMode());

            //动作信息填充
            for(int j = 0; j < timeline.getActionMessage().size(); j++) {
                ActionMessage actionMessage = timeline.getActionMessage().get(j);
                mReportManager.setActions(actionMessage.name, timeline.getActionMessage().get(j).extend_json);
            }

            //图片信息填充
            for(int k = 0; k < timeline.getImageMessage().size(); k++) {
                ImageInfo imageInfo = timeline.getImageMessage().get(k);
                ImageRaw imageRaw = new ImageRaw(imageInfo.width + "*" + imageInfo.height, imageInfo.size, imageInfo.url);
                mReportManager.addImageRaw(imageRaw);
            }

            // 视频信息填充
            for(int i = 0; i < timeline.getVideoMessage().size(); i++) {
                VideoInfo videoInfo = timeline.getVideoMessage().get(i);
                VideoRawEditor videoRawEditor = new VideoRawEditor();
                videoRawEditor.resolution = videoInfo.width + "*" + videoInfo.height;
                videoRawEditor.url = videoInfo.url;
                videoRawEditor.orient = ReportUtils.getInterpretOrient(videoInfo.orient);
                videoRawEditor.duration = videoInfo.duration / (float)1000;
                videoRawEditor.video_bitrate = videoInfo.video_bitrate;
                videoRawEditor.audio_bitrate = videoInfo.audio_bitrate;
                videoRawEditor.fps = (int) videoInfo.fps;
                videoRawEditor.audio_sample_rate = videoInfo.audio_sample_rate;
                videoRawEditor.video_mine = ReportUtils.getInterpretVideoMime(videoInfo.video_mine);
                videoRawEditor.audio_mine = ReportUtils.getInterpretAudioMime(videoInfo.audio_mine);
                videoRawEditor.preset_speed = videoInfo.preset_speed;
                videoRawEditor.preset_orient = ReportUtils.getInterpretOrient(videoInfo.preset_orient);
                videoRawEditor.crop_duration = videoInfo.crop_duration / (float)1000;
                videoRawEditor.interval_block_count = videoInfo.interval_block_count;
                videoRawEditor.video_block_count_one_seconds = videoInfo.block_count_one_seconds;
                mReportManager.addVideoRaw(videoRawEditor);
            }
        }
    }

    /**
     * Report for the re-encode route. It reads bitrates, frame rate and mime types from
     * mCompressGrabber, so it must run before doCompressRecRelease sets that grabber to null;
     * run() calls it before its finally block.
     */
    private void reportAdvanced(int videoSrcWidth, int videoSrcHeight, int degree, float duration) {
        if (mReportManager != null) {
            // 视频信息填充
            VideoRaw videoRaw = new VideoRaw();
            videoRaw.resolution = videoSrcWidth + "*" + videoSrcHeight;
            videoRaw.orient = degree;
            videoRaw.duration = duration / (float)1000;
            videoRaw.url = mInputPath;
            videoRaw.video_bitrate = mCompressGrabber.getVideoBitrate();
            videoRaw.audio_bitrate = mCompressGrabber.getAudioBitrate();
            videoRaw.fps = (int) mCompressGrabber.getFrameRate();
            videoRaw.audio_sample_rate = mCompressGrabber.getSelfSampleRate();
            videoRaw.video_mine = ReportUtils.getInterpretVideoMime(mCompressGrabber.getVideoMime());
            videoRaw.audio_mine = ReportUtils.getInterpretAudioMime(mCompressGrabber.getAudioMime());
            videoRaw.interval_block_count = decode_blockCount;
            videoRaw.video_block_count_one_seconds = decode_blockCountHashmap;
            mReportManager.setVideoRaw(videoRaw);
        }
    }

    /**
     * 加特效视频裁剪最后一秒丢帧list
     */
    public void trimmingLeaveOverFrameList() {

        //1.最后一秒 可能是current尾巴的部分 也可能是 next全部
        // (但无论是哪种 只要满足这秒最后帧与下秒第一帧的大于100 就丢帧了)

        Collections.sort(current_FramePtsList);
        // Called by reportResult once encoding has ended. EncoderPts closes a second only when a
        // timestamp two seconds later arrives, so the last seconds are still held in both lists.
        // This pass sorts and scans each list with the same gap rule and stores both counts. For
        // example, with target 9 the counts go under keys 10 and 11.
        for (int j = 0; j < current_FramePtsList.size(); j++) {
            Long value1 = current_FramePtsList.get(j);
            if (value1 - lastPts > SECONDTHRESHOLD) {
                blockCount++;
            }
            lastPts = value1;
        }
        target ++;
        // target is incremented before the put, matching the key scheme used in onEncoderPts.
        blockCountHashmap.put(target, current_FramePtsList.size());


        // The next list is scanned after the current one, so lastPts carries over and a gap across
        // the seconds boundary is counted too.
        Collections.sort(next_FramePtsList);
        for (int j = 0; j < next_FramePtsList.size(); j++) {
            Long value2 = next_FramePtsList.get(j);
            if (value2 - lastPts > SECONDTHRESHOLD) {
                blockCount++;
            }
            lastPts = value2;
        }
        target ++;
        blockCountHashmap.put(target, next_FramePtsList.size());
    }

    /**
     * Updates the decoder statistics for each decoded video frame. A gap of more than 100 from the
     * previous timestamp counts as one block. The first frame of a new second resets the count to
     * 1 without storing it, and later frames in that second store the growing count under key
     * second + 1: timestamps 1000, 1040 and 1080 leave key 2 at 3, while a second with a single
     * frame is never stored.
     */
    private void setDecodeVideoFramePts(long pts) {

        //1. decoded相邻pts差值大于100，丢帧，blockCount++
        if (pts - decode_lastPts > SECONDTHRESHOLD) {
            decode_blockCount++;
        }
        decode_lastPts = pts;

        //2.decoded每秒pts数量 *1
        if (pts / 1000 ==  decode_target) {
            decode_tragetCount ++;
            decode_blockCountHashmap.put(decode_target + 1, decode_tragetCount);
        } else {
            decode_target = ((int) pts) / 1000;
            decode_tragetCount = 1;
        }
    }

    /**
     * 发送消息使得监听在主线程中被回调
     *
     * @param step        状态
     * @param extraObject 额外的对象
     */
    private void sendOperateStep(final int step, final Object extraObject) {
        // Message.obtain reuses pooled messages; the message is queued to StateHandler, so this
        // may be called from any thread and the listener still runs on the main looper.
        Message msg = Message.obtain();
        msg.what = step;
        msg.obj = extraObject;
        mStateHandler.sendMessage(msg);
    }

    /**
     * The listener is read when each message is handled on the main looper, so it should be set
     * before export() to receive the first onExportStart.
     */
    public void setListener(ExporterListener listener) {
        mListener = listener;
    }

    // 模式 2
    private class CompressSynchronizeRunnable implements Runnable {


        /** 音频帧的送入模式 */
        private static final int AUDIO_CHUNK_SIZE = 2048;

        /**
         * Re-encodes one input file without timeline editing. run() reads metadata, opens a
         * grabber and a recorder, then grabs and encodes frames until the grabber ends, an error
         * occurs or cancel is called. With a hardware codec frames go straight to the recorder.
         * Otherwise a FilterRenderer GL thread does the work: YUV420P frames go straight in, and
         * other formats are drawn through YUVToRGBTexture and read back before encoding.
         */
        private int videoSrcWidth;

        private int videoSrcHeight;

        // 特效合成时的Recorder
        private BaseRecorder compressExportRecorder = null;

        // 上一次填充后无法形成完整片段的音频片段, 大小固定到音频帧大小
        private ShortBuffer mLastFitAudioChunk = ShortBuffer.allocate(AUDIO_CHUNK_SIZE);

        //一体化解码开关 及 渲染
        private boolean needDecodeToTexture = false;
        /**
         * GL thread and converter, created only on the software path and released, then set to
         * null, by doCompressRecRelease.
         */
        private FilterRenderer filterRenderer;
        private YUVToRGBTexture yuvConvert;
        /**
         * Set only on the software path, when the probe grabber reports pixel format 0; it decides
         * whether frames need the GL conversion and which orientation calls the recorder gets.
         */
        private boolean pixFmtIsYUV420P = false;


        /**
         * 检测是否为硬解 硬编
         */
        private boolean checkCodecType() {
            // Asks the entity generator registered as "grabber_codec" for a boolean; any exception
            // is logged and treated as false, which selects the software path. It is queried again
            // on each call.
            EntityGeneratorProtocol.EntityGenerator grabberCodecGenerator = EntityGeneratorProtocol.getGenerator("grabber_codec");
            try {
                return (boolean) grabberCodecGenerator.generateEntity(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * 确定交给队列的Recorder其中包含什么数据
         */
        private ExportInfo configCompressExportInfo() {
            // Audio parameters and frame rate come from mCompressGrabber after restart, so
            // initCompressGrabber must have run first.
            ExportInfo exportInfo = new ExportInfo();
            exportInfo.videoOutputWidth = mVideoOutputWidth;
            exportInfo.videoOutputHeight = mVideoOutputHeight;
            exportInfo.sampleAudioRateInHz = mCompressGrabber.getSampleRate();
            exportInfo.audioChannels = mCompressGrabber.getAudioChannels();
            exportInfo.frameRate = mCompressGrabber.getFrameRate();
            return exportInfo;
        }

        private void configExportResolution(int degree) {
            // For 90 or 270 degree input, width and height are swapped so the output matches the
            // displayed orientation. Both sides are then rounded up to a multiple of 16: 1080
            // becomes (1080+15)/16*16 = 1088, while 720 stays 720.
            boolean originResolution = mExportConfig.isAdaptiveResolution();
            if ((degree == 90 || degree == 270)) {
                mVideoOutputWidth = originResolution ? videoSrcHeight : mExportConfig.getHeight();
                mVideoOutputHeight = originResolution ? videoSrcWidth : mExportConfig.getWidth();
            } else {
                mVideoOutputWidth = originResolution ? videoSrcWidth : mExportConfig.getWidth();
                mVideoOutputHeight = originResolution ? videoSrcHeight : mExportConfig.getHeight();
            }
            // 宽高对齐到16的倍数
            mVideoOutputWidth = ((mVideoOutputWidth + 15) / 16) * 16;
            mVideoOutputHeight = ((mVideoOutputHeight + 15) / 16) * 16;
        }

        private void doCompressRecStart(long totalTimeLen, int degree, boolean hasVideo, boolean hasAudio) throws Exception {
            // The order is required: the grabber is created with the aligned output size, and the
            // exporter reads audio and frame-rate values from the grabber and pixFmtIsYUV420P,
            // which the grabber step sets.
            configExportResolution(degree);
            initCompressGrabber(mVideoOutputWidth, mVideoOutputHeight, degree);
            initCompressExporter(degree, configCompressExportInfo(), hasVideo, hasAudio);
        }

        private void initCompressExporter(int degree, ExportInfo exportInfo, boolean hasVideo, boolean hasAudio) throws Exception {
            // Orientation handling depends on the path. A hardware codec gets both setRotate and
            // swapWAndH. Software YUV420P input gets only setRotate, and other software input gets
            // only swapWAndH, because its frames were already turned upright by the GL conversion.
            compressExportRecorder = generateRecorder(exportInfo, hasVideo, hasAudio);
            compressExportRecorder.setTimeTotal(mTotalExportLength);

            if (checkCodecType() || pixFmtIsYUV420P) {
               compressExportRecorder.setRotate(degree);
            }
            if (checkCodecType() || !pixFmtIsYUV420P) {
               compressExportRecorder.swapWAndH(degree);
            }
            // initialize, the timestamp callback and startRecording run in this order.
            // Constructing EncoderPts also recreates the encoder statistics lists and map for this
            // run.
            compressExportRecorder.initialize();
            compressExportRecorder.setEncoderPtsCallback(new EncoderPts());
            compressExportRecorder.startRecording();

        }

        private void initCompressGrabber(int outputWidth, int outputHeight, int degree) throws Exception {
            // The probe grabber is opened only on the software path, to read the real frame size
            // and pixel format. It is released before the working grabber is opened on the same
            // file.
            boolean hardCodec = checkCodecType();
            // 判断需要处理裸数据还是解码出texture
            if (hardCodec) {
                needDecodeToTexture = true;
                LogUtils.i(TAG, "initComGrab hardcodec");
            } else {
                // 尝试使用Grabber获取视频格式，是否是yuv420p
                IGrabber tempGrab = EditorCodecManager.getGrabber(mInputPath, outputWidth, outputHeight, true, true);
                tempGrab.setAudioChannels(2);
                tempGrab.setSampleFormat(6);
                tempGrab.setGrabEnable(true, true);
                tempGrab.setOrientation(degree);
                tempGrab.restart(0, "compressExport");
                boolean isDegree90or270 = (degree == 90) || (degree == 270);
                if (tempGrab != null) {
                    // For 90 or 270 degree input the probe's image width and height are swapped,
                    // so videoSrcWidth and videoSrcHeight are in the orientation used for the
                    // output.
                    videoSrcWidth = isDegree90or270 ?tempGrab.getImageHeight() : tempGrab.getImageWidth();
                    videoSrcHeight = isDegree90or270 ? tempGrab.getImageWidth(): tempGrab.getImageHeight();
                }
                if (tempGrab.getPixelFormat() == 0) {
                    pixFmtIsYUV420P = true;
                }
                tempGrab.release("compressExport");
            }

            mCompressGrabber = EditorCodecManager.getGrabber(mInputPath, outputWidth, outputHeight, true, true);
            mCompressGrabber.setAudioChannels(2);
            mCompressGrabber.setSampleFormat(6);
            mCompressGrabber.setGrabEnable(true, true);
            // Only YUV420P input is given the aligned output size as its image size. Other input
            // keeps the source size, which the GL conversion buffer in run() is sized from.
            if (pixFmtIsYUV420P) {
                mCompressGrabber.setImageWidth(mVideoOutputWidth);
                mCompressGrabber.setImageHeight(mVideoOutputHeight);
            }
            mCompressGrabber.setOrientation(degree);
            //设置解码模式为0
            mCompressGrabber.setImageMode(0);
            // restart(0, ...) starts grabbing from timestamp 0 with the settings made above; the
            // setters must therefore all come before this call.
            mCompressGrabber.restart(0, " CompressExport");
            LogUtils.i(TAG, "initComGrab yuv420p:" + pixFmtIsYUV420P + " " + videoSrcWidth + "*" + videoSrcHeight);
        }

        /**
         * 处理并拼接音频
         */
        private void updateAudioToCompressor(BaseFrame frame) {
            // Re-chunks audio into fixed 2048-sample blocks, carrying the remainder between calls.
            // Example: with 1500 samples left over and 1024 new ones, 548 complete a block that is
            // sent, and the remaining 476 stay buffered. With 0 left over and 5000 new ones, two
            // blocks are sent and 904 stay buffered.
            LogProxy.e(TAG, "合成 音频帧，时间戳：" + frame.getTimeStamp());
            if (compressExportRecorder != null) {
                short[] audioRawChunk = frame.getAudioData();
                int audioRawChunkSize = audioRawChunk.length;
                // 取得上一次剩余的数据长度
                int remain = mLastFitAudioChunk.position();
                // 取得填补了剩余数据位置之后的可填充的长度
                int readSize = Math.min(audioRawChunkSize, AUDIO_CHUNK_SIZE - remain);
                int offset = 0;
                if (remain <= AUDIO_CHUNK_SIZE) {
                    // 填补剩余数据
                    mLastFitAudioChunk.put(audioRawChunk, offset, readSize);
                    remain = mLastFitAudioChunk.position();
                    audioRawChunkSize -= readSize;
                    offset += readSize;
                }
                // 在长度达到拍平标准后拍平并发送音频流
                while (remain >= AUDIO_CHUNK_SIZE) {
                    // The copy gives the recorder its own array, because the buffer's backing
                    // array is refilled right after clear().
                    short[] rawAudio = mLastFitAudioChunk.array();
                    short[] endAudio = Arrays.copyOf(rawAudio, rawAudio.length);
                    compressExportRecorder.recordAndMixAudioSample(endAudio, 1, endAudio.length);
                    // 重置读写指针
                    mLastFitAudioChunk.clear();

                    if (audioRawChunkSize > 0) {
                        // 在需要继续填充时, 针对填补剩余数据后剩下的数据进行处理
                        readSize = Math.min(AUDIO_CHUNK_SIZE, audioRawChunkSize);
                        // 填补剩余数据
                        mLastFitAudioChunk.put(audioRawChunk, offset, readSize);
                        // 修改偏移值
                        audioRawChunkSize -= readSize;
                        offset += readSize;
                    }
                    remain = mLastFitAudioChunk.position();
                }
            }
        }

        /**
         * 处理并编码视频
         */
        private void updateVideoToCompressor(BaseFrame frame) {
            // Progress is sent after every video frame handed here, using the frame timestamp
            // against the total duration.
            long start = System.currentTimeMillis();
            if (compressExportRecorder != null ) {
                compressExportRecorder.recordFrameNoException(frame);
            }
            LogProxy.e(TAG, "合成 视频帧，时间戳：" + frame.getTimeStamp()+" cost = "+(System.currentTimeMillis()-start));
            sendProgress(frame.getTimeStamp(), mTotalExportLength);
        }

        private void doCompressRecRelease() {
            // A failure in stopRecording is only logged, so the recorder, grabber and GL objects
            // are still released and the result is still sent afterwards.
            LogUtils.i(TAG, "doCompressRecRelease");
            if (compressExportRecorder != null) {
                try {
                    compressExportRecorder.stopRecording();
                } catch (Exception e) {
                    LogUtils.e(TAG, "doCompressRecRelease exception:" + e.getMessage());
                    e.printStackTrace();
                }
                compressExportRecorder.release();
            }
            if (mCompressGrabber != null) {
                mCompressGrabber.release("CompressExport");
                mCompressGrabber = null;
            }
            if (filterRenderer != null) {
                filterRenderer.release();
                filterRenderer = null;
            }
            if (yuvConvert != null) {
                yuvConvert.release();
                yuvConvert = null;
            }
        }

        /**
         * 处理视频帧
         */
        private void doUpdateFrame(BaseFrame frame) {
            // Fills frame from the grabber. A false return is only logged. An exception sets the
            // error flag, returns the frame to the releaser and reports code 8520193. In every
            // case the finally block sets mIsProcessing from whether the grabber has reached its
            // end, which is what ends both grab loops.
            try {
                if (!mCompressGrabber.grabFrame(frame, null)) {
                    LogProxy.d(TAG, "抓取失败");
                } else {
                    if (frame.hasVideoFrame()) {
                        EditorExporter.this.setDecodeVideoFramePts(frame.getTimeStamp());
                    }
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "doUpdateFrame exception:" + e.getMessage());
                mIsProcessError = true;
                mFrameReleaser.release(frame);
                doErrorReport(8520193, e);
            } finally {
                mIsProcessing = !mCompressGrabber.isAlreadyAtEnd();
            }
        }

        private void doAVRecorderInput(BaseFrame frame) {
            // Video frames stamped earlier than the recorder's current timestamp are not encoded;
            // audio frames go through the chunker. Every frame is returned to the releaser
            // whatever its type.
            if (frame != null) {
                LogProxy.e(TAG, "合成循环，mIsProcessing：" + mIsProcessing + "，PTS：" + frame.getTimeStamp());
                if (frame.hasVideoFrame() && compressExportRecorder.getTimeStamp() <= frame.getTimeStamp()) {
                    updateVideoToCompressor(frame);
                } else if (frame.hasAudioFrame()) {
                    updateAudioToCompressor(frame);
                } else if (frame instanceof EmptyAudioFrame) {
                        LogProxy.e(TAG, "合成 音频帧，空音频帧");
                }
            }
            mFrameReleaser.release(frame);
        }

        /**
         * 运行
         */

        @Override
        public void run() {
            // Orchestrates the whole re-encode: metadata, setup, the grab/encode loop, the report,
            // then release and result in the finally block, so the listener always receives a
            // final end or cancel message.
            LogUtils.i(TAG, "CompressSyncRun");
            prepareExportState();
            try {
                MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                metadataRetriever.setDataSource(mInputPath);
                // Rotation is normalised into 0 to 359, so -90 becomes 270.
                int videoDegree = (Integer.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)) + 360) % 360;

                videoSrcWidth = (Integer.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
                videoSrcHeight = (Integer.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));

                // The metadata duration in milliseconds becomes the progress total and the
                // recorder's total time.
                mTotalExportLength = Long.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                long totalDuration = Long.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                String hasAudioStr = String.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
                String hasVStr = String.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO));
                metadataRetriever.release();
                LogUtils.i(TAG, "video info:" + videoSrcWidth + "*" + videoSrcHeight + " " + videoDegree + " " + mTotalExportLength + " " + hasVStr + " " + hasAudioStr);
                // Must be true before the loops start, since each loop runs only while it stays
                // true; doUpdateFrame updates it after each grab.
                mIsProcessing = true;
                doCompressRecStart(totalDuration, videoDegree, "yes".equals(hasVStr), "yes".equals(hasAudioStr));

                sendProgress(0, mTotalExportLength);
                // Hardware path: frames go from the grabber straight to the recorder on this pool
                // thread.
                if (needDecodeToTexture) {
                    while (mIsProcessing && !mIsProcessError && !mInterrupt) {
                       BaseFrame baseFrame = EditorCodecManager.getFrame();
                       doUpdateFrame(baseFrame);
                       doAVRecorderInput(baseFrame);
                    }
                } else {
                    // The GL work runs on the FilterRenderer thread, and this pool thread blocks
                    // on the latch until that loop has finished.
                    final CountDownLatch finishSyncLock = new CountDownLatch(1);
                    filterRenderer = new FilterRenderer("CompressProcessThread");
                    filterRenderer.init(new FilterRenderer.GLInitCallback() {
                        @Override
                        public void onGLInitialized(FilterRenderer currentGLBinder) {
                            try {
                                LogUtils.i(TAG, "CompressSyncRun onGLInitialized " + pixFmtIsYUV420P);
                                // Rendering is done in the pre-rotation orientation, so for 90 or
                                // 270 degree input the render width is the output height.
                                boolean isDegree90or270 = (videoDegree == 90) || (videoDegree == 270);
                                int renderH = isDegree90or270 ? mVideoOutputWidth : mVideoOutputHeight;
                                int renderW =  isDegree90or270 ? mVideoOutputHeight : mVideoOutputWidth;
                                TextureBundle textureBundle = null;
                                byte[] videoData = null;
                                try {
                                    if (!pixFmtIsYUV420P) {
                                        yuvConvert = new YUVToRGBTexture(true, videoDegree);
                                        yuvConvert.setDisplayMode(0);
                                        // A YUV 4:2:0 buffer needs width*height*3/2 bytes:
                                        // 1920*1080 gives 3110400.
                                        int yuvSize = videoSrcWidth * videoSrcHeight * 3 / 2;
                                        videoData = new byte[yuvSize];
                                        yuvConvert.setSourceWidthAndHeight(videoSrcWidth, videoSrcHeight);
                                        yuvConvert.onAdded(renderW, renderH);
                                        textureBundle = new TextureBundle(-1, renderW, renderH, videoDegree);
                                    }
                                    while (mIsProcessing && !mIsProcessError && !mInterrupt) {
                                        //抓取一帧
                                        BaseFrame srcFrame = EditorCodecManager.getFrame();
                                        doUpdateFrame(srcFrame);
                                        // A null frame ends the loop right away.
                                        if (srcFrame == null) {
                                            mFrameReleaser.release(srcFrame);
                                            break;
                                        }
                                        LogProxy.d(TAG, "合成循环，mIsProcessing：" + mIsProcessing + "，PTS：" + srcFrame.getTimeStamp());
                                        // Same timestamp gate as doAVRecorderInput: a video frame
                                        // older than the recorder's current timestamp is skipped.
                                        if (srcFrame.hasVideoFrame() && compressExportRecorder.getTimeStamp() <= srcFrame.getTimeStamp()) {
                                            // 非yuv420p数据需经GL转换
                                            if (!pixFmtIsYUV420P) {
                                                // 将其渲染到视口中
                                                srcFrame.copyDataToParam(videoData);
                                                // The copied source data is drawn by the converter
                                                // into its framebuffer at render size, and swap()
                                                // completes the GL frame before it is read back.
                                                if (yuvConvert != null) {
                                                    yuvConvert.setViewportWidthAndHeight(renderW, renderH);
                                                    yuvConvert.setPreviewDegree(videoDegree);
                                                    yuvConvert.setData(videoData);
                                                    yuvConvert.onRender(textureBundle, renderW, renderH);
                                                    filterRenderer.swap();
                                                }

                                                // 转化为yuv数据
                                                BaseFrame baseFrame = null;
                                                try {
                                                    // A fresh frame is filled by reading back the
                                                    // converter's framebuffer and stamped with the
                                                    // source timestamp, so progress and timestamp gating
                                                    // stay aligned with the input.
                                                    baseFrame = EditorCodecManager.getFrame();
                                                    baseFrame.gatherFromGL(yuvConvert.getFboId(), textureBundle.textureId, renderW, renderH);
                                                    baseFrame.setTimeStamp(srcFrame.getTimeStamp());
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                updateVideoToCompressor(baseFrame);
                                                mFrameReleaser.release(baseFrame);
                                            } else {
                                                updateVideoToCompressor(srcFrame);
                                            }
                                        } else if (srcFrame.hasAudioFrame()) {
                                            updateAudioToCompressor(srcFrame);
                                        }else if (srcFrame instanceof EmptyAudioFrame) {
                                            LogProxy.e(TAG, "合成 音频帧，空音频帧");
                                        }
                                        mFrameReleaser.release(srcFrame);
                                    }
                                } catch (Exception exception) {
                                    // A GL-side exception stops the loop by setting the error
                                    // flag, which sendExportResult later turns into success=false
                                    // and deletion of the file.
                                    mIsProcessError = true;
                                    exception.printStackTrace();
                                } finally {
                                    finishSyncLock.countDown();
                                }
                            } finally {
                                finishSyncLock.countDown();
                            }
                        }
                    });
                    try {
                        // An interruption while waiting is only logged, after which the report,
                        // release and result steps still follow.
                        finishSyncLock.await();
                    } catch (InterruptedException e) {
                        LogUtils.e(TAG, "finishSyncLock err:" + e.getMessage());
                        e.printStackTrace();
                    }
                }
                // Runs before the finally block releases mCompressGrabber, which this report
                // reads.
                reportAdvanced(videoSrcWidth, videoSrcHeight, videoDegree, totalDuration);
            } catch (Exception e) {
                LogUtils.e(TAG, "CompressSync run exception:" + e.getMessage());
                mIsProcessing = false;
                mIsSynthesizeError = true;
                // Setup and metadata failures, such as a missing metadata value, are reported with
                // default code 8520194.
                doErrorReport(8520194, e);
            } finally {
                // The recorder is released before sendExportResult, so the file has stopped being
                // written before it is reported or deleted.
                mIsProcessing = false;
                mIsSynthesizing = false;
                doCompressRecRelease();
                sendExportResult();
            }
        }

    }

    // 模式 1
    private class AdvancedSynchronizeRunnable implements Runnable {

        /**
         * Timeline route. On the FilterRenderer GL thread it builds the Timeline and the recorder,
         * then queues renderLoop on the same thread. Each render result gives its audio to
         * AudioFramePackageManager and its video is drawn through Preview, read back and encoded.
         * The pool thread waits on a latch and then sends the result.
         */
        private FilterRenderer filterRenderer;

        /** 高级流程下的Recorder */
        private BaseRecorder advanceExportRecorder = null;


        /**
         * Releases the recorder, the audio package manager, the GL thread and the timeline; it is
         * called from the queued GL event after renderLoop and reportAdvanced.
         */
        private void doAdvanceRecRelease() {
            LogUtils.i(TAG, "doAdvanceRecRelease");

            if (advanceExportRecorder != null) {
                try {
                    advanceExportRecorder.stopRecording();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                advanceExportRecorder.release();
            }
            mAudioFramePackageManager.release();
            if (filterRenderer != null) {
                filterRenderer.release();
                filterRenderer = null;
            }
            if (mTimeline != null) {
                mTimeline.release();
                mTimeline = null;
            }

        }

        /**
         * 高级模式下，确定高级导出时的Recorder的分辨率
         * 因为需要考虑视频编码问题和问题视频的显示问题，需要传入video相关信息
         */
        private void configAdvanceExportResolution(int videoDegree, int videoWidth, int videoHeight) {
            // The same orientation swap and 16-alignment as configExportResolution: 1080 becomes
            // 1088. Here the degree comes from the export config instead of file metadata.
            boolean originResolution = mExportConfig.isAdaptiveResolution();
            if ((videoDegree == 90 || videoDegree == 270)) {
                mVideoOutputWidth = originResolution ? videoHeight : mExportConfig.getHeight();
                mVideoOutputHeight = originResolution ? videoWidth : mExportConfig.getWidth();
            } else {
                mVideoOutputWidth = originResolution ? videoWidth : mExportConfig.getWidth();
                mVideoOutputHeight = originResolution ? videoHeight : mExportConfig.getHeight();
            }
            // 宽高对齐到16的倍数
            mVideoOutputWidth = ((mVideoOutputWidth + 15) / 16) * 16;
            mVideoOutputHeight = ((mVideoOutputHeight + 15) / 16) * 16;
        }

        /**
         * 高级模式下，初始化视频读写
         */
        private void initAdvanceExporter(ExportInfo exportInfo) throws Exception {
            // 以导出配置为准
            final int videoDegree = mExportConfig.getDegree();
            // The timeline's export info provides the source size used for adaptive resolution,
            // and the degree comes from the config.
            configAdvanceExportResolution(videoDegree, exportInfo.videoOutputWidth, exportInfo.videoOutputHeight);

            // Both video and audio tracks are always requested on this route.
            advanceExportRecorder = generateRecorder(exportInfo, true, true);
            // mTotalExportLength must already come from the timeline, so initTimeline has to run
            // before this method.
            advanceExportRecorder.setTimeTotal(mTotalExportLength);
            advanceExportRecorder.initialize();
            advanceExportRecorder.setEncoderPtsCallback(new EncoderPts());
            advanceExportRecorder.startRecording();
        }

        /**
         * 初始化时间轴
         */
        private void initTimeline() throws Exception {
            // Configures the timeline with the raw configured output size, volumes and display
            // mode, then parses the editing JSON; the total export length is read only after
            // parsing.
            mTimeline = new Timeline();
            mTimeline.setExport(true);

            mTimeline.setOutputSize(mExportConfig.getWidth(), mExportConfig.getHeight());

            mTimeline.setVideoVolume(mExportConfig.getVideoVolume());
            mTimeline.setMusicVolume(mExportConfig.getMusicVolume());
            // 根据配置来指定显示模式
            mTimeline.setDisplayMode(mExportConfig.getDisplayMode());

            mTimeline.parseJson(mInputJson, "export");

            // Text stored earlier through updateTextDirectly is applied after parsing.
            if (mTextConfig != null) {
                mTimeline.updateTextTexture(mTextConfig, false);
            }
            mTotalExportLength = mTimeline.getLength();
        }

        private void dealWithRenderResult(Preview preview, RenderResult renderResult) throws Exception {
            // An empty result throws; renderLoop's catch then sets the error flag and reports code
            // 8520193.
            if (renderResult.frameSegments == null || renderResult.frameSegments.size() < 1 || renderResult.renderContext == null) {
                throw new Exception("处理失败，RenderResult无内容");
            }

            // Audio from this result is queued before the video is drawn; doAudioMixInput later
            // drains whatever packs are ready.
            mAudioFramePackageManager.input(renderResult);

            TextureBundle textureBundle = renderResult.renderContext.getDefaultTexture();
            // Draws the timeline's default texture into the preview framebuffer at the aligned
            // output size; swap() completes the GL frame before it is read back.
            preview.onRenderPrepare(renderResult.renderContext);
            preview.onRender(textureBundle, mVideoOutputWidth, mVideoOutputHeight);
            filterRenderer.swap();

            // A frame is read back only when the preview has a framebuffer id above 0; otherwise
            // this result produces no video or audio output.
            if (preview.getFboId() > 0) {
                final BaseFrame processedFrame = EditorCodecManager.getFrame();
                processedFrame.gatherFromGL(preview.getFboId(), preview.getTextureBundle().textureId, mVideoOutputWidth, mVideoOutputHeight);
                processedFrame.setTimeStamp(renderResult.renderContext.getTimestamp());

                //handle 音频流程
                doAudioMixInput();

                // Pending audio packs are mixed and recorded before this video frame is passed on.
                doVideoMixInput(processedFrame);
            }
        }

        private void doAudioMixInput() {
            // Mixes and records every ready audio pack, clearing each one afterwards, and stops
            // early if the manager returns null.
            while ((mAudioFramePackageManager.hasFramePackNeedDeal())) {
                PackagedAudioFrame mixedPackAudioFrame = mAudioFramePackageManager.get();

                if (mixedPackAudioFrame == null) {
                    return;
                }
                mixAudioFrmae(mixedPackAudioFrame);
                mixedPackAudioFrame.clear();
            }
        }

        private void doVideoMixInput(BaseFrame processedFrame) {

            // Encodes only frames that are not older than the recorder's current timestamp, and
            // sends progress only for those; the frame is released in every case.
            if (processedFrame != null && processedFrame.hasVideoFrame()) {
                if (advanceExportRecorder.getTimeStamp() <= processedFrame.getTimeStamp()) {
                    advanceExportRecorder.recordFrameNoException(processedFrame);
                    sendProgress(processedFrame.getTimeStamp(), mTotalExportLength);
                }
            }
            mFrameReleaser.release(processedFrame);
        }


        /**
         * 渲染的处理
         */
        private void renderLoop() {
            // Drives the timeline until its state leaves 17 or cancel is called. A result is used
            // only when the state is 17, 21, 20 or 24 and resultCode is 1. beforeRender, render,
            // afterRender and refreshAdaptiveTimestamp run in this order on every pass.
            Preview operatePreview = new Preview(true);
            operatePreview.onAdded(mVideoOutputWidth, mVideoOutputHeight);

            try {
                long start = System.nanoTime();
                mTimeline.prepare();
                mTimeline.renderStart();
                if (mTimeline.needLoadResource()) {
                    mTimeline.loadResource();
                }
                int state = mTimeline.getState();
                while (!mInterrupt && state == 17) {
                    long oneOpSt = System.nanoTime();
                    mTimeline.beforeRender();
                    RenderResult result = mTimeline.render();
                    state = mTimeline.getState();
                    boolean stateAvailable = state == 17
                            || state == 21
                            || state == 20
                            || state == 24;
                    boolean resultAvailable = result.resultCode == 1;
                    if (stateAvailable && resultAvailable) {
                        dealWithRenderResult(operatePreview,result);
                        long c2 = System.nanoTime();
                        LogProxy.e(TAG, "ProcessRunnable time onRender:" + (c2 - oneOpSt) / 1000000);
                    }
                    mTimeline.afterRender();
                    mTimeline.refreshAdaptiveTimestamp();
                    long e = System.nanoTime();
                    LogProxy.e(TAG, "ProcessRunnable time :" + (e - oneOpSt) / 1000000);
                }
                long end = System.nanoTime();
                LogProxy.e(TAG, "ProcessRunnable total cost :" + (end - start) / 1000000 + " sec: " + (end - start) / 1000000000);
                // Reached only when the loop exits normally; on an exception the catch reports the
                // error instead.
                mTimeline.stopClear();
            } catch (Exception e) {
                LogUtils.e(TAG, "renderLoop exception:" + e.getMessage());
                mIsProcessError = true;
                doErrorReport(8520193, e);
            } finally {
                // Runs in every outcome: it clears the processing flag, tells the audio package
                // manager rendering has ended and releases the preview.
                mIsProcessing = false;
                mAudioFramePackageManager.renderFinish();
                operatePreview.release();
            }
        }

        //混音
        public void mixAudioFrmae(PackagedAudioFrame packagedAudioFrame) {

            // Mixes one audio pack. Each non-empty frame is scaled by its own volume. A single
            // frame is recorded directly, or as an empty frame at its timestamp when it is an
            // EmptyAudioFrame. Several frames have their non-empty arrays mixed into one sample
            // array. All frames are released afterwards.
            ArrayList<BaseFrame> outMixFrames = packagedAudioFrame.extract();

            int mixFrameSize = outMixFrames.size();
            List<BaseFrame> baseFrames = new ArrayList<>();
            List<short[]> combileForMix = new ArrayList<>();

            for (int i = 0; i < mixFrameSize; i++) {
                BaseFrame frame = outMixFrames.get(i);
                baseFrames.add(frame);
                if (!(frame instanceof EmptyAudioFrame)) {
                    short[] data = AudioMixer.changeVoiceLevel(frame.getVolume(), frame.getAudioData());
                    combileForMix.add(data);
                }

            }

            //取出来后放到集合combileForMix中进行混音
            if (baseFrames.size() == 1) {
                if (baseFrames.get(0) instanceof EmptyAudioFrame) {
                    advanceExportRecorder.recordEmptyFrame(baseFrames.get(0).getTimeStamp());
                } else {
                    advanceExportRecorder.recordAndMixAudioSample(combileForMix.get(0), 1, combileForMix.get(0).length);
                }
            }  else {
                short[][] shortMatrix = new short[combileForMix.size()][];
                for (int m = 0; m < combileForMix.size(); m++) {
                    short[] shorts = combileForMix.get(m);
                    shortMatrix[m] = shorts;
                }

                short[] combile2D = AudioMixer.mixRawAudioBytesNew(shortMatrix);

                advanceExportRecorder.recordAndMixAudioSample(combile2D, 1, combile2D.length);
            }

            for (int n = 0; n < baseFrames.size() ; n++) {
                mFrameReleaser.release(baseFrames.get(n));
            }

            outMixFrames.clear();
        }


        /**
         * 运行
         */
        @Override
        public void run() {
            // Runs on a pool thread. Setup happens inside the GL init callback, so the timeline
            // and recorder belong to the GL thread, and this thread only waits for the latch
            // before sending the result.
            LogUtils.i(TAG, "AdvanceSyncRun");

            prepareExportState();

            // A new package manager is created for each run, and the shared field is replaced
            // before any GL work reads it.
            mAudioFramePackageManager = new AudioFramePackageManager();
            mAudioFramePackageManager.clear();

            final CountDownLatch finishSyncLock = new CountDownLatch(1);
            filterRenderer = new FilterRenderer("ProcessThread");

            filterRenderer.init(new FilterRenderer.GLInitCallback() {
                @Override
                public void onGLInitialized(FilterRenderer currentGLBinder) {
                    LogUtils.i(TAG, "AdvanceSyncRun onGLInitialized");
                    try {
                        // initTimeline must come first, because initAdvanceExporter uses its
                        // export info and total length.
                        initTimeline();
                        //通过获取timeline的exportinfo 初始化高级导出
                        initAdvanceExporter(mTimeline.getExportInfo());
                        // The render loop, report and release are queued as one event on the same
                        // GL thread, and the latch is released only after all of them have
                        // finished.
                        currentGLBinder.queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                renderLoop();
                                reportAdvanced(mTimeline);
                                doAdvanceRecRelease();
                                finishSyncLock.countDown();
                            }
                        });
                    } catch (Exception e) {
                        LogUtils.e(TAG, "onGLInitialized err:" + e.getMessage());
                        // Setup failure marks a synthesis error, reports code 8520194 and releases
                        // the latch, so the waiting thread can still send a result.
                        mIsSynthesizeError = true;
                        doErrorReport(8520194, e);
                        finishSyncLock.countDown();
                    }
                }
            });

            try {
                finishSyncLock.await();
            } catch (InterruptedException e) {
                LogUtils.e(TAG, "finishSyncLock err:" + e.getMessage());
                e.printStackTrace();
            }
            // The synthesis flag is cleared just before the result is sent, which allows the next
            // export to start.
            mIsSynthesizing = false;
            sendExportResult();
        }

    }


    /**
     * Encoder timestamp callback that collects per-second frame counts and gap counts for the
     * report; its constructor resets the lists and the count map, so each recorder starts with
     * fresh statistics.
     */
    class EncoderPts implements IEncoderPtsCallback {

        EncoderPts() {
            current_FramePtsList = new ArrayList<>();
            next_FramePtsList = new ArrayList<>();
            blockCountHashmap = new HashMap<>();
        }

        @Override
        public void onEncoderPts(long pts) {

            // The second index is pts / 1000 after an int cast, for example 2350 gives second 2.
            int currentSecond = ((int)pts) / 1000;

            //丢帧判断: 每当pts进入后第二秒时, 统计之前一秒的帧

            if (currentSecond == target) {
                // Timestamps in the current or next second are only buffered; a second is not
                // scanned until a timestamp two seconds ahead arrives, and timestamps in any other
                // second are ignored.
                current_FramePtsList.add(pts);
            } else if (currentSecond == target + 1) {
                next_FramePtsList.add(pts);
            } else if (currentSecond == target + 2) {

                // Example: with target 0, timestamps 0 to 999 fill the current list and 1000 to
                // 1999 fill the next one. At 2000 the current list is sorted and scanned for gaps,
                // its count is stored under key 1, target becomes 1, and the lists shift. Sorting
                // lets gaps be measured in time order whatever the arrival order.
                Collections.sort(current_FramePtsList);
                for (int j = 0; j < current_FramePtsList.size(); j++) {
                    Long value1 = current_FramePtsList.get(j);
                    if (value1 - lastPts > SECONDTHRESHOLD) {
                        blockCount ++;
                    }
                    lastPts = value1;
                }

                blockCountHashmap.put(++target, current_FramePtsList.size());

                current_FramePtsList.clear();

                // The next second becomes the current one, and the timestamp that closed the
                // window starts the new next list.
                current_FramePtsList.addAll(next_FramePtsList);
                next_FramePtsList.clear();
                next_FramePtsList.add(pts);
            }
        }
    }
}
