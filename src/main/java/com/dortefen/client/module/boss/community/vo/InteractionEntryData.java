package com.dortefen.client.module.boss.community.vo;

/**
 * One entry of the interaction page's head: type "pl" comments, "dz" likes, "rm" contact
 * requests, with the latest text, its time (milliseconds as text) and the unread count.
 */
public class InteractionEntryData {

    private String type;
    private String content;
    /**
     * Milliseconds kept as text; parse before comparing or formatting.
     */
    private String time;
    /**
     * The only setter here, so the unread count can be changed in place.
     */
    private int unreadNum;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }
}
