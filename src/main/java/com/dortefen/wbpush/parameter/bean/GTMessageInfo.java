/*
 * Decodes a notification payload with a title, content and a nested custom_content message;
 * encoding does nothing.
 */
package com.dortefen.wbpush.parameter.bean;

import com.dortefen.wbpush.logging.PushUtils;

import org.json.JSONObject;

public class GTMessageInfo  implements IBaseBeanAction{
    private final String TAG = GTMessageInfo.class.getName();
    public String title;
    public String content;
    public MessageInfo custom_content;

    @Override
    public void encode(JSONObject jsonData) {

    }

    @Override
    public void decode(JSONObject jsonData) {
        if(jsonData != null) {
            try {
                if (jsonData.has("title")) {
                    this.title = jsonData.optString("title");
                }

                // Unlike the optString calls, getString can throw; the outer catch then logs and
                // skips custom_content.
                if (jsonData.has("content")) {
                    this.content = jsonData.getString("content");
                }

                // custom_content is read as text, and a nested object yields its JSON text, then
                // parsed again before MessageInfo decodes it. If that parse fails, custom_content
                // keeps its previous value.
                if (jsonData.has("custom_content")) {
                    MessageInfo tMsgInfo = new MessageInfo();
                    try {
                        JSONObject tCustomContentJsonObj = new JSONObject(jsonData.optString("custom_content"));
                        tMsgInfo.decode(tCustomContentJsonObj);
                        this.custom_content = tMsgInfo;
                    }catch (Exception e){
                        PushUtils.logError(TAG, "build custom_content exception: " + e.toString());
                    }
                }
            }catch (Exception e){
                PushUtils.logError(TAG, "GTMessageInfo parseObject exception: " + e.toString());
            }
        }
    }
}
