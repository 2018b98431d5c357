/*
 * Reads a secret number's state from a JSON object: whether it is enabled, the number, its expiry
 * time and notice, its type and a stop-call message. Missing keys do not throw but fall back to
 * defaults.
 */
package com.dortefen.bangjob.job.model.vo;

import org.json.JSONObject;

public class SecretPhoneVo {

    /**
     * The type used when the JSON has no type key.
     */
    public static final int NORMAL_PHONE = 0;

    /**
     * 保护号码
     */
    public static final int PROTECT_PHONE = 1;

    /**
     * 圈聊号码
     */
    public static final int CONNECT_PHONE = 2;

    /**
     * 0-未开通，1-开通
     */
    private int havephone;

    /**
     * 小号
     */
    private String secretphone;

    /**
     * 失效时间
     */
    private String invalidtime;

    /**
     * 失效提示
     */
    private String invalidInfo;

    /**
     * 小号类型
     */
    private int type;

    /**
     * 停止呼叫的提示
     */
    private String stopCallMsg;

    /**
     * optInt gives 0 and optString an empty string for a missing key, so havephone falls to 0 and
     * the text fields are not null right after parsing. The info text is read from the lowercase
     * key invalidinfo.
     */
    public SecretPhoneVo(JSONObject jsonObject) {
        this.havephone = jsonObject.optInt("havephone");
        this.secretphone = jsonObject.optString("secretphone");
        this.invalidtime = jsonObject.optString("invalidtime");
        this.invalidInfo = jsonObject.optString("invalidinfo");
        // type and stopCallMsg have no setters, so they keep their parsed values.
        this.type = jsonObject.optInt("type", NORMAL_PHONE);
        this.stopCallMsg = jsonObject.optString("stopcallmsg");
    }

    public String getSecretphone() {
        return secretphone;
    }

    public void setSecretphone(String secretphone) {
        this.secretphone = secretphone;
    }

    public String getInvalidtime() {
        return invalidtime;
    }

    public void setInvalidtime(String invalidtime) {
        this.invalidtime = invalidtime;
    }

    public int getHavephone() {
        return havephone;
    }

    public void setHavephone(int havephone) {
        this.havephone = havephone;
    }

    public void setInvalidInfo(String invalidInfo) {
        this.invalidInfo = invalidInfo;
    }

    public String getInvalidInfo() {
        return invalidInfo;
    }

    public int getType() {
        return type;
    }

    public String getStopCallMsg() {
        return stopCallMsg;
    }
}
