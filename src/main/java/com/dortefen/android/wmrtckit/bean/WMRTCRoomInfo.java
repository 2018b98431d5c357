/*
 * Mutable snapshot of one call room: ids, token, inviter, member list, a WMRTCStateConstant status
 * (STATUS_FREE by default) and a joined flag. getMembers hands out the live list, so outside edits
 * change this object; copy gives the new object its own list.
 */
package com.dortefen.android.wmrtckit.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间内的状态
 */
public class WMRTCRoomInfo {
    private String userClientId;
    private String roomId;
    private String token;
    private WMRTCMember inviter;
    private List<WMRTCMember> members = new ArrayList<>();
    public int state = WMRTCStateConstant.STATUS_FREE;
    public boolean haveJoined = false;
    public WMRTCRoomInfo() {
    }

    public WMRTCRoomInfo(String userClientId, String roomId, String token, int state) {
        this.userClientId = userClientId;
        this.roomId = roomId;
        this.token = token;
        this.state = state;
    }

    /**
     * A null list is ignored and the current members stay. Otherwise the contents are replaced, so
     * passing getMembers() itself clears the list first and leaves it empty.
     */
    public void setMembers(List<WMRTCMember> list) {
        if (list != null) {
            members.clear();
            members.addAll(list);
        }
    }

    public void addMember(WMRTCMember member) {
        members.add(member);
    }

    public void removeMember(WMRTCMember member) {
        members.remove(member);
    }

    /**
     * Removes only the first member whose client id matches and returns it, or returns null if
     * none matches. Returning right after the removal ends the loop before the iterator is used
     * again. clientId must not be null, since equals is called on it.
     */
    public WMRTCMember removeMember(String clientId) {
        for (WMRTCMember member : members) {
            if (clientId.equals(member.getClientId())) {
                members.remove(member);
                return member;
            }
        }

        return null;
    }

    public List<WMRTCMember> getMembers() {
        return members;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUserClientId() {
        return userClientId;
    }

    public void setUserClientId(String userClientId) {
        this.userClientId = userClientId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setInviter(WMRTCMember inviter) {
        this.inviter = inviter;
    }

    public WMRTCMember getInviter() {
        return inviter;
    }

    /**
     * The copy is shallow: the list is new, but member and inviter objects are shared.
     * userClientId and haveJoined keep their defaults in the copy.
     */
    public WMRTCRoomInfo copy() {
        WMRTCRoomInfo info = new WMRTCRoomInfo();
        info.state = state;
        info.roomId = roomId;
        info.token = token;
        info.setMembers(new ArrayList<>(members));
        info.inviter = inviter;
        return info;
    }

    @Override
    public String toString() {
        return "WMRTCRoomInfo{" +
                " members=" + members +
                "}";
    }

}
