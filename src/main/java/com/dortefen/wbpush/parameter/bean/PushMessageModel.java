/*
 * Wraps a push message with its title, description, push type and display mode. It serialises the
 * message to JSON with the server message nested under serveMessage and rebuilds it from that
 * JSON.
 */
package com.dortefen.wbpush.parameter.bean;

import com.dortefen.wbpush.Push;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息内容实体类
 */
public class PushMessageModel  implements IBaseBeanAction {
    public String title;
    public String description;
    public String pushType;
    public boolean isReceiver;

    public Push.MessageType messageType;

    public MessageInfo serveMessage;


    @Override
    public void encode(JSONObject jsonData) {
        if(jsonData != null) {
            try {
                jsonData.put("title", this.title);
                jsonData.put("description", this.description);
                jsonData.put("pushType", this.pushType);
                jsonData.put("isReceiver", this.isReceiver);
                // The enum is stored as a boolean that is true only for PassThrough, so a null or
                // any other type is written as false.
                jsonData.put("messageType", (messageType== Push.MessageType.PassThrough));

                JSONObject tJSONObject = new JSONObject();
                // When serveMessage is null the key is left out, and decode then yields an empty
                // MessageInfo.
                if (null != serveMessage) {
                    serveMessage.encode(tJSONObject);
                    jsonData.put("serveMessage", tJSONObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void decode(JSONObject jsonData) {
        if(jsonData != null) {
            if (jsonData.has("title")) {
                this.title = jsonData.optString("title");
            }
            if (jsonData.has("description")) {
                this.description = jsonData.optString("description");
            }
            if (jsonData.has("pushType")) {
                this.pushType = jsonData.optString("pushType");
            }
            if (jsonData.has("isReceiver")) {
                this.isReceiver = jsonData.optBoolean("isReceiver");
            }

            if (jsonData.has("messageType")) {
                // false maps back to Notify, so a model saved with a null messageType reloads as
                // Notify.
                this.messageType = jsonData.optBoolean("messageType")?Push.MessageType.PassThrough: Push.MessageType.Notify;
            }
            // This is always replaced, even without the key, so serveMessage is non-null after
            // decoding any non-null object. A non-object value makes optJSONObject return null,
            // and MessageInfo.decode only logs.
            serveMessage = new MessageInfo();
            if(jsonData.has("serveMessage")){
                JSONObject serveMsg = jsonData.optJSONObject("serveMessage");
                serveMessage.decode(serveMsg);
            }
        }
    }
}
