/*
 * Describes one recorded section of video, with speed, camera side, timing, block counts and
 * action records, and renders it as a JSON object.
 */
package com.zenvelor.report.bean;

import com.zenvelor.report.ReportKeys;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoSection {
    public float speed;
    public int camera_side;
    public String url;
    /**
     * Paired with composite_end_time, and only their difference is reported.
     */
    public long composite_start_time;
    public long composite_end_time;
    public float duration;
    public HashMap<Integer, Integer> video_block_count_one_seconds;
    public int interval_block_count;
    /**
     * Each entry must be JSON object text, since toJson parses it.
     */
    public List<String> actions;

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ReportKeys.SPEED, String.valueOf(speed));
            jsonObject.put(ReportKeys.CAMERA_SIDE, String.valueOf(camera_side));
            jsonObject.put(ReportKeys.URL, url);
            // The difference is divided by 1000, e.g. start 2000 and end 5500 give "3.5", which is
            // seconds if the times are milliseconds.
            jsonObject.put(ReportKeys.COMPOSITE_DURATION, String.valueOf((composite_end_time - composite_start_time) / 1000.0f));
            jsonObject.put(ReportKeys.DURATION, String.valueOf(duration));
            jsonObject.put(ReportKeys.VIDEO_INTERVAL_BLOCK_COUNT, String.valueOf(interval_block_count));
            JSONArray secondsIntervalArray = new JSONArray();
            if (video_block_count_one_seconds != null) {
                Set<Map.Entry<Integer, Integer>> entries = video_block_count_one_seconds.entrySet();
                for (Map.Entry<Integer, Integer> entry : entries) {
                    JSONObject array_item = new JSONObject();
                    array_item.put(ReportKeys.SECOND, entry.getKey());
                    array_item.put(ReportKeys.BLOCK_COUNT, entry.getValue());
                    secondsIntervalArray.put(array_item);
                }
            }
            jsonObject.put(ReportKeys.VIDEO_BLOCK_COUNT_ONE_SECONDS, secondsIntervalArray);
            // A null list leaves the actions key out, while an empty list writes an empty array.
            if (actions != null) {
                JSONArray actionsArray = new JSONArray();
                for (int i = 0; i < actions.size(); i++) {
                    // Parsing a string that is not a JSON object throws, and the outer catch logs
                    // it. The actions key is then skipped while earlier keys stay.
                    actionsArray.put(new JSONObject(actions.get(i)));
                }
                jsonObject.put(ReportKeys.ACTIONS, actionsArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
