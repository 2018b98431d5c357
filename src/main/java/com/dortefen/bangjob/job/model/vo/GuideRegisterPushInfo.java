package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

/**
 * One entry of the guide-register push info: title, text, link and key.
 */
public class GuideRegisterPushInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * All fields are null until set, so every getter may return null.
     */
    private String title;
    private String text;
    private String url;
    /**
     * key is held as sent, beside title, text and url.
     */
    private String key;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
