/*
 * Invitation record for a job, holding job, contact, location, recipient, salary and status
 * details as public fields.
 */
package com.dortefen.client.module.ganji.job.vo;

import java.io.Serializable;

/**
 *
 * 邀约类
 *
 */
public class JobInvitationVO implements Serializable {
    public String jobName = "";
    public String jobId = "";
    public String time = "";
    public String url = "";
    public String contact = "";
    public String phone = "";
    public String address = "";
    /**
     * The local, sq and city ids default to 0 until set.
     */
    public int localId = 0;
    public int sqId = 0;
    public int cityId = 0;
    public String cityName = "";
    public String localName = "";
    public String sqName = "";
    /**
     * Coordinates are kept as strings, defaulting to empty.
     */
    public String lat = "";
    public String lng = "";
    public String toUserName = "";
    public String toUid = "";
    public int type = 1;    // 1=普通邀约行类型 2=APP 3=接待企业 4=接待职业学院  5=兼职工作
    public String sal = "";
    public String mUrl = "";  // 二维码 URL
    public int jobType;
    public int jobClass;
    public String jobSalary = "";
    public String jobCompany = "";
    public String jobWelfare = "";
    /**
     * Has no initializer, so it stays null, unlike most string fields here, which default to
     * empty.
     */
    public String jobUrl;               // 招聘详情url
    public String cateName = "";
    public int shelvesstate;
    public int jobState;

}
