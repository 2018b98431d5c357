/*
 * Describes the extra filter options for job lists. Each type has a string key, a display name and
 * a single-choice flag, all held in static maps that are filled once when the class loads. Each
 * instance carries a category list plus one MutliFilterData per type named in filterTypes.
 */
package com.dortefen.bangjob.job.model.vo;

import com.dortefen.bangbang.uicomponents.v2.adapter.MutliFilterData;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class JobMoreFilterVo implements Serializable {
	public static final String TYPE_CATE = "0";
	public static final String TYPE_EXP = "1";
	public static final String TYPE_EDU = "2";
	public static final String TYPE_AGE = "3";
	public static final String TYPE_TIME = "4";
	public static final String TYPE_SEX = "5";

	/**
	 * Leaves out TYPE_CATE, which uses cateList instead of an entry in mListMap.
	 */
	public static String[] filterTypes = new String[] { TYPE_EXP, TYPE_EDU,TYPE_AGE,TYPE_TIME,TYPE_SEX };
	public static Map<String, String> filterName = new HashMap<String, String>();
	public static Map<String, Boolean> filterSingle = new HashMap<String, Boolean>();
	static {
		filterName.put(TYPE_CATE, "职位");
		// Every type, category included, is marked single choice.
		filterSingle.put(TYPE_CATE, true);
		
		filterName.put(TYPE_EXP, "经验");
		filterSingle.put(TYPE_EXP, true);
		filterName.put(TYPE_EDU, "学历");
		filterSingle.put(TYPE_EDU, true);
		filterName.put(TYPE_AGE, "年龄");
		filterSingle.put(TYPE_AGE, true);
		filterName.put(TYPE_TIME, "活跃时间");
		filterSingle.put(TYPE_TIME, true);
		filterName.put(TYPE_SEX, "性别");
		filterSingle.put(TYPE_SEX, true);

	}
	
	public LocalInfos cateList = new LocalInfos();

	public Map<String, MutliFilterData> mListMap = new HashMap<String, MutliFilterData>();

	public JobMoreFilterVo() {
		mListMap.put(TYPE_EXP, new MutliFilterData());
		mListMap.put(TYPE_EDU, new MutliFilterData());
		mListMap.put(TYPE_AGE, new MutliFilterData());
		mListMap.put(TYPE_TIME, new MutliFilterData());
		mListMap.put(TYPE_SEX, new MutliFilterData());
	}
}
