/*
 * Public fields for a post's top state: category, times, display and cancel messages, and
 * description. toptype defaults to 0.
 */
package com.dortefen.bangjob.common.model.vo;

public class StateTopDataVO {
	public int cateid;
	public long projectTime;
	public String dispDateMsg;
	public String cancelMsg;
	
	public long startTime; //置顶开始时间
	public long endTime; //置顶结束时间
	
	public int toptype = 0; //是置顶还是待置顶
	public String cateDesc = "";
}
