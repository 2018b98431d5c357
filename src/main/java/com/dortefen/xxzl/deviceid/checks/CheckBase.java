package com.dortefen.xxzl.deviceid.checks;

import android.text.TextUtils;

import com.dortefen.deviceid.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One environment check of the rules. A rule item is an object such as
 * {"type":"cmd","ins":1,"mode":0,"tag":"","content":{...}}: "content" holds what the check looks
 * for, "ins" how hits add up ({@link #STATE_ACTIVE}: one hit is enough and the check stops there;
 * {@link #STATE_IDLE}: every probe must hit; {@link #STATE_DONE}: all probes run), "mode" 1 (or a
 * "tag") asks for the hits in the result's "d". {@link #check} answers {"r":1|0[,"d":...]}.
 */
public abstract class CheckBase {

    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_DONE = 2;

    protected JSONObject result;
    protected int hitCount;
    protected int failCount;
    /** Keywords used when a rule gives none: none. */
    protected JSONArray defaultKeywords = new JSONArray();

    public abstract JSONObject check(JSONObject jo);

    protected int optState(JSONObject jo, int defaultState) {
        // Without "ins", the check uses its own default state.
        return jo.optInt("ins", defaultState);
    }

    protected int optMode(JSONObject jo) {
        return jo.optInt("mode", 0);
    }

    protected String optTag(JSONObject jo) {
        return jo.optString("tag", "");
    }

    protected JSONObject optSection(JSONObject jo) {
        JSONObject content = jo.optJSONObject("content");
        // A missing "content" becomes an empty object, so checks need no null test.
        return content == null ? new JSONObject() : content;
    }

    protected boolean shouldRecordDetail(int mode, boolean tagged) {
        // Hits go into "d" when mode is non-zero or the rule has a tag.
        return mode != 0 || tagged;
    }

    protected void logOutput(String tag, String output) {
        // Only tagged rules log; with an empty tag the output is dropped.
        if (!TextUtils.isEmpty(tag)) {
            LogUtil.d(tag, output);
        }
    }
}
