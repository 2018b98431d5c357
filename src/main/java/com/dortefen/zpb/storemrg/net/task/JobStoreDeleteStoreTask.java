/*
 * Request task for command 6 on the job-store service; it returns a String. setStoreId returns the
 * task for chaining and must be called before processParams runs.
 */
package com.dortefen.zpb.storemrg.net.task;

import com.dortefen.zpb.storemrg.net.model.ZpReqCmd;
import com.dortefen.zpb.storemrg.utils.JobStoreNetMrg;

public class JobStoreDeleteStoreTask extends JobStoreBaseTask<String> {
    private long mStoreId = -1;

    public JobStoreDeleteStoreTask() {
        ZpReqCmd zpReqCmd = JobStoreNetMrg.retrievalReqCmd(6);
        if (zpReqCmd == null) {
            return;
        }
        setTaskUrl(zpReqCmd, NetBaseType.JOB_STORE);

    }

    public JobStoreDeleteStoreTask setStoreId(long storeId) {
        mStoreId = storeId;
        return this;
    }

    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
        // -1 marks an id that was never set. Only positive ids are sent, so an id of zero or below
        // is dropped without warning and only the preset parameters go out.
        if (mStoreId > 0) {
            addParam("storeId", mStoreId);
        }
    }
}
