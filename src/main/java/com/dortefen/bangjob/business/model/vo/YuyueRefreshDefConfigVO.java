/*
 * Options and defaults for setting up Yuyue refresh. It holds lists of KeyValueVO choices and
 * current states, bounds and default picks as strings, and string arrays for display.
 */
package com.dortefen.bangjob.business.model.vo;

import java.util.ArrayList;

public class YuyueRefreshDefConfigVO {
	/**
	 * The four lists start empty rather than null, so callers can add or iterate without null
	 * checks. The string and array fields below start as null until they are filled.
	 */
	public ArrayList<KeyValueVO> interval = new ArrayList<KeyValueVO>();

	public ArrayList<KeyValueVO> useCount = new ArrayList<KeyValueVO>();

	public ArrayList<KeyValueVO> days = new ArrayList<KeyValueVO>();

	public ArrayList<YuyueRefreshStateVO> states = new ArrayList<YuyueRefreshStateVO>();
	
	/***************************以下是从config接口中获取的配置信息******************************************/
	public String maxH ;//有可能是小时也有可能是分钟
	public String minH ;
	/***************************定制默认的刷新间隔、使用次数、刷新天数（通过配置文件）******************************************/
	public String defInterval;
	public String defUseCount;
	public String defDay;
	public String defH;
	public String defM;
	
	/***************************以下是从配置文件中获取的配置信息******************************************/
	public String[] intervalShow;
	public String[] useCountShow;
	public String[] daysShow;
}
