/*
 * Serializable job-name record with category names, category id, pinyin, data, and a type that
 * defaults to 1.
 */
package com.dortefen.client.framework.constant;

public class JobNameFilterVO implements java.io.Serializable {
	public String jobName = "";// 职位名称
	public String sCategoryName = "";// 二级目录名称
	public String tCategoryName = "";// 三级目录名称
	public String cateID = "";// 职类id
	public String pinyin = "";
	public int type = 1;
	public String data = "";
}
