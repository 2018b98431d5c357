/*
 * Queries job.getairefreshjoblist for the current user with paging parameters and parses the data
 * of each reply into a JobAIRefreshListVo.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.JobAIRefreshListVo;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;

import rx.functions.Func1;

public class GetAIRefreshJobListTask extends BaseEncryptTask<JobAIRefreshListVo> {

    public GetAIRefreshJobListTask() {
        super("job.getairefreshjoblist", 1, 20);
    }

    @Override
    public Func1<Wrapper02, JobAIRefreshListVo> getMapFunc() {
        // transform receives an untyped payload, which is turned back into text with toString and
        // then parsed into JobAIRefreshListVo.
        return new MapFunc2<Wrapper02, JobAIRefreshListVo>() {
            @Override
            public JobAIRefreshListVo transform(Object data) {
                return JsonUtils.getDataFromJson(data.toString(), JobAIRefreshListVo.class);
            }
        };
    }
    
    @Override
    protected void processParams() {
        // The paging values come from fields of the base task, so the page sent is whatever
        // pageIndex holds when the request is built.
        addParams("uid", mUid);
        addParams("page", pageIndex);
        addParams("pagesize", pageSize);

    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
