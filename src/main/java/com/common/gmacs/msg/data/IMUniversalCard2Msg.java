/*
 * Maps a picture card message to and from one flat JSON object, using the type tag passed to the
 * parent constructor. encode writes each public field under a snake_case key, plus the inherited
 * extra value. decode reads the same keys back, except extra. encodeForSending reuses encode, so
 * the sent form and the stored form match. Picture width and height are kept as strings here.
 */
package com.common.gmacs.msg.data;

import com.common.gmacs.msg.IMMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  通用的含有图片的卡片消息
 */
public class IMUniversalCard2Msg extends IMMessage {

    public IMUniversalCard2Msg() {
        super("universal_card2");
    }

    public String mCardTitle; // 卡片或聊天列表title
    public String mCardPictureUrl; // 图片url
    public String mCardPictureWidth; // 图片宽
    public String mCardPictureHeight; // 图片高
    public String mCardContent; // 卡片、列表摘要
    public String mCardVersion; // 卡片版本
    public String mCardSource; // 卡片来源
    public String mCardActionUrl;  // H5协议
    public String mCardActionPCUrl; // PC协议
    public String mCardExtend; // 卡片扩展字段
    public String mCardPrice; // 卡片价格
    public String mCardPlace; // 卡片位置
    public JSONArray mCardLabels;

    @Override
    public void encode(JSONObject array) {
        try {
            array.put("card_title", mCardTitle);
            array.put("card_picture_url", mCardPictureUrl);
            array.put("card_picture_w", mCardPictureWidth);
            array.put("card_picture_h", mCardPictureHeight);
            array.put("card_content", mCardContent);
            array.put("card_version", mCardVersion);
            array.put("card_source", mCardSource);
            array.put("card_action_url", mCardActionUrl);
            array.put("card_action_pc_url", mCardActionPCUrl);
            array.put("card_extend", mCardExtend);
            array.put("card_price", mCardPrice);
            array.put("card_place", mCardPlace);
            array.put("card_labels", mCardLabels);
            array.put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void decode(JSONObject array) {
        mCardTitle = array.optString("card_title");
        mCardPictureUrl = array.optString("card_picture_url");
        mCardPictureWidth = array.optString("card_picture_w");
        mCardPictureHeight = array.optString("card_picture_h");
        mCardContent = array.optString("card_content");
        mCardVersion = array.optString("card_version");
        mCardSource = array.optString("card_source");
        mCardActionUrl = array.optString("card_action_url");
        mCardActionPCUrl = array.optString("card_action_pc_url");
        mCardExtend = array.optString("card_extend");
        mCardPrice = array.optString("card_price");
        mCardPlace = array.optString("card_place");
        mCardLabels = array.optJSONArray("card_labels");
    }

    @Override
    public void encodeForSending(JSONObject array) {
        encode(array);
    }

    @Override
    public String getPlainText() {
        return "[卡片消息]";
    }
}
