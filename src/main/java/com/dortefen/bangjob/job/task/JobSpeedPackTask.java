/*
 * Fetches speed package purchase data from job.getspeedpack, sending only the user id and leaving
 * the base class to map the reply into SpeedPackData.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.SpeedPackData;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;

/**
 * 即速套餐购买
 */
public class JobSpeedPackTask extends BaseEncryptTask<SpeedPackData> {

    public JobSpeedPackTask() {
        super("job.getspeedpack");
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
