/*
 * Carries the data an IMFilterComponent reads: mFilterDatas maps each filter key to its option
 * list, and hasChosenDataMap maps keys to values shown as preselected button titles. filterKey and
 * filterContent are only held and exposed by getters and setters. Maps passed in are stored as
 * given, not copied.
 */
package com.dortefen.bangbang.uicomponents.filtercomponent;

import java.util.ArrayList;
import java.util.Map;

/**
 * 用于设置过滤组件的数据
 *
 * @param<T>BaseFilterEntity类型子类
 */
public class IMFilterComponentDescriptor<T> {
	private String filterKey;
	private ArrayList<String> filterContent;
	private Map<String, T> hasChosenDataMap;
	/**
	 * filterKey1--[filterData1,filterData2.......filterDataN]
	 * filterKey2--[filterData1,filterData2.......filterDataN]
	 * ............................................
	 * filterKey3--[filterData1,filterData2.......filterDataN]
	 * key为以上所有filterKey
	 */
	private Map<String, ArrayList<T>> mFilterDatas;

	public IMFilterComponentDescriptor(String filterKey) {
		this(filterKey,null);
	}
	
	IMFilterComponentDescriptor(String filterKey,ArrayList<String> filterContent) {
		this.filterKey = filterKey;
		this.filterContent = filterContent;
	}

	/**
	 * Only this constructor sets mFilterDatas; the others leave it null until setmFilterDatas is
	 * called.
	 */
	public IMFilterComponentDescriptor(Map<String, ArrayList<T>> filterDatas) {
		this.mFilterDatas = filterDatas;
	}

	public String getFilterKey() {
		return filterKey;
	}

	public void setFilterKey(String filterKey) {
		this.filterKey = filterKey;
	}
	public ArrayList<String> getFilterContent() {
		return filterContent;
	}
	
	public void setFilterContent(ArrayList<String> filterContent) {
		this.filterContent = filterContent;
	}
	

	public Map<String, ArrayList<T>> getmFilterDatas() {
		return mFilterDatas;
	}

	public void setmFilterDatas(
			Map<String, ArrayList<T>> mFilterDatas) {
		this.mFilterDatas = mFilterDatas;
	}
	

	public Map<String, T> getHasChosenDataMap() {
		return hasChosenDataMap;
	}

	/**
	 * IMFilterComponent casts each value here to BaseFilterEntity.
	 */
	public void setHasChosenDataMap(Map<String, T> hasChosenDataMap) {
		this.hasChosenDataMap = hasChosenDataMap;
	}
}
