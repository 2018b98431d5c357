/*
 * Collects data about one editing session and sends it as an EditorMessage through ReportUploader.
 * init copies the base message from ReportDataManager and creates the settings object. Setters and
 * add methods then fill in the preset, the composite parsed from a video info string, the image
 * and video segments, the actions and the volume values. report checks that init succeeded and
 * that the base message, composite and preset are present, copies everything into the message and
 * enqueues it with type 3; reportError enqueues an ErrorMessage with type 4. release clears and
 * drops the lists and settings, after which the add methods and settings setters return early.
 */
package com.zenvelor.report;

import android.util.Log;

import com.zenvelor.report.message.EditorMessage;
import com.zenvelor.report.message.ErrorMessage;
import com.zenvelor.report.bean.ActionBean;
import com.zenvelor.report.bean.BaseMsg;
import com.zenvelor.report.bean.EditorVideoComposite;
import com.zenvelor.report.bean.ImageRaw;
import com.zenvelor.report.bean.ReportError;
import com.zenvelor.report.bean.VideoComposite;
import com.zenvelor.report.bean.VideoPreset;
import com.zenvelor.report.bean.VideoRaw;
import com.zenvelor.report.bean.VideoRawEditor;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 此为编辑阶段上报管理类
 */
public class EditorReportManager implements IEditorReportManager {

    /**
     * The message being filled: null until init succeeds and again after release, and the setters
     * that write to it return early while it is null.
     */
    private EditorMessage settings;
    private BaseMsg baseMsg;
    private VideoPreset videoPreset;

    private EditorVideoComposite videoComposite;
    /**
     * Segment lists that report hands to the message; release sets them to null.
     */
    private LinkedList<VideoRawEditor> videoRaws = new LinkedList<>();
    private LinkedList<ImageRaw> imageRaws = new LinkedList<>();
    private LinkedList<ActionBean> actions = new LinkedList<>();

    /**
     * Set when setActions sees the matching action names; report stores 0 when a flag is set and 1
     * when it is not.
     */
    private boolean hasWatermark = false;
    private boolean hasGifMask = false;
    private boolean initialized = false;

    @Override
    public void init(String appversion) {
        // Does nothing unless ReportDataManager already holds a base message, so init has to run
        // after that message exists. The base message is copied and its sdk_version replaced with
        // the given string.
        if (ReportDataManager.getInstance().getBaseMsg() != null) {
            baseMsg = new BaseMsg(ReportDataManager.getInstance().getBaseMsg());
            if (baseMsg != null) {
                baseMsg.sdk_version = appversion;
            }
            settings = new EditorMessage();
            initialized = true;
        }
    }

    // 动作
    @Override
    public void setActions(String name, String value) {
        if (actions == null)
            return;
        // Once set, the flags stay true for the rest of the session; duplicate actions are
        // appended as well.
        if ("WatermarkAction".equals(name))
            hasWatermark = true;
        if ("GifMaskAction".equals(name))
            hasGifMask = true;
        actions.add(new ActionBean(name, value));
    }

    @Override
    public void setVideoPreset(VideoPreset videoPreset) {
        // A null preset leaves the earlier one in place.
        if(videoPreset == null) return;
        this.videoPreset = videoPreset;
    }

    @Override
    public void setVideoPreset(int width, int height, int videoBitrate, int audioBitrate, int fps, int audioSimpleRate,
                               String videoMime, String audioMime,int codeType) {
        // Resolution is written as width*height, for example 1280*720.
        String resolution = width + "*" + height;
        // Replaces any earlier preset with a new one.
        videoPreset = new VideoPreset();
        videoPreset.resolution = resolution;
        videoPreset.video_bitrate = videoBitrate;
        videoPreset.audio_bitrate = audioBitrate;
        videoPreset.audio_simple_rate = audioSimpleRate;
        videoPreset.fps = fps;
        videoPreset.video_mime = videoMime;
        videoPreset.audio_mime = audioMime;
        videoPreset.code_type = codeType;
    }

    @Override
    public void setVideoRaw(VideoRaw videoRaw) {}

    @Override
    public void setVideoRaw(int width, int height, int orient, long duration, String srcPath,
                            int videoBitrate, int audioBitrate,int fps,int audioSampleRate,
                            String vCodecMime,String aCodecMime) {
    }

    @Override
    public void setVideoComposite(String videoInfo, long elapsedTime, int interval_block_count,HashMap<Integer, Integer> video_block_count) {

        // If resolverVideo returns null, the earlier composite is kept.
        VideoComposite videoComposite = ReportUtils.resolverVideo(videoInfo);
        if (videoComposite != null) {
            this.videoComposite = new EditorVideoComposite(videoComposite);
            // Divided by 1000 as a float, so 2500 becomes 2.5.
            this.videoComposite.elapsed_time = elapsedTime / 1000f;
            this.videoComposite.interval_block_count = interval_block_count;
            // ReportUtils derives the per-second block counts from the map together with the
            // composite's fps and duration.
            this.videoComposite.video_block_count_one_seconds = ReportUtils.getBlockCountOneSeconds(video_block_count, this.videoComposite.fps, this.videoComposite.duration);
        }
    }

    // 背景音乐
    @Override
    public void setMusics(String url, float music_volume) {
        if (settings == null)
            return;
        // The URL and volume are stored in the message's filter name and filter offset slots.
        settings.setFilterName(url);
        settings.setFilterOffset(music_volume);
    }

