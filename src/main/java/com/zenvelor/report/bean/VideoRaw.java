/*
 * Describes a source video's encoding properties and block counts and renders them as a
 * one-element JSON array. VideoRawEditor extends it with editing parameters.
 */
package com.zenvelor.report.bean;

import com.zenvelor.report.ReportKeys;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoRaw {
    public String resolution;
    public int video_bitrate;
    public int audio_bitrate;
    public int fps;
    public String video_mine;
    public String audio_mine;
    public float duration;
    public int orient;
    public String url;
    public int audio_sample_rate;
    /**
     * Written as a string under the interval block-count key, and defaults to 0.
     */
    public int interval_block_count;
    /**
     * Keys are seconds and values are block counts. Null is allowed and gives an empty list.
     */
    public HashMap<Integer, Integer> video_block_count_one_seconds;


    /**
     * Scalars are written as text, and null resolution, mime strings or url drop their keys. The
     * per-second list is written even when the map is null or empty, as an empty array. The array
     * gets its object only after every put succeeds.
     */
    public JSONArray toJsonArray() {
        JSONArray jsonArray = new JSONArray();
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
            jsonObject.put(ReportKeys.VIDEO_INTERVAL_BLOCK_COUNT, String.valueOf(interval_block_count));
            JSONArray secondsIntervalArray = new JSONArray();
            if (video_block_count_one_seconds != null) {
                Set<Map.Entry<Integer, Integer>> entries = video_block_count_one_seconds.entrySet();
                // Entry {5=1} becomes one item with second 5 and block count 1, both as numbers
                // rather than text. Items follow HashMap order, not key order.
                for (Map.Entry<Integer, Integer> entry : entries) {
                    JSONObject array_item = new JSONObject();
                    array_item.put(ReportKeys.SECOND, entry.getKey());
                    array_item.put(ReportKeys.BLOCK_COUNT, entry.getValue());
                    secondsIntervalArray.put(array_item);
                }
            }
            jsonObject.put(ReportKeys.VIDEO_BLOCK_COUNT_ONE_SECONDS, secondsIntervalArray);
            jsonArray.put(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

}
