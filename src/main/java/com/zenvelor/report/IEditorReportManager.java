/*
 * Contract for the editing-stage reporter: call init first, then the setters and add calls that
 * gather session data, then report or reportError to queue messages, and release at the end.
 */
package com.zenvelor.report;

import com.zenvelor.report.bean.ImageRaw;
import com.zenvelor.report.bean.VideoPreset;
import com.zenvelor.report.bean.VideoRaw;
import com.zenvelor.report.bean.VideoRawEditor;

import java.util.HashMap;

/**
 *此为编辑阶段上报管理类
 */
public interface IEditorReportManager {


    /**
     * Must be called before the other methods; in EditorReportManager it takes effect only once a
     * base message is available.
     */
    void init(String appVersion);
    void setActions(String name, String value);
    /**
     * The set and add methods come in two forms, one taking a ready bean and one taking raw
     * values.
     */
    void setVideoRaw(VideoRaw videoRaw);
    void setVideoRaw(int width, int height, int orient, long duration, String srcPath, int videoBitrate, int audioBitrate, int fps, int audioSampleRate, String vCodecMime, String aCodecMime);
    void setVideoComposite(String videoInfo, long elapsedTime, int interval_block_count, HashMap<Integer,Integer> video_block_count);
    void setVideoPreset(VideoPreset videoPreset);
    void setVideoPreset(int width, int  height, int videoBitrate, int audioBitrate, int fps, int audioSimpleRate,
                        String videoMime, String audioMime,int codeType);
    void setMusics(String url, float music_volume);
    void setEditorVolume(float originalVideo_volume, float originalAudio_volume);
    void setEditorDisplayMode(int displayMode);
    void addImageRaw(ImageRaw imageRaw);
    void addImageRaw(int width, int height,int orient, String srcPath);
    void addVideoRaw(VideoRawEditor videoRawEditor);
    void addVideoRaw(int width, int height, int orient, long duration, String srcPath, int videoBitrate, int audioBitrate, int fps, int audioSampleRate, String vCodecMime, String aCodecMime, double presetSpeed, int presetOrient, float cropDuration);

    /**
     * Sends the gathered data; the implementation requires a composite and a preset to have been
     * set first.
     */
    void report();
    void reportError(int errno, String errmsg);
    void release();
}
