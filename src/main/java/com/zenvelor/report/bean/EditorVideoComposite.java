/*
 * Adds block-count data to a composite-video report. Callers build it from a VideoComposite, then
 * set interval_block_count and the per-second map before calling toJsonArray.
 */
package com.zenvelor.report.bean;

import com.zenvelor.report.ReportKeys;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditorVideoComposite extends VideoComposite {
    public int interval_block_count;
    /**
     * Maps a second index to a block count. It may be null, which yields an empty list in the
     * JSON.
     */
    public HashMap<Integer, Integer> video_block_count_one_seconds;

    /**
     * Copies all eleven parent fields. A null argument leaves them at their defaults (0, 0.0 and
     * null). The two block-count fields are never set here.
     */
    public EditorVideoComposite(VideoComposite videoComposite) {
        if(videoComposite == null){
            return;
        }
        this.resolution = videoComposite.resolution;
        this.audio_bitrate = videoComposite.audio_bitrate;
        this.audio_mine = videoComposite.audio_mine;
        this.audio_simple_rate = videoComposite.audio_simple_rate;
        this.duration = videoComposite.duration;
        this.elapsed_time = videoComposite.elapsed_time;
        this.fps = videoComposite.fps;
        this.orient = videoComposite.orient;
        this.url = videoComposite.url;
        this.video_bitrate = videoComposite.video_bitrate;
        this.video_mine = videoComposite.video_mine;
    }

    /**
     * Writes the same keys as VideoComposite.toJsonArray and adds the block counts, so a change to
     * the parent's keys must be repeated here.
     */
    @Override
    public JSONArray toJsonArray() {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ReportKeys.ORIENT, String.valueOf(orient));
            jsonObject.put(ReportKeys.VIDEO_MIME, video_mine);
            jsonObject.put(ReportKeys.ELAPSED_TIME, String.valueOf(elapsed_time));
            jsonObject.put(ReportKeys.FPS, String.valueOf(fps));
            jsonObject.put(ReportKeys.AUDIO_BITRATE, String.valueOf(audio_bitrate));
            // String.valueOf turns a null audio_mine into the text "null", while a null
            // video_mine, resolution or url drops its key.
            jsonObject.put(ReportKeys.AUDIO_MIME, String.valueOf(audio_mine));
            jsonObject.put(ReportKeys.RESOLUTION, resolution);
            jsonObject.put(ReportKeys.VIDEO_BITRATE, String.valueOf(video_bitrate));
            jsonObject.put(ReportKeys.AUDIO_SAMPLE_RATE, String.valueOf(audio_simple_rate));
            jsonObject.put(ReportKeys.DURATION, String.valueOf(duration));
            jsonObject.put(ReportKeys.URL, url);
            jsonObject.put(ReportKeys.VIDEO_INTERVAL_BLOCK_COUNT, String.valueOf(interval_block_count));
            JSONArray secondsIntervalArray = new JSONArray();
            if (video_block_count_one_seconds != null) {
                Set<Map.Entry<Integer, Integer>> entries = video_block_count_one_seconds.entrySet();
                // Each entry becomes an object pairing second and block count, e.g. {3=2} gives
                // one item with second 3 and block count 2. Order follows HashMap iteration, which
                // is not sorted by key.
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
