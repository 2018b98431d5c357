/*
 * Deletes a job position through job.deleteposition, sending uid and the job id passed to the
 * constructor. The map step only checks the reply: a nonzero resultcode becomes an ErrorResult.
 * Otherwise it emits null as the Void value, so success arrives as a null item with no data.
 */
package com.dortefen.client.module.job.publish.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;

import rx.functions.Func1;

//删除职位接口

public class JobDeletePositionTask extends BaseEncryptTask<Void> {
    public JobDeletePositionTask(String jobId) {
        super("job.deleteposition");

        addParams("uid", mUid);
        addParams("jobid", jobId);
    }

    @Override
    protected void processParams() {

    }

    @Override
    public Func1<Wrapper02, Void> getMapFunc() {
        return new Func1<Wrapper02, Void>() {
            @Override
            public Void call(Wrapper02 wrapper02) {
                if (wrapper02.resultcode != 0) {
                    throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                }

                return null;
            }
        };
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
