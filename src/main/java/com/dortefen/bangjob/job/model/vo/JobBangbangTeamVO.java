/*
 * Message-list entry that wraps one JobMsgflowVo and reports type code 0.
 */
package com.dortefen.bangjob.job.model.vo;

public class JobBangbangTeamVO extends JobMessageVO {
    private JobMsgflowVo data;

    public JobMsgflowVo getData() {
		return data;
	}

	public void setData(JobMsgflowVo data) {
		this.data = data;
	}

	@Override
    public int getType() {
        return 0;
    }
}
