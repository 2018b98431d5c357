/*
 * Fetches mission index data as a JobTaskData, leaving parsing to the parent task; it sends no
 * parameters and answers true to isZpbb.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.JobTaskData;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class GetJobTaskData extends AbsEncryptTask<JobTaskData> {

    public GetJobTaskData() {
        super("https://mission-api.example", "/zcm/v7/mission/indexInfo");
    }

    @Override
    protected void processParams() {
    }

    @Override
    public boolean isZpbb() {
        return true;
    }

}
