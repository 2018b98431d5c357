/*
 * Fetches push configuration as a JobWXPushVo by sending the zcmmsg.openConfig command to the
 * shared security endpoint; parameters and parsing come from the parent.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.JobWXPushVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class JobWXPushTask extends AbsEncryptTask<JobWXPushVo> {

    public JobWXPushTask() {
        super("https://account-api.example", "/zcm/user/api/security");
    }

    @Override
    public String getCmd() {
        return "zcmmsg.openConfig";
    }
}
