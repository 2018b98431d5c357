/*
 * Decides whether a video file needs re-encoding against an ExportParTemplate, and if so hands it
 * to an internal Editor for compression. transcode resolves the template, reads the source size,
 * bitrate and rotation, and then either reports the original path or builds an ExportConfig and
 * calls Editor.compress. Export events from the IEditorListener overrides, and template errors,
 * are wrapped into Messages through postMessage. TranscodeStateHandler runs them on the main
 * looper and maps each STATE_ code to one listener method.
 */
package com.zenvelor.editor;

import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.zenvelor.core.other.MemorySafetyHandler;
import com.zenvelor.core.struct.ErrorStruct;

import org.json.JSONObject;

/**
 * desc : 对外提供的，单纯的用来处理转码和压缩的接口
 */
public class EditorTranscode implements IEditorListener {
    /**
     * Overwritten by transcode when it is null or its bitrate is 0, so later transcode calls reuse
     * the derived template instead of the caller's original one.
     */
    private ExportParTemplate exportParTemplate;//模版

    private EditorTranscodeListener listener;//外部回调

    private Editor editor;//编辑器核心类

    private TranscodeStateHandler stateHandler;

    /**
     * Message codes for postMessage. TranscodeStateHandler maps each to one
     * EditorTranscodeListener method, so a new state needs a matching case there.
     */
    private static final int STATE_ERROR_CODE = 0;//转换error
    private static final int STATE_TRANSCODE_PARAMS = 1;//返回ExportConfig
    private static final int STATE_WITHOUT_EXPORT_RESULT_PATH = 2;//无需转码 直接返回原路径
    private static final int STATE_TRANSCODE_START = 3;//开始转码
    private static final int STATE_TRANSCODE_PROGRESS = 4;//获取转码进度
    private static final int STATE_TRANSCODE_RESULT_PATH = 5;//转码完成
    private static final int STATE_TRANSCODE_CANCEL = 6;//取消转码

    /**
     * step 1、创建EditorTranscode，内部初始化一个Editor
     * step 2、设置回调
     * step 3、调用transcode 传入原始路径和目标路径
     * 结果在回调中返回，模版检查不通过会返回false
     */
    public EditorTranscode(EditorTranscodeListener listener) {
        // This instance is handed to the Editor; its IEditorListener overrides below relay export
        // events to the listener.
        this.editor = new Editor(null, null, null, this);
        // Bound to the main looper, so listener callbacks run on the main thread whichever thread
        // posts them.
        stateHandler = new TranscodeStateHandler(this, Looper.getMainLooper());
        setListener(listener);
    }

    /**
     * 设置导出的模版
     *
     * @param exportParTemplate 模版 {@link ExportParTemplate}
     */
    public void setExportParTemplate(ExportParTemplate exportParTemplate) {
        // A null argument is ignored, so once a template is set it cannot be cleared back to the
        // 720 default.
        if (exportParTemplate != null) {
            this.exportParTemplate = exportParTemplate;
        }
    }

