/*
 * Loads a paged job list from /aiinter/getjoblist for the current user. The page number and page
 * size sent are the pageIndex and pageSize fields inherited from the base task, with 1 and 20
 * handed to the base constructor.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.AIInterJobListVo;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

public class AIInterGetJobListTask extends DemotionNewBaseEncryptTask<AIInterJobListVo> {
    public AIInterGetJobListTask() {
        super("/aiinter/getjoblist", 1, 20);
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("page", pageIndex);
        addParams("pagesize", pageSize);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 24;
    }
}
