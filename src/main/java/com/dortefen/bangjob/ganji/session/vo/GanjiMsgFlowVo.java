package com.dortefen.bangjob.ganji.session.vo;

import com.dortefen.bangjob.common.model.orm.JobMessageFlow;
import com.dortefen.bangjob.common.model.orm.ZcmSystemMessage;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row of the assistant's message flow: a team message (stored as JobMessageFlow) or a system
 * notice (stored as ZcmSystemMessage, its fields in JSON content).
 */
public class GanjiMsgFlowVo implements Serializable {

    /**
     * Instances travel as the "param_model" intent extra, so the serialized form must stay
     * readable.
     */
    private static final long serialVersionUID = 1L;

    public enum MsgFlowDataType {
        TYPE_BANGBANGTEAM,
        TYPE_SYSTEM_MSG
    }

    private long msgId;
    private String msgTitle;
    private long msgTimestamp;
    private String msgTextContent;
    private String msgUrl;
    private String msgImageUrl;
    private int msgType;
    /**
     * New objects start unread (1); team messages take the stored flag, while notices keep 1.
     */
    private int unRead = 1;
    /**
     * 0 unless set; neither parse sets it.
     */
    private int iconId = 0;
    private MsgFlowDataType msgFlowDataType;

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public long getMsgTimestamp() {
        return msgTimestamp;
    }

    public void setMsgTimestamp(long msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }

    public String getMsgTextContent() {
        return msgTextContent;
    }

    public void setMsgTextContent(String msgTextContent) {
        this.msgTextContent = msgTextContent;
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    public void setMsgUrl(String msgUrl) {
        this.msgUrl = msgUrl;
    }

    public String getMsgImageUrl() {
        return msgImageUrl;
    }

    public void setMsgImageUrl(String msgImageUrl) {
        this.msgImageUrl = msgImageUrl;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public MsgFlowDataType getMsgFlowDataType() {
        return msgFlowDataType;
    }

    public void setMsgFlowDataType(MsgFlowDataType msgFlowDataType) {
        this.msgFlowDataType = msgFlowDataType;
    }

    /**
     * A team message row; a null row gives null.
     */
    public static GanjiMsgFlowVo parse(JobMessageFlow flow) {
        if (flow == null) {
            return null;
        }
        GanjiMsgFlowVo vo = new GanjiMsgFlowVo();
        // A null id or timestamp becomes 0, so such a message never counts as the newest or as
        // unread in the assistant entry.
        vo.setMsgId(flow.getMsgId() == null ? 0 : flow.getMsgId());
        vo.setMsgTitle(flow.getMsgTitle());
        vo.setMsgTimestamp(flow.getMsgTimestamp() == null ? 0 : flow.getMsgTimestamp());
        vo.setMsgTextContent(flow.getMsgTextContent());
        vo.setMsgUrl(flow.getMsgUrl());
        vo.setMsgImageUrl(flow.getMsgImageUrl());
        vo.setMsgType(flow.getMsgType());
        vo.setUnRead(flow.getUnread());
        vo.setMsgFlowDataType(MsgFlowDataType.TYPE_BANGBANGTEAM);
        return vo;
    }

    /**
     * A stored system notice. The id is the row's id (deleting uses it); title, content, url,
     * picture and type come from the JSON content, the time is when it was received. Content that
     * is not JSON gives null.
     */
    public static GanjiMsgFlowVo parse(ZcmSystemMessage message) {
        if (message == null || message.getContent() == null) {
            return null;
        }
        JSONObject content;
        try {
            // Malformed content drops the notice instead of throwing.
            content = new JSONObject(message.getContent());
        } catch (JSONException e) {
            return null;
        }
        GanjiMsgFlowVo vo = new GanjiMsgFlowVo();
        vo.setMsgId(message.getId() == null ? 0 : message.getId());
        // optString gives "" for an absent key, so missing fields are empty, never null, and the
        // detail page's empty checks handle that.
        vo.setMsgTitle(content.optString("title"));
        vo.setMsgTextContent(content.optString("content"));
        vo.setMsgUrl(content.optString("url"));
        vo.setMsgImageUrl(content.optString("image"));
        // A missing type becomes 0.
        vo.setMsgType(content.optInt("type"));
        // The time of receipt, not a time inside the content; it orders notices against team
        // messages.
        vo.setMsgTimestamp(message.getAddtime() == null ? 0 : message.getAddtime());
        vo.setMsgFlowDataType(MsgFlowDataType.TYPE_SYSTEM_MSG);
        return vo;
    }
}
