/*
 * Serializable holder for a user's noble status as sent by the server. It holds the first-purchase
 * flag, the level and level change, the owned flag, the jump flag, and the titles and URLs of the
 * promo, privilege and instruction pages. Every value is kept as a String. The public constants
 * are the codes that isFirst, hasScore, levelChange and isJump are compared against. parse fills
 * an instance from a JSONObject, and the getters and setters are the only access to the fields.
 */
package com.dortefen.bangjob.common.noble.vo;

import java.io.Serializable;

import org.json.JSONObject;

public class NobleInfo implements Serializable {
    /**
     * 请求result字段参数
     */
    public static final String HAS_SCORE = "1";//用户身份顶豆
    public static final String NOT_HAS_SCORE = "2"; //用户未购买顶豆
    public static final String IS_NOT_NOBLE = "0"; //用户不是顶豆用户
    public static final String LEVEL_UP = "1";//顶豆等级上升
    public static final String LEVEL_DOWN = "2"; //顶豆等级降低
    public static final String LEVEL_NO_CHANGE = "3"; //顶豆等级不变
    /**
     * The JUMP and FIRST_BUY constants also share "0" and "1", so the constant name, not the
     * value, tells which field they belong to.
     */
    public static final String JUMP_OLD = "0"; //跳转android老版本顶豆宣传页
    public static final String JUMP_NEW = "1"; //跳转android新版本顶豆宣传页
    public static final String FIRST_BUY = "1"; //用户首次购买顶豆
    public static final String NOT_FIRST_BUY = "0"; //用户不是首次购买顶豆

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable while the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 6368230577826022838L;
    private String isFirst;//是否是第一次购买顶豆
    private String level; //当前顶豆等级
    /**
     * Compare this against LEVEL_UP, LEVEL_DOWN and LEVEL_NO_CHANGE. Any other string, including
     * "", means none of them.
     */
    private String levelChange; //1：等级变大 2：等级变小 3：等级不变
    private String hasScore;//是否当前拥有顶豆
    private String url; //html5顶豆宣传地址
    private String title; //html5顶豆宣传页标题
    private String isJump;//是否跳转新的顶豆宣传页
    private String privilegeUrl; //html5顶豆特权地址
    private String priInstructionUrl; //html5顶豆特权说明页地址
    private String privilegeTitle; //html5顶豆特权页标题
    private String priInstructionTitle; //html5顶豆特权说明页标题

    public String getIsJump() {
        return isJump;
    }

    public void setIsJump(String isJump) {
        this.isJump = isJump;
    }

    public String getPrivilegeUrl() {
        return privilegeUrl;
    }

    public void setPrivilegeUrl(String privilegeUrl) {
        this.privilegeUrl = privilegeUrl;
    }

    public String getPriInstructionUrl() {
        return priInstructionUrl;
    }

    public void setPriInstructionUrl(String priInstructionUrl) {
        this.priInstructionUrl = priInstructionUrl;
    }

    public String getPrivilegeTitle() {
        return privilegeTitle;
    }

    public void setPrivilegeTitle(String privilegeTitle) {
        this.privilegeTitle = privilegeTitle;
    }

    public String getPriInstructionTitle() {
        return priInstructionTitle;
    }

    public void setPriInstructionTitle(String priInstructionTitle) {
        this.priInstructionTitle = priInstructionTitle;
    }

    public String getLevelChange() {
        return levelChange;
    }

    public void setLevelChange(String levelChange) {
        this.levelChange = levelChange;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getHasScore() {
        return hasScore;
    }

    public void setHasScore(String hasScore) {
        this.hasScore = hasScore;
    }

    public String getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    /**
     * Lists nine of the eleven fields; privilegeTitle and priInstructionTitle are not included.
     */
    @Override
    public String toString() {
        return "NobleInfo{" +
                "isFirst='" + isFirst + '\'' +
                ", level='" + level + '\'' +
                ", levelChange='" + levelChange + '\'' +
                ", hasScore='" + hasScore + '\'' +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", isJump='" + isJump + '\'' +
                ", privilegeUrl='" + privilegeUrl + '\'' +
                ", priInstructionUrl='" + priInstructionUrl + '\'' +
                '}';
    }

    /**
     * Returns null only when obj is null, so callers must check for that. Otherwise every field is
     * read with optString, so a missing key gives "" instead of throwing. For example,
     * {"level":"3"} yields level "3" and "" in the other ten fields.
     */
    public static NobleInfo parse(JSONObject obj) {
        NobleInfo nobleInfo = null;
        if (obj != null) {
            nobleInfo = new NobleInfo();
            // Only these eleven keys are read; any other key in obj is ignored.
            nobleInfo.setIsFirst(obj.optString("isFirst"));
            nobleInfo.setLevel(obj.optString("level"));
            nobleInfo.setHasScore(obj.optString("hasScore"));
            nobleInfo.setUrl(obj.optString("url"));
            nobleInfo.setTitle(obj.optString("title"));
            nobleInfo.setLevelChange(obj.optString("levelChange"));
            nobleInfo.setIsJump(obj.optString("isJump"));
            nobleInfo.setPrivilegeUrl(obj.optString("privilegeUrl"));
            nobleInfo.setPrivilegeTitle(obj.optString("privilegeTitle"));
            nobleInfo.setPriInstructionUrl(obj.optString("priInstructionUrl"));
            nobleInfo.setPriInstructionTitle(obj.optString("priInstructionTitle"));
        }

        return nobleInfo;
    }
}
