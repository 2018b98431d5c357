/*
 * Reads two values from JSON; a null object gives false and 0.
 */
package com.dortefen.bangjob.job.model.vo;

import org.json.JSONObject;

/**
 * 招聘者视频引导项
 */
public class JobVideoGuideVo {

    public boolean showVideoGuide;
    public int videoGuideIndex;

    public static JobVideoGuideVo parse(JSONObject json){
        JobVideoGuideVo vo = new JobVideoGuideVo();

        if(json != null){
            vo.showVideoGuide = json.optBoolean("showVideoGuide");
            // This key starts with a capital V, unlike "showVideoGuide", and org.json key lookup
            // is case-sensitive.
            vo.videoGuideIndex = json.optInt("VideoGuideIndex");
        }

        return vo;
    }
}
