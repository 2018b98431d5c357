/*
 * Describes a composed video's audio, video and timing properties and renders them as a
 * one-element JSON array. EditorVideoComposite copies these fields and extends the output.
 */
package com.zenvelor.report.bean;

import com.zenvelor.report.ReportKeys;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoComposite {
    public int orient;
    public String video_mine;
    public float elapsed_time;
    public int fps;
    public int audio_bitrate;
    public String audio_mine;
    public String resolution;
    public int video_bitrate;
    public int audio_simple_rate;
    public float duration;
    public String url;


    /**
     * Numeric fields become strings, e.g. elapsed_time 1.5f gives "1.5". A null video_mine,
     * resolution or url drops its key, while audio_mine passes through String.valueOf and becomes
     * "null". If any put throws, the array comes back empty.
     */
    public JSONArray toJsonArray() {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ReportKeys.ORIENT, String.valueOf(orient));
            jsonObject.put(ReportKeys.VIDEO_MIME, video_mine);
            jsonObject.put(ReportKeys.ELAPSED_TIME, String.valueOf(elapsed_time));
            jsonObject.put(ReportKeys.FPS, String.valueOf(fps));
            jsonObject.put(ReportKeys.AUDIO_BITRATE, String.valueOf(audio_bitrate));
            jsonObject.put(ReportKeys.AUDIO_MIME, String.valueOf(audio_mine));
            jsonObject.put(ReportKeys.RESOLUTION, resolution);
            jsonObject.put(ReportKeys.VIDEO_BITRATE, String.valueOf(video_bitrate));
            jsonObject.put(ReportKeys.AUDIO_SAMPLE_RATE, String.valueOf(audio_simple_rate));
            jsonObject.put(ReportKeys.DURATION, String.valueOf(duration));
            jsonObject.put(ReportKeys.URL, url);
            jsonArray.put(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }
}
