/*
 * Describes target encoding settings (resolution, bitrates, frame rate, sample rate, mime types,
 * codec type) and renders them as a one-element JSON array or a log string. VideoPresetRecord
 * extends it with recording limits.
 */
package com.zenvelor.report.bean;

import com.zenvelor.report.ReportKeys;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoPreset {
    public String resolution;
    public int video_bitrate;
    public int audio_bitrate;
    public int fps;
    public int audio_simple_rate;
    public String video_mime;
    public String audio_mime;
    public int code_type;

    public VideoPreset() {
    }

    /**
     * Quotes every value except code_type, e.g. fps 30 appears as fps='30'.
     */
    @Override
    public String toString() {
        return "VideoPreset{" +
                "resolution='" + resolution + '\'' +
                ", video_bitrate='" + video_bitrate + '\'' +
                ", audio_bitrate='" + audio_bitrate + '\'' +
                ", fps='" + fps + '\'' +
                ", audio_simple_rate='" + audio_simple_rate + '\'' +
                ", video_mine='" + video_mime + '\'' +
                ", audio_mine='" + audio_mime + '\'' +
                ", code_type=" + code_type +
                '}';
    }

    /**
     * All numbers are written as text, including code_type under the codec-type key. Null
     * resolution or mime strings drop their keys. The array is filled only after every put
     * succeeds, so a failure yields an empty array.
     */
    public JSONArray toJsonArray() {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ReportKeys.RESOLUTION, resolution);
            jsonObject.put(ReportKeys.AUDIO_MIME, audio_mime);
            jsonObject.put(ReportKeys.VIDEO_MIME, video_mime);
            jsonObject.put(ReportKeys.AUDIO_BITRATE, String.valueOf(audio_bitrate));
            jsonObject.put(ReportKeys.VIDEO_BITRATE, String.valueOf(video_bitrate));
            jsonObject.put(ReportKeys.FPS, String.valueOf(fps));
            jsonObject.put(ReportKeys.AUDIO_SAMPLE_RATE, String.valueOf(audio_simple_rate));
            jsonObject.put(ReportKeys.CODEC_TYPE, String.valueOf(code_type));
            jsonArray.put(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

}
