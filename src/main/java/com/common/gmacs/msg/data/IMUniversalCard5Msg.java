/*
 * Serializes a list card whose body is a list of sub-items, plus list-level links and an extension
 * value, with version and source carried as strings. encode turns mCardContentItems into
 * card_content_array through buildContentArray. decode rebuilds the list with parseContentItems,
 * which fills the field's own list. Unlike the other card types, version and source are written as
 * empty strings instead of being left out when null.
 */
package com.common.gmacs.msg.data;

import com.common.gmacs.msg.IMMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  通用的含有子元素列表的卡片消息
 */
public class IMUniversalCard5Msg extends IMMessage {

    public IMUniversalCard5Msg() {
        super("universal_card5");
    }

    public String cardVersion; // 卡片版本
    public String cardSource; // 卡片来源

    /**
     * Starts as an empty list, but decode replaces it with null when the incoming array is missing
     * or empty.
     */
    public List<CardContentItem> mCardContentItems = new ArrayList<>(); // 子元素数组
    public String mCardListUrl; // 卡片的h5协议
    public String mCardListPcUrl; // 卡片的pc协议
    public String mCardExtend; // 卡片扩展字段

    @Override
    public void encode(JSONObject originJson) {
        try {
            originJson.put("card_content_array", buildContentArray(mCardContentItems));
            originJson.put("card_list_url", mCardListUrl);
            originJson.put("card_extend", mCardExtend);
            originJson.put("card_list_pc_url", mCardListPcUrl);
            originJson.put("extra", extra);
            originJson.put("card_version", cardVersion == null ? "" : cardVersion);
            originJson.put("card_source", cardSource == null ? "" : cardSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void decode(JSONObject originJson) {
        mCardContentItems = parseContentItems(originJson.optJSONArray("card_content_array"));
        mCardListUrl = originJson.optString("card_list_url");
        mCardListPcUrl = originJson.optString("card_list_pc_url");
        mCardExtend = originJson.optString("card_extend");
        cardVersion = originJson.optString("card_version");
        cardSource = originJson.optString("card_source");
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
     * Returns null for a missing or empty array, rather than an empty list. Each parsed entry is
     * appended to mCardContentItems, and that same list is returned. If an entry is not a JSON
     * object the loop stops, keeping the items parsed before it.
     */
    private List<CardContentItem> parseContentItems(JSONArray itemsArr) {
        if (null == itemsArr || 0 == itemsArr.length()) {
            return null;
        }

        try {
            for (int i = 0; i < itemsArr.length(); i++) {
                JSONObject itemObj = itemsArr.getJSONObject(i);
                CardContentItem cardContentItem = new CardContentItem();
                cardContentItem.cardSubTitle = itemObj.optString("card_sub_title");
                cardContentItem.cardSubContent = itemObj.optString("card_sub_content");
                cardContentItem.cardSubPictureUrl = itemObj.optString("card_sub_picture_url");
                cardContentItem.cardSubPictureWidth = itemObj.optInt("card_sub_picture_w");
                cardContentItem.cardSubPictureHeight = itemObj.optInt("card_sub_picture_h");
                cardContentItem.cardSubActionUrl = itemObj.optString("card_sub_action_url");
                cardContentItem.cardSubActionPcUrl = itemObj.optString("card_sub_action_pc_url");
                cardContentItem.cardSubExtend = itemObj.optString("card_sub_extend");
                cardContentItem.cardSubPrice = itemObj.optString("card_sub_price");
                cardContentItem.cardSubPlace = itemObj.optString("card_sub_place");
                // The JSON key is card_sub_labels while the Java field is cardLabels, and both the
                // parser and the builder use this pairing.
                cardContentItem.cardLabels = itemObj.optJSONArray("card_sub_labels");
                mCardContentItems.add(cardContentItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mCardContentItems;
    }

    /**
     * Returns null only for a null argument, which lets encode omit the key. The loop reads
     * mCardContentItems, which is the same list that encode passes in.
     */
    private JSONArray buildContentArray(List<CardContentItem> cardContentItems) {
        if (null == cardContentItems) {
            return null;
        }

        JSONArray contentArr = new JSONArray();

        JSONObject itemObj;
        try {
            for (CardContentItem item : mCardContentItems) {
                itemObj = new JSONObject();
                itemObj.put("card_sub_title", item.cardSubTitle);
                itemObj.put("card_sub_content", item.cardSubContent);
                itemObj.put("card_sub_picture_url", item.cardSubPictureUrl);
                itemObj.put("card_sub_picture_w", item.cardSubPictureWidth);
                itemObj.put("card_sub_picture_h", item.cardSubPictureHeight);
                itemObj.put("card_sub_action_url", item.cardSubActionUrl);
                itemObj.put("card_sub_action_pc_url", item.cardSubActionPcUrl);
                itemObj.put("card_sub_extend", item.cardSubExtend);
                itemObj.put("card_sub_price", item.cardSubPrice);
                itemObj.put("card_sub_place", item.cardSubPlace);
                itemObj.put("card_sub_labels", item.cardLabels);
                contentArr.put(itemObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contentArr;
    }

    /**
     * One list entry. cardLabels holds the raw JSON array, so it is null when the key was absent.
     */
    public static class CardContentItem {
        public String cardSubTitle; // 子元素的文字title
        public String cardSubContent; // 子元素的文字内容
        public String cardSubPictureUrl; // 子元素的图片url
        public int cardSubPictureWidth; // 子元素的图片宽
        public int cardSubPictureHeight; // 子元素的图片高
        public String cardSubActionUrl; // 子元素的h5协议
        public String cardSubActionPcUrl; // 子元素的pc协议
        public String cardSubExtend; // 子元素的扩展字段
        public String cardSubPrice; // 子元素的价格
        public String cardSubPlace; // 子元素的位置
        public JSONArray cardLabels; // 子元素的标签
    }
}
