package com.dortefen.bangjob.job.model.vo;

/**
 * The operation banner of the task page header.
 */
public class JobTaskOperation {

    /**
     * title, icon and url are held as sent; null until set.
     */
    private String title;
    private String icon;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
