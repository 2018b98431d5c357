/*
 * Holds one candidate entry built from an org.json object by parse, which copies each key that is
 * present into a field and otherwise keeps the field's default. changto then copies a subset of
 * these fields into a JobResumeListItemVo and reads age back from the text form that parse
 * produced, so the two methods must agree on that format.
 */
package com.dortefen.bangjob.job.model.vo;

import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 闲聊人才
 */
public class JobTalentFigureChatVO implements Serializable{
    public long sortid = 0;
    /**
     * Filled from the JSON key "rid". Several fields here are read from keys with other names,
     * such as "id", "imageUrl", "bus", "cname" and "dis".
     */
    public String resumeid = "";
    public long ruserid = 0;
    public String image = "";
    public String name = "";
    public String sex = "";
    public String business = "";
    public String applyjob = "";
    public long applyjobid = 0;
    public String idsal = "";
    public String distance = "";
    public int pushtype = 0;

    /**
     * Unlike most fields it has no default, so it stays null when "url" is absent.
     */
    public String  url;
    public String age = "";
    public String experience = "";
    public String educational = "";
    public boolean isdate;
    public boolean isonline;
    public int isresume;
    public int effecttag;
    /**
     * Stays -1 when "validposition" is absent.
     */
    public int validPosition = -1;
    public String sid = "0";

    /**
     * All reads share one try block. If getInt or getString cannot convert a value, it throws,
     * every later key is skipped, and the partly filled object is still returned. A null json
     * fails at the first has call and yields an object holding only defaults.
     */
    public static JobTalentFigureChatVO parse (JSONObject json){
        JobTalentFigureChatVO talentVO = new JobTalentFigureChatVO();
        try{
            if(json.has("sortid")){
                talentVO.sortid = json.optLong("sortid");
            }

            if(json.has("rid")){
                talentVO.resumeid = json.optString("rid");
            }

            if(json.has("id")){
                talentVO.ruserid = json.optLong("id");
            }

            if(json.has("imageUrl")){
                talentVO.image = json.optString("imageUrl");
            }

            if(json.has("name")){
                talentVO.name = json.optString("name");
            }

            if(json.has("sex")){
                // Only 1 and 0 map to a label; any other number leaves sex as the empty string.
                int sex = json.getInt("sex");
                if(sex == 1){
                    talentVO.sex = "男";
                }else if(sex == 0){
                    talentVO.sex = "女";
                }
            }

            if(json.has("bus")){
                talentVO.business = json.optString("bus");
            }

            if(json.has("cname")){
                talentVO.applyjob = json.optString("cname");
            }

            if(json.has("applyjobid")){
                talentVO.applyjobid = json.optLong("applyjobid");
            }

            if(json.has("idsal")){
                talentVO.idsal = json.optString("idsal");
            }

            if(json.has("dis")){
                talentVO.distance = json.optString("dis");
            }

            if(json.has("pushtype")){
                talentVO.pushtype = json.optInt("pushtype");
            }

            if(json.has("age")){

                // The raw text is stored first, so if getInt throws on a non-numeric age, that
                // text remains. Otherwise 25 becomes "25岁" and -1 stays "-1".
                talentVO.age = json.optString("age");
                int age = json.getInt("age");
                if (age!=-1){
                    talentVO.age = age + "岁";
                }else{
                    talentVO.age = "-1";
                }
            }

            if(json.has("experience")){
                talentVO.experience = json.optString("experience");
            }

            if(json.has("educational")){
                talentVO.educational = json.optString("educational");
            }

            if (json.has("url")) {
                talentVO.url = json.optString("url");
            }

            if(json.has("isdate")){
                talentVO.isdate = json.optBoolean("isdate");
            }

            if(json.has("isonline")){
                talentVO.isonline = json.optBoolean("isonline");
            }
            if(json.has("isresume")){
                talentVO.isresume = json.getInt("isresume");
            }

            if(json.has("effecttag")){
                talentVO.effecttag = json.getInt("effecttag");
            }

            if(json.has("validposition")){
                talentVO.validPosition = json.getInt("validposition");
            }

            if (json.has("sid")) {
                talentVO.sid = json.getString("sid");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return talentVO;
    }

    /**
     * Only five fields are copied. The "岁" suffix is removed before Integer.parseInt, so
     * "25岁" gives 25 and "-1" gives -1. A null resumeVo leaves the
     * result empty.
     */
    public static JobResumeListItemVo changto(JobTalentFigureChatVO resumeVo){

        JobResumeListItemVo jobResumeListItemVo = new JobResumeListItemVo();

        try {
            jobResumeListItemVo.resumeID = resumeVo.resumeid;
            jobResumeListItemVo.name = resumeVo.name;
            jobResumeListItemVo.sex = resumeVo.sex;
            // With the default empty age, parseInt throws here, so resumeID, name and sex are
            // copied but url is not.
            jobResumeListItemVo.age = Integer.parseInt(resumeVo.age.replace("岁", ""));
            jobResumeListItemVo.url = resumeVo.url;

        }catch (Exception e){
            e.printStackTrace();
        }

        return jobResumeListItemVo;

    }

}
