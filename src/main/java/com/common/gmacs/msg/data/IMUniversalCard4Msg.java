/*
 * Serializes a card that carries a main picture plus an array of sub-items, each with its own
 * title, picture, links, price and place. encode writes the top-level fields and hands the
 * sub-items to encodeContentItems, which nests them under card_content_array. decode reads that
 * array back through parseContentItems into CardContentItem objects. Sizes are integers at both
 * levels, and encodeForSending simply forwards to encode.
 */
package com.common.gmacs.msg.data;

import com.common.gmacs.msg.IMMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  通用的含有子元素数组的卡片消息
 */
public class IMUniversalCard4Msg extends IMMessage {

    public IMUniversalCard4Msg() {
        super("universal_card4");
    }

    public String cardTitle; // 卡片或聊天列表title
    public String cardPictureUrl; // 图片url
    public int cardPictureWidth; // 图片宽
    public int cardPictureHeight; // 图片高
    /**
     * When null, no card_content_array key is written. Null slots inside the array are skipped on
     * encode.
     */
    public CardContentItem[] cardContentItems; // 子元素数组
    public String cardVersion; // 卡片版本
    public String cardSource; // 卡片来源
    public String cardActionUrl;  // H5协议
    public String cardActionPcUrl; // PC协议
    public String cardExtend; // 卡片扩展字段
    public String cardPrice; // 卡片价格
    public String cardPlace; // 卡片位置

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
            encodeContentItems(originJson, cardContentItems);
            originJson.put("card_version", cardVersion);
            originJson.put("card_source", cardSource);
            originJson.put("card_action_url", cardActionUrl);
            originJson.put("card_action_pc_url", cardActionPcUrl);
            originJson.put("card_extend", cardExtend);
            originJson.put("card_price", cardPrice);
            originJson.put("card_place", cardPlace);
            originJson.put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void decode(JSONObject originJson) {
        try {
            cardTitle = originJson.optString("card_title");
            cardPictureUrl = originJson.optString("card_picture_url");
            cardPictureWidth = originJson.optInt("card_picture_w");
            cardPictureHeight = originJson.optInt("card_picture_h");
            cardContentItems = parseContentItems(originJson.optJSONArray("card_content_array"));
            cardVersion = originJson.optString("card_version");
            cardSource = originJson.optString("card_source");
            cardActionUrl = originJson.optString("card_action_url");
            cardActionPcUrl = originJson.optString("card_action_pc_url");
            cardExtend = originJson.optString("card_extend");
            cardPrice = originJson.optString("card_price");
            cardPlace = originJson.optString("card_place");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void encodeForSending(JSONObject array) {
        encode(array);
    }


    @Override
    public String getPlainText() {
        return "[卡片消息]";
    }

    /**
     * Builds an array of exactly the input's length, so indices follow the JSON order, and a null
     * input yields null. If an entry is not a JSON object, getJSONObject throws and the loop ends.
     * That slot and all later ones stay null, while earlier items are kept. For example, three
     * entries with the second one a string give [item, null, null].
     */
    private CardContentItem[] parseContentItems(JSONArray itemsArr) {
        if (null == itemsArr) {
            return null;
        }

        CardContentItem[] result = null;
        try {
            result = new CardContentItem[itemsArr.length()];
            for (int i = 0 ; i < itemsArr.length(); i++ ) {
                JSONObject itemObj = itemsArr.getJSONObject(i);
                result[i] = new CardContentItem();
                result[i].cardSubTitle = itemObj.optString("card_sub_title");
                result[i].cardSubPictureUrl = itemObj.optString("card_sub_picture_url");
                result[i].cardSubPictureWidth = itemObj.optInt("card_sub_picture_w");
                result[i].cardSubPictureHeight = itemObj.optInt("card_sub_picture_h");
                result[i].cardSubActionUrl = itemObj.optString("card_sub_action_url");
                result[i].cardSubActionPcUrl = itemObj.optString("card_sub_action_pc_url");
                result[i].cardSubExtend = itemObj.optString("card_sub_extend");
                result[i].cardSubPrice = itemObj.optString("card_sub_price");
                result[i].cardSubPlace = itemObj.optString("card_sub_place");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Writes nothing when either argument is null, so a null item array produces no key at all,
     * whereas an empty one produces an empty card_content_array.
     */
    private void encodeContentItems(JSONObject originJson, CardContentItem[] cardContentItems) {
        if (null == originJson || null == cardContentItems) {
            return;
        }

        JSONArray contentArr = new JSONArray();

        JSONObject itemObj;
        try {
            for (CardContentItem item : cardContentItems) {
                // Skipping nulls lets an array that parseContentItems only partly filled still be
                // encoded, but the written array can then be shorter than the Java array.
                if (null == item) {
                    continue;
                }
                itemObj = new JSONObject();
                itemObj.put("card_sub_title", item.cardSubTitle);
                itemObj.put("card_sub_picture_url", item.cardSubPictureUrl);
                itemObj.put("card_sub_picture_w", item.cardSubPictureWidth);
                itemObj.put("card_sub_picture_h", item.cardSubPictureHeight);
                itemObj.put("card_sub_action_url", item.cardSubActionUrl);
                itemObj.put("card_sub_action_pc_url", item.cardSubActionPcUrl);
                itemObj.put("card_sub_extend", item.cardSubExtend);
                itemObj.put("card_sub_price", item.cardSubPrice);
                itemObj.put("card_sub_place", item.cardSubPlace);
                contentArr.put(itemObj);
            }
            originJson.put("card_content_array", contentArr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain holder for one sub-item. Its fields map one-to-one to the card_sub_* keys and are not
     * validated.
     */
    public static class CardContentItem {
        public String cardSubTitle; // 子元素的文字title
        public String cardSubPictureUrl; // 子元素的图片url
        public int cardSubPictureWidth;
        public int cardSubPictureHeight;
        public String cardSubActionUrl; // 子元素的h5协议
        public String cardSubActionPcUrl; // 子元素的pc协议
        public String cardSubExtend; // 子元素的扩展字段
        public String cardSubPrice; // 子元素的价格
        public String cardSubPlace; // 子元素的位置
    }
}
