/*
 * Builds an encrypted request with command "user.guidenewinvite" that sends the given flag and
 * reads the reply as a JobUserGuideStepVo.CloseAlert.
 */
package com.dortefen.bangjob.common.userguide.task;

import com.dortefen.bangjob.common.userguide.vo.JobUserGuideStepVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class JobUserGuideRetainReportTask extends AbsEncryptTask<JobUserGuideStepVo.CloseAlert> {
    @Override
    public String getCmd() {
        return "user.guidenewinvite";
    }

    public JobUserGuideRetainReportTask(int flag) {
        super("https://user-api.example", "/zcm/user/api/security");
        addParams("flag", flag);
    }
}
