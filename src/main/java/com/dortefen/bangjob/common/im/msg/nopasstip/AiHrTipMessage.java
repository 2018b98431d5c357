/*
 * Holds the AI assistant tip: a rich text tip plus the card's content text, icon address, link key
 * and link label. parse fills the four strings from the card JSON, and SDKTipMessageConverter sets
 * the tip afterwards.
 */
package com.dortefen.bangjob.common.im.msg.nopasstip;

import com.dortefen.bangjob.common.im.helper.RichText;
import com.dortefen.bangjob.common.im.msg.AbstractMessage;

import org.json.JSONObject;

/**
 * AI招聘助手提示消息
 */
public class AiHrTipMessage extends AbstractMessage{
    /**
     * parse leaves this null, and AiHrTipItemViewGen.bindView uses it without a check, so setTip
     * has to run before the message is bound.
     */
    private RichText.MySpannableStringBuilder tip;

    private String content;
    private String icon;
    /**
     * This string is handed to the router when the link text is tapped.
     */
    private String linkkey;
    private String linktext;

    public RichText.MySpannableStringBuilder getTip() {
        return tip;
    }

    public void setTip(RichText.MySpannableStringBuilder tip) {
        this.tip = tip;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLinkkey() {
        return linkkey;
    }

    public void setLinkkey(String linkkey) {
        this.linkkey = linkkey;
    }

    public String getLinktext() {
        return linktext;
    }

    public void setLinktext(String linktext) {
        this.linktext = linktext;
    }

    /**
     * A null object yields a message whose fields are all null. Otherwise optString turns each
     * missing key into an empty string; for example, a JSON object with only "content" gives an
     * empty icon, link key and link text.
     */
    public static AiHrTipMessage parse(JSONObject jsonObject) {
        AiHrTipMessage message = new AiHrTipMessage();
        if (jsonObject != null) {
            message.setContent(jsonObject.optString("content"));
            message.setIcon(jsonObject.optString("icon"));
            message.setLinkkey(jsonObject.optString("linkkey"));
            message.setLinktext(jsonObject.optString("linktext"));
        }

        return message;
    }
}
