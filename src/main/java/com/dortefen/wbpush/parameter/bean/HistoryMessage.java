package com.dortefen.wbpush.parameter.bean;

/**
 * 已收到的消息记录, kept to drop a message that arrives twice: the message's id, the channel it
 * came through (customer) and whether it was a pass-through message, with its arrival time.
 */
public class HistoryMessage extends MessageInfo {

    /** Arrival time in seconds. */
    public long receivertime;

    /**
     * Fills the inherited MessageInfo fields directly; receivertime is in seconds, so a
     * millisecond clock must be divided by 1000.
     */
    public HistoryMessage(String msgid, String customer, boolean passthrough, long receivertime) {
        this.msgid = msgid;
        this.customer = customer;
        this.passthrough = passthrough;
        this.receivertime = receivertime;
    }
}
