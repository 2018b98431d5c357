/*
 * Plain holder of resume detail fields plus a nested recommendation object, reached through
 * JobMultiResumeItemVo.resumeDetail; it has no logic, so numeric fields default to zero.
 */
package com.dortefen.bangjob.job.videointerview.vo;

public class JobMultiResumeVo {

    public String name;
    public int type;
    public long addtime;
    public String resumeid;
    public int salaryId;
    public int targetCateid;
    public int targetLoalid;
    public String ruserid;
    public String url;
    public String business;
    public String applypositionid;
    public JobMultiResumeRecommendVo infoRecommendData;
    public String phone;
    public int source;
    public int phoneProtected;


}
