/*
 * Sends advice text for the current user to /aiinter/advise; call setContent before execution,
 * because processParams reads the field only when the request is built.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.AIInterAdviseResultVo;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

public class AIInterAdviseTask extends DemotionNewBaseEncryptTask<AIInterAdviseResultVo> {
    private String content;

    public AIInterAdviseTask() {
        super("/aiinter/advise");
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("adViseContent", content);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 24;
    }
}
