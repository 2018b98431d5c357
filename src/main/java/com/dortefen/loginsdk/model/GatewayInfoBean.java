/*
 * Holds the result of a gateway phone-number lookup. decode keeps the whole JSON object and copies
 * its code, msg, phone, operator, data and sessionId keys into the gateway fields. The plain code
 * and msg fields are set only through their setters, and hasForbid and needJumpPhoneDynamicLogin
 * test that plain code. encode writes nothing.
 */
package com.dortefen.loginsdk.model;

import android.os.Bundle;

import org.json.JSONObject;

public class GatewayInfoBean implements IBaseCommonBeanAction {
    // 基本返回信息
    private int code;
    private String msg;
    private String phone;//手机号
    private String data;
    //扩展字段
    private Bundle extBundle;
    //一键登录返回的错误码
    private int gatewayCode;
    //一键登录返回的错误信息
    private String gatewayMsg;
    private int operator;//运营商
    //取号结果json
    private JSONObject gatewayJson;
    private String mSessionId;

    @Override
    public void encode(JSONObject json) {
    }

    @Override
    public void decode(JSONObject json) {
        if (json != null) {
            // The object is kept by reference, so later changes the caller makes to it show
            // through getGatewayJson.
            gatewayJson = json;
            if (json.has("code")) {
                // The JSON code and msg go to gatewayCode and gatewayMsg, not to code and msg.
                setGatewayCode(json.optInt("code"));
            }

            if (json.has("msg")) {
                setGatewayMsg(json.optString("msg"));
            }

            if (json.has("phone")) {
                setPhone(json.optString("phone"));
            }

            if (json.has("operator")) {
                setOperator(json.optInt("operator"));
            }

            if (json.has("data")) {
                setData(json.optString("data"));
            }

            if (json.has("sessionId")) {
                setSessionId(json.optString("sessionId"));
            }
        }
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Bundle getExtBundle() {
        return extBundle;
    }

    /**
     * Not filled by decode; only this setter sets the bundle.
     */
    public void setExtBundle(Bundle bundle) {
        this.extBundle = bundle;
    }

    public int getGatewayCode() {
        return gatewayCode;
    }

    public void setGatewayCode(int code) {
        this.gatewayCode = code;
    }

    public String getGatewayMsg() {
        return gatewayMsg;
    }

    public void setGatewayMsg(String msg) {
        this.gatewayMsg = msg;
    }

    public int getOperator() {
        return operator;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }

    public JSONObject getGatewayJson() {
        return gatewayJson;
    }

    public void setGatewayJson(JSONObject json) {
        this.gatewayJson = json;
    }

    /**
     * Reads code, which decode never sets, so the result depends on setCode; a fresh bean has code
     * 0 and returns false.
     */
    public boolean hasForbid() {
        return code == -3;
    }

    public boolean needJumpPhoneDynamicLogin() {
        // True for exactly the four listed values of code; for example, code 2 returns true and
        // code 0, the default, returns false.
        return code == -1
                || code == 2
                || code == 200002
                || code == 51114;
    }
}
