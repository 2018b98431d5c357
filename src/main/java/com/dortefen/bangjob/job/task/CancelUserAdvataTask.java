/*
 * Calls user.iconselectcancel for the current user, sending only the uid and taking no typed
 * result.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.client.framework.rx.task.BaseEncryptTask;

public class CancelUserAdvataTask extends BaseEncryptTask<Object> {

    public CancelUserAdvataTask() {
        super("user.iconselectcancel");
    }

    @Override
    protected void processParams() {
        addParams("uid",mUid);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
