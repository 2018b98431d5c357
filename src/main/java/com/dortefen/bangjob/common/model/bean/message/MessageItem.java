/*
 * Serializable record of one message entry: its text, sender and receiver ids, message id,
 * timestamp, and per-entry display and media fields. The timestamp and its formatted string are
 * kept in step. The two-argument constructor and setTime both store the time and then compute
 * mTimeString through DateUtil.formatDate, and those two paths are the only places the string is
 * refreshed. The no-arg constructor leaves mTimeString null until setTime is called.
 */
package com.dortefen.bangjob.common.model.bean.message;

import com.dortefen.client.core.utils.DateUtil;

import java.io.Serializable;

public class MessageItem implements Serializable {
    private static final long serialVersionUID = 4199293723486549156L;

    private String mMessage;
    private long mFromUid;
    private long mToUid;
    private long mMsgid;
    /**
     * A boxed Boolean that starts at false. setShowTime accepts null, and after that getShowTime
     * returns null instead of false.
     */
    private Boolean mShowTime = false;


    private long mTime;
    /**
     * Derived from mTime and never set directly. It has no setter of its own and is recomputed
     * only where mTime is written.
     */
    private String mTimeString;

    private boolean mIsReceiver;
    private int mType;
    private int mAudioTime;
    private String mMd5;
    private String mLocalPath;
    private String mTargetName;
    private int mStatus;

    public MessageItem() {

    }

    public MessageItem(String message, long time) {
        super();
        this.mMessage = message;
        this.mTime = time;
        mTimeString = DateUtil.formatDate(time);
    }

    @Override
    public String toString() {
        // Lists the ids, text, time, type and media fields, but leaves out mShowTime, mTimeString
        // and mTargetName.
        return "MessageItem [mFromUid=" + mFromUid + ", mToUid=" + mToUid
                + ", mMessage=" + mMessage + ", mTime=" + mTime
                + ", mIsReceiver=" + mIsReceiver + ", mType=" + mType
                + ", mAudioTime=" + mAudioTime + ", mMd5=" + mMd5
                + ", mLocalPath=" + mLocalPath + ", mMsgid=" + mMsgid
                + ", mStatus=" + mStatus + "]";
    }

    public Boolean getShowTime() {
        return mShowTime;
    }

    public void setShowTime(Boolean showTime) {
        this.mShowTime = showTime;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public long getTime() {
        return mTime;
    }

    public void setTime(long time) {
        this.mTime = time;
        // Recomputed here so that getTimeString matches the new time. For example, setTime(t)
        // followed by getTimeString returns DateUtil.formatDate(t).
        mTimeString = DateUtil.formatDate(time);
    }

    public String getTimeString() {
        return mTimeString;
    }

    public boolean isReceiver() {
        return mIsReceiver;
    }

    public void setIsReceiver(boolean isReceiver) {
        this.mIsReceiver = isReceiver;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public int getAudioTime() {
        return mAudioTime;
    }

    public void setAudioTime(int audioTime) {
        this.mAudioTime = audioTime;
    }

    public String getMd5() {
        return mMd5;
    }

    public void setMd5(String md5) {
        this.mMd5 = md5;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public void setLocalPath(String mLocalPath) {
        this.mLocalPath = mLocalPath;
    }

    public long getMsgid() {
        return mMsgid;
    }

    public void setMsgid(long mMsgid) {
        this.mMsgid = mMsgid;
    }

    public long getFromUid() {
        return mFromUid;
    }

    public void setFromUid(long fromUid) {
        this.mFromUid = fromUid;
    }

    public long getToUid() {
        return mToUid;
    }

    public void setToUid(long toUid) {
        this.mToUid = toUid;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public String getTargetName() {
        return mTargetName;
    }

    public void setTargetName(String targetName) {
        this.mTargetName = targetName;
    }
}
