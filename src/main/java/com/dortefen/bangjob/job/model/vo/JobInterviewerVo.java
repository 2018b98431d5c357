/*
 * Parses one interviewer JSON object into fields whose strings default to "" and whose numbers
 * default to 0; absent keys keep those defaults. Keys are read in a fixed order inside one try. A
 * value of the wrong type throws and stops parsing there, so earlier fields keep their parsed
 * values and later ones keep their defaults. A null json is caught the same way, and the object is
 * returned with all defaults.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

import org.json.JSONObject;

public class JobInterviewerVo implements Serializable {

    /**
    历史邀约列表实体
     */
    public String name = "";
    public String did = "";
    public long time = 0;
    public String sex = "";
    public String age = "";
    /**
     * Filled from the "local" key.
     */
    public String postion = "";
    public String hometown = "";
    /**
     * Filled from the "cjob" key.
     */
    public String curruntjob = "";
    public String experience = "";
    public String interviewtime = "";
    public String headerimage = "";
    public String url = "";
    /**
     * Filled from "isinvitenew", with 4 folded into 1.
     */
    public int isdate = 0;
    /**
     * `iphone` comes from "phone" and `cphone` from "kfphone".
     */
    public String iphone = "";
    public String cphone = "";
    public String jname = "";
    public String jid = "";
    public String enter = "";
    public String entphone = "";

    public long rid = 0;


    /**
     * 实体转换
     * @param json
     * @return JobInterviewerVo
     */
    public static JobInterviewerVo parse(JSONObject json) {
        JobInterviewerVo i = new JobInterviewerVo();
        try {
            if (json.has("name")) {
                i.name = json.getString("name");
            }
            if (json.has("age")) {
                i.age = json.getString("age");
            }
            if (json.has("exp")) {
                i.experience = json.getString("exp");
            }
            if (json.has("did")) {
                i.did = json.getString("did");
            }
            // `time` is a long from "update", while `interviewtime` is a separate string from the
            // "time" key.
            if (json.has("update")) {
                i.time = json.getLong("update");
            }

            if (json.has("local")) {
                i.postion = json.getString("local");
            }

            if (json.has("hometown")) {
                i.hometown = json.getString("hometown");
            }


            if (json.has("cjob")) {
                i.curruntjob = json.getString("cjob");
            }

            if (json.has("image")) {
                i.headerimage = json.getString("image");
            }
            if (json.has("isinvitenew")){
                i.isdate = json.getInt("isinvitenew");
                // For example, isinvitenew 4 becomes 1, and 2 stays 2.
                if(i.isdate==4){
                    i.isdate =1;
                }
            }
            if(json.has("time")){
                i.interviewtime = json.getString("time");
            }

            if (json.has("resumeurl")) {
                i.url = json.getString("resumeurl");
            }

            //"sex":1
            if (json.has("sex")) {
                // 1 maps to "男", and any other int, 0 included, maps to "女". A non-int value
                // throws and skips every key after it.
                if(json.getInt("sex")==1){
                    i.sex = "男";
                }else{
                    i.sex = "女";
                }
            }

            if(json.has("phone")){
                i.iphone = json.getString("phone");
            }

            if(json.has("kfphone")){
                i.cphone = json.getString("kfphone");
            }
            if(json.has("entphone")){
                i.entphone = json.getString("entphone");
            }
            if(json.has("jname")){
                i.jname = json.getString("jname");
            }
            if(json.has("jid")){
                i.jid = json.getString("jid");
            }
            if(json.has("enter")){
                i.enter = json.getString("enter");
            }

            // Read last, so any earlier failure leaves rid at 0.
            if(json.has("rid")){
                i.rid = json.getLong("rid");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }


}
