/*
 * Reports one analysis action by id for the current user and hands back the server payload as a
 * plain string.
 */
package com.dortefen.bangjob.job.compatetiveanalysis.task;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;

import rx.functions.Func1;

/**
 * 竞争力分析行为上报接口
 */
public class ReportAnalysisActionTask extends BaseEncryptTask<String> {
    public ReportAnalysisActionTask(String actionId) {
        super("aihr.reportaction");
        addParams("uid", mUid);
        addParams("actionid", actionId);
    }

    @Override
    public Func1<Wrapper02, String> getMapFunc() {
        return new MapFunc2<Wrapper02, String>() {
            @Override
            public String transform(Object object) {
                // Does no JSON parsing and has no fallback, so a null payload makes toString throw
                // out of transform.
                return object.toString();
            }
        };
    }

    @Override
    protected void processParams() {

    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
