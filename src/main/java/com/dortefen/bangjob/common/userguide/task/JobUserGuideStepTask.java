package com.dortefen.bangjob.common.userguide.task;

import com.dortefen.bangjob.common.userguide.vo.JobUserGuideStepVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

/**
 * Encrypted request for the current step of the new-user guide ("user.guidestep"), for the guide's
 * source, the job just published (or "") and the step type (0: the current step).
 */
public class JobUserGuideStepTask extends AbsEncryptTask<JobUserGuideStepVo> {

    @Override
    public String getCmd() {
        return "user.guidestep";
    }

    /**
     * All three are always sent. From the guide activity, a fresh start is source "0", jobid ""
     * and type 0.
     */
    public JobUserGuideStepTask(String source, String publishJobId, int type) {
        super("https://user-api.example", "/zcm/user/api/security");
        addParams("source", source);
        addParams("jobid", publishJobId);
        addParams("type", type);
    }
}
