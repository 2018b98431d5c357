/*
 * Serializable holder of one job invitation: the job, its contact and phone, its place as city,
 * local and sq ids and names with lat/lng, and the user it goes to. Strings start as empty
 * strings, so unset text reads as "". The exception is jobUrl, which starts null, and unset ints
 * start at 0.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

public class JobInvitationVO implements Serializable {
	// 职位名
	public String jobName = "";
	public String jobId = "";
	public String time = "";
	public String url = "";
	public String contact = "";
	public String phone = "";
	public String address = "";
	public int localId = 0;
	public int sqId = 0;
	public int cityId = 0;
	public String cityName = "";
	public String localName = "";
	public String sqName = "";
	public String lat = "";
	public String lng = "";
	public String toUserName = "";
	public String toUid = "";
	/**
	 * Starts at 1 rather than 0, so an invitation whose type is never set reads as type 1.
	 */
	public int type = 1;
	public String sal = "";
	public String mUrl = "";
	public int jobType;
	public String jobSalary = "";// 职位薪资
	public String jobCompany = "";// 公司名称
	public String jobWelfare = "";// 工作福利
	public String cateName = "";// 类别名称
	public int shelvesstate;//是否删除  0:删除  1：正常
	public int jobState;//职位状态(英才)  0:屏蔽, 1:正常，2:过期
	public String cardTitle = "";// 期望职位
	public String jobUrl;
	public int jobClass;//职位类别
}
