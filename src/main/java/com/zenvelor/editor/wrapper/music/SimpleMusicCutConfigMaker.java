package com.zenvelor.editor.wrapper.music;

import com.zenvelor.core.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the Timeline's dynamic music input for one piece of music: the file as an audio
 * resource, and one music stage that plays it from the start time over the whole timeline.
 */
public class SimpleMusicCutConfigMaker {

    public static JSONObject creatMusicCutJson(MusicCutConfig config) {
        JSONObject json = new JSONObject();
        try {
            // The music stage names its file through this id. Since the id is fixed, one json
            // holds a single piece of music.
            String resourceId = "music_res";
            JSONObject audio = new JSONObject().put("id", resourceId).put("path", config.path);
            json.put("resource", new JSONObject().put("audio", new JSONArray().put(audio)));
            JSONObject music = new JSONObject()
                    .put("id", "music_" + config.name)
                    .put("resource_id", resourceId)
                    .put("start_point", String.valueOf(Math.max(0, config.startTime)))
                    .put("length", "100%")
                    .put("timeline", new JSONObject().put("start_point", "0").put("length", "100%"));
            // Stages and video actions are left empty, so this input adds music and nothing else.
            json.put("timeline", new JSONObject().put("stages", new JSONArray())
                    .put("music", new JSONArray().put(music)));
            json.put("actions", new JSONObject().put("video_actions", new JSONArray()));
        } catch (JSONException e) {
            LogUtils.e("SimpleMusicCutConfigMaker", e.getMessage());
        }
        return json;
    }
}
