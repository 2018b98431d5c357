/*
 * Request task for command 1 on the job-store service; its reply is parsed into
 * JobStoreMainInfoVo. setStoreId stores the id and returns the task for chaining.
 */
package com.dortefen.zpb.storemrg.net.task;

import com.dortefen.zpb.storemrg.bean.JobStoreMainInfoVo;
import com.dortefen.zpb.storemrg.net.model.ZpReqCmd;
import com.dortefen.zpb.storemrg.utils.JobStoreNetMrg;

public class JobStoreGetStoreInfoTask extends JobStoreBaseTask<JobStoreMainInfoVo> {
    private long mStoreId = -1;

    public JobStoreGetStoreInfoTask() {
        ZpReqCmd zpReqCmd = JobStoreNetMrg.retrievalReqCmd(1);
        if (zpReqCmd == null) {
            return;
        }
        setTaskUrl(zpReqCmd, NetBaseType.JOB_STORE);

    }

    public JobStoreGetStoreInfoTask setStoreId(long storeId) {
        mStoreId = storeId;
        return this;
    }

    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
        // The default of -1, and any id of zero or below, leave storeId out, so only the preset
        // parameters are sent.
        if (mStoreId > 0) {
            addParam("storeId", mStoreId);
        }
    }
}
