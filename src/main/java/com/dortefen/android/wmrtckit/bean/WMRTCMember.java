package com.dortefen.android.wmrtckit.bean;

import java.util.Objects;

/**
 * A member of a multi-person call: their client id and source, their state in the room, and how
 * they are shown. Two members are the same person when client id and source match.
 */
public class WMRTCMember {
    private String clientId;
    private int source;
    private int status;
    private String name;
    private String avatar;

    public WMRTCMember(String clientId, int source, int status) {
        this.clientId = clientId;
        this.source = source;
        this.status = status;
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

    @Override
    public int hashCode() {
        return Objects.hash(clientId, source);
    }
}
