/*
 * Collects what one recording session produced and hands it to ReportUploader as a
 * RecorderMessage. init must run first: it copies the shared BaseMsg from ReportDataManager and
 * creates the section list. Until init succeeds, every section call is ignored and both report
 * methods only log. The preset, section and composite calls can then come in any order, and report
 * enqueues nothing until base info, composite, preset and at least one section are all present.
 */
package com.zenvelor.report;

import android.util.Log;

import com.zenvelor.report.message.ErrorMessage;
import com.zenvelor.report.message.RecorderMessage;
import com.zenvelor.report.bean.BaseMsg;
import com.zenvelor.report.bean.ReportError;
import com.zenvelor.report.bean.VideoComposite;
import com.zenvelor.report.bean.VideoPresetRecord;
import com.zenvelor.report.bean.VideoSection;

import java.util.LinkedList;
import java.util.List;

public class RecorderReportManager {

    /**
     * Set only when init finds a BaseMsg in ReportDataManager; both report methods check it before
     * anything else.
     */
    private boolean initialized = false;

    private BaseMsg baseMsg;
    private VideoPresetRecord preset;
    /**
     * Stays null until a successful init, which is how the section methods tell that init has not
     * run.
     */
    private LinkedList<VideoSection> sections;

    private VideoComposite composite;

    /**
     * Does nothing when ReportDataManager.init has not been called yet, so that call must come
     * first; a later call replaces the base info and starts a new empty section list.
     */
    public void init(String sdk_version) {
        if (ReportDataManager.getInstance().getBaseMsg() != null) {
            baseMsg = new BaseMsg(ReportDataManager.getInstance().getBaseMsg());
            if (baseMsg != null) {
                baseMsg.sdk_version = sdk_version;
            }

            sections = new LinkedList<>();

            initialized = true;
        }
    }

    /**
     * 设置录制预设
     *
     * @param min_time                  单段录制最小时长
     * @param max_time                  单段录制最大时长
     * @param record_device_rotate      录制时的设备方向
     * @param width                     预设分辨率宽
     * @param height                    预设分辨率高
     * @param code_type                 编码类型
     * @param video_bitrate             视频比特率
     * @param audio_bitrate             音频比特率
     * @param fps                       帧率
     * @param audio_simple_rate         音频采样率
     * @param video_mime                视频格式
     * @param audio_mime                音频格式
     */
    public void setVideoPreset(long min_time, long max_time, int record_device_rotate,
                               int width, int height, int code_type,
                               int video_bitrate, int audio_bitrate, int fps, int audio_simple_rate,
                               String video_mime, String audio_mime) {
        preset = new VideoPresetRecord();
        // Integer division by 1000, so 15500 becomes 15 and any fraction is dropped.
        preset.min_time = min_time / 1000;
        preset.max_time = max_time / 1000;
        preset.record_device_rotate = record_device_rotate;
        // Stored as one string, e.g. 720 and 1280 give "720*1280".
        preset.resolution = width + "*" + height;
        preset.code_type = code_type;

        preset.video_bitrate = video_bitrate;
        preset.audio_bitrate = audio_bitrate;
        preset.fps = fps;
        preset.audio_simple_rate = audio_simple_rate;

        preset.video_mime = video_mime;
        preset.audio_mime = audio_mime;
    }

    public void setVideoPreset(VideoPresetRecord newPreset) {
        if (newPreset != null) {
            preset = newPreset;
        }
    }

    public void addVideoSectionClip(float composite_start_time, float speed, int camera_side, String url, List<String> actions) {
        if (sections == null) {
            return;
        }

        VideoSection section = new VideoSection();
        section.speed = speed;
        section.url = url;
        section.camera_side = camera_side;
        section.actions = actions;

        sections.add(section);
    }

    /**
     * Sections are matched by position. An index at or past the end appends the section as new,
     * while a smaller index updates the stored section with the values known once that clip ends.
     * LinkedList.add(index, ...) throws when index is greater than the size, so in the append case
     * index must equal the current count.
     */
    public void addVideoSectionClip(int index, VideoSection section) {
        if (sections == null) {
            return;
        }

        if (index >= sections.size()) {
            section.speed = section.speed;
            section.camera_side = section.camera_side;
            section.composite_start_time = section.composite_start_time;
            section.actions = section.actions;
            sections.add(index, section);
        } else {
            VideoSection videoSection = sections.get(index);
            videoSection.url = section.url;
            videoSection.composite_end_time = section.composite_end_time;
            videoSection.duration = section.duration;
            videoSection.interval_block_count = section.interval_block_count;
            // Filters the per-second block counts using the frame rate read from the stored clip's
            // file (24 if none is found) and the duration just copied, so url and duration must be
            // set before this call.
            videoSection.video_block_count_one_seconds = ReportUtils.getBlockCountOneSeconds(section.video_block_count_one_seconds,
                    ReportUtils.getVideoFps(videoSection.url), videoSection.duration);
        }
    }

    /**
     * Removes the most recent section; an empty or missing list is left as it is.
     */
    public void deleteVideoSectionClip() {
        if (sections != null && sections.size() >= 1)
            sections.remove(sections.size() - 1);
    }

    public void deleteVideoSectionClip(int index) {
        if (sections != null && index >= 0 && index < sections.size()) {
            sections.remove(index);
        }

    }

    /**
     * record_elapsed_time arrives in milliseconds and is stored in seconds, e.g. 2500 becomes
     * 2.5f. If the file cannot be read, composite becomes null and report will not send.
     */
    public void setVideoComposite(String videoPath, long record_elapsed_time) {
        composite = ReportUtils.resolverVideo(videoPath);
        if (composite != null) {
            composite.elapsed_time = record_elapsed_time / 1000.0f;
        }
    }

    public void report() {
        if (!initialized) {
            Log.e("RecorderReportManager", "report: 上报模块未初始化");
            return;
        }
        if (baseMsg == null) {
            Log.e("RecorderReportManager", "report: BaseMsg为null");
            return;
        }
        if (composite == null) {
            Log.e("RecorderReportManager", "report: VideoComposite为null，没有传入生成信息");
            return;
        }
        if (preset == null) {
            Log.e("RecorderReportManager", "report: VideoPresetRecord为null，没有传入预设信息");
            return;
        }
        if (sections.size() == 0) {
            Log.e("RecorderReportManager", "report: 没有视频录制片段信息");
            return;
        }

        RecorderMessage message = new RecorderMessage();

        message.setBaseMsg(baseMsg);
        message.setComposite(composite);
        message.setVideoPreset(preset);
        message.setSections(sections);

        // Queued on the shared uploader singleton; reportError passes 2 where this passes 1.
        ReportUploader.getInstance().enqueue(1, message);
    }

    /**
     * Needs only init, not a preset, composite or sections, so an error can be reported at any
     * point of the session.
     */
    public void reportError(int errcode, String errmsg) {
        if (!initialized) {
            Log.e("RecorderReportManager", "report: 上报模块未初始化");
            return;
        }
        if (baseMsg == null) {
            Log.e("RecorderReportManager", "report: BaseMsg为null");
            return;
        }
        ReportError error = new ReportError(errcode, errmsg);

        ErrorMessage message = new ErrorMessage();
        message.setBaseMsg(baseMsg);
        message.setError(error);

        ReportUploader.getInstance().enqueue(2, message);
    }

    /**
     * Releases the ReportUploader singleton, the same one TrscodeReportManager gets through
     * getInstance.
     */
    public void release() {
        ReportUploader.getInstance().release();

    }
}
