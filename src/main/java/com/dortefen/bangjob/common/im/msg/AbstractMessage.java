package com.dortefen.bangjob.common.im.msg;

import com.common.gmacs.parse.message.Message;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;

/**
 * Base of the chat's UI messages: the fields BaseMsgToVMsgConverter copies from the SDK message.
 */
public abstract class AbstractMessage implements UIMessage {

    /**
     * Every field keeps its Java default (null, 0 or false) until set, so a message built without
     * the converter shows empty ids, a zero time and no names.
     */
    private Message oriMsg;
    private long localId;
    private long msgId;
    private long time;
    private String touid;
    private String fromuid;
    private String toname;
    private String fromname;
    /**
     * Both flags start false, so a new message counts as received and not failed until the
     * converter sets them.
     */
    private boolean selfSendMsg;
    private boolean sendFail;
    private String description;

    @Override
    public Message getOriMsg() {
        return oriMsg;
    }

    public void setOriMsg(Message oriMsg) {
        this.oriMsg = oriMsg;
    }

    @Override
    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    @Override
    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    @Override
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String getTouid() {
        return touid;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

    @Override
    public String getFromuid() {
        return fromuid;
    }

    public void setFromuid(String fromuid) {
        this.fromuid = fromuid;
    }

    @Override
    public String getToname() {
        return toname;
    }

    public void setToname(String toname) {
        this.toname = toname;
    }

    @Override
    public String getFromname() {
        return fromname;
    }

    public void setFromname(String fromname) {
        this.fromname = fromname;
    }

    @Override
    public boolean isSelfSendMsg() {
        return selfSendMsg;
    }

    public void setSelfSendMsg(boolean selfSendMsg) {
        this.selfSendMsg = selfSendMsg;
    }

    @Override
    public boolean isSendFail() {
        return sendFail;
    }

    public void setSendFail(boolean sendFail) {
        this.sendFail = sendFail;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Cards and tips are not sent again by default; plain messages override this.
     */
    @Override
    public boolean isNeedReSend() {
        return false;
    }
}
