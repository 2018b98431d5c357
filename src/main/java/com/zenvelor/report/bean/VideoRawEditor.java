/*
 * Extends the raw-video description with editing settings: speed, orientation and crop duration.
 * Its toJson returns a bare object holding the inherited keys, the three edit keys and the block
 * counts.
 */
package com.zenvelor.report.bean;

import com.zenvelor.report.ReportKeys;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoRawEditor extends VideoRaw {
    /**
     * Written via String.valueOf, e.g. 0.5 becomes "0.5".
     */
    public double preset_speed;
    public int preset_orient;
    public float crop_duration;

    /**
     * Unlike the inherited toJsonArray, which omits the three edit fields, this returns an
     * unwrapped object, so callers must pick the method matching the shape they need. If a put
     * throws, the keys written so far are kept and the object is still returned.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ReportKeys.RESOLUTION, resolution);
            jsonObject.put(ReportKeys.VIDEO_BITRATE, String.valueOf(video_bitrate));
            jsonObject.put(ReportKeys.AUDIO_BITRATE, String.valueOf(audio_bitrate));
            jsonObject.put(ReportKeys.FPS, String.valueOf(fps));
            jsonObject.put(ReportKeys.AUDIO_SAMPLE_RATE, String.valueOf(audio_sample_rate));
            jsonObject.put(ReportKeys.VIDEO_MIME, video_mine);
            jsonObject.put(ReportKeys.AUDIO_MIME, audio_mine);
            jsonObject.put(ReportKeys.DURATION, String.valueOf(duration));
            jsonObject.put(ReportKeys.ORIENT, String.valueOf(orient));
            jsonObject.put(ReportKeys.URL, url);
            jsonObject.put(ReportKeys.PRESET_SPEED, String.valueOf(preset_speed));
            jsonObject.put(ReportKeys.PRESET_ORIENT, String.valueOf(preset_orient));
            jsonObject.put(ReportKeys.CROP_DURATION, String.valueOf(crop_duration));
            jsonObject.put(ReportKeys.VIDEO_INTERVAL_BLOCK_COUNT, String.valueOf(interval_block_count));
            JSONArray secondsIntervalArray = new JSONArray();
            if (video_block_count_one_seconds != null) {
                Set<Map.Entry<Integer, Integer>> entries = video_block_count_one_seconds.entrySet();
                // Each entry becomes its own item with the second and its block count as numbers,
                // in HashMap iteration order.
                for (Map.Entry<Integer, Integer> entry : entries) {
                    JSONObject array_item = new JSONObject();
                    array_item.put(ReportKeys.SECOND, entry.getKey());
                    array_item.put(ReportKeys.BLOCK_COUNT, entry.getValue());
                    secondsIntervalArray.put(array_item);
                }
            }
            jsonObject.put(ReportKeys.VIDEO_BLOCK_COUNT_ONE_SECONDS, secondsIntervalArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
