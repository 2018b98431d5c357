package com.dortefen.android.wmrtckit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A member of a multi-person call: their client id and source, their state in the room, and how
 * they are shown. Two members are the same person when client id and source match. The local
 * user's member also carries the token that lets it into the room; it travels to the room screen
 * as a Parcelable.
 */
public class WMRTCMember implements Parcelable {
    private String clientId;
    private int source;
    private int status;
    private String name;
    private String avatar;
    private String token;

    /**
     * name, avatar and token stay null here.
     */
    public WMRTCMember(String clientId, int source, int status) {
        this.clientId = clientId;
        this.source = source;
        this.status = status;
    }

    /**
     * The local user's member: source stays 0, and source takes part in equals, so this member
     * matches only members with source 0.
     */
    public WMRTCMember(String clientId, String token, int status) {
        this.clientId = clientId;
        this.token = token;
        this.status = status;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. A change to one must be made
     * to the other.
     */
    protected WMRTCMember(Parcel in) {
        clientId = in.readString();
        source = in.readInt();
        status = in.readInt();
        name = in.readString();
        avatar = in.readString();
        token = in.readString();
    }

    public static final Creator<WMRTCMember> CREATOR = new Creator<WMRTCMember>() {
        @Override
        public WMRTCMember createFromParcel(Parcel in) {
            return new WMRTCMember(in);
        }

        @Override
        public WMRTCMember[] newArray(int size) {
            return new WMRTCMember[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clientId);
        dest.writeInt(source);
        dest.writeInt(status);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(token);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getToken() {
        return token;
    }

    public String getClientId() {
        return clientId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * status, name, avatar and token take no part, so a member whose status changes is still the
     * same member in lists and sets.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WMRTCMember)) {
            return false;
        }
        WMRTCMember other = (WMRTCMember) o;
        return source == other.source && Objects.equals(clientId, other.clientId);
    }

    /**
     * This hashes exactly the fields that equals compares, as HashMap and HashSet require.
     */
    @Override
    public int hashCode() {
        return Objects.hash(clientId, source);
    }
}
