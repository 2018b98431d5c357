/*
 * Praise entry parsed from a JSON object; each field keeps its default unless its key is present.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

import org.json.JSONObject;

public class JobStatePraiseVo implements Serializable {

    public String subname = "";
    public long subuid = 0l;
    public long pratime = 0l;
    public String stateid = "";
    public int ispraise = 1;
    public String headerimage = "";
    /**
     * identity starts as "0", not empty, so a missing key still yields a value.
     */
    public String identity = "0";

    /**
     * The time is read from the key ts and the header image from image. stateid and ispraise are
     * never read here, so ispraise stays 1 and stateid is set afterwards by JobStateVo. A
     * conversion failure or a null object is caught and printed, and the fields set before it are
     * kept.
     */
    public static JobStatePraiseVo parse(JSONObject jsonObject) {
        JobStatePraiseVo jobStatePraiseVo = new JobStatePraiseVo();
        try {
            if (jsonObject.has("subname")) {
                jobStatePraiseVo.subname = jsonObject.getString("subname");
            }
            if (jsonObject.has("subuid")) {
                jobStatePraiseVo.subuid = jsonObject.getLong("subuid");
            }
            if (jsonObject.has("ts")) {
                jobStatePraiseVo.pratime = jsonObject.getLong("ts");
            }
            if (jsonObject.has("image")) {
                jobStatePraiseVo.headerimage = jsonObject.getString("image");
            }
            if (jsonObject.has("identity")) {
                jobStatePraiseVo.identity = jsonObject.getString("identity");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jobStatePraiseVo;
    }
}
