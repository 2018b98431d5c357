/*
 * A plain data holder for one message: type code, ID, text content, sender and receiver. Every
 * field is public and also has a getter and setter.
 */
package com.zenvelor.pushrequest.api;

public class WLMessage {
    public UserInfo getReceiver() {
        return receiver;
    }

    public void setReceiver(UserInfo receiver) {
        this.receiver = receiver;
    }

    /**
     * Message type codes in two ranges, 1–10 and 1001–1009. Some numbers in the second range are
     * not defined here.
     */
    public static final int MESSAGE_SYSTEM_TYPE = 1;
    public static final int MESSAGE_TEXT_TYPE = 2;
    public static final int MESSAGE_JOIN_TYPE = 3;
    public static final int MESSAGE_EXIT_TYPE = 4;
    public static final int MESSAGE_5_TYPE = 5;
    public static final int MESSAGE_6_TYPE = 6;
    public static final int MESSAGE_7_TYPE = 7;
    public static final int MESSAGE_8_TYPE = 8;
    public static final int MESSAGE_9_TYPE = 9;
    public static final int MESSAGE_10_TYPE = 10;
    public static final int MESSAGE_1001_TYPE = 1001;
    public static final int MESSAGE_1002_TYPE = 1002;
    public static final int MESSAGE_1005_TYPE = 1005;
    public static final int MESSAGE_1006_TYPE = 1006;
    public static final int MESSAGE_1007_TYPE = 1007;
    public static final int MESSAGE_1008_TYPE = 1008;
    public static final int MESSAGE_1009_TYPE = 1009;
    public int getMessageType() {
        return messageType;
    }
    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
    public UserInfo getSender() {
        return sender;
    }
    public void setSender(UserInfo sender) {
        this.sender = sender;
    }
    public int messageType;
    public UserInfo sender;
    public UserInfo receiver;
    public String messageContent;

    /**
     * Argument order is type, ID, content, sender, receiver. The third argument, message, is
     * stored in messageContent, so swapping it with messageID compiles but mixes up the two
     * strings.
     */
    public WLMessage(int messageType,String messageID, String message, UserInfo sender, UserInfo receiver) {
        this.messageType=messageType;
        this.messageContent=message;
        this.sender=sender;
        this.receiver = receiver;
        this.messageID=messageID;
    }
    public String getMessageContent() {
        return messageContent;
    }
    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }
    public String getMessageID() {
        return messageID;
    }
    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    /**
     * Declared after the constructor that sets it; field order has no effect here.
     */
    public String messageID;
}
