/*
 * Adds recording limits and device rotation to a video preset. Its toString and toJsonArray
 * replace the parent versions, so the record is logged and reported with the extra values
 * alongside the inherited ones.
 */
package com.zenvelor.report.bean;

import com.zenvelor.report.ReportKeys;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoPresetRecord extends VideoPreset {
    public long min_time;
    public long max_time;
    public int record_device_rotate;

    public VideoPresetRecord() {
    }

    /**
     * Appends its own braced section to the parent string, giving
     * VideoPreset{...}VideoPresetRecord{...} on one line.
     */
    @Override
    public String toString() {
        return super.toString() + "VideoPresetRecord{" +
                "min_time='" + min_time + '\'' +
                ", max_time='" + max_time + '\'' +
                ", record_device_rotate='" + record_device_rotate + '\'' +
                '}';
    }

    /**
     * Rewrites every parent key rather than calling super, so a key added to
     * VideoPreset.toJsonArray must also be added here. The longs are written as text, e.g.
     * max_time 15000 gives "15000".
     */
    @Override
    public JSONArray toJsonArray() {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ReportKeys.RESOLUTION, resolution);
            jsonObject.put(ReportKeys.RECORD_DEVICE_ROTATE, String.valueOf(record_device_rotate));
            jsonObject.put(ReportKeys.MAX_TIME, String.valueOf(max_time));
            jsonObject.put(ReportKeys.MIN_TIME, String.valueOf(min_time));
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
