/*
 * Collects the facts of one transcode (the input video, the target preset and the produced file)
 * and sends them to ReportUploader as a TranscodeMessage. As in RecorderReportManager, init must
 * first find base info in ReportDataManager. setVideoPreset, setVideoRaw and setVideoComposite
 * then fill in the three parts in any order. report enqueues a message only when all three and the
 * base info are present.
 */
package com.zenvelor.report;

import android.util.Log;

import com.zenvelor.report.message.ErrorMessage;
import com.zenvelor.report.message.TranscodeMessage;
import com.zenvelor.report.bean.BaseMsg;
import com.zenvelor.report.bean.EditorVideoComposite;
import com.zenvelor.report.bean.ImageRaw;
import com.zenvelor.report.bean.ReportError;
import com.zenvelor.report.bean.VideoComposite;
import com.zenvelor.report.bean.VideoPreset;
import com.zenvelor.report.bean.VideoRaw;
import com.zenvelor.report.bean.VideoRawEditor;

import java.util.HashMap;

public class TrscodeReportManager implements IEditorReportManager {

    /**
     * Becomes true only when init finds base info; report and reportError check it first.
     */
    private boolean initialized = false;

    private BaseMsg baseMsg;
    private VideoPreset preset;
    /**
     * Describes the input video; report will not send while it is null.
     */
    private VideoRaw raw;

    private EditorVideoComposite composite;

    /**
     * Leaves initialized false when ReportDataManager holds no base info, so
     * ReportDataManager.init must be called beforehand.
     */
    @Override
    public void init(String sdk_version) {
        if (ReportDataManager.getInstance().getBaseMsg() != null) {
            baseMsg = new BaseMsg(ReportDataManager.getInstance().getBaseMsg());
            if (baseMsg != null) {
                baseMsg.sdk_version = sdk_version;
            }

            initialized = true;
        }
    }

    /**
     * Unlike setVideoRaw, this keeps the bitrates exactly as passed, with no division by 1000.
     */
    @Override
    public void setVideoPreset(int width, int height, int video_bitrate, int audio_bitrate, int fps, int audio_simple_rate, String video_mime, String audio_mime, int code_type) {
        preset = new VideoPreset();

        preset.resolution = width + "*" + height;
        preset.video_bitrate = video_bitrate;
        preset.audio_bitrate = audio_bitrate;
        preset.audio_simple_rate = audio_simple_rate;
        preset.fps = fps;
        preset.video_mime = video_mime;
        preset.audio_mime = audio_mime;
        preset.code_type = code_type;
    }

    @Override
    public void addImageRaw(int width, int height, int duration, String url) {

    }

    @Override
    public void addImageRaw(ImageRaw raw) {

    }

    @Override
    public void addVideoRaw(int width, int height, int orient, long duration, String url, int video_bitrate, int audio_bitrate, int fps, int audio_simple_rate, String video_mime, String audio_mime, double speed, int code_type, float original_volume) {

    }

    @Override
    public void addVideoRaw(VideoRawEditor videoRawEditor) {

    }

    /**
     * A null preset is ignored and the previous one kept.
     */
    @Override
    public void setVideoPreset(VideoPreset newPreset) {

        if (newPreset == null) {
            return;
        }
        preset = newPreset;
    }

    @Override
    public void setVideoRaw(int width, int height, int orient, long duration, String url, int video_bitrate, int audio_bitrate, int fps, int audio_sample_rate, String video_mime, String audio_mime) {
        raw = new VideoRaw();

        raw.resolution = width + "*" + height;
        raw.orient = orient;
        raw.duration = duration;
        raw.url = url;
        // Integer division by 1000, e.g. 2000000 becomes 2000 and 128500 becomes 128.
        raw.video_bitrate = video_bitrate / 1000;
        raw.audio_bitrate = audio_bitrate / 1000;
        raw.fps = fps;
        raw.audio_sample_rate = audio_sample_rate;
        // Shortened through ReportUtils, e.g. "video/avc" becomes "h264", while null becomes a
        // fixed notice.
        raw.video_mine = ReportUtils.getInterpretVideoMime(video_mime);
        raw.audio_mine = ReportUtils.getInterpretAudioMime(audio_mime);
    }

