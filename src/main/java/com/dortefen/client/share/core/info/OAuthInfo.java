package com.dortefen.client.share.core.info;

import com.dortefen.client.share.core.Platform;

import java.io.Serializable;

/**
 * The account a third-party login (WeChat, QQ) hands back: token, ids and profile.
 */
public class OAuthInfo implements Serializable {
    /**
     * Keep it at 1L. Changing it makes instances that were serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String token;
    /**
     * Boxed, so it stays null when the platform gives no lifetime.
     */
    private Long expiresIn;
    private String openId;
    private String unionId;
    private String nikeName;
    private String sex;
    private String province;
    private String city;
    private String headImgUrl;
    /**
     * Like every field, its type must be serializable, or writing this object out fails.
     */
    private Platform.OAuthType oAuthType;

    public void setToken(String token) {
        this.token = token;
    }

    public void setExpiresIn(Long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setoAuthType(Platform.OAuthType oAuthType) {
        this.oAuthType = oAuthType;
    }
}
