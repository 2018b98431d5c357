/*
 * Serializable model of one parsed operation-position advertisement, which the caches store and
 * the show strategies read. The setters clean up their input: picUrl and linkUrl are trimmed, and
 * http or https links also get the current city name added as a query parameter. equals compares
 * only the fields that affect what is shown. ViewDataAsyn relies on this to decide whether to
 * redraw.
 */
package com.dortefen.bangjob.operations.model;

import android.text.TextUtils;

import com.dortefen.bangjob.operations.core.OperationManager;
import com.dortefen.bangjob.operations.utils.StringUtils;

import java.io.Serializable;

/**
 * Description: 广告内容
 * <p/>
 */
public class Advertisement implements Serializable {
    /**
     * Fixed value, so serialized instances keep their identity as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 4332603485586925629L;
    //    <on></on>	当前是否显示，值0/1,0标识不显示，1标识显示
    private String on;
    //    <interval></interval>	插页广告显示时长
    private String interval;
    //    <pic_url></pic_url>	图片地址
    private String picUrl;
    /**
     * Zero until set; it is not part of equals or toString.
     */
    private long loadTime = 0L;
    //    <link_url></link_url>	访问内容地址，插屏跳转到的具体内容页面
    private String linkUrl;
    //    <texttip></texttip>	文字广告语
    private String textTip;
    private String version;

    private String isclick;

    private String type;

    public long getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }


    /**
     * OperationItem.change treats on as switched on only when it equals SWITCH_ON.
     */
    public static final String SWITCH_ON="1";
    public static final String SWITCH_OFF="0";

    public String getOn() {
        return on;
    }

    public void setOn(String on) {
        this.on = on;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        // Trims surrounding whitespace; a null argument throws a NullPointerException.
        this.picUrl = picUrl.trim();
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * An http or https link gets "city=" plus OperationManager's city name. It is joined with '&'
     * if the link already has a '?', and with '?' otherwise. Other non-empty links are kept as
     * they are.
     */
    public void setLinkUrl(String linkUrl) {
        if (!TextUtils.isEmpty(linkUrl) && StringUtils.isHttpOrHttpsUrl(linkUrl)){
            if (linkUrl.indexOf("?") != -1){
                linkUrl = linkUrl + "&city=" + OperationManager.getInstance().getCityName();
            }else {
                linkUrl = linkUrl + "?city=" + OperationManager.getInstance().getCityName();
            }
        }
        // Trimming runs after the city is added; a null link throws a NullPointerException here.
        this.linkUrl = linkUrl.trim();
    }

    public String getTextTip() {
        return textTip;
    }

    public void setTextTip(String textTip) {
        this.textTip = textTip;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    public String getIsclick() {
        return isclick;
    }

    public void setIsclick(String isclick) {
        this.isclick = isclick;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "Advertisement{" +
                "on='" + on + '\'' +
                ", interval='" + interval + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", textTip='" + textTip + '\'' +
                ", version='" + version + '\'' +
                ", isclick='" + isclick + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    /**
     * Returns false for null or for other classes. Two ads that differ only in version, isclick or
     * loadTime are equal.
     */
    @Override
    public boolean equals(Object mAdvertisement) {
        boolean result = true;
        if (!(mAdvertisement instanceof Advertisement)) return false;
        final Advertisement advertisement = (Advertisement) mAdvertisement;
        result &= TextUtils.equals(on, advertisement.getOn());
        result &= TextUtils.equals(picUrl, advertisement.getPicUrl());
        result &= TextUtils.equals(linkUrl, advertisement.getLinkUrl());
        result &= TextUtils.equals(type, advertisement.getType());
        result &= TextUtils.equals(interval, advertisement.getInterval());
        result &= TextUtils.equals(textTip, advertisement.getTextTip());
        return result;
    }
}
