package com.dortefen.bangjob.job.model.vo;

/**
 * The company certification state in the job management header.
 */
public class AuthCompanyInfo {

    /**
     * Certification status code, 0 when unset; text and url are held with it as sent.
     */
    private int status;
    private String text;
    private String url;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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
}
