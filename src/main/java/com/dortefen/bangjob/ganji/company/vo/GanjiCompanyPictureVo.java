/*
 * Holds one company picture: a display URL, an upload URL, a label, a detail text and a changed
 * flag. Both constructors turn null inputs into empty strings, and the upload URL falls back to
 * the display URL.
 */
package com.dortefen.bangjob.ganji.company.vo;

/**
 * 企业图片对象
 *
 */
public class GanjiCompanyPictureVo {
    public String downUrl;
    public String uploadUrl;
    public String urlLable;
    public String urlDetail;

    public boolean isChanged;

    /**
     * A null downUrl makes both URLs empty. Otherwise the upload URL starts equal to it: "a.jpg"
     * gives downUrl and uploadUrl both "a.jpg".
     */
    public GanjiCompanyPictureVo(String downUrl) {
        if (downUrl != null) {
            this.downUrl = downUrl;
            this.uploadUrl = downUrl;
        } else {
            this.downUrl = "";
            this.uploadUrl = "";
        }
        this.urlLable = "";
        this.urlDetail = "";
        this.isChanged = false;
    }

    /**
     * uploadUrl counts only when downUrl is non-null: (null, "u", ...) yields two empty URLs,
     * while ("d", null, ...) yields uploadUrl "d".
     */
    public GanjiCompanyPictureVo(String downUrl, String uploadUrl, String urlLable, String urlDetail, boolean isChanged) {
        if (downUrl != null) {
            this.downUrl = downUrl;
            if (uploadUrl != null)
                this.uploadUrl = uploadUrl;
            else
                this.uploadUrl = downUrl;
        } else {
            this.downUrl = "";
            this.uploadUrl = "";
        }

        if (urlLable != null) {
            this.urlLable = urlLable;
        } else {
            this.urlLable = "";
        }

        if (urlDetail != null) {
            this.urlDetail = urlDetail;
        } else {
            this.urlDetail = "";
        }

        this.isChanged = isChanged;
    }

    public String getDownUrl() {
        return downUrl;
    }

    /**
     * Setters store values as given, so null can reach fields that the constructors keep non-null.
     */
    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getUrlLable() {
        return urlLable;
    }

    public void setUrlLable(String urlLable) {
        this.urlLable = urlLable;
    }

    public String getUrlDetail() {
        return urlDetail;
    }

    public void setUrlDetail(String urlDetail) {
        this.urlDetail = urlDetail;
    }

    public boolean isChanged() {
        return isChanged;
    }

    public void setChanged(boolean changed) {
        isChanged = changed;
    }
}
