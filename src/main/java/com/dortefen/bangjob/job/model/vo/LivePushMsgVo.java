/*
 * Carries one raw JobAssistant as a JobMessageVO; getType reports 400, the same code that
 * LiveOperationMsgVo returns.
 */
package com.dortefen.bangjob.job.model.vo;

import com.dortefen.bangjob.common.model.orm.JobAssistant;

public class LivePushMsgVo extends JobMessageVO{

    private JobAssistant data;

    @Override
    public int getType() {
        return 400;
    }

    public JobAssistant getData() {
        return data;
    }

    public void setData(JobAssistant data) {
        this.data = data;
    }


}
