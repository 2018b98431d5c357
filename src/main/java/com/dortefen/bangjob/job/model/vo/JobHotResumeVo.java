/*
 * Parses a type and a list of names; the "data" value is itself a JSON string.
 */
package com.dortefen.bangjob.job.model.vo;

import com.dortefen.client.core.utils.JsonUtils;

import java.util.List;

import org.json.JSONObject;

public class JobHotResumeVo {
    public int type = 1;
    public List<String> names;

    public static JobHotResumeVo parse(JSONObject json) {
        JobHotResumeVo vo = new JobHotResumeVo();
        // json must not be null. A missing "type" gives 0, which replaces the field's default of
        // 1.
        vo.type = json.optInt("type");
        String data = json.optString("data");
        // Turns the "data" string into a raw List through JsonUtils.
        vo.names=JsonUtils.getDataFromJson(data, List.class);
        return vo;
    }

}
