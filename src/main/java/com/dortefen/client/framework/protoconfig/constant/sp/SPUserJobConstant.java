package com.dortefen.client.framework.protoconfig.constant.sp;

/**
 * 职位列表存储管理key统一定义
 */
public interface SPUserJobConstant {
	/**
	 * JobList中的Sp文件名称
	 */
	String SP_NAME = "user.job";
	/**
	 * 职位列表经营SEO新标记
	 */
	String KEY_JOB_LIST_BUSINESS_SEO_NEW = "key_job_list_business_seo_new";
}
