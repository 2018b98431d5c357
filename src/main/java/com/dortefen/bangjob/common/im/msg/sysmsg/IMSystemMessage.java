/*
 * Wraps a legacy IM system message whose payload is an XML string carried under the JSON key
 * xml_data. Parsing reads that string back and then derives msgtype from the refer JSON of the
 * inherited message. Serializing writes only the XML string, not msgtype.
 */
package com.dortefen.bangjob.common.im.msg.sysmsg;

import com.dortefen.bangjob.common.im.conf.base.BaseIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class IMSystemMessage extends BaseIMMessage {
    private static final int MSG_TYPE_DEFAULT_VALUE = -1;

    private String data;

    private int msgtype = MSG_TYPE_DEFAULT_VALUE;

    public IMSystemMessage() {
        super("old_im_system_msg");
    }

    @Override
    protected void parseFromJson(JSONObject json) throws JSONException {
        data = json.getString("xml_data");
        obtainMsgtype();
    }

    @Override
    protected void parseToJson(JSONObject json) throws JSONException {
        json.put("xml_data", data);
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }

    /**
     * Runs only while msgtype is still -1, so a value set earlier through setMsgtype is kept. It
     * reads msg_type from the old_im_sys_msg object in refer, and a JSON error leaves msgtype at
     * -1.
     */
    private void obtainMsgtype() {
        try {
            if (msgtype != MSG_TYPE_DEFAULT_VALUE) {
                return;
            }
            String refer = message.getRefer();
            JSONObject jsonObject = new JSONObject(refer);
            JSONObject sysMsg = jsonObject.getJSONObject("old_im_sys_msg");
            msgtype = sysMsg.optInt("msg_type", MSG_TYPE_DEFAULT_VALUE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getDescription() {
        return "[系统消息]";
    }
}
