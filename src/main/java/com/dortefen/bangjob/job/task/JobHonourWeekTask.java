/*
 * Calls honourweek.usershare for the current user and returns the raw Wrapper02, with no mapping
 * of its own.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;

public class JobHonourWeekTask extends BaseEncryptTask<Wrapper02> {

    public JobHonourWeekTask() {
        super("honourweek.usershare");
    }

    @Override
    protected void processParams() {
        // Like the achievement task, it uses userId and the same getRetrofitBaseUrl value of 5.
        addParams("userId", mUid);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 5;
    }
}
