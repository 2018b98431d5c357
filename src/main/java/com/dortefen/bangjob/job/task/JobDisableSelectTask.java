/*
 * Requests the option lists for disabled-applicant filters from resume.deformedselecttype, sending
 * only the user id and leaving the base class to map the reply into JobDisableSelectVo.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.JobDisableSelectVo;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;

/**
 * 拉取残疾人员选项数据
 */
public class JobDisableSelectTask extends BaseEncryptTask<JobDisableSelectVo> {
    
    public JobDisableSelectTask() {
        super("resume.deformedselecttype");
    }
    
    @Override
    protected void processParams() {
        addParams("uid", mUid);
    }
    
    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
