/*
 * Requests job.dzcompany for the current user, optionally for one job. processParams always adds
 * uid and adds jobid only when it is non-empty. The class overrides no map function of its own.
 */
package com.dortefen.client.module.job.publish.task;

import android.text.TextUtils;

import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.module.job.publish.vo.JobAgentComplayVo;

public class JobAgentCompanyListTask extends BaseEncryptTask<JobAgentComplayVo> {
    private String jobid;

    public JobAgentCompanyListTask(String jobid) {
        super("job.dzcompany");
        this.jobid = jobid;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        if (!TextUtils.isEmpty(jobid)){
            addParams("jobid", jobid);
        }
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
