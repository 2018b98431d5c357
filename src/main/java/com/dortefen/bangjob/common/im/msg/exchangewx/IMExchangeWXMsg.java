/*
 * IM-layer payload of the exchange card, tagged with type "job_card_10". parseFromJson reads the
 * buttons, texts, bizID, wechatID, infoId and state from incoming JSON, and parseToJson writes
 * them back together with the type. The getters feed IMExchangeWXConverter, and setState lets
 * IMExchangeWXGen mark the message exchanged before it is saved locally.
 */
package com.dortefen.bangjob.common.im.msg.exchangewx;

import com.dortefen.bangjob.common.im.conf.base.BaseIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class IMExchangeWXMsg extends BaseIMMessage {
    private JSONObject firstButton;
    private JSONObject secondButton;
    private String title;
    private String desc;
    private String bizID;
    private String infoId;
    private String wechatID;
    /**
     * False by default and whenever the key is missing on parse; set to true once the agree or
     * refuse request succeeds.
     */
    private boolean state = false;

    public IMExchangeWXMsg() {
        super("job_card_10");
    }

    @Override
    protected void parseFromJson(JSONObject jsonObject) throws JSONException {
        // Missing or non-object button keys give null. Missing string keys give the empty string
        // through optString, never null.
        firstButton = jsonObject.optJSONObject("firstButton");
        secondButton = jsonObject.optJSONObject("secondButton");
        title = jsonObject.optString("title");
        desc = jsonObject.optString("desc");
        bizID = jsonObject.optString("bizID");
        wechatID = jsonObject.optString("wechatID");
        infoId = jsonObject.optString("infoId");
        state = jsonObject.optBoolean("state",false);
    }

    @Override
    protected void parseToJson(JSONObject json) throws JSONException {
        // Button keys are written only when present, so a message parsed without a button also
        // serializes without it.
        if (firstButton != null) {
            json.put("firstButton", firstButton);
        }
        if (secondButton != null) {
            json.put("secondButton", secondButton);
        }
        json.put("title", title);
        json.put("desc", desc);
        json.put("bizID", bizID);
        json.put("wechatID", wechatID);
        json.put("infoId", infoId);
        // The type key repeats the constant passed to the base constructor.
        json.put("type", "job_card_10");
        json.put("state", state);
    }

    @Override
    protected String getDescription() {
        return "[微信交换信息]";
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBizID() {
        return bizID;
    }

    public void setBizID(String bizID) {
        this.bizID = bizID;
    }

    public JSONObject getFirstButton() {
        return firstButton;
    }

    public void setFirstButton(JSONObject firstButton) {
        this.firstButton = firstButton;
    }

    public JSONObject getSecondButton() {
        return secondButton;
    }

    public void setSecondButton(JSONObject secondButton) {
        this.secondButton = secondButton;
    }

    public String getWechatID() {
        return wechatID;
    }

    public void setWechatID(String wechatID) {
        this.wechatID = wechatID;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
