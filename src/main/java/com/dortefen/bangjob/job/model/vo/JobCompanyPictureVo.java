/*
 * Carries one company picture entry: download and upload URLs, a label, a detail string and a
 * changed flag. The constructor turns null strings into empty ones, while the public fields and
 * setters store whatever they are given, null included.
 */
package com.dortefen.bangjob.job.model.vo;

public class JobCompanyPictureVo {
    public String downUrl;
    public String uploadUrl;
    public String urlLable;
    public String urlDetail;
    public boolean isChanged;

    public JobCompanyPictureVo(String downUrl, String uploadUrl, String urlLable,
                               String urlDetail, boolean isChanged) {
        super();
        // The upload URL depends on the download URL. With downUrl "a" and uploadUrl null, both
        // become "a". With downUrl null, both become empty even when an uploadUrl is passed.
        if (downUrl != null) {
            this.downUrl = downUrl;
            if (uploadUrl != null) {
                this.uploadUrl = uploadUrl;
            } else {
                this.uploadUrl = downUrl;
            }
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

    public void setChanged(boolean isChanged) {
        this.isChanged = isChanged;
    }

}
