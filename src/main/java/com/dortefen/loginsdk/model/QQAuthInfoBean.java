/*
 * Holds QQ authorization data used to obtain a ppu. decode reads only openid and access_token from
 * a JSON object. clientId, nickname and head URL are filled only through their setters.
 */
package com.dortefen.loginsdk.model;

import org.json.JSONObject;

/**
 * QQ的授权信息
 */
public class QQAuthInfoBean implements BaseType,IBaseCommonBeanAction{

    /***
     *	获取ppu用的openid
     */
    private String openId;

    /***
     *	access_token
     */
    private String access_token;

    /***
     *	接入QQ的clientId
     */
    private String clientId;

    /***
     *	昵称
     */
    private String nickName;

    /***
     *	头像url
     */
    private String head;

    public String getOpenId() {
        return openId;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getClientId() {
        return clientId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHead() {
        return head;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHead(String head) {
        this.head = head;
    }

    @Override
    public void decode(JSONObject jsonObject) {
        // A null object is ignored, and absent keys leave the current values untouched, so decode
        // can be layered over values set earlier through the setters.
        if (jsonObject != null) {
            if(jsonObject.has("openid")) {
                setOpenId(jsonObject.optString("openid"));
            }

            if(jsonObject.has("access_token")) {
                setAccess_token(jsonObject.optString("access_token"));
            }
        }

    }

    @Override
    public void encode(JSONObject jsonObject) {

    }
}
