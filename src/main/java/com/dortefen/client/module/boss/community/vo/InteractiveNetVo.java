package com.dortefen.client.module.boss.community.vo;

/**
 * The community notice of the message list: its latest text and the unread count (as text).
 */
public class InteractiveNetVo {

    private String content;
    private String vCount;

    public String getContent() {
        return content;
    }

    public String getvCount() {
        return vCount;
    }

    public void setvCount(String vCount) {
        this.vCount = vCount;
    }
}
