package com.dortefen.client.module.boss.community.vo;

/**
 * A system notice of the interaction page.
 */
public class InteractionSystemMsg {

    private String title;
    private String content;
    /**
     * The notice's time, kept as text.
     */
    private String time;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