    @Override
    public void setEditorVolume(float original_volume, float music_volume) {

    }

    @Override
    public void setEditorDisplayMode(int display_mode) {

    }

    @Override
    public void setMusics(String url, float start) {

    }

    @Override
    public void setActions(String action, String rotate) {

    }

    @Override
    public void setVideoRaw(VideoRaw newRaw) {
        // A null argument keeps the earlier raw. If none was set before, nothing more is done.
        if (newRaw != null) {
            raw = newRaw;
        }
        if (raw == null) {
            return;
        }
        // Keeps only per-second counts at or under the frame-rate threshold, and a null map stays
        // null. Running the filter again with the same fps and duration gives the same result, so
        // repeated calls do not shrink the map further.
        raw.video_block_count_one_seconds = ReportUtils.getBlockCountOneSeconds(raw.video_block_count_one_seconds, raw.fps, raw.duration);
    }

    /**
     * If the file cannot be resolved, the earlier composite is kept, possibly null, and report
     * will not send without one.
     */
    @Override
    public void setVideoComposite(String videoPath, long record_elapsed_time, int interval_block_count, HashMap<Integer, Integer> video_block_count_one_seconds) {
        VideoComposite composite1 = ReportUtils.resolverVideo(videoPath);

        if (composite1 != null) {
            this.composite = new EditorVideoComposite(composite1);
            // Milliseconds to seconds, e.g. 1500 becomes 1.5f.
            this.composite.elapsed_time = record_elapsed_time / 1000.0f;
            this.composite.interval_block_count = interval_block_count;
            // Filters with the frame rate and duration read from the output file itself, not from
            // the preset.
            this.composite.video_block_count_one_seconds = ReportUtils.getBlockCountOneSeconds(video_block_count_one_seconds, this.composite.fps, this.composite.duration);
        }
    }

    @Override
    public void report() {

        if (!initialized) {
            Log.e("TrscodeReportManager", "report: 上报模块未初始化");
            return;
        }
        if (baseMsg == null) {
            Log.e("TrscodeReportManager", "report: BaseMsg为null");
            return;
        }
        if (composite == null) {
            Log.e("TrscodeReportManager", "report: VideoComposite为null，没有传入生成信息");
            return;
        }
        if (preset == null) {
            Log.e("TrscodeReportManager", "report: VideoPreset为null，没有传入预设信息");
            return;
        }
        if (raw == null) {
            Log.e("TrscodeReportManager", "report: 视频原始信息为null");
            return;
        }

        TranscodeMessage message = new TranscodeMessage();

        message.setBaseMsg(baseMsg);

        message.setVideoRaw(raw);
        message.setVideoPreset(preset);
        message.setComposite(composite);

        // reportError passes 6 where this passes 5 to the same uploader.
        ReportUploader.getInstance().enqueue(5, message);
    }

    /**
     * Only init is required, so errors can be sent before any preset, raw or composite exists.
     */
    @Override
    public void reportError(int errcode, String errmsg) {
        if (!initialized) {
            Log.e("TrscodeReportManager", "report: 上报模块未初始化");
            return;
        }
        if (baseMsg == null) {
            Log.e("TrscodeReportManager", "report: BaseMsg为null");
            return;
        }
        ReportError error = new ReportError(errcode, errmsg);

        ErrorMessage message = new ErrorMessage();
        message.setBaseMsg(baseMsg);
        message.setError(error);

        ReportUploader.getInstance().enqueue(6, message);
    }

    /**
     * Releases the shared ReportUploader singleton, the same one RecorderReportManager releases.
     */
    @Override
    public void release() {
        ReportUploader.getInstance().release();

    }
}
