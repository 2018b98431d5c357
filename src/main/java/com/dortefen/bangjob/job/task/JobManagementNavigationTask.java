/*
 * Loads the job management tab header from job.navigation, replacing the base mapping with one
 * that reads the response into JobTabManagementHeaderInfo.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.JobTabManagementHeaderInfo;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;

import rx.functions.Func1;

public class JobManagementNavigationTask extends BaseEncryptTask<JobTabManagementHeaderInfo> {

    public JobManagementNavigationTask() {
        super("job.navigation");
    }

    @Override
    public Func1<Wrapper02, JobTabManagementHeaderInfo> getMapFunc() {
        // transform receives an untyped object and relies on its toString returning JSON that
        // JsonUtils.getDataFromJson can read into the header class. MapFunc2 decides what object
        // reaches it and how the result code is checked.
        return new MapFunc2<Wrapper02, JobTabManagementHeaderInfo>() {

            @Override
            public JobTabManagementHeaderInfo transform(Object t) {
                return JsonUtils.getDataFromJson(t.toString(), JobTabManagementHeaderInfo.class);
            }
        };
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
