/*
 * Plain holder for a quick-use prompt. It keeps a title, an icon, a category title, use and cancel
 * button texts, remaining pull-on and position counts with their titles, and a top button's text
 * and route. Every field is a private String reached only through its getter and setter, with no
 * checks or parsing, so an unset value reads back as null.
 */
package com.dortefen.bangjob.job.model.vo;

public class JobQuickUseVo {

    private String title;
    private String icon;
    private String categoryTitle;

    /**
     * The use and cancel button texts are separate fields, so a caller can set one without the
     * other.
     */
    private String useButtonText;
    private String cancelButtonText;

    /**
     * The remaining counts are kept as text, so any number formatting comes from whoever sets
     * them, and nothing links a count to its title.
     */
    private String remPullOnNum;
    private String remPullOnTitle;
    private String remPositionNum;
    private String remPositionTitle;

    /**
     * The top button's text and route are set separately; nothing here requires both to be present
     * together.
     */
    private String topButtonText;
    private String topButtonRoute;


    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public String getRemPullOnTitle() {
        return remPullOnTitle;
    }

    public void setRemPullOnTitle(String remPullOnTitle) {
        this.remPullOnTitle = remPullOnTitle;
    }

    public String getRemPullOnNum() {
        return remPullOnNum;
    }

    public void setRemPullOnNum(String remPullOnNum) {
        this.remPullOnNum = remPullOnNum;
    }

    public String getRemPositionTitle() {
        return remPositionTitle;
    }

    public void setRemPositionTitle(String remPositionTitle) {
        this.remPositionTitle = remPositionTitle;
    }

    public String getRemPositionNum() {
        return remPositionNum;
    }

    public void setRemPositionNum(String remPositionNum) {
        this.remPositionNum = remPositionNum;
    }

    public String getUseButtonText() {
        return useButtonText;
    }

    public void setUseButtonText(String useButtonText) {
        this.useButtonText = useButtonText;
    }

    public String getCancelButtonText() {
        return cancelButtonText;
    }

    public void setCancelButtonText(String cancelButtonText) {
        this.cancelButtonText = cancelButtonText;
    }

    public String getTopButtonText() {
        return topButtonText;
    }

    public void setTopButtonText(String topButtonText) {
        this.topButtonText = topButtonText;
    }

    public String getTopButtonRoute() {
        return topButtonRoute;
    }

    public void setTopButtonRoute(String topButtonRoute) {
        this.topButtonRoute = topButtonRoute;
    }
}
