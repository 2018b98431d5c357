package com.dortefen.client.module.boss.community.vo;

/**
 * A like on one of the user's feeds.
 */
public class Like {

    /**
     * No setter or constructor here fills these fields, so each getter returns null until
     * something outside the class sets them.
     */
    private String uid;
    private String uname;
    private String uicon;
    private String infoid;
    private String content;
    private String time;

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getUicon() {
        return uicon;
    }

    public String getInfoid() {
        return infoid;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
