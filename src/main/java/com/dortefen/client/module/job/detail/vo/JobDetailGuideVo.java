/*
 * Carries the texts and show flag for a detail-page guide, built from JSON by parseJsonObject.
 */
package com.dortefen.client.module.job.detail.vo;

import org.json.JSONObject;

public class JobDetailGuideVo {
    public static final String TYPE_ZD = "zd";
    public static final String TYPE_YX = "yx";

    public String infoId;

    public String btnTitle;
    public String firstContent;
    public int isShow;

    public String secondContent;
    public String thirdContent;
    public String title;
    // 业务类型，yx-优选 zd-置顶
    public String businessType;

    /**
     * infoId is always set, even when jsonObject is null; in that case the text fields stay null
     * and isShow stays 0. Absent keys fall back to empty strings and 0.
     */
    public static JobDetailGuideVo parseJsonObject(JSONObject jsonObject,String infoId) {
        JobDetailGuideVo itemVo = new JobDetailGuideVo();
        itemVo.infoId = infoId;
        if (jsonObject != null) {
            itemVo.btnTitle = jsonObject.optString("btnTitle", "");
            itemVo.businessType = jsonObject.optString("businessType", "");
            itemVo.firstContent = jsonObject.optString("firstContent", "");
            itemVo.isShow = jsonObject.optInt("isShow", 0);
            itemVo.secondContent = jsonObject.optString("secondContent", "");
            itemVo.thirdContent = jsonObject.optString("thirdContent", "");
            itemVo.title = jsonObject.optString("title", "");
        }
        return itemVo;
    }

    public boolean isShow() {
        // Only the value 1 counts as shown; 0, 2 or any other value means hidden.
        return 1 == this.isShow;
    }
}
