/*
 * Bean for a limited-time offer card. It has private fields with plain getters and setters and no
 * logic, holding an on flag, a validity flag, image and jump URLs, texts, a countdown, font data,
 * a message and a list of resume previews. Most strings start empty and resumeList starts as an
 * empty list, so a partly filled bean reads without null checks on those fields. fontBean starts
 * null and resumeCountdown starts at 0. Nothing here builds fontBean from fontKey or fontUrl, so
 * whoever sets those must also set the bean.
 */
package com.dortefen.client.framework.protoconfig.module.jobresume.vo;

import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean;

import java.util.ArrayList;
import java.util.List;

//限时放送Bean
public class LimitedTimeOfferVo {
    /**
     * Only 0 and 1 are described; the setter stores any int without checking it.
     */
    private int on = 0;  //0 : 关闭 1 ： 打开
    /**
     * A plain int that is set and read as given; no method here combines it with on.
     */
    private int activityValidation = 0; //是否有效
    private String type = "";
    private String bgImageUrl = "";
    private String bgJumpUrl = "";
    private String titleImageUrl = "";
    private String subTitle = "";
    private String detail = "";
    private String buyBtnImageUrl = "";
    private String buyBtnJumpUrl = "";
    private String resumeBgImageUrl = "";
    /**
     * Starts as an empty mutable list; setResumeList replaces the reference, so passing null makes
     * getResumeList return null.
     */
    private List<ResumeList> resumeList = new ArrayList<>();
    /**
     * Has no initializer, so it reads 0 until setResumeCountdown is called; no unit is fixed here.
     */
    private int resumeCountdown;
    private String fontKey = "";  //字体key
    private String fontUrl = "";  //字体下载链接
    /**
     * Starts null, and no method fills it from fontKey or fontUrl.
     */
    private FontBean fontBean;
    private String msg = "";

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }

    public FontBean getFontBean() {
        return fontBean;
    }

    public void setFontBean(FontBean fontBean) {
        this.fontBean = fontBean;
    }

    public String getFontKey() {
        return fontKey;
    }

    public void setFontKey(String fontKey) {
        this.fontKey = fontKey;
    }

    public void setOn(int on) {
        this.on = on;
    }

    public int getOn() {
        return on;
    }

    public int getActivityValidation() {
        return activityValidation;
    }

    public void setActivityValidation(int activityValidation) {
        this.activityValidation = activityValidation;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public void setBgJumpUrl(String bgJumpUrl) {
        this.bgJumpUrl = bgJumpUrl;
    }

    public String getBgJumpUrl() {
        return bgJumpUrl;
    }

    public void setTitleImageUrl(String titleImageUrl) {
        this.titleImageUrl = titleImageUrl;
    }

    public String getTitleImageUrl() {
        return titleImageUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public void setBuyBtnImageUrl(String buyBtnImageUrl) {
        this.buyBtnImageUrl = buyBtnImageUrl;
    }

    public String getBuyBtnImageUrl() {
        return buyBtnImageUrl;
    }

    public void setBuyBtnJumpUrl(String buyBtnJumpUrl) {
        this.buyBtnJumpUrl = buyBtnJumpUrl;
    }

    public String getBuyBtnJumpUrl() {
        return buyBtnJumpUrl;
    }

    public void setResumeBgImageUrl(String resumeBgImageUrl) {
        this.resumeBgImageUrl = resumeBgImageUrl;
    }

    public String getResumeBgImageUrl() {
        return resumeBgImageUrl;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getResumeList.
     */
    public void setResumeList(List<ResumeList> resumeList) {
        this.resumeList = resumeList;
    }

    /**
     * Returns the internal list, so a caller that adds to it changes this bean.
     */
    public List<ResumeList> getResumeList() {
        return resumeList;
    }

    public void setResumeCountdown(int resumeCountdown) {
        this.resumeCountdown = resumeCountdown;
    }

    public int getResumeCountdown() {
        return resumeCountdown;
    }

    /**
     * One resume preview inside the card. name and image start null, while business and applyjob
     * start as empty strings.
     */
    public static class ResumeList {
        private String name;
        private String image;
        private String business = "";
        private String applyjob = "";

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImage() {
            return image;
        }

        public void setBusiness(String business) {
            this.business = business;
        }

        public String getBusiness() {
            return business;
        }

        public void setApplyjob(String applyjob) {
            this.applyjob = applyjob;
        }

        public String getApplyjob() {
            return applyjob;
        }
    }
}
