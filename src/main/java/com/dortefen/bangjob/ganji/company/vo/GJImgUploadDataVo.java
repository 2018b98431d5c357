package com.dortefen.bangjob.ganji.company.vo;

/**
 * One uploaded picture: the address it can be read from.
 */
public class GJImgUploadDataVo {
    /**
     * Stays null until set, as no constructor fills it.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
