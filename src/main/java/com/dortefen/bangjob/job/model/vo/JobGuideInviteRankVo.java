/*
 * Builds invite-rank display texts from the nested "inviterankdata" object of a response.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

import org.json.JSONObject;

public class JobGuideInviteRankVo implements Serializable {
    public String inviteRankText;
    public String inviteRankUrl;
    public String inviteRankDes;

    /**
     * Never returns null. If res is null or has no nested object, all three fields stay null.
     * Otherwise, missing keys become "". Note that inviteRankText comes from "inviteranktitle" and
     * inviteRankDes from "inviteranktext".
     */
    public static JobGuideInviteRankVo parseInviteRankVo(JSONObject res) {
        JobGuideInviteRankVo found = new JobGuideInviteRankVo();

        JSONObject jsonObject = res != null ? res.optJSONObject("inviterankdata") : null;
        if(res!=null&&jsonObject!=null){
            found.inviteRankText = jsonObject.optString("inviteranktitle");
            found.inviteRankUrl = jsonObject.optString("inviterankurl");
            found.inviteRankDes = jsonObject.optString("inviteranktext");
        }
        return found;
    }
}
