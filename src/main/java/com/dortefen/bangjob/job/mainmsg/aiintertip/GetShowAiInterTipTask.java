/*
 * Builds an encrypted request task for the "/aiinter/cu/list" path that sends the inherited mUid
 * as "uid", selects base URL 34 and yields an AiCuidBean.
 */
package com.dortefen.bangjob.job.mainmsg.aiintertip;

import com.dortefen.bangjob.job.mainmsg.vo.AiCuidBean;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;

public class GetShowAiInterTipTask extends NewBaseEncryptTask<AiCuidBean> {
    public GetShowAiInterTipTask() {
        super("/aiinter/cu/list");
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 34;
    }
}
