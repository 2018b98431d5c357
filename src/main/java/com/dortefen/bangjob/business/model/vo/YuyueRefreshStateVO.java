/*
 * Data for one item's Yuyue refresh state; every field, including numeric ones, is a String and
 * defaults to null.
 */
package com.dortefen.bangjob.business.model.vo;

public class YuyueRefreshStateVO {
	public String infoId;

	/**
	 * 预约刷新显示的状态
	 */
	public String productId;

	/**
	 * 预约刷新时间间隔
	 */
	public String interval;

	/**
	 * 预约刷新使用次数
	 */
	public String useCount;

	/**
	 * 预约刷新启用时间的时
	 */
	public String hour;
	/**
	 * 预约刷新启截止用时间的分
	 */
	public String minute;
	
	/**
	 * 预约刷新id
	 */
	public String reservedId;

}
