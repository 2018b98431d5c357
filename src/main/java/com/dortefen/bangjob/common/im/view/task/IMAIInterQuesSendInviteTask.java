/*
 * Posts to /aiinter/sendimchatcard to send an AI interview chat card for a job to the user cUid.
 * The reply body is not parsed into any specific type.
 */
package com.dortefen.bangjob.common.im.view.task;

import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

public class IMAIInterQuesSendInviteTask extends DemotionNewBaseEncryptTask<Object> {
    public IMAIInterQuesSendInviteTask(String jobId, String cUid) {
        super("/aiinter/sendimchatcard");
        addParams("uid", mUid);
        addParams("jobId", jobId);
        // All parameters are added here, so processParams stays empty.
        addParams("cUid", cUid);
    }

    @Override
    protected void processParams() {

    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 24;
    }
}
