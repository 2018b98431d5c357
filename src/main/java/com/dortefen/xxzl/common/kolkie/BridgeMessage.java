/*
 * Holds one JavaScript bridge message as six optional string fields and converts it to and from
 * JSON text using the same key names. fromJson sets a field only when its key is present and
 * leaves the rest null; toJson writes the fields back out under those keys.
 */
package com.dortefen.xxzl.common.kolkie;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * js桥接消息，可与json字符串互相转换
 */
public class BridgeMessage {
    private String responseId;
    private String responseData;
    private String callbackId;
    private String data;
    private String handlerName;
    private String action;

    /**
     * Text that does not parse as a JSON object throws JSONException, caught here, so the caller
     * gets a message with all fields null instead of an exception. getString converts non-string
     * values, so an object under data arrives as its JSON text.
     */
    public static  BridgeMessage fromJson(String json){
        BridgeMessage msg = new BridgeMessage();
        try {
            JSONObject jsonObject = new JSONObject(json);
            msg.setHandlerName(jsonObject.has("handlerName") ? jsonObject.getString("handlerName") : null);
            msg.setAction(jsonObject.has("action") ? jsonObject.getString("action") : null);
            msg.setCallbackId(jsonObject.has("callbackId") ? jsonObject.getString("callbackId") : null);
            msg.setResponseData(jsonObject.has("responseData") ? jsonObject.getString("responseData") : null);
            msg.setResponseId(jsonObject.has("responseId") ? jsonObject.getString("responseId") : null);
            msg.setData(jsonObject.has("data") ? jsonObject.getString("data") : null);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }
    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }


    /**
     * JSONObject.put removes a key whose value is null, so the output holds only fields that are
     * set; returns null if serialization fails.
     */
    public String toJson() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("callbackId", getCallbackId());
            jo.put("data", getData());
            jo.put("handlerName", getHandlerName());
            jo.put("action",getAction());
            String responseData = getResponseData();
            jo.put("responseData", !TextUtils.isEmpty(responseData)
                    ? new JSONTokener(responseData).nextValue() : responseData);
            jo.put("responseData", getResponseData());
            jo.put("responseId",getResponseId());
            return jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
