/*
 * Message-list entry that wraps one JobAssistant record and reports type code 0.
 */
package com.dortefen.bangjob.job.model.vo;

import com.dortefen.bangjob.common.model.orm.JobAssistant;

public class JobAssistantVO extends JobMessageVO {
	
	private JobAssistant data;
	
	@Override
	public int getType() {
		return 0;
	}

	public JobAssistant getData() {
		return data;
	}

	public void setData(JobAssistant data) {
		this.data = data;
	}
	
}
