/*
 * Holds one server push message and maps its fields to and from JSON under the same key names, so
 * encode output can be fed back to decode. PushMessageModel nests it under serveMessage, and
 * BeanUitls copies it into a Push.PushMessage.
 */
package com.dortefen.wbpush.parameter.bean;

import com.dortefen.wbpush.logging.PushUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息内容实体类
 */
public class MessageInfo  implements IBaseBeanAction {
    private final String TAG = MessageInfo.class.getName();
    public String msgid;
    public String customer;
    public boolean passthrough;
    public String intent_uri;
    public String web_uri;
    public int custom_info_type;
    public String appid;
    public String channel_id;
    public String channel_name;
    public String user;
    public String source;


    /**
     * Writes all eleven fields. org.json drops a key whose value is null, so unset string fields
     * are left out rather than written as null.
     */
    @Override
    public void encode(JSONObject jsonData){
        if(jsonData != null) {
            try {
                jsonData.put("msgid", msgid);
                jsonData.put("customer", customer);
                jsonData.put("passthrough", passthrough);
                jsonData.put("intent_uri", intent_uri);
                jsonData.put("web_uri", web_uri);
                jsonData.put("custom_info_type", custom_info_type);
                jsonData.put("appid", appid);
                jsonData.put("channel_id", channel_id);
                jsonData.put("channel_name", channel_name);
                jsonData.put("user", user);
                jsonData.put("source", source);
            } catch (JSONException e) {
                // A JSONException here stops the remaining puts, leaving the object partly filled.
                e.printStackTrace();
                PushUtils.logError(TAG, e.toString());
            }
        }else{
            PushUtils.logDebug(TAG, "encode jsonObject is null");
        }
    }

    /**
     * Keys absent from the input leave the current field values untouched, so decoding into a
     * reused object can mix old and new data; custom_info_type is the one exception.
     */
    @Override
    public void decode(JSONObject jsonData) {
        if(jsonData != null) {
            try {
                if (jsonData.has("customer")) {
                    this.customer = jsonData.optString("customer");
                }
                if (jsonData.has("msgid")) {
                    this.msgid = jsonData.optString("msgid");
                }
                // optBoolean accepts true, false or the strings "true" and "false"; anything else
                // becomes false.
                if (jsonData.has("passthrough")) {
                    this.passthrough = jsonData.optBoolean("passthrough");
                }
                if (jsonData.has("intent_uri")) {
                    this.intent_uri = jsonData.optString("intent_uri");
                }
                if (jsonData.has("web_uri")) {
                    this.web_uri = jsonData.optString("web_uri");
                }
                // optInt yields 0 for a non-numeric value, and a missing key also resets the field
                // to 0, so both cases end at 0.
                if (jsonData.has("custom_info_type")) {
                    this.custom_info_type = jsonData.optInt("custom_info_type");
                } else {
                    this.custom_info_type = 0;
                }

                if (jsonData.has("appid")) {
                    this.appid = jsonData.optString("appid");
                }

                if (jsonData.has("channel_id")) {
                    this.channel_id = jsonData.optString("channel_id");
                }

                if (jsonData.has("channel_name")) {
                    this.channel_name = jsonData.optString("channel_name");
                }

                if(jsonData.has("user")){
                    this.user = jsonData.optString("user");
                }

                if(jsonData.has("source")){
                    this.source = jsonData.optString("source");
                }

            } catch (Exception e) {
                // Fields set before a failure are kept.
                PushUtils.logError(TAG, e.getMessage());
            }
        }else{
            PushUtils.logDebug(TAG, "decode jsonObject is null");
        }
    }
}
