/*
 * UI model of the exchange card. It holds the display text, wechatID, exchanged state and up to
 * two BottomButton objects parsed from raw button JSON. It also maps a button id to one of four
 * action constants, which IMExchangeWXGen uses for tracing and click handling.
 */
package com.dortefen.bangjob.common.im.msg.exchangewx;

import com.dortefen.bangjob.common.im.msg.AbstractMessage;
import com.dortefen.client.core.utils.JsonUtils;

import org.json.JSONObject;

public class IMExchangeWXMessage extends AbstractMessage {
    public String title;
    public String desc;
    public String bizID;
    public BottomButton firstButton;
    public BottomButton secondButton;
    public String wechatID;
    public boolean state;

    /**
     * Values returned by getBottomStatus; 0 makes a button click do nothing.
     */
    public static final int CHAT_ID_DEFAULT = 0;
    public static final int AGREE_CHAT_ID = 1;
    public static final int REFUSE_CHAT_ID = 2;
    public static final int COPY_CHAT_ID = 3;

    public IMExchangeWXMessage(String title, String desc, String bizID, String wechatID, boolean state,
                               JSONObject firstObject, JSONObject secondObject) {
        // A missing button JSON leaves that field null, and IMExchangeWXGen then hides that
        // button.
        if (firstObject != null) {
            firstButton = JsonUtils.getDataFromJson(firstObject.toString(), BottomButton.class);
        }
        if (secondObject != null) {
            secondButton = JsonUtils.getDataFromJson(secondObject.toString(), BottomButton.class);
        }
        this.title = title;
        this.desc = desc;
        this.bizID = bizID;
        this.wechatID = wechatID;
        this.state = state;
    }

    /**
     * 根据按钮id，返回按钮的类型
     */
    public int getBottomStatus(String id) {
        int bottomStatus;
        // Matching is exact and case-sensitive; a null or unknown id yields CHAT_ID_DEFAULT. For
        // example, "copyWeChatID" gives 3 but "CopyWeChatID" gives 0.
        if ("changeWeChatID".equals(id)) {
            bottomStatus = AGREE_CHAT_ID;
        } else if ("refuseChangeWeChatID".equals(id)) {
            bottomStatus = REFUSE_CHAT_ID;
        } else if ("copyWeChatID".equals(id)) {
            bottomStatus = COPY_CHAT_ID;
        } else {
            bottomStatus = CHAT_ID_DEFAULT;
        }
        return bottomStatus;
    }

    public class BottomButton {
        public String id;
        public String text;
        public String action;
    }

}
