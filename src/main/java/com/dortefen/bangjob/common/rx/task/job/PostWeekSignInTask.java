/*
 * Fetches weekly sign-in mission data as a JobTaskWeekSignInData, sending no parameters and
 * answering true to isZpbb; parsing is left to the parent.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.JobTaskWeekSignInData;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class PostWeekSignInTask extends AbsEncryptTask<JobTaskWeekSignInData> {

    public PostWeekSignInTask() {
        super("https://mission-api.example", "/zcm/v7/mission/signInfo");
    }
    @Override
    protected void processParams() {

    }

    @Override
    public boolean isZpbb() {
        return true;
    }

}
