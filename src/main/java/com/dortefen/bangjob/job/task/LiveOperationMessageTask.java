/*
 * Requests live-entrance operation content from /zplive/entrance for an entrance type and message
 * id, sending both exactly as passed to the constructor.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.LiveOperationRemoteVo;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

public class LiveOperationMessageTask extends DemotionNewBaseEncryptTask<LiveOperationRemoteVo> {

    private String enType;
    private String msgId;

    public LiveOperationMessageTask(String enType, String msgId) {
        super("/zplive/entrance");
        this.enType = enType;
        this.msgId = msgId;
    }

    @Override
    protected void processParams() {

        addParams("uid", mUid);
        // Neither string is checked, so null or empty values go to addParams unchanged.
        addParams("enType", enType);
        addParams("msgId", msgId);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 24;
    }
}
