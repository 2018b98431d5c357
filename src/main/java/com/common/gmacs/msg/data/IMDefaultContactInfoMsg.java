/*
 * Reads a default contact-info card message from JSON: type, action URL, check code, a plain-text
 * title, and a nested contact whose pos_start and pos_end are kept as ints. The nested contact
 * arrives as a JSON string under "contact" and is parsed on its own. encode and encodeForSending
 * write nothing, so this type is only ever read. getPlainText returns default_title.
 */
package com.common.gmacs.msg.data;

import com.common.gmacs.msg.IMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class IMDefaultContactInfoMsg extends IMMessage {
    private String type;

    private String actionUrl;//action_url的参数

    private IMDefaultCardContact cardContact;//contact
    private String checkCode;//check_code的参数

    private String defaultTitle; //default_title，消息纯文本显示的标题

    public IMDefaultContactInfoMsg() {
        super("default_contactinfo_card");
    }

    @Override
    public void decode(JSONObject json) {
        this.type = json.optString("type");
        this.actionUrl = json.optString("action_url");
        this.checkCode = json.optString("check_code");

        this.defaultTitle = json.optString("default_title");
        // With no "contact" key, optString returns an empty string and new JSONObject throws. The
        // catch leaves cardContact unchanged, while the fields above are already set.
        String contact = json.optString("contact");
        try {
            JSONObject contactInfo = new JSONObject(contact);

            IMDefaultCardContact imDefaultCardContact = new IMDefaultCardContact();
            // optInt yields 0 when the key is missing or not numeric.
            imDefaultCardContact.posStart = contactInfo.optInt("pos_start");
            imDefaultCardContact.posEnd = contactInfo.optInt("pos_end");

            this.cardContact = imDefaultCardContact;

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void encode(JSONObject json) {

    }

    @Override
    public void encodeForSending(JSONObject json) {

    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing message; the fields are
     * set only by decode.
     */
    public class IMDefaultCardContact {
        protected int posStart;
        protected int posEnd;

        public int getPosStart() {
            return this.posStart;
        }

        public int getPosEnd() {
            return this.posEnd;
        }
    }

    public String getType() {
        return this.type;
    }

    public IMDefaultCardContact getCardContact() {
        return this.cardContact;
    }

    public String getActionUrl() {
        return this.actionUrl;
    }

    public String getCheckCode() {
        return this.checkCode;
    }

    public String getDefaultTitle() {
        return this.defaultTitle;
    }

    @Override
    public String getPlainText() {
        // Empty when default_title was missing from the decoded JSON.
        return getDefaultTitle();
    }
}
