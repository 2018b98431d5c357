package com.dortefen.client.module.boss.community.vo;

/**
 * The community notice of the message list: its latest text and the unread count (as text),
 * with the version of the notices and when they were last updated.
 */
public class InteractiveNetVo {

    private String content;
    /**
     * The unread count is text; parse it before doing any arithmetic with it.
     */
    private String vCount;
    private String vVersion;
    /**
     * The only time here held as a number, unlike the text times of the other interaction classes.
     */
    private long vUpdateTime;

    public String getContent() {
        return content;
    }

    public String getvCount() {
        return vCount;
    }

    public void setvCount(String vCount) {
        this.vCount = vCount;
    }

    public String getvVersion() {
        return vVersion;
    }

    public long getvUpdateTime() {
        return vUpdateTime;
    }
}
