/*
 * Reads a provide-contact-info card message from JSON: type, tel, wechat, a plain-text title, and
 * a nested contact holding pos_start and pos_end as ints. The contact is stored under "contact" as
 * a JSON string and parsed separately. encode and encodeForSending write nothing, so the message
 * is decode-only, and getPlainText shows default_title.
 */
package com.common.gmacs.msg.data;

import com.common.gmacs.msg.IMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class IMProvideCardContactInfoMsg extends IMMessage{
    private String type;

    private String tel;//tel的参数
    private String weChat;//wechat的参数
    private IMProvideCardContact contact;//contact

    private String defaultTitle; //default_title，消息纯文本显示的标题

    public IMProvideCardContactInfoMsg() {
        super("provide_contactinfo_card");
    }

    @Override
    public void decode(JSONObject json) {
        this.type = json.optString("type");

        this.tel = json.optString("tel");//tel的参数
        this.weChat = json.optString("wechat");

        this.defaultTitle = json.optString("default_title");
        // A missing "contact" key gives an empty string, which new JSONObject rejects. The
        // exception is caught, contact keeps its previous value, and the other fields stay
        // decoded.
        String contact = json.optString("contact");
        try{
            JSONObject contactInfo = new JSONObject(contact);

            IMProvideCardContact imProvideCardContact = new IMProvideCardContact();
            imProvideCardContact.posStart = contactInfo.optInt("pos_start");
            // optInt returns 0 for an absent or non-numeric key.
            imProvideCardContact.posEnd = contactInfo.optInt("pos_end");

            this.contact = imProvideCardContact;

        }catch (JSONException e){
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
     * A non-static inner class bound to its enclosing message; decode is its only writer.
     */
    public class IMProvideCardContact {
        protected int posStart;
        protected int posEnd;

        public int getPosStart(){
            return this.posStart;
        }

        public int getPosEnd(){
            return this.posEnd;
        }
    }

    public String getType() {
        return type;
    }

    public String getTel() {
        return this.tel;
    }

    public String getWeChat(){
        return this.weChat;
    }

    public IMProvideCardContact getContact(){
        return this.contact;
    }

    public String getDefaultTitle(){
        return this.defaultTitle;
    }

    @Override
    public String getPlainText() {
        // Empty when the decoded JSON had no default_title.
        return getDefaultTitle();
    }
}
