/*
 * Wraps a bell payload under the type name given to the base class, kept as one XML string in the
 * xml_data JSON key. xmlData is package-visible so BellMessageConverter can read it; it starts
 * empty, which the converter turns into null.
 */
package com.dortefen.bangjob.common.im.msg.bell;

import com.dortefen.bangjob.common.im.conf.base.BaseIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class IMBellMessage extends BaseIMMessage {

    String xmlData = "";

    public IMBellMessage() {
        super("bangbang_bell");
    }

    @Override
    protected void parseFromJson(JSONObject jsonObject) throws JSONException {
        // getString throws JSONException when xml_data is absent.
        xmlData = jsonObject.getString("xml_data");
    }

    @Override
    protected void parseToJson(JSONObject jsonObject) throws JSONException {
        jsonObject.put("xml_data", xmlData);
    }

    @Override
    protected String getDescription() {
        return "[帖子消息]";
    }
}
