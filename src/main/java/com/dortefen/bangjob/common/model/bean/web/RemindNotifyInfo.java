/*
 * Serializable data holder for one reminder sent from one user id to another, carrying a time, an
 * integer reminder type, a free-form data string and a category string, each reachable through a
 * plain getter and setter.
 */
package com.dortefen.bangjob.common.model.bean.web;

import java.io.Serializable;

/**
 * 提醒信息
 * 
 */
public class RemindNotifyInfo implements Serializable{
	private long mFromUid;
	private long mToUid;
	private long mTime; 
	private int mRemindType;	//提醒类型
	private String mRemindData;
	private String mCateInfo;
	
	/**
	 * Leaves both user ids and the time at 0 and both strings null until the setters fill them in.
	 */
	public RemindNotifyInfo() {
		super();
	}
	/**
	 * Copies each argument into its field as given, with no checks, so null strings stay null.
	 */
	public RemindNotifyInfo(long mFromUid, long mToUid, long mTime,
			int mRemindType, String mRemindData, String mCateInfo) {
		super();
		this.mFromUid = mFromUid;
		this.mToUid = mToUid;
		this.mTime = mTime;
		this.mRemindType = mRemindType;
		this.mRemindData = mRemindData;
		this.mCateInfo = mCateInfo;
	}
	public long getFromUid() {
		return mFromUid;
	}
	public void setFromUid(long fromUid) {
		this.mFromUid = fromUid;
	}
	public long getToUid() {
		return mToUid;
	}
	public void setToUid(long toUid) {
		this.mToUid = toUid;
	}
	public long getTime() {
		return mTime;
	}
	public void setTime(long time) {
		this.mTime = time;
	}
	public int getRemindType() {
		return mRemindType;
	}
	public void setRemindType(int remindType) {
		this.mRemindType = remindType;
	}
	
	public String getRemindData() {
		return mRemindData;
	}
	public void setRemindData(String remindData) {
		this.mRemindData = remindData;
	}
	public String getCateInfo() {
		return mCateInfo;
	}
	public void setCateInfo(String cateInfo) {
		this.mCateInfo = cateInfo;
	}
}
