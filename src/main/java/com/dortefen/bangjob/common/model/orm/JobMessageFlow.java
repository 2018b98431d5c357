package com.dortefen.bangjob.common.model.orm;

import java.io.Serializable;

/**
 * A message of the team message flow, keyed by its server id; live rows carry the live type in reserve1.
 */
public class JobMessageFlow implements Serializable {

    /**
     * Kept fixed so serialized copies stay readable after compatible field changes; changing it
     * makes older copies fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primary key and server id at once. Left null, SQLite picks the key on insert and the DAO
     * writes the row id back here.
     */
    private Long msgId;
    private String msgTitle;
    private Long msgTimestamp;
    private String msgTime;
    private String msgTextContent;
    private String msgUrl;
    private String msgImageUrl;
    /**
     * msgType and unread are primitives, so their columns are NOT NULL and an unset value is
     * stored as 0.
     */
    private int msgType;
    private int unread;
    private String reserve1;

    public JobMessageFlow() {
    }

    public JobMessageFlow(Long msgId) {
        this.msgId = msgId;
    }

    /**
     * Arguments follow the column order, which readEntity passes by cursor offset.
     */
    public JobMessageFlow(Long msgId, String msgTitle, Long msgTimestamp, String msgTime, String msgTextContent, String msgUrl, String msgImageUrl, int msgType, int unread, String reserve1) {
        this.msgId = msgId;
        this.msgTitle = msgTitle;
        this.msgTimestamp = msgTimestamp;
        this.msgTime = msgTime;
        this.msgTextContent = msgTextContent;
        this.msgUrl = msgUrl;
        this.msgImageUrl = msgImageUrl;
        this.msgType = msgType;
        this.unread = unread;
        this.reserve1 = reserve1;
    }

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public Long getMsgTimestamp() {
        return msgTimestamp;
    }

    public void setMsgTimestamp(Long msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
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

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public String getReserve1() {
        return reserve1;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }
}
