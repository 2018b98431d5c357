package com.dortefen.bangjob.common.model.orm;

import java.io.Serializable;

/**
 * A system message as it is stored, keyed by the IM message's local id.
 */
public class SystemMsg implements Serializable {

    /**
     * Kept fixed so serialized copies stay readable after compatible field changes; changing it
     * makes older copies fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed so an unset key can be null. type and unread are primitives and default to 0.
     */
    private Long msgid;
    private String tid;
    private int type;
    private String title;
    private String content;
    private String htmlmsg;
    /**
     * Boxed, so time may be null, unlike type and unread.
     */
    private Long time;
    private int unread;
    /**
     * Held as text, not a boolean. This class fixes no set of values for it.
     */
    private String hasshare;
    private String eventid;
    /**
     * reserve1 to reserve5 are free text slots; this class gives them no meaning.
     */
    private String reserve1;
    private String reserve2;
    private String reserve3;
    private String reserve4;
    private String reserve5;

    public SystemMsg() {
    }

    public SystemMsg(Long msgid) {
        this.msgid = msgid;
    }

    /**
     * Parameters follow the field order, so positional callers must keep that order when fields
     * are added.
     */
    public SystemMsg(Long msgid, String tid, int type, String title, String content, String htmlmsg, Long time, int unread, String hasshare, String eventid, String reserve1, String reserve2, String reserve3, String reserve4, String reserve5) {
        this.msgid = msgid;
        this.tid = tid;
        this.type = type;
        this.title = title;
        this.content = content;
        this.htmlmsg = htmlmsg;
        this.time = time;
        this.unread = unread;
        this.hasshare = hasshare;
        this.eventid = eventid;
        this.reserve1 = reserve1;
        this.reserve2 = reserve2;
        this.reserve3 = reserve3;
        this.reserve4 = reserve4;
        this.reserve5 = reserve5;
    }

    public Long getMsgid() {
        return msgid;
    }

    public void setMsgid(Long msgid) {
        this.msgid = msgid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHtmlmsg() {
        return htmlmsg;
    }

    public void setHtmlmsg(String htmlmsg) {
        this.htmlmsg = htmlmsg;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public String getHasshare() {
        return hasshare;
    }

    public void setHasshare(String hasshare) {
        this.hasshare = hasshare;
    }

    public String getEventid() {
        return eventid;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public String getReserve1() {
        return reserve1;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public String getReserve2() {
        return reserve2;
    }

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    public String getReserve3() {
        return reserve3;
    }

    public void setReserve3(String reserve3) {
        this.reserve3 = reserve3;
    }

    public String getReserve4() {
        return reserve4;
    }

    public void setReserve4(String reserve4) {
        this.reserve4 = reserve4;
    }

    public String getReserve5() {
        return reserve5;
    }

    public void setReserve5(String reserve5) {
        this.reserve5 = reserve5;
    }
}
