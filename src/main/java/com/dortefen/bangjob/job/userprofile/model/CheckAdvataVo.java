/*
 * Holds the avatar check response: two icon strings and the isshow flag. UserAvatarCheckTask shows
 * its dialog only when isshow is not 0, and the int defaults to 0 when unset.
 */
package com.dortefen.bangjob.job.userprofile.model;

/**
 * @description 检测头像挽留的实体类
 */
public class CheckAdvataVo {
    private String zcmicon;
    private String umcicon;
    private int isshow;

    public String getZcmicon() {
        return zcmicon;
    }

    public void setZcmicon(String zcmicon) {
        this.zcmicon = zcmicon;
    }

    public String getUmcicon() {
        return umcicon;
    }

    public void setUmcicon(String umcicon) {
        this.umcicon = umcicon;
    }

    public int getIsshow() {
        return isshow;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }
}
