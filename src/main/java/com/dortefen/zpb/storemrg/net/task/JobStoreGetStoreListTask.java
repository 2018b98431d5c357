/*
 * Paged store-list request for command 2 on the job-store service; its reply is parsed into
 * JobStoreAllStoreListVo. It has no search word. The page index and size set through the chaining
 * setters follow the command's preset parameters.
 */
package com.dortefen.zpb.storemrg.net.task;

import com.dortefen.zpb.storemrg.bean.JobStoreAllStoreListVo;
import com.dortefen.zpb.storemrg.net.model.ZpReqCmd;
import com.dortefen.zpb.storemrg.utils.JobStoreNetMrg;

public class JobStoreGetStoreListTask extends JobStoreBaseTask<JobStoreAllStoreListVo> {

    private int pageIndex;
    private int pageSize = -1;

    public JobStoreGetStoreListTask() {
        ZpReqCmd zpReqCmd = JobStoreNetMrg.retrievalReqCmd(2);
        if (zpReqCmd == null) {
            return;
        }
        setTaskUrl(zpReqCmd, NetBaseType.JOB_STORE);

    }

    public JobStoreGetStoreListTask setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public JobStoreGetStoreListTask setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
        // Each value is sent only when it is positive, so the defaults of 0 and -1 leave it out,
        // and so does a caller passing 0.
        if (pageIndex > 0) {
            addParam("pageIndex", pageIndex);
        }
        if (pageSize > 0) {
            addParam("pageSize", pageSize);
        }
    }
}
