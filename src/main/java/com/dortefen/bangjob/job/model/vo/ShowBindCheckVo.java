/*
 * Holds a company name and contact record together with two counters, all read from one JSON
 * object by parse, with getters and setters for each value.
 */
package com.dortefen.bangjob.job.model.vo;

import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobComNameContactVo;

import org.json.JSONObject;

public class ShowBindCheckVo {

	JobComNameContactVo mComNameContactVo;
	
	int showtimes;
	
	int totaltimes;

	public JobComNameContactVo getComNameContactVo() {
		return mComNameContactVo;
	}

	public void setComNameContactVo(JobComNameContactVo comNameContactVo) {
		mComNameContactVo = comNameContactVo;
	}

	public int getShowtimes() {
		return showtimes;
	}

	public void setShowtimes(int showtimes) {
		this.showtimes = showtimes;
	}

	public int getTotaltimes() {
		return totaltimes;
	}

	public void setTotaltimes(int totaltimes) {
		this.totaltimes = totaltimes;
	}
	
	public static ShowBindCheckVo parse(JSONObject jsonObj) {
		ShowBindCheckVo vo = new ShowBindCheckVo();
		// The contact record is parsed from the same top-level object passed in, not from a child
		// key, so its fields sit beside showtimes and totaltimes.
		vo.mComNameContactVo = JobComNameContactVo.parse(jsonObj);
		// optInt yields 0 when a key is missing or not numeric, so both counters default to 0.
		vo.showtimes = jsonObj.optInt("showtimes");
		vo.totaltimes = jsonObj.optInt("totaltimes");
		return vo;
	}
}
