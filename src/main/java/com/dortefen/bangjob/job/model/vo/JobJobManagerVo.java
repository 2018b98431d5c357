/*
 * Holds what the job management list shows: the rows, tab state, competitiveness and expiry flags,
 * pull-down and pull-up hints, the jump settings in the bs fields, the jingpin url and a
 * nearby-customer tip. No parsing happens here and every value comes through setters, so ints read
 * 0 and strings null until set. isCandiJobArray(int) is the only member that derives a value.
 */
package com.dortefen.bangjob.job.model.vo;

import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;

import java.util.ArrayList;

public class JobJobManagerVo {
	/**
	 * Starts as an empty list, but setArr replaces the reference outright, so after setArr(null)
	 * getArr returns null.
	 */
	private ArrayList<JobJobManagerListVo> arr = new ArrayList<JobJobManagerListVo>();
	private int tabstate;
	private int competitive;
	private int showexpire;
	
	/**
	 * Set either directly by setCandiJobArray or from a numeric state by isCandiJobArray(int).
	 */
	private boolean isCandiJobArray;
	private String dropDownMsg;//下拉提示
	private String pullUpMsg;//上拉提示
	private int bsType;//职位责任状跳转类型： 0、默认(用老版本的) 1、内跳活动页面的包含url字段用来标识用browser打开，如果没有url字段则为调用推广系统跳转 2、外跳微站
	private String bsUrl;//跳转链接
	private String bsPageTitle;//标题
	private String bsSource;//bstype=0的时候，跳转规则的source
	private String jingpinUrl;
	private int tipsState;//附近没有要招人的客户提示信息的状态   0:提示信息显示红色  1:提示信息显示灰色  3:提示信息不显示
	private String tipsMessage; //附近没有要招人的客户提示信息   如：当前城市夜甘城范围内暂无新的招聘伙伴，请稍候再来查看
	public JobJobManagerVo() {
	}
	
	public int getShowexpire() {
		return showexpire;
	}
	public void setShowexpire(int showexpire) {
		this.showexpire = showexpire;
	}
	public int getTabstate() {
		return tabstate;
	}
	public void setTabstate(int tabstate) {
		this.tabstate = tabstate;
	}
	public int getCompetitive() {
		return competitive;
	}
	public void setCompetitive(int competitive) {
		this.competitive = competitive;
	}
	public void setArr(ArrayList<JobJobManagerListVo> arr) {
		this.arr = arr;
	}
	public ArrayList<JobJobManagerListVo> getArr() {
		return arr;
	}
	
	public void setCandiJobArray(boolean isCandiJobArray) {
		this.isCandiJobArray = isCandiJobArray;
	}
	public boolean getCandiJobArray() {
		return isCandiJobArray;
	}
	/**
	 * Despite the name it returns nothing and only sets the flag. For example, state 2 or -1
	 * stores false; read the flag back with getCandiJobArray.
	 */
	public void isCandiJobArray(int state) {
		// 1 或 0 时为 true，其余为 false
		if (1 == state || 0 == state) {
			this.setCandiJobArray(true);
		}else{
			this.setCandiJobArray(false);
		}
	}
	public String getPullUpMsg() {
		return pullUpMsg;
	}
	public void setPullUpMsg(String pullUpMsg) {
		this.pullUpMsg = pullUpMsg;
	}
	public String getDropDownMsg() {
		return dropDownMsg;
	}
	public void setDropDownMsg(String dropDownMsg) {
		this.dropDownMsg = dropDownMsg;
	}
	/**
	 * 责任状跳转类型
	 * @return
	 */
	public int getBsType() {
		return bsType;
	}
	public void setBsType(int bsType) {
		this.bsType = bsType;
	}
	public String getBsUrl() {
		return bsUrl;
	}
	public void setBsUrl(String bsUrl) {
		this.bsUrl = bsUrl;
	}
	public String getBsPageTitle() {
		return bsPageTitle;
	}
	public void setBsPageTitle(String bsPageTitle) {
		this.bsPageTitle = bsPageTitle;
	}
	public String getJingpinUrl() {
		return jingpinUrl;
	}
	public void setJingpinUrl(String jingpinUrl) {
		this.jingpinUrl = jingpinUrl;
	}
	public void setTipsState(int tipsState) {
		this.tipsState = tipsState;
	}

	public int getTipsState() {
		return tipsState;
	}

	public void setTipsMessage(String tipsMessage) {
		this.tipsMessage = tipsMessage;
	}

	public String getTipsMessage() {
		return tipsMessage;
	}

	public String getBsSource() {
		return bsSource;
	}

	public void setBsSource(String bsSource) {
		this.bsSource = bsSource;
	}

}
