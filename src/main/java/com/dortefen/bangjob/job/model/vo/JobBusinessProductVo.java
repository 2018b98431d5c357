/*
 * Message entry with type code 11; parse copies url, title and subtitle from JSON into url and the
 * inherited row texts, and optString gives "" for any missing key.
 */
package com.dortefen.bangjob.job.model.vo;

import org.json.JSONObject;

public class JobBusinessProductVo extends JobMessageVO {
    public String url;

    public JobBusinessProductVo() {
    }

    public void parse(JSONObject jsonObject) {
        url = jsonObject.optString("url");
        rowOneText = jsonObject.optString("title");
        rowTwoText = jsonObject.optString("subtitle");
    }

    @Override
    public int getType() {
        return 11;
    }

}
