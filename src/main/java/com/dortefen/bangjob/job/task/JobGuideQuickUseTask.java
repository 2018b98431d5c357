/*
 * Asks job.jisuUseShelfup for quick-use data on a job, using the job id and from value fixed at
 * construction.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.JobQuickUseVo;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;

public class JobGuideQuickUseTask extends BaseEncryptTask<JobQuickUseVo> {
    private int from = -1;
    private String jobId = "";

    public JobGuideQuickUseTask(String jobId, int from) {
        super("job.jisuUseShelfup");
        this.jobId = jobId;
        this.from = from;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);

        // Unlike the buy task, this one sends jobid even when it is null or empty, so the server
        // receives whatever the caller passed.
        addParams("jobid", jobId);
        addParams("from", from);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
