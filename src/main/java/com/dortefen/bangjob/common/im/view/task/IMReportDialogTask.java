/*
 * Posts to /feedback/detainrecord with the current user's uid and a target user's id, and expects
 * a String result. The target is stored in the constructor and sent when parameters are processed.
 */
package com.dortefen.bangjob.common.im.view.task;

import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;
import com.dortefen.client.framework.user.User;

public class IMReportDialogTask extends DemotionNewBaseEncryptTask<String> {
    private String targetUid;

    public IMReportDialogTask(String targetUid) {
        super("/feedback/detainrecord");
        this.targetUid = targetUid;
    }

    @Override
    protected void processParams() {
        addParams("uid", User.getInstance().getUid());
        // targetUid is sent under the name "cuid".
        addParams("cuid", targetUid);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 21;
    }
}
