/*
 * Filled for UPDATEEVENT commands: sender id and source and event type and info are read straight
 * from the top-level command object; parseData does not set needOfflinePush.
 */
package com.common.gmacs.parse.command;

import org.json.JSONObject;

public class EventCommand extends Command {

    public String userId; // 发送方ID（所属聊天的Kf，群，接收方用户）
    public int userSource; // 发送方来源（KF，群，用户）
    public String eventType;
    public String eventInfo;
    public boolean needOfflinePush;

    @Override
    public void parseData(JSONObject object) {
        userId = object.optString("from_id");
        userSource = object.optInt("from_source");
        eventType = object.optString("event_type");
        eventInfo = object.optString("event_info");
    }
}
