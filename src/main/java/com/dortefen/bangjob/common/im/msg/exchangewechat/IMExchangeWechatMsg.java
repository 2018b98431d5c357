/*
 * Models the exchange card message carried in IM, tagged with the type string passed to the base
 * constructor, and converts it to and from JSON. parseFromJson reads each field with opt getters,
 * so missing keys become empty strings or false, and builds the button list. parseToJson writes
 * the same keys back and hands the buttons to toButtonJson. isCopyCard lets callers branch on the
 * card's bizID.
 */
package com.dortefen.bangjob.common.im.msg.exchangewechat;

import com.dortefen.bangjob.common.im.conf.base.BaseIMMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IMExchangeWechatMsg extends BaseIMMessage {

    public String title;
    public String desc;
    public String bizID;
    public String wechatID;
    public String infoId;
    public List<ExchangeWechatBtnBean> buttons;
    public String type;
    public String recordId;
    public String track;
    public boolean hasSend;
    public boolean isAgree;

    /**
     * True only when bizID is exactly agree_card; a null bizID gives false rather than throwing,
     * because the literal is the receiver.
     */
    public boolean isCopyCard(){
        return "agree_card".equals(bizID);
    }

    public IMExchangeWechatMsg(){
        super("zp_wechat_card");
    }
    @Override
    protected void parseFromJson(JSONObject jsonObject) throws JSONException {
        title = jsonObject.optString("title");
        desc = jsonObject.optString("desc");
        bizID = jsonObject.optString("bizID");
        wechatID = jsonObject.optString("wechatID");
        infoId = jsonObject.optString("infoId");
        // The list is created whenever the key exists, even if its value is not an array, so
        // buttons ends up empty rather than null in that case.
        if (jsonObject.has("buttons")) {
            try{
                buttons = new ArrayList<>();
                JSONArray array = jsonObject.optJSONArray("buttons");
                if (array != null){
                    for (int i = 0; i < array.length(); i++) {
                        // optJSONObject returns null for a non-object entry, which makes the next
                        // optString throw; the catch below then ends the loop and keeps the
                        // buttons read so far.
                        JSONObject obj = array.optJSONObject(i);
                        ExchangeWechatBtnBean btnBean = new ExchangeWechatBtnBean();
                        btnBean.text = obj.optString("text");
                        btnBean.bizID = obj.optString("bizID");
                        btnBean.track = obj.optString("track");
                        buttons.add(btnBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        type = jsonObject.optString("type");
        recordId = jsonObject.optString("recordId");
        track = jsonObject.optString("track");
        hasSend = jsonObject.optBoolean("hasSend");
        isAgree = jsonObject.optBoolean("isAgree");
    }

    @Override
    protected void parseToJson(JSONObject jsonObject) throws JSONException {
        // Buttons are written only when the list has entries, so a card parsed with an empty
        // buttons array saves without the key and leaves buttons null on the next parse.
        if(buttons != null && buttons.size()>0){
            jsonObject.put("buttons",toButtonJson());
        }
        // org.json drops a key whose value is null, so null strings are left out here and come
        // back as empty strings on the next parse.
        jsonObject.put("title",title);
        jsonObject.put("desc",desc);
        jsonObject.put("bizID",bizID);
        jsonObject.put("wechatID",wechatID);
        jsonObject.put("infoId",infoId);
        jsonObject.put("type",type);
        jsonObject.put("recordId",recordId);
        jsonObject.put("track",track);
        jsonObject.put("hasSend",hasSend);
        jsonObject.put("isAgree",isAgree);
    }

    private JSONArray toButtonJson() {
        JSONArray array = new JSONArray();
        try {
            for (ExchangeWechatBtnBean item : this.buttons) {
                JSONObject obj = new JSONObject();
                obj.put("text", item.text);
                obj.put("bizID", item.bizID);
                obj.put("track", item.track);
                array.put(obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }



    @Override
    protected String getDescription() {
        return "你收到一份微信交换消息";
    }


    public static class ExchangeWechatBtnBean{
        public String text;
        public String bizID;
        public String track;

    }
}
