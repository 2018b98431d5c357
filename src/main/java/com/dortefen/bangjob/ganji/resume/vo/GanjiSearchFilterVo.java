/*
 * Holds the advanced resume search filters and the page number p, which starts at 1. init resets
 * every filter to an empty string, clears the age list and sets p back to 1.
 */
package com.dortefen.bangjob.ganji.resume.vo;

import java.util.ArrayList;
import java.util.List;

/***
 * 高级搜索过滤条件实体
 */
public class GanjiSearchFilterVo {
	//性别
	public String gender;
	//学历
	public String edu;
	//年龄
	public List<String> age;
	//关键字
	public String keyword;
	//更新时间
	public String updatetime;
	//工作经验
	public String exper;
	//当前工作
	public String major;
	//期望工作
	public String tag;
	//地址
	public String localid;
	public String districtid;
	public String streetId;
	/**
	 * 页数
	 */
	public int p = 1;
	/***
	 * 重置
	 */
	public void init() {
		gender = "";
		edu = "";
		// age is cleared rather than replaced, so any other holder of this list sees the reset.
		// The constructor guarantees that age is non-null.
		age.clear();
		exper = "";
		keyword = "";
		updatetime = "";
		localid = "";
		districtid = "";
		streetId = "";
		p = 1;
		major = "";
		tag = "";
	}


	/**
	 * Only age is initialised here; the string filters stay null until init is called.
	 */
	public GanjiSearchFilterVo() {
		age = new ArrayList<String>();
	}
}
