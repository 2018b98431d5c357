/*
 * Carries an invite-resume card as a single JSON string field, invite_info, which it reads and
 * writes under the message type passed to the base class. Its list preview text is a fixed card
 * label.
 */
package com.dortefen.bangjob.common.im.msg.resuinvi;

import com.dortefen.bangjob.common.im.conf.base.BaseIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀约简历协议
 */

public class IMResuinviMessage extends BaseIMMessage {

    /**
     * 协议
     */
    private String inviteInfo;

    public IMResuinviMessage() {
        super("zcm_invite_resume_card");
    }

    /**
     * 协议
     */
    public String getInviteInfo() {
        return inviteInfo;
    }

    /**
     * 协议
     */
    public void setInviteInfo(String inviteInfo) {
        this.inviteInfo = inviteInfo;
    }

    /**
     * 解析json格式的内容
     * @param content
     * @throws JSONException
     */
    @Override
    protected void parseFromJson(JSONObject content) throws JSONException {
        // getString throws JSONException when invite_info is absent, so such content fails to
        // parse.
        inviteInfo = content.getString("invite_info");
    }

    /**
     * 打包json格式的内容
     * @throws JSONException
     */
    @Override
    protected void parseToJson(JSONObject content) throws JSONException {
        // JSONObject.put with a null value leaves the key out, so a null inviteInfo would then
        // fail in parseFromJson.
        content.put("invite_info", inviteInfo);
    }

    @Override
    protected String getDescription() {
        return "[简历卡片]";
    }
}
