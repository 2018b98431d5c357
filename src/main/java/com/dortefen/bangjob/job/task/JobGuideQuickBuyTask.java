/*
 * Asks job.jisuBuyShelfup for quick-buy data on a job, sending the user id, an optional job id and
 * the from value fixed at construction.
 */
package com.dortefen.bangjob.job.task;

import android.text.TextUtils;

import com.dortefen.bangjob.job.model.vo.JobQuickBuyVo;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;

public class JobGuideQuickBuyTask extends BaseEncryptTask<JobQuickBuyVo> {

    private String jobId = "";
    private int from = -1;

    public JobGuideQuickBuyTask(String jobId, int from) {
        super("job.jisuBuyShelfup");
        this.jobId = jobId;
        this.from = from;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        // A null or empty job id is omitted rather than sent, while from is always sent as given.
        if (!TextUtils.isEmpty(jobId))
            addParams("jobid", jobId);
        addParams("from", from);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
