/*
 * Defines a request task typed to JobUserGuideABTestVo, built on AbsEncryptTask with a fixed host
 * and path.
 */
package com.dortefen.client.module.job.publish.task;

import com.dortefen.client.framework.rx.task.AbsEncryptTask;
import com.dortefen.client.module.job.publish.vo.JobUserGuideABTestVo;

/**
 * @Description：用户引导AB测
 */
public class JobUserGuideABTestTask extends AbsEncryptTask<JobUserGuideABTestVo> {

    public JobUserGuideABTestTask() {
        super("https://user-service.example", "/zcm/user/api/security");
    }

    @Override
    public String getCmd() {
        // Fixed command identifier for this task.
        return "user.guideabtest";
    }
}
