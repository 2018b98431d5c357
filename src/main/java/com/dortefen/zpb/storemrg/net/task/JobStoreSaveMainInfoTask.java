/*
 * Request task for command 11 on the job-store service; it returns a String. The caller's map is
 * added when the task is built, and processParams later adds the command's preset parameters.
 */
package com.dortefen.zpb.storemrg.net.task;

import com.dortefen.zpb.storemrg.net.model.ZpReqCmd;
import com.dortefen.zpb.storemrg.utils.JobStoreNetMrg;

import java.util.Map;

public class JobStoreSaveMainInfoTask extends JobStoreBaseTask<String> {

    public JobStoreSaveMainInfoTask(Map<String, Object> param) {
        ZpReqCmd zpReqCmd = JobStoreNetMrg.retrievalReqCmd(11);
        if (zpReqCmd == null) {
            return;
        }

        setTaskUrl(zpReqCmd, NetBaseType.JOB_STORE);
        // This line runs only when command 11 is registered, so otherwise the caller's map is
        // never added.
        this.addParams(param);

    }
    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }

    }
}
