/*
 * Sends a job id, an int offshelves value and a shelf state string under "job.infoshelfdown", and
 * returns the raw response wrapper. Unlike the other tasks here it overrides deserialize rather
 * than deserializeByGenericType. It does no resultcode check, so the caller must inspect the
 * wrapper.
 */
package com.dortefen.client.module.job.detail.task;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class JobOffShelfTask extends AbsEncryptTask<Wrapper02> {
    private String jobshelfstate;
    private int offshelves;
    private String jobId;

    public JobOffShelfTask(String jobId, int offshelves, String jobshelfstate) {
        super("https://api.example", "/zcm/user/api/security");
        this.jobId = jobId;
        this.offshelves = offshelves;
        this.jobshelfstate = jobshelfstate;
    }

    @Override
    protected void processParams() {
        addParams("jobid", jobId);
        // offshelves is sent as an int while jobshelfstate stays a string, matching the
        // constructor's argument types.
        addParams("offshelves", offshelves);
        addParams("jobshelfstate", jobshelfstate);
    }

    @Override
    protected Wrapper02 deserialize(Wrapper02 wrapper02) {
        return wrapper02;
    }

    @Override
    public String getCmd() {
        return "job.infoshelfdown";
    }
}
