package com.zenvelor.pushrequest.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A live-room user: who sent or gets a message, or who joined or left the room.
 */
public class UserInfo implements Parcelable {
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public String biz;
    public String extra;
    public String id;
    /**
     * Has no getter but is still written to and read from the parcel.
     */
    public String joinTime;
    public int source;

    public UserInfo(String biz, String extra, String id, String joinTime, int source) {
        this.biz = biz;
        this.extra = extra;
        this.id = id;
        this.joinTime = joinTime;
        this.source = source;
    }

    /**
     * The read order must match writeToParcel exactly: biz, extra, id, joinTime, source.
     */
    protected UserInfo(Parcel in) {
        biz = in.readString();
        extra = in.readString();
        id = in.readString();
        joinTime = in.readString();
        source = in.readInt();
    }

    public String getBiz() {
        return biz;
    }

    public String getExtra() {
        return extra;
    }

    public String getId() {
        return id;
    }

    public int getSource() {
        return source;
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(biz);
        dest.writeString(extra);
        dest.writeString(id);
        dest.writeString(joinTime);
        dest.writeInt(source);
    }
}
