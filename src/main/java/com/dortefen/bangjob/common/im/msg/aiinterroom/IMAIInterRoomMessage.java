/*
 * Converts the interview video message of type "job_card_4" between JSON and five string fields.
 * parseFromJson reads each key with optString, so a missing key becomes an empty string rather
 * than null, and parseToJson writes the same keys back. content and deliverid match the fields
 * AIInterRoomMessage holds.
 */
package com.dortefen.bangjob.common.im.msg.aiinterroom;

import com.dortefen.bangjob.common.im.conf.base.BaseIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class IMAIInterRoomMessage extends BaseIMMessage {
    private String content;
    private String actionH5Url;
    private String actionPCUrl;
    private String actionUrl;
    private String deliverid;

    public IMAIInterRoomMessage() {
        super("job_card_4");
    }

    @Override
    protected void parseFromJson(JSONObject json) throws JSONException {
        // The action URL keys use snake_case while the fields use camelCase; parseToJson writes
        // the same snake_case keys.
        content = json.optString("content");
        deliverid = json.optString("deliverid");
        actionH5Url = json.optString("action_h5_url");
        actionPCUrl = json.optString("action_pc_url");
        actionUrl = json.optString("action_url");
    }

    @Override
    protected void parseToJson(JSONObject json) throws JSONException {
        // A field left null by a setter removes its key here instead of writing JSON null.
        json.put("content", content);
        json.put("action_h5_url", actionH5Url);
        json.put("action_pc_url", actionPCUrl);
        json.put("action_url", actionUrl);
        json.put("deliverid", deliverid);
    }

    @Override
    protected String getDescription() {
        // Fixed summary text, the same for every instance.
        return "[求职者神奇面试间面试视频]";
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDeliverid() {
        return deliverid;
    }

    public void setDeliverid(String deliverid) {
        this.deliverid = deliverid;
    }
}