    /**
     * 转码主体方法
     *
     * @param jsonPath       源视频路径
     * @param exportFilePath 导出路径
     */
    public boolean transcode(String jsonPath, String exportFilePath) {
        if (exportParTemplate != null) {
            //用户设置了模版 检查后使用
            if (!checkTemplate(exportParTemplate)) {
                Log.e("EditorTranscode", "transcode: 参数检查未通过，请查看错误回调");
                return false;
            }
            // A bitrate of 0 passes checkTemplate and means "use the table rate". The template is
            // rebuilt for the same resolution; for example, 720 becomes 4000000 under MediaCodec.
            // The resolution was already checked to be positive, so the factory does not return
            // null here.
            if (exportParTemplate.getBitRate() == 0) {
                //用户仅设置了分辨率 sdk按照分辨率生成合适的码率值
                Log.d("EditorTranscode", "transcode: 只设置了分辨率，sdk将按照该分辨率生成合适的码率值");
                exportParTemplate = EditorUtils.getExportParTemplate(exportParTemplate.getRangeResolution());
            }
        } else {
            //用户没有设置模版 使用sdk默认模版
            Log.d("EditorTranscode", "transcode: 模版为null 使用sdk默认模版 720p");
            exportParTemplate = EditorUtils.getExportParTemplate(720);
        }
        //获取原视频的一些信息
        MediaMetadataRetriever mMetaRetriever = new MediaMetadataRetriever();
        int width;
        int height;
        int bitrate;
        int rotation;
        // A missing metadata key gives null, and Integer.valueOf then throws
        // NumberFormatException, a RuntimeException. So a source that is unreadable or lacks
        // bitrate or rotation ends in false with no error callback.
        try {
            mMetaRetriever.setDataSource(jsonPath);
            //视频宽度
            width = Integer.valueOf(mMetaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            //视频高度
            height = Integer.valueOf(mMetaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            //视频码率
            bitrate = Integer.valueOf(mMetaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            //旋转角度
            rotation = Integer.valueOf(mMetaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        } catch (RuntimeException e) {
            Log.e("EditorTranscode", "transcode: 获取源视频信息失败", e);
            return false;
        } finally {
            // Runs on both the success and failure paths; its own exception is swallowed so it
            // cannot replace the result.
            try {
                mMetaRetriever.release();
            } catch (Exception ignored) {
                // release throws IOException on newer platforms
            }
        }
        // Swaps to display orientation so the size checks match how the video is shown; for
        // example, a 1920x1080 stream with rotation 90 is treated as 1080x1920.
        if (rotation == 90 || rotation == 270) {
            int cap = width;
            width = height;
            height = cap;
        }
        //计算分辨率 宽高中较小的认为是分辨率
        int resolution = Math.min(width, height);
        //validate
        if (resolution <= exportParTemplate.getRangeResolution()
                && bitrate <= exportParTemplate.getBitRate()) {
            //不需要转码 直接把结果回调出去
            postMessage(STATE_WITHOUT_EXPORT_RESULT_PATH, jsonPath);
            // Both limits must hold for the source to be skipped. The listener then gets the
            // unchanged source path through onWithoutExport, and the Editor is never used.
            Log.d("EditorTranscode", "transcode: 不需要转码");
            return true;
        }
        //需要转码 构建ExportConfig
        if (exportParTemplate.getBitRate() < bitrate) {
            //原视频码率大于模版设置的码率 压缩码率
            bitrate = exportParTemplate.getBitRate();
            // Bitrate is only lowered, never raised, so a source already under the template rate
            // keeps its own rate even when only the resolution shrinks.
            Log.d("EditorTranscode", "transcode: 压缩码率");
        }
        if (resolution > exportParTemplate.getRangeResolution()) {
            //原视频分辨率大于模版设置的分辨率 按比例压缩分辨率
            Log.d("EditorTranscode", "transcode: 压缩分辨率");
            // The shorter side becomes the template resolution, and the longer side is scaled by
            // the same ratio and truncated to an even number. For example, 1080x1920 with range
            // 720 gives height 720*1920/1080 = 1280 and width 720. Multiplying before dividing
            // keeps precision.
            int rangeResolution = exportParTemplate.getRangeResolution();
            if (width <= height) {
                height = rangeResolution * height / width / 2 * 2;
                width = rangeResolution;
            } else {
                width = rangeResolution * width / height / 2 * 2;
                height = rangeResolution;
            }
        }
        // Width and height are given explicitly here, so build clears adaptiveResolution and
        // rounds both up to a multiple of 16.
        ExportConfig exportConfig = new ExportConfig.Builder()
                .setWidth(width)
                .setHeight(height)
                .setBitRate(bitrate)
                .setVideoSavePath(exportFilePath)
                .build();
        //获取转码参数
        postMessage(STATE_TRANSCODE_PARAMS, exportConfig);
        // onExportConfig is queued before compression starts. The result of compress becomes
        // transcode's return value, and progress, completion or errors arrive later through the
        // callbacks.
        return editor.compress(jsonPath, exportConfig);
    }

    /**
     * 取消转码
     */
    public void cancelTranscode() {
        // A resulting onExportCanceled from the Editor is relayed to the listener as
        // STATE_TRANSCODE_CANCEL.
        if (editor != null) {
            editor.cancelExport();
        }
    }

    /**
     * 释放转码资源
     */
    public void release() {
        if (editor != null) {
            editor.release();
        }
    }

    /**
     * 检查模版
     */
    public boolean checkTemplate(ExportParTemplate exportParTemplate) {
        // Rejects a non-positive resolution and a negative bitrate; a bitrate of 0 passes and is
        // later replaced by the table rate. Each rejection reaches the listener as onExportError
        // as well as returning false.
        if (exportParTemplate.getRangeResolution() <= 0) {
            reportError(EditorErrorConstant.ERROR_CODE_TEMPLATE_TRANSCODE_RESOLUTION, "模版必须要设置分辨率且分辨率必须大于0");
            return false;
        }
        if (exportParTemplate.getBitRate() <= -1) {
            reportError(EditorErrorConstant.ERROR_CODE_TEMPLATE_TRANSCODE_BITRATE, "模版设置的码率必须大于0,不设置或者设置为0表示使用该分辨率的默认码率");
            return false;
        }
        return true;
    }


    @Override
    public void onJsonParsed(JSONObject jsonObject) {

    }

    @Override
    public void onPlayPrepared() {

    }

    @Override
    public void onPlayStarted() {

    }

    @Override
    public void onPlaying(long playingTime) {

    }

    @Override
    public void onPlayPaused() {

    }

    @Override
    public void onPlayResumed() {

    }

    @Override
    public void onPlayStopped() {

    }

    @Override
    public void onPlayFinished() {

    }

    @Override
    public void onAudioTrackStarted() {

    }

    @Override
    public void onExportStarted() {
        postMessage(STATE_TRANSCODE_START, null);
    }

    @Override
    public void onExporting(int progress) {
        postMessage(STATE_TRANSCODE_PROGRESS, progress);
    }

    @Override
    public void onExportStopped(JSONObject jsonObject) {
        postMessage(STATE_TRANSCODE_RESULT_PATH, jsonObject);
    }

    @Override
    public void onExportCanceled() {
        postMessage(STATE_TRANSCODE_CANCEL, null);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        reportError(errorCode, errorMsg);
    }

    /**
     * Errors from checkTemplate and from the Editor share this path, so both reach the listener as
     * onExportError on the main thread.
     */
    private void reportError(int errcode, String errormsg) {
        ErrorStruct errorStruct = new ErrorStruct();
        errorStruct.code = errcode;
        errorStruct.msg = errormsg;
        postMessage(STATE_ERROR_CODE, errorStruct);
    }

    private void postMessage(int what, Object object) {
        // obj carries the payload, and its type must match the cast that handleMessage applies for
        // this what code.
        Message message = Message.obtain();
        message.what = what;
        message.obj = object;
        stateHandler.sendMessage(message);
    }

    public void setListener(EditorTranscodeListener listener) {
        this.listener = listener;
    }

    public interface EditorTranscodeListener {
        /**
         * 导出启动回调
         */
        void onExportStart();

        /**
         * 导出进度
         *
         * @param percentage 进度百分比
         */
        void onExporting(int percentage);

        /**
         * 导出出错回调
         *
         * @param errorCode int 错误码
         * @param errorMsg  String 错误信息
         */
        void onExportError(int errorCode, String errorMsg);

        /**
         * 取消导出回调
         */
        void onExportCancel();

        /**
         * 导出成功后的json信息
         *
         * @param jsonObject json信息
         */
        void onExportStopped(JSONObject jsonObject);

        /**
         * 不需要转码时回调原始路径
         *
         * @param originResultPath 与{@link EditorTranscode#transcode(String, String)}传入的源路径一致
         */
        void onWithoutExport(String originResultPath);

        /**
         * 需要转码时预设的转码参数回调，ExportConfig详见{@link ExportConfig}
         *
         * @param exportConfig 转码参数
         */
        void onExportConfig(ExportConfig exportConfig);

    }

    private static class TranscodeStateHandler extends MemorySafetyHandler<EditorTranscode> {
        TranscodeStateHandler(EditorTranscode operatedEntity, Looper looper) {
            super(operatedEntity, looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // The owning EditorTranscode is resolved at delivery time. If it is gone or has no
            // listener, the message is dropped, so a listener set after transcode still receives
            // events not yet delivered.
            super.handleMessage(msg);
            EditorTranscode transcode = mOperatedEntityReference.get();
            if (transcode == null || transcode.listener == null) {
                return;
            }
            switch (msg.what) {
                case STATE_ERROR_CODE:
                    ErrorStruct error = (ErrorStruct) msg.obj;
                    transcode.listener.onExportError(error.code, error.msg);
                    break;
                case STATE_TRANSCODE_PARAMS:
                    ExportConfig config = (ExportConfig) msg.obj;
                    transcode.listener.onExportConfig(config);
                    break;
                case STATE_WITHOUT_EXPORT_RESULT_PATH:
                    String originPath = (String) msg.obj;
                    transcode.listener.onWithoutExport(originPath);
                    break;
                case STATE_TRANSCODE_START:
                    transcode.listener.onExportStart();
                    break;
                case STATE_TRANSCODE_PROGRESS:
                    Integer progress = (Integer) msg.obj;
                    transcode.listener.onExporting(progress);
                    break;
                case STATE_TRANSCODE_RESULT_PATH:
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    transcode.listener.onExportStopped(jsonObject);
                    break;
                case STATE_TRANSCODE_CANCEL:
                    transcode.listener.onExportCancel();
                    break;
                default:
                    break;
            }
        }
    }
}
