/*
 * Gson model for one HR score entry: value, unit and name as text, type and trend as ints.
 */
package com.dortefen.bangjob.job.model.vo;

import com.google.gson.annotations.SerializedName;

public class JobAiHrScore {

    @SerializedName("value")
    public String value;

    @SerializedName("type")
    public int type;

    @SerializedName("unit")
    public String unit;

    @SerializedName("name")
    public String name;

    @SerializedName("trend")
    public int trend;
}
