/*
 * Holds a universal_card7 card message as flat string fields and copies them to and from JSON
 * under fixed keys. encodeForSending writes the same keys as encode. Every decoded key is written
 * back by encode except "type": decode reads it into mType, but encode never writes it.
 * getPlainText returns a fixed prompt no matter what the fields hold.
 */
package com.common.gmacs.msg.data;

import com.common.gmacs.msg.IMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class IMUniversalCard7Msg extends IMMessage {
    public String mCardVersion;

    public String mCardSource;
    public String mCardTitle;
    public String mCardPictureUrl;
    /**
     * Width and height are kept as the strings found in the JSON and are not parsed into numbers.
     */
    public String mCardPictureWidth;
    public String mCardPictureHeight;
    public String mCardContent;
    public String mCardSubContent;
    public String mCardActionUrl;
    public String mCardActionPCUrl;
    public String mCardExtend;
    public String mCardBtn; //按钮文字
    public String mCardBtnState; //按钮状态

    public String mType;
    public String mOrderId;

    public IMUniversalCard7Msg() {
        super("universal_card7");
    }

    @Override
    public void decode(JSONObject json) {
        // Each optString gives an empty string for an absent key, so no field is null after
        // decode.
        mCardTitle = json.optString("card_title");
        mCardPictureUrl = json.optString("card_picture_url");
        mCardPictureWidth = json.optString("card_picture_w");
        mCardPictureHeight = json.optString("card_picture_h");
        mCardContent = json.optString("card_content");
        mCardSubContent = json.optString("card_subContent");
        mCardVersion = json.optString("card_version");
        mCardSource = json.optString("card_source");
        mCardActionUrl = json.optString("card_action_url");
        mCardActionPCUrl = json.optString("card_action_pc_url");
        mCardExtend = json.optString("card_extend");
        mType = json.optString("type");
        mCardBtn = json.optString("card_btn");
        mCardBtnState = json.optString("card_btn_state");
        mOrderId = json.optString("order_id");
    }

    @Override
    public void encode(JSONObject json) {
        // org.json removes a key when put is given null, so fields never set are left out of the
        // output.
        try {
            json.put("card_title", mCardTitle);
            json.put("card_picture_url", mCardPictureUrl);
            json.put("card_picture_w", mCardPictureWidth);
            json.put("card_picture_h", mCardPictureHeight);
            json.put("card_content", mCardContent);
            json.put("card_subContent", mCardSubContent);
            json.put("card_version", mCardVersion);
            json.put("card_source", mCardSource);
            json.put("card_action_url", mCardActionUrl);
            json.put("card_action_pc_url", mCardActionPCUrl);
            json.put("card_extend", mCardExtend);
            json.put("card_btn", mCardBtn);
            json.put("card_btn_state", mCardBtnState);
            json.put("order_id", mOrderId);
        } catch (JSONException e) {
            // A failing put stops the sequence; keys written before it remain in json.
            e.printStackTrace();
        }
    }

    @Override
    public void encodeForSending(JSONObject jsonObject) {
        this.encode(jsonObject);
    }

    @Override
    public String getPlainText() {
        return "用户正在线等待你回复微聊，点击立刻回复";
    }
}
