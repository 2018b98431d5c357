/*
 * Holds one filter category: its id, display name, the labels that can be chosen, whether only one
 * label may be selected, and a count of selected labels.
 */
package com.dortefen.bangbang.uicomponents.v2.adapter;

import java.util.ArrayList;
import java.util.List;

public class MutliFilterData {
	List<LabelInfo> mTList;
	String cateId;
	String name;
	boolean isSingleSelect;
	/**
	 * Stored as given; nothing here derives it from the labels' isSelect flags.
	 */
	int selectNum = 0;
	
	public MutliFilterData(){
		// Starts with an empty list so getTList is non-null until setTList replaces it.
		mTList = new ArrayList<LabelInfo>();
	}
	
	public boolean isSingleSelect() {
        return isSingleSelect;
    }

    public void setSingleSelect(boolean isSingleSelect) {
        this.isSingleSelect = isSingleSelect;
    }

    public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCateId() {
		return cateId;
	}

	public void setCateId(String cateId) {
		this.cateId = cateId;
	}

	public List<LabelInfo> getTList() {
		return mTList;
	}

	public void setTList(List<LabelInfo> mIList) {
		this.mTList = mIList;
	}

	public int getSelectNum() {
	    return selectNum;
	}
	
	public void setSelectNum(int selectNum) {
	    this.selectNum = selectNum;
	}
	
	/**
	 * One selectable label; isSelect starts false.
	 */
	public static class LabelInfo{
	    public String name;
	    public boolean isSelect = false;
	    public String id;
	    public String pid;
	}
}
