/*
 * Carries a chat partner's name, icon, ids, source and extra strings as a Serializable value
 * object. It can be filled three ways: through the five-argument constructor, through setters, or
 * through the nested Builder, which writes the private fields directly and hands back its single
 * instance from create(). The refer object has no setter, so the Builder is its only writer, and
 * it reads back as null after deserialization.
 */
package com.dortefen.client.framework.protoconfig.module.gjjob.vo;

import java.io.Serializable;

public class FriendInfo implements Serializable {
    /**
     * This is a fixed version id, and changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 2016405427935233489L;
    /**
     * Starts as an empty string, while the other string fields start as null.
     */
    private String userExtension = "";

    private String friendName;

    private String friendIcon;

    private String friendMB;

    private String friendEB;

    private int source;

    private String fontKey;

    /**
     * The session's JSON (toChatId, toSource, senderSource, invitation) that chat requests send.
     */
    public String sessionInfo;

    /**
     * The refer the chat is opened with (set by the Builder); it is not serialized with the rest.
     */
    private transient Object refer;

    public FriendInfo() {

    }

    /**
     * Leaves userExtension empty and fontKey, sessionInfo and refer null. Note that the parameter
     * order puts friendMB first and friendName last, unlike the field order.
     */
    public FriendInfo(String friendMB, String friendEB, int source, String friendIcon, String friendName) {
        this.friendMB = friendMB;
        this.friendEB = friendEB;
        this.source = source;
        this.friendIcon = friendIcon;
        this.friendName = friendName;
    }

    public String getUserExtension() {
        return userExtension;
    }

    public void setUserExtension(String userExtension) {
        this.userExtension = userExtension;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getFriendIcon() {
        return friendIcon;
    }

    public void setFriendIcon(String friendIcon) {
        this.friendIcon = friendIcon;
    }

    public String getFriendMB() {
        return friendMB;
    }

    public void setFriendMB(String friendMB) {
        this.friendMB = friendMB;
    }

    public String getFriendEB() {
        return friendEB;
    }

    public void setFriendEB(String friendEB) {
        this.friendEB = friendEB;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getFontKey() {
        return fontKey;
    }

    public void setFontKey(String fontKey) {
        this.fontKey = fontKey;
    }

    public Object getRefer() {
        return refer;
    }

    /**
     * Leaves out userExtension, fontKey, sessionInfo and refer, so two objects that differ only in
     * those fields print the same.
     */
    @Override
    public String toString() {
        return "FriendInfo{" +
                "friendName='" + friendName + '\'' +
                ", friendIcon='" + friendIcon + '\'' +
                ", friendMB='" + friendMB + '\'' +
                ", friendEB='" + friendEB + '\'' +
                ", source=" + source +
                '}';
    }

    /**
     * Builds the friend a chat is opened with: the uid is the friend's MB id.
     */
    public static class Builder {
        /**
         * Each Builder holds one instance, and create() returns that same object every time.
         * Calling a build method after create() therefore also changes the FriendInfo that was
         * already handed out.
         */
        private final FriendInfo friendInfo = new FriendInfo();

        /**
         * Only friendMB is set here; friendEB has no Builder method and stays null.
         */
        public Builder buildUid(String uid) {
            friendInfo.friendMB = uid;
            return this;
        }

        public Builder buildAvatar(String avatar) {
            friendInfo.friendIcon = avatar;
            return this;
        }

        public Builder buildName(String name) {
            friendInfo.friendName = name;
            return this;
        }

        public Builder buildUserExtend(String userExtension) {
            friendInfo.userExtension = userExtension;
            return this;
        }

        public Builder buildRefer(Object refer) {
            friendInfo.refer = refer;
            return this;
        }

        public Builder buildSource(int source) {
            friendInfo.source = source;
            return this;
        }

        public FriendInfo create() {
            return friendInfo;
        }
    }
}
