/*
 * Brand recognition state: a toast message, an authState code and a message text. It provides
 * getters, setters and a toString.
 */
package com.dortefen.jobb.information.vo.protoconfig;

/**
 * 品牌部分的vos
 */

public class CompanyBrandInfoVo {
    /**
     * Known authState values. authState starts at -1, which matches neither of them.
     */
    public static final int BRAND_CLEAR_STATUS = 2; // 品牌识别清理状态
    public static final int BRAND_TOAST_STATUS = 3; // 品牌识别有文案状态

    /**
     * Starts as "" rather than null.
     */
    public String brandToastMsg = ""; // Toast提示
    public int authState = -1; // 识别状态，若无文案返回则用该值作为判断标志
    public String brandMsg; // 服务协议文案


    public String getBrandToastMsg() {
        return brandToastMsg;
    }

    public void setBrandToastMsg(String brandToastMsg) {
        this.brandToastMsg = brandToastMsg;
    }

    public int getAuthState() {
        return authState;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public String getBrandMsg() {
        return brandMsg;
    }

    public void setBrandMsg(String brandMsg) {
        this.brandMsg = brandMsg;
    }

    @Override
    public String toString() {
        // Wraps authState in single quotes even though it is an int, so a state of 3 prints as
        // authState='3'.
        return "CompanyBrandInfoVo{" +
                "brandToastMsg='" + brandToastMsg + '\'' +
                ", authState='" + authState + '\'' +
                ", brandMsg='" + brandMsg + '\'' +
                '}';
    }


}
