/*
 * Resume-card IM message of type job_card_12 that keeps its payload as a JSON string. Parsing
 * reads the resume_info object, copies its linkType into type, builds a JobInviteOrderVo from it
 * and re-serializes that with Gson; writing puts the stored string back under resume_info.
 */
package com.dortefen.bangjob.common.im.msg.resume;

import com.google.gson.Gson;
import com.dortefen.bangjob.common.im.conf.base.BaseIMMessage;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送简历
 */
public class IMResumeMessage extends BaseIMMessage {

    private String resumeInfo;

    public IMResumeMessage() {
        super("job_card_12");
    }

    public String getResumeInfo() {
        return resumeInfo;
    }

    public void setResumeInfo(String resumeInfo) {
        this.resumeInfo = resumeInfo;
    }

    @Override
    protected void parseFromJson(JSONObject json) {
        // A missing resume_info object leaves resumeInfo unchanged.
        JSONObject resumeInfoJson = json.optJSONObject("resume_info");
        if (resumeInfoJson == null) {
            return;
        }
        String linkType = resumeInfoJson.optString("linkType");
        try {
            // The link type is copied under the key type before the object is handed to
            // JobInviteOrderVo.parse.
            resumeInfoJson.put("type", linkType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JobInviteOrderVo resume = JobInviteOrderVo.parse(resumeInfoJson);
        resumeInfo = new Gson().toJson(resume);
    }

    @Override
    protected void parseToJson(JSONObject json) throws JSONException {
        // The stored string is written as a string value rather than as a nested JSONObject.
        json.put("resume_info", resumeInfo);
    }

    @Override
    protected String getDescription() {
        return "[简历消息]";
    }
}
