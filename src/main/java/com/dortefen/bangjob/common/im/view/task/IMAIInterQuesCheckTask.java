/*
 * Asks the /aiinter/imchatcontent endpoint about a job's AI interview questions and parses the
 * reply as an AIInterviewQuestionCheckVo. Both parameters are set in the constructor, so
 * processParams adds nothing.
 */
package com.dortefen.bangjob.common.im.view.task;

import com.dortefen.bangjob.common.im.vo.AIInterviewQuestionCheckVo;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

public class IMAIInterQuesCheckTask extends DemotionNewBaseEncryptTask<AIInterviewQuestionCheckVo> {
    public IMAIInterQuesCheckTask(String jobId) {
        super("/aiinter/imchatcontent");
        // mUid is an inherited field, read when the task is built.
        addParams("uid", mUid);
        addParams("jobId", jobId);
    }

    @Override
    protected void processParams() {

    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 24;
    }
}
