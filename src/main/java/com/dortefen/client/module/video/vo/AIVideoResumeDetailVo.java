/*
 * Public-field holder for a resume's detail: name, id, phone with a protection flag (0 default, 1
 * protected), URL, business, add time, source, type (1 ordinary, 5 attachment) and target ids.
 */
package com.dortefen.client.module.video.vo;

public class AIVideoResumeDetailVo {
    public String name;
    public String resumeid;
    public String phone;
    public int phoneProtected; //默认=0 受保护=1
    public String url;
    public String business;
    public long addtime;
    public int source;
    public int type; // 1 普通简历 5 附件简历
    public String ruserid;
    public int salaryId;
    public int targetCateid;
    public int targetLoalid;
    public String applypositionid; //附件简历接口必填
}
