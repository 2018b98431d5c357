/*
 * Gson model holding a url and a position string, each mapped from the JSON key of the same name.
 */
package com.dortefen.bangjob.job.model.vo;

import com.google.gson.annotations.SerializedName;

public class JobAIRefreshAlertVo {

    @SerializedName("url")
    public String url;

    @SerializedName("position")
    public String position;
}
