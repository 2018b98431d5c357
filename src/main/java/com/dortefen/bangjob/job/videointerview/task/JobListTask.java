/*
 * Requests one page of job positions for the current user, typed as JobPositionResponse; it sets
 * no page defaults and no map function of its own.
 */
package com.dortefen.bangjob.job.videointerview.task;

import com.dortefen.bangjob.job.videointerview.vo.JobPositionResponse;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;

public class JobListTask extends BaseEncryptTask<JobPositionResponse> {


    public JobListTask() {
        super("multiinter.joblist");
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        // Paging uses the keys "page" and "pageSize", read through the getters.
        addParams("page", getPageIndex());
        addParams("pageSize", getPageSize());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
