/*
 * Request task for command 8 on the job-store service; its reply is parsed into
 * JobStoreConfirmDialogVo. It sends only the command's preset parameters, and if command 8 is not
 * registered the task stays unconfigured.
 */
package com.dortefen.zpb.storemrg.net.task;

import com.dortefen.zpb.storemrg.bean.JobStoreConfirmDialogVo;
import com.dortefen.zpb.storemrg.net.model.ZpReqCmd;
import com.dortefen.zpb.storemrg.utils.JobStoreNetMrg;

public class JobStoreTakeStoreDialogTask extends JobStoreBaseTask<JobStoreConfirmDialogVo> {

    public JobStoreTakeStoreDialogTask() {
        ZpReqCmd zpReqCmd = JobStoreNetMrg.retrievalReqCmd(8);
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
