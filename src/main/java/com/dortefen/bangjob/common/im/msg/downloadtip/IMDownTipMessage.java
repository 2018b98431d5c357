/*
 * Local IM message for the download tip, registered under its type name through the base
 * constructor. It stores the tip text and a resume item. The item's url, resumeID and createTime
 * map to the JSON keys resumeurl, resumeid and addtime; other resume fields are not serialized and
 * are lost on a round trip.
 */
package com.dortefen.bangjob.common.im.msg.downloadtip;

import com.dortefen.bangjob.common.im.conf.base.BaseIMMessage;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;

import org.json.JSONException;
import org.json.JSONObject;

public class IMDownTipMessage extends BaseIMMessage {
    private String tip;

    private JobResumeListItemVo vo;

    public JobResumeListItemVo getVo() {
        return vo;
    }

    public void setVo(JobResumeListItemVo vo) {
        this.vo = vo;
    }

    public IMDownTipMessage(){
        super("zcm_download");
    }


    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    @Override
    protected void parseFromJson(JSONObject jsonObject) throws JSONException {
        // tip is required, so a missing key throws JSONException; the resume keys are optional and
        // default to an empty url, id -1 and time 0.
        tip = jsonObject.getString("tip");
        vo = new JobResumeListItemVo();
        vo.url = jsonObject.optString("resumeurl");
        vo.resumeID = jsonObject.optString("resumeid", "-1");
        vo.createTime = jsonObject.optLong("addtime", 0);
    }

    @Override
    protected void parseToJson(JSONObject jsonObject) throws JSONException {
        jsonObject.put("tip", tip);
        // vo must be set before serializing, because its fields are read here without a null
        // check.
        jsonObject.put("resumeid", vo.resumeID);
        jsonObject.put("resumeurl", vo.url);
        jsonObject.put("addtime", vo.createTime);
    }

    @Override
    protected String getDescription() {
        return "[提示信息]";
    }

}
