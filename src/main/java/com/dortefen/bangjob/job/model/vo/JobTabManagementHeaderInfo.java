/*
 * Gson model for the header block of a job management tab. Gson fills each public field from the
 * JSON key named in its @SerializedName, and it maps nested objects and lists into their own
 * types.
 */
package com.dortefen.bangjob.job.model.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JobTabManagementHeaderInfo {

    /**
     * title	String	推荐标题
     * subtitle	String	推荐副标题
     * actionlist	array	推荐列表
     * actionid	String	埋点Id
     */

    @SerializedName("show")
    public int show;

    @SerializedName("subtitle")
    public String subtitle;//副标题

    @SerializedName("promotioninfo")
    public JobManagementPromotionInfo promotioninfo;

    @SerializedName("title")
    public String title;

    /**
     * Gson reads this field from the key "actionlist", not from the Java name, so renaming the
     * field keeps the mapping but changing the annotation string does not.
     */
    @SerializedName("actionlist")
    public List<JobTabManagementInterviewInfo> interviewList;

    @SerializedName("actionid")
    public String actionId;

    @SerializedName("entauth")
    public AuthCompanyInfo entauth;

    @SerializedName("scorelist")
    public List<JobAiHrScore> scoreList;

    @SerializedName("airefreshalert")
    public JobAIRefreshAlertVo airefreshalert;
}
