/*
 * Serializable holder of a cid and label info grouped as a list of lists of JobTypeTagItemVo.
 */
package com.dortefen.client.module.job.publish.vo;

import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobTypeTagItemVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JobTypeTagVo implements Serializable {
	private static final long serialVersionUID = -8726930007945298614L;
	private int cid;
	/**
	 * Starts as an empty outer list, so a new instance never returns null. setLabelinfo replaces
	 * the whole reference, so passing null makes getLabelinfo return null.
	 */
	private List<List<JobTypeTagItemVo>> labelinfos = new ArrayList<List<JobTypeTagItemVo>>();

	public List<List<JobTypeTagItemVo>> getLabelinfo() {
		return labelinfos;
	}

	public void setLabelinfo(List<List<JobTypeTagItemVo>> labelinfo) {
		this.labelinfos = labelinfo;
	}

	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}
}
