/*
 * Share details of a job, built from a JSON object by parseJsonObject.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

import org.json.JSONObject;

public class JobShareInfoVo implements Cloneable, Serializable {

    public String name;
    public String welfare;
    public String infoName;
    public String salary;
    public String local;
    public String people;
    public String url;

    /**
     * Always returns a new object. A null input leaves all seven fields null, while a present
     * object turns each missing key into the empty string. Callers therefore see null in one case
     * and "" in the other.
     */
    public static JobShareInfoVo parseJsonObject(JSONObject jsonObject) {
        JobShareInfoVo jobInfo = new JobShareInfoVo();
        if (jsonObject != null) {
            jobInfo.name = jsonObject.optString("name", "");
            jobInfo.welfare = jsonObject.optString("welfare", "");
            jobInfo.infoName = jsonObject.optString("infoName", "");
            jobInfo.salary = jsonObject.optString("salary", "");
            jobInfo.local = jsonObject.optString("local", "");
            jobInfo.people = jsonObject.optString("people", "");
            jobInfo.url = jsonObject.optString("url", "");
        }

        return jobInfo;
    }
}
