/*
 * Parses the top-guide flag, tip text and more-show flag from keys prefixed with "top".
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

import org.json.JSONObject;

public class JobGuideTopVo implements Serializable{
    public static final int NO_SHOW = 0;
    public static final int SHOW = 1;

    public int isshow;
    public String tips;
    /**
     * parse overwrites this initial value; it only matters for objects constructed directly.
     */
    public int isMoreShow = NO_SHOW;

    /**
     * Returns null for null input, so callers must check the result. Missing keys give isshow 0,
     * tips "" and isMoreShow 0, which equals NO_SHOW.
     */
    public static JobGuideTopVo parse(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;
        JobGuideTopVo vo = new JobGuideTopVo();
        vo.isshow = jsonObject.optInt("topisshow", 0);
        vo.tips = jsonObject.optString("toptips", "");
        vo.isMoreShow = jsonObject.optInt("topisMoreShow", 0);
        return vo;
    }

    @Override
    public String toString() {
        // Lists all three fields for logging.
        return "JobGuideTopVo{" +
                "isshow=" + isshow +
                ", tips='" + tips + '\'' +
                ", isMoreShow=" + isMoreShow +
                '}';
    }
}
