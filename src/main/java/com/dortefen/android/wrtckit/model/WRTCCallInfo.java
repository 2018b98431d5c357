package com.dortefen.android.wrtckit.model;

/**
 * What the app is told of a call (to send the invite, or to record and update the call's message).
 */
public class WRTCCallInfo {
    private int callType;
    private boolean initiator;
    private boolean mix;
    private String senderId;
    private int senderSource;
    private String receiverId;
    private int receiverSource;
    private String roomId;
    private String extend;
    /**
     * The call's length as the caller measured it.
     */
    private int duration;
    private int statusCode;
    /**
     * This is kept apart from statusCode. statusCode is how the local message reads; this is the
     * room's own code.
     */
    private int statusOrErrorCode;

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setInitiator(boolean initiator) {
        this.initiator = initiator;
    }

    public void setMix(boolean mix) {
        this.mix = mix;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSenderSource(int senderSource) {
        this.senderSource = senderSource;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setReceiverSource(int receiverSource) {
        this.receiverSource = receiverSource;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** The call's end as the local message shows it (0 cancelled ... 6 failed, 3 ended). */
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /** The last room status code of the call. */
    public void setStatusOrErrorCode(int statusOrErrorCode) {
        this.statusOrErrorCode = statusOrErrorCode;
    }
}
