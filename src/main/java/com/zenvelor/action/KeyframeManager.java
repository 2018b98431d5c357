/*
 * Builds named KeyframeTrack instances from arrays in one input JSON and answers value queries for
 * the current render time. loadTrack must run for a name before getValue can return anything for
 * it. getValue turns the render time into a time relative to the start offset and lets the track
 * pick a keyframe. It then wraps the time by that keyframe's cycle, snaps it to the keyframe
 * bounds, and asks the keyframe for the value.
 */
package com.zenvelor.action;

import android.text.TextUtils;
import android.util.Log;

import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.struct.RenderContext;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class KeyframeManager {
    private HashMap<String, KeyframeTrack> tracks = new HashMap<>();
    private JSONObject inputJson;
    /**
     * 0 means unset; see setStartOffset.
     */
    private long startOffset = 0;

    public KeyframeManager(JSONObject inputJson_) throws Exception {
        inputJson = inputJson_;
    }

    public void release() {
        if (tracks != null) {
            tracks.clear();
            tracks = null;
        }
    }


    public void loadTrack(String JsonName) throws Exception {
        if (TextUtils.isEmpty(JsonName)) {
            throw new CodeMessageException(131851, "入参JsonName为空");
        }
        // Throws if the name is missing or does not map to an array; any keyframe that fails to
        // parse aborts the whole track.
        JSONArray keyframesJson = inputJson.getJSONArray(JsonName);
        KeyframeTrack keyframes = new KeyframeTrack();
        for (int i = 0; i < keyframesJson.length(); i++) {
            JSONObject keyframeJson = keyframesJson.getJSONObject(i);
            keyframes.addKeyframe(new Keyframe(keyframeJson));
        }
        // Loading the same name again replaces the earlier track.
        tracks.put(JsonName, keyframes);
    }


    public double[] getValue(String key, RenderContext context) {
        KeyframeTrack track = tracks.get(key);
        if (track != null) {
            long nowTime = getRelativeTime(context);
            long nowAbsUs = context.getTimestamp();
            long lastAbsUs = context.getLastTimestamp();
            long nextAbsUs = context.getNextTimestamp();
            Log.d("onPlaying", "key: " + nowTime);
            Keyframe keyframe = track.getKeyframeAt(nowTime);
            if (keyframe != null) {
                long keyCycleLen = keyframe.getCycleLength();
                if (keyCycleLen != -1) {
                    nowTime = nowTime % keyCycleLen;
                }
                // Snap to the keyframe bounds when the previous or next frame falls outside them
                if (lastAbsUs != 0) {
                    // Example: with start 100, nowTime 120 and a frame gap of 40, 120 - 40 = 80 <
                    // 100, so nowTime becomes 100. A timestamp of 0 counts as absent.
                    long diff = nowAbsUs - lastAbsUs;
                    if (diff > 0 &&
                            nowTime - diff < keyframe.getStartTime()) {
                        nowTime = keyframe.getStartTime();
                    }
                }
                if (nextAbsUs != 0) {
                    long diff = nextAbsUs - nowAbsUs;
                    if (diff > 0 && nowTime + diff > keyframe.getEndTime()) {
                        nowTime = keyframe.getEndTime();
                    }
                }
                return keyframe.getValue(nowTime);
            }
        }
        return null;
    }

    public void setStartOffset(long startOffset_) {
        // The first nonzero offset sticks, and later calls are ignored; passing 0 leaves it open
        // to be set.
        if (this.startOffset == 0) {
            this.startOffset = startOffset_;
        }
    }

    private long getRelativeTime(RenderContext context) {
        return context.getRenderAbsoluteDur() - startOffset;
    }
}
