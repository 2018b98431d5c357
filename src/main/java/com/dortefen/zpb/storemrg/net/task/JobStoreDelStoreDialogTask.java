/*
 * Request task for command 7 on the job-store service; its reply is parsed into
 * JobStoreConfirmDialogVo. It sends only the command's preset parameters. If command 7 is not
 * registered, the constructor leaves the task unconfigured.
 */
package com.dortefen.zpb.storemrg.net.task;

import com.dortefen.zpb.storemrg.bean.JobStoreConfirmDialogVo;
import com.dortefen.zpb.storemrg.net.model.ZpReqCmd;
import com.dortefen.zpb.storemrg.utils.JobStoreNetMrg;

public class JobStoreDelStoreDialogTask  extends  JobStoreBaseTask<JobStoreConfirmDialogVo>{

    public JobStoreDelStoreDialogTask() {
        ZpReqCmd zpReqCmd = JobStoreNetMrg.retrievalReqCmd(7);
        if (zpReqCmd == null) {
            return;
        }
        setTaskUrl(zpReqCmd, NetBaseType.JOB_STORE);

    }

    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
    }
}
