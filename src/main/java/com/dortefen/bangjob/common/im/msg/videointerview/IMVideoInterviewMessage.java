/*
 * Carries the raw payload of a video interview invitation: three JSON sections and a room id.
 * parseFromJson fills them from incoming JSON, parseToJson writes the same four keys back, and the
 * converter reads them through the getters.
 */
package com.dortefen.bangjob.common.im.msg.videointerview;

import com.dortefen.bangjob.common.im.conf.base.BaseIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class IMVideoInterviewMessage extends BaseIMMessage {
    private JSONObject topArea, jobArea, buttonArea;
    private String roomID;

    public IMVideoInterviewMessage() {
        super("job_card_5");
    }

    public JSONObject getTopArea() {
        return topArea;
    }

    public JSONObject getJobArea() {
        return jobArea;
    }

    public JSONObject getButtonArea() {
        return buttonArea;
    }

    public String getRoomID() { return roomID; }

    @Override
    protected void parseFromJson(JSONObject json) throws JSONException {
        topArea = json.optJSONObject("topArea");
        jobArea = json.optJSONObject("jobArea");
        buttonArea = json.optJSONObject("buttonArea");
        // A missing roomID becomes the empty string rather than null, while the three areas become
        // null when they are absent or are not objects.
        roomID = json.optString("roomID", "");
    }

    @Override
    protected void parseToJson(JSONObject imJsonObject) throws JSONException {
        // roomID is written back here, so a message serialized by this class and parsed again
        // keeps its roomID.
        imJsonObject.put("roomID", roomID);
        // With org.json, putting a null value removes the key, so an area that was absent stays
        // absent when the message is written out.
        imJsonObject.put("topArea", topArea);
        imJsonObject.put("jobArea", jobArea);
        imJsonObject.put("buttonArea", buttonArea);
    }

    @Override
    protected String getDescription() {
        return "[视频面试邀请]";
    }
}
