/*
 * Holds a company's brand toast message, auth state and brand message, and names two auth-state
 * values. The fields are public and also have setters. Defaults are an empty toast message, an
 * auth state of -1 (which matches neither constant) and a null brand message.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

/**
 * 企业-品牌
 */
public class CompanyBrandInfoVo {
    /** 认证品牌资料不足以展示对应提示信息不展示 **/
    public static final int BRAND_CLEAR_STATUS = 2;
    /** 认证品牌展示信息后 **/
    public static final int BRAND_TOAST_STATUS = 3;
    public String brandToastMsg = ""; // 品牌toast msg设置初始值
    public int authState = -1; // 品牌 认证状态设置初始值
    public String brandMsg; // 品牌msg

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

    /**
     * Prints authState inside single quotes like the string fields, for example authState='3'.
     */
    @Override
    public String toString() {
        return "CompanyBrandInfoVo{" +
                "brandToastMsg='" + brandToastMsg + '\'' +
                ", authState='" + authState + '\'' +
                ", brandMsg='" + brandMsg + '\'' +
                '}';
    }
}
