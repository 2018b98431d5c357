/*
 * Popup description holding a type, a daily-show flag, an icon type and three nested parts. The
 * simple values are kept as Strings and the nested parts as object references, all reached through
 * plain accessors.
 */
package com.dortefen.client.framework.protoconfig.module.jobdetail.vo;

public class NoblePopupInfoVo {
    /*
    *        "isTodayShow": "1",//今天还展示不展示
        type 1 左边icon 需动画
    * */
    public static final String TYPE_POP = "1";
    /**
     * The flags are the strings "1" and "0", not booleans, so compare them with equals, since ==
     * on a String checks identity.
     */
    public static final String IS_SHOW_YES = "1";
    public static final String IS_SHOW_NO = "0";
    /**
     * The same text repeats across groups: "1" is TYPE_POP, IS_SHOW_YES and TYPE_ICON_THREE, so a
     * value only has meaning against the field it is compared with.
     */
    public static final String TYPE_ICON_ROUND = "0";
    public static final String TYPE_ICON_THREE = "1";
    public static final String TYPE_APP_INSIDE = "2";
    public static final String TYPE_UP_LIMIT = "3";
    private String type;
    private String isTodayShow;
    private String iconType;
    /**
     * Each nested part stays null until its setter runs, so readers must check before use.
     */
    private NobleTopViewVo topView;
    private NobleLittlePackageVo littlePackage;
    private NobleUpLimitPackageVo upLimitPackage;

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setIsTodayShow(String isTodayShow) {
        this.isTodayShow = isTodayShow;
    }

    public String getIsTodayShow() {
        return isTodayShow;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public String getIconType() {
        return iconType;
    }

    public void setTopView(NobleTopViewVo topView) {
        this.topView = topView;
    }

    public NobleTopViewVo getTopView() {
        return topView;
    }

    public void setLittlePackage(NobleLittlePackageVo littlePackage) {
        this.littlePackage = littlePackage;
    }

    public NobleLittlePackageVo getLittlePackage() {
        return littlePackage;
    }

    public void setUpLimitPackage(NobleUpLimitPackageVo upLimitPackage) {
        this.upLimitPackage = upLimitPackage;
    }

    public NobleUpLimitPackageVo getUpLimitPackage() {
        return upLimitPackage;
    }
}
