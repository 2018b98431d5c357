package com.dortefen.bangjob.common.model.orm;

import java.io.Serializable;

/**
 * A row of the message list: a chat (type 1, its friend source in reserve1) or one of the fixed entries (2 team, 3 system messages, 4 visitors).
 */
public class Conversation implements Serializable {

    /**
     * Fixed, so serialized forms stay readable while the class stays compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until the row is inserted; ConversationDao then writes the new row id here.
     */
    private Long id;
    private String uid;
    /**
     * The type and the unread count are primitives to match their NOT NULL columns; the other
     * fields may be null.
     */
    private int type;
    private Long time;
    private String title;
    private String content;
    private String info;
    private int unread;
    private String reserve1;

    public Conversation() {
    }

    public Conversation(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order, and readEntity relies on it.
     */
    public Conversation(Long id, String uid, int type, Long time, String title, String content, String info, int unread, String reserve1) {
        this.id = id;
        this.uid = uid;
        this.type = type;
        this.time = time;
        this.title = title;
        this.content = content;
        this.info = info;
        this.unread = unread;
        this.reserve1 = reserve1;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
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

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public String getReserve1() {
        return reserve1;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }
}
