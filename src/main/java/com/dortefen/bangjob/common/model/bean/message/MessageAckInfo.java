/*
 * Serializable holder of four plain values: two user ids, a message id and an int source type.
 * They are filled either all at once by the four-argument constructor or one at a time through
 * setters. No value is checked, and the no-arg constructor leaves every field at zero until it is
 * set.
 */
package com.dortefen.bangjob.common.model.bean.message;

import java.io.Serializable;

public class MessageAckInfo implements Serializable {

    /**
     * Fixed so that serialized forms stay compatible for as long as this value is unchanged.
     */
    private static final long serialVersionUID = -1167476953494351560L;

    private long fromUid;
    private long toUid;
    private long ackMsgid;
    private int toSourceType;

    public MessageAckInfo() {
    }

    public MessageAckInfo(long fromUid, long toUid, long ackMsgid, int toSourceType) {
        this.fromUid = fromUid;
        this.toUid = toUid;
        this.ackMsgid = ackMsgid;
        this.toSourceType = toSourceType;
    }

    public long getFromUid() {
        return fromUid;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public long getToUid() {
        return toUid;
    }

    public void setToUid(long toUid) {
        this.toUid = toUid;
    }

    public long getAckMsgid() {
        return ackMsgid;
    }

    public void setAckMsgid(long ackMsgid) {
        this.ackMsgid = ackMsgid;
    }

    public int getToSourceType() {
        return toSourceType;
    }

    public void setToSourceType(int toSourceType) {
        this.toSourceType = toSourceType;
    }
}