    // 设置编辑声音参数
    @Override
    public void setEditorVolume(float originalVideo_volume, float originalAudio_volume) {
        if (settings == null)
            return;
        // Video volume goes into the filter strength slot, and audio volume into its own field.
        settings.setFilterStrength(originalVideo_volume);
        settings.setOriginalAudioVolume(originalAudio_volume);
    }

    // 设置编辑展示方式
    @Override
    public void setEditorDisplayMode(int displayMode) {
        if (settings == null)
            return;
        // The display mode is stored through setHeight.
        settings.setHeight(displayMode);
    }

    // 图片片段
    @Override
    public void addImageRaw(ImageRaw imageRaw) {
        // Null images are dropped, as is anything added after release.
        if (imageRaws == null || imageRaw == null)
            return;
        imageRaws.add(imageRaw);
    }

    @Override
    public void addImageRaw(int width, int height,int orient, String srcPath) {
        if (imageRaws == null)
            return;
        String resolution = width + "*" + height;
        imageRaws.add(new ImageRaw(resolution,orient, srcPath));
    }


    // 视频片段
    @Override
    public void addVideoRaw(VideoRawEditor videoRawEditor) {
        if (videoRaws == null || videoRawEditor == null)
            return;
        // ReportUtils derives a new block-count value from the segment's own value, fps and
        // duration; the caller's object is changed in place.
        videoRawEditor.video_block_count_one_seconds = ReportUtils.getBlockCountOneSeconds(videoRawEditor.video_block_count_one_seconds, videoRawEditor.fps, videoRawEditor.duration);
        videoRaws.add(videoRawEditor);
    }

    @Override
    public void addVideoRaw(int width, int height, int orient, long duration, String srcPath, int videoBitrate, int audioBitrate, int fps, int audioSampleRate, String vCodecMime, String aCodecMime, double presetSpeed, int presetOrient, float cropDuration) {
        if(videoRaws == null) return;
        String resolution = width + "*" + height;
        VideoRawEditor videoRawEditor = new VideoRawEditor();
        videoRawEditor.resolution = resolution;
        videoRawEditor.video_bitrate = videoBitrate;
        videoRawEditor.audio_bitrate = audioBitrate;
        // MIME strings pass through the ReportUtils interpreters before they are stored.
        videoRawEditor.video_mine = ReportUtils.getInterpretVideoMime(vCodecMime);
        videoRawEditor.audio_mine = ReportUtils.getInterpretAudioMime(aCodecMime);
        videoRawEditor.fps = fps;
        videoRawEditor.audio_sample_rate = audioSampleRate;
        videoRawEditor.orient = orient;
        videoRawEditor.duration = duration;
        videoRawEditor.url = srcPath;
        videoRawEditor.preset_speed = presetSpeed;
        videoRawEditor.preset_orient = presetOrient;
        // Divided by 1000 as a float, so 1500 becomes 1.5.
        videoRawEditor.crop_duration = cropDuration / 1000f;
        videoRaws.add(videoRawEditor);
    }

    @Override
    public void report() {
        // Each missing prerequisite logs and aborts without sending, so the composite and preset
        // must be set before this call.
        if (!initialized || settings == null) {
            Log.e("EditorReportManager", "report: 上报模块未初始化");
            return;
        }
        if (baseMsg == null) {
            Log.e("EditorReportManager", "report: BaseMsg为null");
            return;
        }
        if (videoComposite == null) {
            Log.e("EditorReportManager", "report: VideoComposite为null，没有传入生成信息");
            return;
        }
        if(videoPreset == null){
            Log.e("EditorReportManager", "report: VideoPreset为null，没有传入预设信息");
            return;
        }
        settings.setBaseMsg(baseMsg);
        settings.setComposite(videoComposite);

        settings.setVideoPreset(videoPreset);

        settings.setImages(imageRaws);
        // The image count is stored through setWidth.
        settings.setWidth(imageRaws.size());

        settings.setVideoRaws(videoRaws);
        settings.setActions(actions);

        // A watermark present gives 0 and an absent one gives 1, stored through setRotation; the
        // GIF mask flag is stored the same way through setDuration.
        settings.setRotation(hasWatermark ? 0 : 1);
        settings.setDuration(hasGifMask ? 0 : 1);

        // Hands the message to the uploader queue under type code 3.
        ReportUploader.getInstance().enqueue(3, settings);
    }

    @Override
    public void reportError(int errno, String errmsg) {
        // Needs only init and the base message, so it still works after release.
        if (!initialized) {
            Log.e("EditorReportManager", "report: 上报模块未初始化");
            return;
        }
        if (baseMsg == null) {
            Log.e("EditorReportManager", "report: BaseMsg为null");
            return;
        }
        ReportError reportError = new ReportError(errno, errmsg);
        ErrorMessage errorMessage = new ErrorMessage();
        errorMessage.setBaseMsg(baseMsg);
        errorMessage.setError(reportError);
        ReportUploader.getInstance().enqueue(4, errorMessage);
    }

    @Override
    public void release() {
        // baseMsg, videoPreset, videoComposite and the initialized flag are kept. A later report
        // logs and returns because settings is null.
        if (settings != null)
            settings = null;
        if (videoRaws != null) {
            videoRaws.clear();
            videoRaws = null;
        }
        if (imageRaws != null) {
            imageRaws.clear();
            imageRaws = null;
        }
        if (actions != null) {
            actions.clear();
            actions = null;
        }
    }

}
