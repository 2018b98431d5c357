package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

/**
 * The promotion offer that the job management header shows in its dialog.
 */
public class JobManagementPromotionInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * typeinfo is a string held as sent; every field is null until set.
     */
    private String typeinfo;
    private String title;
    private String subtitle;
    /**
     * btntext labels the dialog button; url is held with it.
     */
    private String btntext;
    private String url;

    public String getTypeinfo() {
        return typeinfo;
    }

    public void setTypeinfo(String typeinfo) {
        this.typeinfo = typeinfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getBtntext() {
        return btntext;
    }

    public void setBtntext(String btntext) {
        this.btntext = btntext;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
