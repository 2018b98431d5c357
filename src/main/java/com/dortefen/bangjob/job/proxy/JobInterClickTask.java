/*
 * Requests interview type tips from the "/interview/gettypes" path through the demotion encrypt
 * task base, with the response typed as JobInterTipsVo.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.bangjob.job.model.vo.JobInterTipsVo;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

public class JobInterClickTask extends DemotionNewBaseEncryptTask<JobInterTipsVo> {

    public String cuid;
    public String infoId;

    public JobInterClickTask(String cuid, String infoId) {
        super("/interview/gettypes");
        this.cuid = cuid;
        this.infoId = infoId;
    }

    /**
     * Builds the request parameters from the base class's mUid and the two fields set in the
     * constructor.
     */
    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("cuid", cuid);
        addParams("infoid", infoId);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 25;
    }
}
