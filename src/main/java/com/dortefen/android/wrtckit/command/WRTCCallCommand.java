/*
 * Models a call command with sender, receiver, room and extra fields. The initiator side builds
 * one through the two static factories. The receiving side builds one through parseData, which
 * fills it from the "data" object of a received command. The extend field holds a JSON string, and
 * a mixed audio call is marked inside it by an "isMix" key set to "1". The constructor only sets
 * flags in memory, while isMixed reads the mark back out of extend when parsing.
 */
package com.dortefen.android.wrtckit.command;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WRTCCallCommand extends WRTCCommand {

    public static final String CALL_TYPE_VIDEO = "video";
    public static final String CALL_TYPE_AUDIO = "audio";
    public static final String CALL_TYPE_IP = "freecall";

    /**
     * 发起方信息
     */
    public String senderId;
    public int senderSource;
    /**
     * Name and avatar of the sender are written only by parseData, so commands built by the
     * initiator factories keep them null.
     */
    private String senderName;
    private String senderAvatar;

    /**
     * 接收方信息
     */
    public String toId;
    public int toSource;
    public String toName;
    public String toAvatar;

    /**
     * 房间信息
     */
    public long cmdId;
    /**
     * cmdId, roomId and createTime are filled only by parseData; the factories leave them at 0 or
     * null.
     */
    public String roomId;

    /**
     * 其它信息
     */
    public long createTime;
    public String callType;
    public String extend;
    public boolean isMixed;
    public boolean isInitiator;

    public String getToId() {
        return toId;
    }

    public int getToSource() {
        return toSource;
    }

    public String getToName() {
        return toName;
    }

    public String getToAvatar() {
        return toAvatar;
    }

    public String getSenderId() {
        return senderId;
    }

    public int getSenderSource() {
        return senderSource;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public long getCmdId() {
        return cmdId;
    }

    public String getRoomId() {
        return roomId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getExtend() {
        return extend;
    }

    /**
     * Builds the caller's outgoing command: isInitiator is true, isMixed stays false, and extend
     * is stored exactly as given, with no "isMix" mark added.
     */
    public static WRTCCallCommand getInitiatorCallCommand(String callType,
                                                          String senderId,
                                                          int senderSource,
                                                          String toId,
                                                          int toSource,
                                                          String toAvatar,
                                                          String toName,
                                                          String extend) {
        WRTCCallCommand command = new WRTCCallCommand();
        command.callType = callType;
        command.isInitiator = true;
        command.toId = toId;
        command.toSource = toSource;
        command.toAvatar = toAvatar;
        command.toName = toName;
        command.senderId = senderId;
        command.senderSource = senderSource;
        command.extend = extend;
        return command;
    }

    /**
     * Same as getInitiatorCallCommand but fixed to audio and marked as mixed both in the isMixed
     * field and inside extend, so a receiver that only sees extend can still detect the mix.
     */
    public static WRTCCallCommand getInitiatorMixedAudioCallCommand(String senderId,
                                                                    int senderSource,
                                                                    String toId,
                                                                    int toSource,
                                                                    String toAvatar,
                                                                    String toName,
                                                                    String extend) {
        WRTCCallCommand command = new WRTCCallCommand();
        command.callType = CALL_TYPE_AUDIO;
        command.isMixed = true;
        command.isInitiator = true;
        command.toId = toId;
        command.toSource = toSource;
        command.toAvatar = toAvatar;
        command.toName = toName;
        command.senderId = senderId;
        command.senderSource = senderSource;
        // Merges the mark into any existing extend JSON. For example, an empty extend gives
        // {"isMix":"1"}, and {"a":1} gives {"a":1,"isMix":"1"}. If extend is not valid JSON, the
        // exception is printed and command.extend is left null.
        if (TextUtils.isEmpty(extend)) {
            try {
                command.extend = new JSONObject().put("isMix", "1").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                command.extend = new JSONObject(extend).put("isMix", "1").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return command;
    }

    /**
     * Package-private, so outside code gets instances only from the factories or from
     * WRTCCommand.parseWRTCCommand.
     */
    WRTCCallCommand() {
    }

    /**
     * Returns true only when extend parses as a JSON object whose "isMix" value reads as the
     * string "1". An empty string, invalid JSON or a missing key all end up comparing "" and give
     * false. Because optString converts non-string values, a numeric 1 also counts.
     */
    public static boolean isMixed(String extend) {
        if (TextUtils.isEmpty(extend)) {
            return false;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(extend);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String mix = jsonObject != null ? jsonObject.optString("isMix") : "";
        return mix.equals("1");
    }

    /**
     * A null object leaves every field untouched. Otherwise each field is overwritten, and missing
     * keys become "" for strings and 0 for numbers, because the opt getters are used.
     */
    @Override
    public void parseData(JSONObject jsonObject) {
        if (jsonObject != null) {
            // A parsed command always describes a call received from the other side.
            this.isInitiator = false;
            this.senderId = jsonObject.optString("sender_id");
            this.senderSource = jsonObject.optInt("sender_source");
            this.senderName = jsonObject.optString("sender_name");
            this.senderAvatar = jsonObject.optString("sender_url");
            this.toId = jsonObject.optString("to_id");
            this.toSource = jsonObject.optInt("to_source");
            this.toName = jsonObject.optString("to_name");
            this.toAvatar = jsonObject.optString("to_url");
            this.cmdId = jsonObject.optLong("cmd_id");
            this.roomId = jsonObject.optString("room_id");
            this.createTime = jsonObject.optLong("create_time");
            this.callType = jsonObject.optString("call_type");
            this.extend = jsonObject.optString("extend");
            // Must run after extend is assigned, since the mixed flag is derived from it.
            this.isMixed = isMixed(this.extend);
        }
    }

    @Override
    public String toString() {
        // The receiver fields are printed under "other" labels, while the sender fields keep their
        // own names.
        return "CallCommand{" +
                "isInitiator=" + isInitiator +
                ", otherId='" + toId + '\'' +
                ", otherSource=" + toSource +
                ", otherName='" + toName + '\'' +
                ", otherAvatar='" + toAvatar + '\'' +
                ", senderId='" + senderId + '\'' +
                ", senderSource='" + senderSource + '\'' +
                ", senderName='" + senderName + '\'' +
                ", senderAvatar='" + senderAvatar + '\'' +
                ", cmdId=" + cmdId +
                ", roomId='" + roomId + '\'' +
                ", createTime=" + createTime +
                ", callType='" + callType + '\'' +
                ", extend='" + extend + '\'' +
                ", isMixed=" + isMixed +
                '}';
    }
}
