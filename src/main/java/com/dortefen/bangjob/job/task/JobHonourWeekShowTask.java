/*
 * Fetches the current user's honour-week achievement from honourweek.userachievement.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.JobHonorWeekVo;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;

public class JobHonourWeekShowTask extends BaseEncryptTask<JobHonorWeekVo> {

    public JobHonourWeekShowTask() {
        super("honourweek.userachievement");
    }

    @Override
    protected void processParams() {
        // This endpoint names the user field userId, not uid, and this task always sends source as
        // 1.
        addParams("userId", mUid);
        addParams("source", 1);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 5;
    }
}
