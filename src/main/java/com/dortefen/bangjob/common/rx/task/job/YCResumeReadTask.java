/*
 * Reports one business id to the read endpoint and passes the response wrapper through once its
 * result code is confirmed to be zero.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;

import rx.functions.Func1;

public class YCResumeReadTask extends NewBaseEncryptTask<Wrapper02> {

    private String bizId = "";

    public YCResumeReadTask(String bizId){
        super("/chr/read");
        this.bizId = bizId;
    }

    @Override
    protected void processParams() {
        addParams("bizId", bizId);
    }

    @Override
    public Func1<Wrapper02, Wrapper02> getMapFunc() {
        return new Func1<Wrapper02, Wrapper02>() {
            @Override
            public Wrapper02 call(Wrapper02 wrapper02) {
                // Any non-zero code throws ErrorResult with the server's code and message, so
                // subscribers see an error instead of the wrapper; on zero the same wrapper object
                // is returned.
                if (wrapper02.resultcode != 0) {
                    throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                }
                return wrapper02;
            }
        };
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 23;
    }

}
