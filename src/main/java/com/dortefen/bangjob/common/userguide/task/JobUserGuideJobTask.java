package com.dortefen.bangjob.common.userguide.task;

import com.dortefen.bangjob.common.userguide.vo.JobUserGuideJobVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

/**
 * Encrypted request for the jobs of the guide's shelf step ("user.guidejoblist"): those that can go
 * on the shelf and those that must be changed first.
 */
public class JobUserGuideJobTask extends AbsEncryptTask<JobUserGuideJobVo> {

    @Override
    public String getCmd() {
        return "user.guidejoblist";
    }

    /**
     * The job id goes unchanged as "jobid", and the reply splits the jobs into two lists.
     */
    public JobUserGuideJobTask(String jobId) {
        super("https://user-api.example", "/zcm/user/api/security");
        addParams("jobid", jobId);
    }
}
