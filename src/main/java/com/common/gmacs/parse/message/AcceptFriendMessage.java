/*
 * Builds a friend-acceptance record from a message's extra JSON and keeps only the "accept_time"
 * value; a null JSON object gives null, not an empty record.
 */
package com.common.gmacs.parse.message;

import org.json.JSONObject;

/**
 * 接受好友请求消息
 */
public class AcceptFriendMessage {
    public long acceptTime;

    public static AcceptFriendMessage parseFromJson(JSONObject messageExtraJsonObject) {
        if (null != messageExtraJsonObject) {
            AcceptFriendMessage acceptFriendMessage = new AcceptFriendMessage();
            // optLong gives 0 when "accept_time" is missing or not numeric, so a zero time can
            // mean the value was absent.
            acceptFriendMessage.acceptTime = messageExtraJsonObject.optLong("accept_time");
            return acceptFriendMessage;
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        return "AcceptFriendMessage{" +
                "accept_time=" + acceptTime +
                '}';
    }
}
