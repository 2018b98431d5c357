/*
 * Holds a sender and a receiver identity, each an id plus a source number. It is built either from
 * two message user-info objects or from the four raw values, and it has no setters.
 */
package com.common.gmacs.parse.pair;

import com.common.gmacs.parse.message.Message;

public class MessagePair {
    private String  senderId;
    private int     senderSource;
    private String  receiverId;
    private int     receiverSource;

    /**
     * A null user info leaves that side's id null and its source 0, so callers may get a
     * half-filled pair.
     */
    public MessagePair(Message.MessageUserInfo messageSenderInfo, Message.MessageUserInfo messageReceiverInfo) {
        if (null != messageSenderInfo) {
            this.senderId = messageSenderInfo.mUserId;
            this.senderSource = messageSenderInfo.mUserSource;
        }
        if (null != messageReceiverInfo) {
            this.receiverId = messageReceiverInfo.mUserId;
            this.receiverSource = messageReceiverInfo.mUserSource;
        }
    }

    public MessagePair(String senderId, int senderSource, String receiverId, int receiverSource) {
        this.senderId = senderId;
        this.senderSource = senderSource;
        this.receiverId = receiverId;
        this.receiverSource = receiverSource;
    }

    public String getSenderId() {
        return senderId;
    }

    public int getSenderSource() {
        return senderSource;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public int getReceiverSource() {
        return receiverSource;
    }
}
