/*
 * Requests "/mes/imsetting" for a chat partner cuid, typed as JobInterTipsVo.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.bangjob.common.im.refer.IMReferHelper;
import com.dortefen.bangjob.job.model.vo.JobInterTipsVo;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

public class GetInterTipsTask extends DemotionNewBaseEncryptTask<JobInterTipsVo> {

    public String cuid ;

    public GetInterTipsTask(String cuid) {
        super("/mes/imsetting");
        this.cuid = cuid ;
    }

    /**
     * Parameters are added here instead of in the constructor; infoId is looked up from
     * IMReferHelper for the same cuid at the time params are processed.
     */
    @Override
    protected void processParams() {
        addParams("uid",mUid);
        addParams("cuid",cuid);
        addParams("infoId",IMReferHelper.getReferInfoId(cuid));
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 21;
    }


}
