/*
 * Carries a room's state as returned to the app: online and total user counts, begin time, status
 * strings and codes, and the lists of users who joined or left. It can be sent through a Parcel.
 * The three public constructors fill different subsets, and whatever a constructor skips keeps its
 * default: 0, null, or the empty lists created at declaration. Only nine fields go through a
 * Parcel.
 */
package com.zenvelor.pushrequest.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RoomInfo implements Parcelable {
    public static final Creator<RoomInfo> CREATOR = new Creator<RoomInfo>() {
        @Override
        public RoomInfo createFromParcel(Parcel in) {
            return new RoomInfo(in);
        }

        @Override
        public RoomInfo[] newArray(int size) {
            return new RoomInfo[size];
        }
    };
    /**
     * Both counts are plain ints copied from the constructor's onlineUser and total arguments;
     * nothing here checks that online is at most total.
     */
    private int onlineUser;
    private int totalUser;
    //下次拉取的时间间隔
    int nextPushInterval;
    //直播开始时间
    private String beginTimeInMS;
    /**
     * Both lists start empty, so the Parcel constructor and the message-only constructor always
     * have non-null lists. A constructor or setter given null replaces them with null.
     */
    private ArrayList<UserInfo> joinUserList = new ArrayList();
    private ArrayList<UserInfo> exitUserList = new ArrayList();
    /**
     * status is a string, while stream_status is a separate int code; the two are set
     * independently.
     */
    private String status;
    private int stream_status;
    //直播信息是否变化
    private int info_change;
    private String message;
    private String channel_id;
    private int code;
    /**
     * This form leaves stream_status and info_change at 0 and message and channel_id at null.
     */
    public RoomInfo(int code, String beginTimeInMS, int nextPushInterval, int onlineUser, String status, int total, ArrayList<UserInfo> joinUserList, ArrayList<UserInfo> exitUserList) {
        this.code = code;
        this.beginTimeInMS = beginTimeInMS;
        this.nextPushInterval = nextPushInterval;
        this.onlineUser = onlineUser;
        this.status = status;
        this.totalUser = total;
        this.joinUserList = joinUserList;
        this.exitUserList = exitUserList;
    }
    /**
     * The fullest form: everything except message and channel_id.
     */
    public RoomInfo(int code, String beginTimeInMS, int nextPushInterval, int onlineUser, String status, int stream_status,
                    int total, ArrayList<UserInfo> joinUserList, ArrayList<UserInfo> exitUserList, int info_change) {
        this.code = code;
        this.beginTimeInMS = beginTimeInMS;
        this.nextPushInterval = nextPushInterval;
        this.onlineUser = onlineUser;
        this.status = status;
        this.stream_status = stream_status;
        this.totalUser = total;
        this.joinUserList = joinUserList;
        this.exitUserList = exitUserList;
        this.info_change = info_change;
    }
    /**
     * Reads in the order writeToParcel writes. info_change, message and channel_id are not in the
     * stream, so a rebuilt object has 0 and null for them.
     */
    protected RoomInfo(Parcel in) {
        onlineUser = in.readInt();
        totalUser = in.readInt();
        nextPushInterval = in.readInt();
        beginTimeInMS = in.readString();
        status = in.readString();
        stream_status = in.readInt();
        code = in.readInt();
        // readList appends into the lists created at declaration, so the rebuilt lists are never
        // null. A null list written on the other side comes back empty here.
        in.readList(joinUserList, com.zenvelor.pushrequest.api.UserInfo.class.getClassLoader());
        in.readList(exitUserList, com.zenvelor.pushrequest.api.UserInfo.class.getClassLoader());
    }
    /**
     * This form sets message and channel_id. nextPushInterval and info_change stay 0, and both
     * user lists stay empty.
     */
    public RoomInfo(String message, int code,String beginTimeInMS,int onlineUser,String status,int stream_status,int total,String channel_id) {
        this.message = message;
        this.code = code;
        this.beginTimeInMS = beginTimeInMS;
        this.onlineUser = onlineUser;
        this.status = status;
        this.stream_status = stream_status;
        this.totalUser = total;
        this.channel_id = channel_id;
    }

    public int getNextPushInterval() {
        return nextPushInterval;
    }

    public void setNextPushInterval(int nextPushInterval) {
        this.nextPushInterval = nextPushInterval;
    }

    public String getBeginTimeInMS() {
        return beginTimeInMS;
    }

    public void setBeginTimeInMS(String beginTimeInMS) {
        this.beginTimeInMS = beginTimeInMS;
    }

    public int getOnlineUser() {
        return onlineUser;
    }

    public void setOnlineUser(int onlineUser) {
        this.onlineUser = onlineUser;
    }

    public int getTotalUser() {
        return totalUser;
    }

    public void setTotalUser(int totalUser) {
        this.totalUser = totalUser;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller change this object.
     */
    public ArrayList<UserInfo> getExitUserList() {
        return exitUserList;
    }

    public ArrayList<UserInfo> getJoinUserList() {
        return joinUserList;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setJoinUserList(ArrayList<UserInfo> joinUserList) {
        this.joinUserList = joinUserList;
    }

    public void setExitUserList(ArrayList<UserInfo> exitUserList) {
        this.exitUserList = exitUserList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Accessor names use Stream_Status with a capital S, which differs from the field name.
     */
    public int getStream_Status() {
        return stream_status;
    }

    public void setStream_Status(int stream_status) {
        this.stream_status = stream_status;
    }

    public int getInfo_change() {
        return info_change;
    }

    public void setInfo_change(int info_change) {
        this.info_change = info_change;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    @Override
    public String toString() {
        // Prints all twelve fields, including the three that do not travel through a Parcel. Lists
        // print with their own toString, and a null list prints as null.
        return "RoomInfo{" +
                "onlineUser=" + onlineUser +
                ", totalUser=" + totalUser +
                ", nextPushInterval=" + nextPushInterval +
                ", beginTimeInMS='" + beginTimeInMS + '\'' +
                ", joinUserList=" + joinUserList +
                ", exitUserList=" + exitUserList +
                ", status='" + status + '\'' +
                ", stream_status=" + stream_status +
                ", info_change=" + info_change +
                ", message='" + message + '\'' +
                ", channel_id='" + channel_id + '\'' +
                ", code=" + code +
                '}';
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // same order as RoomInfo(Parcel) reads it back
        dest.writeInt(onlineUser);
        dest.writeInt(totalUser);
        // The int and string writes must stay in this order.
        dest.writeInt(nextPushInterval);
        dest.writeString(beginTimeInMS);
        dest.writeString(status);
        dest.writeInt(stream_status);
        dest.writeInt(code);
        // writeList writes each element with Parcel's generic value writer, so UserInfo elements
        // must be types that Parcel can write.
        dest.writeList(joinUserList);
        dest.writeList(exitUserList);
    }
}
