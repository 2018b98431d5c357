/*
 * Serializable holder for one message record. It has int pid, cid, time, TTL and type fields, a
 * long message id, and the payload as a String. The seven-argument constructor fills every field
 * in one call. The no-arg constructor leaves the numbers at zero and mMsgData null until the
 * setters run. Values are stored as given, with no checks.
 */
package com.dortefen.bangjob.common.model.bean.message;

import java.io.Serializable;

public class MessagePushInfo implements Serializable {

    private static final long serialVersionUID = 92504885290951840L;

    private int mPid;
    private int mCid;
    /**
     * Held as an int, unlike the long time in MessageItem, so values are limited to the int range.
     */
    private int mTime;
    private int mMsgTtl;
    private int mMsgType;
    private long mMsgid;
    /**
     * The payload is kept as raw text, and nothing here parses it.
     */
    private String mMsgData;

    public MessagePushInfo() {
    }

    public MessagePushInfo(int pid, int cid, int time, int msgTtl,
                           int msgType, long msgid, String msgData) {
        super();
        this.mPid = pid;
        this.mCid = cid;
        this.mTime = time;
        this.mMsgTtl = msgTtl;
        this.mMsgType = msgType;
        this.mMsgid = msgid;
        this.mMsgData = msgData;
    }


    public int getPid() {
        return mPid;
    }

    public void setPid(int pid) {
        this.mPid = pid;
    }

    public int getCid() {
        return mCid;
    }

    public void setCid(int cid) {
        this.mCid = cid;
    }

    public int getTime() {
        return mTime;
    }

    public void setTime(int time) {
        this.mTime = time;
    }

    public int getMsgTtl() {
        return mMsgTtl;
    }

    public void seMsgTtl(int msgTtl) {
        this.mMsgTtl = msgTtl;
    }

    public int getMsgType() {
        return mMsgType;
    }

    public void setMsgType(int msgType) {
        this.mMsgType = msgType;
    }

    public long getMsgid() {
        return mMsgid;
    }

    public void setMsgid(long msgid) {
        this.mMsgid = msgid;
    }

    public String getMsgData() {
        return mMsgData;
    }

    public void setMsgData(String data) {
        this.mMsgData = data;
    }


}
