/*
 * Holds the Yuyue refresh choices being submitted; every value except isUpdate is a string.
 */
package com.dortefen.bangjob.business.model.vo;

public class UploadYuyueRefreshVO {
	/**
	 * 正在编辑提交的预约刷新id
	 */
	public String reservedId = "0";
	/**
	 * 选中预约刷新的刷新间隔
	 */
	public String interval;
	/**
	 * 选中预约刷新的使用次数
	 */
	public String useCount;
	/**
	 * 选中预约刷新的使用天数
	 */
	public String day;

	/**
	 * 预约刷新启用时间的时
	 */
	public String hour;
	/**
	 * 预约刷新启用时间的分
	 */
	public String minute;
	
	/**
	 * Boxed Boolean that starts as false, so it is non-null unless something assigns null.
	 */
	public Boolean isUpdate = false;
}
