/*
 * Stands in for an IM message of a type the app cannot handle. It keeps the raw JSON it was parsed
 * from, writes nothing back when serialized, and describes itself with a fixed placeholder text.
 */
package com.dortefen.bangjob.common.im.msg.error;

import com.dortefen.bangjob.common.im.conf.base.BaseIMMessage;
import com.dortefen.bangjob.common.im.utils.IMLog;

import org.json.JSONException;
import org.json.JSONObject;

public class IMUnknownMessage extends BaseIMMessage{
    private JSONObject originMsg;
    public IMUnknownMessage() {
        super("zcm_error");
    }

    @Override
    protected void parseFromJson(JSONObject json) throws JSONException {
        // The payload is kept as received; no fields are read from it.
        originMsg = json;
        IMLog.log("[IMErrorMessage] parseFromJson json :" + json);
    }

    @Override
    protected void parseToJson(JSONObject json) throws JSONException {

    }

    @Override
    protected String getDescription() {
        return "[发送了一条新消息]";
    }
}
