/*
 * Handles the same picture card layout as the string-sized variant, but with integer picture
 * dimensions, serialized to and from one flat JSON object. encode skips a null target and writes
 * every field plus the inherited extra. encodeForSending forwards to encode. decode reads the same
 * keys back, except extra.
 */
package com.common.gmacs.msg.data;

import com.common.gmacs.msg.IMMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  通用的含有图片的卡片消息
 */
public class IMUniversalCard3Msg extends IMMessage {

    public IMUniversalCard3Msg() {
        super("universal_card3");
    }

    public String cardTitle; // 卡片或聊天列表title
    public String cardPictureUrl; // 图片url
    public int cardPictureWidth; // 图片宽
    public int cardPictureHeight; // 图片高
    public String cardContent; // 卡片、列表摘要
    public String cardVersion; // 卡片版本
    public String cardSource; // 卡片来源
    public String cardActionUrl;  // H5协议
    public String cardActionPcUrl; // PC协议
    public String cardExtend; // 卡片扩展字段
    public String cardPrice; // 卡片价格
    public String cardPlace; // 卡片位置
    public JSONArray cardLabels; // 卡片标签

    @Override
    public void encode(JSONObject originJson) {
        if (null == originJson) {
            return;
        }

        try {
            originJson.put("card_title", cardTitle);
            originJson.put("card_picture_url", cardPictureUrl);
            originJson.put("card_picture_w", cardPictureWidth);
            originJson.put("card_picture_h", cardPictureHeight);
            originJson.put("card_content", cardContent);
            originJson.put("card_version", cardVersion);
            originJson.put("card_source", cardSource);
            originJson.put("card_action_url", cardActionUrl);
            originJson.put("card_action_pc_url", cardActionPcUrl);
            originJson.put("card_extend", cardExtend);
            originJson.put("card_price", cardPrice);
            originJson.put("card_place", cardPlace);
            originJson.put("card_labels", cardLabels);
            originJson.put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void decode(JSONObject originJson) {
        cardTitle = originJson.optString("card_title");
        cardPictureUrl = originJson.optString("card_picture_url");
        cardPictureWidth = originJson.optInt("card_picture_w");
        cardPictureHeight = originJson.optInt("card_picture_h");
        cardContent = originJson.optString("card_content");
        cardVersion = originJson.optString("card_version");
        cardSource = originJson.optString("card_source");
        cardActionUrl = originJson.optString("card_action_url");
        cardActionPcUrl = originJson.optString("card_action_pc_url");
        cardExtend = originJson.optString("card_extend");
        cardPrice = originJson.optString("card_price");
        cardPlace = originJson.optString("card_place");
        cardLabels = originJson.optJSONArray("card_labels");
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
