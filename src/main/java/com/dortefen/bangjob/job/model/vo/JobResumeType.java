/*
 * Defines eight int codes, 1 through 8, for where a resume came from, each described by its inline
 * comment.
 */
package com.dortefen.bangjob.job.model.vo;

public class JobResumeType {
	public final static int DOWNLOAD = 1;//下载
	public final static int APPLY = 2;//主动申请 (普通职位)
	public final static int CONSIGN = 3;//推荐牛人过来的（联想职位）
	public final static int CHECK_PHONE_WITH_PHONE = 4;//查看联系方式（有电话）
	public final static int CHECK_PHONE_NO_PHONE = 5;//查看联系方式（不可能有电话）
	public final static int VISITORS = 6;//看过我的(也是牛人+接口)
	public final static int FROM_WEIXIN = 7;//从微信来
	public final static int FROM_QQ = 8;//从QQ来
	
}
