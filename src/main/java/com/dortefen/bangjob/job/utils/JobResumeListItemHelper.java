/*
 * Builds a resume list item from one JSON object. Most keys are read only when present, so a
 * missing key leaves the item's own default, while a few fields are always assigned with a
 * fallback. Later reads can override earlier ones: usericon wins over pic, and non-empty values
 * under cardmaps replace the top-level experience and educational. All reads share one try block,
 * so the first value that cannot be read as the asked type stops parsing, and the item is returned
 * with only the fields set before it.
 */
package com.dortefen.bangjob.job.utils;

import android.text.TextUtils;

import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Holds no fields; parse is its only member.
 */
public class JobResumeListItemHelper implements Serializable {

    /**
     * Always returns the new item, never null. A null argument makes the first has call throw,
     * which the catch absorbs, leaving an empty item.
     */
    public static  JobResumeListItemVo parse(JSONObject jsonContent) {
        JobResumeListItemVo resumeListItemVo = new JobResumeListItemVo();
        try {
            if (jsonContent.has("resumeid")) {
                // getString turns a number such as 123 into the string "123", so a numeric
                // resumeid still parses. getInt, getLong and getBoolean throw on a value they
                // cannot convert.
                resumeListItemVo.resumeID = jsonContent.getString("resumeid");
            }
            if (jsonContent.has("name")) {
                resumeListItemVo.name = jsonContent.getString("name");
            }
            if (jsonContent.has("nameurl")) {
                resumeListItemVo.nameurl = jsonContent.getString("nameurl");
            }
            if (jsonContent.has("business")) {
                // The business key fills the district field.
                resumeListItemVo.district = jsonContent.getString("business");
            }
            if (jsonContent.has("sex")) {
                // A sex of 1 gives 男 and any other number gives 女; sexStr is stored separately
                // below.
                resumeListItemVo.sex = jsonContent.getInt("sex") == 1 ?
                        "男" : "女";
            }

            if (jsonContent.has("sexStr")) {
                resumeListItemVo.sexStr = jsonContent.getString("sexStr");
            }

            if (jsonContent.has("age")) {
                resumeListItemVo.age = jsonContent.getInt("age");
            }
            if (jsonContent.has("ageStr")) {
                resumeListItemVo.ageStr = jsonContent.getString("ageStr");
            }
            if (jsonContent.has("experience")) {
                resumeListItemVo.experience = jsonContent
                        .getString("experience");
            }
            if (jsonContent.has("currentposition")) {
                resumeListItemVo.currentJob = jsonContent
                        .getString("currentposition");
            }

            if (jsonContent.has("applypositionid")) {
                resumeListItemVo.applypositionid = jsonContent
                        .getString("applypositionid");
            }

            if (jsonContent.has("applyposition")) {
                resumeListItemVo.applyJob = jsonContent
                        .getString("applyposition");
            }
            if (jsonContent.has("updatedate")) {
                resumeListItemVo.updateDate = jsonContent
                        .getString("updatedate");
            }
            if (jsonContent.has("senddate")) {
                resumeListItemVo.sendDate = jsonContent.getString("senddate");
            }
            if (jsonContent.has("phone")) {
                resumeListItemVo.phone = jsonContent.getString("phone");
            }
            if (jsonContent.has("educational")) {
                resumeListItemVo.educational = jsonContent
                        .getString("educational");
            }
            if (jsonContent.has("url")) {
                resumeListItemVo.url = jsonContent.getString("url");
            }
            if (jsonContent.has("type")) {
                resumeListItemVo.type = jsonContent.getInt("type");
            }
            if (jsonContent.has("sortid")) {
                resumeListItemVo.sortDate = jsonContent.getLong("sortid");
            }

            // ruserid is preferred. userid is read only when ruserid is absent, even if ruserid
            // holds an empty string.
            if (jsonContent.has("ruserid")) {
                resumeListItemVo.ruserId = jsonContent.getString("ruserid");
            } else if (jsonContent.has("userid")) {
                resumeListItemVo.ruserId = jsonContent.getString("userid");
            }
            if (jsonContent.has("evaluation")) {
                resumeListItemVo.evaluation = jsonContent
                        .getString("evaluation");
            }
            if (jsonContent.has("isfree")) {
                // isfree fills isGive and isdel fills isClose; getBoolean accepts true/false or
                // the strings "true"/"false".
                resumeListItemVo.isGive = jsonContent.getBoolean("isfree");
            }
            if (jsonContent.has("isread")) {
                resumeListItemVo.isRead = jsonContent.getBoolean("isread");
            }
            if (jsonContent.has("isdel")) {
                resumeListItemVo.isClose = jsonContent.getBoolean("isdel");
            }
            if (jsonContent.has("id")) {
                resumeListItemVo.id = jsonContent.getLong("id");
            }
            if (jsonContent.has("isInvited")) {
                // Only the value 1 means invited; 0, 2 or any other number gives false.
                resumeListItemVo.isInvited = jsonContent.getInt("isInvited") == 1;
            }
            if (jsonContent.has("status")) {
                resumeListItemVo.status = jsonContent.getInt("status");
            }
            if (jsonContent.has("distance")) {
                resumeListItemVo.distance = jsonContent
                        .getString("distance");
            }
            if (jsonContent.has("infoid")) {
                resumeListItemVo.infoId = jsonContent.getLong("infoid");
            }
            if (jsonContent.has("robtime")) {
                resumeListItemVo.robtime = jsonContent.getLong("robtime");
            }
            if (jsonContent.has("applyjobid")) {
                resumeListItemVo.applyjobid = jsonContent.getLong("applyjobid");
            }
            if (jsonContent.has("sid")) {
                resumeListItemVo.sid = jsonContent.getString("sid");
            }
            if (jsonContent.has("salary")) {
                resumeListItemVo.salary = jsonContent.getString("salary");
            }
            if (jsonContent.has("usericon")) {
                resumeListItemVo.portraitUrl = jsonContent.getString("usericon");
            }
            // Must stay after the usericon read, because pic fills the portrait only when usericon
            // was absent or empty.
            if (jsonContent.has("pic") && TextUtils.isEmpty(resumeListItemVo.portraitUrl)) {
                resumeListItemVo.portraitUrl = jsonContent.optString("pic");
            }
            if (jsonContent.has("phoneProtected")) {
                resumeListItemVo.protectphone = jsonContent.getInt("phoneProtected");
            }
            // Read without a has check, so a missing or non-numeric servertime gives 0.
            resumeListItemVo.serverTime = jsonContent.optLong("servertime", 0);
            if (jsonContent.has("addtime")) {
                resumeListItemVo.createTime = jsonContent.optLong("addtime", 0);
            }
            if (jsonContent.has("icon")) {
                resumeListItemVo.icon = jsonContent.optString("icon");
            }
            if (jsonContent.has("source")) {
                // A source that is present but not numeric becomes -1.
                resumeListItemVo.source = jsonContent.optInt("source", -1);
            }

            if (jsonContent.has("recReason")) {
                resumeListItemVo.recReason = jsonContent.optString("recReason");
            }

            if (jsonContent.has("targetCateid")) {
                resumeListItemVo.targetCateid = jsonContent.optInt("targetCateid");
            }
            if (jsonContent.has("targetLoalid")) {
                resumeListItemVo.targetLoalid = jsonContent.optInt("targetLoalid");
            }
            if (jsonContent.has("salaryId")) {
                resumeListItemVo.salaryId = jsonContent.optInt("salaryId");
            }
            if (jsonContent.has("consumestate")) {
                resumeListItemVo.consumeState = jsonContent.optInt("consumestate", 0);
            }
            // seriesId and feedbacktype are always assigned: a missing key gives the empty string
            // and 0.
            resumeListItemVo.seriesId = jsonContent.optString("seriesId", "");
            resumeListItemVo.feedbacktype = jsonContent.optInt("feedbacktype");

            // cardmaps is read after the top-level keys, so its non-empty experience and
            // educational overwrite theirs, while empty strings there leave them alone. cityName
            // is set only from here.
            JSONObject cardmaps = jsonContent.optJSONObject("cardmaps");
            if (cardmaps != null){
                String experience = cardmaps.optString("experience", "");
                if (!TextUtils.isEmpty(experience)){
                    resumeListItemVo.experience = experience;
                }
                String locationName = cardmaps.optString("cityName", "");
                if (!TextUtils.isEmpty(locationName)){
                    resumeListItemVo.cityName = locationName;
                }
                String educational = cardmaps.optString("educational", "");
                if (!TextUtils.isEmpty(educational)){
                    resumeListItemVo.educational = educational;
                }
                resumeListItemVo.lastWorks = JobResumeListItemVo.WorkInfo.parser(cardmaps);
                resumeListItemVo.lastEducation = JobResumeListItemVo.EducationInfo.parser(cardmaps);
            }
            // These four are read without a has check, so absent keys give the empty string or 0.
            resumeListItemVo.activeLabel = jsonContent.optString("activeLabel");
            resumeListItemVo.activeUpdate = jsonContent.optString("activeUpdate");
            resumeListItemVo.isUserAuthName = jsonContent.optInt("isUserAuthName");
            resumeListItemVo.ganjiShow = jsonContent.optInt("ganjiShow");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resumeListItemVo;
    }
}
