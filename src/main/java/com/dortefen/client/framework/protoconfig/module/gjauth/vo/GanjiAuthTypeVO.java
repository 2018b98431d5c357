/*
 * Serializable value for one authentication type, filled by the parse helper. It has five private
 * fields behind getters and setters, plus three public fields that are written directly.
 */
package com.dortefen.client.framework.protoconfig.module.gjauth.vo;

import java.io.Serializable;

/**
 * 用户认证的某个类型信息实体
 */
public class GanjiAuthTypeVO implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 1244047208507909872L;
    /**
     * Every string field starts as "", so a type parsed from JSON without a given key yields empty
     * text, not null.
     */
    private String authType = "";      //认证类别
    private String authText = "";      //认证文本(未登录、不匹配，添加认证文本)
    private String authDetail = "";    //认证说明(查看)
    private String catCoinNum = "";    //猫币数量
    private String pulishNum = "";     //发布量
    public String authExplain = "";  //认证说明(点击文字)
    public String authState = "";   // 认证状态 0 未认证  1 已认证
    /**
     * Stays 0 when the key is absent or its value can't be read as a number.
     */
    public int recommendState = 0;  //将该认证记录是否推送到推荐页 0未推送 1推送中


    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getAuthText() {
        return authText;
    }

    public void setAuthText(String authText) {
        this.authText = authText;
    }

    public String getAuthDetail() {
        return authDetail;
    }

    public void setAuthDetail(String authDetail) {
        this.authDetail = authDetail;
    }

    public String getCatCoinNum() {
        return catCoinNum;
    }

    public void setCatCoinNum(String catCoinNum) {
        this.catCoinNum = catCoinNum;
    }

    public String getPulishNum() {
        return pulishNum;
    }

    public void setPulishNum(String pulishNum) {
        this.pulishNum = pulishNum;
    }

    /**
     * The three public fields are left out of this text.
     */
    @Override
    public String toString() {
        return "GanjiAuthTypeVO{" +
                "authType='" + authType + '\'' +
                ", authText='" + authText + '\'' +
                ", authDetail='" + authDetail + '\'' +
                ", catCoinNum='" + catCoinNum + '\'' +
                ", pulishNum='" + pulishNum + '\'' +
                '}';
    }
}
