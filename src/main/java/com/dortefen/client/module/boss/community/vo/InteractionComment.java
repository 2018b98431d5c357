package com.dortefen.client.module.boss.community.vo;

/**
 * A comment or reply on one of the user's feeds (comtype "1": a reply to the user's comment).
 */
public class InteractionComment {

    private String uid;
    private String uname;
    private String uicon;
    private String infoid;
    private String content;
    /**
     * Kept as text, as it arrives.
     */
    private String time;
    /**
     * "1" is a reply to the user's own comment; any other value is a comment on the feed.
     */
    private String comtype;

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

    public String getComtype() {
        return comtype;
    }
}
