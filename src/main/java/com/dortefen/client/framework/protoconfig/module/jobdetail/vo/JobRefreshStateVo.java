/*
 * Plain serializable holder for a job's refresh state. Its private fields are reached only through
 * getters and setters, and nothing here parses or validates them.
 */
package com.dortefen.client.framework.protoconfig.module.jobdetail.vo;

import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobComNameContactVo;

import java.io.Serializable;

public class JobRefreshStateVo implements Serializable {

	/**
	 * Fixed id, so instances that were already serialized stay readable after compatible changes.
	 */
	private static final long serialVersionUID = -1557270222722029034L;
	
	/**
	 * Integer state code that stays 0 until setRefreshstate is called; the string fields start as
	 * null.
	 */
	private int refreshstate;
	private String refreshmsg;
	private String jobId;
	private String tips;
	private String save;
	private String desc;
	private String buttonMsg;
	/**
	 * Serializing an instance writes this nested object too, so a non-null value must be
	 * Serializable, or writeObject throws NotSerializableException.
	 */
	private JobComNameContactVo jobComNameContactVo;

	public int getRefreshstate() {
		return refreshstate;
	}
	public void setRefreshstate(int refreshstate) {
		this.refreshstate = refreshstate;
	}
	public String getRefreshmsg() {
		return refreshmsg;
	}
	public void setRefreshmsg(String refreshmsg) {
		this.refreshmsg = refreshmsg;
	}
	public String getJobId() {
		return jobId;
	}
	public void setJobId(String jobId) {
		this.jobId = jobId;
	}
	public String getTips() {
		return tips;
	}
	public void setTips(String tips) {
		this.tips = tips;
	}
	public String getSave() {
		return save;
	}
	public void setSave(String save) {
		this.save = save;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getButtonMsg() {
		return buttonMsg;
	}
	public void setButtonMsg(String buttonMsg) {
		this.buttonMsg = buttonMsg;
	}

	public JobComNameContactVo getJobComNameContactVo() {
		return jobComNameContactVo;
	}

	public void setJobComNameContactVo(JobComNameContactVo jobComNameContactVo) {
		this.jobComNameContactVo = jobComNameContactVo;
	}
}
