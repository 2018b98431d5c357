package com.dortefen.wbpush.parameter.bean;

/**
 * 已收到的消息记录, kept to drop a message that arrives twice.
 */
public class HistoryMessage {

    public String msgid;

    public String customer;

    public boolean passthrough;

    /** Arrival time in seconds. */
    public long receivertime;

    public HistoryMessage(String msgid, String customer, boolean passthrough, long receivertime) {
        this.msgid = msgid;
        this.customer = customer;
        this.passthrough = passthrough;
        this.receivertime = receivertime;
    }
}
