/*
 * Mutable holder of the identity, room and token values that the request classes and
 * SignalRequestManager read. One instance is passed by reference to every request, and each
 * request reads the fields only when it builds headers, parameters or the channel setup, so values
 * changed beforehand are picked up by later requests. No field is checked; unset fields stay null
 * and are passed on as null.
 */
package com.dortefen.wsrtc.network;

public class CommonBean {
    private String mRTCAppid;
    /**
     * Sent, together with mImToken, as the imappid and imtoken headers.
     */
    private String mImAppid;
    /**
     * Used as the userid header, as the userid parameter of every request body except
     * SendCommandRequest's, and as the channel user id.
     */
    private String mUserId;
    private String mSource;
    private String mClientType;
    private String mImToken;
    /**
     * mBiz, mCateId, mScene and mRoomExt are read only by CreateMeetingRequest's parameters.
     */
    private String mBiz;
    private String mCateId;
    /**
     * Default role for all request bodies; CreateMeetingRequest can override it with a non-empty
     * role of its own.
     */
    private String mRole;
    private String mScene;
    /**
     * Also the channel id that SignalRequestManager connects to and the room_id sent by
     * OperateMeetingRequest.
     */
    private String mRoomId;

    /**
     * Token passed to the signaling channel parameters, not to the HTTP headers.
     */
    private String mRtcToken;
    private String mRoomExt;
    private String mDeviceId;

    public String getRTCAppid() {
        return mRTCAppid;
    }

    public void setRTCAppid(String mRTCAppid) {
        this.mRTCAppid = mRTCAppid;
    }

    public String getImAppid() {
        return mImAppid;
    }

    public void setImAppid(String mImAppid) {
        this.mImAppid = mImAppid;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public String getSource() {
        return mSource;
    }

    public void setSource(String mSource) {
        this.mSource = mSource;
    }

    public String getClientType() {
        return mClientType;
    }

    public void setClientType(String mClientType) {
        this.mClientType = mClientType;
    }

    public String getImToken() {
        return mImToken;
    }

    public void setImToken(String mImToken) {
        this.mImToken = mImToken;
    }

    public String getBiz() {
        return mBiz;
    }

    public void setBiz(String mBiz) {
        this.mBiz = mBiz;
    }

    public String getCateId() {
        return mCateId;
    }

    public void setCateId(String mCateId) {
        this.mCateId = mCateId;
    }

    public String getRole() {
        return mRole;
    }

    public void setRole(String mRole) {
        this.mRole = mRole;
    }

    public String getScene() {
        return mScene;
    }

    public void setScene(String mScene) {
        this.mScene = mScene;
    }

    public String getRoomId() {
        return mRoomId;
    }

    public void setRoomId(String mRoomId) {
        this.mRoomId = mRoomId;
    }

    public String getRtcToken() {
        return mRtcToken;
    }

    public void setRtcToken(String mRtcToken) {
        this.mRtcToken = mRtcToken;
    }

    public String getRoomExt() {
        return mRoomExt;
    }

    public void setRoomExt(String mRoomExt) {
        this.mRoomExt = mRoomExt;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String mDeviceId) {
        this.mDeviceId = mDeviceId;
    }

    @Override
    public String toString() {
        return "CommonBean{" +
                "mRTCAppid='" + mRTCAppid + '\'' +
                ", mImAppid='" + mImAppid + '\'' +
                ", mUserId='" + mUserId + '\'' +
                ", mSource='" + mSource + '\'' +
                ", mClientType='" + mClientType + '\'' +
                ", mImToken='" + mImToken + '\'' +
                ", mBiz='" + mBiz + '\'' +
                ", mCateId='" + mCateId + '\'' +
                ", mRole='" + mRole + '\'' +
                ", mScene='" + mScene + '\'' +
                ", mRoomId='" + mRoomId + '\'' +
                ", mRtcToken='" + mRtcToken + '\'' +
                ", mRoomExt='" + mRoomExt + '\'' +
                ", mDeviceId='" + mDeviceId + '\'' +
                '}';
    }
}
