/*
 * Serializes a card with a picture, two levels of summary text and a list of buttons. encode
 * writes the scalar fields and the inherited extra, then nests the buttons under card_btnArray
 * through buildButtonArray. decode reads the scalars and rebuilds the button list with
 * parseButtonItems, which appends to the field's existing list. Picture sizes are strings here,
 * and two keys, card_subContent and card_btnArray, use camel case unlike the rest.
 */
package com.common.gmacs.msg.data;

import com.common.gmacs.msg.IMMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  通用的含有按钮的卡片消息
 */
public class IMUniversalCard6Msg extends IMMessage {

    public IMUniversalCard6Msg() {
        super("universal_card6");
    }

    public String mCardTitle; // 卡片或聊天列表title
    public String mCardPictureUrl; // 图片url
    public String mCardPictureWidth; // 图片宽
    public String mCardPictureHeight; // 图片高
    public String mCardContent; // 卡片、列表摘要
    public String mCardSubContent; // 卡片二级摘要
    public String mCardVersion; // 卡片版本
    public String mCardSource; // 卡片来源
    public String mCardActionUrl;  // H5协议
    public String mCardActionPCUrl; // PC协议
    public String mCardExtend; // 卡片扩展字段
    /**
     * Starts empty; decode sets it to null when card_btnArray is missing or has no entries.
     */
    public List<CardButtonItem> mCardButtonItems = new ArrayList<>();

    @Override
    public void encode(JSONObject originJson) {
        try {
            originJson.put("card_title", mCardTitle);
            originJson.put("card_picture_url", mCardPictureUrl);
            originJson.put("card_picture_w", mCardPictureWidth);
            originJson.put("card_picture_h", mCardPictureHeight);
            originJson.put("card_content", mCardContent);
            originJson.put("card_subContent", mCardSubContent);
            originJson.put("card_version", mCardVersion);
            originJson.put("card_source", mCardSource);
            originJson.put("card_action_url", mCardActionUrl);
            originJson.put("card_action_pc_url", mCardActionPCUrl);
            originJson.put("card_extend", mCardExtend);
            originJson.put("extra", extra);
            originJson.put("card_btnArray", buildButtonArray(mCardButtonItems));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void decode(JSONObject originJson) {
        mCardTitle = originJson.optString("card_title");
        mCardPictureUrl = originJson.optString("card_picture_url");
        mCardPictureWidth = originJson.optString("card_picture_w");
        mCardPictureHeight = originJson.optString("card_picture_h");
        mCardContent = originJson.optString("card_content");
        mCardSubContent = originJson.optString("card_subContent");
        mCardVersion = originJson.optString("card_version");
        mCardSource = originJson.optString("card_source");
        mCardActionUrl = originJson.optString("card_action_url");
        mCardActionPCUrl = originJson.optString("card_action_pc_url");
        mCardExtend = originJson.optString("card_extend");
        mCardButtonItems = parseButtonItems(originJson.optJSONArray("card_btnArray"));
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
     * Returns null instead of an empty list for missing or empty input. Parsed buttons are added
     * to mCardButtonItems and that list is returned, so decode on a fresh message yields only the
     * incoming buttons. An entry that is not an object ends the loop, keeping the buttons parsed
     * before it.
     */
    private List<CardButtonItem> parseButtonItems(JSONArray itemsArr) {
        if (null == itemsArr || 0 == itemsArr.length()) {
            return null;
        }

        CardButtonItem cardButtonItem;
        try {
            for (int i = 0 ; i < itemsArr.length(); i++) {
                JSONObject itemObj = itemsArr.getJSONObject(i);
                cardButtonItem = new CardButtonItem();
                cardButtonItem.cardSubBtnId = itemObj.optString("card_sub_btnId");
                cardButtonItem.cardSubBtnTitle = itemObj.optString("card_sub_btnTitle");
                cardButtonItem.cardSubBtnUrl = itemObj.optString("card_sub_btnUrl");
                cardButtonItem.cardSubBtnExtend = itemObj.optString("card_sub_btnExtend");
                mCardButtonItems.add(cardButtonItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mCardButtonItems;
    }

    /**
     * Each button becomes one object with four keys, in list order; for example, two buttons give
     * a two-element array.
     */
    private JSONArray buildButtonArray(List<CardButtonItem> cardButtonItems) {
        if (null == cardButtonItems) {
            return null;
        }

        JSONArray buttonArr = new JSONArray();

        JSONObject itemObj;
        try {
            for (CardButtonItem item : cardButtonItems) {
                itemObj = new JSONObject();
                itemObj.put("card_sub_btnId", item.cardSubBtnId);
                itemObj.put("card_sub_btnTitle", item.cardSubBtnTitle);
                itemObj.put("card_sub_btnUrl", item.cardSubBtnUrl);
                itemObj.put("card_sub_btnExtend", item.cardSubBtnExtend);
                buttonArr.put(itemObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return buttonArr;
    }




    /**
     * One button; its id, title, url and extend map to the card_sub_btn* keys.
     */
    public static class CardButtonItem {
        public String cardSubBtnId; // 按钮id
        public String cardSubBtnTitle; // 按钮文字
        public String cardSubBtnUrl; // 按钮协议
        public String cardSubBtnState = "0"; // 按钮状态
        public String cardSubBtnExtend; // 按钮扩展字段
    }


}
