/*
 * Carries a system message whose payload travels under the "msg" key: parseFromJson reads that key
 * as a string and parses it a second time to get tid and content, while parseToJson writes them as
 * a nested object, and the base constructor receives this kind's type string.
 */
package com.dortefen.bangjob.common.im.msg.nsysmsg;

import android.text.TextUtils;

import com.dortefen.bangjob.common.im.conf.base.BaseIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class IMZCMSystemMessage extends BaseIMMessage {

    private int tid;
    private String content;

    public IMZCMSystemMessage() {
        super("zcm_sysmsg");
    }

    @Override
    protected void parseFromJson(JSONObject json) throws JSONException {
        String msgContent = json.optString("msg");
        // When "msg" is absent or empty, tid stays 0 and content stays null. A string that is not
        // JSON makes the JSONObject constructor throw JSONException. optString returns a nested
        // object as its JSON text, so output from parseToJson still parses.
        if (!TextUtils.isEmpty(msgContent)) {
            JSONObject contentJson = new JSONObject(msgContent);
            this.tid = contentJson.optInt("tid");
            this.content = contentJson.optString("content");
        }
    }

    @Override
    protected void parseToJson(JSONObject json) throws JSONException {
        JSONObject msgJson = new JSONObject();
        msgJson.put("tid", this.tid);
        msgJson.put("content", this.content);
        json.put("msg", msgJson);
    }

    public int getTid() {
        return tid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    @Override
    protected String getDescription() {
        return "系统消息";
    }
}
