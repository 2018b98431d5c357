package com.dortefen.bangjob.common.model.orm;

import java.io.Serializable;

/**
 * A job assistant notice (a job that failed review, a live push); live rows carry the live type in reserve1 and their picture in reserve2.
 */
public class JobAssistant implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * id stays null until insert, when the DAO writes the new rowid into it.
     */
    private Long id;
    private int type;
    private String title;
    private String content;
    /**
     * time is a Long, so it can be null and is then stored as NULL. The int fields type and unread
     * are stored as 0 instead.
     */
    private Long time;
    private String url;
    private int unread;
    private String reserve1;
    private String reserve2;

    public JobAssistant() {
    }

    public JobAssistant(Long id) {
        this.id = id;
    }

    /**
     * The argument order is the column order. readEntity fills it by position from cursor offsets
     * 0 to 8.
     */
    public JobAssistant(Long id, int type, String title, String content, Long time, String url, int unread, String reserve1, String reserve2) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.content = content;
        this.time = time;
        this.url = url;
        this.unread = unread;
        this.reserve1 = reserve1;
        this.reserve2 = reserve2;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getReserve2() {
        return reserve2;
    }

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }
}
